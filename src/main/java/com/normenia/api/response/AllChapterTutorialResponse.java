/*
 * Gson target for a tutorial reply: parameters is a list, and each element holds two lists of
 * nested beans filled by field name. With getters only, the values are set by reflection and are
 * read-only to callers.
 */
package com.normenia.api.response;

import java.util.List;

/** A chapter's tutorial: revision notes (HTML plus the text to speak) and points to remember. */
public class AllChapterTutorialResponse extends ApiResponse<List<AllChapterTutorialResponse.ParametersBean>> {

    /**
     * Either list stays null when its key is absent from the JSON, so iterating it without a check
     * can throw.
     */
    public static class ParametersBean {
        private List<RevisionNotesBean> revision_notes;
        private List<PointsToRememberBean> points_to_remember;

        public List<RevisionNotesBean> getRevision_notes() { return revision_notes; }

        public List<PointsToRememberBean> getPoints_to_remember() { return points_to_remember; }

        public static class RevisionNotesBean {
            private String content;
            /**
             * Read from the snake_case key only, since no alternate name is declared.
             */
            private String text_speech;

            public String getContent() { return content; }

            public String getText_speech() { return text_speech; }
        }

        public static class PointsToRememberBean {
            private String content;

            public String getContent() { return content; }
        }
    }
}

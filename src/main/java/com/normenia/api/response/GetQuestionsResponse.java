/*
 * Lists questions, each with the asker's first name and at most one answer, held on the same row.
 */
package com.normenia.api.response;

import java.util.List;

/** Students' questions on a video, each with the staff answer if any. */
public class GetQuestionsResponse extends ApiResponse<List<GetQuestionsResponse.ParametersBean>> {

    public static class ParametersBean {
        private int question_id;
        private String question;
        private String first_name;
        /**
         * ans_id is a primitive int, so a question without an answer reads 0 here, while answer
         * stays null.
         */
        private int ans_id;
        private String answer;

        public int getQuestion_id() { return question_id; }

        public String getQuestion() { return question; }

        public String getFirst_name() { return first_name; }

        public int getAns_id() { return ans_id; }

        public String getAnswer() { return answer; }
    }
}

package com.normenia.api.response;

import java.util.List;

/** The tasks posted on a video: assignments, MCQs and subjective tests. */
public class GetClassTaskResponse extends ApiResponse<List<GetClassTaskResponse.ParametersBean>> {

    public static class ParametersBean {
        private int assignment_id;
        // "assignment", "mcq" or "subjective".
        private String type;
        private String title;
        private String description;
        private String due_date;
        private String created_date;

        public int getAssignment_id() { return assignment_id; }

        public String getType() { return type; }

        public String getTitle() { return title; }

        public String getDescription() { return description; }

        public String getDue_date() { return due_date; }

        public String getCreated_date() { return created_date; }

        // The choices of an "mcq" task; absent for other types.
        private List<OptionBean> options;

        public List<OptionBean> getOptions() { return options; }
    }

    /** One choice of an MCQ task; mcq_id is what an answer sends back. */
    public static class OptionBean {
        private String mcq_id;
        private String option_name;

        public String getMcq_id() { return mcq_id; }

        public String getOption_name() { return option_name; }
    }
}

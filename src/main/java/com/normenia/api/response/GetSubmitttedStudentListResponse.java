package com.normenia.api.response;

import java.util.List;

/** Students of a class with whether each has viewed and answered a task. */
public class GetSubmitttedStudentListResponse extends ApiResponse<List<GetSubmitttedStudentListResponse.ParametersBean>> {

    public static class ParametersBean {
        private String student_id;
        private String first_name;
        private String image_path;
        // "1" when answered / viewed.
        private String is_answered;
        private String is_viewed;

        public String getStudent_id() { return student_id; }

        public String getFirst_name() { return first_name; }

        public String getImage_path() { return image_path; }

        public String getIs_answered() { return is_answered; }

        public String getIs_viewed() { return is_viewed; }
    }
}

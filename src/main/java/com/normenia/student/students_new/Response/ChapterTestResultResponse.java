package com.normenia.student.students_new.Response;

/** The result of a chapter quiz. */
public class ChapterTestResultResponse {

    public static class ParametersBean {

        /** One answered question; statement is HTML. */
        public static class AnswerDetailsBean {
            private String statement;
            private String correct_answer_description;

            public String getStatement() { return statement; }

            public String getCorrect_answer_description() { return correct_answer_description; }
        }
    }
}

/*
 * Wraps the reply to a single-copy lookup. The copy's title data, its class and section text, the
 * issue state and the loan rules arrive together in one parameters object. Both LibraryManager
 * lookups, by QR code and by accession number, deliver this type.
 */
package com.normenia.student.students_new.library;

/** A library copy found by QR code or accession number, with its current issue if any. */
public class GetBookGroupResponse {
    private boolean success;
    private String message;
    /**
     * Null when no copy matched; bookAnswer then shows "Book not found" and onBookGroupIdFetched
     * is never called.
     */
    private ParametersBean parameters;

    public ParametersBean getParameters() { return parameters; }

    public static class ParametersBean {
        private String author;
        private String title;
        private String isbn_no;
        /**
         * Three ids: the copy (book_group_id), the title it is a copy of (book_id) and its current
         * issue record (issue_book_id).
         */
        private int book_group_id;
        private int book_id;
        private int issue_book_id;
        /** 1 issued, 0 available. */
        private int is_taken;
        /**
         * Fields from name through section_description describe the current issue, so they only
         * mean something while is_taken is 1.
         */
        private String name;
        private String standard_description;
        private String section_description;
        /**
         * fine, user_type_id and both loan periods arrive as strings, unlike the int user_type_id
         * that AddIssueBookRequest sends. A caller must parse them before doing any arithmetic
         * with them.
         */
        private String fine;
        private String user_type_id;
        /** Loan periods in days. */
        private String student_issue_period;
        private String staff_issue_period;

        public String getAuthor() { return author; }

        public String getTitle() { return title; }

        public String getIsbn_no() { return isbn_no; }

        public int getBook_group_id() { return book_group_id; }

        public int getBook_id() { return book_id; }

        public int getIssue_book_id() { return issue_book_id; }

        public int getIs_taken() { return is_taken; }

        public String getName() { return name; }

        public String getStandard_description() { return standard_description; }

        public String getSection_description() { return section_description; }

        public String getFine() { return fine; }

        public String getUser_type_id() { return user_type_id; }

        public String getStudent_issue_period() { return student_issue_period; }

        public String getStaff_issue_period() { return staff_issue_period; }
    }
}

/*
 * Carries the success flag and message of an issue call; it has getters only, so nothing here sets
 * them.
 */
package com.normenia.student.students_new.library;

/** The server's answer to addIssueBook. */
public class AddIssueBookResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }

    public String getMessage() { return message; }
}

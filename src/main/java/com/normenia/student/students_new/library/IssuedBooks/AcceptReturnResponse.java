/*
 * Carries the success flag and message of a return call; nothing here sets them.
 */
package com.normenia.student.students_new.library.IssuedBooks;

/** The server's answer to acceptReturnBook. */
public class AcceptReturnResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }

    public String getMessage() { return message; }
}

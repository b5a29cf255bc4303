/*
 * Builds the body of a return call. The login comes from the stored prefs, the token is derived
 * from it, and the issue id, fine and return date are taken from the caller.
 */
package com.normenia.student.students_new.library.IssuedBooks;

import android.content.Context;

import com.normenia.global.HelperMethods;
import com.normenia.global.MyFunctions;

/** Takes an issued copy back; the librarian's login comes from the stored prefs. */
public class AcceptReturnRequest {
    private String login_id;
    private String auth_token;
    private int issue_book_id;
    private String fine;
    /** yyyy-MM-dd */
    private String return_date;

    public AcceptReturnRequest(Context ctx, int issueBookId, String fine, String returnDate) {
        // Falls back to the default given here when no login is stored, so the token below is
        // still computed.
        login_id = MyFunctions.getSharedPrefs(ctx, "login_id", "");
        // auth_token is the MD5 of a fixed prefix joined to login_id, so it must be set after
        // login_id has been read.
        auth_token = HelperMethods.md5("AUTH_SALT_PLACEHOLDER" + login_id);
        issue_book_id = issueBookId;
        // Passed through exactly as given, as a string, with no check or conversion.
        this.fine = fine;
        return_date = returnDate;
    }
}

package com.normenia.student.students_new.library;

import android.content.Context;

import com.normenia.global.HelperMethods;
import com.normenia.global.MyFunctions;

/** Issues a copy to a user; the librarian's login comes from the stored prefs. */
public class AddIssueBookRequest {
    private String login_id;
    private String auth_token;
    private int book_group_id;
    private int user_id;
    /** yyyy-MM-dd */
    private String issue_date;
    /** 1 others, 2 management, 3 staff, 4 student. */
    private int user_type_id;

    public AddIssueBookRequest(Context ctx, int bookGroupId, int userId, String issueDate, int userType) {
        login_id = MyFunctions.getSharedPrefs(ctx, "login_id", "");
        auth_token = HelperMethods.md5("AUTH_SALT_PLACEHOLDER" + login_id);
        book_group_id = bookGroupId;
        user_id = userId;
        issue_date = issueDate;
        user_type_id = userType;
    }
}

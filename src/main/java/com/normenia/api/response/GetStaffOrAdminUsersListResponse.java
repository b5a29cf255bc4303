package com.normenia.api.response;

/** Staff or admin users to start a chat with, as the chat user list gives them. */
public class GetStaffOrAdminUsersListResponse extends ChatUserListResponse {
}

package com.normenia.api.response;

import java.util.List;

/** Staff or admin users to start a chat with. */
public class GetStaffOrAdminUsersListResponse extends ApiResponse<List<GetStaffOrAdminUsersListResponse.ParametersBean>> {

    public static class ParametersBean {
        private String login_id;
        private String name;
        private String image_path;

        public String getLogin_id() { return login_id; }

        public String getName() { return name; }

        public String getImage_path() { return image_path; }
    }
}

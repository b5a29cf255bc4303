/*
 * Lists book groups as id and name pairs; the id is a String, so compare it with equals.
 */
package com.normenia.api.response;

import java.util.List;

/** The library's book groups. */
public class GroupListResponse extends ApiResponse<List<GroupListResponse.ParametersBean>> {

    public static class ParametersBean {
        private String book_group_id;
        private String group_name;

        public String getBook_group_id() { return book_group_id; }

        public String getGroup_name() { return group_name; }
    }
}

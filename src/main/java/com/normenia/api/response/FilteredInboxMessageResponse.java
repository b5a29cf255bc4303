/*
 * Holds a list of inbox messages, each with an id, text, send time and category name, read through
 * getters only.
 */
package com.normenia.api.response;

import java.util.List;

/** A student's inbox messages; the screen filters them by category. */
public class FilteredInboxMessageResponse extends ApiResponse<List<FilteredInboxMessageResponse.ParametersBean>> {

    public static class ParametersBean {
        private int msg_id;
        private String message;
        /**
         * The send time stays a plain string with no parsing, so its format is whatever the reply
         * carries.
         */
        private String sent_at;
        private String message_category_name;

        public int getMsg_id() { return msg_id; }

        public String getMessage() { return message; }

        public String getSent_at() { return sent_at; }

        public String getMessage_category_name() { return message_category_name; }
    }
}

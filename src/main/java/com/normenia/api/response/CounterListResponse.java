package com.normenia.api.response;

import java.util.List;

/** The fee collection counters, each named after its operator. */
public class CounterListResponse extends ApiResponse<List<CounterListResponse.ParametersBean>> {

    public static class ParametersBean {
        private int counter_login_id;
        private String first_name;

        public int getCounter_login_id() { return counter_login_id; }

        public String getFirst_name() { return first_name; }
    }
}

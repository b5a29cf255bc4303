/*
 * Wraps the rack list reply. Only parameters has a getter; each entry pairs a rack's
 * phy_location_id with its name.
 */
package com.normenia.student.students_new.library;

import java.util.List;

/** The library's racks (physical locations). */
public class RackListResponse {
    private boolean success;
    private String message;
    /**
     * Null when the reply has no list; getRackList then stays silent.
     */
    private List<ParametersBean> parameters;

    public List<ParametersBean> getParameters() { return parameters; }

    public static class ParametersBean {
        /**
         * The value getShelfList takes to fetch this rack's shelves.
         */
        private int phy_location_id;
        private String rack_name;

        public int getPhy_location_id() { return phy_location_id; }

        public String getRack_name() { return rack_name; }
    }
}

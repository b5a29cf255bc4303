/*
 * Wraps the shelf list reply for one rack. Each entry pairs a phy_location_id with a shelf label.
 */
package com.normenia.student.students_new.library;

import java.util.List;

/** The shelves of one rack. */
public class ShelfListResponse {
    private boolean success;
    private String message;
    /**
     * Null when the reply has no list; getShelfList then stays silent and never calls
     * onshelfListFetched.
     */
    private List<ParametersBean> parameters;

    public List<ParametersBean> getParameters() { return parameters; }

    public static class ParametersBean {
        private int phy_location_id;
        private String shelf;

        public int getPhy_location_id() { return phy_location_id; }

        public String getShelf() { return shelf; }
    }
}

/*
 * Gson target for a student's bus reply, split into three nested objects: bus and driver, tracked
 * position and the student's stop. Unannotated fields such as image_path match only their exact
 * key, and a missing object leaves its getter returning null.
 */
package com.normenia.api.response;

import com.google.gson.annotations.SerializedName;

/** A student's bus: the bus and driver, its tracked position and the student's stop. */
public class BusDetailsResponse extends ApiResponse<BusDetailsResponse.ParametersEntity> {

    public static class ParametersEntity {
        /**
         * The value is the key Gson writes, and the alternate is also accepted when reading, so
         * either spelling fills this field.
         */
        @SerializedName(value = "bus_details", alternate = {"busDetails"})
        private BusDetailsEntity busDetails;
        @SerializedName(value = "tracking_details", alternate = {"trackingDetails"})
        private TrackingDetailsEntity trackingDetails;
        @SerializedName(value = "bus_stop_details", alternate = {"busStopDetails"})
        private BusStopDetailsEntity busStopDetails;

        public BusDetailsEntity getBusDetails() { return busDetails; }

        public TrackingDetailsEntity getTrackingDetails() { return trackingDetails; }

        public BusStopDetailsEntity getBusStopDetails() { return busStopDetails; }

        public static class BusDetailsEntity {
            @SerializedName(value = "bus_name", alternate = {"busName"})
            private String busName;
            private String image_path;
            private String driver_name;
            private String driver_ph_no;

            public String getBusName() { return busName; }

            public String getImage_path() { return image_path; }

            public String getDriver_name() { return driver_name; }

            public String getDriver_ph_no() { return driver_ph_no; }
        }

        /** A position; latitude and longitude arrive as strings. */
        public static class TrackingDetailsEntity {
            /**
             * Kept as strings, so a caller must parse them before use and handle null or
             * non-numeric text itself.
             */
            private String latitude;
            private String longitude;

            public String getLatitude() { return latitude; }

            public String getLongitude() { return longitude; }
        }

        /**
         * Inherits latitude and longitude, which Gson also fills from the stop object, so a stop
         * carries its own coordinates plus a name.
         */
        public static class BusStopDetailsEntity extends TrackingDetailsEntity {
            @SerializedName(value = "stop_name", alternate = {"stopName"})
            private String stopName;

            public String getStopName() { return stopName; }
        }
    }
}

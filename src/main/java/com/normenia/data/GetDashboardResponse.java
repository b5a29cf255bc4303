/*
 * Holds the dashboard reply as Gson fills it from JSON: a success flag, a message and a list of
 * Parameter rows. Each row is a flat set of colours, identity fields, counters and upcoming dates.
 * Getters only read, and nothing here sets or checks a field, so absent keys stay null, or 0 and
 * false for the primitive fields. The same shape answers both getDashboardParameters and
 * getStaffDashboardParameters in ApiInterface.
 */
package com.normenia.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The home screen's figures for the logged-in user; only the first parameter is used. */
public class GetDashboardResponse {
    /**
     * A primitive, so a reply without the key reads as false rather than null.
     */
    private boolean success;
    private String message;
    /**
     * Null when the key is absent and empty when the server sends an empty array, so a caller
     * reading the first element needs to handle both cases.
     */
    private List<Parameter> parameters;

    public boolean getSuccess() { return success; }

    public List<Parameter> getParameters() { return parameters; }

    /** Also cached as JSON under the pref dashboard_params. Counters are text, shown as they come. */
    public static class Parameter {
        private String status_bar_color;
        private String action_bar_color;
        /**
         * Gson reads either the snake_case or the camelCase key into this field. When serialising,
         * as for the cached JSON, it writes only facebook_url, so the cache always holds the first
         * spelling.
         */
        @SerializedName(value = "facebook_url", alternate = {"facebookUrl"})
        private String facebookUrl;
        private String email_id;
        private String std_name;
        private String sec_name;
        private String standard_id;
        private String section_id;
        @SerializedName(value = "academic_description", alternate = {"academicDescription"})
        private String academicDescription;
        /**
         * The only int flag in the class, so a missing key gives 0. is_qr_code_activated and
         * is_attendance_punched are strings, so their checks are text comparisons and their
         * absence gives null.
         */
        private int is_college;
        private String image_path;
        private String roll_number;
        @SerializedName(value = "smart_class_user_id", alternate = {"smartClassUserId"})
        private String smartClassUserId;
        private String is_qr_code_activated;
        private String incharge_class;
        private String amount;
        private String payment_date;
        private String is_attendance_punched;
        private String forenoon_leave_type;
        /**
         * The counters from here down are strings, so an empty or non-numeric value passes through
         * unchanged. Any arithmetic on them needs a parse, such as Integer.parseInt, with its own
         * handling of NumberFormatException.
         */
        private String total_students_present;
        private String homeworks_punched;
        private String punched_class_test_count;
        private String total_inbox_messages_sent;
        private String total_fees_collection;
        private String total_bus_in_school;
        private String total_staffs_in_school;
        private String total_students_in_school;
        private String no_of_sections;
        /**
         * Like the other fields with alternates, the holiday and event fields accept both key
         * spellings. If a JSON object carried both spellings, Gson would keep whichever value it
         * reads last.
         */
        @SerializedName(value = "next_holiday", alternate = {"nextHoliday"})
        private String nextHoliday;
        @SerializedName(value = "holiday_date", alternate = {"holidayDate"})
        private String holidayDate;
        @SerializedName(value = "next_event", alternate = {"nextEvent"})
        private String nextEvent;
        @SerializedName(value = "event_date", alternate = {"eventDate"})
        private String eventDate;
        private String time_table_name;

        public String getStatus_bar_color() { return status_bar_color; }

        public String getAction_bar_color() { return action_bar_color; }

        public String getFacebookUrl() { return facebookUrl; }

        public String getEmail_id() { return email_id; }

        public String getStd_name() { return std_name; }

        public String getSec_name() { return sec_name; }

        public String getStandard_id() { return standard_id; }

        public String getSection_id() { return section_id; }

        public String getAcademicDescription() { return academicDescription; }

        public int getIs_college() { return is_college; }

        public String getImage_path() { return image_path; }

        public String getRoll_number() { return roll_number; }

        public String getSmartClassUserId() { return smartClassUserId; }

        public String getIs_qr_code_activated() { return is_qr_code_activated; }

        public String getIncharge_class() { return incharge_class; }

        public String getAmount() { return amount; }

        public String getPayment_date() { return payment_date; }

        public String getIs_attendance_punched() { return is_attendance_punched; }

        public String getForenoon_leave_type() { return forenoon_leave_type; }

        public String getTotal_students_present() { return total_students_present; }

        public String getHomeworks_punched() { return homeworks_punched; }

        public String getPunched_class_test_count() { return punched_class_test_count; }

        public String getTotal_inbox_messages_sent() { return total_inbox_messages_sent; }

        public String getTotal_fees_collection() { return total_fees_collection; }

        public String getTotal_bus_in_school() { return total_bus_in_school; }

        public String getTotal_staffs_in_school() { return total_staffs_in_school; }

        public String getTotal_students_in_school() { return total_students_in_school; }

        public String getNo_of_sections() { return no_of_sections; }

        public String getNextHoliday() { return nextHoliday; }

        public String getHolidayDate() { return holidayDate; }

        public String getNextEvent() { return nextEvent; }

        public String getEventDate() { return eventDate; }

        public String getTime_table_name() { return time_table_name; }
    }
}

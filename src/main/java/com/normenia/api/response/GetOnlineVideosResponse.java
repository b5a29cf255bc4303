/*
 * Each feed entry carries its class placement, media links, live-meeting timing, engagement counts
 * and poster details. Every field is a String, flags and counts included. Callers therefore parse
 * numbers themselves, and a missing value reads as null rather than zero.
 */
package com.normenia.api.response;

import java.util.List;

/** The online class feed: videos, images and live interactions. */
public class GetOnlineVideosResponse extends ApiResponse<List<GetOnlineVideosResponse.ParametersBean>> {

    public static class ParametersBean {
        private String video_id;
        private String title;
        private String subject;
        private String topic;
        private String chapter;
        private String part;
        private String standard;
        private String section;
        private String created_date;
        private String status;
        /**
         * Flags such as is_video and is_live_interaction are strings, so compare them as text, not
         * as booleans.
         */
        private String is_video;
        private String video_url;
        private String image_url;
        private String is_live_interaction;
        private String meeting_url;
        private String interaction_date;
        private String start_time;
        private String end_time;
        // Seconds left before the meeting starts; negative hides the countdown.
        private String duration;
        /**
         * The counts are strings as well, and Integer.parseInt throws on a null or empty value, so
         * guard before doing arithmetic.
         */
        private String views_count;
        private String assingment_count;
        private String zoom_attendees_count;
        private String is_like;
        private String like_count;
        private String answer_count;
        private String question_count;
        private String posted_staff_name;
        private String posted_image_path;

        public String getVideo_id() { return video_id; }

        public String getTitle() { return title; }

        public String getSubject() { return subject; }

        public String getTopic() { return topic; }

        public String getChapter() { return chapter; }

        public String getPart() { return part; }

        public String getStandard() { return standard; }

        public String getSection() { return section; }

        public String getCreated_date() { return created_date; }

        public String getStatus() { return status; }

        public String getIs_video() { return is_video; }

        public String getVideo_url() { return video_url; }

        public String getImage_url() { return image_url; }

        public String getIs_live_interaction() { return is_live_interaction; }

        public String getMeeting_url() { return meeting_url; }

        public String getInteraction_date() { return interaction_date; }

        public String getStart_time() { return start_time; }

        public String getEnd_time() { return end_time; }

        public String getDuration() { return duration; }

        public String getViews_count() { return views_count; }

        public String getAssingment_count() { return assingment_count; }

        public String getZoom_attendees_count() { return zoom_attendees_count; }

        public String getIs_like() { return is_like; }

        /**
         * This is the only setter, so is_like is the one field that can change after the object is
         * built. like_count has no setter and keeps its received value, so the two can fall out of
         * step if only this one is updated.
         */
        public void setIs_like(String is_like) { this.is_like = is_like; }

        public String getLike_count() { return like_count; }

        public String getAnswer_count() { return answer_count; }

        public String getQuestion_count() { return question_count; }

        public String getPosted_staff_name() { return posted_staff_name; }

        public String getPosted_image_path() { return posted_image_path; }
    }
}

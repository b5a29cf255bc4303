/*
 * Serves only to wrap AttachmentBean, a mutable holder with a getter and setter per field. Its six
 * string fields match SubmitTestTable's columns, so a saved row copies onto a bean field for
 * field.
 */
package com.normenia.SubjectiveTestScreens;

/** Holder of the attachment bean used by the subjective test screens. */
public class AttachmentClass {

    /** A file the student attached; attachment_url_base_64 holds its path until it is encoded at submit time. */
    public static class AttachmentBean {
        private String attachment_url_base_64;
        /**
         * NewSubjectiveAttachmentListAdapter loads this path as a local file and shows its file
         * name.
         */
        private String attachment_preview;
        private String extension_type;
        /**
         * The name is the key for deleting the matching saved row when the attachment is removed.
         */
        private String attachment_name;
        /**
         * The ids are strings like every other field, so they copy to and from the database row
         * unchanged.
         */
        private String assignment_id;
        private String video_id;

        public String getAttachment_url_base_64() { return attachment_url_base_64; }

        public void setAttachment_url_base_64(String attachment_url_base_64) { this.attachment_url_base_64 = attachment_url_base_64; }

        public String getAttachment_preview() { return attachment_preview; }

        public void setAttachment_preview(String attachment_preview) { this.attachment_preview = attachment_preview; }

        public String getExtension_type() { return extension_type; }

        public void setExtension_type(String extension_type) { this.extension_type = extension_type; }

        public String getAttachment_name() { return attachment_name; }

        public void setAttachment_name(String attachment_name) { this.attachment_name = attachment_name; }

        public String getAssignment_id() { return assignment_id; }

        public void setAssignment_id(String assignment_id) { this.assignment_id = assignment_id; }

        public String getVideo_id() { return video_id; }

        public void setVideo_id(String video_id) { this.video_id = video_id; }
    }
}

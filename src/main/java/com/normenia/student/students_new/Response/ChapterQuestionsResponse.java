package com.normenia.student.students_new.Response;

import java.util.List;

/** A chapter quiz's questions. */
public class ChapterQuestionsResponse {

    /** One question with its options; answerSelected is set on the device once an option is picked. */
    public static class ParametersBean {
        private List<AnswerBean> answer;
        private boolean answerSelected;

        public List<AnswerBean> getAnswer() { return answer; }

        public void setAnswerSelected(boolean answerSelected) { this.answerSelected = answerSelected; }
    }

    /** One option; description is HTML, image_url is empty when the option has no picture. */
    public static class AnswerBean {
        private String description;
        private String image_url;
        private boolean is_selected;

        public String getDescription() { return description; }

        public String getImage_url() { return image_url; }

        public boolean getIs_selected() { return is_selected; }

        public void setIs_selected(boolean is_selected) { this.is_selected = is_selected; }
    }
}

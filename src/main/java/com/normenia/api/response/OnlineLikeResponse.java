package com.normenia.api.response;

/** A post's like state for this user after toggling, and its like count. */
public class OnlineLikeResponse extends ApiResponse<OnlineLikeResponse.ParametersBean> {

    public static class ParametersBean {
        private int is_like;
        private int like_count;

        public int getIs_like() { return is_like; }

        public int getLike_count() { return like_count; }
    }
}

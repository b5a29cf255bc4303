package com.normenia.data;

import java.util.List;

/** The dashboard slider's banners, answered by getBannerImages. */
public class BannerImagesResponse {
    private boolean success;
    private String message;
    private List<Parameter> parameters;

    public boolean getSuccess() { return success; }

    public List<Parameter> getParameters() { return parameters; }

    /** Cached as JSON under the pref slider_images and read back by the keys banner_image / banner_title. */
    public static class Parameter {
        private String banner_image;
        private String banner_title;

        public String getBannerImage() { return banner_image; }

        public void setBannerImage(String bannerImage) { banner_image = bannerImage; }

        public String getBannerTitle() { return banner_title; }

        public void setBannerTitle(String bannerTitle) { banner_title = bannerTitle; }
    }
}

package com.normenia.api.response;

import com.google.gson.annotations.SerializedName;

/** The latest published app version and whether updating to it is forced. */
public class AppVersionResponse extends ApiResponse<AppVersionResponse.ParametersBean> {

    public static class ParametersBean {
        @SerializedName(value = "latest_version", alternate = {"latestVersion"})
        private String latestVersion;
        @SerializedName(value = "force_update", alternate = {"forceUpdate"})
        private int forceUpdate;

        public String getLatestVersion() { return latestVersion; }

        public int getForceUpdate() { return forceUpdate; }
    }
}

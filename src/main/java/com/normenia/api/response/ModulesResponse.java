package com.normenia.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The modules hidden for this user; dashboard tiles with these names are removed. */
public class ModulesResponse extends ApiResponse<List<ModulesResponse.ParametersEntity>> {

    public static class ParametersEntity {
        @SerializedName(value = "module_name", alternate = {"moduleName"})
        private String moduleName;

        public String getModuleName() { return moduleName; }

        /** The module name, which the dashboards match against tile names. */
        @Override
        public String toString() {
            return String.valueOf(moduleName);
        }
    }
}

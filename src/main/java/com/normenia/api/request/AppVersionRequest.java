package com.normenia.api.request;

/** Asks for the latest app version published for Android (os_type "1", as at login). */
public class AppVersionRequest {
    private final String os_type = "1";
}

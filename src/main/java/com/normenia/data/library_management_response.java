package com.normenia.data;

import java.util.List;

/** The managers a library book can be issued to, answered by getManagementDetails. */
public class library_management_response {
    private boolean success;
    private String message;
    private List<QrCodeDetailResponse.User> parameters;

    public boolean isSuccess() { return success; }

    public List<QrCodeDetailResponse.User> getParameters() { return parameters; }
}

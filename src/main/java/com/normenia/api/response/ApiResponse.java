package com.normenia.api.response;

/** The envelope of every server reply: a success flag, a message and the typed parameters. */
public class ApiResponse<T> {
    private boolean success;
    // Never null when the key is absent: some callers log it directly.
    private String message = "";
    private T parameters;

    public boolean isSuccess() { return success; }

    public String getMessage() { return message; }

    public T getParameters() { return parameters; }
}

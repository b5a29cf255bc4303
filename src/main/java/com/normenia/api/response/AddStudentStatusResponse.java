package com.normenia.api.response;

/** A reply that carries only the success flag and the message. */
public class AddStudentStatusResponse extends ApiResponse<Object> {
}

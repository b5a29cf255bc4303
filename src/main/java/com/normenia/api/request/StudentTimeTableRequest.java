/*
 * Adds a student id to the identity that UserRequest reads from shared preferences during
 * super(ctx).
 */
package com.normenia.api.request;

import android.content.Context;

/** Asks for a student's bus details. */
public class StudentTimeTableRequest extends UserRequest {
    private final String student_id;

    public StudentTimeTableRequest(Context ctx, String studentId) {
        super(ctx);
        student_id = studentId;
    }
}

/*
 * Specialises StudentListAdapter for the subjective status list. It swaps in the subjective
 * evaluation screen and type, and it derives each student's status from two flags.
 */
package com.normenia.SubjectiveTestScreens.Adapters;

import com.normenia.OnlineClassVideos.Adapter.StudentListAdapter;
import com.normenia.SubjectiveTestScreens.SBSubmitAssignmentAndSubjectiveActivity;
import com.normenia.SubjectiveTestScreens.SubjectiveSutentListActivity;
import com.normenia.api.response.GetStatusOfStudentListResponse;
import com.normenia.api.response.GetSubmitttedStudentListResponse;

import java.util.List;

/** Where each student stands in a subjective test: not started, started or submitted. */
public class StudentStatusAdapter extends StudentListAdapter {

    public StudentStatusAdapter(SubjectiveSutentListActivity activity, String type, List<GetStatusOfStudentListResponse.ParametersBean> students, String title, String description, String chapter_name, String part, String classes, String postedDate, String subject, String topic) {
        super(activity, type, students, title, description, chapter_name, part, classes, postedDate, subject, topic);
    }

    @Override
    protected Class<?> evaluationScreen() {
        // Evaluations opened from this list go to SBSubmitAssignmentAndSubjectiveActivity.
        return SBSubmitAssignmentAndSubjectiveActivity.class;
    }

    // the list is opened with type "Sbsubjective"; a submitted answer is evaluated as "subjective"
    @Override
    protected String evaluationType() {
        return "subjective";
    }

    @Override
    protected String status(GetSubmitttedStudentListResponse.ParametersBean student) {
        // Submission outranks viewing: is_answered "1" gives Submitted whatever is_viewed holds.
        // Otherwise is_viewed "1" gives Started, and any other value, null included, gives Not
        // Started.
        if ("1".equals(student.getIs_answered())) {
            return "Submitted";
        }
        return "1".equals(student.getIs_viewed()) ? "Started" : "Not Started";
    }
}

/*
 * Reuses StudentListAdapter with only the evaluation screen changed, so rows keep the base
 * adapter's status text and click rules. Evaluations open SBSubmitAssignmentAndSubjectiveActivity.
 */
package com.normenia.SubjectiveTestScreens.Adapters;

import com.normenia.OnlineClassVideos.Adapter.StudentListAdapter;
import com.normenia.SubjectiveTestScreens.SBSubmitAssignmentAndSubjectiveActivity;
import com.normenia.SubjectiveTestScreens.SubjectiveSutentListActivity;
import com.normenia.api.response.GetSubmitttedStudentListResponse;

import java.util.List;

/** The subjective-test list of students; submitted answers open the subjective evaluation screen. */
public class SubjectiveStudentListAdapter extends StudentListAdapter {

    /**
     * Every argument goes straight to the base constructor; this subclass keeps no state of its
     * own.
     */
    public SubjectiveStudentListAdapter(SubjectiveSutentListActivity activity, String type, List<GetSubmitttedStudentListResponse.ParametersBean> students, String title, String description, String chapter_name, String part, String classes, String postedDate, String subject, String topic) {
        super(activity, type, students, title, description, chapter_name, part, classes, postedDate, subject, topic);
    }

    @Override
    protected Class<?> evaluationScreen() {
        // Only the screen class changes; the extras sent with it stay as the base adapter builds
        // them.
        return SBSubmitAssignmentAndSubjectiveActivity.class;
    }
}

package com.normenia.SubjectiveTestScreens.Adapters;

import com.normenia.OnlineClassVideos.Adapter.ClassTaskAdapter;
import com.normenia.SubjectiveTestScreens.SubjectiveDetailScreen;
import com.normenia.SubjectiveTestScreens.SubjectiveSutentListActivity;
import com.normenia.api.response.GetClassTaskResponse;

import java.text.ParseException;
import java.util.List;

/**
 * The question papers of a subjective test. Students open a paper (which records that they
 * started) and answer it; an answer saved on the device offline is offered for upload instead.
 */
public class QuestionPaperAdapter extends ClassTaskAdapter {
    private final SubjectiveDetailScreen host;

    public QuestionPaperAdapter(SubjectiveDetailScreen host, List<GetClassTaskResponse.ParametersBean> tasks, String chapter_name, String part, String classes, String postedDate, String subject, String topic, String sectionID, String standardID, String UserID) {
        super(host, tasks, chapter_name, part, classes, postedDate, subject, topic, sectionID, standardID, UserID);
        this.host = host;
    }

    @Override
    protected void viewAttachments(int assignment_id) {
        if (loginType.equals("4")) {
            host.AddStudentStatus(assignment_id);
        } else {
            host.ViewAttachments(assignment_id);
        }
    }

    @Override
    protected void chooseOption(String mcq_id, String assignment_id) {
        host.mcq_id(mcq_id, assignment_id);
    }

    @Override
    protected void submit(GetClassTaskResponse.ParametersBean task, String type, int position) throws ParseException {
        host.DueDate(task.getDue_date(), task.getCreated_date(), chapter_name, part, classes, postedDate, subject, topic, task.getTitle(), task.getDescription(), String.valueOf(task.getAssignment_id()), type);
    }

    @Override
    protected Class<?> studentListScreen() {
        return SubjectiveSutentListActivity.class;
    }

    // subjective papers list each student's status; other tasks list the submissions
    @Override
    protected String studentListType(GetClassTaskResponse.ParametersBean task) {
        return "subjective".equals(task.getType()) ? "Sbsubjective" : task.getType();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GetClassTaskResponse.ParametersBean task = tasks.get(position);
        // the saved-answer check reads the local database, which only student logins open
        if (loginType.equals("4") && !"mcq".equals(task.getType())) {
            host.CheckAttachmentInDb(holder.SubmitBtnLL, holder.AlreadySubmitted, holder.UploadBtn, String.valueOf(task.getAssignment_id()), task.getDue_date(), task.getCreated_date(), chapter_name, part, classes, postedDate, subject, topic, task.getTitle(), task.getDescription(), task.getType());
        }
    }
}

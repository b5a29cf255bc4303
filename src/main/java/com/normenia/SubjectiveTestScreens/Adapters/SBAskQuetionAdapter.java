package com.normenia.SubjectiveTestScreens.Adapters;

import com.normenia.OnlineClassVideos.Adapter.AskQuetionAdapter;
import com.normenia.SubjectiveTestScreens.SubjectiveDetailScreen;
import com.normenia.api.response.GetQuestionsResponse;

import java.util.List;

/** Questions on a subjective test; removal and answer files go through the subjective screen. */
public class SBAskQuetionAdapter extends AskQuetionAdapter {
    private final SubjectiveDetailScreen host;

    public SBAskQuetionAdapter(SubjectiveDetailScreen host, List<GetQuestionsResponse.ParametersBean> questions, String chapter_name, String part, String classes, String postedDate, String subject, String topic) {
        super(host, questions, chapter_name, part, classes, postedDate, subject, topic);
        this.host = host;
    }

    // the host reloads the questions once the removal succeeds
    @Override
    protected void removeQuestion(int position) {
        host.RemoveQuestions(questions.get(position).getQuestion_id());
    }

    @Override
    protected void viewAnswerAttachment(int ans_id) {
        host.viewAttachment(ans_id);
    }
}

/*
 * Lists question rows from a list the caller owns. Each row's controls depend on the login type,
 * which is read once from shared preferences when the adapter is built. A removal asks the host
 * activity to delete the question by id, then drops the row from that same list and notifies the
 * view. An answer tap instead opens the answer screen with the question and the post's context as
 * extras. The attachment link hands the answer id back to the host. The host field is set only by
 * the public constructor, and both the remove and attachment paths call through it.
 */
package com.normenia.OnlineClassVideos.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.normenia.OnlineClassVideos.AskQuestionAndAnswerActvity;
import com.normenia.OnlineClassVideos.OnlineDetailedVideoActivity;
import com.normenia.api.response.GetQuestionsResponse;
import com.normenia.global.MyFunctions;

import java.util.List;

/**
 * Students' questions on a post with the staff answer. Students can remove their questions; staff
 * answer the unanswered ones; an answer's files open through the host.
 */
public class AskQuetionAdapter extends RecyclerView.Adapter<AskQuetionAdapter.ViewHolder> {
    protected final Activity activity;
    protected final List<GetQuestionsResponse.ParametersBean> questions;
    /**
     * Post context that is only copied into the answer screen's extras; none of it changes how a
     * row looks.
     */
    private final String chapter_name, part, classes, postedDate, subject, topic, loginType;
    private OnlineDetailedVideoActivity host;

    /**
     * Casts the host to Activity to reach the shared constructor, then keeps it typed so its
     * delete and attachment methods can be called.
     */
    public AskQuetionAdapter(OnlineDetailedVideoActivity host, List<GetQuestionsResponse.ParametersBean> questions, String chapter_name, String part, String classes, String postedDate, String subject, String topic) {
        this((Activity) host, questions, chapter_name, part, classes, postedDate, subject, topic);
        this.host = host;
    }

    protected AskQuetionAdapter(Activity activity, List<GetQuestionsResponse.ParametersBean> questions, String chapter_name, String part, String classes, String postedDate, String subject, String topic) {
        this.activity = activity;
        this.questions = questions;
        this.chapter_name = chapter_name;
        this.part = part;
        this.classes = classes;
        this.postedDate = postedDate;
        this.subject = subject;
        this.topic = topic;
        // A missing loginType preference falls back to "4", so that user gets the student Remove
        // action.
        this.loginType = MyFunctions.getSharedPrefs(activity, "loginType", "4");
    }

    // this host does not reload after a removal, so the row goes at once
    protected void removeQuestion(int position) {
        // Reads the id before the row leaves the list; after remove(position) the same index would
        // name the next question.
        host.RemoveQuestions(questions.get(position).getQuestion_id());
        questions.remove(position);
        // Signals only this row's removal so later rows slide up one place; e.g. removing row 1 of
        // 3 moves the old row 2 to index 1.
        notifyItemRemoved(position);
    }

    protected void viewAnswerAttachment(int ans_id) {
        host.viewAttachment(ans_id);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GetQuestionsResponse.ParametersBean question = questions.get(position);
        // An ans_id of 0 means no answer yet. It gates both the attachment link and the staff
        // Answer action. The answer text has its own test, a non-empty answer string.
        final boolean answered = question.getAns_id() != 0;
        holder.NameTv.setText(question.getFirst_name());
        holder.QuestionTv.setText(question.getQuestion());
        boolean hasAnswer = question.getAnswer() != null && !question.getAnswer().isEmpty();
        holder.AnswerTv.setVisibility(hasAnswer ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden, so a null answer still reads "Answer :
        // null" here, though it is never shown.
        holder.AnswerTv.setText("Answer : " + question.getAnswer());
        holder.ViewAttachmentTv.setVisibility(answered ? View.VISIBLE : View.GONE);
        holder.ViewAttachmentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewAnswerAttachment(question.getAns_id());
            }
        });
        // students remove their own questions; teaching staff answer open ones
        if (loginType.equals("4")) {
            holder.ActionTv.setVisibility(View.VISIBLE);
            holder.ActionTv.setText("Remove");
        } else {
            // Only login type "3" sees Answer, and only on unanswered rows; e.g. ans_id 0 shows it
            // and ans_id 12 hides it. Other non-student types see no action.
            holder.ActionTv.setVisibility(loginType.equals("3") && !answered ? View.VISIBLE : View.GONE);
            holder.ActionTv.setText("Answer");
        }
        holder.ActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than taken from the bind, because
                // earlier removals shift rows without rebinding this one. NO_POSITION means the
                // row is already leaving.
                int index = holder.getAdapterPosition();
                if (loginType.equals("4")) {
                    if (index != RecyclerView.NO_POSITION) {
                        removeQuestion(index);
                    }
                } else {
                    // question_id is converted to a String, so the answer screen receives it as a
                    // string extra like the rest.
                    activity.startActivity(new Intent(activity, AskQuestionAndAnswerActvity.class)
                            .putExtra("question", question.getQuestion())
                            .putExtra("ChapterName", chapter_name)
                            .putExtra("part", part)
                            .putExtra("class", classes)
                            .putExtra("postedDate", postedDate)
                            .putExtra("subject", subject)
                            .putExtra("topic", topic)
                            .putExtra("type", "answer")
                            .putExtra("question_id", String.valueOf(question.getQuestion_id())));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView NameTv, QuestionTv, AnswerTv, ViewAttachmentTv, ActionTv;

        public ViewHolder(View itemView) {
            super(itemView);
            NameTv = itemView.findViewById(R.id.NameTv);
            QuestionTv = itemView.findViewById(R.id.QuestionTv);
            AnswerTv = itemView.findViewById(R.id.AnswerTv);
            ViewAttachmentTv = itemView.findViewById(R.id.ViewAttachmentTv);
            ActionTv = itemView.findViewById(R.id.ActionTv);
        }
    }
}

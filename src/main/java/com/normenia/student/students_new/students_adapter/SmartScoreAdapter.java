/*
 * Lists test questions with a serial number and, for online tests, the correct answer. Rows come
 * straight from the list passed in, in its order. The type string decides, for the whole adapter,
 * whether the correct-answer line is shown.
 */
package com.normenia.student.students_new.students_adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.student.students_new.Response.ChapterTestResultResponse;
import com.garladex.futuristicschools.R;

import java.util.ArrayList;

public class SmartScoreAdapter extends RecyclerView.Adapter<SmartScoreAdapter.ScoreViewHolder> {
    ArrayList<ChapterTestResultResponse.ParametersBean.AnswerDetailsBean> filteredAnswerDetailsBeans;
    String type;

    public SmartScoreAdapter(ArrayList<ChapterTestResultResponse.ParametersBean.AnswerDetailsBean> filteredAnswerDetailsBeans, String type) {
        this.filteredAnswerDetailsBeans = filteredAnswerDetailsBeans;
        this.type = type;
    }

    @NonNull
    @Override
    public ScoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.smart_score_item, parent, false);
        return new ScoreViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreViewHolder holder, int position) {
        // The statement is HTML and is rendered as styled text rather than shown raw.
        holder.txt_ques.setText(Html.fromHtml(filteredAnswerDetailsBeans.get(position).getStatement()));
        // Numbers start at one: position 0 shows "1. " and position 4 shows "5. ".
        holder.txt_sno.setText((position + 1) + ". ");
        // Only the exact string "online_test" shows the answer. Any other type hides the view, and
        // a null type throws here.
        if (type.equals("online_test")) {
            holder.CorrectAnswerTv.setText("Correct Answer : " + filteredAnswerDetailsBeans.get(position).getCorrect_answer_description());
        } else {
            holder.CorrectAnswerTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The list is stored as passed, not copied, so changes its owner makes appear once the
        // adapter is notified.
        return filteredAnswerDetailsBeans.size();
    }

    class ScoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_sno)
        TextView txt_sno;

        @BindView(R.id.txt_ques)
        TextView txt_ques;

        @BindView(R.id.CorrectAnswerTv)
        TextView CorrectAnswerTv;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

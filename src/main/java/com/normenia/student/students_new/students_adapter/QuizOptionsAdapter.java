/*
 * Shows the answer options of one quiz question as a list and lets the student pick one. Each row
 * renders the option's HTML text and is highlighted when its selected flag is set. If the option
 * has an image URL, the row also offers a button that opens the image in a dialog. A tap on a row
 * reports the question number and option position through QuestionsInterface. It then rewrites the
 * selected flags on the shared question bean and redraws every row.
 */
package com.normenia.student.students_new.students_adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normenia.student.students_new.Interfaces.QuestionsInterface;
import com.normenia.student.students_new.Response.ChapterQuestionsResponse;
import com.garladex.futuristicschools.R;

public class QuizOptionsAdapter extends RecyclerView.Adapter<QuizOptionsAdapter.OptionsViewHolder> {
    Context context;
    QuestionsInterface questionsInterface;
    /**
     * Index of the question shown here, passed back unchanged with every selection.
     */
    int questionNo;
    /**
     * The bean is changed in place when an option is chosen, so the caller that supplied it sees
     * the new flags.
     */
    ChapterQuestionsResponse.ParametersBean parametersBean;

    public QuizOptionsAdapter(Context context, QuestionsInterface questionsInterface, ChapterQuestionsResponse.ParametersBean parametersBean, int questionNo) {
        this.context = context;
        this.questionsInterface = questionsInterface;
        this.parametersBean = parametersBean;
        this.questionNo = questionNo;
    }

    @NonNull
    @Override
    public QuizOptionsAdapter.OptionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_options_item, parent, false);
        return new QuizOptionsAdapter.OptionsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final QuizOptionsAdapter.OptionsViewHolder holder, final int position) {
        holder.txt_option.setText(Html.fromHtml(parametersBean.getAnswer().get(position).getDescription()));
        // A green background with white text marks the chosen option. Every other row is set back
        // to the plain look, because a recycled row would otherwise keep its old styling.
        if (parametersBean.getAnswer().get(position).getIs_selected()) {
            holder.lay_ans.setBackground(context.getResources().getDrawable(R.drawable.hollow_round_rect_green));
            holder.txt_option.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.lay_ans.setBackground(context.getResources().getDrawable(R.drawable.hollow_round_rect));
            holder.txt_option.setTextColor(context.getResources().getColor(com.payu.payuui.R.color.black));
        }
        try {
            // A null image URL throws on length() and lands in the catch below, which hides the
            // button just as an empty URL does. For position 0 the button reads "Click to view
            // image for option 1".
            if (parametersBean.getAnswer().get(position).getImage_url().length() > 0) {
                holder.txt_attachment.setVisibility(View.VISIBLE);
                holder.txt_attachment.setText("Click to view image for option " + (position + 1));
                holder.txt_attachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewAttachment(parametersBean.getAnswer().get(position).getImage_url());
                    }
                });
            } else {
                holder.txt_attachment.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.txt_attachment.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return parametersBean.getAnswer().size();
    }

    class OptionsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_option)
        TextView txt_option;

        @BindView(R.id.lay_ans)
        LinearLayout lay_ans;

        @BindView(R.id.txt_attachment)
        Button txt_attachment;

        public OptionsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.lay_ans)
        public void onAnsClick() {
            // The interface hears of the choice before the flags change, so it still sees the
            // previous selection in the bean.
            questionsInterface.onSelectAnswer(questionNo, getAdapterPosition());
            parametersBean.setAnswerSelected(true);
            // Clears every flag except the tapped one, so at most one option stays selected. If
            // getAdapterPosition returns -1 (NO_POSITION), every flag is cleared.
            for (int i = 0; i < parametersBean.getAnswer().size(); i++) {
                if (i == getAdapterPosition()) {
                    parametersBean.getAnswer().get(i).setIs_selected(true);
                } else {
                    parametersBean.getAnswer().get(i).setIs_selected(false);
                }
            }
            // Redraws all rows, because the row selected before must lose its highlight as well as
            // the new row gaining one.
            notifyDataSetChanged();
        }
    }

    private void viewAttachment(String strImage) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_view_image);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the dialog layout's own shape show. The button in
        // the dialog only cancels it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewPager viewPager = dialog.findViewById(R.id.viewpager_attachment);
        ImageView imageView = dialog.findViewById(R.id.Image);
        Button save_button = dialog.findViewById(R.id.btn_submit);
        Glide.with(context).load(strImage).placeholder(R.drawable.ic_empty).into(imageView);
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }
}

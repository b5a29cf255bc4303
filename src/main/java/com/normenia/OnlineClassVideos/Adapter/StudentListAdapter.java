/*
 * Binds one row per student with a name, photo and coloured status. The type given at construction
 * picks the status rule: "absent" uses the viewed flag, and every other type uses the answered
 * flag. A row takes a tap only when its flag is "1" and its type has an evaluation type. The tap
 * starts the evaluation screen with that student's id and the post context. The protected hooks
 * choose the screen, the evaluation type and the status text, so a subclass can change them while
 * the binding stays the same.
 */
package com.normenia.OnlineClassVideos.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garladex.futuristicschools.R;
import com.normenia.OnlineClassVideos.SubmitAssignmentAndSubjectiveActivity;
import com.normenia.api.response.GetSubmitttedStudentListResponse;

import java.util.List;

/**
 * Students of a task with their submission (or, for "absent", viewing) state. Tapping a student who
 * submitted an assignment or subjective answer opens the evaluation screen for that student.
 */
public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.ViewHolder> {
    protected final Activity activity;
    protected final String type;
    /**
     * The wildcard lets a list of any subtype of the response row be shown.
     */
    private final List<? extends GetSubmitttedStudentListResponse.ParametersBean> students;
    private final String title, description, chapter_name, part, classes, postedDate, subject, topic;

    public StudentListAdapter(Activity activity, String type, List<? extends GetSubmitttedStudentListResponse.ParametersBean> students, String title, String description, String chapter_name, String part, String classes, String postedDate, String subject, String topic) {
        this.activity = activity;
        // Fixed for the adapter's life; it sets both the status rule and whether rows can open the
        // evaluation screen.
        this.type = type;
        this.students = students;
        this.title = title;
        this.description = description;
        this.chapter_name = chapter_name;
        this.part = part;
        this.classes = classes;
        this.postedDate = postedDate;
        this.subject = subject;
        this.topic = topic;
    }

    /** The screen where staff evaluate one student's answer. */
    protected Class<?> evaluationScreen() {
        return SubmitAssignmentAndSubjectiveActivity.class;
    }

    /** The type the evaluation screen opens with, or null when rows of this list open nothing. */
    protected String evaluationType() {
        // e.g. "assignment" returns "assignment", while "absent" or "mcq_option" return null, and
        // their rows cannot be tapped.
        return type.equals("assignment") || type.equals("subjective") ? type : null;
    }

    protected String status(GetSubmitttedStudentListResponse.ParametersBean student) {
        if (type.equals("absent")) {
            // Flags are compared with the string "1", so null or any other value reads as not
            // done.
            return "1".equals(student.getIs_viewed()) ? "Viewed" : "Not Viewed";
        }
        return "1".equals(student.getIs_answered()) ? "Submitted" : "Not Submitted";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_status, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetSubmitttedStudentListResponse.ParametersBean student = students.get(position);
        // Repeats the flag choice made in status instead of calling it, so the colour and tap rule
        // follow the flag even if a subclass changes the status text.
        final boolean done = "1".equals(type.equals("absent") ? student.getIs_viewed() : student.getIs_answered());
        holder.NameTv.setText(student.getFirst_name());
        holder.StatusTv.setText(status(student));
        holder.StatusTv.setTextColor(ContextCompat.getColor(activity, done ? R.color.green : R.color.red));
        // The photo URL is the base URL from the string resource joined with the row's image path;
        // boypic shows while it loads.
        Glide.with(activity).load(activity.getString(R.string.image_base_url) + student.getImage_path()).placeholder(R.drawable.boypic).into(holder.StudentIv);
        final String evaluationType = evaluationType();
        if (done && evaluationType != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // the list screen got the task id as an extra; the rows do not carry it
                    activity.startActivity(new Intent(activity, evaluationScreen())
                            .putExtra("type", evaluationType)
                            .putExtra("user_id", student.getStudent_id())
                            .putExtra("title", title)
                            .putExtra("description", description)
                            .putExtra("ChapterName", chapter_name)
                            .putExtra("part", part)
                            .putExtra("class", classes)
                            .putExtra("postedDate", postedDate)
                            .putExtra("subject", subject)
                            .putExtra("topic", topic)
                            .putExtra("assignment_id", activity.getIntent().getStringExtra("assignment_id")));
                }
            });
        } else {
            // Clears any listener a recycled view kept from an earlier tappable row, so this row
            // opens nothing.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView StudentIv;
        public final TextView NameTv, StatusTv;

        public ViewHolder(View itemView) {
            super(itemView);
            StudentIv = itemView.findViewById(R.id.StudentIv);
            NameTv = itemView.findViewById(R.id.NameTv);
            StatusTv = itemView.findViewById(R.id.StatusTv);
        }
    }
}

/*
 * Binds task rows from a list the caller owns. The role is fixed by the login type read from
 * shared preferences at construction; a missing value means "4", a student. Students see the
 * submit bar and, for MCQs, radio options; choosing an option and submitting both go to the host
 * activity. Staff see a student-list link per task and, for MCQs, a tappable line per option, and
 * both start the student-list screen with the post's context and the task id. The protected hooks
 * route every host call and the choice of screen and list type, so a subclass can redirect them.
 */
package com.normenia.OnlineClassVideos.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.normenia.OnlineClassVideos.AssignmentAndSubjectiveStudentListActivity;
import com.normenia.OnlineClassVideos.OnlineDetailedVideoActivity;
import com.normenia.api.response.GetClassTaskResponse;
import com.normenia.global.MyFunctions;

import java.text.ParseException;
import java.util.List;

/**
 * The tasks of a post: assignments, MCQs and subjective questions. Students answer them (the host
 * checks the due date first); staff open the list of students for a task or for one MCQ option.
 */
public class ClassTaskAdapter extends RecyclerView.Adapter<ClassTaskAdapter.ViewHolder> {
    protected final Activity activity;
    protected final List<GetClassTaskResponse.ParametersBean> tasks;
    /**
     * Post and class context, copied into the student-list extras and passed to the host on
     * submit.
     */
    protected final String chapter_name, part, classes, postedDate, subject, topic, sectionID, standardID, loginType;
    /**
     * Set only by the public constructor; the attachment, option and submit hooks all call through
     * it.
     */
    private OnlineDetailedVideoActivity host;

    public ClassTaskAdapter(OnlineDetailedVideoActivity host, List<GetClassTaskResponse.ParametersBean> tasks, String chapter_name, String part, String classes, String postedDate, String subject, String topic, String sectionID, String standardID, String UserID) {
        this((Activity) host, tasks, chapter_name, part, classes, postedDate, subject, topic, sectionID, standardID, UserID);
        this.host = host;
    }

    // UserID is not kept: the hosts send their own user id with every call
    protected ClassTaskAdapter(Activity activity, List<GetClassTaskResponse.ParametersBean> tasks, String chapter_name, String part, String classes, String postedDate, String subject, String topic, String sectionID, String standardID, String UserID) {
        this.activity = activity;
        this.tasks = tasks;
        this.chapter_name = chapter_name;
        this.part = part;
        this.classes = classes;
        this.postedDate = postedDate;
        this.subject = subject;
        this.topic = topic;
        this.sectionID = sectionID;
        this.standardID = standardID;
        this.loginType = MyFunctions.getSharedPrefs(activity, "loginType", "4");
    }

    protected void viewAttachments(int assignment_id) {
        host.ViewAttachments(assignment_id);
    }

    protected void chooseOption(String mcq_id, String assignment_id) {
        // Hands the option's mcq_id and the task id, both as strings, to the host; the adapter
        // keeps no record of the choice itself.
        host.mcq_id(mcq_id, assignment_id);
    }

    /** type is the task's type, or "SubmitAssignments" to send the chosen MCQ option. */
    protected void submit(GetClassTaskResponse.ParametersBean task, String type, int position) throws ParseException {
        // Passes both dates, the task text, the task id as a String, the type and the row position
        // to the host's DueDate. Any ParseException it throws goes back to the click handler.
        host.DueDate(task.getDue_date(), task.getCreated_date(), chapter_name, part, classes, postedDate, subject, topic, task.getTitle(), task.getDescription(), String.valueOf(task.getAssignment_id()), type, position);
    }

    protected Class<?> studentListScreen() {
        return AssignmentAndSubjectiveStudentListActivity.class;
    }

    protected String studentListType(GetClassTaskResponse.ParametersBean task) {
        // By default this is the task's own type, e.g. "assignment" or "subjective", which the
        // student-list screen receives as its type extra.
        return task.getType();
    }

    private void openStudentList(GetClassTaskResponse.ParametersBean task, String type, String mcq_id) {
        // mcq_id is null for the whole-task list and an option's id for "mcq_option", so the same
        // extras serve both cases.
        activity.startActivity(new Intent(activity, studentListScreen())
                .putExtra("type", type)
                .putExtra("standardID", standardID)
                .putExtra("sectionID", sectionID)
                .putExtra("ChapterName", chapter_name)
                .putExtra("part", part)
                .putExtra("class", classes)
                .putExtra("postedDate", postedDate)
                .putExtra("subject", subject)
                .putExtra("topic", topic)
                .putExtra("title", task.getTitle())
                .putExtra("description", task.getDescription())
                .putExtra("assignment_id", String.valueOf(task.getAssignment_id()))
                .putExtra("mcq_id", mcq_id));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GetClassTaskResponse.ParametersBean task = tasks.get(position);
        final boolean student = loginType.equals("4");
        // Decides both what Submit sends and whether option views are built below.
        final boolean mcq = "mcq".equals(task.getType());
        holder.TypeTv.setText(task.getType().toUpperCase());
        holder.TitleTv.setText(task.getTitle());
        holder.DescriptionTv.setText(task.getDescription());
        holder.DueDateTv.setText("Due Date : " + MyFunctions.dateFormatterConvert(task.getDue_date()));
        holder.ViewAttachmentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewAttachments(task.getAssignment_id());
            }
        });
        // Staff get the student-list link and students get the submit bar, never both on one row.
        holder.StudentListTv.setVisibility(student ? View.GONE : View.VISIBLE);
        holder.StudentListTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStudentList(task, studentListType(task), null);
            }
        });
        holder.SubmitBtnLL.setVisibility(student ? View.VISIBLE : View.GONE);
        // This adapter hides the already-submitted block and the upload button on every row.
        holder.AlreadySubmitted.setVisibility(View.GONE);
        holder.UploadBtn.setVisibility(View.GONE);
        holder.SubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An MCQ submits as "SubmitAssignments"; any other type passes its own name,
                    // e.g. "subjective". The position comes from the holder at tap time because
                    // rows may have moved since binding.
                    submit(task, mcq ? "SubmitAssignments" : task.getType(), holder.getAdapterPosition());
                } catch (ParseException e) {
                    // A date that fails to parse ends here with a printed stack trace and no
                    // visible change.
                    e.printStackTrace();
                }
            }
        });
        // Recycled holders still hold the previous task's options, and without this they would
        // pile up; e.g. a 4-option MCQ bound over a 3-option one would show 7.
        holder.OptionsRg.removeAllViews();
        if (mcq && task.getOptions() != null) {
            for (final GetClassTaskResponse.OptionBean option : task.getOptions()) {
                // students pick one option; staff open the students who picked it
                TextView optionView = student ? new RadioButton(activity) : new TextView(activity);
                optionView.setText(student ? option.getOption_name() : "Option : " + option.getOption_name());
                // The padding is in pixels: 8 above and 8 below each option.
                optionView.setPadding(0, 8, 0, 8);
                optionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (student) {
                            chooseOption(option.getMcq_id(), String.valueOf(task.getAssignment_id()));
                        } else {
                            // The option's mcq_id narrows the list to the students who chose that
                            // option.
                            openStudentList(task, "mcq_option", option.getMcq_id());
                        }
                    }
                });
                holder.OptionsRg.addView(optionView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView TypeTv, TitleTv, DescriptionTv, DueDateTv, ViewAttachmentTv, StudentListTv;
        public final RadioGroup OptionsRg;
        public final LinearLayout SubmitBtnLL, AlreadySubmitted;
        public final Button SubmitBtn, UploadBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            TypeTv = itemView.findViewById(R.id.TypeTv);
            TitleTv = itemView.findViewById(R.id.TitleTv);
            DescriptionTv = itemView.findViewById(R.id.DescriptionTv);
            DueDateTv = itemView.findViewById(R.id.DueDateTv);
            ViewAttachmentTv = itemView.findViewById(R.id.ViewAttachmentTv);
            StudentListTv = itemView.findViewById(R.id.StudentListTv);
            OptionsRg = itemView.findViewById(R.id.OptionsRg);
            SubmitBtnLL = itemView.findViewById(R.id.SubmitBtnLL);
            AlreadySubmitted = itemView.findViewById(R.id.AlreadySubmittedLL);
            SubmitBtn = itemView.findViewById(R.id.SubmitBtn);
            UploadBtn = itemView.findViewById(R.id.UploadBtn);
        }
    }
}

/*
 * Lists the students of an online test as Attended or Not Attended, in green or red. The status
 * comes from is_answered being "1". Only attended rows get a click handler. That handler opens a
 * confirmation dialog, and confirming passes the test id and the dialog to the host's
 * AllowResetTest. The part string only changes the dialog's wording.
 */
package com.normenia.OnlineTest;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garladex.futuristicschools.R;
import com.normenia.OnlineClassVideos.Adapter.StudentListAdapter;
import com.normenia.OnlineClassVideos.AssignmentAndSubjectiveStudentListActivity;
import com.normenia.api.response.OnlineTestAbsenteesListResponse;

import java.util.List;

/** Students of an online test; tapping one who took it offers to let them take it again. */
public class OnlineTestSubmittedStudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.ViewHolder> {
    private final AssignmentAndSubjectiveStudentListActivity activity;
    private final List<OnlineTestAbsenteesListResponse.ParametersBean> students;
    /**
     * Names the part of the test this list covers; null or empty means the whole test.
     */
    private final String part;

    public OnlineTestSubmittedStudentListAdapter(AssignmentAndSubjectiveStudentListActivity activity, List<OnlineTestAbsenteesListResponse.ParametersBean> students, String part) {
        this.activity = activity;
        this.students = students;
        this.part = part;
    }

    @Override
    public StudentListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_status, parent, false));
    }

    @Override
    public void onBindViewHolder(StudentListAdapter.ViewHolder holder, int position) {
        final OnlineTestAbsenteesListResponse.ParametersBean student = students.get(position);
        // Any value other than "1", null included, counts as not attended.
        boolean attended = "1".equals(student.getIs_answered());
        holder.NameTv.setText(student.getFirst_name());
        holder.StatusTv.setText(attended ? "Attended" : "Not Attended");
        holder.StatusTv.setTextColor(ContextCompat.getColor(activity, attended ? R.color.green : R.color.red));
        Glide.with(activity).load(activity.getString(R.string.image_base_url) + student.getImage_path()).placeholder(R.drawable.boypic).into(holder.StudentIv);
        if (attended) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmRetry(student);
                }
            });
        } else {
            // Rows are recycled, so a not-attended row must clear a listener left by an attended
            // student shown earlier in the same view.
            holder.itemView.setOnClickListener(null);
        }
    }

    // the host allows the retry, reloads the list and dismisses the dialog
    private void confirmRetry(final OnlineTestAbsenteesListResponse.ParametersBean student) {
        // A new dialog is built on each tap, reusing the due-date dialog layout with its title and
        // text replaced.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back button closes it without resetting the test.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.item_due_date_dialog);
        ((TextView) dialog.findViewById(R.id.tv_toolbar_title)).setText("Allow Retry");
        // For example, part "2" reads "part 2 of the test", while null or "" reads "the test".
        String test = part == null || part.isEmpty() ? "the test" : "part " + part + " of the test";
        ((TextView) dialog.findViewById(R.id.ContentTv)).setText("Let " + student.getFirst_name() + " take " + test + " again?");
        dialog.findViewById(R.id.OkBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here, so it stays on screen until the host handles
                // the reset.
                activity.AllowResetTest(student.getTest_id(), dialog);
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return students.size();
    }
}

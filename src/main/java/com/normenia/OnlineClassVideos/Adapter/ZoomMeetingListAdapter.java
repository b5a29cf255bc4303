/*
 * Binds attendance rows using StudentListAdapter's holder and row layout, with no tap actions.
 * Each row gets the fixed boy picture, the first name, and a Joined or Not Joined status in green
 * or red.
 */
package com.normenia.OnlineClassVideos.Adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.normenia.OnlineClassVideos.AssignmentAndSubjectiveStudentListActivity;
import com.normenia.api.response.ZoomStudentListResponse;

import java.util.List;

/** Students of a live interaction and whether each joined it. */
public class ZoomMeetingListAdapter extends RecyclerView.Adapter<StudentListAdapter.ViewHolder> {
    private final List<ZoomStudentListResponse.ParametersBean> students;
    private final AssignmentAndSubjectiveStudentListActivity activity;

    public ZoomMeetingListAdapter(List<ZoomStudentListResponse.ParametersBean> students, AssignmentAndSubjectiveStudentListActivity activity) {
        this.students = students;
        this.activity = activity;
    }

    @Override
    public StudentListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_status, parent, false));
    }

    @Override
    public void onBindViewHolder(StudentListAdapter.ViewHolder holder, int position) {
        ZoomStudentListResponse.ParametersBean student = students.get(position);
        // Only the string "1" counts as joined, so a null or "0" flag shows Not Joined in red.
        boolean joined = "1".equals(student.getIs_attend());
        // This adapter loads no photos, so every row shows the same fixed picture.
        holder.StudentIv.setImageResource(R.drawable.boypic);
        holder.NameTv.setText(student.getFirst_name());
        holder.StatusTv.setText(joined ? "Joined" : "Not Joined");
        holder.StatusTv.setTextColor(ContextCompat.getColor(activity, joined ? R.color.green : R.color.red));
    }

    @Override
    public int getItemCount() {
        return students.size();
    }
}

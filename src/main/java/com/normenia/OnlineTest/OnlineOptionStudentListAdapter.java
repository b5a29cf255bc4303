/*
 * Binds option-wise test results into rows built from StudentListAdapter's view holder and the
 * item_student_status layout. Each row shows the student's first name, the chosen option after
 * "Option : " and a photo loaded with Glide. The list is kept as given, so the owner must notify
 * the adapter after changing it.
 */
package com.normenia.OnlineTest;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garladex.futuristicschools.R;
import com.normenia.OnlineClassVideos.Adapter.StudentListAdapter;
import com.normenia.OnlineClassVideos.AssignmentAndSubjectiveStudentListActivity;
import com.normenia.api.response.GetOptionWiseStudentListResponse;

import java.util.List;

/** Students who took an online test, each with the option they chose. */
public class OnlineOptionStudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.ViewHolder> {
    /**
     * The activity scopes Glide's requests to its lifecycle and supplies the image base URL
     * string.
     */
    private final AssignmentAndSubjectiveStudentListActivity activity;
    private final List<GetOptionWiseStudentListResponse.ParametersBean> students;

    public OnlineOptionStudentListAdapter(AssignmentAndSubjectiveStudentListActivity activity, List<GetOptionWiseStudentListResponse.ParametersBean> students) {
        this.activity = activity;
        this.students = students;
    }

    @Override
    public StudentListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_status, parent, false));
    }

    @Override
    public void onBindViewHolder(StudentListAdapter.ViewHolder holder, int position) {
        GetOptionWiseStudentListResponse.ParametersBean student = students.get(position);
        holder.NameTv.setText(student.getFirst_name());
        holder.StatusTv.setText("Option : " + student.getOption_name());
        // The photo URL is the image_base_url string followed by the server's relative path;
        // boypic shows until it loads.
        Glide.with(activity).load(activity.getString(R.string.image_base_url) + student.getImage_path()).placeholder(R.drawable.boypic).into(holder.StudentIv);
    }

    @Override
    public int getItemCount() {
        // The count reads the list directly, so the list passed in must not be null.
        return students.size();
    }
}

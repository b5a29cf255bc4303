package com.normenia.staff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normenia.adapter.MarkAttendanceAdapter;
import com.normenia.api.response.StaffViewStudentAttendenceResponse;
import com.normenia.global.GlideCircleTransform;
import com.normenia.staff.staff_new.AttendenceActivity;
import com.garladex.futuristicschools.R;

import java.util.List;

/**
 * Read-only college attendance of a section for one day and subject: one row per student with the
 * recorded mark ("1" present, "0" absent, "2" leave), in the row layout of the school list.
 */
public class CollegeStudentAttendanceAdapterNew extends RecyclerView.Adapter<CollegeStudentAttendanceAdapterNew.ViewHolder> {

    AttendenceActivity activity;
    List<StaffViewStudentAttendenceResponse.Parameter> students;

    public CollegeStudentAttendanceAdapterNew(AttendenceActivity activity, List<StaffViewStudentAttendenceResponse.Parameter> students) {
        this.activity = activity;
        this.students = students;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.staff_attendence_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StaffViewStudentAttendenceResponse.Parameter student = students.get(position);
        // The column header shows above the first row only.
        holder.headerLL.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.studentName.setText(student.getFirst_name());
        holder.rollnoTv.setText(student.getRoll_number());
        if (student.getImage_path() != null && !student.getImage_path().isEmpty()) {
            Glide.with(activity)
                    .load(activity.getString(R.string.image_base_url) + student.getImage_path().trim().replace(" ", "%20"))
                    .bitmapTransform(new GlideCircleTransform(activity))
                    .placeholder(R.drawable.boypic)
                    .into(holder.studentImg);
        } else {
            holder.studentImg.setImageResource(R.drawable.boypic);
        }
        MarkAttendanceAdapter.showMark(holder.imgFn, student.getForenoon());
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View headerLL;
        ImageView studentImg, imgFn;
        TextView studentName, rollnoTv;

        ViewHolder(View itemView) {
            super(itemView);
            headerLL = itemView.findViewById(R.id.header_LL);
            studentImg = itemView.findViewById(R.id.studentIMG);
            imgFn = itemView.findViewById(R.id.img_fn);
            studentName = itemView.findViewById(R.id.studentName);
            rollnoTv = itemView.findViewById(R.id.rollno_tv);
            // A college mark is one per subject period: the header reads "Present" and the
            // afternoon column is kept empty so rows stay aligned with it.
            ((TextView) itemView.findViewById(R.id.fn)).setText("Present");
            itemView.findViewById(R.id.an).setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.img_an).setVisibility(View.INVISIBLE);
        }
    }
}

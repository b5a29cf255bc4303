/*
 * Binds a list of fee-collection records from StudentFeesCollectionsResponse to rows of the
 * management_fee_student_item layout in a RecyclerView. The row count is the list's size, and each
 * bind reads the record at that position and fills three text views held by the ViewHolder. The
 * activity supplies both the inflater context and the resources for the amount's prefix string.
 */
package com.normenia.management.managment_new.management_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.api.response.StudentFeesCollectionsResponse;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementTodaysCollectionActivity;
import com.garladex.futuristicschools.R;

import java.util.List;

/** The students who paid on the chosen day: name, class and the amount paid. */
public class ManagementTodaysCollectionAdapter extends RecyclerView.Adapter<ManagementTodaysCollectionAdapter.ViewHolder> {
    ManagementTodaysCollectionActivity activity;
    /**
     * Held by reference, not copied, so changes to the caller's list show only after the caller
     * notifies the adapter.
     */
    List<StudentFeesCollectionsResponse.ParametersBean.StudentsListBean> students;

    public ManagementTodaysCollectionAdapter(ManagementTodaysCollectionActivity activity, List<StudentFeesCollectionsResponse.ParametersBean.StudentsListBean> students) {
        this.activity = activity;
        this.students = students;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.management_fee_student_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StudentFeesCollectionsResponse.ParametersBean.StudentsListBean student = students.get(position);
        holder.nameTV.setText(student.getFirst_name());
        // Class and section are joined with " - ", so standard "X" and section "A" give "X - A"; a
        // null part prints as "null".
        holder.detailTV.setText(student.getStandard_description() + " - " + student.getSection_description());
        // The Rs string resource goes before the amount as formatted by
        // MyFunctions.IndianNumberFormat.
        holder.amountTV.setText(activity.getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(student.getAmount()));
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTV, detailTV, amountTV;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.name_TV);
            detailTV = itemView.findViewById(R.id.detail_TV);
            amountTV = itemView.findViewById(R.id.amount_TV);
        }
    }
}

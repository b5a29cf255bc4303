/*
 * Binds each student of a class's fee breakdown to a row showing the name and the collected and
 * pending totals. Each total is prefixed with the rupee string resource and formatted by
 * MyFunctions.IndianNumberFormat. The section id given at construction is never shown but is
 * carried into every tap, which starts FeesListActivity with that section and the student's id.
 * Click listeners are set on each bind, replacing the one a recycled row held for its previous
 * student.
 */
package com.normenia.management.managment_new.management_adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.api.response.FeeDetailsByScheduleAndClassResponse;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementClassWiseFeeActivity;
import com.normenia.student.students_new.FeesListActivity;
import com.garladex.futuristicschools.R;

import java.util.List;

/** Each student's collected and pending fees of the class; a tap opens the student's fee schedules. */
public class ManagementClassWiseFeeAdapter extends RecyclerView.Adapter<ManagementClassWiseFeeAdapter.ViewHolder> {
    ManagementClassWiseFeeActivity activity;
    List<FeeDetailsByScheduleAndClassResponse.ParametersBean.StudentsSplitupsBean> students;
    /**
     * Passed unchanged as the "classWiseFee" extra for every student in this adapter.
     */
    String sectionID;

    public ManagementClassWiseFeeAdapter(ManagementClassWiseFeeActivity activity, List<FeeDetailsByScheduleAndClassResponse.ParametersBean.StudentsSplitupsBean> students, String sectionID) {
        this.activity = activity;
        this.students = students;
        this.sectionID = sectionID;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.management_fee_student_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FeeDetailsByScheduleAndClassResponse.ParametersBean.StudentsSplitupsBean student = students.get(position);
        String rs = activity.getResources().getString(R.string.Rs);
        holder.nameTV.setText(student.getFirst_name());
        holder.detailTV.setText("Collected: " + rs + MyFunctions.IndianNumberFormat(student.getTot_collected()));
        holder.amountTV.setText("Pending: " + rs + MyFunctions.IndianNumberFormat(student.getTot_pending()));
        // The listener captures the final student of this position, so a tap opens the student
        // currently bound to the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Integer.parseInt throws NumberFormatException when the student id string is not a
            // whole number, for example "12a", and the tap then ends before any screen starts.
            @Override
            public void onClick(View v) {
                // With "classWiseFee" present the fee list reads the id from the int "student_id".
                activity.startActivity(new Intent(activity, FeesListActivity.class)
                        .putExtra("classWiseFee", sectionID)
                        .putExtra("student_id", Integer.parseInt(student.getStudent_id())));
            }
        });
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

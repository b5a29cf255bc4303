package com.normenia.management.managment_new.management_adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.management.managment_new.ManagementClassProgressReportActivity;
import com.normenia.management.managment_new.ManagementProgressReportStudentList;
import com.normenia.management.managment_new.ManagementStudentListActivity;
import com.normenia.staff.staff_new.StaffInboxActivity;
import com.normenia.staff.staff_new.StaffInboxStudentListActivity;
import com.garladex.futuristicschools.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The standards as coloured cards. A tap asks for a section and opens its students: the inbox
 * picks students to write to, the timetable mode goes to the student list that opens timetables,
 * every other mode to the progress report student list (which routes fee mode through
 * "adminStudentFees").
 */
public class ManagementClassProgressReportAdapter extends RecyclerView.Adapter<ManagementClassProgressReportAdapter.ViewHolder> {
    ManagementClassProgressReportActivity activity;
    List<Integer> colors;
    ArrayList<String> standardDescription, standardId;
    String loginType, userId, adminStudentWiseFees, adminStudentTimetable;
    Map<String, String[][]> sections;

    public ManagementClassProgressReportAdapter(ManagementClassProgressReportActivity activity, List<Integer> colors, String classWise,
                                                String studentWise, ArrayList<String> standardDescription, ArrayList<String> standardId,
                                                ArrayList<String> sectionDescription, String loginType, String userId,
                                                ManagementClassProgressReportAdapter previous, String adminStudentWiseFees,
                                                String classwiseAdminHomework, String adminStudentTimetable) {
        this.activity = activity;
        this.colors = colors;
        this.standardDescription = standardDescription;
        this.standardId = standardId;
        this.loginType = loginType;
        this.userId = userId;
        this.adminStudentWiseFees = adminStudentWiseFees;
        this.adminStudentTimetable = adminStudentTimetable;
        // Sections already loaded by the replaced adapter are kept.
        sections = previous != null ? previous.sections : new HashMap<String, String[][]>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.management_standard_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String standard = standardDescription.get(position);
        final String id = standardId.get(position);
        holder.cardLL.setCardBackgroundColor(activity.getResources().getColor(colors.get(position % colors.size())));
        holder.standardTV.setText(standard);
        holder.cardLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SectionPicker.pick(activity, id, standard, loginType, userId, sections, new SectionPicker.Listener() {
                    @Override
                    public void onSectionPicked(String sectionId, String sectionName) {
                        if (activity instanceof StaffInboxActivity) {
                            activity.startActivity(new Intent(activity, StaffInboxStudentListActivity.class).putExtra("sectionID", sectionId));
                        } else if (adminStudentTimetable != null) {
                            activity.startActivity(new Intent(activity, ManagementStudentListActivity.class)
                                    .putExtra("section_id", sectionId)
                                    .putExtra("adminStudentTimetable", adminStudentTimetable));
                        } else {
                            activity.startActivity(new Intent(activity, ManagementProgressReportStudentList.class)
                                    .putExtra("adminStudentFees", adminStudentWiseFees)
                                    .putExtra("classID", sectionId)
                                    .putExtra("sectionID", sectionId)
                                    .putExtra("section", sectionName)
                                    .putExtra("standard", standard));
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return standardDescription.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardLL;
        TextView standardTV;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardLL = itemView.findViewById(R.id.card_LL);
            standardTV = itemView.findViewById(R.id.standard_TV);
        }
    }
}

package com.normenia.management.managment_new.management_adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementClassWiseFeeActivity;
import com.normenia.management.managment_new.ManagementFeeDetailsActivity;
import com.garladex.futuristicschools.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The standards of the school as coloured cards. A tap asks for a section and opens that class's
 * fees for the schedule posted (sticky) by the schedule or term list before.
 */
public class ManagementFeeDetailsAdapter extends RecyclerView.Adapter<ManagementFeeDetailsAdapter.ViewHolder> {
    ManagementFeeDetailsActivity activity;
    List<Integer> colors;
    ArrayList<String> standardDescription, standardId;
    String loginType;
    Map<String, String[][]> sections = new HashMap<>();

    public ManagementFeeDetailsAdapter(ManagementFeeDetailsActivity activity, List<Integer> colors, ArrayList<String> standardDescription,
                                       ArrayList<String> standardId, String adminFeesDetail, String loginType) {
        this.activity = activity;
        this.colors = colors;
        this.standardDescription = standardDescription;
        this.standardId = standardId;
        this.loginType = loginType;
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
                SectionPicker.pick(activity, id, standard, loginType, MyFunctions.getSharedPrefs(activity, "from_user_id", ""),
                        sections, new SectionPicker.Listener() {
                            @Override
                            public void onSectionPicked(String sectionId, String sectionName) {
                                // The fee request's class id is the section id.
                                activity.startActivity(new Intent(activity, ManagementClassWiseFeeActivity.class)
                                        .putExtra("className", sectionName)
                                        .putExtra("classID", sectionId)
                                        .putExtra("sectionID", sectionId)
                                        .putExtra("standard_Name", standard));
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

package com.normenia.management.managment_new.management_adapter;

import android.content.Intent;

import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementClassWiseFeeActivity;
import com.normenia.management.managment_new.ManagementFeeDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The standards of the school as coloured cards. A tap asks for a section and opens that class's
 * fees for the schedule posted (sticky) by the schedule or term list before.
 */
public class ManagementFeeDetailsAdapter extends StandardCardsAdapter {

    public ManagementFeeDetailsAdapter(ManagementFeeDetailsActivity activity, List<Integer> colors, ArrayList<String> standardDescription,
                                       ArrayList<String> standardId, String adminFeesDetail, String loginType) {
        super(activity, colors, standardDescription, standardId, loginType, MyFunctions.getSharedPrefs(activity, "from_user_id", ""));
    }

    @Override
    void onSectionPicked(String standard, String sectionId, String sectionName) {
        // The fee request's class id is the section id.
        activity.startActivity(new Intent(activity, ManagementClassWiseFeeActivity.class)
                .putExtra("className", sectionName)
                .putExtra("classID", sectionId)
                .putExtra("sectionID", sectionId)
                .putExtra("standard_Name", standard));
    }
}

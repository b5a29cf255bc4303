/*
 * Shows payment schedules as cards whose background colours cycle through the given list of colour
 * resources by position. A tap starts ManagementFeeDetailsActivity with the schedule's id, its
 * title and the fixed schedule type. The same tap posts the schedule as a sticky EventBus event
 * and stores its id and title in shared preferences, so later screens can read the most recently
 * tapped schedule either way.
 */
package com.normenia.management.managment_new.management_adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.api.response.AllPaymentScheduleResponse;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementFeeDetailsActivity;
import com.normenia.management.managment_new.ManagementFeesActivity;
import com.garladex.futuristicschools.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Payment schedules as coloured cards; a tap opens the fee details of that schedule. The schedule
 * wise counterpart of TermWiseAdapter.
 */
public class ManagementFeesMonthsAdapter extends RecyclerView.Adapter<ManagementFeesMonthsAdapter.ViewHolder> {
    ManagementFeesActivity activity;
    List<Integer> colors;
    /**
     * Kept by reference; each position indexes it for the title and, modulo the colour count, for
     * the card colour.
     */
    List<AllPaymentScheduleResponse.ParametersBean> schedules;

    public ManagementFeesMonthsAdapter(ManagementFeesActivity activity, List<Integer> colors, List<AllPaymentScheduleResponse.ParametersBean> schedules) {
        this.activity = activity;
        this.colors = colors;
        this.schedules = schedules;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.management_fees_months_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AllPaymentScheduleResponse.ParametersBean schedule = schedules.get(position);
        // colors holds resource ids and must not be empty. With four colours, position 5 uses
        // colors.get(1), while an empty list makes position % 0 throw ArithmeticException.
        holder.cardLL.setCardBackgroundColor(activity.getResources().getColor(colors.get(position % colors.size())));
        holder.monthsTV.setText(schedule.getPayment_schedule_title());
        holder.cardLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns the master id into the String used for both the
                // intent extra and the preference.
                String scheduleId = schedule.getFees_payment_schedule_master_id() + "";
                // Any type other than "term" makes the detail screen load the schedule figures.
                activity.startActivity(new Intent(activity, ManagementFeeDetailsActivity.class)
                        .putExtra("schedule_id", scheduleId)
                        .putExtra("type", "schedule")
                        .putExtra("fees_details_type", "Schedule")
                        .putExtra("schedule_name", schedule.getPayment_schedule_title()));
                // Sticky, so the class-wise fee screen opened later still finds the schedule.
                EventBus.getDefault().postSticky(schedule);
                // A later tap overwrites both keys, so they describe the last schedule opened.
                MyFunctions.setSharedPrefs(activity, "schedule_id", scheduleId);
                // Because of the + "", a null title is stored as the text "null" rather than as
                // null.
                MyFunctions.setSharedPrefs(activity, "schedule_name", schedule.getPayment_schedule_title() + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return schedules.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardLL;
        TextView monthsTV;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardLL = itemView.findViewById(R.id.card_LL);
            monthsTV = itemView.findViewById(R.id.months_TV);
        }
    }
}

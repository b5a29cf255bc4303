/*
 * Shows a list of fee schedule entries, one row each with title, due date, amount and a status
 * label. getView reuses recycled rows through a tag-stored ViewHolder, fills them from the entry
 * at that position, and colours the status by its value. The holder field is shared state: getView
 * assigns it before calling blinkText, which animates that holder's status view.
 */
package com.normenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.normenia.data.PaymentScheduleResponse;
import com.garladex.futuristicschools.R;

import java.util.ArrayList;
import java.util.List;

public class FeeScheduleListAdapter extends ArrayAdapter<PaymentScheduleResponse.ParametersEntity> {

    Context activity;
    ViewHolder holder;
    /**
     * Matched against in the constructor to decide whether the status column is hidden.
     */
    String package_name = "";
    List<PaymentScheduleResponse.ParametersEntity> feesList = new ArrayList<>();
    boolean hide_fee_status = false;

    public FeeScheduleListAdapter(Context activity, List<PaymentScheduleResponse.ParametersEntity> fees) {
        super(activity, 0, fees);
        this.activity = activity;
        this.feesList = fees;
        package_name = "com.example.schoolapp";
        // Some school builds do not show the fee status column
        if (package_name.contains("bfps") || package_name.contains("matagujri") || package_name.contains("kidskingdom")) {
            hide_fee_status = true;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only newly inflated rows look up their views; recycled rows take the holder from their
        // tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.single_row_fee_schedule, parent, false);
            holder = new ViewHolder(convertView);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            holder.tvPayable = convertView.findViewById(R.id.tvPayable);
            holder.tvAmount = convertView.findViewById(R.id.tvAmount);
            holder.tvStatus = convertView.findViewById(R.id.tvStatus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PaymentScheduleResponse.ParametersEntity feesObject = feesList.get(position);

        if (feesObject.getPaymentScheduleTitle() != null) {
            holder.tvTitle.setText(feesObject.getPaymentScheduleTitle());
        } else {
            holder.tvTitle.setText("");
        }

        String fee_status = feesObject.getStatus();
        if (hide_fee_status) {
            holder.tvStatus.setVisibility(View.GONE);
        } else {
            holder.tvStatus.setVisibility(View.VISIBLE);
            // A recycled row may still be blinking from an overdue entry, so its animation is
            // stopped before the new status is applied.
            holder.tvStatus.clearAnimation();
            if (fee_status != null && !fee_status.equals("")) {
                if (fee_status.equalsIgnoreCase("Overdue")) {
                    holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.red));
                    blinkText();
                } else if (fee_status.contains("duedate")) {
                    holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.blue));
                } else if (fee_status.equalsIgnoreCase("paid") || fee_status.equalsIgnoreCase("Overpaid")) {
                    holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.green));
                } else {
                    holder.tvStatus.setTextColor(activity.getResources().getColor(com.payu.payuui.R.color.black));
                }
            }
        }
        holder.tvStatus.setText(fee_status);
        // The amount follows the currency string and a space, so 1500 shows as that string, a
        // space, then 1500.
        holder.tvAmount.setText(activity.getResources().getString(R.string.Rs) + " " + feesObject.getAmount());
        holder.tvPayable.setText(feesObject.getDate());

        return convertView;
    }

    /**
     * Relies on the holder field set by getView just before this call, so it blinks the row
     * currently being bound.
     */
    public void blinkText() {
        // Fades from invisible to opaque in 500 ms, then reverses, giving a 1 s cycle that repeats
        // forever after a 30 ms delay.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setStartOffset(30);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        holder.tvStatus.startAnimation(anim);
    }

    public class ViewHolder {

        TextView tvTitle, tvAmount, tvStatus, tvPayable;

        /**
         * The view is not used here; getView fills the fields after construction.
         */
        public ViewHolder(View v) {
        }
    }

}

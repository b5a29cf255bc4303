/*
 * Binds one fees_amount_row per fee component. The label comes from the row's position and the
 * amount is formatted with a currency prefix. The list is held as given, so any later change shows
 * only after the adapter is notified.
 */
package com.normenia.student.students_new.students_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.data.PaymentScheduleDetailsResponse;
import com.normenia.global.MyFunctions;
import com.normenia.student.students_new.FeesDetailsActivity;
import com.garladex.futuristicschools.R;

import java.util.List;

/** The fee components of a schedule, numbered, with their amounts; the screen shows their total below. */
public class FeesDetailAdapter extends RecyclerView.Adapter<FeesDetailAdapter.ViewHolder> {

    /**
     * Used only to resolve the currency string in onBindViewHolder.
     */
    FeesDetailsActivity activity;
    /**
     * Read on every bind and count; a null list throws when its size is first asked for.
     */
    List<PaymentScheduleDetailsResponse.Component> components;

    public FeesDetailAdapter(FeesDetailsActivity activity, List<PaymentScheduleDetailsResponse.Component> components) {
        this.activity = activity;
        this.components = components;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fees_amount_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Labels are 1-based: position 0 reads "Component 1" and position 2 reads "Component 3".
        holder.labelTV.setText("Component " + (position + 1));
        // Joins the R.string.Rs text with the MyFunctions.IndianNumberFormat form of the
        // component's amount.
        holder.amountTV.setText(activity.getString(R.string.Rs) + MyFunctions.IndianNumberFormat(components.get(position).getAmount()));
    }

    @Override
    public int getItemCount() {
        return components.size();
    }

    /** Also the row holder of FeesPaymentAdapter, which uses the same layout. */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views must exist in fees_amount_row, or findViewById leaves them null and binding
         * throws.
         */
        TextView labelTV, amountTV;

        ViewHolder(View itemView) {
            super(itemView);
            labelTV = itemView.findViewById(R.id.label_TV);
            amountTV = itemView.findViewById(R.id.amount_TV);
        }
    }
}

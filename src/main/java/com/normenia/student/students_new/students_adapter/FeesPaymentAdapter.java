/*
 * Shows each payment against a schedule in the same two-text row as FeesDetailAdapter and reuses
 * its ViewHolder. Only the label word and the list type differ.
 */
package com.normenia.student.students_new.students_adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.data.PaymentScheduleDetailsResponse;
import com.normenia.global.MyFunctions;
import com.normenia.student.students_new.FeesDetailsActivity;
import com.garladex.futuristicschools.R;

import java.util.List;

/** The payments already made against a schedule, numbered, with their amounts. */
public class FeesPaymentAdapter extends RecyclerView.Adapter<FeesDetailAdapter.ViewHolder> {

    FeesDetailsActivity activity;
    /**
     * Held as given; a null list throws in getItemCount.
     */
    List<PaymentScheduleDetailsResponse.Payment> payments;

    public FeesPaymentAdapter(FeesDetailsActivity activity, List<PaymentScheduleDetailsResponse.Payment> payments) {
        this.activity = activity;
        this.payments = payments;
    }

    @NonNull
    @Override
    public FeesDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reaches FeesDetailAdapter's package-private ViewHolder, which only works while both
        // adapters share a package.
        return new FeesDetailAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fees_amount_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeesDetailAdapter.ViewHolder holder, int position) {
        // 1-based like the component labels: position 0 reads "Payment 1".
        holder.labelTV.setText("Payment " + (position + 1));
        // Formatted the same way as component amounts, so both lists look alike.
        holder.amountTV.setText(activity.getString(R.string.Rs) + MyFunctions.IndianNumberFormat(payments.get(position).getAmount()));
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }
}

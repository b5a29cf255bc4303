/*
 * Shows each fee term as a coloured card in a RecyclerView list hosted by ManagementFeesActivity.
 * Tapping a card opens ManagementFeeDetailsActivity for that term. The same tap posts a sticky
 * EventBus event holding a payment-schedule bean built from the term, and it saves the term's id
 * and name in shared preferences.
 */
package com.normenia.management.managment_new.Adapter;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.api.response.AllPaymentScheduleResponse;
import com.normenia.api.response.TermWiseListResponse;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementFeeDetailsActivity;
import com.normenia.management.managment_new.ManagementFeesActivity;
import com.garladex.futuristicschools.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The list and colours are held by reference and are not copied, so the caller's lists must stay
 * in place while the adapter is in use.
 */
public class TermWiseAdapter extends RecyclerView.Adapter<TermWiseAdapter.ViewHolder> {
    ManagementFeesActivity managementFeesActivity;
    List<TermWiseListResponse.ParametersBean> parameters;

    public TermWiseAdapter(List<TermWiseListResponse.ParametersBean> parameters, ManagementFeesActivity managementFeesActivity, List<Integer> colors) {
        this.managementFeesActivity = managementFeesActivity;
        this.parameters = parameters;
        this.colors = colors;
    }

    /**
     * Colour resource ids, chosen per card by position modulo 9, so this list needs at least nine
     * entries.
     */
    List<Integer> colors;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.management_fees_months_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TermWiseListResponse.ParametersBean parametersBean = parameters.get(position);
        // The colour index cycles through nine entries: position 11 gives 11 % 9 = 2, which is the
        // third colour.
        holder.cardLL.setCardBackgroundColor(managementFeesActivity.getResources().getColor(colors.get(position % 9)));
        holder.monthsTV.setText(parametersBean.getFees_term_name());

        holder.cardLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the term into a payment-schedule bean, with the term id stored as the
                // schedule master id, so the event carries the term in the schedule's shape.
                AllPaymentScheduleResponse.ParametersBean parametersBean1 = new AllPaymentScheduleResponse.ParametersBean();
                parametersBean1.setFees_payment_schedule_master_id(parametersBean.getFees_term_id());
                parametersBean1.setPayment_schedule_title(parametersBean.getFees_term_name());


                // The id is sent as a string extra, and "type" is set to "term" so the details
                // screen knows it is showing a term.
                managementFeesActivity.startActivity(new Intent(managementFeesActivity, ManagementFeeDetailsActivity.class).putExtra("schedule_id", parametersBean.getFees_term_id() + "").putExtra("type", "term").putExtra("fees_details_type", "Term").putExtra("schedule_name", parametersBean.getFees_term_name()));
                // A sticky post is kept by EventBus, so a subscriber that registers after the new
                // activity starts still gets it.
                EventBus.getDefault().postSticky(parametersBean1);
                // The same id and name also go into shared preferences, where they outlive this
                // click.
                MyFunctions.setSharedPrefs(managementFeesActivity, "schedule_id", parametersBean.getFees_term_id() + "");
                MyFunctions.setSharedPrefs(managementFeesActivity, "schedule_name", parametersBean.getFees_term_name() + "");
                Log.d("scheduleiddd", parametersBean.getFees_term_id() + "");

            }
        });
    }

    @Override
    public int getItemCount() {
        // The parameters list must be non-null, or this call throws.
        return parameters.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_LL)
        CardView cardLL;
        @BindView(R.id.months_TV)
        TextView monthsTV;
        @BindView(R.id.lay_color)
        LinearLayout layColor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from the inflated row, so it must run before
            // any field is used in onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows one card per payment schedule entry with its title, status, amount, date range and fine,
 * and colours each card by its status. Binding the first Overdue or Unpaid row also passes that
 * entry to FeesListActivity.setTopText, once per adapter. Tapping a card posts the entry as a
 * sticky EventBus event and opens FeesDetailsActivity with the student id. In two builds
 * identified by package name, the card gets no click listener and the pay button is hidden. A flag
 * set in the constructor from package_name can hide the status label entirely.
 */
package com.normenia.student.students_new.students_adapter;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.data.PaymentScheduleResponse;
import com.normenia.global.MyFunctions;
import com.normenia.student.students_new.FeesDetailsActivity;
import com.normenia.student.students_new.FeesListActivity;
import com.garladex.futuristicschools.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeesListAdapter extends RecyclerView.Adapter<FeesListAdapter.ViewHolder> {


    private List<PaymentScheduleResponse.ParametersEntity> feesList = null;
    FeesListActivity activity;
    String studentID, package_name = "";
    boolean hide_fee_status = false;
    /**
     * Stays true until the first Overdue or Unpaid row is bound, then stays false for the rest of
     * this adapter's life, so setTopText is called at most once.
     */
    boolean isHeaderDataSet = true;


    public FeesListAdapter(FeesListActivity activity, List<PaymentScheduleResponse.ParametersEntity> feesList, String studentID) {
        this.activity = activity;
        this.feesList = feesList;
        this.studentID = studentID;
        package_name = "com.sampleschools.demoschool";
        // hide_fee_status depends only on substrings of package_name as assigned on the line
        // above, not on the running app's package name.
        if (package_name.contains("bfps") || package_name.contains("sampleacademy") || package_name.contains("kidskingdom"))
            hide_fee_status = true;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adap_fees_new, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PaymentScheduleResponse.ParametersEntity fe = feesList.get(position);


        if (fe.getPaymentScheduleTitle() != null)
            holder.tvFeesName.setText(fe.getPaymentScheduleTitle());
        String feesStatus = fe.getStatus();
        // When the flag is set, the status label is hidden and none of the colour branches run, so
        // the card keeps its layout colours.
        if (hide_fee_status) {
            holder.tvStatus.setVisibility(View.GONE);
        } else {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.btPay.setClickable(false);
            // A null or empty status skips all styling and leaves the button text unchanged.
            if (feesStatus != null && !feesStatus.equals("")) {
                holder.btPay.setText("Details");
                // Overdue and Unpaid are matched ignoring case. Besides setting colours, each of
                // them passes the entry to setTopText if the header is still unset.
                if (feesStatus.equalsIgnoreCase("Overdue")) {
                    setColors(holder, R.color.fees_blue, R.drawable.info_calendar_blue);

                    if (isHeaderDataSet) {
                        isHeaderDataSet = false;
                        activity.setTopText(fe);

                    }

                } else if (feesStatus.equalsIgnoreCase("Unpaid")) {
                    setColors(holder, R.color.fees_red, R.drawable.danger_calendarhdpi);
                    if (isHeaderDataSet) {
                        isHeaderDataSet = false;
                        activity.setTopText(fe);

                    }

                } else if (feesStatus.contains("duedate")) {
                    holder.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.fees_blue));
                    setColors(holder, R.color.fees_blue, R.drawable.info_calendar_blue);

                } else if (feesStatus.equalsIgnoreCase("paid") || feesStatus.equalsIgnoreCase("Overpaid")) {
                    holder.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.fees_green));
                    setColors(holder, R.color.fees_green, R.drawable.pr_calendar);
                    holder.btPay.setText("Details");


                } else {
                    holder.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.fees_grey));
                    setColors(holder, R.color.fees_yellow, R.drawable.warning_calendarhdpi);
                }


            }
        }
        holder.tvStatus.setText(feesStatus);
        // Prefixes the currency string resource to the amount as formatted by
        // MyFunctions.IndianNumberFormat.
        String amount = activity.getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(fe.getAmount());
        holder.tvAmount.setText(amount);
        // The date views are cleared first so a recycled card does not keep the previous entry's
        // dates when this entry has none or a malformed range.
        holder.tvFromDate.setText("");
        holder.tvToDate.setText("");
        if (fe.getDate() != null) {
            // The date is expected as a range "start - end", e.g. "A - B" gives "A" and "B" after
            // trimming. Only the first two parts are used. With fewer than two parts, the date
            // views stay empty.
            String dates[] = fe.getDate().split("-");
            if (dates.length >= 2) {
                holder.tvFromDate.setText(dates[0].trim());
                holder.tvToDate.setText(dates[1].trim());

            }

        }


        // An empty or "0" fine hides the fine row with INVISIBLE, which keeps its space so cards
        // stay the same height. For example, 0 hides it, while 150 shows it formatted like the
        // amount.
        if (fe.getFine().equals("") || fe.getFine().equals("0"))
            holder.llFine.setVisibility(View.INVISIBLE);
        else {
            holder.llFine.setVisibility(View.VISIBLE);
            String fine = activity.getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(fe.getFine());
            holder.tvFineAmt.setText(fine);
        }


        if (!activity.getApplicationContext().getPackageName().equals("com.sampledev.mm") && !activity.getApplicationContext().getPackageName().equals("com.sampledev.mm.debug")) {

            holder.cvFees.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Posts the entry at the position captured when the row was bound, then starts
                    // the details screen with studentID as id_student.
                    EventBus.getDefault().postSticky(feesList.get(position));
                    activity.startActivity(new Intent(activity, FeesDetailsActivity.class).putExtra("id_student", studentID));

                }
            });
        }
    }

    /**
     * Applies one colour to the amount, the status text and the pay button background, and one
     * drawable to both calendar icons.
     */
    private void setColors(ViewHolder holder, int feeTypeColor, int calendarIconType) {
        holder.tvAmount.setTextColor(ContextCompat.getColor(activity, feeTypeColor));
        holder.tvStatus.setTextColor(ContextCompat.getColor(activity, feeTypeColor));
        holder.btPay.setBackgroundColor(ContextCompat.getColor(activity, feeTypeColor));
        holder.ivFromCal.setImageDrawable(ContextCompat.getDrawable(activity, calendarIconType));
        holder.ivToCal.setImageDrawable(ContextCompat.getDrawable(activity, calendarIconType));
    }

    @Override
    public int getItemCount() {
        return feesList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvFeesName)
        TextView tvFeesName;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvFineAmt)
        TextView tvFineAmt;
        @BindView(R.id.llFine)
        LinearLayout llFine;
        @BindView(R.id.tvFromDate)
        TextView tvFromDate;
        @BindView(R.id.tvToDate)
        TextView tvToDate;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.videoadapter_CV)
        CardView cvFees;
        @BindView(R.id.btPay)
        AppCompatButton btPay;
        @BindView(R.id.ivFromCal)
        ImageView ivFromCal;
        @BindView(R.id.ivToCal)
        ImageView ivToCal;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The ViewHolder is an inner class, so it can read the adapter's activity to get the
            // package name.
            Log.d("getPackageName", activity.getApplicationContext().getPackageName());
            if (activity.getApplicationContext().getPackageName().equals("com.sampledev.mm") || activity.getApplicationContext().getPackageName().equals("com.sampledev.mm.debug"))
                btPay.setVisibility(View.GONE);
        }
    }
}

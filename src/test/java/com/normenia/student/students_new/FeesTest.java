/*
 * Covers the fee tile from end to end: the schedule list from getPaymentSchedule.php, the
 * breakdown opened from a schedule's card, and online payment. Payment asks
 * initializeTransaction.php for a transaction, then payu_hash_generation.php for its hash, and
 * only then starts the payment screen. details reopens the list on each call, so breakdown
 * requests pile up in call order and are checked by index.
 */
package com.normenia.student.students_new;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garladex.futuristicschools.R;
import com.payu.payuui.Activity.PayUBaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class FeesTest extends StudentTiles {

    private FeesListActivity list() throws Exception {
        return loaded(tile("Fees Details"), FeesListActivity.class, R.id.loading);
    }

    private static View row(FeesListActivity list, int i) {
        return rows(list, R.id.recyclerView).findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps a schedule's card and waits for its breakdown. */
    private FeesDetailsActivity details(int i) throws Exception {
        FeesListActivity list = list();
        row(list, i).findViewById(R.id.videoadapter_CV).performClick();
        return loaded(follow(list), FeesDetailsActivity.class, R.id.loading);
    }

    @Test
    public void listsFeeSchedules() throws Exception {
        FeesListActivity activity = list();
        assertEquals("{student_id=201}", server.requests("getPaymentSchedule.php").get(0).query.toString());
        View paid = row(activity, 0);
        assertEquals("First instalment Paid ₹5,000.00 01.06.2024 30.06.2024", text(paid, R.id.tvFeesName) + " " + text(paid, R.id.tvStatus)
                + " " + text(paid, R.id.tvAmount) + " " + text(paid, R.id.tvFromDate) + " " + text(paid, R.id.tvToDate));
        // A paid schedule hides its fine area but keeps its space (INVISIBLE), while the overdue
        // row 1 shows a fine of 100.
        assertEquals(View.INVISIBLE, paid.findViewById(R.id.llFine).getVisibility());
        assertEquals("₹100.00", text(row(activity, 1), R.id.tvFineAmt));
        // the header shows the first overdue or unpaid schedule
        assertEquals("Second instalment Overdue 5,000.00", text(activity, R.id.tv_fees_type) + " " + text(activity, R.id.tv_title)
                + " " + text(activity, R.id.newsno_TV));
    }

    @Test
    public void scheduleListRefusedOrUnreadable() throws Exception {
        refuse("getPaymentSchedule.php", "No fees assigned");
        list();
        toast("No fees assigned");
        put("getPaymentSchedule.php", "[]");
        list();
        toast("Couldn't contact server");
    }

    @Test
    public void cardOpensBreakdown() throws Exception {
        FeesDetailsActivity activity = details(1);
        // Schedule 13 is viewed term by term, so its unpaid term ids (4) are sent with it.
        assertEquals("{student_id=201, fees_payment_schedule_id=13, term_ids=4}", server.requests("getPaymentScheduleDetails.php").get(0).query.toString());
        assertEquals("Second instalment Overdue", text(activity, R.id.tvFeesName) + " " + text(activity, R.id.tvStatus));
        // The final amount is components plus fine minus concession, 5,000 + 100 − 0 = 5,100, and
        // the pending amount equals it.
        assertEquals("₹100.00 ₹0 ₹5,100.00 ₹5,100.00 ₹5,000.00", text(activity, R.id.fine_tv) + " " + text(activity, R.id.less_tv) + " "
                + text(activity, R.id.finalPay_tv) + " " + text(activity, R.id.pendingAmount_tv) + " " + text(activity, R.id.componentsTotal_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_pay).getVisibility());
        // a schedule not viewed term-wise is asked for without term ids
        details(0);
        assertEquals("{student_id=201, fees_payment_schedule_id=12}", server.requests("getPaymentScheduleDetails.php").get(1).query.toString());
        // Recreated, as after a rotation, the screen keeps its schedule.
        FeesListActivity list = list();
        row(list, 1).findViewById(R.id.videoadapter_CV).performClick();
        // The recreated details screen must keep its schedule's name.
        assertEquals("Second instalment", text(followRotated(list), R.id.tvFeesName));
        // A JSON array where an object is expected ends in a toast that carries the parser's error
        // text.
        put("getPaymentScheduleDetails.php", "[]");
        details(1);
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("BEGIN_OBJECT"));
    }

    @Test
    public void payOnlineAsksTransactionAndHashThenShowsTheAnswer() throws Exception {
        FeesDetailsActivity activity = details(1);
        activity.findViewById(R.id.tv_pay).performClick();
        // The hash is asked for once the transaction is answered; the payment screen starts after it.
        waitFor(() -> !server.requests("payu_hash_generation.php").isEmpty());
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Map<String, String> init = server.requests("initializeTransaction.php").get(0).query;
        // The initialization splits the 5,100 into payable 5000.0 and a fine of 100.0, with no
        // fine before concession, and sends os_type 1 and the device id.
        assertEquals("201 13 4 5000.0 0.0 100.0 Fees Payment for Second instalment 1 " + DEVICE, init.get("student_id") + " "
                + init.get("fees_payment_schedule_id") + " " + init.get("unpaid_term_ids") + " " + init.get("payable") + " "
                + init.get("fine_without_concession") + " " + init.get("fine_payable") + " " + init.get("fees_info") + " "
                + init.get("os_type") + " " + init.get("unique_device_id"));
        Map<String, String> hash = server.requests("payu_hash_generation.php").get(0).form;
        // The hash request carries the full 5100.0 amount, the transaction id, and product info
        // built from the student's class, admission number, birth date and father's name.
        assertEquals("5100.0 TXN1001 Asha Rao (X - A) Fees Payment for Second instalment - Admission No A-2019-101 - Student DOB 2009-04-12"
                + " - Father Name Suresh Rao", hash.get("amount") + " " + hash.get("txnid") + " " + hash.get("firstname") + " " + hash.get("productinfo"));

        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The payment screen is run with the same intent and its result is fed back; here it
        // returns without paying, which opens the not-available dialog.
        PayUBaseActivity payu = open(PayUBaseActivity.class, pay);
        shadowOf(activity).receiveResult(pay, shadowOf(payu).getResultCode(), shadowOf(payu).getResultIntent());
        assertEquals("Online payment is not available", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));

        // A paid answer, as a payment screen gives it, reloads the details with totals from zero.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK,
                new Intent().putExtra("payu_response", "{\"status\":\"success\",\"id\":\"TXN1001\",\"amount\":\"5100.0\"}"));
        // A success result reloads the breakdown, so the test waits for a second details request
        // and then gives the views 100 ms.
        waitFor(() -> server.requests("getPaymentScheduleDetails.php").size() == 2);
        idle(100);
        assertEquals("₹5,000.00", text(activity, R.id.componentsTotal_tv));
    }

    @Test
    public void paymentRefusals() throws Exception {
        refuse("payu_hash_generation.php", "Merchant not set up");
        FeesDetailsActivity activity = details(1);
        activity.findViewById(R.id.tv_pay).performClick();
        toast("Merchant not set up");
        refuse("initializeTransaction.php", "Payment closed");
        activity.findViewById(R.id.tv_pay).performClick();
        toast("Payment closed");
        // A refused initialization never reaches the hash step, so the only hash request is the
        // one refused first.
        assertEquals(1, server.requests("payu_hash_generation.php").size());
    }
}

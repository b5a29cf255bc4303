/*
 * Tests for the management fees screens, entered from the "Fees Report" tile for login type "2" or
 * opened directly with intent extras. The overview loads three requests; tapping a schedule or
 * term card opens a detail screen, and from there a class screen. The detail screens share one
 * sample of totals, checked by assertTotals. Spinner selection and date picks resend the request
 * with the new counter or date, and lastSent is used to check each request body.
 */
package com.normenia.management.managment_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.management_adapter.ManagementClassWiseFeeAdapter;

import com.normenia.management.managment_new.Adapter.TermWiseAdapter;

import org.junit.Test;

import host.AppStart;

public class ManagementFeesTest extends ManagementTestCase {

    /**
     * Waits for both status fields, since they are filled by separate replies.
     */
    private Activity fees() throws Exception {
        Activity a = tile("2", "Fees Report");
        waitFor(() -> text(a, R.id.studentsFessStatus_TV).length() > 0 && text(a, R.id.students_TV).length() > 0);
        return a;
    }

    /**
     * Finds the card by its months_TV text, clicks its card_LL and waits until the detail totals
     * are filled.
     */
    private Activity card(Activity fees, String name) throws Exception {
        row(list(fees, R.id.recyclerView), name, R.id.months_TV).findViewById(R.id.card_LL).performClick();
        Activity d = follow(fees);
        waitFor(() -> text(d, R.id.TotalCollectedStudents_Tv).length() > 0);
        return d;
    }

    /**
     * Every detail screen shows the same sample totals, with 1,50,000 collected of 2,00,000
     * receivable giving 75.0; only the spacing of the percent sign differs between screens.
     * Amounts use Indian digit grouping.
     */
    private void assertTotals(Activity a, String percent) {
        assertEquals("₹1,50,000.00|₹2,00,000.00|₹1,200.00|" + percent + "|₹300.00|₹100.00|₹5,000.00|₹50,000.00|₹2,05,000.00|12|",
                texts(a, R.id.total_collected_tv, R.id.moneyrecivable_tv, R.id.fine_collected_tv, R.id.percentageCollected_tv,
                        R.id.txt_tot_insta_charge, R.id.txt_tot_insta_waiver, R.id.txt_total_concession, R.id.TotalStudents_Tv,
                        R.id.Tvtotal_assessed, R.id.TotalCollectedStudents_Tv));
    }

    @Test
    public void overviewOfTodayAndSchedules() throws Exception {
        Activity a = fees();
        assertEquals("500 Students|12,500.00|4 Students|", texts(a, R.id.studentsFessStatus_TV, R.id.aDayCollection_TV, R.id.students_TV));
        assertEquals("{date=" + TODAY + ", login_id=101}", lastSent("v4/adminDashboard.php"));
        // The collection request is a JSON body that starts with the date and then the login id.
        assertTrue(lastSent("getStudentFeesCollection.php").startsWith("{\"date\":\"" + TODAY + "\",\"login_id\""));
        assertEquals(View.VISIBLE, a.findViewById(R.id.todaysCollection_FL).getVisibility());
        row(list(a, R.id.recyclerView), "Second instalment", R.id.months_TV);
    }

    @Test
    public void overviewErrors() throws Exception {
        AppStart.storeLogin(context(), "1");
        server.put("getStudentFeesCollection.php", no("Fees closed"));
        server.put("getAllPaymentSchedules.php", no("No schedules"));
        server.put("v4/adminDashboard.php", no("No dashboard"));
        open(ManagementFeesActivity.class, new Intent());
        waitFor(() -> shown("Fees closed") && shown("No schedules") && shown("No dashboard"));
        server.put("v4/adminDashboard.php", E500);
        open(ManagementFeesActivity.class, new Intent());
        waitFor(() -> shown("Could't Contact the Sever"));
    }

    @Test
    public void scheduleDetailsPerCounterThenAClassesFees() throws Exception {
        Activity d = card(fees(), "First instalment");
        assertEquals("First instalment", text(d, R.id.monthName_tv));
        assertTotals(d, "75.0%");
        // The first counter, login id 5, is selected when the screen opens.
        assertTrue(lastSent("getFeesDetailSchedule.php").startsWith("{\"schedule_id\":\"12\",\"counter_login_id\":5,"));
        ((Spinner) d.findViewById(R.id.spinner_counter)).setSelection(1);
        // Selecting the second spinner entry resends the request with counter 6.
        waitFor(() -> lastSent("getFeesDetailSchedule.php").contains("\"counter_login_id\":6"));

        // Opens class X, section B from the detail list; the class request below carries class_id
        // 22.
        Activity c = cardAndSection(d, R.id.recyclerView, "X", "B");
        RecyclerView students = list(c, R.id.recyclerView);
        waitFor(() -> students.getAdapter() instanceof ManagementClassWiseFeeAdapter);
        assertEquals("X - B|First instalment|", texts(c, R.id.classSection_tv, R.id.graph_tv));
        assertTotals(c, "75.0 %");
        View ravi = row(students, "Ravi Kumar", R.id.name_TV);
        assertEquals("Pending: ₹2,500.00", ((TextView) ravi.findViewById(R.id.amount_TV)).getText().toString());
        assertTrue(lastSent("getFeeDetailsByScheduleAndClass.php").startsWith("{\"schedule_id\":\"12\",\"class_id\":\"22\""));
        // Loaded on create and on every resume.
        assertEquals(2, server.requests("getFeeDetailsByScheduleAndClass.php").size());
    }

    @Test
    public void termTabOpensATermsDetails() throws Exception {
        Activity a = fees();
        a.findViewById(R.id.TermWiseTv).performClick();
        waitFor(() -> server.requests("TERM_WISE_LIST_RESPONSE_CALL.php").size() == 1);
        // The term list request carries an md5 auth token together with the user id and user type.
        assertEquals("{\"auth_token\":\"" + MyFunctions.md5("MD5_SALT_PLACEHOLDER2012") + "\",\"user_id\":\"201\",\"user_type_id\":\"2\"}",
                lastSent("TERM_WISE_LIST_RESPONSE_CALL.php"));
        waitFor(() -> list(a, R.id.recyclerView).getAdapter() instanceof TermWiseAdapter);
        row(list(a, R.id.recyclerView), "Term 1", R.id.months_TV);
        Activity d = card(a, "Term 2");
        assertEquals("Term 2", text(d, R.id.monthName_tv));
        assertTotals(d, "75.0%");
        // Term 2's detail request carries schedule 4 and counter 5.
        assertTrue(lastSent("TERM_WISE_DETAIL_RESPONSE_CALL.php").endsWith("\"schedule_id\":\"4\",\"counter_id\":\"5\"}"));
    }

    @Test
    public void aClassWithNothingReceivableShowsNoShareCollected() throws Exception {
        AppStart.storeLogin(context(), "1");
        // With both totals at zero the screen must show 0.0 %, the case in which a plain ratio
        // would give NaN.
        server.put("getFeeDetailsByScheduleAndClass.php", "{\"success\":true,\"parameters\":{\"tot_collected\":0.0,\"tot_receivable\":0.0,\"students_splitups\":[]}}");
        Activity c = open(ManagementClassWiseFeeActivity.class, new Intent().putExtra("classID", "22"));
        waitFor(() -> text(c, R.id.percentageCollected_tv).equals("0.0 %"));
    }

    @Test
    public void detailErrorsAreToasted() throws Exception {
        AppStart.storeLogin(context(), "1");
        server.put("getFeesDetailSchedule.php", no("Schedule closed"));
        open(ManagementFeeDetailsActivity.class, new Intent().putExtra("schedule_id", "12").putExtra("type", "schedule"));
        waitFor(() -> shown("Schedule closed"));
        server.put("getFeeDetailsByScheduleAndClass.php", no("No fees for the class"));
        open(ManagementClassWiseFeeActivity.class, new Intent().putExtra("classID", "22"));
        waitFor(() -> shown("No fees for the class"));
        // A success reply that has a message but no parameters still shows the message.
        server.put("getFeeDetailsByScheduleAndClass.php", "{\"success\":true,\"message\":\"Not allocated\"}");
        open(ManagementClassWiseFeeActivity.class, new Intent().putExtra("classID", "22"));
        waitFor(() -> shown("Not allocated"));
    }

    @Test
    public void todaysCollectionByCounterAndDate() throws Exception {
        Activity f = fees();
        f.findViewById(R.id.todaysCollection_FL).performClick();
        Activity t = follow(f);
        waitFor(() -> list(t, R.id.recyclerView).getAdapter() != null);
        // Opening today's collection uses counter 5 and today's date.
        assertTrue(lastSent("getStudentFeesCollection.php").startsWith("{\"date\":\"" + TODAY + "\",\"counter_login_id\":5,"));
        int[] totals = {R.id.total_collected_tv, R.id.moneyrecivable_tv, R.id.fine_collected_tv};
        assertEquals("2|₹7,500.00|₹100.00|", texts(t, totals));
        row(list(t, R.id.recyclerView), "IX - B", R.id.detail_TV);

        ((Spinner) t.findViewById(R.id.spinner_counter)).setSelection(1);
        waitFor(() -> lastSent("getStudentFeesCollection.php").contains("\"counter_login_id\":6,"));
        // The failure reply is set before the date pick, so the request made for the picked date
        // gets it.
        server.put("getStudentFeesCollection.php", no("Counter closed that day"));
        pickDate(t.findViewById(R.id.date_LL), 2024, 6, 10);
        waitFor(() -> t.findViewById(R.id.error_LL).getVisibility() == View.VISIBLE);
        assertTrue(lastSent("getStudentFeesCollection.php").startsWith("{\"date\":\"2024-06-10\",\"counter_login_id\":6,"));
        // The date is shown as day.month.year with the server's message under it.
        assertEquals("10.06.2024|Counter closed that day|", texts(t, R.id.datepicker_tv, R.id.error_tv));
        // After a failure the totals fall back to zero and the list is emptied.
        assertEquals("0|₹0|₹0|", texts(t, totals));
        assertEquals(0, list(t, R.id.recyclerView).getAdapter().getItemCount());
    }
}

package com.normenia.Transport;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.normenia.TileTestCase;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementSchoolBusActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TransportTilesTest extends TileTestCase {

    /**
     * Opens the Track My Bus tile as type 7 and checks the dashboard-parameters request and the
     * stored status-bar color.
     */
    @Test
    public void transportHomeLoadsDashboardAndTrackMyBusOpensBusList() throws Exception {
        assertEquals(ManagementSchoolBusActivity.class, tile("7", "Track My Bus").getClass());
        JsonObject asked = sent("getStaffDashboardParameters.php");
        assertEquals("7", asked.get("user_type_id").getAsString());
        // The date sent is today's date on the device, formatted year-month-day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()), asked.get("date").getAsString());
        assertEquals("#1565C0", MyFunctions.getSharedPrefs(context(), "statusbar_color", ""));
    }
}

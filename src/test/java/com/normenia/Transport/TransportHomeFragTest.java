/*
 * Starts the dashboard for login type 7 and checks the modules request it sends and the values it
 * stores from the answers. It also checks the header item and the order of the tiles, and which
 * screens the Track My Bus tile and the header's student layout open.
 */
package com.normenia.Transport;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.garladex.futuristicschools.R;
import com.normenia.common.HomeTestCase;
import com.normenia.management.managment_new.ManagementProfileActivity;
import com.normenia.management.managment_new.ManagementSchoolBusActivity;

import org.junit.Test;

import java.util.Arrays;

public class TransportHomeFragTest extends HomeTestCase {

    @Test
    public void loadsTransportDashboard() throws Exception {
        home("7");
        // The exact body of the first modules request, which fixes both the keys and their order.
        assertEquals("{\"login_id\":\"101\",\"user_id\":\"201\",\"user_type_id\":\"7\"}", server.requests("getModules.php").get(0).body);
        assertEquals("#1565C0 https://facebook.com/sample-school", pref("statusbar_color") + " " + pref("fb_url"));
        assertEquals("Transport", text(item(0), R.id.tvStudentClass));
        // Item 0 is the header, whose main card stays hidden. The tiles start at position 1.
        assertEquals(View.GONE, item(0).findViewById(R.id.llMainCard).getVisibility());
        assertEquals(Arrays.asList("Track My Bus", "Calendar", "Notice Board", "News", "Infotainment", "Gallery", "Video Gallery",
                "Settings", "Contact Us"), tiles());
        assertEquals(ManagementSchoolBusActivity.class.getName(), tap(tile("Track My Bus")).getComponent().getClassName());
        assertEquals(ManagementProfileActivity.class.getName(), tap(item(0).findViewById(R.id.llStudentLayout)).getComponent().getClassName());
    }
}

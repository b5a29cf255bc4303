/*
 * Tests for the management home fragment built by HomeTestCase. home(type, key, value, ...) opens
 * the home for a login type, seeding the given preferences in pairs. tiles lists the tile labels,
 * tile finds one by label, item(0) is the header row, and tap clicks a view and returns the intent
 * it started.
 */
package com.normenia.management.managment_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.garladex.futuristicschools.R;
import com.normenia.OnlineClassVideos.OnlineAdminWiseSelectionActivity;
import com.normenia.common.HomeTestCase;

import com.wajahatkarim3.easyflipview.EasyFlipView;

import org.junit.Test;

public class ManagementHomeFragTest extends HomeTestCase {

    @Test
    public void loadsManagementDashboard() throws Exception {
        home("1");
        // The staff dashboard parameters are requested twice, while the module list is requested
        // once.
        waitFor(() -> server.requests("getStaffDashboardParameters.php").size() == 2);
        assertEquals(1, server.requests("getModules.php").size());
        assertEquals("Sample School", text(item(0), R.id.tvStudentClass));
        assertEquals(View.GONE, item(0).findViewById(R.id.llMainCard).getVisibility());
        // With the sample modules the grid shows 25 tiles.
        assertEquals(25, tiles().size());
        // Tiles that don't flip start on their front, whichever holder they reuse.
        assertEquals(EasyFlipView.FlipState.FRONT_SIDE, side(tile("Social Media")));
        assertEquals(EasyFlipView.FlipState.FRONT_SIDE, side(tile("Time Table")));
        assertEquals("42", text(tile("Staff Details"), R.id.tvCenter1));
        assertEquals("12", text(tile("Mgmt Inbox"), R.id.tvCenter1));
        assertEquals(ManagementSchoolBusActivity.class.getName(), tap(tile("Track Bus")).getComponent().getClassName());
    }

    @Test
    public void subAdminGetsNoFeesReport() throws Exception {
        // Login type "2" with is_sub_admin "1" must not list the fees tile.
        home("2", "is_sub_admin", "1");
        assertFalse(tiles().contains("Fees Report"));
    }

    @Test
    public void showsCachedGridWhenServerFails() throws Exception {
        // Every home request fails, so the grid can only be filled from the cached preferences
        // passed to home().
        for (String path : new String[]{"getBannerImages.php", "getModules.php", "getStaffDashboardParameters.php"}) {
            server.put(path, "{\"status\":500,\"answer\":{}}");
        }
        home("1", "slider_images", "[{\"banner_image\":\"a.jpg\",\"banner_title\":\"Cached\"}]", "hidden_modules", "[]",
                "dashboard_params", "{\"total_staffs_in_school\":\"17\"}");
        // The staff count comes from the cached dashboard_params.
        assertEquals("17", text(tile("Staff Details"), R.id.tvCenter1));
    }

    @Test
    public void managementRoutesToAdminSelection() throws Exception {
        // An empty module list hides nothing, so the "subjective test" tile is present.
        server.put("getModules.php", "{\"success\":true,\"parameters\":[]}");
        home("1");
        Intent intent = tap(tile("subjective test"));
        assertEquals(OnlineAdminWiseSelectionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("online_subjective", intent.getStringExtra("type"));
        // The header's main card routes to the same admin selection screen with type online_class.
        intent = tap(item(0).findViewById(R.id.llMainCard));
        assertEquals("online_class", intent.getStringExtra("type"));
        assertEquals(ManagementProfileActivity.class.getName(), tap(item(0).findViewById(R.id.llStudentLayout)).getComponent().getClassName());
    }
}

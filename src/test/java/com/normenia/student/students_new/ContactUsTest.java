/*
 * Checks the contact screen, which fills the address, mail, phone and website from
 * getSchoolDetails.php and opens a map view at the school's coordinates. open builds the activity
 * directly and waits until the loading view is GONE, which marks that the answer has been handled.
 */
package com.normenia.student.students_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garladex.futuristicschools.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ContactUsTest extends StudentTiles {

    private ContactUs open() throws Exception {
        ActivityController<ContactUs> controller = Robolectric.buildActivity(ContactUs.class).setup();
        final ContactUs activity = controller.get();
        waitFor(() -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void showsSchoolDetailsFromServerAndVersion() throws Exception {
        ContactUs activity = open();
        assertEquals("12 Park Road, Bengaluru", text(activity, R.id.home_TV));
        assertEquals("office@sample-school.test", text(activity, R.id.mailId_TV));
        assertEquals("080 2345 6789", text(activity, R.id.phoneNo_TV));
        assertEquals("www.sample-school.test", text(activity, R.id.website_TV));
        assertEquals("Version 8.6.1", text(activity, R.id.tvVersion));
        // Opening the screen sends exactly one details request.
        assertEquals(1, server.requests("getSchoolDetails.php").size());
    }

    @Test
    public void contactUsTileOpensTheScreen() throws Exception {
        ContactUs activity = loaded(tile("Contact Us"), ContactUs.class, R.id.loading);
        assertEquals("12 Park Road, Bengaluru", text(activity, R.id.home_TV));
    }

    @Test
    public void mapRowOpensSchoolCoordinates() throws Exception {
        ContactUs activity = open();
        activity.findViewById(R.id.map_RL).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The URI puts the coordinates after loc: and then the school name from string resources
        // in parentheses.
        assertEquals("http://maps.google.com/maps?q=loc:12.9716,77.5946 ("
                + activity.getString(R.string.school_name) + ")", intent.getDataString());
    }

    @Test
    public void unsuccessfulAnswerKeepsLayoutTextAndMapDoesNothing() throws Exception {
        // A refusal leaves the layout's own text and gives no coordinates, so tapping the map row
        // starts nothing.
        server.put("getSchoolDetails.php", "{\"success\":false,\"message\":\"No school\"}");
        ContactUs activity = open();
        assertNotEquals("12 Park Road, Bengaluru", text(activity, R.id.home_TV));
        activity.findViewById(R.id.map_RL).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A success with an empty parameters array is handled the same way.
        server.put("getSchoolDetails.php", "{\"success\":true,\"parameters\":[]}");
        assertNotEquals("12 Park Road, Bengaluru", text(open(), R.id.home_TV));
    }
}

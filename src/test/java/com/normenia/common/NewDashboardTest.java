package com.normenia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.garladex.futuristicschools.R;
import com.normenia.ServerTestCase;
import com.normenia.staff.staff_new.StaffHomeFrag;
import com.normenia.student.students_new.fragments.StudentHomeFrag;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewDashboardTest extends ServerTestCase {

    private NewDashboard start(String loginType) {
        login("loginType", loginType, "login_id", "101", "from_user_id", "201", "from_user_type_id", loginType);
        return Robolectric.buildActivity(NewDashboard.class).setup().get();
    }

    private Fragment home(NewDashboard activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_second);
    }

    private int visibility(NewDashboard activity, int tab) {
        return activity.findViewById(tab).getVisibility();
    }

    @Test
    public void studentGetsStudentHomeAndAllTabs() {
        NewDashboard activity = start("4");
        assertTrue(home(activity) instanceof StudentHomeFrag);
        assertEquals(View.VISIBLE, visibility(activity, R.id.tab_smart_class));
        assertEquals(View.VISIBLE, visibility(activity, R.id.tab_profile));
    }

    @Test
    public void staffGetsStaffHome() {
        NewDashboard activity = start("3");
        assertTrue(home(activity) instanceof StaffHomeFrag);
        assertEquals(View.VISIBLE, visibility(activity, R.id.tab_smart_class));
    }
}

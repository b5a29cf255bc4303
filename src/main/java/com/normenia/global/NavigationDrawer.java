/*
 * Moves the activity's content view inside a DrawerLayout inflated from nav_drawer, then fills the
 * drawer header with the stored name and photo and wires two entries that close the drawer and
 * start the Accounts or SecurityPassword screen. setUpNavigationDrawer must run after
 * setContentView and before openDrawer or closeDrawer, because it is the only place drawerLayout
 * is assigned. The open flag is set at once by the explicit open and close calls, and by the
 * drawer listener when a slide finishes, including a slide the user started by swiping.
 */
package com.normenia.global;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.garladex.futuristicschools.R;
import com.normenia.student.Accounts;
import com.normenia.student.SecurityPassword;

/**
 * Side drawer of the dashboard: the signed-in profile (name and photo) and the account screens.
 * It wraps the activity's content in a DrawerLayout.
 */
public class NavigationDrawer {
    private final Activity activity;
    private DrawerLayout drawerLayout;
    // The requested state, so back also closes a drawer that is still sliding open.
    private boolean open;

    public NavigationDrawer(Activity activity) {
        this.activity = activity;
    }

    /** Call after setContentView. The drawer starts closed, also after a re-creation. */
    public void setUpNavigationDrawer(Bundle savedInstanceState) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the view tree set by setContentView. It has to
        // be detached before it is added again, because a view that already has a parent cannot be
        // added to another one.
        View screen = content.getChildAt(0);
        drawerLayout = (DrawerLayout) LayoutInflater.from(activity).inflate(R.layout.nav_drawer, content, false);
        content.removeView(screen);
        // Index 0 makes it the drawer layout's main content, laid out behind the drawer panel.
        drawerLayout.addView(screen, 0, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(drawerLayout);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                open = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                open = false;
            }
        });

        ((TextView) drawerLayout.findViewById(R.id.tvDrawerName)).setText(MyFunctions.getSharedPrefs(activity, "name", "Student"));
        // An empty path leaves the layout's own image in place and starts no Glide request.
        String imagePath = MyFunctions.getSharedPrefs(activity, "imagePath", "");
        if (!imagePath.equals("")) {
            Glide.with(activity).load(imagePath).bitmapTransform(new GlideCircleTransform(activity))
                    .placeholder(R.drawable.stud_male_default).into((ImageView) drawerLayout.findViewById(R.id.ivDrawerPhoto));
        }
        drawerLayout.findViewById(R.id.tvDrawerAccounts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is closed before leaving, so it is shut when this screen is shown
                // again.
                closeDrawer();
                activity.startActivity(new Intent(activity, Accounts.class));
            }
        });
        drawerLayout.findViewById(R.id.tvDrawerSecurity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                activity.startActivity(new Intent(activity, SecurityPassword.class));
            }
        });
    }

    public boolean isDrawerOpen() {
        return open;
    }

    public void openDrawer() {
        open = true;
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeDrawer() {
        open = false;
        drawerLayout.closeDrawer(GravityCompat.START);
    }
}

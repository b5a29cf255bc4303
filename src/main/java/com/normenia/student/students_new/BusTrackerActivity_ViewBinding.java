/*
 * Looks up each view that BusTrackerActivity keeps as a field, inside a given root view, and
 * writes the found views into those fields; unbind later sets the same fields back to null. The
 * one-argument constructor uses the activity's window decor view as the root, so it must run after
 * the activity's content view is set or the required lookups fail. Each binding object serves one
 * target and can be unbound only once.
 */
package com.normenia.student.students_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class BusTrackerActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind knows which activity to clear; unbind sets it to null, and that null doubles
     * as the already-unbound flag.
     */
    private BusTrackerActivity target;

    public BusTrackerActivity_ViewBinding(BusTrackerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: Utils.findRequiredViewAsType throws if the id is missing from
     * source or the view is not of the given class, naming the quoted field in the message, so a
     * layout without, say, R.id.busDialog_LL fails here rather than later through a null field.
     */
    public BusTrackerActivity_ViewBinding(BusTrackerActivity target, View source) {
        this.target = target;

        target.busName = Utils.findRequiredViewAsType(source, R.id.busName, "field 'busName'", TextView.class);
        target.backIMG = Utils.findRequiredViewAsType(source, R.id.back_IMG, "field 'backIMG'", ImageView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
        target.subheader = Utils.findRequiredViewAsType(source, R.id.subheader, "field 'subheader'", TextView.class);
        target.busLabel = Utils.findRequiredViewAsType(source, R.id.busNameLabel, "field 'busLabel'", TextView.class);
        target.busDialogLL = Utils.findRequiredViewAsType(source, R.id.busDialog_LL, "field 'busDialogLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so a second call sees null and
        // throws IllegalStateException instead of silently doing nothing.
        BusTrackerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.busName = null;
        target.backIMG = null;
        target.tvToolbarTitle = null;
        target.toolbar = null;
        target.collapsingToolbar = null;
        target.appbar = null;
        target.recyclerView = null;
        target.loading = null;
        target.mainContent = null;
        target.tvEmpty = null;
        target.header = null;
        target.subheader = null;
        target.busLabel = null;
        target.busDialogLL = null;
    }
}

/*
 * Connects each view field of ManagementFeesActivity to a widget found by resource id, and later
 * releases those references. A binding is created either from the activity, using its window's
 * decor view as the search root, or from a caller-supplied root view. Each lookup must find a
 * widget of the declared class, including the Material app bar and collapsing toolbar types.
 * unbind may be called once; it nulls every bound field and drops the binding's own reference to
 * the activity.
 */
package com.normenia.management.managment_new;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class ManagementFeesActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Its null state is what makes a second unbind call
     * fail.
     */
    private ManagementFeesActivity target;

    /**
     * Uses the decor view as the search root, so this constructor only works after the activity's
     * layout has been set; before that, the first required lookup throws.
     */
    public ManagementFeesActivity_ViewBinding(ManagementFeesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a widget of another class makes Butter Knife throw
     * an IllegalStateException that names the quoted field. On success all nineteen fields are
     * non-null.
     */
    public ManagementFeesActivity_ViewBinding(ManagementFeesActivity target, View source) {
        this.target = target;

        // Assignments happen one by one in this order. A failure partway through leaves the
        // earlier fields assigned on the activity with no binding returned to clear them.
        target.headBusNoTV = Utils.findRequiredViewAsType(source, R.id.head_busNo_TV, "field 'headBusNoTV'", TextView.class);
        target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
        target.backIMG = Utils.findRequiredViewAsType(source, R.id.back_IMG, "field 'backIMG'", ImageView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.aDayCollectionTV = Utils.findRequiredViewAsType(source, R.id.aDayCollection_TV, "field 'aDayCollectionTV'", TextView.class);
        target.studentsTV = Utils.findRequiredViewAsType(source, R.id.students_TV, "field 'studentsTV'", TextView.class);
        target.studentsFessStatusTV = Utils.findRequiredViewAsType(source, R.id.studentsFessStatus_TV, "field 'studentsFessStatusTV'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        target.todaysCollectionFL = Utils.findRequiredViewAsType(source, R.id.todaysCollection_FL, "field 'todaysCollectionFL'", FrameLayout.class);
        target.feeStatusFL = Utils.findRequiredViewAsType(source, R.id.feeStatus_FL, "field 'feeStatusFL'", FrameLayout.class);
        target.tvDatepick = Utils.findRequiredViewAsType(source, R.id.tv_datepick, "field 'tvDatepick'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.ScheduleTv = Utils.findRequiredViewAsType(source, R.id.ScheduleTv, "field 'ScheduleTv'", TextView.class);
        target.TermWiseTv = Utils.findRequiredViewAsType(source, R.id.TermWiseTv, "field 'TermWiseTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Keeps a local reference so the activity's fields can still be cleared after the
        // binding's own field is nulled.
        ManagementFeesActivity target = this.target;
        // A repeated unbind call fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the nineteen fields assigned in the constructor, so the activity holds no
        // view references after unbinding. Any field added there must also be cleared here.
        target.headBusNoTV = null;
        target.imageView3 = null;
        target.backIMG = null;
        target.tvToolbarTitle = null;
        target.toolbar = null;
        target.collapsingToolbar = null;
        target.appbar = null;
        target.aDayCollectionTV = null;
        target.studentsTV = null;
        target.studentsFessStatusTV = null;
        target.recyclerView = null;
        target.mainContent = null;
        target.todaysCollectionFL = null;
        target.feeStatusFL = null;
        target.tvDatepick = null;
        target.loading = null;
        target.tvEmpty = null;
        target.ScheduleTv = null;
        target.TermWiseTv = null;
    }
}

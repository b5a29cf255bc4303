/*
 * Resolves each view field of ContactUs from a root view and assigns it, then clears the same
 * fields on unbind. The constructor taking only the activity roots its lookups at the window decor
 * view, which holds the content set by setContentView, so binding must come after that call. The
 * target reference is the only state, and one binding instance can clear its target just once.
 */
package com.normenia.student.students_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ContactUs_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it and uses that null to reject a second call.
     */
    private ContactUs target;

    public ContactUs_ViewBinding(ContactUs target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in a fixed order and each is required, so the first id missing from source, or
     * bound to a view of another class, throws with the quoted field name in the message, and the
     * fields after it stay unassigned.
     */
    public ContactUs_ViewBinding(ContactUs target, View source) {
        this.target = target;

        target.backIMG = Utils.findRequiredViewAsType(source, R.id.back_IMG, "field 'backIMG'", ImageView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.homeContactIMG = Utils.findRequiredViewAsType(source, R.id.homeContact_IMG, "field 'homeContactIMG'", ImageView.class);
        target.textContactIMG = Utils.findRequiredViewAsType(source, R.id.textContact_IMG, "field 'textContactIMG'", ImageView.class);
        target.visitTV = Utils.findRequiredViewAsType(source, R.id.visit_TV, "field 'visitTV'", TextView.class);
        target.homeTV = Utils.findRequiredViewAsType(source, R.id.home_TV, "field 'homeTV'", TextView.class);
        target.phoneContactIMG = Utils.findRequiredViewAsType(source, R.id.phoneContact_IMG, "field 'phoneContactIMG'", ImageView.class);
        target.phonetextContactIMG = Utils.findRequiredViewAsType(source, R.id.phonetextContact_IMG, "field 'phonetextContactIMG'", ImageView.class);
        target.callTV = Utils.findRequiredViewAsType(source, R.id.call_TV, "field 'callTV'", TextView.class);
        target.phoneNoTV = Utils.findRequiredViewAsType(source, R.id.phoneNo_TV, "field 'phoneNoTV'", TextView.class);
        target.mailContactIMG = Utils.findRequiredViewAsType(source, R.id.mailContact_IMG, "field 'mailContactIMG'", ImageView.class);
        target.mailtextContactIMG = Utils.findRequiredViewAsType(source, R.id.mailtextContact_IMG, "field 'mailtextContactIMG'", ImageView.class);
        target.mailusTV = Utils.findRequiredViewAsType(source, R.id.mailus_TV, "field 'mailusTV'", TextView.class);
        target.mailIdTV = Utils.findRequiredViewAsType(source, R.id.mailId_TV, "field 'mailIdTV'", TextView.class);
        target.webContactIMG = Utils.findRequiredViewAsType(source, R.id.webContact_IMG, "field 'webContactIMG'", ImageView.class);
        target.webtextContactIMG = Utils.findRequiredViewAsType(source, R.id.webtextContact_IMG, "field 'webtextContactIMG'", ImageView.class);
        target.webTV = Utils.findRequiredViewAsType(source, R.id.web_TV, "field 'webTV'", TextView.class);
        target.websiteTV = Utils.findRequiredViewAsType(source, R.id.website_TV, "field 'websiteTV'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        // mapRL is bound like the rest; ContactUs attaches its click handler only later, once
        // school details arrive.
        target.mapRL = Utils.findRequiredViewAsType(source, R.id.map_RL, "field 'mapRL'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes unbind single-use: a repeat
        // call finds null and throws IllegalStateException.
        ContactUs target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field drops the activity's references to its views, so these fields
        // no longer reach the old view tree after unbind.
        target.backIMG = null;
        target.tvToolbarTitle = null;
        target.toolbar = null;
        target.collapsingToolbar = null;
        target.appbar = null;
        target.homeContactIMG = null;
        target.textContactIMG = null;
        target.visitTV = null;
        target.homeTV = null;
        target.phoneContactIMG = null;
        target.phonetextContactIMG = null;
        target.callTV = null;
        target.phoneNoTV = null;
        target.mailContactIMG = null;
        target.mailtextContactIMG = null;
        target.mailusTV = null;
        target.mailIdTV = null;
        target.webContactIMG = null;
        target.webtextContactIMG = null;
        target.webTV = null;
        target.websiteTV = null;
        target.tvVersion = null;
        target.mainContent = null;
        target.loading = null;
        target.mapRL = null;
    }
}

/*
 * Binds the dashboard header holder's view fields to views found by id inside the inflated header
 * layout, and releases them again. The constructor looks up each required view under the given
 * source view, casts it to the field's type and stores it on the holder. unbind then nulls every
 * one of those fields, after which the binding can't be used again.
 */
package com.normenia.student.students_new.students_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.garladex.futuristicschools.R;
import com.wajahatkarim3.easyflipview.EasyFlipView;

public class StudDashboardAdapter$VHHeader_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and kept until unbind; once unbind runs it is null, and that null is
     * how a second unbind call is detected.
     */
    private StudDashboardAdapter.VHHeader target;

    public StudDashboardAdapter$VHHeader_ViewBinding(StudDashboardAdapter.VHHeader target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view isn't of
        // the given class; the quoted text names the field in that error.
        target.mDemoSlider = Utils.findRequiredViewAsType(source, R.id.mDemoSlider, "field 'mDemoSlider'", SliderLayout.class);
        target.ivStuImage = Utils.findRequiredViewAsType(source, R.id.ivStuImage, "field 'ivStuImage'", ImageView.class);
        target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tvCurrentDate, "field 'tvCurrentDate'", TextView.class);
        target.ivRefreshImage = Utils.findRequiredViewAsType(source, R.id.ivRefreshImage, "field 'ivRefreshImage'", ImageView.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
        target.tvStudentClass = Utils.findRequiredViewAsType(source, R.id.tvStudentClass, "field 'tvStudentClass'", TextView.class);
        target.llStudentLayout = Utils.findRequiredViewAsType(source, R.id.llStudentLayout, "field 'llStudentLayout'", LinearLayout.class);
        target.flipView = Utils.findRequiredViewAsType(source, R.id.flipView, "field 'flipView'", EasyFlipView.class);
        target.llBackFlip = Utils.findRequiredViewAsType(source, R.id.llBackFlip, "field 'llBackFlip'", LinearLayout.class);
        target.llFrontFlip = Utils.findRequiredViewAsType(source, R.id.llFrontFlip, "field 'llFrontFlip'", LinearLayout.class);
        // The layout id is home_back while the field is homeBack, so the error text names the
        // field and not the id.
        target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", RelativeLayout.class);
        target.llBackCountLayout = Utils.findRequiredViewAsType(source, R.id.llBackCountLayout, "field 'llBackCountLayout'", LinearLayout.class);
        target.tvCenter1 = Utils.findRequiredViewAsType(source, R.id.tvCenter1, "field 'tvCenter1'", TextView.class);
        target.llMainCard = Utils.findRequiredViewAsType(source, R.id.llMainCard, "field 'llMainCard'", LinearLayout.class);
        target.tvCenter2 = Utils.findRequiredViewAsType(source, R.id.tvCenter2, "field 'tvCenter2'", TextView.class);
        target.tvCenter3 = Utils.findRequiredViewAsType(source, R.id.tvCenter3, "field 'tvCenter3'", TextView.class);
        target.tvTopLeft1 = Utils.findRequiredViewAsType(source, R.id.tvTopLeft1, "field 'tvTopLeft1'", TextView.class);
        target.tvTopLeft2 = Utils.findRequiredViewAsType(source, R.id.tvTopLeft2, "field 'tvTopLeft2'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first so the holder's fields can still be cleared after this.target
        // has been set to null.
        StudDashboardAdapter.VHHeader target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the holder's references are dropped; the views themselves are left as they are.
        target.mDemoSlider = null;
        target.ivStuImage = null;
        target.tvCurrentDate = null;
        target.ivRefreshImage = null;
        target.tvStudentName = null;
        target.tvStudentClass = null;
        target.llStudentLayout = null;
        target.flipView = null;
        target.llBackFlip = null;
        target.llFrontFlip = null;
        target.homeBack = null;
        target.llBackCountLayout = null;
        target.tvCenter1 = null;
        target.llMainCard = null;
        target.tvCenter2 = null;
        target.tvCenter3 = null;
        target.tvTopLeft1 = null;
        target.tvTopLeft2 = null;
    }
}

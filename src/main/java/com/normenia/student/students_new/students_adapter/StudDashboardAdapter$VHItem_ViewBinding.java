/*
 * Assigns each view of the dashboard item layout to its VHItem field, looking each one up by id
 * and type. It keeps the holder so that unbind can clear the same fields in the same set. Binding
 * happens once in the constructor, and unbind may run only once afterwards.
 */
package com.normenia.student.students_new.students_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;
import com.wajahatkarim3.easyflipview.EasyFlipView;

/**
 * Copies each annotated view of the item layout into its VHItem field.
 */
public class StudDashboardAdapter$VHItem_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as released.
     */
    private StudDashboardAdapter.VHItem target;

    public StudDashboardAdapter$VHItem_ViewBinding(StudDashboardAdapter.VHItem target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when its id is missing from source or
        // has the wrong view type, so a layout change breaks here at bind time.
        target.tvModuleName = Utils.findRequiredViewAsType(source, R.id.tvModuleName, "field 'tvModuleName'", TextView.class);
        target.ivModuleImage = Utils.findRequiredViewAsType(source, R.id.ivModuleImage, "field 'ivModuleImage'", ImageView.class);
        target.flipView = Utils.findRequiredViewAsType(source, R.id.flipView, "field 'flipView'", EasyFlipView.class);
        target.llBackFlip = Utils.findRequiredViewAsType(source, R.id.llBackFlip, "field 'llBackFlip'", LinearLayout.class);
        target.llFrontFlip = Utils.findRequiredViewAsType(source, R.id.llFrontFlip, "field 'llFrontFlip'", LinearLayout.class);
        target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", RelativeLayout.class);
        target.ivBackImage = Utils.findRequiredViewAsType(source, R.id.ivBackImage, "field 'ivBackImage'", ImageView.class);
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
        StudDashboardAdapter.VHItem target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer refers to the holder.
        this.target = null;

        // Drops every view reference so the holder no longer keeps them.
        target.tvModuleName = null;
        target.ivModuleImage = null;
        target.flipView = null;
        target.llBackFlip = null;
        target.llFrontFlip = null;
        target.homeBack = null;
        target.ivBackImage = null;
        target.llBackCountLayout = null;
        target.tvCenter1 = null;
        target.llMainCard = null;
        target.tvCenter2 = null;
        target.tvCenter3 = null;
        target.tvTopLeft1 = null;
        target.tvTopLeft2 = null;
    }
}

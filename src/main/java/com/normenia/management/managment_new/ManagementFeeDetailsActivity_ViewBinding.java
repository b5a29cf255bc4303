/*
 * Connects each view field of ManagementFeeDetailsActivity to a widget found by resource id, and
 * later releases those references. A binding is built either from the activity, searching its
 * window's decor view, or from an explicit root view. Every lookup must find a widget of the
 * declared class. unbind may run only once; afterwards the activity's view fields are null and the
 * binding no longer refers to the activity.
 */
package com.normenia.management.managment_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;

public class ManagementFeeDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were filled in. unbind sets it to null, and that is how a
     * repeated unbind call is detected.
     */
    private ManagementFeeDetailsActivity target;

    /**
     * Searches the whole window decor view, so the activity's content view must already be set.
     * Otherwise the required lookups in the other constructor find nothing and construction fails.
     */
    public ManagementFeeDetailsActivity_ViewBinding(ManagementFeeDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required. If the id is absent under source, or the widget is not of the given
     * class, Butter Knife throws an IllegalStateException whose message includes the quoted field
     * description. A successful construction therefore leaves none of these fields null.
     */
    public ManagementFeeDetailsActivity_ViewBinding(ManagementFeeDetailsActivity target, View source) {
        this.target = target;

        // Lookups run in this order and stop at the first failure. Fields assigned before the
        // failing one stay set on the activity, even though no binding object is returned.
        target.backIMG = Utils.findRequiredViewAsType(source, R.id.back_IMG, "field 'backIMG'", ImageView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.monthNameTv = Utils.findRequiredViewAsType(source, R.id.monthName_tv, "field 'monthNameTv'", TextView.class);
        target.moneyrecivableTv = Utils.findRequiredViewAsType(source, R.id.moneyrecivable_tv, "field 'moneyrecivableTv'", TextView.class);
        target.totalCollectedTv = Utils.findRequiredViewAsType(source, R.id.total_collected_tv, "field 'totalCollectedTv'", TextView.class);
        target.percentageCollectedTv = Utils.findRequiredViewAsType(source, R.id.percentageCollected_tv, "field 'percentageCollectedTv'", TextView.class);
        target.fineCollectedTv = Utils.findRequiredViewAsType(source, R.id.fine_collected_tv, "field 'fineCollectedTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
        target.feesDetailsLL = Utils.findRequiredViewAsType(source, R.id.feesDetails_LL, "field 'feesDetailsLL'", LinearLayout.class);
        target.loaderDialogLL = Utils.findRequiredViewAsType(source, R.id.loaderDialog_LL, "field 'loaderDialogLL'", LinearLayout.class);
        target.spinner_counter = Utils.findRequiredViewAsType(source, R.id.spinner_counter, "field 'spinner_counter'", Spinner.class);
        target.txt_total_concession = Utils.findRequiredViewAsType(source, R.id.txt_total_concession, "field 'txt_total_concession'", TextView.class);
        target.txt_tot_insta_waiver = Utils.findRequiredViewAsType(source, R.id.txt_tot_insta_waiver, "field 'txt_tot_insta_waiver'", TextView.class);
        target.txt_tot_insta_charge = Utils.findRequiredViewAsType(source, R.id.txt_tot_insta_charge, "field 'txt_tot_insta_charge'", TextView.class);
        target.TotalStudents_Tv = Utils.findRequiredViewAsType(source, R.id.TotalStudents_Tv, "field 'TotalStudents_Tv'", TextView.class);
        target.TotalCollectedStudents_Tv = Utils.findRequiredViewAsType(source, R.id.TotalCollectedStudents_Tv, "field 'TotalCollectedStudents_Tv'", TextView.class);
        target.Tvtotal_assessed = Utils.findRequiredViewAsType(source, R.id.Tvtotal_assessed, "field 'Tvtotal_assessed'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local variable so the field can be cleared first while the
        // views are still reachable for nulling below.
        ManagementFeeDetailsActivity target = this.target;
        // Reached on a second unbind call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same twenty fields the constructor assigned, so the activity keeps no
        // references to the bound views. A field added to the constructor needs a matching line
        // here.
        target.backIMG = null;
        target.tvToolbarTitle = null;
        target.toolbar = null;
        target.monthNameTv = null;
        target.moneyrecivableTv = null;
        target.totalCollectedTv = null;
        target.percentageCollectedTv = null;
        target.fineCollectedTv = null;
        target.recyclerView = null;
        target.loading = null;
        target.loader = null;
        target.feesDetailsLL = null;
        target.loaderDialogLL = null;
        target.spinner_counter = null;
        target.txt_total_concession = null;
        target.txt_tot_insta_waiver = null;
        target.txt_tot_insta_charge = null;
        target.TotalStudents_Tv = null;
        target.TotalCollectedStudents_Tv = null;
        target.Tvtotal_assessed = null;
    }
}

/*
 * Connects each annotated view field of the fee activity to its view in the layout, and clears
 * those references on unbind. Construction looks up every view by id and type. unbind nulls each
 * view field and detaches from the activity, so a binding can be unbound only once.
 */
package com.normenia.management.managment_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;

public class ManagementClassWiseFeeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ManagementClassWiseFeeActivity target;

  /**
   * Uses the window's decor view as the root, so the search covers everything set by
   * setContentView, which must already have been called.
   */
  public ManagementClassWiseFeeActivity_ViewBinding(ManagementClassWiseFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is absent from the source hierarchy or its view is not of
   * the stated class, ButterKnife throws an IllegalStateException that names the field from the
   * description string, and no later field is bound.
   */
  public ManagementClassWiseFeeActivity_ViewBinding(ManagementClassWiseFeeActivity target,
      View source) {
    this.target = target;

    target.Tvtotal_assessed = Utils.findRequiredViewAsType(source, R.id.Tvtotal_assessed, "field 'Tvtotal_assessed'", TextView.class);
    target.backIMG = Utils.findRequiredViewAsType(source, R.id.back_IMG, "field 'backIMG'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // This id comes from the barcode library's R class, not the app's, so the layout must declare
    // the toolbar with that resource id.
    target.toolbar = Utils.findRequiredViewAsType(source, info.androidhive.barcode.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.greenboard = Utils.findRequiredViewAsType(source, R.id.greenboard, "field 'greenboard'", ImageView.class);
    target.classSectionTv = Utils.findRequiredViewAsType(source, R.id.classSection_tv, "field 'classSectionTv'", TextView.class);
    target.graphTv = Utils.findRequiredViewAsType(source, R.id.graph_tv, "field 'graphTv'", TextView.class);
    target.graphLL = Utils.findRequiredViewAsType(source, R.id.graph_LL, "field 'graphLL'", LinearLayout.class);
    target.moneyrecivableTv = Utils.findRequiredViewAsType(source, R.id.moneyrecivable_tv, "field 'moneyrecivableTv'", TextView.class);
    target.totalCollectedTv = Utils.findRequiredViewAsType(source, R.id.total_collected_tv, "field 'totalCollectedTv'", TextView.class);
    target.percentageCollectedTv = Utils.findRequiredViewAsType(source, R.id.percentageCollected_tv, "field 'percentageCollectedTv'", TextView.class);
    target.fineCollectedTv = Utils.findRequiredViewAsType(source, R.id.fine_collected_tv, "field 'fineCollectedTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    target.txt_total_concession = Utils.findRequiredViewAsType(source, R.id.txt_total_concession, "field 'txt_total_concession'", TextView.class);
    target.txt_tot_insta_waiver = Utils.findRequiredViewAsType(source, R.id.txt_tot_insta_waiver, "field 'txt_tot_insta_waiver'", TextView.class);
    target.txt_tot_insta_charge = Utils.findRequiredViewAsType(source, R.id.txt_tot_insta_charge, "field 'txt_tot_insta_charge'", TextView.class);
    target.TotalStudents_Tv = Utils.findRequiredViewAsType(source, R.id.TotalStudents_Tv, "field 'TotalStudents_Tv'", TextView.class);
    target.TotalCollectedStudents_Tv = Utils.findRequiredViewAsType(source, R.id.TotalCollectedStudents_Tv, "field 'TotalCollectedStudents_Tv'", TextView.class);
  }

  /**
   * Drops all view references so the activity no longer holds its views after teardown.
   */
  @Override
  public void unbind() {
    ManagementClassWiseFeeActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any repeated call.
    this.target = null;

    // These are the same 19 fields bound in the constructor; adding a bound field needs a matching
    // line in both places.
    target.Tvtotal_assessed = null;
    target.backIMG = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.greenboard = null;
    target.classSectionTv = null;
    target.graphTv = null;
    target.graphLL = null;
    target.moneyrecivableTv = null;
    target.totalCollectedTv = null;
    target.percentageCollectedTv = null;
    target.fineCollectedTv = null;
    target.recyclerView = null;
    target.loader = null;
    target.txt_total_concession = null;
    target.txt_tot_insta_waiver = null;
    target.txt_tot_insta_charge = null;
    target.TotalStudents_Tv = null;
    target.TotalCollectedStudents_Tv = null;
  }
}

/*
 * Connects a FeesDetailsActivity instance to the views of its layout and later releases them. The
 * constructor looks up each view by resource id under a root view and assigns it directly to the
 * matching field of the activity. unbind sets every one of those fields back to null. A binding
 * object serves a single target: once unbind has run, the target reference is gone and a second
 * unbind fails. All lookups happen once, at construction, so the layout must already be in place
 * when the binding is created.
 */
package com.normenia.student.students_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;

public class FeesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private FeesDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is searched across the whole
   * window content. The activity must already have set its content view, or the required lookups
   * fail.
   */
  public FeesDetailsActivity_ViewBinding(FeesDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException if the id is not found under source or
   * the view is of a different class. The message names the field from the quoted description, so
   * one missing or mistyped view aborts the whole binding.
   */
  public FeesDetailsActivity_ViewBinding(FeesDetailsActivity target, View source) {
    this.target = target;

    target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.detailsLayout, "field 'detailsLayout'", LinearLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvFeesName = Utils.findRequiredViewAsType(source, R.id.tvFeesName, "field 'tvFeesName'", TextView.class);
    target.tvStatusLable = Utils.findRequiredViewAsType(source, R.id.tvStatusLable, "field 'tvStatusLable'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    // vLine is looked up without a class check, so any view type under that id is accepted and the
    // field receives a plain View.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.ivFromCal = Utils.findRequiredViewAsType(source, R.id.ivFromCal, "field 'ivFromCal'", ImageView.class);
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
    target.rlFromCal = Utils.findRequiredViewAsType(source, R.id.rlFromCal, "field 'rlFromCal'", RelativeLayout.class);
    target.ivFromArrow = Utils.findRequiredViewAsType(source, R.id.ivFromArrow, "field 'ivFromArrow'", ImageView.class);
    target.llArrow = Utils.findRequiredViewAsType(source, R.id.llArrow, "field 'llArrow'", LinearLayout.class);
    target.ivToCal = Utils.findRequiredViewAsType(source, R.id.ivToCal, "field 'ivToCal'", ImageView.class);
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tvToDate, "field 'tvToDate'", TextView.class);
    target.rlToCal = Utils.findRequiredViewAsType(source, R.id.rlToCal, "field 'rlToCal'", RelativeLayout.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    target.llCal = Utils.findRequiredViewAsType(source, R.id.llCal, "field 'llCal'", LinearLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.feesDetailRV = Utils.findRequiredViewAsType(source, R.id.feesDetail_RV, "field 'feesDetailRV'", RecyclerView.class);
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rlTotal, "field 'rlTotal'", RelativeLayout.class);
    target.scrollVw = Utils.findRequiredViewAsType(source, R.id.scroll_vw, "field 'scrollVw'", ScrollView.class);
    target.componentsTotalTv = Utils.findRequiredViewAsType(source, R.id.componentsTotal_tv, "field 'componentsTotalTv'", TextView.class);
    target.fineTv = Utils.findRequiredViewAsType(source, R.id.fine_tv, "field 'fineTv'", TextView.class);
    target.txt_total_insta_charge = Utils.findRequiredViewAsType(source, R.id.txt_total_insta_charge, "field 'txt_total_insta_charge'", TextView.class);
    target.lessTv = Utils.findRequiredViewAsType(source, R.id.less_tv, "field 'lessTv'", TextView.class);
    target.finalPayTv = Utils.findRequiredViewAsType(source, R.id.finalPay_tv, "field 'finalPayTv'", TextView.class);
    target.paymentRV = Utils.findRequiredViewAsType(source, R.id.payment_RV, "field 'paymentRV'", RecyclerView.class);
    target.pendingAmountTv = Utils.findRequiredViewAsType(source, R.id.pendingAmount_tv, "field 'pendingAmountTv'", TextView.class);
    target.waiverTv = Utils.findRequiredViewAsType(source, R.id.waiver_tv, "field 'waiverTv'", TextView.class);
    target.Policy_LL = Utils.findRequiredViewAsType(source, R.id.Policy_LL, "field 'Policy_LL'", LinearLayout.class);
    target.tv_terms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tv_terms'", TextView.class);
    // The field is tv_privac while the id looked up is tv_privacy. The quoted description uses the
    // field name, so an error for this lookup reports tv_privac.
    target.tv_privac = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privac'", TextView.class);
  }

  /**
   * Clears every field set by the constructor, so the activity keeps no references to its views
   * after this call.
   */
  @Override
  public void unbind() {
    FeesDetailsActivity target = this.target;
    // A second call, or any call after the target was already cleared, throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this object can never act on this target
    // again; only the local copy is used for the nulling below.
    this.target = null;

    target.detailsLayout = null;
    target.tvPay = null;
    target.loading = null;
    target.toolbar = null;
    target.tvFeesName = null;
    target.tvStatusLable = null;
    target.tvStatus = null;
    target.tvAmount = null;
    target.vLine = null;
    target.ivFromCal = null;
    target.tvFromDate = null;
    target.rlFromCal = null;
    target.ivFromArrow = null;
    target.llArrow = null;
    target.ivToCal = null;
    target.tvToDate = null;
    target.rlToCal = null;
    target.llStatus = null;
    target.llCal = null;
    target.rlHeader = null;
    target.feesDetailRV = null;
    target.rlTotal = null;
    target.scrollVw = null;
    target.componentsTotalTv = null;
    target.fineTv = null;
    target.txt_total_insta_charge = null;
    target.lessTv = null;
    target.finalPayTv = null;
    target.paymentRV = null;
    target.pendingAmountTv = null;
    target.waiverTv = null;
    target.Policy_LL = null;
    target.tv_terms = null;
    target.tv_privac = null;
  }
}

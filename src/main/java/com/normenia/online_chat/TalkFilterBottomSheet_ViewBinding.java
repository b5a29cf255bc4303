/*
 * Looks up the bottom sheet's views by id, stores them in its fields and routes taps on both tab
 * views to its clicks method; unbind reverses all of it. The looked-up views must exist with the
 * expected types, otherwise the lookup fails with the field name in the error message.
 */
package com.normenia.online_chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;

public class TalkFilterBottomSheet_ViewBinding implements Unbinder {
  private TalkFilterBottomSheet target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View txtStaffView;

  private View txtManagementView;

  @UiThread
  public TalkFilterBottomSheet_ViewBinding(final TalkFilterBottomSheet target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_staff, "field 'txt_staff' and method 'clicks'");
    target.txt_staff = Utils.castView(view, R.id.txt_staff, "field 'txt_staff'", TextView.class);
    txtStaffView = view;
    // The debouncing listener ignores a second tap arriving before the first has been handled, so
    // one tap triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_management, "field 'txt_management' and method 'clicks'");
    target.txt_management = Utils.castView(view, R.id.txt_management, "field 'txt_management'", TextView.class);
    txtManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.AdmissionNo_Edt = Utils.findRequiredViewAsType(source, R.id.AdmissionNo_Edt, "field 'AdmissionNo_Edt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkFilterBottomSheet target = this.target;
    // A second unbind fails fast because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners lets the fragment and its views be released independently
    // after the view is torn down.
    target.recyclerview = null;
    target.txt_staff = null;
    target.txt_management = null;
    target.loading = null;
    target.AdmissionNo_Edt = null;

    txtStaffView.setOnClickListener(null);
    txtStaffView = null;
    txtManagementView.setOnClickListener(null);
    txtManagementView = null;
  }
}

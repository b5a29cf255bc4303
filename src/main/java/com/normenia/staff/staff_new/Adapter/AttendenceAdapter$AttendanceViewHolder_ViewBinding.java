/*
 * Binds the three header labels of an attendance row holder to the TextViews with ids sn, fn and
 * an inside the row view, and throws if any of them is missing. unbind nulls those fields and the
 * held target. A second unbind call throws IllegalStateException because the target is already
 * cleared.
 */
package com.normenia.staff.staff_new.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;

public class AttendenceAdapter$AttendanceViewHolder_ViewBinding implements Unbinder {
  private AttendenceAdapter.AttendanceViewHolder target;

  public AttendenceAdapter$AttendanceViewHolder_ViewBinding(AttendenceAdapter.AttendanceViewHolder target,
      View source) {
    this.target = target;

    target.sn = Utils.findRequiredViewAsType(source, R.id.sn, "field 'sn'", TextView.class);
    target.fn = Utils.findRequiredViewAsType(source, R.id.fn, "field 'fn'", TextView.class);
    target.an = Utils.findRequiredViewAsType(source, R.id.an, "field 'an'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendenceAdapter.AttendanceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sn = null;
    target.fn = null;
    target.an = null;
  }
}

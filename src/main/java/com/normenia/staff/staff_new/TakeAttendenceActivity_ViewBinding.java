/*
 * Binds the attendance activity's view fields by id and releases them again, following the same
 * required-lookup pattern: construction fills every field from a root view, and unbind nulls them
 * exactly once. The single-argument constructor roots the search at the window's decor view, so
 * the activity's content must already be set. Any id missing from the layout, or any view of the
 * wrong class, makes construction throw rather than leave a field null.
 */
package com.normenia.staff.staff_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;

public class TakeAttendenceActivity_ViewBinding implements Unbinder {
  private TakeAttendenceActivity target;

  public TakeAttendenceActivity_ViewBinding(TakeAttendenceActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public TakeAttendenceActivity_ViewBinding(TakeAttendenceActivity target, View source) {
    this.target = target;

    // Each call casts the found view to the given class, so the layout's view type for every id
    // must match the field's declared type; a failure aborts binding at that line and leaves the
    // fields above it already set.
    target.recycle_take_attendance = Utils.findRequiredViewAsType(source, R.id.recycle_take_attendance, "field 'recycle_take_attendance'", RecyclerView.class);
    target.backIMG = Utils.findRequiredViewAsType(source, R.id.back_IMG, "field 'backIMG'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.calendarImg = Utils.findRequiredViewAsType(source, R.id.calendar_img, "field 'calendarImg'", ImageView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvAcademicYear = Utils.findRequiredViewAsType(source, R.id.tv_academic_year, "field 'tvAcademicYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    // spnMonth and spnMonthend are looked up as TextView, so in this layout these ids must resolve
    // to TextViews or their subclasses.
    target.spnMonth = Utils.findRequiredViewAsType(source, R.id.spn_month, "field 'spnMonth'", TextView.class);
    target.layCal = Utils.findRequiredViewAsType(source, R.id.lay_cal, "field 'layCal'", LinearLayout.class);
    target.btnClass = Utils.findRequiredViewAsType(source, R.id.btn_class, "field 'btnClass'", LinearLayout.class);
    // Here cv_top_layout must be a CardView, while the homework screen's binding treats the same
    // id as a RelativeLayout; each binding searches only its own activity's layout.
    target.cvTopLayout = Utils.findRequiredViewAsType(source, R.id.cv_top_layout, "field 'cvTopLayout'", CardView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.saveImg = Utils.findRequiredViewAsType(source, R.id.save_img, "field 'saveImg'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.spSubject = Utils.findRequiredViewAsType(source, R.id.spSubject, "field 'spSubject'", Spinner.class);
    target.spnMonthend = Utils.findRequiredViewAsType(source, R.id.spn_monthend, "field 'spnMonthend'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.textClass = Utils.findRequiredViewAsType(source, R.id.text_class, "field 'textClass'", TextView.class);
    target.textSection = Utils.findRequiredViewAsType(source, R.id.text_section, "field 'textSection'", TextView.class);
    // The field name differs from the id: the view with id swipe_container lands in swipeLayout.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.saveLL = Utils.findRequiredViewAsType(source, R.id.save_LL, "field 'saveLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TakeAttendenceActivity target = this.target;
    // A null target means unbind already ran; the state check stops the clearing from running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are all null, so callbacks that arrive later must
    // not dereference them.
    target.recycle_take_attendance = null;
    target.backIMG = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.calendarImg = null;
    target.tvYear = null;
    target.tvAcademicYear = null;
    target.tvMonth = null;
    target.spnMonth = null;
    target.layCal = null;
    target.btnClass = null;
    target.cvTopLayout = null;
    target.save = null;
    target.saveImg = null;
    target.loading = null;
    target.spSubject = null;
    target.spnMonthend = null;
    target.tvEmpty = null;
    target.textClass = null;
    target.textSection = null;
    target.swipeLayout = null;
    target.saveLL = null;
  }
}

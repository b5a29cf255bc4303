/*
 * Binds the views of ConsolidatedAttendanceActivity's layout to the activity's fields, wires two
 * click handlers, and undoes both in unbind. The constructor looks up each required view by id
 * inside a source view (the window's decor view by default) and assigns typed references to the
 * target. The subject row and back image also get listeners that call target.subject() and
 * target.back(). Those two views are kept in fields so that unbind can detach their listeners
 * after clearing the target's references, and unbind may run only once.
 */
package com.normenia.staff;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ConsolidatedAttendanceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, held so that unbind can clear its fields; it is set to null by the first
   * unbind, which marks the binding as spent.
   */
  private ConsolidatedAttendanceActivity target;

  /**
   * Kept apart from target.llSubject because unbind nulls that field before it removes the
   * listener from this same view.
   */
  private View llSubjectView;

  private View backImgView;

  /**
   * Looks views up in the whole window, so setContentView must already have run; otherwise each
   * required lookup fails with an exception naming the field.
   */
  public ConsolidatedAttendanceActivity_ViewBinding(ConsolidatedAttendanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsolidatedAttendanceActivity_ViewBinding(final ConsolidatedAttendanceActivity target,
      View source) {
    this.target = target;

    // Temporary holder for the untyped view of each id that both backs a field and receives a
    // click listener.
    View view;
    target.tvStd = Utils.findRequiredViewAsType(source, R.id.tvStd, "field 'tvStd'", TextView.class);
    target.spStandard = Utils.findRequiredViewAsType(source, R.id.spStandard, "field 'spStandard'", Spinner.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tvSection, "field 'tvSection'", TextView.class);
    target.spSection = Utils.findRequiredViewAsType(source, R.id.spSection, "field 'spSection'", Spinner.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.spSubject = Utils.findRequiredViewAsType(source, R.id.spSubject, "field 'spSubject'", Spinner.class);
    // Looked up untyped and then cast, so that one instance both fills the field and gets the
    // listener; the description names the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.ll_subject, "field 'llSubject' and method 'subject'");
    target.llSubject = Utils.castView(view, R.id.ll_subject, "field 'llSubject'", LinearLayout.class);
    llSubjectView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subject();
      }
    });
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.imbtDatePicker = Utils.findRequiredViewAsType(source, R.id.imbtDatePicker, "field 'imbtDatePicker'", ImageButton.class);
    target.imbtEndDatePicker = Utils.findRequiredViewAsType(source, R.id.imbtEndDatePicker, "field 'imbtEndDatePicker'", ImageButton.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.ivGo, "field 'ivGo'", Button.class);
    target.tvClassNameAttendance = Utils.findRequiredViewAsType(source, R.id.tvClassNameAttendance, "field 'tvClassNameAttendance'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.lvAbsenteesList = Utils.findRequiredViewAsType(source, R.id.lvAbsenteesList, "field 'lvAbsenteesList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back_IMG, "field 'back_IMG' and method 'back'");
    target.back_IMG = Utils.castView(view, R.id.back_IMG, "field 'back_IMG'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.btMarkAttendance = Utils.findRequiredViewAsType(source, R.id.btMarkAttendance, "field 'btMarkAttendance'", Button.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first means a second call sees null and throws
    // instead of clearing twice.
    ConsolidatedAttendanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStd = null;
    target.spStandard = null;
    target.tvSection = null;
    target.spSection = null;
    target.textView3 = null;
    target.spSubject = null;
    target.llSubject = null;
    target.tvStudentName = null;
    target.imbtDatePicker = null;
    target.imbtEndDatePicker = null;
    target.ivGo = null;
    target.tvClassNameAttendance = null;
    target.tvEmpty = null;
    target.lvAbsenteesList = null;
    target.back_IMG = null;
    target.btMarkAttendance = null;
    target.loading = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    llSubjectView.setOnClickListener(null);
    llSubjectView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}

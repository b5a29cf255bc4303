/*
 * Binds about forty views of AttendenceActivity's layout into the activity's fields and clears
 * them again in unbind. The constructor looks up every id inside a source view, the window's decor
 * view by default, and casts each view to the field's declared type. Every lookup is required, so
 * a layout missing any of these ids, or holding a view of another type at one of them, makes
 * construction fail. No listeners are attached here, so all click handling for these views has to
 * be set up by the activity itself. The binding is single use: unbind nulls the target and throws
 * if it is called again.
 */
package com.normenia.staff.staff_new;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AttendenceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, and the next unbind uses that null to detect a
   * repeat call.
   */
  private AttendenceActivity target;

  /**
   * Resolves against the whole window, so the activity's content view must be set before this
   * runs, or the first required lookup fails.
   */
  public AttendenceActivity_ViewBinding(AttendenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view only has to contain every id below; it need not be the window, so any inflated
   * root holding the full layout works.
   */
  public AttendenceActivity_ViewBinding(AttendenceActivity target, View source) {
    this.target = target;

    // Each line pairs a layout id with a field and casts the found view; the quoted description is
    // used only in the failure message when the id is absent.
    target.recycle_attendence = Utils.findRequiredViewAsType(source, R.id.recycle_attendence, "field 'recycle_attendence'", RecyclerView.class);
    target.lay_student = Utils.findRequiredViewAsType(source, R.id.lay_student, "field 'lay_student'", RelativeLayout.class);
    target.lay_abscents = Utils.findRequiredViewAsType(source, R.id.lay_abscents, "field 'lay_abscents'", RelativeLayout.class);
    target.img_attendence_inactive = Utils.findRequiredViewAsType(source, R.id.img_attendence_inactive, "field 'img_attendence_inactive'", ImageView.class);
    target.img_attendence_active = Utils.findRequiredViewAsType(source, R.id.img_attendence_active, "field 'img_attendence_active'", ImageView.class);
    target.img_leave_inactive = Utils.findRequiredViewAsType(source, R.id.img_leave_inactive, "field 'img_leave_inactive'", ImageView.class);
    target.img_leave_active = Utils.findRequiredViewAsType(source, R.id.img_leave_active, "field 'img_leave_active'", ImageView.class);
    // Both floating buttons are bound as plain references; their click behaviour is not wired
    // here.
    target.fab_attendence = Utils.findRequiredViewAsType(source, R.id.fab_attendence, "field 'fab_attendence'", FloatingActionButton.class);
    target.fab_attendence_edit = Utils.findRequiredViewAsType(source, R.id.fab_attendence_edit, "field 'fab_attendence_edit'", FloatingActionButton.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.btn_class = Utils.findRequiredViewAsType(source, R.id.btn_class, "field 'btn_class'", LinearLayout.class);
    target.btn_change_class = Utils.findRequiredViewAsType(source, R.id.btn_change_class, "field 'btn_change_class'", Button.class);
    target.img_chart = Utils.findRequiredViewAsType(source, R.id.img_chart, "field 'img_chart'", ImageView.class);
    // The field name differs from the id (fab_attendence_chart), so renaming either side means
    // updating this line by hand.
    target.fabAttendenceChart = Utils.findRequiredViewAsType(source, R.id.fab_attendence_chart, "field 'fabAttendenceChart'", FloatingActionButton.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.layHeadDetails = Utils.findRequiredViewAsType(source, R.id.lay_head_details, "field 'layHeadDetails'", LinearLayout.class);
    target.imgStatic = Utils.findRequiredViewAsType(source, R.id.img_static, "field 'imgStatic'", ImageView.class);
    // The back image is bound without a listener, unlike in the consolidated attendance binding,
    // so its click handling must come from the activity.
    target.backIMG = Utils.findRequiredViewAsType(source, R.id.back_IMG, "field 'backIMG'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.calendarImg = Utils.findRequiredViewAsType(source, R.id.calendar_img, "field 'calendarImg'", ImageView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvAcademicYear = Utils.findRequiredViewAsType(source, R.id.tv_academic_year, "field 'tvAcademicYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    // Bound as a TextView despite the spinner-like name, so the layout must hold a TextView or a
    // subclass at spn_month; a Spinner there would fail the type check.
    target.spnMonth = Utils.findRequiredViewAsType(source, R.id.spn_month, "field 'spnMonth'", TextView.class);
    target.cvTopLayout = Utils.findRequiredViewAsType(source, R.id.cv_top_layout, "field 'cvTopLayout'", CardView.class);
    target.layClassesNotAllocated = Utils.findRequiredViewAsType(source, R.id.lay_classes_not_allocated, "field 'layClassesNotAllocated'", LinearLayout.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    // spSubject is a real Spinner, unlike spnMonth and spnMonthend, which are TextViews.
    target.spSubject = Utils.findRequiredViewAsType(source, R.id.spSubject, "field 'spSubject'", Spinner.class);
    // The same TextView requirement applies here at spn_monthend.
    target.spnMonthend = Utils.findRequiredViewAsType(source, R.id.spn_monthend, "field 'spnMonthend'", TextView.class);
    target.headClass = Utils.findRequiredViewAsType(source, R.id.headClass, "field 'headClass'", TextView.class);
    target.headSection = Utils.findRequiredViewAsType(source, R.id.headSection, "field 'headSection'", TextView.class);
    target.studentsTotal = Utils.findRequiredViewAsType(source, R.id.studentsTotal, "field 'studentsTotal'", TextView.class);
    target.studentPercent = Utils.findRequiredViewAsType(source, R.id.studentPercent, "field 'studentPercent'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.textClass = Utils.findRequiredViewAsType(source, R.id.text_class, "field 'textClass'", TextView.class);
    target.textSection = Utils.findRequiredViewAsType(source, R.id.text_section, "field 'textSection'", TextView.class);
    // From here the ids mix naming styles (percent_LL, textEmpty, empty_LL), so each must match
    // the layout exactly as written.
    target.percentLL = Utils.findRequiredViewAsType(source, R.id.percent_LL, "field 'percentLL'", LinearLayout.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
    target.emptyLL = Utils.findRequiredViewAsType(source, R.id.empty_LL, "field 'emptyLL'", LinearLayout.class);
    target.headerTv = Utils.findRequiredViewAsType(source, R.id.header_tv, "field 'headerTv'", TextView.class);
    target.countsLL = Utils.findRequiredViewAsType(source, R.id.counts_LL, "field 'countsLL'", LinearLayout.class);
    target.dateLL = Utils.findRequiredViewAsType(source, R.id.date_LL, "field 'dateLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target first makes any second call throw rather than
    // null the fields twice.
    AttendenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field references are cleared; with no listeners bound here, there is nothing to detach
    // afterwards.
    target.recycle_attendence = null;
    target.lay_student = null;
    target.lay_abscents = null;
    target.img_attendence_inactive = null;
    target.img_attendence_active = null;
    target.img_leave_inactive = null;
    target.img_leave_active = null;
    target.fab_attendence = null;
    target.fab_attendence_edit = null;
    target.appbar = null;
    target.btn_class = null;
    target.btn_change_class = null;
    target.img_chart = null;
    target.fabAttendenceChart = null;
    target.imgHead = null;
    target.layHeadDetails = null;
    target.imgStatic = null;
    target.backIMG = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.calendarImg = null;
    target.tvYear = null;
    target.tvAcademicYear = null;
    target.tvMonth = null;
    target.spnMonth = null;
    target.cvTopLayout = null;
    target.layClassesNotAllocated = null;
    target.layBottom = null;
    target.loading = null;
    target.mainContent = null;
    target.spSubject = null;
    target.spnMonthend = null;
    target.headClass = null;
    target.headSection = null;
    target.studentsTotal = null;
    target.studentPercent = null;
    target.tvEmpty = null;
    target.textClass = null;
    target.textSection = null;
    target.percentLL = null;
    target.textEmpty = null;
    target.emptyLL = null;
    target.headerTv = null;
    target.countsLL = null;
    target.dateLL = null;
  }
}

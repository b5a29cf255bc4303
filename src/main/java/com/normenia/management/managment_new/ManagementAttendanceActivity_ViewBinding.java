/*
 * Binds views from the activity's inflated layout into fields of ManagementAttendanceActivity and
 * routes debounced clicks on the daily-attendance image to target.daily(). The constructor looks
 * up each required view by id and casts it to the field's type. unbind reverses this by nulling
 * every bound field and detaching the one click listener. The binding keeps the activity and one
 * view until unbind, and unbind may run only once.
 */
package com.normenia.management.managment_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;
import com.github.mikephil.charting.charts.PieChart;

public class ManagementAttendanceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private ManagementAttendanceActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the activity's fields have
   * been nulled.
   */
  private View dailyAttendanceView;

  /**
   * Uses the window's decor view as the search root, so every lookup covers the whole activity
   * layout; the content view must already be set or the required lookups fail.
   */
  public ManagementAttendanceActivity_ViewBinding(ManagementAttendanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent or the view has another type, and the quoted
   * text names the field in that error, so a layout change surfaces here at bind time rather than
   * later as a null field.
   */
  public ManagementAttendanceActivity_ViewBinding(ManagementAttendanceActivity target, View source) {
    this.target = target;

    View view;
    target.backIMG = Utils.findRequiredViewAsType(source, R.id.back_IMG, "field 'backIMG'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.calendarImg = Utils.findRequiredViewAsType(source, R.id.calendar_img, "field 'calendarImg'", ImageView.class);
    target.tvDatepick = Utils.findRequiredViewAsType(source, R.id.tv_datepick, "field 'tvDatepick'", TextView.class);
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.selectDate, "field 'selectDate'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvAcademicYear = Utils.findRequiredViewAsType(source, R.id.tv_academic_year, "field 'tvAcademicYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.spMonths = Utils.findRequiredViewAsType(source, R.id.spn_month, "field 'spMonths'", Spinner.class);
    target.cvTopLayout = Utils.findRequiredViewAsType(source, R.id.cv_top_layout, "field 'cvTopLayout'", CardView.class);
    target.tvPresentPercent = Utils.findRequiredViewAsType(source, R.id.tv_present_percent, "field 'tvPresentPercent'", TextView.class);
    target.tvPresentDays = Utils.findRequiredViewAsType(source, R.id.tv_present_days, "field 'tvPresentDays'", TextView.class);
    target.tvAbsentPercent = Utils.findRequiredViewAsType(source, R.id.tv_absent_percent, "field 'tvAbsentPercent'", TextView.class);
    target.tvAbsentDays = Utils.findRequiredViewAsType(source, R.id.tv_absent_days, "field 'tvAbsentDays'", TextView.class);
    target.tvHolidayPercent = Utils.findRequiredViewAsType(source, R.id.tv_holiday_percent, "field 'tvHolidayPercent'", TextView.class);
    target.tvHolidayDays = Utils.findRequiredViewAsType(source, R.id.tv_holiday_days, "field 'tvHolidayDays'", TextView.class);
    target.tvLeavePercent = Utils.findRequiredViewAsType(source, R.id.tv_leave_percent, "field 'tvLeavePercent'", TextView.class);
    target.tvLeaveDays = Utils.findRequiredViewAsType(source, R.id.tv_leave_days, "field 'tvLeaveDays'", TextView.class);
    target.reportDetailLL = Utils.findRequiredViewAsType(source, R.id.reportDetail_LL, "field 'reportDetailLL'", LinearLayout.class);
    target.chartAttendence = Utils.findRequiredViewAsType(source, R.id.chart_attendence, "field 'chartAttendence'", PieChart.class);
    target.tvTotalDays = Utils.findRequiredViewAsType(source, R.id.tv_total_days, "field 'tvTotalDays'", TextView.class);
    target.studentMoreBtn = Utils.findRequiredViewAsType(source, R.id.student_more_btn, "field 'studentMoreBtn'", TextView.class);
    target.attendanceBTN = Utils.findRequiredViewAsType(source, R.id.attendance_BTN, "field 'attendanceBTN'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.calendarViewIMG = Utils.findRequiredViewAsType(source, R.id.calendarView_IMG, "field 'calendarViewIMG'", ImageView.class);
    target.consolidatedReportIMG = Utils.findRequiredViewAsType(source, R.id.consolidatedReport_IMG, "field 'consolidatedReportIMG'", ImageView.class);
    target.studentsClassIMG = Utils.findRequiredViewAsType(source, R.id.studentsClass_IMG, "field 'studentsClassIMG'", ImageView.class);
    // This view is fetched once and cast separately because it both fills a field and gets the
    // click handler; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.dailyAttendance_IMG, "field 'dailyAttendanceIMG' and method 'daily'");
    target.dailyAttendanceIMG = Utils.castView(view, R.id.dailyAttendance_IMG, "field 'dailyAttendanceIMG'", ImageView.class);
    dailyAttendanceView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap calls daily() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the constructor parameter rather than this.target, so the call does not depend on
        // that field; unbind removes this listener so it cannot fire afterwards.
        target.daily();
      }
    });
    target.leaveApplicationIMG = Utils.findRequiredViewAsType(source, R.id.leaveApplication_IMG, "field 'leaveApplicationIMG'", ImageView.class);
    target.attendanceReportIMG = Utils.findRequiredViewAsType(source, R.id.attendanceReport_IMG, "field 'attendanceReportIMG'", ImageView.class);
    target.attendanceChartIMG = Utils.findRequiredViewAsType(source, R.id.attendanceChart_IMG, "field 'attendanceChartIMG'", ImageView.class);
    target.studentIMG = Utils.findRequiredViewAsType(source, R.id.student_IMG, "field 'studentIMG'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the statements below can still reach the
    // activity; a second call finds null and throws.
    ManagementAttendanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIMG = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.calendarImg = null;
    target.tvDatepick = null;
    target.selectDate = null;
    target.tvYear = null;
    target.tvAcademicYear = null;
    target.tvMonth = null;
    target.spMonths = null;
    target.cvTopLayout = null;
    target.tvPresentPercent = null;
    target.tvPresentDays = null;
    target.tvAbsentPercent = null;
    target.tvAbsentDays = null;
    target.tvHolidayPercent = null;
    target.tvHolidayDays = null;
    target.tvLeavePercent = null;
    target.tvLeaveDays = null;
    target.reportDetailLL = null;
    target.chartAttendence = null;
    target.tvTotalDays = null;
    target.studentMoreBtn = null;
    target.attendanceBTN = null;
    target.tvEmpty = null;
    target.loading = null;
    target.calendarViewIMG = null;
    target.consolidatedReportIMG = null;
    target.studentsClassIMG = null;
    target.dailyAttendanceIMG = null;
    target.leaveApplicationIMG = null;
    target.attendanceReportIMG = null;
    target.attendanceChartIMG = null;
    target.studentIMG = null;

    // Detaching the listener drops the anonymous class that holds the activity, so the view no
    // longer keeps it reachable.
    dailyAttendanceView.setOnClickListener(null);
    dailyAttendanceView = null;
  }
}

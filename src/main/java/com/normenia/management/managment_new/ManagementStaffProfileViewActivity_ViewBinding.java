/*
 * Connects the staff profile screen's fields to its layout and routes taps on the seven profile
 * rows to the screen's click method. The constructor finds each view in the given root and casts
 * it to the field's type. For the rows, it also keeps the view and attaches a debounced listener.
 * unbind may be called once: it nulls every field on the screen, then detaches each row listener
 * and drops the kept views.
 */
package com.normenia.management.managment_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;

public class ManagementStaffProfileViewActivity_ViewBinding implements Unbinder {
  private ManagementStaffProfileViewActivity target;

  /**
   * References to the seven clickable rows, kept only so unbind can remove their listeners; they
   * are set together in the constructor and cleared together in unbind.
   */
  private View personalLLView;
  private View performanceDetailsView;
  private View qualificationLLView;
  private View timeTableLLView;
  private View attendanceLLView;
  private View homeWorkLLView;
  private View lessonPlanLLView;

  /**
   * Uses the window's decor view as the search root, so the screen's content view must be set
   * before binding.
   */
  public ManagementStaffProfileViewActivity_ViewBinding(ManagementStaffProfileViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every row listener below captures it and forwards taps to its click
   * method.
   */
  public ManagementStaffProfileViewActivity_ViewBinding(final ManagementStaffProfileViewActivity target,
      View source) {
    this.target = target;

    View view;
    // The back arrow and the photo get no listener here; the screen attaches those itself with
    // lambdas in onCreate.
    target.ivNavImage = Utils.findRequiredViewAsType(source, R.id.ivNavImage, "field 'ivNavImage'", ImageView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rlTopBar, "field 'rlTopBar'", Toolbar.class);
    // Lookup and cast are separate steps so the uncast View can be stored and given a listener;
    // the description mentions the method so a missing id names both the field and click.
    view = Utils.findRequiredView(source, R.id.personal_LL, "field 'personal_LL' and method 'click'");
    target.personal_LL = Utils.castView(view, R.id.personal_LL, "field 'personal_LL'", LinearLayout.class);
    personalLLView = view;
    // DebouncingOnClickListener ignores a further tap that arrives before the main thread
    // re-enables clicks, so a quick double tap on a row starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped row, whose id selects the branch in click.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.performance_Details, "field 'performance_Details' and method 'click'");
    target.performance_Details = Utils.castView(view, R.id.performance_Details, "field 'performance_Details'", LinearLayout.class);
    performanceDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qualification_LL, "field 'qualification_LL' and method 'click'");
    target.qualification_LL = Utils.castView(view, R.id.qualification_LL, "field 'qualification_LL'", LinearLayout.class);
    qualificationLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TimeTable_LL, "field 'TimeTable_LL' and method 'click'");
    target.TimeTable_LL = Utils.castView(view, R.id.TimeTable_LL, "field 'TimeTable_LL'", LinearLayout.class);
    timeTableLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attendance_LL, "field 'attendance_LL' and method 'click'");
    target.attendance_LL = Utils.castView(view, R.id.attendance_LL, "field 'attendance_LL'", LinearLayout.class);
    attendanceLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeWorkAssigned_LL, "field 'homeWorkAssigned_LL' and method 'click'");
    target.homeWorkAssigned_LL = Utils.castView(view, R.id.homeWorkAssigned_LL, "field 'homeWorkAssigned_LL'", LinearLayout.class);
    homeWorkLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LessonPlan_LL, "field 'LessonPlan_LL' and method 'click'");
    target.LessonPlan_LL = Utils.castView(view, R.id.LessonPlan_LL, "field 'LessonPlan_LL'", LinearLayout.class);
    lessonPlanLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.class_sec = Utils.findRequiredViewAsType(source, R.id.class_sec, "field 'class_sec'", TextView.class);
    target.phoneHeader_tv = Utils.findRequiredViewAsType(source, R.id.phoneHeader_tv, "field 'phoneHeader_tv'", TextView.class);
    target.teacherHeaderName_tv = Utils.findRequiredViewAsType(source, R.id.teacherHeaderName_tv, "field 'teacherHeaderName_tv'", TextView.class);
    target.teachers_IMG = Utils.findRequiredViewAsType(source, R.id.teachers_IMG, "field 'teachers_IMG'", ImageView.class);
  }

  @Override
  public void unbind() {
    ManagementStaffProfileViewActivity target = this.target;
    // A repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then the listeners, which by then point at a target the binding no
    // longer holds.
    target.ivNavImage = null;
    target.rlTopBar = null;
    target.personal_LL = null;
    target.performance_Details = null;
    target.qualification_LL = null;
    target.TimeTable_LL = null;
    target.attendance_LL = null;
    target.homeWorkAssigned_LL = null;
    target.LessonPlan_LL = null;
    target.class_sec = null;
    target.phoneHeader_tv = null;
    target.teacherHeaderName_tv = null;
    target.teachers_IMG = null;

    // Removing each listener drops that listener's captured reference to the screen, so the rows
    // no longer keep it reachable.
    personalLLView.setOnClickListener(null);
    personalLLView = null;
    performanceDetailsView.setOnClickListener(null);
    performanceDetailsView = null;
    qualificationLLView.setOnClickListener(null);
    qualificationLLView = null;
    timeTableLLView.setOnClickListener(null);
    timeTableLLView = null;
    attendanceLLView.setOnClickListener(null);
    attendanceLLView = null;
    homeWorkLLView.setOnClickListener(null);
    homeWorkLLView = null;
    lessonPlanLLView.setOnClickListener(null);
    lessonPlanLLView = null;
  }
}

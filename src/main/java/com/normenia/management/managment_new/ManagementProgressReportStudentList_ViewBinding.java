/*
 * Connects the student list screen's fields to the views in its inflated layout and disconnects
 * them again. The constructor looks up each id in the given root view and stores it in the
 * matching field of the target. unbind nulls those fields and drops the target reference, and it
 * may run only once.
 */
package com.normenia.management.managment_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ManagementProgressReportStudentList_ViewBinding implements Unbinder {
  private ManagementProgressReportStudentList target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set; the
   * screen binds right after setContentView.
   */
  public ManagementProgressReportStudentList_ViewBinding(ManagementProgressReportStudentList target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores the target before any lookup so that unbind can later reach the same instance.
   */
  public ManagementProgressReportStudentList_ViewBinding(ManagementProgressReportStudentList target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // source or the view is of another class, so a layout change surfaces here at bind time rather
    // than as a later null field.
    target.headInboxNoTV = Utils.findRequiredViewAsType(source, R.id.head_inboxNo_TV, "field 'headInboxNoTV'", TextView.class);
    target.headSubInboxLL = Utils.findRequiredViewAsType(source, R.id.head_sub_inbox_LL, "field 'headSubInboxLL'", LinearLayout.class);
    target.tvTotalLable = Utils.findRequiredViewAsType(source, R.id.tvTotalLable, "field 'tvTotalLable'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.classRepTV = Utils.findRequiredViewAsType(source, R.id.classRep_TV, "field 'classRepTV'", TextView.class);
    target.classinchargeTV = Utils.findRequiredViewAsType(source, R.id.classincharge_TV, "field 'classinchargeTV'", TextView.class);
    target.backIMG = Utils.findRequiredViewAsType(source, R.id.back_IMG, "field 'backIMG'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.rightImageLL = Utils.findRequiredViewAsType(source, R.id.rightImage_LL, "field 'rightImageLL'", LinearLayout.class);
    target.imgStudents = Utils.findRequiredViewAsType(source, R.id.img_students, "field 'imgStudents'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ManagementProgressReportStudentList target = this.target;
    // A second call finds the target already null and throws, which limits unbind to one use per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding itself no longer refers to the screen.
    this.target = null;

    // Nulling each field releases the screen's hold on the views, so the view tree is no longer
    // reachable through the activity after unbinding.
    target.headInboxNoTV = null;
    target.headSubInboxLL = null;
    target.tvTotalLable = null;
    target.ivImage = null;
    target.classRepTV = null;
    target.classinchargeTV = null;
    target.backIMG = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.recyclerView = null;
    target.mainContent = null;
    target.rightImageLL = null;
    target.imgStudents = null;
    target.loading = null;
  }
}

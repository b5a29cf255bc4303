/*
 * Binds the homework activity's view fields to views found by id in a layout tree, and clears them
 * again on unbind. One constructor uses the window's decor view as the root; the other accepts any
 * root view, does the lookups and writes each result straight into the activity's fields. The
 * activity's content view must already be set before construction, because every lookup is
 * required. Calling unbind nulls every field and the stored target, and a second call throws.
 */
package com.normenia.staff.staff_new;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class StaffNewHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private StaffNewHomeworkActivity target;

  public StaffNewHomeworkActivity_ViewBinding(StaffNewHomeworkActivity target) {
    // Searching from the decor view covers the whole content hierarchy the activity has set on its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public StaffNewHomeworkActivity_ViewBinding(StaffNewHomeworkActivity target, View source) {
    this.target = target;

    // Each lookup is required: if no view with that id exists under source, or it is not of the
    // given class, ButterKnife throws with the quoted field description in the message, so a
    // layout id or type change must be matched here and in the activity's field types.
    target.switch_homework = Utils.findRequiredViewAsType(source, R.id.switch_homework, "field 'switch_homework'", Switch.class);
    target.lay_pick = Utils.findRequiredViewAsType(source, R.id.lay_pick, "field 'lay_pick'", LinearLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.back_IMG = Utils.findRequiredViewAsType(source, R.id.back_IMG, "field 'back_IMG'", ImageView.class);
    target.headSubInboxLL = Utils.findRequiredViewAsType(source, R.id.head_sub_inbox_LL, "field 'headSubInboxLL'", LinearLayout.class);
    target.tvTotalLable = Utils.findRequiredViewAsType(source, R.id.tvTotalLable, "field 'tvTotalLable'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.calendarImg = Utils.findRequiredViewAsType(source, R.id.calendar_img, "field 'calendarImg'", ImageView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    // cvTopLayout is cast to RelativeLayout, so in this activity's layout the view with this id
    // must be a RelativeLayout or binding fails at this line.
    target.cvTopLayout = Utils.findRequiredViewAsType(source, R.id.cv_top_layout, "field 'cvTopLayout'", RelativeLayout.class);
    target.galleryLL = Utils.findRequiredViewAsType(source, R.id.gallery_LL, "field 'galleryLL'", LinearLayout.class);
    target.selectedIMG = Utils.findRequiredViewAsType(source, R.id.selected_IMG, "field 'selectedIMG'", ImageView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.cameraLL = Utils.findRequiredViewAsType(source, R.id.camera_LL, "field 'cameraLL'", LinearLayout.class);
    target.headClassinboxNoTV = Utils.findRequiredViewAsType(source, R.id.head_classinboxNo_TV, "field 'headClassinboxNoTV'", TextView.class);
    target.headSectioninboxNoTV = Utils.findRequiredViewAsType(source, R.id.head_sectioninboxNo_TV, "field 'headSectioninboxNoTV'", TextView.class);
    target.noHomeworkTv = Utils.findRequiredViewAsType(source, R.id.no_homework_tv, "field 'noHomeworkTv'", TextView.class);
    target.assignBTNLL = Utils.findRequiredViewAsType(source, R.id.assignBTN_LL, "field 'assignBTNLL'", LinearLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tvDocName, "field 'tvDocName'", TextView.class);
    target.pdf_LL = Utils.findRequiredViewAsType(source, R.id.pdf_LL, "field 'pdf_LL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the remaining lines can still
    // null its views after this binding has dropped it.
    StaffNewHomeworkActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view hierarchy be collected even if the activity
    // object outlives its views; any activity code touching these fields afterwards sees null.
    target.switch_homework = null;
    target.lay_pick = null;
    target.txt_title = null;
    target.back_IMG = null;
    target.headSubInboxLL = null;
    target.tvTotalLable = null;
    target.ivImage = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.calendarImg = null;
    target.tvYear = null;
    target.cvTopLayout = null;
    target.galleryLL = null;
    target.selectedIMG = null;
    target.etMessage = null;
    target.mainContent = null;
    target.cameraLL = null;
    target.headClassinboxNoTV = null;
    target.headSectioninboxNoTV = null;
    target.noHomeworkTv = null;
    target.assignBTNLL = null;
    target.loader = null;
    target.tvDocName = null;
    target.pdf_LL = null;
  }
}

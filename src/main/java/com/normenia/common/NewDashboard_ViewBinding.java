/*
 * Connects NewDashboard's seven view fields to views found by id and clears them again. The
 * constructor looks each view up under a root view and assigns it, and unbind sets every field and
 * the stored target back to null.
 */
package com.normenia.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;
import com.roughike.bottombar.BottomBar;

public class NewDashboard_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks bindings already cleared.
   */
  private NewDashboard target;

  @UiThread
  public NewDashboard_ViewBinding(NewDashboard target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDashboard_ViewBinding(NewDashboard target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, naming the field in the message.
    target.ivNavImage = Utils.findRequiredViewAsType(source, R.id.ivNavImage, "field 'ivNavImage'", ImageView.class);
    target.ivFutIcon = Utils.findRequiredViewAsType(source, R.id.ivFutIcon, "field 'ivFutIcon'", ImageView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rlTopBar, "field 'rlTopBar'", RelativeLayout.class);
    target.containerSecond = Utils.findRequiredViewAsType(source, R.id.container_second, "field 'containerSecond'", FrameLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
    target.TitleTv = Utils.findRequiredViewAsType(source, R.id.TitleTv, "field 'TitleTv'", TextView.class);
    target.cancel_btn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancel_btn'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDashboard target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavImage = null;
    target.ivFutIcon = null;
    target.rlTopBar = null;
    target.containerSecond = null;
    target.bottomBar = null;
    target.TitleTv = null;
    target.cancel_btn = null;
  }
}

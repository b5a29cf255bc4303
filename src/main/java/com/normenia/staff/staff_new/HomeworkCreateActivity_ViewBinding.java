/*
 * Looks up the views of a homework-creation screen by resource id, stores them in the activity's
 * fields, and clears those fields on unbind. The one-argument constructor searches the activity's
 * window and delegates to the two-argument one, and unbind may run only once per binding.
 */
package com.normenia.staff.staff_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;

public class HomeworkCreateActivity_ViewBinding implements Unbinder {
  private HomeworkCreateActivity target;

  public HomeworkCreateActivity_ViewBinding(HomeworkCreateActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's content can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkCreateActivity_ViewBinding(HomeworkCreateActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent under source or the view is
    // not of the given class.
    target.recycle_classes = Utils.findRequiredViewAsType(source, R.id.recycle_classes, "field 'recycle_classes'", RecyclerView.class);
    target.headInboxNoTV = Utils.findRequiredViewAsType(source, R.id.head_inboxNo_TV, "field 'headInboxNoTV'", TextView.class);
    target.backIMG = Utils.findRequiredViewAsType(source, R.id.back_IMG, "field 'backIMG'", ImageView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, com.payu.payuui.R.id.view, "field 'view'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeworkCreateActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_classes = null;
    target.headInboxNoTV = null;
    target.backIMG = null;
    target.tv_toolbar_title = null;
    target.view = null;
  }
}

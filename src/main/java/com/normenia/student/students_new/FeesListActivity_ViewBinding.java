/*
 * Connects a FeesListActivity instance to the views it inflates and later releases them. The
 * constructor looks up each of the thirteen @BindView ids under a root view and assigns it
 * directly to the matching field. unbind then nulls those same fields and drops the target, so one
 * binding serves one activity and can be unbound only once.
 */
package com.normenia.student.students_new;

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

public class FeesListActivity_ViewBinding implements Unbinder {
  private FeesListActivity target;

  /**
   * Searches from the window's decor view. FeesListActivity calls ButterKnife.bind only after
   * setContentView, which puts these ids into that tree.
   */
  public FeesListActivity_ViewBinding(FeesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id that is missing, or whose view is not of the given class, makes the lookup throw an
   * IllegalStateException naming the field. The activity therefore fails at bind time rather than
   * later on a null field.
   */
  public FeesListActivity_ViewBinding(FeesListActivity target, View source) {
    this.target = target;

    target.newspaperIMG = Utils.findRequiredViewAsType(source, R.id.newspaper_IMG, "field 'newspaperIMG'", ImageView.class);
    target.newsnoTV = Utils.findRequiredViewAsType(source, R.id.newsno_TV, "field 'newsnoTV'", TextView.class);
    target.newspaperLL = Utils.findRequiredViewAsType(source, R.id.newspaper_LL, "field 'newspaperLL'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.backIMG = Utils.findRequiredViewAsType(source, R.id.back_IMG, "field 'backIMG'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.tvFeesType = Utils.findRequiredViewAsType(source, R.id.tv_fees_type, "field 'tvFeesType'", TextView.class);
  }

  /**
   * Fields not bound here, namely studentID, adapter, parameters and linearLayoutManager, are left
   * untouched.
   */
  @Override
  public void unbind() {
    FeesListActivity target = this.target;
    // A repeated call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newspaperIMG = null;
    target.newsnoTV = null;
    target.newspaperLL = null;
    target.tvTitle = null;
    target.backIMG = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.recyclerView = null;
    target.mainContent = null;
    target.loading = null;
    target.tvFeesType = null;
  }
}

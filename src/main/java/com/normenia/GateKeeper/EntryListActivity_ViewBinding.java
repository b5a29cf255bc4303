/*
 * Binds the back icon, entry list and toolbar title of EntryListActivity to its fields and nulls
 * them again on unbind. A second unbind throws, because target is cleared on the first.
 */
package com.normenia.GateKeeper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;

public class EntryListActivity_ViewBinding implements Unbinder {
  private EntryListActivity target;

  /**
   * Searches the window's whole decor view, which holds the toolbar title as well as the list.
   */
  public EntryListActivity_ViewBinding(EntryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EntryListActivity_ViewBinding(EntryListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if an id is missing from source or
    // holds a view of another class.
    target.back_IMG = Utils.findRequiredViewAsType(source, R.id.back_IMG, "field 'back_IMG'", ImageView.class);
    target.EntryRv = Utils.findRequiredViewAsType(source, R.id.EntryRv, "field 'EntryRv'", RecyclerView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
  }

  @Override
  public void unbind() {
    EntryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_IMG = null;
    target.EntryRv = null;
    target.tv_toolbar_title = null;
  }
}

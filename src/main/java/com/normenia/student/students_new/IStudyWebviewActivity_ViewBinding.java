/*
 * Binds the views of IStudyWebviewActivity by id into its fields and sends img_speaker clicks to
 * its click method. unbind clears those fields and the listener and may run only once; a second
 * call throws IllegalStateException.
 */
package com.normenia.student.students_new;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;

public class IStudyWebviewActivity_ViewBinding implements Unbinder {
  private IStudyWebviewActivity target;

  /**
   * Kept so unbind can remove the click listener set on img_speaker.
   */
  private View view2131297558;

  @UiThread
  public IStudyWebviewActivity_ViewBinding(IStudyWebviewActivity target) {
    // With no root given, binding uses the window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IStudyWebviewActivity_ViewBinding(final IStudyWebviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, and
    // the message names the field.
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'myWebView'", WebView.class);
    target.txt_tool = Utils.findRequiredViewAsType(source, R.id.txt_tool, "field 'txt_tool'", TextView.class);
    target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play_top, "field 'img_play'", ImageView.class);
    // img_speaker is found once, then cast to ImageView and given the click listener.
    view = Utils.findRequiredView(source, R.id.img_speaker, "field 'img_speaker' and method 'click'");
    target.img_speaker = Utils.castView(view, R.id.img_speaker, "field 'img_speaker'", ImageView.class);
    view2131297558 = view;
    // The debouncing listener ignores clicks that come in rapid succession before passing one to
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.ivNavImage = Utils.findRequiredViewAsType(source, R.id.ivNavImage, "field 'ivNavImage'", ImageView.class);
    target.lay_play = Utils.findRequiredViewAsType(source, R.id.lay_play, "field 'lay_play'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IStudyWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;
    target.txt_tool = null;
    target.img_play = null;
    target.img_speaker = null;
    target.ivNavImage = null;
    target.lay_play = null;

    view2131297558.setOnClickListener(null);
    view2131297558 = null;
  }
}

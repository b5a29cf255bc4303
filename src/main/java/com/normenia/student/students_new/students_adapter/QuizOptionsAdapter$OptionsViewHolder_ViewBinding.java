/*
 * Connects a quiz option row's views to its holder's fields and sends taps on the answer layout to
 * the holder's onAnsClick through a debounced listener. The constructor fills the fields and
 * attaches the listener. unbind undoes both, and it may run only once per binding.
 */
package com.normenia.student.students_new.students_adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;

public class QuizOptionsAdapter$OptionsViewHolder_ViewBinding implements Unbinder {
  private QuizOptionsAdapter.OptionsViewHolder target;

  private View view7f090588;

  @UiThread
  public QuizOptionsAdapter$OptionsViewHolder_ViewBinding(
      final QuizOptionsAdapter.OptionsViewHolder target, View source) {
    this.target = target;

    View view;
    target.txt_option = Utils.findRequiredViewAsType(source, R.id.txt_option, "field 'txt_option'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_ans, "field 'lay_ans' and method 'onAnsClick'");
    target.lay_ans = Utils.castView(view, R.id.lay_ans, "field 'lay_ans'", LinearLayout.class);
    // The answer layout is also kept here so that unbind can detach its click listener later.
    view7f090588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnsClick();
      }
    });
    target.txt_attachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txt_attachment'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizOptionsAdapter.OptionsViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_option = null;
    target.lay_ans = null;
    target.txt_attachment = null;

    view7f090588.setOnClickListener(null);
    view7f090588 = null;
  }
}

/*
 * Looks up a score row's serial number, question and correct-answer text views and stores them in
 * the holder's fields. unbind clears those fields and may run only once.
 */
package com.normenia.student.students_new.students_adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garladex.futuristicschools.R;

public class SmartScoreAdapter$ScoreViewHolder_ViewBinding implements Unbinder {
  private SmartScoreAdapter.ScoreViewHolder target;

  @UiThread
  public SmartScoreAdapter$ScoreViewHolder_ViewBinding(SmartScoreAdapter.ScoreViewHolder target,
      View source) {
    this.target = target;

    target.txt_sno = Utils.findRequiredViewAsType(source, R.id.txt_sno, "field 'txt_sno'", TextView.class);
    target.txt_ques = Utils.findRequiredViewAsType(source, R.id.txt_ques, "field 'txt_ques'", TextView.class);
    // Each lookup fails at once if the row layout lacks that id or the view found is not a
    // TextView.
    target.CorrectAnswerTv = Utils.findRequiredViewAsType(source, R.id.CorrectAnswerTv, "field 'CorrectAnswerTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartScoreAdapter.ScoreViewHolder target = this.target;
    // A repeated unbind stops here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_sno = null;
    target.txt_ques = null;
    target.CorrectAnswerTv = null;
  }
}

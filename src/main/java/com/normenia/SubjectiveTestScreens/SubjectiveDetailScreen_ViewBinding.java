/*
 * Binds each view field of a SubjectiveDetailScreen to the view with the matching resource id
 * under a root view, and later clears those fields again. The one-argument constructor takes the
 * activity window's decor view as the root and passes it to the two-argument constructor, which
 * does all the lookups. unbind() drops the stored target first and then nulls the same fields, so
 * a second call fails instead of running twice. The fields are usable only between construction
 * and unbind.
 */
package com.normenia.SubjectiveTestScreens;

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

public class SubjectiveDetailScreen_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can reach the bound fields; it is set to null when unbind() runs, and
   * that null marks the bindings as cleared.
   */
  private SubjectiveDetailScreen target;

  public SubjectiveDetailScreen_ViewBinding(SubjectiveDetailScreen target) {
    // The decor view holds the whole window hierarchy, so the lookups can find the content views
    // only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source or the view has a different type.
   * The string names the field so the error message shows which binding failed. Binding therefore
   * stops at the first missing view.
   */
  public SubjectiveDetailScreen_ViewBinding(SubjectiveDetailScreen target, View source) {
    this.target = target;

    target.AbsenteesLL = Utils.findRequiredViewAsType(source, R.id.AbsenteesLL, "field 'AbsenteesLL'", LinearLayout.class);
    target.TestNameTv = Utils.findRequiredViewAsType(source, R.id.TestNameTv, "field 'TestNameTv'", TextView.class);
    target.SubjectTv = Utils.findRequiredViewAsType(source, R.id.SubjectTv, "field 'SubjectTv'", TextView.class);
    target.StartDateTv = Utils.findRequiredViewAsType(source, R.id.StartDateTv, "field 'StartDateTv'", TextView.class);
    target.TimeTv = Utils.findRequiredViewAsType(source, R.id.TimeTv, "field 'TimeTv'", TextView.class);
    target.QuestionCountTv = Utils.findRequiredViewAsType(source, R.id.QuestionCountTv, "field 'QuestionCountTv'", TextView.class);
    target.maxmark_TV = Utils.findRequiredViewAsType(source, R.id.maxmark_TV, "field 'maxmark_TV'", TextView.class);
    target.DurationTv = Utils.findRequiredViewAsType(source, R.id.DurationTv, "field 'DurationTv'", TextView.class);
    target.ClickToVeiwTv = Utils.findRequiredViewAsType(source, R.id.ClickToVeiwTv, "field 'ClickToVeiwTv'", TextView.class);
    target.ViewsTv = Utils.findRequiredViewAsType(source, R.id.ViewsTv, "field 'ViewsTv'", TextView.class);
    target.ViewAttendeesTv = Utils.findRequiredViewAsType(source, R.id.ViewAttendeesTv, "field 'ViewAttendeesTv'", TextView.class);
    target.SubjectiveQuestionCountTv = Utils.findRequiredViewAsType(source, R.id.SubjectiveQuestionCountTv, "field 'SubjectiveQuestionCountTv'", TextView.class);
    target.AssignmentCountTv = Utils.findRequiredViewAsType(source, R.id.AssignmentCountTv, "field 'AssignmentCountTv'", TextView.class);
    target.TalkToTeacherCountTv = Utils.findRequiredViewAsType(source, R.id.TalkToTeacherCountTv, "field 'TalkToTeacherCountTv'", TextView.class);
    target.AskQuestionLL = Utils.findRequiredViewAsType(source, R.id.AskQuestionLL, "field 'AskQuestionLL'", LinearLayout.class);
    target.AssignmentLL = Utils.findRequiredViewAsType(source, R.id.AssignmentLL, "field 'AssignmentLL'", LinearLayout.class);
    target.TalkToTeacherLL = Utils.findRequiredViewAsType(source, R.id.TalkToTeacherLL, "field 'TalkToTeacherLL'", LinearLayout.class);
    // Plain findRequiredView returns a View with no type check, so these three fields accept any
    // view class the layout uses for those ids.
    target.AskQuestionView = Utils.findRequiredView(source, R.id.AskQuestionView, "field 'AskQuestionView'");
    target.AssignmentView = Utils.findRequiredView(source, R.id.AssignmentView, "field 'AssignmentView'");
    target.TalkToTeacherView = Utils.findRequiredView(source, R.id.TalkToTeacherView, "field 'TalkToTeacherView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.NoDATAtV = Utils.findRequiredViewAsType(source, R.id.NoDATAtV, "field 'NoDATAtV'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    target.AddClassTaskFab = Utils.findRequiredViewAsType(source, R.id.AddClassTaskFab, "field 'AddClassTaskFab'", ImageView.class);
    // The class given here must match what the layout declares for this id, or the lookup throws
    // even though the id exists.
    target.AskQuestionFab = Utils.findRequiredViewAsType(source, R.id.AskQuestionFab, "field 'AskQuestionFab'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back_IMG = Utils.findRequiredViewAsType(source, R.id.back_IMG, "field 'back_IMG'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubjectiveDetailScreen target = this.target;
    // Guards against a second unbind(): by then the field is already null, so the call throws
    // rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, using the local copy, so the guard above trips
    // on any later call.
    this.target = null;

    // Setting every bound field to null leaves the target holding no references to these views, so
    // they can be released with their hierarchy.
    target.AbsenteesLL = null;
    target.TestNameTv = null;
    target.SubjectTv = null;
    target.StartDateTv = null;
    target.TimeTv = null;
    target.QuestionCountTv = null;
    target.maxmark_TV = null;
    target.DurationTv = null;
    target.ClickToVeiwTv = null;
    target.ViewsTv = null;
    target.ViewAttendeesTv = null;
    target.SubjectiveQuestionCountTv = null;
    target.AssignmentCountTv = null;
    target.TalkToTeacherCountTv = null;
    target.AskQuestionLL = null;
    target.AssignmentLL = null;
    target.TalkToTeacherLL = null;
    target.AskQuestionView = null;
    target.AssignmentView = null;
    target.TalkToTeacherView = null;
    target.recyclerView = null;
    target.container = null;
    target.NoDATAtV = null;
    target.loader = null;
    target.AddClassTaskFab = null;
    target.AskQuestionFab = null;
    target.toolbar = null;
    target.back_IMG = null;
  }
}

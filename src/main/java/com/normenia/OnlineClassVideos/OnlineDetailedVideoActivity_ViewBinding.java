/*
 * Connects an OnlineDetailedVideoActivity to the views in its layout, and later releases them. A
 * constructor looks up every listed id in a source view tree and assigns the result to the
 * matching activity field, throwing if any required view is missing or of another class. unbind()
 * reverses this by nulling each field. Most fields are cast to a concrete widget class, while
 * AskQuestionView, AssignmentView, TalkToTeacherView and view are kept as plain View. The target
 * reference is the only state: it is set once at binding and cleared by the first unbind(), after
 * which a repeat call throws.
 */
package com.normenia.OnlineClassVideos;

import android.view.View;
import android.widget.FrameLayout;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class OnlineDetailedVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is non-null from construction until unbind(), and a null value marks
   * the bindings as cleared.
   */
  private OnlineDetailedVideoActivity target;

  /**
   * Binds against the activity window's decor view, which holds the content set on the activity,
   * so call this only after the layout is in the window.
   */
  public OnlineDetailedVideoActivity_ViewBinding(OnlineDetailedVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order. The first missing or wrongly typed view throws and leaves the remaining
   * fields unassigned, while the fields before it are already set on the activity.
   */
  public OnlineDetailedVideoActivity_ViewBinding(OnlineDetailedVideoActivity target, View source) {
    this.target = target;

    // Each description string, such as "field 'AskQuestionLL'", names the failing field in the
    // exception message.
    target.AskQuestionLL = Utils.findRequiredViewAsType(source, R.id.AskQuestionLL, "field 'AskQuestionLL'", LinearLayout.class);
    // findRequiredView returns a plain View with no cast, so any widget class at this id is
    // accepted as long as the id exists.
    target.AskQuestionView = Utils.findRequiredView(source, R.id.AskQuestionView, "field 'AskQuestionView'");
    target.AddClassTaskFab = Utils.findRequiredViewAsType(source, R.id.AddClassTaskFab, "field 'AddClassTaskFab'", ImageView.class);
    target.AssignmentLL = Utils.findRequiredViewAsType(source, R.id.AssignmentLL, "field 'AssignmentLL'", LinearLayout.class);
    target.AssignmentView = Utils.findRequiredView(source, R.id.AssignmentView, "field 'AssignmentView'");
    target.TalkToTeacherLL = Utils.findRequiredViewAsType(source, R.id.TalkToTeacherLL, "field 'TalkToTeacherLL'", LinearLayout.class);
    target.TalkToTeacherView = Utils.findRequiredView(source, R.id.TalkToTeacherView, "field 'TalkToTeacherView'");
    target.backIMG = Utils.findRequiredViewAsType(source, R.id.back_IMG, "field 'backIMG'", ImageView.class);
    target.videoChapterTitle_TV = Utils.findRequiredViewAsType(source, R.id.videoChapterTitle_TV, "field 'videoChapterTitle_TV'", TextView.class);
    // The field PartTV is filled from the id PartTv. The two differ in case, and renaming either
    // one must keep this pairing intact.
    target.PartTV = Utils.findRequiredViewAsType(source, R.id.PartTv, "field 'PartTV'", TextView.class);
    target.VideoFL = Utils.findRequiredViewAsType(source, R.id.VideoFL, "field 'VideoFL'", FrameLayout.class);
    target.video_IMG = Utils.findRequiredViewAsType(source, R.id.video_IMG, "field 'video_IMG'", ImageView.class);
    target.TopicTv = Utils.findRequiredViewAsType(source, R.id.TopicTv, "field 'TopicTv'", TextView.class);
    target.SubjectTv = Utils.findRequiredViewAsType(source, R.id.SubjectTv, "field 'SubjectTv'", TextView.class);
    target.ClassAndSectionTv = Utils.findRequiredViewAsType(source, R.id.ClassAndSectionTv, "field 'ClassAndSectionTv'", TextView.class);
    target.PostedDATEtV = Utils.findRequiredViewAsType(source, R.id.PostedDATEtV, "field 'PostedDATEtV'", TextView.class);
    target.LikeUnLikeImg = Utils.findRequiredViewAsType(source, R.id.LikeUnLikeImg, "field 'LikeUnLikeImg'", ImageView.class);
    target.LikeCountTv = Utils.findRequiredViewAsType(source, R.id.LikeCountTv, "field 'LikeCountTv'", TextView.class);
    target.QuestionCountTv = Utils.findRequiredViewAsType(source, R.id.QuestionCountTv, "field 'QuestionCountTv'", TextView.class);
    target.AssignmentCountTv = Utils.findRequiredViewAsType(source, R.id.AssignmentCountTv, "field 'AssignmentCountTv'", TextView.class);
    target.TalkToTeacherCountTv = Utils.findRequiredViewAsType(source, R.id.TalkToTeacherCountTv, "field 'TalkToTeacherCountTv'", TextView.class);
    target.LikeLL = Utils.findRequiredViewAsType(source, R.id.LikeLL, "field 'LikeLL'", LinearLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    target.ViewsTv = Utils.findRequiredViewAsType(source, R.id.ViewsTv, "field 'ViewsTv'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.JoinLL = Utils.findRequiredViewAsType(source, R.id.JoinLL, "field 'JoinLL'", LinearLayout.class);
    target.LiveLL = Utils.findRequiredViewAsType(source, R.id.LiveLL, "field 'LiveLL'", LinearLayout.class);
    // Bound to the id named view and typed only as View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.StatusTv = Utils.findRequiredViewAsType(source, R.id.StatusTv, "field 'StatusTv'", TextView.class);
    target.JoinMeeting = Utils.findRequiredViewAsType(source, R.id.JoinMeeting, "field 'JoinMeeting'", ImageView.class);
    target.DateTimeTv = Utils.findRequiredViewAsType(source, R.id.DateTimeTv, "field 'DateTimeTv'", TextView.class);
    target.LiveIntractionLL = Utils.findRequiredViewAsType(source, R.id.LiveIntractionLL, "field 'LiveIntractionLL'", LinearLayout.class);
    target.ContentLL = Utils.findRequiredViewAsType(source, R.id.ContentLL, "field 'ContentLL'", LinearLayout.class);
    target.ViewAttendeesTv = Utils.findRequiredViewAsType(source, R.id.ViewAttendeesTv, "field 'ViewAttendeesTv'", TextView.class);
    target.AbsenteesLL = Utils.findRequiredViewAsType(source, R.id.AbsenteesLL, "field 'AbsenteesLL'", LinearLayout.class);
    // AskQuestionFab is bound as a CoordinatorLayout, so the layout entry under this id must be
    // that container rather than a floating button.
    target.AskQuestionFab = Utils.findRequiredViewAsType(source, R.id.AskQuestionFab, "field 'AskQuestionFab'", CoordinatorLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.PostedUserImg = Utils.findRequiredViewAsType(source, R.id.PostedUserImg, "field 'PostedUserImg'", ImageView.class);
    target.InchargeTv = Utils.findRequiredViewAsType(source, R.id.InchargeTv, "field 'InchargeTv'", TextView.class);
    target.DownloadImg = Utils.findRequiredViewAsType(source, R.id.DownloadImg, "field 'DownloadImg'", ImageView.class);
    target.MoreIv = Utils.findRequiredViewAsType(source, R.id.MoreIv, "field 'MoreIv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // Last required lookup; getting past it means all 45 fields hold views.
    target.NoDATAtV = Utils.findRequiredViewAsType(source, R.id.NoDATAtV, "field 'NoDATAtV'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for clearing its fields after the member is
    // nulled.
    OnlineDetailedVideoActivity target = this.target;
    // Guards against double unbinding: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding stops referencing the activity and any later unbind() hits
    // the guard above.
    this.target = null;

    // Nulls the same 45 fields the constructor set, in the same order, releasing the activity's
    // references to its view hierarchy. Code running afterwards must not dereference them.
    target.AskQuestionLL = null;
    target.AskQuestionView = null;
    target.AddClassTaskFab = null;
    target.AssignmentLL = null;
    target.AssignmentView = null;
    target.TalkToTeacherLL = null;
    target.TalkToTeacherView = null;
    target.backIMG = null;
    target.videoChapterTitle_TV = null;
    target.PartTV = null;
    target.VideoFL = null;
    target.video_IMG = null;
    target.TopicTv = null;
    target.SubjectTv = null;
    target.ClassAndSectionTv = null;
    target.PostedDATEtV = null;
    target.LikeUnLikeImg = null;
    target.LikeCountTv = null;
    target.QuestionCountTv = null;
    target.AssignmentCountTv = null;
    target.TalkToTeacherCountTv = null;
    target.LikeLL = null;
    target.loader = null;
    target.ViewsTv = null;
    target.ivPlay = null;
    target.JoinLL = null;
    target.LiveLL = null;
    target.view = null;
    target.StatusTv = null;
    target.JoinMeeting = null;
    target.DateTimeTv = null;
    target.LiveIntractionLL = null;
    target.ContentLL = null;
    target.ViewAttendeesTv = null;
    target.AbsenteesLL = null;
    target.AskQuestionFab = null;
    target.fab = null;
    target.toolbar = null;
    target.PostedUserImg = null;
    target.InchargeTv = null;
    target.DownloadImg = null;
    target.MoreIv = null;
    target.recyclerView = null;
    target.container = null;
    target.NoDATAtV = null;
  }
}

/*
 * Shows one online class post, either a video or an image, and three tabs below it: class tasks,
 * questions and talk to teacher. The post's id is read from the shared-preferences key "1".
 * onResume calls GetSingleVideo, which fills the header, sets up every click listener and loads
 * the class-task tab. The tab listeners then call GetClassTasks, getQuestions or swap a fragment
 * into the container. Each network method signs its Retrofit request with an MD5 of a fixed prefix
 * plus the user id, and updates the shared loader, list and empty-state views in its callback. A
 * static instance handle, set in onCreate and cleared in onDestroy, lets other code call public
 * methods such as LikeDislike, DueDate, mcq_id and RemoveQuestions on the live activity.
 */
package com.normenia.OnlineClassVideos;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.garladex.futuristicschools.R;
import com.normenia.OnlineClassVideos.Adapter.AskQuetionAdapter;
import com.normenia.OnlineClassVideos.Adapter.ClassTaskAdapter;
import com.normenia.OnlineClassVideos.Fragment.TalkToTeacherFragment;
import com.normenia.api.request.GetClassTaskRequest;
import com.normenia.api.request.GetQuestionsRequest;
import com.normenia.api.request.OnlineLikeRequest;
import com.normenia.api.request.OnlineSingleVideoRequest;
import com.normenia.api.request.PutViewRequest;
import com.normenia.api.request.RemoveQuestionRequest;
import com.normenia.api.request.SubmitAssignmentRequest;
import com.normenia.api.response.GetClassTaskResponse;
import com.normenia.api.response.GetQuestionsResponse;
import com.normenia.api.response.OnlineLikeResponse;
import com.normenia.api.response.OnlineSingleVideoResponse;
import com.normenia.api.response.PutViewResponse;
import com.normenia.api.response.RemoveQuestionResponse;
import com.normenia.api.response.SubmitAssignmentResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;
import com.normenia.main.VideoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineDetailedVideoActivity extends BaseActivity {

    /**
     * Id of the post to show, read from shared-preferences key "1" in onCreate and sent by
     * GetSingleVideo, getDueDate, GetClassTasks and SubmitAssignments. GetSingleVideo writes the
     * server's video id back to that key but does not reassign this field.
     */
    String ONLINE_VIDEO_ID;
    /**
     * Header values cached by the last successful GetSingleVideo and handed to the list adapters.
     * assignment_id is set only through mcq_id().
     */
    String part, classes, postedDate, subject, topic, assignment_id, chapter_name;
    /**
     * Progress bar shared by every request. Each method shows it before enqueueing and hides it in
     * both onResponse and onFailure.
     */
    @BindView(R.id.loader)
    ProgressBar loader;

    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.ClassAndSectionTv)
    TextView ClassAndSectionTv;
    @BindView(R.id.PartTv)
    TextView PartTV;

    /**
     * Shows the YouTube thumbnail for video posts and the image itself for image posts.
     */
    @BindView(R.id.video_IMG)
    ImageView video_IMG;
    @BindView(R.id.ViewsTv)
    TextView ViewsTv;
    @BindView(R.id.VideoFL)
    FrameLayout VideoFL;
    /**
     * Play overlay. It is hidden for image posts, and its click records a view only when is_video
     * is "1".
     */
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.SubjectTv)
    TextView SubjectTv;
    @BindView(R.id.LikeCountTv)
    TextView LikeCountTv;
    @BindView(R.id.AssignmentCountTv)
    TextView AssignmentCountTv;
    @BindView(R.id.QuestionCountTv)
    TextView QuestionCountTv;
    @BindView(R.id.TalkToTeacherCountTv)
    TextView TalkToTeacherCountTv;
    @BindView(R.id.videoChapterTitle_TV)
    TextView videoChapterTitle_TV;
    @BindView(R.id.PostedDATEtV)
    TextView PostedDATEtV;
    @BindView(R.id.TopicTv)
    TextView TopicTv;
    /**
     * Live-session block. compareDates shows it when the post is a live interaction; otherwise
     * GetSingleVideo hides it.
     */
    @BindView(R.id.LiveIntractionLL)
    LinearLayout LiveIntractionLL;
    @BindView(R.id.AbsenteesLL)
    LinearLayout AbsenteesLL;
    @BindView(R.id.StatusTv)
    TextView StatusTv;
    @BindView(R.id.JoinMeeting)
    ImageView JoinMeeting;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.DateTimeTv)
    TextView DateTimeTv;
    @BindView(R.id.LiveLL)
    LinearLayout LiveLL;
    @BindView(R.id.InchargeTv)
    TextView InchargeTv;
    @BindView(R.id.PostedUserImg)
    ImageView PostedUserImg;
    @BindView(R.id.LikeLL)
    LinearLayout LikeLL;
    @BindView(R.id.LikeUnLikeImg)
    ImageView LikeUnLikeImg;
    /**
     * One list shared by the class-task and question tabs. Each fetch installs a fresh adapter,
     * and the talk-to-teacher tab hides the list.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Ask-question button wrapper. GetSingleVideo's tab handlers show it only on the questions tab
     * for loginType "4".
     */
    @BindView(R.id.AskQuestionFab)
    CoordinatorLayout AskQuestionFab;

    /**
     * Add-class-task button. After a load it is visible only on the class-task tab for loginType
     * "3".
     */
    @BindView(R.id.AddClassTaskFab)
    ImageView AddClassTaskFab;
    @BindView(R.id.JoinLL)
    LinearLayout JoinLL;
    @BindView(R.id.ViewAttendeesTv)
    TextView ViewAttendeesTv;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Empty-state text, shown in place of the list when a fetch returns nothing or fails on the
     * server side.
     */
    @BindView(R.id.NoDATAtV)
    TextView NoDATAtV;
    /**
     * Tab headers (class tasks, questions, talk to teacher), each paired with an underline view.
     * The selected tab's underline is set to newPink and the other two to grey.
     */
    @BindView(R.id.AssignmentLL)
    LinearLayout AssignmentLL;
    @BindView(R.id.AssignmentView)
    View AssignmentView;
    @BindView(R.id.AskQuestionLL)
    LinearLayout AskQuestionLL;
    @BindView(R.id.AskQuestionView)
    View AskQuestionView;
    @BindView(R.id.TalkToTeacherLL)
    LinearLayout TalkToTeacherLL;
    @BindView(R.id.TalkToTeacherView)
    View TalkToTeacherView;
    /**
     * Holds TalkToTeacherFragment. It is visible only while that tab is selected and hidden
     * whenever a list tab is chosen.
     */
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.DownloadImg)
    ImageView DownloadImg;
    @BindView(R.id.ContentLL)
    LinearLayout ContentLL;
    @BindView(R.id.MoreIv)
    ImageView MoreIv;


    /**
     * loginType and UserID come from shared preferences. mcq_id is the chosen option stored by
     * mcq_id() and required by SubmitAssignments. imageurl is the last YouTube thumbnail address
     * built.
     */
    String loginType, UserID, mcq_id, imageurl;
    /**
     * Start as intent extras in onCreate. Each successful GetSingleVideo overwrites them with the
     * server's section and standard ids.
     */
    String standardID = "", sectionID = "";
    /**
     * Handle to the running activity for static callers. It is assigned in onCreate and reset in
     * onDestroy only if it still points at that activity.
     */
    private static OnlineDetailedVideoActivity instance;
    /**
     * Payload of the last successful GetSingleVideo. Click listeners read it when tapped, so a
     * later reload changes what they send.
     */
    OnlineSingleVideoResponse.ParametersBean parametersBean;
    // Selected tab: 0 = class tasks, 1 = questions, 2 = talk to teacher
    int is_fab_ask_or_add = 0;

    /**
     * Holds the last request built by SubmitAssignments.
     */
    SubmitAssignmentRequest submitAssignmentRequest;
    String format;


    /**
     * Binds the views, reads the ids and login type, and sets the initial button visibility. The
     * data itself is loaded later by onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_video);
        ButterKnife.bind(this);
        // Color parsing is wrapped so a failure here only logs and does not stop the screen from
        // opening.
        try {
            getWindow().setStatusBarColor(Color.parseColor("#047f50"));
            toolbar.setBackgroundColor(Color.parseColor("#05B16F"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Published before any request is made, so code that calls getInstance during this
        // screen's callbacks finds it.
        instance = OnlineDetailedVideoActivity.this;

        Intent i = getIntent();

        Log.d("onCreate", sectionID + " " + standardID);

        // getStringExtra returns null when the extra is absent. In that case both ids are null
        // until GetSingleVideo replaces them.
        try {
            standardID = i.getStringExtra("standardID");
            sectionID = i.getStringExtra("sectionID");

        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(OnlineDetailedVideoActivity.this));
        // With no stored login type the value defaults to "4", which hides both floating buttons
        // below.
        loginType = MyFunctions.getSharedPrefs(OnlineDetailedVideoActivity.this, "loginType", "4");
        UserID = MyFunctions.getSharedPrefs(OnlineDetailedVideoActivity.this, "from_user_id", "");
        // Key "1" holds the current post id. GetSingleVideo refreshes the stored value from the
        // server response.
        ONLINE_VIDEO_ID = MyFunctions.getSharedPrefs(OnlineDetailedVideoActivity.this, "1", "");

        // Types "4", "1" and "2" hide both buttons. Any other type shows the add-class-task
        // button, because is_fab_ask_or_add is still 0 here. GetSingleVideo later applies a
        // stricter rule that shows it only for "3".
        if (loginType.equals("4")) {
            AskQuestionFab.setVisibility(View.GONE);
            AddClassTaskFab.setVisibility(View.GONE);
        } else if (loginType.equals("1") || loginType.equals("2")) {
            AskQuestionFab.setVisibility(View.GONE);
            AddClassTaskFab.setVisibility(View.GONE);
        } else {
            if (is_fab_ask_or_add == 0) {
                AskQuestionFab.setVisibility(View.GONE);
                AddClassTaskFab.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Refetching on every resume updates counts, like state and the class-task list after
     * returning from screens this activity opens. It also resets the tabs to class tasks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetSingleVideo();
    }

    /**
     * The identity check keeps a newer instance registered if it was created before this one is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Returns null before the first onCreate and after the registered activity is destroyed, so
     * callers must check the result.
     */
    public static OnlineDetailedVideoActivity getInstance() {
        return instance;
    }

    /**
     * Sends the opposite of the bean's current like flag, then shows the server's returned flag
     * and count. Example: is_like "0" sends "1", while "1" or any other nonzero number sends "0".
     * Integer.valueOf throws NumberFormatException if the flag is not numeric.
     */
    public void LikeDislike(String video_id, OnlineSingleVideoResponse.ParametersBean parametersBean, ImageView LikeUnLikeImg, TextView LikeCountTv) {
        loader.setVisibility(View.VISIBLE);
        int is_like;
        if (Integer.valueOf(parametersBean.getIs_like()) == 0) {
            is_like = 1;
        } else {
            is_like = 0;
        }
        // The hash depends only on the fixed prefix and UserID, so it is the same for every
        // request this user sends.
        String main_str = "YOUR_HASH_SALT" + UserID;
        String secureHash = MyFunctions.md5(main_str);
        OnlineLikeRequest onlineLikeRequest = new OnlineLikeRequest(UserID, loginType, secureHash, video_id, "" + is_like);
        MyFunctions.getApi(OnlineDetailedVideoActivity.this).getLike(onlineLikeRequest).enqueue(new Callback<OnlineLikeResponse>() {
            @Override
            public void onResponse(Call<OnlineLikeResponse> call, Response<OnlineLikeResponse> response) {
                loader.setVisibility(View.GONE);
                OnlineLikeResponse onlineLikeResponse = response.body();
                if (onlineLikeResponse != null) {
                    if (onlineLikeResponse.isSuccess()) {
                        // Writing the confirmed flag back into the bean makes the next tap toggle
                        // from the server's state, not from the optimistic guess.
                        parametersBean.setIs_like("" + onlineLikeResponse.getParameters().getIs_like());
                        if (onlineLikeResponse.getParameters().getIs_like() == 1) {
                            LikeUnLikeImg.setImageDrawable(ContextCompat.getDrawable(OnlineDetailedVideoActivity.this, R.drawable.online_like));
                            LikeCountTv.setText("" + onlineLikeResponse.getParameters().getLike_count());
                        } else {
                            LikeUnLikeImg.setImageDrawable(ContextCompat.getDrawable(OnlineDetailedVideoActivity.this, R.drawable.online_unlike));
                            LikeCountTv.setText("" + onlineLikeResponse.getParameters().getLike_count());
                        }
                        LikeUnLikeImg.setEnabled(true);
                    } else {
                        // When the server reports failure, only its message is shown. A null body,
                        // such as an HTTP error, just leaves the loader hidden.
                        MyFunctions.toastShort(OnlineDetailedVideoActivity.this, onlineLikeResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<OnlineLikeResponse> call, Throwable throwable) {
                loader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Decides whether a live session is in progress, upcoming or over. It builds start and end
     * instants from the session date plus each time string, passed through
     * MyFunctions.dateFormatterConvert and then convertable. Example: start 10:00 and end 11:00
     * with a current time of 10:30 takes the live branch. A current time exactly equal to start or
     * end matches no branch and leaves the views unchanged.
     */
    public void compareDates(String startTime, String endTime, LinearLayout liveLayout, TextView liveTv, ImageView JoinMeeting, View view, String date, LinearLayout contentLL, TextView dateTimeTV, LinearLayout JoinLL) {
        Calendar cal = Calendar.getInstance();
        int hours = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        try {
            Log.d("compareDates", "hour :" + hours + " minute :" + minutes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All three values are epoch milliseconds. CURRENT is device time, not server time.
        long CURRENT = 0, START_time = 0, END_time = 0;
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = new Date();
        CURRENT = System.currentTimeMillis();
        // Requires dateFormatterConvert to return text in convertable's pattern. A mismatch throws
        // out of this method, and GetSingleVideo catches it around the call.
        START_time = convertable(MyFunctions.dateFormatterConvert(date + " " + startTime));
        END_time = convertable(MyFunctions.dateFormatterConvert(date + " " + endTime));
        try {
            Log.d("START_time", START_time + "");
            Log.d("END_time", END_time + "");
            Log.d("CURRENT", cal.getTimeInMillis() + "");
            Log.d("CURRENT", CURRENT + " " + "CURRENT");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Live: show the join button and content, and make the status text red and blinking.
        if (CURRENT > START_time && CURRENT < END_time) {
            Log.d("final_check_interaction", "LIVE");
            liveLayout.setVisibility(View.VISIBLE);
            JoinMeeting.setVisibility(View.VISIBLE);
            contentLL.setVisibility(View.VISIBLE);
            liveTv.setTextColor(getResources().getColor(R.color.red));
            liveTv.setEnabled(true);
            // Fading from fully transparent to opaque and back, repeated forever, makes the status
            // text blink continuously.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(50); //You can manage the time of the blink with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            liveTv.startAnimation(anim);
        } else if (CURRENT < START_time) {
            liveLayout.setVisibility(View.VISIBLE);
            JoinMeeting.setVisibility(View.GONE);
            JoinLL.setVisibility(View.GONE);
            dateTimeTV.setVisibility(View.VISIBLE);
            dateTimeTV.setText(MyFunctions.NewdateFormatterConvert(date + " " + startTime) + " - " + MyFunctions.NewdateFormatterConvert(date + " " + endTime) + " on " + date);
            dateTimeTV.setTextColor(getResources().getColor(R.color.black));
            view.setVisibility(View.GONE);
            liveTv.setEnabled(false);
            contentLL.setVisibility(View.VISIBLE);
            Log.d("final_check_interaction", "NOT YET STARTED");
        } else if (CURRENT > END_time) {
            dateTimeTV.setVisibility(View.VISIBLE);
            JoinLL.setVisibility(View.GONE);
            liveLayout.setVisibility(View.VISIBLE);
            JoinMeeting.setVisibility(View.GONE);
            dateTimeTV.setText("Session was conducted from " + MyFunctions.NewdateFormatterConvert(date + " " + startTime) + " - " + MyFunctions.NewdateFormatterConvert(date + " " + endTime) + " on " + date);
            dateTimeTV.setTextColor(getResources().getColor(R.color.black));
            view.setVisibility(View.GONE);
            liveTv.setEnabled(false);
            contentLL.setVisibility(View.VISIBLE);
            Log.d("final_check_interaction", "LIVE FINISHED");
        }
    }

    /**
     * Parses text in the "dd, MMM yy hh:mm a" pattern into epoch milliseconds, using the default
     * locale for month and am/pm names. On a ParseException mDate stays null, so the getTime call
     * throws NullPointerException to the caller.
     */
    public static Long convertable(String timeString) {
        Long timeInMilliseconds = null;
        SimpleDateFormat formatter = new SimpleDateFormat("dd, MMM yy hh:mm a");
        Date mDate = null;
        try {
            mDate = formatter.parse(timeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timeInMilliseconds = mDate.getTime();
        return timeInMilliseconds;
    }

    /**
     * Same as convertable but for "yyyy-MM-dd hh:mm:ss" text. hh is the 1-12 hour field, and an
     * unparsable string leads to a NullPointerException at getTime.
     */
    public static Long getTimeMillisecond(String timestamp) {
        Long timeInMilliseconds = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date mDate = null;
        try {
            mDate = formatter.parse(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timeInMilliseconds = mDate.getTime();
        return timeInMilliseconds;
    }

    /**
     * Fetches the post and rebuilds the screen from it. It caches header values and ids, sets
     * every click listener, picks the live-session state and thumbnail, shows the counts, and
     * selects the class-task tab, which loads its list. A null body or server failure leaves the
     * previous content in place, showing only a toast on failure.
     */
    public void GetSingleVideo() {
        loader.setVisibility(View.VISIBLE);
        String main_str = "YOUR_HASH_SALT" + UserID;
        String secureHash = MyFunctions.md5(main_str);
        OnlineSingleVideoRequest onlineSingleVideoRequest = new OnlineSingleVideoRequest(UserID, loginType, ONLINE_VIDEO_ID, secureHash);
        MyFunctions.getApi(OnlineDetailedVideoActivity.this).GetSingleVideo(onlineSingleVideoRequest).enqueue(new Callback<OnlineSingleVideoResponse>() {
            @Override
            public void onResponse(Call<OnlineSingleVideoResponse> call, Response<OnlineSingleVideoResponse> response) {
                loader.setVisibility(View.GONE);
                OnlineSingleVideoResponse onlineSingleVideoResponse = response.body();
                if (onlineSingleVideoResponse != null) {
                    if (onlineSingleVideoResponse.isSuccess()) {
                        // Server ids replace the intent extras, so the adapters and child screens
                        // get the ids of the post actually shown.
                        sectionID = onlineSingleVideoResponse.getParameters().getSection_id();
                        standardID = onlineSingleVideoResponse.getParameters().getStandard_id();
                        parametersBean = onlineSingleVideoResponse.getParameters();
                        chapter_name = parametersBean.getChapter();
                        part = parametersBean.getPart();
                        classes = parametersBean.getStandard() + " - " + parametersBean.getSection();
                        postedDate = parametersBean.getCreated_date();
                        subject = parametersBean.getSubject();
                        topic = parametersBean.getTopic();
                        // Later calls to getQuestions read this key, so they use the server's
                        // video id.
                        MyFunctions.setSharedPrefs(OnlineDetailedVideoActivity.this, "1", parametersBean.getVideo_id());

                        try {
                            InchargeTv.setText(parametersBean.getPosted_staff_name());
                            // asBitmap makes Glide hand a Bitmap to setResource. There it is
                            // wrapped in a circular RoundedBitmapDrawable to show the poster's
                            // avatar as a circle.
                            Glide.with(OnlineDetailedVideoActivity.this)
                                    .load(parametersBean.getPosted_image_path())
                                    .asBitmap()
                                    .centerCrop()
                                    .placeholder(R.drawable.boypic)
                                    .into(new BitmapImageViewTarget(PostedUserImg)
                                    {
                                        @Override
                                        protected void setResource(Bitmap resource) {
                                            RoundedBitmapDrawable circularBitmapDrawable =
                                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                                            circularBitmapDrawable.setCircular(true);
                                            PostedUserImg.setImageDrawable(circularBitmapDrawable);
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // ORing in the underline flag keeps whatever paint flags the text view
                        // already has.
                        ViewAttendeesTv.setPaintFlags(ViewAttendeesTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        // Opens the absentees list. sectionID goes under "sectionID", standardID
                        // goes under the "assignment_id" key, and the other text extras are blank.
                        ViewAttendeesTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(OnlineDetailedVideoActivity.this, AssignmentAndSubjectiveStudentListActivity.class)
                                        .putExtra("type", "absent")
                                        .putExtra("ChapterName", "")
                                        .putExtra("part", "")
                                        .putExtra("class", "")
                                        .putExtra("postedDate", "")
                                        .putExtra("subject", "")
                                        .putExtra("topic", "")
                                        .putExtra("title", "")
                                        .putExtra("description", "")
                                        .putExtra("standardID", "")
                                        .putExtra("sectionID", sectionID)
                                        .putExtra("assignment_id", standardID)
                                        .putExtra("video_id", parametersBean.getVideo_id()));
                            }
                        });

                        // Passes the cached header values so the add-task screen can show which
                        // post the task belongs to.
                        AddClassTaskFab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(OnlineDetailedVideoActivity.this, AddClassTaskActivity.class)
                                        .putExtra("ChapterName", parametersBean.getChapter())
                                        .putExtra("part", parametersBean.getPart())
                                        .putExtra("class", parametersBean.getStandard() + " - " + parametersBean.getSection())
                                        .putExtra("postedDate", parametersBean.getCreated_date())
                                        .putExtra("subject", parametersBean.getSubject())
                                        .putExtra("topic", parametersBean.getTopic()));
                            }
                        });

                        // An empty question and question_id with type "question" open the screen
                        // for a new question rather than an existing one.
                        fab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(OnlineDetailedVideoActivity.this, AskQuestionAndAnswerActvity.class)
                                        .putExtra("question", "")
                                        .putExtra("ChapterName", parametersBean.getChapter())
                                        .putExtra("part", parametersBean.getPart())
                                        .putExtra("class", parametersBean.getStandard() + " - " + parametersBean.getSection())
                                        .putExtra("postedDate", parametersBean.getCreated_date())
                                        .putExtra("subject", parametersBean.getSubject())
                                        .putExtra("topic", parametersBean.getTopic())
                                        .putExtra("type", "question")
                                        .putExtra("question_id", ""));
                            }
                        });

                        backIMG.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        });
                        // Live-session handling runs only when the flag is "1". Any exception from
                        // compareDates, such as a time that fails to parse, is caught here and the
                        // block keeps its previous visibility.
                        try {
                            if (parametersBean.getIs_live_interaction().equals("1")) {
                                compareDates(parametersBean.getStart_time(), parametersBean.getEnd_time(), LiveIntractionLL, StatusTv, JoinMeeting, view, parametersBean.getInteraction_date(), ContentLL, DateTimeTv, JoinLL);
                            } else {
                                LiveIntractionLL.setVisibility(View.GONE);
                                ContentLL.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Video posts take the YouTube id from the URL: youtube.com links and
                        // youtu.be short links go through different helpers. Any other host leaves
                        // id null, and PutViews then opens no player.
                        if (parametersBean.getIs_video().equals("1")) {
                            String video_url = parametersBean.getVideo_url();
                            String id;
                            if (video_url.contains("youtube.com")) {
                                id = MyFunctions.getYouTubeVideoId(video_url);
                            } else if (video_url.contains("youtu.be")) {
                                id = MyFunctions.extractYouTubeId(video_url);
                            } else {
                                id = null;
                            }
                            imageurl = "https://img.youtube.com/vi/" + id + "/hqdefault.jpg";
                            Log.d("url_for_videos", "" + imageurl);
                            // loginType "4" never sees the absentees section. Every other type
                            // does.
                            if (loginType.equals("4")) {
                                AbsenteesLL.setVisibility(View.GONE);
                            } else {
                                AbsenteesLL.setVisibility(View.VISIBLE);
                            }
                            Glide.with(OnlineDetailedVideoActivity.this)
                                    .load(imageurl)
                                    .placeholder(R.drawable.ic_empty)
                                    .into(video_IMG);
                        } else {
                            ivPlay.setVisibility(View.GONE);
                            Glide.with(OnlineDetailedVideoActivity.this)
                                    .load(parametersBean.getImage_url())
                                    .placeholder(R.drawable.ic_empty)
                                    .into(video_IMG);
                            if (loginType.equals("4")) {
                                AbsenteesLL.setVisibility(View.GONE);
                            } else {
                                AbsenteesLL.setVisibility(View.VISIBLE);
                            }
                            DownloadImg.setVisibility(View.VISIBLE);
                            DownloadImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MyFunctions myFunctions = new MyFunctions();
                                    myFunctions.downloadFile(OnlineDetailedVideoActivity.this, parametersBean.getImage_url());
                                }
                            });
                            ViewAttendeesTv.setPaintFlags(ViewAttendeesTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            ViewAttendeesTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(OnlineDetailedVideoActivity.this, AssignmentAndSubjectiveStudentListActivity.class)
                                            .putExtra("type", "absent")
                                            .putExtra("ChapterName", "")
                                            .putExtra("part", "")
                                            .putExtra("class", "")
                                            .putExtra("postedDate", "")
                                            .putExtra("subject", "")
                                            .putExtra("topic", "")
                                            .putExtra("title", "")
                                            .putExtra("description", "")
                                            .putExtra("standardID", "")
                                            .putExtra("sectionID", sectionID)
                                            .putExtra("assignment_id", standardID)
                                            .putExtra("video_id", parametersBean.getVideo_id()));
                                }
                            });
                        }
                        // Looks at the current bean when tapped, so it follows any reload.
                        // PutViews records the view before opening the player.
                        ivPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (parametersBean.getIs_video().equals("1")) {
                                    PutViews(parametersBean);
                                }
                            }
                        });

                        // Only "1" shows the liked icon. Any other value, including null-safe
                        // mismatches, shows the unliked one.
                        if (parametersBean.getIs_like().equals("1")) {
                            LikeUnLikeImg.setImageDrawable(ContextCompat.getDrawable(OnlineDetailedVideoActivity.this, R.drawable.online_like));
                        } else {
                            LikeUnLikeImg.setImageDrawable(ContextCompat.getDrawable(OnlineDetailedVideoActivity.this, R.drawable.online_unlike));
                        }
                        LikeCountTv.setText("" + parametersBean.getLike_count());
                        // Shown as answered over asked, for example "3/5".
                        QuestionCountTv.setText(parametersBean.getAnswer_count() + "/" + parametersBean.getQuestion_count());
                        ClassAndSectionTv.setText(parametersBean.getStandard() + " - " + parametersBean.getSection());
                        PartTV.setText("Part : " + parametersBean.getPart());
                        ViewsTv.setText("" + parametersBean.getViews_count());
                        AssignmentCountTv.setText("" + parametersBean.getAssingment_count());
                        PostedDATEtV.setText(MyFunctions.dateFormatterConvert(parametersBean.getCreated_date()));
                        SubjectTv.setText(parametersBean.getSubject());
                        TopicTv.setText(parametersBean.getTopic());
                        videoChapterTitle_TV.setText("Chapter Name : " + parametersBean.getChapter());

                        // Passes the bean itself, so LikeDislike updates it in place and the next
                        // tap toggles from the new state.
                        LikeLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LikeDislike(parametersBean.getVideo_id(), parametersBean, LikeUnLikeImg, LikeCountTv);
                            }
                        });

                        Bundle bundle = new Bundle();
                        bundle.putString("ChapterName", parametersBean.getChapter());
                        bundle.putString("part", parametersBean.getPart());
                        bundle.putString("class", parametersBean.getStandard() + " - " + parametersBean.getSection());
                        bundle.putString("postedDate", parametersBean.getCreated_date());
                        bundle.putString("subject", parametersBean.getSubject());
                        bundle.putString("topic", parametersBean.getTopic());
                        bundle.putString("sectionID", sectionID);
                        bundle.putString("standardID", standardID);
                        // Every load resets the view to the class-task tab, list visible and
                        // fragment container hidden, before fetching the tasks.
                        container.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        is_fab_ask_or_add = 0;
                        GetClassTasks();
                        // Only loginType "3" gets the add-class-task button on this tab.
                        if (loginType.equals("3")) {
                            if (is_fab_ask_or_add == 0) {
                                AskQuestionFab.setVisibility(View.GONE);
                                AddClassTaskFab.setVisibility(View.VISIBLE);
                            }
                        } else {
                            AskQuestionFab.setVisibility(View.GONE);
                            AddClassTaskFab.setVisibility(View.GONE);
                        }
                        AskQuestionView.setBackgroundResource(R.color.grey);
                        AssignmentView.setBackgroundResource(R.color.newPink);
                        TalkToTeacherView.setBackgroundResource(R.color.grey);
                        // Questions tab: reloads the list through getQuestions. Only loginType "4"
                        // gets the ask-question button here.
                        AskQuestionLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                recyclerView.setVisibility(View.VISIBLE);
                                is_fab_ask_or_add = 1;
                                container.setVisibility(View.GONE);
                                if (loginType.equals("4")) {
                                    if (is_fab_ask_or_add == 1) {
                                        AskQuestionFab.setVisibility(View.VISIBLE);
                                        AddClassTaskFab.setVisibility(View.GONE);
                                    }
                                } else {
                                    AskQuestionFab.setVisibility(View.GONE);
                                    AddClassTaskFab.setVisibility(View.GONE);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("ChapterName", parametersBean.getChapter());
                                bundle.putString("part", parametersBean.getPart());
                                bundle.putString("class", parametersBean.getStandard() + " - " + parametersBean.getSection());
                                bundle.putString("postedDate", parametersBean.getCreated_date());
                                bundle.putString("subject", parametersBean.getSubject());
                                bundle.putString("topic", parametersBean.getTopic());
                                bundle.putString("sectionID", sectionID);
                                bundle.putString("standardID", standardID);
                                getQuestions();
                                AskQuestionView.setBackgroundResource(R.color.newPink);
                                AssignmentView.setBackgroundResource(R.color.grey);
                                TalkToTeacherView.setBackgroundResource(R.color.grey);
                            }
                        });
                        // Class-task tab: installs a new layout manager, refetches the tasks and
                        // reapplies the loginType "3" button rule.
                        AssignmentLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                is_fab_ask_or_add = 0;
                                container.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                recyclerView.setLayoutManager(new LinearLayoutManager(OnlineDetailedVideoActivity.this));
                                GetClassTasks();
                                if (loginType.equals("3")) {
                                    if (is_fab_ask_or_add == 0) {
                                        AskQuestionFab.setVisibility(View.GONE);
                                        AddClassTaskFab.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    AskQuestionFab.setVisibility(View.GONE);
                                    AddClassTaskFab.setVisibility(View.GONE);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("ChapterName", parametersBean.getChapter());
                                bundle.putString("part", parametersBean.getPart());
                                bundle.putString("class", parametersBean.getStandard() + " - " + parametersBean.getSection());
                                bundle.putString("postedDate", parametersBean.getCreated_date());
                                bundle.putString("subject", parametersBean.getSubject());
                                bundle.putString("topic", parametersBean.getTopic());
                                bundle.putString("sectionID", sectionID);
                                bundle.putString("standardID", standardID);
                                AskQuestionView.setBackgroundResource(R.color.grey);
                                AssignmentView.setBackgroundResource(R.color.newPink);
                                TalkToTeacherView.setBackgroundResource(R.color.grey);
                            }
                        });


                        // Talk-to-teacher tab: hides the list and both buttons, and puts a new
                        // fragment with the section and standard ids into the container on each
                        // tap, replacing any earlier one.
                        TalkToTeacherLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                container.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                NoDATAtV.setVisibility(View.GONE);
                                is_fab_ask_or_add = 2;
                                Bundle bundle = new Bundle();
                                bundle.putString("sectionID", sectionID);
                                bundle.putString("standardID", standardID);
                                AskQuestionFab.setVisibility(View.GONE);
                                AddClassTaskFab.setVisibility(View.GONE);
                                final FragmentManager mfManager1 = getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction1 = mfManager1.beginTransaction();
                                TalkToTeacherFragment talkToTeacherFragment = new TalkToTeacherFragment();
                                talkToTeacherFragment.setArguments(bundle);
                                fragmentTransaction1.replace(R.id.container, talkToTeacherFragment, "find");
                                // commitAllowingStateLoss lets the commit go through after state
                                // is saved instead of throwing, at the cost of the transaction
                                // being lost if the activity is restored.
                                fragmentTransaction1.commitAllowingStateLoss();
                                AskQuestionView.setBackgroundResource(R.color.grey);
                                AssignmentView.setBackgroundResource(R.color.grey);
                                TalkToTeacherView.setBackgroundResource(R.color.newPink);
                            }
                        });

                        // Hands a fixed web address to whichever app handles ACTION_VIEW for it.
                        JoinMeeting.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.saynamaste.in"));
                                startActivity(intent);
                            }
                        });
                    } else {
                        Toast.makeText(OnlineDetailedVideoActivity.this, onlineSingleVideoResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OnlineSingleVideoResponse> call, Throwable t) {
                loader.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Records a view on the server, then opens the in-app player for the YouTube id. Both the
     * success and failure replies open the player. A null body or network failure does not.
     */
    public void PutViews(OnlineSingleVideoResponse.ParametersBean videoResponse) {
        loader.setVisibility(View.VISIBLE);
        String main_str = "YOUR_HASH_SALT" + UserID;
        String secureHash = MyFunctions.md5(main_str);
        PutViewRequest putViewRequest = new PutViewRequest(secureHash, UserID, videoResponse.getVideo_id(), loginType);
        MyFunctions.getApi(OnlineDetailedVideoActivity.this).addViews(putViewRequest).enqueue(new Callback<PutViewResponse>() {
            @Override
            public void onResponse(Call<PutViewResponse> call, Response<PutViewResponse> response) {
                loader.setVisibility(View.GONE);
                PutViewResponse putViewResponse = response.body();
                String id;
                if (putViewResponse != null) {
                    if (putViewResponse.isSuccess()) {
                        String video_url = videoResponse.getVideo_url();
                        if (video_url.contains("youtube.com")) {
                            id = MyFunctions.getYouTubeVideoId(video_url);
                        } else if (video_url.contains("youtu.be")) {
                            id = MyFunctions.extractYouTubeId(video_url);
                        } else {
                            id = null;
                        }
                        // The player is launched only when a YouTube id was extracted.
                        // FLAG_ACTIVITY_NEW_TASK starts it as a new task.
                        if (id != null) {
                            Intent intent = new Intent(OnlineDetailedVideoActivity.this, VideoView.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("video_id", id).putExtra("title", videoResponse.getTitle());
                            startActivity(intent);
                        }
                    } else {
                        String video_url = videoResponse.getVideo_url();
                        if (video_url.contains("youtube.com")) {
                            id = MyFunctions.getYouTubeVideoId(video_url);
                        } else if (video_url.contains("youtu.be")) {
                            id = MyFunctions.extractYouTubeId(video_url);
                        } else {
                            id = null;
                        }
                        if (id != null) {
                            Intent intent = new Intent(OnlineDetailedVideoActivity.this, VideoView.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("video_id", id).putExtra("title", videoResponse.getTitle());
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PutViewResponse> call, Throwable throwable) {
                loader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the post again to get the server's current date, then checks whether the due date is
     * still ahead. If it is, the task opens according to type; otherwise a due-date-over dialog
     * appears. Nothing happens on a null body or a server failure besides hiding the loader.
     */
    public void getDueDate(String due_date, String created_date, String chapter_name, String part, String classes, String postedDate, String subject, String topic, String title, String description, String assignment_id, String type, int position) {
        loader.setVisibility(View.VISIBLE);
        String main_str = "YOUR_HASH_SALT" + UserID;
        String secureHash = MyFunctions.md5(main_str);
        OnlineSingleVideoRequest onlineSingleVideoRequest = new OnlineSingleVideoRequest(UserID, loginType, ONLINE_VIDEO_ID, secureHash);
        MyFunctions.getApi(OnlineDetailedVideoActivity.this).GetSingleVideo(onlineSingleVideoRequest).enqueue(new Callback<OnlineSingleVideoResponse>() {
            @Override
            public void onResponse(Call<OnlineSingleVideoResponse> call, Response<OnlineSingleVideoResponse> response) {
                loader.setVisibility(View.GONE);
                OnlineSingleVideoResponse onlineSingleVideoResponse = response.body();
                if (onlineSingleVideoResponse != null) {
                    if (onlineSingleVideoResponse.isSuccess()) {
                        // Device time in the same "dd-MM-yyyy HH:mm:ss" pattern. The two
                        // comparisons below use it and created_date only for logging.
                        String currentdate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
                        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        Log.d("DueDate", MyFunctions.DuedateFormatterConvert(due_date) + "  due_date");
                        Log.d("DueDate", currentdate + "  CurrentDate");
                        try {
                            // Parses the raw due_date. If it is not in the formatter's pattern,
                            // the ParseException is printed and the flow continues.
                            int compare = formatter.parse(due_date).compareTo(formatter.parse(created_date));
                            Log.d("DueDate", "" + compare);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        int compare = 0;
                        try {
                            compare = formatter.parse(due_date).compareTo(formatter.parse(currentdate));
                            Log.d("DueDate", "" + compare);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // compare1 > 0 means the due date is strictly after the server time.
                        // Example: due 17:00:00 with server time 16:59:59 opens the task, while
                        // 17:00:00 shows the over dialog. A parse failure in either date skips
                        // both outcomes.
                        try {
                            // The due date is compared with the server's current date
                            Date startDate1 = formatter.parse(MyFunctions.DuedateFormatterConvert(due_date));
                            Date endDate1 = formatter.parse(MyFunctions.DuedateFormatterConvert(onlineSingleVideoResponse.getParameters().getCurrent_date()));
                            int compare1 = startDate1.compareTo(endDate1);
                            if (compare1 > 0) {
                                // "assignment" and "subjective" open the submit screen with that
                                // type. "mcq" opens the student list with the ids.
                                // "SubmitAssignments" submits the stored MCQ choice directly. Any
                                // other type only logs.
                                if (type.equals("assignment")) {
                                    startActivity(new Intent(OnlineDetailedVideoActivity.this, SubmitAssignmentAndSubjectiveActivity.class)
                                            .putExtra("type", "assignment")
                                            .putExtra("ChapterName", chapter_name)
                                            .putExtra("part", part)
                                            .putExtra("class", classes)
                                            .putExtra("postedDate", postedDate)
                                            .putExtra("subject", subject)
                                            .putExtra("topic", topic)
                                            .putExtra("title", title)
                                            .putExtra("description", description)
                                            .putExtra("assignment_id", assignment_id));
                                } else if (type.equals("SubmitAssignments")) {
                                    SubmitAssignments();
                                } else if (type.equals("mcq")) {
                                    startActivity(new Intent(OnlineDetailedVideoActivity.this, AssignmentAndSubjectiveStudentListActivity.class)
                                            .putExtra("type", "mcq")
                                            .putExtra("standardID", standardID)
                                            .putExtra("sectionID", sectionID)
                                            .putExtra("ChapterName", chapter_name)
                                            .putExtra("part", part)
                                            .putExtra("class", classes)
                                            .putExtra("postedDate", postedDate)
                                            .putExtra("subject", subject)
                                            .putExtra("topic", topic)
                                            .putExtra("title", title)
                                            .putExtra("description", description)
                                            .putExtra("assignment_id", assignment_id));
                                } else if (type.equals("subjective")) {
                                    startActivity(new Intent(OnlineDetailedVideoActivity.this, SubmitAssignmentAndSubjectiveActivity.class)
                                            .putExtra("type", "subjective")
                                            .putExtra("ChapterName", chapter_name)
                                            .putExtra("part", part)
                                            .putExtra("class", classes)
                                            .putExtra("postedDate", postedDate)
                                            .putExtra("subject", subject)
                                            .putExtra("topic", topic)
                                            .putExtra("title", title)
                                            .putExtra("description", description)
                                            .putExtra("assignment_id", assignment_id));
                                }
                                Log.d("DueDate", "Not-Ended");
                            } else {
                                // Title-less, cancelable dialog that names the formatted due date.
                                // The OK button just dismisses it.
                                final Dialog dialog = new Dialog(OnlineDetailedVideoActivity.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCancelable(true);
                                dialog.setContentView(R.layout.item_due_date_dialog);
                                TextView ContentTv = dialog.findViewById(R.id.ContentTv);
                                TextView OkBtn = dialog.findViewById(R.id.OkBtn);
                                ContentTv.setText("Due date of Submission " + MyFunctions.dateFormatterConvert(due_date) + " is Over.");
                                OkBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                Log.d("DueDate", "Ended");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OnlineSingleVideoResponse> call, Throwable t) {
                loader.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Loads the class tasks for ONLINE_VIDEO_ID into a fresh ClassTaskAdapter, passing the cached
     * header values and ids. An empty list or server failure shows the empty-state text and the
     * server message.
     */
    public void GetClassTasks() {
        loader.setVisibility(View.VISIBLE);
        String main_str = "YOUR_HASH_SALT" + UserID;
        String secureHash = MyFunctions.md5(main_str);
        GetClassTaskRequest getClassTaskRequest = new GetClassTaskRequest(ONLINE_VIDEO_ID, UserID, loginType, secureHash);
        MyFunctions.getApi(OnlineDetailedVideoActivity.this).getClassTask(getClassTaskRequest).enqueue(new Callback<GetClassTaskResponse>() {
            @Override
            public void onResponse(Call<GetClassTaskResponse> call, Response<GetClassTaskResponse> response) {
                loader.setVisibility(View.GONE);
                GetClassTaskResponse getClassTaskResponse = response.body();
                if (getClassTaskResponse != null) {
                    if (getClassTaskResponse.isSuccess()) {
                        if (!getClassTaskResponse.getParameters().isEmpty()) {
                            // The adapter gets UserID and the section and standard ids along with
                            // the header text, so these must already be set by GetSingleVideo.
                            recyclerView.setAdapter(new ClassTaskAdapter(OnlineDetailedVideoActivity.this, getClassTaskResponse.getParameters(), chapter_name, part, classes, postedDate, subject, topic, sectionID, standardID, UserID));
                            recyclerView.setVisibility(View.VISIBLE);
                            NoDATAtV.setVisibility(View.GONE);
                        } else {
                            NoDATAtV.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            Toast.makeText(OnlineDetailedVideoActivity.this, getClassTaskResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        NoDATAtV.setVisibility(View.VISIBLE);
                        // Toast creation is wrapped so a failure here does not break the callback
                        // after the views are already switched.
                        try {
                            Toast.makeText(OnlineDetailedVideoActivity.this, getClassTaskResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetClassTaskResponse> call, Throwable t) {
                loader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the questions for the post id stored under key "1", the value GetSingleVideo last
     * wrote, into a fresh AskQuetionAdapter. An empty result puts the server message into the
     * empty-state text.
     */
    public void getQuestions() {
        loader.setVisibility(View.VISIBLE);
        String main_str = "YOUR_HASH_SALT" + UserID;
        String secureHash = MyFunctions.md5(main_str);
        GetQuestionsRequest getQuestionsRequest = new GetQuestionsRequest(MyFunctions.getSharedPrefs(OnlineDetailedVideoActivity.this, "1", ""), UserID, loginType, secureHash);
        MyFunctions.getApi(OnlineDetailedVideoActivity.this).getQuestionList(getQuestionsRequest).enqueue(new Callback<GetQuestionsResponse>() {
            @Override
            public void onResponse(Call<GetQuestionsResponse> call, Response<GetQuestionsResponse> response) {
                loader.setVisibility(View.GONE);
                GetQuestionsResponse getQuestionsResponse = response.body();
                if (getQuestionsResponse != null) {
                    if (getQuestionsResponse.isSuccess()) {
                        if (getQuestionsResponse.getParameters().isEmpty()) {
                            NoDATAtV.setText(getQuestionsResponse.getMessage());
                            NoDATAtV.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.setAdapter(new AskQuetionAdapter(OnlineDetailedVideoActivity.this, getQuestionsResponse.getParameters(), chapter_name, part, classes, postedDate, subject, topic));
                            NoDATAtV.setVisibility(View.GONE);
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        NoDATAtV.setText(getQuestionsResponse.getMessage());
                        NoDATAtV.setVisibility(View.VISIBLE);
                        Toast.makeText(OnlineDetailedVideoActivity.this,getQuestionsResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetQuestionsResponse> call, Throwable t) {
                loader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks the server to delete a question and shows its message on either outcome. The list is
     * not reloaded here.
     */
    public void RemoveQuestions(int question_id) {
        loader.setVisibility(View.VISIBLE);
        String main_str = "YOUR_HASH_SALT" + UserID;
        String secureHash = MyFunctions.md5(main_str);
        RemoveQuestionRequest removeQuestionRequest = new RemoveQuestionRequest(String.valueOf(question_id), UserID, loginType, secureHash);
        MyFunctions.getApi(OnlineDetailedVideoActivity.this).RemoveQuestion(removeQuestionRequest).enqueue(new Callback<RemoveQuestionResponse>() {
            @Override
            public void onResponse(Call<RemoveQuestionResponse> call, Response<RemoveQuestionResponse> response) {
                loader.setVisibility(View.GONE);
                RemoveQuestionResponse removeQuestionResponse = response.body();
                if (removeQuestionResponse != null) {
                    if (removeQuestionResponse.isSuccess()) {
                        Toast.makeText(OnlineDetailedVideoActivity.this, removeQuestionResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OnlineDetailedVideoActivity.this, removeQuestionResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RemoveQuestionResponse> call, Throwable t) {
                loader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the attachment viewer for one answer. type "staffquestion" and an empty assignment_id
     * select answer mode.
     */
    public void viewAttachment(int ans_id) {
        startActivity(new Intent(OnlineDetailedVideoActivity.this, ViewAttachmentActivity.class)
                .putExtra("user_id", UserID)
                .putExtra("loginType", loginType)
                .putExtra("assignment_id", "")
                .putExtra("ans_id", String.valueOf(ans_id))
                .putExtra("type", "staffquestion"));
    }


    /**
     * Stores the chosen MCQ option and its assignment for a later SubmitAssignments. The values
     * stay until the next call overwrites them.
     */
    public void mcq_id(String mcq_id, String assignment_id) {
        this.mcq_id = mcq_id;
        this.assignment_id = assignment_id;
    }


    /**
     * Submits the stored MCQ choice for the stored assignment. Without a prior mcq_id() call it
     * only asks the user to pick an option.
     */
    public void SubmitAssignments() {
        if (mcq_id == null) {
            Toast.makeText(OnlineDetailedVideoActivity.this, "Select Any One Option", Toast.LENGTH_SHORT).show();
        } else {
            loader.setVisibility(View.VISIBLE);
            String main_str = "YOUR_HASH_SALT" + UserID;
            String secureHash = MyFunctions.md5(main_str);
            // Only the post id, assignment id, option id and auth fields are filled. The remaining
            // request fields are empty strings for an MCQ answer.
            submitAssignmentRequest = new SubmitAssignmentRequest(ONLINE_VIDEO_ID, assignment_id, "", "", mcq_id, secureHash, UserID, loginType, "", "", "");
            MyFunctions.getApi(OnlineDetailedVideoActivity.this).submitAggignment(submitAssignmentRequest).enqueue(new Callback<SubmitAssignmentResponse>() {
                @Override
                public void onResponse(Call<SubmitAssignmentResponse> call, Response<SubmitAssignmentResponse> response) {
                    loader.setVisibility(View.GONE);
                    SubmitAssignmentResponse submitAssignmentResponse = response.body();
                    if (submitAssignmentResponse != null) {
                        if (submitAssignmentResponse.isSuccess()) {
                            // Reloading the class tasks after a successful submit lets the list
                            // show the new submission state.
                            GetClassTasks();
                            Toast.makeText(OnlineDetailedVideoActivity.this, submitAssignmentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(OnlineDetailedVideoActivity.this, submitAssignmentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }


                }

                @Override
                public void onFailure(Call<SubmitAssignmentResponse> call, Throwable t) {
                    loader.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * Opens the attachment viewer for an assignment. type "staffassignment" and an empty ans_id
     * select assignment mode.
     */
    public void ViewAttachments(int assignment_id) {
        startActivity(new Intent(OnlineDetailedVideoActivity.this, ViewAttachmentActivity.class)
                .putExtra("user_id", UserID)
                .putExtra("loginType", loginType)
                .putExtra("assignment_id", String.valueOf(assignment_id))
                .putExtra("ans_id", "")
                .putExtra("type", "staffassignment"));
    }


    /**
     * Forwards to getDueDate unchanged. Callers must handle the declared ParseException, though
     * getDueDate catches parse errors inside its own callback.
     */
    public void DueDate(String due_date, String created_date, String chapter_name, String part, String classes, String postedDate, String subject, String topic, String title, String description, String assignment_id, String type, int position) throws ParseException {
        getDueDate(due_date, created_date, chapter_name, part, classes, postedDate, subject, topic, title, description, assignment_id, type, position);
    }


}

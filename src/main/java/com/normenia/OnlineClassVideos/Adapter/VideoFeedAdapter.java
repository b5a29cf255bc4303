/*
 * Turns a list of online-class posts into RecyclerView cards and wires each card's buttons back to
 * the owning OnlineClassActivity. On every bind, onBindViewHolder reads the login type from shared
 * preferences. It then checks string flags equal to "1" to handle the live-interaction panel and
 * to pick either the video layout or the image layout. It fills the text, thumbnails and the
 * poster's round avatar, and sets listeners that delegate joining, liking, view counting,
 * downloading and activation to the activity or launch list screens. The adapter keeps the list it
 * was given plus the standard and section IDs, which it forwards as extras to every screen it
 * starts.
 */
package com.normenia.OnlineClassVideos.Adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.normenia.OnlineClassVideos.AssignmentAndSubjectiveStudentListActivity;
import com.normenia.OnlineClassVideos.OnlineClassActivity;
import com.normenia.OnlineClassVideos.OnlineDetailedVideoActivity;
import com.normenia.api.response.GetOnlineVideosResponse;
import com.normenia.global.MyFunctions;
import com.garladex.futuristicschools.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class VideoFeedAdapter extends RecyclerView.Adapter<VideoFeedAdapter.ViewHolder> {
    OnlineClassActivity onlineClassActivity;
    String url;
    /**
     * Thumbnail URL built during a video bind; each later video bind overwrites it, and it is read
     * right away by the Glide call in the same bind.
     */
    String imageurl;
    String sectionID;
    String standardID;
    /**
     * Reassigned at the start of every bind, so it always reflects the preference value at the
     * time the latest card was bound.
     */
    String loginType;

    /**
     * Stores the list reference as given, so items the caller later adds to or removes from that
     * list are seen by getItemCount and the next bind.
     */
    public VideoFeedAdapter(OnlineClassActivity onlineClassActivity, List<GetOnlineVideosResponse.ParametersBean> parameters, String sectionID, String standardID) {
        this.onlineClassActivity = onlineClassActivity;
        this.parameters = parameters;
        this.sectionID = sectionID;
        this.standardID = standardID;
    }

    List<GetOnlineVideosResponse.ParametersBean> parameters;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the inflated card itself; attaching
        // here too would add the view to the parent twice.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_feed_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Falls back to "4" when no login type is stored, which hides both the absentees row and
        // the active switch further down.
        loginType = MyFunctions.getSharedPrefs(onlineClassActivity, "loginType", "4");
        // position is fixed at bind time and captured by the listeners below, which read
        // parameters.get(position) when clicked.
        final GetOnlineVideosResponse.ParametersBean parametersBean = parameters.get(position);

        // The flag must be non-null because equals is called on it; any value other than "1" takes
        // the non-live path.
        if (parametersBean.getIs_live_interaction().equals("1")) {
            holder.JoinMeeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Joining needs both the post's video id and its meeting URL; the activity
                    // receives them unchanged.
                    onlineClassActivity.joinMeet(parametersBean.getVideo_id(), parametersBean.getMeeting_url());
                }
            });
            try {
                // Hands the schedule fields (start, end, interaction date, duration) and the
                // holder's live-panel views and timer to the activity, which decides what this
                // card shows.
                onlineClassActivity.compareDates(parametersBean.getStart_time(), parametersBean.getEnd_time(), holder.LiveIntractionLL, holder.StatusTv, holder.JoinMeeting, holder.view, parametersBean.getInteraction_date(), holder.ContentLL, holder.DateTimeTv, holder.JoinLL, holder.IntractionViewLL, holder.YetToStart, holder.countDownTimer, parametersBean.getDuration());
            } catch (Exception e) {
                // Any exception is only printed, so the video or image section and the footer
                // below are still bound for this card.
                e.printStackTrace();
            }
        } else {
            // A recycled holder may come from a live post, so both panels are set explicitly here
            // instead of being left in their earlier state.
            holder.LiveIntractionLL.setVisibility(View.GONE);
            holder.ContentLL.setVisibility(View.VISIBLE);

        }

        // Video posts get a YouTube thumbnail and a play icon; every other value is treated as an
        // image post.
        if (parametersBean.getIs_video().equals("1")) {
            String videoId = null;
            String videoUrl = parametersBean.getVideo_url();
            // Picks the id extractor by URL form: a link containing "youtube.com" uses
            // getYouTubeVideoId, and one containing "youtu.be" uses extractYouTubeId. For any
            // other host videoId stays null, and the concatenation below turns it into the text
            // "null".
            if (videoUrl.contains("youtube.com")) {
                videoId = MyFunctions.getYouTubeVideoId(videoUrl);
            } else if (videoUrl.contains("youtu.be")) {
                videoId = MyFunctions.extractYouTubeId(videoUrl);
            }
            // For an id such as abc123 this gives img.youtube.com/vi/abc123/hqdefault.jpg,
            // YouTube's high-quality still for that video.
            imageurl = "https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";

            Log.d("url_for_videos", "" + imageurl);
            // absentees are hidden for login type "4"
            if (loginType.equals("4")) {
                holder.AbsenteesLL.setVisibility(View.GONE);
            } else {
                holder.AbsenteesLL.setVisibility(View.VISIBLE);
            }
            Glide.with(onlineClassActivity).load(imageurl).placeholder(R.drawable.ic_empty).into(holder.video_IMG);
            // Both icons are set on every bind, and the image branch sets them the other way
            // round, so a recycled card never shows the previous post's icons.
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.DownloadImg.setVisibility(View.GONE);
            holder.ViewsTv.setText(parametersBean.getViews_count());
            holder.AssignmentCountTv.setText(parametersBean.getAssingment_count());
            // toggles the like state of the post
            holder.LikeLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the item and the holder's like icon and count views so the activity
                    // can update this card in place after the like request.
                    onlineClassActivity.LikeDislike(parametersBean.getVideo_id(), parameters.get(position), holder.LikeUnLikeImg, holder.LikeCountTv);
                }
            });
            // The icon is chosen from the item's current is_like flag each time the card is bound.
            if (parameters.get(position).getIs_like().equals("1")) {
                holder.LikeUnLikeImg.setImageDrawable(ContextCompat.getDrawable(onlineClassActivity, R.drawable.online_like));
            } else {
                holder.LikeUnLikeImg.setImageDrawable(ContextCompat.getDrawable(onlineClassActivity, R.drawable.online_unlike));
            }
            // Prefixing "" makes the count a String whatever its type, so the CharSequence
            // overload of setText is used.
            holder.LikeCountTv.setText("" + parametersBean.getLike_count());
            // Shows answers over questions; for example, 3 answered out of 5 displays "3/5".
            holder.QuestionCountTv.setText(parametersBean.getAnswer_count() + "/" + parametersBean.getQuestion_count());
            holder.ClassAndSectionTv.setText(parametersBean.getStandard() + " - " + parametersBean.getSection());
            holder.PartTv.setText("Part : " + parametersBean.getPart());
            holder.PostedDATEtV.setText(MyFunctions.dateFormatterConvert(parametersBean.getCreated_date()));
            // Only logs the alternate date format; the visible date comes from
            // dateFormatterConvert above.
            Log.d("onBindViewHolder", MyFunctions.NewdateFormatterConvert(parametersBean.getCreated_date()));
            holder.SubjectTv.setText(parametersBean.getSubject());
            holder.TopicTv.setText(parametersBean.getTopic());
            holder.videoChapterTitle_TV.setText("Chapter Name : " + parametersBean.getChapter());
            holder.MoreIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // videos open the detail screen, other posts are shown as images
                    if (parametersBean.getIs_video().equals("1")) {
                        // The detail screen gets only the standard and section IDs as extras, so
                        // the video id is stored in shared preferences under the key "1" before it
                        // starts.
                        MyFunctions.setSharedPrefs(onlineClassActivity, "1", parametersBean.getVideo_id());
                        onlineClassActivity.startActivity(new Intent(onlineClassActivity, OnlineDetailedVideoActivity.class).putExtra("standardID", standardID).putExtra("sectionID", sectionID));
                    } else {
                        onlineClassActivity.PutImageViews(parametersBean);
                    }
                }
            });
            holder.VideoFL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("checking", parametersBean.getIs_video());
                    if (parametersBean.getIs_video().equals("1")) {
                        // Tapping the video frame reports a view through PutViews for the item at
                        // the captured position.
                        onlineClassActivity.PutViews(parameters.get(position));
                    }
                }
            });
            // OR-ing the underline flag adds underlining while keeping whatever paint flags the
            // text view already has.
            holder.ViewAttendeesTv.setPaintFlags(holder.ViewAttendeesTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.ViewAttendeesTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the student list in "absent" mode; only the standard and section IDs
                    // and the video id carry values, and every other extra is an empty string.
                    onlineClassActivity.startActivity(new Intent(onlineClassActivity, AssignmentAndSubjectiveStudentListActivity.class).putExtra("type", "absent").putExtra("ChapterName", "").putExtra("part", "").putExtra("class", "").putExtra("postedDate", "").putExtra("subject", "").putExtra("topic", "").putExtra("title", "").putExtra("description", "").putExtra("standardID", standardID).putExtra("sectionID", sectionID).putExtra("assignment_id", "").putExtra("video_id", parametersBean.getVideo_id()));
                }
            });
        } else {
            // image content
            holder.ViewsTv.setText(parametersBean.getViews_count());
            holder.AssignmentCountTv.setText(parametersBean.getAssingment_count());
            // opens the list of absentees for this post
            holder.ViewAttendeesTv.setPaintFlags(holder.ViewAttendeesTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.ViewAttendeesTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onlineClassActivity.startActivity(new Intent(onlineClassActivity, AssignmentAndSubjectiveStudentListActivity.class).putExtra("type", "absent").putExtra("ChapterName", "").putExtra("part", "").putExtra("class", "").putExtra("postedDate", "").putExtra("subject", "").putExtra("topic", "").putExtra("title", "").putExtra("description", "").putExtra("standardID", standardID).putExtra("sectionID", sectionID).putExtra("assignment_id", "").putExtra("video_id", parametersBean.getVideo_id()));
                }
            });
            // downloads the posted image
            holder.DownloadImg.setVisibility(View.VISIBLE);
            holder.DownloadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is read from the list at click time through the captured position,
                    // not from parametersBean.
                    new MyFunctions().downloadFile(onlineClassActivity, parameters.get(position).getImage_url());
                }
            });
            holder.LikeCountTv.setText("" + parametersBean.getLike_count());
            holder.QuestionCountTv.setText(parametersBean.getAnswer_count() + "/" + parametersBean.getQuestion_count());
            holder.ClassAndSectionTv.setText(parametersBean.getStandard() + " - " + parametersBean.getSection());
            holder.PartTv.setText("Part : " + parametersBean.getPart());
            holder.PostedDATEtV.setText(MyFunctions.dateFormatterConvert(parametersBean.getCreated_date()));
            holder.SubjectTv.setText(parametersBean.getSubject());
            holder.TopicTv.setText(parametersBean.getTopic());
            holder.videoChapterTitle_TV.setText("Chapter Name : " + parametersBean.getChapter());
            holder.MoreIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Image posts arrive here with a flag other than "1", so a tap on the more
                    // icon goes to PutImageViews with the whole item.
                    if (parametersBean.getIs_video().equals("1")) {
                        MyFunctions.setSharedPrefs(onlineClassActivity, "1", parametersBean.getVideo_id());
                        onlineClassActivity.startActivity(new Intent(onlineClassActivity, OnlineDetailedVideoActivity.class).putExtra("standardID", standardID).putExtra("sectionID", sectionID));
                    } else {
                        onlineClassActivity.PutImageViews(parametersBean);
                    }
                }
            });
            // Like state is redrawn on every bind so a recycled card does not keep the previous
            // post's icon.
            if (parameters.get(position).getIs_like().equals("1")) {
                holder.LikeUnLikeImg.setImageDrawable(ContextCompat.getDrawable(onlineClassActivity, R.drawable.online_like));
            } else {
                holder.LikeUnLikeImg.setImageDrawable(ContextCompat.getDrawable(onlineClassActivity, R.drawable.online_unlike));
            }
            holder.LikeLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onlineClassActivity.LikeDislike(parametersBean.getVideo_id(), parameters.get(position), holder.LikeUnLikeImg, holder.LikeCountTv);
                }
            });

            // Login type "4", which is also the default, hides the absentees row for image posts
            // just as for videos.
            if (loginType.equals("4")) {
                holder.AbsenteesLL.setVisibility(View.GONE);
            } else {
                holder.AbsenteesLL.setVisibility(View.VISIBLE);
            }
            holder.ivPlay.setVisibility(View.GONE);
            // Image posts load the posted image itself into the same view that videos use for the
            // thumbnail.
            Glide.with(onlineClassActivity).load(parametersBean.getImage_url()).placeholder(R.drawable.ic_empty).into(holder.video_IMG);


        }

        // The poster's name and avatar are filled for every post, whatever its type.
        holder.InchargeTv.setText(parametersBean.getPosted_staff_name());
        // asBitmap is needed so that setResource receives a Bitmap, which is wrapped in a circular
        // RoundedBitmapDrawable; the boypic placeholder shows until the load completes.
        Glide.with(onlineClassActivity).load(parameters.get(position).getPosted_image_path()).asBitmap().centerCrop().placeholder(R.drawable.boypic).into(new BitmapImageViewTarget(holder.PostedUserImg) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(onlineClassActivity.getResources(), resource);
                drawable.setCircular(true);
                holder.PostedUserImg.setImageDrawable(drawable);
            }
        });
        // Only login types "1", "2" and "3" get the switch row; any other value, including the
        // default "4", hides it.
        if (loginType.equals("1") || loginType.equals("2") || loginType.equals("3")) {
            // staff logins can switch the post active or inactive
            holder.ActiveViewLL.setVisibility(View.VISIBLE);
            // drop the listener of a recycled holder so setChecked does not report for another post
            holder.Switch.setOnCheckedChangeListener(null);
            // A status of "1" means the post is active; any other value shows it as inactive.
            if (parametersBean.getStatus().equals("1")) {
                holder.Switch.setChecked(true);
                holder.SwitchStatusTv.setText("Currently Active");
            } else {
                holder.Switch.setChecked(false);
                holder.SwitchStatusTv.setText("Currently NOt Active");

            }
            // The status text is set on bind together with the checked state, and again whenever
            // the user toggles the switch.
            holder.Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        holder.SwitchStatusTv.setText("Currently Active");
                        // Sends "1" for active and "0" for inactive to the activity with this
                        // post's video id, so the server state follows the switch.
                        onlineClassActivity.IsActiveVideoORNot(parametersBean.getVideo_id(), "1");
                    } else {
                        holder.SwitchStatusTv.setText("Currently NOt Active");
                        onlineClassActivity.IsActiveVideoORNot(parametersBean.getVideo_id(), "0");
                    }
                }
            });
        } else {
            holder.ActiveViewLL.setVisibility(View.GONE);
        }
        // Underlines the interaction list link by adding a paint flag, keeping the flags already
        // set.
        holder.IntractionViewListTv.setPaintFlags(holder.IntractionViewListTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.IntractionViewListTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same student-list screen as the absentee link, but with type "zoom_list" to list
                // the live-interaction attendees for this video id.
                onlineClassActivity.startActivity(new Intent(onlineClassActivity, AssignmentAndSubjectiveStudentListActivity.class).putExtra("type", "zoom_list").putExtra("ChapterName", "").putExtra("part", "").putExtra("class", "").putExtra("postedDate", "").putExtra("subject", "").putExtra("topic", "").putExtra("title", "").putExtra("description", "").putExtra("standardID", standardID).putExtra("sectionID", sectionID).putExtra("assignment_id", "").putExtra("video_id", parametersBean.getVideo_id()));
            }
        });
        // The interaction attendee count is set for every card, whether or not it is a live post.
        holder.InteractionViewsTv.setText(parametersBean.getZoom_attendees_count());

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed to the constructor.
        return parameters.size();
    }

    /**
     * Looks up every view of an item_video_feed_adapter card once, so later binds reuse the
     * references instead of searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        Switch Switch;
        Button YetToStart;
        TextView SwitchStatusTv;
        /**
         * Not assigned anywhere in the shown code; it is passed as an argument to compareDates on
         * each live bind, so reassigning that parameter inside the method leaves this field
         * unchanged.
         */
        CountDownTimer countDownTimer;
        /**
         * Pads numbers to at least two digits: 5 formats as "05" and 123 as "123".
         */
        NumberFormat f = new DecimalFormat("00");
        TextView InchargeTv, videoChapterTitle_TV, SubjectTv, TopicTv, ViewsTv, ViewAttendeesTv, AssignmentCountTv, DateTimeTv, InteractionViewsTv, ClassAndSectionTv, PostedDATEtV, LikeCountTv, TalkToTeacherCountTv, IntractionViewListTv, QuestionCountTv, StatusTv, PartTv;
        ImageView PostedUserImg, LikeUnLikeImg, ivPlay, DownloadImg, video_IMG, JoinMeeting, MoreIv;
        FrameLayout VideoFL;
        LinearLayout LikeLL, LiveIntractionLL, LiveLL, ActiveStateLL, ActiveViewLL, ContentLL, JoinLL, IntractionViewLL, AbsenteesLL;
        /**
         * Generic view with id "view", passed to compareDates along with the live-panel views.
         */
        View view;

        public ViewHolder(View itemView) {
            super(itemView);

            // findViewById returns null when an id is not in the inflated layout, so each id must
            // exist in item_video_feed_adapter or binding fails on first use.
            YetToStart = itemView.findViewById(R.id.YetToStart);
            SwitchStatusTv = itemView.findViewById(R.id.SwitchStatusTv);
            Switch = itemView.findViewById(R.id.Switch);

            view = itemView.findViewById(R.id.view);
            InchargeTv = itemView.findViewById(R.id.InchargeTv);
            MoreIv = itemView.findViewById(R.id.MoreIv);
            video_IMG = itemView.findViewById(R.id.video_IMG);
            PostedUserImg = itemView.findViewById(R.id.PostedUserImg);
            DownloadImg = itemView.findViewById(R.id.DownloadImg);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            LikeUnLikeImg = itemView.findViewById(R.id.LikeUnLikeImg);
            videoChapterTitle_TV = itemView.findViewById(R.id.videoChapterTitle_TV);
            PartTv = itemView.findViewById(R.id.PartTv);
            ViewAttendeesTv = itemView.findViewById(R.id.ViewAttendeesTv);
            ViewsTv = itemView.findViewById(R.id.ViewsTv);
            TopicTv = itemView.findViewById(R.id.TopicTv);
            SubjectTv = itemView.findViewById(R.id.SubjectTv);
            ClassAndSectionTv = itemView.findViewById(R.id.ClassAndSectionTv);
            PostedDATEtV = itemView.findViewById(R.id.PostedDATEtV);
            LikeCountTv = itemView.findViewById(R.id.LikeCountTv);
            QuestionCountTv = itemView.findViewById(R.id.QuestionCountTv);
            JoinMeeting = itemView.findViewById(R.id.JoinMeeting);
            AssignmentCountTv = itemView.findViewById(R.id.AssignmentCountTv);
            StatusTv = itemView.findViewById(R.id.StatusTv);
            TalkToTeacherCountTv = itemView.findViewById(R.id.TalkToTeacherCountTv);
            VideoFL = itemView.findViewById(R.id.VideoFL);
            LikeLL = itemView.findViewById(R.id.LikeLL);
            ActiveStateLL = itemView.findViewById(R.id.ActiveStateLL);
            ActiveViewLL = itemView.findViewById(R.id.ActiveViewLL);
            LiveIntractionLL = itemView.findViewById(R.id.LiveIntractionLL);
            ContentLL = itemView.findViewById(R.id.ContentLL);
            LiveLL = itemView.findViewById(R.id.LiveLL);
            JoinLL = itemView.findViewById(R.id.JoinLL);
            AbsenteesLL = itemView.findViewById(R.id.AbsenteesLL);
            DateTimeTv = itemView.findViewById(R.id.DateTimeTv);
            IntractionViewLL = itemView.findViewById(R.id.IntractionViewLL);
            IntractionViewListTv = itemView.findViewById(R.id.IntractionViewListTv);
            InteractionViewsTv = itemView.findViewById(R.id.InteractionViewsTv);
        }
    }
}

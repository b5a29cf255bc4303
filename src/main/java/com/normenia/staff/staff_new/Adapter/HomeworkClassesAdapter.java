/*
 * Lists the class, section and subject allocations in staffs as gradient cards, and routes a tap
 * on a card to a screen chosen by the type string. Row colours come from listOfFeatures at the
 * same position, so that list must be at least as long as staffs. Most types start an activity
 * with the row's standard, section and subject ids. "online_chat" instead passes the ids to the
 * chat user list and closes dialog1, and an unrecognised type falls back to the homework screen.
 */
package com.normenia.staff.staff_new.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.OnlineClassVideos.AssignmentAndSubjectiveStudentListActivity;
import com.normenia.OnlineClassVideos.OnlineClassActivity;
import com.normenia.SubjectiveTestScreens.OnlineNewSubjectiveScreens;
import com.normenia.api.response.StaffAllocationResponse;
import com.normenia.data.FeaturesData;
import com.normenia.online_chat.OnlineChatUserListActivity;
import com.normenia.staff.staff_new.StaffNewHomeworkActivity;
import com.garladex.futuristicschools.R;

import java.util.ArrayList;
import java.util.List;

public class HomeworkClassesAdapter extends RecyclerView.Adapter<HomeworkClassesAdapter.ClassViewholder> {

    /**
     * Drives the row count. The constructor replaces this empty default with the caller's list, so
     * the list passed in must be non-null.
     */
    List<StaffAllocationResponse.ParametersBean> staffs = new ArrayList<>();
    Context context;
    ArrayList<Integer> colors;
    /**
     * type must be non-null, since every bind and every tap calls equals on it. staffId is
     * forwarded only by the two admin routes.
     */
    String type,staffId;
    /**
     * Dismissed by the "online_chat" tap, so it must be non-null when that type is used.
     */
    Dialog dialog1;
    /**
     * Each entry supplies the gradient1 and gradient2 colour strings for the card at the same
     * index.
     */
    List<FeaturesData> listOfFeatures;

    public HomeworkClassesAdapter(Context context, ArrayList<Integer> colors,
                                  List<StaffAllocationResponse.ParametersBean> staffs, String type, String staffId, Dialog dialog1,
                                  List<FeaturesData> listOfFeatures) {
        this.colors = colors;
        this.context = context;
        this.staffs = staffs;
        this.type = type;
        this.staffId = staffId;
        this.dialog1 = dialog1;
        this.listOfFeatures = listOfFeatures;

    }

    @NonNull
    @Override
    public ClassViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with parent for layout params but not attached, since RecyclerView
        // attaches them itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_class_list_item, parent, false);
        ClassViewholder homeworkFragment = new ClassViewholder(view);
        return homeworkFragment;
    }

    @Override
    public void onBindViewHolder(@NonNull ClassViewholder viewholder, final int position) {

        final StaffAllocationResponse.ParametersBean param = staffs.get(position);
        // Both branches set the same three texts: standard, then section with a leading " - ",
        // then subject; e.g. "10", " - A", "Maths".
        if (type.equals("online_chat")) {
            viewholder.className.setText(param.getStandard_description());
            viewholder.sectionName.setText(" - " + param.getSection_description());
            viewholder.subjectName.setText(param.getSubject_name());
        } else {
            viewholder.className.setText(param.getStandard_description());
            viewholder.sectionName.setText(" - " + param.getSection_description());
            viewholder.subjectName.setText(param.getSubject_name());
        }
        // Colour strings go through Color.parseColor, so a malformed value throws
        // IllegalArgumentException during bind. For example, "#FF5722" and "#FF9800" give a
        // left-to-right blend from the first colour to the second.
        int[] categoryColors = {Color.parseColor(listOfFeatures.get(position).getGradient1()), Color.parseColor(listOfFeatures.get(position).getGradient2())};
        GradientDrawable categoryDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                categoryColors);

        // The gradient replaces the card's background, and the whole card is the tap target.
        viewholder.cardLL.setBackground(categoryDrawable);
        viewholder.cardLL.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View view) {
                                                     // Every branch except the final homework one sends
                                                     // the ids as strings.
                                                     if (type.equals("online_staff")) {

                                                         context.startActivity(new Intent(context, OnlineClassActivity.class)
                                                                 .putExtra("standardID", String.valueOf(param.getStandard_id()))
                                                                 .putExtra("sectionID", String.valueOf(param.getSection_id()))
                                                                 .putExtra("type", "online_staff")
                                                                 .putExtra("subjectId", String.valueOf(param.getSubject_id())));

                                                     } else if (type.equals("online_staff_subjective")) {

                                                         context.startActivity(new Intent(context, OnlineNewSubjectiveScreens.class)
                                                                 .putExtra("standardID", String.valueOf(param.getStandard_id()))
                                                                 .putExtra("sectionID", String.valueOf(param.getSection_id()))
                                                                 .putExtra("type", "online_staff_subjective")
                                                                 .putExtra("subjectId", String.valueOf(param.getSubject_id())));

                                                     } else if (type.equals("online_subjective_staff_admin")) {

                                                         // The admin subjective route sends type
                                                         // "online_staff_admin" plus staff_id rather than its
                                                         // own type name. The receiving screen therefore sees
                                                         // the same type value as the admin class route.
                                                         context.startActivity(new Intent(context, OnlineNewSubjectiveScreens.class)
                                                                 .putExtra("standardID", String.valueOf(param.getStandard_id()))
                                                                 .putExtra("sectionID", String.valueOf(param.getSection_id()))
                                                                 .putExtra("staff_id", staffId)
                                                                 .putExtra("type", "online_staff_admin")
                                                                 .putExtra("subjectId", String.valueOf(param.getSubject_id())));
                                                     } else if (type.equals("online_staff_admin")) {

                                                         context.startActivity(new Intent(context, OnlineClassActivity.class)
                                                                 .putExtra("standardID", String.valueOf(param.getStandard_id()))
                                                                 .putExtra("sectionID", String.valueOf(param.getSection_id()))
                                                                 .putExtra("staff_id", staffId)
                                                                 .putExtra("type", "online_staff_admin")
                                                                 .putExtra("subjectId", String.valueOf(param.getSubject_id())));
                                                     } else if (type.equals("online_chat")) {
                                                         // No screen is started here. The ids and a label
                                                         // such as "10 - A" go to the chat user list's shared
                                                         // instance, and dialog1 is dismissed so the picker
                                                         // closes.
                                                         OnlineChatUserListActivity.getInstance().SectionAndStandardIds(String.valueOf(param.getStandard_id()), String.valueOf(param.getSection_id()), param.getStandard_description() + " - " + param.getSection_description());
                                                         dialog1.dismiss();
                                                     } else if (type.equals("online_test")) {
                                                         // Both test routes send empty strings for the
                                                         // descriptive extras and a fixed video_id. Only type
                                                         // and the two ids vary between them and by row.
                                                         context.startActivity(new Intent(context, AssignmentAndSubjectiveStudentListActivity.class)
                                                                 .putExtra("type", "online_test")
                                                                 .putExtra("ChapterName", "")
                                                                 .putExtra("part", "")
                                                                 .putExtra("class", "")
                                                                 .putExtra("postedDate", "")
                                                                 .putExtra("subject", "")
                                                                 .putExtra("topic", "")
                                                                 .putExtra("title", "")
                                                                 .putExtra("description", "")
                                                                 .putExtra("standardID", String.valueOf(param.getStandard_id()))
                                                                 .putExtra("sectionID", String.valueOf(param.getSection_id()))
                                                                 .putExtra("assignment_id", "")
                                                                 .putExtra("video_id", "642"));
                                                     } else if (type.equals("online_test_completed")) {
                                                         context.startActivity(new Intent(context, AssignmentAndSubjectiveStudentListActivity.class)
                                                                 .putExtra("type", "online_test_completed")
                                                                 .putExtra("ChapterName", "")
                                                                 .putExtra("part", "")
                                                                 .putExtra("class", "")
                                                                 .putExtra("postedDate", "")
                                                                 .putExtra("subject", "")
                                                                 .putExtra("topic", "")
                                                                 .putExtra("title", "")
                                                                 .putExtra("description", "")
                                                                 .putExtra("standardID", String.valueOf(param.getStandard_id()))
                                                                 .putExtra("sectionID", String.valueOf(param.getSection_id()))
                                                                 .putExtra("assignment_id", "")
                                                                 .putExtra("video_id", "642"));
                                                     } else {
                                                         // Fallback for any other type. The ids are passed in
                                                         // with the getters' own types instead of through
                                                         // String.valueOf, so StaffNewHomeworkActivity must
                                                         // read them with the matching typed getter.
                                                         context.startActivity(new Intent(context, StaffNewHomeworkActivity.class)
                                                                 .putExtra("homeworkClass", param.getStandard_description())
                                                                 .putExtra("homeworkSection", param.getSection_description())
                                                                 .putExtra("homeworkSubject", param.getSubject_name())
                                                                 .putExtra("sectionID", param.getSection_id())
                                                                 .putExtra("standardID", param.getStandard_id())
                                                                 .putExtra("subjectID", param.getSubject_id()));
                                                     }
                                                 }
                                             }
        );
    }

    @Override
    public int getItemCount() {
        // staffs must be non-null. listOfFeatures is not checked here, so a shorter feature list
        // fails only when a row past its end is bound.
        return staffs.size();
    }

    /**
     * ButterKnife binds all five fields, and then four of them are looked up again by the same
     * ids. cardLL carries the background and the click listener, and only ButterKnife sets it.
     */
    class ClassViewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.lay_color)
        LinearLayout lay_color;
        @BindView(R.id.className)
        TextView className;
        @BindView(R.id.sectionName)
        TextView sectionName;
        @BindView(R.id.subjectName)
        TextView subjectName;
        @BindView(R.id.card_LL)
        CardView cardLL;

        public ClassViewholder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            lay_color = itemView.findViewById(R.id.lay_color);
            className = itemView.findViewById(R.id.className);
            sectionName = itemView.findViewById(R.id.sectionName);
            subjectName = itemView.findViewById(R.id.subjectName);
        }
    }

}

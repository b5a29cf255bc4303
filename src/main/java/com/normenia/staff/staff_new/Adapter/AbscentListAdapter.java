/*
 * Shows a list of student leave records in a RecyclerView, one row per LeaveObj in the list passed
 * in. The adapter keeps the caller's list object, so the row count follows that list's current
 * size. Each bind fills the row's name, roll number, photo, application date and reason, colours
 * the reason by its text, and shows the header block only on the first row.
 */
package com.normenia.staff.staff_new.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normenia.data.LeaveObj;
import com.normenia.global.GlideCircleTransform;
import com.normenia.global.MyFunctions;
import com.garladex.futuristicschools.R;

import java.util.ArrayList;

public class AbscentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    Activity activity;
    /**
     * The constructor replaces this initial list with its argument, so the adapter works on
     * whatever list the caller passed.
     */
    ArrayList<LeaveObj> leaves = new ArrayList<>();
    public AbscentListAdapter(Activity activity, ArrayList<LeaveObj> leaves) {
        this.activity = activity;
        this.leaves = leaves;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches row views itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.leave_list_item,
                parent, false);
        // Every row, whatever its view type, uses the same layout and holder class.
        return new AbscentViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Only the first row shows the list header
        if (position == 0) {
            ((AbscentViewHolder) holder).headerLL.setVisibility(View.VISIBLE);

        } else {
            ((AbscentViewHolder) holder).headerLL.setVisibility(View.GONE);

        }


        // Rows are filled only when the list has entries; with an empty list getItemCount is zero,
        // so no bind happens anyway. Prefixing an empty string turns name and roll number into
        // text, so a null name shows as the word null.
        if (leaves != null && leaves.size() > 0) {

            ((AbscentViewHolder) holder).studentNameTV.setText(""+leaves.get(position).getStudent_name());
            ((AbscentViewHolder) holder).rollnoTv.setText(""+leaves.get(position).getStudent_roll_no());
            // The photo URL is the image_base_url string resource followed by the stored path,
            // loaded with a circular transform and the boypic placeholder; when the path is null
            // no load starts and the image view keeps the drawable it already has.
            if (leaves.get(position).getImage_path() != null)
                Glide.with(activity).load(activity.getString(R.string.image_base_url) + leaves.get(position).getImage_path()).bitmapTransform(new GlideCircleTransform(activity)).placeholder(R.drawable.boypic).into(((AbscentViewHolder) holder).studentIMG);
             // Without braces the null check covers only the Glide call, so this log and the date
             // and reason lines below run for every row. Reason colours match by exact,
             // case-sensitive text: "NOT WELL" gets the notwell colour, but "Not well" matches
             // none and keeps the existing background.
             Log.d("studentnameLeave", activity.getString(R.string.image_base_url) + leaves.get(position).getImage_path());
                ((AbscentViewHolder) holder).leaveDateTV.setText("Date of Application "+MyFunctions.myDateMonthFormatter(leaves.get(position).getDate_of_application()));
                ((AbscentViewHolder) holder).reasonTV.setText(leaves.get(position).getReason());
                    // Background colour depends on the leave reason
                    if(leaves.get(position).getReason().equals("INCLEMENT WEATHER")){
                        ((AbscentViewHolder) holder).reasonTV.setBackgroundResource(R.color.weather);
                    }else if(leaves.get(position).getReason().equals("OTHER REASON")){
                        ((AbscentViewHolder) holder).reasonTV.setBackgroundResource(R.color.otherreason);
                    }else if(leaves.get(position).getReason().equals("NOT WELL")){
                        ((AbscentViewHolder) holder).reasonTV.setBackgroundResource(R.color.notwell);
                    }else if(leaves.get(position).getReason().equals("FAMILY FUNCTION")){
                        ((AbscentViewHolder) holder).reasonTV.setBackgroundResource(R.color.familyfunc);
                    }else if(leaves.get(position).getReason().equals("GOING OUT OF TOWN")){
                        ((AbscentViewHolder) holder).reasonTV.setBackgroundResource(R.color.goingout);
                    }else if(leaves.get(position).getReason().equals("URGENT WORK")){
                        ((AbscentViewHolder) holder).reasonTV.setBackgroundResource(R.color.urgentwork);
                    }

        }

  }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call, so rows added by the caller appear once the
        // adapter is notified.
        return leaves.size();
    }

    // Each row gets its own view type
    @Override
    public int getItemViewType(int position) {
        // Because the type equals the position, a holder created for one position is only reused
        // for that same position.
        return position;
    }

    /**
     * Holds one row's views, looked up once per holder so each bind only sets content.
     */
    class AbscentViewHolder extends RecyclerView.ViewHolder {

        ImageView studentIMG;
        TextView studentNameTV,leaveDateTV,rollnoTv;
        TextView reasonTV;
        LinearLayout headerLL;

        public AbscentViewHolder(View v) {
            super(v);
            // The findViewById calls below assign every field, and each cast requires the row
            // layout to provide that view type for the id.
            ButterKnife.bind(this, v);

            studentIMG = (ImageView) v.findViewById(R.id.student_IMG);
            studentNameTV = (TextView)v.findViewById(R.id.absentStudentName_TV);
            leaveDateTV = (TextView)v.findViewById(R.id.leaveDate_TV);
            rollnoTv=(TextView)v.findViewById(R.id.rollno_tv);
            reasonTV = (TextView) v.findViewById(R.id.reason_TV);
            headerLL = (LinearLayout)v.findViewById(R.id.header_LL);
        }
    }
}

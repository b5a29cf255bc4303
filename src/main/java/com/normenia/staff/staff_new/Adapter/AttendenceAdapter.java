/*
 * Shows one row per student for staff attendance, either reading recorded forenoon and afternoon
 * marks or letting staff take them. The constructor keeps the caller's lists by reference, and
 * attendanceList sets the row count. onBindViewHolder picks the mode from viewAttendance and fills
 * the name, roll number, photo and session icons. In taking mode it hooks each session icon to
 * showDialog, which writes the chosen code back into the matching AttendanceData and swaps the
 * icon at once. Codes are "1" present, "0" absent and "2" leave.
 */
package com.normenia.staff.staff_new.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normenia.data.AttendanceData;
import com.normenia.global.GlideCircleTransform;
import com.garladex.futuristicschools.R;

import java.util.ArrayList;

public class AttendenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    ArrayList<String> student_names,subject_names,subject_id,
            standard_description,student_id,section_id,standard_id,section_description,forenoon_attendance,afternoon_attendance,image_path;
    /**
     * Session codes passed to showDialog so one dialog serves both icons: 1 selects the forenoon
     * icon and value, 2 the afternoon ones.
     */
    int FN=1,AN=2;
    /**
     * Must be non-null, because onBindViewHolder calls equals on it. A value other than "1" or "2"
     * binds only the header row and the serial-number label, leaving name, photo and icons
     * untouched.
     */
    String viewAttendance;
    /**
     * The row count comes from this list. The constructor replaces this empty default with the
     * caller's list, so choices stored here by the dialog are visible to whoever holds the same
     * list.
     */
    ArrayList<AttendanceData> attendanceList = new ArrayList<>();
    /**
     * Unboxed in taking mode, so it must be non-null there. True hides the afternoon icon and its
     * label.
     */
    Boolean isCollege;

    /**
     * In read mode, student_names, forenoon_attendance and afternoon_attendance are read by row
     * position. Each must therefore be at least as long as attendanceList and hold non-null
     * entries.
     */
    public AttendenceAdapter(Context context,ArrayList<String> student_names ,ArrayList<String> forenoon_attendance,
                             ArrayList<String> afternoon_attendance , ArrayList<AttendanceData> attendanceList,Boolean isCollege,
                             String viewAttendance,ArrayList<String> image_path)
    {
        subject_id = new ArrayList<>();
        this.context = context;
        this.afternoon_attendance = afternoon_attendance;
        this.forenoon_attendance = forenoon_attendance;
        this.student_names = student_names;
        this.attendanceList = attendanceList;
        this.isCollege = isCollege;
        this.image_path = image_path;
        this.viewAttendance = viewAttendance;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.staff_attendence_item,parent,false);

        RecyclerView.ViewHolder mVeh = new AttendanceViewHolder(mView);
        return mVeh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final AttendanceViewHolder mHolder = (AttendanceViewHolder) holder;

        // Set on every bind, so a reused row always shows the same serial-number label.
        mHolder.sn.setText("S N.");
        // Only the first row shows the column header, which sits inside the item and scrolls with
        // the list.
        if(position==0)
        {
            mHolder.headerLL.setVisibility(View.VISIBLE);
        }else{
            mHolder.headerLL.setVisibility(View.GONE);

        }


        // "1": read-only view of recorded attendance, "2": attendance is being taken
        if(viewAttendance.equals("1"))
        {
            mHolder.studentName.setText(student_names.get(position));
            // A null path skips loading, so the photo view keeps whatever it already shows.
            if(attendanceList.get(position).getImage_path()!=null){
            // The URL is the base-URL string resource plus the trimmed path with only spaces
            // escaped; e.g. " img/a b.jpg " becomes "img/a%20b.jpg" after the base. The photo is
            // cropped to a circle and shows the default picture while loading.
            Glide.with(context)
                    .load(context.getString(R.string.image_base_url)+attendanceList.get(position).getImage_path().trim().replace(" ","%20"))
                    .bitmapTransform(new GlideCircleTransform(context))
                    .placeholder(R.drawable.boypic)
                    .into(mHolder.studentImg);
                Log.d("attendanceStudentImages",context.getString(R.string.image_base_url)+attendanceList.get(position).getImage_path().trim().replace(" ","%20"));
            }
            // The roll number is position plus one, so the first row shows 1; it is not read from
            // the data.
            mHolder.rollnoTv.setText(""+(position+1));
        // A code other than "1", "0" or "2" matches no branch, and the icon keeps its previous
        // image.
        if(forenoon_attendance.get(position).equals("1"))
        {
            mHolder.img_fn.setImageResource(R.drawable.present_back);

        }else
        if(forenoon_attendance.get(position).equals("0"))
        {
            mHolder.img_fn.setImageResource(R.drawable.abscent_back);

        }else
        if(forenoon_attendance.get(position).equals("2"))
        {
            mHolder.img_fn.setImageResource(R.drawable.icn_leaveee);

        }
        if(afternoon_attendance.get(position).equals("1"))
        {
            mHolder.img_an.setImageResource(R.drawable.present_back);

        }else
        if(afternoon_attendance.get(position).equals("0"))
        {
            mHolder.img_an.setImageResource(R.drawable.abscent_back);

        }else
        if(afternoon_attendance.get(position).equals("2"))
        {
            mHolder.img_an.setImageResource(R.drawable.icn_leaveee);

        }

        }else
        if(viewAttendance.equals("2"))
        {
            // In college mode the afternoon icon and its label are hidden but keep their layout
            // space.
            if (isCollege) {
                mHolder.img_an.setVisibility(View.INVISIBLE);
                mHolder.an.setVisibility(View.INVISIBLE);
            }



        // Both listeners capture this bind's holder and position, and showDialog writes to
        // attendanceList at that position.
        mHolder.img_fn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(holder,FN,position);
            }
        });
        mHolder.img_an.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(holder,AN,position);
            }
        });

            // In taking mode the name comes from AttendanceData's first name, not from
            // student_names.
            mHolder.studentName.setText(attendanceList.get(position).getFirst_name());
            if(attendanceList.get(position).getImage_path()!=null){
                Glide.with(context)
                        .load(context.getString(R.string.image_base_url)+attendanceList.get(position).getImage_path().trim().replace(" ","%20"))
                        .bitmapTransform(new GlideCircleTransform(context))
                        .placeholder(R.drawable.boypic)
                        .into(mHolder.studentImg);
            }


                mHolder.rollnoTv.setText(""+(position+1));
            // A null forenoon or afternoon value matches no code, so that session keeps whatever
            // image it already had.
            try {
                if ("1".equals(attendanceList.get(position).getForenoon())) {
                    ((AttendanceViewHolder) holder).img_fn.setImageResource(R.drawable.present_back);

                } else if ("0".equals(attendanceList.get(position).getForenoon())) {
                    ((AttendanceViewHolder) holder).img_fn.setImageResource(R.drawable.abscent_back);

                } else if ("2".equals(attendanceList.get(position).getForenoon())) {
                    ((AttendanceViewHolder) holder).img_fn.setImageResource(R.drawable.icn_leaveee);

                }
                if ("1".equals(attendanceList.get(position).getAfternoon())) {
                    ((AttendanceViewHolder) holder).img_an.setImageResource(R.drawable.present_back);

                } else if ("0".equals(attendanceList.get(position).getAfternoon())) {
                    ((AttendanceViewHolder) holder).img_an.setImageResource(R.drawable.abscent_back);

                } else if ("2".equals(attendanceList.get(position).getAfternoon())) {
                    ((AttendanceViewHolder) holder).img_an.setImageResource(R.drawable.icn_leaveee);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a full-width choice dialog for one session of one row. Each of the three options
     * updates the icon in viewHolder and the AttendanceData at position, then dismisses.
     * Cancelling changes nothing, and a session other than FN or AN only dismisses.
     */
    public void showDialog(final RecyclerView.ViewHolder viewHolder, final int session, final int position)
    {

        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(true);

        dialog.setContentView(R.layout.dialog_take_attendance);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A transparent window background lets the layout's own background define the dialog's
        // shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout present =  dialog.findViewById(R.id.lay_present);

        LinearLayout absent =  dialog.findViewById(R.id.lay_absent);

        LinearLayout leave =  dialog.findViewById(R.id.lay_leave);
        present.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(session == FN)
                {

                    ((AttendanceViewHolder)viewHolder).img_fn.setImageResource(R.drawable.present_back);
                    // The model is updated along with the icon, because a later rebind redraws the
                    // icons from attendanceList.
                    attendanceList.get(position).setForenoon("1");
                }
                else
                if(session == AN)
                {

                    ((AttendanceViewHolder)viewHolder).img_an.setImageResource(R.drawable.present_back);
                    attendanceList.get(position).setAfternoon("1");
                }

                dialog.dismiss();
            }
        });

        absent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(session == FN)
                {
                    ((AttendanceViewHolder)viewHolder).img_fn.setImageResource(R.drawable.abscent_back);
                    attendanceList.get(position).setForenoon("0");
                }
                else
                if(session == AN)
                {

                    ((AttendanceViewHolder)viewHolder).img_an.setImageResource(R.drawable.abscent_back);
                    attendanceList.get(position).setAfternoon("0");
                }

                dialog.dismiss();
            }
        });


        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(session == FN){
                    ((AttendanceViewHolder)viewHolder).img_fn.setImageResource(R.drawable.icn_leave);

                    attendanceList.get(position).setForenoon("2");
                }
                else
                if(session == AN)
                {
                    ((AttendanceViewHolder)viewHolder).img_an.setImageResource(R.drawable.icn_leave);

                    attendanceList.get(position).setAfternoon("2");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    @Override
    public int getItemCount()
    {
        try
        {
            // A null list gives an empty view instead of a crash.
            return attendanceList == null? 0:attendanceList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // row and never hands one row's views to another.
        return position;
    }




    /**
     * ButterKnife binds sn, fn and an through the generated binding. fn and an are then found by
     * id again, and headerLL, the photo, the name, the roll number and both icons are found by id
     * only.
     */
    class AttendanceViewHolder extends RecyclerView.ViewHolder {

        ImageView img_fn,img_an,studentImg;
        TextView studentName,rollnoTv;
        @BindView(R.id.sn)
        TextView sn;
        @BindView(R.id.fn)
        TextView fn;
        @BindView(R.id.an)
        TextView an;
        LinearLayout headerLL;

        public AttendanceViewHolder(View itemView)
        {

            super(itemView);
            ButterKnife.bind(this, itemView);
            img_fn = itemView.findViewById(R.id.img_fn);
            img_an = itemView.findViewById(R.id.img_an);
            studentName = itemView.findViewById(R.id.studentName);
            fn = itemView.findViewById(R.id.fn);
            an = itemView.findViewById(R.id.an);
            rollnoTv = itemView.findViewById(R.id.rollno_tv);
            studentImg = itemView.findViewById(R.id.studentIMG);
            headerLL = itemView.findViewById(R.id.header_LL);
        }
    }
}

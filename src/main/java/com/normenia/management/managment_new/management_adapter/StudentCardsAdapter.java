/*
 * Shows students from a ListStudentsResponse in a grid of name cards and leaves what a tap does to
 * subclasses. onBindViewHolder fills the card from the student at that position and wires the
 * whole item view to the abstract open() with that same student object.
 */
package com.normenia.management.managment_new.management_adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.api.response.ListStudentsResponse;
import com.garladex.futuristicschools.R;

import java.util.List;

/** The students of a section as cards with their names. A tap hands the student to open. */
public abstract class StudentCardsAdapter extends RecyclerView.Adapter<StudentCardsAdapter.ViewHolder> {
    Activity activity;
    List<ListStudentsResponse.ParametersBean> students;

    StudentCardsAdapter(Activity activity, List<ListStudentsResponse.ParametersBean> students) {
        this.activity = activity;
        this.students = students;
    }

    /**
     * Called with the bean captured at bind time, so a subclass gets the full record rather than a
     * position.
     */
    abstract void open(ListStudentsResponse.ParametersBean student);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.management_student_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ListStudentsResponse.ParametersBean student = students.get(position);
        holder.nameTV.setText(student.getFirst_name());
        // The image is always the bundled default drawable; no photo is loaded for the student.
        holder.studentIMG.setImageResource(R.drawable.stud_male_default);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(student);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so its size should change only together with a notify
        // call from the owner.
        return students.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView studentIMG;
        TextView nameTV;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            studentIMG = itemView.findViewById(R.id.student_IMG);
            nameTV = itemView.findViewById(R.id.name_TV);
        }
    }
}

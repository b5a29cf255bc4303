/*
 * Lays out message categories as selectable chips and reports the tapped one's name through a
 * CategoryListener. Names and image paths come as parallel lists indexed by position. The only
 * state is the selected position: bind reads it to paint the sky_blue highlight, and the click
 * handler updates it before asking RecyclerView to rebind the old and new chips.
 */
package com.normenia.staff.staff_new.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normenia.staff.staff_new.CategoryListener;
import com.garladex.futuristicschools.R;

import java.util.ArrayList;

/**
 * The message categories from the server, one chip each. A tap marks the chip as chosen and hands
 * its name to the listener, which sends it with the message (the ids are not needed for that).
 */
public class InboxNewMessageCategoryAdapter extends RecyclerView.Adapter<InboxNewMessageCategoryAdapter.ViewHolder> {

    CategoryListener listener;
    Context context;
    ArrayList<String> category_name, category_image;
    /**
     * NO_POSITION means nothing is chosen yet, so no chip starts highlighted.
     */
    int selected = RecyclerView.NO_POSITION;

    public InboxNewMessageCategoryAdapter(CategoryListener listener, Context context, ArrayList<String> category_name,
                                          ArrayList<String> category_image, ArrayList<String> category_id) {
        this.listener = listener;
        this.context = context;
        this.category_name = category_name;
        this.category_image = category_image;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.management_conduct_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.nameTV.setText(category_name.get(position));
        // Spaces in the image path become %20 before the path is appended to image_base_url.
        Glide.with(context).load(context.getString(R.string.image_base_url) + category_image.get(position).replace(" ", "%20"))
                .into(holder.iconIMG);
        holder.itemView.setBackgroundColor(position == selected ? ContextCompat.getColor(context, R.color.sky_blue) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int previous = selected;
                // getAdapterPosition reads the holder's current place rather than the bind-time
                // position, which can be stale after the list shifts.
                selected = holder.getAdapterPosition();
                if (previous != RecyclerView.NO_POSITION)
                    notifyItemChanged(previous);
                // With chip 2 selected, a tap on chip 5 sets selected to 5 and rebinds both, so
                // chip 2 turns transparent and chip 5 sky blue.
                notifyItemChanged(selected);
                listener.onCategoryViewClicked(category_name.get(selected));
            }
        });
    }

    @Override
    public int getItemCount() {
        return category_name.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconIMG;
        TextView nameTV;

        ViewHolder(View itemView) {
            super(itemView);
            iconIMG = itemView.findViewById(R.id.category_IMG);
            nameTV = itemView.findViewById(R.id.category_TV);
        }
    }
}

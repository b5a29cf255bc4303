/*
 * Binds InboxCategories to rows of icon and name, inflated from management_conduct_category_item.
 * A tapped row is reported to the CategoryListener by the category's name alone, so the listener
 * cannot tell apart two categories that share a name. Each bind sets the icon and replaces the
 * click listener, because a ViewHolder is reused for other positions as the strip scrolls.
 */
package com.normenia.management.managment_new.management_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normenia.staff.staff_new.CategoryListener;
import com.normenia.staff.staff_new.InboxCategories;
import com.garladex.futuristicschools.R;

import java.util.List;

/** The strip of message categories; a tap hands the category name to the listener. */
public class ManagementConductAdapter extends RecyclerView.Adapter<ManagementConductAdapter.ViewHolder> {
    /**
     * Used both to inflate rows and as Glide's load context.
     */
    Context context;
    List<InboxCategories> categories;
    CategoryListener listener;

    public ManagementConductAdapter(Context context, List<InboxCategories> categories, CategoryListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.management_conduct_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final InboxCategories category = categories.get(position);
        holder.nameTV.setText(category.getName());
        // A server image, when given, replaces the local icon.
        if (category.getImage_url() != null && !category.getImage_url().isEmpty()) {
            // The local icon stays visible as Glide's placeholder while the remote image loads.
            Glide.with(context).load(category.getImage_url()).placeholder(category.getIcon()).into(holder.iconIMG);
        } else {
            // Without a URL (null or an empty string), the local drawable is set directly and no
            // Glide request is made.
            holder.iconIMG.setImageResource(category.getIcon());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCategoryViewClicked(category.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconIMG;
        TextView nameTV;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconIMG = itemView.findViewById(R.id.category_IMG);
            nameTV = itemView.findViewById(R.id.category_TV);
        }
    }
}

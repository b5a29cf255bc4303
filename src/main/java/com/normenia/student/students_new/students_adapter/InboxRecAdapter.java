/*
 * Binds each inbox message to a row. Text goes straight into views. The category and message
 * images load through Glide from the image base URL. The attachment link shows only when an
 * attachment path is present. A single isEmpty test decides whether each image and the link are
 * hidden.
 */
package com.normenia.student.students_new.students_adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normenia.data.InboxData;
import com.normenia.student.students_new.InboxActivity;
import com.garladex.futuristicschools.R;

import java.util.ArrayList;

/**
 * One row per inbox message: category icon and name, text, picture, time, and a link that opens
 * the attachment. The list is the screen's own, so later additions show after notifyDataSetChanged.
 */
public class InboxRecAdapter extends RecyclerView.Adapter<InboxRecAdapter.ViewHolder> {

    InboxActivity activity;
    ArrayList<InboxData> messages;

    public InboxRecAdapter(InboxActivity activity, ArrayList<InboxData> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_rec_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final so the click listener can read this message's attachment later.
        final InboxData message = messages.get(position);
        holder.categoryTV.setText(message.getCategory());
        holder.messageTV.setText(message.getMessage());
        holder.dateTimeTV.setText(message.getDatetime());
        load(message.getCategory_image(), holder.categoryIMG);
        load(message.getImage_path(), holder.messageIMG);
        // Visibility is set both ways because rows are recycled; a row reused from a message with
        // an attachment would otherwise keep showing the link.
        if (isEmpty(message.getAttachment_url())) {
            holder.attachmentTV.setVisibility(View.GONE);
        } else {
            holder.attachmentTV.setVisibility(View.VISIBLE);
            // Each bind sets a new listener that replaces the one left from the row's previous
            // message.
            holder.attachmentTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url(message.getAttachment_url()))));
                }
            });
        }
    }

    /** Shows the server image in the view, or hides the view when there is none. */
    private void load(String path, ImageView iv) {
        // Hiding the view also removes its space in the row. Setting it back to VISIBLE below is
        // needed for recycled rows.
        if (isEmpty(path)) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            Glide.with(activity).load(url(path)).into(iv);
        }
    }

    private String url(String path) {
        // Trims the path and escapes only spaces. For example, " a b.jpg " becomes the base URL
        // followed by "a%20b.jpg".
        return activity.getString(R.string.image_base_url) + path.trim().replace(" ", "%20");
    }

    private static boolean isEmpty(String s) {
        // The literal text "null" counts as empty, just like null and blank strings.
        return s == null || s.trim().isEmpty() || s.equals("null");
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView categoryIMG, messageIMG;
        TextView categoryTV, messageTV, dateTimeTV, attachmentTV;

        ViewHolder(View itemView) {
            super(itemView);
            categoryIMG = itemView.findViewById(R.id.category_IMG);
            messageIMG = itemView.findViewById(R.id.message_IMG);
            categoryTV = itemView.findViewById(R.id.category_TV);
            messageTV = itemView.findViewById(R.id.message_TV);
            dateTimeTV = itemView.findViewById(R.id.dateTime_TV);
            attachmentTV = itemView.findViewById(R.id.attachment_TV);
        }
    }
}

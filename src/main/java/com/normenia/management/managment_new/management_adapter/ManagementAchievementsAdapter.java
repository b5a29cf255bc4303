/*
 * Binds a list of conduct messages into RecyclerView rows inflated from
 * management_conduct_message_item. Each ViewHolder looks up its three text views once, and
 * onBindViewHolder fills them for the row's position. The adapter keeps the list it was given
 * rather than a copy, so changes to that list reach the screen only after the host notifies the
 * adapter.
 */
package com.normenia.management.managment_new.management_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.api.response.FilteredInboxMessageResponse;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementConductActivity;
import com.garladex.futuristicschools.R;

import java.util.List;

/** A student's conduct messages: category, text and the time sent. */
public class ManagementAchievementsAdapter extends RecyclerView.Adapter<ManagementAchievementsAdapter.ViewHolder> {
    ManagementConductActivity activity;
    List<FilteredInboxMessageResponse.ParametersBean> messages;

    public ManagementAchievementsAdapter(ManagementConductActivity activity, List<FilteredInboxMessageResponse.ParametersBean> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself; the parent only
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.management_conduct_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FilteredInboxMessageResponse.ParametersBean message = messages.get(position);
        holder.categoryTV.setText(message.getMessage_category_name());
        holder.messageTV.setText(message.getMessage());
        // The raw sent_at value is shown only after MyFunctions.dateFormatterConvert reformats it.
        holder.dateTV.setText(MyFunctions.dateFormatterConvert(message.getSent_at()));
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list, so an empty list shows no rows.
        return messages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryTV, messageTV, dateTV;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryTV = itemView.findViewById(R.id.category_TV);
            messageTV = itemView.findViewById(R.id.message_TV);
            dateTV = itemView.findViewById(R.id.date_TV);
        }
    }
}

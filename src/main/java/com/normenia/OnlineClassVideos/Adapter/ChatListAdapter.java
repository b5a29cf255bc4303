package com.normenia.OnlineClassVideos.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garladex.futuristicschools.R;
import com.normenia.api.response.ChatUserListResponse;
import com.normenia.online_chat.OnlineChatUserListActivity;

import java.util.List;

/**
 * The users the current user can chat with, by name and photo. No conversation screen exists yet,
 * so the login type, monitor flag and user id the list is given are not used by the rows.
 */
public class ChatListAdapter extends RecyclerView.Adapter<StudentListAdapter.ViewHolder> {
    private final OnlineChatUserListActivity activity;
    private final List<ChatUserListResponse.ParametersBean> users;

    public ChatListAdapter(OnlineChatUserListActivity activity, List<ChatUserListResponse.ParametersBean> users, String loginType, String isMonitor, String UserID) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public StudentListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_status, parent, false));
    }

    @Override
    public void onBindViewHolder(StudentListAdapter.ViewHolder holder, int position) {
        ChatUserListResponse.ParametersBean user = users.get(position);
        holder.NameTv.setText(user.getName());
        holder.StatusTv.setVisibility(View.GONE);
        Glide.with(activity).load(activity.getString(R.string.image_base_url) + user.getImage_path()).placeholder(R.drawable.boypic).into(holder.StudentIv);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}

package com.normenia.online_chat;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normenia.api.response.GetStaffOrAdminUsersListResponse;
import com.garladex.futuristicschools.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Staff or admin users in the chat bottom sheet, by photo and name, narrowed by filter(). A tap
 * closes the sheet: in "monitor" mode it opens that staff member's chats in monitor mode, otherwise
 * (a new chat) it searches the chat list for the user.
 */
public class UserListAdminOrStaffAdapter extends RecyclerView.Adapter<UserListAdminOrStaffAdapter.ViewHolder> {

    Activity activity;
    List<GetStaffOrAdminUsersListResponse.ParametersBean> allUsers;
    List<GetStaffOrAdminUsersListResponse.ParametersBean> users;
    String type;

    public UserListAdminOrStaffAdapter(Activity activity, List<GetStaffOrAdminUsersListResponse.ParametersBean> users, String type) {
        this.activity = activity;
        this.allUsers = users;
        this.users = new ArrayList<>(users);
        this.type = type;
    }

    /** Keeps the users whose name contains the query, ignoring case; an empty query keeps all. */
    public void filter(String query) {
        String q = query.toLowerCase(Locale.getDefault());
        users = new ArrayList<>();
        for (GetStaffOrAdminUsersListResponse.ParametersBean user : allUsers) {
            if (user.getName() != null && user.getName().toLowerCase(Locale.getDefault()).contains(q))
                users.add(user);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GetStaffOrAdminUsersListResponse.ParametersBean user = users.get(position);
        holder.nameTV.setText(user.getName());
        Glide.with(activity).load(activity.getString(R.string.image_base_url) + user.getImage_path())
                .placeholder(R.drawable.boypic).into(holder.userIMG);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet was shown by OnlineChatUserListActivity with the tag "talk".
                ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("talk")).dismiss();
                if ("monitor".equals(type)) {
                    // The list gives no staff id, so the monitor screen's class filter has none.
                    activity.startActivity(new Intent(activity, OnlineChatUserListActivity.class)
                            .putExtra("isMonitor", "1")
                            .putExtra("login_id", user.getLogin_id())
                            .putExtra("staff_id", "")
                            .putExtra("loginType", "3"));
                } else {
                    OnlineChatUserListActivity host = (OnlineChatUserListActivity) activity;
                    host.AdmissionNo_Edt.setText(user.getName());
                    host.Btn_txt_go.performClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView userIMG;
        TextView nameTV;

        ViewHolder(View itemView) {
            super(itemView);
            userIMG = itemView.findViewById(R.id.user_IMG);
            nameTV = itemView.findViewById(R.id.userName_TV);
        }
    }
}

/*
 * Bottom sheet with Staff and Admin tabs that lists users from the staff-or-admin endpoint in a
 * two-row horizontal grid and filters that list as the user types. On view creation it reads the
 * login type, shows the Admin tab only for type "3" and loads the Staff list. Each tab tap
 * restyles both tabs, stores the chosen kind in searchType and starts a new load. Replies for a
 * kind that is no longer selected are dropped, so only the latest tab's data reaches the grid.
 */
package com.normenia.online_chat;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normenia.api.request.GetStaffOrAdminUsersListRequest;
import com.normenia.api.response.GetStaffOrAdminUsersListResponse;
import com.normenia.global.MyFunctions;
import com.garladex.futuristicschools.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TalkFilterBottomSheet extends BottomSheetDialogFragment {
    String UserID;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    String loginType;
    /**
     * Recreated on every successful load; null until the first reply arrives, which the text
     * watcher checks.
     */
    UserListAdminOrStaffAdapter adapter;
/**
 * Currently selected tab kind, "Staff" or "Admin"; used both to build requests and to discard
 * stale replies.
 */
String searchType = "Staff";
    @BindView(R.id.txt_staff)
    TextView txt_staff;  @BindView(R.id.txt_management)
    TextView txt_management;

    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.AdmissionNo_Edt)
    EditText AdmissionNo_Edt;
    /**
     * Taken from the "type" argument in onViewCreated and passed to each new adapter.
     */
    String type="";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom bottom-sheet theme before the dialog is created.
        setStyle(STYLE_NORMAL, com.garladex.futuristicschools.R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.garladex.futuristicschools.R.layout.bottom_talk_filter, container);
        // The transparent window background lets the inflated layout's own shape show at the
        // edges.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(
            {R.id.txt_staff,R.id.txt_management,
            })
    void clicks(View view) {
        int id = view.getId();


        // The selected tab gets the filled green drawable with white text and the other gets the
        // hollow outline with green text; both tabs reload even if already selected.
        if (id == com.garladex.futuristicschools.R.id.txt_management) {
            txt_staff.setBackground(getResources().getDrawable(R.drawable.hollow_round_rect));
            txt_management.setBackground(getResources().getDrawable(R.drawable.round_rect_green_new));
            txt_staff.setTextColor(getResources().getColor(R.color.green));
            txt_management.setTextColor(getResources().getColor(R.color.white));
            searchType="Admin";
            GetUsersList(searchType);
        } else if (id == com.garladex.futuristicschools.R.id.txt_staff) {
            txt_staff.setBackground(getResources().getDrawable(R.drawable.round_rect_green_new));
            txt_management.setBackground(getResources().getDrawable(R.drawable.hollow_round_rect));
            txt_staff.setTextColor(getResources().getColor(R.color.white));
            txt_management.setTextColor(getResources().getColor(R.color.green));
            searchType="Staff";
            GetUsersList(searchType);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two rows scrolling sideways, so items fill column by column.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2, LinearLayoutManager.HORIZONTAL, false));
        loginType = MyFunctions.getSharedPrefs(getActivity(), "loginType", "4");
        // A missing arguments bundle throws here; the activity always supplies one with "type".
        type = getArguments().getString("type");
// Only login type "3" can switch to the Admin list; other users see the Staff tab alone.
if(loginType.equals("3")){
    txt_management.setVisibility(View.VISIBLE);
}else{
    txt_management.setVisibility(View.GONE);
}
        GetUsersList(searchType);

        AdmissionNo_Edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // the list may not have loaded yet
                if (adapter != null) {
                    // Filtering is done inside the adapter on the already loaded users; no request
                    // is made while typing.
                    adapter.filter(AdmissionNo_Edt.getText().toString().trim());
                }
            }
        });
    }

    /**
     * The user id is re-read from preferences on every call, and the token is the MD5 of a fixed
     * prefix joined to that id.
     */
    public void GetUsersList(String searchType) {
        loading.setVisibility(View.VISIBLE);
        UserID = MyFunctions.getSharedPrefs(getActivity(), "login_id", "");
        String token = "TOKEN_SALT_PLACEHOLDER" + UserID;
        token = MyFunctions.md5(token);
        GetStaffOrAdminUsersListRequest getStaffOrAdminUsersListRequest = new GetStaffOrAdminUsersListRequest(token, UserID, loginType,searchType);
        MyFunctions.getApi(getActivity()).GET_STAFF_OR_ADMIN_USERS_LIST_RESPONSE_CALL(getStaffOrAdminUsersListRequest).enqueue(new retrofit2.Callback<GetStaffOrAdminUsersListResponse>() {
            @Override
            public void onResponse(Call<GetStaffOrAdminUsersListResponse> call, Response<GetStaffOrAdminUsersListResponse> response) {
                // Tapping Admin then Staff quickly sends two requests. When the Admin reply
                // arrives, its captured "Admin" no longer equals the field's "Staff", so it is
                // ignored and the spinner waits for the Staff reply.
                if (!searchType.equals(TalkFilterBottomSheet.this.searchType)) {
                    return;
                }
                loading.setVisibility(View.GONE);
                GetStaffOrAdminUsersListResponse getStaffOrAdminUsersListResponse = response.body();
                // On success the adapter is replaced, so any text already in the search field is
                // not re-applied until it changes again.
                if (getStaffOrAdminUsersListResponse != null && getStaffOrAdminUsersListResponse.isSuccess()) {
                    adapter = new UserListAdminOrStaffAdapter(getActivity(), getStaffOrAdminUsersListResponse.getParameters(), type);
                    recyclerview.setAdapter(adapter);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load users", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetStaffOrAdminUsersListResponse> call, Throwable t) {
                if (!searchType.equals(TalkFilterBottomSheet.this.searchType)) {
                    return;
                }
                loading.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load users", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}

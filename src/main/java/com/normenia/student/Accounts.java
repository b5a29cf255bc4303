/*
 * Manages up to three saved logins kept in shared preferences under keys ending in 1, 2 or 3, next
 * to an active set of keys without a suffix. onCreate seeds slot 1 from the active login and fills
 * the three cards through setAccount1Values to setAccount3Values. It also wires the delete, add
 * and switch handlers. Adding opens a login dialog, and loginProcess posts the credentials and
 * writes the returned profile into the slot held in slectedAddButton. Switching runs switchUser,
 * then logOut, then unRegisterDevice: local tables and counters are cleared and the active
 * account's device registration is removed. On success the chosen slot's values are copied into
 * the active keys and the dashboard restarts.
 */
package com.normenia.student;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.normenia.common.NewDashboard;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.DatabaseHelper;
import com.normenia.global.GlideCircleTransform;
import com.normenia.global.MyFunctions;
import com.garladex.futuristicschools.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the toolbar nav icon; every other clickable view gets
 * its own anonymous listener below.
 */
public class Accounts extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_nav)
    ImageView ivNav;
    @BindView(R.id.iv_tb_notification)
    ImageView ivTbNotification;
    @BindView(R.id.iv_tb_search)
    ImageView ivTbSearch;
    @BindView(R.id.ivPhoto1)
    ImageView ivPhoto1;
    @BindView(R.id.tvUserId1)
    TextView tvUserId1;
    @BindView(R.id.tvUserType1)
    TextView tvUserType1;
    @BindView(R.id.ivDelete1)
    ImageView ivDelete1;
    @BindView(R.id.cvUser1)
    CardView cvUser1;
    @BindView(R.id.tvName2)
    TextView tvName2;
    @BindView(R.id.tvUserId2)
    TextView tvUserId2;
    @BindView(R.id.tvUserType2)
    TextView tvUserType2;
    @BindView(R.id.ivPhoto2)
    ImageView ivPhoto2;
    @BindView(R.id.ivDelete2)
    ImageView ivDelete2;
    @BindView(R.id.cvUser2)
    CardView cvUser2;
    @BindView(R.id.tvName3)
    TextView tvName3;
    @BindView(R.id.tvUserId3)
    TextView tvUserId3;
    @BindView(R.id.tvUserType3)
    TextView tvUserType3;
    @BindView(R.id.ivPhoto3)
    ImageView ivPhoto3;
    @BindView(R.id.ivDelete3)
    ImageView ivDelete3;
    @BindView(R.id.cvUser3)
    CardView cvUser3;
    @BindView(R.id.tvAddNewAccount)
    AppCompatButton tvAddNewAccount;
    @BindView(R.id.tvAddedLable)
    TextView tvAddedLable;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.tvName1)
    TextView tvName1;
    /**
     * slectedDeleteButton holds the slot (1 to 3) whose delete icon was tapped, until the
     * confirmation dialog reads it. slectedAddButton is the target slot for both adding and
     * switching, so whichever of those set it last decides what loginProcess writes and what
     * unRegisterDevice switches to. currentAccount is the active slot, read as 1 when never
     * stored.
     */
    int slectedDeleteButton,slectedAddButton,currentAccount;
    /**
     * Filled in by loginProcess from each entry of a successful response, so the last entry's
     * values remain. roll_number and the two colour fields keep earlier values when a response
     * lacks them.
     */
    String apiKey,loginType,userDetailsId,userTypeId,name,roll_number,action_bar_color,status_bar_color;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adap_account);
        ButterKnife.bind(this);
        MyFunctions.statusbarToolbarColor(getWindow(), toolbar, this);
        tvTitle.setText("Accounts");
        // The default of 1 treats a user who has never switched as sitting in slot 1.
        currentAccount=MyFunctions.getSharedPrefs(this,"currentAccount",1);

        // The active slot's delete icon is hidden, so the account in use cannot be removed from
        // this screen. For slot 1 the active image path is also copied into imagePath1, because
        // setAccount1Values reads only the slotted key.
        if(currentAccount==1){
            ivDelete1.setVisibility(View.GONE);
            MyFunctions.setSharedPrefs(this,"imagePath1",MyFunctions.getSharedPrefs(this,"imagePath",""));
        }else if(currentAccount==2){
            ivDelete2.setVisibility(View.GONE);
        }else if(currentAccount==3){
            ivDelete3.setVisibility(View.GONE);
        }

        // Each delete icon records its slot before asking for confirmation, because the dialog's
        // Yes handler decides what to clear from slectedDeleteButton alone.
        ivDelete1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slectedDeleteButton=1;
                removeSavedUser();

            }
        });
        ivDelete2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slectedDeleteButton=2;
                removeSavedUser();
            }
        });
        ivDelete3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slectedDeleteButton=3;
                removeSavedUser();
            }
        });

        // Slot 1 is seeded from the active login when slot 1 is the active slot and its stored
        // user id is "NA". This covers the first visit; a deleted slot 1 is not refilled from the
        // login of another active slot.
        if(currentAccount==1 && MyFunctions.getSharedPrefs(this,"from_user_id1","NA").equals("NA"))
        {
            MyFunctions.setSharedPrefs(this,"name1",MyFunctions.getSharedPrefs(this,"name","NA"));
            MyFunctions.setSharedPrefs(this,"from_user_id1",MyFunctions.getSharedPrefs(this,"from_user_id","NA"));
            MyFunctions.setSharedPrefs(this,"username1",MyFunctions.getSharedPrefs(this,"username","NA"));
            MyFunctions.setSharedPrefs(this,"from_user_type_id1",MyFunctions.getSharedPrefs(this,"from_user_type_id","NA"));
        }
        // Order matters: setAccount3Values runs last and is the only one of the three that both
        // hides and shows tvAddNewAccount. The add button therefore ends up hidden exactly when
        // slot 3 holds a name. Slot 1 is always shown, even with "NA" values.
        setAccount1Values();
        setAccount2Values();
        setAccount3Values();

        // Calling Add Account dialogue to add new Account
        tvAddNewAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new login goes to slot 2 unless card 2 is already visible, in which case it
                // goes to slot 3, or to slot 1 when cards 2 and 3 are both visible. For example,
                // with slot 2 deleted and slot 3 filled, the next add writes slot 2.
                slectedAddButton=2;
                if(cvUser2.getVisibility()==View.VISIBLE){
                    slectedAddButton=3;
                    if(cvUser3.getVisibility()==View.VISIBLE){
                        slectedAddButton=1;
                    }
                }
                displayAlertDialog();
            }
        });
    }

    /**
     * On Yes, clears the labels and the name, user id and user type keys of the slot in
     * slectedDeleteButton, then hides its card. The username and imagePath keys are left as they
     * were. The add button is shown again because a slot is now free. setAccount2Values and
     * setAccount3Values test only the name key, so writing "NA" there keeps the slot hidden on
     * later visits.
     */
    private void removeSavedUser() {
        new AlertDialog.Builder(this)
                .setTitle("Delete saved user")
                .setMessage("Are you sure you want to delete this saved user?")


                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        tvAddNewAccount.setVisibility(View.VISIBLE);
                        if(slectedDeleteButton==1){
                            tvName1.setText("Name: NA");
                            tvUserId1.setText("User Id: "+"NA");
                            tvUserType1.setText("User Type: NA");
                            MyFunctions.setSharedPrefs(Accounts.this,"name1","NA");
                            MyFunctions.setSharedPrefs(Accounts.this,"from_user_id1","NA");
                            MyFunctions.setSharedPrefs(Accounts.this,"from_user_type_id1","NA");
                            cvUser1.setVisibility(View.GONE);
                        }else if(slectedDeleteButton==2){
                            tvName2.setText("Name: NA");
                            tvUserId2.setText("User Id: "+"NA");
                            tvUserType2.setText("User Type: NA");
                            MyFunctions.setSharedPrefs(Accounts.this,"name2","NA");
                            MyFunctions.setSharedPrefs(Accounts.this,"from_user_id2","NA");
                            MyFunctions.setSharedPrefs(Accounts.this,"from_user_type_id2","NA");
                            cvUser2.setVisibility(View.GONE);
                        }else if(slectedDeleteButton==3){
                            tvName3.setText("Name: NA");
                            tvUserId3.setText("User Id: "+"NA");
                            tvUserType3.setText("User Type: NA");
                            MyFunctions.setSharedPrefs(Accounts.this,"name3","NA");
                            MyFunctions.setSharedPrefs(Accounts.this,"from_user_id3","NA");
                            MyFunctions.setSharedPrefs(Accounts.this,"from_user_type_id3","NA");
                            cvUser3.setVisibility(View.GONE);
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Shows card 3 only when name3 holds something other than "NA", and loads its name, ID, role
     * and photo. The photo URL is the image_base_url string plus imagePath3, with a placeholder
     * while loading. A filled slot 3 means all three are taken, so the add button is hidden. An
     * empty slot hides the card and shows the add button.
     */
    private void setAccount3Values() {
        if (!MyFunctions.getSharedPrefs(this, "name3", "NA").equals("NA")) {
            cvUser3.setVisibility(View.VISIBLE);
            tvAddNewAccount.setVisibility(View.GONE);
            tvName3.setText(MyFunctions.getSharedPrefs(this, "name3", "NA"));
            tvUserId3.setText("ID:" + MyFunctions.getSharedPrefs(this, "username3", "NA"));
            setLoginType(tvUserType3, MyFunctions.getSharedPrefs(this, "from_user_type_id3", "NA"));
            Glide.with(this)
                    .load(getString(R.string.image_base_url) + MyFunctions.getSharedPrefs(this, "imagePath3", ""))
                    .bitmapTransform(new GlideCircleTransform(this))
                    .placeholder(R.drawable.accountsldpi)
                    .into(ivPhoto3);

            // Tapping the card records slot 3 as the switch target before asking for confirmation.
            cvUser3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slectedAddButton=3;
                    switchUser();
                }
            });

        } else {
            cvUser3.setVisibility(View.GONE);
            tvAddNewAccount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as slot 3, except that it never changes the add button, leaving that decision to
     * setAccount3Values, which runs after it.
     */
    private void setAccount2Values() {
        if (!MyFunctions.getSharedPrefs(this, "name2", "NA").equals("NA")) {
            cvUser2.setVisibility(View.VISIBLE);
            tvName2.setText(MyFunctions.getSharedPrefs(this, "name2", "NA"));
            tvUserId2.setText("ID:" + MyFunctions.getSharedPrefs(this, "username2", "NA"));
            setLoginType(tvUserType2, MyFunctions.getSharedPrefs(this, "from_user_type_id2", "NA"));
            Glide.with(this)
                    .load(getString(R.string.image_base_url) + MyFunctions.getSharedPrefs(this, "imagePath2", ""))
                    .bitmapTransform(new GlideCircleTransform(this))
                    .placeholder(R.drawable.accountsldpi)
                    .into(ivPhoto2);

            cvUser2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slectedAddButton=2;
                    switchUser();
                }
            });
        } else {
            cvUser2.setVisibility(View.GONE);
        }
    }

    /**
     * Fills card 1 with no emptiness check, so a slot holding "NA" still shows its card with those
     * values.
     */
    private void setAccount1Values() {
        tvName1.setText(MyFunctions.getSharedPrefs(this, "name1", "NA"));
        tvUserId1.setText("ID:" + MyFunctions.getSharedPrefs(this, "username1", "NA"));
        setLoginType(tvUserType1, MyFunctions.getSharedPrefs(this, "from_user_type_id1", "NA"));
        Glide.with(this)
                .load(getString(R.string.image_base_url) + MyFunctions.getSharedPrefs(this, "imagePath1", ""))
                .bitmapTransform(new GlideCircleTransform(this))
                .placeholder(R.drawable.accountsldpi)
                .into(ivPhoto1);
        // Logs the full photo URL that Glide was given for slot 1.
        Log.d("path1",getString(R.string.image_base_url) + MyFunctions.getSharedPrefs(this, "imagePath1", ""));

        cvUser1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slectedAddButton=1;
                switchUser();
            }
        });
    }

    /**
     * Maps a user type id string to a role label: "4" is Student, "3" is Staff, "2" is Management
     * and "7" is Transport. Any other value, including "NA", leaves the TextView's current text
     * untouched.
     */
    private void setLoginType(TextView tv, String loginType) {
        if(loginType.equals("4")){
            tv.setText("Student");
        }else if(loginType.equals("3")){
            tv.setText("Staff");
        }else if(loginType.equals("2")){
            tv.setText("Management");
        }else if(loginType.equals("7")){
            tv.setText("Transport");
        }
    }

    @Override
    @OnClick({R.id.iv_nav})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

            case R.id.iv_nav:
                super.onBackPressed();
                break;
        }
    }

    /**
     * Builds the add-account dialog from the cutom_login_dialog layout. Save closes it and starts
     * loginProcess with whatever was typed.
     */
    private void displayAlertDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View subView = inflater.inflate(R.layout.cutom_login_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(subView);
      Button btSave = subView.findViewById(R.id.btSave);
        final EditText etPassword = subView.findViewById(R.id.etPassword);
        final EditText etUserName = subView.findViewById(R.id.etUserName);
        final AlertDialog alertDialog = builder.create();
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read after cancel; cancelling only dismisses the dialog, so the
                // typed text is still in the views. Empty input is not checked here and is sent as
                // empty strings.
                alertDialog.cancel();
                String userName = etUserName.getText().toString();
                String password = etPassword.getText().toString();
                loginProcess(userName,password);
            }
        });
        builder.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Posts username, password, os_type "1" and the device id to Login.php. On success it stores
     * the returned profile into the slot in slectedAddButton. It creates a fresh RequestQueue on
     * each call, unlike unRegisterDevice, which uses the shared AppController queue. The spinner
     * stays visible until one of the listeners hides it.
     */
    private void loginProcess (final String userName, final String password)
    {
        loading.setVisibility(View.VISIBLE);
        final RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        Map<String, String> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", password);
        params.put("os_type","1");
        params.put("unique_device_id", MyFunctions.getUniqueID(Cache.getContext()));
        // Log the request without the password
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("password");
        Log.d("reqLogin", String.valueOf(loggedParams));

        CustomJsonObjRequest jsonRequest = new CustomJsonObjRequest(com.android.volley.Request.Method.POST,
                getResources().getString(R.string.base_url) + "Login.php",
                params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        requestQueue.stop();
                        // Prints the whole raw response before any parsing.
                        MyFunctions.sop(response.toString());
                        boolean success;
                        String message;
                        try {
                            // A response without success or message throws here and falls through
                            // to the "Bad Response" toast.
                            success = response.getBoolean("success");
                            message = response.getString("message");
                            loading.setVisibility(View.GONE);

                            // Handle the server response, if response contains success equals to true, this means user has successfully logged in
                            if (success) {
                                JSONArray jsonArray = response.getJSONArray("parameters");

                                // User profile Details which are fetched from server according to the user name
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                                    userDetailsId = jsonobject.getString("userDetailsId");
                                    userTypeId = jsonobject.getString("userTypeId");
                                    loginType = jsonobject.getString("userTypeId");
                                    apiKey = jsonobject.getString("apiKey");
                                    name = jsonobject.getString("name");

                                    // These keys are optional. A missing one ends this inner try
                                    // early, so the keys after it are not read either; for
                                    // example, no roll_number means neither colour is read.
                                    try {
                                        roll_number = jsonobject.getString("roll_number");
                                        action_bar_color = jsonobject.getString("action_bar_color");
                                        status_bar_color = jsonobject.getString("status_bar_color");

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // The labels set here are rewritten at once by
                                    // setAccountNValues from the stored values, so "Name: X"
                                    // becomes "X" and "User Id: u" becomes "ID:u". If imagePath is
                                    // absent, getString throws after name, id and type are stored,
                                    // and the outer catch shows "Bad Response".
                                    if (slectedAddButton == 2) {

                                        tvName2.setText("Name: " + name);
                                        tvUserId2.setText("User Id: " + userName);
                                        setLoginType(tvUserType2,userTypeId);
                                        MyFunctions.setSharedPrefs(Accounts.this, "name2", name);
                                        MyFunctions.setSharedPrefs(Accounts.this, "from_user_id2", userDetailsId);
                                        MyFunctions.setSharedPrefs(Accounts.this, "from_user_type_id2", userTypeId);
                                        MyFunctions.setSharedPrefs(Accounts.this, "imagePath2", jsonobject.getString("imagePath"));
                                        MyFunctions.setSharedPrefs(Accounts.this, "username2",userName);

                                        // Reloading the slot makes card 2 visible, loads its photo
                                        // and wires it as a switch target.
                                        setAccount2Values();

                                    } else if (slectedAddButton == 3) {
                                        tvName3.setText("Name: " + name);
                                        tvUserId3.setText("User Id: " + userName);
                                        setLoginType(tvUserType3,userTypeId);
                                        MyFunctions.setSharedPrefs(Accounts.this, "name3", name);
                                        MyFunctions.setSharedPrefs(Accounts.this, "from_user_id3", userDetailsId);
                                        MyFunctions.setSharedPrefs(Accounts.this, "from_user_type_id3", userTypeId);
                                        MyFunctions.setSharedPrefs(Accounts.this, "imagePath3", jsonobject.getString("imagePath"));
                                        MyFunctions.setSharedPrefs(Accounts.this, "username3",userName);
                                        // Loading slot 3 also hides the add button, since all
                                        // slots are then filled.
                                        setAccount3Values();
                                    } else if (slectedAddButton == 1) {
                                        tvName1.setText("Name: " + name);
                                        tvUserId1.setText("User Id: " + userName);
                                        setLoginType(tvUserType1,userTypeId);
                                        MyFunctions.setSharedPrefs(Accounts.this, "name1", name);
                                        MyFunctions.setSharedPrefs(Accounts.this, "from_user_id1", userDetailsId);
                                        MyFunctions.setSharedPrefs(Accounts.this, "from_user_type_id1", userTypeId);
                                        MyFunctions.setSharedPrefs(Accounts.this, "imagePath1", jsonobject.getString("imagePath"));
                                        MyFunctions.setSharedPrefs(Accounts.this, "username1",userName);
                                        cvUser1.setVisibility(View.VISIBLE);
                                        tvAddNewAccount.setVisibility(View.GONE);
                                        setAccount1Values();
                                    }

                                }

                                // Shown once after the loop, however many entries there were.
                                MyFunctions.toastShort(Accounts.this,"Account Added Successfully");

                            } else {
                                // Error in login. Probably username and password does not match
                                MyFunctions.toastShort(Accounts.this,message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyFunctions.toastShort(Accounts.this,"Bad Response");
                        }
                        // Hides the spinner again on every path, including after a JSON failure,
                        // where the line inside the try may not have run.
                        loading.setVisibility(View.GONE);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                VolleyLog.d("volley", "Error: " + error.getMessage());
                // Reached on network or HTTP failure; nothing is stored in any slot.
                MyFunctions.toastShort(Accounts.this,"Could't Contact the Sever");
                loading.setVisibility(View.GONE);
            }

        });

        // Caching is off, so each login result comes from the server rather than Volley's cache.
        jsonRequest.setShouldCache(false);
        // DefaultRetryPolicy(500000, 0, ...) gives one attempt with a 500000 ms timeout, about 8
        // minutes 20 seconds; the backoff multiplier has no effect with zero retries.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonRequest);
    }

    /**
     * The target slot was already set in slectedAddButton by the card tap; Yes starts logOut, and
     * No leaves everything unchanged.
     */
    private void switchUser(){
        new AlertDialog.Builder(this)
                .setTitle("Switch Account?")
                .setMessage("Are you sure you want to switch to this account?")


                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        logOut();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Clears the inbox and fee notification tables and zeroes the stored counters before
     * contacting the server. If unregistering then fails, these stay cleared while the active
     * account is unchanged. The helper is closed before the network call starts.
     */
    private void logOut() {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.truncateInboxMessages();
        databaseHelper.truncateFeesNotifications();
        databaseHelper.close();
        resetCounters();
        unRegisterDevice();
    }

    /**
     * Unregisters the account being left, using the active user id and type keys, which fall back
     * to "0" when absent. The target slot is only read after the server confirms.
     */
    private void unRegisterDevice() {
        loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        // The unsuffixed keys still hold the old account here, because they are overwritten only
        // after success below.
        params.put("userId", MyFunctions.getSharedPrefs(this, "from_user_id", "0"));
        params.put("userTypeId", MyFunctions.getSharedPrefs(this, "from_user_type_id", "0"));
        params.put("unique_device_id",MyFunctions.getUniqueID(this));
        MyFunctions.sop(String.valueOf(params));

        CustomJsonObjRequest jsonRequest = new CustomJsonObjRequest(com.android.volley.Request.Method.POST,
                getResources().getString(R.string.base_url) + "unregister_device.php",
                params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loading.setVisibility(View.GONE);
                        MyFunctions.sop(response.toString());

                        try {
                            // Only a true success moves on to the switch; false shows "Failed to
                            // Switch Accounts", and a missing key shows "Bad Response".
                            boolean success = response.getBoolean("success");

                            // On successful unregistration, switch to the selected saved account
                            if (success) {
                                String name="";
                                String userId="";
                                String imagePath="";
                                String loginType="";
                                // registration_id and currentAccount are written before the check
                                // below, so they change even when the switch is then abandoned.
                                MyFunctions.setSharedPrefs(Accounts.this,"registration_id","");
                                // With slectedAddButton outside 1 to 3, all four values stay empty
                                // and the check below stops the switch.
                                if (slectedAddButton == 1) {
                                    MyFunctions.setSharedPrefs(Accounts.this,"currentAccount",1);
                                    name = MyFunctions.getSharedPrefs(Accounts.this,"name1","NA");
                                    userId = MyFunctions.getSharedPrefs(Accounts.this,"from_user_id1","NA");
                                    imagePath = MyFunctions.getSharedPrefs(Accounts.this,"imagePath1","");
                                    loginType = MyFunctions.getSharedPrefs(Accounts.this,"from_user_type_id1","NA");

                                } else if(slectedAddButton == 2){
                                    MyFunctions.setSharedPrefs(Accounts.this,"currentAccount",2);
                                    name = MyFunctions.getSharedPrefs(Accounts.this,"name2","NA");
                                    userId = MyFunctions.getSharedPrefs(Accounts.this,"from_user_id2","NA");
                                    imagePath = MyFunctions.getSharedPrefs(Accounts.this,"imagePath2","");
                                    loginType = MyFunctions.getSharedPrefs(Accounts.this,"from_user_type_id2","NA");

                                }else if(slectedAddButton == 3){
                                    MyFunctions.setSharedPrefs(Accounts.this,"currentAccount",3);
                                    name = MyFunctions.getSharedPrefs(Accounts.this,"name3","NA");
                                    userId = MyFunctions.getSharedPrefs(Accounts.this,"from_user_id3","NA");
                                    imagePath = MyFunctions.getSharedPrefs(Accounts.this,"imagePath3","");
                                    loginType = MyFunctions.getSharedPrefs(Accounts.this,"from_user_type_id3","NA");

                                }
                                // Proceeds only when the target slot has a user id and a real user
                                // type. A deleted slot holds "NA" for its type and is stopped by
                                // that test. In that case nothing further happens and no message
                                // is shown, with the spinner already hidden.
                                if(!userId.equals("")&& !loginType.equals("")&& !loginType.equals("NA")) {
                                    MyFunctions.setSharedPrefs(Accounts.this, "from_user_id", userId);
                                    MyFunctions.setSharedPrefs(Accounts.this,"from_user_type_id", loginType);
                                    MyFunctions.setSharedPrefs(Accounts.this,"name",name);
                                    MyFunctions.setSharedPrefs(Accounts.this,"loginType",loginType);
                                    MyFunctions.setSharedPrefs(Accounts.this,"imagePath",imagePath);
                                    Intent toDasboard = new Intent(Accounts.this, NewDashboard.class);
                                    // The stored type is passed as an int; for example,
                                    // from_user_type_id2 "3" gives typeOfUser 3.
                                    toDasboard.putExtra("typeOfUser", Integer.parseInt(loginType));
                                    // CLEAR_TASK with NEW_TASK empties the back stack, so Back
                                    // from the dashboard cannot reach screens of the previous
                                    // account. finish ends this screen as well.
                                    toDasboard.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(toDasboard);
                                    finish();
                                }

                            } else {
                                MyFunctions.toastShort(Accounts.this,"Failed to Switch Accounts");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyFunctions.croutonAlert(Accounts.this,"Bad Response");
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.setVisibility(View.GONE);
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.croutonAlert(Accounts.this,"Could't Contact the Sever");
            }

        });

        // Same single-attempt, uncached policy as in loginProcess, but the request joins the
        // shared AppController queue.
        jsonRequest.setShouldCache(false);
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonRequest);
    }

    /**
     * Sets each of these stored values to 0, so numbers kept for the previous account do not carry
     * over to the next one.
     */
    private void resetCounters() {
        MyFunctions.setSharedPrefs(this, "project", 0);
        MyFunctions.setSharedPrefs(this, "competition", 0);
        MyFunctions.setSharedPrefs(this, "bus", 0);
        MyFunctions.setSharedPrefs(this, "classtest", 0);
        MyFunctions.setSharedPrefs(this, "todaysthought", 0);
        MyFunctions.setSharedPrefs(this, "holidays", 0);
        MyFunctions.setSharedPrefs(this, "noticeboard", 0);
        MyFunctions.setSharedPrefs(this, "articles", 0);
        MyFunctions.setSharedPrefs(this, "gallery", 0);
        MyFunctions.setSharedPrefs(this, "attendance", 0);
        MyFunctions.setSharedPrefs(this, "assesment", 0);
        MyFunctions.setSharedPrefs(this, "homework", 0);
        MyFunctions.setSharedPrefs(this, "fees", 0);
        MyFunctions.setSharedPrefs(this, "news", 0);
        MyFunctions.setSharedPrefs(this, "calendar", 0);
    }
}

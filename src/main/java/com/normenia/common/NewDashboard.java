/*
 * Serves as the main screen after login. onCreate inflates the dashboard, binds its views and
 * reads the stored login type and id. The login type decides which bottom-bar tabs are visible and
 * which fragment each tab opens. When the network is up, it checks the account and, only if that
 * succeeds, the app version; it also fetches a Firebase token while none is stored and posts it to
 * the server with Volley. A notification intent carrying a "type" extra is passed to
 * DashboardOnClick. getEnableSmartClass stores the QR-code flag that onCreate reads on a later
 * start.
 */
package com.normenia.common;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.Conductor.ConductorDashboardFragment;
import com.normenia.GateKeeper.GateKeeperStartFragment;
import com.normenia.Librarian.LibrarianHomeFrag;
import com.normenia.Transport.TransportHomeFrag;
import com.normenia.Transport.TransportMapListAllBusesFrag;
import com.normenia.api.request.AppVersionRequest;
import com.normenia.api.response.AppVersionResponse;
import com.normenia.api.response.GenericResponse;
import com.normenia.data.BannerImagesResponse;
import com.normenia.data.GetDashboardResponse;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.DashboardOnClick;
import com.normenia.global.HelperMethods;
import com.normenia.global.MyFunctions;
import com.normenia.global.NavigationDrawer;
import com.normenia.management.managment_new.ManagementBriefFragment;
import com.normenia.management.managment_new.ManagementHomeFrag;
import com.normenia.management.managment_new.ManagementProfileFragment;
import com.normenia.staff.staff_new.StaffBriefFragment;
import com.normenia.staff.staff_new.StaffHomeFrag;
import com.normenia.staff.staff_new.StaffProfileFragment;
import com.normenia.student.students_new.StudentsProfileFragment;
import com.normenia.student.students_new.fragments.StudentHomeFrag;
import com.normenia.student.students_new.fragments.StudentIstudyQrcodeFragment;
import com.garladex.futuristicschools.BuildConfig;
import com.garladex.futuristicschools.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bottom sheet, the drawer and the bottom bar are all set up in onCreate, so any method that
 * touches them needs onCreate to have run first.
 */
public class NewDashboard extends BaseActivity {
    @BindView(R.id.ivNavImage)
    ImageView ivNavImage;
    @BindView(R.id.ivFutIcon)
    ImageView ivFutIcon;
    @BindView(R.id.rlTopBar)
    RelativeLayout rlTopBar;
    @BindView(R.id.container_second)
    FrameLayout containerSecond;
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    @BindView(R.id.TitleTv)
    TextView TitleTv;
    @BindView(R.id.cancel_btn)
    CardView cancel_btn;
    /**
     * Created and set up in onCreate. onBackPressed uses it to close an open drawer before the
     * back press is allowed to reach the activity.
     */
    NavigationDrawer navDrawer;
    List<BannerImagesResponse.Parameter> sliderImages;
    /**
     * loginType is read from preferences once in onCreate. The tab listener reads this field again
     * on every selection, so changing it later changes which fragment later taps open.
     */
    public String loginId, loginType, name;
    String to_login_id, type, isGroup, GroupId;
    /**
     * Static, so the value is shared by every instance and outlives the activity. It is
     * overwritten from preferences on each onCreate.
     */
    public static String is_sub_admin;
    /**
     * Rebuilt from scratch each time checkUpdates finds a newer version, so an earlier dialog's
     * buttons are never reused.
     */
    AlertDialog.Builder builder;
    IProfile profile;
    BannerImagesResponse.Parameter bannerBeam;
    private AccountHeader headerResult = null;
    Gson gson = new Gson();
    /**
     * Taken from the bottom_sheet view in onCreate. openBottom and closeBottom call setState on it
     * and would fail if it were still null.
     */
    BottomSheetBehavior behavior;

    /**
     * Created lazily inside RegisterDeviceId's background work on first use.
     */
    GoogleCloudMessaging gcm;
    /**
     * regid holds the latest token from Firebase or GCM. sendRegistrationIdToServer reads it, so
     * it must be set before that method runs.
     */
    String regid, msg;

    @Override
    public void onBackPressed() {
        if (navDrawer.isDrawerOpen()) {
            navDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_dashboard);
        // Must come after setContentView: the binding looks up required views in the inflated
        // layout and throws if any of them is missing.
        ButterKnife.bind(this);
        // Both callbacks are empty, so the sheet only changes state through openBottom,
        // closeBottom and user drags.
        behavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // The default "4" treats a missing login type as type "4". The smart-class tab then
        // depends on the QR flag, and every tab selection falls through to the student branch of
        // the listener.
        loginType = MyFunctions.getSharedPrefs(this, "loginType", "4");
        loginId = MyFunctions.getSharedPrefs(this, "login_id", "");
        is_sub_admin = MyFunctions.getSharedPrefs(this, "is_sub_admin", "");
        if (!is_sub_admin.equals("")) {
            Log.d("Login", "onActivityCreated: iD->" + is_sub_admin);
        }
        navDrawer = new NavigationDrawer(NewDashboard.this);
        navDrawer.setUpNavigationDrawer(savedInstanceState);
        ivNavImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navDrawer.openDrawer();
            }
        });
        // When base_url contains the ".partnerhost" fragment, this shows the icon and a
        // two-coloured HTML title. Otherwise the icon keeps its layout visibility, and tapping it
        // opens a fixed web page in a browser.
        if (getResources().getString(R.string.base_url).contains(".partnerhost")) {
            ivFutIcon.setVisibility(View.VISIBLE);
            ivFutIcon.setImageDrawable(getResources().getDrawable(R.drawable.teq_icon));
            TitleTv.setText(Html.fromHtml("Northfield <font color='#ffd600'>eCAMPUS</font>"), TextView.BufferType.SPANNABLE);
        } else {
            ivFutIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.school-portal.example"));
                    startActivity(in);
                }
            });
        }

        // For type "4" the smart-class tab also depends on the QR-code flag getEnableSmartClass
        // stores (not key "1", where the video screens keep a video id). The default "1" keeps the
        // tab visible until some other value is stored, and a stored change only applies on the
        // next onCreate.
        if (loginType.equals("4") && MyFunctions.getSharedPrefs(NewDashboard.this, "is_qr_code_activated", "1").equals("1")) {
            bottomBar.findViewById(R.id.tab_smart_class).setVisibility(View.VISIBLE);
            Log.d("onCreate", "VISIBLE");
        } else if (loginType.equals("1") || loginType.equals("2") || loginType.equals("3") || loginType.equals("7")) {
            bottomBar.findViewById(R.id.tab_smart_class).setVisibility(View.VISIBLE);
            Log.d("onCreate", "GONE");
        } else if (loginType.equals("14") || loginType.equals("11") || loginType.equals("19") || loginType.equals("16") || loginType.equals("13")) {
            bottomBar.findViewById(R.id.tab_smart_class).setVisibility(View.GONE);
            bottomBar.findViewById(R.id.tab_profile).setVisibility(View.GONE);
        } else {
            bottomBar.findViewById(R.id.tab_smart_class).setVisibility(View.GONE);
        }
        Log.d("onCreate", loginType);
        // The cancel card is the only control in this class that closes the bottom sheet;
        // closeBottom hides it.
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBottom();
            }
        });
        // Maps the pair of login type and tab id to a fragment, creating a new fragment instance
        // on every selection. A tab id with no case in the matching branch opens nothing.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                if (loginType.equals("1") || loginType.equals("2")) {
                    if (tabId == R.id.tab_home) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new ManagementHomeFrag());
                    } else if (tabId == R.id.tab_smart_class) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new ManagementBriefFragment());
                    } else if (tabId == R.id.tab_profile) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new ManagementProfileFragment());
                    }
                } else if (loginType.equals("3")) {
                    if (tabId == R.id.tab_home) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new StaffHomeFrag());
                    } else if (tabId == R.id.tab_smart_class) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new StaffBriefFragment());
                    } else if (tabId == R.id.tab_profile) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new StaffProfileFragment());
                    }
                } else if (loginType.equals("7")) {
                    if (tabId == R.id.tab_home) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new TransportHomeFrag());
                    } else if (tabId == R.id.tab_smart_class) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new TransportMapListAllBusesFrag());
                    } else if (tabId == R.id.tab_profile) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new ManagementProfileFragment());
                    }
                } else if (loginType.equals("6") || loginType.equals("12")) {
                    if (tabId == R.id.tab_home) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new LibrarianHomeFrag());
                    } else if (tabId == R.id.tab_profile) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new ManagementProfileFragment());
                    }
                } else if (loginType.equals("19")) {
                    if (tabId == R.id.tab_home) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new ManagementHomeFrag());
                    }
                } else if (loginType.equals("13") || loginType.equals("16")) {
                    if (tabId == R.id.tab_home) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new StaffHomeFrag());
                    }
                } else if (loginType.equals("14")) {
                    if (tabId == R.id.tab_home) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new ConductorDashboardFragment());
                    }
                } else if (loginType.equals("21") || loginType.equals("9")) {
                    if (tabId == R.id.tab_home) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new StaffHomeFrag());
                    }
                    if (tabId == R.id.tab_profile) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new ManagementProfileFragment());
                    }
                } else if (loginType.equals("11")) {
                    if (tabId == R.id.tab_home) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new GateKeeperStartFragment());
                    }
                } else {
                    if (tabId == R.id.tab_home) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new StudentHomeFrag());
                    } else if (tabId == R.id.tab_smart_class) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new StudentIstudyQrcodeFragment());
                        int color = ContextCompat.getColor(NewDashboard.this, R.color.grey);
                        // Sets both the active and inactive colours of the current tab to white
                        // after opening the QR-code screen.
                        bottomBar.getCurrentTab().setActiveColor(ContextCompat.getColor(NewDashboard.this, R.color.white));
                        bottomBar.getCurrentTab().setInActiveColor(ContextCompat.getColor(NewDashboard.this, R.color.white));
                    } else if (tabId == R.id.tab_profile) {
                        MyFunctions.addWithoutBackstackFragment(NewDashboard.this, new StudentsProfileFragment());
                    }
                }
            }
        });

        // Without a network, neither the account check nor the token fetch runs. They are tried
        // again only on a later onCreate.
        if (MyFunctions.isNetworkAvailable(this)) {
            checkAccountValidity();
            // A stored value equal to the default means no token has been saved yet. Once
            // getDeviceId_2 stores one, later starts skip the fetch.
            if (MyFunctions.getSharedPrefs(NewDashboard.this, "fcm_token", "fcm_token").equals("fcm_token")) {
                getDeviceId_2();
            }

        }
        // Set when the activity is opened from a notification. Only "online_chat" reads the chat
        // extras; any other type passes empty strings for them.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
            if (type.equals("online_chat")) {
                isGroup = getIntent().getStringExtra("is_group");
                GroupId = getIntent().getStringExtra("group_id");
                to_login_id = getIntent().getStringExtra("to_login_id");
            } else {
                isGroup = "";
                GroupId = "";
                to_login_id = "";
            }
            Log.d("notification_click", type + " receive");
            DashboardOnClick.openActivity(this, type, isGroup, GroupId, to_login_id);
            // Writes 0 under the preference key named by the type string itself, for example key
            // "online_chat".
            HelperMethods.setSharedPrefs(this, type, 0);
        }
    }

    /**
     * Expands the bottom sheet; requires behavior from onCreate.
     */
    public void openBottom() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void closeBottom() {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

    }

    private void getDeviceId_2() {
        // Only a success listener is attached. If the fetch fails, nothing is stored, fcm_token
        // keeps its default, and the next onCreate with a network tries again.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                regid = instanceIdResult.getToken();
                try {
                    regid = instanceIdResult.getToken();
                    // The token is saved before the empty check, so an empty token is still stored
                    // and stops later fetches, while nothing is sent.
                    MyFunctions.setSharedPrefs(NewDashboard.this, "fcm_token", regid);
                    Log.d("instanceIdResult", "GCM Registration Token received");
                    if (regid != null && !(regid.equals(""))) {
                        sendRegistrationIdToServer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("instanceIdResult", "GCM Registration Token: " + e);
                }
            }
        });
    }

    private void checkAccountValidity() {
        // Sends the login id with a device id derived from the ActiveAndroid cache context.
        MyFunctions.getApi(this).getAccountValidity(loginId, MyFunctions.getUniqueID(Cache.getContext()))
                .enqueue(new Callback<GenericResponse>() {
                    @Override
                    public void onResponse(Call<GenericResponse> response, Response<GenericResponse> res) {
                        GenericResponse body = res.body();
                        // A null body, such as from an error status, and a network failure both
                        // leave the session alone and skip the version check.
                        if (body != null) {
                            // An unsuccessful answer logs the user out. Only a successful one goes
                            // on to checkUpdates, so the version dialog appears only for a
                            // confirmed account.
                            if (!body.isSuccess()) {
                                MyFunctions.logOutActions(NewDashboard.this);
                            } else {
                                checkUpdates();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GenericResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Compares the server's latest version, parsed as an int, against VERSION_CODE (209).
     * For example, 210 shows the dialog and 209 or lower shows nothing. A non-numeric version
     * makes Integer.parseInt throw NumberFormatException inside this callback.
     */
    public void checkUpdates() {
        MyFunctions.getApi(this).getAppVersion(new AppVersionRequest()).enqueue(new Callback<AppVersionResponse>() {
            @Override
            public void onResponse(Call<AppVersionResponse> call, Response<AppVersionResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body().isSuccess()) {
                        int apiVersionCode = Integer.parseInt(response.body().getParameters().getLatestVersion());
                        int appversionCode = BuildConfig.VERSION_CODE;
                        if (apiVersionCode > appversionCode) {
                            builder = new AlertDialog.Builder(NewDashboard.this);
                            // Not cancelable, so the back key and outside touches do not close the
                            // dialog; only its buttons do.
                            builder.setMessage("Please update your app to the latest version in order to continue using the same. Enjoy the new features of the app with the new upgrade.")
                                    .setCancelable(false)
                                    .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            final String appPackageName = getPackageName();
                                            try {
                                                // Tries the store app's market URI first. If no
                                                // activity handles it, ActivityNotFoundException
                                                // leads to the store's web page opened in a browser.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                Log.d("startActivity1", "market://details?id=" + appPackageName);

                                            } catch (ActivityNotFoundException anfe) {
                                                Log.d("startActivity2", "https://play.google.com/store/apps/details?id=" + appPackageName);
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

                                            }
                                        }
                                    });
                            // With forceUpdate equal to 1 no "No" button is added, so Update is
                            // the only way out. Any other value, such as 0, adds "No", which
                            // cancels the dialog.
                            if (response.body().getParameters().getForceUpdate() != 1) {
                                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.cancel();
                                    }
                                });
                            }
                            AlertDialog alert = builder.create();
                            alert.setTitle("Update!");
                            alert.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AppVersionResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Uses the androidx dialog, not the platform one. It cannot be cancelled, and its single
     * button dismisses it and then logs the user out.
     */
    private void showErrorAlert(String message) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Error in Account")
                .setMessage(message)
                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MyFunctions.logOutActions(NewDashboard.this);
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads regid, so callers must set it first. getDeviceId_2 does this and sends only a
     * non-empty token.
     */
    private void sendRegistrationIdToServer() {
        // Post params to be sent to the server
        Map<String, String> params = new HashMap<String, String>();
        params.put("gcmId", regid);

        // Missing user and type ids are sent as "0" rather than omitted.
        params.put("userId", MyFunctions.getSharedPrefs(this, "from_user_id", "0"));
        params.put("userTypeId", MyFunctions.getSharedPrefs(this, "from_user_type_id", "0"));
        // The device type is always sent as the fixed value "5".
        params.put("deviceTypeId", "5");
        params.put("unique_device_id", MyFunctions.getUniqueID(this));

        MyFunctions.sop(params.toString());

        // POSTs the form parameters to base_url plus "register_device.php". The reply must be a
        // JSON object with "success" and "message".
        CustomJsonObjRequest strReq = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url) + "register_device.php", params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("register_device", gson.toJson(response) + "  1");
                        MyFunctions.sop(response.toString());
                        boolean success;
                        String message;
                        try {
                            // getBoolean and getString throw JSONException when a key is missing
                            // or has the wrong type, which ends in the "Bad Response" alert.
                            success = response.getBoolean("success");
                            message = response.getString("message");
                            if (success == true) {
                                // store the registration ID and app versionCode in the application's
                                // shared preferences.
                                MyFunctions.setSharedPrefs(NewDashboard.this, "registration_id", regid);
                                MyFunctions.setSharedPrefs(NewDashboard.this, "appVersion", MyFunctions.getAppVersion(NewDashboard.this));
                            } else {
                                MyFunctions.croutonAlert(NewDashboard.this, message);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyFunctions.croutonAlert(NewDashboard.this, "Bad Response");
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.croutonAlert(NewDashboard.this, "Could't Contact the Sever");

                Log.d("register_device", error.getMessage() + "  2");
            }
        });

        // Adding request to request queue
        strReq.setShouldCache(false);
        // A 500000 ms (about 8 minutes) timeout with 0 retries means exactly one attempt.
        strReq.setRetryPolicy(new DefaultRetryPolicy(500000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * On success, keeps the banner list in sliderImages and stores it as a Gson JSON string under
     * "slider_images". A null or unsuccessful body leaves both unchanged.
     */
    private void getSliderImages() {
        MyFunctions.getApi(this).getBannerImages().enqueue(new Callback<BannerImagesResponse>() {
            @Override
            public void onResponse(Call<BannerImagesResponse> call, Response<BannerImagesResponse> response) {
                BannerImagesResponse body = response.body();
                if (body != null && body.getSuccess()) {
                    sliderImages = body.getParameters();
                    String sliderImages_String = gson.toJson(sliderImages);
                    MyFunctions.setSharedPrefs(NewDashboard.this, "slider_images", sliderImages_String);

                }
            }

            @Override
            public void onFailure(Call<BannerImagesResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Fetches dashboard parameters for the stored "from_user_id", which is empty when missing, and
     * copies fields of the first entry into preferences.
     */
    private void getEnableSmartClass() {
        try {
            MyFunctions.getApi(this).getDashboardParameters(MyFunctions.getSharedPrefs(NewDashboard.this, "from_user_id", ""))
                    .enqueue(new Callback<GetDashboardResponse>() {
                        @Override
                        public void onResponse(Call<GetDashboardResponse> call, Response<GetDashboardResponse> response) {
                            GetDashboardResponse body = response.body();
                            if (body != null) {
                                Log.d("response", response + "");
                                if (body.getSuccess() == true) {
                                    if (NewDashboard.this == null) {
                                        return;
                                    }
                                    // Assumes at least one entry; an empty list throws
                                    // IndexOutOfBoundsException in the callback before anything is
                                    // stored.
                                    GetDashboardResponse.Parameter bannerBeam = body.getParameters().get(0);
                                    // This is the value onCreate reads when it decides the
                                    // smart-class tab for type "4".
                                    MyFunctions.setSharedPrefs(NewDashboard.this, "is_qr_code_activated", bannerBeam.getIs_qr_code_activated());
                                    // The separate try blocks let a failure storing the in-charge
                                    // class still allow the image and roll number to be saved.
                                    // Inside the second block, an image failure skips the roll
                                    // number.
                                    try {
                                        MyFunctions.setSharedPrefs(NewDashboard.this, "INCHARGE_CLASS", bannerBeam.getIncharge_class());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        MyFunctions.setSharedPrefs(NewDashboard.this, "image", bannerBeam.getImage_path());
                                        MyFunctions.setSharedPrefs(NewDashboard.this, "Student_roll_number",bannerBeam.getRoll_number());

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetDashboardResponse> call, Throwable t) {
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Registers with GCM off the main thread, then hands the id to sendRegistrationIdToServer.
     */
    class RegisterDeviceId extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... args) {
            try {
                if (gcm == null) {
                    gcm = GoogleCloudMessaging.getInstance(NewDashboard.this);
                }
                // gcm.register blocks on network I/O, which is why it runs in doInBackground, and
                // stores the result in the shared regid field.
                regid = gcm.register(getResources().getString(R.string.gcm_project_id));
                msg = "Device registered";
                MyFunctions.sop(msg);

                // Send the registration ID to the server so it can push messages to this device.
                sendRegistrationIdToServer();
            } catch (IOException ex) {
                // On IOException only the error text is kept in msg, and no registration is sent.
                msg = "Error :" + ex.getMessage();
                MyFunctions.sop(msg);
            }

            // Always returns null, and no onPostExecute is defined, so results reach other code
            // only through regid and msg.
            return null;
        }

    }

}

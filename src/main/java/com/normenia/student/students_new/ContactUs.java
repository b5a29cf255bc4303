/*
 * Shows the school's contact screen: after binding views and styling the collapsing toolbar, it
 * fills in the app's version name and, when a network is available, requests school details from
 * the API and writes the first entry's address, email, phone and website into the text views. The
 * map row gets a click handler only once that response arrives. Without network, or on a failed or
 * unsuccessful reply, the fields keep their layout text and the map row does nothing.
 */
package com.normenia.student.students_new;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.data.SchoolDetailsResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;
import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUs extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.homeContact_IMG)
    ImageView homeContactIMG;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.textContact_IMG)
    ImageView textContactIMG;
    @BindView(R.id.visit_TV)
    TextView visitTV;
    @BindView(R.id.home_TV)
    TextView homeTV;
    @BindView(R.id.phoneContact_IMG)
    ImageView phoneContactIMG;
    @BindView(R.id.phonetextContact_IMG)
    ImageView phonetextContactIMG;
    @BindView(R.id.call_TV)
    TextView callTV;
    @BindView(R.id.phoneNo_TV)
    TextView phoneNoTV;
    @BindView(R.id.mailContact_IMG)
    ImageView mailContactIMG;
    @BindView(R.id.mailtextContact_IMG)
    ImageView mailtextContactIMG;
    @BindView(R.id.mailus_TV)
    TextView mailusTV;
    @BindView(R.id.mailId_TV)
    TextView mailIdTV;
    @BindView(R.id.webContact_IMG)
    ImageView webContactIMG;
    @BindView(R.id.webtextContact_IMG)
    ImageView webtextContactIMG;
    @BindView(R.id.web_TV)
    TextView webTV;
    @BindView(R.id.website_TV)
    TextView websiteTV;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.map_RL)
    RelativeLayout mapRL;
    String mTitle;
    /**
     * Holds the parameters list from the last successful reply; the map click handler reads entry
     * 0 from it at click time, not when the handler is attached.
     */
    List<SchoolDetailsResponse.Parameter> detailsArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);

        // Must follow setContentView, because the bindings look up views in the content just set;
        // every listener and text update below relies on these bound fields.
        ButterKnife.bind(this);

        MyFunctions.statusbarColor(getWindow(), collapsingToolbar, toolbar, appbar,ContactUs.this);

        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            // Uses the versionName of this app's own package, so the label reads "Version " plus
            // that name; NameNotFoundException falls back to "Version UNKNOWN".
            PackageInfo pInfo = getBaseContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            String version = pInfo.versionName;
            tvVersion.setText("Version " + version);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersion.setText("Version UNKNOWN");
        }

        // Offline, no request is made, so the contact fields and the map row stay as the layout
        // defines them.
        if (MyFunctions.isNetworkAvailable(ContactUs.this)) {
            getSchoolDetails();
        }
    }


    /**
     * Shows the progress bar, then queues the call asynchronously; on Android, Retrofit delivers
     * onResponse or onFailure on the main thread, so the callbacks can touch views directly, and
     * both paths hide the bar again.
     */
    private void getSchoolDetails() {
        loading.setVisibility(View.VISIBLE);
        Call<SchoolDetailsResponse> call = MyFunctions.getApi(getApplicationContext()).getSchoolDetails();
        call.enqueue(new Callback<SchoolDetailsResponse>() {
            @Override
            public void onResponse(Call<SchoolDetailsResponse> call, Response<SchoolDetailsResponse> response) {
                loading.setVisibility(View.GONE);
                // Needs both a non-null body and getSuccess() true; an HTTP error reply gives a
                // null body(), so it is dropped like an unsuccessful one.
                if (response.body() != null && response.body().getSuccess()) {
                    if (response.body().getParameters() != null && !response.body().getParameters().isEmpty()) {
                        detailsArray = response.body().getParameters();
                        // Only the first entry of the list feeds every field.
                        homeTV.setText(detailsArray.get(0).getAddress());
                        mailIdTV.setText(detailsArray.get(0).getEmailId());
                        phoneNoTV.setText(detailsArray.get(0).getPhoneNumber());
                        websiteTV.setText(detailsArray.get(0).getWebsiteAddress());
                        // Builds served from the vendor's own server use blue link colours
                        if(getResources().getString(R.string.base_url).contains(".appvendor")){
                            mailIdTV.setLinkTextColor(getResources().getColor(R.color.fab_blue));
                            phoneNoTV.setLinkTextColor(getResources().getColor(R.color.fab_blue));
                            websiteTV.setLinkTextColor(getResources().getColor(R.color.fab_blue));
                        }
                        mapRL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Builds a map query of the form q=loc:LAT,LNG (school name); for
                                // example, coordinates 12.9 and 77.6 give loc:12.9,77.6 followed
                                // by the school_name string in parentheses, which Uri.parse turns
                                // into the data of the view intent.
                                String geoUri = "http://maps.google.com/maps?q=loc:" + detailsArray.get(0).getLatitude() + "," + detailsArray.get(0).getLongitude() + " (" + getResources().getString(R.string.school_name) + ")";
                                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geoUri));
                                startActivity(intent);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<SchoolDetailsResponse> call, Throwable t) {
                // On a network or parse failure, only the progress bar is hidden and no message is
                // shown.
                loading.setVisibility(View.GONE);
            }
        });
    }
}

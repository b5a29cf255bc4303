/*
 * Builds the staff home screen, a two-column grid of feature cards in which header rows take the
 * full width. The grid is fed by three network requests started together once the activity exists.
 * The banner, module and dashboard callbacks each store their result in shared fields and in
 * shared preferences, then build or replace the StudDashboardAdapter so the grid shows whatever
 * has arrived so far, since the responses can come back in any order. The card list is filled
 * locally first and pruned when a non-empty module list arrives. A static reference to the live
 * fragment lets other code reach it through getInstance.
 */
package com.normenia.staff.staff_new;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.OnlineTest.OnlineTestActivity;
import com.normenia.api.request.GetModulesRequest;
import com.normenia.api.request.StaffDashboardRequest;
import com.normenia.api.response.ModulesResponse;
import com.normenia.data.BannerImagesResponse;
import com.normenia.data.FeaturesData;
import com.normenia.data.GetDashboardResponse;
import com.normenia.events.News;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementFeesActivity;
import com.normenia.management.managment_new.ManagementInfotainmentActivity;
import com.normenia.management.managment_new.ManagementStudentListActivity;
import com.normenia.news.NoticeBoardActivity;
import com.normenia.online_chat.OnlineChatUserListActivity;
import com.normenia.student.StudentSettings;
import com.normenia.student.students_new.AlbumsListActivity;
import com.normenia.student.students_new.BusTrackerActivity;
import com.normenia.student.students_new.CalendarActivity;
import com.normenia.student.students_new.CompetitionsActivity;
import com.normenia.student.students_new.ContactUs;
import com.normenia.student.students_new.HolidaysListActivity;
import com.normenia.student.students_new.VideoGalleryActivity;
import com.normenia.student.students_new.library.LibraryDashboard;
import com.normenia.student.students_new.students_adapter.StudDashboardAdapter;
import com.garladex.futuristicschools.R;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaffHomeFrag extends Fragment {

    /**
     * school_mail_id keeps its default unless the dashboard returns a non-empty email, while
     * fbUrl, standard and section start empty and are overwritten from the dashboard.
     */
    String date,fbUrl="",school_mail_id = "info@school.example",standard="",section="";
    /**
     * Set when the view is created and cleared when it is destroyed, so it is null whenever no
     * view of this fragment exists.
     */
    private static StaffHomeFrag instance;

    List<BannerImagesResponse.Parameter> sliderImages;
    GetDashboardResponse.Parameter dashboard;
    GridLayoutManager manager;

    @BindView(com.payu.payuui.R.id.loading)
    ProgressBar loading;
    @BindView(R.id.rvModules)
    RecyclerView rvModules;
    StudDashboardAdapter adapter;
    SimpleDateFormat df;
    HashMap<String, String> file_maps = new HashMap<String, String>();
    /**
     * Span count of the grid, which header rows occupy in full.
     */
    int no_of_columns = 2;
    List<FeaturesData> listOfFeatures = new ArrayList<>();
    /**
     * Module list from the last successful modules response; it stays null until then and is
     * handed as it is to every adapter built afterwards.
     */
    List<ModulesResponse.ParametersEntity> hiddenModules;
    Gson gson = new Gson();
    /**
     * JSON copies of the three responses, written to shared preferences.
     */
    String hiddenModuleString,sliderString,dashboardString;

    /**
     * Entries of the module list whose name is exactly "Online Class"; null until a modules
     * response succeeds.
     */
    List<ModulesResponse.ParametersEntity> OnlineClassName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.student_home, container, false);
        // Binding must follow inflation so that loading and rvModules are set before
        // onActivityCreated uses them.
        ButterKnife.bind(this, view);
        instance = this;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyFunctions.statusbarColorOnly(getActivity().getWindow(),getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cards are prepared before any request goes out, so every callback has a list to prune or
        // to show.
        populateFeaturesList();
        Calendar c = Calendar.getInstance();
        // Locale.ENGLISH keeps the digits and the pattern independent of the device language; the
        // result is today's date as year-month-day, sent with the dashboard request.
        df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        date = df.format(c.getTime());
        manager = new GridLayoutManager(getActivity(), no_of_columns);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With two columns, a header position returns 2 and fills a whole row, while every
                // other card returns 1 so two cards sit side by side.
                return (adapter.isHeader(position) ? manager.getSpanCount() : 1);
            }
        });
        rvModules.setLayoutManager(manager);
        // When offline, none of the three requests is sent and no adapter is ever set, so the grid
        // stays empty for this view.
        if(MyFunctions.isNetworkAvailable(getActivity())) {
            getSliderImages();
            getModuleToHide();
            getDashboardParameters();
        }
    }

    /**
     * Returns null before any view is created and after the registered fragment's view is
     * destroyed.
     */
    public static StaffHomeFrag getInstance() {
        return instance;
    }

    private void populateFeaturesList() {
        // Clearing first keeps a repeated onActivityCreated from adding the cards twice.
        listOfFeatures.clear();
        listOfFeatures.add(new FeaturesData("#33ccff","#00cc00","objective test",R.drawable.online_newtest,R.drawable.icn_attendance_back,"#E91E63", OnlineTestActivity.class,"test"));
        listOfFeatures.add(new FeaturesData("#33ccff","#ff9933","subjective test",R.drawable.online_subjective,R.drawable.icn_home_work_back,"#9C27B0", OnlineChatUserListActivity.class,"subjective test"));
        listOfFeatures.add(new FeaturesData("#33ccff","#ff9933","online chat",R.drawable.online_newchat,R.drawable.icn_home_work_back,"#9C27B0", OnlineChatUserListActivity.class,"chat"));
        listOfFeatures.add(new FeaturesData("#ff0080","#bf2500","Attendance",R.drawable.new_home_attendance,R.drawable.icn_attendance_back,"#E91E63", AttendenceActivity.class,"attendance",222));
        listOfFeatures.add(new FeaturesData("#f9d423","#e65c00","Fees Report",R.drawable.new_home_fee_details,R.drawable.rupee_white,"#03A9F4", ManagementFeesActivity.class,"fee collection",222));
        listOfFeatures.add(new FeaturesData("#00a2d4","#40e0d0","HomeWork",R.drawable.new_home_home_work,R.drawable.icn_home_work_back,"#9C27B0", StaffHomeworkActivity.class,"homework"));
        listOfFeatures.add(new FeaturesData("#647dee","#7f53ac","Notice Board",R.drawable.new_home_notice_board,R.drawable.icn_notice_board_back,"#3F51B5", NoticeBoardActivity.class,"noticeboard"));
        listOfFeatures.add(new FeaturesData("#f9d423","#e65c00","News",R.drawable.new_home_news,R.drawable.icn_news_back,"#0EC0D6", News.class,"news"));
        listOfFeatures.add(new FeaturesData("#d42027","#df774f","Mgmt Inbox",R.drawable.new_home_inbox,R.drawable.icn_inbox_back,"#795548", StaffInboxActivity.class,"Inbox"));
        listOfFeatures.add(new FeaturesData("#2193b0","#6dd5ed","Students",R.drawable.dash_management_student,R.drawable.icn_attendance_back,"#E91E63", ManagementStudentListActivity.class,"Students",222));
        listOfFeatures.add(new FeaturesData("#b153c6","#cd1d73","Competitions",R.drawable.new_home_competitions,R.drawable.icn_competitions_back,"#F55044", CompetitionsActivity.class,"competition"));
        listOfFeatures.add(new FeaturesData("#0bab64","#063d47","Infotainment",R.drawable.new_home_todays_quote,R.drawable.icn_todays_quote_back,"#8BC34A", ManagementInfotainmentActivity.class,"articles"));
        listOfFeatures.add(new FeaturesData("#ffe53f","#f37335","Progress Report",R.drawable.new_home_progress_report,R.drawable.icn_progress_report_back,"#FF9800", StaffClassProgressReportActivity.class,"classtest"));
        listOfFeatures.add(new FeaturesData("#00b7bf","#0083b0","Gallery",R.drawable.new_home_gallery,R.drawable.icn_gallery_back,"#59B55C", AlbumsListActivity.class,"gallery"));
        listOfFeatures.add(new FeaturesData("#fe5f75","#fc9842","Video Gallery",R.drawable.new_home_video_gallery,R.drawable.icn_video_gallery_back,"#3386BC", VideoGalleryActivity.class,"video"));
        listOfFeatures.add(new FeaturesData("#bf00b5","#89216b","Time Table",R.drawable.new_home_time_table,R.drawable.icn_progress_report_back,"#795548", StaffTimeTableActtivity.class,null));
        listOfFeatures.add(new FeaturesData("#4e54c8","#8f94fb","Calendar",R.drawable.new_home_calendar,R.drawable.icn_calendar_back,"#009688", CalendarActivity.class,"calendar",222));
        listOfFeatures.add(new FeaturesData("#0bab64","#08e1ae","Holiday List",R.drawable.new_home_holiday_list,R.drawable.icn_holiday_back,"#FFC107", HolidaysListActivity.class,"holidays",222));
        listOfFeatures.add(new FeaturesData("#d7816a","#bd4f6c","Assessment",R.drawable.new_home_assessment,R.drawable.icn_assessment_back,"#9C27B0", ManagementStudentListActivity.class,"assesment"));
        listOfFeatures.add(new FeaturesData("#5f72be","#9921e8","Library",R.drawable.dash_management_library,R.drawable.icn_todays_quote_back,"#8BC34A", LibraryDashboard.class,"library"));
        listOfFeatures.add(new FeaturesData("#0027bf","#108dc7","Track My Bus",R.drawable.new_home_track_my_bus,R.drawable.icn_track_my_bus_bus,"#FF5722", BusTrackerActivity.class,"bus"));
        listOfFeatures.add(new FeaturesData("#d41d00","#fc5c7d","Social Media",R.drawable.new_home_facebook,R.drawable.ic_facebook_back,"#4261A3", null,null));
        listOfFeatures.add(new FeaturesData("#cac531","#bf8a00","Settings",R.drawable.new_home_settings,R.drawable.icn_settings_back,"#263238", StudentSettings.class,null));
        listOfFeatures.add(new FeaturesData("#37d5d6","#48a9fe","Contact Us",R.drawable.new_home_contactus,R.drawable.icn_contactus_back,"#F44336", ContactUs.class,null));
    }

    private void getModuleToHide(){
        MyFunctions.getApi(getActivity()).getModules(new GetModulesRequest(getActivity())).enqueue(new Callback<ModulesResponse>() {
            @Override
            public void onResponse(Call<ModulesResponse> call, Response<ModulesResponse> response) {
                ModulesResponse modulesResponse = response.body();
                // A null activity means the fragment was detached before the answer came, so
                // nothing is stored and the grid is left alone.
                if(modulesResponse != null && getActivity() != null){
                    if(modulesResponse.isSuccess()){
                        hiddenModules = modulesResponse.getParameters();

                        try {
                            // A fresh list per response keeps repeated responses from piling up
                            // entries; if the module list is null or an entry's name is null, the
                            // caught exception leaves this list empty or partial and the rest of
                            // the callback still runs.
                            OnlineClassName = new ArrayList<>();
                            for (int i = 0;i<hiddenModules.size();i++)
                            {
                                // The match is exact and case-sensitive, so "online class" would
                                // not be picked.
                                if (hiddenModules.get(i).getModuleName().equals("Online Class"))
                                {
                                    OnlineClassName.add(hiddenModules.get(i));
                                }
                            }

                            Log.d("OnlineClassName",OnlineClassName.toString());
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        // Stored even when the list is empty, so the preference always reflects
                        // the latest successful response.
                        hiddenModuleString = gson.toJson(hiddenModules);
                        MyFunctions.setSharedPrefs(getActivity(),"hidden_modules",hiddenModuleString);

                        Log.d("onResponse",hiddenModuleString);
                        // An empty or missing module list skips pruning, leaving every card in
                        // place.
                        if(hiddenModules != null && hiddenModules.size() != 0){
                            generateListOfShowableFeatures();
                        }
                        // Rebuilt when the grid is shown already, so that it and the online-class
                        // card follow modules that answer after the dashboard.
                        if (adapter != null) {
                            adapter = new StudDashboardAdapter(getActivity(), listOfFeatures, sliderImages, dashboard, hiddenModules, OnlineClassName);
                            rvModules.setAdapter(adapter);
                        }
                    }
                    else{
                        // On an unsuccessful answer, fields, preferences and grid all stay as they
                        // were.
                        Log.d("TAG", "onResponse: false-response : " + modulesResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ModulesResponse> call, Throwable t) {
                // A failure is only logged, and adapters built later receive null for the modules
                // and the online-class list.
                Log.d("ModulesResponse", "onResponse: false-response : " + t);
            }
        });
    }

    // Drops every feature whose name matches one of the hidden modules
    private void generateListOfShowableFeatures() {
        // Both sides are lowercased, so matching ignores case: an entry whose string form is
        // "Library" removes a card named "library", and a null entry becomes the text "null".
        List<String> hiddenModuleList = new ArrayList<>();
        for (ModulesResponse.ParametersEntity hiddenModule : hiddenModules) {
            hiddenModuleList.add(hiddenModule != null ? hiddenModule.toString().toLowerCase() : "null");
        }

        // Pruning changes listOfFeatures in place, and that same list object is what every adapter
        // is built with.
        for (Iterator<FeaturesData> iterator = listOfFeatures.iterator(); iterator.hasNext();) {
            FeaturesData featureData = iterator.next();
            String featureName = featureData.getName().toLowerCase();
            if (hiddenModuleList.contains(featureName)) {
                MyFunctions.sop("Removing " + featureName);
                // Removing through the iterator is what deletes the card during the loop; removing
                // from the list directly inside the loop would throw
                // ConcurrentModificationException.
                iterator.remove();
                listOfFeatures.remove(iterator);
            }
            else{
                MyFunctions.sop("Not found "+ featureName);
            }
        }
    }

    public void getSliderImages(){
        Call<BannerImagesResponse> bannerImagesResponseCall = MyFunctions.getApi(getActivity()).getBannerImages();
        bannerImagesResponseCall.enqueue(new Callback<BannerImagesResponse>() {
            @Override
            public void onResponse(Call<BannerImagesResponse> call, Response<BannerImagesResponse> response) {
                BannerImagesResponse bannerImagesResponse = response.body();
                // Skipped when the body is missing or the fragment has been detached.
                if(bannerImagesResponse != null && getActivity() != null){
                    if(bannerImagesResponse.getSuccess()){
                        sliderImages = bannerImagesResponse.getParameters();
                        sliderString = gson.toJson(sliderImages);
                        MyFunctions.setSharedPrefs(getActivity(),"slider_images",sliderString);
                        // Dropped so that the grid is rebuilt with banners that answer after the
                        // dashboard.
                        adapter = null;
                        SetAdapter();
                    }
                    else {
                        // Without banners the grid is still built, but only if no other callback
                        // has built it yet.
                        SetAdapter();
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerImagesResponse> call, Throwable t) {
                // On failure no grid is built here, so what appears depends on the dashboard and
                // module callbacks.
                t.printStackTrace();
            }
        });
    }

    private void getDashboardParameters() {
        // Shown before the request and hidden in both the response and the failure callback.
        loading.setVisibility(View.VISIBLE);
        try{
            Call<GetDashboardResponse> userResponse = MyFunctions.getApi(getActivity()).getStaffDashboardParameters(new StaffDashboardRequest(getActivity(),date));
            userResponse.enqueue(new Callback<GetDashboardResponse>() {
                @Override
                public void onResponse(Call<GetDashboardResponse> call, Response<GetDashboardResponse> response) {
                    // Hidden before the body is checked, so the spinner also goes away on an
                    // unsuccessful or empty answer.
                    loading.setVisibility(View.GONE);
                    GetDashboardResponse getUserResponse = response.body();
                    if (getUserResponse != null && getUserResponse.getSuccess() && getActivity() != null) {
                        // Only the first parameter of the response is used.
                        dashboard = getUserResponse.getParameters().get(0);
                        // When the first parameter is null, the preference writes are skipped but
                        // the grid is still rebuilt, with a null dashboard.
                        if (dashboard != null) {
                            dashboardString = gson.toJson(dashboard);

                            MyFunctions.setSharedPrefs(getActivity(),"dashboard_params",dashboardString);
                            MyFunctions.setSharedPrefs(getActivity(), "Staff_image", dashboard.getImage_path());

                            Log.d("statusColor",dashboard.getStatus_bar_color()+"");
                            Log.d("getAction_bar_color",dashboard.getAction_bar_color()+"");
                            // A null or empty colour falls back to a fixed green, so the
                            // preference always holds a value after this step.
                            if (dashboard.getStatus_bar_color() != null && !dashboard.getStatus_bar_color().equals(""))
                                MyFunctions.setSharedPrefs(getActivity(), "statusbar_color", dashboard.getStatus_bar_color());
                            else {
                                MyFunctions.setSharedPrefs(getActivity(),"statusbar_color","#047f50");
                            }
                            // Written without a check, so a null action bar colour is stored as it
                            // comes.
                            MyFunctions.setSharedPrefs(getActivity(),"actionbar_color",dashboard.getAction_bar_color());

                            fbUrl = dashboard.getFacebookUrl();
                            // Written only when present, so a missing URL keeps any value stored
                            // earlier.
                            if(fbUrl != null)
                                MyFunctions.setSharedPrefs(getActivity(), "fb_url", fbUrl);
                            // Kept only in memory and never written to preferences.
                            if(dashboard.getEmail_id() != null && !dashboard.getEmail_id().equals(""))
                                school_mail_id = dashboard.getEmail_id();
                            if(dashboard.getStd_name() != null){
                                standard = dashboard.getStd_name();
                                MyFunctions.setSharedPrefs(getActivity(),"stud_std",standard);
                            }
                            if(dashboard.getSec_name() != null){
                                section = dashboard.getSec_name();
                                MyFunctions.setSharedPrefs(getActivity(),"stud_sec",section);
                            }
                            if (dashboard.getAcademicDescription() != null) {
                                // Every "Batch_" in the text is removed, so "Batch_A" is stored as
                                // "A".
                                MyFunctions.setSharedPrefs(getActivity(), "academic_year", dashboard.getAcademicDescription().replace("Batch_", ""));
                            }
                            // Stored as a boolean: 1 gives true, and 0 or any other value gives
                            // false.
                            MyFunctions.setSharedPrefs(getActivity(), "is_college", dashboard.getIs_college() == 1);
                        }
                        // Rebuilt here, so the grid shows the dashboard even when the slider
                        // callback built it first; the slider callback builds it only once.
                        adapter = new StudDashboardAdapter(getActivity(), listOfFeatures, sliderImages,dashboard,hiddenModules,OnlineClassName);
                        rvModules.setAdapter(adapter);
                    }
                }

                @Override
                public void onFailure(Call<GetDashboardResponse> call, Throwable t) {
                    t.printStackTrace();
                    // The spinner is hidden on failure, but no adapter is built in this path.
                    loading.setVisibility(View.GONE);
                }
            });
        }catch (Exception e){
            // If building or enqueuing the request throws, the exception is logged and neither
            // callback runs.
            e.printStackTrace();
        }
    }

    public void SetAdapter() {
        // Builds the grid only when no callback has; the dashboard, modules and banner callbacks
        // rebuild it.
        if(adapter == null){
            // Any of the banners, dashboard, modules or online-class list that have not arrived
            // yet are passed as null.
            adapter = new StudDashboardAdapter(getActivity(), listOfFeatures, sliderImages,dashboard,hiddenModules,OnlineClassName);
            rvModules.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared only while this fragment is still the registered one, so a newer fragment that
        // already replaced it keeps its registration.
        if (instance == this) instance = null;
    }
}

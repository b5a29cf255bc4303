/*
 * Shows the management home screen as a grid of feature tiles, with banner images and dashboard
 * details supplied to a StudDashboardAdapter. On activity creation it builds the full tile list,
 * restores the slider images, hidden modules and dashboard parameters cached as JSON in shared
 * preferences, and shows the grid from that cache only when all three exist and the hidden list is
 * empty. When the network is up it fires the banner, module and staff dashboard requests together.
 * Their replies land in any order, so each one saves its data to the cache and then either creates
 * the adapter or rebuilds it, depending on whether one already exists. The modules reply also
 * removes hidden tiles from the list and starts a second dashboard request.
 */
package com.normenia.management.managment_new;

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

import com.normenia.OnlineClassVideos.OnlineAdminWiseSelectionActivity;
import com.normenia.api.request.GetModulesRequest;
import com.normenia.api.request.StaffDashboardRequest;
import com.normenia.api.response.ModulesResponse;
import com.normenia.common.NewDashboard;
import com.normenia.data.BannerImagesResponse;
import com.normenia.data.FeaturesData;
import com.normenia.data.GetDashboardResponse;
import com.normenia.events.News;
import com.normenia.global.Constants;
import com.normenia.global.MyFunctions;
import com.normenia.online_chat.OnlineChatUserListActivity;
import com.normenia.staff.staff_new.StaffInboxActivity;
import com.normenia.student.StudentSettings;
import com.normenia.student.students_new.AlbumsListActivity;
import com.normenia.student.students_new.CalendarActivity;
import com.normenia.student.students_new.CompetitionsActivity;
import com.normenia.student.students_new.ContactUs;
import com.normenia.student.students_new.HolidaysListActivity;
import com.normenia.student.students_new.VideoGalleryActivity;
import com.normenia.student.students_new.library.LibraryDashboard;
import com.normenia.student.students_new.students_adapter.StudDashboardAdapter;
import com.garladex.futuristicschools.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

/**
 * Holds every piece of screen state in fields, because the Retrofit callbacks write them and later
 * callbacks read them back when they build an adapter.
 */
public class ManagementHomeFrag extends Fragment {



    /**
     * Filled only in the modules callback with entries whose module name is exactly "Online
     * Class"; it stays null until a modules reply succeeds, so earlier adapters receive null.
     */
    List<ModulesResponse.ParametersEntity> OnlineClassName;
    /**
     * Shown while the staff dashboard request is running and hidden when it answers or fails.
     */
    @BindView(com.payu.payuui.R.id.loading)
    ProgressBar loading;
    /**
     * Date format in English locale, so the digits stay ASCII on any device; date holds today's
     * date in that four-digit-year, month, day form.
     */
    SimpleDateFormat df;
    /**
     * Sent as the date of the staff dashboard request.
     */
    String date;
    StudDashboardAdapter adapter;
    HashMap<String, String> file_maps = new HashMap<>();
    @BindView(R.id.rvModules)
    RecyclerView rvModules;
    /**
     * Grid with no_of_columns spans; header positions take the whole row.
     */
    GridLayoutManager manager;
    /**
     * Comes from the cached JSON or the latest successful dashboard reply, and is read by every
     * adapter that gets built.
     */
    GetDashboardResponse.Parameter dashboard;
    List<BannerImagesResponse.Parameter> sliderImages;
    /**
     * Modules returned by the server; their lowercased toString values decide which tiles are
     * removed.
     */
    List<ModulesResponse.ParametersEntity> hiddenModules;
    /**
     * Facebook address taken from the dashboard; it is saved only when it is not null.
     */
    String fbUrl = "";
    String school_mail_id = "contact@school.example";
    String standard = "";
    String section = "";
    /**
     * Two tiles per row; a header spans both columns through the span lookup below.
     */
    int no_of_columns = 2;
    /**
     * Every tile in display order; generateListOfShowableFeatures shrinks this same list in place,
     * and adapters are handed the list itself.
     */
    List<FeaturesData> listOfFeatures = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * JSON forms of the three cached values, kept under the keys slider_images, hidden_modules and
     * dashboard_params.
     */
    String sliderString, hiddenModuleString, dashboardString;
    NewDashboard newDashboard;

    /**
     * Inflates the student_home layout and binds the annotated views, so loading and rvModules are
     * usable from onActivityCreated on.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.student_home, container, false);
        ButterKnife.bind(this, view);
        return view;

    }


    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the status bar colour each time the fragment returns to the foreground.
        MyFunctions.statusbarColorOnly(getActivity().getWindow(), getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Clearing first keeps the tiles from doubling when the activity is created again over the
        // same fragment instance, since populateFeaturesList only appends.
        listOfFeatures.clear();
        populateFeaturesList();
        Calendar calendar = Calendar.getInstance();
        df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        date = df.format(calendar.getTime());
        manager = new GridLayoutManager(getActivity(), no_of_columns);
        // A header position returns the span count (2), so it fills a row; any other tile returns
        // 1 and shares a row with one more tile.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int postion) {
                return adapter.isHeader(postion) ? manager.getSpanCount() : 1;
            }
        });
        rvModules.setLayoutManager(manager);

        //Loading cached slider images, if any
        sliderString = MyFunctions.getSharedPrefs(getActivity(), "slider_images", "");
        // An empty string is the default for a missing key, so it means nothing has been cached
        // yet.
        if (!sliderString.equals("")) {
            sliderImages = gson.fromJson(sliderString, new TypeToken<List<BannerImagesResponse.Parameter>>(){}.getType());
        }

        //Loading cached hidden modules list, if any
        hiddenModuleString = MyFunctions.getSharedPrefs(getActivity(), "hidden_modules", "");
        if (!hiddenModuleString.equals("")) {
            hiddenModules = gson.fromJson(hiddenModuleString, new TypeToken<List<ModulesResponse.ParametersEntity>>(){}.getType());
        }

        //Loading cached dashboard, if any
        dashboardString = MyFunctions.getSharedPrefs(getActivity(), "dashboard_params", "");
        // Only the dashboard parse is guarded; unreadable cached dashboard JSON is logged and
        // leaves dashboard null, so the grid waits for the network.
        try {
            if (!dashboardString.equals("")) {
             dashboard   =gson.fromJson(dashboardString,GetDashboardResponse.Parameter.class);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //Build the dashboard from cached values when all are available and no module is hidden
        if (sliderImages != null && hiddenModules != null && dashboard != null) {
            // With a non-empty hidden list, no grid is built from cache, and the first adapter
            // then comes from the dashboard reply after filtering has had a chance to run. With an
            // empty list, the filtering below removes nothing.
            if(hiddenModules.size()==0) {
                generateListOfShowableFeatures();
                adapter = new StudDashboardAdapter(getActivity(), listOfFeatures, sliderImages, dashboard,hiddenModules,OnlineClassName);
                rvModules.setAdapter(adapter);
            }

        }


        // The three requests run at once with no fixed reply order; each callback checks whether
        // adapter is still null to decide between creating and rebuilding.
        if (MyFunctions.isNetworkAvailable(getActivity())) {

            getSliderImages();
            getModuleToHide();
            getDashboardParameters();
        }
    }


    /**
     * Appends the tiles in the order they appear in the grid; ManagementStudentListActivity serves
     * both Students and Assessment, and some tiles have a null target or tag.
     */
    private void populateFeaturesList() {
        listOfFeatures.add(new FeaturesData("#33ccff", "#00cc00", "objective test", R.drawable.online_newtest, R.drawable.icn_attendance_back, "#E91E63", OnlineAdminWiseSelectionActivity.class, "test"));
        listOfFeatures.add(new FeaturesData("#33ccff", "#ff9933", "subjective test", R.drawable.online_subjective, R.drawable.icn_home_work_back, "#9C27B0", OnlineChatUserListActivity.class, "subjective test"));
        listOfFeatures.add(new FeaturesData("#ff0080", "#bf2500", "Dashboard", R.drawable.dash_management_icn, R.drawable.icn_attendance_back, "#E91E63", ManagementAttendanceChartActivity.class, "dashboard",222));
        listOfFeatures.add(new FeaturesData("#33ccff", "#ff9933", "online chat", R.drawable.online_newchat, R.drawable.icn_home_work_back, "#9C27B0", OnlineChatUserListActivity.class, "chat"));
        listOfFeatures.add(new FeaturesData("#00a2d4", "#40e0d0", "Notice Board", R.drawable.new_home_notice_board, R.drawable.icn_notice_board_back, "#3F51B5", ManagementNoticeBoardActvity.class, "noticeboard"));
        listOfFeatures.add(new FeaturesData("#647dee", "#7f53ac","Latest News", R.drawable.new_home_news, R.drawable.icn_news_back, "#0EC0D6", News.class, "Latest news"));



      // The Fees Report tile is left out for sub-admins, whose flag is "1"; equals is called on
      // the flag, so it must not be null here.
      if(!NewDashboard.is_sub_admin.equals("1")) {
        Log.d("inside", "onActivityCreated: iD->" + Constants.is_sub_admin);
          listOfFeatures.add(new FeaturesData("#f9d423", "#e65c00", "Fees Report", R.drawable.new_home_fee_details, R.drawable.rupee_white, "#03A9F4", ManagementFeesActivity.class, "fee collection",222));
      }
      listOfFeatures.add(new FeaturesData("#d42027", "#df774f", "Staff Details",R.drawable.dash_management_staff,R.drawable.icn_attendance_back,"#4ff298", ManagementStaffListActivity.class,"Staff Details",222));
      listOfFeatures.add(new FeaturesData("#2193b0", "#6dd5ed","Students",R.drawable.dash_management_student,R.drawable.icn_attendance_back,"#ffb600", ManagementStudentListActivity.class,"Students",222));
      listOfFeatures.add(new FeaturesData("#b153c6", "#cd1d73", "Attendance Report",R.drawable.new_home_attendance,R.drawable.icn_attendance_back,"#00cbff", ManagementAttendanceActivity.class,"student attendance",222));
      listOfFeatures.add(new FeaturesData("#0bab64", "#063d47",  "HomeWork Report",R.drawable.new_home_home_work,R.drawable.icn_home_work_back,"#9C27B0",ManagementHomeWorkActivity.class,"homework",222));
      listOfFeatures.add(new FeaturesData("#ffe53f", "#f37335", "Mgmt Inbox",R.drawable.new_home_inbox,R.drawable.icn_inbox_back,"#795548", StaffInboxActivity.class,"Inbox"));
      listOfFeatures.add(new FeaturesData("#00b7bf", "#0083b0",  "Infotainment",R.drawable.new_home_todays_quote,R.drawable.icn_competitions_back,"#F55044", ManagementInfotainmentActivity.class,"articles"));
      listOfFeatures.add(new FeaturesData("#fe5f75", "#fc9842","Gallery", R.drawable.new_home_gallery, R.drawable.icn_gallery_back, "#59B55C", AlbumsListActivity.class, "gallery"));
      listOfFeatures.add(new FeaturesData("#bf00b5", "#89216b", "Class Test Report", R.drawable.new_home_progress_report, R.drawable.icn_progress_report_back, "#FF9800", ManagementClassTeacherWiseReportActivity.class, "classtest",222));
      listOfFeatures.add(new FeaturesData("#4e54c8", "#8f94fb", "Competitions", R.drawable.new_home_competitions, R.drawable.icn_competitions_back, "#F55044", CompetitionsActivity.class, "competition"));
      listOfFeatures.add(new FeaturesData("#0bab64", "#08e1ae", "Library",R.drawable.dash_management_library,R.drawable.icn_todays_quote_back,"#8BC34A", LibraryDashboard.class,"library"));
      listOfFeatures.add(new FeaturesData("#d7816a", "#bd4f6c", "Video Gallery", R.drawable.new_home_video_gallery, R.drawable.icn_video_gallery_back, "#3386BC", VideoGalleryActivity.class,"video"));
      listOfFeatures.add(new FeaturesData("#5f72be", "#9921e8", "Time Table", R.drawable.new_home_time_table, R.drawable.icn_progress_report_back, "#795548", ManagementTimeTable.class, null));
      listOfFeatures.add(new FeaturesData("#0027bf", "#108dc7", "Calendar", R.drawable.new_home_calendar, R.drawable.icn_calendar_back, "#009688", CalendarActivity.class, "calendar",222));
      listOfFeatures.add(new FeaturesData("#d41d00", "#fc5c7d", "Holiday List", R.drawable.new_home_holiday_list, R.drawable.icn_holiday_back, "#FFC107", HolidaysListActivity.class, "holidays",222));
      listOfFeatures.add(new FeaturesData("#cac531", "#bf8a00", "Track Bus",R.drawable.new_home_track_my_bus,R.drawable.icn_track_my_bus_bus,"#FF5722", ManagementSchoolBusActivity.class,"bus",222));
      listOfFeatures.add(new FeaturesData("#37d5d6", "#48a9fe", "Assessment", R.drawable.new_home_assessment, R.drawable.icn_assessment_back, "#9C27B0", ManagementStudentListActivity.class, "assesment"));
      listOfFeatures.add(new FeaturesData("#ffe53f", "#f37335", "Social Media", R.drawable.new_home_facebook, R.drawable.ic_facebook_back, "#4261A3",null,null));
      listOfFeatures.add(new FeaturesData("#b153c6", "#cd1d73", "Settings",R.drawable.new_home_settings,R.drawable.icn_settings_back,"#263238", StudentSettings.class,null));
      listOfFeatures.add(new FeaturesData("#00a2d4", "#40e0d0", "Contact Us", R.drawable.new_home_contactus, R.drawable.icn_contactus_back, "#F44336", ContactUs.class,null));


    }

    /**
     * Asks the server for the module list, keeps the online-class entries, caches the list,
     * filters the tiles and rebuilds the grid if one is showing, and finally requests the
     * dashboard again.
     */
    private void getModuleToHide() {
        //To get hidden modules
        MyFunctions.getApi(getActivity()).getModules(new GetModulesRequest(getActivity())).enqueue(new Callback<ModulesResponse>() {
            @Override
            public void onResponse(Call<ModulesResponse> call, Response<ModulesResponse> response) {
                ModulesResponse modulesResponse = response.body();
                // A null activity means the fragment is detached, so the reply is dropped without
                // touching preferences or views.
                if (modulesResponse != null && getActivity() != null) {
                    if (modulesResponse.isSuccess()) {
                        hiddenModules = modulesResponse.getParameters();
                        try {
                          // A fresh list on every success, so entries from an earlier reply never
                          // carry over.
                          OnlineClassName=new ArrayList<>();
                            for(int i=0;i<hiddenModules.size();i++) {

                                // The match is exact and case-sensitive; a module named "online
                                // class" would not be picked up.
                                if (hiddenModules.get(i).getModuleName().equals("Online Class")) {
                                    OnlineClassName.add(hiddenModules.get(i));
                                }

                            }
                            Log.d("OnlineClassName",OnlineClassName.toString());
                        }catch (Exception e){
                            // If a module has a null name, the loop stops at it, and
                            // OnlineClassName keeps only the matches found before it.
                            e.printStackTrace();
                        }


                        // Even an empty list is cached, so the next launch finds an empty hidden
                        // list and can show the grid straight from the cache.
                        hiddenModuleString = gson.toJson(hiddenModules);
                        MyFunctions.setSharedPrefs(getActivity(), "hidden_modules", hiddenModuleString); //Saving hidden modules list in local.

                        // Filtering is skipped for an empty list, since there would be nothing to
                        // remove.
                        if (hiddenModules != null && hiddenModules.size() != 0) {
                            generateListOfShowableFeatures();
                        }
                        // Rebuilt when the grid is shown already, so that it and the online-class
                        // card follow modules that answer after the dashboard.
                        if (adapter != null) {
                            adapter = new StudDashboardAdapter(getActivity(), listOfFeatures, sliderImages, dashboard, hiddenModules, OnlineClassName);
                            rvModules.setAdapter(adapter);
                        }
                    }

                    // Runs for any non-null body, whether it succeeded or not, so the dashboard is
                    // requested again after the modules reply.
                    getDashboardParameters();
                }
            }

            // A failed request changes nothing, so the tiles and any cached hidden list stay as
            // they were.
            @Override
            public void onFailure(Call<ModulesResponse> call, Throwable t) {

            }
        });
    }


    //To get student dashboard parameters
    private void getStudentDashboardParameters() {
        // Gets the dashboard by the stored from_user_id and keeps the result and its JSON only in
        // fields; unlike getDashboardParameters, it writes no preferences and builds no adapter.
        MyFunctions.getApi(newDashboard).getDashboardParameters(MyFunctions.getSharedPrefs(getActivity(), "from_user_id", ""))
                .enqueue(new Callback<GetDashboardResponse>() {
                    @Override
                    public void onResponse(Call<GetDashboardResponse> call, Response<GetDashboardResponse> response) {

                        GetDashboardResponse dashboardResponse = response.body();
                        if (dashboardResponse != null) {

                            Log.d("response", "" + response);
                            if (dashboardResponse.getSuccess() && getActivity() != null) {

                                // Only the first parameter is used; an empty list would throw here
                                // inside the callback.
                                dashboard = dashboardResponse.getParameters().get(0);

                                if (dashboard != null) {
                                    dashboardString = gson.toJson(dashboard);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetDashboardResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Lowercases each hidden module's toString (a null entry becomes "null") and removes every
     * tile whose lowercased name is in that list. For example, a module whose toString is
     * "Gallery" becomes "gallery" and removes the tile named "Gallery".
     */
    private void generateListOfShowableFeatures() {
        //removing those modules from feature list that are in hidden list
        List<String> tempHiddenModulesList = new ArrayList<>();
        for (ModulesResponse.ParametersEntity module : hiddenModules) {
            tempHiddenModulesList.add(module != null ? module.toString().toLowerCase() : "null");
        }

        Iterator iterator = listOfFeatures.iterator();
        while (iterator.hasNext()) {

            // Each tile name must be non-null, or toLowerCase throws; the Time Table tile has a
            // name but a null tag, which is not read here.
            String temp = ((FeaturesData) iterator.next()).getName();
            temp = temp.toLowerCase();
            if (tempHiddenModulesList.contains(temp)) {
                MyFunctions.sop("Removing " + temp);
                // Removing through the iterator lets the list shrink during the walk without a
                // ConcurrentModificationException.
                iterator.remove();
                listOfFeatures.remove(iterator);
            } else {
                MyFunctions.sop("Not found " + temp);
            }

        }
    }





    /**
     * Loads the banner images and caches them. If no adapter exists yet, the images sit in
     * sliderImages until the dashboard reply builds the first adapter from that field.
     */
    private void getSliderImages() {
        MyFunctions.getApi(getActivity()).getBannerImages().enqueue(new Callback<BannerImagesResponse>() {
            @Override
            public void onResponse(Call<BannerImagesResponse> call, Response<BannerImagesResponse> response) {

                BannerImagesResponse imagesResponse = response.body();
                if (imagesResponse != null && getActivity() != null) {
                    if (imagesResponse.getSuccess()) {
                        sliderImages = imagesResponse.getParameters();
                        sliderString = gson.toJson(sliderImages);

                        // Cached before the grid is touched, so the next launch can show these
                        // banners even if this fragment is gone by then.
                        MyFunctions.setSharedPrefs(getActivity(), "slider_images", sliderString);
                        // Rebuilt when the grid is shown already, so that banners that answer
                        // after the grid was built are shown.
                        if (adapter != null) {
                            adapter = new StudDashboardAdapter(getActivity(), listOfFeatures, sliderImages, dashboard, hiddenModules, OnlineClassName);
                            rvModules.setAdapter(adapter);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<BannerImagesResponse> call, Throwable t) {
                // Failure is only logged; banners restored from the cache stay in use.
                t.printStackTrace();
            }
        });
    }





     /**
      * Shows the spinner and requests the staff dashboard for today's date. On success it takes
      * the first parameter, stores its colours, image, links, class details and academic year in
      * preferences, and creates the grid if none exists yet.
      */
     private void getDashboardParameters() {
        loading.setVisibility(View.VISIBLE);
        MyFunctions.getApi(getActivity()).getStaffDashboardParameters(new StaffDashboardRequest(getActivity(),date)).enqueue(new Callback<GetDashboardResponse>() {
            @Override
            public void onResponse(Call<GetDashboardResponse> call, Response<GetDashboardResponse> response) {
               // Hidden for any reply, including an unsuccessful or empty body.
               loading.setVisibility(View.GONE);
                GetDashboardResponse dashboardResponse = response.body();
                if (dashboardResponse != null) {
                    if (dashboardResponse.getSuccess() && getActivity() != null) {

                        // Only the first entry is used; an empty parameter list would throw here.
                        dashboard = dashboardResponse.getParameters().get(0);

                        if (dashboard != null) {
                            dashboardString = gson.toJson(dashboard);

                            MyFunctions.setSharedPrefs(getActivity(), "dashboard_params", dashboardString);
                            // Colours are saved for other screens to read; this fragment's own
                            // status bar update happens in onResume.
                            MyFunctions.setSharedPrefs(getActivity(), "actionbar_color", dashboard.getAction_bar_color());
                            MyFunctions.setSharedPrefs(getActivity(), "statusbar_color", dashboard.getStatus_bar_color());

                            MyFunctions.setSharedPrefs(getActivity(), "Staff_image", dashboard.getImage_path());


                            fbUrl = dashboard.getFacebookUrl();
                            if (fbUrl != null) {
                                MyFunctions.setSharedPrefs(getActivity(), "fb_url", fbUrl);
                            }


                            // The default mail address stays unless the server sends a non-empty
                            // one.
                            if (dashboard.getEmail_id() != null && !dashboard.getEmail_id().equals("")) {
                                school_mail_id = dashboard.getEmail_id();
                            }
                            if (dashboard.getStd_name() != null) {
                                standard = dashboard.getStd_name();
                                MyFunctions.setSharedPrefs(getActivity(), "stud_std", standard);
                            }

                            if (dashboard.getSec_name() != null) {
                                section = dashboard.getSec_name();
                                MyFunctions.setSharedPrefs(getActivity(), "stud_sec", section);
                            }
                            if (dashboard.getAcademicDescription() != null) {
                                // Every "Batch_" occurrence is removed, so a description
                                // "Batch_ABC" is stored as "ABC".
                                MyFunctions.setSharedPrefs(getActivity(), "academic_year", dashboard.getAcademicDescription().replace("Batch_", ""));
                            }
                            // Saved as a boolean: true only when the server value is 1, and false
                            // for 0 or any other number.
                            MyFunctions.setSharedPrefs(getActivity(), "is_college", (dashboard.getIs_college() == 1 ? true : false));
                        }

                        // Builds the grid only once here; if one already exists, this callback
                        // does not hand it the new dashboard, and it reaches the grid when a later
                        // modules or banner reply rebuilds the adapter.
                        if (adapter == null) {
                            adapter = new StudDashboardAdapter(getActivity(), listOfFeatures, sliderImages, dashboard, hiddenModules,OnlineClassName);
                            rvModules.setAdapter(adapter);
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<GetDashboardResponse> call, Throwable t) {
                t.printStackTrace();
                // The spinner is hidden on failure too, so it never stays on screen after the
                // request ends.
                loading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

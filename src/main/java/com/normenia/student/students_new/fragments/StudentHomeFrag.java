/*
 * Builds a student home screen: a two-column grid of feature cards with header rows, filled from
 * three network calls that run in parallel. When the activity is created, the fixed feature list
 * is built, the grid layout is attached, and, if a network is available, banner images, the module
 * list and dashboard parameters are requested. Each callback stores its result in a field and in
 * shared preferences. The callbacks then rebuild the adapter from whatever fields have arrived so
 * far, so the grid ends up complete whatever order the answers come in. The module answer also
 * removes matching cards from the feature list and collects the entries named "Online Class".
 */
package com.normenia.student.students_new.fragments;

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
import com.normenia.api.response.ModulesResponse;
import com.normenia.data.BannerImagesResponse;
import com.normenia.data.FeaturesData;
import com.normenia.data.GetDashboardResponse;
import com.normenia.events.News;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementInfotainmentActivity;
import com.normenia.news.NoticeBoardActivity;
import com.normenia.online_chat.OnlineChatUserListActivity;
import com.normenia.student.StudentSettings;
import com.normenia.student.TimeTable;
import com.normenia.student.students_new.AlbumsListActivity;
import com.normenia.student.students_new.AttendanceViewActivity;
import com.normenia.student.students_new.BusTrackerActivity;
import com.normenia.student.students_new.CalendarActivity;
import com.normenia.student.students_new.CompetitionsActivity;
import com.normenia.student.students_new.ContactUs;
import com.normenia.student.students_new.FeesListActivity;
import com.normenia.student.students_new.HolidaysListActivity;
import com.normenia.student.students_new.HomeworksActivity;
import com.normenia.student.students_new.InboxActivity;
import com.normenia.student.students_new.NewAssesmentScreen.NewAssesmentActivity;
import com.normenia.student.students_new.ProgressReportActivity;
import com.normenia.student.students_new.ProjectWorkActivity;
import com.normenia.student.students_new.VideoGalleryActivity;
import com.normenia.student.students_new.library.LibraryDashboard;
import com.normenia.student.students_new.students_adapter.StudDashboardAdapter;
import com.garladex.futuristicschools.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the three server results (slider images, hidden modules, dashboard) in fields so that each
 * adapter rebuild can combine the latest values of all of them.
 */
public class StudentHomeFrag extends Fragment {
    BannerImagesResponse.Parameter bannerBeam;
    GetDashboardResponse.Parameter dashboard;
    @BindView(com.payu.payuui.R.id.loading)
    ProgressBar loading;
    /**
     * Span count of the grid; header items span all of these columns, and each feature card takes
     * one.
     */
    int no_of_columns = 2;
    GridLayoutManager manager;
    HashMap<String, String> file_maps = new HashMap<>();
    @BindView(R.id.rvModules)
    RecyclerView rvModules;
    List<FeaturesData> listOfFeatures = new ArrayList<>();
    StudDashboardAdapter adapter;
    List<BannerImagesResponse.Parameter> sliderImages;
    Gson gson = new Gson();
    /**
     * Full module list from the server; it is used both to filter listOfFeatures and passed to the
     * adapter. It stays null until the modules call succeeds.
     */
    List<ModulesResponse.ParametersEntity> hiddenModules;
    /**
     * Subset of hiddenModules whose module name equals "Online Class" exactly, case-sensitive; it
     * is rebuilt on every successful modules response.
     */
    List<ModulesResponse.ParametersEntity> OnlineClassName;
    /**
     * Set in onCreateView and cleared in onDestroyView, so getInstance returns null while no view
     * exists, and otherwise the most recently created instance.
     */
    private static StudentHomeFrag instance;
    /**
     * JSON copies of the server results, written to shared preferences under "hidden_modules",
     * "slider_images" and "dashboard_params".
     */
    String hiddenModuleString, sliderString, dashboardString;
    /**
     * The defaults stay in place unless the dashboard response supplies a value; the mail id is
     * replaced only by a non-empty one.
     */
    String fbUrl = "", school_mail_id = "info@school.example";
    String standard = "", section = "";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.student_home, container, false);
        // Binding must come before onActivityCreated, which uses rvModules and, through
        // getDashboardParameters, the loading bar.
        ButterKnife.bind(this, view);
        // The instance is registered here and cleared in onDestroyView.
        instance = this;
        MyFunctions.statusbarColorOnly(getActivity().getWindow(), getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume so the status bar colour is restored after returning from
        // another screen.
        MyFunctions.statusbarColorOnly(getActivity().getWindow(), getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list is built before any request is sent, so the modules callback always has the
        // full list to filter.
        populateFeaturesList();

        manager = new GridLayoutManager(getActivity(), no_of_columns);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // adapter is read when the grid lays out, which happens only after one of the
                // callbacks has set an adapter. With 2 columns, a header position returns 2 and
                // fills a row; other positions return 1, giving two cards per row.
                return adapter.isHeader(position) ? manager.getSpanCount() : 1;
            }
        });
        rvModules.setLayoutManager(manager);

        // Without a network connection none of the three requests is sent, so no adapter is set
        // and the grid stays empty.
        if (MyFunctions.isNetworkAvailable(getActivity())) {
            getSliderImages();
            getModuleToHide();
            getDashboardParameters();
        }
    }

    /**
     * Static access for other classes; callers must handle null when no view exists.
     */
    public static StudentHomeFrag getInstance() {
        return instance;
    }

    /**
     * List order is grid order. The last string is the key for each feature; hidden modules are
     * matched against the display name instead (see generateListOfShowableFeatures). Every call
     * rebuilds the list from scratch.
     */
    private void populateFeaturesList() {
        // Clearing first keeps repeated calls from doubling the entries.
        listOfFeatures.clear();

        // Arguments are two gradient colours, the display name, an icon, a back drawable, an
        // accent colour, the target activity and the key.
        listOfFeatures.add(new FeaturesData("#33ccff", "#00cc00", "objective test", R.drawable.online_newtest, R.drawable.icn_attendance_back, "#E91E63", OnlineTestActivity.class, "test"));
        listOfFeatures.add(new FeaturesData("#33ccff", "#ff9933", "subjective test", R.drawable.online_subjective, R.drawable.icn_home_work_back, "#9C27B0", OnlineChatUserListActivity.class, "subjective test"));
        listOfFeatures.add(new FeaturesData("#33ccff", "#ff9933", "online chat", R.drawable.online_newchat, R.drawable.icn_home_work_back, "#9C27B0", OnlineChatUserListActivity.class, "chat"));
        listOfFeatures.add(new FeaturesData("#ff0080", "#bf2500", "Attendance", R.drawable.new_home_attendance, R.drawable.icn_attendance_back, "#E91E63", AttendanceViewActivity.class, "attendance"));
        listOfFeatures.add(new FeaturesData("#00a2d4", "#40e0d0", "Home Work", R.drawable.new_home_home_work, R.drawable.icn_home_work_back, "#9C27B0", HomeworksActivity.class, "homework"));
        listOfFeatures.add(new FeaturesData("#647dee", "#7f53ac", "Notice Board", R.drawable.new_home_notice_board, R.drawable.icn_notice_board_back, "#3F51B5", NoticeBoardActivity.class, "noticeboard"));
        listOfFeatures.add(new FeaturesData("#d42027", "#df774f", "News", R.drawable.new_home_news, R.drawable.icn_news_back, "#0EC0D6", News.class, "news"));
        listOfFeatures.add(new FeaturesData("#2193b0", "#6dd5ed", "Inbox", R.drawable.new_home_inbox, R.drawable.icn_inbox_back, "#795548", InboxActivity.class, "Inbox"));
        // Entries with a trailing 222 use a different FeaturesData constructor from the others.
        listOfFeatures.add(new FeaturesData("#b153c6", "#cd1d73", "Fees Details", R.drawable.new_home_fee_details, R.drawable.rupee_white, "#03A9F4", FeesListActivity.class, "fees", 222));
        listOfFeatures.add(new FeaturesData("#0bab64", "#063d47", "Competitions", R.drawable.new_home_competitions, R.drawable.icn_competitions_back, "#F55044", CompetitionsActivity.class, "competition"));
        listOfFeatures.add(new FeaturesData("#0bab64", "#08e1ae", "Library", R.drawable.dash_management_library, R.drawable.icn_todays_quote_back, "#8BC34A", LibraryDashboard.class, "library"));
        listOfFeatures.add(new FeaturesData("#ffe53f", "#f37335", "Infotainment", R.drawable.new_home_todays_quote, R.drawable.icn_todays_quote_back, "#8BC34A", ManagementInfotainmentActivity.class, "articles"));
        listOfFeatures.add(new FeaturesData("#00b7bf", "#0083b0", "Progress Report", R.drawable.new_home_progress_report, R.drawable.icn_progress_report_back, "#FF9800", ProgressReportActivity.class, "classtest"));
        listOfFeatures.add(new FeaturesData("#fe5f75", "#fc9842", "Gallery", R.drawable.new_home_gallery, R.drawable.icn_gallery_back, "#59B55C", AlbumsListActivity.class, "gallery"));
        listOfFeatures.add(new FeaturesData("#bf00b5", "#89216b", "Video Gallery", R.drawable.new_home_video_gallery, R.drawable.icn_video_gallery_back, "#3386BC", VideoGalleryActivity.class, "video"));
        listOfFeatures.add(new FeaturesData("#4e54c8", "#8f94fb", "Time Table", R.drawable.new_home_time_table, R.drawable.icn_progress_report_back, "#795548", TimeTable.class, "timetable"));
        listOfFeatures.add(new FeaturesData("#0bab64", "#08e1ae", "Calendar", R.drawable.new_home_calendar, R.drawable.icn_calendar_back, "#009688", CalendarActivity.class, "calendar", 222));
        listOfFeatures.add(new FeaturesData("#d7816a", "#bd4f6c", "Holiday List", R.drawable.new_home_holiday_list, R.drawable.icn_holiday_back, "#FFC107", HolidaysListActivity.class, "holidays", 222));
        listOfFeatures.add(new FeaturesData("#5f72be", "#9921e8", "Assessment", R.drawable.new_home_assessment, R.drawable.icn_assessment_back, "#9C27B0", NewAssesmentActivity.class, "assesment"));
        listOfFeatures.add(new FeaturesData("#0027bf", "#108dc7", "Downloads", R.drawable.new_home_project_work, R.drawable.icn_project_work_back, "#27AE60", ProjectWorkActivity.class, "project"));
        listOfFeatures.add(new FeaturesData("#d41d00", "#fc5c7d", "Track My Bus", R.drawable.new_home_track_my_bus, R.drawable.icn_track_my_bus_bus, "#FF5722", BusTrackerActivity.class, "bus"));
        // The last three entries have a null key, and this one also has no activity class, so the
        // adapter receives it without a screen to open.
        listOfFeatures.add(new FeaturesData("#cac531", "#bf8a00", "Social Media", R.drawable.new_home_facebook, R.drawable.ic_facebook_back, "#4261A3", null, null));
        listOfFeatures.add(new FeaturesData("#37d5d6", "#48a9fe", "Settings", R.drawable.new_home_settings, R.drawable.icn_settings_back, "#263238", StudentSettings.class, null));
        listOfFeatures.add(new FeaturesData("#ffe53f", "#f37335", "Contact Us", R.drawable.new_home_contactus, R.drawable.icn_contactus_back, "#F44336", ContactUs.class, null));


    }

    private void getModuleToHide() {
        // The request object is built from the activity context; the answer arrives later on the
        // callback, so the fragment may have lost its activity by then.
        MyFunctions.getApi(getActivity()).getModules(new GetModulesRequest(getActivity())).enqueue(new Callback<ModulesResponse>() {
            @Override
            public void onResponse(Call<ModulesResponse> call, Response<ModulesResponse> response) {
                // Returning early avoids writing preferences or touching views after the fragment
                // has been detached.
                if (getActivity() == null) return;

                ModulesResponse data = response.body();

                // A missing body or an unsuccessful response changes nothing, and the adapter is
                // not rebuilt.
                if (data != null && data.isSuccess()) {

                    Log.d("response", new Gson().toJson(response.body()));

                    hiddenModules = data.getParameters();
                    //getting online class module
                    try {
                        // If hiddenModules is null or an entry has a null module name, the
                        // exception is caught and the list keeps whatever matches were found
                        // before it.
                        OnlineClassName = new ArrayList<>();
                        for (int i = 0; i < hiddenModules.size(); i++) {
                            if (hiddenModules.get(i).getModuleName().equals("Online Class")) {
                                OnlineClassName.add(hiddenModules.get(i));
                            }
                        }
                        Log.d("OnlineClassName", OnlineClassName.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Gson serialises a null list as the text "null", so the preference always
                    // receives a string.
                    hiddenModuleString = gson.toJson(hiddenModules);
                    MyFunctions.setSharedPrefs(getActivity(), "hidden_modules", hiddenModuleString);

                    Log.d("onResponse", hiddenModuleString);
                    Log.d("hiddenModuleString", MyFunctions.getSharedPrefs(getActivity(), "hidden_modules", ""));


                    // Filtering runs only for a non-empty list, because
                    // generateListOfShowableFeatures iterates hiddenModules directly.
                    if (hiddenModules != null && hiddenModules.size() != 0) {
                        generateListOfShowableFeatures();
                    } else {
                        Log.d("ShowableFeatures", "not coming");

                    }
                    // Rebuilt, so the grid and the online-class card follow the modules even when
                    // they answer after the banner and dashboard.
                    SetAdapter();
                }

            }

            @Override
            public void onFailure(Call<ModulesResponse> call, Throwable t) {
                Log.d("ModulesResponse", "" + t);
            }
        });


    }

    // Drops every feature whose name matches one of the hidden modules.
    private void generateListOfShowableFeatures() {
        MyFunctions.sop("generateListOfShowableFeatures ");
        Log.d("ShowableFeatures", "generateListOfShowableFeatures");
        // The lowercased hidden names are collected first, so each feature needs only one contains
        // lookup.
        List<String> hiddenItems = new ArrayList<>();

        for (ModulesResponse.ParametersEntity item : hiddenModules) {
            // The entry's toString is used rather than a name getter, and null entries become the
            // literal "null". For example, an entry whose toString lowercases to "news" removes
            // the "News" card.
            hiddenItems.add(item != null ? item.toString().toLowerCase() : "null");
        }

        // An iterator is used so cards can be removed while looping without a concurrent
        // modification error.
        Iterator<FeaturesData> itemIt = listOfFeatures.iterator();
        while (itemIt.hasNext()) {

            String item = itemIt.next().getName().toLowerCase();
            // The comparison is on the display name, such as "Home Work", not on the key, such as
            // "homework". Removed cards stay gone until populateFeaturesList runs again.
            if (hiddenItems.contains(item)) {
                MyFunctions.sop("Removing " + item);
                itemIt.remove();
                listOfFeatures.remove(itemIt);
            } else {
                MyFunctions.sop("Not found " + item);
            }

        }

    }

    public void getSliderImages() {
        // The call carries no parameters, unlike the modules and dashboard requests.
        MyFunctions.getApi(getActivity()).getBannerImages().enqueue(new Callback<BannerImagesResponse>() {
            @Override
            public void onResponse(Call<BannerImagesResponse> call, Response<BannerImagesResponse> response) {
                if (getActivity() == null) return;
                BannerImagesResponse data = response.body();
                Log.d("onResponse", new Gson().toJson(data));
                // A null body leaves the adapter unchanged; a body with success false still
                // rebuilds it, with sliderImages left as before.
                if (data != null) {
                    if (data.getSuccess()) {
                        sliderImages = data.getParameters();
                        Log.d("onResponse", new Gson().toJson(sliderImages));

                        sliderString = gson.toJson(sliderImages);
                        MyFunctions.setSharedPrefs(getActivity(), "slider_images", sliderString);

                        SetAdapter();

                    } else {
                        SetAdapter();

                    }
                }
            }

            @Override
            public void onFailure(Call<BannerImagesResponse> call, Throwable t) {
                t.printStackTrace();
                Log.d("onFailure", "" + t.getLocalizedMessage());
            }
        });
    }

    private void getDashboardParameters() {

        // The progress bar is shown only for the dashboard call; the other two requests run
        // without it.
        loading.setVisibility(View.VISIBLE);
        loading.getVisibility();

        // The try covers only building and enqueueing the call; exceptions thrown later inside the
        // callbacks are outside it.
        try {
            // The user id comes from preferences, and "" is sent when it has never been stored.
            MyFunctions.getApi(getActivity()).getDashboardParameters(MyFunctions.getSharedPrefs(getActivity(), "from_user_id", "")).enqueue(new Callback<GetDashboardResponse>() {
                @Override
                public void onResponse(Call<GetDashboardResponse> call, Response<GetDashboardResponse> response) {
                    // The bar is hidden for any answer, whether or not it is successful.
                    loading.setVisibility(View.GONE);
                    GetDashboardResponse data = response.body();
                    if (data != null) {
                        Log.d("response", response + "");
                        if (data.getSuccess()) {
                            if (getActivity() != null) {
                                // Only the first parameter entry is used.
                                dashboard = data.getParameters().get(0);

                                if (dashboard != null) {

                                    dashboardString = gson.toJson(dashboard);
                                    Log.d("onResponse", "" + dashboard.getAmount());

                                    // The whole object is stored as JSON, and selected fields are
                                    // also stored under their own keys for other screens.
                                    MyFunctions.setSharedPrefs(getActivity(), "dashboard_params", dashboardString);

                                    MyFunctions.setSharedPrefs(getActivity(), "smart_class_user_id", dashboard.getSmartClassUserId());
                                    MyFunctions.setSharedPrefs(getActivity(), "actionbar_color", dashboard.getAction_bar_color());
                                    MyFunctions.setSharedPrefs(getActivity(), "statusbar_color", dashboard.getStatus_bar_color());
                                    MyFunctions.setSharedPrefs(getActivity(), "image", dashboard.getImage_path());
                                    MyFunctions.setSharedPrefs(getActivity(), "Student_roll_number", dashboard.getRoll_number());

                                    // fbUrl takes the response value even when it is null,
                                    // replacing the "" default, but it is stored only when
                                    // non-null.
                                    fbUrl = dashboard.getFacebookUrl();
                                    if (fbUrl != null)
                                        MyFunctions.setSharedPrefs(getActivity(), "fb_url", fbUrl);
                                    if (dashboard.getEmail_id() != null && !dashboard.getEmail_id().equals(""))
                                        school_mail_id = dashboard.getEmail_id();
                                    // The standard and section ids are stored only when a standard
                                    // name exists, so older values stay in place otherwise.
                                    if (dashboard.getStd_name() != null) {
                                        standard = dashboard.getStd_name();
                                        MyFunctions.setSharedPrefs(getActivity(), "stud_std", standard);
                                        MyFunctions.setSharedPrefs(getActivity(), "stud_std_id", dashboard.getStandard_id());
                                        MyFunctions.setSharedPrefs(getActivity(), "stud_sEC_id", dashboard.getSection_id());
                                    }
                                    if (dashboard.getSec_name() != null) {
                                        section = dashboard.getSec_name();
                                        MyFunctions.setSharedPrefs(getActivity(), "stud_sec", section);
                                    }
                                    if (dashboard.getAcademicDescription()!=null){
                                        // The "Batch_" prefix is removed before storing; for
                                        // example, "Batch_A" is stored as "A".
                                        MyFunctions.setSharedPrefs(getActivity(),"academic_year",dashboard.getAcademicDescription().replace("Batch_",""));
                                    }
                                    // Stored as a boolean that is true only when the value is 1; 0
                                    // or any other number gives false.
                                    MyFunctions.setSharedPrefs(getActivity(), "is_college", dashboard.getIs_college() == 1);


                                }
                                // This path builds the adapter the same way SetAdapter does, but
                                // only after a successful answer while the activity is present.
                                adapter = new StudDashboardAdapter(getActivity(), listOfFeatures, sliderImages, dashboard, hiddenModules, OnlineClassName);
                                rvModules.setAdapter(adapter);

                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<GetDashboardResponse> call, Throwable t) {
                    t.printStackTrace();
                    // The progress bar is hidden here as well, so it does not stay visible after a
                    // network failure.
                    loading.setVisibility(View.GONE);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Called from the slider and modules callbacks; uses the current field values, any of which
     * may still be null.
     */
    public void SetAdapter() {
        // A new adapter replaces the old one on every call, so the grid redraws from scratch with
        // the current list and fields.
        adapter = new StudDashboardAdapter(getActivity(), listOfFeatures, sliderImages, dashboard, hiddenModules, OnlineClassName);
        rvModules.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reference is cleared only if it still points to this fragment, so a newer instance
        // created meanwhile is kept.
        if (instance == this) instance = null;
    }

}

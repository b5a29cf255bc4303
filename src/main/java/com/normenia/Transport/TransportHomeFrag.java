/*
 * Shows a home screen as a grid of feature cards under a banner, built from three server calls
 * whose results meet in shared fields. onActivityCreated builds the feature list, today's date and
 * the two-column grid. When a network is present, it then requests banner images and the module
 * list. onResume requests the dashboard parameters each time it runs. The dashboard callback
 * creates the StudDashboardAdapter only when none exists, while the banner and module callbacks
 * rebuild it only when one already exists, so whichever answers first leaves its data in fields
 * for the others to use.
 */
package com.normenia.Transport;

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

import com.normenia.api.request.GetModulesRequest;
import com.normenia.api.request.StaffDashboardRequest;
import com.normenia.api.response.ModulesResponse;
import com.normenia.data.BannerImagesResponse;
import com.normenia.data.FeaturesData;
import com.normenia.data.GetDashboardResponse;
import com.normenia.events.News;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementInfotainmentActivity;
import com.normenia.management.managment_new.ManagementSchoolBusActivity;
import com.normenia.news.NoticeBoardActivity;
import com.normenia.student.StudentSettings;
import com.normenia.student.students_new.AlbumsListActivity;
import com.normenia.student.students_new.CalendarActivity;
import com.normenia.student.students_new.ContactUs;
import com.normenia.student.students_new.HolidaysListActivity;
import com.normenia.student.students_new.VideoGalleryActivity;
import com.normenia.student.students_new.students_adapter.StudDashboardAdapter;
import com.google.gson.Gson;
import com.payu.payuui.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransportHomeFrag extends Fragment {
    GridLayoutManager manager;
    StudDashboardAdapter adapter;
    /**
     * Column count of the grid; header positions span all of them and every other item takes one
     * column.
     */
    int no_of_columns = 2;
    @BindView(com.garladex.futuristicschools.R.id.rvModules)
    RecyclerView rvModules;

    /**
     * Formatter and its output, set in onActivityCreated to today's date as yyyy-MM-dd and sent
     * with every dashboard request; onActivityCreated runs before onResume in the fragment
     * lifecycle, so date is set before the first request.
     */
    SimpleDateFormat df;
    String date;
    /**
     * Replaced by the dashboard's Facebook URL when one arrives, and saved under fb_url when not
     * null.
     */
    String fbUrl = "";
    /**
     * Default mail address, kept unless the dashboard returns a non-empty email id.
     */
    String school_mail_id = "contact@school.example";

    /**
     * Cards offered on the grid; refilled in onActivityCreated and pruned in place by
     * generateListOfShowableFeatures, so removed cards stay removed until the view is created
     * again.
     */
    List<FeaturesData> listOfFeatures = new ArrayList<>();

    /**
     * Standard and section names copied from the dashboard when they are not null.
     */
    String standard = "";
    String section = "";
    /**
     * Banner entries from getSliderImages; null until that call succeeds, and passed to the
     * adapter as they stand.
     */
    List<BannerImagesResponse.Parameter> sliderImages;

    /**
     * Spinner shown while the dashboard request runs and hidden on both response and failure.
     */
    @BindView(R.id.loading)
    ProgressBar loading;
    /**
     * JSON forms of the dashboard, the banners and the module list, written to shared preferences
     * under dashboard_params, slider_images and hidden_modules.
     */
    String dashboardString;
    String sliderString;
    String hiddenModuleString;
    /**
     * First entry of the dashboard response, reused by each adapter rebuild.
     */
    GetDashboardResponse.Parameter dashboard;
    Gson gson = new Gson();
    /**
     * Entries of hiddenModules whose module name is exactly "Online Class", handed to the adapter
     * separately; both lists stay null until the modules call succeeds.
     */
    List<ModulesResponse.ParametersEntity> OnlineClassName ;
    List<ModulesResponse.ParametersEntity> hiddenModules ;
    /**
     * Inflates the student_home layout and binds the annotated views, so rvModules and loading
     * exist before onActivityCreated and onResume use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(com.garladex.futuristicschools.R.layout.student_home, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Refetches the dashboard on every resume, not only the first one, then sets the status bar
     * colour through MyFunctions.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDashboardParameters();
        //Get the Status bar color and set it
        MyFunctions.statusbarColorOnly(getActivity().getWindow(),getActivity());
    }

    /**
     * Runs once per created view. The span lookup reads adapter at call time, so it follows
     * whichever adapter instance is current after the rebuilds; a header position takes all 2
     * columns and any other position takes 1. Without a network, the banner and module requests
     * are skipped entirely and those fields stay null.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Let's first add our features into the arraylist
        populateFeaturesList();
        Calendar cal = Calendar.getInstance();
        df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        date = df.format(cal.getTime());
        manager = new GridLayoutManager(getActivity(), no_of_columns);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHeader(position) ? manager.getSpanCount() : 1;
            }
        });
        rvModules.setLayoutManager(manager);
        if(MyFunctions.isNetworkAvailable(getActivity())){
            getSliderImages();
            getModuleToHide();
            Log.d("response","coming");
        }
    }

    /**
     * Clears first so that a second view creation does not append duplicate cards. The title, the
     * third argument of each card, is the value that generateListOfShowableFeatures lowercases and
     * matches against the hidden modules.
     */
    private void populateFeaturesList() {
        listOfFeatures.clear();
        listOfFeatures.add(new FeaturesData("#d41d00", "#fc5c7d", "Track My Bus", com.garladex.futuristicschools.R.drawable.new_home_track_my_bus , com.garladex.futuristicschools.R.drawable.icn_track_my_bus_bus, "#FF5722", ManagementSchoolBusActivity.class,"bus"));
        listOfFeatures.add(new FeaturesData("#0bab64", "#08e1ae", "Calendar", com.garladex.futuristicschools.R.drawable.new_home_calendar , com.garladex.futuristicschools.R.drawable.icn_calendar_back, "#009688", CalendarActivity.class, "calendar", 222));
        listOfFeatures.add(new FeaturesData("#d7816a", "#bd4f6c", "Holiday List", com.garladex.futuristicschools.R.drawable.new_home_holiday_list , com.garladex.futuristicschools.R.drawable.icn_holiday_back, "#FFC107", HolidaysListActivity.class ,"holidays" , 222));
        listOfFeatures.add(new FeaturesData("#647dee", "#7f53ac", "Notice Board", com.garladex.futuristicschools.R.drawable.new_home_notice_board , com.garladex.futuristicschools.R.drawable.icn_notice_board_back, "#3F51B5", NoticeBoardActivity.class, "noticeboard"));
        listOfFeatures.add(new FeaturesData("#d42027", "#df774f", "News", com.garladex.futuristicschools.R.drawable.new_home_news , com.garladex.futuristicschools.R.drawable.icn_news_back, "#0EC0D6", News.class, "news"));
        listOfFeatures.add(new FeaturesData("#ffe53f", "#f37335", "Infotainment", com.garladex.futuristicschools.R.drawable.new_home_todays_quote , com.garladex.futuristicschools.R.drawable.icn_todays_quote_back, "#8BC34A", ManagementInfotainmentActivity.class, "articles"));
        listOfFeatures.add(new FeaturesData("#fe5f75", "#fc9842", "Gallery", com.garladex.futuristicschools.R.drawable.new_home_gallery , com.garladex.futuristicschools.R.drawable.icn_gallery_back, "#59B55C", AlbumsListActivity.class, "gallery"));
        listOfFeatures.add(new FeaturesData("#bf00b5", "#89216b", "Video Gallery", com.garladex.futuristicschools.R.drawable.new_home_video_gallery , com.garladex.futuristicschools.R.drawable.icn_video_gallery_back, "#3386BC", VideoGalleryActivity.class, "video"));
        listOfFeatures.add(new FeaturesData("#37d5d6", "#48a9fe", "Settings", com.garladex.futuristicschools.R.drawable.new_home_settings , com.garladex.futuristicschools.R.drawable.icn_settings_back, "#263238", StudentSettings.class , null));
        listOfFeatures.add(new FeaturesData("#ffe53f", "#f37335" , "Contact Us", com.garladex.futuristicschools.R.drawable.new_home_contactus, com.garladex.futuristicschools.R.drawable.icn_contactus_back, "#F44336", ContactUs.class , null));
    }

    /**
     * Fetches the modules the server reports. On success it keeps them, copies out the Online
     * Class entries and saves the JSON. It prunes listOfFeatures when the list is non-empty and,
     * if the grid already has an adapter, replaces it with one built from the current fields. A
     * failed call only logs, leaving hiddenModules and OnlineClassName as they were.
     */
    private void getModuleToHide() {
        MyFunctions.getApi(getActivity()).getModules(new GetModulesRequest(getActivity())).enqueue(new Callback<ModulesResponse>() {
            @Override
            public void onResponse(Call<ModulesResponse> call, Response<ModulesResponse> response) {
                ModulesResponse modulesResponse = response.body();
                // Skips all work when the body is missing or the fragment is no longer attached to
                // an activity.
                if (modulesResponse != null && getActivity() != null) {
                    if (modulesResponse.isSuccess()) {
                        Log.d("response", "" + response);
                        hiddenModules = modulesResponse.getParameters();

                        OnlineClassName = new ArrayList<>();
                        for (int i = 0; i < hiddenModules.size(); i++){
                            // equals is case-sensitive, so only the exact name Online Class is
                            // collected.
                            if (hiddenModules.get(i).getModuleName().equals("Online Class")){
                                OnlineClassName.add(hiddenModules.get(i));
                            }
                        }
                        hiddenModuleString = gson.toJson(hiddenModules);
                        MyFunctions.setSharedPrefs(getActivity(), "hidden_modules", hiddenModuleString);

                        if (hiddenModules != null && hiddenModules.size() != 0) {
                            generateListOfShowableFeatures();
                        } else {
                            Log.d("ShowableFeatures", "not coming");

                        }
                        // Rebuilt when the grid is shown already, so that it and the online-class
                        // card follow modules that answer after the dashboard.
                        if (adapter != null) {
                            adapter = new StudDashboardAdapter(getActivity(), listOfFeatures, sliderImages, dashboard, hiddenModules, OnlineClassName);
                            rvModules.setAdapter(adapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ModulesResponse> call, Throwable t) {
                Log.d("ModulesResponse", "" + t);
            }
        });
    }

    /**
     * Removes every feature whose lowercased title equals the lowercased toString() of any hidden
     * module; a null module entry becomes the string "null". For example, a module whose
     * toString() gives "Gallery" becomes "gallery" and removes the Gallery card, while one giving
     * "Online Class" matches no title and removes nothing. Removal goes through the iterator so
     * the loop over listOfFeatures stays valid.
     */
    private void generateListOfShowableFeatures() {
        MyFunctions.sop("generateListOfShowableFeatures ");
        Log.d("ShowableFeatures", "generateListOfShowableFeatures");
        ArrayList<String> hiddenFeatures = new ArrayList<>();
        for (ModulesResponse.ParametersEntity parametersEntity : hiddenModules) {
            String h = parametersEntity != null ? parametersEntity.toString().toLowerCase() : "null";
            hiddenFeatures.add(h);
        }
        Iterator<FeaturesData> iterator = listOfFeatures.iterator();
        while (iterator.hasNext()) {
            String modelFName = iterator.next().getName();
            modelFName = modelFName.toLowerCase();
            if (hiddenFeatures.contains(modelFName)) {
                MyFunctions.sop("Removing " + modelFName);

                iterator.remove();
                listOfFeatures.remove(iterator);
            } else {
                MyFunctions.sop("Not found " + modelFName);

            }
        }

    }

    //Get The Slider Images which we will use to show the images of sliders at the top of the Home Screen
    private void getSliderImages() {
        // Requests banner images. On success it stores them and their JSON and rebuilds the
        // adapter only if one exists; otherwise the dashboard callback picks them up later.
        // Failure only prints the stack trace, leaving sliderImages unchanged.
        MyFunctions.getApi(getActivity()).getBannerImages().enqueue(new Callback<BannerImagesResponse>() {
            @Override
            public void onResponse(Call<BannerImagesResponse> call, Response<BannerImagesResponse> response) {
                BannerImagesResponse bannerImagesResponse = response.body();
                if (bannerImagesResponse != null && getActivity() != null) {
                    Log.d("response", "" + response);
                    if (bannerImagesResponse.getSuccess()) {
                        sliderImages = bannerImagesResponse.getParameters();
                        sliderString = gson.toJson(sliderImages);
                        MyFunctions.setSharedPrefs(getActivity(), "slider_images", sliderString);
                        // Rebuilt when the grid is shown already, so that banners that answer
                        // after the dashboard are shown.
                        if (adapter != null) {
                            adapter = new StudDashboardAdapter(getActivity(), listOfFeatures, sliderImages, dashboard, hiddenModules, OnlineClassName);
                            rvModules.setAdapter(adapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerImagesResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }


    //Here we are getting all the parameters on the server side which are to be modified according to the needs
    //Like the color of status bar and action bar
    // Facebbok Url for facebook page
    //Email ID of the school
    private void getDashboardParameters() {
        // Shows the spinner, then asks for the dashboard for today's date. A successful response,
        // received while the fragment is attached, takes the first parameter and copies its values
        // into shared preferences for other screens to read.
        loading.setVisibility(View.VISIBLE);
        try {
            //Get API and call the getStaffDashboardParameters method
            MyFunctions.getApi(getActivity()).getStaffDashboardParameters(new StaffDashboardRequest(getActivity(), date)).enqueue(new Callback<GetDashboardResponse>() {
                @Override
                public void onResponse(Call<GetDashboardResponse> call, Response<GetDashboardResponse> response) {
                    // Hidden before any check, so the spinner goes away even when the body is
                    // empty or unsuccessful.
                    loading.setVisibility(View.GONE);
                    GetDashboardResponse getDashboardResponse = response.body();
                    if (getDashboardResponse != null) {
                        if (getDashboardResponse.getSuccess()) {
                            if (getActivity() != null) {
                                //First thing we are doing is getting the list from the response and getting the first element from the list
                                dashboard = getDashboardResponse.getParameters().get(0);
                                // With a null first entry nothing is stored, but the adapter below
                                // is still built, with a null dashboard.
                                if (dashboard != null) {
                                    dashboardString = gson.toJson(dashboard);
                                    //And storing it in SP, so that we can read it from anywhere using the key dashboard_params
                                    MyFunctions.setSharedPrefs(getActivity(), "dashboard_params", dashboardString);

                                    //Here we are only showing the logs to check the status bar color and action bar color set
                                    Log.d("statusColor", "" + dashboard.getStatus_bar_color());
                                    Log.d("getAction_bar_color", "" + dashboard.getAction_bar_color());
                                    //Here we are checking if the status bar returns us valid color if empty or null => set our default value "#047f50"
                                    if (dashboard.getStatus_bar_color() == null || dashboard.getStatus_bar_color().equals("")) {
                                        // Null and empty colours both fall back to #047f50; the
                                        // action bar colour below is stored with no such fallback.
                                        MyFunctions.setSharedPrefs(getActivity(), "statusbar_color", "#047f50");
                                    } else {
                                        MyFunctions.setSharedPrefs(getActivity(), "statusbar_color", dashboard.getStatus_bar_color());
                                    }
                                    //Storing the action bar color
                                    MyFunctions.setSharedPrefs(getActivity(), "actionbar_color", dashboard.getAction_bar_color());

                                    //Here we are getting the facebook URL from the Response and storing it on the SP so that we can call it anywhere using Key fb_url
                                    fbUrl = dashboard.getFacebookUrl();
                                    if (fbUrl != null) {
                                        MyFunctions.setSharedPrefs(getActivity(), "fb_url", fbUrl);
                                    }

                                    //Here we are getting the mail id of the school from the response
                                    if (dashboard.getEmail_id() != null && !dashboard.getEmail_id().equals("")) {
                                        // Changes only the in-memory default; the mail id is not
                                        // written to shared preferences here.
                                        school_mail_id = dashboard.getEmail_id();
                                    }

                                    //Similarly getting the standard name of the student from the response
                                    if (dashboard.getStd_name() != null) {
                                        standard = dashboard.getStd_name();
                                        MyFunctions.setSharedPrefs(getActivity(), "stud_std", standard);
                                    }

                                    //The section name of the child from the response
                                    if (dashboard.getSec_name() != null) {
                                        section = dashboard.getSec_name();
                                        MyFunctions.setSharedPrefs(getActivity(), "stud_sec", section);
                                    }

                                    //The Academic year string from the response
                                    if (dashboard.getAcademicDescription() != null) {
                                        // String.replace drops every occurrence of Batch_, not
                                        // only a leading one.
                                        MyFunctions.setSharedPrefs(getActivity(), "academic_year", dashboard.getAcademicDescription().replace("Batch_", ""));
                                    }

                                    //Whether it is college or not
                                    MyFunctions.setSharedPrefs(getActivity(), "is_college", dashboard.getIs_college() == 1);


                                }
                                // The adapter is built once for each view. Later resumes refetch and
                                // re-store the dashboard values but do not rebuild the grid.
                                if (adapter == null) {
                                    // Built from whatever sliderImages, hiddenModules and
                                    // OnlineClassName hold at this moment, possibly null; the
                                    // banner and module callbacks rebuild it if their data comes
                                    // later.
                                    adapter = new StudDashboardAdapter(getActivity(), listOfFeatures, sliderImages, dashboard, hiddenModules,OnlineClassName);
                                    rvModules.setAdapter(adapter);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetDashboardResponse> call, Throwable t) {
                    // A failed call leaves dashboard and the grid as they were and only clears the
                    // spinner.
                    t.printStackTrace();
                    loading.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or enqueuing the request; errors during the
            // call arrive through onFailure instead.
            e.printStackTrace();
        }
    }

    /**
     * Clears adapter so the next created view gets a fresh one from the dashboard callback, and so
     * late banner or module callbacks skip their rebuild until then.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
    }
}

/*
 * Builds the librarian's home screen: a grid of feature cards, banner images and dashboard data,
 * each fetched through the app's API with asynchronous callbacks. onCreateView binds the views,
 * and onActivityCreated prepares the grid and starts the banner and hidden-module requests.
 * onResume starts the dashboard request each time the fragment comes back. The three callbacks
 * share the adapter field: the dashboard answer creates the adapter once per view, while banner
 * and module answers only rebuild it when it already exists. Successful answers are also saved, as
 * JSON or plain values, in shared preferences.
 */
package com.normenia.Librarian;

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
import butterknife.Unbinder;

import com.normenia.api.request.GetModulesRequest;
import com.normenia.api.request.StaffDashboardRequest;
import com.normenia.api.response.ModulesResponse;
import com.normenia.data.BannerImagesResponse;
import com.normenia.data.FeaturesData;
import com.normenia.data.GetDashboardResponse;
import com.normenia.global.MyFunctions;
import com.normenia.student.StudentSettings;
import com.normenia.student.students_new.CalendarActivity;
import com.normenia.student.students_new.ContactUs;
import com.normenia.student.students_new.HolidaysListActivity;
import com.normenia.student.students_new.library.LibraryDashboard;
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

public class LibrarianHomeFrag extends Fragment {
    /**
     * Null until the first successful dashboard answer for the current view, and reset in
     * onDestroyView. The callbacks use this to decide between creating the grid and rebuilding it.
     */
    StudDashboardAdapter adapter;
    GridLayoutManager manager;
    @BindView(com.garladex.futuristicschools.R.id.rvModules)
    RecyclerView rvModules;

    /**
     * Set to null when the unbinder runs, which is why the dashboard callbacks check it before
     * use.
     */
    @BindView(R.id.loading)
    ProgressBar loading;
    String date;
    SimpleDateFormat df;
    Unbinder unbinder;

    GetDashboardResponse.Parameter dashboard;
    String hiddenModuleString;
    /**
     * Filled from the modules answer. Any feature whose name matches one of these entries is
     * removed from listOfFeatures.
     */
    List<ModulesResponse.ParametersEntity> hiddenModules;
    String fbUrl = "";
    /**
     * Kept as the contact address unless the dashboard answer supplies a non-empty email id.
     */
    String school_mail_id = "contact@school.example";

    String standard="", section="";
    List<BannerImagesResponse.Parameter> sliderImages;

    Gson gson = new Gson();
    String dashboardString, sliderString;
    int no_of_columns = 2;
    /**
     * A field rather than a local, so it survives view recreation. populateFeaturesList only
     * refills it when it is empty, which keeps cards from being added twice and keeps hidden
     * features removed.
     */
    List<FeaturesData> listOfFeatures = new ArrayList<>();
    /**
     * Holds only the module entries whose module name is exactly "Online Class". It is passed to
     * the adapter alongside the full hidden list.
     */
    List<ModulesResponse.ParametersEntity> OnlineClassName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.garladex.futuristicschools.R.layout.student_home, container, false);
        // Keeps the unbinder so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        /*** get dashboard */
        getDashboardParameters();
        MyFunctions.statusbarColorOnly(getActivity().getWindow(), getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        /**populate features*/
       if (listOfFeatures.isEmpty()) populateFeaturesList();

        // Today's date on the device, as a four-digit year, two-digit month and two-digit day with
        // English digits. It is sent with the dashboard request.
        Calendar c = Calendar.getInstance();
        df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        date = df.format(c.getTime());

        manager = new GridLayoutManager(getActivity(), no_of_columns);
        // With two columns, a header position returns the full span count of two and takes a whole
        // row, while every other card returns one, so cards sit two per row. It is only asked
        // while items are laid out, which needs an adapter to be attached.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // headers span the full row
                return (adapter.isHeader(position)) ? manager.getSpanCount() : 1;
            }
        });
        rvModules.setLayoutManager(manager);

        // Banner and module requests are skipped when there is no network, and run once per view
        // creation. The dashboard request in onResume is made regardless.
        if(MyFunctions.isNetworkAvailable(getActivity())){
            // get slider images
            getSliderImages();

            // hide-show features
            getModuleToHide();
            Log.d("response","coming");
        }
    }

    /**
     * The order of addition is the order of the cards in the grid. These names, lowercased, are
     * what the hidden-module filter compares against.
     */
    private void populateFeaturesList() {
        listOfFeatures.add(new FeaturesData("#0bab64", "#08e1ae", "Library", com.garladex.futuristicschools.R.drawable.dash_management_library, com.garladex.futuristicschools.R.drawable.icn_todays_quote_back, "#8BC34A", LibraryDashboard.class, "library"));
        listOfFeatures.add(new FeaturesData("#0bab64", "#08e1ae", "Calendar", com.garladex.futuristicschools.R.drawable.new_home_calendar, com.garladex.futuristicschools.R.drawable.icn_calendar_back, "#009688", CalendarActivity.class, "calendar", 222));
        listOfFeatures.add(new FeaturesData("#d7816a", "#bd4f6c", "Holiday List", com.garladex.futuristicschools.R.drawable.new_home_holiday_list, com.garladex.futuristicschools.R.drawable.icn_holiday_back, "#FFC107", HolidaysListActivity.class, "holidays", 222));
        listOfFeatures.add(new FeaturesData("#37d5d6", "#48a9fe", "Settings", com.garladex.futuristicschools.R.drawable.new_home_settings, com.garladex.futuristicschools.R.drawable.icn_settings_back, "#263238", StudentSettings.class,null));
        listOfFeatures.add(new FeaturesData("#ffe53f", "#f37335", "Contact Us", com.garladex.futuristicschools.R.drawable.new_home_contactus, com.garladex.futuristicschools.R.drawable.icn_contactus_back, "#F44336", ContactUs.class, null));
    }

    private void getSliderImages() {
        MyFunctions.getApi(getActivity()).getBannerImages().enqueue(new Callback<BannerImagesResponse>() {
            @Override
            public void onResponse(Call<BannerImagesResponse> call, Response<BannerImagesResponse> response) {
                // body() is null for non-success HTTP codes, so such answers are ignored just like
                // a failure.
                BannerImagesResponse bannerImagesResponse = response.body();
                if (bannerImagesResponse != null) {
                    Log.d("response", ""+response);

                    boolean success = bannerImagesResponse.getSuccess();
                    if (success) {
                        // Saved as JSON under "slider_images". The activity check avoids writing
                        // preferences after the fragment has been detached.
                        sliderImages = bannerImagesResponse.getParameters();
                        // convert to string using gson
                        sliderString = gson.toJson(sliderImages);
                        //set in sharedPrefs
                        if (getActivity() != null) MyFunctions.setSharedPrefs(getActivity(),"slider_images",sliderString);
                        // Rebuilt when the grid is shown already, so that banners that answer
                        // after the dashboard are shown.
                        if (adapter != null) {
                            // If banners arrive before the dashboard, adapter is still null here,
                            // and the dashboard callback picks them up from sliderImages instead.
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

    /**
     * Removes, in place, each feature whose lowercased name equals the lowercased string form of
     * some hidden module. For example, a module whose string form is "Library" drops the Library
     * card, while "Holiday List" needs that exact two-word text. Null entries become the text
     * "null" rather than failing.
     */
    private void generateListOfShowableFeatures() {

        MyFunctions.sop("generateListOfShowableFeatures ");
        Log.d("ShowableFeatures","generateListOfShowableFeatures");
        List<String> modules = new ArrayList<>();

        for (ModulesResponse.ParametersEntity module : hiddenModules) {
            modules.add(module != null ? module.toString().toLowerCase() : "null");
        }

        // The iterator's own remove is used so elements can be dropped during the loop without a
        // ConcurrentModificationException.
        for (Iterator<FeaturesData> it = listOfFeatures.iterator(); it.hasNext(); ) {
            FeaturesData feature = it.next();

            String featureName = feature.getName().toLowerCase();
            if (modules.contains(featureName)) {
                MyFunctions.sop("Removing " + featureName);
                // Because listOfFeatures is never refilled while non-empty, a removed card stays
                // removed for this fragment instance, even if later module answers no longer hide
                // it.
                it.remove();
                listOfFeatures.remove(it);
            } else {
                MyFunctions.sop("Not found " + featureName);
            }
        }
    }

    private void getModuleToHide() {
        MyFunctions.getApi(getActivity()).getModules(new GetModulesRequest(getActivity())).enqueue(new Callback<ModulesResponse>() {
            @Override
            public void onResponse(Call<ModulesResponse> call, Response<ModulesResponse> response) {
                ModulesResponse modulesResponse = response.body();
                if (modulesResponse != null) {
                    boolean success = modulesResponse.isSuccess();
                    if (success && getActivity() != null) {
                        Log.d("response", ""+response);
                        // May be null; the loop and the size check below both guard against that.
                        hiddenModules = modulesResponse.getParameters();
                        OnlineClassName = new ArrayList<>();
                        // Matching uses the exact, case-sensitive module name, unlike the
                        // lowercased comparison in generateListOfShowableFeatures.
                        for(int i =0;hiddenModules != null && i<hiddenModules.size();i++){
                            if(hiddenModules.get(i) != null && "Online Class".equals(hiddenModules.get(i).getModuleName())){
                                OnlineClassName.add(hiddenModules.get(i));
                            }

                        }
                        // convert to string using gson
                        hiddenModuleString = gson.toJson(hiddenModules);
                        //set in sharedPrefs
                        MyFunctions.setSharedPrefs(getActivity(),"hidden_modules", hiddenModuleString);

                        // Filtering only runs for a non-empty list, so an empty answer leaves
                        // every card shown.
                        if (hiddenModules != null && hiddenModules.size() != 0) {
                            generateListOfShowableFeatures();
                        }else{
                            Log.d("ShowableFeatures","not coming");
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
                Log.d("ModulesResponse",""+t);
            }
        });
    }

    private void getDashboardParameters() {
        // The loader is shown on every call and hidden in both callbacks. The null checks there
        // cover answers that arrive after onDestroyView has unbound the views.
        loading.setVisibility(View.VISIBLE);
        // The try only catches exceptions thrown while building and enqueuing the request; errors
        // inside the callbacks are not caught here.
        try {
            MyFunctions.getApi(getActivity()).getStaffDashboardParameters(new StaffDashboardRequest(getActivity(), date)).enqueue(new Callback<GetDashboardResponse>() {
                @Override
                public void onResponse(Call<GetDashboardResponse> call, Response<GetDashboardResponse> response) {
                    if (loading != null) loading.setVisibility(View.GONE);
                    GetDashboardResponse dashboardResponse = response.body();
                    if (dashboardResponse != null) {
                        boolean success = dashboardResponse.getSuccess();
                        if (success && getActivity() != null) {
                            // Only the first entry of the parameter list is used as the dashboard.
                            dashboard = dashboardResponse.getParameters().get(0);

                            if (dashboard != null) {
                                // convert to string using gson
                                dashboardString = gson.toJson(dashboard);
                                //set in sharedPrefs
                                MyFunctions.setSharedPrefs(getActivity(), "dashboard_params", dashboardString);

                               Log.d("statusColor",""+dashboard.getStatus_bar_color());
                               Log.d("getAction_bar_color",""+dashboard.getAction_bar_color());

                                // Falls back to "#047f50" when the status color is null or empty.
                                // The action bar color below is stored as returned, even if it is
                                // null.
                                MyFunctions.setSharedPrefs(getActivity(), "statusbar_color", (dashboard.getStatus_bar_color() != null && !dashboard.getStatus_bar_color().equals("")) ? dashboard.getStatus_bar_color() : "#047f50");

                                MyFunctions.setSharedPrefs(getActivity(), "actionbar_color", dashboard.getAction_bar_color());
                                fbUrl = dashboard.getFacebookUrl();

                                if (fbUrl != null)
                                    MyFunctions.setSharedPrefs(getActivity(), "fb_url", fbUrl);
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
                                    // Drops the text "Batch_" wherever it appears, so a value such
                                    // as "Batch_X" is stored as "X".
                                    MyFunctions.setSharedPrefs(getActivity(), "academic_year", dashboard.getAcademicDescription().replace("Batch_", ""));
                                }
                                // Stored as a boolean: true only when the flag equals 1, and false
                                // for any other value.
                                MyFunctions.setSharedPrefs(getActivity(), "is_college", dashboard.getIs_college() == 1);
                            }
                            // Created on the first successful response for each view, with whatever slider
                            // images, hidden modules and online-class entries exist by then. Those
                            // calls are asynchronous, so any of them may still be null; later
                            // resumes refresh only the fields and cached preferences.
                            if (adapter == null && rvModules != null) {
                                adapter = new StudDashboardAdapter(getActivity(), listOfFeatures, sliderImages, dashboard, hiddenModules,OnlineClassName);
                                rvModules.setAdapter(adapter);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetDashboardResponse> call, Throwable t) {
                    // A failure leaves adapter unchanged. If no answer has succeeded yet for this
                    // view, the grid stays empty until a later resume.
                    t.printStackTrace();
                    if (loading != null) loading.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter makes the first dashboard answer for the next view build a fresh
        // adapter for its new RecyclerView. Unbind then nulls rvModules and loading, which the
        // dashboard callbacks check.
        adapter = null;
        if (unbinder != null) unbinder.unbind();
    }

}

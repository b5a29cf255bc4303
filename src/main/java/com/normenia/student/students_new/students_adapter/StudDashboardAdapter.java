/*
 * Drives a RecyclerView dashboard: position 0 is a header card, and each later position is a tile
 * for one FeaturesData entry. The header shows the user's name, photo, date, role or class line
 * and a banner slider, all read from shared preferences on each bind. Each tile is a flip view
 * whose back shows counters or status text taken from the dashboard response, and which side faces
 * up is decided on every bind. The header bind stores the login type in the shared logintypes
 * field. Tile click handlers and the fees tile later read it to pick which screen to open and
 * which texts to show.
 */
package com.normenia.student.students_new.students_adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.normenia.OnlineClassVideos.OnlineAdminWiseSelectionActivity;
import com.normenia.OnlineClassVideos.OnlineClassActivity;
import com.normenia.SubjectiveTestScreens.OnlineNewSubjectiveScreens;
import com.normenia.api.response.ModulesResponse;
import com.normenia.data.BannerImagesResponse;
import com.normenia.data.FeaturesData;
import com.normenia.data.GetDashboardResponse;
import com.normenia.global.ChildAnimationExample;
import com.normenia.global.CircleTransformPicasso;
import com.normenia.global.GlideCircleTransform;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementProfileActivity;
import com.normenia.staff.staff_new.HomeworkCreateActivity;
import com.normenia.staff.staff_new.StaffHomeFrag;
import com.normenia.staff.staff_new.StaffProfileActivity;
import com.normenia.student.students_new.SmartProfileActivity;
import com.normenia.student.students_new.fragments.StudentHomeFrag;
import com.garladex.futuristicschools.R;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudDashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned only for position 0 (see isHeader); every other position gets TYPE_ITEM.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_ONLINE_CLASS = 1;
    /**
     * Used to start activities and to read and write shared preferences from both holder types.
     */
    Activity context;
    /**
     * Tile data; the tile at adapter position p is listOfFeatures.get(p - 1).
     */
    List<FeaturesData> listOfFeatures;
    /**
     * Server counters for the tile texts. Its getters are called inside try blocks, so a null
     * dashboard only prints a stack trace and leaves that text as it was.
     */
    GetDashboardResponse.Parameter dashboard;
    /**
     * Reassigned on every header bind to the list parsed from the "slider_images" preference.
     */
    List<BannerImagesResponse.Parameter> sliderImages;
    /**
     * Scratch object for the banner currently being parsed; a new one is made for each JSON
     * element.
     */
    BannerImagesResponse.Parameter bannerBeam;
    /**
     * Login type from the "loginType" preference, with "4" as the default. Each header bind writes
     * it, and the card, profile and tile click handlers read it when they run.
     */
    String logintypes;
    /**
     * When this list is not null, its emptiness alone decides whether the header's main card is
     * shown.
     */
    List<ModulesResponse.ParametersEntity> onlineClassName;
    List<ModulesResponse.ParametersEntity> hiddenModules;

    /**
     * Keeps references to the given lists and dashboard rather than copies, and stamps the current
     * day once for the daily flip keys.
     */
    public StudDashboardAdapter(Activity context, List<FeaturesData> container, List<BannerImagesResponse.Parameter> sliderImages, GetDashboardResponse.Parameter dashboard, List<ModulesResponse.ParametersEntity> hiddenModules,List<ModulesResponse.ParametersEntity> onlineClassName) {
        this.context = context;
        this.listOfFeatures = container;
        this.dashboard = dashboard;
        this.hiddenModules = hiddenModules;
        this.onlineClassName = onlineClassName;
        // yyyyMMdd gives an eight-digit day stamp in the device locale. Because it is taken once
        // here, the daily flip keys keep this stamp for as long as this adapter exists.
        SimpleDateFormat currentDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        current_date = currentDate.format(new Date());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder gets the adapter's Activity at creation, while tile holders are handed
        // it on each bind.
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stud_home_header, parent, false);
            return new VHHeader(context, v);
        } else if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stud_home_item, parent, false);
            return new VHItem(v);
        }
        // Any view type other than 0 or 1 reaches this RuntimeException.
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHHeader) {
            VHHeader itemHolder = (VHHeader) holder;
            itemHolder.bind();
        } else if (holder instanceof VHItem) {
            VHItem itemHolder = (VHItem) holder;
            // Subtracts one because the header takes position 0; for example, position 3 shows
            // listOfFeatures.get(2).
            itemHolder.bind(context, listOfFeatures.get(position - 1));
        }
    }



    @Override
    public int getItemCount() {
        // One row more than the feature count for the header, so an empty feature list still shows
        // the header alone.
        return listOfFeatures.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so the view type depends on the position alone and not on
        // the data.
        if (isHeader(position)) {
            return TYPE_HEADER;
        }

        return TYPE_ITEM;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * Holds the header row's views, filled by ButterKnife in the constructor, plus a title-to-URL
     * map and a date formatter that are reused across binds.
     */
    class VHHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.mDemoSlider)
        SliderLayout mDemoSlider;
        @BindView(R.id.ivStuImage)
        ImageView ivStuImage;
        @BindView(R.id.tvCurrentDate)
        TextView tvCurrentDate;
        @BindView(R.id.ivRefreshImage)
        ImageView ivRefreshImage;
        @BindView(R.id.tvStudentName)
        TextView tvStudentName;
        @BindView(R.id.tvStudentClass)
        TextView tvStudentClass;
        @BindView(R.id.llStudentLayout)
        LinearLayout llStudentLayout;
        /**
         * Banner title to image URL, rebuilt on each bind. Because titles are the keys, two
         * banners with the same title leave only the later URL, and HashMap iteration order sets
         * the slide order.
         */
        HashMap<String, String> file_maps = new HashMap<String, String>();
        Context context;
        /**
         * Read once when the holder is created, so the header date shows that day and not the day
         * of a later bind.
         */
        Calendar c;
        /**
         * Day, short English month name and four-digit year, with English month names whatever the
         * device locale is.
         */
        SimpleDateFormat df;
        @BindView(R.id.flipView)
        EasyFlipView flipView;
        @BindView(R.id.llBackFlip)
        LinearLayout llBackFlip;
        @BindView(R.id.llFrontFlip)
        LinearLayout llFrontFlip;
        @BindView(R.id.home_back)
        RelativeLayout homeBack;
        @BindView(R.id.llBackCountLayout)
        LinearLayout llBackCountLayout;
        @BindView(R.id.tvCenter1)
        TextView tvCenter1;
        @BindView(R.id.llMainCard)
        LinearLayout llMainCard;
        @BindView(R.id.tvCenter2)
        TextView tvCenter2;
        @BindView(R.id.tvCenter3)
        TextView tvCenter3;
        @BindView(R.id.tvTopLeft1)
        TextView tvTopLeft1;
        @BindView(R.id.tvTopLeft2)
        TextView tvTopLeft2;

        public VHHeader(Context context, View itemView) {
            super(itemView);
            // Must run before any @BindView field is used; it fills them through the generated
            // binding class.
            ButterKnife.bind(this, itemView);
            this.context = context;
            c = Calendar.getInstance();
            df = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        }

        public void bind() {
            // Re-read on each bind so the header follows the latest stored login type.
            logintypes = MyFunctions.getSharedPrefs(context, "loginType","4");
            // If a module list was given, the card shows only when that list is empty. Otherwise
            // the login type decides: 14, 11, 9, 6, 16, 21 and 12 hide the card and any other
            // value shows it.
            if(onlineClassName!=null){
                if(onlineClassName.isEmpty()){
                    llMainCard.setVisibility(View.VISIBLE);
                }else{
                    llMainCard.setVisibility(View.GONE);
                }
            }else {
                if(logintypes.equals("14")||logintypes.equals("11")||logintypes.equals("9")||logintypes.equals("6")||logintypes.equals("16")||logintypes.equals("21")||logintypes.equals("12")){
                    llMainCard.setVisibility(View.GONE);
                }else {
                    llMainCard.setVisibility(View.VISIBLE);
                }

            }

            // The slider is made visible on every bind, even when no banners get parsed below.
            mDemoSlider.setVisibility(View.VISIBLE);
            int[] colors = {(Color.parseColor("#ff3d00")), (Color.parseColor("#ff9800"))};
            GradientDrawable gradient = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, colors);
            homeBack.setBackground(gradient);
            // At click time, "4" opens OnlineClassActivity, and "1", "2" and "19" open the admin
            // selection with type online_class. Any other value opens HomeworkCreateActivity with
            // type online_staff. Because logintypes is read when the click happens, a later header
            // bind changes the target.
            llMainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(logintypes.equals("4")){
                        context.startActivity(new Intent(context, OnlineClassActivity.class));
                    }else if(logintypes.equals("1")||logintypes.equals("2")||logintypes.equals("19")){
                        context.startActivity(new Intent(context, OnlineAdminWiseSelectionActivity.class).putExtra("type","online_class"));
                    }else{
                        context.startActivity(new Intent(context, HomeworkCreateActivity.class).putExtra("type","online_staff"));
                    }
                }
            });
            MyFunctions.sop("Class from Adapt :"+MyFunctions.getSharedPrefs(context, "stud_std",""));
            // Same preference and default as at the top of bind, so it yields the same value
            // unless the preference changed in between.
            logintypes = MyFunctions.getSharedPrefs(context, "loginType","4");
            // The role line: "1" and "2" show the school_name string resource, "3" shows the
            // incharge class, the listed types show fixed labels, and any other value shows class
            // and section.
            if(logintypes.equals("1")||logintypes.equals("2")){
                tvStudentClass.setText(context.getResources().getString(R.string.school_name));
            }else if(logintypes.equals("3")){
                // A null dashboard throws inside the try; the stack trace is printed and the text
                // stays as it was before.
                try {
                    tvStudentClass.setText("Incharge (" + dashboard.getIncharge_class() + ")");
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Hidden here, and still given a listener that asks the StaffHomeFrag instance to
                // reload slider images.
                ivRefreshImage.setVisibility(View.GONE);
                ivRefreshImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StaffHomeFrag.getInstance().getSliderImages();
                    }
                });
            }else if(logintypes.equals("7")){
                tvStudentClass.setText("Transport");
            }else if(logintypes.equals("14")){
                tvStudentClass.setText("Conductor");
            }else if(logintypes.equals("11")){
                tvStudentClass.setText("Gatekeeper/Reception");
            }else if(logintypes.equals("6")){
                tvStudentClass.setText("Library");
            }else if(logintypes.equals("19")){
                tvStudentClass.setText("Date Entry Operator (LEAD)");
            }else if(logintypes.equals("13")){
                tvStudentClass.setText("Receptionist");
            }else if(logintypes.equals("16")){
                tvStudentClass.setText("House/Keeping");
            }else if(logintypes.equals("12")){
                tvStudentClass.setText("Liberarian");
            }else if(logintypes.equals("21")){
                tvStudentClass.setText("Security Staff");
            }else if(logintypes.equals("9")){
                tvStudentClass.setText("Others");
            }else{
                try {
                    // For example, std "5" with section "A" shows "5 - A". If this throws, the
                    // stud_std and stud_sec preferences fill the same pattern instead.
                    tvStudentClass.setText(dashboard.getStd_name() + " - " + dashboard.getSec_name());
                }catch (Exception e){
                    e.printStackTrace();
                    tvStudentClass.setText(MyFunctions.getSharedPrefs(context, "stud_std","") + " - " + MyFunctions.getSharedPrefs(context, "stud_sec",""));
                }
                ivRefreshImage.setVisibility(View.GONE);
                ivRefreshImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The student branch's refresh icon is also hidden, and its listener
                        // reloads banners through the StudentHomeFrag instance.
                        StudentHomeFrag.getInstance().getSliderImages();
                    }
                });
            }

            // At click time, "3" opens StaffProfileActivity, and "1", "2", "6", "7" and "19" open
            // ManagementProfileActivity. Any other value opens SmartProfileActivity with the extra
            // "dashboard".
            llStudentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (logintypes.equals("3")) {
                        context.startActivity(new Intent(context, StaffProfileActivity.class));
                    }else if(logintypes.equals("1")||logintypes.equals("2")||logintypes.equals("6")||logintypes.equals("7")|| logintypes.equals("19")){
                        context.startActivity(new Intent(context, ManagementProfileActivity.class));
                    } else {
                        context.startActivity(new Intent(context, SmartProfileActivity.class).putExtra("dashboard","dashboard"));
                    }
                }
            });
            tvCurrentDate.setText(df.format(c.getTime()));
            // Shows "Student" when no name preference is stored.
            tvStudentName.setText(MyFunctions.getSharedPrefs(context, "name", "Student"));
            String imagePath = MyFunctions.getSharedPrefs(context, "imagePath", "");
            // The photo loads only when imagePath is non-empty. "1", "2", "7" and "19" load it
            // through Picasso with CircleTransformPicasso, and every other type through Glide with
            // GlideCircleTransform. Both show stud_male_default while loading. With an empty path
            // the ImageView keeps whatever drawable it already had.
            if (logintypes.equals("3")) {
                if (imagePath != null && !imagePath.equals("")) {
                    Glide.with(context)
                            .load(imagePath)
                            .bitmapTransform(new GlideCircleTransform(context))
                            .placeholder(R.drawable.stud_male_default)
                            .into(ivStuImage);
                }
            } else if(logintypes.equals("1")||
                    logintypes.equals("2")||
                    logintypes.equals("7")||
                    logintypes.equals("19")){
                if (imagePath != null && !imagePath.equals("")) {
                    Picasso.with(context).load(imagePath). transform(new CircleTransformPicasso())
                            .placeholder(R.drawable.stud_male_default).into(ivStuImage);
                }
            }else{
                if (imagePath != null && !imagePath.equals("")) {
                    Glide.with(context)
                            .load(imagePath)
                            .bitmapTransform(new GlideCircleTransform(context))
                            .placeholder(R.drawable.stud_male_default)
                            .into(ivStuImage);
                }
            }
            Log.d("stu_image", MyFunctions.getSharedPrefs(context, "imagePath", ""));
            Log.d("bind", MyFunctions.getSharedPrefs(context, "slider_images", "slider_images"));
            Log.d("bind", MyFunctions.getSharedPrefs(context, "slider_images", "slider_images"));
            try {
                // With no saved value, the default text "slider_images" is not a JSON array, so
                // JSONArray throws and sliderImages keeps its previous value, which is null if
                // nothing was parsed before. A banner missing either key throws in getString, and
                // the loop stops with the banners read so far kept.
                JSONArray jsonArray = new JSONArray(MyFunctions.getSharedPrefs(context, "slider_images", "slider_images"));
                sliderImages = new ArrayList<BannerImagesResponse.Parameter>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject getData = jsonArray.getJSONObject(i);
                    bannerBeam = new BannerImagesResponse.Parameter();
                    bannerBeam.setBannerImage(getData.getString("banner_image"));
                    bannerBeam.setBannerTitle(getData.getString("banner_title"));
                    sliderImages.add(bannerBeam);
                }
                Log.d("bind", new Gson().toJson(sliderImages));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If no list has ever been parsed, the slider is left untouched.
            if (sliderImages != null) {
                try {
                    String img_url = "";
                    // Clears both the map and the existing slides so that a rebind replaces the
                    // banners instead of adding to them.
                    file_maps.clear();
                    if (mDemoSlider != null)
                        mDemoSlider.removeAllSliders();
                    for (int i = 0; i < sliderImages.size(); i++) {
                        Log.d("bind", sliderImages.get(i).getBannerTitle() + sliderImages.get(i).getBannerImage());
                        file_maps.put(sliderImages.get(i).getBannerTitle(), sliderImages.get(i).getBannerImage());
                    }
                    // One TextSliderView per distinct title: the title is its caption and the
                    // mapped URL its image, scaled to fit.
                    for (String name : file_maps.keySet()) {
                        TextSliderView textSliderView = new TextSliderView(context);
                        img_url = file_maps.get(name);
                        textSliderView
                                .description(name)
                                .image(img_url)
                                .setScaleType(BaseSliderView.ScaleType.Fit);
                        if (mDemoSlider != null)
                            mDemoSlider.addSlider(textSliderView);
                    }
                    if (mDemoSlider != null) {
                        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
                        // 8000 milliseconds between automatic slide changes.
                        mDemoSlider.setDuration(8000);
                        mDemoSlider.setCustomAnimation(new ChildAnimationExample());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

     /**
      * Tile holder. Views are bound in the constructor, while the Activity and the feature arrive
      * on each bind, so a recycled holder takes on the new feature's texts, images and listeners.
      */
     public class VHItem extends RecyclerView.ViewHolder{
         @BindView(R.id.tvModuleName)
         TextView tvModuleName;
         @BindView(R.id.ivModuleImage)
         ImageView ivModuleImage;
         @BindView(R.id.flipView)
         EasyFlipView flipView;
         @BindView(R.id.llBackFlip)
         LinearLayout llBackFlip;
         @BindView(R.id.llFrontFlip)
         LinearLayout llFrontFlip;
         @BindView(R.id.home_back)
         RelativeLayout homeBack;
         @BindView(R.id.ivBackImage)
         ImageView ivBackImage;
         @BindView(R.id.llBackCountLayout)
         LinearLayout llBackCountLayout;
         @BindView(R.id.tvCenter1)
         TextView tvCenter1;
         @BindView(R.id.llMainCard)
         LinearLayout llMainCard;
         @BindView(R.id.tvCenter2)
         TextView tvCenter2;
         @BindView(R.id.tvCenter3)
         TextView tvCenter3;
         @BindView(R.id.tvTopLeft1)
         TextView tvTopLeft1;
         @BindView(R.id.tvTopLeft2)
         TextView tvTopLeft2;
         Activity context;
         SharedPreferences sharedpreferences;
         public static final String mypreference = "mypref";
         public static final String feesmypreference = "feesactivitypreference";
        public VHItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Applies the feature's images and colors, replaces all three click listeners with ones
         * bound to this feature, and then sets the flip side and texts through setFlipLayoutData.
         */
        public void bind(Activity context, FeaturesData featureData) {
            this.context = context;
            tvModuleName.setText(featureData.getName());
            // Front and back images are taken as drawable resource ids from the feature.
            ivModuleImage.setImageDrawable(ContextCompat.getDrawable(context, featureData.getFrontImage()));
            ivBackImage.setImageDrawable(ContextCompat.getDrawable(context, featureData.getBack_image()));
            // The back color must be a string Color.parseColor accepts, such as "#RRGGBB";
            // otherwise it throws IllegalArgumentException, which this bind doesn't catch.
            homeBack.setBackgroundColor(Color.parseColor(featureData.getBack_color()));
            // A non-empty gradient1 swaps the solid color for a left-to-right gradient from
            // gradient1 to gradient2, so gradient2 must then also parse.
            if(featureData.getGradient1()!=null&&featureData.getGradient1().length()>0) {
                int[] colors = {(Color.parseColor(featureData.getGradient1())), (Color.parseColor(featureData.getGradient2()))};
                GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                homeBack.setBackground(gradient);
            }
            llMainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (featureData.getActivity() != null) { // Click on other function
                        // The count is stored under the feature's own label key, the same key
                        // setFlipLayoutData reads to choose the side and the number.
                        int notify = MyFunctions.getSharedPrefs(context, featureData.getNotification_count_lable(), 0);
                        MyFunctions.setSharedPrefs(context, "CURRENT_MODULE", featureData.getName());
                        // Sets the stored count to 0 and the center text to "0", then toggles the
                        // tile with no animation. After setFlipLayoutData a positive count leaves
                        // the back side up, so this toggle normally brings the front back.
                        if (notify > 0) {  // this is to reset the counter if counter has values
                            MyFunctions.setSharedPrefs(context, featureData.getNotification_count_lable(), 0);
                            tvCenter1.setText("0");
                            flipView.setFlipDuration(0);
                            flipView.flipTheView();
                        }
                        // "subjective test" is routed by login type in the same way as the header
                        // card, with its own type extras; every other feature name starts the
                        // activity class held in the feature.
                        if (featureData.getName().equals("subjective test")) {
                            if(logintypes.equals("4")){  // Student
                                context.startActivity(new Intent(context, OnlineNewSubjectiveScreens.class));
                            }
                            else if(logintypes.equals("1")||logintypes.equals("2")||logintypes.equals("19")){ // Admin Management Data entry
                                context.startActivity(new Intent(context, OnlineAdminWiseSelectionActivity.class).putExtra("type","online_subjective"));
                            }else{ // Staff
                                context.startActivity(new Intent(context, HomeworkCreateActivity.class).putExtra("type","online_staff_subjective"));
                            }
                        }else{
                            context.startActivity(new Intent(context, featureData.getActivity()));
                        }
                    } else { // Click on Facebook goto facebook with url
                        try {
                            // Reached when the feature has no activity class. Any exception from
                            // opening the page is printed and the click does nothing more.
                            MyFunctions.gotoFacebookURL(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Either face toggles the tile with a 200 ms animation; opening the feature is left to
            // llMainCard.
            llFrontFlip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flipView.setFlipDuration(200);
                    flipView.flipTheView();
                }
            });
            llBackFlip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flipView.setFlipDuration(200);
                    flipView.flipTheView();
                }
            });
            setFlipLayoutData(featureData);
        }

         /**
          * A recycled holder first gets the layout's empty texts and text size back, and a tile that
          * doesn't flip shows its front; each branch below then sets what its feature shows.
          */
         private void setFlipLayoutData(FeaturesData featureData) {
             String name = featureData.getName();
             for (TextView text : new TextView[]{tvTopLeft1, tvTopLeft2, tvCenter1, tvCenter2, tvCenter3}) {
                 text.setText("");
             }
             tvCenter1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
             // tvTopLeft2 shows the preference stored under the label plus "_date". For example, a
             // stored count of 3 shows "3" and turns the back up, while 0 shows "No" and turns the
             // front up.
             if (featureData.getFlip_type() == 111 && featureData.getNotification_count_lable() != null) {  // View should flip only when count changes.
                 int notifyCount = MyFunctions.getSharedPrefs(context, featureData.getNotification_count_lable(), 0);
                 tvTopLeft2.setText(MyFunctions.getSharedPrefs(context, featureData.getNotification_count_lable() + "_date", ""));
                 Log.d("notifyCount", "" + notifyCount);
                 if (notifyCount == 0) {
                     tvCenter1.setText("No");
                 } else {
                     tvCenter1.setText("" + notifyCount);
                 }
                 // Flips, with zero duration, only when the side showing differs from the one the
                 // count calls for, so a rebind with the same count leaves the tile still.
                 if (notifyCount > 0 && flipView.getCurrentFlipState() == EasyFlipView.FlipState.FRONT_SIDE) {
                     Log.d("notifyCount", "Flip back -" + name);
                     flipView.setFlipDuration(0);
                     flipView.flipTheView();
                 } else if (notifyCount == 0 && flipView.getCurrentFlipState() == EasyFlipView.FlipState.BACK_SIDE) {
                     Log.d("notifyCount", "Flip front -" + name);
                     flipView.setFlipDuration(0);
                     flipView.flipTheView();
                 }
             } else if (featureData.getActivity() != null && featureData.getFlip_type() == 222) {  // Flip should toggle depending on daily.
                 Log.d("Daily",featureData.getName()+current_date);
                 Boolean b = MyFunctions.getSharedPrefs(context,featureData.getName()+current_date,false);
                 if (!b && flipView.getCurrentFlipState() == EasyFlipView.FlipState.FRONT_SIDE) {
                     Log.d("notifyCount", "Flip back DAILY -" + name);
                     flipView.setFlipDuration(0);
                     flipView.flipTheView();
                     MyFunctions.setSharedPrefs(context,featureData.getName()+current_date,true);
                 } else if (flipView.getCurrentFlipState() == EasyFlipView.FlipState.BACK_SIDE) {
                     Log.d("notifyCount", "Flip front DAILY -" + name);
                     flipView.setFlipDuration(0);
                     flipView.flipTheView();
                 }
             } else if (flipView.getCurrentFlipState() == EasyFlipView.FlipState.BACK_SIDE) {
                 flipView.setFlipDuration(0);
                 flipView.flipTheView();
             }

             // Names are compared exactly and case-sensitively, and only the first matching branch
             // runs. A name that matches none keeps the texts set above, which are the count texts
             // or blanks.
             if (name.equals("Dashboard")) {
                 SimpleDateFormat format = new SimpleDateFormat("dd MMM yy", Locale.getDefault());
                 tvTopLeft2.setText(format.format(new Date()));
                 tvCenter1.setText("");
                 tvCenter2.setText("Updated");
                 tvCenter3.setText("Just Now");
             } else if (name.equals("Attendance")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvCenter2.setText("Attendance Status ");
                 try {
                     // A flag of "1" shows the forenoon leave type, any other value shows "Not
                     // Punched", and a null flag leaves the center text unchanged.
                     if(dashboard.getIs_attendance_punched()!=null){
                         if(dashboard.getIs_attendance_punched().equals("1")){
                             tvCenter1.setText(dashboard.getForenoon_leave_type());
                         }else{
                             tvCenter1.setText("Not Punched");
                         }
                     }

                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 tvCenter3.setText("for Today");
             } else if (name.equals("Attendance")) {
                 try {
                     tvCenter1.setText(dashboard.getTotal_students_present());
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 tvCenter2.setText("A Few Mins");
                 tvCenter3.setText("ago");
             } else if (name.equals("HomeWork")) {
                 try {
                     tvCenter1.setText(""+dashboard.getHomeworks_punched());
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvCenter2.setText("Homeworks");
                 tvCenter3.setText("Punched today");
             } else if (name.equals("Home Work")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvCenter2.setText("New Homeworks");
                 tvCenter3.setText("Since you last checked");
             } else if (name.equals("Notice Board")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvTopLeft1.setText("Synced On");
                 tvCenter2.setText("Notice");
                 tvCenter3.setText("yet to be checked");
             } else if (name.equals("Infotainment")) {
                 tvTopLeft1.setText("Synced On");
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvCenter2.setText("New Posts");
                 tvCenter3.setText("Unseen");
             } else if (name.equals("News")||name.equals("Latest News")) {
                 SimpleDateFormat format = new SimpleDateFormat("dd MMM yy", Locale.getDefault());
                 tvTopLeft2.setText(format.format(new Date()));
                 tvCenter2.setText("Latest News");
                 tvCenter3.setText("Posts");
             } else if (name.equals("Inbox")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvTopLeft1.setText("Synced On");
                 tvCenter2.setText("New Message");
                 tvCenter3.setText("Received");
                 // A literal "0" in the center is shown as "No".
                 if(tvCenter1.getText().toString().equals("0")){
                     tvCenter1.setText("No");
                 }
             }else if (name.equals("Mgmt Inbox")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvTopLeft1.setText("Synced On");
                 tvCenter2.setText("New Message");
                 tvCenter3.setText("Sent");
                 try {
                     tvCenter1.setText(dashboard.getTotal_inbox_messages_sent());
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 // A sent count of "0" shows "No" under the "New Message"/"Sent" labels. Any other
                 // value, for example "12", shows "12" with "Messages Sent" and "Today".
                 if(tvCenter1.getText().toString().equals("0")){
                    tvCenter1.setText("No");
                 }else{
                     tvCenter2.setText("Messages Sent");
                     tvCenter3.setText("Today");
                 }
             } else if (name.equals("Fees Details")) {
                 tvTopLeft1.setText("Upcoming");
                 tvTopLeft2.setText("Fee Payment Due ");
                 // Login type "4" shows only the amount, in the middle line. Other types show the
                 // amount in the center with "Last Date" and the payment date below it.
                 if(logintypes.equals("4")){
                     tvCenter1.setText("");
                     try {
                         tvCenter2.setText((dashboard.getAmount()));
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                     tvCenter3.setText("");
                 }else{
                     try {
                         tvCenter3.setText((dashboard.getPayment_date()));
                         tvCenter1.setText(dashboard.getAmount());
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                     tvCenter2.setText("Last Date");
                 }
             } else if (name.equals("Fees Report")) {
                 try {
                     tvCenter1.setText(dashboard.getTotal_fees_collection());
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvCenter2.setText("Collected Today");
                 tvCenter3.setText("from students");
             } else if (name.equals("Competitions")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvTopLeft1.setText("Synced On");
                 tvCenter2.setText("Competition/Result Announced");
                 tvCenter3.setText("");
             } else if (name.equals("Holiday List")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 try {
                     // A null or empty next holiday shows "No Holiday to show".
                     if(dashboard.getNextHoliday()!=null&&!dashboard.getNextHoliday().equals("")){
                         String holiday = dashboard.getNextHoliday();
                         tvCenter2.setText(holiday);
                     }else{
                         tvCenter2.setText("No Holiday to show");
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 // Shrinks the center text to 14sp so the label fits. The next bind of this holder
                 // resets it to 20sp.
                 tvCenter1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                 tvCenter1.setText("Upcoming Holiday");
                 try {
                     // Concatenation shows "Date " followed by whatever the getter returns.
                     tvCenter3.setText("Date " +dashboard.getHolidayDate());
                 } catch (Exception e) {
                     e.printStackTrace();
                 }

             } else if (name.equals("Progress Report")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvTopLeft1.setText("Synced On");
                 tvCenter2.setText("Class Test Alert");
                 tvCenter3.setText("");
             } else if (name.equals("Gallery")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvCenter2.setText("New Photos");
                 tvCenter3.setText("Added in Gallery");
             } else if (name.equals("Time Table")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 try {
                     // The timetable name is shown only when it is not null; the center and bottom
                     // lines are cleared either way.
                     if(dashboard.getTime_table_name()!=null){
                         tvCenter2.setText((dashboard.getTime_table_name()));
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 tvCenter1.setText("");
                 tvCenter3.setText("");
             } else if (name.equals("Track My Bus")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvCenter2.setText("New Buses");
                 tvCenter3.setText("Notifications");
             } else if (name.equals("Track Bus")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 try {
                     tvCenter1.setText(dashboard.getTotal_bus_in_school());
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 tvCenter2.setText("Buses");
                 tvCenter3.setText("at Schools");
             } else if (name.equals("Video Gallery")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvCenter2.setText("New Videos");
                 tvCenter3.setText("yet to be Watched");
             } else if (name.equals("Downloads")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvTopLeft1.setText("Synced On");
                 tvCenter2.setText("New Project Work Assigned");
             } else if (name.equals("Progress Report")) {
                 tvCenter2.setText("Class Test Alerts");
                 tvCenter3.setText("not read yet");
             } else if (name.equals("Infotainment Box")) {
                 tvCenter2.setText("New Quotes");
                 tvCenter3.setText("yet to be explored");
             } else if (name.equals("Calendar")) {
                 tvCenter1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                 tvCenter1.setText("Upcoming Event");
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 try {
                     // The event date line is set before the event check, so "Date ..." appears
                     // even when "No Event" is shown.
                     tvCenter3.setText("Date " + dashboard.getEventDate());
                     if(dashboard.getNextEvent()!=null&&!dashboard.getNextEvent().equals("")){
                         String event = dashboard.getNextEvent();
                         tvCenter2.setText(event);
                         Log.d("nexteventCheck",dashboard.getNextEvent());
                     }else{
                         tvCenter2.setText("No Event");
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             } else if (name.equals("Assessment")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 if(tvCenter1.getText().toString().equals("0")){
                     tvCenter1.setText("No");
                 }
                 tvCenter2.setText("Exam Alert");
                 tvCenter3.setText("Still Unread");
             } else if (name.equals("Competitions")) {
                 tvCenter1.setText("");
                 tvCenter2.setText("Competitions");
                 tvCenter3.setText("to check");
             }else if (name.equals("Staff Details")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 try {
                     tvCenter1.setText(dashboard.getTotal_staffs_in_school());
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 tvCenter2.setText("Staff members");
                 tvCenter3.setText("");
             }else if (name.equals("Students")) {
                 tvTopLeft1.setText("Synced On");
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 try {
                     tvCenter1.setText(dashboard.getTotal_students_in_school());
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 tvCenter2.setText("Students");
                 try {
                     // The section count is wrapped as "in N Classes"; for example, 12 gives "in
                     // 12 Classes".
                     tvCenter3.setText("in "+dashboard.getNo_of_sections()+" Classes");
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             }else if (name.equals("Attendance Report")) {
                 tvTopLeft1.setText("Synced On");
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 try {
                     // "0" is shown as "No". A null count throws from equals, and that exception
                     // is caught, leaving the center blank.
                     if(dashboard.getTotal_students_present().equals("0")){
                         tvCenter1.setText("No");
                     }else{
                         tvCenter1.setText(dashboard.getTotal_students_present());
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 tvCenter2.setText("Present Today");
                 tvCenter3.setText("Click to check current status");
             }else if (name.equals("HomeWork Report")) {
                 tvTopLeft1.setText("Synced On");
                 try {
                     // The same "0" to "No" rule as the attendance report, applied to the
                     // homeworks count.
                     if(dashboard.getHomeworks_punched().equals("0")){
                         tvCenter1.setText("No");
                     }else{
                         tvCenter1.setText(dashboard.getHomeworks_punched());
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 tvCenter2.setText("Homeworks Punched");
                 tvCenter3.setText("Click to check current status");
             }else if (name.equals("Class Test Report")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 try {
                     // Shown only when the count is not null, with "0" turned into "No".
                     if(dashboard.getPunched_class_test_count()!=null){
                         if(dashboard.getPunched_class_test_count().equals("0")){
                             tvCenter1.setText("No");
                         }else {
                             tvCenter1.setText(dashboard.getPunched_class_test_count());
                         }
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 tvCenter2.setText("New Class Test");
                 tvCenter3.setText("Alerts");
             }else if (name.equals("Library")) {
                 // The center always shows "No" here, whatever the stored count set above.
                 tvCenter1.setText("No");
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvCenter2.setText("New Books");
                 tvCenter3.setText("arrived in library");
             }else if (name.equals("Social Media")) {
                 // Blanks every line except the two that show the page invitation.
                 tvCenter1.setText("");
                 tvCenter2.setText("Visit Us");
                 tvCenter3.setText("@ Facebook");
                 tvTopLeft1.setText("");
                 tvTopLeft2.setText("");
             }else if (name.equals("Settings")) {
                 tvTopLeft1.setText("");
                 tvTopLeft2.setText("");
                 tvCenter1.setText("");
                 tvCenter3.setText("");
                 // The notification preference defaults to true, so "Active Mode" shows until it
                 // is stored as false.
                 if(MyFunctions.getSharedPrefs(context,"isNotificationEnabled",true)){
                     tvCenter2.setText("Active Mode");
                 }else{
                     tvCenter2.setText("Passive Mode");
                 }
             }else if (name.equals("Contact Us")) {
                 tvCenter1.setText("");
                 tvTopLeft1.setText("");
                 tvTopLeft2.setText("");
                 tvCenter2.setText("Mail Us");
                 try {
                     // The email line is filled only when the address is not null.
                     if(dashboard.getEmail_id()!=null){
                         tvCenter3.setText(dashboard.getEmail_id());
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             }else if (name.equals("Admission")) {
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 try {
                     if(dashboard.getPunched_class_test_count()!=null){
                         if(dashboard.getPunched_class_test_count().equals("0")){
                             tvCenter1.setText("No");
                         }else {
                             tvCenter1.setText(dashboard.getPunched_class_test_count());
                         }
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 tvCenter2.setText("New Admission Applications");
                 tvCenter3.setText("Yet to be checked");
             }else if (name.equals("objective test")) {
                 // Shows the label in the center and "0" below it, with both top-left texts left
                 // blank.
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvCenter1.setText("Objective Test");
                 tvTopLeft1.setText("");
                 tvTopLeft2.setText("");
                 tvCenter2.setText("0");
             }else if (name.equals("online chat")) {
                 // The same layout as the objective test tile, with its own label.
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvCenter1.setText("Online Chat");
                 tvTopLeft1.setText("");
                 tvTopLeft2.setText("");
                 tvCenter2.setText("0");
             }else if (name.equals("subjective test")) {
                 // The same layout again, labelled for the subjective test, whose click is routed
                 // by login type in bind.
                 tvTopLeft2.setText(MyFunctions.getCurrentDateTime());
                 tvCenter1.setText("Subjective Test");
                 tvTopLeft1.setText("");
                 tvTopLeft2.setText("");
                 tvCenter2.setText("0");
             }
         }
     }

    /**
     * Written once in the constructor; the daily flip branch appends it to feature names to build
     * its preference keys.
     */
    String current_date;
}

/*
 * Shows a bus driver's photo, name and phone, plus a map marker for the bus, taking its data from
 * a sticky EventBus event of type BusDetailsResponse.ParametersEntity. onCreate reads that event
 * into the bus field, fills the text and image, and requests the map; onMapReady later reads the
 * same field to place the marker. If no such event was posted, bus is null and the screen keeps
 * its layout defaults over an empty map.
 */
package com.normenia.student.students_new;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.api.response.BusDetailsResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.CircleTransformPicasso;
import com.normenia.global.MyFunctions;
import com.garladex.futuristicschools.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

public class DriverDetails extends BaseActivity implements OnMapReadyCallback, LoadImageTask.Listener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.driver_IMG)
    ImageView driverIMG;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.driver_name_TV)
    TextView driverNameTV;
    @BindView(R.id.driver_phone_TV)
    TextView driverPhoneTV;
    /**
     * Assigned in onCreate before getMapAsync is called, so onMapReady reads the value taken from
     * the event.
     */
    BusDetailsResponse.ParametersEntity bus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driverdetails);

        ButterKnife.bind(this);

        MyFunctions.statusbarColor(getWindow(), collapsingToolbar, toolbar, appbar, DriverDetails.this);

        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // getStickyEvent returns the stored event, which stays until the next bus is posted, so a
        // recreated screen finds it again; it returns null when none was posted.
        bus = EventBus.getDefault().getStickyEvent(BusDetailsResponse.ParametersEntity.class);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a map fragment already in the container, such as one the fragment manager
        // restored after recreation, and adds a new one only when none is found, so recreation
        // does not stack fragments.
        SupportMapFragment mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            fragmentManager.beginTransaction().replace(R.id.map_container, mapFragment).commit();
        }
        mapFragment.getMapAsync(this);

        if (bus != null && bus.getBusDetails() != null) {
            Log.d("driverIMG", getResources().getString(R.string.image_base_url) + bus.getBusDetails().getImage_path());
            Picasso.with(this)
                    .load(getResources().getString(R.string.image_base_url) + bus.getBusDetails().getImage_path().replace(" ", "%20")).resize(100, 100)
                    .transform(new CircleTransformPicasso())
                    .placeholder(R.drawable.examnotice_img)
                    .into(driverIMG);
        }

        if (bus != null && bus.getBusDetails() != null) {
            driverNameTV.setText(bus.getBusDetails().getDriver_name());
            driverPhoneTV.setText(bus.getBusDetails().getDriver_ph_no());
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            if (bus != null && bus.getTrackingDetails() != null) {
                // Latitude and longitude arrive as strings; a value that does not parse throws
                // NumberFormatException, which the catch below prints, leaving the map without a
                // marker.
                LatLng latLng2 = new LatLng(Double.parseDouble(bus.getTrackingDetails().getLatitude()), Double.parseDouble(bus.getTrackingDetails().getLongitude()));
                MarkerOptions markerOptions2 = new MarkerOptions().position(latLng2).title("Bus Location");
                markerOptions2.icon(BitmapDescriptorFactory.fromResource(R.drawable.picker_bus));
                googleMap.addMarker(markerOptions2);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng2, 12));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        // Puts a bitmap delivered through the LoadImageTask.Listener callback into the driver
        // image view.
        driverIMG.setImageBitmap(bitmap);
    }

    @Override
    public void onError() {

    }
}

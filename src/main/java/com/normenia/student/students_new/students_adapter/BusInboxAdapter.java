/*
 * Lists bus-related inbox messages beneath a header row. The header shows a map with the bus and
 * the stop, plus two tappable panels for driver and bus details. Position 0 is always the header
 * and every later position n shows messages.get(n - 1), so the count is one more than the message
 * list. The first time the header is bound it places a map fragment into the activity's fragment
 * manager and draws markers from bus_data when the map is ready. Tapping either panel posts
 * bus_data as a sticky EventBus event and then opens the matching details screen.
 */
package com.normenia.student.students_new.students_adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.api.response.BusDetailsResponse;
import com.normenia.data.InboxData;
import com.normenia.global.BaseActivity;
import com.normenia.student.students_new.BusDetails;
import com.normenia.student.students_new.DriverDetails;
import com.garladex.futuristicschools.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BusInboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    BaseActivity activity;
    ArrayList<InboxData> messages;
    /**
     * May be null. Every use below checks for that, and a null value leaves the map without
     * markers and the panels doing nothing when tapped.
     */
    BusDetailsResponse.ParametersEntity bus_data;

    /**
     * These codes are returned by getItemViewType and checked in onCreateViewHolder, which throws
     * for any other value.
     */
    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;

    public BusInboxAdapter(BaseActivity activity, ArrayList<InboxData> messages, BusDetailsResponse.ParametersEntity bus_data) {

        this.activity = activity;
        this.messages = messages;
        this.bus_data = bus_data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        if (i == TYPE_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_bus_tracker, viewGroup, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
            return headerViewHolder;

        } else if (i == TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_row_inbox, viewGroup, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;

        } else throw new RuntimeException("No match for " + i + ".");
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder rowHolder, int i) {


        // The header test uses the position directly. It matches the view type because
        // getItemViewType returns TYPE_HEADER only for position 0.
        if (i == 0) {
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) rowHolder;
            FragmentManager myFM = activity.getSupportFragmentManager();
            // The fragment is looked up by container id in the activity's manager. Once a map
            // exists, later binds skip this block, so the markers are not redrawn from a newer
            // bus_data.
            SupportMapFragment mapFrag = (SupportMapFragment) myFM.findFragmentById(R.id.map_container);
            if (mapFrag == null) {
                SupportMapFragment mapFragment = SupportMapFragment.newInstance();
                myFM.beginTransaction().replace(R.id.map_container, mapFragment).commit();
                // Markers can only be added in the asynchronous ready callback. Each marker has
                // its own try block, so a bad coordinate for one does not stop the other from
                // being drawn.
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        LatLng latLng;
                        boolean isCameraSet = false;
                        try {
                            if (bus_data != null && bus_data.getTrackingDetails() != null) {
                                // Coordinates arrive as strings. Double.parseDouble throws on null
                                // or non-numeric text, and the catch turns that into a skipped bus
                                // marker. When parsing works, the camera centres on the bus at
                                // zoom 12.
                                latLng = new LatLng(Double.parseDouble(bus_data.getTrackingDetails().getLatitude()), Double.parseDouble(bus_data.getTrackingDetails().getLongitude()));
                                MarkerOptions marker = new MarkerOptions().position(latLng).title("Bus Location");
                                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.picker_bus));
                                googleMap.addMarker(marker);
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
                                isCameraSet = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (bus_data != null && bus_data.getBusStopDetails() != null) {
                                latLng = new LatLng(Double.parseDouble(bus_data.getBusStopDetails().getLatitude()), Double.parseDouble(bus_data.getBusStopDetails().getLongitude()));
                                MarkerOptions marker = new MarkerOptions().position(latLng).title(bus_data.getBusStopDetails().getStopName());
                                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.picker_student));
                                googleMap.addMarker(marker);
                                // The stop moves the camera only when the bus marker failed or was
                                // absent, so with both markers present the view stays on the bus.
                                if (!isCameraSet)
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            headerViewHolder.rlBusDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Move to Driver Details
                    if (bus_data != null) {

                        // Posting it sticky keeps bus_data held by EventBus, so the screen started
                        // next can still receive it after it subscribes.
                        EventBus.getDefault().postSticky(bus_data);
                        activity.startActivity(new Intent(activity, DriverDetails.class));
                    }


                }
            });

            headerViewHolder.rlSchoolBus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Move to Bus Details
                    if (bus_data != null) {

                        // This is the same hand-off as the driver panel; only the target screen
                        // differs.
                        EventBus.getDefault().postSticky(bus_data);
                        activity.startActivity(new Intent(activity, BusDetails.class));
                    }


                }
            });

        } else {
            final ItemViewHolder itemHolder = (ItemViewHolder) rowHolder;
            // Shifts by one for the header. With 3 messages there are 4 rows, and position 3 reads
            // messages.get(2).
            final InboxData record = messages.get(i - 1);
            itemHolder.tvMessage.setText(record.getMessage());
            // The category label is always hidden in this list; only the message text and
            // date-time are shown.
            itemHolder.tvCategory.setVisibility(View.GONE);
            itemHolder.tvDateTime.setText(record.getDatetime());

        }
    }

    @Override
    public int getItemCount() {
        return (messages.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }


    /**
     * Holds the header's views. rlBusDriver and rlSchoolBus get click listeners in
     * onBindViewHolder; the other bound views are not touched in this adapter.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_bus_driver)
        RelativeLayout rlBusDriver;
        @BindView(R.id.rl_school_bus)
        RelativeLayout rlSchoolBus;
        @BindView(R.id.ivDriver)
        ImageView ivDriver;
        @BindView(R.id.ivSchoolBus)
        ImageView ivSchoolBus;
        @BindView(R.id.map_container)
        LinearLayout mapContainer;
        @BindView(R.id.tvEta)
        TextView tvEta;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvMessage)
        TextView tvMessage;
        @BindView(R.id.tvCategory)
        TextView tvCategory;
        @BindView(R.id.tvDateTime)
        TextView tvDateTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}

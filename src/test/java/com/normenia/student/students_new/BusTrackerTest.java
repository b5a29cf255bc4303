/*
 * Tests the bus-tracking screen, which loads the bus details from getBusInfo.php, then its message
 * inbox from getBusInbox.php, and marks the bus and its stop on a map. The maps SDK does not run
 * here, so RecordingMap answers the map's interfaces through dynamic proxies and records markers
 * and camera moves as strings. The map is drawn only when ready hands it to the callbacks the
 * screen registered. The header row at list position 0 opens the bus and driver details, and
 * message rows follow it.
 */
package com.normenia.student.students_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.garladex.futuristicschools.R;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import host.AppStart;

public class BusTrackerTest extends StudentTiles {

    /** The maps SDK draws nothing here: a GoogleMap recording "title@lat,lng" markers and "camera@lat,lng zoom" moves. */
    static class RecordingMap implements InvocationHandler {
        final List<String> drawn = new ArrayList<>();
        final GoogleMap map;

        RecordingMap() {
            // Putting proxy delegates into the static factories lets the screen's camera and
            // marker-icon factory calls go through; every call on any of the proxies lands in
            // invoke.
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class));
            BitmapDescriptorFactory.zza(proxy(zze.class));
            map = new GoogleMap(proxy(IGoogleMapDelegate.class));
        }

        private <T> T proxy(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
        }

        @Override
        public Object invoke(Object proxy, Method m, Object[] a) {
            if (m.getName().equals("addMarker")) {
                MarkerOptions o = (MarkerOptions) a[0];
                drawn.add(o.getTitle() + "@" + o.getPosition().latitude + "," + o.getPosition().longitude);
            } else if (m.getName().equals("moveCamera")) {
                Object[] c = ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                drawn.add("camera@" + ((LatLng) c[0]).latitude + "," + ((LatLng) c[0]).longitude + " " + c[1]);
            }
            // Wrapping the arguments is what lets moveCamera recover them above; methods with any
            // other return type get null.
            return m.getReturnType() == IObjectWrapper.class ? ObjectWrapper.wrap(a) : null;
        }

        /** Hands the map to the callbacks the app gave the fragment, as the SDK does once the map is ready. */
        String ready(SupportMapFragment fragment) throws Exception {
            // Takes the fragment's first declared field as its lifecycle helper and treats every
            // List field of that helper as the pending getMapAsync callbacks, calling each one
            // with the recording map.
            Field helper = SupportMapFragment.class.getDeclaredFields()[0];
            helper.setAccessible(true);
            Object lifecycle = helper.get(fragment);
            for (Field f : lifecycle.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                if (f.get(lifecycle) instanceof List) {
                    for (Object callback : (List<?>) f.get(lifecycle)) {
                        ((OnMapReadyCallback) callback).onMapReady(map);
                    }
                }
            }
            return drawn.toString();
        }
    }

    private BusTrackerActivity open() throws Exception {
        return loaded(tile("Track My Bus"), BusTrackerActivity.class, R.id.loading);
    }

    private String map(BusTrackerActivity activity) throws Exception {
        rows(activity, R.id.recyclerView);
        return new RecordingMap().ready((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_container));
    }

    @Test
    public void showsBusMessagesAndMapMarkers() throws Exception {
        BusTrackerActivity activity = open();
        // getBusInfo.php takes a JSON body, while getBusInbox.php takes form fields and starts at
        // count 0.
        assertTrue(server.requests("getBusInfo.php").get(0).body.contains("\"student_id\":\"201\""));
        assertEquals("{startCount=0, user_id=201, user_type_id=4}", form("getBusInbox.php", 0));
        assertEquals("Route 4", text(activity, R.id.busName));
        View row = rows(activity, R.id.recyclerView).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Route 4 is 10 minutes late today 2024-07-01 07:40:00", text(row, R.id.tvMessage) + " " + text(row, R.id.tvDateTime));
        // The bus marker and a zoom-12 camera move onto it come first, then the stop's marker.
        assertEquals("[Bus Location@12.9716,77.5946, camera@12.9716,77.5946 12.0, Indiranagar@12.9611,77.6387]", map(activity));
    }

    @Test
    public void refusalsAndErrors() throws Exception {
        refuse("getBusInfo.php", "No bus allotted");
        // Left before the answer comes: no dialog on the finished screen.
        AppStart.storeLogin(context(), "4");
        Robolectric.buildActivity(BusTrackerActivity.class).create().get().finish();
        waitFor(() -> !server.requests("getBusInfo.php").isEmpty());
        idle(300);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alert No bus allotted", shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
        // A refused bus lookup stops the flow before the inbox is asked for.
        assertTrue(server.requests("getBusInbox.php").isEmpty());
        fail500("getBusInfo.php");
        open();
        // assertNotSame shows that a new dialog was opened for the 500, with the same Alert title
        // and an empty message.
        assertNotSame(dialog, dialog = ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Alert ", shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());

        // Empty bus parameters still let the screen open, and the driver details then show a blank
        // name.
        put("getBusInfo.php", "{'success':true,'parameters':{}}");
        refuse("getBusInbox.php", "No messages");
        BusTrackerActivity noDetails = open();
        toast("No messages");
        rows(noDetails, R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_bus_driver).performClick();
        assertEquals("", text(follow(noDetails), R.id.driver_name_TV));
        // A message row without an id is rejected with Bad Response From Server.
        put("getBusInbox.php", "{'success':true,'message':'','parameters':[{'message':'no id'}]}");
        open();
        toast("Bad Response From Server");
        fail500("getBusInbox.php");
        open();
        toast("Could't Contact the Sever");
    }

    @Test
    public void busAndDriverRowsOpenTheirDetails() throws Exception {
        BusTrackerActivity activity = open();
        View header = rows(activity, R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        header.findViewById(R.id.rl_school_bus).performClick();
        assertEquals(BusDetails.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        header.findViewById(R.id.rl_bus_driver).performClick();
        // The driver screen is read after it is recreated, and it must still show the driver's
        // name and phone.
        DriverDetails driver = (DriverDetails) followRotated(activity);
        assertEquals("Ramesh 9876500004", text(driver, R.id.driver_name_TV) + " " + text(driver, R.id.driver_phone_TV));
        RecordingMap map = new RecordingMap();
        driver.onMapReady(map.map);
        // Unlike the tracker, the driver map shows only the bus marker and the camera move, with
        // no stop.
        assertEquals("[Bus Location@12.9716,77.5946, camera@12.9716,77.5946 12.0]", map.drawn.toString());
    }
}

/*
 * Fetches a standard's sections once per standard, caches them in a map the caller owns, and shows
 * them as a single-choice dialog. pick() checks the cache first; on a miss it builds a GET URL
 * from the login type, sends it through the app's Volley queue, parses the parameters array into
 * parallel id and name arrays, stores them and calls show(). show() opens the dialog and, on a
 * tap, passes the chosen id and name to the Listener.
 */
package com.normenia.management.managment_new.management_adapter;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normenia.global.AppController;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.garladex.futuristicschools.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Loads the sections of a standard the way ManagementStudentListActivity does (all of them for
 * login types 1 and 2, else those the staff member handles) and lets the user pick one. Loaded
 * lists are kept in the caller's map, keyed by standard id: {ids, names}.
 */
class SectionPicker {
    interface Listener {
        void onSectionPicked(String sectionId, String sectionName);
    }

    static void pick(final Activity activity, final String standardId, final String title, String loginType, String staffId,
                     final Map<String, String[][]> loaded, final Listener listener) {
        // A cached entry skips the network entirely, even if it holds zero sections; show() then
        // reports it as empty again.
        if (loaded.containsKey(standardId)) {
            show(activity, title, loaded.get(standardId), listener);
            return;
        }
        // loginType must be non-null; "1" and "2" list every section of the standard, and any
        // other value asks only for the sections handled by staffId.
        String url = activity.getString(R.string.base_url) + (loginType.equals("1") || loginType.equals("2")
                ? "getAllSectionByStandardId.php?standard_id=" + standardId
                : "StaffGetHandlingSectionByStd.php?standard_id=" + standardId + "&staff_id=" + staffId);
        MyFunctions.sop(url);
        CustomJsonObjRequest request = new CustomJsonObjRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String message = response.getString("message");
                    if (response.getBoolean("success")) {
                        JSONArray parameters = response.getJSONArray("parameters");
                        // Row 0 holds ids and row 1 names at the same index per section: three
                        // results give two arrays of length 3, and a tap on item 1 returns ids[1]
                        // with names[1].
                        String[][] sections = new String[2][parameters.length()];
                        for (int i = 0; i < parameters.length(); i++) {
                            sections[0][i] = parameters.getJSONObject(i).getString("section_id");
                            sections[1][i] = parameters.getJSONObject(i).getString("section_description");
                        }
                        // Only a successful answer is cached, so after a failure or an error the
                        // next pick() asks the server again.
                        loaded.put(standardId, sections);
                        show(activity, title, sections, listener);
                    } else {
                        // A server message of the literal text "null" is swapped for a readable
                        // one.
                        MyFunctions.croutonAlert(activity, message.equals("null") ? "No data from server" : message);
                    }
                } catch (JSONException e) {
                    MyFunctions.croutonAlert(activity, "Bad Response From Server");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyFunctions.croutonAlert(activity, "Could't Contact the Sever");
            }
        });
        request.setShouldCache(true);
        AppController.getInstance().addToRequestQueue(request);
    }

    private static void show(Activity activity, String title, final String[][] sections, final Listener listener) {
        // A standard with no sections gets an alert instead of an empty dialog.
        if (sections[0].length == 0) {
            MyFunctions.croutonAlert(activity, "No data from server");
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setItems(sections[1], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onSectionPicked(sections[0][which], sections[1][which]);
            }
        }).show();
    }
}

/*
 * Lets a staff member pick a class and a date, load each student's attendance, edit it and save it
 * back to the server. Loading is a chain: the standards reply fills the standard spinner, its
 * selection loads sections, and a section selection loads attendance directly or, for colleges,
 * loads subjects whose selection then loads attendance. Spinner positions index parallel id lists
 * built by the set...ToSpinner methods, and attendanceList and myAdapter must exist before saving
 * does anything. Each date change goes through checkHoliday, and the is_college preference picks
 * the URLs, list header, parsed fields and save path.
 */
package com.normenia.staff;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.adapter.MarkAttendanceAdapter;
import com.normenia.api.response.GenericResponse;
import com.normenia.api.response.MarkAttendenceRequest;
import com.normenia.api.response.StaffViewStudentAttendenceResponse;
import com.normenia.data.AttendanceData;
import com.normenia.global.AppController;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.garladex.futuristicschools.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class MarkStudentAttendence extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener{

	/**
	 * Static so the static DatePickerFragment can write the chosen date into it; the text is
	 * day-month-year without zero padding.
	 */
	static EditText etDate;
	/**
	 * Today's date, captured in onActivityCreated; month is Calendar's zero-based value, so one is
	 * added wherever it is shown or sent.
	 */
	private int year, month, day;
	@BindView(R.id.spSection) Spinner spSection;
	@BindView(R.id.spStandard) Spinner spStandard;
	@BindView(R.id.ivGo) Button ivGo;
	@BindView(R.id.loading) ProgressBar loading;
	@BindView(R.id.lvAbsenteesList) ListView lvAbsenteesList;
	/**
	 * Rows from the last successful attendance load. It is null until setDataToAttendanceListView
	 * succeeds, and saving is refused while it is null or empty.
	 */
	ArrayList<AttendanceData> attendanceList;
	MarkAttendanceAdapter myAdapter;
	String staffId;
	/**
	 * Parallel lists: index i of an id list matches index i of its description list, and the
	 * description list backs the spinner. A spinner's selected position is therefore used directly
	 * as an index into the id list.
	 */
	ArrayList<String> standard_id, standard_description, section_id, section_description;
	@BindView(R.id.spSubject) Spinner spSubject;
	/**
	 * Same pairing for subjects; only filled on the college path, after a section is selected.
	 */
	ArrayList<String> subject_names,subject_id;
	@BindView(R.id.ll_subject) LinearLayout llSubject;
	/**
	 * isCollege is read from the is_college preference with false as its default, and it is
	 * unboxed in every branch that uses it.
	 */
	Boolean isViewAttendence, isCollege;
	@BindView(R.id.tvClassNameAttendance) TextView tvClassNameAttendance;
	List<StaffViewStudentAttendenceResponse.Parameter> collegeStudentAttendenceDetails;
	@BindView(R.id.imbtDatePicker) ImageButton imbtDatePicker;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without this, onCreateOptionsMenu is not called and the save item never appears.
		setHasOptionsMenu(true);
		View view = inflater.inflate(R.layout.staff_mark_attendance, container, false);
		// Fills the @BindView fields from the inflated view; they stay null until this runs, and
		// onActivityCreated relies on them.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		isCollege = MyFunctions.getSharedPrefs(getActivity(), "is_college", false);
		imbtDatePicker.setOnClickListener(this);
		// Looked up on the activity rather than on this fragment's view, so the activity's layout
		// must contain etSelDate.
		etDate = (EditText) getActivity().findViewById(R.id.etSelDate);
		etDate.setOnClickListener(this);
		// The staff id goes into every standards, section and subject query; "19" is used when the
		// preference is absent.
		staffId = MyFunctions.getSharedPrefs(getActivity(), "from_user_id", "19");
		ivGo.setOnClickListener(this);
		// Offline, the standards come from the Volley cache of an earlier online request, so
		// nothing loads if that list was never fetched with a network.
		if(MyFunctions.isNetworkAvailable(getActivity()))
			loadInchargeStandardsFromServer();
		else
			loadInchargeStandardsFromCache();
		// Each spinner's selection drives the next load; see onItemSelected.
		spSection.setOnItemSelectedListener(this);
		spStandard.setOnItemSelectedListener(this);
		spSubject.setOnItemSelectedListener(this);
		final Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		// The field shows day-month-year while checkHoliday receives year-month-day. In both,
		// month + 1 turns Calendar's zero-based month into the calendar number, e.g. MONTH 0
		// becomes 1.
		etDate.setText(day + "-" + (month + 1) + "-" + year);
		// Checks today's date at once, so an already entered date or a holiday raises its dialog
		// before anything is marked.
		checkHoliday(year+"-"+(month+1)+"-"+day);

		// College lists get their own column header and a visible subject spinner. The header is
		// added here, before setDataToAttendanceListView sets any adapter on the list.
		if(isCollege) {
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.header_attendance_staff_college, null, false);
			lvAbsenteesList.addHeaderView(v);
			llSubject.setVisibility(View.VISIBLE);
		}
		else{
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.header_attendance_view_staff, null, false);
			lvAbsenteesList.addHeaderView(v);
		}

	}
	/**
	 * Asks the server about a year-month-day date. Only a successful reply whose message contains
	 * one of two known phrases opens a dialog. Any other message, a false success flag or a
	 * network error leaves the screen as it is, and the error case only logs.
	 */
	public void checkHoliday(final String date){
		MyFunctions.sop(getResources().getString(R.string.base_url) + "checkHoliday.php?" + "date=" + date);
		CustomJsonObjRequest checkholiday = new CustomJsonObjRequest(Request.Method.GET, getResources().getString(R.string.base_url) + "checkHoliday.php?" + "date=" + date, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				MyFunctions.sop(response.toString());
				try {
					boolean success = response.getBoolean("success");
					final String message = response.getString("message");
					if (success) {
						if(message.contains("Attendance already entered for")){
							// Non-cancelable, so a choice is forced. Edit only dismisses and keeps
							// the date, Change Date opens the picker (whose result is checked
							// again through checkHoliday), and Go Back leaves the screen.
							new AlertDialog.Builder(getActivity())
									.setTitle("Attendeance Available Already")
									.setMessage(message)
									.setPositiveButton("Edit", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();

										}
									})
									.setNegativeButton("Change Date", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											DialogFragment datepicker = new DatePickerFragment();
											datepicker.show(getFragmentManager(), "datePicker");
										}
									})
									.setNeutralButton("Go Back", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											getActivity().onBackPressed();
										}
									})
									.setIcon(android.R.drawable.ic_dialog_alert)
									.setCancelable(false)
									.show();
						}
						else if(message.contains("Selected Date is a Holiday")){
							// The holiday dialog has no Edit choice, so the user must either pick
							// another date or leave.
							new AlertDialog.Builder(getActivity())
									.setTitle("RESTRICTED")
									.setMessage(message)
									.setNegativeButton("Change Date", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											DialogFragment datepicker = new DatePickerFragment();
											datepicker.show(getFragmentManager(), "datePicker");
										}
									})
									.setNeutralButton("Go Back", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											getActivity().onBackPressed();
										}
									})
									.setIcon(android.R.drawable.ic_dialog_alert)
									.setCancelable(false)
									.show();
						}



					}

				} catch (JSONException e) {
					// A reply without success or message lands here and shows a generic alert
					// instead of a dialog.
					MyFunctions.croutonAlert(getActivity(),
							"Bad Response From Server");
					e.printStackTrace();
				}catch(NullPointerException ex){
					ex.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
			}

		});
		checkholiday.setShouldCache(true);
		// Volley's DefaultRetryPolicy takes the initial timeout in milliseconds and the retry
		// count, so this makes one attempt with a 500000 ms timeout before the error listener
		// runs.
		checkholiday.setRetryPolicy(new DefaultRetryPolicy(500000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(checkholiday);

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.mark_attendence, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the save item is handled here; every item, including save, still falls through to
		// super.
		if(item.getItemId()==R.id.menu_save){
			new AlertDialog.Builder(getActivity())
			.setTitle("Save Attendance")
			.setMessage("Are you sure you want to save the class attendance")
			.setPositiveButton("Yes, Please", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// attendanceList and myAdapter only exist after attendance was loaded, by Go
					// or by a section or subject selection, so saving earlier only shows a failure
					// toast.
					if(attendanceList!=null&&attendanceList.size()>0&&myAdapter!=null){
						if(isCollege)
							getCollegeAbsentDetails();
						else
							getAbsenteesList();
					}
					else
						MyFunctions.toastShort(getActivity(), "Failed to update Attendence");

				}
			})
			.setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			})
			.setIcon(android.R.drawable.ic_dialog_alert)
			.show();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Fetches the subjects this staff member handles in the selected section. The reply fills
	 * spSubject, whose selection then loads attendance. It reads section_id at the spinner
	 * position, so sections must already be loaded.
	 */
	private void getSubjectDetailsFromServer() {
		loading.setVisibility(View.VISIBLE);
		String section_id_id = section_id.get(spSection.getSelectedItemPosition());
		CustomJsonObjRequest staff_get_handling_subjects = new CustomJsonObjRequest(Request.Method.GET,
				getResources().getString(R.string.base_url) + "StaffGetHandlingSubjects.php?" + "staff_id="+staffId+"&section_id="+section_id_id,
				null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				MyFunctions.sop(response.toString());

				setSubjectDataToSpinner(response);
				loading.setVisibility(View.GONE);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
				MyFunctions.croutonAlert(getActivity(), "Could't Contact the Server");
				loading.setVisibility(View.GONE);
			}
		});

		staff_get_handling_subjects.setShouldCache(true);
		staff_get_handling_subjects.setRetryPolicy(new DefaultRetryPolicy(500000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(staff_get_handling_subjects);
	}

	/**
	 * Rebuilds both subject lists on each call so ids and names stay paired. On a false success
	 * flag, the server message is shown unless it is the literal text "null", in which case a
	 * fixed fallback is shown.
	 */
	private void setSubjectDataToSpinner(JSONObject response) {
		subject_names = new ArrayList<String>();
		subject_id=new ArrayList<String>();
		try {
			boolean success = response.getBoolean("success");
			String message = response.getString("message");
			if (success) {
				JSONArray parameters = response.getJSONArray("parameters");
				for (int i = 0; i < parameters.length(); i++) {
					JSONObject c = parameters.getJSONObject(i);
					subject_id.add(c.getString("subject_id"));
					subject_names.add(c.getString("subject_name"));
				}
				spSubject.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, subject_names));
			} else {
				if (!message.equals("null"))
					MyFunctions.croutonAlert(getActivity(), message);
				else
					MyFunctions.croutonAlert(getActivity(), "No data from server");
			}

		} catch (JSONException e) {
			MyFunctions.croutonAlert(getActivity(),
					"Bad Response From Server");
			e.printStackTrace();
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * College save. It builds one AbsentRequest per student whose forenoon value is "0" or "2" and
	 * posts them through Retrofit; rows with "1" are left out. Example: rows (4, "0"), (6, "1")
	 * and (9, "2") give two requests, student 4 with absent type "1" and student 9 with absent
	 * type "2".
	 */
	private void getCollegeAbsentDetails() {
		loading.setVisibility(View.VISIBLE);
		List<MarkAttendenceRequest.AbsentRequest> absentRequestList = new ArrayList<>();
		for (AttendanceData absent:attendanceList) {
			if(absent.getForenoon().equals("0")|| absent.getForenoon().equals("2")){
				// AbsentRequest is an inner class, so it needs an enclosing MarkAttendenceRequest
				// instance to be created.
				MarkAttendenceRequest.AbsentRequest absentRequest = new MarkAttendenceRequest().new AbsentRequest();
				absentRequest.setStudent_id(absent.getStudent_id());
				if(absent.getForenoon().equals("0"))
					absentRequest.setAbsent_type("1");
				else
					absentRequest.setAbsent_type("2");
				absentRequest.setComments("");
				absentRequestList.add(absentRequest);
			}
		}

		// If either lookup throws, both ids end up "0". A section failure skips the subject
		// lookup, and a subject failure resets the section in the catch.
		String section_id_id="0", subject_id_id="0";
		try{
			section_id_id =  section_id.get(spSection.getSelectedItemPosition());
			subject_id_id = subject_id.get(spSubject.getSelectedItemPosition());
		}catch(Exception e){
			section_id_id = "0";
		}

		// The displayed day-month-year text goes through MyFunctions.dateReverseFormatter before
		// it is sent.
		Call<GenericResponse> absenteesResponseCall = MyFunctions.
				getApi(getActivity()).postAbsenteesData(new MarkAttendenceRequest(getActivity(),
				MyFunctions.dateReverseFormatter(etDate.getText().toString().trim()),
				section_id_id,
				subject_id_id,
				absentRequestList));

		absenteesResponseCall.enqueue(new Callback<GenericResponse>() {
			@Override
			public void onResponse(Call<GenericResponse> call, retrofit2.Response<GenericResponse> response) {
				loading.setVisibility(View.GONE);
				// Retrofit gives a null body for an unsuccessful HTTP status; then only the
				// progress bar is hidden and no message appears.
				GenericResponse genericResponse = response.body();
				if(genericResponse!=null) {
					// A non-empty server message is shown in place of the success or failure text,
					// whatever the success flag says.
					if (genericResponse.getMessage() != null && !genericResponse.getMessage().equals(""))
						MyFunctions.croutonAlert(getActivity(), genericResponse.getMessage());
					else {
						if (genericResponse.isSuccess())
							MyFunctions.croutonAlert(getActivity(), "Attendence marked successfully");
						else
							MyFunctions.croutonAlert(getActivity(), "Failed to mark attendence");
					}
				}
			}

			@Override
			public void onFailure(Call<GenericResponse> call, Throwable t) {
				loading.setVisibility(View.GONE);
				MyFunctions.croutonAlert(getActivity(), "Could't Contact the Server");
			}
		});

	}
	/**
	 * School save. It walks every row and builds comma-separated id strings for forenoon and
	 * afternoon separately. "1" counts as present, and any other value goes to the absent list:
	 * "0" adds leave type "1" and "2" adds leave type "2". Example: rows (5, fn "1", an "0") and
	 * (7, fn "2", an "1") give fn_present "5,", fn_absent "7,", forenoon_leave_type "2,",
	 * an_absent "5,", afternoon_leave_type "1,", an_present "7,". Each string keeps its trailing
	 * comma.
	 */
	private void getAbsenteesList() {
		int totalSize = attendanceList.size();
		String fn_absent = "";
		String fn_present = "";
		String fn_leave_type = "";
		String an_absent = "";
		String an_present= "";
		String an_leave_type = "";

		for(int i=0; i<totalSize; i++) {
			if(attendanceList.get(i).getForenoon().equals("1")){
				fn_present = fn_present + (attendanceList.get(i).getStudent_id() + ",");
			}
			else {
				fn_absent = fn_absent + (attendanceList.get(i).getStudent_id() + ",");
				// With values limited to "0", "1" and "2", each leave-type entry lines up by
				// position with its absent id. Any other value is counted absent without a
				// leave-type entry.
				if(attendanceList.get(i).getForenoon().equals("0")){
					fn_leave_type = fn_leave_type + ("1" + ",");
				}
				else if(attendanceList.get(i).getForenoon().equals("2")){
					fn_leave_type = fn_leave_type + ("2" + ",");
				}
			}
			if(attendanceList.get(i).getAfternoon().equals("1")){
				an_present = an_present + (attendanceList.get(i).getStudent_id() + ",");
			}
			else {
				an_absent = an_absent + (attendanceList.get(i).getStudent_id() + ",");
				if(attendanceList.get(i).getAfternoon().equals("0")){
					an_leave_type = an_leave_type + ("1" + ",");
				}
				else if(attendanceList.get(i).getAfternoon().equals("2")){
					an_leave_type = an_leave_type + ("2" + ",");
				}
			}

		}
		loading.setVisibility(View.VISIBLE);
		// Stays "0" when the position lookup throws, for example before any sections are loaded.
		String section_id_id="0";
		try{
			section_id_id =  section_id.get(spSection.getSelectedItemPosition());
		}catch(Exception e){

		}


		// Form fields for the POST. The three identity fields come from stored preferences, each
		// with "0" as its default.
		Map<String, String> studentAttendance = new HashMap<>();
		studentAttendance.put("login_id", MyFunctions.getSharedPrefs(getActivity(), "login_id", "0"));
		studentAttendance.put("user_type_id",  MyFunctions.getSharedPrefs(getActivity(), "from_user_type_id", "0"));
		studentAttendance.put("user_detail_id", MyFunctions.getSharedPrefs(getActivity(), "from_user_id", "0"));
		studentAttendance.put("fn_absent", fn_absent);
		studentAttendance.put("an_absent", an_absent);
		studentAttendance.put("fn_present", fn_present);
		studentAttendance.put("an_present", an_present);
		studentAttendance.put("forenoon_leave_type",  fn_leave_type);
		studentAttendance.put("afternoon_leave_type", an_leave_type);
		studentAttendance.put("date",  MyFunctions.dateReverseFormatter(etDate.getText().toString().trim()));
		studentAttendance.put("section_id",  section_id_id);
		MyFunctions.sop(getResources().getString(R.string.base_url) + "mark_attendance.php");
		MyFunctions.sop(studentAttendance.toString());
		CustomJsonObjRequest staff_view_attendance = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url) + "mark_attendance.php",
				studentAttendance, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				try {
					boolean success = response.getBoolean("success");
					final String message = response.getString("message");
					loading.setVisibility(View.GONE);
					// On success the non-cancelable dialog's only button leaves the screen.
					if(success){
						new AlertDialog.Builder(getActivity())
								.setTitle("Success")
								.setMessage(message)
								.setCancelable(false)
								.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										getActivity().onBackPressed();
									}
								})
								.setIcon(android.R.drawable.ic_dialog_alert)
								.show();
					}
					else
						MyFunctions.croutonAlert(getActivity(), message);

				} catch (JSONException e) {
					e.printStackTrace();
					MyFunctions.toastShort(getActivity(), "Bad Response");
				}
				loading.setVisibility(View.GONE);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
				MyFunctions.croutonAlert(getActivity(), MyFunctions.parseVolleyError(error));
				loading.setVisibility(View.GONE);
			}
		});

		// Never cached, so a save is not answered from a stored reply. It makes a single attempt
		// with a 50000000 ms timeout.
		staff_view_attendance.setShouldCache(false);
		staff_view_attendance.setRetryPolicy(new DefaultRetryPolicy(50000000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().getRequestQueue().add(staff_view_attendance);

	}	
	/**
	 * Offline path. It uses the standards reply cached by an earlier
	 * loadInchargeStandardsFromServer call for the same staff id. If no entry is found nothing
	 * happens and spStandard stays empty, so the rest of the chain never starts.
	 */
	private void loadInchargeStandardsFromCache() {
		String url ="";
		if(isCollege)
			url = "StaffGetHandlingStandards.php?";
		else
			url = "StaffGetInchargeStandards.php?";
		Cache.Entry myCacheEntry = MyFunctions.chechVolleyCacheByUrl(getActivity(), url+"staff_id="+staffId);
		if(myCacheEntry!=null)
		{
			JSONObject response = null;
			try {
				// The cached body is read back as JSON and passed to the same parser the online
				// path uses.
				response = MyFunctions.getVolleyCacheEntryByUrl(getActivity(),getResources().getString(R.string.base_url) +url+ "staff_id="+staffId);
				setStdDataToSpinner(response);
			} catch (NullPointerException ex) {
				MyFunctions.toastShort(getActivity(),"No Data to Load");
			}						
		}
	}

	/**
	 * College staff get the standards they handle, and other staff get the ones they are in charge
	 * of. The reply fills spStandard, whose selection starts the section load. Caching this
	 * request is what loadInchargeStandardsFromCache depends on offline.
	 */
	private void loadInchargeStandardsFromServer() {
		loading.setVisibility(View.VISIBLE);
		String url ="";
		if(isCollege)
			url = "StaffGetHandlingStandards.php?";
		else
			url = "StaffGetInchargeStandards.php?";
		Log.i("standards",getResources().getString(R.string.base_url) +url+ "staff_id="+staffId);
		CustomJsonObjRequest staff_get_incharge_standards = new CustomJsonObjRequest(Request.Method.GET,
				getResources().getString(R.string.base_url) +url+ "staff_id="+staffId,
				null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				MyFunctions.sop(response.toString());
				setStdDataToSpinner(response);
				loading.setVisibility(View.GONE);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
				MyFunctions.croutonAlert(getActivity(), "Could't Contact the Server");
				loading.setVisibility(View.GONE);
			}
		});

		staff_get_incharge_standards.setShouldCache(true);
		staff_get_incharge_standards.setRetryPolicy(new DefaultRetryPolicy(500000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(staff_get_incharge_standards);

	}
	/**
	 * Rebuilds standard_id and standard_description together from the parameters array, keeping
	 * the index pairing the section load relies on. A false success flag shows the server message,
	 * or a fallback when the message is the literal "null".
	 */
	private void setStdDataToSpinner(JSONObject response) {
		standard_description = new ArrayList<String>();
		standard_id=new ArrayList<String>();
		try {
			boolean success = response.getBoolean("success");
			String message = response.getString("message");
			if (success) {
				JSONArray parameters = response.getJSONArray("parameters");
				for (int i = 0; i < parameters.length(); i++) {
					JSONObject c = parameters.getJSONObject(i);
					standard_id.add(c.getString("standard_id"));

					standard_description.add(c.getString("standard_description"));

				}
				spStandard.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, standard_description));
			} else {
				if (!message.equals("null"))
					MyFunctions.croutonAlert(getActivity(), message);
				else
					MyFunctions.croutonAlert(getActivity(), "No Standard data from server");
			}

		} catch (JSONException e) {
			MyFunctions.croutonAlert(getActivity(),
					"Bad Response From Server");
			e.printStackTrace();
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// The date field and the calendar button both open the picker. Go reloads attendance
			// for the current spinners and date, which is how a changed date takes effect.
			case R.id.etSelDate: case R.id.imbtDatePicker:
				DialogFragment datepicker = new DatePickerFragment();
				datepicker.show(getFragmentManager(), "datePicker");
				break;
			case R.id.ivGo:
				getAttendanceDetailsFromServer();
				break;
		}
	}
	/**
	 * Loads sections for the standard at spStandard's current position, so standard_id must
	 * already be filled. The reply goes to setSectionDataToSpinner.
	 */
	private void loadSectionDetailsFromServer() {
		loading.setVisibility(View.VISIBLE);
		String url ="";
		if(isCollege)
			url = "StaffGetHandlingSectionByStd.php?";
		else
			url = "StaffGetInchargeSectionByStd.php?";
		Log.i("section",getResources().getString(R.string.base_url) +url+ "staff_id="+staffId +"&standard_id="+standard_id.get(spStandard.getSelectedItemPosition()));
		CustomJsonObjRequest staff_get_incharge_section = new CustomJsonObjRequest(Request.Method.GET,
				getResources().getString(R.string.base_url) +url+ "staff_id="+staffId +"&standard_id="+standard_id.get(spStandard.getSelectedItemPosition()),
				null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				MyFunctions.sop(response.toString());
				setSectionDataToSpinner(response);
				loading.setVisibility(View.GONE);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
				MyFunctions.croutonAlert(getActivity(), "Could't Contact the Server");
				loading.setVisibility(View.GONE);
			}
		});

		staff_get_incharge_section.setShouldCache(true);
		staff_get_incharge_section.setRetryPolicy(new DefaultRetryPolicy(500000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(staff_get_incharge_section);

	}
	/**
	 * Rebuilds the section lists in the same paired way as the standards, then shows a title for
	 * the chosen class.
	 */
	private void setSectionDataToSpinner(JSONObject response) {
		section_description = new ArrayList<String>();
		section_id=new ArrayList<String>();
		try {
			boolean success = response.getBoolean("success");
			String message = response.getString("message");
			if (success) {
				JSONArray parameters = response.getJSONArray("parameters");
				for (int i = 0; i < parameters.length(); i++) {
					JSONObject c = parameters.getJSONObject(i);
					section_id.add(c.getString("section_id"));

					section_description.add(c.getString("section_description"));

				}
				spSection.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, section_description));
				// Reads the selected items right after the adapter is set, so the section in the
				// title is the spinner's first entry. An empty section list makes getSelectedItem
				// return null; the NullPointerException is caught below and the title is skipped.
				tvClassNameAttendance.setText("Attendance List for [" + spStandard.getSelectedItem().toString() + "-" + spSection.getSelectedItem().toString() + "]");
			} else {
				if (!message.equals("null"))
					MyFunctions.croutonAlert(getActivity(), message);
				else
					MyFunctions.croutonAlert(getActivity(), "No data from server");
			}

		} catch (JSONException e) {
			MyFunctions.croutonAlert(getActivity(),
					"Bad Response From Server");
			e.printStackTrace();
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * If the lookups throw, section and subject fall back to "0". For schools subject_id_id stays
	 * empty and is not put in the URL. Only the college URL carries the subject id.
	 */
	private void getAttendanceDetailsFromServer() {
		String section_id_id="0";
		String subject_id_id="";
		loading.setVisibility(View.VISIBLE);
		try{
			section_id_id =  section_id.get(spSection.getSelectedItemPosition());
			if(isCollege)
				subject_id_id = subject_id.get(spSubject.getSelectedItemPosition());
		}catch(Exception e){
			section_id_id = "0";
			subject_id_id = "0";
		}
		String url ="";
		if(isCollege)
			url = getResources().getString(R.string.base_url) +"StaffGetStudentAttendanceDetails.php?"+"section_id="+section_id_id+"&subject_id="+subject_id_id+ "&date="+MyFunctions.dateReverseFormatter(etDate.getText().toString().trim());
		else
			url = getResources().getString(R.string.base_url) +"StaffGetStudentAttendanceDetails.php?"+"section_id="+section_id_id+ "&date="+MyFunctions.dateReverseFormatter(etDate.getText().toString().trim());
		MyFunctions.sop(url);
		CustomJsonObjRequest staff_view_attendance = new CustomJsonObjRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				MyFunctions.sop(response.toString());
				setDataToAttendanceListView(response);
				loading.setVisibility(View.GONE);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
				MyFunctions.croutonAlert(getActivity(), "Could't Contact the Server");
				loading.setVisibility(View.GONE);
			}
		});

		staff_view_attendance.setShouldCache(true);
		staff_view_attendance.setRetryPolicy(new DefaultRetryPolicy(500000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(staff_view_attendance);

	}	
	/**
	 * Each successful reply replaces attendanceList and the adapter, so rows from an earlier
	 * section or date are discarded. College rows store is_present in the forenoon field and also
	 * read comments; school rows read forenoon and afternoon. A false success flag keeps the
	 * previous list and adapter.
	 */
	private void setDataToAttendanceListView(JSONObject response) {

		try{
			boolean success = response.getBoolean("success");
			String message = response.getString("message");
			if(success){
				JSONArray parameters = response.getJSONArray("parameters");
				AttendanceData students = null;					
				attendanceList = new ArrayList<AttendanceData>();
				for(int i=0; i<parameters.length(); i++){
					JSONObject c = parameters.getJSONObject(i);
					students = new AttendanceData();
					students.setStudent_id(c.getString("student_id"));
					students.setFirst_name(c.getString("first_name"));
					if(isCollege) {
						students.setForenoon(c.getString("is_present"));
						students.setComments(c.getString("comments"));
					}
					else {
						students.setForenoon(c.getString("forenoon"));
						students.setAfternoon(c.getString("afternoon"));
					}
					attendanceList.add(students);
				}
				myAdapter = new MarkAttendanceAdapter(getActivity(), attendanceList, isCollege);
				lvAbsenteesList.setAdapter(myAdapter);			

			}
			else{
				if(!message.equals("null"))
					MyFunctions.croutonAlert(getActivity(),message);
				else
					MyFunctions.croutonAlert(getActivity(), "No Attendance Details found");
			}

		}catch(JSONException ex){
			MyFunctions.croutonAlert(getActivity(), "Bad Response From Server");
			ex.printStackTrace();
		}catch(NullPointerException ex){
			ex.printStackTrace();
		}
	}	

	private void setEmptyMessage(String message) {
		if(message==null||message.equals(""))
			MyFunctions.croutonAlert(getActivity(), "Attendence details not available");
		else
			MyFunctions.croutonAlert(getActivity(), message);
	}


	/**
	 * Date dialog shown on its own. It writes the chosen date into etDate and reports it to the
	 * MarkStudentAttendence fragment.
	 */
	public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener{

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			// Create a new instance of DatePickerDialog and return it
			DatePickerDialog da = new DatePickerDialog(getActivity(), this, year, month, day);
			// setMaxDate needs API 11, so on older devices future days are only stopped by
			// populateSetDate.
			if(Build.VERSION.SDK_INT>=11){
				da.getDatePicker().setMaxDate(c.getTimeInMillis());

			}
			return da;
		}
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// DatePicker months are zero-based. After adding one, the same number is used for
			// display and for checkHoliday.
			month+=1;
			// The holiday check that follows finds the host through container_second, so this
			// picker only works while MarkStudentAttendence fills that container. The check runs
			// with the picked date even when populateSetDate rejects it.
			populateSetDate(year, month, day);		
			((MarkStudentAttendence) getFragmentManager().findFragmentById(R.id.container_second)).checkHoliday(year+"-"+month+"-"+day);

		}
		private void populateSetDate(int year, int month, int day) {

			// The default lenient parse accepts unpadded month and day. A picked day parses to
			// local midnight, which is earlier than the current instant even for today, so today
			// is accepted and any later day is refused with a toast.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			try {
				if(sdf.parse(year+"-"+month+"-"+day).compareTo(new Date())<0)
					etDate.setText(day+"-"+month+"-"+year);
				else
					MyFunctions.toastShort(getActivity(), "You cannot select a Future Date for Attendance");
			} catch (ParseException e) {
				MyFunctions.toastShort(getActivity(), e.toString());
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Drives the loading chain. A standard selection reloads sections, a section selection
		// loads attendance for schools or subjects for colleges, and a subject selection loads
		// attendance. A Spinner also reports its first item once an adapter is set, which lets
		// each stage start the next without a tap.
		switch(parent.getId()){
			case R.id.spStandard:
				loadSectionDetailsFromServer();
				break;
			case R.id.spSection:
				if(!MarkStudentAttendence.this.isCollege)
					getAttendanceDetailsFromServer();
				else
					getSubjectDetailsFromServer();
				break;

			case R.id.spSubject:
				getAttendanceDetailsFromServer();
				break;

		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}

/*
 * Shows a consolidated attendance report for a chosen class over a date range, with a chain of
 * server lookups filling three spinners. Standards load on start through Volley. Each standard
 * choice loads its sections, and each section choice either loads subjects (college accounts) or
 * requests the report directly. The spinners must fill in that order because every request reads
 * the id list behind the spinner above it. The report comes from a Retrofit call, and two static
 * date-picker fragments write the start and end dates that call reads.
 */
package com.normenia.staff;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.adapter.ViewAttendanceAdapter;
import com.normenia.api.response.StaffViewStudentAttendenceResponse;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The activity is its own listener for clicks, spinner selections and list taps, and each handler
 * branches on the view id, so a new control needs its id added to the matching switch.
 */
public class ConsolidatedAttendanceActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

	@BindView(R.id.spStandard)
	Spinner spStandard;

	@BindView(R.id.btMarkAttendance)
	Button btMarkAttendance;

	@BindView(R.id.spSection)
	Spinner spSection;
	@BindView(R.id.ivGo)
	Button ivGo;

	@BindView(R.id.tvStudentName)
	TextView tvStudentName;

	@BindView(R.id.tvStd)
	TextView tvStd;

	@BindView(R.id.tvSection)
	TextView tvSection;
	@BindView(R.id.tvEmpty)
	TextView tvEmpty;
	@BindView(R.id.tvClassNameAttendance)
	TextView tvClassNameAttendance;

	@BindView(R.id.back_IMG)
	ImageView back_IMG;

	/**
	 * Built in onCreate because it embeds the login id from shared preferences; it ends with "&"
	 * so the request code can append "staff_id=" directly.
	 */
	String getStdUrl;

	/**
	 * Unlike getStdUrl it carries no login id; the section request appends staff_id and
	 * standard_id to it.
	 */
	String getSecUrl = "getAllSectionByStandardId.php?";
	String staffId;

	ViewAttendanceAdapter myAdapter;
	List<StaffViewStudentAttendenceResponse.Parameter> collegeStudentAttendenceDetails;

	/**
	 * Filled in parallel with section_id on each section response: entry i of section_id belongs
	 * to row i of spSection, and both the subject and report requests rely on that.
	 */
	ArrayList<String> section_description;
	ArrayList<String> section_id;
	ArrayList<String> afternoon_attendance;
	ArrayList<String> forenoon_attendance;
	/**
	 * Parallel to standard_id: spStandard shows these descriptions, and
	 * loadSectionDetailsFromServer reads standard_id at the spinner's position.
	 */
	ArrayList<String> standard_description;
	ArrayList<String> standard_id;

	ArrayList<String> student_names;
	ArrayList<String> student_id;
	/**
	 * Filled together with subject_id from each subject response; an empty subject_id leaves the
	 * report request with no subject.
	 */
	ArrayList<String> subject_names;
	ArrayList<String> subject_id;
	@BindView(R.id.imbtDatePicker)
	ImageButton imbtDatePicker;
	@BindView(R.id.imbtEndDatePicker)
	ImageButton imbtEndDatePicker;
	/**
	 * Static so the static DatePickerFragment classes can write to them; onCreate assigns them
	 * from the current activity's views.
	 */
	static EditText etDate;
	static EditText etEndDate;
	@BindView(R.id.lvAbsenteesList)
	ListView lvAbsenteesList;
	private int year;
	private int month;
	private int day;
	/**
	 * Read once in onCreate, defaulting to true when no preference is stored. It decides whether
	 * the subject row shows, which endpoints type-3 users hit, and whether a section choice loads
	 * subjects first.
	 */
	Boolean isCollege;
	@BindView(R.id.spSubject)
	Spinner spSubject;
	/**
	 * Empty means no subject. It is sent as the subject argument of the report request and also
	 * picks which alert setSubjectDataToSpinner shows.
	 */
	String selectedSubject = "";
	@BindView(R.id.ll_subject)
	LinearLayout llSubject;
	@BindView(R.id.textView3)
	TextView textView3;

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.appbar)
	AppBarLayout appbar;
	@BindView(R.id.collapsing_toolbar)
	CollapsingToolbarLayout collapsingToolbar;
	@BindView(R.id.loading)
	ProgressBar loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consolidated_attendance);
		ButterKnife.bind(this);
		// The toolbar carries the menu (Save of MarkStudentAttendence); the layout has its own title.
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// Example: with a stored login id L this holds "getAllStandardsInSchool.php?login_id=L&",
		// and the standards request later extends it to "...login_id=L&staff_id=<staffId>".
		getStdUrl = "getAllStandardsInSchool.php?" +
				"login_id=" + MyFunctions.getSharedPrefs(this, "login_id", "") + "&";
		Log.d("url", "onCreate: before->" + getStdUrl);
		MyFunctions.statusbarColor(getWindow(), collapsingToolbar, toolbar, appbar, this);

		imbtDatePicker.setOnClickListener(this);
		imbtEndDatePicker.setOnClickListener(this);
		etDate = findViewById(R.id.etDate);
		etEndDate = findViewById(R.id.etEndDate);
		// Not focusable, so no keyboard opens; the text changes only through the date pickers or
		// the default set below.
		etDate.setFocusable(false);
		etEndDate.setFocusable(false);

		staffId = MyFunctions.getSharedPrefs(this, "from_user_id", "");
		isCollege = MyFunctions.getSharedPrefs(this, "is_college", true);
		lvAbsenteesList.setOnItemClickListener(this);

		ivGo.setOnClickListener(this);
		// Offline, the standards never load and no later spinner fills, since every other request
		// starts from a selection; no message is shown here.
		if (MyFunctions.isNetworkAvailable(this))
			loadInchargeStandardsFromServer();

		spSection.setOnItemSelectedListener(this);
		spStandard.setOnItemSelectedListener(this);
		spSubject.setOnItemSelectedListener(this);
		btMarkAttendance.setOnClickListener(this);

		final Calendar calender = Calendar.getInstance();
		year = calender.get(Calendar.YEAR);
		month = calender.get(Calendar.MONTH);
		day = calender.get(Calendar.DAY_OF_MONTH);

		// Both fields start at today's date in yyyy-MM-dd, so the first report covers a single day
		// until a picker changes either end.
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		etDate.setText(date);
		etEndDate.setText(date);

		if (isCollege)
			llSubject.setVisibility(View.VISIBLE);
		else llSubject.setVisibility(View.GONE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer row sits after the last student, which is why onItemClick bounds the
		// position; it is added here, before getConsolidatedAttendanceDetails sets any adapter.
		lvAbsenteesList.addFooterView(inflater.inflate(R.layout.footer_dummy, null, false));

	}

	/**
	 * Picks the endpoint by user type. Type "3" gets the handling list for colleges or the
	 * incharge list otherwise, and every other type gets getStdUrl with the login id. The response
	 * goes to setStdDataToSpinner, which starts the spinner chain.
	 */
	private void loadInchargeStandardsFromServer() {
		loading.setVisibility(View.VISIBLE);
		String url = "";
		if (MyFunctions.getSharedPrefs(this, "from_user_type_id", "").equals("3")) {


			if (isCollege) {
				url = "StaffGetHandlingStandards.php?";
			} else {
				url = "StaffGetInchargeStandards.php?";
			}


		} else {
			url = getStdUrl;
		}

		Log.i("standards", getResources().getString(R.string.base_url) + url + "staff_id=" + staffId);
		CustomJsonObjRequest jsArrayrequest = new CustomJsonObjRequest(Request.Method.GET, getResources().getString(R.string.base_url) + url + "staff_id=" + staffId, null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jsObjRespnse) {
				MyFunctions.sop(jsObjRespnse.toString());


				setStdDataToSpinner(jsObjRespnse);
				loading.setVisibility(View.GONE);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				Log.d("volley-error", "onErrorResponse: " + error.getMessage());
				VolleyLog.d("volley", "Error: " + error.getMessage());
				MyFunctions.croutonAlert(ConsolidatedAttendanceActivity.this, "Could't Contact the Server");

				loading.setVisibility(View.GONE);
			}
		});
		jsArrayrequest.setShouldCache(true);
		// A 500000 ms timeout (about eight minutes) with zero retries, so a slow server is waited
		// on once and a failure goes straight to the error listener.
		jsArrayrequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(jsArrayrequest);

	}

	/**
	 * Refills standard_id and standard_description in step, one entry per element of "parameters",
	 * and binds the descriptions to spStandard.
	 */
	private void setStdDataToSpinner(JSONObject response) {
		standard_description = new ArrayList<>();
		standard_id = new ArrayList<>();
		try {
			Boolean res = response.getBoolean("success");
			// "message" is read before "success" is checked, so a response without it lands in the
			// JSONException branch even when success is true.
			String msg = response.getString("message");
			if (res == true) {
				JSONArray array = response.getJSONArray("parameters");
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					standard_id.add(object.getString("standard_id"));
					standard_description.add(object.getString("standard_description"));
				}

				// Spinner rows follow standard_description order, so row i maps to entry i of
				// standard_id.
				ArrayAdapter adapter = new ArrayAdapter(this, R.layout.simple_spinner_item, standard_description);
				spStandard.setAdapter(adapter);
			} else {
				// A literal "null" message from the server is replaced by a fixed alert text.
				if (!msg.equals("null")) {
					MyFunctions.croutonAlert(this, msg);

				} else {
					MyFunctions.croutonAlert(this, "No Standard data from server");
				}
			}
		} catch (JSONException e1) {
			MyFunctions.croutonAlert(this, "Bad Response From Server");
			e1.printStackTrace();
		} catch (NullPointerException ne) {
			ne.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			// Replaces whatever is in container_second and records it on the back stack, so Back
			// returns to this screen.
			case R.id.btMarkAttendance:
				MarkStudentAttendence attendenceFrag = new MarkStudentAttendence();
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.container_second, attendenceFrag);
				transaction.addToBackStack("StudentLogin");
				transaction.commit();

				break;

			case R.id.imbtDatePicker:
				DatePickerFragment dateFragment = new DatePickerFragment();
				dateFragment.show(getSupportFragmentManager(), "datePicker");

				break;
			// Uses the same "datePicker" tag as the start picker; the two are told apart only by
			// their class.
			case R.id.imbtEndDatePicker:
				DatePickerFragmentEnd dateFragmentEnd = new DatePickerFragmentEnd();
				dateFragmentEnd.show(getSupportFragmentManager(), "datePicker");

				break;
			case R.id.ivGo:
				getConsolidatedAttendanceDetails();
				break;

			default:
				break;
		}

	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		// A standard choice loads sections, a section choice loads subjects or the report, and a
		// subject choice loads the report.
		switch (parent.getId()) {
			case R.id.spSection:
				// The title reads the current rows of both spinners; for example, standard row "X"
				// and section row "A" give "Attendance List for [X-A]".
				tvClassNameAttendance.setText("Attendance List for [" + spStandard.getSelectedItem().toString() + "-" + spSection.getSelectedItem().toString() + "]");
				// College accounts fetch subjects first, and setSubjectDataToSpinner then requests
				// the report; other accounts request it at once.
				if (isCollege)
					getSubjectDetailsFromServer();
				else
					getConsolidatedAttendanceDetails();
				break;

			case R.id.spStandard:
				loadSectionDetailsFromServer();
				break;

			case R.id.spSubject:
				textView3.setText(spSubject.getSelectedItem().toString());
				getConsolidatedAttendanceDetails();
				break;
			default:
				break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// position indexes student_id directly, so rows must follow student_id order. A tap is
		// ignored while student_id is null, and on the footer, which comes after the last student.
		if (student_id != null && position < student_id.size()) {
			// The chosen id is stored under selectedStudentForDetails before
			// MonthlyStudentAttendance is added; add rather than replace leaves the fragment
			// already in container_second in place beneath it.
			MyFunctions.setSharedPrefs(this, "selectedStudentForDetails", student_id.get(position));
			Fragment studentAttendanceFragment = new MonthlyStudentAttendance();
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.container_second, studentAttendanceFragment);
			transaction.addToBackStack("StudentLogin");
			transaction.commit();
		}
	}

	/**
	 * Sends the section id, both date texts as they stand and the subject id to the Retrofit
	 * report call; each successful response sets a fresh adapter on the list.
	 */
	private void getConsolidatedAttendanceDetails() {
		// Nothing is requested until the section spinner's rows are the loaded section_id's.
		if (section_id == null || spSection.getSelectedItemPosition() < 0 || spSection.getSelectedItemPosition() >= section_id.size())
			return;
		loading.setVisibility(View.VISIBLE);

		// The section spinner position picks the id sent as the standard argument.
		String standard = section_id.get(spSection.getSelectedItemPosition());
		Log.d("drop", "getConsolidatedAttendanceDetails: select->" + standard);
		// With no subjects loaded, no subject is sent, rather than one of an earlier section.
		if (subject_id != null && subject_id.size() > 0)
			selectedSubject = subject_id.get(spSubject.getSelectedItemPosition());
		else selectedSubject = "";
		// The date fields hold either the padded yyyy-MM-dd default or the unpadded text the
		// pickers write; both are sent unchanged.
		Call<StaffConsolidatedAttendanceResponse> viewAttendances = MyFunctions.getApi(this).getConsolidatedAttendanceReport(standard, "" + etDate.getText().toString(), "" + etEndDate.getText().toString(), selectedSubject);

		viewAttendances.enqueue(new Callback<StaffConsolidatedAttendanceResponse>() {
			@Override
			public void onResponse(Call<StaffConsolidatedAttendanceResponse> call, retrofit2.Response<StaffConsolidatedAttendanceResponse> response) {
				loading.setVisibility(View.GONE);

				StaffConsolidatedAttendanceResponse body = response.body();
				// A null body, which Retrofit gives for an unsuccessful HTTP status, ends here
				// with only the progress bar hidden and no message.
				if (body != null) {
					if (body.isSuccess()) {

						List<StaffConsolidatedAttendanceResponse.ParametersBean> parameterses = body.getParameters();
						// A successful response without parameters shows the server message and
						// hides the list instead of showing an empty one.
						if (parameterses != null) {
							lvAbsenteesList.setVisibility(View.VISIBLE);
							lvAbsenteesList.setAdapter(new StaffConsolidatedAttendanceAdapter(ConsolidatedAttendanceActivity.this, parameterses));
						} else {
							Toast.makeText(ConsolidatedAttendanceActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
							Log.d("TAG", "onResponse: null-params-->" + body.getMessage());
							lvAbsenteesList.setVisibility(View.GONE);
						}
					} else {
						MyFunctions.toastShort(ConsolidatedAttendanceActivity.this, body.getMessage());
						Log.d("TAG", "onResponse: null-params-->" + body.getMessage());
						lvAbsenteesList.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailure(Call<StaffConsolidatedAttendanceResponse> call, Throwable t) {
				// Network or conversion failures show the throwable's message in a short toast.
				t.printStackTrace();
				loading.setVisibility(View.GONE);
				MyFunctions.toastShort(ConsolidatedAttendanceActivity.this, t.getMessage());
			}
		});
	}

	/**
	 * Chooses the endpoint by the same user-type and college rules as
	 * loadInchargeStandardsFromServer, then asks for the sections of the standard at spStandard's
	 * position. It is called only from a standard selection, so standard_id is already filled by
	 * then.
	 */
	private void loadSectionDetailsFromServer() {
		loading.setVisibility(View.VISIBLE);
		String url = "";
		if (MyFunctions.getSharedPrefs(this, "from_user_type_id", "").equals("3")) {
			if (isCollege) {
				url = "StaffGetHandlingSectionByStd.php?";
			} else {
				url = "StaffGetInchargeSectionByStd.php?";
			}


		} else {
			url = getSecUrl;
		}
		Log.i("section", getResources().getString(R.string.base_url) + url + "staff_id=" + staffId + "&standard_id=" + standard_id.get(spStandard.getSelectedItemPosition()));
		CustomJsonObjRequest jsArrayrequest = new CustomJsonObjRequest(Request.Method.GET, getResources().getString(R.string.base_url) + url + "staff_id=" + staffId + "&standard_id=" + standard_id.get(spStandard.getSelectedItemPosition()), null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jsObjRespnse) {
				MyFunctions.sop(jsObjRespnse.toString());

				setSectionDataToSpinner(jsObjRespnse);
				loading.setVisibility(View.GONE);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
				MyFunctions.croutonAlert(ConsolidatedAttendanceActivity.this, "Could't Contact the Server");

				loading.setVisibility(View.GONE);
			}
		});
		jsArrayrequest.setShouldCache(true);
		// Same single-attempt policy as the standards request.
		jsArrayrequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(jsArrayrequest);

	}

	/**
	 * Asks for the subjects of the selected section; the response goes to setSubjectDataToSpinner,
	 * which triggers the report.
	 */
	private void getSubjectDetailsFromServer() {
		loading.setVisibility(View.VISIBLE);
		// Whatever the user type, the subject request sends staff_id -1. It is a local, so later
		// standard and section requests still send the user's own id.
		String staffId = this.staffId;
		if (MyFunctions.getSharedPrefs(this, "from_user_type_id", "") != null)
			if (MyFunctions.getSharedPrefs(this, "from_user_type_id", "").equals("1") || MyFunctions.getSharedPrefs(this, "from_user_type_id", "").equals("2")) {
				staffId = "-1";
			}
		// subjects are requested for every staff member
		staffId = "-1";
		Log.d("StaffGetHandlingSub", getResources().getString(R.string.base_url) + "StaffGetHandlingSubjects.php?" + "staff_id=" + staffId + "&section_id=" + section_id.get(spSection.getSelectedItemPosition()));
		CustomJsonObjRequest jsArrayrequest = new CustomJsonObjRequest(Request.Method.GET, getResources().getString(R.string.base_url) + "StaffGetHandlingSubjects.php?" + "staff_id=" + staffId + "&section_id=" + section_id.get(spSection.getSelectedItemPosition()), null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jsObjRespnse) {
				MyFunctions.sop(jsObjRespnse.toString());

				setSubjectDataToSpinner(jsObjRespnse);
				loading.setVisibility(View.GONE);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
				MyFunctions.croutonAlert(ConsolidatedAttendanceActivity.this, "Could't Contact the Server");

				loading.setVisibility(View.GONE);
			}
		});
		jsArrayrequest.setShouldCache(true);
		jsArrayrequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(jsArrayrequest);

	}

	/**
	 * Refills section_id and section_description together, binds them to spSection and refreshes
	 * the title from the new selected row.
	 */
	private void setSectionDataToSpinner(JSONObject response) {
		section_description = new ArrayList<>();
		section_id = new ArrayList<>();
		try {
			Boolean res = response.getBoolean("success");
			String msg = response.getString("message");
			if (res == true) {
				JSONArray array = response.getJSONArray("parameters");
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					section_id.add(object.getString("section_id"));
					section_description.add(object.getString("section_description"));
				}

				ArrayAdapter adapter = new ArrayAdapter(this, R.layout.simple_spinner_item, section_description);
				spSection.setAdapter(adapter);
				// With an empty parameters array the spinner has no selected item, so this line
				// throws NullPointerException; the catch below only logs it.
				tvClassNameAttendance.setText("Attendance List for [" + spStandard.getSelectedItem().toString() + "-" + spSection.getSelectedItem().toString() + "]");
			} else {
				if (!msg.equals("null")) {
					MyFunctions.croutonAlert(this, msg);

				} else {
					MyFunctions.croutonAlert(this, "No data from server");
				}
			}
		} catch (JSONException e1) {
			MyFunctions.croutonAlert(this, "Bad Response From Server");
			e1.printStackTrace();
		} catch (NullPointerException ne) {
			ne.printStackTrace();
		}

	}

	/**
	 * Refills subject_id and subject_names together, binds them to spSubject, then requests the
	 * report at once for the spinner's current subject.
	 */
	private void setSubjectDataToSpinner(JSONObject response) {
		subject_names = new ArrayList<>();
		subject_id = new ArrayList<>();
		try {
			Boolean res = response.getBoolean("success");
			String msg = response.getString("message");
			if (res == true) {
				JSONArray array = response.getJSONArray("parameters");
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					subject_id.add(object.getString("subject_id"));
					subject_names.add(object.getString("subject_name"));
				}

				ArrayAdapter adapter = new ArrayAdapter(this, R.layout.simple_spinner_item, subject_names);
				spSubject.setAdapter(adapter);
				// Called here as well as from the subject spinner's selection, so one section
				// choice can lead to more than one report request.
				getConsolidatedAttendanceDetails();
			} else {
				if (!msg.equals("null")) {
					// selectedSubject is still empty when no subject has yet been sent with a
					// report, and that case picks the fixed alert over the server message.
					if (selectedSubject.equals("")) {
						MyFunctions.croutonAlert(this, "No subject data from server");
					} else MyFunctions.croutonAlert(this, msg);

				} else {
					MyFunctions.croutonAlert(this, "No data from server");
				}
			}
		} catch (JSONException e1) {
			MyFunctions.croutonAlert(this, "Bad Response From Server");
			e1.printStackTrace();
		} catch (NullPointerException ne) {
			ne.printStackTrace();
		}

	}

	/**
	 * Bound by ButterKnife. It goes through onBackPressed, which pops back-stack fragments such as
	 * MarkStudentAttendence or MonthlyStudentAttendance before closing the activity.
	 */
	@OnClick(R.id.back_IMG)
	public void back() {
		onBackPressed();
	}

	/**
	 * Tapping the tvSubject label opens the subject spinner's dropdown.
	 */
	@OnClick(R.id.tvSubject)
	public void subject() {
		spSubject.performClick();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}


	/**
	 * Start-date picker: opens on today and writes a chosen date into etDate only if it is not in
	 * the future.
	 */
	public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final Calendar calender = Calendar.getInstance();
			int year = calender.get(Calendar.YEAR);
			int month = calender.get(Calendar.MONTH);
			int day = calender.get(Calendar.DAY_OF_MONTH);
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// DatePicker months are zero-based, so month 0 becomes 1 here.
			populateSetDate(year, month + 1, day);
		}

		/**
		 * Parses the text as local midnight and accepts it only when that moment is before now.
		 * Today's midnight has already passed, so today is accepted and any later day gets the
		 * toast. The text is written unpadded: year Y, month 3, day 5 gives "Y-3-5", unlike the
		 * padded default from onCreate.
		 */
		private void populateSetDate(int year, int month, int day) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			String dateC = year + "-" + month + "-" + day;
			Date date = null;
			try {
				date = simpleDateFormat.parse(dateC);
				int i = date.compareTo(new Date());
				if (i < 0) {
					etDate.setText(year + "-" + month + "-" + day);
				} else {
					MyFunctions.toastShort(getActivity(), "You cannot select a Future Date for Attendance");
				}
			} catch (ParseException e) {
				MyFunctions.toastShort(getActivity(), e.toString());
				e.printStackTrace();
			}

		}
	}

	/**
	 * End-date counterpart of DatePickerFragment, following the same rules but writing into
	 * etEndDate.
	 */
	public static class DatePickerFragmentEnd extends DialogFragment implements DatePickerDialog.OnDateSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final Calendar calender = Calendar.getInstance();
			int year = calender.get(Calendar.YEAR);
			int month = calender.get(Calendar.MONTH);
			int day = calender.get(Calendar.DAY_OF_MONTH);
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Same zero-based month shift as the start picker.
			populatesSetDate(year, month + 1, day);
		}

		/**
		 * Same check as populateSetDate: only a date before the current moment reaches etEndDate,
		 * and it is written unpadded the same way.
		 */
		private void populatesSetDate(int year, int month, int day) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			String dateC = year + "-" + month + "-" + day;
			Date date = null;
			try {
				date = simpleDateFormat.parse(dateC);
				int i = date.compareTo(new Date());
				if (i < 0) {
					etEndDate.setText(year + "-" + month + "-" + day);
				} else {
					MyFunctions.toastShort(getActivity(), "You cannot select a Future Date for Attendance");
				}
			} catch (ParseException e) {
				MyFunctions.toastShort(getActivity(), e.toString());
				e.printStackTrace();
			}

		}
	}
}

/*
 * Lets a signed-in user change their password in two round trips to the same changePassword
 * endpoint. Tapping verify checks that the current password field is filled and posts it with
 * is_validate set to 1. On success, a dialog asks for the new password twice and, if both match,
 * posts again with is_validate 0 and the new password. Each reply shows a success dialog or a
 * toast, and the shared loading bar is shown for each request and hidden on every outcome. The
 * user ids come from shared preferences, so an earlier login must have stored them.
 */
package com.normenia.student;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.garladex.futuristicschools.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SecurityPassword extends BaseActivity {

    @BindView(R.id.iv_nav)
    ImageView ivNav;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tb_notification)
    ImageView ivTbNotification;
    @BindView(R.id.iv_tb_search)
    ImageView ivTbSearch;
    @BindView(info.androidhive.barcode.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.changepassword_IMG)
    ImageView changepasswordIMG;
    @BindView(R.id.currentpassword)
    CardView currentpassword;
    @BindView(R.id.verify_BTN)
    Button verifyBTN;
    @BindView(com.payu.payuui.R.id.loading)
    ProgressBar loading;
    @BindView(R.id.etCurrentPass)
    EditText etCurrentPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_and_password);
        ButterKnife.bind(this);
        MyFunctions.statusbarToolbarColor(getWindow(),toolbar,SecurityPassword.this);
        tvTitle.setText(getString(R.string.Securitypassword));
// Nothing is sent when the field is empty or no network is available.
verifyBTN.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {

        if (validateOldPassword()){
            if (MyFunctions.isNetworkAvailable(SecurityPassword.this)) {
                checkPassword("1","");
            }
        }
    }
});


    }




    /**
     * isValidate is "1" to only check the old password and "0" to set newPas as the new one. The
     * old password is read from the field on each call, so it must stay filled until the second
     * call.
     */
    private void checkPassword(String isValidate,String newPas) {
        loading.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<>();

        // Missing preference values fall back to "0" rather than being left out of the request.
        params.put("user_type_id", MyFunctions.getSharedPrefs(this,  "from_user_type_id", "0"));
        params.put("user_detail_id", MyFunctions.getSharedPrefs(this,  "from_user_id", "0"));
        params.put("is_validate", isValidate);
        params.put("old_password", etCurrentPass.getText().toString());
        // new_password is sent only in change mode.
        if (isValidate.equals("0")){
            params.put("new_password", newPas);
        }
        MyFunctions.sop(getResources().getString(R.string.base_url) + "v4/changePassword.php");
        // Only the parameter names are logged, the values hold passwords
        MyFunctions.sop(params.keySet().toString());
        CustomJsonObjRequest request = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url) + "v4/changePassword.php", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            MyFunctions.sop(response.toString());
                            // getBoolean and getString throw when a key is missing, which lands in
                            // the catch below as Bad Response.
                            boolean success = response.getBoolean("success");
                            String msg = response.getString("message");
                            loading.setVisibility(View.GONE);

                            if (success) {
                                successDialog(msg);
                                // After a successful check, the new-password dialog opens on top
                                // of the success dialog. After a successful change, the old
                                // password field is cleared.
                                if (isValidate.equals("1")){
                                    openPasswordChangeDilaog();
                                }else {
                                    etCurrentPass.setText("");
                                }



                            } else {
                                MyFunctions.toastShort(SecurityPassword.this, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyFunctions.toastShort(SecurityPassword.this, "Bad Response");

                        }
                        // Repeated here so the loading bar also hides when parsing threw before
                        // the earlier hide ran.
                        loading.setVisibility(View.GONE);

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.croutonAlert(SecurityPassword.this, "Could't Contact the Sever");
                loading.setVisibility(View.GONE);

            }
        });
        request.setShouldCache(false);
        // A 500000 ms timeout with 0 retries and backoff multiplier 1f means each POST is sent
        // once and waits up to about eight minutes.
        request.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                0,
                1f));
        AppController.getInstance().

                getRequestQueue().

                add(request);



    }

    /**
     * Only the nav icon is bound to this handler, and it acts like the system back button.
     */
    @OnClick({R.id.iv_nav})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_nav) {
            super.onBackPressed();
        }
    }

    private void openPasswordChangeDilaog() {

        // Built afresh after every successful check, so each verify opens a new dialog with empty
        // fields.
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_change_password_dialog, null);
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);

        final Button saveBTN = (Button) dialogView.findViewById(R.id.btSave);
        final EditText etNewPasswod = (EditText) dialogView.findViewById(R.id.etNewPasswod);
        final EditText etConfirmPasswod = (EditText) dialogView.findViewById(R.id.etConfirmPasswod);
        final ImageView closeImage = dialogView.findViewById(R.id.ivClose);

        final android.app.AlertDialog alertDialog = dialogBuilder.create();
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        saveBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              // Only the two new-password fields are compared, so an empty pair matches and is
              // sent as an empty new password.
              if(!etNewPasswod.getText().toString().equals(etConfirmPasswod.getText().toString())) {
                  etConfirmPasswod.setError("Passwords Does Not Match");
              }else{
                  etConfirmPasswod.setError(null);
                  alertDialog.dismiss();
                  alertDialog.cancel();
                  // The confirm field's text is sent, and at this point it equals the new-password
                  // field.
                  checkPassword("0",etConfirmPasswod.getText().toString());
              }

            }
        });

        alertDialog.setCancelable(false);

        alertDialog.show();

    }

    /**
     * Returns false when MyFunctions.isEditTextEmpty judges the current password field empty.
     */
    private boolean validateOldPassword() {

        if (MyFunctions.isEditTextEmpty(etCurrentPass, "Current Password")) {
            return false;
        }

        return true;
    }

    /**
     * Shows a non-cancelable dialog with the header Password and the server message. Close only
     * dismisses it, while continue calls onBackPressed to leave the screen.
     */
    private void successDialog(String text) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.success_dialog);

        TextView header = dialog.findViewById(R.id.head_text_dialog);
        TextView subTitle = dialog.findViewById(R.id.subhead_text_dialog);
        Button continueButton = dialog.findViewById(R.id.btn_dialog);
        ImageView closeImage = dialog.findViewById(R.id.close_dialog);
        ImageView successImage = dialog.findViewById(R.id.success_img);
        successImage.setImageResource(R.drawable.password_icn);


        dialog.show();

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        header.setText("Password");
        subTitle.setText(text);


    }

}

/*
 * Takes the form values, checks them in a fixed order and shows one warning for the first check
 * that fails. Only when every check passes does it post the signup request. On success, a dialog
 * closes the screen when its button is pressed. On failure, it shows the server's error message if
 * the body carries one, otherwise a generic text. The email is sent as both the user name and the
 * email address.
 */
package com.fenvedex.abc.activity;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.fenvedex.abc.BaseActivity;
import com.fenvedex.abc.R;
import com.fenvedex.abc.utils.Constant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a customer account (User/CreateOrUpdateCustomer) from the name, surname, mobile, email
 * and password the user enters; the new user then signs in on the profile screen.
 */
public class RegisterActivity extends BaseActivity {

    ImageButton closeBtn;
    Button registerBtn;
    /**
     * Read only when register runs, and each value is trimmed first.
     */
    EditText nameEt, lastEt, mobileEt, emailEt, passwordEt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        closeBtn = findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nameEt = findViewById(R.id.nameEt);
        lastEt = findViewById(R.id.lastEt);
        mobileEt = findViewById(R.id.mobileEt);
        emailEt = findViewById(R.id.emailEt);
        passwordEt = findViewById(R.id.passwordEt);

        registerBtn = findViewById(R.id.registerBtn);
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    void register() {
        // Trimming means input of only spaces counts as empty; for example, "  " fails the name
        // check.
        String nameStr = nameEt.getText().toString().trim();
        String lastStr = lastEt.getText().toString().trim();
        String mobileStr = mobileEt.getText().toString().trim();
        String emailStr = emailEt.getText().toString().trim();
        String passwordStr = passwordEt.getText().toString().trim();

        // Checks stop at the first field that fails, so the user sees one warning at a time,
        // starting from the top of the form.
        if (nameStr.length() < 1) {
            showAlert(getString(R.string.warning), getString(R.string.enter_first_name), getString(R.string.done));
        } else if (lastStr.length() < 1) {
            showAlert(getString(R.string.warning), getString(R.string.enter_last_name), getString(R.string.done));
        } else if (mobileStr.length() < 1) {
            showAlert(getString(R.string.warning), getString(R.string.enter_mobile), getString(R.string.done));
        } else if (emailStr.length() < 1) {
            showAlert(getString(R.string.warning), getString(R.string.enter_email), getString(R.string.done));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailStr).matches()) {
            showAlert(getString(R.string.warning), getString(R.string.enter_valid_email), getString(R.string.done));
        } else if (passwordStr.length() < 1) {
            showAlert(getString(R.string.warning), getString(R.string.enter_password), getString(R.string.done));
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", nameStr);
                jsonObject.put("surname", lastStr);
                // The email doubles as the user name.
                jsonObject.put("userName", emailStr);
                jsonObject.put("emailAddress", emailStr);
                jsonObject.put("phoneNumber", mobileStr);
                jsonObject.put("password", passwordStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Shown before the request and hidden in both callbacks, so the non-cancelable dialog
            // is dismissed whichever way the request ends.
            showProgress();
            AndroidNetworking.post(Constant.signupAPI)
                    .addJSONObjectBody(jsonObject)
                    .addHeaders("Content-Type", "application/json")
                    .setTag("test")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            hideProgress();
                            // Pressing the dialog's button finishes the activity, returning to the
                            // screen that opened it.
                            new MaterialDialog.Builder(RegisterActivity.this)
                                    .title(R.string.register_success)
                                    .content(R.string.register_sign_in)
                                    .positiveText("OK")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            finish();
                                        }
                                    })
                                    .theme(Theme.LIGHT)
                                    .positiveColorRes(R.color.blueTextColor)
                                    .widgetColorRes(R.color.buttonColor)
                                    .show();
                        }

                        @Override
                        public void onError(ANError anError) {
                            hideProgress();
                            String message = getString(R.string.register_failed);
                            try {
                                // Expects a body shaped like {"error":{"message":...}}. Any
                                // failure to read it, including a null or non-JSON body, keeps the
                                // generic text.
                                message = new JSONObject(anError.getErrorBody()).getJSONObject("error").getString("message");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            showAlert(getString(R.string.warning), message, getString(R.string.done));
                        }
                    });
        }
    }
}

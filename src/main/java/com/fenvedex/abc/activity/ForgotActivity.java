/*
 * Sends a password reset request for an email address the user types in. On submit, the text is
 * checked first for being empty and then against the platform email pattern; each failure is shown
 * as a warning dialog. A valid address is posted as a JSON body to the reset endpoint. A
 * successful response shows a confirmation whose OK button closes the screen, while an error shows
 * a failure warning and prints the error details; the close button finishes the screen at any
 * time.
 */
package com.fenvedex.abc.activity;

import android.content.Intent;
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
import com.fenvedex.abc.MyApplication;
import com.fenvedex.abc.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotActivity extends BaseActivity {

    private static final String TAG = "ForgotActivity";

    public MyApplication app;

    private FirebaseAuth mAuth;
    DatabaseReference mDatabase;
    ValueEventListener profileEl;
    ImageButton closeBtn;
    Button submitBtn, genderBtn;

    boolean isFromCart = false;
    EditText emailEt;
    /**
     * Holds the text taken from the field on the most recent submit click.
     */
    String emailStr = "";

    Bundle bundle = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot);

        app = (MyApplication) getApplicationContext();
        mAuth = FirebaseAuth.getInstance();


        closeBtn = findViewById(R.id.closeBtn);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitBtn = findViewById(R.id.submitBtn);
        emailEt = findViewById(R.id.emailEt);

        getUid();

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Read at click time and not trimmed, so leading or trailing spaces reach the
                // pattern check and make it fail.
                emailStr = emailEt.getText().toString();

                // An empty field gets its own message; anything else, including a field of only
                // spaces, goes on to the pattern check.
                if(emailStr.isEmpty()){
                    showAlert(getString(R.string.warning), getString(R.string.enter_email), getString(R.string.done));
                } else {
                    if(!isEmail(emailStr)){
                        showAlert(getString(R.string.warning), getString(R.string.enter_valid_email), getString(R.string.done));

                    } else {



                        // The body has a single field, in the form {"emailAddress": <typed text>}.
                        JSONObject jsonBody = new JSONObject();
                        try {
                            jsonBody.put("emailAddress", emailStr);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String url = "https://api.shop.example/api/services/app/Account/SendPasswordResetCode";

                        // Posted with an explicit JSON content type and medium priority; the
                        // listener below handles both outcomes.
                        AndroidNetworking.post(url)
                                .addJSONObjectBody(jsonBody) // posting json
                                .addHeaders("Content-Type","application/json")
                                .setTag("test")
                                .setPriority(Priority.MEDIUM)
                                .build()
                                .getAsJSONObject(new JSONObjectRequestListener() {
                                    // The response is only printed, not inspected, so any
                                    // successful JSON reply is treated as a sent email.
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        System.out.println("response "+response);

                                        try {
                                            // The success dialog is shown on this screen, which is
                                            // in front.
                                            hideProgress();


                                             new MaterialDialog.Builder(ForgotActivity.this)
                                                    .title("Reset Password email has been sent to your registered Email Id.")

                                                    .positiveText("OK")
                                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                        // Only the OK button closes the screen, so the
                                                        // confirmation is seen before leaving.
                                                        @Override
                                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                            finish();

                                                        }
                                                    })

                                                    .theme(Theme.LIGHT)
                                                    .positiveColorRes(R.color.blueTextColor)
                                                    .widgetColorRes(R.color.buttonColor)
                                                    .show();

                                        } catch (Exception e){
                                            hideProgress();
                                            System.out.println("error "+e);
                                            e.printStackTrace();
                                        }
                                    }
                                    @Override
                                    public void onError(ANError anError) {

                                        // Uses this class's two-argument showAlert; the error
                                        // detail, body and code are then printed for diagnosis.
                                        hideProgress();
                                        showAlert(getString(R.string.warning), getString(R.string.reset_failed));

                                        System.out.println("error1 "+anError.getErrorDetail());
                                        System.out.println("error2 "+anError.getErrorBody());
                                        System.out.println("error3 "+anError.getErrorCode());

                                    }
                                });
                    }

                }




            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {

        super.onActivityResult(requestCode, resultCode, intent);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Two-button message dialog, a negative "OK" and the positive gender_done text, with no
     * callbacks attached.
     */
    public void showAlert(String title, String messageStr){


        new MaterialDialog.Builder(this)
                .title(title)
                .content(messageStr)

                .negativeText("OK")

                .theme(Theme.LIGHT)
                .positiveText(R.string.gender_done)
                .positiveColorRes(R.color.blueTextColor)
                .widgetColorRes(R.color.buttonColor)
                .show();

    }

    public boolean isEmail(String emailStr) {
        return Patterns.EMAIL_ADDRESS.matcher(emailStr).matches();
    }
}

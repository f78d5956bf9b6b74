/*
 * Shows a profile screen that acts as a login form when no access token is stored and as a profile
 * view once one is. Signing in posts the credentials, stores the returned token, user id and email
 * with Prefs, then calls getProfile. getProfile loads the current profile, fills the fields,
 * copies name, mobile and email into Firebase and switches to the logged-in layout. The edit
 * button alternates between unlocking fields and sending them through updateProfile, whose success
 * dialog reloads the profile. Each request shows the host's progress indicator and hides it on
 * response and on error.
 */
package com.fenvedex.abc.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.ForgotActivity;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.activity.RegisterActivity;
import com.fenvedex.abc.models.Profile;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment
public class ProfileFragment extends Fragment {
    private static final String TAG = "ProductsListFragment";
    Bundle bundle = null;



    @ViewById
    EditText nameEt;
    @ViewById
    EditText passwordEt;
    @ViewById
    EditText emailEt;
    @ViewById
    EditText mobileEt;

    @ViewById
    Button signInBtn;
    @ViewById
    Button forgotBtn;
    @ViewById
    Button registerBtn;
    @ViewById
    Button editBtn;
    @ViewById
    Button logoutBtn;
    TextView tvInfo;

    ImageView searchBtn;
    ImageView langBtn;

    DatabaseReference mDatabase;
    ValueEventListener profileEl;

    int selGender = -1;

    /**
     * Hold the values last read by updateProfile; they are overwritten on each update attempt,
     * even when validation stops it.
     */
    String firstStr="";
    String lastStr="";
    String mobileStr="";
    String emailStr="";
    /**
     * Last profile parsed by getProfile; stays null until a profile request succeeds.
     */
    Profile mProfileItem=null;

    /**
     * True while name and mobile are unlocked for editing; the edit button's next press submits
     * the update and clears it.
     */
    Boolean isUpdate=false;

    /**
     * Runs from ProfileFragment_.onViewChanged after the views are bound, so a profile request
     * starts every time the view is created, whether or not a token is stored.
     */
    @AfterViews
    void calledAfterViewInjection() {
        MainActivity.defaultInstance().getUid();
        getProfile();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);

        nameEt=rootView.findViewById(R.id.nameEt);
        passwordEt=rootView.findViewById(R.id.passwordEt);
        emailEt=rootView.findViewById(R.id.emailEt);
        mobileEt=rootView.findViewById(R.id.mobileEt);
        tvInfo=rootView.findViewById(R.id.tvInfo);
        signInBtn=rootView.findViewById(R.id.signInBtn);
        forgotBtn=rootView.findViewById(R.id.forgotBtn);
        registerBtn=rootView.findViewById(R.id.registerBtn);
        logoutBtn=rootView.findViewById(R.id.logoutBtn);
        editBtn=rootView.findViewById(R.id.editBtn);

        // The first layout depends only on whether a token is stored: with one, the name, mobile,
        // edit and logout controls show and the login controls hide; without one, the reverse. The
        // email field stays visible in both states.
        if (Prefs.getString("userToken", null)!=null) {
            nameEt.setVisibility(View.VISIBLE);
            mobileEt.setVisibility(View.VISIBLE);
            editBtn.setVisibility(View.VISIBLE);
            logoutBtn.setVisibility(View.VISIBLE);

            passwordEt.setVisibility(View.GONE);
            registerBtn.setVisibility(View.GONE);
            signInBtn.setVisibility(View.GONE);
            forgotBtn.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);

        } else {
            tvInfo.setVisibility(View.VISIBLE);
            passwordEt.setVisibility(View.VISIBLE);
            forgotBtn.setVisibility(View.VISIBLE);
            registerBtn.setVisibility(View.VISIBLE);
            signInBtn.setVisibility(View.VISIBLE);

            nameEt.setVisibility(View.GONE);
            mobileEt.setVisibility(View.GONE);
            editBtn.setVisibility(View.GONE);
            logoutBtn.setVisibility(View.GONE);
        }

        searchBtn=rootView.findViewById(R.id.searchBtn);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popping inclusively with a null name empties the whole back stack, so Back from
                // the search list does not return here or to anything stacked before it.
                MainActivity.defaultInstance().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.SEARCH_LIST, null);
            }
        });
        langBtn=rootView.findViewById(R.id.langBtn);
        langBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SharedPreferences shp;
                // Read here, but written below only when the chosen language differs from the
                // current one.
                shp = MainActivity.defaultInstance().getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
                // Positive picks Arabic and negative picks English; each callback does nothing if
                // that language is already active.
                new MaterialDialog.Builder(MainActivity.defaultInstance())
                        .title(R.string.select_your_language)
                        .positiveText(R.string.arabic)
                        .negativeText(R.string.english)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Switching to English stores "en", reinstalls ViewPump with the
                                // Latin default font for later inflations, tells MainActivity the
                                // new language and then applies the locale to this fragment's
                                // resources through loadPreference.
                                if (MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")) {
                                    SharedPreferences.Editor editor = shp.edit();
                                    editor.putString("Language", "en");
                                    editor.apply();

                                    ViewPump.init(ViewPump.builder()
                                            .addInterceptor(new CalligraphyInterceptor(
                                                    new CalligraphyConfig.Builder()
                                                            .setDefaultFontPath("fonts/avenir-next-regular.ttf")
                                                            .setFontAttrId(R.attr.fontPath)
                                                            .build()))
                                            .build());

                                    MainActivity.defaultInstance().setLanguage("en");

                                    loadPreference();

                                }
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Same steps as the English branch with "ar" and the Arabic font;
                                // loadPreference then gives the layout a right-to-left direction.
                                if (MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("en")) {
                                    SharedPreferences.Editor editor = shp.edit();
                                    editor.putString("Language", "ar");
                                    editor.apply();

                                    ViewPump.init(ViewPump.builder()
                                            .addInterceptor(new CalligraphyInterceptor(
                                                    new CalligraphyConfig.Builder()
                                                            .setDefaultFontPath("fonts/HelveticaNeueW23forSKY-Reg.ttf")
                                                            .setFontAttrId(R.attr.fontPath)
                                                            .build()))
                                            .build());

                                    MainActivity.defaultInstance().setLanguage("ar");

                                    loadPreference();
                                }
                            }
                        }).theme(Theme.LIGHT)
                        .negativeColorRes(R.color.blueTextColor)
                        .positiveColorRes(R.color.blueTextColor)
                        .widgetColorRes(R.color.buttonColor)
                        .show();
            }
        });

        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so whitespace-only entries count as empty; email is
                // checked before password, so only one alert shows at a time.
                final String email=emailEt.getText().toString().trim();
                final String password=passwordEt.getText().toString().trim();
                if (email.length() < 1) {
                    showAlert(getString(R.string.warning), getString(R.string.enter_email));
                } else
                if (password.length() < 1) {
                    showAlert(getString(R.string.warning), getString(R.string.enter_password));
                } else {

                    MainActivity.defaultInstance().showProgress();
                    System.out.println("apiurl https://api.storefront.example/api/TokenAuth/Authenticate");

                    // put throws only for a null key or a non-finite number, so with these
                    // constant keys and values the catch is not expected to run.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("userNameOrEmailAddress", email);
                        jsonObject.put("password", password);
                        jsonObject.put("rememberClient", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    AndroidNetworking.post("https://api.storefront.example/api/TokenAuth/Authenticate")
                            .addJSONObjectBody(jsonObject) // posting json
                            .setTag("test")
                            .setPriority(Priority.MEDIUM)
                            .build()
                            .getAsJSONObject(new JSONObjectRequestListener() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        MainActivity.defaultInstance().hideProgress();
                                        // getString turns the nested result object back into JSON
                                        // text, which is parsed again to read accessToken and
                                        // userId; a missing result, token or id throws
                                        // JSONException and leads to the Authentication failed
                                        // toast.
                                        final String resultStr=response.getString("result");
                                        JSONObject resultObject=new JSONObject(resultStr);
                                        String token=resultObject.getString("accessToken");
                                        Integer userid=resultObject.getInt("userId");

                                        // These keys are the shared login state: onCreateView and
                                        // logout check userToken, and getProfile and updateProfile
                                        // send it as the bearer token.
                                        Prefs.putString("userToken", token);
                                        Prefs.putInt("userId", userid);
                                        Prefs.putString("userEmail", email);

                                        MainActivity.defaultInstance().hideProgress();
                                        // getProfile, not this callback, switches the screen to
                                        // the logged-in layout once the profile arrives.
                                        getProfile();
                                    } catch (JSONException e) {
                                        MainActivity.defaultInstance().hideProgress();
                                        Toast.makeText(MainActivity.defaultInstance(), "Authentication failed.",
                                                Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onError(ANError anError) {
                                    MainActivity.defaultInstance().hideProgress();
                                    Toast.makeText(MainActivity.defaultInstance(), "Authentication problem.",
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                }

            }
        });
        forgotBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.defaultInstance(), ForgotActivity.class));
            }
        });

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.defaultInstance(), RegisterActivity.class));
            }
        });

        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two-press cycle: the first press unlocks name and mobile and relabels the button
                // UPDATE; the second locks them, restores EDIT and submits. Email stays locked
                // because getProfile disabled it.
                if (isUpdate){
                    nameEt.setEnabled(false);
                    mobileEt.setEnabled(false);

                    editBtn.setText("EDIT");
                    isUpdate=false;

                    // Fields are locked before updateProfile validates, so a failed check leaves
                    // them locked and the user must press EDIT again to correct them.
                    updateProfile();
                }
                else {
                    nameEt.setEnabled(true);
                    mobileEt.setEnabled(true);

                    editBtn.setText("UPDATE");
                    isUpdate=true;
                }
            }
        });

        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the same Prefs keys that sign-in sets, plus userPass; userId is reset to
                // 0 rather than removed.
                Prefs.putString("userToken", null);
                Prefs.putInt("userId", 0);
                Prefs.putString("userEmail", null);
                Prefs.putString("userPass", null);

                tvInfo.setVisibility(View.VISIBLE);
                passwordEt.setVisibility(View.VISIBLE);
                forgotBtn.setVisibility(View.VISIBLE);
                registerBtn.setVisibility(View.VISIBLE);
                signInBtn.setVisibility(View.VISIBLE);

                // Email is re-enabled because getProfile locks it after a successful load.
                emailEt.setText("");
                emailEt.setEnabled(true);
                passwordEt.setText("");

                nameEt.setVisibility(View.GONE);
                mobileEt.setVisibility(View.GONE);
                editBtn.setVisibility(View.GONE);
                logoutBtn.setVisibility(View.GONE);
            }
        });

        return rootView;
    }

    /**
     * Reads the saved language, defaulting to "en", makes it the default locale and pushes a
     * configuration with it into this fragment's resources. Only "en" gets a left-to-right
     * direction; any other stored code uses the Arabic direction, which is right-to-left. Returns
     * the display name of the resulting locale, for example "English" when "en" is stored.
     */
    private String loadPreference() {
        SharedPreferences pref = MainActivity.defaultInstance().getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String languageCode = pref.getString("Language", "en");
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        if (languageCode.equalsIgnoreCase("en")){
            config.setLayoutDirection(new Locale("en"));
        }
        else{
            config.setLayoutDirection(new Locale("ar"));
        }
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        String current = getResources().getConfiguration().locale.getDisplayName();
        System.out.println(current);

        return current;

    }

    /**
     * Validates and submits the edited name, mobile and email. Values are not trimmed, so only a
     * completely empty field triggers an alert; checks run name, then mobile, then email, so only
     * the first empty one is reported.
     */
    void updateProfile() {
        firstStr=nameEt.getText().toString();
        mobileStr=mobileEt.getText().toString();
        emailStr=emailEt.getText().toString();

        if (firstStr.isEmpty()) {
            MainActivity.defaultInstance().showAlert(getString(R.string.warning), getString(R.string.enter_first_name), getString(R.string.done));
        } else
        if (mobileStr.isEmpty()) {
            MainActivity.defaultInstance().showAlert(getString(R.string.warning), getString(R.string.enter_mobile), getString(R.string.done));
        } else
        if (emailStr.isEmpty()) {
            MainActivity.defaultInstance().showAlert(getString(R.string.warning), getString(R.string.enter_email), getString(R.string.done));
        } else {

            System.out.println("apiurl https://api.storefront.example/api/services/app/Profile/UpdateCurrentUserProfile");
            MainActivity.defaultInstance().showProgress();
            // Read at call time, so the header carries whatever token sign-in last stored.
            String token = Prefs.getString("userToken", null);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", firstStr);
                jsonObject.put("surname", firstStr);
                jsonObject.put("userName", emailStr);
                jsonObject.put("phoneNumber", mobileStr);
                jsonObject.put("emailAddress", emailStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // PUT with the bearer token; the profile fields travel in the JSON body.
            AndroidNetworking.put("https://api.storefront.example/api/services/app/Profile/UpdateCurrentUserProfile")
                    .addJSONObjectBody(jsonObject) // posting json
                    .addHeaders("Content-Type", "application/json")
                    .addHeaders("Authorization", "Bearer " + token)
                    .setTag("test")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject object) {
                            System.out.println("response "+ object);
                            try {

                                // getBoolean throws if success is absent or not a boolean; the
                                // catch below then hides the progress and only logs.
                                Boolean success = Boolean.valueOf(object.getBoolean("success"));

                                MainActivity.defaultInstance().hideProgress();
                                // A false success shows the failure alert and skips the
                                // confirmation dialog.
                                if (!success) {
                                    MainActivity.defaultInstance().showAlert(getString(R.string.warning), getString(R.string.request_failed), getString(R.string.done));
                                    return;
                                }

                                new MaterialDialog.Builder(MainActivity.defaultInstance())
                                        .title("Profile Updated Successfully")
                                        .positiveText("OK")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                // Reloading after OK refreshes the fields from the
                                                // server and writes the new values to Firebase
                                                // again.
                                                getProfile();

                                            }
                                        })
                                        .theme(Theme.LIGHT)
                                        .positiveColorRes(R.color.blueTextColor)
                                        .widgetColorRes(R.color.buttonColor).show();

                            } catch (Exception e) {
                                MainActivity.defaultInstance().hideProgress();
                                System.out.println("error " + e);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            // An error only hides the progress and logs the details; the user sees
                            // no message and the fields stay locked.
                            MainActivity.defaultInstance().hideProgress();

                            System.out.println("error1 " + error.getErrorDetail());
                            System.out.println("error2 " + error.getErrorBody());
                            System.out.println("error3 " + error.getErrorCode());
                        }
                    });

        }
    }

    public void updateView() {
    }

    @Override
    public void onStart() {
        // updateView runs only when the fragment reports itself user-visible, which is the
        // default.
        if (getUserVisibleHint()) {
            updateView();
        }
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("called", "Activity --> onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the host's tab bar to its standard height each time this screen resumes;
        // getDimension returns pixels as a float and the cast drops the fraction, so 56.7 becomes
        // 56.
        ViewGroup.LayoutParams params = MainActivity.defaultInstance().navigationTabBar.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.nav_tab_height);
        MainActivity.defaultInstance().navigationTabBar.setLayoutParams(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onPrepareOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the host's search, cart and favorite actions on this screen; each id must exist in
        // the menu, since findItem returns null otherwise.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);
        menu.findItem(R.id.action_favorite).setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Fetches the signed-in user's profile with the stored bearer token, copies it into the fields
     * and into Firebase, then shows the logged-in layout with every field read-only. On a parse
     * failure or request error it only hides the progress, so the layout stays as it was.
     */
    public void getProfile() {
        System.out.println("apiurl https://api.storefront.example/api/services/app/Profile/GetCurrentUserProfileForEdit");
        MainActivity.defaultInstance().showProgress();
        String token = Prefs.getString("userToken", null);

        AndroidNetworking.get("https://api.storefront.example/api/services/app/Profile/GetCurrentUserProfileForEdit")
                .addPathParameter("SkipCount", "0")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", "Bearer " + token)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response "+ response);
                        try {

                            // The nested result object is read back as text so that Gson can map
                            // it onto Profile; the org.json copy stays available for direct reads.
                            final String resultStr = response.getString("result");
                            JSONObject object = new JSONObject(resultStr);

                            Gson gson=new Gson();
                            mProfileItem=gson.fromJson(resultStr, Profile.class);
                            mProfileItem=gson.fromJson(resultStr, Profile.class);

                            String firstname=object.getString("name");
                            nameEt.setText(mProfileItem.getName());
                            mobileEt.setText(mProfileItem.getPhoneNumber());
                            emailEt.setText(mProfileItem.getEmailAddress());
                            // The contact that the confirm screen and the appointment form read.
                            Map<String, Object> info = new HashMap<>();
                            info.put("name", mProfileItem.getName());
                            info.put("mobile", mProfileItem.getPhoneNumber());
                            info.put("email", mProfileItem.getEmailAddress());
                            // updateChildren merges the three keys into users/<uid>/info without
                            // removing other children stored there.
                            FirebaseDatabase.getInstance().getReference().child("users")
                                    .child(MainActivity.defaultInstance().getUid()).child("info").updateChildren(info);

                            nameEt.setVisibility(View.VISIBLE);
                            mobileEt.setVisibility(View.VISIBLE);
                            editBtn.setVisibility(View.VISIBLE);
                            logoutBtn.setVisibility(View.VISIBLE);

                            // All three fields start locked; the edit button later unlocks only
                            // name and mobile.
                            nameEt.setEnabled(false);
                            mobileEt.setEnabled(false);
                            emailEt.setEnabled(false);

                            passwordEt.setVisibility(View.GONE);
                            registerBtn.setVisibility(View.GONE);
                            signInBtn.setVisibility(View.GONE);
                            forgotBtn.setVisibility(View.GONE);
                            tvInfo.setVisibility(View.GONE);

                            MainActivity.defaultInstance().hideProgress();
                        } catch (JSONException e) {
                            MainActivity.defaultInstance().hideProgress();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        MainActivity.defaultInstance().hideProgress();
                    }
                });
    }

    /**
     * True only when the whole string matches the platform's email pattern, not just a substring
     * of it.
     */
    public boolean isEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    /**
     * Dialog with two buttons, a negative OK and a positive gender_done label; no callbacks are
     * attached, so either button only closes it.
     */
    public void showAlert(String title, String message) {
        new MaterialDialog.Builder(MainActivity.defaultInstance())
                .title(title)
                .content(message)
                .negativeText("OK")
                .theme(Theme.LIGHT)
                .positiveText(R.string.gender_done)
                .positiveColorRes(R.color.blueTextColor)
                .widgetColorRes(R.color.buttonColor).show();
    }
}

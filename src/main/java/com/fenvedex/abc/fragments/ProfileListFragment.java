/*
 * Shows the profile menu: onCreateView inflates the layout, looks up each button and wires its
 * click to a navigation step through the shared MainActivity instance, either starting an activity
 * or calling changeFragment with a fragment key and optional arguments. The language button opens
 * a two-choice dialog. When the choice differs from the current language, it saves the choice
 * under "Language" in the "CommonPrefs" preferences, reinstalls the font interceptor and calls
 * loadPreference to apply the locale. The logout button asks for confirmation, signs out of
 * Firebase, clears the stored user values and starts MainActivity again. onResume decides whether
 * logout is visible and hides the action bar, which onDestroyView shows again.
 */
package com.fenvedex.abc.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.DeliveryActivity;
import com.fenvedex.abc.activity.LoginSelectorActivity;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.User;
import com.fenvedex.abc.utils.Constant;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class ProfileListFragment extends Fragment {

    private final static String TAG = "SettingsFragment";

    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;

    /**
     * These buttons are assigned twice. The first time is by findViewById in onCreateView, where
     * their listeners are set. The second is in ProfileListFragment_.onViewChanged, which looks up
     * the same ids in the same content view and so reaches the same views. The subclass sets them
     * to null in onDestroyView.
     */
    @ViewById
    Button logoutBtn, profileBtn, healthBtn, favoriteBtn, addressBtn, myorderBtn, historyBtn, passwBtn;

    @ViewById
    Button prescriptionBtn, insuranceBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call's result is not used; the view returned is the one inflated below.
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_profile_list, container, false);
        delvBtn = v.findViewById(R.id.delvBtn);
        delvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent uses the MainActivity instance as its context, not this fragment, and
                // passes fromHome=true as an extra.
                Intent myIntent = new Intent(MainActivity.defaultInstance(), DeliveryActivity.class);
                myIntent.putExtra("fromHome", true);
                startActivity(myIntent);
            }
        });

        langBtn = v.findViewById(R.id.langBtn);
        langBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both dialog callbacks below write through this handle, and loadPreference opens
                // the same "CommonPrefs" file by name to read the value back.
                final SharedPreferences shp = MainActivity.defaultInstance().getSharedPreferences("CommonPrefs", MainActivity.MODE_PRIVATE);

                // Positive is Arabic and negative is English. Each callback acts only when the
                // chosen language differs from MainActivity's current one, so choosing the active
                // language changes nothing.
                new MaterialDialog.Builder(MainActivity.defaultInstance())
                        .title(R.string.select_your_language)
                        .positiveText(R.string.arabic)
                        .negativeText(R.string.english)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                String lang = MainActivity.defaultInstance().getLanguage();

                                // Example: the current language is "ar" and the user taps English.
                                // The preference becomes "en", the Latin font is installed and the
                                // locale switches. If the current language is already "en", the
                                // whole block is skipped.
                                if(lang.equalsIgnoreCase("ar")) {
                                    SharedPreferences.Editor editor = shp.edit();
                                    editor.putString("Language","en");
                                    // apply writes to disk in the background but updates the
                                    // in-memory value at once, so loadPreference, called below,
                                    // already reads "en".
                                    editor.apply();

                                    // ViewPump.init replaces the global inflation interceptor, so
                                    // only views inflated after this call get the new default
                                    // font.
                                    ViewPump.init(ViewPump.builder()
                                            .addInterceptor(new CalligraphyInterceptor(
                                                    new CalligraphyConfig.Builder()
                                                            .setDefaultFontPath("fonts/avenir-next-regular.ttf")
                                                            .setFontAttrId(R.attr.fontPath)
                                                            .build()))
                                            .build());
                                    MainActivity.defaultInstance().setLanguage("en");

                                    // Must run after the preference write and setLanguage, because
                                    // loadPreference builds the locale from the saved "Language"
                                    // value.
                                    loadPreference();
                                }
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                String lang = MainActivity.defaultInstance().getLanguage();

                                // Mirror of the English branch: acts only when switching from "en"
                                // and installs the Arabic font before applying the locale.
                                if(lang.equalsIgnoreCase("en")) {
                                    SharedPreferences.Editor editor = shp.edit();
                                    editor.putString("Language","ar");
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
                        })
                        .theme(Theme.LIGHT)
                        .negativeColorRes(R.color.blueTextColor)
                        .positiveColorRes(R.color.blueTextColor)
                        .widgetColorRes(R.color.buttonColor)
                        .show();
            }
        });

        logoutBtn = v.findViewById(R.id.logoutBtn);
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(MainActivity.defaultInstance())
                        .title(R.string.alert_signout)
                        .positiveText("YES")
                        .negativeText("NO")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The progress indicator is shown before sign-out begins.
                                MainActivity.defaultInstance().showProgress();
                                FirebaseAuth.getInstance().signOut();
                                // Resets the stored session: userToken null, userId 0 and an empty
                                // email. onResume treats userId > 0 as logged in, so this 0 keeps
                                // the logout button hidden when the screen returns.
                                Prefs.putString("userToken", null);
                                Prefs.putInt("userId", 0);
                                Prefs.putString("userEmail", "");
                                logoutBtn.setVisibility(View.GONE);
                                // The replacement MainActivity is started before the broadcast is
                                // sent, so the old instance is told to finish only after its
                                // successor has been launched.
                                startActivity(new Intent(getContext(), MainActivity.class));

                                // The old MainActivity finishes on the "finishLanguageActivity"
                                // action of the local broadcast manager. The extra is only sample
                                // payload.
                                Intent intent = new Intent("finishLanguageActivity");
                                // You can also include some extra data.
                                intent.putExtra("message", "This is my message!");
                                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                            }
                        })
                        .theme(Theme.LIGHT)
                        .positiveColorRes(R.color.blueTextColor)
                        .negativeColorRes(R.color.red)
                        .widgetColorRes(R.color.buttonColor)
                        .show();
            }
        });

        passwBtn = v.findViewById(R.id.passwBtn);
        passwBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the login selector with fromCart=false as an extra.
                Intent myIntent = new Intent(MainActivity.defaultInstance(), LoginSelectorActivity.class);
                myIntent.putExtra("fromCart", false);
                startActivity(myIntent);
            }
        });

        profileBtn = v.findViewById(R.id.profileBtn);
        profileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popBackStack with a null name and POP_BACK_STACK_INCLUSIVE pops every back-stack
                // entry before the profile detail fragment is shown.
                MainActivity.defaultInstance().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.PROFILE_DETAIL, null);
            }
        });

        healthBtn = v.findViewById(R.id.healthBtn);
        healthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pops the whole back stack; no new fragment is requested.
                MainActivity.defaultInstance().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        insuranceBtn = v.findViewById(R.id.insuranceBtn);
        insuranceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle fragmentArgs = new Bundle();
                // Insurance and prescription both open VENDOR_LIST. The two buttons differ only in
                // the homeCollectionType value they pass.
                fragmentArgs.putInt("homeCollectionType", Constant.INSURANCE_LIST_TYPE);   // 7 insurance
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.VENDOR_LIST, fragmentArgs);
            }
        });

        prescriptionBtn = v.findViewById(R.id.prescriptionBtn);
        prescriptionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle fragmentArgs = new Bundle();
                fragmentArgs.putInt("homeCollectionType", Constant.PRESCRIPTION_LIST_TYPE);   // 8 prescription
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.VENDOR_LIST, fragmentArgs);
            }
        });

        // appointmentBtn is not a @ViewById field, so this lookup is the only place it is
        // assigned.
        appointmentBtn = v.findViewById(R.id.appointmentBtn);
        appointmentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.BOOK_APPOINTMENT, null);
            }
        });

        favoriteBtn = v.findViewById(R.id.favoriteBtn);
        favoriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.WISH_LIST, null);
            }
        });

        addressBtn = v.findViewById(R.id.addressBtn);
        addressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle fragmentArgs = new Bundle();
                // The bundle is not passed on; ADDRESS_LIST is opened with null arguments.
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.ADDRESS_LIST, null);
            }
        });

        myorderBtn = v.findViewById(R.id.myorderBtn);
        myorderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.CURRENT_ORDER_LIST, null);
            }
        });

        historyBtn = v.findViewById(R.id.historyBtn);
        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.HISTORY_LIST, null);
            }
        });

        return v;
    }

    /**
     * These views are not injected. delvBtn, langBtn and appointmentBtn are set only in
     * onCreateView and are not cleared by ProfileListFragment_.onDestroyView.
     */
    ImageView delvBtn, langBtn;
    Button appointmentBtn;
    TextView userNameTv, userEmailTv;

    /**
     * Called by ProfileListFragment_.onViewChanged after the buttons are rebound; its body is
     * empty.
     */
    @AfterViews
    void calledAfterViewInjection() {
    }

    /**
     * Reads users/<uid>/info once with a single-value listener, where uid comes from
     * MainActivity.getUid(). It maps the result to User and fills the name and email views. The
     * email comes from the current Firebase auth user, not from the stored record.
     */
    void getUserInfo() {
        String uid = MainActivity.defaultInstance().getUid();
        DatabaseReference mFDatabaseRef = FirebaseDatabase.getInstance().getReference();
        mFDatabaseRef.child("users").child(uid).child("info").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                System.out.println("userdataSnapshot "+ dataSnapshot);
                User user = dataSnapshot.getValue(User.class);
                // A missing node gives a null User, which is shown as "Anonymous" with an empty
                // email. A cancelled read leaves the views unchanged.
                if(user != null) {
                    userNameTv.setText(user.getName());
                    userEmailTv.setText(FirebaseAuth.getInstance().getCurrentUser().getEmail());
                }
                else {
                    userNameTv.setText("Anonymous");
                    userEmailTv.setText("");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    // Applies the saved language to the resources and returns the locale's display name.
    private String loadPreference(){
        SharedPreferences sharedPref = MainActivity.defaultInstance().getSharedPreferences(
                "CommonPrefs", MainActivity.MODE_PRIVATE);

        // Falls back to "en" when nothing has been saved yet, as on a first launch.
        String language = sharedPref.getString("Language", "en");

        // The process-wide default locale is changed too, so locale-dependent formatting elsewhere
        // follows the chosen language.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);

        // Example: "ar" goes to the else branch and takes its layout direction from an Arabic
        // locale, which is right-to-left. Any value other than "en" takes that branch.
        if(language.equalsIgnoreCase("en")) {
            config.setLayoutDirection(new Locale("en"));
        }
        else {
            config.setLayoutDirection(new Locale("ar"));
        }

        // Updates this fragment's Resources in place. Views already on screen keep their text;
        // only resources loaded afterwards use the new locale.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // Read back from the updated configuration, so the result names the locale actually
        // applied, for example "English" for "en".
        String languageNew =  getResources().getConfiguration().locale.getDisplayName();
        System.out.println(languageNew);

        return languageNew;
    }

    public void updateView() {
    }

    @Override
    public void onStart() {
        // updateView runs only when the user-visible hint is set, and its body is empty.
        if(getUserVisibleHint()) {
            updateView();
        }
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the action bar that onResume hid, so the screen shown after this one has it
        // again.
        if(MainActivity.defaultInstance().getSupportActionBar() != null)
            MainActivity.defaultInstance().getSupportActionBar().show();
        Log.i("called", "Activity --> onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logout is shown only for a signed-in, non-anonymous Firebase user while MainActivity
        // also reports a uid; otherwise it is hidden.
        if(FirebaseAuth.getInstance().getCurrentUser() != null && (MainActivity.defaultInstance().getUid() != null)
                && !FirebaseAuth.getInstance().getCurrentUser().isAnonymous()){
            logoutBtn.setVisibility(View.VISIBLE);
        }
        else
            logoutBtn.setVisibility(View.GONE);

        // The stored session overrides the Firebase check. For example, an anonymous Firebase user
        // with a stored userId of 12 still sees the logout button.
        if(Prefs.getInt("userId", 0) > 0) {
            logoutBtn.setVisibility(View.VISIBLE);
        }

        if(MainActivity.defaultInstance().getSupportActionBar() != null) {
            // The title is set even though the bar is hidden on the next line, so it is already in
            // place if another screen shows the bar.
            MainActivity.defaultInstance().getSupportActionBar().setTitle(R.string.page_settings);
            MainActivity.defaultInstance().getSupportActionBar().hide();
        }

        // Resets the bottom tab bar's height to nav_tab_height every time this screen resumes.
        ViewGroup.LayoutParams params = MainActivity.defaultInstance().navigationTabBar.getLayoutParams();
        params.height = (int)getResources().getDimension(R.dimen.nav_tab_height);
        MainActivity.defaultInstance().navigationTabBar.setLayoutParams(params);
    }
}

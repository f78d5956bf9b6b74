/*
 * Screen that opens a chat with a fixed phone number and greeting through a messaging app, jumps
 * to the search list, and switches the app between English and Arabic. The chat intent fires once
 * after view injection and again on each button press. A language choice is written to the
 * "CommonPrefs" preferences, swaps the default font through ViewPump, is passed to MainActivity,
 * and is applied to this fragment's resources by loadPreference. On resume the screen resets the
 * height of the activity's navigation tab bar.
 */
package com.fenvedex.abc.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class ChatFragment extends Fragment {

    private static final String TAG = "ProductsListFragment";
    Bundle bundle = null;
    DatabaseReference mDatabase;
    ValueEventListener profileEl;
    ImageView searchBtn, langBtn;
    @ViewById
    Button whatsAppBtn;

    /**
     * Runs after view injection, so the chat opens as soon as this screen appears, before any tap.
     */
    @AfterViews
    void calledAfterViewInjection() {
        MainActivity.defaultInstance().getUid();
        callWhatsApp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_chat, container, false);

        whatsAppBtn = view.findViewById(R.id.whatsAppBtn);
        whatsAppBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callWhatsApp();
            }
        });

        searchBtn = view.findViewById(R.id.searchBtn);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack
                // entry before the search list is shown.
                MainActivity.defaultInstance().getSupportFragmentManager().popBackStack(null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.SEARCH_LIST, null);
            }
        });

        langBtn = view.findViewById(R.id.langBtn);
        langBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences pref = MainActivity.defaultInstance().getSharedPreferences("CommonPrefs",
                        Context.MODE_PRIVATE);
                // The positive button means Arabic and the negative means English. Each acts only
                // when the current language differs, so picking the active language changes
                // nothing.
                new MaterialDialog.Builder(MainActivity.defaultInstance())
                        .title(R.string.select_your_language)
                        .positiveText(R.string.arabic)
                        .negativeText(R.string.english)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")) {
                                    SharedPreferences.Editor prefsEditor = pref.edit();
                                    prefsEditor.putString("Language", "en");
                                    prefsEditor.apply();
                                    // The new interceptor sets the default font for views inflated
                                    // from now on.
                                    ViewPump.init(ViewPump.builder()
                                            .addInterceptor(new CalligraphyInterceptor(
                                                    new CalligraphyConfig.Builder()
                                                            .setDefaultFontPath("fonts/avenir-next-regular.ttf")
                                                            .setFontAttrId(R.attr.fontPath)
                                                            .build()))
                                            .build());
                                    MainActivity.defaultInstance().setLanguage("en");
                                    // apply() updates the in-memory preferences at once, so
                                    // loadPreference reads the new language even before the disk
                                    // write finishes.
                                    loadPreference();
                                }
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("en")) {
                                    SharedPreferences.Editor prefsEditor = pref.edit();
                                    prefsEditor.putString("Language", "ar");
                                    prefsEditor.apply();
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

        return view;
    }

    /**
     * Reads "Language" (default "en"), makes it the default locale, and applies it with its layout
     * direction to this fragment's resources. Any value other than "en" gets the Arabic,
     * right-to-left direction. Returns the locale's display name, e.g. "English" for "en".
     */
    private String loadPreference() {
        SharedPreferences pref = MainActivity.defaultInstance().getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        String language = pref.getString("Language", "en");

        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.setLocale(myLocale);

        if (language.equalsIgnoreCase("en")) {
            config.setLayoutDirection(new Locale("en"));
        } else {
            config.setLayoutDirection(new Locale("ar"));
        }
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        String displayName;
        displayName = getResources().getConfiguration().locale.getDisplayName();
        System.out.println(displayName);
        return displayName;
    }

    /**
     * Sends a VIEW intent with a chat link carrying a fixed number and prefilled text when the
     * messaging app's package is found. Otherwise a toast says it is not installed.
     */
    public void callWhatsApp() {
        if (appInstalledOrNot("com.whatsapp")) {
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            String url = "http://api.whatsapp.com/send?phone=" + "+965 55501234" + "&text=" + "Welcome to Sample Store";
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);
        } else {
            Toast.makeText(getActivity(), "Whats app not installed on your device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A package counts as installed when getPackageInfo finds it; NameNotFoundException means it
     * is absent.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getContext().getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 50 is handled. A denial or an empty result is logged, and a grant does
        // nothing further.
        if (requestCode == 50) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // Permission Denied
                Log.d("TAG", "Call Permission Not Granted");
            }
        }
    }

    @Override
    public void onStart() {
        // getUserVisibleHint defaults to true, so outside a pager updateView runs on every start.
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

    public void updateView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sets navigationTabBar to nav_tab_height. getDimension returns pixels as a
        // float, and the cast drops the fraction.
        ViewGroup.LayoutParams params = MainActivity.defaultInstance().navigationTabBar.getLayoutParams();
        params.height = (int) this.getResources().getDimension(R.dimen.nav_tab_height);
        MainActivity.defaultInstance().navigationTabBar.setLayoutParams(params);
    }

}

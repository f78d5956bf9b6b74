/*
 * Runs the home screen: a banner slider filled from a paged HTTP endpoint, and buttons that open
 * delivery, the cart, a language chooser and the offers product list. onCreateView wires the
 * buttons, and calledAfterViewInjection then fills the slider through fetchHomeBanner. Choosing a
 * different language writes it to the "CommonPrefs" preferences, rebuilds the ViewPump font setup,
 * tells MainActivity, and applies the locale to this fragment's resources through loadPreference.
 * While the screen is resumed the action bar is hidden and the tab bar height is reset;
 * onDestroyView shows the action bar again.
 */
package com.fenvedex.abc.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.DeliveryActivity;
import com.fenvedex.abc.activity.MainActivity;
import com.google.firebase.auth.FirebaseAuth;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment
public class CategoryListFragment extends Fragment {


    private static final String TAG = "pharmacyFragment";
    @ViewById
    ImageButton allergiesBtn;
    @ViewById
    ImageButton reminderBtn;
    @ViewById
    ImageButton familytreeBtn;
    @ViewById
    ImageButton offersBtn;
    ImageView delvBtn;

    /**
     * sliderShow is bound in onCreateView and refilled by fetchHomeBanner.
     */
    public SliderLayout sliderShow,sliderSmall;
    ImageView cartBtn,langBtn;
    private FirebaseAuth.AuthStateListener mAuthListener;
    private FirebaseAuth mAuth;

    @AfterViews
    void calledAfterViewInjection() {
        // The generated subclass calls this after view injection; each answer replaces the slides.
        fetchHomeBanner();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_category_list, container, false);

        sliderShow = view.findViewById(R.id.slider);
        // Five seconds, in milliseconds, between automatic slide changes.
        sliderShow.setDuration(5000);
        sliderShow.setPresetTransformer(SliderLayout.Transformer.Default);

        delvBtn = view.findViewById(R.id.delvBtn);
        delvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.defaultInstance(), DeliveryActivity.class);
                i.putExtra("fromHome",true);
                startActivity(i);
            }
        });
        cartBtn = view.findViewById(R.id.cartBtn);
        cartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null with POP_BACK_STACK_INCLUSIVE pops every back stack entry, so the
                // cart opens on an empty back stack.
                MainActivity.defaultInstance().getSupportFragmentManager().popBackStack(null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.CART, null);
            }
        });

        langBtn = view.findViewById(R.id.langBtn);
        langBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same preferences file and "Language" key that loadPreference reads.
                final SharedPreferences shp = MainActivity.defaultInstance().getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
                // The positive button is Arabic and the negative is English; each handler acts
                // only when the current language is the other one, so picking the active language
                // just closes the dialog.
                new MaterialDialog.Builder(MainActivity.defaultInstance())
                        .title(R.string.select_your_language)
                        .positiveText(R.string.arabic)
                        .negativeText(R.string.english)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                if (MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")) {
                                    SharedPreferences.Editor editor = shp.edit();
                                    // apply updates the in-memory preferences at once and writes
                                    // to disk in the background, so the loadPreference call below
                                    // already reads "en".
                                    editor.putString("Language", "en");
                                    editor.apply();
                                    // Rebuilds the ViewPump setup so that views inflated from now
                                    // on use the English default font.
                                    ViewPump.init(ViewPump.builder()
                                            .addInterceptor(new CalligraphyInterceptor(
                                                    new CalligraphyConfig.Builder()
                                                            .setDefaultFontPath("fonts/avenir-next-regular.ttf")
                                                            .setFontAttrId(R.attr.fontPath)
                                                            .build()))
                                            .build());
                                    // MainActivity's language is updated after the preference, and
                                    // loadPreference then applies the matching locale.
                                    MainActivity.defaultInstance().setLanguage("en");
                                    loadPreference();

                                }
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                if (MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("en")) {
                                    SharedPreferences.Editor editor = shp.edit();
                                    editor.putString("Language", "ar");
                                    editor.apply();
                                    // Same steps as the English branch, with the Arabic font and
                                    // "ar".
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

        reminderBtn = view.findViewById(R.id.reminderBtn);
        reminderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        familytreeBtn = view.findViewById(R.id.familytreeBtn);
        familytreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putInt("homeCollectionType", 1);
            }
        });
        allergiesBtn = view.findViewById(R.id.allergiesBtn);
        allergiesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putInt("homeCollectionType", 1);
            }
        });
        offersBtn = view.findViewById(R.id.offersBtn);
        offersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putInt("homeCollectionType", 1);
                b.putString("isOffers", "true");
                b.putString("isFromCategory", "true");
                b.putString("productListTitle", "OFFERS");
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.PRODUCT_LIST, b);
            }
        });
        return view;
    }

    public void fetchHomeBanner() {
        String baseURL = "https://api.shop.example/api/services/app/HomeBanner/GetAllPaged";
        System.out.println("apiurl " + baseURL);
        // A low-priority GET whose response body is parsed as a JSON object and passed to
        // onResponse.
        AndroidNetworking.get(baseURL)
                .addPathParameter("SkipCount", "0")
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        try {
                            // "result" and then "items" are read as text and parsed again, giving
                            // the object that holds the paged items and then the array of banners.
                            String result = response.getString("result");
                            JSONObject itemsObj = new JSONObject(result);
                            String items = itemsObj.getString("items");
                            JSONArray itemArray = new JSONArray(items);
                            // Cleared before the loop, so if a later item throws, the slides added
                            // before it stay and the rest are skipped.
                            sliderShow.removeAllSliders();
                            for (int i = 0; i < itemArray.length(); i++) {
                                JSONObject jObj = itemArray.getJSONObject(i);
                                // Each banner's "imageName" value is loaded as the slide's image
                                // URL.
                                String imgUrl = jObj.getString("imageName");
                                // The value is not kept, but a missing or non-boolean "published"
                                // throws and ends the loop at this item.
                                jObj.getBoolean("published");
                                DefaultSliderView defSliderView = new DefaultSliderView(MainActivity.defaultInstance());
                                defSliderView.image(imgUrl);
                                defSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
                                sliderShow.addSlider(defSliderView);
                            }
                        } catch (JSONException e) {
                            // A malformed response is only printed; the slider keeps whatever was
                            // added before the failure.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                    }
                });
    }

    /**
     * Reads the saved language, defaulting to "en", and applies it as the JVM default locale and
     * to this fragment's resources; it returns the locale's display name, which both dialog
     * handlers ignore.
     */
    private String loadPreference() {
        String language = "en";
        SharedPreferences shp = MainActivity.defaultInstance().getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        language = shp.getString("Language", "en");

        Locale loc = new Locale(language);
        Locale.setDefault(loc);
        // A fresh Configuration rather than a copy of the current one, so only the locale and
        // layout direction are set before the update.
        Configuration conf = new Configuration();
        conf.setLocale(loc);

        // "en" gives a left-to-right direction; any other saved value takes its direction from the
        // "ar" locale, which is right-to-left. For example, a saved "ar" gives locale "ar" with a
        // right-to-left layout.
        if (language.equalsIgnoreCase("en")) {
            conf.setLayoutDirection(new Locale("en"));
        } else {
            conf.setLayoutDirection(new Locale("ar"));
        }

        // Applies the new locale and direction to the resources this fragment's context uses.
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
        String lang = getResources().getConfiguration().locale.getDisplayName();

        System.out.println(lang);
        return lang;
    }

    @Override
    public void onStart() {
        // updateView runs before super.onStart, and only when the user-visible hint is set.
        if (this.getUserVisibleHint()) {
            updateView();
        }
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void updateView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Shows the action bar again, undoing the hide in onResume; the null check matches the one
        // there.
        if(MainActivity.defaultInstance().getSupportActionBar() != null)
            MainActivity.defaultInstance().getSupportActionBar().show();
        Log.i("called", "Activity --> onDestroyView");
    }


    @Override
    public void onResume() {
        super.onResume();
        if(MainActivity.defaultInstance().getSupportActionBar() != null) {
            MainActivity.defaultInstance().getSupportActionBar().setTitle(R.string.page_settings);
            // The title is set even though the bar is then hidden, so it is already in place when
            // onDestroyView shows the bar.
            MainActivity.defaultInstance().getSupportActionBar().hide();
        }
        // Resets the bottom tab bar to its standard height each time this screen resumes.
        ViewGroup.LayoutParams params = MainActivity.defaultInstance().navigationTabBar.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.nav_tab_height);
        MainActivity.defaultInstance().navigationTabBar.setLayoutParams(params);
    }


}

/*
 * Runs the home screen: a banner slider, a horizontal strip of categories and a horizontal strip
 * of home products. Each is filled from a JSON request made with AndroidNetworking, and each
 * response is parsed with Gson into a list that backs its adapter. The optionSelected field (0 for
 * products, 1 for charity) is switched by productBtn and charityBtn. It decides whether the
 * category strip holds server categories or two fixed charity entries, and what tapping an entry
 * opens. onCreateView finds views and attaches listeners, calledAfterViewInjection builds the
 * adapters and loads products, and onResume reloads categories and banners each time the fragment
 * comes back. The language button rewrites a shared preference and the resource locale.
 */
package com.fenvedex.abc.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.adapters.HomeCategoryAdapter;
import com.fenvedex.abc.adapters.HomeProductAdapter;
import com.fenvedex.abc.models.AllBanner;
import com.fenvedex.abc.models.AllProduct;
import com.fenvedex.abc.models.HomeCategory;
import com.fenvedex.abc.utils.Constant;
import com.fenvedex.abc.utils.ProductItemDecoration;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment
public class HomeFragment extends Fragment {

    TextView cartBadge;

    @ViewById
    RecyclerView homeProductRecycler;
    @ViewById
    RecyclerView categoryRecycler;

    @ViewById
    ImageView cartBtn;
    @ViewById
    ImageView langBtn;

    @ViewById
    ImageView searchBtn;

    @ViewById
        ImageButton charityBtn;

    /**
     * Banner carousel that getHomeBanner empties and refills on every response.
     */
    public SliderLayout sliderShow;

    private HomeProductAdapter productListAdapter;
    /**
     * These lists are handed to the adapters in calledAfterViewInjection. The request callbacks
     * change them in place and then call notifyDataSetChanged, so the strips show whatever the
     * lists hold.
     */
    private List<AllProduct> productList = new ArrayList<>();
    private List<AllBanner> offersList = new ArrayList<>();

    private HomeCategoryAdapter mAdapter;
    /**
     * Shared by both modes: getCategory fills it with server categories and getCharityBanner with
     * two fixed entries. The category tap handler reads it by adapter position, so it must match
     * what the adapter shows.
     */
    private List<HomeCategory>  categoryList = new ArrayList<>();

    private static final String TAG = "HomeFragment";
    /**
     * The three charity arrays are parallel and read with the same index in getCharityBanner. Its
     * loop runs for indexes 0 and 1, so each array needs at least two entries in matching order.
     */
    private static final String[] charityImageList = {
            "mosque",
            "hospital"

    };

    private static final String[] charityNameList = {
            "Mosque",
            "Hospital"

    };
    private static final String[] charityNameListAr = {
            "مسجد",
            "مستشفى"

    };

    private String isSale = "true";
    private String isFeatured = "false";
    /**
     * 0 means product categories and 1 means charity. Each change is also written to Prefs under
     * "homeOption". The category tap handler and the getCategory response both read the value at
     * the moment they run.
     */
    private Integer optionSelected = 0;
    ImageButton productBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View Rootview = inflater.inflate(R.layout.fragment_home, container, false);
        // Networking is initialized with the application context before any request this fragment
        // sends.
        AndroidNetworking.initialize(MainActivity.defaultInstance().getApplicationContext());

        homeProductRecycler = Rootview.findViewById(R.id.homeProductRecycler);
        categoryRecycler = Rootview.findViewById(R.id.categoryRecycler);

        sliderShow = Rootview.findViewById(R.id.slider);
        // The slider advances every 5000 ms.
        sliderShow.setDuration(5000L);
        sliderShow.setPresetTransformer(0);

        productBtn = Rootview.findViewById(R.id.productBtn);

        charityBtn = Rootview.findViewById(R.id.charityBtn);

        // Every new view starts in product mode, even if charity was chosen on the previous view.
        optionSelected = 0;
        Prefs.putInt("homeOption", optionSelected);

        productBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productBtn.setImageResource(R.drawable.icon_product_on);
                charityBtn.setImageResource(R.drawable.icon_charity_off);
                optionSelected = 0;
                Prefs.putInt("homeOption", optionSelected);
                // The reload is asynchronous, and its response checks optionSelected when it
                // arrives. So switching to charity before it returns keeps the charity entries.
                getCategory();

            }
        });


        charityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productBtn.setImageResource(R.drawable.icon_product_off);
                charityBtn.setImageResource(R.drawable.icon_charity_on);
                optionSelected = 1;
                Prefs.putInt("homeOption", optionSelected);
                // Replaces the strip at once, with no request and no progress indicator.
                getCharityBanner();

            }
        });


        searchBtn = Rootview.findViewById(R.id.searchBtn);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The whole back stack is popped first, so the search screen opens with nothing
                // stacked beneath it.
                MainActivity.defaultInstance().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.SEARCH_LIST, null);
            }
        });
        langBtn = Rootview.findViewById(R.id.langBtn);
        langBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // "CommonPrefs" holds the "Language" key that loadPreference reads back.
                final SharedPreferences prefs = MainActivity.defaultInstance().getSharedPreferences("CommonPrefs",
                        Context.MODE_PRIVATE);

                // The positive button selects Arabic and the negative button selects English.
                new MaterialDialog.Builder(MainActivity.defaultInstance())
                        .title(R.string.select_your_language)
                        .positiveText(R.string.arabic)
                        .negativeText(R.string.english)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Acts only when switching away from Arabic, so picking the
                                // current language does nothing. The order matters: the preference
                                // is saved, the default font is replaced, MainActivity's language
                                // is set, and then loadPreference reads the preference just
                                // written. apply updates the in-memory value at once, so that read
                                // sees "en".
                                if(MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")){

                                    SharedPreferences.Editor editor = prefs.edit();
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
                                // Mirror of the English branch. If the current language is neither
                                // "ar" nor "en", neither button changes anything.
                                if(MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("en")){

                                    SharedPreferences.Editor editor = prefs.edit();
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
                        })
                        .theme(Theme.LIGHT)
                        .negativeColorRes(R.color.blueTextColor)
                        .positiveColorRes(R.color.blueTextColor)
                        .widgetColorRes(R.color.buttonColor)
                        .show();

            }
        });
        return Rootview;
    }

    void setQty(){
        MainActivity.defaultInstance();
    }

    /**
     * Runs from HomeFragment_.onViewChanged after onCreateView, once the views are bound. The
     * product request starts before productListAdapter is created just below. Its response arrives
     * asynchronously and then calls notifyDataSetChanged on that adapter.
     */
    @AfterViews
    void calledAfterViewInjection() {
        setQty();

        getHomeProduct();

        // cartBtn is only bound by injection, so its listener is attached here rather than in
        // onCreateView.
        cartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.defaultInstance().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.CART, null);
            }
        });

        mAdapter = new HomeCategoryAdapter(categoryList, true);
        categoryRecycler.setHasFixedSize(true);

        int spacingPx = 1;

        categoryRecycler.addItemDecoration(new ProductItemDecoration(spacingPx));
        categoryRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.defaultInstance(), LinearLayoutManager.HORIZONTAL, false));
        categoryRecycler.setNestedScrollingEnabled(false);

        categoryRecycler.setAdapter(mAdapter);

        productListAdapter = new HomeProductAdapter(productList, true);
        homeProductRecycler.setHasFixedSize(true);

        homeProductRecycler.addItemDecoration(new ProductItemDecoration(spacingPx));
        homeProductRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.defaultInstance(), LinearLayoutManager.HORIZONTAL, false));
        homeProductRecycler.setNestedScrollingEnabled(false);

        homeProductRecycler.setAdapter(productListAdapter);

        // A product tap reads the product at that position from productList. It passes the
        // product's id, name, category id and stock quantity to the detail screen, with
        // from_search set to false.
        productListAdapter.setOnClickListener(new HomeProductAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                AllProduct model = productList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("productKey", model.getId());
                bundle.putString("productListTitle", model.getName());
                bundle.putInt("categoryID", model.getCategoryId());
                bundle.putInt("stockQuantity", model.getStockQuantity());
                bundle.putBoolean("from_search", false);
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.PRODUCT_DETAIL, bundle);
            }
        });

        mAdapter.setOnClickListener(new HomeCategoryAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                 HomeCategory model = categoryList.get(position);
                 int categoryID =  model.getId();
                // The action depends on the current mode. In product mode a category opens the
                // product list filtered by its id, and a disabled category is ignored. In charity
                // mode the entry's id, 1 or 2 as set in getCharityBanner, is saved to Prefs as
                // "charityType" and sent as productKey to the charity screen.
                if(optionSelected == 0){
                    if(!model.getIsDisabled()){
                        Bundle bundle = new Bundle();
                        bundle.putInt("homeCollectionType", Constant.HOME_ARRIVAL_TYPE);
                        bundle.putString("isOffers", "false");
                        bundle.putString("isFromCategory", "false");
                        bundle.putInt("categoryID",categoryID);
                        bundle.putString("productListTitle", model.getName());

                        MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.PRODUCT_LIST, bundle);
                    }
                }else if (optionSelected == 1){
                    Prefs.putInt("charityType", model.getId());
                    Bundle bundle = new Bundle();
                    bundle.putInt("productKey", categoryID);
                    bundle.putString("productListTitle", model.getName());
                    bundle.putBoolean("from_search", false);
                    MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.CHARITY, bundle);
                }

            }
        });

    }

    /**
     * Shows the progress indicator, and every outcome (success, JSON error or network error) hides
     * it again.
     */
    public void getCategory() {
        String url = "https://api.storefront.example/api/services/app/Category/GetAllPaged?IsPublished=true&ParentCategory=1";
        System.out.println("apiurl https://api.storefront.example/api/services/app/Category/GetAllPaged");
        MainActivity.defaultInstance().showProgress();
        String langCode = "";
        // The Accept-Language header is "ar" when the app language is Arabic and empty otherwise.
        // The other loaders follow the same rule.
        if (MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")) {
            langCode = "ar";
        } else {
            langCode = "";
        }
        AndroidNetworking.get(url)
                .addPathParameter("SkipCount", "0")
                .addHeaders("Accept-Language", langCode)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        // the charity entries chosen since the request stay in the strip
                        if (optionSelected != 0) {
                            MainActivity.defaultInstance().hideProgress();
                            return;
                        }
                        try {
                            // Expected shape: {"result":{"items":[...]}}. The result object is
                            // read back as text and parsed again, and each item is converted by
                            // Gson into a HomeCategory. Two items give two entries in the strip.
                            String result = response.getString("result");
                            JSONObject itemsObj = new JSONObject(result);
                            String items = itemsObj.getString("items");
                            JSONArray itemsList = new JSONArray(items);
                            // cleared when the answer arrives, so overlapping loads replace the
                            // strip rather than both appending to it
                            categoryList.clear();
                            // If parsing fails partway through, categoryList keeps the entries
                            // added so far, and that path does not notify the adapter.
                            for (int i = 0; i < itemsList.length(); i++) {
                                String categoryData = itemsList.getString(i);
                                HomeCategory model = new HomeCategory();
                                Gson gson = new Gson();
                                model = gson.fromJson(categoryData, HomeCategory.class);
                                categoryList.add(model);
                            }

                            MainActivity.defaultInstance().hideProgress();
                            mAdapter.notifyDataSetChanged();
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
     * Unlike getCategory, the list is emptied when the request is sent, not when the answer
     * arrives. The strip is only told about the change when the response is parsed.
     */
    public void getHomeProduct() {

        String url = "https://api.storefront.example/api/services/app/Product/GetMostOrdersList";
        // Asks only for products that are published and flagged for the homepage.
        url +="?showOnHomepage=true&IsPublished=true";
        System.out.println(" https://api.storefront.example/api/services/app/Product/GetAllPaged");
        MainActivity.defaultInstance().showProgress();
        productList.clear();
        String langCode = "";
        if (MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")) {
            langCode = "ar";
        } else {
            langCode = "";
        }
        AndroidNetworking.get(url)
                .setTag("test")
                .addHeaders("Accept-Language", langCode)
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        // Same result/items shape as the category response. Each item is converted
                        // by Gson into an AllProduct and appended.
                        try {
                            String result = response.getString("result");
                            JSONObject itemsObj = new JSONObject(result);
                            String items = itemsObj.getString("items");
                            JSONArray itemsList = new JSONArray(items);
                            for (int i = 0; i < itemsList.length(); i++) {
                                String productData = itemsList.getString(i);
                                AllProduct model = new AllProduct();
                                Gson gson = new Gson();
                                model = gson.fromJson(productData, AllProduct.class);
                                productList.add(model);
                            }

                            MainActivity.defaultInstance().hideProgress();
                            productListAdapter.notifyDataSetChanged();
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
     * Called on every onResume. Each response rebuilds the slider: a fixed free-delivery slide
     * comes first, then one slide per server banner. Every slide opens the offers product list
     * with categoryID 1. The fixed slide sends isFromCategory "false" and server slides send
     * "true".
     */
    public void getHomeBanner() {


        String url = "https://api.storefront.example/api/services/app/HomeBanner/GetAllPaged";
        System.out.println("apiurl " + url);
        MainActivity.defaultInstance().showProgress();
        offersList.clear();
        String langCode = "";
        if (MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")) {
            langCode = "ar";
        } else {
            langCode = "";
        }
        AndroidNetworking.get(url)
                .setTag("test")
                .addHeaders("Accept-Language", langCode)
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        try {
                            String result = response.getString("result");
                            JSONObject itemsObj = new JSONObject(result);
                            String items = itemsObj.getString("items");
                            JSONArray itemsList = new JSONArray(items);
                            // Clearing before adding keeps repeated resumes from stacking
                            // duplicate slides.
                            sliderShow.removeAllSliders();
                            // Fixed free-delivery banner shown before the server banners
                            TextSliderView textSliderView = new TextSliderView(MainActivity.defaultInstance());
                            textSliderView
                                    .description("")
                                    .image(R.drawable.freedelv_banner)
                                    .setScaleType(BaseSliderView.ScaleType.Fit);

                            sliderShow.addSlider(textSliderView);
                            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                @Override
                                public void onSliderClick(BaseSliderView slider) {
                                    sliderShow.getCurrentPosition();

                                    Bundle bundle = new Bundle();
                                    bundle.putInt("homeCollectionType", Constant.HOME_ARRIVAL_TYPE);
                                    bundle.putString("isOffers", "true");
                                    bundle.putString("isFromCategory", "false");
                                    bundle.putInt("categoryID", 1);
                                    bundle.putString("productListTitle", "OFFERS");

                                    MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.PRODUCT_LIST, bundle);

                                }
                            });

                            // With three server banners the slider ends with four slides, the
                            // fixed one included. offersList collects the parsed banners in the
                            // same order.
                            for (int i = 0; i < itemsList.length(); i++){
                                String offersData = itemsList.getString(i);
                                AllBanner model = new AllBanner();
                                Gson gson = new Gson();
                                model = gson.fromJson(offersData, AllBanner.class);
                                offersList.add(model);

                                // The banner's imageName is used directly as the image address the
                                // slide loads.
                                String imageURL = model.getImageName();
                                DefaultSliderView defaultSliderView = new DefaultSliderView(MainActivity.defaultInstance());

                                defaultSliderView.image(imageURL);
                                defaultSliderView.setScaleType(BaseSliderView.ScaleType.Fit);

                                defaultSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                        sliderShow.getCurrentPosition();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("homeCollectionType", Constant.HOME_ARRIVAL_TYPE);
                                        bundle.putString("isOffers", "true");
                                        bundle.putString("isFromCategory", "true");
                                        bundle.putInt("categoryID", 1);
                                        bundle.putString("productListTitle", "OFFERS");

                                        MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.PRODUCT_LIST, bundle);
                                    }
                                });
                                sliderShow.addSlider(defaultSliderView);


                            }

                            // If parsing fails after removeAllSliders, the slider keeps only the
                            // slides added before the failure.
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


    // Replaces the category list with the two fixed charity entries
    public void getCharityBanner() {
        categoryList.clear();
        // Builds the entries in the current language. In English that gives "Mosque" with id 1 and
        // image "mosque", then "Hospital" with id 2. The ids start at 1 because the tap handler
        // forwards them as charityType.
        for (int i = 0; i < 2; i++) {
            HomeCategory model = new HomeCategory();
            if (MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")) {
                model.setName(charityNameListAr[i]);
            }else{
                model.setName(charityNameList[i]);
            }
            model.setId(i+1);
            model.setImageName(charityImageList[i]);
            model.setIsCharity(true);
            categoryList.add(model);
        }
        // The adapter is notified at once because the list was changed synchronously.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onStart() {
        if(this.getUserVisibleHint()){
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
    public void updateView(){

    }
    @Override
    public void onResume() {
        super.onResume();
        // The action bar is hidden when one exists, and the tab bar height is reset from
        // nav_tab_height on every resume.
        if( MainActivity.defaultInstance().getSupportActionBar() != null){
            MainActivity.defaultInstance().getSupportActionBar().hide();
        }
        ViewGroup.LayoutParams params = MainActivity.defaultInstance().navigationTabBar.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.nav_tab_height);
        MainActivity.defaultInstance().navigationTabBar.setLayoutParams(params);
        // getCategory runs here even in charity mode. Its response then leaves the charity entries
        // alone, and only hides the progress indicator.
        getCategory();
        isSale= "true";
        isFeatured = "false";
        // The two requests each call showProgress, and each hides it again when it finishes.
        getHomeBanner();
       // For a guest, the navigation tab bar is set to model index 2.
       if( Prefs.getBoolean("isGuest", false)){
            MainActivity.defaultInstance().navigationTabBar.setModelIndex(2, true);
       }
    }

    /**
     * Reads "Language" (default "en") and sets both the default Locale and the fragment's resource
     * configuration. Layout direction comes from "en" only for exactly "en"; any other value gets
     * Arabic direction. For "ar" the locale becomes Locale("ar"). The locale's display name is
     * printed and returned.
     */
    private String loadPreference(){
        SharedPreferences preferences = MainActivity.defaultInstance().getSharedPreferences("CommonPrefs",
                Context.MODE_PRIVATE);
        String language = preferences.getString("Language", "en");
        Locale locale;
        Configuration config = new Configuration();
        locale = new Locale(language);
        Locale.setDefault(locale);
        config.setLocale(locale);
        if (language.equalsIgnoreCase("en")) {
            config.setLayoutDirection(new Locale("en"));
        }else{
            config.setLayoutDirection(new Locale("ar"));
        }
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        String localelang = getResources().getConfiguration().locale.getDisplayName();
        System.out.println(localelang);
        return localelang;

    }


    /**
     * Only acts when a user token is already stored. It posts the stored email and password to the
     * authenticate endpoint. On success it stores the returned accessToken and userId, and writes
     * the email back.
     */
    public void signIn() {
        String userToken = Prefs.getString("userToken", null);
        if (userToken != null) {
            String email = Prefs.getString("userEmail", null);
            String password = Prefs.getString("userPass", null);
            MainActivity.defaultInstance().showProgress();
            String url = "https://api.storefront.example/api/TokenAuth/Authenticate";
            System.out.println("apiurl " + url);
            JSONObject parameters = new JSONObject();
            try {
                parameters.put("userNameOrEmailAddress", email);
                parameters.put("password", password);
                parameters.put("rememberClient", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AndroidNetworking.post(url)
                    .addJSONObjectBody(parameters)
                    .setTag("test")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                MainActivity.defaultInstance().hideProgress();
                                String result = response.getString("result");
                                JSONObject tokObj = new JSONObject(result);
                                String accessToken = tokObj.getString("accessToken");
                                // If accessToken or userId is missing, the JSONException branch
                                // runs and no stored value is changed.
                                Integer userId = tokObj.getInt("userId");
                                Prefs.putString("userToken", accessToken);
                                Prefs.putInt("userId", userId);
                                Prefs.putString("userEmail", email);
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
    }

}

/*
 * Collects a delivery address through a form and posts it as JSON to a REST endpoint. onCreate
 * wires the click handlers and starts the country fetch. Picking a country starts a state fetch,
 * and picking a state starts a city fetch; each fetch refills the pair of object and name lists
 * that the next picker dialog shows. The chosen ids (countryId, stateId, cityId) and addressType
 * are shared fields that addAddress checks in a fixed order before it builds the request body.
 * Progress and picker dialogs go through MainActivity.defaultInstance(), and onResume redraws the
 * location text from the "mLat"/"mLon" preferences each time the screen becomes visible.
 */
package com.fenvedex.abc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.fenvedex.abc.models.CityItem;
import com.fenvedex.abc.models.Country;
import com.fenvedex.abc.models.StateItem;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen whose state lives in instance fields written by dialog callbacks and network callbacks
 * and read by addAddress when the save button is tapped.
 */
public class AddAddressActivity extends BaseActivity {

    public MyApplication app;
    private static final String TAG = "ProfileInfoActivity";

    ImageButton backBtn;

    /**
     * countryEt, govrEt and areaEt show the names picked in the three dialogs, and locationEt is
     * rewritten in onResume; addAddress reads name, email, mobile, block, street, house and
     * landmark.
     */
    EditText nameEt, emailEt, mobileEt, blockEt,streetEt,houseEt,areaEt,countryEt,govrEt,floorEt,apartmentEt,landmarkEt,locationEt;

    /**
     * homeLay and officeLay act as a two-way radio group, and selHome and selOffice are their
     * indicator images.
     */
    RelativeLayout homeLay,officeLay;
    ImageView selHome,selOffice;

    Button locationBtn,areaBtn,govrBtn,countryBtn,saveAddressBtn,genderBtn,updateProfileBtn;

    DatabaseReference mDatabase;
    ValueEventListener profileEl;

    boolean isFromCart = false;

    int selGender = -1;

    String firstStr = "";
    String lastStr = "";
    String mobileStr = "";
    String emailStr = "";

    Bundle bundle = null;
    String nameStr = "",blockStr = "",streetStr = "",houseStr = "",jaddaStr = "";

    private FirebaseAuth mAuth;

    /**
     * Each object list and its name list are filled in the same loop, so index i in the dialog's
     * name list always refers to element i of the object list.
     */
    private List<Country> countryList = new ArrayList<Country>();
    private List<String> countryNameList = new ArrayList<String>();
    /**
     * Last index returned by the country dialog, which can be -1; it is only used within the
     * selection callback.
     */
    int selCountry = -1;

    /**
     * State lists, cleared and refilled by getStateList each time a country is picked.
     */
    private  List<StateItem> stateList = new ArrayList<StateItem>();
    private  List<String> stateNameList = new ArrayList<String>();
    int selState = -1;

    /**
     * City lists, cleared and refilled by getCityList each time a state is picked.
     */
    private  List<CityItem> cityList = new ArrayList<CityItem>();
    private  List<String> cityNameList = new ArrayList<String>();
    int selArea = -1;

    /**
     * Zero means nothing chosen yet; addAddress rejects any id that is zero or less, and the
     * pickers reset child ids to zero when a parent changes.
     */
    int countryId=0;
    int stateId=0;
    int cityId=0;
    /**
     * 0 until a layout is tapped, then 1 for home or 2 for office; the value is sent as
     * AddressTypeId.
     */
    int addressType = 0;

    /**
     * Read once when the object is built; onResume reads its own local copies, so these fields
     * keep the values from construction time.
     */
    double lat = Prefs.getDouble("mLat", 0);
    double lon = Prefs.getDouble("mLon", 0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout inflated here must contain every view id looked up below, or findViewById
        // returns null and the later setOnClickListener calls throw.
        setContentView(R.layout.activity_profile);
        app = (MyApplication) getApplicationContext();

        mAuth = FirebaseAuth.getInstance();

        areaBtn = findViewById(R.id.areaBtn);
        saveAddressBtn = findViewById(R.id.saveAddressBtn);
        govrBtn = findViewById(R.id.govrBtn);
        countryBtn = findViewById(R.id.countryBtn);
        locationBtn = findViewById(R.id.locationBtn);

        nameEt = findViewById(R.id.nameEt);

        areaEt = findViewById(R.id.areaEt);
        blockEt = findViewById(R.id.blockEt);
        streetEt = findViewById(R.id.streetEt);
        houseEt = findViewById(R.id.houseEt);

        emailEt = findViewById(R.id.emailEt);
        mobileEt = findViewById(R.id.mobileEt);
        countryEt = findViewById(R.id.countryEt);
        govrEt = findViewById(R.id.govrEt);
        floorEt = findViewById(R.id.floorEt);
        apartmentEt = findViewById(R.id.apartmentEt);
        landmarkEt = findViewById(R.id.landmarkEt);
        locationEt = findViewById(R.id.locationEt);

        homeLay = findViewById(R.id.homeLay);
        officeLay = findViewById(R.id.officeLay);

        selHome = findViewById(R.id.selHome);
        selOffice = findViewById(R.id.selOffice);

        homeLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Selecting home makes addAddress pass its first check; the two indicator images
                // are swapped so only one appears selected.
                addressType =1;
                selHome.setImageResource(R.drawable.radio_selected);
                selOffice.setImageResource(R.drawable.radio_unselected);

            }
        });

        officeLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same as the home handler, but sets type 2 and the opposite images.
                addressType =2;
                selHome.setImageResource(R.drawable.radio_unselected);
                selOffice.setImageResource(R.drawable.radio_selected);

            }
        });


        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AddAddressActivity.this.finish();
            }
        });

        countryBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showCountry();
            }
        });

        govrBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showState();
            }
        });

        areaBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showArea();
            }
        });

        locationBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Started without a request code, so no result comes back through
                // onActivityResult; the location text is refreshed from preferences in onResume
                // when this screen returns.
                Intent i1 = new Intent(AddAddressActivity.this, MapsActivity.class);
                startActivity(i1);
            }
        });

        saveAddressBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                addAddress();
            }
        });

        // The fetch starts at creation so the list can be ready before countryBtn is tapped; if
        // the button is tapped before the response arrives, the dialog shows an empty list.
        getCountryList();

    }

    /**
     * Opens a single-choice dialog over countryNameList, built with MainActivity.defaultInstance()
     * as its context rather than this activity.
     */
    void showCountry() {

        // The -1 passed to itemsCallbackSingleChoice means no row starts checked; the callback
        // returns true so the choice is accepted.
        new MaterialDialog.Builder(MainActivity.defaultInstance())
                .title(R.string.select_pickup)
                .items(countryNameList)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // For example, tapping the third name gives which = 2, and
                        // countryList.get(2) is the Country whose id is stored.
                        selCountry = which;
                        // countryNameList and countryList are filled in the same loop, so an index
                        // from the name list picks the matching Country. which can be -1 when
                        // nothing is checked, so it is checked along with the list size.
                        if (countryList.size() > 0 && selCountry >= 0) {
                            countryEt.setText(text);
                            Country mCountry = countryList.get(selCountry);
                            countryId = mCountry.getId();
                            // Picking a country starts a fresh state fetch, and that fetch clears
                            // the previous state lists first; the state and area are chosen again.
                            stateId = 0;
                            cityId = 0;
                            govrEt.setText("");
                            areaEt.setText("");
                            getStateList();
                        }
                        return true;
                    }
                })
                .theme(Theme.LIGHT)
                .positiveText(R.string.gender_done)
                .positiveColorRes(R.color.blueTextColor)
                .widgetColorRes(R.color.buttonColor)
                .show();
    }

    /**
     * Shows the states from the last getStateList response; the list is empty before any country
     * is picked or while that fetch is still running.
     */
    void showState() {

        new MaterialDialog.Builder(MainActivity.defaultInstance())
                .title(R.string.select_area)
                .items(stateNameList)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        selState = which;
                        if (stateList.size()> 0 && selState>=0) {
                            govrEt.setText(text);
                            StateItem mState = stateList.get(selState);
                            // The id is turned into text because getCityList builds its URL and
                            // path parameter from a String.
                            String selStateId = String.valueOf(mState.getId());
                            stateId =  mState.getId();
                            // The area of an earlier state is chosen again.
                            cityId = 0;
                            areaEt.setText("");
                            getCityList(selStateId);
                        }

                        return true;
                    }
                })
                .theme(Theme.LIGHT)
                .positiveText(R.string.gender_done)
                .positiveColorRes(R.color.blueTextColor)
                .widgetColorRes(R.color.buttonColor)
                .show();
    }

    /**
     * Shows the cities from the last getCityList response; choosing one sets cityId, the last id
     * that addAddress requires.
     */
    void showArea() {

        new MaterialDialog.Builder(MainActivity.defaultInstance())
                .title(R.string.select_area)
                .items(cityNameList)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        selArea = which;

                        // which can be -1 when nothing is checked, as in the state picker.
                        if (cityList.size() > 0 && selArea >= 0) {
                            areaEt.setText(text);
                            CityItem marea = cityList.get(selArea);
                            cityId = marea.getId();

                        }
                        return true;
                    }
                })
                .positiveText(R.string.gender_done)
                .theme(Theme.LIGHT)
                .positiveText(R.string.gender_done)
                .positiveColorRes(R.color.blueTextColor)
                .widgetColorRes(R.color.buttonColor)
                .show();
    }


    /**
     * Clears both country lists, then issues a GET; the response is expected to look like
     * {"result":{"items":[...]}}, and each item becomes one Country and one name.
     */
    public void getCountryList() {

        String apiurl = "https://api.shop.example/api/services/app/Country/GetAllPaged";
        System.out.println("apiurl "+apiurl);

        MainActivity.defaultInstance().showProgress();
        // Clearing happens before the request, so if it fails or the JSON doesn't parse, the lists
        // stay empty rather than showing old data.
        countryList.clear();
        countryNameList.clear();

        AndroidNetworking.get(apiurl)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        String result = "";
                        try {
                            // result is read as a string and parsed again as an object, and items
                            // is read as a string and parsed again as an array.
                            result = response.getString("result");
                            String items = new JSONObject(result).getString("items");

                            JSONArray jsonArr = new JSONArray(items);
                            for (int i = 0; i < jsonArr.length(); i++) {
                                String itemStr = jsonArr.getString(i);
                                Country mCountry = new Country();
                                // Gson maps each item's JSON text onto a Country; the Country made
                                // on the line before is replaced and never used.
                                mCountry = new Gson().fromJson(itemStr, Country.class);
                                countryList.add(mCountry);
                                countryNameList.add(mCountry.getName());
                            }
                            // Progress is hidden on success, on a parse failure and in onError, so
                            // every path that completes the request removes the spinner.
                            MainActivity.defaultInstance().hideProgress();
                        } catch (JSONException e) {
                            MainActivity.defaultInstance().hideProgress();
                            e.printStackTrace();

                        }
                    }

                    // A network failure only hides progress; the country list stays empty and no
                    // message is shown.
                    @Override
                    public void onError(ANError anError) {
                        // handle error
                        MainActivity.defaultInstance().hideProgress();
                    }
                });
    }

    /**
     * Sends whatever countryId holds at call time, so it must be called after the country callback
     * stores the new id, as showCountry does.
     */
    public void getStateList() {

        String apiurl = "https://api.shop.example/api/services/app/State/GetAllPaged";
        System.out.println("apiurl "+apiurl);

        MainActivity.defaultInstance().showProgress();
        stateList.clear();
        stateNameList.clear();

        // The country id sent is the one just picked in the country dialog. The same id is
        // given both in the query string and as a path parameter.
        AndroidNetworking.get(apiurl+"?countryId="+countryId)
                .addPathParameter("countryId", String.valueOf(countryId))
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        String result = "";
                        try {
                            // Same response shape and parsing as the country fetch, producing
                            // StateItem objects.
                            result = response.getString("result");
                            String items = new JSONObject(result).getString("items");

                            JSONArray jsonArr = new JSONArray(items);
                            for (int i = 0; i < jsonArr.length(); i++) {
                                String itemStr = jsonArr.getString(i);
                                StateItem mState = new StateItem();
                                mState = new Gson().fromJson(itemStr, StateItem.class);
                                stateList.add(mState);
                                stateNameList.add(mState.getName());
                            }
                            MainActivity.defaultInstance().hideProgress();
                        } catch (JSONException e) {
                            MainActivity.defaultInstance().hideProgress();
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // handle error
                        MainActivity.defaultInstance().hideProgress();
                    }
                });
    }


    /**
     * Takes the state id as text; showState passes the id of the state just picked.
     */
    public  void getCityList(String selStateId) {

        String apiurl = "https://api.shop.example/api/services/app/City/GetAllPaged";
        System.out.println("apiurl "+apiurl);

        MainActivity.defaultInstance().showProgress();
        cityList.clear();
        cityNameList.clear();

        // The id is sent both in the query string and as a path parameter, as in getStateList.
        AndroidNetworking.get(apiurl+"?stateId="+selStateId)
                .addPathParameter("stateId", selStateId)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        String result = "";
                        try {
                            // Same response shape as the other two fetches; each item becomes a
                            // CityItem and its name.
                            result = response.getString("result");
                            String items = new JSONObject(result).getString("items");

                            JSONArray jsonArr = new JSONArray(items);
                            for (int i = 0; i < jsonArr.length(); i++) {
                                String itemStr = jsonArr.getString(i);
                                CityItem mArea = new CityItem();
                                mArea = new Gson().fromJson(itemStr, CityItem.class);
                                cityList.add(mArea);
                                cityNameList.add(mArea.getName());
                            }
                            MainActivity.defaultInstance().hideProgress();
                        } catch (JSONException e) {
                            MainActivity.defaultInstance().hideProgress();
                            e.printStackTrace();

                        }
                    }

                    // On failure cityList stays empty, so no area can be picked and addAddress
                    // stops at its area check.
                    @Override
                    public void onError(ANError anError) {
                        // handle error
                        MainActivity.defaultInstance().hideProgress();
                    }
                });
    }

    /**
     * Validates the form and shows one alert for the first failed check only; if every check
     * passes, it posts the address and shows a success dialog.
     */
    public void addAddress() {

        // Values are trimmed, so a field holding only spaces counts as empty; these locals shadow
        // the fields with the same names, which keep their empty defaults.
        String nameStr = nameEt.getText().toString().trim();
        String emailStr = emailEt.getText().toString().trim();
        String mobileStr = mobileEt.getText().toString().trim();
        String blockStr = blockEt.getText().toString().trim();
        String streetStr = streetEt.getText().toString().trim();
        String houseStr = houseEt.getText().toString().trim();

        // The checks run in screen order; for example, with a type chosen but both name and email
        // empty, only the enter_name alert appears.
        if (addressType <= 0) {
            showAlert(getString(R.string.warning),getString(R.string.Select_Address_Type));
        } else if (nameStr.length() < 1) {
            showAlert(getString(R.string.warning),getString(R.string.enter_name));
        } else if (emailStr.length() < 1) {
            showAlert(getString(R.string.warning),getString(R.string.enter_email));
        } else if (!isValidEmail(emailStr)) {
            showAlert(getString(R.string.warning),getString(R.string.enter_valid_email));
        } else if (mobileStr.length() < 1) {
            showAlert(getString(R.string.warning),getString(R.string.enter_mobile));
        } else if (countryId <= 0) {
            showAlert(getString(R.string.warning),getString(R.string.select_country));
        } else if (stateId <= 0) {
            showAlert(getString(R.string.warning),getString(R.string.enter_state));
        } else if (cityId <= 0) {
            showAlert(getString(R.string.warning),getString(R.string.enter_area));
        } else if (blockStr.length() < 1) {
            showAlert(getString(R.string.warning),getString(R.string.enter_block));
        } else if (streetStr.length() < 1) {
            showAlert(getString(R.string.warning),getString(R.string.enter_street));
        } else if (houseStr.length() < 1) {
            showAlert(getString(R.string.warning),getString(R.string.enter_house));

        }  else {
            // The uid is only printed; the request identifies the user through the bearer token.
            String uuid = MainActivity.defaultInstance().getUid();
            System.out.println("uid :"+uuid);

            Integer userId = Prefs.getInt("userId", 0);
            String customerid = "0";

            if (userId > 0) {
                System.out.println("userid :"+userId);
                customerid = String.valueOf(userId);
            }

            // Shown before the request is built and hidden in every response path, including the
            // parse-error catch.
            MainActivity.defaultInstance().showProgress();

            String apiurl = "https://api.shop.example/api/services/app/Address/AddOrEdit";
            System.out.println("apiurl "+apiurl);

            // The keys below form the request body; cityId, stateId and countryId are the ids
            // stored by the three picker callbacks.
            JSONObject postData = new JSONObject();

            try {
                postData.put("name", nameStr);
                postData.put("addressName", nameStr);
                postData.put("phone", mobileStr);
                postData.put("email", emailStr);
                postData.put("house", houseStr );
                postData.put("floor", cityId );
                postData.put("street", streetStr);
                postData.put("block", blockStr);
                postData.put("note", landmarkEt.getText());
                postData.put("cityId", cityId);
                postData.put("stateId", stateId);
                postData.put("countryId", countryId);
                postData.put("latitude", false);
                postData.put("longitude", false);
                postData.put("AddressTypeId", addressType);
                postData.put("isDefault", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Read from preferences each time an address is saved, so a token stored after this
            // screen opened is still used.
            String authToken = Prefs.getString("userToken",null);


            // A POST with the JSON body and a bearer Authorization header, at MEDIUM priority
            // where the list fetches use LOW.
            AndroidNetworking.post(apiurl)
                    .addJSONObjectBody(postData) // posting json
                    .addHeaders("Content-Type", "application/json")
                    .addHeaders("Authorization", "Bearer "+authToken)
                    .setTag("test")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("response " + response);
                            try {
                                // Hidden first so the spinner is gone before either the failure
                                // alert or the success dialog appears.
                                MainActivity.defaultInstance().hideProgress();

                                // getBoolean throws JSONException when "success" is absent. In that
                                // case the catch hides the progress and no dialog appears. A false
                                // value is reported instead of the success dialog.
                                if (!response.getBoolean("success")) {
                                    showAlert(getString(R.string.warning), getString(R.string.request_failed));
                                    return;
                                }

                                // Shown through MainActivity.defaultInstance(); pressing OK
                                // finishes this activity and returns to the previous screen.
                                new MaterialDialog.Builder(MainActivity.defaultInstance())
                                        .title("Address updated successfully.")
                                        .positiveText("OK")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                AddAddressActivity.this.finish();

                                            }
                                        })
                                        .theme(Theme.LIGHT)
                                        .positiveColorRes(R.color.blueTextColor)
                                        .widgetColorRes(R.color.buttonColor)
                                        .show();


                            } catch (JSONException e) {
                                MainActivity.defaultInstance().hideProgress();
                                e.printStackTrace();
                            }
                        }

                        // A failed request only hides progress; the form stays filled so the user
                        // can tap save again.
                        @Override
                        public void onError(ANError anError) {
                            // handle error
                            MainActivity.defaultInstance().hideProgress();
                        }
                    });

        }
    }

    /**
     * Each override below only calls the superclass and adds nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
     * Runs on first display and again whenever the screen returns, such as after MapsActivity
     * closes.
     */
    @Override
    public void onResume(){
        super.onResume();

        double lat = Prefs.getDouble("mLat", 0);
        double lon = Prefs.getDouble("mLon", 0);
        // Locale.US keeps a dot as the decimal separator whatever the device locale is; for
        // example, lat 29.37591 and lon 47.97741 give "29.3759,47.9774 [Pick Location]", and the
        // defaults give "0.0000,0.0000 [Pick Location]".
        String locationStr = String.format(Locale.US, "%.4f", lat) + "," + String.format(Locale.US, "%.4f", lon) + " [Pick Location]";
        locationEt.setText(locationStr);
    }

    /**
     * Unlike the pickers, this dialog uses the activity itself as its context; neither button has
     * a callback, so either one simply closes the alert.
     */
    public void showAlert(String title,String message) {
        new MaterialDialog.Builder(this)
                .title(title)
                .content(message)
                .negativeText("OK")
                .theme(Theme.LIGHT)
                .positiveText(R.string.gender_done)
                .positiveColorRes(R.color.blueTextColor)
                .widgetColorRes(R.color.buttonColor)
                .show();
    }

    public final static boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        else
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

}

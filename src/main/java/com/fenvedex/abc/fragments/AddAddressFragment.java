/*
 * Runs a form for adding a delivery address. When the view is built it fetches the signed-in
 * user's profile to prefill name, phone and email, and it fetches the country list. Picking a
 * country loads that country's states, and picking a state loads its areas, which are stored as
 * cities. Each list is held as a pair of parallel lists: the names go to a choice dialog and the
 * matching objects supply the ids. The choices must be made in order, country, then state, then
 * area, because a child list is only requested once its parent is picked, and picking a parent
 * clears the child ids. The save button checks every required field in turn and posts a JSON body
 * built from the text fields and the chosen ids.
 */
package com.fenvedex.abc.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.activity.MapsActivity;
import com.fenvedex.abc.models.CityItem;
import com.fenvedex.abc.models.Country;
import com.fenvedex.abc.models.Profile;
import com.fenvedex.abc.models.StateItem;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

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
public class AddAddressFragment extends Fragment {

    Bundle bundle = null;
    private static final String TAG = "ProductsListFragment";

    /**
     * These fields are also looked up by hand in onCreateView, so they already hold the inflated
     * views when the click listeners built there run.
     */
    @ViewById EditText nameEt;
    @ViewById EditText emailEt;
    @ViewById EditText mobileEt;
    @ViewById EditText blockEt;
    @ViewById EditText streetEt;
    @ViewById EditText houseEt;
    @ViewById EditText apartmentEt;
    @ViewById EditText floorEt;
    @ViewById EditText landmarkEt;
    @ViewById EditText locationEt;
    @ViewById Button govrBtn;
    @ViewById Button areaBtn;
    @ViewById Button countryBtn;
    @ViewById Button locationBtn;
    @ViewById EditText govrEt;
    @ViewById EditText areaEt;
    @ViewById EditText countryEt;
    @ViewById Button saveAddressBtn;
    RelativeLayout homeLay,officeLay;
    ImageView selHome,selOffice;
    /**
     * Each name list runs parallel to its object list: the dialog shows name i, and the callback
     * reads object i for the id.
     */
    private List<StateItem> stateList = new ArrayList<>();
    private List<String> stateNameList = new ArrayList<>();
    private List<CityItem> cityList = new ArrayList<>();
    private List<String> cityNameList = new ArrayList<>();

    private List<Country> countryList = new ArrayList<>();
    private List<String> countryNameList = new ArrayList<>();
    /**
     * The sel fields hold the last row index returned by a dialog, with -1 meaning none. The ids
     * stay 0 until a row is picked, and addAddress rejects any id of 0 or less. addressType is 0
     * until a type is tapped, then 1 for home or 2 for office.
     */
    int selArea = -1,selState = -1,selCountry = -1,countryId = 0,stateId = 0,cityId = 0,tenantId =0,addressType = 0;
    String latitude = "0",longitude = "0";
    String nameStr = "",blockStr = "",streetStr = "",houseStr = "",jaddaStr = "";
    int REQUEST_CODE = 29;

    DatabaseReference mDatabase;
    ImageButton backBtn;

    @AfterViews
    void calledAfterViewInjection(){
        // The two requests are sent without waiting on each other. One fills only the contact
        // fields and the other only the country lists, so their replies may arrive in either
        // order.
        getProfile();
        getCountryList();
    }

    @Override

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        final View fragmentView = inflater.inflate(R.layout.fragment_add_address, container, false);

        areaBtn = fragmentView.findViewById(R.id.areaBtn);
        saveAddressBtn = fragmentView.findViewById(R.id.saveAddressBtn);
        govrBtn = fragmentView.findViewById(R.id.govrBtn);
        countryBtn = fragmentView.findViewById(R.id.countryBtn);
        locationBtn = fragmentView.findViewById(R.id.locationBtn);

        nameEt = fragmentView.findViewById(R.id.nameEt);
        areaEt = fragmentView.findViewById(R.id.areaEt);
        blockEt = fragmentView.findViewById(R.id.blockEt);
        streetEt = fragmentView.findViewById(R.id.streetEt);
        houseEt = fragmentView.findViewById(R.id.houseEt);
        emailEt = fragmentView.findViewById(R.id.emailEt);
        mobileEt = fragmentView.findViewById(R.id.mobileEt);
        countryEt = fragmentView.findViewById(R.id.countryEt);
        govrEt = fragmentView.findViewById(R.id.govrEt);
        floorEt = fragmentView.findViewById(R.id.floorEt);
        apartmentEt = fragmentView.findViewById(R.id.apartmentEt);
        landmarkEt = fragmentView.findViewById(R.id.landmarkEt);
        locationEt = fragmentView.findViewById(R.id.locationEt);
        homeLay = fragmentView.findViewById(R.id.homeLay);
        officeLay = fragmentView.findViewById(R.id.officeLay);
        selHome = fragmentView.findViewById(R.id.selHome);
        selOffice = fragmentView.findViewById(R.id.selOffice);
        // The home and office rows act as a two-way radio group. Each tap sets addressType and
        // swaps both indicator images, so only one row ever shows as selected.
        homeLay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                addressType = 1;
                selHome.setImageResource(R.drawable.radio_selected);
                selOffice.setImageResource(R.drawable.radio_unselected);
            }
        });
        officeLay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                addressType = 2;
                selHome.setImageResource(R.drawable.radio_unselected);
                selOffice.setImageResource(R.drawable.radio_selected);
            }
        });

        backBtn = fragmentView.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button hands off to the activity's own back handling, which leaves the
                // form without saving.
                MainActivity.defaultInstance().onBackPressed();
            }
        });

        countryBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showCountry();
            }
        });


        govrBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showState();
            }
        });


        areaBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showArea();
            }
        });

        locationBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.defaultInstance(), MapsActivity.class);
                // Request code 1 ties the map screen's result to this fragment. The coordinates
                // shown in locationEt come from preferences read in onResume, not from that
                // result.
                MainActivity.defaultInstance().startActivityFromFragment(AddAddressFragment.this, i, 1,null);
            }
        });

        saveAddressBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // All checks and the network call live in addAddress. A failed check shows an
                // alert and sends nothing.
                addAddress();
            }
        });


        // The generated subclass starts the profile and country requests once this view exists.
        return fragmentView;
    }

    public void getProfile() {

        String apiUrl = "https://api.store.example/api/services/app/Profile/GetCurrentUserProfileForEdit";
        System.out.println("apiurl "+apiUrl);
        // The progress indicator is hidden on every exit path below: a good reply, a JSON parse
        // failure, and a network error.
        MainActivity.defaultInstance().showProgress();
        final String token = Prefs.getString("userToken",null);
        AndroidNetworking.get(apiUrl)
                .addPathParameter("SkipCount", "0")
                .addHeaders("Content-Type","application/json")
                .addHeaders("Authorization","Bearer "+token)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response "+response);
                        try {

                            // The result value is read back as JSON text and parsed twice: once
                            // into a JSONObject, and once by Gson into Profile, whose getters fill
                            // the fields.
                            String resultStr = response.getString("result");
                            JSONObject resultObj = new JSONObject(resultStr);

                            Profile profile = new Profile();
                            profile = new Gson().fromJson(resultStr, Profile.class);

                            // If the result has no name key, getString throws before any field is
                            // filled, and the catch only hides the progress indicator.
                            String name = resultObj.getString("name");

                            // The profile fills only name, mobile and email. The user can still
                            // edit all three before saving, and addAddress reads them from the
                            // views, not from the profile.
                            nameEt.setText(profile.getName());
                            mobileEt.setText(profile.getPhoneNumber());
                            emailEt.setText(profile.getEmailAddress());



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

    void showCountry() {
        // The items come from countryNameList as it is when the dialog opens. If the country
        // request has not answered yet, the dialog opens with no rows.
        new MaterialDialog.Builder(MainActivity.defaultInstance())
                .title(R.string.select_pickup)
                .items(countryNameList)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The list is filled by an asynchronous request, so the dialog can open
                        // while it is still empty, and which is -1 when nothing is checked. The
                        // check then skips the lookup and leaves countryId at its previous value.
                        selCountry = which;
                        if(countryList.size() > 0 && selCountry >= 0){

                            // The selected index is used on both countryList and countryNameList.
                            // This works because getCountryList fills the two lists in the same
                            // loop.
                            countryEt.setText(text);
                            final Country selCountryObj = countryList.get(selCountry);
                            countryId = selCountryObj.getId();
                            // Picking a country clears the state list and reloads it, and the state
                            // and area of an earlier country are chosen again.
                            stateId = 0;
                            cityId = 0;
                            govrEt.setText("");
                            areaEt.setText("");
                            // The new countryId is read by getStateList when it builds its URL, so
                            // it must be assigned before this call.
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

    void showState() {
        // The state dialog reads stateNameList, which getStateList empties before its request and
        // refills when the reply comes in. Until then, the dialog shows nothing to pick.
        new MaterialDialog.Builder(MainActivity.defaultInstance())
                .title(R.string.select_area)
                .items(stateNameList)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        selState = which;
                        if(stateList.size() > 0 && selState >= 0){

                            govrEt.setText(text);
                            final StateItem selStateObj = stateList.get(selState);
                            // The id is passed to getCityList as its decimal text. For example, a
                            // state id of 12 requests the area list with stateId=12 in the query
                            // string.
                            String stateIDStr = String.valueOf(selStateObj.getId());
                            stateId = selStateObj.getId();
                            // The area of an earlier state is chosen again.
                            cityId = 0;
                            areaEt.setText("");
                            getCityList(stateIDStr);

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

    void showArea() {
        // Area rows come from cityNameList. That list is empty until a state has been picked and
        // its area request has answered.
        new MaterialDialog.Builder(MainActivity.defaultInstance())
                .title(R.string.select_area)
                .items(cityNameList)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        selArea = which;

                        // Only the area id is stored. The area name lives only in areaEt and is
                        // not sent when saving. which is -1 when nothing is checked.
                        if(cityList.size() > 0 && selArea >= 0){
                            areaEt.setText(text);
                            final CityItem selItemObj = cityList.get(selArea);
                            cityId = selItemObj.getId();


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

    public void getCountryList() {
        String apiUrl = "https://api.store.example/api/services/app/Country/GetAllPaged";
        System.out.println("apiurl "+apiUrl);
        MainActivity.defaultInstance().showProgress();
        // The country list request sends no authorization header, unlike the profile and save
        // requests.
        AndroidNetworking.get(apiUrl)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response "+response);
                        try {

                            String resultStr = response.getString("result");
                            JSONObject resultObj = new JSONObject(resultStr);


                            // Each element of items is taken as JSON text and mapped by Gson onto
                            // Country. The getName value becomes the row shown in the country
                            // dialog.
                            String itemsStr = resultObj.getString("items");
                            final JSONArray jsonArray = new JSONArray(itemsStr);

                            // Both lists are cleared before they are refilled so that position i in
                            // the name list shown by the dialog always matches position i in the
                            // object list used by the selection callback, and a second load
                            // replaces the countries instead of adding them again.
                            countryList.clear();
                            countryNameList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {

                                String objStr = jsonArray.getString(i);
                                Country jsonObject = new Country();
                                jsonObject = new Gson().fromJson(objStr, Country.class);

                                countryList.add(jsonObject);
                                countryNameList.add(jsonObject.getName());
                            }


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

    public void getStateList() {
        String apiUrl = "https://api.store.example/api/services/app/State/GetAllPaged";
        System.out.println("apiurl "+apiUrl);
        MainActivity.defaultInstance().showProgress();
        // The state lists are emptied here, before the request goes out, so a dialog opened while
        // the reply is pending shows no rows from an earlier country.
        stateList.clear();
        stateNameList.clear();
        // The country id sent with this request is the one just picked in the country dialog.
        Integer mCountryId = countryId;
        AndroidNetworking.get(apiUrl+"?countryId="+mCountryId)
                .addPathParameter("countryId", String.valueOf(mCountryId))
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response "+response);
                        try {

                            String resultStr = response.getString("result");
                            JSONObject resultObj = new JSONObject(resultStr);


                            String itemsStr = resultObj.getString("items");
                            final JSONArray jsonArray = new JSONArray(itemsStr);

                            // Each element is mapped onto StateItem. Its name and the object are
                            // appended together, which keeps both lists at the same length and
                            // order.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                String objStr = jsonArray.getString(i);
                                StateItem jsonObject = new StateItem();
                                jsonObject = new Gson().fromJson(objStr, StateItem.class);

                                stateList.add(jsonObject);
                                stateNameList.add(jsonObject.getName());
                            }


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

    public void getCityList(String mStateId) {
        String apiUrl = "https://api.store.example/api/services/app/City/GetAllPaged";
        System.out.println("apiurl "+apiUrl);
        MainActivity.defaultInstance().showProgress();
        // The area lists are emptied before the request goes out, matching how getStateList treats
        // its lists.
        cityList.clear();
        cityNameList.clear();
        AndroidNetworking.get(apiUrl+"?stateId="+mStateId)
                .addPathParameter("stateId", mStateId)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response "+response);
                        try {

                            String resultStr = response.getString("result");
                            JSONObject resultObj = new JSONObject(resultStr);


                            String itemsStr = resultObj.getString("items");
                            final JSONArray jsonArray = new JSONArray(itemsStr);

                            // Each element is mapped onto CityItem, and the name and object are
                            // appended in one step so that the row index matches in showArea.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                String objStr = jsonArray.getString(i);
                                CityItem jsonObject = new CityItem();
                                jsonObject = new Gson().fromJson(objStr, CityItem.class);

                                cityList.add(jsonObject);
                                cityNameList.add(jsonObject.getName());
                            }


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

    public void addAddress() {

        // The required text fields are trimmed before checking, so input made only of spaces
        // counts as empty.
        String nameStr = nameEt.getText().toString().trim(); 
        String emailStr = emailEt.getText().toString().trim();
        String mobileStr = mobileEt.getText().toString().trim();
        String blockStr = blockEt.getText().toString().trim();
        String streetStr = streetEt.getText().toString().trim();
        String houseStr = houseEt.getText().toString().trim();

        // The checks run in a fixed order, and only the first one that fails shows an alert. For
        // example, with no type tapped and no name entered, only the address type warning appears.
        // Apartment, floor, landmark and location are not checked.
        if (addressType <= 0){
            showAlert(getString(R.string.warning),getString(R.string.Select_Address_Type));

        } else if (nameStr.length() < 1){
            showAlert(getString(R.string.warning),getString(R.string.enter_name));

        } else if (emailStr.length() < 1){
            showAlert(getString(R.string.warning),getString(R.string.enter_email));

        } else if (!isValidEmail(emailStr)){
            showAlert(getString(R.string.warning),getString(R.string.enter_valid_email));
        }else if (mobileStr.length() < 1){

          showAlert(getString(R.string.warning),getString(R.string.enter_mobile));
        }
        else if (countryId <= 0) {
            showAlert(getString(R.string.warning),getString(R.string.select_country));

        }
        else if (stateId <= 0) {
           showAlert(getString(R.string.warning),getString(R.string.enter_state));

        }
        else if (cityId <= 0){
           showAlert(getString(R.string.warning),getString(R.string.enter_area));

        }
        else if (blockStr.length() < 1) {
            showAlert(getString(R.string.warning),getString(R.string.enter_block));

        }
        else if (streetStr.length() < 1){
            showAlert(getString(R.string.warning),getString(R.string.enter_street));

        }
        else if (houseStr.length() < 1) {
            showAlert(getString(R.string.warning),getString(R.string.enter_house));

        } else {

            String uId = MainActivity.defaultInstance().getUid();
            System.out.println("uid :"+uId);

            Integer userId = Prefs.getInt("userId",0);
            String userStr = "";
            if (userId > 0){
                System.out.println("userid :"+userId);
                userStr = String.valueOf(userId);
            }

            // The progress indicator appears before the body is built, and every reply path of the
            // post request hides it.
            MainActivity.defaultInstance().showProgress();
            String apiUrl = "https://api.store.example/api/services/app/Address/AddOrEdit";
            System.out.println("apiurl "+apiUrl);
            JSONObject mJsonObject = new JSONObject();
            try {
                // The trimmed name is sent under both name and addressName.
                mJsonObject.put("name",nameStr);
                mJsonObject.put("addressName",nameStr);
                mJsonObject.put("phone",mobileStr);
                mJsonObject.put("email",emailStr);
                mJsonObject.put("house",houseStr);
                mJsonObject.put("floor",cityId); // send area in floor
                mJsonObject.put("street",streetStr);
                mJsonObject.put("block",blockStr);
                // The landmark goes into the body as the field's current content, without
                // trimming, and it may be empty.
                mJsonObject.put("note",landmarkEt.getText());
                mJsonObject.put("cityId",cityId);
                mJsonObject.put("stateId",stateId);
                mJsonObject.put("countryId",countryId);

                mJsonObject.put("latitude",false);
                mJsonObject.put("longitude",false);
                // AddressTypeId carries 1 for home or 2 for office, as set by the row listeners.
                // The check at the top guarantees one of the two.
                mJsonObject.put("AddressTypeId",addressType);
                // Every address saved from this form is sent with isDefault set to true.
                mJsonObject.put("isDefault",true);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The bearer token is read from preferences each time a save is sent, so a token
            // stored after the form opened is still used.
            final String token = Prefs.getString("userToken",null);
            AndroidNetworking.post(apiUrl).addJSONObjectBody(mJsonObject)
                    .addHeaders("Content-Type","application/json")
                    .addHeaders("Authorization","Bearer "+token)
                    .setTag("test")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("response "+response);
                            try {
                                // The progress indicator is hidden before success is read, so it
                                // is gone whichever dialog follows.
                                MainActivity.defaultInstance().hideProgress();

                                // The "success" key must exist, or this throws and no dialog
                                // appears. A false value is reported instead of the success
                                // dialog.
                                if (!response.getBoolean("success")) {
                                    showAlert(getString(R.string.warning), getString(R.string.request_failed));
                                    return;
                                }


                                new MaterialDialog.Builder(MainActivity.defaultInstance())
                                        .title("Address updated successfully.")
                                        .positiveText("OK")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                // Pressing OK leaves the form through the activity's
                                                // back handling, so the user returns to the previous
                                                // screen after a save.
                                                MainActivity.defaultInstance().onBackPressed();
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
                        @Override
                        public void onError(ANError error) {
                            // A network or HTTP error only hides the progress indicator. No alert
                            // appears, and the form keeps everything that was entered.
                            MainActivity.defaultInstance().hideProgress();
                        }
                    });
        }
    }

    static final public boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    public void showAlert(String title,String message) {


        // Neither button has its own callback, so tapping either one just closes the alert and
        // leaves the form as it was.
        new MaterialDialog.Builder(MainActivity.defaultInstance())
                .title(title)
                            .content(message)
                            .negativeText("OK")
                            .theme(Theme.LIGHT)
                            .positiveText(R.string.gender_done)
                            .positiveColorRes(R.color.blueTextColor)
                            .widgetColorRes(R.color.buttonColor)
                            .show();

    }

    @Override
    public void onStart() {
        // updateView runs before super.onStart, and only while the fragment's user-visible hint is
        // true.
        if (getUserVisibleHint()) {
            updateView();
        }
        super.onStart();
    }

    ValueEventListener cityEl;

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
        // Both coordinates default to 0.0 when nothing is stored, so the field then shows
        // 0.0000,0.0000. Because onResume runs again whenever the fragment returns to the front,
        // the field is refreshed with whatever the preferences hold at that moment.
        double mLat = Prefs.getDouble("mLat",0.0);
        double mLon = Prefs.getDouble("mLon",0.0);
        // Locale.US keeps a dot as the decimal mark on any device, so a comma inside a number
        // cannot be confused with the separator. Each value is rounded to four places, so 29.37591
        // shows as 29.3759.
        locationEt.setText(String.format(Locale.US, "%.4f", mLat)+","+String.format(Locale.US, "%.4f", mLon));
        // The title is set on each resume because the activity's action bar is shared, and the
        // title shown before may belong to another screen.
        MainActivity.defaultInstance().getSupportActionBar().setTitle(R.string.add_address);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment would not receive onPrepareOptionsMenu, and the toolbar
        // icons below would stay visible.
        setHasOptionsMenu(true);

    }

    public void updateView(){

    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The activity's menu must contain all three items. findItem returns null for an id it
        // does not hold, and the setVisible call after it would then throw.
        MenuItem searchIcon = menu.findItem(R.id.action_search);
        searchIcon.setVisible(false);
        MenuItem cartIcon = menu.findItem(R.id.action_cart);
        cartIcon.setVisible(false);
        MenuItem favoriteIcon = menu.findItem(R.id.action_favorite);
        favoriteIcon.setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }

    /**
     * This uses the same pattern as isValidEmail but has no null check, so a null argument is
     * passed straight to the matcher.
     */
    public boolean isEmail(String s) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }
}

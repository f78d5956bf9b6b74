/*
 * Lets the user choose between delivery (deliveryType 1) and pickup (deliveryType 2). For pickup,
 * the user then picks a governorate, then an area, then a branch. Each step's options come from a
 * GET request whose JSON result.items array is parsed with Gson into an item list and a parallel
 * list of display names, so a dialog index selects the matching item. Governorates load in
 * onCreate, areas load after a governorate is picked, and branches load after an area is picked;
 * each pick clears the later steps. The chosen ids live in stateId, cityId and tenantId, with 0
 * meaning unchosen, and continue saves them to Prefs only for pickup.
 */
package com.fenvedex.abc.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.fenvedex.abc.BaseActivity;
import com.fenvedex.abc.MyApplication;
import com.fenvedex.abc.R;
import com.fenvedex.abc.models.Branch;
import com.fenvedex.abc.models.CityItem;
import com.fenvedex.abc.models.StateItem;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * showProgress and hideProgress, which wrap every request here, are not defined in this class and
 * are inherited from BaseActivity.
 */
public class DeliveryActivity extends BaseActivity {

    private static final String TAG = "LanguageActivity";
    ImageView selImg, selImg1;
    Button areaBtn, govrBtn, pickupBtn, continueBtn;
    RelativeLayout deliverLay, pickupLay, pickup_input_layout, govr_input_layout, area_input_layout;
    EditText govrEt, areaEt, branchEt;
    public MyApplication app;
    private FirebaseAuth mAuth;

    Button englishBtn, arabicBtn;

    /**
     * Filled with stateNameList in one loop, so index i of the names shown in the dialog is index
     * i of the items; the city and branch lists below are paired the same way.
     */
    private List<StateItem> stateList = new ArrayList<StateItem>();
    private List<String> stateNameList = new ArrayList<>();

    private List<CityItem> cityList = new ArrayList<CityItem>();
    private List<String> cityNameList = new ArrayList<>();

    private List<Branch> branchList = new ArrayList<>();
    private List<String> branchNameList = new ArrayList<>();

    /**
     * Index of the last row each dialog returned; -1 before any pick and also when a dialog
     * reports no checked row.
     */
    int selArea = -1, selState = -1, selBranch = -1;

    String govrStr = "", areaStr = "";

    /**
     * Server ids of the chosen governorate, area and branch; 0 marks a step not yet chosen, which
     * is what the continue check tests, so an item whose id is 0 reads as unchosen.
     */
    int stateId = 0, cityId = 0, tenantId = 0;

    /**
     * 1 for delivery, 2 for pickup; set by the two option rows and read by continue. Because it
     * starts at 1, pressing continue without touching either row follows the delivery path.
     */
    int deliveryType = 1;

    /**
     * Read from the "fromHome" extra; when true, continue just closes this screen instead of
     * opening MainActivity.
     */
    boolean isFromHome = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen flag is set before the layout is inflated and the action bar is hidden
        // below, so neither the status bar nor an app bar is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_delivery);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        isFromHome  = getIntent().getBooleanExtra("fromHome", false);



        app = (MyApplication) getApplicationContext();
        mAuth = FirebaseAuth.getInstance();

        selImg = findViewById(R.id.selImg);
        selImg1 = findViewById(R.id.selImg1);
        deliverLay = findViewById(R.id.deliverLay);
        pickupLay = findViewById(R.id.pickupLay);

        pickup_input_layout = findViewById(R.id.pickup_input_layout);
        govr_input_layout = findViewById(R.id.govr_input_layout);
        area_input_layout = findViewById(R.id.area_input_layout);

        areaBtn = findViewById(R.id.areaBtn);
        govrBtn = findViewById(R.id.govrBtn);
        pickupBtn = findViewById(R.id.pickupBtn);

        continueBtn = findViewById(R.id.continueBtn);

        govrEt = findViewById(R.id.govrEt);
        areaEt = findViewById(R.id.areaEt);
        branchEt = findViewById(R.id.branchEt);


        //Action section

        govrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showState();
            }
        });

        areaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showArea();
            }
        });

        pickupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBranch();

            }
        });


        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The delivery path needs no selection and writes nothing to Prefs; only the
                // pickup path validates and saves the three ids.
                if (deliveryType == 1) {
                    if (deliveryType == 1) {

                        if(isFromHome){
                            finish();
                        } else {
                            startActivity(new Intent(DeliveryActivity.this, MainActivity.class));
                            // After MainActivity is started, a local broadcast with action
                            // "finishDeliveryActivity" goes to any receiver registered for it in
                            // this app's process; it does not leave the app.
                            Intent intent = new Intent("finishDeliveryActivity");
                            // You can also include some extra data.
                            intent.putExtra("message", "This is my message!");
                            LocalBroadcastManager.getInstance(DeliveryActivity.this).sendBroadcast(intent);
                            finish();
                        }



                    }
                } else if (deliveryType == 2) {

                    // Checks run in the order governorate, area, branch, so only the first missing
                    // step is reported. For example, with a governorate chosen but no area and no
                    // branch, the message asks for the area.
                    if (stateId == 0) {
                        showAlert("Warning!", "Please Select Governorate");
                    } else if (cityId == 0) {
                        showAlert("Warning!", "Please Select Area");
                    } else if (tenantId == 0) {
                        showAlert("Warning!", "Please Select Pickup Branch");
                    } else {
                        //save data validated.
                        Prefs.putInt("stateId", stateId);
                        Prefs.putInt("cityId", cityId);
                        Prefs.putInt("tenantId", tenantId);

                        // Same exit as the delivery path, reached only after all three ids are
                        // saved.
                        if(isFromHome){
                            finish();
                        } else {
                            startActivity(new Intent(DeliveryActivity.this, MainActivity.class));
                            Intent intent = new Intent("finishDeliveryActivity");
                            // You can also include some extra data.
                            intent.putExtra("message", "This is my message!");
                            LocalBroadcastManager.getInstance(DeliveryActivity.this).sendBroadcast(intent);
                            finish();

                        }


                    }
                }


            }
        });


        // Switching to delivery hides the pickup inputs and clears all three ids and their text
        // fields, so a later switch back to pickup starts with no stale choice; the loaded lists
        // are kept.
        deliverLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selImg.setImageResource(R.drawable.radio_selected);
                selImg1.setImageResource(R.drawable.radio_unselected);
                pickup_input_layout.setVisibility(View.GONE);
                govr_input_layout.setVisibility(View.GONE);
                area_input_layout.setVisibility(View.GONE);
                deliveryType = 1;

                tenantId = 0;
                stateId = 0;
                cityId = 0;
                branchEt.setText("");
                govrEt.setText("");
                areaEt.setText("");
            }
        });
        // Switching to pickup only shows the inputs and sets the type; no id is reset here, and
        // the governorate list loaded in onCreate is reused.
        pickupLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selImg.setImageResource(R.drawable.radio_unselected);
                selImg1.setImageResource(R.drawable.radio_selected);
                pickup_input_layout.setVisibility(View.VISIBLE);
                govr_input_layout.setVisibility(View.VISIBLE);
                area_input_layout.setVisibility(View.VISIBLE);

                deliveryType = 2;
            }
        });


        // Starts loading governorates once views and listeners exist; if the governorate dialog is
        // opened before the response arrives, it has no rows.
        calledAfterViewInjection();

    }

    //after create functions
    void calledAfterViewInjection() {

        getStateList();
    }

    void updateProfile() {



    }

    /**
     * Opens a single-choice list of stateNameList with no row preselected (-1); the callback
     * returns true so the dialog accepts the choice.
     */
    void showState() {

        new MaterialDialog.Builder(this)
                .title(R.string.select_area)
                .items(stateNameList)

                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                        // The index is stored before the check. If stateList is empty or nothing
                        // is checked (-1), selState still changes but stateId keeps its old value.
                        selState = which;

                        if(stateList.size() > 0 && selState >= 0) {
                            govrEt.setText(text);
                            // The dialog row index can be used on stateList because both lists are
                            // filled in the same loop and have equal length.
                            StateItem si = stateList.get(selState);
                            // The id is passed on as text because getCityList appends it to the
                            // query string.
                            String selStateId = String.valueOf(si.getId());
                            stateId = si.getId();

                            // Picking a governorate reloads the area list, and the area and branch
                            // of the earlier governorate are chosen again.
                            cityId = 0;
                            tenantId = 0;
                            areaEt.setText("");
                            branchEt.setText("");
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
     * Lists whatever cityNameList holds at that moment: empty before any governorate is picked, or
     * while its request runs, because getCityList clears it first.
     */
    void showArea() {


        new MaterialDialog.Builder(this)
                .title(R.string.select_area)
                .items(cityNameList)

                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        selArea = which;
                        // which is -1 when nothing is checked.
                        if (cityList.size() > 0 && selArea >= 0) {

                            areaEt.setText(text);

                            // Row index maps to cityList through the same pairing as cityNameList.
                            CityItem ci = cityList.get(selArea);

                            cityId = ci.getId();
                            // The branch of an earlier area is chosen again.
                            tenantId = 0;
                            branchEt.setText("");

                            // getBranchList reads the cityId field rather than taking an argument,
                            // so cityId has to be set before this call, as it is above.
                            getBranchList();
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
     * Rows are the combined names built in getBranchList; a pick only sets tenantId and the text
     * and starts no request.
     */
    void showBranch() {
        new MaterialDialog.Builder(this)
                .title(R.string.select_pickup)
                .items(branchNameList)

                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        selBranch = which;

                        if (branchList.size() > 0 && selBranch >= 0) {

                            branchEt.setText(text);

                            Branch branch = branchList.get(selBranch);

                            // The branch id becomes tenantId, the value that continue requires and
                            // saves.
                            tenantId = branch.getId();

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
     * Loads governorates for the countryId saved in Prefs, or 0 when none is saved. Both lists are
     * cleared before the request, so after a network error they stay empty; after a JSONException
     * partway through, the rows parsed so far remain.
     */
    public void getStateList() {
        String url = "https://api.shop.example/api/services/app/State/GetAllPaged";


        System.out.println("apiurl https://api.shop.example/api/services/app/State/GetAllPaged");
        showProgress();

        stateList.clear();
        stateNameList.clear();

        Integer countryId = Prefs.getInt("countryId",0);

        // The query string is built by concatenation, e.g. countryId 3 gives "?countryId=3" at the
        // end of the URL.
        AndroidNetworking.get(url+"?countryId="+countryId)
                .addPathParameter("countryId", String.valueOf(countryId))
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        try {
                            // Rows are nested as result.items; each level is read back as text and
                            // parsed again, which works because getString returns the JSON text of
                            // an object or array value.
                            String result = response.getString("result");

                            JSONObject obj = new JSONObject(result);
                            String itemsStr = obj.getString("items");

                            JSONArray jsArr = new JSONArray(itemsStr);
                            for (int i = 0; i < jsArr.length(); i++) {

                                String item = jsArr.getString(i);
                                StateItem si = new StateItem();

                                Gson gson = new Gson();
                                si = gson.fromJson(item, StateItem.class);

                                stateList.add(si);
                                stateNameList.add(si.getName());
                            }
                            // The progress indicator is hidden on success, on a JSONException and
                            // on a network error alike.
                            hideProgress();
                        } catch (JSONException e) {
                            hideProgress();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        hideProgress();
                    }
                });
    }

    /**
     * Loads areas for one governorate id, with the same clear-then-fill steps and response shape
     * as getStateList.
     */
    public void getCityList(String stateId){
        String url = "https://api.shop.example/api/services/app/City/GetAllPaged";

        System.out.println("apiurl https://api.shop.example/api/services/app/City/GetAllPaged");
        showProgress();

        cityList.clear();
        cityNameList.clear();

        AndroidNetworking.get(url+"?stateId="+stateId)
                .addPathParameter("stateId", stateId)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response "+response);
                        try {
                            String result = response.getString("result");

                            JSONObject obj = new JSONObject(result);
                            String itemsStr = obj.getString("items");

                            JSONArray jsArr = new JSONArray(itemsStr);
                            for(int i=0; i<jsArr.length(); i++){

                                String item = jsArr.getString(i);
                                CityItem ci = new CityItem();

                                Gson gson = new Gson();
                                ci = gson.fromJson(item, CityItem.class);

                                cityList.add(ci);
                                cityNameList.add(ci.getName());
                            }
                            hideProgress();
                        } catch (JSONException e) {
                            hideProgress();
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        hideProgress();
                    }
                });
    }


    /**
     * Loads branches for the current cityId field, clearing the branch lists first so rows from a
     * previous area are not shown.
     */
    public void getBranchList(){
        String url = "https://api.shop.example/api/services/app/Tenant/GetTenants";

        System.out.println("apiurl https://api.shop.example/api/services/app/Tenant/GetTenants");

        showProgress();

        String cityIdStr = String.valueOf(cityId);
        branchList.clear();
        branchNameList.clear();

        // The query key here is "CityId", with a capital C.
        AndroidNetworking.get(url+"?CityId="+cityIdStr)
                .addPathParameter("CityId", cityIdStr)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response "+response);
                        try {
                            String result = response.getString("result");

                            JSONObject obj = new JSONObject(result);
                            String itemsStr = obj.getString("items");

                            JSONArray jsArr = new JSONArray(itemsStr);
                            for(int i=0; i<jsArr.length(); i++){

                                String item = jsArr.getString(i);
                                Branch branch = new Branch();

                                Gson gson = new Gson();
                                branch = gson.fromJson(item, Branch.class);

                                branchList.add(branch);
                                // Each row joins name and company with " - ", e.g. name "Main" and
                                // company "Store" give "Main - Store".
                                branchNameList.add(branch.getName()+" - "+branch.getCompanyName());
                            }

                            hideProgress();

                        } catch (JSONException e) {
                            hideProgress();
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        hideProgress();
                    }
                });
    }


    /**
     * Applies the "Language" value from the CommonPrefs file, defaulting to "en", to the app's
     * resources, and returns the display name of the resulting locale, e.g. "en" yields "English".
     */
    private String loadPreference() {
        SharedPreferences preferences = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        // Get the saved "Language" preference, "en" is the default value if
        // no preference is found
        String appLocale = preferences.getString("Language", "en");



        // Set up a new Local and change the configuration of the resources
        Locale locale = new Locale(appLocale);
        // This also changes the process-wide default locale, which affects later formatting
        // everywhere, not just this screen.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);





        // "en" in any letter case gives a left-to-right layout; any other value gets the Arabic
        // locale's right-to-left direction.
        if(appLocale.equalsIgnoreCase("en")){
            config.setLayoutDirection(new Locale("en"));
        } else {
            config.setLayoutDirection(new Locale("ar"));
        }


        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // Read back from the updated resources, so the name is given in the new default locale.
        String dirStr =  getResources().getConfiguration().locale.getDisplayName();

        System.out.println(dirStr);

        return dirStr;
    }


    /**
     * No request code is handled here; the result goes straight to the base class.
     */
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
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();


    }

    /**
     * Shows a title and message with a negative "OK" button and a positive gender_done button; no
     * callbacks are attached, so neither button runs any code of this screen.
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


}

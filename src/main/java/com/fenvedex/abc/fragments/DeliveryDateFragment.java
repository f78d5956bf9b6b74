/*
 * Lets the user pick a delivery date and a time slot and stores the choice in Prefs. onCreateView
 * inflates the layout, wires the back and done buttons, builds both adapters through
 * calledAfterViewInjection and then requests the settings that list the dates. The response fills
 * dateArray, selects the first date and shows its slots. Choosing another date swaps in that
 * date's timeArray and clears the slot. selDate and selSlot hold the current choice, and the done
 * button saves them as deliveryDate and deliveryTime before going back.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.adapters.DateListAdapter;
import com.fenvedex.abc.adapters.SlotListAdapter;
import com.fenvedex.abc.models.DeliveryDate;
import com.fenvedex.abc.models.TimeSlot;
import com.fenvedex.abc.utils.CategoryItemDecoration;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment
public class DeliveryDateFragment extends Fragment {

    private static final String TAG = "DeliveryFragment";

    @ViewById
    RecyclerView dateRecycler;

    @ViewById
    RecyclerView slotRecycler;

    DateListAdapter dateListAdapter;
    SlotListAdapter slotListAdapter;

    ImageView backBtn;
    Button doneButton;

    private List<DeliveryDate> dateArray = new ArrayList<>();
    private List<TimeSlot> timeArray = new ArrayList<>();

    Bundle bundle = null;

    /**
     * Both start empty and are reset when a new date or an inactive slot is chosen; the done
     * button checks both before saving.
     */
    String selDate = "";
    String selSlot = "";

    @AfterViews
    void calledAfterViewInjection() {
        dateListAdapter = new DateListAdapter(dateArray, true);
        // -1 means no date is highlighted until the response selects the first one.
        dateListAdapter.setSelected(-1);

        dateRecycler.setHasFixedSize(true);
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing);
        dateRecycler.addItemDecoration(new CategoryItemDecoration(spacing));
        dateRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.defaultInstance(), LinearLayoutManager.HORIZONTAL, false));
        dateRecycler.setNestedScrollingEnabled(false);
        dateRecycler.setAdapter(dateListAdapter);
        dateListAdapter.setOnClickListener(new DateListAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping the date that is already selected does nothing; another date swaps in
                // its slots, and the slot is chosen again among them.
                if (dateListAdapter.getSelected() != position){
                    DeliveryDate item = dateArray.get(position);
                    selDate = item.getDeliveryDate();
                    // timeArray is replaced with the new date's list and the slot adapter is
                    // handed that same list, because the slot click below looks slots up by
                    // position in timeArray.
                    timeArray = item.getTimings();
                    slotListAdapter.setDatas(timeArray);
                    slotListAdapter.setSelected(-1);
                    selSlot = "";
                    slotListAdapter.notifyDataSetChanged();

                    dateListAdapter.setSelected(position);
                    dateListAdapter.notifyDataSetChanged();
                }
            }
        });

        // Built after the date click listener is set, but that listener only runs on a tap, by
        // which time slotListAdapter exists.
        slotListAdapter = new SlotListAdapter(timeArray, true);
        slotListAdapter.setSelected(-1);

        slotRecycler.setHasFixedSize(true);

        slotRecycler.addItemDecoration(new CategoryItemDecoration(spacing));
        slotRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.defaultInstance(), LinearLayoutManager.VERTICAL, false));
        slotRecycler.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),2);
        // Set last, so the two-column grid replaces the vertical linear manager above and is the
        // one in use.
        slotRecycler.setLayoutManager(gridLayoutManager);

        slotRecycler.setAdapter(slotListAdapter);

        slotListAdapter.setOnClickListener(new SlotListAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                TimeSlot timeSlot = timeArray.get(position);
                // An inactive slot can be tapped but not chosen: any earlier slot choice is
                // cleared and an alert is shown.
                if (!timeSlot.getIsActive()){
                    slotListAdapter.setSelected(-1);
                    slotListAdapter.notifyDataSetChanged();
                    selSlot = "";

                    showAlert("ABC", "Time Slot Not Available");
                } else {
                    // Tapping the slot that is already chosen changes nothing.
                    if (slotListAdapter.getSelected() != position){
                        slotListAdapter.setSelected(position);
                        slotListAdapter.notifyDataSetChanged();
                        // Stored as start and end joined by a dash; for example, 10:00 and 12:00
                        // give 10:00-12:00.
                        selSlot = timeArray.get(position).getStartTime() + "-" + timeArray.get(position).getEndTime();
                    }
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_delivery_date, container, false);
        dateRecycler = rootView.findViewById(R.id.dateRecycler);
        slotRecycler = rootView.findViewById(R.id.slotRecycler);
        backBtn = rootView.findViewById(R.id.backBtn);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.defaultInstance().onBackPressed();
            }
        });

        doneButton = rootView.findViewById(R.id.doneButton);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selDate == "" || selSlot == ""){
                    showAlert("AVC", "Please select delivery date and time slot.");
                } else {
                    // The choice is only kept in Prefs; nothing is handed back to the previous
                    // screen directly.
                    Prefs.putString("deliveryDate", selDate);
                    Prefs.putString("deliveryTime", selSlot);
                    MainActivity.defaultInstance().onBackPressed();
                }
            }
        });

        bundle = getArguments();

        // Called here so both adapters exist before getDeliveryDate runs and before
        // slotListAdapter is used just below.
        calledAfterViewInjection();

        getDeliveryDate();

        slotListAdapter.notifyDataSetChanged();

        return rootView;
    }

    public void getDeliveryDate(){
        String apiUrl = "https://api.shop.example/api/services/app/TenantSettings/GetAllSettingsByTenant?tenantId=9";

        System.out.println("apiurl " + apiUrl);

        MainActivity.defaultInstance().showProgress();
        // Cleared before the request so that dates from an earlier load are not listed twice.
        dateArray.clear();

        String langCode = "";
        // The Accept-Language header is "ar" only for that app language; for any other language
        // langCode stays empty.
        if (MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")) {
            langCode = "ar";
        }

        AndroidNetworking.get(apiUrl)
                .setTag("test")
                .addHeaders("Accept-Language", langCode)
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        try {
                            // result and cart are nested objects read back as strings and parsed
                            // again, ending at the deliveryTimings array.
                            String result = response.getString("result");
                            String cart = new JSONObject(result).getString("cart");
                            String deliveryTimings = new JSONObject(cart).getString("deliveryTimings");
                            JSONArray array = new JSONArray(deliveryTimings);
                            for (int i = 0 ; i < array.length() ; i++){
                                String strObj = array.getString(i);
                                DeliveryDate deliveryDate = new DeliveryDate();
                                // Each date is mapped by Gson from its JSON string; its timings
                                // list becomes the slots offered for that date.
                                deliveryDate = new Gson().fromJson(strObj, DeliveryDate.class);
                                dateArray.add(deliveryDate);
                                // the first date is preselected, so show its slots
                                if (i == 0){
                                    // Done for the first date only, matching the selection set
                                    // after the loop.
                                    timeArray = deliveryDate.getTimings();
                                    slotListAdapter.setDatas(timeArray);
                                    slotListAdapter.notifyDataSetChanged();
                                    selDate = deliveryDate.getDeliveryDate();
                                }
                            }

                            // Progress is hidden only after every date is added; with an empty
                            // array no slots are loaded and selDate is not set here.
                            MainActivity.defaultInstance().hideProgress();

                            dateListAdapter.setSelected(0);
                            dateListAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            // A parse failure partway through keeps the dates already added, but
                            // the date adapter is neither refreshed nor given a selection.
                            MainActivity.defaultInstance().hideProgress();
                            e.printStackTrace();
                        }
                    }
                    // On failure no dates are loaded and no message is shown, so the done button
                    // keeps asking for a choice.
                    @Override
                    public void onError(ANError error) {
                        // handle error
                        MainActivity.defaultInstance().hideProgress();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("called","Activity --> onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * No button callbacks are attached, so the dialog only informs the user.
     */
    public void showAlert(String title, String content){
        new MaterialDialog.Builder(MainActivity.defaultInstance())
                .title(title)
                .content(content)
                .negativeText("OK")
                .theme(Theme.LIGHT)
                .positiveText(R.string.gender_done)
                .positiveColorRes(R.color.blueTextColor)
                .widgetColorRes(R.color.buttonColor)
                .show();
    }

}

/*
 * Loads the delivery areas from the Firebase Realtime Database "deliveryCost" node once per view.
 * It lets the user pick one in a single-choice dialog, which writes the chosen name into areaEt
 * and its index into selArea. onCreateView inflates the address layout and binds the views and
 * click listeners. The subclass then binds the views again and calls calledAfterViewInjection,
 * which runs getArea. The dialog reads cityNameList when it opens, so it shows nothing until the
 * single read has returned.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.CityItem;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Fragment for picking a delivery area. Views are bound by hand in onCreateView and bound again by
 * the DeliveryFragment_ subclass, which sets its own click listeners over them.
 */
@EFragment
public class DeliveryFragment extends Fragment {
    Bundle bundle = null;
    /**
     * Points at the deliveryCost node; each getArea call fetches it again.
     */
    DatabaseReference mDatabase;
    @ViewById
    EditText govrEt;
    @ViewById
    EditText areaEt;
    @ViewById
    Button govrBtn;
    @ViewById
    Button areaBtn;
    @ViewById
    Button continueBtn;


    private static final String TAG = "ProductsListFragment";
    /**
     * Kept in step with cityNameList: entry i here is the item whose display name is entry i
     * there, so one dialog index selects both.
     */
    private List<CityItem> cityList = new ArrayList<>();
    private List<String> cityNameList = new ArrayList<>();
    /**
     * Index of the picked area in cityList and cityNameList; -1 until the user picks one.
     */
    int selArea = -1;
    String govrStr = "";
    String areaStr= "";
    /**
     * Listener of the latest read, kept so the next getArea call can detach it first.
     */
    ValueEventListener cityEl;

    @AfterViews
    void calledAfterViewInjection() {
        // Called from the subclass's onViewChanged, so the area list is requested once per view.
        getArea();
    }

    @Override
    public void onStart() {
        // updateView runs only while the fragment reports itself visible to the user, and before
        // the base onStart.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated root is returned, and the subclass keeps it to look the annotated views up
        // again.
        View v = inflater.inflate(R.layout.fragment_add_address, container, false);
        areaBtn = v.findViewById(R.id.areaBtn);
        govrBtn = v.findViewById(R.id.govrBtn);
        continueBtn = v.findViewById(R.id.continueBtn);
        govrEt = v.findViewById(R.id.govrEt);
        areaEt = v.findViewById(R.id.areaEt);

        // Both picker buttons open the same area dialog.
        govrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showGender();
            }
        });
        areaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGender();
            }
        });

        // The subclass later replaces the area and continue listeners with ones that call the same
        // methods, because setOnClickListener keeps only the last listener.
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateProfile();
            }
        });
        return v;
    }

    @Click(R.id.areaBtn)
    void showGender() {
        // The dialog starts with nothing preselected (-1). Choosing item i stores i in selArea and
        // the item's text in areaEt. Returning true accepts the choice.
        new MaterialDialog.Builder(MainActivity.defaultInstance())
                .title(R.string.select_area)
                .items(cityNameList)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int i, CharSequence text) {
                        selArea = i;
                        areaEt.setText(text);
                        return true;
                    }
                })
                .positiveText(R.string.gender_done)
                .show();
    }
    /**
     * Reads the whole node once and rebuilds both lists from its children, in the order the
     * snapshot yields them. Each child is mapped to a CityItem, and its node key is stored on it.
     */
    void getArea(){
        mDatabase =  FirebaseDatabase.getInstance().getReference().child("deliveryCost");
        // Detaches the previous read's listener before a new one is attached to the same path.
        if (cityEl != null) {
            mDatabase.removeEventListener(cityEl);
            cityEl=null;
        }
        cityEl = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first makes each reply replace the lists rather than add to them.
                cityList.clear();
                cityNameList.clear();
                for (DataSnapshot data: dataSnapshot.getChildren()) {
                    CityItem city = data.getValue(CityItem.class);
                    city.setKey(data.getKey());
                    cityList.add(city);
                    // With the activity language "ar", the child's nameAr is listed; otherwise its
                    // name is. The test ignores case, so "AR" also selects nameAr.
                    if (MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")) {
                        cityNameList.add(city.getNameAr());
                    }
                    else{
                        cityNameList.add(city.getName());
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // A single-value read: the listener fires once with the current data and is not called for
        // later changes.
        mDatabase.addListenerForSingleValueEvent(cityEl);
    }

    public void updateView() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("called", "Activity --> onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();
        String title = getString(R.string.add_address);
        // Sets the action bar title each time the fragment resumes, so it replaces the title left
        // by the previous screen.
        MainActivity.defaultInstance().getSupportActionBar().setTitle(title);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declaring an options menu is what makes onPrepareOptionsMenu run for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the search, cart and favorite items while this screen is shown.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);
        menu.findItem(R.id.action_favorite).setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }

    @Click(R.id.continueBtn)
    void updateProfile() {


    }
    public boolean isEmail(String email)
    {
        // Returns true only when the whole string matches Android's EMAIL_ADDRESS pattern, because
        // matches() needs the full input to match. A null argument throws.
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        return pattern.matcher(email).matches();
    }



}

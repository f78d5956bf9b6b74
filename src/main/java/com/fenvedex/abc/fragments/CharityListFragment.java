/*
 * Shows charities of the type saved under "charityType" in a vertical list, lets the user narrow
 * them by name, and stores the tapped charity's name before going back. onCreateView starts the
 * request, and its response fills charityList and charityListBackup with the same objects.
 * calledAfterViewInjection binds the adapter to charityList. Each search change or submit rebuilds
 * charityList from the backup, so the backup keeps the full response while charityList holds only
 * what is shown. Tapping a row saves the name under "charityAddress" and pops back.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.algolia.search.saas.AlgoliaException;
import com.algolia.search.saas.Client;
import com.algolia.search.saas.CompletionHandler;
import com.algolia.search.saas.Index;
import com.algolia.search.saas.Query;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.SearchSuggestionsAdapter;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.adapters.CharityListAdapter;
import com.fenvedex.abc.models.Charity;
import com.fenvedex.abc.utils.ProductItemDecoration;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment
public class CharityListFragment extends Fragment implements SearchView.OnQueryTextListener {

    private static final String TAG = "ProductsListFragment";
    private FloatingSearchView mSearchView;
    private AppBarLayout mAppBar;
    private Toast toast;
    private Index index;
    private Client client;
    private Query query;
    /**
     * Rows currently shown. The adapter holds this same list object, so it is cleared and refilled
     * in place and never reassigned.
     */
    private List<Charity> charityList = new ArrayList<>();
    /**
     * Full set from the last response. Filters read from here, so widening a query after narrowing
     * it can bring rows back.
     */
    private List<Charity> charityListBackup = new ArrayList<>();
    ValueEventListener brandEl, arrivalEl, catEl, shopEl, searchEl;
    /**
     * cityId and typeId are sent as CityId and CharityTypeId in the request query string.
     */
    int selSort = -1, selShop = -1, selCat = -1, selBrand = -1,cityId=0,typeId=0;
    TextView sortTv, categoryTv, shopTv, brandTv;
    RelativeLayout sortLay, catLay, shopLay, brandLay;
    RecyclerView newArrivalRecycler;
    CharityListAdapter productListAdapter;
    SearchView searchEt;
    ImageView backBtn;
    MaterialDialog md = null;
    private LinearLayout filterView;

    /**
     * Attaches an empty argument bundle; the charity type comes from preferences, not from
     * arguments.
     */
    public static CharityListFragment newInstance() {
        Bundle args = new Bundle();

        CharityListFragment fragment = new CharityListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_search_charity, container, false);
        mSearchView = view.findViewById(R.id.floating_search_view);

        backBtn = view.findViewById(R.id.backBtn);
        searchEt = view.findViewById(R.id.searchEt);
        // Registering this fragment sends every text change to onQueryTextChange and every submit
        // to onQueryTextSubmit.
        searchEt.setOnQueryTextListener(this);

        newArrivalRecycler = view.findViewById(R.id.newArrivalRecycler);

        // With no saved "charityType" the request asks for type 0.
        typeId = Prefs.getInt("charityType", 0);
        // The request starts before the adapter exists; the generated subclass sets
        // productListAdapter once this view is created, before the response arrives.
        getCharityList(typeId);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared from the search box before the activity pops this screen.
                searchEt.clearFocus();
                MainActivity.defaultInstance().onBackPressed();
            }
        });

        return view;
    }


    /**
     * Sets up the recycler and the row click, binding the adapter to charityList itself so later
     * clear and add calls show up after notifyDataSetChanged.
     */
    @AfterViews
    void calledAfterViewInjection() {
        productListAdapter = new CharityListAdapter(charityList, true);
        // Tells the recycler that item changes do not alter its own size.
        newArrivalRecycler.setHasFixedSize(true);

        // The spacing is read in pixels from the dimens resources and applied between rows by
        // ProductItemDecoration.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.product_list_vertical_spacing);
        newArrivalRecycler.addItemDecoration(new ProductItemDecoration(spacingInPixels));

        newArrivalRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.defaultInstance(), RecyclerView.VERTICAL, false));
        // With nested scrolling off, the list does not hand scroll events to a nested-scrolling
        // parent.
        newArrivalRecycler.setNestedScrollingEnabled(false);
        newArrivalRecycler.setAdapter(productListAdapter);

        productListAdapter.setOnClickListener(new CharityListAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes charityList, the filtered list, so the saved name matches the
                // row shown even after a search has reordered or narrowed it.
                Prefs.putString("charityAddress", charityList.get(position).getName());
                // Going back closes this picker; the charity screen shows the name on resume.
                MainActivity.defaultInstance().onBackPressed();
            }
        });

    }

    /**
     * Clears both lists, shows the progress indicator and asks for up to 999 charities of the
     * given type in cityId. The listener fills both lists and refreshes the adapter. Success, a
     * JSONException and a network error each hide the indicator.
     */
    public void getCharityList(int charityTypeId) {
        System.out.println("apiurl https://api.charity-service.example/api/services/app/Charity/GetAllPaged");
        MainActivity.defaultInstance().showProgress();
        // The adapter is not notified here. The old rows stay drawn until the response calls
        // notifyDataSetChanged, and if the request fails the backing list is simply left empty.
        charityList.clear();
        charityListBackup.clear();
        MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar");
        // The list is always requested in Arabic, whatever the app language is
        AndroidNetworking.get("https://api.charity-service.example/api/services/app/Charity/GetAllPaged?" + "CityId=" + String.valueOf(cityId) + "&CharityTypeId=" + String.valueOf(charityTypeId) + "&MaxResultCount=999")
        .setTag("test")
        .addHeaders("Accept-Language","ar")
        .setPriority(Priority.LOW)
        .build()
        .getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response " + response);
                try {
                    // Rows sit under result.items, and each level is read as text and parsed
                    // again. A missing key throws JSONException and lands in the catch, keeping
                    // any rows added so far.
                    String resultString = response.getString("result");
                    JSONObject resultObj = new JSONObject(resultString);
                    String itemsString = resultObj.getString("items");
                    JSONArray itemsArr = new JSONArray(itemsString);
                    for (int i = 0; i < itemsArr.length(); i++) {
                        String charityObjStr = itemsArr.getString(i);
                        Charity charity = new Charity();
                        Gson gson = new Gson();
                        // Gson maps each item's JSON text onto a new Charity, replacing the
                        // instance created just above.
                        charity = gson.fromJson(charityObjStr, Charity.class);
                        // Both lists get the same object, so the backup holds references to the
                        // shown charities rather than copies.
                        charityList.add(charity);
                        charityListBackup.add(charity);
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
                // On a network or HTTP error only the indicator is hidden. No message is shown and
                // the list keeps whatever it held.
                MainActivity.defaultInstance().hideProgress();
            }
        });
    }

    /**
     * Single-choice dialog over sort_list. A pick stores its index in selSort and shows its label
     * in sortTv. The list order itself is not changed here.
     */
    void showSort() {
        new MaterialDialog.Builder(MainActivity.defaultInstance())
                .title(R.string.select_sort)
                .items(R.array.sort_list)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // which is -1 when the dialog is confirmed with nothing chosen, because
                        // the initial selection is -1. The previous choice then stays.
                        if (which >= 0) {
                            selSort = which;
                            sortTv.setText(text);
                        }
                        return true; // allow selection
                    }
                })
                .positiveText(R.string.gender_done).show();
    }

    /**
     * Toggles filterView. GONE, unlike INVISIBLE, also frees the space it took in the layout.
     */
    void showFilter() {
        if (filterView.getVisibility() == View.VISIBLE) {
            filterView.setVisibility(View.GONE);
        } else {
            filterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the floating search bar. Text changes, focus changes and suggestion binding only log
     * or do nothing. The filter menu item toggles filterView, any other item shows its title in a
     * toast, and the home action goes back.
     */
    private void setupSearchBar() {
        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, String newQuery) {
                Log.d(TAG, "onSearchTextChanged()");
            }
        });

        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {


            }

            @Override
            public void onSearchAction(String query) {
                // An empty action query skips the search; otherwise the shared query object is
                // reused with only its text replaced.
                if (!query.isEmpty()) {
                    CharityListFragment.this.query.setQuery(query);
                    charityList.clear();
                    index.searchAsync(CharityListFragment.this.query, new CompletionHandler() {
                        @Override
                        public void requestCompleted(JSONObject results, AlgoliaException error) {
                            if (results != null && error == null) {
                                System.out.println("search result " + results);
                                System.out.println("AlgoliaException " + error);
                                JSONArray jsonArray = results.optJSONArray("hits");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject hitJSON = jsonArray.optJSONObject(i);
                                    // optJSONObject yields null for a hit that is not an object,
                                    // and such hits are skipped.
                                    if (hitJSON != null) {
                                        System.out.println("hit " + hitJSON);
                                        try {
                                            hitJSON.getString("objectID");
                                        } catch (JSONException e) {
                                            System.out.println("JSONException " + e);
                                        }
                                    }
                                }
                            }

                        }
                    });
                }

                Log.d(TAG, "onSearchAction()");
            }
        });
        mSearchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocus() {
                Log.d(TAG, "onFocus()");
            }

            @Override
            public void onFocusCleared() {
                Log.d(TAG, "onFocusCleared()");
            }
        });

        mSearchView.setOnMenuItemClickListener(new FloatingSearchView.OnMenuItemClickListener() {

            @Override
            public void onActionMenuItemSelected(MenuItem item) {
                if (item.getItemId() == R.id.action_filter) {
                    showFilter();
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
                }

            }
        });
        mSearchView.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {

                Log.d(TAG, "onHomeClicked()");
                MainActivity.defaultInstance().onBackPressed();
            }
        });

        mSearchView.setOnBindSuggestionCallback(new SearchSuggestionsAdapter.OnBindSuggestionCallback() {
            @Override
            public void onBindSuggestion(View suggestionView, ImageView leftIcon,
                                         TextView textView, SearchSuggestion item, int itemPosition) {

            }
        });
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
        // The action bar is hidden each time this screen comes to the front, since the layout
        // supplies its own back button and search box.
        if (MainActivity.defaultInstance().getSupportActionBar() != null) {
            MainActivity.defaultInstance().getSupportActionBar().hide();
        }

    }

    /**
     * Keeps backup charities whose name contains the trimmed query, ignoring case and skipping
     * unnamed ones. For " AL ", "Alpha" matches but "Hope" does not. An empty submit leaves the
     * list as it was. Returning true tells SearchView the submit was handled.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        System.out.println("onQueryTextSubmit");
        if (!query.isEmpty()) {
            charityList.clear();
            for (Charity charity : charityListBackup) {
                if (charity.getName() != null) {
                    if (charity.getName().toLowerCase().contains(query.trim().toLowerCase())) {
                        charityList.add(charity);
                    }
                }
            }
            // Only named charities reach the comparator here, so getName needs no null check. The
            // comparator runs only when more than two rows match, and two or fewer keep backup
            // order.
            if (charityList.size() > 2) {
                Collections.sort(charityList, new Comparator<Charity>() {
                    @Override
                    public int compare(Charity product1, Charity product2) {
                        // Descending, case-sensitive order, while filtering ignores case. For
                        // "beta", "Gamma" and "Alpha" the result is "beta", "Gamma", "Alpha",
                        // because lowercase letters compare above uppercase ones.
                        return (product2.getName().compareTo(product1.getName()));
                    }
                });
            }
            productListAdapter.notifyDataSetChanged();
        }
        // Focus is cleared whether or not the query was empty.
        searchEt.clearFocus();
        return true;
    }

    /**
     * Runs the same filter as submit on every keystroke, so the list narrows while the user types.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        System.out.println("onQueryTextChange " + newText);
        // A blank or whitespace-only query restores the whole backup list, sorted the same way as
        // filtered results; a charity without a name sorts as an empty name.
        if (newText.trim().equalsIgnoreCase("")) {
            charityList.clear();
            charityList.addAll(charityListBackup);
            if (charityList.size() > 2) {
                Collections.sort(charityList, new Comparator<Charity>() {
                    @Override
                    public int compare(Charity product1, Charity product2) {
                        return ((product2.getName() == null ? "" : product2.getName()).compareTo(product1.getName() == null ? "" : product1.getName()));
                    }
                });
            }
            productListAdapter.notifyDataSetChanged();
        } else {
            // This branch is reached only when the text has a non-whitespace character, so the
            // text is never empty here.
            if (!newText.isEmpty()) {
                charityList.clear();
                for (Charity charity : charityListBackup) {
                    if (charity.getName() != null) {
                        if (charity.getName().toLowerCase().contains(newText.trim().toLowerCase())) {
                            charityList.add(charity);
                        }
                    }
                }
                if (charityList.size() > 2) {
                    Collections.sort(charityList, new Comparator<Charity>() {
                        @Override
                        public int compare(Charity product1, Charity product2) {
                            return (product2.getName().compareTo(product1.getName()));
                        }
                    });
                }
                productListAdapter.notifyDataSetChanged();
            }
        }
        return true;
    }
}

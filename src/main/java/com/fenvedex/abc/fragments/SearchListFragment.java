/*
 * Loads published products from a REST endpoint, shows them in a RecyclerView, and narrows the
 * shown list as the user types in a SearchView. Two lists are kept: arrivalList is the one the
 * adapter displays, and arrivalListBackup holds every product fetched. calledAfterViewInjection
 * must run after onCreateView so that the recycler exists; it wires the adapter and starts
 * getProduct. The query callbacks rebuild arrivalList in place from the backup, sort it and notify
 * the adapter. Tapping a row opens the product detail screen through MainActivity.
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
import com.fenvedex.abc.adapters.SearchListAdapter;
import com.fenvedex.abc.models.AllProduct;
import com.fenvedex.abc.models.Category;
import com.fenvedex.abc.models.Shop;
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
public class SearchListFragment extends Fragment implements SearchView.OnQueryTextListener {

    private static final String TAG = "ProductsListFragment";

    private FloatingSearchView mSearchView;
    ImageView backBtn;

    private AppBarLayout mAppBar;
    private LinearLayout filterView;

    private Toast toast;

    ValueEventListener arrivalEl;
    ValueEventListener brandEl;
    ValueEventListener catEl;
    ValueEventListener searchEl;
    ValueEventListener shopEl;

    /**
     * Given to the adapter in calledAfterViewInjection, so it is only ever cleared and refilled,
     * never reassigned; a new list object here would leave the adapter showing the old one.
     */
    private List<AllProduct> arrivalList = new ArrayList<>();
    /**
     * Full result of the last fetch, holding the same AllProduct objects as arrivalList; filtering
     * always starts from this list, so narrowing the query and then widening it again restores
     * products that were dropped.
     */
    private List<AllProduct> arrivalListBackup = new ArrayList<>();
    private List<Shop> shopList = new ArrayList<>();
    private List<String> shopStrList = new ArrayList<>();
    private List<Shop> brandList = new ArrayList<>();
    private List<String> brandStrList = new ArrayList<>();
    private List<Category> catList = new ArrayList<>();
    private List<String> catStrList = new ArrayList<>();
    Bundle bundle = null;
    /**
     * A value of -1 means no choice has been made; otherwise it is the index picked in the sort
     * dialog.
     */
    int selSort = -1;
    int selShop = -1;
    int selCat = -1;
    int selBrand = -1;
    MaterialDialog md = null;

    public static SearchListFragment newInstance() {
        Bundle args = new Bundle();
        SearchListFragment fragment = new SearchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Query query;
    private Client client;
    private Index index;

    SearchView searchEt;

    public SearchListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated here rather than through an annotation, and
        // calledAfterViewInjection depends on newArrivalRecycler and searchEt being assigned in
        // this method.
        super.onCreateView(inflater, container, savedInstanceState);

        // Views
        View view = inflater.inflate(R.layout.fragment_search_new, container, false);
        mSearchView = view.findViewById(R.id.floating_search_view);

        backBtn = view.findViewById(R.id.backBtn);
        searchEt = view.findViewById(R.id.searchEt);
        // Both text-change and submit events from this field come back to onQueryTextChange and
        // onQueryTextSubmit below.
        searchEt.setOnQueryTextListener(this);

        newArrivalRecycler = view.findViewById(R.id.newArrivalRecycler);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEt.clearFocus();
                // Focus is cleared first so the search field lets go of input before the fragment
                // is popped.
                MainActivity.defaultInstance().onBackPressed();
            }
        });

        return view;
    }


    SearchListAdapter productListAdapter;
    RecyclerView newArrivalRecycler;
    TextView sortTv, shopTv, categoryTv, brandTv;
    RelativeLayout sortLay, shopLay, catLay, brandLay;


    /**
     * Runs once the view exists, so newArrivalRecycler and searchEt are already set; the adapter
     * must be created here before getProduct, because the network callback calls
     * notifyDataSetChanged on it.
     */
    @AfterViews
    void calledAfterViewInjection() {
        productListAdapter = new SearchListAdapter(arrivalList, true);

        newArrivalRecycler.setHasFixedSize(true);
        int verticalSpace = getResources().getDimensionPixelSize(R.dimen.product_list_vertical_spacing);
        newArrivalRecycler.addItemDecoration(new ProductItemDecoration(verticalSpace));
        // A vertical, non-reversed list built with the activity as its context.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MainActivity.defaultInstance(), LinearLayoutManager.VERTICAL, false);
        newArrivalRecycler.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off so the recycler does not pass scroll events to a
        // scrolling parent.
        newArrivalRecycler.setNestedScrollingEnabled(false);
        newArrivalRecycler.setAdapter(productListAdapter);

        // Starts the fetch; the list stays empty until the response arrives and the adapter is
        // notified.
        getProduct();

        productListAdapter.setOnClickListener(new SearchListAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                searchEt.clearFocus();
                // position indexes the filtered arrivalList, which is the same list the adapter
                // shows, so the tapped row and the item read here match.
                AllProduct item = arrivalList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("productKey", item.getId());
                bundle.putString("productListTitle", item.getName());
                bundle.putInt("categoryID", item.getCategoryId());
                bundle.putInt("stockQuantity", item.getStockQuantity());
                bundle.putBoolean("from_search",true);
                // The bundle carries the product id, name, category id and stock, plus from_search
                // set to true for the detail screen.
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.PRODUCT_DETAIL, bundle);
            }
        });

    }


    /**
     * Clears both lists, then asks for published products and fills both lists from result.items
     * in the response. The progress indicator is hidden on success, on a JSON parse error and on a
     * network error. A JSON error stops the loop partway through, so the products parsed before it
     * stay in both lists, but the adapter is not notified.
     */
    public void getProduct() {
        System.out.println("apiurl https://api.storefront.example/api/services/app/Product/GetAllPaged");
        MainActivity.defaultInstance().showProgress();
        // Both lists are emptied before the request is sent, so a second call does not add
        // duplicates to what is already there.
        arrivalList.clear();
        arrivalListBackup.clear();
        String url = "https://api.storefront.example/api/services/app/Product/GetAllPaged?IsPublished=true";
        Integer tenantId = Prefs.getInt("tenantId",0);


        String lang = MainActivity.defaultInstance().getLanguage();

        // Only Arabic is passed through; for any other app language the Accept-Language header is
        // sent empty.
        String filterLang = "";
        if (lang.equalsIgnoreCase("ar"))
            filterLang = "ar";

        AndroidNetworking.get(url)
                .addHeaders("Accept-Language", filterLang)
                .addPathParameter("SkipCount", "0")
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        try {
                            // result is read as a string and parsed again, which gives the same
                            // object whether the server sends it as a nested object or as a JSON
                            // string.
                            String resultString = response.getString("result");
                            JSONObject object = new JSONObject(resultString);
                            String itemsString = object.getString("items");
                            JSONArray productArray = new JSONArray(itemsString);
                            for (int i = 0; i < productArray.length(); i++) {
                                String item = productArray.getString(i);
                                AllProduct p = new AllProduct();
                                // Each array element is turned back into text and mapped to
                                // AllProduct by Gson; the same object goes into both lists, so a
                                // change to one entry shows up in both.
                                p = new Gson().fromJson(item, AllProduct.class);
                                arrivalList.add(p);
                                arrivalListBackup.add(p);
                            }
                            // The adapter is notified only after the whole array has been parsed,
                            // so the list is redrawn once.
                            MainActivity.defaultInstance().hideProgress();
                            productListAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            MainActivity.defaultInstance().hideProgress();
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        // On a failed request the lists stay empty and only the progress indicator
                        // is removed.
                        MainActivity.defaultInstance().hideProgress();
                    }
                });
    }

    void showSort() {
        MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.defaultInstance())
                .title(R.string.select_sort)
                .items(R.array.sort_list)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which >= 0) {
                            selSort = which;
                            sortTv.setText(text);
                        }
                        return true;
                    }
                })
                .positiveText(R.string.gender_done)
                .show();
    }

    void showFilter() {
        if (filterView.getVisibility() == View.VISIBLE)
            filterView.setVisibility(View.GONE);
        else
            filterView.setVisibility(View.VISIBLE);

    }

    private void setupSearchBar() {

        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                Log.d(TAG, "onSearchTextChanged()");

            }
        });

        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
            }

            @Override
            public void onSearchAction(String currentQuery) {

                if (!currentQuery.isEmpty()) {
                    query.setQuery(currentQuery);
                    arrivalList.clear();
                    index.searchAsync(query, new CompletionHandler() {
                        @Override
                        public void requestCompleted(JSONObject content, AlgoliaException error) {
                            if (content == null || error != null) {
                                //error
                                return;
                            } else {
                                System.out.println("search result " + content);
                                System.out.println("AlgoliaException " + error);
                                JSONArray hits = content.optJSONArray("hits");
                                for (int i = 0; i < hits.length(); i++) {
                                    JSONObject jsonObject = hits.optJSONObject(i);
                                    if (jsonObject != null) {
                                        System.out.println("hit " + jsonObject);
                                        try {
                                            String objectId = jsonObject.getString("objectID");
                                        } catch (JSONException e) {
                                            System.out.println("JSONException " + e);
                                        }

                                    }
                                }
                                return;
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


        mSearchView.setOnBindSuggestionCallback(new SearchSuggestionsAdapter.OnBindSuggestionCallback() {
            @Override
            public void onBindSuggestion(View suggestionView, ImageView leftIcon,
                                         TextView textView, SearchSuggestion item, int itemPosition) {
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


    }


    @Override
    public void onStart() {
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

    @Override
    public void onResume() {
        // The support action bar is hidden each time the fragment resumes, because the layout
        // supplies its own back button and search field.
        super.onResume();

        if (MainActivity.defaultInstance().getSupportActionBar() != null)
            MainActivity.defaultInstance().getSupportActionBar().hide();

    }

    public void updateView() {
    }


    @Override
    public boolean onQueryTextSubmit(String s) {
        System.out.println("onQueryTextSubmit");
        // An empty submission leaves the current list unchanged; only the focus is cleared.
        if (!s.isEmpty()) {
            arrivalList.clear();
            for (AllProduct m : arrivalListBackup) {
                if (m.getName() != null) {
                    // Matching is a case-insensitive substring test on the trimmed query. For
                    // example, " apple " matches "Apple Juice" and "Pineapple" but not "Banana".
                    // Products with a null name are never matched.
                    if (m.getName().toLowerCase().contains(s.trim().toLowerCase())) {
                        arrivalList.add(m);
                    }
                }
            }
            // Lists of two or fewer products are left in server order; longer ones are sorted by
            // name in descending order.
            if (arrivalList.size() > 2)
                Collections.sort(arrivalList, new Comparator<AllProduct>() {
                    public int compare(AllProduct obj1, AllProduct obj2) {
                        // Arguments are swapped, so the order is descending by String.compareTo,
                        // which is case-sensitive: uppercase letters sort below lowercase ones.
                        return obj2.getName().compareTo(obj1.getName());
                    }
                });
            productListAdapter.notifyDataSetChanged();
        }
        // Removing focus from the field ends the editing session after a search.
        searchEt.clearFocus();
        // Returning true tells SearchView the submit was handled, so it takes no default action of
        // its own.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        System.out.println("onQueryTextChange " + s);
        // An empty or whitespace-only query restores every fetched product, including those with
        // null names.
        if (s.trim().equalsIgnoreCase("")) {
            arrivalList.clear();
            // A product with a null name sorts as an empty name.
            arrivalList.addAll(arrivalListBackup);
            // Only lists of more than two products are sorted; one or two products keep their
            // fetch order.
            if (arrivalList.size() > 2)
                Collections.sort(arrivalList, new Comparator<AllProduct>() {
                    public int compare(AllProduct obj1, AllProduct obj2) {
                        return (obj2.getName() == null ? "" : obj2.getName()).compareTo(obj1.getName() == null ? "" : obj1.getName());
                    }
                });
            productListAdapter.notifyDataSetChanged();
        } else if (!s.isEmpty()) {
            arrivalList.clear();
            for (AllProduct m : arrivalListBackup) {
                if (m.getName() != null) {
                    if (m.getName().toLowerCase().contains(s.trim().toLowerCase())) {
                        arrivalList.add(m);
                    }
                }
            }
            if (arrivalList.size() > 2)
                Collections.sort(arrivalList, new Comparator<AllProduct>() {
                    public int compare(AllProduct obj1, AllProduct obj2) {
                        return obj2.getName().compareTo(obj1.getName());
                    }
                });
            productListAdapter.notifyDataSetChanged();
        }
        return true;
    }
}

/*
 * Shows a two-column grid of products for one category above a horizontal strip of its sub
 * categories, both loaded from the store's REST service. onCreateView reads the arguments, sets up
 * both recyclers through calledAfterViewInjection and requests sub categories and products for the
 * category id. Except on the offers screen, the category answer then reloads products for the
 * first sub category. categoryAsked holds the last requested category so that late answers are
 * dropped. productList and categoryList are shared with the adapters and changed in place, and
 * every change is followed by notifyDataSetChanged; grid taps open the detail screen or add the
 * item to the cart.
 */
package com.fenvedex.abc.fragments;

import static com.fenvedex.abc.activity.MainActivity.defaultInstance;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.fenvedex.abc.activity.MainActivity.Fragments;
import com.fenvedex.abc.adapters.CategorySubAdapter;
import com.fenvedex.abc.adapters.ProductListAdapter;
import com.fenvedex.abc.models.AllCategory;
import com.fenvedex.abc.models.AllProduct;
import com.fenvedex.abc.utils.ProductItemDecoration;
import com.google.firebase.database.ChildEventListener;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment()
public class ProductsListFragment extends Fragment {

    /**
     * ARG_TITLE uses the same "productListTitle" key that onCreateView and onResume read, so a
     * title set by newInstance is shown.
     */
    private static final String ARG_TITLE = "productListTitle";
    private static final String ARG_KEY = "arg_key";
    private static final String TAG = "ProductsListFragment";

    @ViewById
    RecyclerView newArrivalRecycler;
    @ViewById
    RecyclerView categoryRecycler;
    @ViewById
    ImageView emptyImg;
    @ViewById
    ImageView backBtn;
    @ViewById
    TextView titleView;


    private CategorySubAdapter mAdapter;
    ProductListAdapter productListAdapter;

    /**
     * Both lists reach their adapters by reference in calledAfterViewInjection, so they are only
     * cleared and refilled in place and never reassigned.
     */
    private List<AllProduct> productList = new ArrayList<>();
    private List<AllCategory> categoryList = new ArrayList<>();
    Bundle bundle = null;
    /**
     * Holds the offers flag from the arguments. "true" hides the sub category strip and stops
     * category answers from reloading products, and the value is also sent as the isSale query
     * parameter.
     */
    String isSale = "false";
    /**
     * Category id of the most recent getProductList call; a product answer for any other id is
     * discarded.
     */
    int categoryAsked;
    ChildEventListener arrivalEl;

    public ProductsListFragment() {
    }

    /**
     * Only the title and key are stored. With no "categoryID" or "nanoCategory" entry,
     * onCreateView falls back to category 0, the default of getInt.
     */
    public static ProductsListFragment newInstance(String title, String key) {
        ProductsListFragment fragment = new ProductsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds both adapters over the shared lists and attaches their click listeners. It must run
     * before getProductList, which notifies productListAdapter.
     */
    @AfterViews
    void calledAfterViewInjection(){
        mAdapter = new CategorySubAdapter(categoryList, true);
        categoryRecycler.setHasFixedSize(true);
        RecyclerView.ItemDecoration itemDecoration = new ProductItemDecoration(1);
        categoryRecycler.addItemDecoration(itemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.defaultInstance(), LinearLayoutManager.HORIZONTAL, false);
        categoryRecycler.setLayoutManager(layoutManager);
        categoryRecycler.setNestedScrollingEnabled(false);
        categoryRecycler.setAdapter(mAdapter);

        // selecting a sub category reloads its products
        mAdapter.setOnClickListener(new CategorySubAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes categoryList, the list the strip shows, and the chosen sub
                // category's products replace the grid.
                getProductList(categoryList.get(position).getId());

            }
        });

        productListAdapter = new ProductListAdapter(productList, true);
        newArrivalRecycler.setHasFixedSize(true);
        RecyclerView.ItemDecoration itemDecorationArrival = new ProductItemDecoration(1);
        newArrivalRecycler.addItemDecoration(itemDecorationArrival);
        LinearLayoutManager layoutManagerArrival = new LinearLayoutManager(MainActivity.defaultInstance(), LinearLayoutManager.VERTICAL, false);
        newArrivalRecycler.setLayoutManager(layoutManagerArrival);
        newArrivalRecycler.setNestedScrollingEnabled(false);

        // This grid manager replaces the vertical linear one set just above, so products are laid
        // out in two columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        newArrivalRecycler.setLayoutManager(mLayoutManager);
        newArrivalRecycler.setAdapter(productListAdapter);
        productListAdapter.setOnClickListener(new ProductListAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // position indexes productList. The add-to-cart button adds the item to the cart,
                // and a click on any other view opens the detail screen.
                AllProduct allProduct = productList.get(position);

                if (v.getId() == R.id.addtoCartBtn) {
                    Log.d(TAG, "Add to Cart Item");
                    addToCart(allProduct.getId());
                } else {
                    // The detail screen receives the id, the category, the name as title and the
                    // stock quantity, with from_search set to true.
                    Bundle bun = new Bundle();
                    bun.putInt("productKey", allProduct.getId());
                    bun.putInt("categoryID",allProduct.getCategoryId());
                    bun.putString("productListTitle", allProduct.getName());
                    bun.putInt("stockQuantity",allProduct.getStockQuantity());
                    bun.putBoolean("from_search",true);
                    defaultInstance().changeFragment(Fragments.PRODUCT_DETAIL, bun);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base result is ignored because the layout is inflated here.
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_products_list, container, false);
        newArrivalRecycler = rootView.findViewById(R.id.newArrivalRecycler);
        categoryRecycler = rootView.findViewById(R.id.categoryRecycler);
        emptyImg = rootView.findViewById(R.id.emptyImg);
        backBtn = rootView.findViewById(R.id.backBtn);
        titleView = rootView.findViewById(R.id.titleView);

        // Arguments must be set before the view is created; an absent int key reads as 0 and an
        // absent string key as null.
        bundle = getArguments();
        //homeCollectionType
        int homeCollectionType = bundle.getInt("homeCollectionType");
        //categoryID, or the Categories tab's nano category key (the REST id of the same category)
        String nanoCategory = bundle.getString("nanoCategory");
        // A nanoCategory string takes precedence over categoryID and must be numeric, because
        // Integer.parseInt throws NumberFormatException otherwise; "42" gives category 42 whatever
        // categoryID holds.
        int categoryID = nanoCategory == null ? bundle.getInt("categoryID") : Integer.parseInt(nanoCategory);
        //productListTitle
        String productListTitle = bundle.getString("productListTitle");
        String isOffers = bundle.getString("isOffers");
        String isFromCategory = bundle.getString("isFromCategory");

        backBtn.setOnClickListener( (View v) -> {
            defaultInstance().onBackPressed();
        });

        // Runs after the findViewById calls because it configures those recyclers, and before the
        // loads below, which use the adapters.
        calledAfterViewInjection();

        // A missing isOffers leaves isSale null, and the null-safe "true".equals below treats that
        // as not offers.
        isSale = isOffers;
        //to hide category recycle view
        titleView.setText(productListTitle.toUpperCase());
        if("true".equals(isSale)){
            categoryRecycler.setVisibility(View.GONE);
        }else{
            categoryRecycler.setVisibility(View.VISIBLE);
        }

        // Category Load Function
        getCategoryList(categoryID);
        // Product Load Function
        getProductList(categoryID);
        return rootView;
    }

    /**
     * Clears the grid and requests published products for categoryId; an answer that is still
     * wanted is parsed, sorted and shown. Example: onCreateView calls it with 5, then the category
     * answer calls it with 12 before 5's products arrive. categoryAsked becomes 12, so the later
     * answer for 5 is dropped.
     */
    public void getProductList(int categoryId) {

        defaultInstance().showProgress();
        // Set before the request so that any answer can be checked against the newest call.
        categoryAsked = categoryId;
        // The grid is emptied at once, so it shows nothing rather than the previous category while
        // loading.
        productList.clear();
        productListAdapter.notifyDataSetChanged();
        // The tenant defaults to 0 when none is stored.
        Integer tenantId = Prefs.getInt("tenantId", 0);
        String lang = "";
        // An Arabic UI sends Accept-Language "ar"; every other language sends an empty value.
        if (defaultInstance().getLanguage().equalsIgnoreCase("ar")) {
            lang = "ar";
        } else {
            lang = "";
        }
        String apiurl = "https://api.storefront.example/api/services/app/Product/GetAllPaged?CategoryId=" + categoryId + "&IsPublished=" + true+"&isSale="+isSale+"&TenantId="+tenantId;
        System.out.println("apiurl " + apiurl);
        AndroidNetworking.get(apiurl)
                .addHeaders("Accept-Language", lang)
                .addPathParameter("SkipCount", 0 + "")
                .addPathParameter("isSale", isSale)
                .addPathParameter("TenantId", String.valueOf(tenantId) )
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        // only the answer for the category asked for last fills the grid
                        if (categoryId != categoryAsked) {
                            return;
                        }
                        try {
                            // result and items are read as text and reparsed into an object and an
                            // array.
                            String result = response.getString("result");
                            JSONObject jsonObject = new JSONObject(result);
                            String productItems = jsonObject.getString("items");
                            JSONArray productArray = new JSONArray(productItems);
                            // an earlier answer for the same category may have filled the list
                            productList.clear();
                            int i = 0;
                            // Each element is turned into an AllProduct by Gson and appended in
                            // server order, before the sort.
                            while (productArray.length() > i) {
                                String productItem = productArray.getString(i);
                                AllProduct allProduct = new AllProduct();
                                allProduct = new Gson().fromJson(productItem, AllProduct.class);
                                productList.add(allProduct);
                                i++;
                            }
                            defaultInstance().hideProgress();
                            // Sorts ascending by display order, so orders 3, 1, 2 end up as 1, 2,
                            // 3.
                            Collections.sort(productList, new Comparator<AllProduct>(){
                                public int compare(AllProduct obj1, AllProduct obj2) {
                                    Integer dispOrder2 = obj2.getDisplayOrder();
                                    Integer dispOrder1 = obj1.getDisplayOrder();
                                    return dispOrder1.compareTo(dispOrder2);
                                }
                            });
                            productListAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            // On a missing key or a malformed element the spinner is hidden, and
                            // the adapter is not notified again.
                            defaultInstance().hideProgress();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A network or HTTP failure only hides the spinner; the grid stays as it
                        // was cleared above.
                        defaultInstance().hideProgress();

                    }
                });
    }

    //Get Category list
    public void getCategoryList(int category_id) {

        // Requests the published sub categories whose parent is category_id and refills the strip.
        // Outside the offers screen it then loads products for the first sub category, or for
        // category_id itself when there are none.
        String apiurl = "https://api.storefront.example/api/services/app/Category/GetAllPaged";

        System.out.println("apiurl " + apiurl);
        defaultInstance().showProgress();
        // The strip's adapter is not notified of this clear until the answer arrives.
        categoryList.clear();
        String lang = "";
        if (defaultInstance().getLanguage().equalsIgnoreCase("ar")) {
            lang = "ar";
        } else {
            lang = "";
        }
        AndroidNetworking.get(apiurl+"?ParentCategory="+category_id+"&IsPublished=true")
                .addHeaders("Accept-Language", lang)
                .addPathParameter("SkipCount", 0 + "")
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        try {
                            String result = response.getString("result");
                            JSONObject jsonObject = new JSONObject(result);
                            String categoryItems = jsonObject.getString("items");
                            JSONArray categoryArray = new JSONArray(categoryItems);
                            int i = 0;
                            // Starts as the parent so that an empty answer reloads the parent's
                            // products; parent 5 with no sub categories requests category 5 again.
                            int selectedCategory = category_id;
                            while (categoryArray.length() > i) {
                                String categoryItem = categoryArray.getString(i);
                                AllCategory category = new AllCategory();
                                category = new Gson().fromJson(categoryItem, AllCategory.class);
                                categoryList.add(category);
                                // The first sub category in server order becomes the one whose
                                // products are loaded.
                                if(i==0){
                                    selectedCategory = category.getId();
                                }
                                i++;
                            }
                            defaultInstance().hideProgress();
                            mAdapter.notifyDataSetChanged();
                            // the offers screen hides the sub categories and keeps its own products
                            if (!"true".equals(isSale)) {
                                // This call updates categoryAsked, so the parent's product answer
                                // from onCreateView is discarded if it arrives later.
                                getProductList(selectedCategory);
                            }
                        } catch (JSONException e) {
                            defaultInstance().hideProgress();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failure hides the spinner and triggers no product load.
                        defaultInstance().hideProgress();
                    }
                });

    }

    /**
     * Adds one unit of productID to the cart. The user id sent is the activity's uid, replaced by
     * the stored userId when that is positive.
     */
    void addToCart(int productID){
        String uid = defaultInstance().getUid();
        System.out.println("uid :" +uid);
        Integer userId = Prefs.getInt("userId", 0);
        if (userId > 0) {
            System.out.println("userid :" +userId);
            uid= String.valueOf(userId);
        }
        defaultInstance().showProgress();
        String apiurl = "https://api.storefront.example/api/services/app/Cart/AddOrEdit";

        System.out.println("apiurl " + apiurl);

        JSONObject obj = new JSONObject();
        try {
            // The tenant defaults to 9 here when none is stored. quantity and productId are sent
            // as strings, and isGuest is always true.
            obj.put("tenantId",Prefs.getInt("tenantId", 9));
            obj.put("userId",uid);
            obj.put("quantity",String.valueOf(1));
            obj.put("productId",String.valueOf(productID));
            obj.put("isCustomize",false);
            obj.put("hasOptions",false);
            obj.put("isGuest",true);
        } catch (JSONException e) {
            // A failed put is only logged, and the request still goes out with the fields set so
            // far.
            e.printStackTrace();
        }
        String utoken = Prefs.getString("userToken", null);
        AndroidNetworking.post(apiurl)
                .addJSONObjectBody(obj)
                .addPathParameter("SkipCount", 0 + "")
                .addHeaders("Content-Type","application/json")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        try {
                            defaultInstance().hideProgress();
                            // A false success flag leaves the count and badge unchanged; a missing
                            // success key throws and is caught below.
                            if (!response.getBoolean("success")) {
                                return;
                            }
                            // The badge counts successful adds locally: a stored 3 becomes 4, and
                            // the tab model at index 2 shows "4".
                            Integer cartCount = Prefs.getInt("cartCount", 0);
                            cartCount++;
                            Prefs.putInt("cartCount", cartCount);
                            NavigationTabBar.Model model = defaultInstance().navigationTabBar.getModels().get(2);
                            String cartString = cartCount + "";
                            model.updateBadgeTitle(cartString);

                        } catch (JSONException e) {
                            defaultInstance().hideProgress();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failure only hides the spinner; the cart count is not changed.
                        defaultInstance().hideProgress();
                    }
                });


    }


    /**
     * Shows a light-themed dialog with the given title and message, an "OK" negative button and a
     * positive button labelled from gender_done.
     */
    public void showAlert(String title, String message) {
        new MaterialDialog.Builder(defaultInstance())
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
        // updateView runs only when the fragment is marked as visible to the user.
        if (getUserVisibleHint()) {
            updateView();
        }
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        // The title comes from the arguments stored by onCreateView, so this relies on the view
        // having been created first; the action bar gets the title and is then hidden.
        String prodListTitle = bundle.getString("productListTitle");
        MainActivity.defaultInstance().getSupportActionBar().setTitle(prodListTitle);
        if (defaultInstance().getSupportActionBar() != null) {
            defaultInstance().getSupportActionBar().hide();
        }
        ViewGroup.LayoutParams params = defaultInstance().navigationTabBar.getLayoutParams();
        // Restores the tab bar height from nav_tab_height; getDimension returns pixels as a float,
        // which the cast truncates.
        params.height = (int) getResources().getDimension(R.dimen.nav_tab_height);
        defaultInstance().navigationTabBar.setLayoutParams(params);
    }
}

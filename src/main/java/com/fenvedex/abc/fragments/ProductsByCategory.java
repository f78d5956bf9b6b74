/*
 * Shows the subcategories of one category in a horizontal strip and its products in a two-column
 * grid, with its own title, back and cart buttons. onCreateView reads the arguments, wires the
 * buttons, sets the sale filter and starts two requests. The ProductsByCategory_ subclass then
 * runs calledAfterViewInjection, which builds both adapters over categoryList and productList.
 * Each request's callback fills its list in place and notifies the matching adapter. A tap on a
 * subcategory or a product moves to another screen through MainActivity.changeFragment.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.adapters.CategoryNanoAdapter;
import com.fenvedex.abc.adapters.ProductListAdapter;
import com.fenvedex.abc.models.AllProduct;
import com.fenvedex.abc.models.Category;
import com.fenvedex.abc.models.ProductItem2;
import com.fenvedex.abc.models.RecentItem;
import com.fenvedex.abc.utils.Constant;
import com.fenvedex.abc.utils.ProductItemDecoration;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.ValueEventListener;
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
public class ProductsByCategory extends Fragment {

    private static final String TAG = "ProductsListFragment";
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_KEY = "arg_key";
    @ViewById
    RecyclerView newArrivalRecycler, categoryRecycler;
    ChildEventListener arrivalEl;
    ValueEventListener bannerEl;
    private CategoryNanoAdapter mAdapter;

    ProductListAdapter productListAdapter;

    @ViewById
    ImageView emptyImg;
    @ViewById
    ImageView backBtn;
    @ViewById
    ImageView cartBtn;
    @ViewById
    TextView titleView;
    private List<ProductItem2> arrivalList = new ArrayList<>();

    private List<RecentItem> recentList = new ArrayList<>();
    /**
     * Products from the paged request; both ProductListAdapter and the grid's tap handler index
     * this list.
     */
    private List<AllProduct> productList = new ArrayList<>();
    /**
     * Subcategories of selectedId; CategoryNanoAdapter draws them and the strip's taps index them.
     */
    private List<Category> categoryList = new ArrayList<>();
    /**
     * Holds the fragment arguments from onCreateView; onResume reads the title from it again.
     */
    Bundle bundle = null;
    /**
     * Sent as the isSale query value, as the text true or false.
     */
    String isSale = "false";

    String mTitle = "";


    /**
     * Stores title and key under ARG_TITLE and ARG_KEY. It creates ProductsByCategory itself, not
     * ProductsByCategory_, so the subclass's onViewChanged, which runs calledAfterViewInjection,
     * is not part of instances made here.
     */
    public static ProductsByCategory newInstance(String title, String key) {
        ProductsByCategory productsByCategory = new ProductsByCategory();

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_KEY, key);

        productsByCategory.setArguments(args);

        return productsByCategory;
    }

    @AfterViews
    void calledAfterViewInjection() {

        // Both adapters wrap the field lists themselves, so the request callbacks fill those lists
        // in place and then only need to notify.
        mAdapter = new CategoryNanoAdapter(categoryList, true);
        categoryRecycler.setHasFixedSize(true);
        // Decorations are added on every call, once per view.
        categoryRecycler.addItemDecoration(new ProductItemDecoration(1));
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.defaultInstance(), RecyclerView.HORIZONTAL, false);
        categoryRecycler.setLayoutManager(layoutManager);
        categoryRecycler.setNestedScrollingEnabled(false);
        categoryRecycler.setAdapter(mAdapter);
        // position indexes categoryList, so it is valid only while that list matches what the
        // strip last drew.
        mAdapter.setOnClickListener(new CategoryNanoAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // The result of the language check is discarded; every tap opens the list with
                // type 5 for the tapped category, under its name.
                MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar");
                Bundle bundle = new Bundle();
                bundle.putInt("homeCollectionType", Constant.CATEGORY_PRODUCTS);
                bundle.putInt("categoryID", categoryList.get(position).getId());
                bundle.putString("productListTitle", categoryList.get(position).getName());
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.PRODUCT_LIST, bundle);
            }


        });


        productListAdapter = new ProductListAdapter(productList, true);
        newArrivalRecycler.setHasFixedSize(true);
        newArrivalRecycler.addItemDecoration(new ProductItemDecoration(1));
       LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.defaultInstance(), RecyclerView.VERTICAL, false);
        newArrivalRecycler.setLayoutManager(linearLayoutManager);
        newArrivalRecycler.setNestedScrollingEnabled(false);

       // This replaces the vertical LinearLayoutManager set just above, so the products are laid
       // out two per row.
       GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        newArrivalRecycler.setLayoutManager(gridLayoutManager);


        newArrivalRecycler.setAdapter(productListAdapter);
        productListAdapter.setOnClickListener(new ProductListAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes productList, which is valid only while the list matches
                // what the adapter last rendered.
                AllProduct p = productList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("productKey", p.getId());
                bundle.putString("productListTitle", p.getName());
                bundle.putBoolean("from_search", false);
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.PRODUCT_DETAIL, bundle);


            }
            });
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_products_bycategory, container, false);

        newArrivalRecycler = v.findViewById(R.id.newArrivalRecycler);
        categoryRecycler = v.findViewById(R.id.categoryRecycler);
        emptyImg = v.findViewById(R.id.emptyImg);
        backBtn = v.findViewById(R.id.backBtn);
        titleView = v.findViewById(R.id.titleView);
        // The arguments must be non-null here, because every value below is read from them.
        bundle=getArguments();

        // getInt returns 0 for an absent key: with no homeCollectionType the sale filter is off,
        // and with no selectedId categories are requested with ParentCategory=0.
        int homeCollectionType = bundle.getInt("homeCollectionType");
        int selectedId = bundle.getInt("selectedId");

        // getString returns null for an absent title, and setText(null) shows an empty title.
        mTitle = bundle.getString("productListTitle");
        titleView.setText(mTitle);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity.defaultInstance().onBackPressed();
            }
        });

        cartBtn = v.findViewById(R.id.cartBtn);
        cartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the whole back stack before opening the cart, so going back from the cart
                // does not return to this screen.
                MainActivity.defaultInstance().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.CART, null);
            }
        });

        // Adapters must exist before the answers to the requests below, whose callbacks notify
        // them; the generated subclass creates them once this view exists.
        // Type 3 means the sale filter. isSale must be set before getProductList reads it.
        if(homeCollectionType==Constant.HOME_DEALS_TYPE){
            isSale="true";
        }else{
            isSale="false";
        }
        // Both requests start before the view is returned; each shows the progress indicator and
        // its callback hides it.
        getProductList();
        getCategoryList(selectedId);

        return v;
    }



    /**
     * Fetches published products for the stored tenant, filtered by isSale, adds the parsed
     * AllProduct items to productList and then notifies productListAdapter.
     */
    public void getProductList() {
        System.out.println("apiurl" + " " + "https://api.shop.example/api/services/app/Product/GetAllPaged");
        MainActivity.defaultInstance().showProgress();
        // The list is emptied when the request starts, and the response adds its items to it.
        productList.clear();

       // tenantId is 0 when Prefs holds none; for example, tenant 7 on a deals screen gives a
       // query of ...&TenantId=7&isSale=true.
       Integer tenantId = Prefs.getInt("tenantId", 0);
        // TenantId and isSale are sent in the query string and as path parameters. The URL has no
        // path placeholders, so the path parameters may have no effect.
        AndroidNetworking.get("https://api.shop.example/api/services/app/Product/GetAllPaged?IsPublished=true&TenantId="+tenantId+"&isSale="+isSale)
                .addPathParameter("SkipCount", "0")
                .addPathParameter("isSale", isSale)
                .addPathParameter("TenantId", String.valueOf(tenantId))
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response" + " " + response);


                        String jsonObjectResult = null;
                        try {
                            jsonObjectResult = response.getString("result");
                            JSONObject jsonObject = new JSONObject(jsonObjectResult);
                            String jsonArray = jsonObject.getString("items");


                            // If result or items is missing, JSONException is thrown, and
                            // productList stays empty after the clear above.
                            JSONArray jsonArrayMain = new JSONArray(jsonArray);

                            for (int i = 0; i < jsonArrayMain.length(); i++) {
                                String jsonObj = jsonArrayMain.getString(i);
                                AllProduct p = new AllProduct();
                                // Each element's JSON text is mapped by Gson onto an AllProduct.
                                p = new Gson().fromJson(jsonObj, AllProduct.class);
                                productList.add(p);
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
                        // On a network or HTTP error only the progress indicator is hidden, and
                        // productList stays empty after the clear.
                        MainActivity.defaultInstance().hideProgress();
                    }
                });


    }

    /**
     * Loads published categories whose parent is catId, without an Authorization header, and fills
     * categoryList for the strip; for example, catId 12 sends ParentCategory=12&IsPublished=true.
     */
    public void getCategoryList(int catId) {
        System.out.println("apiurl" + " " + "https://api.shop.example/api/services/app/Category/GetAllPaged");
        MainActivity.defaultInstance().showProgress();
        categoryList.clear();

        AndroidNetworking.get("https://api.shop.example/api/services/app/Category/GetAllPaged?ParentCategory="+catId+"&IsPublished=true")
                .addPathParameter("SkipCount", "0")
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response" + " " + response);


                        String jsonObjectResult = null;
                        try {
                            jsonObjectResult = response.getString("result");
                            JSONObject jsonObject = new JSONObject(jsonObjectResult);
                            String jsonArray = jsonObject.getString("items");


                            // A JSONException here leaves categoryList empty after the clear at
                            // the start.
                            JSONArray jsonArrayMain = new JSONArray(jsonArray);

                            for (int i = 0; i < jsonArrayMain.length(); i++) {
                                String jsonObj = jsonArrayMain.getString(i);
                                Category c = new Category();
                                c = new Gson().fromJson(jsonObj, Category.class);
                                categoryList.add(c);
                            }
                            MainActivity.defaultInstance().hideProgress();
                            // One notify redraws the whole strip after every parsed category has
                            // been added.
                            mAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            MainActivity.defaultInstance().hideProgress();
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onError(ANError error) {
                        // Only the progress indicator is hidden; categoryList stays empty.
                        MainActivity.defaultInstance().hideProgress();
                    }
                });


    }




    public void updateView() {

    }

    @Override
    public void onStart() {
        // getUserVisibleHint defaults to true, so updateView runs unless a host has set the hint
        // to false.
        if (this.getUserVisibleHint()) {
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
        super.onResume();
        // bundle was set in onCreateView, which runs before onResume for a fragment that has a
        // view.
        String title=bundle.getString("productListTitle");
        MainActivity.defaultInstance().getSupportActionBar().setTitle(title);
        if(MainActivity.defaultInstance().getSupportActionBar() != null){
            // The action bar is then hidden; this layout supplies its own title view and its back
            // and cart buttons.
            MainActivity.defaultInstance().getSupportActionBar().hide();
        }


    }


}

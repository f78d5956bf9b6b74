/*
 * Shows a list of charity products fetched from the shop backend and lets the user add one to the
 * cart, pick a pickup branch, or open the charity list. onCreateView inflates the layout, wires
 * the buttons and starts getProductList. Once the view exists, calledAfterViewInjection attaches
 * CharityProductAdapter to productList and starts getBranchList. Each network reply arrives in a
 * callback that fills the shared lists, hides MainActivity's progress indicator and refreshes an
 * adapter. A tap on a row's cart button passes that product's id and minimum quantity to
 * addToCart, which posts to the cart service and raises the stored cart count and the tab badge.
 */
package com.fenvedex.abc.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.cloudinary.Transformation;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.adapters.CategoryListAdapter;
import com.fenvedex.abc.adapters.CharityProductAdapter;
import com.fenvedex.abc.models.AllProduct;
import com.fenvedex.abc.models.Branch;
import com.fenvedex.abc.models.Category;
import com.fenvedex.abc.models.ProductImage;
import com.fenvedex.abc.utils.ProductItemDecoration;
import com.google.firebase.database.DatabaseReference;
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

/**
 * Marks the class for AndroidAnnotations, which supplies the subclass CharityFragment_. The
 * builder creates that subclass, so backBtn injection and calledAfterViewInjection only run when
 * the fragment is created through it.
 */
@EFragment
public class CharityFragment extends Fragment {

    private static final String ARG_KEY = "arg_key";
    private static final String ARG_TITLE = "arg_title";
    static final String KEY_RESULT_TITLE = "title";
    private DatabaseReference mDatabase;
    private CategoryListAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private String mTitle;
    private String mKey;
    private Toolbar mToolbar;
    Bundle bundle = null;
    /**
     * Cleared at the start of every getCategoryList call and refilled from its reply.
     */
    private List<Category> categoryList = new ArrayList<Category>();
    /**
     * Shared by reference with productListAdapter. Every refresh clears, refills and sorts this
     * same list in place rather than replacing it, so the adapter's row positions keep matching
     * it.
     */
    private List<AllProduct> productList = new ArrayList<AllProduct>();
    /**
     * branchList and branchNameList are parallel lists. getBranchList appends to both in the same
     * order, so the index picked from the names in showBranch selects the matching Branch.
     */
    private List<Branch> branchList = new ArrayList<Branch>();
    private List<String> branchNameList = new ArrayList<String>();
    private RecyclerView homeProductRecycler;
    private TextView productNameTv;
    private TextView qtyTv;
    private TextView productSizeTv;
    private TextView productPriceTv;
    private Button minusBtn;
    private Button plusBtn;
    private Button cartBtn;
    private ImageView productImage;


    private RecyclerView mRecy;
    private int mScrollTotal;
    /**
     * backBtn is assigned twice from the same view tree: by findViewById in onCreateView, and
     * again by CharityFragment_.onViewChanged.
     */
    @ViewById
    ImageView backBtn;
    TextView cartBadge;
    Button charityBtn;
    EditText charityEt;
    LinearLayout searchLinear;
    /**
     * Index of the branch picked in showBranch, where -1 means none is picked. tenantId holds that
     * branch's id and stays 0 until a pick is made.
     */
    int selBranch = -1;
    private TextView tvTitle;
    int tenantId = 0;
    int minQuantity = 0;
    int qty = 1;
    private String oldShop ="";
    boolean isOthers = false;
    /**
     * productCount, productId, productTotal and productPrice, like minQuantity, are seeded from
     * the first product of the latest getProductList reply. productCount is overwritten again on
     * each cart tap.
     */
    public int productCount = 1;
    public int productId = 0;
    public float productTotal = 0;
    public float productPrice = 0;
    private boolean mInAtTop = true;

    private String phone = "";
    private CharityProductAdapter productListAdapter;
    private List<ProductImage> imageList = new ArrayList<ProductImage>();

    /**
     * Runs once per view, from the generated onViewChanged: builds the adapter, adds the
     * ProductItemDecoration and fetches the branch list.
     */
    @AfterViews
    void calledAfterViewInjection() {


        // Spacing in pixels, read from a dimension resource and passed to ProductItemDecoration.
        int topDistance = getResources().getDimensionPixelSize(R.dimen.product_list_vertical_spacing);
        productListAdapter = new CharityProductAdapter(productList,true);
        homeProductRecycler.setHasFixedSize(true);
        homeProductRecycler.addItemDecoration(new ProductItemDecoration(topDistance));
        homeProductRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.defaultInstance(), LinearLayoutManager.VERTICAL, false));
        homeProductRecycler.setNestedScrollingEnabled(false);
        homeProductRecycler.setAdapter(productListAdapter);
        productListAdapter.setOnClickListener(new CharityProductAdapter.ClickListener() {
            @Override
            public void onItemClick(final int position, View v) {


                // The position indexes productList directly, so the adapter must hold this same
                // list instance. getProductList reorders it in place for that reason.
                final AllProduct p = productList.get(position);
                String productId = String.valueOf(p.getId());
                if (v.getId() == R.id.addCartBtn) {
                    // A minimum of 0 is treated as 1. For example, a minimum of 0 sends quantity
                    // 1, and a minimum of 5 sends 5.
                    productCount = p.getOrderMinimumQuantity() == 0 ? 1 : p.getOrderMinimumQuantity();
                    addToCart(p.getId());
                }


            }


        });
        // Branches load separately from products, so both requests can be in flight at once. Each
        // request shows and hides MainActivity's progress indicator on its own.
        getBranchList();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // Requires an arguments bundle holding "productListTitle", as set through
        // CharityFragment_.builder(). Without arguments, getString would be called on null.
        bundle = getArguments();
        String categoryName=bundle.getString("productListTitle");
        View view = inflater.inflate(R.layout.fragment_charity, container, false);
        mRecy = view.findViewById(R.id.recy);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(categoryName);
        homeProductRecycler = view.findViewById(R.id.homeProductRecycler);
        charityBtn = view.findViewById(R.id.charityBtn);
        charityEt = view.findViewById(R.id.charityEt);
        charityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the charity list screen with no arguments. When this fragment resumes,
                // onResume copies the address saved there into charityEt.
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.CHARITY_LIST,null);

            }
        });
        backBtn = view.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Delegates to MainActivity's back handling.
                MainActivity.defaultInstance().onBackPressed();

            }
        });
        // The response handler notifies productListAdapter, which the generated subclass sets up
        // once this view is created, before any answer arrives.
        getProductList();

        return view;
    }


    /**
     * Lists branchNameList in a single-choice dialog, with -1 meaning nothing is preselected. On a
     * pick, the chosen name goes into charityEt and the matching Branch's id into tenantId.
     * Returning true accepts the selection. The names come from getBranchList, so the dialog is
     * empty until its reply has arrived.
     */
    void showBranch(){

        new MaterialDialog.Builder(MainActivity.defaultInstance())
                .title(R.string.select_pickup)

                .items(branchNameList)
                .itemsCallbackSingleChoice(
                        -1,
                        new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int Position, CharSequence text) {
                                selBranch =  Position;
                                // This guard covers an empty branch list and a -1 selection.
                                if(branchList.size() > 0 && selBranch >= 0){
                                    charityEt.setText(text);
                                    Branch branch = branchList.get(selBranch);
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
     * Fetches all charity branches and rebuilds branchList and branchNameList. Both lists are
     * cleared before the request, so they stay empty until the reply arrives. A JSON error partway
     * through leaves them partly filled. A network failure leaves them empty and only hides the
     * progress indicator.
     */
    public void getBranchList(){
        String apiUrl ="https://api.shop-backend.example/api/services/app/Charity/GetAllPaged";
        System.out.println("apiurl "+apiUrl);
        MainActivity.defaultInstance().showProgress();
        branchList.clear();
        branchNameList.clear();
        AndroidNetworking.get(apiUrl)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response "+response);
                        try {
                            // "result" is read as a string and re-parsed, and then "items" is
                            // handled the same way. A missing key throws JSONException, which
                            // lands in the catch block.
                            String resultString = response.getString("result");
                            JSONObject jsonObject = new JSONObject(resultString);
                            String items = jsonObject.getString("items");

                            JSONArray jsonArray = new JSONArray(items);
                            for(int i=0;i<jsonArray.length();i++){
                                String branch = jsonArray.getString(i);
                                Branch bran = new Branch();
                                // Gson maps each item's JSON text onto a Branch, and that result
                                // replaces the instance created on the line above.
                                bran = new Gson().fromJson(branch,Branch.class);
                                branchList.add(bran);
                                branchNameList.add(bran.getName());

                            }
                            MainActivity.defaultInstance().hideProgress();

                        } catch (JSONException e) {
                            MainActivity.defaultInstance().hideProgress();

                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        MainActivity.defaultInstance().hideProgress();
                    }
                });
    }
    /**
     * Posts a cart add for productsId with quantity productCount. The user id sent is
     * MainActivity's uid, unless Prefs holds a positive userId; for example, a stored userId of 42
     * makes uid "42". The progress indicator shown here is hidden in the success, JSON-error and
     * network-error paths.
     */
    void addToCart(int productsId){
        String uid = MainActivity.defaultInstance().getUid();
        System.out.println("uid :"+uid);
        Integer userId = Prefs.getInt("userId", 0);
        if(userId > 0){
            System.out.println("userid :"+userId);
            uid = String.valueOf(userId);
        }
        MainActivity.defaultInstance().showProgress();
        String apiUrl ="https://api.shop-backend.example/api/services/app/Cart/AddOrEdit";
        System.out.println("apiurl "+apiUrl);
        JSONObject jsonObject = new JSONObject();
        try {
            // The body fields are strings except tenantId and the boolean flags. quantity comes
            // from productCount, the tapped product's minimum order quantity.
            jsonObject.put("tenantId", 9);
            jsonObject.put("userId", uid);
            jsonObject.put("quantity", String.valueOf(productCount));
            jsonObject.put("productId", String.valueOf(productsId));
            jsonObject.put("isCustomize", false);
            jsonObject.put("hasOptions", false);
            jsonObject.put("isGuest", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String token = Prefs.getString("userToken",null);
        AndroidNetworking.post(apiUrl)
                .addJSONObjectBody(jsonObject)
                .addPathParameter("SkipCount", "0")
                .addHeaders("Content-Type", "application/json")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response "+response);
                        try {
                            MainActivity.defaultInstance().hideProgress();
                            // A reply without "success" jumps to the catch block, and a false one
                            // returns; either way the badge stays unchanged.
                            if (!response.getBoolean("success")) {
                                return;
                            }
                            // The badge text comes from the count read before the write. For
                            // example, a stored count of 3 becomes 4 in Prefs, and tab model index
                            // 2 shows "4".
                            Integer cartCount = Prefs.getInt("cartCount", 0);
                            Prefs.putInt("cartCount",cartCount+1);
                            NavigationTabBar.Model itemListNb = MainActivity.defaultInstance().navigationTabBar.getModels().get(2);
                            itemListNb.updateBadgeTitle(cartCount+1+"");


                        } catch (JSONException e) {
                            MainActivity.defaultInstance().hideProgress();
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        MainActivity.defaultInstance().hideProgress();
                    }
                });
    }
    /**
     * Shows a modal message dialog with an "OK" negative button and a positive button labelled
     * from R.string.gender_done. Neither button has a callback set.
     */
    public void showAlert(String title,String msg) {
        new MaterialDialog.Builder(MainActivity.defaultInstance())
                .title(title)
                .content(msg)

                .negativeText("OK")
                .theme(Theme.LIGHT)
                .positiveText(R.string.gender_done)
                .positiveColorRes(R.color.blueTextColor)
                .widgetColorRes(R.color.buttonColor)
                .show();

    }
    /**
     * When the com.whatsapp package is present, opens a WhatsApp chat with phone and a fixed
     * prefilled message. Otherwise it shows a toast.
     */
    public void callWhatsApp() {
        if(appInstalledOrNot("com.whatsapp")) {
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + phone + "&text=" + "HOW WE CAN HELP YOU ?"));
            startActivity(sendIntent);
        }
        else
            Toast.makeText(getActivity(), "Whats app not installed on your device", Toast.LENGTH_SHORT).show();
    }
    /**
     * Calls phone directly with ACTION_CALL, which needs the CALL_PHONE permission. Without that
     * permission, it asks the activity to request it under code 50. onRequestPermissionsResult
     * checks that same code and calls callPhone again on grant, which then takes the ACTION_CALL
     * branch.
     */
    void callPhone(){
        if (ContextCompat.checkSelfPermission(MainActivity.defaultInstance(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.defaultInstance(),
                    new String[]{Manifest.permission.CALL_PHONE},
                    50);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    /**
     * A package counts as installed when getPackageInfo finds it. NameNotFoundException means it
     * is absent.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getContext().getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 50 from callPhone is handled. An empty grantResults, as when the
        // request is interrupted, counts as denied.
        if (requestCode == 50) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                callPhone();
            }  else {
                Log.d("TAG", "Call Permission Not Granted");
            }
            return;
        }
    }
    /**
     * Fetches the published subcategories of catId into categoryList, which is cleared before the
     * request, and then refreshes mAdapter. The query parameters are appended to the URL string,
     * and the logged URL leaves them out.
     */
    public void getCategoryList(int catId){
        String apiUrl ="https://api.shop-backend.example/api/services/app/Category/GetAllPaged?ParentCategory="
                +catId+"&IsPublished=true";
        System.out.println("apiurl https://api.shop-backend.example/api/services/app/Category/GetAllPaged");
        MainActivity.defaultInstance().showProgress();
        categoryList.clear();
        AndroidNetworking.get(apiUrl)
                .addPathParameter("SkipCount", "0")
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response "+response);
                        try {
                            String resultString = response.getString("result");
                            JSONObject jsonObject = new JSONObject(resultString);
                            String items = jsonObject.getString("items");

                            JSONArray jsonArray = new JSONArray(items);
                            // Every item in the reply is added. An empty array adds nothing.
                            for(int i=0;i<jsonArray.length();i++){
                                String category = jsonArray.getString(i);
                                Category cat = new Category();
                                cat = new Gson().fromJson(category,Category.class);
                                categoryList.add(cat);
                                if(i==0){
                                    int firstId = cat.getId();
                                }
                            }
                            MainActivity.defaultInstance().hideProgress();
                            mAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            MainActivity.defaultInstance().hideProgress();
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        MainActivity.defaultInstance().hideProgress();
                    }
                });
    }
    /**
     * Loads the published charity products named by the fixed query string into productList. It
     * seeds the quantity and price fields from the first item, then sorts the list and refreshes
     * productListAdapter. productList is cleared before the request, so the adapter shows nothing
     * until the reply arrives. A JSON error leaves the list partly filled and unsorted.
     */
    public void getProductList(){

        String apiUrl = "https://api.shop-backend.example/api/services/app/Product/GetDetails";

        String isArabic="";
        System.out.println(" "+apiUrl);
        // isArabic becomes "ar" only when MainActivity's language matches "ar" ignoring case, and
        // it is sent as the Accept-Language header.
        if(MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")){
            isArabic="ar";
        }
        MainActivity.defaultInstance().showProgress();
        productList.clear();

        AndroidNetworking.get("https://api.shop-backend.example/api/services/app/Product/GetAllPaged?isCharity=true&TenantId=9&IsPublished=true")
                .addHeaders("Accept-Language", isArabic)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response "+response);
                        try {
                            String resultString = response.getString("result");
                            JSONObject jsonObject = new JSONObject(resultString);
                            String items = jsonObject.getString("items");
                            JSONArray jsonArray = new JSONArray(items);
                            for(int i=0;i<jsonArray.length();i++){
                                String product = jsonArray.getString(i);
                                AllProduct pro = new AllProduct();
                                pro = new Gson().fromJson(product,AllProduct.class);
                                productList.add(pro);
                                // Only the first item in reply order, before sorting, seeds these
                                // fields. For example, a minimum of 0 and a price of 10 give
                                // productCount 1 and productTotal 10. A minimum of 3 and a price
                                // of 2.5 give 3 and 7.5.
                                if(i==0){
                                    if(pro.getOrderMinimumQuantity()==0){
                                        productCount=1;
                                    }else{
                                        productCount=pro.getOrderMinimumQuantity();

                                    }
                                    minQuantity = productCount;
                                    productId=pro.getId();
                                    productTotal=pro.getPrice()*productCount;
                                    productPrice=pro.getPrice();
                                    imageList = pro.getProductImage();

                                    String newName ="";

                                    // The second image (index 1) supplies the file name. With
                                    // fewer than two images, newName stays empty and the path ends
                                    // in a slash.
                                    if(imageList.size()>1){
                                        ProductImage image = imageList.get(1);
                                        newName =  image.getImageName();
                                    }

                                    // Builds a Cloudinary URL for folderPath/newName, scaled to
                                    // 256 pixels wide.
                                    Transformation transformation =  new Transformation().width(256).crop("scale");
                                    MainActivity.defaultInstance().getCloudinary().url().transformation(transformation).generate(pro.getFolderPath()+"/"+newName);

                                }
                            }
                            MainActivity.defaultInstance().hideProgress();

                            // Sorts ascending by display order, because compare returns a's order
                            // compared with b's. For example, orders 3, 1, 2 become 1, 2, 3.
                            // Sorting after all items are added lets the adapter see the final
                            // order in a single notify.
                            Collections.sort(productList, new Comparator<AllProduct>(){
                                public int compare(AllProduct a, AllProduct b){
                                    Integer g1 = b.getDisplayOrder();
                                    Integer g2 = a.getDisplayOrder();

                                    return g2.compareTo(g1);

                                }
                            });
                            productListAdapter.notifyDataSetChanged();



                        } catch (JSONException e) {
                            MainActivity.defaultInstance().hideProgress();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        MainActivity.defaultInstance().hideProgress();
                    }
                });
    }

    /**
     * Receiver with an empty onReceive. onDestroyView unregisters it from LocalBroadcastManager.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public void onDestroyView() {
        // getActivity returns null once the fragment is detached, and LocalBroadcastManager needs
        // a context.
        if(getActivity() !=null ){
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        }
        super.onDestroyView();
    }
    @Override
    public void onResume() {

        super.onResume();

        if (MainActivity.defaultInstance().getSupportActionBar() != null) {
            // Hidden on every resume, so returning from a screen that showed the action bar hides
            // it again.
            MainActivity.defaultInstance().getSupportActionBar().hide();
        }
        // Address picked on the charity list screen, consumed once
        String charityLocation = Prefs.getString("charityAddress",null);
        if(charityLocation!=null){
            // charityEt is assigned in onCreateView, which runs before onResume.
            charityEt.setText(charityLocation);
            Prefs.putString("charityAddress","");
        }
    }
}

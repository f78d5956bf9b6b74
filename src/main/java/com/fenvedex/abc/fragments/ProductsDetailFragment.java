/*
 * Shows one product with its sibling variations and lets the user buy or wishlist it. onCreateView
 * reads the product id, category id and stock from the arguments, inflates the pull-to-zoom layout
 * plus a separate content view, and wires the buttons. Once views are injected, getRelatedProducts
 * loads the category's products into relatedList, which the horizontal variation list shares. It
 * then selects the entry whose id equals productId. setSizeValues copies the selection into the
 * views and into price, productId, mProductItem, stockQty and shortLink, which the quantity
 * buttons, buy, favourite and share handlers read later.
 */
package com.fenvedex.abc.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidpagecontrol.PageControl;
import com.bumptech.glide.Glide;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.adapters.VariationAdapter;
import com.fenvedex.abc.models.AllProduct;
import com.fenvedex.abc.models.ProductImage;
import com.fenvedex.abc.models.Variation;
import com.fenvedex.abc.utils.ProductItemDecoration;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment
public class ProductsDetailFragment extends Fragment {
    private static final String TAG = "ProductsListFragment";

    /**
     * Holds the fragment arguments read in onCreateView and checked again in onResume.
     */
    Bundle bundle = null;
    /**
     * Some of these views come from the root layout and others from contentView, so each must be
     * looked up in the layout that actually contains it.
     */
    TextView priceTv,productPriceTv,productDetailTv,stockTv,textCartItemCount, qtyTv;
    TextView titleView;
    @ViewById
    Button buyBtn;
    @ViewById
    ImageView backBtn, shareBtn, favButton;
    @ViewById
    ImageView shareButton;
    @ViewById
    ImageView plusBtn;
    @ViewById
    ImageView minusBtn;
    TextView shortDescTv, productNameTv;
    @ViewById
    ImageView productImage, bgImage;
    CardView reviewCard,specificationCard;
    RecyclerView reviewRecycler,variationRecycler,shopRecycler,sizeRecycler;
    TextView variationTitleTv,shopNameTv,sizeTitleTv,specificationTv;
    TextView rateTv;
    TextView selectedValueTv;
    ViewPager vp;
    PageControl pageControl;

    TextView sizeTv;
    TextView sizeValueTv;

    int width;
    int height;
    WindowManager wm;
    /**
     * Unit price in KWD for the selected product, taken from the sale price when the product is on
     * sale; the quantity buttons multiply it by qty for the total label.
     */
    double price = 0;
    /**
     * The same list instance is passed to variationAdapter, so clearing or adding here changes
     * what the list shows after notifyDataSetChanged.
     */
    private List<AllProduct> relatedList = new ArrayList();
    private VariationAdapter variationAdapter;
    /**
     * Starts from the stockQuantity argument and is replaced by the selected variation's stock;
     * setStock reads it to enable or disable buying.
     */
    int stockQty = 0;
    /**
     * Starts as the opened product's id, which getRelatedProducts matches against, and is
     * overwritten with each selected variation's id, so buy and favourite act on the current
     * selection.
     */
    int productId = 0;
    int categoryId = 0;
    /**
     * Set to true when adding to the cart and reset to false in onResume.
     */
    boolean isGoingToCart = false;
    AllProduct mProductItem = null;
    DynamicLink dynamicLink = null;
    /**
     * Link shared by doShare; it stays null until setSizeValues has run for some selection.
     */
    Uri shortLink = null;
    int attributeType = 0;
    int attributeId = 0;
    View contentView;
    /**
     * Quantity sent to the cart; the minus button keeps it at 1 or more and every new selection
     * resets it to 1.
     */
    int qty = 1;
    boolean hasColor = false;
    boolean hasImage = false;
    boolean hasSize = false;
    Variation selectedAttribute = null;
    /**
     * The variation currently shown, or null until the category response or a tap in the variation
     * list sets it.
     */
    AllProduct selectedSize = null;
    private List<ProductImage> imageList = new ArrayList();
    private List<Variation> variationList = new ArrayList();

    /**
     * Runs after onCreateView has returned, so categoryId and productId have already been read
     * from the arguments and the views it writes into exist.
     */
    @AfterViews
    void calledAfterViewInjection() {
        getRelatedProducts(categoryId);
    }
    DatabaseReference mDatabase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_products_detail, container, false);

        priceTv = view.findViewById(R.id.priceTv);
        buyBtn = view.findViewById(R.id.buyBtn);
        titleView = view.findViewById(R.id.titleView);
        backBtn = view.findViewById(R.id.backBtn);
        shortDescTv = view.findViewById(R.id.shortDescTv);
        productNameTv = view.findViewById(R.id.productNameTv);
        productImage = view.findViewById(R.id.productImage);

        bgImage = view.findViewById(R.id.bgImage);


        MainActivity.defaultInstance().curSelected = 5;

        // The fragment must be opened with arguments, because the next lines dereference the
        // bundle; a missing key reads as 0, so without stockQuantity the buy button starts
        // disabled until a variation loads.
        bundle = this.getArguments();
        productId = bundle.getInt("productKey");
        categoryId = bundle.getInt("categoryID");
        stockQty = bundle.getInt("stockQuantity");

        System.out.println("productkey# " + productId);
        System.out.println("categorykey# " + categoryId);


        wm = (WindowManager) MainActivity.defaultInstance().getSystemService(MainActivity.defaultInstance().WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // The zoom view takes its scrollable part from contentView further down; header views such
        // as bgImage and productImage live in the root layout.
        PullToZoomScrollViewEx scrollView = view.findViewById(R.id.scroll_view);


        // Inflated without a parent so it can be handed to the scroll view as its content; views
        // inside it must be found through contentView, not through view.
        contentView = LayoutInflater.from(MainActivity.defaultInstance()).inflate(R.layout.fragment_products_detail_content_view, null, false);
        variationRecycler = contentView.findViewById(R.id.variationRecycler);

        variationAdapter = new VariationAdapter(relatedList, true);
        variationRecycler.setHasFixedSize(true);
        final RecyclerView.ItemDecoration itemDecoration = new ProductItemDecoration(1);
        variationRecycler.addItemDecoration(itemDecoration);
        variationRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.defaultInstance(), RecyclerView.HORIZONTAL, false));
        variationRecycler.setAdapter(variationAdapter);
        // Keeps exactly one variation selected: every flag is cleared, the tapped one is set, and
        // setSizeValues then refreshes price, images and stock. Tapping position 2 of four leaves
        // only item 2 selected.
        variationAdapter.setOnClickListener(new VariationAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                int pos =0;
                for(pos = 0;pos<relatedList.size();pos++){
                    relatedList.get(pos).setSelect(false);
                }
                selectedSize = relatedList.get(position);
                relatedList.get(position).setSelect(true);
                variationAdapter.notifyDataSetChanged();

                setSizeValues();
            }
        });
        shareBtn = contentView.findViewById(R.id.shareBtn);
        favButton = contentView.findViewById(R.id.favButton);
        stockTv = contentView.findViewById(R.id.stockTv);
        plusBtn = contentView.findViewById(R.id.plusBtn);
        minusBtn = contentView.findViewById(R.id.minusBtn);
        qtyTv = contentView.findViewById(R.id.qtyTv);

        // Recomputes the total from the unit price; with price 1.25 and qty going from 2 to 3 the
        // label reads "K.D 3.750".
        plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qty++;
                qtyTv.setText(String.valueOf(qty));
                productPriceTv.setText(String.format(Locale.US, "K.D %.3f", price * qty));
            }
        });
        minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Decrements only above 1, so the quantity never reaches 0 and a tap at 1 changes
                // nothing.
                if (qty > 1){
                    qty--;
                    qtyTv.setText(String.valueOf(qty));
                    productPriceTv.setText(String.format(Locale.US, "K.D %.3f", price * qty));
                }
            }
        });
        // Dereferences mProductItem before sharing, so a product must already have been loaded by
        // setSizeValues or getProductDetail; the link itself comes from shortLink in doShare.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String productPrice = String.format(Locale.US, "K.D %.3f", mProductItem.getPrice());
                String productImage = mProductItem.getFolderPath() + "/" + mProductItem.getImageName();

                Bundle params = new Bundle();
                params.putString("productName", mProductItem.getName());
                params.putString("productDetails", mProductItem.getFullDescription());
                params.putString("productPrice", productPrice);
                params.putString("productImage", productImage);
                doShare();
            }
        });

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("Adding To Wishlist  ");
                // A stored user token is required; without it the user only sees a login alert and
                // no request is sent.
                String userToken =   Prefs.getString("userToken",null);;
                if (userToken != null){

                    MainActivity.defaultInstance().showProgress();
                    String apiurl = "https://api.shop.example/api/services/app/WishList/Add";
                    System.out.println("apiurl " + apiurl);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("productId", productId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // Sends the current productId with the stored token as a bearer header, so the
                    // wishlist entry follows whichever variation is selected.
                    AndroidNetworking.post(apiurl)
                            .addJSONObjectBody(jsonObject) // posting json
                            .addPathParameter("SkipCount", "0")
                            .addHeaders("Content-Type", "application/json")
                            .addHeaders("Authorization", "Bearer " +userToken )
                            .setTag("test")
                            .setPriority(Priority.MEDIUM)
                            .build()
                            .getAsJSONObject(new JSONObjectRequestListener() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    System.out.println("response " + response);
                                    try {

                                        favButton.setImageResource(R.drawable.icon_favo_on);
                                        MainActivity.defaultInstance().hideProgress();
                                        // getBoolean throws JSONException when the key is absent,
                                        // which sends control to the catch block. A false value
                                        // turns the icon off again.
                                        if (!response.getBoolean("success")) {
                                            favButton.setImageResource(R.drawable.icon_favo_off);
                                        }

                                    } catch (JSONException e) {
                                        MainActivity.defaultInstance().hideProgress();
                                        e.printStackTrace();
                                    }
                                }
                                @Override
                                public void onError(ANError error) {
                                    // On a network error the heart icon keeps its previous state
                                    // and only the progress indicator is hidden.
                                    MainActivity.defaultInstance().hideProgress();
                                }
                            });
                }else {
                    showAlert("Store","Please login to add item to wishlist.");
                }

            }
        });
        // From here the content view is part of the screen; productPriceTv is looked up after the
        // quantity listeners are set, which works because those listeners only read it when
        // tapped.
        scrollView.setScrollContentView(contentView);
        productPriceTv = contentView.findViewById(R.id.productPriceTv);
        productDetailTv = contentView.findViewById(R.id.productDetailTv);




        // productId is read at tap time, so a variation picked after the view was created is the
        // one added to the cart.
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart(productId);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.defaultInstance().onBackPressed();
            }
        });

        // Stock comes from the opening arguments until a variation is selected.
        setStock();

        // The generated subclass calls getRelatedProducts once all views exist. Its response handler
        // writes into productNameTv, qtyTv and the other views.
        return view;
    }

    /**
     * Loads a single product by id and fills the views from it. The "result" field arrives as a
     * string, so it is read as text and parsed both into a JSONObject and, with Gson, into
     * AllProduct. A parse failure ends in the catch block, which still hides the progress
     * indicator.
     */
    public void getProductDetail(int id) {
        String apiurl = "https://api.shop.example/api/services/app/Product/GetDetails?id=" + String.valueOf(id);
        System.out.println("apiurl " + apiurl);
        MainActivity.defaultInstance().showProgress();
        AndroidNetworking.get(apiurl)
                .addPathParameter("Id", String.valueOf(id))
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        try {
                            String resultString = response.getString("result");
                            JSONObject result = new JSONObject(resultString);
                            AllProduct item = new AllProduct();
                            Gson gson = new Gson();
                            AllProduct productModel = gson.fromJson(resultString, AllProduct.class);
                            // A second Gson parse gives mProductItem its own object, separate from
                            // the productModel used to fill the views.
                            mProductItem = gson.fromJson(resultString, AllProduct.class);
                            String productName = result.getString("name");
                            productNameTv.setText(productModel.getName());
                            shortDescTv.setText(productModel.getShortDescription());
                            qtyTv.setText("1");
                            productDetailTv.setText(productModel.getFullDescription());
                            price = productModel.getPrice();
                            priceTv.setText(String.format(Locale.US, "%.3f", productModel.getPrice()) + " KWD");
                            productPriceTv.setText(String.format(Locale.US, "%.3f", productModel.getPrice()) + " KWD");
                            // Image addresses are built as the product's folder path, a slash,
                            // then the file name; the same pattern is used for the main image
                            // below.
                            String bgImageHref = productModel.getFolderPath() + "/" + productModel.getBackgroundImage();
                            Glide.with(MainActivity.defaultInstance()).load(bgImageHref).into(bgImage);

                            String productImageConfig =   productModel.getFolderPath() + "/" + productModel.getImageName();
                            Glide.with(MainActivity.defaultInstance()).load(productImageConfig).into(productImage);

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


    // Loads the products of the category as variations and preselects the current product.
    public void getRelatedProducts(int categoryId) {

        MainActivity.defaultInstance().showProgress();
        Integer tenantId = Prefs.getInt("tenantId", 9);

        // The category id goes into the query string, so the result holds only published products
        // of that category.
        String apiurl = "https://api.shop.example/api/services/app/Product/GetAllPaged?IsPublished=true&CategoryId=" + String.valueOf(categoryId);
        System.out.println("apiurl " + apiurl);
        // The list is cleared before the request goes out, so the adapter sees an empty list while
        // loading, and again in the response: the index match in the loop below depends on the list
        // starting empty.
        relatedList.clear();
        AndroidNetworking.get(apiurl)
                .addPathParameter("CatgoryId", String.valueOf(categoryId))
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        try {
                            // Expects result.items to be an array; each element is read as a JSON
                            // string and turned into an AllProduct by Gson.
                            String resultString = response.getString("result");
                            JSONObject result = new JSONObject(resultString);
                            String productitems = result.getString("items");
                            JSONArray items = new JSONArray(productitems);
                            relatedList.clear();


                            for (int i = 0; i < items.length(); i++) {
                                String data = items.getString(i);
                                AllProduct allProduct = new AllProduct();
                                Gson gson = new Gson();
                                AllProduct productModel = gson.fromJson(data, AllProduct.class);


                                relatedList.add(productModel);

                                // Matched by id against productId, so the item the fragment was
                                // opened with becomes the preselected variation and drives the
                                // price, name and images through setSizeValues. relatedList.get(i)
                                // is the model just added only because relatedList is cleared
                                // when the answer arrives and gets one entry per item, in order.
                                if (productModel.getId() == productId){
                                    relatedList.get(i).setSelect(true);
                                    selectedSize = relatedList.get(i);
                                    productNameTv.setText(productModel.getName());
                                    productDetailTv.setText(productModel.getFullDescription());
                                    setSizeValues();
                                }
                            }

                            // The adapter is refreshed once, after every item has been added,
                            // instead of once per item.
                            MainActivity.defaultInstance().hideProgress();
                            variationAdapter.notifyDataSetChanged();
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


    /**
     * Does nothing while no variation is selected. For a product priced 5.000 with sale price
     * 3.500 and the sale flag set, price becomes 3.5, both labels read "3.500 KWD", and pressing
     * plus once shows "K.D 7.000".
     */
    void setSizeValues(){
        if (selectedSize != null){

            qty = 1;
            qtyTv.setText("1");
            shortDescTv.setText(selectedSize.getShortDescription());

            double productPrice = selectedSize.getPrice();
            double salePrice = selectedSize.getSalePrice();
            if (selectedSize.getIsSale()){
                price = salePrice;
                priceTv.setText(String.format(Locale.US, "%.3f", salePrice) +" KWD");
                productPriceTv.setText(String.format(Locale.US, "%.3f", salePrice) + " KWD");
            }else {
                price = productPrice;
                priceTv.setText(String.format(Locale.US, "%.3f", productPrice) +" KWD");
                productPriceTv.setText(String.format(Locale.US, "%.3f", productPrice) + " KWD");
            }
            // From here on the buy, favourite and share handlers use the selected variation,
            // because they read productId, mProductItem and shortLink.
            productId = selectedSize.getId();
            mProductItem = selectedSize;
            // The dynamic link is built on the device from the product id alone; getUri returns
            // the resulting long link, which doShare then shares.
            dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse("https://shop.example/product?id=" + productId))
                    .setDomainUriPrefix("https://shop.example/link")
                    .buildDynamicLink();
            shortLink = dynamicLink.getUri();
            productNameTv.setText(selectedSize.getName());
            productDetailTv.setText(selectedSize.getFullDescription());
            String bgImageHref = selectedSize.getFolderPath() + "/" + selectedSize.getBackgroundImage();
            Glide.with(MainActivity.defaultInstance()).load(bgImageHref).into(bgImage);

            // The first entry of the product's image list supplies the main image; with an empty
            // list the file name stays empty and only the folder path and slash are loaded.
            imageList = selectedSize.getProductImage();
            String productImageHref = "";
            if (imageList.size() > 0){
                productImageHref = imageList.get(0).getImageName();
            }
            String productImageConfig =   selectedSize.getFolderPath() + "/" + productImageHref;
            Glide.with(MainActivity.defaultInstance()).load(productImageConfig).into(productImage);
            // Stock now follows the selected variation, so a variation with 0 in stock disables
            // the buy button even if the opened product had stock.
            stockQty = selectedSize.getStockQuantity();
            setStock();
        }
    }

    // A stock of 0 or below disables buying and dims the button.
    void setStock(){
        // Negative stock counts as out of stock as well.
        if (stockQty <= 0){
            buyBtn.setEnabled(false);
            buyBtn.setAlpha(0.5f);
            stockTv.setText("Out of Stock");
        }else {
            buyBtn.setEnabled(true);
            buyBtn.setAlpha(1f);
            stockTv.setText("In Stock");
        }
    }


    /**
     * The share button's manual listener in onCreateView also calls this method.
     */
    @Click(R.id.shareBtn)
    void doShare() {
        // Sharing does nothing until shortLink has been set with the product shown.
        if (shortLink != null){
            System.out.println("dynamicLink " + shortLink);
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT,shortLink.toString());
            sharingIntent.setType("text/plain");
            // A chooser lets the user pick any app that accepts plain text, with the share_text
            // resource as its title.
            startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.share_text)));
        }
    }


    /**
     * Builds the cart request for the given product id and the current qty. The user id defaults
     * to MainActivity's uid and is replaced by the stored userId when that is above 0; a stored
     * userId of 42 sends "42". Quantity and product id are sent as strings, and isGuest is always
     * true.
     */
    void addToCart(int id){
        isGoingToCart = true;
        String uID = MainActivity.defaultInstance().getUid();
        System.out.println("uid :" + uID);
        Integer userID = Prefs.getInt("userId", 0);
        if (userID > 0){
            System.out.println("userid :" + userID);
            uID = String.valueOf(userID);
        }
        MainActivity.defaultInstance().showProgress();
        String apiurl = "https://api.shop.example/api/services/app/Cart/AddOrEdit";
        System.out.println("apiurl " + apiurl);

        JSONObject data = new JSONObject();
        try {

            data.put("tenantId", Prefs.getInt("tenantId", 9));
            data.put("userId", uID);
            data.put("quantity", String.valueOf(qty));
            data.put("productId", String.valueOf(id));
            data.put("isCustomize", false);
            data.put("hasOptions", false);
            data.put("isGuest", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        String userToken =   Prefs.getString("userToken",null);;


        AndroidNetworking.post(apiurl)
                .addJSONObjectBody(data)
                .addPathParameter("SkipCount", "0")
                .addHeaders("Content-Type", "application/json")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {

                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        try {

                            MainActivity.defaultInstance().hideProgress();
                            // A response without "success" throws, skipping the badge update and
                            // the back navigation. The progress indicator is still hidden in the
                            // catch block. A false value skips them too.
                            if (!response.getBoolean("success")) {
                                return;
                            }

                            // The stored cart counter rises by one per successful add, whatever
                            // the quantity, so adding three of one product raises it from 4 to 5.
                            Integer cartCount = Prefs.getInt("cartCount", 0);
                            cartCount = cartCount + 1;

                            Prefs.putInt("cartCount", cartCount);
                            // The third tab model of the activity's tab bar carries the cart
                            // badge, which is updated before the screen closes.
                            NavigationTabBar.Model model = MainActivity.defaultInstance().navigationTabBar.getModels().get(2);
                            model.updateBadgeTitle("" + cartCount);

                            // Returning to the previous screen happens only after a successful
                            // add; on failure the user stays here.
                            MainActivity.defaultInstance().onBackPressed();

                        } catch (JSONException e) {
                            MainActivity.defaultInstance().hideProgress();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        MainActivity.defaultInstance().hideProgress();
                    }
                });

    }

    @Override
    public void onStart() {
        // updateView is only called when the fragment is reported as visible to the user.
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls onCreateOptionsMenu and onPrepareOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true);
    }

    // --- menu
    private Menu menu;

    /**
     * The cart item uses a custom action view holding the badge, and a custom action view does not
     * route taps to onOptionsItemSelected by itself, so its click listener forwards them.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        this.menu = menu;
        final MenuItem menuItem;


        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_product_detail, menu);

        menuItem = menu.findItem(R.id.action_cart);

        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = actionView.findViewById(R.id.cart_badge);

        setupBadge();

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        System.out.println("#onOptionsItemSelected in Detail");

        if (id == R.id.action_cart) {
            // Clears the whole back stack, this screen included, before switching to the cart, so
            // back from the cart does not return here.
            MainActivity.defaultInstance().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.CART,null);
            return true;
        }


        return false;
    }

    /**
     * Reads the count kept in MainActivity, not the stored Prefs counter; 0 hides the badge and
     * larger values are capped, so a count of 150 shows "99".
     */
    private void setupBadge() {
        if (textCartItemCount != null) {
            if (MainActivity.defaultInstance().cartCount == 0) {
                if (textCartItemCount.getVisibility() != View.GONE) {
                    textCartItemCount.setVisibility(View.GONE);
                }
            } else {
                textCartItemCount.setText(String.valueOf(Math.min(MainActivity.defaultInstance().cartCount, 99)));
                if (textCartItemCount.getVisibility() != View.VISIBLE) {
                    textCartItemCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Search, cart and favourite are hidden each time the menu is prepared, so the cart badge set
     * up in onCreateOptionsMenu is not shown on this screen.
     */
    @Override
    public void onPrepareOptionsMenu(Menu m) {
        MenuItem item = m.findItem(R.id.action_search);
        item.setVisible(false);

        item = m.findItem(R.id.action_cart);
        item.setVisible(false);
        item = m.findItem(R.id.action_favorite);
        item.setVisible(false);


        super.onPrepareOptionsMenu(m);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Cleared on each return to the screen, after addToCart set it.
        isGoingToCart = false;

        bundle.getBoolean("from_search", false);
        // The support action bar is hidden whenever arguments exist, because this screen uses its
        // own back button.
        if(bundle != null) {
            MainActivity.defaultInstance().getSupportActionBar().hide();
        }
    }

    /**
     * Shows a light dialog with an OK button and a second button from the gender_done resource; no
     * callbacks are attached, so neither button triggers any action of its own.
     */
    public void showAlert(String title, String message) {
        MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.defaultInstance())

                .title(title)
                .content(message)
                .negativeText("OK")
                .theme(Theme.LIGHT)
                .positiveText(R.string.gender_done)
                .positiveColorRes(R.color.blueTextColor)
                .widgetColorRes(R.color.buttonColor)
                .show();
    }

}

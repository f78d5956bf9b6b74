/*
 * Shows the current user's cart lines and their sums. onResume reloads the lines for cartUserId,
 * each load rebuilds subTotal from scratch, and getDeliveryCost fetches delCost once per view.
 * Both responses call showTotals, so the totals are correct whichever one arrives last. The static
 * instance lets other code ask the shown cart to reload, and responses that arrive after the view
 * is replaced are dropped. The address and delivery slot chosen on other screens are read from
 * Prefs when the view is built, and checkout passes the totals and address on to ConfirmActivity.
 */
package com.fenvedex.abc.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.ConfirmActivity;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.adapters.CartListAdapter;
import com.fenvedex.abc.models.AllSettings;
import com.fenvedex.abc.models.CartItem;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The cart (tab 2): the user's lines from the server, their totals, and the way on to checkout.
 */
@EFragment
public class CartFragment extends Fragment {

    /**
     * AndroidAnnotations fills these fields from the views whose ids match their names, before
     * calledAfterViewInjection runs.
     */
    @ViewById
    RecyclerView cartRecycler;
    @ViewById
    Button checkoutBtn, continueShoppingBtn, couponBtn, addressBtn, deliveryBtn, qrcodeBtn;
    @ViewById
    TextView subTotalTv, sTotalTv, applyTv, couponSubTotalTv, titleView, paymentTv, emptyTv, discountAmt, totalAmt;
    @ViewById
    RelativeLayout coupon_layout, address_layout, delivery_layout, bankLay, cashLay;
    @ViewById
    LinearLayout bottomLay;
    @ViewById
    ImageView emptyImg, arrow, backBtn;

    // The shown cart, reloaded by the static getAllCartItems after a line changes.
    private static CartFragment instance;

    /**
     * Created over cartList itself, so clearing and refilling that list, then notifying, updates
     * the shown rows.
     */
    private CartListAdapter mAdapter;
    private List<CartItem> cartList = new ArrayList<>();
    /**
     * Sum of price times quantity over the loaded lines, rebuilt on each load.
     */
    double subTotal = 0;
    /**
     * Delivery price from the store's settings. It stays 0 until that request returns, and stays 0
     * if the request fails.
     */
    double delCost = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The generated subclass runs the @AfterViews method once this view exists.
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }

    @AfterViews
    void calledAfterViewInjection() {
        // Set here rather than in onCreate, so instance always refers to a fragment whose views
        // have been injected.
        instance = this;
        mAdapter = new CartListAdapter(cartList, true);
        // Uses the published MainActivity as the context, so this screen depends on being hosted
        // there.
        cartRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.defaultInstance(), RecyclerView.VERTICAL, false));
        cartRecycler.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new CartListAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (v.getId() == R.id.deleteBtn) {
                    // Only the delete button acts. It passes the line's id, not its position.
                    mAdapter.removeCartItem(cartList.get(position).getId());
                }
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.defaultInstance().onBackPressed();
            }
        });

        addressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("cartDetail", true);
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.ADDRESS_LIST, bundle);
            }
        });
        // An empty string means no address has been chosen yet, so the button keeps its layout
        // text.
        String deliveryAddress = Prefs.getString("deliveryAddress", "");
        if (deliveryAddress.length() > 0) {
            addressBtn.setText(deliveryAddress);
        }

        // The date and slot chosen there are kept in Prefs; the order takes them from there.
        deliveryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.DELIVERY_DATE, null);
            }
        });
        String deliveryDate = Prefs.getString("deliveryDate", "");
        if (deliveryDate.length() > 0) {
            // Shows the saved date and time joined by two spaces.
            deliveryBtn.setText(deliveryDate + "  " + Prefs.getString("deliveryTime", ""));
        }

        checkoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.defaultInstance(), ConfirmActivity.class);
                // The same sum showTotals displays as the grand total; for example, 7.500 plus
                // 1.000 gives 8.500.
                intent.putExtra("finalTotal", subTotal + delCost);
                intent.putExtra("delCost", delCost);
                intent.putExtra("deliveryId", Prefs.getString("deliveryId", ""));
                intent.putExtra("deliveryAddress", Prefs.getString("deliveryAddress", ""));
                startActivity(intent);
            }
        });

        // Fetched once per view. The cart lines load later, in onResume.
        getDeliveryCost();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, for example after coming back from checkout.
        getAllCartItems(cartUserId());
    }

    @Click(R.id.continueShoppingBtn)
    void clikcContinueShoppingBtn() {
        // Goes through the tab bar, so the back stack is cleared as on any tab switch.
        MainActivity.defaultInstance().navigationTabBar.setModelIndex(0, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A newer CartFragment may already have set instance, so only a fragment that is still the
        // current one clears it.
        if (instance == this) {
            instance = null;
        }
    }

    // A signed-in user's cart is kept under the user's id, a guest's under the device uid.
    public static String cartUserId() {
        // Zero or less means not signed in. For example, a userId of 42 gives "42"; otherwise the
        // Firebase uid is used.
        int userId = Prefs.getInt("userId", 0);
        return userId > 0 ? String.valueOf(userId) : MainActivity.defaultInstance().getUid();
    }

    /**
     * Reloads the shown cart from the server.
     */
    public static void getAllCartItems(String userId) {
        // Does nothing while no cart view exists, so callers need not check first.
        if (instance != null) {
            instance.loadCart(userId);
        }
    }

    void loadCart(String userId) {
        String url = "https://api.shop.example/api/services/app/Cart/GetAllPaged";
        System.out.println("apiurl " + url);
        // Uses the dialog MainActivity owns, so overlapping calls share a single dialog.
        MainActivity.defaultInstance().showProgress();
        String token = Prefs.getString("userToken", null);

        AndroidNetworking.get(url + "?userId=" + userId)
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", "Bearer " + token)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MainActivity.defaultInstance().hideProgress();
                        // The progress is hidden first. A response for a view that has since been
                        // destroyed or replaced is then ignored, so it never touches views that
                        // are gone.
                        if (instance != CartFragment.this) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response.getString("result"));
                            JSONArray itemArray = new JSONArray(object.getString("items"));
                            // Reached only after result and items have parsed, so a response
                            // missing either one leaves the previous lines and totals.
                            cartList.clear();
                            subTotal = 0;
                            for (int i = 0; i < itemArray.length(); i++) {
                                CartItem cartItem = new Gson().fromJson(itemArray.getString(i), CartItem.class);
                                cartList.add(cartItem);
                                // Lines on sale count at their sale price; for example, two at a
                                // sale price of 1.250 add 2.500.
                                double price = cartItem.getIsSale() ? cartItem.getSalePrice() : cartItem.getPrice();
                                subTotal = subTotal + price * cartItem.getQuantity();
                            }
                            mAdapter.notifyDataSetChanged();
                            showTotals();
                            // The saved count and the tab-2 badge count lines, not units: two
                            // lines of quantity 3 show 2.
                            Prefs.putInt("cartCount", cartList.size());
                            MainActivity.defaultInstance().navigationTabBar.getModels().get(2).updateBadgeTitle("" + cartList.size());
                        } catch (JSONException e) {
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
     * The delivery price of the store's settings, added to the cart's total.
     */
    void getDeliveryCost() {
        String url = "https://api.shop.example/api/services/app/TenantSettings/GetAllSettingsByTenant?tenantId=9";
        System.out.println("apiurl " + url);
        AndroidNetworking.get(url)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Same guard as in the cart load.
                        if (instance != CartFragment.this) {
                            return;
                        }
                        try {
                            // result.cart is read as a string and parsed with Gson into
                            // AllSettings for the delivery price.
                            String cart = response.getJSONObject("result").getString("cart");
                            delCost = new Gson().fromJson(cart, AllSettings.class).getDeliveryPrice();
                            showTotals();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // On failure delCost keeps its value, 0 unless an earlier response set it.
                    @Override
                    public void onError(ANError error) {
                    }
                });
    }

    void showTotals() {
        // An empty cart hides the list, the bottom totals and checkout, and shows the empty image
        // and text instead.
        boolean empty = cartList.isEmpty();
        emptyImg.setVisibility(empty ? View.VISIBLE : View.GONE);
        emptyTv.setVisibility(empty ? View.VISIBLE : View.GONE);
        cartRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        bottomLay.setVisibility(empty ? View.GONE : View.VISIBLE);
        checkoutBtn.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Locale.US keeps a dot as the decimal separator whatever the device locale. Three
        // decimals are shown, so 2.5 becomes "K.D 2.500".
        subTotalTv.setText(String.format(Locale.US, getString(R.string.subtotal) + " K.D %.3f", subTotal));
        sTotalTv.setText(String.format(Locale.US, getString(R.string.delivery_cost) + " K.D %.3f", delCost));
        totalAmt.setText(String.format(Locale.US, getString(R.string.grand_total) + " K.D %.3f", subTotal + delCost));
    }
}

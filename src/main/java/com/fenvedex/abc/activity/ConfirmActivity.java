/*
 * Confirms a checkout. It takes the totals, delivery address and shop passed in the starting
 * Intent and shows them, then rebuilds the cart list and its subtotal from a paged REST call,
 * while Firebase listeners fill in the user's contact details and saved address. The user picks
 * one of two payment rows and may enter a voucher code, which is checked in Firebase and folded
 * into the grand total by applyCoupon. Pressing pay rounds the total to three decimals and passes
 * it, with the delivery, discount and user fields, to PaymentActivity. The total, subtotal and
 * voucher fields are shared by the click handlers and the asynchronous callbacks, so whichever
 * runs last sets the figures shown and sent.
 */
package com.fenvedex.abc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.fenvedex.abc.BaseActivity;
import com.fenvedex.abc.R;
import com.fenvedex.abc.adapters.ConfirmCartAdapter;
import com.fenvedex.abc.models.AddressItem;
import com.fenvedex.abc.models.CartItem;
import com.fenvedex.abc.models.User;
import com.fenvedex.abc.models.Voucher;
import com.fenvedex.abc.utils.ProductItemDecoration;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmActivity extends BaseActivity{

    private static final String TAG = "ProductsListFragment";

    TextView appCreditTv, discountCostTv, deliveryCostTv, subTotalTv, grandTotalTv, applyTv, userInfoTv, rewardTv, creditTv;
    EditText delvNote;
    TextView userAddressTv;
    Button payBtn;
    RelativeLayout bankLay, creditCardLay, couponLay;
    LinearLayout addressLay;
    ImageView backBtn, arrow, selImg, selImg1;
    RecyclerView cartRecycler;
    ConfirmCartAdapter cartListAdapter;
    Bundle bundle = null;
    boolean cartDetail = false;
    /**
     * Grand total shown on screen and sent to PaymentActivity. It starts from the Intent and is
     * rewritten by the card row and by applyCoupon, but never by either cart load.
     */
    double finalTotal = 0;
    /**
     * Sum of quantity times unit price over the cart, rebuilt from zero on each cart response.
     * applyCoupon and the card row read it, so a coupon applied before the cart arrives works
     * against zero.
     */
    double subTotal = 0;
    double delCost = 0;
    double userAppCredit = 0;
    double userRewards = 0;
    int totalRewardsNeeded = 0;
    int totalRewardsGiven = 0;
    /**
     * Only the most recent reference and listener are kept. getUserDetail, getAddressDetail and
     * getCartItems each overwrite both, and onDestroy detaches just that last pair.
     */
    DatabaseReference mDatabase;
    ValueEventListener arrivalEl;
    String addressId = "";
    String address = "";
    String discountCode = "";
    String addressMStr = "";
    String deliveryShopId = "";
    String deliveryShop = "";
    boolean isBank = true;
    /**
     * Sent as PROCESS_DUMMY. proceedToPayment sets it in each branch: for type 3 when the discount
     * covers the subtotal and the rounded total is zero, and for type 4 when the rewards check
     * passes.
     */
    boolean processDummy = false;
    /**
     * Same list instance the adapter was built with, so it is cleared and refilled in place and
     * the adapter is then notified, rather than being replaced.
     */
    private List<CartItem> cartList = new ArrayList<>();
    private List<String> noStockList = new ArrayList<>();
    /**
     * Amount the current voucher takes off, in currency units. applyCoupon computes it, it is sent
     * as discountCredit, and it is zero when there is no voucher.
     */
    double discountCredit = 0;
    /**
     * Voucher value as text: a fixed amount or a percentage, depending on voucherType. The empty
     * string means no voucher and makes applyCoupon reset the totals; once set, it must parse as a
     * double.
     */
    String voucherCredit = "";
    String voucherId = "";
    /**
     * -1 means none; applyCoupon treats 1 as a fixed amount and any other value as a percentage.
     */
    int voucherType = -1;
    /**
     * Chooses the branch in proceedToPayment. The bank row sets 1 and the card row sets 2;
     * branches also exist for 3 and 4.
     */
    int paymentType = 1;
    String voucher = "";
    String uid = "";
    /**
     * Filled by the user-info listener. checkPrivateVoucher uses it as the key for per-user
     * vouchers, and that lookup runs only when it is longer than three characters.
     */
    String mobile = "";
    String userName = "";

    /**
     * Finishes setup once the views exist. It configures the cart list, starts the user-info
     * listener, attaches the address listener when a delivery id came in, and starts the REST cart
     * load.
     */
    void calledAfterViewInjection() {
        // onCreate has already configured cartRecycler, so this adds a second spacing decoration
        // next to the zero-spacing one and replaces the layout manager with one built on this
        // activity.
        cartRecycler.setHasFixedSize(true);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.product_list_vertical_spacing);
        cartRecycler.addItemDecoration(new ProductItemDecoration(spacingInPixels));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setReverseLayout(false);
        cartRecycler.setLayoutManager(layoutManager);
        cartRecycler.setNestedScrollingEnabled(false);

        uid = Prefs.getString("uid", null);
        if (uid == null || uid.length() < 5) {
            uid = MainActivity.defaultInstance().getUid();
        }
        // The uid used by the lookups below, and later by processVoucherCode, is the one getUid()
        // returns; it replaces the preference or MainActivity value.
        uid = this.getUid();
        // Starts the listener that fills mobile and userName. Until it delivers, both stay empty,
        // so private voucher lookups are skipped and the payment extras carry empty strings.
        getUserDetail(uid);

        // The address row is shown only when a delivery id came in the Intent; with an empty id no
        // address listener is attached and the row is hidden.
        if (addressId.length() > 0){
            getAddressDetail(uid);
            addressLay.setVisibility(View.VISIBLE);
        } else {
            addressLay.setVisibility(View.GONE);
        }

        // A stored numeric user id above zero is sent as the cart's userId. Zero, the default when
        // none is stored, falls back to the uid.
        Integer userId = Prefs.getInt("userId", 0);
        if (userId > 0) {
            getAllCartItems(String.valueOf(userId));
        }else {
            // a guest's cart is kept on the server under the device uid (CartFragment.cartUserId)
            getAllCartItems(uid);
        }
    }

    @Override
    protected void onPause() {
        // Launching PaymentActivity from the pay button pauses this screen, so hiding progress
        // here clears the indicator shown in that click handler.
        super.onPause();
        hideProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation);
        //Remove title bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Each extra has a default, so a missing one yields an empty string or zero rather than
        // null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            discountCode = extras.getString("discountCode", "");
            finalTotal = extras.getDouble("finalTotal", 0);
            delCost = extras.getDouble("delCost", 0);
            addressId = extras.getString("deliveryId", "");
            address = extras.getString("deliveryAddress", "");
            deliveryShopId = extras.getString("deliveryShopId", "");
            deliveryShop = extras.getString("deliveryShop", "");
        }

        couponLay = findViewById(R.id.couponLay);
        addressLay = findViewById(R.id.addressLay);

        payBtn = findViewById(R.id.payBtn);
        userInfoTv = findViewById(R.id.userInfoTv);
        subTotalTv = findViewById(R.id.subTotalTv);
        backBtn = findViewById(R.id.backBtn);
        arrow = findViewById(R.id.arrow);
        applyTv = findViewById(R.id.applyTv);
        creditTv = findViewById(R.id.creditTv);
        discountCostTv = findViewById(R.id.discountCostTv);
        appCreditTv = findViewById(R.id.appCreditTv);
        deliveryCostTv = findViewById(R.id.deliveryCostTv);
        grandTotalTv = findViewById(R.id.grandTotalTv);
        userAddressTv = findViewById(R.id.userAddressTv);
        userAddressTv.setText(address);
        // The total goes through a string and back before being shown with three decimals, e.g.
        // 7.5 becomes "7.5", then 7.5, then 7.500; Locale.US keeps Latin digits and a dot.
        grandTotalTv.setText(String.format(Locale.US, getString(R.string.grand_total) + " K.D %.3f", Double.parseDouble(String.format("%s", finalTotal))));
        deliveryCostTv.setText(String.format(Locale.US, getString(R.string.delivery_cost) + " K.D %.3f", Double.parseDouble(String.format("%s", delCost))));

        selImg = findViewById(R.id.selImg);
        selImg1 = findViewById(R.id.selImg1);

        cartRecycler = findViewById(R.id.cartRecycler);
        bankLay = findViewById(R.id.bankLay);
        creditCardLay = findViewById(R.id.creditLay);
        // The adapter holds cartList itself, so later clear and add calls on that list appear
        // after notifyDataSetChanged.
        cartListAdapter = new ConfirmCartAdapter(cartList, true, ConfirmActivity.this, false);
        cartRecycler.setHasFixedSize(true);
        cartRecycler.addItemDecoration(new ProductItemDecoration(0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.defaultInstance());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setReverseLayout(false);
        cartRecycler.setLayoutManager(layoutManager);
        cartRecycler.setNestedScrollingEnabled(false);
        cartRecycler.setAdapter(cartListAdapter);


        // Selects payment type 1. It clears the voucher value whenever paymentType is nonzero,
        // turns off rewards display in the list and shows the coupon row again. The grand total is
        // not recomputed here and keeps its last value until applyCoupon runs.
        bankLay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (paymentType != 0)
                    voucherCredit = "";
                isBank = true;
                paymentType = 1;
                cartListAdapter.setRewards(false);
                cartListAdapter.notifyDataSetChanged();
                selImg.setImageResource(R.drawable.radio_selected);
                selImg1.setImageResource(R.drawable.radio_unselected);
                appCreditTv.setVisibility(View.GONE);
                arrow.setVisibility(View.VISIBLE);
                applyTv.setText(R.string.apply_coupon);
                couponLay.setVisibility(View.VISIBLE);
            }
        });

        // Selects payment type 2. It drops the voucher value and discount code and bases the total
        // on the app credit instead.
        creditCardLay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isBank = true;
                paymentType = 2;
                cartListAdapter.setRewards(false);
                cartListAdapter.notifyDataSetChanged();
                voucherCredit = "";
                selImg.setImageResource(R.drawable.radio_off);
                selImg1.setImageResource(R.drawable.radio_on);
                subTotalTv.setText(String.format(Locale.US, getString(R.string.subtotal) + " K.D %.3f", subTotal));
                appCreditTv.setVisibility(View.VISIBLE);
                discountCode = "";
                // Credit is set against the subtotal first and delivery is added after. With
                // credit 5, subtotal 3 and delivery 1 the difference is 2, so the total is the
                // delivery cost 1. With credit 2, subtotal 5 and delivery 1 it is 5 + 1 - 2 = 4.
                finalTotal = userAppCredit - subTotal;
                if (finalTotal >= 0) {
                    if (delCost > 0)
                        finalTotal = delCost;
                    else
                        finalTotal = 0;
                } else {
                    if (delCost > 0)
                        finalTotal = subTotal + delCost - userAppCredit;
                    else
                        finalTotal = subTotal - userAppCredit;
                }
                grandTotalTv.setText(String.format(Locale.US, getString(R.string.grand_total) + " K.D %.3f", finalTotal));
            }
        });

        // The progress indicator shown here is hidden by onPause when PaymentActivity opens, or by
        // proceedToPayment when the rewards check fails.
        payBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showProgress();
                proceedToPayment();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Opens a dialog for a voucher code; the cancel button leaves the current voucher state as
        // it was.
        couponLay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmActivity.this, R.style.AlertDialog);
                builder.setTitle(R.string.sel_coupon);

                View vi = getLayoutInflater().inflate(R.layout.voucher_alert, null);
                final EditText input = vi.findViewById(R.id.input);
                input.setHint("Enter Code");
                builder.setView(vi);
                builder.setPositiveButton(getString(R.string.apply_coupon), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Codes are upper-cased and trimmed, so " save10 " and "SAVE10" look up
                        // the same key.
                        voucher = input.getText().toString().toUpperCase().trim();
                        if (voucher.length() > 0) {
                            discountCode = voucher;
                            voucherCredit = "";
                            voucherId = "";
                            voucherType = -1;
                            // applyCoupon runs first with the voucher cleared, which resets the
                            // total to subtotal plus delivery while the Firebase lookup runs. A
                            // successful lookup calls applyCoupon again with the new values.
                            applyCoupon();
                            processVoucherCode();
                        } else {
                            // An empty entry removes the coupon: discountCode is blanked and the
                            // total goes back to subtotal plus delivery.
                            discountCode = "";
                            voucherCredit = "";
                            voucherId = "";
                            voucherType = -1;
                            applyCoupon();
                        }

                    }
                });

                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                final AlertDialog dialog = builder.create();
                dialog.show();
                // Keeps the soft keyboard shown with the dialog so the code field can be typed
                // into at once.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        calledAfterViewInjection();
    }

    /**
     * Rounds the total and starts PaymentActivity with the order fields, choosing the extras by
     * paymentType. Type 1 sends PAY_TYPE 1 and types 2 to 4 send PAY_TYPE 2.
     */
    void proceedToPayment() {
        double d_partOfDouble = finalTotal % 1;
        int i_partOfDouble = (int) (d_partOfDouble * 1000.00);
        int result = (int) (i_partOfDouble / 10.0);
        int floorValue = (int) Math.floor(finalTotal);
        // Latin digits and a decimal point, as parseDouble reads them, whatever the app language.
        DecimalFormat df = new DecimalFormat("#.000", DecimalFormatSymbols.getInstance(Locale.US));
	    // DecimalFormat rounds half-even to three decimals, e.g. 12.34567 becomes "12.346" and
	    // then 12.346. A total under one formats like ".500", which parseDouble still reads, and
	    // zero becomes 0.0.
	    double finTotal = Double.parseDouble(df.format(finalTotal));
        initiatePayment();
        if (paymentType == 1) {
            processDummy = false;
            Intent intent = new Intent(ConfirmActivity.this, PaymentActivity.class);
            intent.putExtra("finalTotal", finTotal);
            intent.putExtra("delCost", delCost);
            intent.putExtra("deliveryId", addressId);
            intent.putExtra("deliveryAddress", address);
            intent.putExtra("deliveryShopId", deliveryShopId);
            intent.putExtra("deliveryShop", deliveryShop);
            intent.putExtra("discountCredit", discountCredit);
            intent.putExtra("discountCode", discountCode);
            intent.putExtra("PAY_TYPE", 1);
            intent.putExtra("PROCESS_DUMMY", processDummy);
            // Rewards sent are the user's balance plus those given for this order, truncated to an
            // int, e.g. 10.0 + 3 gives 13.
            intent.putExtra("REWARDS_GIVEN", (int) (userRewards + totalRewardsGiven));
            intent.putExtra("userName", userName);
            intent.putExtra("userMobile", mobile);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else if (paymentType == 2) {
            processDummy = false;
            Intent intent = new Intent(ConfirmActivity.this, PaymentActivity.class);
            intent.putExtra("finalTotal", finTotal);
            intent.putExtra("delCost", delCost);
            intent.putExtra("deliveryId", addressId);
            intent.putExtra("deliveryAddress", address);
            intent.putExtra("deliveryShopId", deliveryShopId);
            intent.putExtra("deliveryShop", deliveryShop);
            intent.putExtra("discountCredit", discountCredit);
            intent.putExtra("discountCode", discountCode);
            intent.putExtra("PAY_TYPE", 2);
            intent.putExtra("PROCESS_DUMMY", processDummy);
            intent.putExtra("REWARDS_GIVEN", (int) (userRewards + totalRewardsGiven));
            intent.putExtra("userName", userName);
            intent.putExtra("userMobile", mobile);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (paymentType == 3) {
            // Marked dummy only when the discount covers the whole subtotal and the rounded total
            // is exactly zero. Any delivery cost still owed leaves the total above zero, so
            // processDummy stays false.
            if (discountCredit >= subTotal && finTotal == 0)
                processDummy = true;
            else
                processDummy = false;

            Intent intent = new Intent(ConfirmActivity.this, PaymentActivity.class);
            intent.putExtra("finalTotal", finTotal);
            intent.putExtra("delCost", delCost);
            intent.putExtra("deliveryId", addressId);
            intent.putExtra("deliveryAddress", address);
            intent.putExtra("deliveryShopId", deliveryShopId);
            intent.putExtra("deliveryShop", deliveryShop);
            intent.putExtra("discountCredit", discountCredit);
            intent.putExtra("discountCode", discountCode);
            intent.putExtra("PAY_TYPE", 2);
            intent.putExtra("PROCESS_DUMMY", processDummy);
            intent.putExtra("userName", userName);
            intent.putExtra("userMobile", mobile);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (paymentType == 4) {
            // Proceeds only when a positive requirement is set and the balance meets it. Otherwise
            // no screen opens and the progress indicator is hidden here.
            if (userRewards >= totalRewardsNeeded && totalRewardsNeeded > 0) {
                if (delCost > 0) {
                    processDummy = true;
                    // With a delivery cost, PaymentActivity opens only when the rounded total is
                    // above zero.
                    if (finTotal > 0) {
                        Intent intent = new Intent(ConfirmActivity.this, PaymentActivity.class);
                        intent.putExtra("finalTotal", finTotal);
                        intent.putExtra("delCost", delCost);
                        intent.putExtra("deliveryId", addressId);
                        intent.putExtra("deliveryAddress", address);
                        intent.putExtra("deliveryShopId", deliveryShopId);
                        intent.putExtra("deliveryShop", deliveryShop);
                        intent.putExtra("discountCredit", discountCredit);
                        intent.putExtra("discountCode", discountCode);
                        intent.putExtra("PAY_TYPE", 2);
                        intent.putExtra("PROCESS_DUMMY", processDummy);
                        intent.putExtra("userMobile", mobile);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } else {
                    processDummy = true;
                    Intent intent = new Intent(ConfirmActivity.this, PaymentActivity.class);
                    intent.putExtra("finalTotal", finTotal);
                    intent.putExtra("delCost", delCost);
                    intent.putExtra("deliveryId", addressId);
                    intent.putExtra("deliveryAddress", address);
                    intent.putExtra("deliveryShopId", deliveryShopId);
                    intent.putExtra("deliveryShop", deliveryShop);
                    intent.putExtra("discountCredit", discountCredit);
                    intent.putExtra("discountCode", discountCode);
                    intent.putExtra("PAY_TYPE", 2);
                    intent.putExtra("PROCESS_DUMMY", processDummy);
                    intent.putExtra("userName", userName);
                    intent.putExtra("userMobile", mobile);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            } else {
                hideProgress();
            }
        }
    }

    /**
     * Checks a code in two steps: first whether this uid has already used it, and only if not, the
     * public voucher list. A code missing there is tried as a private voucher once mobile is
     * known. Each lookup is a single read, and cancelled reads are ignored.
     */
    void processVoucherCode() {
        FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
        DatabaseReference vouRef = mDatabase.getReference();

        // Reads the voucher field when it runs, so the dialog must store the typed code before
        // calling this.
        vouRef.child("users").child(uid).child("voucherUsed").child(voucher.toUpperCase()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Only look the code up if this user has not used it yet
                if (dataSnapshot.getValue() == null) {
                    FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
                    DatabaseReference vouRef = mDatabase.getReference();
                    vouRef.child("vouchers").child("public").child(voucher.toUpperCase()).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.getValue() != null) {
                                // This local Voucher hides the voucher string field inside this
                                // block; the else branch below still reads the field.
                                Voucher voucher = dataSnapshot.getValue(Voucher.class);
                                if (voucher != null) {
                                    voucher.setKey(dataSnapshot.getKey());
                                    // Expiry is compared in seconds since the epoch. A voucher
                                    // whose expiry is at or before now is ignored, and the coupon
                                    // stays cleared.
                                    Long timestamp = System.currentTimeMillis() / 1000;
                                    System.out.println("timestamp  " + timestamp);
                                    if (timestamp < voucher.getExpiry()) {
                                        voucherId = voucher.getKey();
                                        voucherType = voucher.getType();
                                        voucherCredit = voucher.getCredit();
                                        applyCoupon();
                                    }
                                }

                            } else if (mobile.length() > 3) {
                                checkPrivateVoucher(voucher.toUpperCase());
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                        }
                    });
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Looks up a code stored under this user's mobile number. An unexpired match sets the voucher
     * fields and reapplies the coupon; a miss or an expired entry leaves the coupon cleared.
     */
    void checkPrivateVoucher(String voucherStr) {
        FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
        DatabaseReference vouRef = mDatabase.getReference();
        vouRef.child("vouchers").child("users").child(mobile).child(voucherStr.toUpperCase()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    Voucher voucher = dataSnapshot.getValue(Voucher.class);
                    if (voucher != null) {
                        voucher.setKey(dataSnapshot.getKey());
                        Long timestamp = System.currentTimeMillis() / 1000;
                        System.out.println("timestamp  " + timestamp);
                        if (timestamp < voucher.getExpiry()) {
                            voucherId = voucher.getKey();
                            voucherType = voucher.getType();
                            voucherCredit = voucher.getCredit();
                            applyCoupon();
                        }
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Derives the grand total, discount amount and coupon row from voucherCredit, voucherType,
     * subTotal and delCost. With no voucher it resets to subtotal plus delivery.
     */
    void applyCoupon() {
        if (!voucherCredit.equalsIgnoreCase("")) {
            // Type 1 is a fixed amount, otherwise a percentage of the subtotal
            if (voucherType == 1) {
                // Fixed amount example: subtotal 10 with credit "3" leaves 7, so the total is 7
                // plus delivery. Credit "12" leaves -2, and the total drops to the delivery cost
                // alone.
                double temp = subTotal - Double.parseDouble(voucherCredit);
                if (temp > 0) {
                    // When the remainder is positive but discountCode is empty, finalTotal keeps
                    // its previous value.
                    if (discountCode.length() > 0)
                        finalTotal = temp + delCost;
                } else {
                    finalTotal = delCost;
                }

                grandTotalTv.setText(String.format(Locale.US, getString(R.string.grand_total) + " K.D %.3f", finalTotal));
                // discountCredit is the full credit even when it exceeds the subtotal, e.g. 12
                // against a subtotal of 10.
                discountCredit = Double.parseDouble(voucherCredit);
                applyTv.setText(voucherId);
                arrow.setVisibility(View.INVISIBLE);
                discountCostTv.setText(String.format(Locale.US, getString(R.string.discount) + " K.D - %.3f", Double.parseDouble(voucherCredit)));
                discountCostTv.setVisibility(View.VISIBLE);
            }
            else {
                // Percentage example: subtotal 20 with credit "10" takes off 2, leaving 18 plus
                // delivery, and discountCredit becomes 2. A credit of 100 or more leaves nothing,
                // and the total is the delivery cost.
                double temp = subTotal - (subTotal * Double.parseDouble(voucherCredit) / 100);
                if (temp > 0) {
                    if (discountCode.length() > 0)
                        finalTotal = temp + delCost;
                } else {
                    finalTotal = delCost;
                }

                grandTotalTv.setText(String.format(Locale.US, getString(R.string.grand_total) + " K.D %.3f", finalTotal));
                discountCredit = subTotal * Double.parseDouble(voucherCredit) / 100;
                applyTv.setText(voucherId);
                arrow.setVisibility(View.INVISIBLE);
                discountCostTv.setText(String.format(Locale.US, getString(R.string.discount) + " K.D - %.3f", subTotal * Double.parseDouble(voucherCredit) / 100));
                discountCostTv.setVisibility(View.VISIBLE);
            }
        } else {

            // With no voucher the total is rebuilt as subtotal plus delivery, which also replaces
            // any app-credit total set by the card row.
            finalTotal = subTotal + delCost;
            grandTotalTv.setText(String.format(Locale.US, getString(R.string.grand_total) + " K.D %.3f", finalTotal));
            discountCredit = 0;
            applyTv.setText(R.string.apply_coupon);
            arrow.setVisibility(View.VISIBLE);
            discountCostTv.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the voucher values only; totals and views change when applyCoupon runs afterwards.
     */
    public void setCouponCode(String vouId, int vouType, String vouCredit) {
        System.out.println("Cart Fragment -- Set Coupon Code" + this.voucherId);
        this.voucherCredit = vouCredit;
        this.voucherType = vouType;
        this.voucherId = vouId;
    }

    /**
     * Keeps a live listener on the user's info node, so later edits refresh the contact text and
     * the mobile and userName fields used for vouchers and payment extras.
     */
    public void getUserDetail(String uid) {
        mDatabase = FirebaseDatabase.getInstance().getReference().child("users").child(uid).child("info");
        if (arrivalEl != null) {
            mDatabase.removeEventListener(arrivalEl);
            arrivalEl = null;
        }
        arrivalEl = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    User user = dataSnapshot.getValue(User.class);
                    if (user != null) {
                        mobile = user.getMobile();
                        userName = user.getName();
                        // The email line is added only when the email is non-empty.
                        if (user.getEmail().length() > 0) {
                            userInfoTv.setText(user.getName() + "\n" + user.getMobile()+"\n"+user.getEmail());
                        } else {
                            userInfoTv.setText(user.getName() + "\n" + user.getMobile());
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        mDatabase.addValueEventListener(arrivalEl);
    }

    /**
     * Keeps a live listener on the chosen saved address. Once data arrives, it replaces the
     * address text from the Intent with the name and address parts.
     */
    public void getAddressDetail(String uid) {
        // Overwrites the shared reference and listener set by getUserDetail, so those fields then
        // refer to this address listener.
        mDatabase = FirebaseDatabase.getInstance().getReference().child("users").child(uid).child("address").child(addressId);
        if (arrivalEl != null) {
            mDatabase.removeEventListener(arrivalEl);
            arrivalEl = null;
        }
        arrivalEl = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    AddressItem addressItem = dataSnapshot.getValue(AddressItem.class);
                    if (addressItem != null) {
                        String addStr = "Hose: " + addressItem.getHouse() + ", Street: " + addressItem.getStreet()
                                + ", Jedda: " + addressItem.getJadda() + ", Block: " + addressItem.getBlock() + ", \nCity: " + addressItem.getCity();
                        userAddressTv.setText(addressItem.getName() + "\n" + addStr);
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        mDatabase.addValueEventListener(arrivalEl);
    }

    /**
     * Keeps a live listener on the user's Firebase cartItems node. Each change rebuilds cartList
     * and subTotal from scratch, using quantity times price.
     */
    public void getCartItems(String uid) {
        cartList.clear();
        mDatabase = FirebaseDatabase.getInstance().getReference().child("users").child(uid).child("cartItems");
        if (arrivalEl != null) {
            mDatabase.removeEventListener(arrivalEl);
            arrivalEl = null;
        }
        arrivalEl = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                cartList.clear();
                subTotal = 0;
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    if (postSnapshot.getValue() != null) {
                        CartItem item = postSnapshot.getValue(CartItem.class);
                        if (item != null) {
                            // The raw map is read only to check for a variationId; the item is
                            // added either way.
                            HashMap<String, Object> itemRef = (HashMap<String, Object>) postSnapshot.getValue();
                            subTotal = subTotal + (item.getQty() * item.getPrice());
                            if (null != itemRef.get("variationId")) {
                                System.out.println("variationId " + itemRef.get("variationId"));
                                String varId = (String) itemRef.get("variationId");
                                System.out.println("varId " + varId);

                                cartList.add(item);
                            } else {
                                cartList.add(item);
                            }
                            // The adapter is notified once per item added, and the subtotal text
                            // is set once per snapshot.
                            cartListAdapter.notifyDataSetChanged();
                        }
                    }
                }
                subTotalTv.setText(String.format(Locale.US, getString(R.string.subtotal) + " K.D %.3f", subTotal));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        mDatabase.addValueEventListener(arrivalEl);
    }

    /**
     * Loads the cart from the REST cart endpoint for the given user id, using the stored bearer
     * token. It parses each entry with Gson and rebuilds the subtotal; after a parse error or a
     * failed request only the progress indicator is hidden and the adapter is not notified.
     */
    public void getAllCartItems(String userId) {
        // The list is cleared before the request, so it stays empty until a successful response
        // fills it.
        cartList.clear();
        String apiUrl = "https://api.shop.example/";
        String apiEndPoint = "api/services/app/Cart/GetAllPaged";
        String url = apiUrl + apiEndPoint;
        System.out.println("apiurl " + url);
        // Progress is shown and hidden on MainActivity's instance, not on this screen.
        MainActivity.defaultInstance().showProgress();
        String token = Prefs.getString("userToken", null);

        AndroidNetworking.get(url+"?userId="+userId)
                .addPathParameter("SkipCount", "0")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", "Bearer "+token)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);

                        try {
                            // "result" is read as a string and parsed again, and so is its "items"
                            // array. A missing key throws JSONException, which stops the loop
                            // partway.
                            String result = response.getString("result");
                            JSONObject object = new JSONObject(result);
                            subTotal = 0;
                            String items = object.getString("items");
                            JSONArray itemArray = new JSONArray(items);
                            for (int i = 0; i < itemArray.length(); i++){
                                String item = itemArray.getString(i);
                                CartItem cartItem = new CartItem();
                                Gson gson = new Gson();
                                cartItem = gson.fromJson(item, CartItem.class);
                                cartList.add(cartItem);
                                // Sale items count at the sale price, e.g. quantity 2 at price 5
                                // with sale price 4 adds 8 instead of 10.
                                subTotal = subTotal + (cartItem.getQuantity() * (cartItem.getIsSale() ? cartItem.getSalePrice() : cartItem.getPrice()));
                            }
                            subTotalTv.setText(String.format(Locale.US, getString(R.string.subtotal) + " K.D %.3f", subTotal));
                            MainActivity.defaultInstance().hideProgress();
                            cartListAdapter.notifyDataSetChanged();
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

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        Log.i("called", "Activity --> onDestroyView");
        // Detaches only the pair last stored in the shared fields, that is, the listener most
        // recently set by getUserDetail, getAddressDetail or getCartItems.
        mDatabase.removeEventListener(arrivalEl);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides MainActivity's action bar each time this screen returns to the foreground; this
        // screen's own bar is hidden in onCreate.
        MainActivity.defaultInstance().getSupportActionBar().hide();
    }

    private void initiatePayment() {

    }

    /**
     * Shows a light-themed message dialog with an OK button and a done button. No callbacks are
     * attached, so neither button starts further work.
     */
    public void showAlert(String title, String content) {
        new MaterialDialog.Builder(this)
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

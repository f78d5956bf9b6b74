/*
 * Runs checkout in steps. onCreate reads the amounts and choices passed in, then placeOrder posts
 * the order, and the server's order id is kept in orderId for every later step. When money is
 * owed, PaymentGateway.requestLink produces a link and payBtn appears. takePayment opens that link
 * and, if it ends on the success URL, keeps a receipt line and calls confirmOrder. confirmOrder
 * zeroes the cart count and badge and records any used coupon in Firebase. Errors only change the
 * status text, and doneBtn returns to the running MainActivity.
 */
package com.fenvedex.abc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.fenvedex.abc.BaseActivity;
import com.fenvedex.abc.R;
import com.fenvedex.abc.fragments.CartFragment;
import com.fenvedex.abc.utils.Constant;
import com.google.firebase.database.FirebaseDatabase;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.HashMap;
import java.util.Map;

import gateway.PaymentGateway;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Places the order of the user's cart with what ConfirmActivity hands on, takes its payment through
 * the payment gateway and confirms the paid order; when nothing is owed (finalTotal <= 0) it confirms
 * the order without the gateway.
 */
public class PaymentActivity extends BaseActivity {

    TextView statusTv;
    Button payBtn, doneBtn;
    /**
     * Amount the user must pay, delivery included. Zero or less skips the gateway entirely.
     */
    double finalTotal = 0;
    double delCost = 0;
    double discountCredit = 0;
    String deliveryId = "";
    String discountCode = "";
    /**
     * Defaults to 1 when the extra is missing, and is sent to the server as paymentType.
     */
    int payType = 1;
    /**
     * Set from the placed order's result.id. It stays 0 until placeOrder succeeds.
     */
    int orderId = 0;
    /**
     * Filled only when finalTotal is above 0; takePayment opens it.
     */
    String paymentLink = "";
    /**
     * Stays empty when no payment was taken, so nothing is appended to the confirmation text.
     */
    String paymentReference = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Missing extras leave the field defaults in place; for example, finalTotal stays 0, which
        // sends the order straight to confirmation.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            finalTotal = extras.getDouble(Constant.FINAL_TOTAL, 0);
            delCost = extras.getDouble(Constant.DEL_COST, 0);
            deliveryId = extras.getString(Constant.DEL_ID, "");
            discountCredit = extras.getDouble(Constant.DISCOUNT_CREDIT, 0);
            discountCode = extras.getString(Constant.DISCOUNT_CODE, "");
            payType = extras.getInt(Constant.PAY_TYPE, 1);
        }

        statusTv = findViewById(R.id.statusTv);
        payBtn = findViewById(R.id.payBtn);
        doneBtn = findViewById(R.id.doneBtn);

        payBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                takePayment();
            }
        });

        doneBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(PaymentActivity.this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP returns to the running MainActivity and closes the
                // activities above it, instead of creating a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        // The order is placed as soon as the screen opens, not when a button is pressed.
        placeOrder();
    }

    void placeOrder() {
        statusTv.setText(R.string.order_placing);
        showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            // The same id the cart is loaded with: the signed-in user's id, or the Firebase uid
            // for a guest.
            jsonObject.put("userId", CartFragment.cartUserId());
            jsonObject.put("tenantId", Prefs.getInt("tenantId", 9));
            // Read from Prefs, as saved by the delivery-date screen. Both are empty strings if
            // nothing was chosen.
            jsonObject.put("deliveryDate", Prefs.getString("deliveryDate", ""));
            jsonObject.put("deliveryTime", Prefs.getString("deliveryTime", ""));
            jsonObject.put("addressId", deliveryId);
            jsonObject.put("paymentType", payType);
            jsonObject.put("couponCode", discountCode);
            jsonObject.put("totalDiscount", discountCredit);
            jsonObject.put("deliveryPrice", delCost);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(Constant.addOrderAPI, jsonObject, new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgress();
                try {
                    // A response without result.id lands in the catch and shows the failure text,
                    // and orderId stays 0.
                    orderId = response.getJSONObject("result").getInt("id");
                    // For example, a total brought to 0 by a discount confirms at once, while a
                    // total of 12.5 asks the gateway for a link for 12.5 with the order id as its
                    // reference.
                    if (finalTotal <= 0) {
                        confirmOrder();
                    } else {
                        paymentLink = PaymentGateway.requestLink(Constant.BASE_URL, Constant.MERCHANT_UID,
                                Constant.MERCHANT_SUBUID, String.valueOf(orderId), finalTotal,
                                Constant.SUCCESS_URL, Constant.FAILED_URL);
                        statusTv.setText(getString(R.string.order_to_pay, orderId, finalTotal));
                        payBtn.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    statusTv.setText(R.string.order_failed);
                }
            }

            @Override
            public void onError(ANError error) {
                hideProgress();
                statusTv.setText(R.string.order_failed);
            }
        });
    }

    /**
     * Opens the gateway's payment page; the URL it ends on tells whether the order was paid.
     */
    void takePayment() {
        // The returned string is the URL the payment page ended on; its query parameters carry the
        // gateway's result fields.
        Uri result = Uri.parse(PaymentGateway.open(paymentLink));
        // This is a prefix match, so any query after SUCCESS_URL still counts as success. Any
        // other URL counts as failure, and payBtn stays visible for another try.
        if (result.toString().startsWith(Constant.SUCCESS_URL)) {
            paymentReference = getString(R.string.payment_reference,
                    result.getQueryParameter(Constant.KNET_PAYMENTID), result.getQueryParameter(Constant.KNET_REF_NO),
                    result.getQueryParameter(Constant.KNET_AMOUNT), result.getQueryParameter(Constant.KNET_POST_DATE));
            // Hiding the button stops a second payment for the same order.
            payBtn.setVisibility(View.GONE);
            confirmOrder();
        } else {
            statusTv.setText(getString(R.string.payment_failed, result.getQueryParameter(Constant.KNET_TRACK_ID)));
        }
    }

    void confirmOrder() {
        showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(Constant.confirmOrderAPI, jsonObject, new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgress();
                // The confirmed order took the cart's lines, and its coupon counts as used.
                Prefs.putInt("cartCount", 0);
                // Resets the badge on tab 2, the cart, through the published MainActivity.
                MainActivity.defaultInstance().navigationTabBar.getModels().get(2).updateBadgeTitle("0");
                // Only a discount above zero marks the coupon as used. The key is the coupon code
                // and the value is the time in seconds since the epoch.
                if (discountCredit > 0) {
                    Map<String, Object> used = new HashMap<>();
                    used.put(discountCode, System.currentTimeMillis() / 1000);
                    // Writes under users/<uid>/voucherUsed with updateChildren, so codes already
                    // recorded there are kept.
                    FirebaseDatabase.getInstance().getReference().child("users").child(getUid())
                            .child("voucherUsed").updateChildren(used);
                }
                // The order id fills the string's placeholder, and the receipt line, if any, is
                // appended after it.
                statusTv.setText(getString(R.string.order_confirmed, orderId) + paymentReference);
            }

            @Override
            public void onError(ANError error) {
                hideProgress();
                statusTv.setText(R.string.order_failed);
            }
        });
    }

    /**
     * Used by both order calls: sends the JSON body with the saved user token as a bearer
     * Authorization header, and passes the response to the given listener.
     */
    private void post(String url, JSONObject body, JSONObjectRequestListener listener) {
        String userToken = Prefs.getString("userToken", null);
        AndroidNetworking.post(url)
                .addJSONObjectBody(body)
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", "Bearer " + userToken)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(listener);
    }
}

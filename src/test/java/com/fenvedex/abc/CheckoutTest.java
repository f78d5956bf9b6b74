/*
 * Robolectric tests of the shopping flow: cart changes, delivery slot choice, coupons and payment.
 * Cart lines are posted straight to the stub REST API, as the app itself would send them. The
 * tests then check screen text and the StubBackend cart and orders tables. Activities started by a
 * click are not launched by Robolectric. checkout and pay therefore take the recorded intent and
 * build the next activity from it. The @Before sign-out gives each test a fresh anonymous user.
 */
package com.fenvedex.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvedex.abc.activity.ConfirmActivity;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.activity.PaymentActivity;
import com.fenvedex.abc.fragments.CartFragment;
import com.fenvedex.abc.fragments.DeliveryDateFragment;
import com.fenvedex.abc.fragments.HomeFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import gateway.PaymentGateway;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.backend.StubBackend;

public class CheckoutTest extends AppTest {

    /**
     * This is the base URL that addLine posts its Cart/AddOrEdit calls to.
     */
    private static final String API = "https://api.shop.example/api/services/app/";

    /** Each test is a new device user: the Firebase uid (and its used vouchers) is not shared. */
    @Before
    public void newDeviceUser() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void cartListsChangesAndRemovesLines() {
        MainActivity main = startMain();
        String uid = main.getUid();
        addLine(uid, 1, 2);
        addLine(uid, 5, 1);
        addLine(uid, 7, 3);
        openCart(main, 3);
        waitFor(() -> text(main, R.id.totalAmt).equals("Grand Total: K.D 10.700"));
        assertEquals("Subtotal: K.D 9.700", text(main, R.id.subTotalTv));

        ViewGroup quantity = row(main, R.id.cartRecycler, 0).findViewById(R.id.quantityView);
        quantity.getChildAt(2).performClick();
        waitFor(() -> text(main, R.id.subTotalTv).equals("Subtotal: K.D 10.950"));
        assertEquals(3L, ((Number) cart(uid).get(0).get("quantity")).longValue());

        // the rows below move up, each showing its own line's quantity and changing no other line
        row(main, R.id.cartRecycler, 0).findViewById(R.id.deleteBtn).performClick();
        // Removing the row for product 1 takes off 3×1.250 = 3.750, which leaves 7.200.
        waitFor(() -> text(main, R.id.subTotalTv).equals("Subtotal: K.D 7.200"));
        settle();
        // The two remaining lines keep their own quantities, 1 for product 5 and 3 for product 7.
        assertEquals(List.of(1L, 3L), List.of(cart(uid).get(0).get("quantity"), cart(uid).get(1).get("quantity")));
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.cartRecycler)).getAdapter().getItemCount());
        row(main, R.id.cartRecycler, 0).findViewById(R.id.deleteBtn).performClick();
        // Removing product 5 takes off 4.500, leaving 3×0.900 = 2.700.
        waitFor(() -> text(main, R.id.subTotalTv).equals("Subtotal: K.D 2.700"));
        row(main, R.id.cartRecycler, 0).findViewById(R.id.deleteBtn).performClick();
        waitFor(() -> main.findViewById(R.id.emptyTv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.checkoutBtn).getVisibility());
        assertTrue(cart(uid).isEmpty());
        // Once the last line is gone, the cart tab badge shows "0" rather than disappearing.
        assertEquals("0", main.navigationTabBar.getModels().get(2).getBadgeTitle());

        main.findViewById(R.id.continueShoppingBtn).performClick();
        settle();
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void deliveryDateNeedsAnActiveSlot() {
        MainActivity main = startMain();
        addLine(main.getUid(), 7, 1);
        openCart(main, 1);
        main.findViewById(R.id.deliveryBtn).performClick();
        waitFor(() -> shown(main) instanceof DeliveryDateFragment && count(main, R.id.dateRecycler) == 5
                && count(main, R.id.slotRecycler) == 4);

        main.findViewById(R.id.doneButton).performClick();
        // Done with nothing chosen only raises an alert and stays on the same screen.
        assertEquals("Please select delivery date and time slot.", lastAlert());
        row(main, R.id.dateRecycler, 1).performClick();
        row(main, R.id.slotRecycler, 2).performClick();
        // Slot 2 of that date is expected to be inactive, so tapping it alerts and selects
        // nothing.
        assertEquals("Time Slot Not Available", lastAlert());
        row(main, R.id.slotRecycler, 0).performClick();
        main.findViewById(R.id.doneButton).performClick();
        settle();

        // Date row 1 is expected to be tomorrow, formatted in the same dd/MM/yyyy pattern the
        // preference holds.
        String tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertTrue(shown(main) instanceof CartFragment);
        assertEquals(tomorrow, Prefs.getString("deliveryDate", ""));
        assertEquals("09:00-12:00", Prefs.getString("deliveryTime", ""));
        // The button joins the date and the slot with two spaces.
        assertEquals(tomorrow + "  09:00-12:00", text(main, R.id.deliveryBtn));
    }

    @Test
    public void couponAppliesAValidVoucherOnly() {
        MainActivity main = startMain();
        String uid = main.getUid();
        addLine(uid, 1, 2);
        addLine(uid, 5, 1);
        ConfirmActivity confirm = checkout(main, 2);
        assertEquals("Grand Total: K.D 8.000", text(confirm, R.id.grandTotalTv));

        // The code is trimmed and upper-cased, so " save2 " applies as SAVE2 and takes 2.000 off.
        applyCoupon(confirm, " save2 ");
        waitFor(() -> text(confirm, R.id.grandTotalTv).equals("Grand Total: K.D 6.000"));
        assertEquals("Discount: K.D - 2.000", text(confirm, R.id.discountCostTv));
        assertEquals("SAVE2", text(confirm, R.id.applyTv));

        // An empty code removes the discount: the total returns to 8.000 and the discount line is
        // hidden.
        applyCoupon(confirm, "");
        assertEquals("Grand Total: K.D 8.000", text(confirm, R.id.grandTotalTv));
        assertEquals(View.GONE, confirm.findViewById(R.id.discountCostTv).getVisibility());

        // OLD5 is not accepted, so the total stays at 8.000.
        applyCoupon(confirm, "OLD5");
        settle();
        assertEquals("Grand Total: K.D 8.000", text(confirm, R.id.grandTotalTv));
    }

    @Test
    public void unpaidOrderStaysPending() {
        MainActivity main = startMain();
        String uid = main.getUid();
        addLine(uid, 4, 1);
        // in Arabic too, the total handed to the payment reads back as a number
        main.findViewById(R.id.langBtn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ConfirmActivity confirm = checkout(main, 1);
        // K.D 2 off a K.D 0.750 line leaves the delivery to pay
        applyCoupon(confirm, "SAVE2");
        waitFor(() -> text(confirm, R.id.grandTotalTv).equals("Grand Total: K.D 1.000"));
        PaymentActivity pay = pay(confirm);
        // The order is written before payment, with the discounted total of 1.0.
        Map<String, Object> order = StubBackend.rows("orders", "userId", uid).get(0);
        assertEquals(1.0, ((Number) order.get("totalAmount")).doubleValue(), 0.001);
        assertEquals(pay.getString(R.string.order_to_pay, ((Number) order.get("id")).intValue(), 1.0), text(pay, R.id.statusTv));

        // Nothing marks this order paid at the gateway, so paying fails. The order then stays at
        // status 0 and the cart line is kept.
        pay.findViewById(R.id.payBtn).performClick();
        assertEquals("The payment of order #" + order.get("id") + " was not completed. You can try again.",
                text(pay, R.id.statusTv));
        settle();
        assertEquals(0L, StubBackend.rows("orders", "userId", uid).get(0).get("status"));
        assertEquals(1, cart(uid).size());
    }

    @Test
    public void paidOrderIsConfirmedAndListed() throws Exception {
        signIn();
        MainActivity main = startMain();
        // the profile, loaded once signed in, gives the confirm screen its contact
        openFromSettings(main, R.id.profileBtn);
        waitFor(() -> text(main, R.id.nameEt).equals("Sara Ahmad"));
        // Two units of product 5 at 4.500 are 9.000, plus 1.000 delivery gives 10.000.
        addLine("1", 5, 2);
        openCart(main, 1);
        main.findViewById(R.id.addressBtn).performClick();
        waitFor(() -> count(main, R.id.addressRecycler) == 1);
        row(main, R.id.addressRecycler, 0).performClick();
        String address = "Name: Home\nHouse: 12, Street: Street 5, Area: Hawalli, Block: 3\nCity :Salmiya";
        waitFor(() -> shown(main) instanceof CartFragment && text(main, R.id.addressBtn).equals(address));
        ConfirmActivity confirm = checkout(main, 1);
        assertEquals("Sara Ahmad\n55501234\nuser@shop.example", text(confirm, R.id.userInfoTv));
        assertEquals(address, text(confirm, R.id.userAddressTv));
        // VIP15 takes 15% of 9.000, which is 1.350, so the total is 10.000 − 1.350 = 8.650.
        applyCoupon(confirm, "VIP15");
        waitFor(() -> text(confirm, R.id.grandTotalTv).equals("Grand Total: K.D 8.650"));
        // SAVE2 replaces VIP15 rather than adding to it: 10.000 − 2.000 = 8.000, not 6.650.
        applyCoupon(confirm, "SAVE2");
        waitFor(() -> text(confirm, R.id.grandTotalTv).equals("Grand Total: K.D 8.000"));
        PaymentActivity pay = pay(confirm);
        // The order just placed is the only one still at status 0.
        Object orderId = StubBackend.rows("orders", "status", 0L).get(0).get("id");

        // The stub gateway is told beforehand that this order id is paid, so the pay click
        // succeeds.
        PaymentGateway.markPaid(String.valueOf(orderId));
        pay.findViewById(R.id.payBtn).performClick();
        waitFor(() -> text(pay, R.id.statusTv).startsWith("Thank you! Your order #" + orderId + " is confirmed."));
        Map<String, Object> order = StubBackend.rows("orders", "id", orderId).get(0);
        assertEquals("1", order.get("userId"));
        assertEquals(1L, order.get("status"));
        assertEquals("SAVE2", order.get("couponCode"));
        assertEquals("1", order.get("addressId"));
        assertEquals(8.0, ((Number) order.get("totalAmount")).doubleValue(), 0.001);
        assertTrue(text(pay, R.id.statusTv).contains("Paid K.D 8.000"));
        // A confirmed payment empties the cart and records SAVE2 as used under the user's Firebase
        // uid.
        assertTrue(cart("1").isEmpty());
        final boolean[] used = new boolean[1];
        FirebaseDatabase.getInstance().getReference().child("users").child(main.getUid()).child("voucherUsed")
                .child("SAVE2").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        used[0] = snapshot.getValue() != null;
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        waitFor(() -> used[0]);
    }

    @Test
    public void paymentSkipsTheGatewayOnlyWhenNothingIsOwed() {
        MainActivity main = startMain();
        String uid = main.getUid();
        addLine(uid, 7, 1);
        PaymentActivity owed = startPayment(1.9);
        waitFor(() -> owed.findViewById(R.id.payBtn).getVisibility() == View.VISIBLE);
        assertEquals(0L, StubBackend.rows("orders", "userId", uid).get(0).get("status"));

        PaymentActivity dummy = startPayment(0);
        waitFor(() -> text(dummy, R.id.statusTv).startsWith("Thank you!"));
        assertEquals(1L, StubBackend.rows("orders", "userId", uid).get(1).get("status"));
        assertEquals(View.GONE, dummy.findViewById(R.id.payBtn).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    private static void openCart(MainActivity main, int lines) {
        // Tab 2 is the cart. The wait also needs the line count, so the cart has finished loading
        // before the caller goes on.
        main.navigationTabBar.setModelIndex(2, true);
        waitFor(() -> shown(main) instanceof CartFragment && count(main, R.id.cartRecycler) == lines);
    }

    private static ConfirmActivity checkout(MainActivity main, int lines) {
        openCart(main, lines);
        // Every cart in these tests adds 1.000 on top of its subtotal, so this text ends in 1.000
        // once the totals are in.
        waitFor(() -> text(main, R.id.sTotalTv).endsWith("1.000"));
        main.findViewById(R.id.checkoutBtn).performClick();
        // Robolectric records the started intent without launching it. The confirm screen is built
        // from that intent so it gets the same extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, intent).setup().get();
        waitFor(() -> count(confirm, R.id.cartRecycler) == lines);
        return confirm;
    }

    /**
     * The gateway page counts as ready once its own pay button turns visible.
     */
    private static PaymentActivity pay(ConfirmActivity confirm) {
        confirm.findViewById(R.id.payBtn).performClick();
        Intent intent = shadowOf(confirm).getNextStartedActivity();
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        waitFor(() -> pay.findViewById(R.id.payBtn).getVisibility() == View.VISIBLE);
        return pay;
    }

    private static PaymentActivity startPayment(double finalTotal) {
        // The extras are those the test hands to PaymentActivity directly, including
        // PROCESS_DUMMY.
        Intent intent = new Intent().putExtra("finalTotal", finalTotal).putExtra("delCost", 1.0).putExtra("PAY_TYPE", 1)
                .putExtra("PROCESS_DUMMY", true);
        intent.setClassName("com.fenvedex.abc", PaymentActivity.class.getName());
        return Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
    }

    private static void applyCoupon(ConfirmActivity confirm, String code) {
        // Tapping the coupon row opens an AlertDialog. The code is typed into its input field and
        // confirmed with the positive button.
        confirm.findViewById(R.id.couponLay).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static View row(Activity screen, int recycler, int position) {
        // settle comes first so that recent adapter changes are laid out. A position without a
        // laid-out holder makes findViewHolderForAdapterPosition return null, and the next line
        // then fails.
        settle();
        RecyclerView list = screen.findViewById(recycler);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity screen, int recycler) {
        RecyclerView list = screen.findViewById(recycler);
        // -1 stands for "not ready yet", for a list that is not found or has no adapter. Wait
        // conditions then stay false instead of throwing while the screen builds.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<Map<String, Object>> cart(String userId) {
        return StubBackend.rows("cart", "userId", userId);
    }

    /** A cart line as the app's add to cart sends it (no token). */
    private static void addLine(String userId, int productId, int quantity) {
        try {
            // The body matches the app's guest add: tenant 9, with quantity and productId sent as
            // strings.
            post(API + "Cart/AddOrEdit", new JSONObject().put("tenantId", 9).put("userId", userId)
                    .put("quantity", String.valueOf(quantity)).put("productId", String.valueOf(productId))
                    .put("isCustomize", false).put("hasOptions", false).put("isGuest", true));
        } catch (Exception e) {
            // Checked exceptions are rethrown as AssertionError so the calling test fails at this
            // point.
            throw new AssertionError(e);
        }
    }

    private static JSONObject post(String url, JSONObject body) throws Exception {
        // The request is a synchronous OkHttp call. try-with-resources closes the response after
        // the body is read. Any status but 200 fails the test, and the "result" object of the
        // reply is returned.
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            return new JSONObject(response.body().string()).getJSONObject("result");
        }
    }
}

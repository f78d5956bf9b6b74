/*
 * Drives the order history, current orders, wish list, insurance and prescription screens of
 * MainActivity under Robolectric, with data served from StubBackend tables. Each test signs in,
 * starts MainActivity, opens a screen through a settings button, and waits for the list to load
 * before reading the texts it shows. Some tests change StubBackend rows before a screen opens, or
 * between two openings, to steer what the app fetches. Others check the rows the app writes back.
 */
package com.fenvedex.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.fragments.CartFragment;
import com.fenvedex.abc.fragments.HistoryDetailFragment;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import stubs.backend.StubBackend;

public class OrdersTest extends AppTest {

    @Test
    public void historyShowsTheOrdersAndReorderFillsTheCart() throws Exception {
        signIn();
        MainActivity main = startMain();
        // The history list has the newArrivalRecycler id and is found in the view of the fragment
        // that openFromSettings returns.
        RecyclerView rows = openFromSettings(main, R.id.historyBtn).getView().findViewById(R.id.newArrivalRecycler);
        // Rows appear only after the backend answers, so both orders must be laid out before any
        // child is read.
        waitFor(() -> rows.getChildCount() == 2);
        // the list is set up once: one spacing between rows
        assertEquals(1, rows.getItemDecorationCount());
        // Order #2 comes before #1; texts joins every non-empty TextView of the row with single
        // spaces, in layout order.
        assertEquals("#2 2024-04-11T18:40:00 12/04/2024  3 Total:  3.200 KWD Progress", texts(rows.getChildAt(0)));
        assertEquals("#1 2024-03-02T10:15:00 03/03/2024  3 Total:  8.000 KWD Delivered", texts(rows.getChildAt(1)));

        rows.getChildAt(1).performClick();
        settle();
        assertTrue(shown(main) instanceof HistoryDetailFragment);
        View detail = shown(main).getView();
        RecyclerView lines = detail.findViewById(R.id.historyRecycler);
        waitFor(() -> lines.getChildCount() == 2);
        assertEquals(1, lines.getItemDecorationCount());
        assertEquals("#1", text(detail, R.id.orderKeyTv));
        // The total is the subtotal plus delivery: 7.000 + 1.000 = 8.000.
        assertEquals(" 8.000 KD", text(detail, R.id.totalTv));
        assertEquals(" 7.000 KD", text(detail, R.id.subtotalTv));
        assertEquals(" 1.000 KD", text(detail, R.id.deliveryTv));
        assertEquals("Paracetamol 500mg Pain and fever relief X2  2.500 KD", texts(lines.getChildAt(0)));
        assertEquals("Face Cream Daily moisturiser X1  4.500 KD", texts(lines.getChildAt(1)));

        // Reorder writes the order's lines into the user's cart: product 1 with quantity 2, then
        // product 5. The cart tab, index 2, becomes selected, and its badge reads 2, the number of
        // cart rows.
        detail.findViewById(R.id.reorderButton).performClick();
        settle();
        List<Map<String, Object>> cart = StubBackend.rows("cart", "userId", "1");
        assertEquals(2, cart.size());
        assertEquals(1L, cart.get(0).get("productId"));
        assertEquals(2L, cart.get(0).get("quantity"));
        assertEquals(5L, cart.get(1).get("productId"));
        assertEquals("2", main.navigationTabBar.getModels().get(2).getBadgeTitle());
        assertEquals(2, main.navigationTabBar.getModelIndex());
        assertTrue(shown(main) instanceof CartFragment);
    }

    @Test
    public void currentOrdersListOnlyTheUndeliveredOrders() throws Exception {
        signIn();
        // Order 2 is set to status 3 before the app starts, so it stays in the list and delivered
        // order 1 is left out, giving one row.
        StubBackend.rows("orders", "id", 2).get(0).put("status", 3L);
        MainActivity main = startMain();
        RecyclerView rows = openFromSettings(main, R.id.myorderBtn).getView().findViewById(R.id.newArrivalRecycler);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // The adapter can hold items before their row views exist, so settle runs before the
        // children are counted.
        settle();
        assertEquals(1, rows.getChildCount());
        assertEquals("Processing the Order", text(rows.getChildAt(0), R.id.statusMsgTitle));
        assertEquals("Apr 11, 2024 (3.0)", text(rows.getChildAt(0), R.id.orderKeyTv));
        assertEquals("K.D 3.200", text(rows.getChildAt(0), R.id.productPriceTv));

        // status 3 (ready for delivery) is still processing, 4 (in route) dispatched; a tap opens the order
        rows.getChildAt(0).performClick();
        settle();
        assertEquals("#2", text(shown(main).getView(), R.id.orderKeyTv));
        // Robolectric's drawable shadow records the resource the drawable was made from, which
        // identifies the status picture shown for status 3.
        assertEquals(R.drawable.status_level_2, shadowOf(((ImageView) shown(main).getView().findViewById(R.id.statusImage))
                .getDrawable()).getCreatedFromResId());
        // The screen is opened again after the change so that it fetches again; status 4 then
        // reads Dispatched.
        StubBackend.rows("orders", "id", 2).get(0).put("status", 4L);
        RecyclerView again = openFromSettings(main, R.id.myorderBtn).getView().findViewById(R.id.newArrivalRecycler);
        waitFor(() -> again.getChildCount() == 1);
        assertEquals("Dispatched", text(again.getChildAt(0), R.id.statusMsgTitle));
    }

    @Test
    public void wishListShowsTheProductsAndTrashRemovesOne() throws Exception {
        signIn();
        MainActivity main = startMain();
        RecyclerView rows = openFromSettings(main, R.id.favoriteBtn).getView().findViewById(R.id.newArrivalRecycler);
        waitFor(() -> rows.getChildCount() > 0);
        settle();
        assertEquals(1, rows.getChildCount());
        assertEquals(1, rows.getItemDecorationCount());
        assertEquals("Face Cream", text(rows.getChildAt(0), R.id.productNameTv));
        assertEquals("K.D 4.500", text(rows.getChildAt(0), R.id.productPriceTv));

        // a row tap opens the product with its price and stock, and buying it returns here
        ((SwipeLayout) rows.getChildAt(0)).getSurfaceView().performClick();
        settle();
        View product = shown(main).getView();
        assertEquals("4.500 KWD", text(product, R.id.priceTv));
        assertEquals("In Stock", text(product, R.id.stockTv));
        product.findViewById(R.id.buyBtn).performClick();
        // The purchase is checked in the backend: the test waits for a cart row for product 5,
        // then settles before reading the screen shown after it.
        waitFor(() -> StubBackend.rows("cart", "productId", 5).size() == 1);
        settle();
        RecyclerView left = shown(main).getView().findViewById(R.id.newArrivalRecycler);
        waitFor(() -> left.getChildCount() == 1);

        // The trash button empties both the list on screen and the user's wishList rows in the
        // backend.
        left.getChildAt(0).findViewById(R.id.trashBtn).performClick();
        waitFor(() -> left.getChildCount() == 0);
        assertTrue(StubBackend.rows("wishList", "userId", "1").isEmpty());
    }

    @Test
    public void insuranceAndPrescriptionButtonsListTheUsersEntries() throws Exception {
        signIn();
        MainActivity main = startMain();
        ListView insurance = openFromSettings(main, R.id.insuranceBtn).getView().findViewById(R.id.vendorList);
        waitFor(() -> insurance.getCount() > 0);
        assertEquals("Gulf Health Insurance, card 4471-20", insurance.getItemAtPosition(0));
        assertEquals(main.getString(R.string.my_insurance), main.getSupportActionBar().getTitle());

        // Back leaves the insurance list; the screen shown next holds the prescription button,
        // which opens the same kind of list.
        main.onBackPressed();
        settle();
        shown(main).getView().findViewById(R.id.prescriptionBtn).performClick();
        settle();
        ListView prescriptions = shown(main).getView().findViewById(R.id.vendorList);
        waitFor(() -> prescriptions.getCount() > 0);
        assertEquals(1, prescriptions.getCount());
        assertEquals("Amoxicillin 500mg, Dr. Hamad, 02/03/2024", prescriptions.getItemAtPosition(0));
        assertEquals(main.getString(R.string.my_prescriptions), main.getSupportActionBar().getTitle());
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if no view has it.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts a row shows, in layout order, joined by spaces. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                if (!t.isEmpty()) {
                    all.append(all.length() == 0 ? "" : " ").append(t);
                }
            }
        }
        return all.toString();
    }
}

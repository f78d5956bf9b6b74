package com.fenvedex.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        RecyclerView rows = openFromSettings(main, R.id.historyBtn).getView().findViewById(R.id.newArrivalRecycler);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("#2 2024-04-11T18:40:00 12/04/2024  3 Total:  3.200 KWD Progress", texts(rows.getChildAt(0)));
        assertEquals("#1 2024-03-02T10:15:00 03/03/2024  3 Total:  8.000 KWD Delivered", texts(rows.getChildAt(1)));

        rows.getChildAt(1).performClick();
        settle();
        assertTrue(shown(main) instanceof HistoryDetailFragment);
        View detail = shown(main).getView();
        RecyclerView lines = detail.findViewById(R.id.historyRecycler);
        waitFor(() -> lines.getChildCount() == 2);
        assertEquals("#1", text(detail, R.id.orderKeyTv));
        assertEquals(" 8.000 KD", text(detail, R.id.totalTv));
        assertEquals(" 1.000 KD", text(detail, R.id.deliveryTv));
        assertEquals("Paracetamol 500mg Pain and fever relief X2  2.500 KD", texts(lines.getChildAt(0)));
        assertEquals("Face Cream Daily moisturiser X1  4.500 KD", texts(lines.getChildAt(1)));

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
        MainActivity main = startMain();
        RecyclerView rows = openFromSettings(main, R.id.myorderBtn).getView().findViewById(R.id.newArrivalRecycler);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        settle();
        assertEquals(1, rows.getChildCount());
        assertEquals("Processing the Order", text(rows.getChildAt(0), R.id.statusMsgTitle));
        assertEquals("Apr 11, 2024 (3.0)", text(rows.getChildAt(0), R.id.orderKeyTv));
        assertEquals("K.D 3.200", text(rows.getChildAt(0), R.id.productPriceTv));
    }

    @Test
    public void wishListShowsTheProductsAndTrashRemovesOne() throws Exception {
        signIn();
        MainActivity main = startMain();
        RecyclerView rows = openFromSettings(main, R.id.favoriteBtn).getView().findViewById(R.id.newArrivalRecycler);
        waitFor(() -> rows.getChildCount() > 0);
        settle();
        assertEquals(1, rows.getChildCount());
        assertEquals("Face Cream", text(rows.getChildAt(0), R.id.productNameTv));
        assertEquals("K.D 4.500", text(rows.getChildAt(0), R.id.productPriceTv));

        rows.getChildAt(0).findViewById(R.id.trashBtn).performClick();
        waitFor(() -> rows.getChildCount() == 0);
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

    private static androidx.fragment.app.Fragment openFromSettings(MainActivity main, int button) {
        main.navigationTabBar.setModelIndex(5, true);
        settle();
        shown(main).getView().findViewById(button).performClick();
        settle();
        return shown(main);
    }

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

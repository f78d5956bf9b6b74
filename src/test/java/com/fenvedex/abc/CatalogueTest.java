/*
 * Exercises browsing, mostly without signing in. It covers the category tree and the home category
 * strip leading to product lists; the pharmacy tab's banners, offers, cart and delivery buttons;
 * the pickup launcher flow in DeliveryActivity; and product detail with variations, quantity,
 * cart, wishlist and share. Screens are reached through MainActivity's tab bar and list rows, and
 * waitFor polls until the stub's answers have arrived. Reading the UI rests on the private
 * helpers: layout gives lists a tall fixed size so rows exist, texts gathers visible text, find
 * picks the row showing a text, and view and text search the container while skipping RecyclerView
 * contents.
 */
package com.fenvedex.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.fenvedex.abc.activity.DeliveryActivity;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.fragments.CartFragment;
import com.fenvedex.abc.fragments.CategoryFragment;
import com.fenvedex.abc.fragments.ProductsDetailFragment;
import com.fenvedex.abc.fragments.ProductsListFragment;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubs.backend.StubBackend;

/** Categories, pharmacy, delivery or pickup, product lists and product detail (issue 8). */
public class CatalogueTest extends AppTest {

    /**
     * Names are in grid order. Paracetamol appears twice because two cards carry that name, and
     * the comparison uses equals, so count and order both matter.
     */
    private static final List<String> PAIN_RELIEF = List.of("Paracetamol 500mg", "Paracetamol 500mg", "Ibuprofen 200mg");

    @Test
    public void categoryTreeChildOpensProductList() {
        MainActivity main = startMain();
        // Tab index 1 leads to the category tree.
        main.navigationTabBar.setModelIndex(1, true);
        waitFor(() -> shown(main) instanceof CategoryFragment);
        ExpandableListView list = main.findViewById(R.id.listView);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 4);
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.categoryRecycler)).getItemDecorationCount());
        // Without a measured layout the expandable list creates no row views, so texts and find
        // would see nothing.
        layout(list);
        // the group that arrived first is open with its nanoCategory children
        List<String> seen = texts(list);
        assertTrue(seen.containsAll(List.of("Medicines", "Personal Care", "Mother & Baby", "Vitamins & Supplements")));
        View row = find(list, "Pain Relief");
        int position = list.getPositionForView(row);
        // performItemClick with the row's flat position and id goes through the list's click
        // listener as a real tap would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        waitFor(() -> shown(main) instanceof ProductsListFragment);
        // The title shows the child's name in upper case.
        assertEquals("PAIN RELIEF", text(main, R.id.titleView));
        // the child's own products
        waitFor(() -> products(main).equals(PAIN_RELIEF));
    }

    @Test
    public void pharmacyShowsBannersAndOpensOffersCartAndDelivery() {
        MainActivity main = startMain();
        // Tab index 3 is the pharmacy screen with the banner slider.
        main.navigationTabBar.setModelIndex(3, true);
        waitFor(() -> bannerCount(main) >= 3);
        // Settling after three banners have arrived gives late or repeated answers time to add
        // more, so the exact count below catches duplicates.
        settle();
        // the banners once each
        assertEquals(3, bannerCount(main));

        main.findViewById(R.id.delvBtn).performClick();
        Intent delivery = shadowOf(main).getNextStartedActivity();
        assertEquals(DeliveryActivity.class.getName(), delivery.getComponent().getClassName());
        // DeliveryActivity is built from the started intent, so it runs with the extras
        // MainActivity passed.
        DeliveryActivity screen = Robolectric.buildActivity(DeliveryActivity.class, delivery).setup().get();
        settle();
        screen.findViewById(R.id.continueBtn).performClick();
        assertTrue(screen.isFinishing());
        // Continue from this entry only finishes and starts nothing, unlike the launcher flow
        // below, which starts MainActivity.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // the offers are every sale product, not those of the first category
        StubBackend.rows("products", "id", 6).get(0).put("isSale", true);
        // The stub row map was changed in place just before this, so one more product counts as on
        // sale and the offers list should reach three items.
        main.findViewById(R.id.offersBtn).performClick();
        waitFor(() -> shown(main) instanceof ProductsListFragment && products(main).size() == 3);
        // The settle after the wait gives a slower answer time to arrive, so a replaced or
        // extended list would show in the check below.
        settle();
        assertEquals("OFFERS", text(main, R.id.titleView));
        assertEquals(List.of("Ibuprofen 200mg", "Vitamin C Lozenges", "Shampoo"), products(main));

        // Back returns to the pharmacy screen, and its cart button is waited for before use.
        main.onBackPressed();
        waitFor(() -> main.findViewById(R.id.cartBtn) != null);
        main.findViewById(R.id.cartBtn).performClick();
        waitFor(() -> shown(main) instanceof CartFragment);
    }

    @Test
    public void launcherPickupNeedsGovernorateAreaAndBranch() {
        // Built with no intent, as the launcher starts it.
        DeliveryActivity screen = Robolectric.buildActivity(DeliveryActivity.class).setup().get();
        settle();
        screen.findViewById(R.id.pickupLay).performClick();
        View next = screen.findViewById(R.id.continueBtn);
        // Done with nothing checked picks nothing
        screen.findViewById(R.id.govrBtn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        next.performClick();
        // Each Continue stops at the first missing choice: governorate, then area, then branch.
        assertEquals("Please Select Governorate", lastAlert());
        pick(screen, R.id.govrBtn, "Hawalli");
        next.performClick();
        assertEquals("Please Select Area", lastAlert());
        pick(screen, R.id.areaBtn, "Salmiya");
        next.performClick();
        assertEquals("Please Select Pickup Branch", lastAlert());
        pick(screen, R.id.pickupBtn, "Khaitan Branch - Shop Pharmacy");
        next.performClick();

        // The stub's ids for the picked governorate, area and branch are stored as stateId, cityId
        // and tenantId.
        assertEquals(2, Prefs.getInt("stateId", 0));
        assertEquals(3, Prefs.getInt("cityId", 0));
        assertEquals(12, Prefs.getInt("tenantId", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void productListCapsuleReloadsAndCardAddsToCart() {
        MainActivity main = startMain();
        // Medicines' own products answer after those of its first sub-category, which alone fill the grid
        System.setProperty("stub.held", "CategoryId=10&");
        // While the stub.held property is set, the stub holds back the answers it matches.
        // Clearing it and settling releases them, and the grid must still show only the
        // sub-category's products afterwards.
        openMedicines(main);
        waitFor(() -> products(main).size() == 3);
        System.clearProperty("stub.held");
        settle();
        assertEquals(PAIN_RELIEF, products(main));
        find(main.findViewById(R.id.categoryRecycler), "Cold & Flu").performClick();
        waitFor(() -> products(main).equals(List.of("Cough Syrup", "Vitamin C Lozenges")));

        RecyclerView grid = main.findViewById(R.id.newArrivalRecycler);
        // Cough Syrup's card has its add button disabled while it is out of stock, as the detail
        // screen below confirms.
        assertFalse(find(grid, "Cough Syrup").findViewById(R.id.addtoCartBtn).isEnabled());
        // the pickup branch chosen at the start is the line's tenant
        Prefs.putInt("tenantId", 12);
        find(grid, "Vitamin C Lozenges").findViewById(R.id.addtoCartBtn).performClick();
        waitFor(() -> Prefs.getInt("cartCount", 0) == 1);
        // tenantId is set back to 0 so the branch does not carry into the rest of the test.
        Prefs.putInt("tenantId", 0);
        // The cart tab is model index 2, and its badge shows the new cart count.
        assertEquals("1", main.navigationTabBar.getModels().get(2).getBadgeTitle());
        List<Map<String, Object>> cart = StubBackend.rows("cart", "userId", main.getUid());
        assertEquals(1, cart.size());
        // The line holds the clicked product's id 4, quantity 1, and the tenant taken from Prefs.
        assertEquals(List.of(4L, 1L, 12L), List.of(cart.get(0).get("productId"), cart.get(0).get("quantity"), cart.get(0).get("tenantId")));

        find(grid, "Cough Syrup").performClick();
        waitFor(() -> shown(main) instanceof ProductsDetailFragment);
        waitFor(() -> "Cough Syrup".equals(text(main, R.id.productNameTv)));
        // While the variation shown is out of stock, the buy button is disabled.
        assertEquals("Out of Stock", text(main, R.id.stockTv));
        assertFalse(main.findViewById(R.id.buyBtn).isEnabled());
        // the chosen variation's stock decides
        find(main.findViewById(R.id.variationRecycler), "16 pieces").performClick();
        assertEquals("In Stock", text(main, R.id.stockTv));
        assertTrue(main.findViewById(R.id.buyBtn).isEnabled());
    }

    @Test
    public void detailVariationQuantityAndAddToCart() {
        MainActivity main = startMain();
        openDetail(main, "Paracetamol 500mg");
        RecyclerView variations = main.findViewById(R.id.variationRecycler);
        // the products of the category once each, however often they are asked for
        assertEquals(3, variations.getAdapter().getItemCount());
        assertEquals("In Stock", text(main, R.id.stockTv));
        // Prices show three decimals followed by the currency code.
        assertEquals("1.250 KWD", text(main, R.id.priceTv));

        // Choosing a variation swaps the whole product shown, so the name and price change to
        // Ibuprofen's.
        find(variations, "20 tablets").performClick();
        assertEquals("Ibuprofen 200mg", text(main, R.id.productNameTv));
        assertEquals("1.500 KWD", text(main, R.id.priceTv));
        // Plus, plus, minus from the starting quantity of 1 goes 1, 2, 3, then 2.
        for (int id : new int[] {R.id.plusBtn, R.id.plusBtn, R.id.minusBtn}) {
            main.findViewById(id).performClick();
        }
        assertEquals("2", text(main, R.id.qtyTv));
        // The line price is quantity times unit price, 2 × 1.500 = 3.000, written with a K.D
        // prefix and three decimals.
        assertEquals("K.D 3.000", text(main, R.id.productPriceTv));

        main.findViewById(R.id.buyBtn).performClick();
        // Buying adds the line and returns to the product list.
        waitFor(() -> shown(main) instanceof ProductsListFragment);
        assertEquals(1, Prefs.getInt("cartCount", 0));
        assertEquals("1", main.navigationTabBar.getModels().get(2).getBadgeTitle());
        Map<String, Object> line = StubBackend.rows("cart", "userId", main.getUid()).get(0);
        // Product 2 is the chosen variation rather than product 1, which the detail opened with,
        // and the quantity is the adjusted 2.
        assertEquals(List.of(2L, 2L), List.of(line.get("productId"), line.get("quantity")));
    }

    @Test
    public void wishListAsksToSignInWithoutToken() throws Exception {
        MainActivity main = startMain();
        openDetail(main, "Paracetamol 500mg");
        main.findViewById(R.id.favButton).performClick();
        // Without a token in Prefs, the fav button shows this alert instead of adding the item.
        assertEquals("Please login to add item to wishlist.", lastAlert());
        // Signing in mid-test changes only Prefs, so the same detail screen now sends the wishlist
        // request as the seeded user.
        signIn();
        main.findViewById(R.id.favButton).performClick();
        waitFor(() -> !StubBackend.rows("wishList", "productId", 1).isEmpty());
        // The row's userId is the seeded user's id, stored as a string.
        assertEquals("1", StubBackend.rows("wishList", "productId", 1).get(0).get("userId"));
    }

    @Test
    public void shareOpensTheSheetWithTheProductLink() {
        MainActivity main = startMain();
        openDetail(main, "Paracetamol 500mg");
        main.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, and the inner send intent carries the text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // the shown product's id reaches the shared text
        String shared = Uri.decode(send.getStringExtra(Intent.EXTRA_TEXT));
        // Decoding first keeps the check independent of how the id part of the text is escaped.
        assertTrue(shared, shared.endsWith("product?id=1"));

        // A second share button on the same screen must also open a chooser.
        main.findViewById(R.id.shareBtn).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    /** Medicines from the home screen's category strip. */
    private static void openMedicines(MainActivity main) {
        // At least four home categories must have loaded before Medicines can be found in the
        // strip.
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.categoryRecycler)).getAdapter().getItemCount() >= 4);
        find(main.findViewById(R.id.categoryRecycler), "Medicines").performClick();
        waitFor(() -> shown(main) instanceof ProductsListFragment);
        // Once loaded, the Medicines product list shows a strip of exactly two sub-categories.
        waitForList(main, R.id.categoryRecycler, 2);
        settle();
    }

    private static void openDetail(MainActivity main, String product) {
        openMedicines(main);
        find(main.findViewById(R.id.newArrivalRecycler), product).performClick();
        // Waiting for the product name as well as the fragment keeps reads away from a detail
        // screen that is not yet filled.
        waitFor(() -> shown(main) instanceof ProductsDetailFragment && product.equals(text(main, R.id.productNameTv)));
        settle();
    }

    private static RecyclerView waitForList(MainActivity main, int id, int count) {
        // The view may not exist yet while fragments are being replaced, hence the null check
        // before reading its adapter.
        waitFor(() -> main.findViewById(id) != null
                && ((RecyclerView) main.findViewById(id)).getAdapter().getItemCount() == count);
        RecyclerView list = main.findViewById(id);
        return list;
    }

    private static List<String> products(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView grid = main.findViewById(R.id.newArrivalRecycler);
        // An empty list is returned unless the product list screen is shown, so waits on products
        // never pass on another screen's grid.
        if (grid != null && shown(main) instanceof ProductsListFragment) {
            layout(grid);
            for (int i = 0; i < grid.getChildCount(); i++) {
                // The first visible text of each card is taken as its name.
                names.add(texts(grid.getChildAt(i)).get(0));
            }
        }
        return names;
    }

    private static int bannerCount(MainActivity main) {
        ViewPagerEx pager = (ViewPagerEx) view(main.findViewById(R.id.slider), v -> v instanceof ViewPagerEx);
        // getRealCount gives the number of banners rather than the looping count the infinite
        // adapter reports for paging.
        return ((InfinitePagerAdapter) pager.getAdapter()).getRealCount();
    }

    private static void pick(DeliveryActivity screen, int button, String entry) {
        screen.findViewById(button).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The entry is selected by its position in the dialog's item list.
        dialog.setSelectedIndex(dialog.getItems().indexOf(entry));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    /** The text of the screen's own view with this id, list rows left out. */
    private static String text(MainActivity main, int id) {
        // The search starts at the fragment container and skips RecyclerView contents, so a row's
        // view with the same id is never matched. A missing view ends in an exception.
        return ((TextView) view(main.findViewById(R.id.container), v -> v.getId() == id)).getText().toString();
    }

    private static View view(View root, Predicate<View> wanted) {
        if (wanted.test(root)) {
            return root;
        }
        // The walk is depth-first and tests the root before its children; RecyclerViews are not
        // entered.
        if (root instanceof ViewGroup && !(root instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = view(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(View v) {
        View root = v.getRootView();
        // An exact 1080 by 6000 size is tall enough for lists to create views for the rows these
        // tests look for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only visible TextViews count, and unlike view, this walk enters RecyclerViews.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The row of a list that shows the text. */
    private static View find(ViewGroup list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only direct children are checked, and each matches on any visible text inside it.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists every visible text, so a missing row is easy to diagnose.
        throw new AssertionError("no " + text + " in " + texts(list));
    }
}

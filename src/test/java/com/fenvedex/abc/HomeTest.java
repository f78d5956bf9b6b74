/*
 * Robolectric tests of the Home screen and the product search. They cover the banners, the
 * category strip in product and charity mode, the most-ordered strip, switching to Arabic, and
 * filtering and sorting search results. loadedHome returns the shown Home fragment once its strip
 * has items, and is called again after each back press. click scrolls to a position before tapping
 * it, and texts reads the rows currently attached to a list.
 */
package com.fenvedex.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.fragments.CartFragment;
import com.fenvedex.abc.fragments.CharityFragment;
import com.fenvedex.abc.fragments.HomeFragment;
import com.fenvedex.abc.fragments.ProductsDetailFragment;
import com.fenvedex.abc.fragments.ProductsListFragment;
import com.fenvedex.abc.fragments.SearchListFragment;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.backend.StubBackend;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsBannersAndStripsAndOpensTheirScreens() {
        // The controller is kept so the test can pause and resume the activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        HomeFragment home = loadedHome(main);
        // the free-delivery banner and the three server banners, once each, also after a resume
        assertEquals(4, home.sliderShow.getPagerIndicator().getChildCount());
        controller.pause().resume();
        settle();
        assertEquals(4, home.sliderShow.getPagerIndicator().getChildCount());
        // loads that overlap fill the strip once
        int categories = strip(main).getAdapter().getItemCount();
        home.getView().findViewById(R.id.productBtn).performClick();
        home.getView().findViewById(R.id.productBtn).performClick();
        settle();
        assertEquals(categories, strip(main).getAdapter().getItemCount());
        // the most-ordered strip holds each product once: Baby Wipes was ordered most
        RecyclerView products = home.getView().findViewById(R.id.homeProductRecycler);
        // Five products are expected, with Baby Wipes first at KD 0.900.
        assertEquals(5, products.getAdapter().getItemCount());
        assertEquals("Baby Wipes", text(products, 0, R.id.productNameTv));
        assertEquals("KD 0.900", text(products, 0, R.id.productPriceTv));

        click(strip(main), 0);
        assertTrue(shown(main) instanceof ProductsListFragment);
        assertEquals("MEDICINES", shownText(main, R.id.titleView));
        main.onBackPressed();
        // After back, the fragment now shown is fetched again and its strip is awaited before the
        // next tap.
        home = loadedHome(main);

        click(home.getView().findViewById(R.id.homeProductRecycler), 0);
        assertTrue(shown(main) instanceof ProductsDetailFragment);
        waitFor(() -> "Baby Wipes".equals(shownText(main, R.id.productNameTv)));
        main.onBackPressed();
        home = loadedHome(main);

        // a disabled category (Perfumes) opens nothing
        click(strip(main), 3);
        assertTrue(shown(main) instanceof HomeFragment);

        // charityBtn switches the strip to the charity entries Mosque and Hospital.
        home.getView().findViewById(R.id.charityBtn).performClick();
        settle();
        assertEquals(Arrays.asList("Mosque", "Hospital"), texts(strip(main), R.id.catNameTv));
        // coming back to the app keeps the charity entries
        controller.pause().resume();
        settle();
        assertEquals(Arrays.asList("Mosque", "Hospital"), texts(strip(main), R.id.catNameTv));
        // Tapping Hospital, at position 1, is expected to store charityType 2.
        click(strip(main), 1);
        assertTrue(shown(main) instanceof CharityFragment);
        assertEquals(2, Prefs.getInt("charityType", 0));

        // back on Home the strip is in product mode again, and its categories open their lists
        main.onBackPressed();
        loadedHome(main);
        click(strip(main), 0);
        assertTrue(shown(main) instanceof ProductsListFragment);

        main.onBackPressed();
        loadedHome(main).getView().findViewById(R.id.cartBtn).performClick();
        settle();
        assertTrue(shown(main) instanceof CartFragment);
    }

    @Test
    public void arabicFromTheLanguageDialogTurnsTheAppRightToLeft() {
        MainActivity main = startMain();
        HomeFragment home = loadedHome(main);
        home.getView().findViewById(R.id.langBtn).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();

        assertEquals("ar", main.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", null));
        assertEquals(View.LAYOUT_DIRECTION_RTL, home.getView().getLayoutDirection());
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getResources().getConfiguration().getLayoutDirection());
        home.getView().findViewById(R.id.charityBtn).performClick();
        settle();
        // The charity entries then appear in their Arabic names.
        assertEquals(Arrays.asList("مسجد", "مستشفى"), texts(strip(main), R.id.catNameTv));
    }

    @Test
    public void searchFiltersTheProductsAndOpensOneThatCanBeBought() {
        MainActivity main = startMain();
        loadedHome(main).getView().findViewById(R.id.searchBtn).performClick();
        settle();
        SearchListFragment search = (SearchListFragment) shown(main);
        RecyclerView results = search.getView().findViewById(R.id.newArrivalRecycler);
        waitFor(() -> results.getAdapter().getItemCount() > 0);
        settle();
        // With no query the search lists all twelve products.
        assertEquals(12, results.getAdapter().getItemCount());

        ((SearchView) search.getView().findViewById(R.id.searchEt)).setQuery("PARA", false);
        settle();
        // "PARA" matches regardless of case. The result holds two entries with the same name.
        assertEquals(Arrays.asList("Paracetamol 500mg", "Paracetamol 500mg"), texts(results, R.id.productNameTv));
        click(results, 0);
        assertTrue(shown(main) instanceof ProductsDetailFragment);
        // The first hit is expected to be in stock with its buy button enabled.
        assertEquals("In Stock", shownText(main, R.id.stockTv));
        assertTrue(shown(main).getView().findViewById(R.id.buyBtn).isEnabled());
    }

    @Test
    public void searchSortsManyHitsFromZToAAndABlankQueryShowsAll() {
        // a product without a name is among them
        StubBackend.rows("products", "id", 3).get(0).remove("name");
        MainActivity main = startMain();
        main.changeFragment(MainActivity.Fragments.SEARCH_LIST, null);
        settle();
        View screen = shown(main).getView();
        RecyclerView results = screen.findViewById(R.id.newArrivalRecycler);
        waitFor(() -> results.getAdapter().getItemCount() == 12);
        SearchView query = screen.findViewById(R.id.searchEt);

        query.setQuery("a", false);
        settle();
        // Ten of the twelve products match "a". The hits are sorted from Z to A, so Wheelchair
        // comes before Water Cooler.
        assertEquals(10, results.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Wheelchair", "Water Cooler"), texts(results, R.id.productNameTv).subList(0, 2));
        // A query of only spaces counts as blank and brings back all twelve, the nameless product
        // included.
        query.setQuery("  ", false);
        settle();
        assertEquals(12, results.getAdapter().getItemCount());
    }

    private HomeFragment loadedHome(MainActivity main) {
        // The cast fails if the shown fragment is not Home. The wait holds until the strip has at
        // least one item.
        settle();
        HomeFragment home = (HomeFragment) shown(main);
        waitFor(() -> strip(main).getAdapter().getItemCount() > 0);
        return home;
    }

    private static RecyclerView strip(MainActivity main) {
        return shown(main).getView().findViewById(R.id.categoryRecycler);
    }

    private static String shownText(MainActivity main, int id) {
        return ((TextView) shown(main).getView().findViewById(id)).getText().toString();
    }

    private static void click(RecyclerView list, int position) {
        // Scrolling first and settling makes the row at that position laid out, so its view holder
        // is not null.
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static String text(RecyclerView list, int position, int id) {
        // getChildAt takes the index among attached children, not the adapter position. The two
        // match only while the list is scrolled to its top.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list, i, id));
        }
        return texts;
    }
}

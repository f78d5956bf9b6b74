/*
 * Hosts all screens as fragments in R.id.container and publishes itself through a static instance,
 * so fragments and other activities can call its helpers. Selecting a tab clears the back stack
 * and replaces the container with that tab's root screen, while changeFragment pushes a screen
 * onto the back stack, so Back only unwinds within the current tab. The cart badge on model 2
 * starts from Prefs cartCount and is later rewritten by the cart and payment screens. The language
 * is kept in its own shared-preferences file, apart from Prefs, and setting it also flips the
 * window's layout direction.
 */
package com.fenvedex.abc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.cloudinary.Cloudinary;
import com.cloudinary.utils.ObjectUtils;
import com.fenvedex.abc.BaseActivity;
import com.fenvedex.abc.R;
import com.fenvedex.abc.fragments.AddAddressFragment_;
import com.fenvedex.abc.fragments.AddressListFragment_;
import com.fenvedex.abc.fragments.BookAppointmentFragment_;
import com.fenvedex.abc.fragments.CartFragment_;
import com.fenvedex.abc.fragments.CategoryFragment_;
import com.fenvedex.abc.fragments.CategoryListFragment_;
import com.fenvedex.abc.fragments.CharityFragment_;
import com.fenvedex.abc.fragments.CharityListFragment_;
import com.fenvedex.abc.fragments.ChatFragment_;
import com.fenvedex.abc.fragments.CurrentOrderListFragment_;
import com.fenvedex.abc.fragments.DeliveryDateFragment_;
import com.fenvedex.abc.fragments.HistoryDetailFragment_;
import com.fenvedex.abc.fragments.HistoryListFragment_;
import com.fenvedex.abc.fragments.HomeFragment_;
import com.fenvedex.abc.fragments.ProductsDetailFragment_;
import com.fenvedex.abc.fragments.ProductsListFragment_;
import com.fenvedex.abc.fragments.ProfileFragment_;
import com.fenvedex.abc.fragments.ProfileListFragment_;
import com.fenvedex.abc.fragments.SearchListFragment_;
import com.fenvedex.abc.fragments.VendorListFragment;
import com.fenvedex.abc.fragments.WishListFragment_;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

import devlight.io.library.ntb.NavigationTabBar;

/**
 * The hub: hosts every screen, the bottom tab bar (index 2 is the cart, with its badge), the
 * language setting and the shared helpers the screens call through defaultInstance().
 */
public class MainActivity extends BaseActivity {

    /**
     * Each constant maps to one screen in createFragment. Its name() serves as both the fragment
     * tag and the back-stack entry name.
     */
    public enum Fragments {
        HOME, CATEGORY, CART, PHARMACY, CHAT, SETTINGS,
        SEARCH_LIST, PRODUCT_DETAIL, PRODUCT_LIST, CHARITY, CHARITY_LIST, PROFILE_DETAIL, VENDOR_LIST,
        WISH_LIST, ADDRESS_LIST, ADD_ADDRESS, CURRENT_ORDER_LIST, HISTORY_LIST, HISTORY_DETAIL,
        BOOK_APPOINTMENT, DELIVERY_DATE
    }

    // The screens of the tab bar, in tab order.
    private static final Fragments[] TABS = {
            Fragments.HOME, Fragments.CATEGORY, Fragments.CART, Fragments.PHARMACY, Fragments.CHAT, Fragments.SETTINGS
    };
    /**
     * Runs parallel to TABS: index i gives the title of tab i, so both arrays must keep the same
     * length and order.
     */
    private static final int[] TAB_TITLES = {
            R.string.tab_home, R.string.tab_categories, R.string.tab_cart, R.string.tab_pharmacy, R.string.tab_chat, R.string.tab_settings
    };

    /**
     * Set in onCreate and cleared in onDestroy only if it still points to this activity, so a
     * newer MainActivity created before the old one is destroyed stays published. It is null
     * before the first onCreate.
     */
    private static MainActivity instance;

    public NavigationTabBar navigationTabBar;
    /**
     * Read from Prefs once, at creation, to seed the cart badge.
     */
    public int cartCount = 0;
    /**
     * Index of the tab the bar last finished selecting, from 0 to 5.
     */
    public int curSelected = 0;

    /**
     * Created on first use by getCloudinary and reused after that.
     */
    private Cloudinary cloudinary;

    // Settings' sign-out starts a new MainActivity, then sends this so the old one goes.
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dismisses any progress dialog first, so it does not stay attached to the activity
            // that is finishing.
            hideProgress();
            finish();
        }
    };

    public static MainActivity defaultInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        // Registered with the local broadcast manager, so only in-app broadcasts with the
        // "finishLanguageActivity" action reach it. It is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("finishLanguageActivity"));

        cartCount = Prefs.getInt("cartCount", 0);

        navigationTabBar = findViewById(R.id.navigationTabBar);
        List<NavigationTabBar.Model> models = new ArrayList<>();
        // Builds one model per tab, all with the same icon and color, each titled from
        // TAB_TITLES[i].
        for (int i = 0; i < TABS.length; i++) {
            models.add(new NavigationTabBar.Model.Builder(
                    ContextCompat.getDrawable(this, R.drawable.ic_tab), Color.parseColor("#1072ba"))
                    .title(getString(TAB_TITLES[i]))
                    .build());
        }
        navigationTabBar.setModels(models);
        // Index 2 is CART in TABS. The badge shows the saved count, for example "3" when Prefs
        // holds 3, or "0" when nothing has been saved yet.
        models.get(2).updateBadgeTitle("" + cartCount);
        models.get(2).showBadge();

        navigationTabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
            @Override
            public void onStartTabSelected(NavigationTabBar.Model model, int index) {
            }

            @Override
            public void onEndTabSelected(NavigationTabBar.Model model, int index) {
                curSelected = index;
                // Popping with null and INCLUSIVE empties the whole back stack, so screens pushed
                // on the previous tab do not come back on Back.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Replaced without addToBackStack, so a tab's root sits at the bottom of the stack
                // and Back from it leaves the activity.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, createFragment(TABS[index]), TABS[index].name())
                        .commit();
            }
        });
        // On recreation the fragment manager restores the shown fragment by itself. Selecting tab
        // 0 only on first launch keeps that restored screen in place.
        if (savedInstanceState == null) {
            navigationTabBar.setModelIndex(0, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        // A newer MainActivity may already have replaced instance (Settings' sign-out starts one
        // first), so the field is cleared only if it still refers to this activity.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Opens a screen with its arguments on top of the current one; Back returns.
     */
    public void changeFragment(Fragments fragment, Bundle bundle) {
        // Always creates a new screen instance. The bundle may be null; for example, the menu
        // opens the search and wish-list screens with none.
        Fragment screen = createFragment(fragment);
        screen.setArguments(bundle);
        // The enum name is both the tag and the back-stack entry name, for example
        // "PRODUCT_DETAIL", so a screen can be found or popped by that name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, screen, fragment.name())
                .addToBackStack(fragment.name())
                .commit();
    }

    /**
     * Tab roots and pushed screens both get their instances here. The default branch is reached
     * only by a constant that has no case.
     */
    private Fragment createFragment(Fragments fragment) {
        switch (fragment) {
            case HOME: return new HomeFragment_();
            case CATEGORY: return new CategoryFragment_();
            case CART: return new CartFragment_();
            case PHARMACY: return new CategoryListFragment_();
            case CHAT: return new ChatFragment_();
            case SETTINGS: return new ProfileListFragment_();
            case SEARCH_LIST: return new SearchListFragment_();
            case PRODUCT_DETAIL: return new ProductsDetailFragment_();
            case PRODUCT_LIST: return new ProductsListFragment_();
            case CHARITY: return new CharityFragment_();
            case CHARITY_LIST: return new CharityListFragment_();
            case PROFILE_DETAIL: return new ProfileFragment_();
            case VENDOR_LIST: return new VendorListFragment();
            case WISH_LIST: return new WishListFragment_();
            case ADDRESS_LIST: return new AddressListFragment_();
            case ADD_ADDRESS: return new AddAddressFragment_();
            case CURRENT_ORDER_LIST: return new CurrentOrderListFragment_();
            case HISTORY_LIST: return new HistoryListFragment_();
            case HISTORY_DETAIL: return new HistoryDetailFragment_();
            case BOOK_APPOINTMENT: return new BookAppointmentFragment_();
            case DELIVERY_DATE: return new DeliveryDateFragment_();
            default: throw new IllegalArgumentException("no screen for " + fragment);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            changeFragment(Fragments.SEARCH_LIST, null);
            return true;
        } else if (id == R.id.action_cart) {
            // The cart opens by selecting tab 2 rather than being pushed, so it follows the same
            // back-stack clearing as any tab switch.
            navigationTabBar.setModelIndex(2, true);
            return true;
        } else if (id == R.id.action_favorite) {
            changeFragment(Fragments.WISH_LIST, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public String getLanguage() {
        // Kept in the "CommonPrefs" file, not in the Prefs wrapper's file. Returns "en" when no
        // language has ever been set.
        return getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", "en");
    }

    public void setLanguage(String language) {
        getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).edit().putString("Language", language).apply();
        // Only "ar", in any letter case, gives right-to-left; every other code gives
        // left-to-right. The direction changes on this window at once, while the stored value
        // outlasts it.
        getWindow().getDecorView().setLayoutDirection(language.equalsIgnoreCase("ar")
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    public Cloudinary getCloudinary() {
        if (cloudinary == null) {
            // The cloud name comes from a string resource, and it is the only setting passed here.
            cloudinary = new Cloudinary(ObjectUtils.asMap("cloud_name", getString(R.string.cloudinary_cloud_name)));
        }
        return cloudinary;
    }

    /**
     * An alert whose button goes back to the previous screen.
     */
    public void showAlertWithBack(String title, String message, String button) {
        // Styled like BaseActivity.showAlert. onBackPressed pops the top pushed screen, or leaves
        // the activity when a tab root is showing.
        new MaterialDialog.Builder(this)
                .title(title)
                .content(message)
                .theme(Theme.LIGHT)
                .positiveText(button)
                .positiveColorRes(R.color.blueTextColor)
                .widgetColorRes(R.color.buttonColor)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        onBackPressed();
                    }
                })
                .show();
    }
}

/*
 * Checks how the app starts and how it moves between tabs. The launch test resolves the launcher
 * intent from the package manager and builds DeliveryActivity from it. It then taps continue and
 * builds MainActivity from the intent that tap started, expecting HomeFragment. The tab test
 * selects each tab of navigationTabBar and checks the class of the fragment shown.
 */
package com.fenvedex.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenvedex.abc.activity.DeliveryActivity;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.fragments.CartFragment;
import com.fenvedex.abc.fragments.CategoryFragment;
import com.fenvedex.abc.fragments.CategoryListFragment;
import com.fenvedex.abc.fragments.ChatFragment;
import com.fenvedex.abc.fragments.HomeFragment;
import com.fenvedex.abc.fragments.ProfileListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void launcherGoesOnIntoHome() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(DeliveryActivity.class.getName(), launch.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(DeliveryActivity.class, launch).setup().get();
        settle();

        launcher.findViewById(R.id.continueBtn).performClick();
        // Robolectric records a started activity without running it, so the next activity is built
        // by hand from this intent.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void eachTabOpensItsScreen() {
        MainActivity main = startMain();
        Class<?>[] screens = {HomeFragment.class, CategoryFragment.class, CartFragment.class,
                CategoryListFragment.class, ChatFragment.class, ProfileListFragment.class};
        // Going from the last tab to the first means every selection, index 0 included, moves away
        // from another tab.
        for (int i = screens.length - 1; i >= 0; i--) {
            main.navigationTabBar.setModelIndex(i, true);
            settle();
            // The expected class name is the failure message.
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(shown(main)));
        }
    }
}

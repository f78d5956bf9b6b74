/*
 * Drives the address screens through MainActivity against the stub backend. It covers listing the
 * signed-in user's saved address, adding one through the form (pickers, typed fields and a point
 * picked in MapsActivity) and checking the stored row, and walking the form's checks one alert at
 * a time. Each test signs in first, so the screens load as the seeded user. The helpers follow one
 * pattern: act on a view, then settle so stub answers run on the main looper before the next read.
 * pick and done work on the latest MaterialDialog, and save reads the newest alert.
 */
package com.fenvedex.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.activity.MapsActivity;
import com.fenvedex.abc.fragments.AddAddressFragment;
import com.fenvedex.abc.fragments.AddressListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.backend.StubBackend;

public class AddressTest extends AppTest {

    @Test
    public void settingsListsTheUsersAddresses() throws Exception {
        // Signing in before the activity starts puts the token and user id in Prefs, so the list
        // loads as the seeded user.
        signIn();
        MainActivity main = startMain();
        RecyclerView rows = openAddresses(main).getView().findViewById(R.id.addressRecycler);
        // The seeded backend holds one address for this user, so one row and one divider
        // decoration are expected.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, rows.getItemDecorationCount());
        assertEquals("Home", text(rows.getChildAt(0), R.id.addressNameTv));
        // The detail line is compared character for character, spacing included, so any change to
        // how the adapter joins the fields breaks this check.
        assertEquals("Name: Home\nHouse: 12, Street: Street 5, Area: Hawalli, Block: 3\nCity :Salmiya",
                text(rows.getChildAt(0), R.id.addressDetailTv));
        // After a row tap, the screen then shown still has an add button, and that button must
        // open the add form.
        rows.getChildAt(0).performClick();
        settle();
        shown(main).getView().findViewById(R.id.addBtn).performClick();
        settle();
        assertTrue(shown(main) instanceof AddAddressFragment);
    }

    @Test
    public void aNewAddressIsCheckedSavedAndListed() throws Exception {
        signIn();
        // The controller is kept here, unlike in startMain, so the test can pause and resume
        // MainActivity around the map screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View form = openAddForm(main);
        // name, email and mobile come from the profile
        assertEquals("Sara Ahmad", text(form, R.id.nameEt));
        // With the profile fields already filled, saving before an address type is chosen must
        // raise the address-type alert.
        assertEquals(main.getString(R.string.Select_Address_Type), save(form));

        // Choosing the office layout sets the type that the stored row later shows as
        // AddressTypeId 2.
        form.findViewById(R.id.officeLay).performClick();
        pick(form, R.id.countryBtn, Arrays.asList("Kuwait", "Saudi Arabia"), "Kuwait");
        pick(form, R.id.govrBtn, Arrays.asList("Capital", "Hawalli", "Farwaniya"), "Hawalli");
        // The area list depends on the governorate picked just before: Hawalli lists these two,
        // while Capital in the next test lists others.
        pick(form, R.id.areaBtn, Arrays.asList("Salmiya", "Jabriya"), "Jabriya");
        type(form, R.id.blockEt, "4");
        type(form, R.id.streetEt, "Street 9");
        type(form, R.id.houseEt, "7");
        type(form, R.id.floorEt, "2");
        // a point picked on the map shows in the form
        form.findViewById(R.id.locationBtn).performClick();
        // MainActivity is paused before the map starts and resumed after the map finishes,
        // matching the lifecycle it has while the map is on top; the location is read only after
        // resume.
        controller.pause();
        // MapsActivity is built from the intent the form started, so it receives whatever extras
        // the form passed.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View map = maps.findViewById(R.id.map);
        // A tap three quarters across and a quarter down the map view must pick a point and close
        // the map screen.
        tap(map, map.getWidth() * 0.75f, map.getHeight() * 0.25f);
        assertTrue(maps.isFinishing());
        controller.resume();
        assertEquals("45.0000,90.0000", text(form, R.id.locationEt));
        form.findViewById(R.id.saveAddressBtn).performClick();
        settle();
        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A successful save shows this title, and pressing its positive button leads back to the
        // address list.
        assertEquals("Address updated successfully.", done.getTitleView().getText().toString());
        done.getActionButton(DialogAction.POSITIVE).performClick();
        settle();

        RecyclerView rows = shown(main).getView().findViewById(R.id.addressRecycler);
        // The list reloads asynchronously, so the test waits until the new address appears as the
        // second row, after the seeded one.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Name: Sara Ahmad\nHouse: 7, Street: Street 9, Area: Hawalli, Block: 4\nCity :Jabriya",
                text(rows.getChildAt(1), R.id.addressDetailTv));
        // Id 2 is the one after the seeded address, so this is the row the save created.
        Map<String, Object> saved = StubBackend.rows("addresses", "id", 2).get(0);
        // the area goes in floor, and no point is sent
        assertEquals(4L, saved.get("floor"));
        assertEquals(false, saved.get("latitude"));
        // Type 2 comes from the office choice, and userId is the string form of the seeded user id
        // that signIn put in Prefs.
        assertEquals(2L, saved.get("AddressTypeId"));
        assertEquals("1", saved.get("userId"));
    }

    @Test
    public void theFormChecksItsFieldsInOrderAndSavesNothingUntilAllPass() throws Exception {
        signIn();
        MainActivity main = startMain();
        View form = openAddForm(main);
        // A name of a single space must still be rejected as missing.
        type(form, R.id.nameEt, " ");
        type(form, R.id.emailEt, "");
        type(form, R.id.mobileEt, "");
        // The type is chosen first so that each save below fails on a field and not on the type.
        form.findViewById(R.id.homeLay).performClick();
        assertEquals(main.getString(R.string.enter_name), save(form));
        type(form, R.id.nameEt, "Sara");
        assertEquals(main.getString(R.string.enter_email), save(form));
        // An email with nothing after the at sign passes the empty check but fails the format
        // check.
        type(form, R.id.emailEt, "sara@");
        assertEquals(main.getString(R.string.enter_valid_email), save(form));
        type(form, R.id.emailEt, "sara@shop.example");
        assertEquals(main.getString(R.string.enter_mobile), save(form));
        type(form, R.id.mobileEt, "55501234");
        assertEquals(main.getString(R.string.select_country), save(form));
        pick(form, R.id.countryBtn, Arrays.asList("Kuwait", "Saudi Arabia"), "Kuwait");
        assertEquals(main.getString(R.string.enter_state), save(form));
        pick(form, R.id.govrBtn, Arrays.asList("Capital", "Hawalli", "Farwaniya"), "Capital");
        assertEquals(main.getString(R.string.enter_area), save(form));
        pick(form, R.id.areaBtn, Arrays.asList("Sharq", "Dasman"), "Sharq");
        // Done with nothing checked keeps each choice
        done(form, R.id.countryBtn);
        done(form, R.id.areaBtn);
        // Block is now the complaint, which shows that country, governorate and area all survived
        // the empty Done presses.
        assertEquals(main.getString(R.string.enter_block), save(form));
        // another country asks for its own state and area
        pick(form, R.id.countryBtn, Arrays.asList("Kuwait", "Saudi Arabia"), "Saudi Arabia");
        // Changing the country clears the governorate and area chosen for the old one, so both are
        // asked for again.
        assertEquals(main.getString(R.string.enter_state), save(form));
        pick(form, R.id.govrBtn, Arrays.asList("Riyadh"), "Riyadh");
        assertEquals(main.getString(R.string.enter_area), save(form));
        pick(form, R.id.areaBtn, Arrays.asList("Olaya"), "Olaya");
        assertEquals(main.getString(R.string.enter_block), save(form));
        type(form, R.id.blockEt, "1");
        assertEquals(main.getString(R.string.enter_street), save(form));
        type(form, R.id.streetEt, "Gulf Road");
        assertEquals(main.getString(R.string.enter_house), save(form));
        // Every save above stopped at a check, so the stub's address table still holds only its
        // seeded row.
        assertEquals(1, StubBackend.rows("addresses", null, null).size());
    }

    private static AddressListFragment openAddresses(MainActivity main) {
        // The cast fails the test if the settings button opens a different screen.
        return (AddressListFragment) openFromSettings(main, R.id.addressBtn);
    }

    /** Opens the add-address form from the list, once the profile has filled it in. */
    private static View openAddForm(MainActivity main) {
        openAddresses(main).getView().findViewById(R.id.addBtn).performClick();
        settle();
        View form = shown(main).getView();
        // The profile fills the name field asynchronously, so the form is returned only after that
        // answer has arrived.
        waitFor(() -> !text(form, R.id.nameEt).isEmpty());
        return form;
    }

    /** Opens a picker, checks what it lists, and picks one item with Done. */
    private static void pick(View screen, int button, List<String> expected, String item) {
        screen.findViewById(button).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        List<String> items = new ArrayList<>();
        // The dialog's items are CharSequences; they are turned into Strings so the list compares
        // equal to the expected names.
        for (CharSequence each : dialog.getItems()) {
            items.add(each.toString());
        }
        // The exact list, in order, is asserted before selecting, so a missing item fails here
        // instead of reaching indexOf.
        assertEquals(expected, items);
        dialog.setSelectedIndex(items.indexOf(item));
        // The positive button confirms the selection, and settle lets any request the choice
        // starts finish before the next step.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    /** Opens a picker and presses Done with nothing checked. */
    private static void done(View screen, int button) {
        screen.findViewById(button).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    private static String save(View form) {
        form.findViewById(R.id.saveAddressBtn).performClick();
        settle();
        // A save that shows no new alert would return the previous alert's text, so consecutive
        // checks in the tests always expect different messages.
        return lastAlert();
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and one point, so the view sees a tap rather than a drag; the
        // coordinates are relative to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void type(View screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

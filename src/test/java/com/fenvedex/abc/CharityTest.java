/*
 * Robolectric tests for the charity flow, the appointment booking form and the chat tab. Each test
 * drives MainActivity through clicks and then checks the result in the StubBackend tables, in
 * Firebase or on screen. openCharity opens one charity entry from the charity strip. row and holds
 * find a list row by any text inside it. read fetches one Firebase path and blocks until the value
 * arrives. Stub rows are edited before startMain, so the app loads the changed data.
 */
package com.fenvedex.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.fragments.CharityFragment;
import com.fenvedex.abc.fragments.CharityListFragment;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.StubBackend;

public class CharityTest extends AppTest {

    /**
     * Product 12 gets a minimum of 2 before the screen loads, so the single cart line must carry
     * quantity 2 rather than the default. The test expects the Wheelchair card to be product 12.
     */
    @Test
    public void charityAddsTheTappedProductToTheCart() {
        // the tapped card's own minimum, not the first card's, is the quantity
        StubBackend.rows("products", "id", 12).get(0).put("orderMinimumQuantity", 2L);
        MainActivity main = openCharity("Hospital");
        assertEquals("Hospital", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        // the list is set up once: one spacing between cards
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.homeProductRecycler)).getItemDecorationCount());
        row(main.findViewById(R.id.homeProductRecycler), "Wheelchair").findViewById(R.id.addCartBtn).performClick();
        // Model 2 of the tab bar is the cart tab, the same one CheckoutTest opens with
        // setModelIndex(2). Its badge changing to "1" shows that the add reached the cart.
        waitFor(() -> "1".equals(main.navigationTabBar.getModels().get(2).getBadgeTitle()));
        List<Map<String, Object>> lines = StubBackend.rows("cart", "productId", 12);
        assertEquals(1, lines.size());
        assertEquals(2L, lines.get(0).get("quantity"));
    }

    @Test
    public void pickingACharityReturnsWithItsName() {
        // The copy leaves the stored charity 1 row unchanged. Giving the copy id 5 and dropping
        // its name adds a nameless charity to the list the picker loads.
        Map<String, Object> nameless = new HashMap<>(StubBackend.rows("charities", "id", 1).get(0));
        nameless.put("id", 5L);
        nameless.remove("name");
        ((List<Object>) StubBackend.store().get("charities")).add(nameless);
        MainActivity main = openCharity("Mosque");
        main.findViewById(R.id.charityBtn).performClick();
        settle();
        RecyclerView list = main.findViewById(R.id.newArrivalRecycler);
        // Three rows are shown: the stored charities plus the nameless copy added above.
        assertEquals(3, list.getChildCount());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(1, list.getItemDecorationCount());
        ((SearchView) main.findViewById(R.id.searchEt)).setQuery("salm", false);
        // "salm" narrows the list to the single Salmiya Mosque entry.
        assertEquals(1, list.getAdapter().getItemCount());
        // a blank search shows them all again, a charity without a name among them
        ((SearchView) main.findViewById(R.id.searchEt)).setQuery(" ", false);
        assertEquals(3, list.getAdapter().getItemCount());
        ((SearchView) main.findViewById(R.id.searchEt)).setQuery("salm", false);
        // The query is set to "salm" again first, so the row is found among the filtered rows and
        // its click picks that charity.
        row(list, "Salmiya Mosque").performClick();
        settle();
        assertTrue(shown(main) instanceof CharityFragment);
        assertEquals("Salmiya Mosque", ((EditText) main.findViewById(R.id.charityEt)).getText().toString());
    }

    @Test
    public void bookingAnAppointmentIsMailedAndRecorded() {
        MainActivity main = startMain();
        String uid = main.getUid();
        Map<String, Object> info = new HashMap<>();
        info.put("name", "Sara");
        info.put("last", "Ali");
        info.put("mobile", "55512345");
        info.put("email", "sara@shop.example");
        FirebaseDatabase.getInstance().getReference().child("users").child(uid).child("info").updateChildren(info);
        openFromSettings(main, R.id.appointmentBtn);
        assertEquals("Sara", text(main, R.id.firstNameEt));
        assertEquals("sara@shop.example", text(main, R.id.emailEt));
        pickService(main, 1);
        String date = pickDate(main);
        ((EditText) main.findViewById(R.id.addressEt)).setText("Block 3, Salmiya");
        main.findViewById(R.id.bookBtn).performClick();
        waitFor(() -> main.getString(R.string.appointment_success).equals(lastAlert())
                && !StubBackend.rows("appointments", null, null).isEmpty());

        // The mailed record keeps the service as the text of service_list at index 1. The Firebase
        // copy checked below keeps the index itself, 1L.
        Map<String, Object> mail = StubBackend.rows("appointments", null, null).get(0);
        assertEquals("Ali", mail.get("lastname"));
        assertEquals(main.getResources().getStringArray(R.array.service_list)[1], mail.get("service"));
        assertEquals(date, mail.get("date"));
        assertEquals("Block 3, Salmiya", mail.get("address"));
        // One appointment is expected under the user. Its key then picks the matching entry in the
        // top-level appointments node, and both copies must be equal.
        Map<String, Object> mine = read(main, "users/" + uid + "/appointments");
        assertEquals(1, mine.size());
        Map<?, ?> stored = (Map<?, ?>) read(main, "appointments").get(mine.keySet().iterator().next());
        assertEquals(mine.values().iterator().next(), stored);
        assertEquals(1L, stored.get("service"));
        assertEquals(date, stored.get("date"));
        assertEquals(uid, stored.get("uid"));
    }

    @Test
    public void appointmentChecksComeInOrder() {
        MainActivity main = startMain();
        openFromSettings(main, R.id.appointmentBtn);
        int[] fields = {R.id.firstNameEt, R.id.lastNameEt, R.id.mobileEt, R.id.emailEt, R.id.addressEt};
        for (int id : fields) {
            ((EditText) main.findViewById(id)).setText("");
        }
        book(main, "Please enter the First name");
        ((EditText) main.findViewById(R.id.firstNameEt)).setText("Sara");
        book(main, "Please enter the Last name");
        ((EditText) main.findViewById(R.id.lastNameEt)).setText("Ali");
        book(main, "Please select the service type");
        pickService(main, 0);
        book(main, "Please select the appointment date");
        pickDate(main);
        book(main, "Please enter the Mobile Number");
        ((EditText) main.findViewById(R.id.mobileEt)).setText("55512345");
        book(main, "Please enter the Email Address");
        ((EditText) main.findViewById(R.id.emailEt)).setText("sara@");
        // "sara@" is not empty but fails the format check, which gets its own alert.
        book(main, "Please enter a Valid Email Address");
        ((EditText) main.findViewById(R.id.emailEt)).setText("sara@shop.example");
        book(main, "Please enter the address");
        // The address was never filled in, so no booking may reach the appointments table.
        assertTrue(StubBackend.rows("appointments", null, null).isEmpty());
    }

    @Test
    public void chatOpensWhatsAppOnlyWhenInstalled() {
        MainActivity main = startMain();
        main.navigationTabBar.setModelIndex(4, true);
        settle();
        // Without the package installed, selecting tab 4 gives only a toast and starts no
        // activity.
        assertEquals("Whats app not installed on your device", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(main.getPackageManager()).installPackage(whatsApp);
        // Tab 0 is selected first, so tab 4 is selected anew after WhatsApp is installed.
        main.navigationTabBar.setModelIndex(0, true);
        main.navigationTabBar.setModelIndex(4, true);
        settle();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertTrue(chat.getDataString().startsWith("http://api.whatsapp.com/send?phone=+965 55501234"));
        // Exactly one activity is started by the second selection.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Opens the charity strip on Home, taps the entry whose row holds the given text, and asserts
     * the charity screen is shown.
     */
    private MainActivity openCharity(String entry) {
        MainActivity main = startMain();
        main.findViewById(R.id.charityBtn).performClick();
        settle();
        row(main.findViewById(R.id.categoryRecycler), entry).performClick();
        settle();
        assertTrue(shown(main) instanceof CharityFragment);
        return main;
    }

    /**
     * Presses book once and asserts that the latest alert is the given message.
     */
    private static void book(MainActivity main, String alert) {
        main.findViewById(R.id.bookBtn).performClick();
        settle();
        assertEquals(alert, lastAlert());
    }

    private static void pickService(MainActivity main, int index) {
        main.findViewById(R.id.serviceBtn).performClick();
        // The service picker is taken as the latest MaterialDialog. The index is set on it
        // directly before the positive button confirms it.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.setSelectedIndex(index);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    /** Picks tomorrow in the date picker and returns it as the form shows it. */
    private static String pickDate(MainActivity main) {
        main.findViewById(R.id.dateBtn).performClick();
        // Calendar.add rolls over month and year ends, so the last day of a month gives the first
        // of the next.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH and DatePickerDialog.updateDate both count months from zero, so the value
        // passes through unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        String shown = text(main, R.id.dateEt);
        // The form shows the day as dd/MM/yyyy: day 5 of March becomes "05/03/" followed by the
        // four-digit year.
        assertEquals(android.text.format.DateFormat.format("dd/MM/yyyy", day).toString(), shown);
        return shown;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> read(MainActivity main, String path) {
        // A one-element array lets the listener store the value, because a captured local must
        // stay effectively final.
        Object[] value = new Object[1];
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child(path);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // A missing path and a cancelled read both leave value[0] null, so this condition is then
        // never met.
        waitFor(() -> value[0] != null);
        return (Map<String, Object>) value[0];
    }

    /** The shown row of a list that holds the given text. */
    private static View row(RecyclerView list, String text) {
        // Measuring and laying out at a fixed 1080 by 4000 px makes the RecyclerView attach its
        // rows in the test. Only rows laid out within that height can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /**
     * Searches depth-first through the view tree. Any TextView, EditText included, counts on a
     * substring match, so "Mosque" matches "Salmiya Mosque". A leaf that is not a TextView yields
     * false.
     */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

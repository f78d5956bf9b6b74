/*
 * Robolectric tests for sign-in, profile editing, sign-out, password reset, registration and the
 * login selector, which drive the app's real activities and fragments against StubBackend. Each
 * test starts MainActivity through AppTest's startMain, clicks through the screens, waits for
 * asynchronous results with waitFor or settle, and then checks views, Prefs, dialogs, toasts and
 * the rows StubBackend stored. The helpers build on each other: openProfile reaches the profile
 * screen, signIn fills it and clicks, and signedIn also waits until the profile has loaded.
 */
package com.fenvedex.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvedex.abc.activity.ForgotActivity;
import com.fenvedex.abc.activity.LoginSelectorActivity;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.activity.RegisterActivity;
import com.fenvedex.abc.fragments.HomeFragment;
import com.fenvedex.abc.fragments.ProfileFragment;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubs.backend.StubBackend;

public class AccountTest extends AppTest {

    /**
     * Credentials of the seeded account; the tests expect it to have id 1, name "Sara Ahmad" and
     * mobile 55501234.
     */
    private static final String EMAIL = "user@shop.example";
    private static final String PASSWORD = "Passw0rd!";

    @Test
    public void signInShowsTheProfile() {
        MainActivity main = startMain();
        View profile = signIn(main, EMAIL, PASSWORD);
        // The sign-in reply arrives asynchronously, so the name field showing the stored name is
        // the signal that the profile has loaded.
        waitFor(() -> "Sara Ahmad".equals(text(profile, R.id.nameEt)));
        assertEquals("55501234", text(profile, R.id.mobileEt));
        assertEquals(EMAIL, text(profile, R.id.emailEt));
        assertEquals(View.GONE, profile.findViewById(R.id.signInBtn).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.logoutBtn).getVisibility());
        assertEquals(1, Prefs.getInt("userId", 0));
        // the token is kept, the password is not
        assertNull(Prefs.getString("userPass", null));
    }

    @Test
    public void signInChecksItsFieldsAndRefusesAWrongPassword() {
        MainActivity main = startMain();
        // The empty email is reported first, so the password alert can only be reached once the
        // email is filled in.
        View profile = signIn(main, "", PASSWORD);
        assertEquals(main.getString(R.string.enter_email), lastAlert());
        type(profile, R.id.emailEt, EMAIL);
        type(profile, R.id.passwordEt, "");
        profile.findViewById(R.id.signInBtn).performClick();
        assertEquals(main.getString(R.string.enter_password), lastAlert());

        type(profile, R.id.passwordEt, "wrong");
        profile.findViewById(R.id.signInBtn).performClick();
        // A rejected password is shown as a toast rather than an alert, and no token is stored.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Authentication problem.", ShadowToast.getTextOfLatestToast());
        assertNull(Prefs.getString("userToken", null));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.signInBtn).getVisibility());
    }

    @Test
    public void editedProfileIsSavedAndConfirmed() {
        MainActivity main = startMain();
        View profile = signedIn(main);
        // The first click on editBtn starts editing and the second one saves.
        profile.findViewById(R.id.editBtn).performClick();
        type(profile, R.id.nameEt, "Sara Khalid");
        type(profile, R.id.mobileEt, "55509999");
        profile.findViewById(R.id.editBtn).performClick();
        waitFor(() -> titled("Profile Updated Successfully") != null);
        // Reading the stored row proves the change reached the backend, not just the screen.
        Map<String, Object> user = StubBackend.rows("users", "id", 1).get(0);
        assertEquals("Sara Khalid", user.get("name"));
        assertEquals("55509999", user.get("phoneNumber"));
    }

    @Test
    public void profileEditChecksNameAndMobile() {
        MainActivity main = startMain();
        View profile = signedIn(main);
        profile.findViewById(R.id.editBtn).performClick();
        type(profile, R.id.nameEt, "");
        profile.findViewById(R.id.editBtn).performClick();
        assertEquals(main.getString(R.string.enter_first_name), lastAlert());

        profile.findViewById(R.id.editBtn).performClick();
        type(profile, R.id.nameEt, "Sara");
        type(profile, R.id.mobileEt, "");
        profile.findViewById(R.id.editBtn).performClick();
        assertEquals(main.getString(R.string.enter_mobile), lastAlert());
        // settle lets any pending request finish, so the unchanged name afterwards proves that
        // neither rejected edit was sent.
        settle();
        assertEquals("Sara Ahmad", StubBackend.rows("users", "id", 1).get(0).get("name"));
    }

    @Test
    public void signOutOnTheProfileScreen() {
        MainActivity main = startMain();
        View profile = signedIn(main);
        profile.findViewById(R.id.logoutBtn).performClick();
        assertNull(Prefs.getString("userToken", null));
        assertEquals(0, Prefs.getInt("userId", 0));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.signInBtn).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.logoutBtn).getVisibility());
        assertEquals("", text(profile, R.id.emailEt));
    }

    @Test
    public void signOutInSettingsAfterConfirming() {
        MainActivity main = startMain();
        signedIn(main);
        // Index 5 selects the tab whose fragment the test uses as Settings.
        main.navigationTabBar.setModelIndex(5, true);
        settle();
        View settings = shown(main).getView();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.logoutBtn).getVisibility());
        settings.findViewById(R.id.logoutBtn).performClick();
        // Sign-out happens only after the positive button of the alert_signout dialog is pressed.
        titled(main.getString(R.string.alert_signout)).getActionButton(DialogAction.POSITIVE).performClick();
        assertNull(Prefs.getString("userToken", null));
        assertEquals(0, Prefs.getInt("userId", 0));
        assertEquals("", Prefs.getString("userEmail", null));
        assertEquals(View.GONE, settings.findViewById(R.id.logoutBtn).getVisibility());
        settle();
        // After sign-out the activity finishes and starts itself again; the new instance is built
        // from that intent, and its profile screen must show the sign-in button.
        assertTrue(main.isFinishing());

        Intent restart = shadowOf(main).getNextStartedActivity();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        settle();
        View profile = openProfile(again);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.signInBtn).getVisibility());
    }

    @Test
    public void resetPasswordSendsTheCodeToAKnownEmail() {
        MainActivity main = startMain();
        openProfile(main).findViewById(R.id.forgotBtn).performClick();
        ForgotActivity forgot = next(main, ForgotActivity.class);
        type(forgot.findViewById(android.R.id.content), R.id.emailEt, EMAIL);
        forgot.findViewById(R.id.submitBtn).performClick();
        waitFor(() -> titled("Reset Password email has been sent to your registered Email Id.") != null);
        assertEquals(1, StubBackend.rows("passwordResets", "emailAddress", EMAIL).size());
        // shown on the reset screen, which is in front
        assertSame(forgot, ((ContextWrapper) titled("Reset Password email has been sent to your registered Email Id.")
                .getContext()).getBaseContext());
        titled("Reset Password email has been sent to your registered Email Id.")
                .getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void resetPasswordChecksTheEmailAndSendsNothingForAnUnknownOne() {
        MainActivity main = startMain();
        // MainActivity is started first; the reset screen is then built directly without an intent
        // from it.
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        View form = forgot.findViewById(android.R.id.content);
        forgot.findViewById(R.id.submitBtn).performClick();
        assertEquals(main.getString(R.string.enter_email), lastAlert());
        // This address has no dot in its domain, so it is rejected as invalid before any request
        // is made.
        type(form, R.id.emailEt, "user@shop");
        forgot.findViewById(R.id.submitBtn).performClick();
        assertEquals(main.getString(R.string.enter_valid_email), lastAlert());

        type(form, R.id.emailEt, "nobody@shop.example");
        forgot.findViewById(R.id.submitBtn).performClick();
        // An unknown email shows reset_failed, stores no reset row and leaves the screen open.
        waitFor(() -> main.getString(R.string.reset_failed).equals(lastAlert()));
        assertNull(titled("Reset Password email has been sent to your registered Email Id."));
        assertTrue(StubBackend.rows("passwordResets", null, null).isEmpty());
        assertFalse(forgot.isFinishing());
    }

    @Test
    public void registeredUserCanSignIn() {
        MainActivity main = startMain();
        openProfile(main).findViewById(R.id.registerBtn).performClick();
        RegisterActivity register = next(main, RegisterActivity.class);
        fillRegistration(register, "new@shop.example");
        register.findViewById(R.id.registerBtn).performClick();
        waitFor(() -> titled(main.getString(R.string.register_success)) != null);
        Map<String, Object> user = StubBackend.rows("users", "emailAddress", "new@shop.example").get(0);
        assertEquals("Nadia", user.get("name"));
        assertEquals("Saleh", user.get("surname"));
        assertEquals("55507777", user.get("phoneNumber"));
        titled(main.getString(R.string.register_success)).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(register.isFinishing());

        View profile = shown(main).getView();
        type(profile, R.id.emailEt, "new@shop.example");
        type(profile, R.id.passwordEt, "Secret1!");
        profile.findViewById(R.id.signInBtn).performClick();
        waitFor(() -> "Nadia".equals(text(profile, R.id.nameEt)));
        // Prefs holds an int, while the row's id is compared as a boxed long, so the cast makes
        // the two types equal for assertEquals.
        assertEquals(user.get("id"), (long) Prefs.getInt("userId", 0));
    }

    @Test
    public void registrationChecksEachFieldAndATakenEmail() {
        MainActivity main = startMain();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View form = register.findViewById(android.R.id.content);
        // fields and alerts are parallel arrays. Each pass refills the whole form and then sets
        // one field to a single space, so a whitespace-only value must count as empty. For
        // example, i=2 blanks mobileEt and expects enter_mobile.
        int[] fields = {R.id.nameEt, R.id.lastEt, R.id.mobileEt, R.id.emailEt, R.id.passwordEt};
        int[] alerts = {R.string.enter_first_name, R.string.enter_last_name, R.string.enter_mobile,
                R.string.enter_email, R.string.enter_password};
        for (int i = 0; i < fields.length; i++) {
            fillRegistration(register, "new@shop.example");
            type(form, fields[i], " ");
            register.findViewById(R.id.registerBtn).performClick();
            assertEquals(main.getString(alerts[i]), lastAlert());
        }
        fillRegistration(register, "new@shop");
        register.findViewById(R.id.registerBtn).performClick();
        assertEquals(main.getString(R.string.enter_valid_email), lastAlert());

        // EMAIL belongs to the seeded user, so the registration is refused and the user count
        // stays at 1.
        fillRegistration(register, EMAIL);
        register.findViewById(R.id.registerBtn).performClick();
        waitFor(() -> lastAlert().contains("already taken"));
        assertEquals(1, StubBackend.rows("users", null, null).size());
        assertFalse(register.isFinishing());
    }

    @Test
    public void loginSelectorOffersSignInRegisterAndGuest() {
        MainActivity main = startMain();
        main.navigationTabBar.setModelIndex(5, true);
        settle();
        shown(main).getView().findViewById(R.id.passwBtn).performClick();
        Intent fromSettings = shadowOf(main).getNextStartedActivity();
        // The default true makes this check pass only if the extra was explicitly set to false.
        assertFalse(fromSettings.getBooleanExtra("fromCart", true));

        // The same intent builds a fresh selector for each of the three buttons, because each
        // button finishes or leaves its activity.
        LoginSelectorActivity selector = Robolectric.buildActivity(LoginSelectorActivity.class, fromSettings).setup().get();
        selector.findViewById(R.id.signInBtn).performClick();
        settle();
        assertTrue(shown(main) instanceof ProfileFragment);
        assertTrue(selector.isFinishing());

        selector = Robolectric.buildActivity(LoginSelectorActivity.class, fromSettings).setup().get();
        selector.findViewById(R.id.registerBtn).performClick();
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(selector).getNextStartedActivity().getComponent().getClassName());

        selector = Robolectric.buildActivity(LoginSelectorActivity.class, fromSettings).setup().get();
        selector.findViewById(R.id.guestBtn).performClick();
        assertTrue(selector.isFinishing());
        assertFalse(Prefs.getBoolean("isGuest", true));
        main.navigationTabBar.setModelIndex(0, true);
        settle();
        assertTrue(shown(main) instanceof HomeFragment);
    }

    // ---------------------------------------------------------------- helpers

    /** Settings tab, then its profile button: the profile screen's view. */
    private View openProfile(MainActivity main) {
        // Goes through the Settings tab and then its profile button, and returns the profile
        // fragment's root view.
        return openFromSettings(main, R.id.profileBtn).getView();
    }

    /**
     * Returns without waiting, so callers can check validation alerts that appear right away.
     */
    private View signIn(MainActivity main, String email, String password) {
        View profile = openProfile(main);
        type(profile, R.id.emailEt, email);
        type(profile, R.id.passwordEt, password);
        profile.findViewById(R.id.signInBtn).performClick();
        return profile;
    }

    private View signedIn(MainActivity main) {
        View profile = signIn(main, EMAIL, PASSWORD);
        waitFor(() -> "Sara Ahmad".equals(text(profile, R.id.nameEt)));
        return profile;
    }

    private void fillRegistration(Activity register, String email) {
        View form = register.findViewById(android.R.id.content);
        type(form, R.id.nameEt, "Nadia");
        type(form, R.id.lastEt, "Saleh");
        type(form, R.id.mobileEt, "55507777");
        type(form, R.id.emailEt, email);
        type(form, R.id.passwordEt, "Secret1!");
    }

    /**
     * Checks the class that MainActivity's last started intent points to, then builds that
     * activity from the intent so its extras arrive.
     */
    private static <T extends Activity> T next(MainActivity main, Class<T> type) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The last shown dialog with this title, or null. */
    private static MaterialDialog titled(String title) {
        // Searches from the newest dialog to the oldest, so the most recent match wins; dialogs
        // that are not MaterialDialogs are skipped.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof MaterialDialog
                    && title.equals(((MaterialDialog) dialogs.get(i)).getTitleView().getText().toString())) {
                return (MaterialDialog) dialogs.get(i);
            }
        }
        // Returning null lets waitFor poll until the dialog appears and lets assertNull prove that
        // it was never shown.
        return null;
    }
}

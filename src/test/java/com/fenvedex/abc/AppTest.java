package com.fenvedex.abc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvedex.abc.activity.MainActivity;
import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.backend.StubBackend;

/**
 * Base of the app's tests: the stub backend runs with its seeded data, and the screens are driven
 * through MainActivity as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Runs before every test, so each test starts against the seeded data.
     */
    @Before
    public void startBackend() {
        StubBackend.start();
    }

    protected MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first screen's requests are answered before the test goes on.
        settle();
        return activity;
    }

    /** Signs the seeded user in as the app's sign-in does: the token and user id TokenAuth/Authenticate gives go into Prefs. */
    protected static void signIn() throws Exception {
        RequestBody body = RequestBody.create(MediaType.get("application/json"),
                "{\"userNameOrEmailAddress\":\"user@shop.example\",\"password\":\"Passw0rd!\"}");
        Request request = new Request.Builder().url("https://api.shop.example/api/TokenAuth/Authenticate").post(body).build();
        // The call blocks on the test thread, so Prefs are set before any activity starts;
        // try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject result = new JSONObject(response.body().string()).getJSONObject("result");
            Prefs.putString("userToken", result.getString("accessToken"));
            Prefs.putInt("userId", result.getInt("userId"));
        }
    }

    /** Runs the main looper until the condition holds; answers arrive from other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // A 15-second deadline. The condition is checked before the deadline, so a check that
        // passes on the last round still counts.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The pause lets other threads post their answers to the main looper.
            sleep(20);
        }
    }

    /** Lets pending requests finish and their answers run on the main looper. */
    protected static void settle() {
        // A fixed 25 rounds of 20 ms (about half a second) with no condition. The final idle runs
        // anything posted during the last sleep.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Settings tab, then the button with this id: the screen it opens. */
    protected static Fragment openFromSettings(MainActivity main, int button) {
        // Tab 5 is Settings.
        main.navigationTabBar.setModelIndex(5, true);
        settle();
        shown(main).getView().findViewById(button).performClick();
        settle();
        return shown(main);
    }

    /** The text of the last alert shown (progress dialogs left out), or null. */
    protected static String lastAlert() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Goes newest first; a MaterialDialog with a progress bar or no content view is passed
        // over.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof MaterialDialog) {
                MaterialDialog dialog = (MaterialDialog) dialogs.get(i);
                TextView content = dialog.getContentView();
                if (dialog.getProgressBar() == null && content != null) {
                    return content.getText().toString();
                }
            }
        }
        return null;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception clears.
            Thread.currentThread().interrupt();
        }
    }
}

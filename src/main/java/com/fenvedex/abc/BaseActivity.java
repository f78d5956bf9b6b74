/*
 * Gives every activity that extends it one shared progress dialog, themed alert dialogs and the
 * Firebase uid, and wraps each activity's base context so ViewPump can step into view inflation.
 * showProgress and hideProgress both work on the single progressDialog field, so calls from
 * several requests show and hide the same dialog.
 */
package com.fenvedex.abc;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Common base of the app's activities: the progress indicator, alerts, the Firebase uid, and the
 * ViewPump context wrapper that lets Calligraphy set the fonts.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Built on the first showProgress call and reused after that. It is null until then, and
     * hideProgress allows for that.
     */
    private MaterialDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before the activity inflates any layout, lets the interceptor that
        // MyApplication registers with ViewPump see every view this activity creates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.please_wait)
                    .progress(true, 0)
                    .cancelable(false)
                    .theme(Theme.LIGHT)
                    .build();
        }
        // Skips showing it again while it is already visible, and never shows a window for an
        // activity that is closing.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The Firebase user's uid; signs in anonymously when nobody is signed in.
     */
    public String getUid() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() == null) {
            auth.signInAnonymously();
        }
        FirebaseUser user = auth.getCurrentUser();
        return user.getUid();
    }

    /**
     * Builds a new dialog on each call and keeps no reference to it. Its single positive button
     * only dismisses it.
     */
    public void showAlert(String title, String message, String button) {
        new MaterialDialog.Builder(this)
                .title(title)
                .content(message)
                .theme(Theme.LIGHT)
                .positiveText(button)
                .positiveColorRes(R.color.blueTextColor)
                .widgetColorRes(R.color.buttonColor)
                .show();
    }
}

package com.fenvedex.abc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.fenvedex.abc.BaseActivity;
import com.fenvedex.abc.R;
import com.fenvedex.abc.utils.Constant;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Lets the user choose how to go on: sign in (the profile screen), register, or go on as a guest.
 * Opened with "fromCart"; a guest who came from the cart is marked with Prefs isGuest, which sends
 * Home on to the cart tab.
 */
public class LoginSelectorActivity extends BaseActivity {

    Button signInBtn, registerBtn, guestBtn;
    boolean isFromCart = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_selector);

        // The flag is false when the extra is absent.
        isFromCart = getIntent().getBooleanExtra("fromCart", false);

        signInBtn = findViewById(R.id.signInBtn);
        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every pushed screen first, so the profile screen sits directly over the
                // current tab and Back returns to that tab.
                MainActivity.defaultInstance().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.PROFILE_DETAIL, null);
                finish();
            }
        });

        registerBtn = findViewById(R.id.registerBtn);
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginSelectorActivity.this, RegisterActivity.class));
                finish();
            }
        });

        guestBtn = findViewById(R.id.guestBtn);
        guestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This stores isFromCart rather than true. A guest who did not come from the cart
                // clears the flag, so Home does not jump to the cart tab.
                Prefs.putBoolean(Constant.IS_GUEST, isFromCart);
                finish();
            }
        });
    }
}

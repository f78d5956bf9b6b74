package com.fenvedex.abc.activity;

import com.fenvedex.abc.BaseActivity;

public class LoginSelectorActivity extends BaseActivity {
}

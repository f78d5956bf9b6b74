package com.fenvedex.abc.activity;

import com.fenvedex.abc.BaseActivity;

public class RegisterActivity extends BaseActivity {
}

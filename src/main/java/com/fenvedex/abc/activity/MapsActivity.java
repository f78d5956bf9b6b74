package com.fenvedex.abc.activity;

import com.fenvedex.abc.BaseActivity;

public class MapsActivity extends BaseActivity {
}

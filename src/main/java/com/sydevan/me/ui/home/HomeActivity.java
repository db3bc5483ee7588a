package com.sydevan.me.ui.home;

import android.os.Bundle;

import com.pizzahutapp.R;

import app.shared.LanguageHost;

/** The app's main activity: its full screens open in fl_full_menu_container. */
public class HomeActivity extends LanguageHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}

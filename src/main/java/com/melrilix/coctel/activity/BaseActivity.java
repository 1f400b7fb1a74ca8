package com.melrilix.coctel.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melrilix.coctel.domain.Setting;
import com.melrilix.coctel.logic.HavanaCocktailController;

/**
 * Common base of the activities. The controller gets its context and the settings are read
 * before the subclass's own onCreate code runs.
 */
public class BaseActivity extends AppCompatActivity {

    protected HavanaCocktailController controller;
    protected Setting setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        controller = HavanaCocktailController.getInstance(getApplicationContext());
        setting = HavanaCocktailController.getSetting();
        super.onCreate(savedInstanceState);
    }
}

/*
 * A settings screen whose rows are built once, in onCreate, from the settings XML, with each
 * change saved by the framework as it is made.
 */
package com.ixsano.flashpoint;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Shows the settings that FlashPointActivity reads from the default shared preferences in onResume.
 */
public class PreferencesActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	addPreferencesFromResource(R.xml.settings);
    }
}

/*
 * Shows the settings screen from the settings_pref XML and styles it by the stored font size.
 * Small, Medium and Large each select a matching preference-screen style on the host activity. Any
 * other value leaves the theme unchanged.
 */
package com.bellario.premchandkikahaniya.Fragments;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.bellario.premchandkikahaniya.R;

public class Settings_Fragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    SwitchPreference testPref;


    SwitchPreference noti_refrence;


    String size;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootkey) {
        addPreferencesFromResource(R.xml.settings_pref);

        // Reads the same default preferences file and "setting_title_font_size" key that the
        // reading screen uses for its text size.
        SharedPreferences sharedPreferences = PreferenceManager.  getDefaultSharedPreferences(getActivity());

        size=sharedPreferences.getString("setting_title_font_size","Medium");

        if(size.equals("Small"))
        {
              getActivity().setTheme(R.style.PreferenceScreenSmall);
        }
        else  if(size.equals("Large"))
        {
              getActivity().setTheme(R.style.PreferenceScreenLArge);
        }
        else  if(size.equals("Medium"))
        {
              getActivity().setTheme(R.style.PreferenceScreenMedium);
        }
        // Looks up the preference with key "last_shloka_pos" from the loaded XML as a switch.
        testPref = findPreference("last_shloka_pos");
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {


    }
}

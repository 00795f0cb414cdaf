/*
 * Shows the app settings by putting Settings_Fragment in place of the whole content area. It then
 * paints the layout from settings_activity with the background picked by the "CHOICES" value, as
 * the other screens do, and closes when the toolbar back arrow is pressed.
 */
package com.bellario.premchandkikahaniya.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bellario.premchandkikahaniya.Fragments.Settings_Fragment;
import com.bellario.premchandkikahaniya.R;
import com.bellario.premchandkikahaniya.Utils.Session;

public class Settings_Activity extends AppCompatActivity {
    LinearLayout layout;
    int choice = 0;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the layout is inflated so the preference category style takes effect.
        setTheme(R.style.PreferenceCategory);
        session = new Session(this);
        setContentView(R.layout.settings_activity);
        getSupportActionBar().setTitle("सेटिंग्स");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//Add the back btn
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        layout = findViewById(R.id.linear);
        // The fragment replaces everything under android.R.id.content, so it is drawn in that
        // container above the inflated layout.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new Settings_Fragment())
                .commit();

        try {
            choice = Integer.parseInt(session.getData("CHOICES"));
        } catch (Exception e) {
        }
        if (choice == 0) {
            layout.setBackgroundResource(R.drawable.eight);
        } else if (choice == 1) {
            layout.setBackgroundResource(R.drawable.nine);
        } else if (choice == 2) {
            layout.setBackgroundResource(R.drawable.one);
        } else if (choice==3){
            // Choice 3 also switches to the dark category style to go with its darker image.
            setTheme(R.style.PreferenceCategory_Dark);
            layout.setBackgroundResource(R.drawable.four);
        } else if (choice == 4) {
            layout.setBackgroundResource(R.drawable.threety);
        } else if (choice == 5) {
            layout.setBackgroundResource(R.drawable.ten);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);

    }

}

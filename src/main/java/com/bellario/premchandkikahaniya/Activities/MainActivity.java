/*
 * Runs the app's start screen. It reads the bundled book JSON and the other-apps list from assets,
 * and saves the book through Session. It then shows the book's chapters in a looping horizontal
 * picker, and the picker's current item drives the number, name and star views. onClick flips that
 * chapter's flag in the shared Chapter object, onClick1 opens Select_Activity for it, and the
 * options menu links to the other screens. On a fresh launcher start with the resume switch on, it
 * immediately opens ChapterActivity at the last saved position.
 */
package com.bellario.premchandkikahaniya.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellario.premchandkikahaniya.Adapters.IntroAdapter;
import com.bellario.premchandkikahaniya.Models.Chapter;
import com.bellario.premchandkikahaniya.Models.Chapters;
import com.bellario.premchandkikahaniya.Models.Other_apps;
import com.bellario.premchandkikahaniya.R;
import com.bellario.premchandkikahaniya.Utils.AppRater;
import com.bellario.premchandkikahaniya.Utils.Session;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

public class MainActivity extends AppCompatActivity implements DiscreteScrollView.OnItemChangedListener {

    /**
     * Background per theme index, chosen by the number stored under Session.KEY_THEME. For
     * example, theme "3" picks R.drawable.four, which is also the only choice drawn with white
     * text.
     */
    private static final int[] BACKGROUNDS = {R.drawable.eight, R.drawable.nine, R.drawable.one, R.drawable.four, R.drawable.threety, R.drawable.ten};
    private List<Chapter> data;
    private DiscreteScrollView itemPicker;
    private InfiniteScrollAdapter infiniteAdapter;
    private TextView chapter_no, chapter_name;
    private ImageView rateItemButton;
    /**
     * Shared chapter flags object; its isRated and setRated decide which chapters carry a filled
     * star.
     */
    private Chapter intro;
    private Gson gson = new Gson();
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_list);
        session = new Session(this);
        String book = readAsset("premchand.json");
        // Stores the raw book text so it can later be read back through Session.KEY_JSON.
        session.setData(Session.KEY_JSON, book);
        List<Other_apps> otherApps = gson.fromJson(readAsset("other_apps.json"), new TypeToken<List<Other_apps>>() {}.getType());
        // AppRater receives the parsed other-apps list on every creation of this screen,
        // recreations included.
        AppRater.app_launched(this, otherApps);

        setSupportActionBar(findViewById(R.id.tool_barfav));
        chapter_no = findViewById(R.id.item_name);
        chapter_name = findViewById(R.id.item_price);
        rateItemButton = findViewById(R.id.item_btn_rate);
        Typeface tf = Typeface.createFromAsset(getAssets(), "NotoSansB.ttf");
        chapter_no.setTypeface(tf);
        chapter_name.setTypeface(tf);
        // Theme index defaults to 0. A missing or non-numeric stored value makes parseInt throw,
        // and the empty catch keeps that default.
        int choice = 0;
        try {
            choice = Integer.parseInt(session.getData(Session.KEY_THEME));
        } catch (Exception e) {
        }
        findViewById(R.id.linear).setBackgroundResource(BACKGROUNDS[choice]);
        // Only theme 3 switches both labels to white.
        if (choice == 3) {
            chapter_no.setTextColor(Color.WHITE);
            chapter_name.setTextColor(Color.WHITE);
        }

        intro = Chapter.get();
        // Parsed from the same string that was just stored in Session, so the picker and Session
        // hold the same book.
        data = gson.fromJson(book, Chapters.class).getChapters();
        itemPicker = findViewById(R.id.picker);
        itemPicker.setOrientation(DSVOrientation.HORIZONTAL);
        itemPicker.addOnItemChangedListener(this);
        // InfiniteScrollAdapter wraps IntroAdapter so the picker loops. Its positions are virtual,
        // which is why current() maps them back with getRealPosition.
        infiniteAdapter = InfiniteScrollAdapter.wrap(new IntroAdapter(data));
        itemPicker.setAdapter(infiniteAdapter);
        // Items away from the centre shrink down to 80% of their size.
        itemPicker.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.8f).build());

        // Resume: reopen the last story read
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Resume runs only on a first creation (a recreate after rotation has a saved state), only
        // for an ACTION_MAIN intent, only with the last_shloka_pos switch on, and only once a
        // Chapter_position has been saved.
        if (savedInstanceState == null && Intent.ACTION_MAIN.equals(getIntent().getAction()) && prefs.getBoolean("last_shloka_pos", false) && prefs.contains("Chapter_position")) {
            // The saved story index goes out as both impposition and Shlok_ID, and
            // Chapter_position goes out as Chap_position, for ChapterActivity to read.
            int story = prefs.getInt("viepager_position", 0);
            startActivity(new Intent(this, ChapterActivity.class).putExtra("Chap_position", prefs.getInt("Chapter_position", 1))
                    .putExtra("impposition", story).putExtra("Shlok_ID", story));
        }
    }

    private String readAsset(String name) {
        try (Scanner scanner = new Scanner(getAssets().open(name), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as one token. An IOException is rethrown unchecked, so a missing asset stops
            // onCreate.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Chapter current() {
        // getRealPosition turns the looping adapter position into an index into data. With three
        // chapters, stepping three times right from the first lands back on index 0.
        return data.get(infiniteAdapter.getRealPosition(itemPicker.getCurrentItem()));
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // Both arguments are ignored and the state is read from the picker instead, which lets
        // onClick call this with a null holder.
        Chapter item = current();
        chapter_no.setText(item.getId().toString());
        chapter_name.setText(item.getName());
        rateItemButton.setImageResource(intro.isRated(item.getId()) ? R.drawable.ic_star_black_24dp : R.drawable.ic_star_border_black_24dp);
    }

    public void onClick(View v) {
        Chapter item = current();
        // Flips the current chapter's flag, then reuses the item-changed handler to redraw the
        // star.
        intro.setRated(item.getId(), !intro.isRated(item.getId()));
        onCurrentItemChanged(null, itemPicker.getCurrentItem());
    }

    public void onClick1(View v) {
        // Opens the story list for the chapter now centred in the picker, passing its id as
        // Chapter_ID.
        startActivity(new Intent(this, Select_Activity.class).putExtra("Chapter_ID", current().getId()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Daily pick: the day of the year modulo the chapter count indexes data. With three
        // chapters, day 45 gives 45 % 3 = 0, the first chapter, and day 1 gives index 1. It is
        // recomputed each time the menu is created.
        int today = data.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % data.size()).getId();
        // Item ids 1 to 5 are fixed, and each item carries the intent that starts its screen when
        // the item is selected.
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.fav_khand).setIntent(new Intent(this, Fav_Chap_Activity.class));
        menu.add(Menu.NONE, 2, Menu.NONE, R.string.fav_kahaniya).setIntent(new Intent(this, Fav_shlok_Activity.class));
        menu.add(Menu.NONE, 3, Menu.NONE, "थीम्स").setIntent(new Intent(this, Theme_Activity.class));
        menu.add(Menu.NONE, 4, Menu.NONE, "सेटिंग्स").setIntent(new Intent(this, Settings_Activity.class));
        menu.add(Menu.NONE, 5, Menu.NONE, "आज की कहानी").setIntent(new Intent(this, ChapterActivity.class).putExtra("daily_Chap_no", today));
        return true;
    }
}

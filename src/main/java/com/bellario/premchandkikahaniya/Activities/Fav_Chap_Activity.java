/*
 * Shows the user's favourite chapters in a horizontal looping carousel with a star button for each
 * one. It parses the full chapter list from JSON kept in the session, then keeps only the chapters
 * whose id is stored as a true-valued key in the "intro" preferences. Rating state is read from
 * and written to the Chapter.get() instance. Turning a star off deletes that preference key and
 * removes the chapter from the shared list. The carousel is then told to refresh, and
 * onCurrentItemChanged switches to the empty-state message once the list is empty.
 */
package com.bellario.premchandkikahaniya.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bellario.premchandkikahaniya.Adapters.IntroAdapter;
import com.bellario.premchandkikahaniya.Models.Chapter;
import com.bellario.premchandkikahaniya.Models.Chapters;
import com.bellario.premchandkikahaniya.R;
import com.bellario.premchandkikahaniya.Utils.Session;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Fav_Chap_Activity extends AppCompatActivity implements DiscreteScrollView.OnItemChangedListener, View.OnClickListener {

    /**
     * Chapters currently shown; this same list object is handed to IntroAdapter, so removals
     * followed by notifyDataSetChanged change what the carousel shows.
     */
    private List<Chapter> data = new ArrayList<>();
    private Toolbar toolbar;
    private DiscreteScrollView itemPicker;
    private TextView chapter_name;
    private TextView chapter_no;
    private LinearLayout layout;
    /**
     * Instance from Chapter.get() that answers isRated and takes setRated for every chapter on
     * this screen.
     */
    private Chapter intro;
    private InfiniteScrollAdapter infiniteAdapter;
    private ImageView rateItemButton;
    private int templocation;
    /**
     * Index into data of the carousel's current item, derived from the looping adapter position.
     */
    private int positionInDataSet, choice, pageIndex;
    private SharedPreferences preferences;
    Session session;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fav_list);
        session = new Session(this);
        toolbar = findViewById(R.id.tool_barfav);
        setSupportActionBar(toolbar);
        chapter_no = findViewById(R.id.item_name);
        chapter_name = findViewById(R.id.item_price);
        rateItemButton = findViewById(R.id.item_btn_rate);

        Typeface tf = Typeface.createFromAsset(getAssets(), "NotoSansB.ttf");
        chapter_no.setTypeface(tf);
        chapter_name.setTypeface(tf);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.fav_khand));
        layout = findViewById(R.id.linear);
        try {

            // A missing or non-numeric CHOICES value throws and is swallowed, leaving choice at
            // its default 0, so the first background is used.
            choice = Integer.parseInt(session.getData("CHOICES"));
        } catch (Exception e) {
        }
        // Values 0 to 5 each pick a background; only 3 also turns both labels white, and any other
        // value leaves the layout's own background.
        if (choice == 0) {
            layout.setBackgroundResource(R.drawable.eight);
        } else if (choice == 1) {
            layout.setBackgroundResource(R.drawable.nine);
        } else if (choice == 2) {
            layout.setBackgroundResource(R.drawable.one);
        } else if (choice == 3) {
            chapter_name.setTextColor(Color.parseColor("#ffffff"));
            chapter_no.setTextColor(Color.parseColor("#ffffff"));
            layout.setBackgroundResource(R.drawable.four);
        } else if (choice == 4) {
            layout.setBackgroundResource(R.drawable.threety);
        } else if (choice == 5) {
            layout.setBackgroundResource(R.drawable.ten);
        }

        intro = Chapter.get();

        // Favourites are stored here as chapter-id strings mapped to Boolean true.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("intro", Context.MODE_PRIVATE);
        String jsonStory = session.getData("jsonstory");
        Gson gson = new Gson();

        // Gson returns null for a null session string, so the null check below skips the whole
        // scan instead of failing.
        Chapters chapters = gson.fromJson(jsonStory, Chapters.class);
        for (Map.Entry<?, ?> entry : prefs.getAll().entrySet()) {
            if (chapters != null) {
                for (Chapter intro : chapters.getChapters()) {

                    // Key "12" with value true matches the chapter whose id is 12; a key that is
                    // not a number throws NumberFormatException here.
                    if (intro.getId() == Integer.parseInt(entry.getKey().toString()) && entry.getValue().equals(true)) {
                        data.add(intro);
                        // Fills the labels and star for each match as it is found, so the last
                        // match is shown until the carousel reports its own item.
                        onItemChanged(intro);
                    }
                }
            }
        }

        // With no favourites, the star is hidden and the name label shows the no-favourites text
        // instead.
        if (data.isEmpty()) {
            chapter_name.setText(getResources().getString(R.string.no_fav_khand));
            rateItemButton.setVisibility(View.GONE);
        }
        itemPicker = findViewById(R.id.picker);

        itemPicker.setOrientation(DSVOrientation.HORIZONTAL);
        itemPicker.setSlideOnFling(true);
        // Flings slide across several items only when their velocity passes 1400.
        itemPicker.setSlideOnFlingThreshold(1400);
        itemPicker.addOnItemChangedListener(this);
        // Wrapping makes the carousel loop, so adapter positions must be mapped through
        // getRealPosition before indexing data.
        infiniteAdapter = InfiniteScrollAdapter.wrap(new IntroAdapter(data));
        itemPicker.setAdapter(infiniteAdapter);
        itemPicker.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.8f).build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Number label gets the id, name label gets the name, then the star is synced to the rating.
     */
    private void onItemChanged(Chapter item) {
        chapter_name.setText(item.getName());
        chapter_no.setText(item.getId().toString());
        changeRateButtonState(item);
    }


    /**
     * A rated chapter shows a filled star; an unrated one also loses its favourite key and is
     * dropped from the list, so unrating removes it from this screen.
     */
    private void changeRateButtonState(Chapter item) {
        if (intro.isRated(item.getId())) {
            rateItemButton.setImageResource(R.drawable.ic_star_black_24dp);
            rateItemButton.setColorFilter(ContextCompat.getColor(this, R.color.shopRatedStar));
        } else {
            getSharedPreferences("intro", Context.MODE_PRIVATE).edit().remove(item.getId().toString()).commit();
            rateItemButton.setImageResource(R.drawable.ic_star_border_black_24dp);
            rateItemButton.setColorFilter(ContextCompat.getColor(this, R.color.shopSecondary));
            data.remove(item);
            infiniteAdapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onClick(View v) {
        // Converts the looping carousel position to the real index in data.
        Chapter item = data.get(infiniteAdapter.getRealPosition(itemPicker.getCurrentItem()));
        // Flips the rating first so changeRateButtonState sees the new value and removes the
        // chapter when it becomes unrated.
        intro.setRated(item.getId(), !intro.isRated(item.getId()));
        changeRateButtonState(item);

    }

    public void onClick1(View v) {
        Chapter item = data.get(infiniteAdapter.getRealPosition(itemPicker.getCurrentItem()));

        // Opens the chapter's reader, passing its id as the Chapter_ID extra.
        Intent intent = new Intent(this, ChapterActivity.class);
        intent.putExtra("Chapter_ID", item.getId());
        startActivity(intent);
    }


    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // Reached after the last favourite is removed: the message replaces the name, the number
        // is blanked and the star is hidden.
        if (data.isEmpty()) {
            chapter_name.setText(getResources().getString(R.string.no_fav_khand));
            chapter_no.setText(" ");
            rateItemButton.setVisibility(View.GONE);
        } else {

            positionInDataSet = infiniteAdapter.getRealPosition(adapterPosition);
            onItemChanged(data.get(positionInDataSet));
        }
    }

}

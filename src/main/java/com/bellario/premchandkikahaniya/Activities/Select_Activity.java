/*
 * Shows one swipeable page per chapter, with tabs numbered from 1, and opens on the chapter passed
 * in the "Chapter_ID" extra. init_UI applies the title font-size preference and the background
 * chosen under "CHOICES". It then reads the chapters JSON from Session, creates one tab per
 * chapter and links the pager and tabs both ways. A tab listener keeps the toolbar title set to
 * the name of the selected chapter. Both the back icon and the back key open MainActivity.
 */
package com.bellario.premchandkikahaniya.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.bellario.premchandkikahaniya.Adapters.Select_List_PagerAdapter;
import com.bellario.premchandkikahaniya.Models.Chapter;
import com.bellario.premchandkikahaniya.Models.Chapters;
import com.bellario.premchandkikahaniya.Models.Shlok;
import com.bellario.premchandkikahaniya.R;
import com.bellario.premchandkikahaniya.Utils.Session;

import java.util.ArrayList;
import java.util.List;

public class Select_Activity extends AppCompatActivity {
    private int chapterId;
    private ViewPager viewPager;
    private ArrayList<String> tabTitle = new ArrayList<>();
    private ArrayList<String> chapTitle = new ArrayList<>();
    private Gson gson = new Gson();
    private int no_of_tabs = 0;
    Chapters chapters;

    private ImageView rateItemButton;
    List<Shlok> shlokList = new ArrayList<>();

    String chapter_name1;
    Session session;
    int choice;
    SharedPreferences preferences;

    /**
     * Static, so it points at the progress bar of the most recently created instance of this
     * screen.
     */
    public static ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_main);
        init_UI();
    }

    private void init_UI() {
        session = new Session(this);
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        TabLayout tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.frameLayout);
        RelativeLayout re = findViewById(R.id.lin);

        ImageView back = findViewById(R.id.back);
        ImageView share = findViewById(R.id.share);
        rateItemButton = findViewById(R.id.btn_rate);
        share.setVisibility(View.GONE);
        rateItemButton.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressbarr);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "NotoSansB.ttf");
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Defaults to "Medium" when unset; any other stored value leaves the title size and theme
        // unchanged.
        String value = preferences.getString("setting_title_font_size", "Medium");
        if (value.equals("Small")) {
            toolbarTitle.setTextSize(20);
            setTheme(R.style.PreferenceScreenSmall);
        } else if (value.equals("Large")) {
            toolbarTitle.setTextSize(25);
            setTheme(R.style.PreferenceScreenLArge);
        } else if (value.equals("Medium")) {
            toolbarTitle.setTextSize(23);
            setTheme(R.style.PreferenceScreenMedium);
        }
        toolbarTitle.setTypeface(typeface);
        try {
            choice = Integer.parseInt(session.getData("CHOICES"));
        } catch (Exception e) {
        }
        // The same 0 to 5 index used by the other screens picks matching images for the app bar
        // and the page background. Choice 3 also switches the title, tab text, indicator and back
        // arrow to light colours for its darker image.
        if (choice == 0) {
            appBarLayout.setBackgroundResource(R.drawable.eight);
            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
            re.setBackgroundResource(R.drawable.eight);
        } else if (choice == 1) {
            appBarLayout.setBackgroundResource(R.drawable.nine);
            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
            re.setBackgroundResource(R.drawable.nine);
        } else if (choice == 2) {
            appBarLayout.setBackgroundResource(R.drawable.one);
            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
            re.setBackgroundResource(R.drawable.one);
        } else if (choice==3){
            appBarLayout.setBackgroundResource(R.drawable.four);
            toolbarTitle.setTextColor(Color.WHITE);
            tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
            // Set a custom text color for the selected and unselected tabs
            tabLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#000000"));
            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
            re.setBackgroundResource(R.drawable.four);
        }else if (choice == 4) {
            appBarLayout.setBackgroundResource(R.drawable.threety);
            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
            re.setBackgroundResource(R.drawable.threety);
        } else if (choice == 5) {
            appBarLayout.setBackgroundResource(R.drawable.ten);
            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
            re.setBackgroundResource(R.drawable.ten);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no extra flags this starts MainActivity on top of the current task.
                Intent it = new Intent(Select_Activity.this, MainActivity.class);
                startActivity(it);
                overridePendingTransition(0, 0);
            }
        });
        // Chapter_ID counts from 1 while pager pages count from 0, so chapter 3 opens page index
        // 2.
        chapterId = getIntent().getIntExtra("Chapter_ID", 0);
        Log.e("POSITIONSFD", String.valueOf(chapterId));
        String response = session.getData("jsonstory");
        chapters = gson.fromJson(response, Chapters.class);
        if (chapters != null) {
            // Only the number of chapters is used for the tabs below; the names are not shown on
            // the tabs.
            for (Chapter chapter : chapters.getChapters()) {
                tabTitle.add(chapter.getName());
            }
        }
        // Tabs are labelled with their 1-based position; if the JSON could not be parsed, no tabs
        // are created.
        for (int i = 1; i <= tabTitle.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText("खंड: "+i));
        }
        // The adapter gets the starting chapter and the tab count, which is the number of pages it
        // offers.
        final Select_List_PagerAdapter adapter = new Select_List_PagerAdapter(getSupportFragmentManager(),
                chapterId, tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        // Swiping the pager moves the tab selection to match.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Because the page listener is already attached, this also selects the matching tab before
        // the title listener is added.
        viewPager.setCurrentItem(chapterId - 1);
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (chapters != null) {
                    for (Chapter chapter : chapters.getChapters()) {
                        // Tab position 0 matches the chapter with id 1. If no id matches,
                        // chapter_name1 keeps its previous value and the title does not change.
                        if (chapter.getId().equals(tab.getPosition() + 1)) {
                            chapter_name1 = chapter.getName();

                        }
                    }
                }
                try {
                    toolbarTitle.setText(chapter_name1);
                    Log.e("POSITIONSFD", String.valueOf(chapter_name1));
                } catch (Exception e) {
                }

                // Keeps the pager in step when the user taps a tab instead of swiping.
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        // Adding a listener does not fire it for a tab that is already selected, so it is called
        // once by hand to set the title for the opening chapter.
        listener.onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
        tabLayout.addOnTabSelectedListener(listener);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Exactly two tabs share the width evenly; any other count scrolls horizontally.
        if (tabLayout.getTabCount() == 2)
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        else
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public void onBackPressed() {
        Intent it = new Intent(this, MainActivity.class);
        startActivity(it);
        overridePendingTransition(0, 0);
        // MainActivity is started before super finishes this screen, so the user lands there
        // instead of on whatever screen opened this one.
        super.onBackPressed();
    }
}

/*
 * Shows the stories of one chapter as swipeable tabs, built from a JSON string kept in the session
 * and parsed with Gson. onCreate decides whether to load a banner ad, applies one of six stored
 * background themes, and works out which chapter and page to open from intent extras. It then adds
 * one tab per story and links a ViewPager to the tabs so each follows the other. A tab listener
 * caches the selected story's text for the share button, refreshes the star, and saves the current
 * page and chapter to default shared preferences. The star toggles a rating through the object
 * from Shlok.get(), and back always returns to Select_Activity with the chapter id.
 */
package com.bellario.premchandkikahaniya.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.bellario.premchandkikahaniya.Adapters.PlansPagerAdapter;
import com.bellario.premchandkikahaniya.Models.Chapter;
import com.bellario.premchandkikahaniya.Models.Chapters;
import com.bellario.premchandkikahaniya.Models.Shlok;
import com.bellario.premchandkikahaniya.R;
import com.bellario.premchandkikahaniya.Utils.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChapterActivity extends AppCompatActivity {
    /**
     * storyIndex comes from the Shlok_ID extra, startPosition is the page opened first, posi is
     * the last selected tab, choice is the theme index and chapterId is the chapter whose stories
     * are shown.
     */
    private int storyIndex, startPosition, posi, choice,chapterId;
    ProgressBar progressBar;
    private Shlok fav;
    /**
     * Holds the chosen chapter's stories in tab order, so a tab or page index is also an index
     * into this list; onClick2 and the tab listener depend on that.
     */
    private List<Shlok> data=new ArrayList<>();
    private String meaning;
    private ImageView rateItemButton;
    private String storyName, chapter_name;
    String storyPosition;
    private Chapters chapters;
    private ViewPager viewPager;
    private AdView mAdView;
    /**
     * Parallel to data: entry i is the title of tab i.
     */
    private ArrayList<String> tabTitle = new ArrayList<>();

    Session session;
    /**
     * Counts the stories found for chapterId; zero makes onCreate finish the activity.
     */
    private int no_of_tabs = 0;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter_main);
        session = new Session(this);
        // True means ads were removed, so no request is made and the ad view is hidden.
        boolean addbool = session.check_AdRemoved();
        Log.e("ADDSS",String.valueOf(addbool));
        // Add ad or not
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        if (!addbool) {
            // The content rating cap is set before the request is built so it applies to this
            // banner.
            RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration().toBuilder()
                    .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();
            MobileAds.setRequestConfiguration(requestConfiguration);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.bringToFront();
        } else {
            mAdView.setVisibility(View.GONE);
        }
        // Initialize views
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        ImageView back = findViewById(R.id.back);
        TabLayout tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.frameLayout);
        RelativeLayout lin = findViewById(R.id.lin);
        ImageView share = findViewById(R.id.share);
        rateItemButton = findViewById(R.id.btn_rate);
        progressBar=findViewById(R.id.progressbar);
        share.setColorFilter(ContextCompat.getColor(this, R.color.pref_category));
        // A missing or non-numeric CHOICES value is swallowed, leaving choice at its default 0, so
        // the first theme is used.
        try {
            choice = Integer.parseInt(session.getData("CHOICES"));
        }catch (Exception e){

        }
        // Apply the selected theme
        toolbarTitle.setTypeface(Typeface.createFromAsset(getAssets(),"NotoSansB.ttf"));
        // Values 0 to 5 each pick one background for both the app bar and lin; only 3 switches
        // text, tab colours and icons to white, and any other value keeps the layout defaults.
        if (choice == 0) {
            appBarLayout.setBackgroundResource(R.drawable.eight);
            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
            rateItemButton.setColorFilter(ContextCompat.getColor(this, R.color.pref_category));
            lin.setBackgroundResource(R.drawable.eight);
        } else if (choice == 1) {
            appBarLayout.setBackgroundResource(R.drawable.nine);
            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
            rateItemButton.setColorFilter(ContextCompat.getColor(this, R.color.pref_category));
            lin.setBackgroundResource(R.drawable.nine);
        }else if (choice == 2) {
            appBarLayout.setBackgroundResource(R.drawable.one);
            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
            rateItemButton.setColorFilter(ContextCompat.getColor(this, R.color.pref_category));
            lin.setBackgroundResource(R.drawable.one);
        } else if (choice == 3) {
            appBarLayout.setBackgroundResource(R.drawable.four);
            toolbarTitle.setTextColor(Color.WHITE);
            tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
            tabLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#000000"));
            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
            rateItemButton.setColorFilter(ContextCompat.getColor(this, R.color.white));
            share.setColorFilter(ContextCompat.getColor(this, R.color.white));
            lin.setBackgroundResource(R.drawable.four);
        } else if (choice == 4) {
            rateItemButton.setColorFilter(ContextCompat.getColor(this, R.color.pref_category));
            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
            appBarLayout.setBackgroundResource(R.drawable.threety);
            lin.setBackgroundResource(R.drawable.threety);
        } else if (choice == 5) {
            rateItemButton.setColorFilter(ContextCompat.getColor(this, R.color.pref_category));
            appBarLayout.setBackgroundResource(R.drawable.ten);
            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
            lin.setBackgroundResource(R.drawable.ten);
        }
        // Get Intent values
        Intent intent = getIntent();
        // Every extra defaults to 0 except Shlok_ID, which defaults to 1.
        int dailyChapter = intent.getIntExtra("daily_Chap_no", 0);
        startPosition = intent.getIntExtra("impposition", 0);
        int lastChapter = intent.getIntExtra("Chap_position", 0);
        chapterId = intent.getIntExtra("Chapter_ID", 0);
        storyIndex = intent.getIntExtra("Shlok_ID", 1);
        fav = Shlok.get();
        tabTitle.clear();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Load the stored chapter stories
        String json = session.getData("jsonstory");
        // If parsing yields null, the loop below is skipped, no tabs are counted and the activity
        // finishes.
        chapters = gson.fromJson(json, Chapters.class);
        // Chapter precedence: Chapter_ID, replaced by Chap_position when positive, replaced by
        // daily_Chap_no when positive; e.g. Chapter_ID 3, Chap_position 5, daily 0 opens chapter
        // 5.
        if (lastChapter > 0) {
            chapterId = lastChapter;
        }
        // With no impposition extra the start page falls back to Shlok_ID, so an intent with
        // neither opens page 1, the second tab.
        if (startPosition == 0) {
            startPosition = storyIndex;
        }
        if (dailyChapter > 0) {
            chapterId = dailyChapter;
        }
        Random r= new Random();
        if (chapters != null) {
            // Set all stories on tabs
            for (Chapter chapter1 : chapters.getChapters()) {
                // Only chapters whose id matches contribute; if several match, their stories are
                // appended one after another.
                if (chapter1.getId().equals(chapterId)) {
                    toolbarTitle.setText("खंड: " + chapterId + " " + chapter1.getName());
                    for (Shlok shlok : chapter1.getShlok()) {
                        no_of_tabs = no_of_tabs + 1;
                        tabTitle.add(shlok.getShlokname());
                        data.add(shlok);
                    }
                }
            }
        }
        // Returning here matters: Random.nextInt(0) would throw, and the listener would index an
        // empty data list.
        if (no_of_tabs == 0) {
            finish();
            return;
        }
        // A value from 0 to no_of_tabs - 1, e.g. 0 to 7 for eight stories; it only replaces the
        // start page when a daily chapter was requested.
        int randomStory=r.nextInt(no_of_tabs);
        if (dailyChapter > 0) {
            chapterId = dailyChapter;
            startPosition = randomStory;
        }
        for (int i = 0; i < tabTitle.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle.get(i)));
        }
        // The adapter gets the tab count and chapter id, so page count matches the tabs just
        // added.
        PlansPagerAdapter adapter = new PlansPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), chapterId);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(startPosition);
        progressBar.setVisibility(View.GONE);
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (chapters != null) {
                    for (Chapter chapter1 : chapters.getChapters()) {
                        if (chapter1.getId().equals(chapterId)) {
                            chapter_name = chapter1.getName();
                            // Reads the story by tab position from the chapter's own list, the
                            // same order used to fill data.
                            Shlok shlok1=chapter1.getShlok().get(tab.getPosition());
                            // Drops the sid's last character, e.g. "123" gives "12"; an empty sid
                            // would make substring throw.
                            storyPosition=shlok1.getSid().substring(0,shlok1.getSid().length()-1);
                            meaning = shlok1.getMatlab();
                            storyName=shlok1.getShlokname();
                        }
                    }
                }
                if (startPosition > 0) {
                    viewPager.setCurrentItem(tab.getPosition());
                    posi = tab.getPosition();
                } else {
                    viewPager.setCurrentItem(tab.getPosition());
                    posi = tab.getPosition();
                }
                // Refreshes the star for the story now on screen.
                changeRateButtonState(data.get(posi));
                // Set values to Shared Pref
                SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                // Saves the current page and chapter under viepager_position and Chapter_position.
                e.putInt("viepager_position", viewPager.getCurrentItem());
                e.putInt("Chapter_position", chapterId);
                e.apply();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        // Called by hand for the tab selected at this point, before the listener is registered, so
        // share text and the star are set even if the user never changes tabs.
        listener.onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
        tabLayout.addOnTabSelectedListener(listener);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Exactly two tabs fill the width; any other count scrolls.
        if (tabLayout.getTabCount() == 2) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // On Share button click
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "मुंशी प्रेमचंद Premchand Stories");

                // Builds the text from the first 120 characters of meaning (all of it if shorter)
                // plus "....", the story name, storyPosition, chapter name and a store link;
                // Html.fromHtml turns the br tags into line breaks and toString drops the markup.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(meaning.substring(0,Math.min(120, meaning.length()))+ "...."+"<br><br>"+"" + storyName + " कहानी: "+storyPosition+" "+chapter_name+"<br><br>" + "Hey Check out this Hindi मुंशी प्रेमचंद Premchand Stories Offline App at: " + "https://play.google.com/store/apps/details?id=com.bellario.premchandkikahaniya").toString());
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
    }

    /**
     * Shows a filled star when the story's sid is rated, an outline star otherwise.
     */
    private void changeRateButtonState(Shlok shlok) {
        if (fav.isRated(shlok.getSid())) {
            rateItemButton.setImageResource(R.drawable.ic_star_black_24dp);
        } else {
            rateItemButton.setImageResource(R.drawable.ic_star_border_black_24dp);
        }

    }

    /**
     * Uses the ViewPager's current item to find the story, flips its rated flag, then redraws the
     * star.
     */
    public void onClick2(View view) {
        Shlok shlok =data.get(viewPager.getCurrentItem());
        fav.setRated(shlok.getSid(), !fav.isRated(shlok.getSid()));
        changeRateButtonState(shlok);
    }

    /**
     * Replaces the default back action: opens Select_Activity with the current chapterId, then
     * finishes so this screen is not left on the stack.
     */
    @Override
    public void onBackPressed() {
        Log.e("CRETRAD","ONBACKPRESSWD");
        Intent intent = new Intent(ChapterActivity.this, Select_Activity.class);
        intent.putExtra("Chapter_ID", chapterId);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the back key through onBackPressed and consumes it; other keys keep default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows favourite shloks one per page in a ViewPager, with a tab per shlok titled from a parallel
 * list of chapter names. The shlok list, the titles and the starting page all come from intent
 * extras, and a banner ad loads unless the session says ads were removed. Tab selection and pager
 * paging are kept in step by two listeners, and the star button reflects the rating held by
 * Shlok.get(). Pressing the star drops the current shlok from the data, the tabs and the adapter.
 * Going back, or emptying the list, relaunches Fav_shlok_Activity with CLEAR_TOP and finishes this
 * screen.
 */
package com.bellario.premchandkikahaniya.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bellario.premchandkikahaniya.Adapters.PlansPagerAdapter;
import com.bellario.premchandkikahaniya.Models.Shlok;
import com.bellario.premchandkikahaniya.R;
import com.bellario.premchandkikahaniya.Utils.Session;

import java.util.ArrayList;
import java.util.List;

public class Fav_Shlok_pager extends AppCompatActivity {

    private AdView mAdView;

    private ImageView share, rateItemButton;
    private int choice;
    private Shlok shlok;
    private SharedPreferences preferences;

    private TextView toolbarTitle;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Cleared in onCreate and not otherwise read here; tab titles come from chap_name.
     */
    private ArrayList<String> tabTitle = new ArrayList<>();
    private ArrayList<String> chap_name = new ArrayList<>();
    private PlansPagerAdapter adapter;
    private AppBarLayout appBarLayout;
    /**
     * Index i in this list is tab i and page i, so removals must hit all three at the same index.
     */
    private List<Shlok> data = new ArrayList<>();

    ProgressBar progressBar;
    Session session;
    private int pageIndex, templocation;
    private ImageView back;
    private RelativeLayout layout;
    private Integer startPosition;
    private int posi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter_main);
        session = new Session(this);
        // True when the session records that ads were removed; then the banner is hidden and no
        // request is made.
        boolean remove = session.check_AdRemoved();
        // Initialization runs with an empty callback; the ad request below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        mAdView = findViewById(R.id.adView);
        if (!remove) {
            // Caps ad content at the G rating before the request is built.
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder().setMaxAdContentRating("G")
                    .build());

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.bringToFront();
        } else {
            mAdView.setVisibility(View.GONE);
        }
        // Requires the favourites list and titles extras; getInt gives 0 when fav_shlok_no is
        // absent, opening the first page.
        Bundle bundle = getIntent().getExtras();
        data = bundle.getParcelableArrayList("Fav_shloks");
        chap_name = bundle.getStringArrayList("Fav_shlok_chap");
        startPosition = bundle.getInt("fav_shlok_no");

        shlok = Shlok.get();

        toolbarTitle = findViewById(R.id.toolbarTitle);
        rateItemButton = findViewById(R.id.btn_rate);

        appBarLayout = findViewById(R.id.appbar);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.frameLayout);
        back = findViewById(R.id.back);
        layout = findViewById(R.id.lin);
        share = findViewById(R.id.share);
        share.setVisibility(View.GONE);

        toolbarTitle.setTypeface(Typeface.createFromAsset(getAssets(), "NotoSansB.ttf"));
        progressBar = findViewById(R.id.progressbar);


        tabTitle.clear();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        try {
            // A missing or non-numeric value leaves choice at 0, picking the first theme.
            choice = Integer.parseInt(session.getData("CHOICES"));
        } catch (Exception e) {
        }

        // Each of choices 0 to 5 sets matching app bar and page backgrounds; only 3 switches to
        // white title, indicator and back arrow.
        if (choice == 0) {

            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));

            appBarLayout.setBackgroundResource(R.drawable.eight);
            layout.setBackgroundResource(R.drawable.eight);
        } else if (choice == 1) {
            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));

            appBarLayout.setBackgroundResource(R.drawable.nine);
            layout.setBackgroundResource(R.drawable.nine);
        } else if (choice == 2) {
            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));

            appBarLayout.setBackgroundResource(R.drawable.one);
            layout.setBackgroundResource(R.drawable.one);
        } else if (choice == 3) {

            appBarLayout.setBackgroundResource(R.drawable.four);

            toolbarTitle.setTextColor(Color.WHITE);

            tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
            // Unselected tabs show white text and the selected tab black.
            tabLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#000000"));
            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));

            layout.setBackgroundResource(R.drawable.four);

        } else if (choice == 4) {
            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));

            appBarLayout.setBackgroundResource(R.drawable.threety);
            layout.setBackgroundResource(R.drawable.threety);
        } else if (choice == 5) {
            back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
            appBarLayout.setBackgroundResource(R.drawable.ten);
            layout.setBackgroundResource(R.drawable.ten);
        }


        toolbarTitle.setText(getResources().getString(R.string.fav_kahaniya));

        // One tab per shlok; chap_name needs at least data.size() entries or get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < data.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(chap_name.get(i)));
        }

        adapter = new PlansPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), data);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        progressBar.setVisibility(View.GONE);

        // Posting defers the jump to the start page until after onCreate has finished, as a later
        // message on the main thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(startPosition);
            }
        });

        // Stores the chosen index in posi, moves the pager there and shows that shlok's star
        // state.
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                posi = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition());
                changeRateButtonState(data.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };

        // Called once by hand so the star reflects the initially selected tab before any user
        // selection.
        listener.onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
        tabLayout.addOnTabSelectedListener(listener);
        // Swipes select the matching tab, which fires the listener above, so both paths update the
        // star.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Exactly two tabs share the width; one tab or three and more scroll.
        if (tabLayout.getTabCount() == 2) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {

            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

    }


    /**
     * Only changes the icon and tint; the list is changed in onClick2.
     */
    private void changeRateButtonState(Shlok item) {
        if (shlok.isRated(item.getSid())) {
            rateItemButton.setImageResource(R.drawable.ic_star_black_24dp);
            rateItemButton.setColorFilter(ContextCompat.getColor(this, R.color.shopRatedStar));
        } else {
            rateItemButton.setImageResource(R.drawable.ic_star_border_black_24dp);
            rateItemButton.setColorFilter(ContextCompat.getColor(this, R.color.shopSecondary));
        }
    }

    /**
     * Bounds checks skip the call when posi is past the last tab, so tabs and adapter pages stay
     * the same length.
     */
    private void removeTab(int posi) {
        if (tabLayout.getTabCount() >= 1) {

            if (posi < tabLayout.getTabCount()) {
                tabLayout.removeTabAt(posi);


                adapter.removeTabPage(posi);
            }
        }
    }


    /**
     * Flips the rating, then removes the current index from data, the tabs and the adapter in that
     * order. Re-setting the adapter rebuilds the pages, and the pager moves to whichever tab is
     * now selected. Example: with three favourites on page 1, index 1 goes and two pages remain.
     */
    public void onClick2(View view) {

        Shlok item = data.get(viewPager.getCurrentItem());
        shlok.setRated(item.getSid(), !shlok.isRated(item.getSid()));
        data.remove(viewPager.getCurrentItem());
        removeTab(viewPager.getCurrentItem());


        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());

        // Once the last shlok is gone, the list screen is reopened and this one finishes.
        if (data.isEmpty()) {

            refreshActivity();
            rateItemButton.setVisibility(View.GONE);

        }
    }


    @Override
    public void onBackPressed() {
        // Starts the list screen before the normal back handling, so returning always passes
        // through a fresh list.
        refreshActivity();

            super.onBackPressed();

    }

    private void refreshActivity() {

        Intent intent = new Intent(this, Fav_shlok_Activity.class);
        // If Fav_shlok_Activity is already in the task, everything above it is cleared; with its
        // default launch mode it is recreated rather than reused.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}

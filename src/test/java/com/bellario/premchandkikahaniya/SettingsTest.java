/*
 * Robolectric tests for the Theme and Settings screens, reached through MainActivity's menu ids 3
 * and 4. They check that a chosen theme is saved in Session and drawn by both the start screen and
 * the reader. They also check that the font size preference sizes reader and list text, and that
 * the last_shloka_pos switch makes a launcher start reopen the last story.
 */
package com.bellario.premchandkikahaniya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellario.premchandkikahaniya.Activities.ChapterActivity;
import com.bellario.premchandkikahaniya.Activities.MainActivity;
import com.bellario.premchandkikahaniya.Activities.Select_Activity;
import com.bellario.premchandkikahaniya.Activities.Settings_Activity;
import com.bellario.premchandkikahaniya.Activities.Theme_Activity;
import com.bellario.premchandkikahaniya.Utils.Session;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SettingsTest extends AppTest {

    static <T extends android.app.Activity> T fromMenu(int item, Class<T> type) {
        MainActivity main = main();
        // The menu ids match the ones MainActivity assigns in onCreateOptionsMenu.
        menu(main).performIdentifierAction(item, 0);
        return follow(main, type);
    }

    static PreferenceFragmentCompat settings() {
        Settings_Activity activity = fromMenu(4, Settings_Activity.class);
        // Assumes the settings screen's first fragment is its preference fragment.
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void theSixThemesShowAndAChosenOneIsSavedAndShownOnEveryScreen() throws InterruptedException {
        Theme_Activity themes = fromMenu(3, Theme_Activity.class);
        int[] pictures = {R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8};
        for (int picture : pictures) {
            // Each theme picture loads in the background, so loaded polls until it appears.
            assertNotNull(loaded((ImageView) themes.findViewById(picture)));
        }
        themes.findViewById(R.id.imageView6).performClick();
        // The fourth picture saves theme "3", which MainActivity maps to BACKGROUNDS[3],
        // R.drawable.four, with white labels.
        assertEquals("3", new Session(themes).getData(Session.KEY_THEME));
        MainActivity main = follow(themes, MainActivity.class);
        assertEquals(R.drawable.four, shadowOf(main.findViewById(R.id.linear).getBackground()).getCreatedFromResId());
        ChapterActivity reader = ReaderTest.openStory(0);
        assertEquals(R.drawable.four, shadowOf(reader.findViewById(R.id.lin).getBackground()).getCreatedFromResId());
        ViewPager pager = reader.findViewById(R.id.frameLayout);
        // The reader's text must be white too under that theme.
        assertEquals(Color.WHITE, ((TextView) pager.getChildAt(0).findViewById(R.id.matlab)).getCurrentTextColor());
    }

    @Test
    public void theFontSizeSettingSizesTheReaderAndTheLists() {
        ((ListPreference) settings().findPreference("setting_title_font_size")).setValue("Large");
        ChapterActivity reader = ReaderTest.openStory(0);
        ViewPager pager = reader.findViewById(R.id.frameLayout);
        float density = reader.getResources().getDisplayMetrics().scaledDensity;
        // getTextSize is in pixels; dividing by scaledDensity gives 25 sp for the Large setting,
        // within 0.01.
        assertEquals(25f, ((TextView) pager.getChildAt(0).findViewById(R.id.matlab)).getTextSize() / density, 0.01);
        Select_Activity list = ReaderTest.storyList();
        TextView story = item((RecyclerView) list.findViewById(R.id.list), 0).findViewById(R.id.chapter_name);
        assertEquals(25f, story.getTextSize() / density, 0.01);
    }

    @Test
    public void withTheSwitchOnTheStartReopensTheLastStoryRead() {
        Select_Activity list = ReaderTest.storyList();
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        // The second tab's list is the ViewPager's second child.
        RecyclerView stories = ((ViewPager) list.findViewById(R.id.frameLayout)).getChildAt(1).findViewById(R.id.list);
        item(stories, 0).performClick();
        follow(list, ChapterActivity.class);
        // With the switch still off, a start launches nothing.
        assertNull(shadowOf(main()).getNextStartedActivity());
        ((SwitchPreference) settings().findPreference("last_shloka_pos")).setChecked(true);
        // Built directly so the controller can recreate it below.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        ChapterActivity reader = follow(start.get(), ChapterActivity.class);
        assertEquals("खंड: 2 समाज की कहानियाँ", text(reader, R.id.toolbarTitle));
        assertEquals(0, ((TabLayout) reader.findViewById(R.id.tabs)).getSelectedTabPosition());
        start.recreate();
        // recreate supplies a saved state, which MainActivity's resume check rejects.
        assertNull("a rotated start does not reopen the story", shadowOf(start.get()).getNextStartedActivity());
    }
}

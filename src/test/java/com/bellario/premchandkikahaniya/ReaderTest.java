/*
 * Robolectric tests for the reading path: the start picker leads to Select_Activity's tabbed story
 * lists and on to ChapterActivity's paged reader. storyList and openStory reproduce that path by
 * clicking the centred khand and then a story row. shownText reads the page actually on screen.
 * The tests check titles, tab selection, the saved reading position, the star, sharing, and the
 * back navigation each screen starts.
 */
package com.bellario.premchandkikahaniya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellario.premchandkikahaniya.Activities.ChapterActivity;
import com.bellario.premchandkikahaniya.Activities.MainActivity;
import com.bellario.premchandkikahaniya.Activities.Select_Activity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class ReaderTest extends AppTest {

    static Select_Activity storyList() {
        MainActivity main = main();
        RecyclerView picker = main.findViewById(R.id.picker);
        // On a fresh start the centred picker item is the first khand.
        item(picker, ((com.yarolegovich.discretescrollview.DiscreteScrollView) picker).getCurrentItem()).performClick();
        return follow(main, Select_Activity.class);
    }

    static ChapterActivity openStory(int index) {
        Select_Activity list = storyList();
        RecyclerView stories = list.findViewById(R.id.list);
        // The row index picks the story within the first khand's list.
        item(stories, index).performClick();
        return follow(list, ChapterActivity.class);
    }

    static String shownText(android.app.Activity reader) {
        ViewPager pager = reader.findViewById(R.id.frameLayout);
        pager.computeScroll(); // ends a smooth scroll, as the next frame's draw would
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the scroll offset. With
            // 1080-px pages and scrollX 1080, that is the second page. Returns null if no child is
            // aligned.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return ((TextView) pager.getChildAt(i).findViewById(R.id.matlab)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void aKhandTheBookDoesNotHoldClosesTheReader() {
        main();
        // An id not in the book makes the reader finish itself at start.
        assertTrue(start(ChapterActivity.class, new Intent().putExtra("Chapter_ID", 99)).isFinishing());
    }

    @Test
    public void storyListHasATabPerKhandAndListsTheStories() {
        Select_Activity list = storyList();
        TabLayout tabs = list.findViewById(R.id.tabs);
        // Three khands give three tabs, and the first khand's list has three stories.
        assertEquals(3, tabs.getTabCount());
        assertEquals("खंड: 2", tabs.getTabAt(1).getText().toString());
        assertEquals("गाँव की कहानियाँ", text(list, R.id.toolbarTitle));
        RecyclerView stories = list.findViewById(R.id.list);
        assertEquals(3, stories.getAdapter().getItemCount());
        assertEquals("पंच परमेश्वर", ((TextView) item(stories, 1).findViewById(R.id.chapter_name)).getText().toString());
        list.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readerShowsTheChosenStoryAndSavesWhereItIs() {
        ChapterActivity reader = openStory(1);
        assertEquals("खंड: 1 गाँव की कहानियाँ", text(reader, R.id.toolbarTitle));
        TabLayout tabs = reader.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(shownText(reader).startsWith("जुम्मन शेख"));
        // The reader saves viepager_position and Chapter_position, the keys MainActivity's resume
        // reads.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(reader).getInt("viepager_position", -1));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(reader).getInt("Chapter_position", -1));
        reader.onBackPressed();
        Intent back = shadowOf(reader).getNextStartedActivity();
        assertEquals(Select_Activity.class.getName(), back.getComponent().getClassName());
        // Back starts Select_Activity again for the same khand.
        assertEquals(1, back.getIntExtra("Chapter_ID", 0));
    }

    @Test
    public void theStarTogglesTheStoryAsAFavourite() {
        ChapterActivity reader = openStory(2);
        android.widget.ImageView star = reader.findViewById(R.id.btn_rate);
        star.performClick();
        // The third story of the first khand has sid 31; each click flips its flag and the star
        // drawable.
        assertTrue(com.bellario.premchandkikahaniya.Models.Shlok.get().isRated("31"));
        assertEquals(R.drawable.ic_star_black_24dp, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertEquals(false, com.bellario.premchandkikahaniya.Models.Shlok.get().isRated("31"));
        assertEquals(R.drawable.ic_star_border_black_24dp, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareSendsTheStorysOpeningNameNumberKhandAndLink() {
        ChapterActivity reader = openStory(1);
        reader.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        // Sharing goes through a chooser that wraps an ACTION_SEND intent. Its text begins with
        // the story's opening and includes its name, number, khand and the store link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("जुम्मन शेख"));
        assertTrue(text, text.contains("पंच परमेश्वर कहानी: 2 गाँव की कहानियाँ"));
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=com.bellario.premchandkikahaniya"));
    }
}

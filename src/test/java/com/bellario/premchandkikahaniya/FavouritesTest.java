/*
 * Robolectric tests for the favourites screens: the starred-story list Fav_shlok_Activity, its
 * pager reader Fav_Shlok_pager, multi-select deletion, AlertDialogHelper, and the starred-khand
 * picker Fav_Chap_Activity. Each test first marks items through the shared Shlok or Chapter flags,
 * then starts MainActivity so the book is stored in Session. It then opens the screen and drives
 * it with synthesized touches or clicks. Results are checked on screen, in the intents each screen
 * starts, and in the favorite and intro preference files.
 */
package com.bellario.premchandkikahaniya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bellario.premchandkikahaniya.Activities.ChapterActivity;
import com.bellario.premchandkikahaniya.Activities.Fav_Chap_Activity;
import com.bellario.premchandkikahaniya.Activities.Fav_Shlok_pager;
import com.bellario.premchandkikahaniya.Activities.Fav_shlok_Activity;
import com.bellario.premchandkikahaniya.Models.Chapter;
import com.bellario.premchandkikahaniya.Models.Shlok;
import com.bellario.premchandkikahaniya.Utils.AlertDialogHelper;
import com.google.android.material.tabs.TabLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

public class FavouritesTest extends AppTest {

    /**
     * Flags are set before the screen exists, so it starts with them in place. main() runs in
     * between so the book JSON is stored in Session as on a real launch.
     */
    static Fav_shlok_Activity favouriteStories(String... sids) {
        for (String sid : sids) {
            Shlok.get().setRated(sid, true);
        }
        main();
        return start(Fav_shlok_Activity.class, new Intent());
    }

    static String row(RecyclerView list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.chapter_name)).getText().toString();
    }

    static void touch(RecyclerView list, int position, boolean longPress) {
        View item = item(list, position);
        // Touches land on the centre of the row in the list's coordinates, which is where
        // findChildViewUnder will find it.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Between down and up, the looper advances 50 ms for a tap, or the long-press timeout plus
        // 100 ms for a long press, so the GestureDetector's delayed long press fires before the
        // up. With a 500 ms timeout that is 600 ms.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(longPress ? ViewConfiguration.getLongPressTimeout() + 100 : 50));
        // The up event reuses the down time so both belong to one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void favouriteStoriesAreListedAndATapOpensThemInTheReader() {
        Fav_shlok_Activity favourites = favouriteStories("21", "42");
        RecyclerView list = favourites.findViewById(R.id.recycler_view);
        // Row order is not assumed: both rows are collected and the second story is found by its
        // text.
        assertEquals(2, list.getAdapter().getItemCount());
        ArrayList<String> rows = new ArrayList<>();
        rows.add(row(list, 0));
        rows.add(row(list, 1));
        assertEquals(true, rows.contains("पंच परमेश्वर / कहानी: 2 : गाँव की कहानियाँ"));
        int second = rows.indexOf("नमक का दारोगा / कहानी: 4 : समाज की कहानियाँ");
        touch(list, second, false);
        Fav_Shlok_pager pager = follow(favourites, Fav_Shlok_pager.class);
        // The tab selected in the pager must match the position of the tapped row.
        assertEquals(second, ((TabLayout) pager.findViewById(R.id.tabs)).getSelectedTabPosition());
        assertEquals("पसंदीदा कहानियाँ", text(pager, R.id.toolbarTitle));
    }

    @Test
    public void noFavouriteStoriesShowsTheMessage() {
        Fav_shlok_Activity favourites = favouriteStories();
        // With nothing starred, the empty-list message view is shown.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.no_fav_shloks).getVisibility());
    }

    @Test
    public void selectedStoriesAreDeletedAfterConfirming() {
        Fav_shlok_Activity favourites = favouriteStories("11", "21", "42");
        RecyclerView list = favourites.findViewById(R.id.recycler_view);
        // The middle row is left unselected and should be the only survivor.
        String kept = row(list, 1);
        // A long press enters selection mode on row 0, after which a tap on row 2 adds it to the
        // selection instead of opening the reader.
        touch(list, 0, true);
        touch(list, 2, false);
        assertNull("a tap while selecting opens nothing", shadowOf(favourites).getNextStartedActivity());
        ArrayList<View> delete = new ArrayList<>();
        // The delete action is found by its visible text rather than by id.
        favourites.getWindow().getDecorView().findViewsWithText(delete, "मिटायें", View.FIND_VIEWS_WITH_TEXT);
        delete.get(0).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting two of three leaves one row and one entry in the favorite preference file, so
        // the deletion is persisted.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(kept, row(list, 0));
        assertEquals(1, favourites.getSharedPreferences("favorite", Activity.MODE_PRIVATE).getAll().size());
    }

    @Test
    public void aDialogWithOnlyAPositiveButtonShowsOnceAndItsButtonClosesIt() {
        Fav_shlok_Activity favourites = favouriteStories();
        // Only a positive label is given, so the negative button must be hidden.
        new AlertDialogHelper(favourites).showAlertDialog("कहानी", "ठीक है?", "ठीक", 1);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Clicking the positive button alone must dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theReadersStarDropsEachStoryUntilNoneIsLeft() {
        Fav_shlok_Activity favourites = favouriteStories("21", "42");
        RecyclerView list = favourites.findViewById(R.id.recycler_view);
        touch(list, 1, false);
        Fav_Shlok_pager pager = follow(favourites, Fav_Shlok_pager.class);
        TabLayout tabs = pager.findViewById(R.id.tabs);
        String first = tabs.getTabAt(0).getText().toString();
        // Unstarring in the pager drops the current tab. The survivor must be the first tab and
        // still match the list's first row.
        pager.findViewById(R.id.btn_rate).performClick();
        idle();
        assertEquals(1, tabs.getTabCount());
        assertEquals(first, tabs.getTabAt(0).getText().toString());
        assertEquals(row(list, 0), first);
        pager.findViewById(R.id.btn_rate).performClick();
        idle();
        // After the second unstar both stories are cleared, and the pager hands back to the
        // favourites list, which follow asserts.
        assertFalse(Shlok.get().isRated("21") || Shlok.get().isRated("42"));
        follow(pager, Fav_shlok_Activity.class);
    }

    /**
     * Stars the given stories, taps the given row and returns the pager it opens.
     */
    static Fav_Shlok_pager favouritesReader(int row, String... sids) {
        Fav_shlok_Activity favourites = favouriteStories(sids);
        touch((RecyclerView) favourites.findViewById(R.id.recycler_view), row, false);
        return follow(favourites, Fav_Shlok_pager.class);
    }

    static Shlok story(Fav_Shlok_pager pager, int tab) {
        // Reads the story at a tab index from the Fav_shloks list the pager was started with, so
        // expectations come from the same data the pager shows.
        return pager.getIntent().<Shlok>getParcelableArrayListExtra("Fav_shloks").get(tab);
    }

    @Test
    public void aTabTapInTheFavouritesReaderShowsItsStory() {
        Fav_Shlok_pager pager = favouritesReader(0, "11", "73", "31");
        // The expected text is the story's getMatlab HTML rendered to plain text, as it appears on
        // the page.
        String third = Html.fromHtml(story(pager, 2).getMatlab()).toString();
        ((TabLayout) pager.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        assertEquals(third, ReaderTest.shownText(pager));
    }

    @Test
    public void unstarringTheLastTabShowsTheHighlightedStoryBeforeIt() {
        // Opens the last of three tabs, so unstarring it tests the move to the tab before.
        Fav_Shlok_pager pager = favouritesReader(2, "11", "73", "31");
        TabLayout tabs = pager.findViewById(R.id.tabs);
        String first = tabs.getTabAt(0).getText().toString();
        Shlok kept = story(pager, 0), second = story(pager, 1);
        pager.findViewById(R.id.btn_rate).performClick();
        idle();
        // After tab 2 is removed, the selection moves to tab 1 and its story is on screen.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(Html.fromHtml(second.getMatlab()).toString(), ReaderTest.shownText(pager));
        pager.findViewById(R.id.btn_rate).performClick();
        idle();
        assertEquals(1, tabs.getTabCount());
        assertEquals(first, tabs.getTabAt(0).getText().toString());
        // The first story, never unstarred, keeps its flag; the second loses it.
        assertTrue(Shlok.get().isRated(kept.getSid()));
        assertFalse(Shlok.get().isRated(second.getSid()));
    }

    @Test
    public void favouriteKhandsAreShownUnstarredAndOpened() {
        // Khands 1 and 3 are starred before the screen starts.
        Chapter.get().setRated(1, true);
        Chapter.get().setRated(3, true);
        main();
        Fav_Chap_Activity khands = start(Fav_Chap_Activity.class, new Intent());
        RecyclerView picker = khands.findViewById(R.id.picker);
        String first = text(khands, R.id.item_price);
        item(picker, ((DiscreteScrollView) picker).getCurrentItem()).performClick();
        Intent open = shadowOf(khands).getNextStartedActivity();
        assertEquals(ChapterActivity.class.getName(), open.getComponent().getClassName());
        // The reader's title ends with the khand name the picker showed.
        assertTrue(text(start(ChapterActivity.class, open), R.id.toolbarTitle).endsWith(" " + first));
        khands.findViewById(R.id.item_btn_rate).performClick();
        idle();
        // Unstarring the centred khand replaces the shown name with the other starred one.
        assertEquals(false, first.equals(text(khands, R.id.item_price)));
        khands.findViewById(R.id.item_btn_rate).performClick();
        idle();
        // With none left, the no_fav_khand text shows, the intro preference file is empty, and a
        // fresh start of the screen shows the same message.
        assertEquals(khands.getString(R.string.no_fav_khand), text(khands, R.id.item_price));
        assertEquals(0, khands.getSharedPreferences("intro", Activity.MODE_PRIVATE).getAll().size());
        assertEquals(khands.getString(R.string.no_fav_khand), text(start(Fav_Chap_Activity.class, new Intent()), R.id.item_price));
    }
}

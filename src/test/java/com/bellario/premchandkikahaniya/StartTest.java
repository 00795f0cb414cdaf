/*
 * Robolectric tests for the start screen: the book load and looping khand picker, the khand star,
 * tapping into a story list, the five menu items, and today's story. They also cover the
 * other-apps dialog counted over launches and the reader's banner. Most tests start MainActivity
 * fresh and act on the centred picker item. next scrolls the picker one step and idles so the
 * item-changed callback updates the labels.
 */
package com.bellario.premchandkikahaniya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellario.premchandkikahaniya.Activities.ChapterActivity;
import com.bellario.premchandkikahaniya.Activities.Fav_Chap_Activity;
import com.bellario.premchandkikahaniya.Activities.Fav_shlok_Activity;
import com.bellario.premchandkikahaniya.Activities.MainActivity;
import com.bellario.premchandkikahaniya.Activities.Select_Activity;
import com.bellario.premchandkikahaniya.Activities.Settings_Activity;
import com.bellario.premchandkikahaniya.Activities.Theme_Activity;
import com.bellario.premchandkikahaniya.Utils.Session;
import com.google.android.material.tabs.TabLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    static void next(DiscreteScrollView picker) {
        // Scrolls one past the current item; idling lets the smooth scroll finish and the picker
        // report the new item.
        picker.smoothScrollToPosition(picker.getCurrentItem() + 1);
        idle();
    }

    @Test
    public void startLoadsTheBookAndShowsEveryKhand() {
        MainActivity main = main();
        // The book text stored under KEY_JSON must hold a known title.
        assertTrue(new Session(main).getData(Session.KEY_JSON).contains("ईदगाह"));
        String[] names = {"गाँव की कहानियाँ", "समाज की कहानियाँ", "बचपन और पशु", "गाँव की कहानियाँ"};
        for (int i = 0; i < names.length; i++) {
            // Four steps over three khands: i % 3 + 1 gives ids 1, 2, 3 and then 1 again at i = 3,
            // showing that the picker wraps round to the first khand.
            assertEquals(String.valueOf(i % 3 + 1), text(main, R.id.item_name));
            assertEquals(names[i], text(main, R.id.item_price));
            next((DiscreteScrollView) main.findViewById(R.id.picker));
        }
    }

    @Test
    public void theStarFavouritesTheKhandForFavChapActivity() {
        MainActivity main = main();
        ImageView star = main.findViewById(R.id.item_btn_rate);
        star.performClick();
        assertEquals(R.drawable.ic_star_black_24dp, shadowOf(star.getDrawable()).getCreatedFromResId());
        // A freshly starred khand appears at once in Fav_Chap_Activity.
        assertEquals("गाँव की कहानियाँ", text(start(Fav_Chap_Activity.class, new Intent()), R.id.item_price));
        star.performClick();
        assertEquals(R.drawable.ic_star_border_black_24dp, shadowOf(star.getDrawable()).getCreatedFromResId());
        // The empty star must still be visible, not a transparent drawable.
        assertTrue("the empty star can be seen", star.getDrawable().getOpacity() != PixelFormat.TRANSPARENT);
    }

    @Test
    public void tappingTheKhandOpensItsStoryList() {
        MainActivity main = main();
        DiscreteScrollView picker = main.findViewById(R.id.picker);
        next(picker);
        item(picker, picker.getCurrentItem()).performClick();
        Select_Activity list = follow(main, Select_Activity.class);
        assertEquals("समाज की कहानियाँ", text(list, R.id.toolbarTitle));
        // After one step, the list opens on the second khand's tab, index 1.
        assertEquals(1, ((TabLayout) list.findViewById(R.id.tabs)).getSelectedTabPosition());
    }

    @Test
    public void eachMenuItemOpensItsScreen() {
        MainActivity main = main();
        Menu menu = menu(main);
        Class<?>[] screens = {Fav_Chap_Activity.class, Fav_shlok_Activity.class, Theme_Activity.class, Settings_Activity.class, ChapterActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Ids 1 to 5 map in order to the screens listed above; each action must be handled and
            // must start its screen.
            assertTrue(menu.performIdentifierAction(i + 1, 0));
            follow(main, screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void todaysStoryOpensAStoryOfTheGivenKhand() {
        MainActivity main = main();
        menu(main).performIdentifierAction(5, 0);
        // peek leaves the intent in place so follow can still consume and start it.
        int khand = shadowOf(main).peekNextStartedActivity().getIntExtra("daily_Chap_no", 0);
        ChapterActivity reader = follow(main, ChapterActivity.class);
        assertTrue(text(reader, R.id.toolbarTitle).startsWith("खंड: " + khand + " "));
        // Opening today's story saves its khand as Chapter_position.
        assertEquals(khand, PreferenceManager.getDefaultSharedPreferences(reader).getInt("Chapter_position", 0));
    }

    @Test
    public void theNinthStartShowsTheOtherAppsAndTheCountStartsAgain() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            // Eight starts must pass without the dialog; the ninth shows it.
            main();
        }
        assertNull(ShadowDialog.getLatestDialog());
        MainActivity main = main();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("अन्य ऐप्स", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        RecyclerView apps = dialog.findViewById(R.id.recycler_view);
        // The dialog lists two apps in a two-column grid.
        assertEquals(2, ((GridLayoutManager) apps.getLayoutManager()).getSpanCount());
        assertEquals(2, apps.getAdapter().getItemCount());
        View card = item(apps, 1);
        assertEquals("हिंदी कहानियाँ", ((TextView) card.findViewById(R.id.app_name)).getText().toString());
        ImageView image = card.findViewById(R.id.image);
        assertTrue(loaded(image) != null);
        // Tapping an app's image opens a Google Play web link with ACTION_VIEW.
        image.performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().startsWith("https://play.google.com/"));
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        // Showing the dialog resets launch_count in the apprater preferences to 0.
        assertEquals(0, main.getSharedPreferences("apprater", 0).getLong("launch_count", -1));
    }

    @Test
    public void theReaderShowsABannerUnlessAdsAreRemoved() {
        main();
        assertEquals(View.VISIBLE, ReaderTest.openStory(0).findViewById(R.id.adView).getVisibility());
        // After Session.isAdRemoved is called with true, the next reader opened hides the banner.
        new Session(main()).isAdRemoved(Session.KEY_AdReMoved, true);
        assertEquals(View.GONE, ReaderTest.openStory(0).findViewById(R.id.adView).getVisibility());
    }
}

package com.bellario.premchandkikahaniya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bellario.premchandkikahaniya.Activities.Fav_Chap_Activity;
import com.bellario.premchandkikahaniya.Activities.MainActivity;
import com.bellario.premchandkikahaniya.Activities.Select_Activity;
import com.bellario.premchandkikahaniya.Utils.Session;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void startLoadsTheBookAndShowsEveryKhand() {
        MainActivity main = main();
        assertTrue(new Session(main).getData(Session.KEY_JSON).contains("ईदगाह"));
        RecyclerView picker = main.findViewById(R.id.picker);
        String[] names = {"गाँव की कहानियाँ", "समाज की कहानियाँ", "बचपन और पशु", "गाँव की कहानियाँ"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(String.valueOf(i % 3 + 1), text(main, R.id.item_name));
            assertEquals(names[i], text(main, R.id.item_price));
            picker.smoothScrollToPosition(((com.yarolegovich.discretescrollview.DiscreteScrollView) picker).getCurrentItem() + 1);
            idle();
        }
    }

    @Test
    public void theStarFavouritesTheKhandForFavChapActivity() {
        MainActivity main = main();
        main.findViewById(R.id.item_btn_rate).performClick();
        Fav_Chap_Activity favourites = start(Fav_Chap_Activity.class, new android.content.Intent());
        assertEquals("गाँव की कहानियाँ", text(favourites, R.id.item_price));
    }

    @Test
    public void tappingTheKhandOpensItsStoryList() {
        MainActivity main = main();
        RecyclerView picker = main.findViewById(R.id.picker);
        picker.smoothScrollToPosition(((com.yarolegovich.discretescrollview.DiscreteScrollView) picker).getCurrentItem() + 1);
        idle();
        item(picker, ((com.yarolegovich.discretescrollview.DiscreteScrollView) picker).getCurrentItem()).performClick();
        assertEquals("समाज की कहानियाँ", text(follow(main, Select_Activity.class), R.id.toolbarTitle));
    }

    @Test
    public void eachMenuItemOpensItsScreen() {
        MainActivity main = main();
        android.view.Menu menu = ((Toolbar) main.findViewById(R.id.tool_barfav)).getMenu();
        Class<?>[] screens = {Fav_Chap_Activity.class, com.bellario.premchandkikahaniya.Activities.Fav_shlok_Activity.class,
                com.bellario.premchandkikahaniya.Activities.Theme_Activity.class, com.bellario.premchandkikahaniya.Activities.Settings_Activity.class,
                com.bellario.premchandkikahaniya.Activities.ChapterActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertTrue(menu.performIdentifierAction(i + 1, 0));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

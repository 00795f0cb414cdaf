package com.bellario.premchandkikahaniya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bellario.premchandkikahaniya.Activities.MainActivity;
import com.bellario.premchandkikahaniya.Utils.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startLoadsTheBookAndShowsTheFirstKhand() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) main.findViewById(R.id.item_name)).getText().toString());
        assertEquals("गाँव की कहानियाँ", ((TextView) main.findViewById(R.id.item_price)).getText().toString());
    }
}

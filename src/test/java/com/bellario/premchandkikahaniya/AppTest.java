package com.bellario.premchandkikahaniya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bellario.premchandkikahaniya.Activities.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Starts the app as the launcher does and follows it from screen to screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Uses the launcher's ACTION_MAIN intent, so MainActivity's resume check runs as it does on a
     * real start.
     */
    static MainActivity main() {
        return start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    static Menu menu(MainActivity main) {
        // The menu lives on the toolbar, because MainActivity installs that toolbar as its action
        // bar.
        return ((Toolbar) main.findViewById(R.id.tool_barfav)).getMenu();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume. idle() then runs the work
        // it posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen that {@code from} started last, asserted to be {@code type}, started in turn. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static void idle() {
        // Advances the paused main looper by 500 ms, running every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The image's drawable, once Glide has set it in the background (null if it never does). */
    static Drawable loaded(ImageView image) throws InterruptedException {
        // Waits up to 100 × 50 ms = 5 s of real time, because the image is loaded off the main
        // thread.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return image.getDrawable();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View item(RecyclerView list, int position) {
        // Throws if the row has no laid-out view holder, for example when it is off screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

/*
 * Counts app launches in the "apprater" preferences and, once the count passes
 * LAUNCHES_UNTIL_PROMPT, resets it and shows a dialog listing other apps in a two-column grid.
 * app_launched is the entry point, to be called once per launch; it returns at once when
 * "dontshowagain" is true. It also stores the time of the first launch. The adapter and recycler
 * view sit in static fields that each new dialog overwrites.
 */
package com.bellario.premchandkikahaniya.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellario.premchandkikahaniya.Adapters.Other_Apps_Adapter;
import com.bellario.premchandkikahaniya.Models.Other_apps;
import com.bellario.premchandkikahaniya.R;

import java.util.List;

public class AppRater {
    static Other_Apps_Adapter other_apps_adapter;
    static RecyclerView recyclerView;
    private final static int DAYS_UNTIL_PROMPT = 3;
    private final static int LAUNCHES_UNTIL_PROMPT = 8;
    public static void app_launched(Context context, List<Other_apps> other_appsList) {
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) { return ; }

        SharedPreferences.Editor editor = prefs.edit();
        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no first-launch time has been stored yet, so only the first call records one.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        if (launch_count > LAUNCHES_UNTIL_PROMPT) {
            editor.putLong("launch_count", 0);
            showOtherAppsDialog(context, editor,other_appsList);
        }

        // One synchronous commit writes the new count and any first-launch time together, after
        // the dialog is set up.
        editor.commit();
    }

    /**
     * Inflates the dialog layout and clears the window background, so only the layout's own
     * drawing shows around the list.
     */
    private static void showOtherAppsDialog(final Context context, final SharedPreferences.Editor editor, List<Other_apps> other_appsList) {
        View view = LayoutInflater.from(context).inflate(R.layout.other_apps_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        final AlertDialog alertDialogAndroid = builder.create();
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        alertDialogAndroid.setCancelable(true);
        // This later call overrides the one above, so back presses and outside touches do not
        // close the dialog; only the close icon does.
        alertDialogAndroid.setCancelable(false);
        TextView tvMessage = view.findViewById(R.id.text);
        ImageView close = view.findViewById(R.id.close);
        recyclerView = view.findViewById(R.id.recycler_view);
        other_apps_adapter = new Other_Apps_Adapter(context,other_appsList);
        recyclerView.setAdapter(other_apps_adapter);
        // Two columns, so the apps are laid out in pairs per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        tvMessage.setText("अन्य ऐप्स");
        close.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick (View view){
                alertDialogAndroid.dismiss();
            }

        });
    }
}

/*
 * Lists Other_apps entries, each with its name and an image that Glide loads from getAppImage.
 * Tapping the image sends an ACTION_VIEW intent for the entry's URL, so the system picks the app
 * that opens it.
 */
package com.bellario.premchandkikahaniya.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellario.premchandkikahaniya.Models.Other_apps;
import com.bellario.premchandkikahaniya.R;

import java.util.List;

public class Other_Apps_Adapter extends RecyclerView.Adapter<OtherappViewholder> {
    Context context;
    List<Other_apps> other_appsList;
    public Other_Apps_Adapter(Context context, List<Other_apps> other_appsList) {
       this.context=context;
       this.other_appsList=other_appsList;
    }

    @Override
    public OtherappViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.other_app_card, parent, false);

        return new OtherappViewholder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull OtherappViewholder viewholder, int position) {
        final Other_apps other_apps=other_appsList.get(position);
        viewholder.app_name.setText(other_apps.getAppName());
        // Glide loads the image asynchronously and replaces any earlier request on the same
        // recycled ImageView.
        Glide.with(context).load(other_apps.getAppImage()).into(viewholder.img);

        // The listener is set again on every bind and captures the final other_apps, so each tap
        // opens the entry currently bound to that row. Only the image responds to taps.
        viewholder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(other_apps.getAppurl()));
                // startActivity throws ActivityNotFoundException if no installed app can view the
                // parsed URI.
                context.startActivity(viewIntent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return other_appsList.size();
    }


}

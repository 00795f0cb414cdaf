/*
 * Keeps the chapter_name text, layout_cons container and imageback view of a list_item row, so
 * that Select_Adapter can set text size, colour and the tap listener on each bind.
 */
package com.bellario.premchandkikahaniya.Adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellario.premchandkikahaniya.R;

class Select_ViewHolder extends RecyclerView.ViewHolder {
    TextView name;
    RelativeLayout layout;
    View imageView;

    public Select_ViewHolder(View itemView) {

        super(itemView);
        name=itemView.findViewById(R.id.chapter_name);
        layout=itemView.findViewById(R.id.layout_cons);
        imageView=itemView.findViewById(R.id.imageback);
    }
}

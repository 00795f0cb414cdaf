/*
 * Holds the image and name views of one other_app_card row, found once so that Other_Apps_Adapter
 * can bind without repeated lookups.
 */
package com.bellario.premchandkikahaniya.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellario.premchandkikahaniya.R;

class OtherappViewholder extends RecyclerView.ViewHolder{
    ImageView img;
    TextView app_name;

    public OtherappViewholder(View view) {
        super(view);
         img=view.findViewById(R.id.image);
         app_name=view.findViewById(R.id.app_name);

    }

}

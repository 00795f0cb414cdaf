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
        name=(TextView)itemView.findViewById(R.id.chapter_name);
        layout=(RelativeLayout)itemView.findViewById(R.id.layout_cons);
        imageView=(View)itemView.findViewById(R.id.imageback);
    }
}

/*
 * Shows favourite Shlok items as cards, with each card's chapter name taken from a parallel string
 * list at the same position. A card whose item is in the shared selected list gets a highlight
 * colour. Otherwise it gets a transparent row and a background image chosen by the integer mode.
 * Tapping a card opens Fav_Shlok_pager with the whole item list, the chapter names and the tapped
 * position. chapterNames must be at least as long as data, because binding reads both lists by one
 * index.
 */
package com.bellario.premchandkikahaniya.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bellario.premchandkikahaniya.Activities.Fav_Shlok_pager;
import com.bellario.premchandkikahaniya.Models.Shlok;
import com.bellario.premchandkikahaniya.R;

import java.util.ArrayList;
import java.util.List;

public class Fav_shlok_Adapter extends RecyclerView.Adapter<Fav_shlok_Adapter.MyViewHolder> {
    /**
     * onClick casts this list to ArrayList before putting it in a Bundle, so callers must pass an
     * ArrayList or the cast throws ClassCastException.
     */
    public List<Shlok> data;
    private List<String> chapterNames;
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so selection changes made
     * by the caller show up the next time a row is bound.
     */
    public ArrayList<Shlok>selectedList=new ArrayList<>();
    /**
     * The mode picks the drawable for unselected cards: 0 eight, 1 nine, 2 one, 3 four, 4 threety,
     * 5 ten. Any other value only sets the chapter name and leaves the recycled view's colours as
     * they were.
     */
    private int mode;

    public Fav_shlok_Adapter(List<Shlok> data, List<String> chapterNames, Context context, ArrayList<Shlok>selectedList, int mode) {
        this.data = data;
        this.chapterNames = chapterNames;
        this.context = context;
        this.selectedList = selectedList;
        this.mode=mode;
    }

    @Override
    public Fav_shlok_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fav_shlok_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Fav_shlok_Adapter.MyViewHolder holder, int position) {

        if(mode==0)
        {
        // Membership is checked with List.contains, so whether a card counts as selected depends
        // on how Shlok implements equals.
        if(selectedList.contains(data.get(position)))
        {
            Log.e("REMOVERD","yes");
            // A selected card changes only the row colour, so its image keeps whatever background
            // an earlier bind gave that recycled view.
            holder.ll_listitem.setBackgroundColor(ContextCompat.getColor(context,R.color.list_item_selected_state));

        }
        else
        {
            Log.e("REMOVERD","no");

            holder.ll_listitem.setBackgroundColor(Color.TRANSPARENT);
            holder.imageView.setBackgroundResource(R.drawable.eight);
        }
        }
        else if(mode==1)
        {
        if(selectedList.contains(data.get(position)))
        {
            holder.ll_listitem.setBackgroundColor(ContextCompat.getColor(context,R.color.list_item_selected_state));

        }
        else
        {
            holder.ll_listitem.setBackgroundColor(Color.TRANSPARENT);
            holder.imageView.setBackgroundResource(R.drawable.nine);
        }
        }
        else if(mode==2)
        {

        if(selectedList.contains(data.get(position)))
        {
            holder.ll_listitem.setBackgroundColor(ContextCompat.getColor(context,R.color.list_item_selected_state));

        }
        else
        {
            holder.ll_listitem.setBackgroundColor(Color.TRANSPARENT);
            holder.imageView.setBackgroundResource(R.drawable.one);
        }
        }
        else if(mode==3)
        {
        // Mode 3 uses colorPrimaryDark for selected rows and sets white text only on unselected
        // rows.
        if(selectedList.contains(data.get(position)))
        {
            holder.ll_listitem.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimaryDark));

        }
        else
        {
            holder.ll_listitem.setBackgroundColor(Color.TRANSPARENT);
            holder.imageView.setBackgroundResource(R.drawable.four);
            holder.shlokNo.setTextColor(Color.WHITE);
            holder.chapterName.setTextColor(Color.WHITE);
        }
        }
        else if(mode==4)
        {
        if(selectedList.contains(data.get(position)))
        {
            holder.ll_listitem.setBackgroundColor(ContextCompat.getColor(context,R.color.list_item_selected_state));

        }
        else
        {
            holder.ll_listitem.setBackgroundColor(Color.TRANSPARENT);
            holder.imageView.setBackgroundResource(R.drawable.threety);
        }
        }
        else if(mode==5)
        {
        if(selectedList.contains(data.get(position)))
        {
            holder.ll_listitem.setBackgroundColor(ContextCompat.getColor(context,R.color.list_item_selected_state));

        }
        else
        {
            holder.ll_listitem.setBackgroundColor(Color.TRANSPARENT);
            holder.imageView.setBackgroundResource(R.drawable.ten);
        }
        }
        // toUpperCase() without arguments uses the default locale.
        holder.chapterName.setText(chapterNames.get(position).toUpperCase());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The holder is an inner class so that onClick can read the adapter's context, data and
     * chapterNames.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout ll_listitem;
        TextView shlokNo;
        TextView chapterName;
        public TextView year;
        View imageView;

        MyViewHolder(View view) {
            super(view);

            view. setOnClickListener(MyViewHolder.this);
            view.setLongClickable(true);
            shlokNo = view.findViewById(R.id.Shlok_no);
            chapterName = view.findViewById(R.id.chapter_name);
            ll_listitem=view.findViewById(R.id.ll_listitem);
            imageView=view.findViewById(R.id.imageback);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's index in the adapter's current data, which the
            // pager receives as fav_shlok_no.
            int pos = getAdapterPosition();
            Intent intent = new Intent(context, Fav_Shlok_pager.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("Fav_shloks", (ArrayList<? extends Parcelable>) data);
            bundle.putStringArrayList("Fav_shlok_chap", (ArrayList<String>)chapterNames);
            bundle.putInt("fav_shlok_no", pos);
            intent.putExtras(bundle);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run even when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);

        }
    }

}

/*
 * Supplies the picker's chapter cards. Each position inflates an intro_card view and shows the
 * chapter's name from the list it was given, keeping that list itself rather than a copy.
 */
package com.bellario.premchandkikahaniya.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellario.premchandkikahaniya.Models.Chapter;
import com.bellario.premchandkikahaniya.R;

import java.util.List;

public class IntroAdapter extends RecyclerView.Adapter<IntroAdapter.ViewHolder> {

    private List<Chapter> data;

    public IntroAdapter(List<Chapter> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.intro_card, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the name is bound; the number and star live in MainActivity's own views.
        holder.name.setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // The real count; the looping comes from the wrapper MainActivity puts around this
        // adapter.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.chapter_name);
        }
    }
}

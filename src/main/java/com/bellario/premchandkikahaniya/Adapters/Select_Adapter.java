/*
 * Lists strings as tappable rows for one chapter, sizing text from a font-size preference and
 * using white text in mode 3. A tap shows an interstitial ad if one has loaded and ads are not
 * removed. It then starts ChapterActivity with the chapter number and row index and finishes the
 * current activity, so context must be an Activity.
 */
package com.bellario.premchandkikahaniya.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bellario.premchandkikahaniya.Activities.ChapterActivity;
import com.bellario.premchandkikahaniya.Activities.Select_Activity;
import com.bellario.premchandkikahaniya.R;
import com.bellario.premchandkikahaniya.Utils.Session;

import java.util.ArrayList;
import java.util.List;

public class Select_Adapter extends RecyclerView.Adapter<Select_ViewHolder> {

    List<String> selectlist=new ArrayList<>();
    Context context;
    int chap_no;
    /**
     * mode is copied from choice on every bind and is only compared with 3.
     */
    private int mode,choice;
    private InterstitialAd mInterstitialAd;

    /**
     * adRemoved is read from Session once, in the constructor, so later changes reach only
     * adapters created after them.
     */
    boolean adRemoved;
    Session session;
    public Select_Adapter(Context context, List<String> selectlist,int chap_no,int choice)
    {
        this.context=context;

        this.selectlist=selectlist;
        this.chap_no=chap_no;
        this.choice=choice;

        session=new Session(context);


        // The first ad request starts at construction, so an ad may already be loaded by the first
        // tap.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adRemoved =session.check_AdRemoved();
        if (!adRemoved){
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

    }
    @Override
    public Select_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item, parent, false);

        return new Select_ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Select_ViewHolder holder, final int position) {

        final String current=selectlist.get(position);
        // Every bind issues another load request while ads are not removed.
        if (!adRemoved){
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        // The preference is read on each bind, with "Medium" as the default. An unrecognised value
        // keeps the recycled view's previous size, and setTextSize(float) takes sp units.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String font_size = preferences.getString("setting_title_font_size", "Medium");

        if (font_size.equals("Small")) {
            holder.name.setTextSize(20);
        } else if (font_size.equals("Large")) {
            holder.name.setTextSize(25);
        } else if (font_size.equals("Medium")) {
            holder.name.setTextSize(23);
        }

        holder.name.setText(current);
        mode =choice;

        // Only mode 3 sets a text colour; other modes keep whatever colour the recycled row
        // already had.
        if(mode==3) {
            holder.name.setTextColor(Color.WHITE);
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is not awaited: ChapterActivity starts right after show().
                if (mInterstitialAd.isLoaded()) {
                    if (!adRemoved) {
                        mInterstitialAd.show();
                    }
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                Intent intent=new Intent(context,ChapterActivity.class);
                intent.putExtra("Chapter_ID",chap_no);
                // Shlok_ID is the row index captured at bind time.
                intent.putExtra("Shlok_ID",position);
                // Select_Activity.progressBar is a static view and must already be set when a row
                // is tapped.
                Select_Activity.progressBar.setVisibility(View.VISIBLE);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectlist.size();
    }

    private SharedPreferences preferences;


}

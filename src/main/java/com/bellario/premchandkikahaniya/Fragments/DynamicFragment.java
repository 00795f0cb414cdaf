/*
 * Shows the meaning text of one entry from a chapter, styled by the user's settings, and remembers
 * how far it was scrolled. The factory packs the index, chapter number and a list of entries into
 * arguments, which onCreate reads back. onCreateView picks the entry from that list, then from the
 * chapter JSON held in Session, and sets the text size. onViewCreated applies the background
 * theme. onResume and onPause restore and save the scroll offset under a key built from the shown
 * entry's sid.
 */
package com.bellario.premchandkikahaniya.Fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.bellario.premchandkikahaniya.Models.Chapter;
import com.bellario.premchandkikahaniya.Models.Chapters;
import com.bellario.premchandkikahaniya.Models.Shlok;
import com.bellario.premchandkikahaniya.R;
import com.bellario.premchandkikahaniya.Utils.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicFragment extends Fragment {
    /**
     * Index of the entry to show, used both in the passed list and in the matching chapter's entry
     * list.
     */
    private int position;
    Session session;
    private int choice;
    private LinearLayout layout;
    private int p;
    private String meaning;
    /**
     * Set in onCreateView, then used by onResume and onPause to build the scroll-offset key.
     */
    private String sid;
    private TextView matlab;
    private int chap_no;
    private List<Shlok> data = new ArrayList<>();

    SharedPreferences preferences;
    ScrollView scrollView;
    int currentVisiblePosition = 0;
    private int templocation;
    private View view;
    private HashMap<String, String> map = new HashMap<String, String>();


    public DynamicFragment(){

    }
    /**
     * The stories list is cast to ArrayList, so callers must pass an ArrayList of Parcelable Shlok
     * items. The keys written here must match the ones read in onCreate.
     */
    public  static DynamicFragment newInstance(int position, int chapno, List<Shlok> stories){
        DynamicFragment dynamicFragment = new DynamicFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", position);
        args.putParcelableArrayList("Fav_shls", (ArrayList<? extends Parcelable>) stories);
        args.putInt("Chapter_no.",chapno);

        dynamicFragment.setArguments(args);
        return dynamicFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session  = new Session(getActivity());
        data = getArguments().getParcelableArrayList("Fav_shls");
        // Missing arguments fall back to 1 for both the index and the chapter number, not 0.
        position = getArguments().getInt("someInt",1);
        chap_no = getArguments().getInt("Chapter_no.",1);



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String json = session.getData("jsonstory");
        Gson gson=new Gson();
        preferences = getActivity().getSharedPreferences("com.Premchand_hin", Activity.MODE_PRIVATE);
        // Only this default preferences file is kept; it holds both the font-size setting and the
        // scroll offsets saved in onPause.
        preferences= PreferenceManager.getDefaultSharedPreferences(getActivity());
        String value=preferences.getString("setting_title_font_size","Medium");
        Chapters chapters=gson.fromJson(json,Chapters.class);

        view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        matlab=view.findViewById(R.id.matlab);
        scrollView = view.findViewById(R.id.horizontalScrollView1);
        scrollView.fullScroll(View.FOCUS_DOWN);
        scrollView.setSmoothScrollingEnabled(false);
        matlab.setMovementMethod(new ScrollingMovementMethod());

        // Small maps to 20, Medium to 23 and Large to 25. Any other stored value leaves the size
        // set by the layout.
        if(value.equals("Small"))
        {
            matlab.setTextSize(20f);
        }
        else  if(value.equals("Large"))
        {
            matlab.setTextSize(25f);
        }
        else  if(value.equals("Medium"))
        {
            matlab.setTextSize(23f);
        }


        // The passed list is tried first. A matching chapter in the JSON below overwrites both the
        // text and sid, so the JSON entry wins when both exist.
        if(data.size() != 0)
        {
            Shlok shlok=data.get(position);
            sid=shlok.getSid();
            meaning=shlok.getMatlab();
            matlab.setText(Html.fromHtml(meaning));
        }

       // For each chapter whose id equals chap_no, the entry at position is shown. If several
       // chapters match, the last one is kept.
       if(chapters!=null){

            for (Chapter chapter : chapters.getChapters()){
                if (chapter.getId().equals(chap_no)) {
                    Shlok shlok=chapter.getShlok().get(position);
                    sid=shlok.getSid();
                    meaning=shlok.getMatlab();
                    matlab.setText(Html.fromHtml(meaning));


                }
            }
        }
        return  view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // For example, with sid "12" the key is "scroll_position_teaxhings12", and it defaults to
        // 0 when nothing is saved.
        int restoreY = preferences.getInt("scroll_position_teaxhings"+sid, 0);
        // Posting delays the scroll until the view has been laid out, so the saved offset can be
        // reached.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, restoreY);
            }
        });
        currentVisiblePosition=0;
    }
    @Override
    public void onPause() {
        super.onPause();
        currentVisiblePosition = scrollView.getScrollY();
        // Saved with apply, so the write is asynchronous. The next onResume for the same sid reads
        // it back.
        preferences.edit().putInt("scroll_position_teaxhings"+sid, currentVisiblePosition).apply();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layout= view.findViewById(R.id.linear);
        // If the stored choice is missing or not a number, the exception is swallowed and choice
        // stays at its last value, 0 at first, which gives the first background.
        try {
            choice=Integer.parseInt(session.getData("CHOICES"));
        }
        catch (Exception e){

        }


        if(choice==0)
        {
            layout.setBackgroundResource(R.drawable.eight);
        }
        else if(choice==1)
        {
            layout.setBackgroundResource(R.drawable.nine);
        }
        else if(choice==2)
        {
            layout.setBackgroundResource(R.drawable.one);
        }
        else if(choice==3)
        {
            // Only theme 3 also turns the text white, to go with its background. Values outside 0
            // to 5 keep the layout's own background.
            matlab.setTextColor(Color.WHITE);
            layout.setBackgroundResource(R.drawable.four);
        }
        else if(choice==4)
        {
            layout.setBackgroundResource(R.drawable.threety);
        }
        else if(choice==5)
        {
            layout.setBackgroundResource(R.drawable.ten);
        }
    }
}

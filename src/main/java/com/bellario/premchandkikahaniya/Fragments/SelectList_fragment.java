/*
 * Lists the entry names of one chapter over a themed background. The factory stores a chapter id
 * and a chapter number in the arguments, and onCreate reads them back. onCreateView decodes the
 * chapter JSON kept in Session, applies the background chosen by the stored theme number, and
 * collects the names of the chapter whose id matches. It then hands the names, the chapter id and
 * the theme number to Select_Adapter for the RecyclerView.
 */
package com.bellario.premchandkikahaniya.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bellario.premchandkikahaniya.Adapters.Select_Adapter;
import com.bellario.premchandkikahaniya.Models.Chapter;
import com.bellario.premchandkikahaniya.Models.Chapters;
import com.bellario.premchandkikahaniya.Models.Shlok;
import com.bellario.premchandkikahaniya.R;
import com.bellario.premchandkikahaniya.Utils.Session;

import java.util.ArrayList;
import java.util.List;

public class SelectList_fragment extends Fragment {



    private int chapterId;
    Session session;
    private int choice;
    RecyclerView recyclerView;
    Select_Adapter select_adapter;
    RelativeLayout relativeLayout;
    /**
     * Filled in onCreateView with one name per entry of the matching chapter, in JSON order.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Read and logged only; the chapter lookup below uses chapterId.
     */
    private int chap_no;


    public static SelectList_fragment newInstance(int chapterId, int chapno) {
        SelectList_fragment sel_fragment = new SelectList_fragment();
        Bundle args = new Bundle();
        args.putInt("someIntv", chapterId);
        args.putInt("Chapter_no.",chapno);
        sel_fragment.setArguments(args);
        return sel_fragment;
    }

    public SelectList_fragment()
    {

    }

    private View view;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session  = new Session(getActivity());
        chap_no = getArguments().getInt("Chapter_no.",1);
        chapterId = getArguments().getInt("someIntv",1);
        Log.e("POSITIONSFD SELECTCreat",String.valueOf(chap_no));



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String json = session.getData("jsonstory");
        Chapters chapters=new Gson().fromJson(json,Chapters.class);

        view = inflater.inflate(R.layout.list_fragment, container, false);
        relativeLayout=view.findViewById(R.id.realateLayout);
        // A missing or non-numeric choice leaves choice at 0, so the first background is used.
        try {
            choice=Integer.parseInt(session.getData("CHOICES"));
        }
        catch (Exception e){

        }

        // Same theme-to-background mapping as the reading screen, but without the white-text case
        // for theme 3.
        if(choice==0)
        {
            relativeLayout.setBackgroundResource(R.drawable.eight);
        }
        else if(choice==1)
        {
            relativeLayout.setBackgroundResource(R.drawable.nine);
        }
        else if(choice==2)
        {
            relativeLayout.setBackgroundResource(R.drawable.one);
        }
        else if(choice==3)
        {
            relativeLayout.setBackgroundResource(R.drawable.four);
        }
        else if(choice==4)
        {
            relativeLayout.setBackgroundResource(R.drawable.threety);
        }
        else if(choice==5)
        {
            relativeLayout.setBackgroundResource(R.drawable.ten);
        }

        if(chapters!=null){

            // Every chapter whose id equals chapterId adds its names, so duplicate ids would list
            // names from each. If the JSON is absent, the list stays empty.
            for (Chapter chapter : chapters.getChapters()){
                if (chapter.getId().equals(chapterId)) {

                    for (Shlok shlok:chapter.getShlok())
                        data.add(shlok.getShlokname());
                }
            }
        }
        Log.e("POSITIONSFD SELECTFRAG",String.valueOf(data));
        recyclerView=view.findViewById(R.id.list);
        // The theme number goes to the adapter too, so the list rows can follow the same theme.
        select_adapter=new Select_Adapter(getActivity(),data,chapterId,choice);
        recyclerView.setAdapter(select_adapter);
        return view;
    }
}

/*
 * Supplies noOfTabs pages, each a SelectList_fragment for chapter chap_no. Pages are numbered from
 * 1 by adding one to the zero-based pager position.
 */
package com.bellario.premchandkikahaniya.Adapters;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bellario.premchandkikahaniya.Fragments.SelectList_fragment;

import java.util.ArrayList;
import java.util.List;

public class Select_List_PagerAdapter extends FragmentStatePagerAdapter {


    int noOfTabs,chap_no;
    List<String> data=new ArrayList<>();
    public Select_List_PagerAdapter(FragmentManager fm, int chap_no, int noOfTabs) {
        super(fm);
        this.chap_no=chap_no;
        this.noOfTabs=noOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        Log.e("POSITIONSFD ADAPTER",String.valueOf(position));
        // For example, pager position 0 becomes page 1 of chap_no.
        return SelectList_fragment.newInstance(position+1,chap_no);
    }

    @Override
    public int getCount() {
        return noOfTabs;
    }
}

/*
 * Builds one DynamicFragment per pager page from a page count plus either a chapter number or a
 * Shlok list. removeTabPage lowers the count, and POSITION_NONE makes the pager recreate its pages
 * after each change.
 */
package com.bellario.premchandkikahaniya.Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bellario.premchandkikahaniya.Fragments.DynamicFragment;
import com.bellario.premchandkikahaniya.Models.Shlok;

import java.util.ArrayList;
import java.util.List;

public class PlansPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The page count comes from the constructor and is kept separate from data.size().
     */
    int mNumOfTabs;

    int chapter_no;
    int mCount;
    /**
     * The chapter-number constructor leaves this list empty, and the list constructor leaves
     * chapter_no at 0.
     */
    List<Shlok> data=new ArrayList<>();

    public PlansPagerAdapter(FragmentManager fm, int NumOfTabs,int chapno) {
        super(fm);
        this.mNumOfTabs=NumOfTabs;
        this.chapter_no=chapno;
    }


    public PlansPagerAdapter(FragmentManager fm, int NumOfTabs,List<Shlok>data) {
        super(fm);
        this.data=data;
        this.mNumOfTabs=NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        return DynamicFragment.newInstance(position,chapter_no,data);

    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE marks every existing fragment as stale, so notifyDataSetChanged
        // rebuilds all pages through getItem.
        return POSITION_NONE;
    }


    public void removeTabPage(int position) {
        // The check needs a non-empty list and position at most data.size(). When it passes, only
        // the count drops and data stays unchanged, so the caller must keep data in step.
        if(!data.isEmpty()&&position<=data.size()) {

            mNumOfTabs--;
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}

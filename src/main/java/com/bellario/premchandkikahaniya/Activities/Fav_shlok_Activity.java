/*
 * Lists the stories the user has marked as favourites and lets them remove several at once.
 * onCreate reads every key in the "favorite" preferences whose value is true and matches it
 * against story ids in the chapters JSON held by Session under "jsonstory". It builds two parallel
 * lists, data and chapterNames, that the adapter shows by position. A long press starts an action
 * mode for multiple selection, and taps then toggle items in multiselect_list. The delete action
 * opens a confirmation dialog, and onPositiveClick then removes the selected stories from both
 * lists and from the preferences.
 */
package com.bellario.premchandkikahaniya.Activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bellario.premchandkikahaniya.Adapters.Fav_shlok_Adapter;
import com.bellario.premchandkikahaniya.Models.Chapter;
import com.bellario.premchandkikahaniya.Models.Chapters;
import com.bellario.premchandkikahaniya.Models.Shlok;
import com.bellario.premchandkikahaniya.R;
import com.bellario.premchandkikahaniya.Utils.AlertDialogHelper;
import com.bellario.premchandkikahaniya.Utils.RecyclerItemClickListener;
import com.bellario.premchandkikahaniya.Utils.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Fav_shlok_Activity extends AppCompatActivity implements AlertDialogHelper.AlertDialogListener {

    private RecyclerView recyclerView;
    private Fav_shlok_Adapter favShlokAdapter;
    /**
     * Each element of data has its display label at the same index here, so the two lists must be
     * added to and removed from together.
     */
    private int position;
    private RelativeLayout layout;
    private TextView no_fav_shloks;
    private List<String> chapterNames = new ArrayList<>();
    private Chapters chapters;
    private ActionMode mActionMode;
    private Menu context_menu;
    private boolean isMultiSelect = false;
    /**
     * Shared with the adapter through refreshAdapter; it is replaced by a new empty list whenever
     * selection mode starts or ends.
     */
    private ArrayList<Shlok> multiselect_list = new ArrayList<>();
    private List<Shlok> data = new ArrayList<>();
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private int choice = 0;
    private SharedPreferences preferences;
    Session session;
    private int templocation;
    private AlertDialogHelper alertDialogHelper;
    private Map<String, ?> allEntries;
    Fav_shlok_Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_shlok_list);

        session = new Session(this);
        alertDialogHelper = new AlertDialogHelper(this);
        recyclerView = findViewById(R.id.recycler_view);
        no_fav_shloks = findViewById(R.id.no_fav_shloks);
        layout = findViewById(R.id.relate);
        getSupportActionBar().setTitle(getResources().getString(R.string.fav_kahaniya));
        Typeface typeface = Typeface.createFromAsset(getAssets(), "NotoSansB.ttf");
        try {
            // If the value is missing or not a number, the parse throws and choice stays 0, the
            // first background.
            choice = Integer.parseInt(session.getData("CHOICES"));
        } catch (Exception e) {
        }

        // Values outside 0 to 5 leave the layout's own background; only choice 3 also turns the
        // empty-list text white for its darker image.
        if (choice == 0) {
            layout.setBackgroundResource(R.drawable.eight);
        } else if (choice == 1) {
            layout.setBackgroundResource(R.drawable.nine);
        } else if (choice == 2) {
            layout.setBackgroundResource(R.drawable.one);
        } else if (choice == 3) {
            no_fav_shloks.setTextColor(Color.WHITE);
            layout.setBackgroundResource(R.drawable.four);
        } else if (choice == 4) {
            layout.setBackgroundResource(R.drawable.threety);
        } else if (choice == 5) {
            layout.setBackgroundResource(R.drawable.ten);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//Add the back btn
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        pref = getApplicationContext().getSharedPreferences("favorite", MODE_PRIVATE);
        editor = pref.edit();
        String response = session.getData("jsonstory");
        chapters = new Gson().fromJson(response, Chapters.class);
        allEntries = pref.getAll();

        // Every stored entry is checked against every story of every chapter, so list order
        // follows the map's iteration order, not chapter order. If chapters could not be parsed,
        // nothing is added and the empty message shows.
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            if (chapters != null) {
                for (Chapter chapter1 : chapters.getChapters()) {
                    for (Shlok shlok : chapter1.getShlok()) {
                        // Only entries whose stored value equals Boolean true count; keys stored
                        // as false, or as any other type, are skipped.
                        if (shlok.getSid().equals(entry.getKey()) && entry.getValue().equals(true)) {
                            data.add(shlok);
                            // The id loses its last character before being shown, so an id "123"
                            // appears as "12" beside the chapter name.
                            chapterNames.add(shlok.getShlokname() + " / कहानी: " + shlok.getSid().substring(0, shlok.getSid().length() - 1) + " " + ":" + " " + chapter1.getName());
                        }
                    }
                }
            }
        }
        if (data.isEmpty()) {
            no_fav_shloks.setVisibility(View.VISIBLE);
            no_fav_shloks.setTypeface(typeface);
        }
        // The adapter receives the same list objects; later edits reach it through refreshAdapter
        // or notifyDataSetChanged.
        favShlokAdapter = new Fav_shlok_Adapter(data, chapterNames, getApplicationContext(), multiselect_list, choice);
        recyclerView.setAdapter(favShlokAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Outside selection mode a plain tap does nothing here.
                if (isMultiSelect)
                    //select item on single click only while multiple selection is enabled
                    multi_select(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                if (!isMultiSelect) {
                    // A long press outside selection mode starts from an empty selection, and the
                    // action mode is only started if none is running.
                    multiselect_list = new ArrayList<Shlok>();
                    isMultiSelect = true;
                    if (mActionMode == null) {
                        mActionMode = startActionMode(mActionModeCallback);
                    }
                }
                multi_select(position);
            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.delete, menu);
            context_menu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed on prepare.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete:
                    alertDialogHelper.showAlertDialog("कहानी मिटायें ", "क्या आप यह कहानी हटाना चाहते हैं ?", "मिटायें", "कैंसल", 1, false);

                    return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs when the mode ends by back press, by finish after delete, or when the last item
            // is deselected; clearing the selection and redrawing removes the highlight from every
            // row.
            mActionMode = null;
            isMultiSelect = false;
            multiselect_list = new ArrayList<Shlok>();
            refreshAdapter();
        }
    };

    private void multi_select(int position) {
        if (mActionMode != null) {
            // Toggles the tapped story: a second tap on the same row removes it from the
            // selection.
            if (multiselect_list.contains(data.get(position)))
                multiselect_list.remove(data.get(position));
            else
                multiselect_list.add(data.get(position));
            // Emptying the selection ends the mode, which in turn resets the selection state in
            // onDestroyActionMode.
            if (multiselect_list.size() > 0)
                mActionMode.setTitle("" + multiselect_list.size());
            else {
                mActionMode.setTitle("");
                mActionMode.finish();
            }
            refreshAdapter();
        }
    }

    /**
     * Removes each selected story's key from the favourites preferences; commit writes it
     * synchronously, so reopening the screen no longer lists it.
     */
    private void change() {
        int length = multiselect_list.size();
        for (int i = 0; i < length; i++) {
            Shlok shlok = multiselect_list.get(i);
            shlok.setRated(shlok.getSid(), false);
            pref.edit().remove(shlok.getSid()).commit();
        }

    }

    private void refreshAdapter() {
        // multiselect_list may have been replaced by a new object, so the adapter is pointed at
        // the current lists before redrawing.
        favShlokAdapter.selectedList = multiselect_list;
        favShlokAdapter.data = data;
        favShlokAdapter.notifyDataSetChanged();
    }


    @Override
    public void onPositiveClick(int from) {

        if (from == 1) {

            int length = multiselect_list.size();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    // The label index is looked up while the story is still in data; removing from
                    // data first would make indexOf return -1. Example: data [A, B, C] with B
                    // selected gives index 1, so label 1 and then B are removed.
                    chapterNames.remove(data.indexOf(multiselect_list.get(i)));
                    data.remove(multiselect_list.get(i));

                }
                // change must run before the action mode is finished, because onDestroyActionMode
                // swaps in an empty selection list.
                change();
                favShlokAdapter.notifyDataSetChanged();
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                Toast.makeText(getApplicationContext(), "मिटा दिये", Toast.LENGTH_SHORT).show();

            }
        } else if (from == 2) {

            if (mActionMode != null) {
                mActionMode.finish();
            }
            // Appends a new story built from the current list size; with three items its values
            // end in 3, as in "Name3".
            Shlok obj = new Shlok("Name" + data.size(), "Designation" + data.size(), "ID " + data.size());
            data.add(obj);
            favShlokAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNegativeClick(int from) {

    }

    @Override
    public void onNeutralClick(int from) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }
}

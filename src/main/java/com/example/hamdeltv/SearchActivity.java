/*
 * Runs a search screen. onCreate binds the input, two buttons, a progress spinner, an empty-state
 * text and a one-column result grid, then wires the buttons and the keyboard action to listener
 * objects that receive this activity. search() handles one query: it cancels the previous Job,
 * bumps searchGeneration, shows the spinner, hides the empty text and empties the results list,
 * then hands the query to a new SearchLoader. The adapter is built on the same results list that
 * search() changes, so every change to that list must be followed by an adapter notification.
 */
package com.example.hamdeltv;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.g0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.EditorActionHandler;
import app.ui.MovieAdapter;
import app.ui.SearchClickListener;
import app.ui.SearchLoader;

import f6.i_2;

import g.j_2;

import java.util.ArrayList;

import kotlinx.coroutines.Job;

import n6.x_2;

public final class SearchActivity extends j_2 {
    public EditText searchInput; public RecyclerView resultsList; public MovieAdapter adapter;
    public TextView txtEmpty; public ProgressBar progressBar; public ImageButton backButton, searchButton;
    /**
     * results is the one list instance the adapter is built on in onCreate; search() clears it in
     * place rather than replacing it, so the adapter always sees the current contents.
     * searchGeneration starts at 0 and only grows.
     */
    public Job searchJob; public int searchGeneration; public final ArrayList results = new ArrayList();
    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole window lays out right-to-left whatever the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        setContentView(R.layout.activity_search);

        View searchInputView = findViewById(R.id.etSearch);
        i_2.d(searchInputView, "findViewById(...)");
        this.searchInput = (EditText) searchInputView;

        View searchButtonView = findViewById(R.id.btnSearchAction);
        i_2.d(searchButtonView, "findViewById(...)");
        this.searchButton = (ImageButton) searchButtonView;

        View backButtonView = findViewById(R.id.btnBackSearch);
        i_2.d(backButtonView, "findViewById(...)");
        this.backButton = (ImageButton) backButtonView;

        View progressView = findViewById(R.id.progressSearch);
        i_2.d(progressView, "findViewById(...)");
        this.progressBar = (ProgressBar) progressView;

        View resultsView = findViewById(R.id.rvSearch);
        i_2.d(resultsView, "findViewById(...)");
        this.resultsList = (RecyclerView) resultsView;

        View emptyTextView = findViewById(R.id.txtSearchEmpty);
        i_2.d(emptyTextView, "findViewById(...)");
        this.txtEmpty = (TextView) emptyTextView;


        ImageButton imageButton = this.backButton;
        if (imageButton == null) {
            i_2.h("btnBackSearch");
            throw null;
        }
        // Both buttons use SearchClickListener with this activity; the second argument, 0 for back
        // and 1 for search, is the only thing that tells them apart.
        imageButton.setOnClickListener(new SearchClickListener(this, 0));
        ImageButton imageButton2 = this.searchButton;
        if (imageButton2 == null) {
            i_2.h("btnSearchAction");
            throw null;
        }
        imageButton2.setOnClickListener(new SearchClickListener(this, 1));
        EditText editText = this.searchInput;
        if (editText == null) {
            i_2.h("etSearch");
            throw null;
        }
        // The keyboard's editor action on the input goes to EditorActionHandler with code 2.
        editText.setOnEditorActionListener(new EditorActionHandler(this, 2));
        RecyclerView recyclerView = this.resultsList;
        if (recyclerView == null) {
            i_2.h("rvSearch");
            throw null;
        }
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // search() needs these views and this adapter to be set; if any of them is still null, it
        // ends by throwing.
        this.adapter = new MovieAdapter(this.results, 10);
        RecyclerView recyclerView2 = this.resultsList;
        if (recyclerView2 == null) {
            i_2.h("rvSearch");
            throw null;
        }
        recyclerView2.setAdapter(this.adapter);
        EditText editText2 = this.searchInput;
        if (editText2 != null) {
            // Focus starts in the search field, so typing goes there without a tap.
            editText2.requestFocus();
        } else {
            i_2.h("etSearch");
            throw null;
        }
    }

    /**
     * Starts a search for query. Any earlier job in searchJob is passed to cancel(null) before the new
     * job replaces it. The counter is bumped before the loader is created, so each SearchLoader
     * gets a number no earlier call used; the third search, for example, runs with generation 3.
     */
    public final void search(String query) {
        Job job = this.searchJob;
        if (job != null) {
            job.cancel(null);
        }
        int generation = this.searchGeneration + 1;
        this.searchGeneration = generation;
        ProgressBar progress = this.progressBar;
        if (progress != null) {
            // The spinner shows as soon as the query is submitted.
            progress.setVisibility(View.VISIBLE);
        } else {
            i_2.h("progressBar");
            throw null;
        }
        TextView empty = this.txtEmpty;
        if (empty != null) {
            // The empty message and the old results are both cleared before the
            // new loader starts.
            empty.setVisibility(View.GONE);
            // If the list were cleared without the notify call that follows, the RecyclerView
            // would keep showing rows for positions that no longer exist.
            this.results.clear();
            RecyclerView.Adapter resultsAdapter = this.adapter;
            if (resultsAdapter != null) {
                resultsAdapter.notifyDataSetChanged();
                // The next call to search cancels the Job returned here. SearchLoader receives the
                // generation number, the activity and the query.
                this.searchJob = x_2.k(g0_2.b(this), null, new SearchLoader(generation, this, query, null), 3);
                return;
            } else {
                i_2.h("adapter");
                throw null;
            }
        } else {
            i_2.h("txtEmpty");
            throw null;
        }
    }
}

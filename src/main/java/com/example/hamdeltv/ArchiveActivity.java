/*
 * Builds a right-to-left list screen whose content is chosen by Intent extras. onCreate resolves
 * contentType and genreId, sets the title, wires the back button and attaches a MovieAdapter built
 * on the items list to a one-column grid. It then shows the progress bar and passes a LaunchTask
 * holding this activity to x_2.k with g0_2.b(this). The task therefore gets the activity, whose
 * public fields carry the choices made here, and onCreate loads no items itself.
 */
package com.example.hamdeltv;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.g0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ScreenButtonListener;

import f6.i_2;

import g.j_2;

import app.ui.LaunchTask;
import app.ui.MovieAdapter;

import java.util.ArrayList;

import n6.x_2;

public final class ArchiveActivity extends j_2 {
    public static final int DEFAULT_MODE = 0;
    public MovieAdapter adapter;
    /**
     * The same ArrayList object is passed to the MovieAdapter constructor in onCreate, and it
     * starts empty.
     */
    public final ArrayList items = new ArrayList<>();
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Set in onCreate from EXTRA_TYPE, or forced to "GENRE" when only a genre id arrives; never
     * null after onCreate.
     */
    public String contentType = "";
    /**
     * -1 means neither id extra was supplied.
     */
    public int genreId = -1;
    public TextView titleView;
    public ImageButton backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces right-to-left layout whatever the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        setContentView(R.layout.activity_archive);
        // A missing EXTRA_TYPE becomes the empty string.
        String stringExtra = getIntent().getStringExtra("EXTRA_TYPE");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.contentType = stringExtra;
        int intExtra = getIntent().getIntExtra("EXTRA_ID", -1);
        this.genreId = intExtra;
        // -1 is the absent marker, so an EXTRA_ID of -1 counts as no EXTRA_ID. Example: no
        // EXTRA_ID and EXTRA_GENRE_ID 12 give genreId 12 and contentType "GENRE", whatever
        // EXTRA_TYPE said; EXTRA_ID 7 gives genreId 7, keeps EXTRA_TYPE and never reads
        // EXTRA_GENRE_ID.
        if (intExtra == -1) {
            this.genreId = getIntent().getIntExtra("EXTRA_GENRE_ID", -1);
            if (this.genreId != -1) {
                this.contentType = "GENRE";
            }
        }
        String title = getIntent().getStringExtra("EXTRA_TITLE");
        // Without EXTRA_TITLE a fixed default title is shown.
        if (title == null) {
            title = "آرشیو محتوا";
        }
        View listView = findViewById(R.id.rvArchive);
        i_2.d(listView, "findViewById(...)");
        this.recyclerView = (RecyclerView) listView;
        View progressView = findViewById(R.id.progressArchive);
        i_2.d(progressView, "findViewById(...)");
        this.progressBar = (ProgressBar) progressView;
        View titleTextView = findViewById(R.id.txtArchiveTitle);
        i_2.d(titleTextView, "findViewById(...)");
        this.titleView = (TextView) titleTextView;
        View backView = findViewById(R.id.btnBackArchive);
        i_2.d(backView, "findViewById(...)");
        this.backButton = (ImageButton) backView;

        TextView textView = this.titleView;
        ImageButton imageButton = null;
        if (textView == null) {
            i_2.h("txtTitle");
            textView = null;
        }
        textView.setText(title);
        
        ImageButton imageButton2 = this.backButton;
        if (imageButton2 != null) {
            imageButton = imageButton2;
        } else {
            i_2.h("btnBack");
        }
        imageButton.setOnClickListener(new ScreenButtonListener(1, this));
        
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            i_2.h("rvArchive");
            recyclerView = null;
        }
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        
        this.adapter = new MovieAdapter(this.items, 10);
        
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            i_2.h("rvArchive");
            recyclerView2 = null;
        }
        recyclerView2.setAdapter(this.adapter);
        
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            i_2.h("progressArchive");
            progressBar = null;
        }
        // The spinner is made visible before the task is handed off, and this method does not hide
        // it again.
        progressBar.setVisibility(View.VISIBLE);
        x_2.k(g0_2.b(this), null, new LaunchTask(this, null, 0), 3);
    }
}

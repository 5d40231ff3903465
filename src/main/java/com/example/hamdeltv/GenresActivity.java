/*
 * Shows a right-to-left genre screen. onCreate binds the list and progress bar, wires the back
 * button to ScreenButtonListener(4, this), gives the list a one-column grid and shows the spinner.
 * It then passes GenresLoader(this, null, 1) to x_2.k with g0_2.b(this). No adapter is attached
 * here; the loader gets the activity, whose recyclerView and progressBar fields are public.
 */
package com.example.hamdeltv;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.lifecycle.g0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ScreenButtonListener;

import f6.i_2;

import g.j_2;

import app.ui.GenresLoader;

import n6.x_2;

public final class GenresActivity extends j_2 {
    public static final int DEFAULT_MODE = 0;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        setContentView(R.layout.activity_genres);
        View view = findViewById(R.id.rvGenres);
        i_2.d(view, "findViewById(...)");
        this.recyclerView = (RecyclerView) view;
        View progressView = findViewById(R.id.progressGenres);
        i_2.d(progressView, "findViewById(...)");
        this.progressBar = (ProgressBar) progressView;
        View backView = findViewById(R.id.btnBackGenres);
        i_2.d(backView, "findViewById(...)");
        ((ImageButton) backView).setOnClickListener(new ScreenButtonListener(4, this));
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            i_2.h("rvGenres");
            recyclerView = null;
        }
        // Only the layout manager is set here, unlike the archive screen, which also attaches an
        // adapter in onCreate.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            i_2.h("progressBar");
            progressBar = null;
        }
        // Visible before the loader is handed off; this method does not hide it.
        progressBar.setVisibility(View.VISIBLE);
        x_2.k(g0_2.b(this), null, new GenresLoader(this, null, 1), 3);
    }
}

/*
 * Shows the signed-in user's watch history as a two-column grid. onCreate binds the views and
 * attaches a MovieAdapter built over historyItems. It then looks for an access token in
 * ApiProvider.cachedToken and, failing that, in the SessionManager. With a non-empty token it
 * shows the spinner and launches an ActivityTask, given this activity and the token, in the
 * activity's lifecycle scope; otherwise it shows a sign-in message. fetchHistory is the
 * suspend-style entry that runs a BearerFetchTask with the API and token.
 */
package com.example.hamdeltv;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ActionHost;

import app.ui.SessionManager;
import app.ui.ApiProvider;
import app.ui.ActivityTask;
import app.ui.BearerFetchTask;
import app.ui.ApiService;
import app.ui.MovieAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import coroutines.Coroutines;

public final class HistoryActivity extends ActionHost {
    /**
     * Final, so the list instance handed to the adapter in onCreate is the one this field names
     * for the whole life of the activity.
     */
    public final ArrayList historyItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyText;
    public MovieAdapter historyAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on the decor view before the layout is inflated, so the inflated views inherit
        // right-to-left direction.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        setContentView(R.layout.activity_history);

        this.recyclerView = (RecyclerView) findViewById(R.id.rvHistory);
        this.progressBar = (ProgressBar) findViewById(R.id.progressHistory);
        this.emptyText = (TextView) findViewById(R.id.txtHistoryEmpty);

        ((ImageButton) findViewById(R.id.btnBackHistory)).setOnClickListener(view -> finish());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        historyAdapter = new MovieAdapter(historyItems, 10);
        recyclerView.setAdapter(historyAdapter);

        String token = ApiProvider.cachedToken;
        if (token == null) {
            token = new SessionManager(this).getAccessToken();
        }

        // A null and an empty token both count as signed out; the spinner is shown and the empty
        // text hidden before the launch, so only the spinner shows while loading.
        if (token != null && !token.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new ActivityTask(this, token, null, 4), 3);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("برای مشاهده تاریخچه تماشا ابتدا وارد حساب کاربری شوید.");
        }
    }

    /** The user's watch history (BearerFetchTask); Kotlin sees this as a suspend function. */
    public final Object fetchHistory(ApiService api, String token, Continuation<? super List<HistoryItem>> completion) {
        return new BearerFetchTask(api, token, 0).invoke((Continuation) completion);
    }
    public static final int EMPTY_FLAG = 0;
}

/*
 * Lists the signed-in user's notifications in a vertical RecyclerView. onCreate binds the views
 * and looks for a token in ApiProvider.cachedToken, falling back to SessionManager. With a
 * non-empty token it shows the spinner and launches a NotificationLoader, given this activity and
 * the token, on the activity's lifecycle scope; otherwise it shows a sign-in message in the empty
 * text.
 */
package com.example.hamdeltv;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ActionHost;

import app.ui.NotificationLoader;
import app.ui.SessionManager;
import app.ui.ApiProvider;

import coroutines.Coroutines;

public final class NotificationActivity extends ActionHost {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        setContentView(R.layout.activity_notification);

        this.recyclerView = (RecyclerView) findViewById(R.id.rvNotifications);
        this.progressBar = (ProgressBar) findViewById(R.id.progressNotif);
        this.emptyText = (TextView) findViewById(R.id.txtNotifEmpty);

        ((ImageButton) findViewById(R.id.btnBackNotif)).setOnClickListener(view -> finish());
        // The false argument keeps normal order, so the first item sits at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        String token = ApiProvider.cachedToken;
        if (token == null) {
            token = new SessionManager(this).getAccessToken();
        }

        // Null and empty tokens are both treated as signed out.
        if (token != null && !token.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new NotificationLoader(this, token, null, 1), 3);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("برای مشاهده اعلانات ابتدا وارد حساب شوید.");
        }
    }
    public static final int EMPTY_FLAG = 0;
}

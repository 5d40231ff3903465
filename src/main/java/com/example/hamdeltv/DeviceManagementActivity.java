/*
 * Lists the devices tied to an account and lets the user remove them. onCreate takes the account
 * from the MOBILE or USER extra and a token from ApiProvider.cachedToken or SessionManager.
 * Whether a token exists picks the title and back-button texts. It then sets up a vertical list
 * with an ItemAdapter and DeviceCallback(0, this), wires the back button to
 * ScreenButtonListener(3, this) and calls loadDevices. The four result methods run a CoroutineBody
 * or DeviceErrorContinuation body at once, by calling invokeSuspend directly.
 */
package com.example.hamdeltv;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.g0_2;
import app.ui.CoroutineBody;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ScreenButtonListener;

import f6.i_2;

import g.j_2;

import app.ui.DeviceCallback;
import app.ui.DeviceErrorContinuation;
import app.ui.ApiProvider;
import app.ui.ItemAdapter;
import app.ui.LaunchTask;
import app.ui.SessionManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import n6.x_2;

public final class DeviceManagementActivity extends j_2 {
    public static final int DEFAULT_MODE = 0;
    /**
     * Filled in onCreate from MOBILE or USER; never null afterwards.
     */
    public String mobileOrUser = "";
    /**
     * Non-empty only when a token was found; its length drives the text choice in onCreate.
     */
    public String token = "";
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView titleView;
    public ItemAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_management);
        String mobile = getIntent().getStringExtra("MOBILE");
        // MOBILE takes priority over USER. USER is read only when MOBILE is absent, and when both
        // are absent the value is the empty string.
        if (mobile == null && (mobile = getIntent().getStringExtra("USER")) == null) {
            mobile = "";
        }
        this.mobileOrUser = mobile;
        // A token cached in ApiProvider is used before the one SessionManager stores. A null from
        // SessionManager becomes the empty string, which selects the no-token texts below.
        String cached = ApiProvider.cachedToken;
        if (cached != null) {
            this.token = cached;
        } else {
            String stored = new SessionManager(this).getAccessToken();
            if (stored == null) {
                stored = "";
            }
            this.token = stored;
        }
        View view = findViewById(R.id.rvDevices);
        i_2.d(view, "findViewById(...)");
        this.recyclerView = (RecyclerView) view;
        View progressView = findViewById(R.id.progressDevices);
        i_2.d(progressView, "findViewById(...)");
        this.progressBar = (ProgressBar) progressView;
        View pageTitleView = findViewById(R.id.txtDeviceTitle);
        i_2.d(pageTitleView, "findViewById(...)");
        this.titleView = (TextView) pageTitleView;
        // This button is cast and used directly, so the layout must provide R.id.btnBackToLogin as
        // a Button for the setText and listener calls.
        Button btnBack = (Button) findViewById(R.id.btnBackToLogin);
        if (this.token.length() > 0) {
            TextView textView = this.titleView;
            if (textView == null) {
                i_2.h("txtPageTitle");
                textView = null;
            }
            textView.setText("دستگاه\u200cهای متصل");
            btnBack.setText("بازگشت");
        } else {
            TextView textView2 = this.titleView;
            if (textView2 == null) {
                i_2.h("txtPageTitle");
                textView2 = null;
            }
            textView2.setText("مدیریت و حذف سقف دستگاه");
            btnBack.setText("بازگشت به ورود");
        }
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            i_2.h("rvDevices");
            recyclerView2 = null;
        }
        recyclerView2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with an empty list, and DeviceCallback is given this activity.
        this.adapter = new ItemAdapter(new ArrayList(), new DeviceCallback(0, this), 1);
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            i_2.h("rvDevices");
            recyclerView3 = null;
        }
        recyclerView3.setAdapter(this.adapter);
        btnBack.setOnClickListener(new ScreenButtonListener(3, this));
        // Runs last because it uses progressBar, which must be bound first.
        loadDevices();
    }

    /**
     * Each call shows the spinner and passes a new LaunchTask(this, null, 1) to x_2.k, with the
     * LifecycleCoroutineScopeImpl from g0_2.b(this) and t6.d.c. That makes it usable both for the
     * first load and for reloading.
     */
    public final void loadDevices() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            i_2.h("progress");
            progressBar = null;
        }
        progressBar.setVisibility(View.VISIBLE);
        LifecycleCoroutineScopeImpl scope = g0_2.b(this);
        CoroutineDispatcher io = Dispatchers.getDefault();
        x_2.k(scope, t6.d.c, new LaunchTask(this, null, 1), 2);
    }

    /** The list and removal results run CoroutineBody kinds 1 and 2, the errors DeviceErrorContinuation 0 and 1. */
    public final void showDevices(List<DeviceItem> list) {
        // invokeSuspend is an ordinary call here, so the body runs at once on the caller's thread
        // and not through a dispatcher.
        new CoroutineBody(this, list, null, 1).invokeSuspend(Unit.INSTANCE);
    }

    public final void deviceError(Exception e) {
        new DeviceErrorContinuation(this, e, null, 0).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Same direct run as showDevices, with the removal response and CoroutineBody kind 2.
     */
    public final void onDeviceRemoved(SimpleResponse response) {
        new CoroutineBody(this, response, null, 2).invokeSuspend(Unit.INSTANCE);
    }

    public final void showDeviceError(Exception e) {
        new DeviceErrorContinuation(this, e, null, 1).invokeSuspend(Unit.INSTANCE);
    }
}

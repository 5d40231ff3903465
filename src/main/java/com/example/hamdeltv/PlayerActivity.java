/*
 * Activity that calls the base onCreate, which Android requires, then finishes without setting any
 * content.
 */
package com.example.hamdeltv;

import android.os.Bundle;

import base.ActionHost;

public final class PlayerActivity extends ActionHost {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen closes immediately.
        finish();
    }
}

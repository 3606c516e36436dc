/*
 * Plain holder that pairs an OnlineWeb screen with a Context and has no methods.
 */
package com.belvazo.coi;

import android.content.Context;

public class OnlineWebContext {
    final OnlineWeb web;
    Context context;

    OnlineWebContext(OnlineWeb web, Context context) {
        this.web = web;
        this.context = context;
    }

}

package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import android.content.Context;

/**
 * Kept by FinishingActivity for its context; it offers no check of its own.
 */
public class ConnectionDetector {

    private Context _context;

    public ConnectionDetector(Context context) {
        // Holds the context it is given, so an activity passed here stays reachable as long as
        // this object does.
        this._context = context;
    }
}

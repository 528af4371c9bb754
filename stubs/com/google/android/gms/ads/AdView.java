// Stand-in for the ad SDK's banner view, which no registry here serves. There is no ad server
// here, so no request is ever filled: the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Skips the SDK's check for a set ad size and ad unit ID.
     */
    public void loadAd(AdRequest request) {
    }
}

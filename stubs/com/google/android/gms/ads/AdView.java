// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a banner that stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing, unlike the SDK's request.
     */
    public void loadAd(AdRequest adRequest) {
    }
}

/*
 * Keeps one app-wide interstitial ad used in order: createWallAd builds it with the resource unit
 * id, requestNewInterstitial loads an ad, and isAdLoaded gates displayLoadedAd.
 */
package com.selnezo.free.btair;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobApplication extends Application {

    public InterstitialAd mInterstitialAd;

    public void createWallAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
    }

    /**
     * Like the two methods below, this throws NullPointerException if createWallAd has not run.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public boolean isAdLoaded() {
        return mInterstitialAd.isLoaded();
    }

    public void displayLoadedAd() {
        mInterstitialAd.show();
    }
}

/*
 * Shows a splash screen that registers with OneSignal push notifications, spins a background image
 * and asks the application object to prepare an interstitial ad. After four seconds it closes
 * itself and opens secandPage, either straight away or, when the ad has loaded, once the ad is
 * closed.
 */
package com.selnezo.free.btair;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.onesignal.OneSignal;

public class splach_secreen extends AppCompatActivity {

    /**
     * Delay in milliseconds before leaving the splash: 4000 ms is four seconds.
     */
    private final int SPLASH_DISPLAY_LENGTH = 4000;
    ImageView image;
    Animation anima;

    private  AdmobApplication admobApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splach_secreen);

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        image = (ImageView) findViewById(R.id.imageViewbg);
        anima = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        image.startAnimation(anima);

        // Throws ClassCastException if the running application object is not an AdmobApplication.
        admobApp = (AdmobApplication) getApplication();
        admobApp.createWallAd();
        admobApp.requestNewInterstitial();

        /* New Handler to start the Menu-Activity
         * and close this Splash-Screen after some seconds.*/
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Finishing first removes the splash from the back stack, so pressing back from
                // secandPage does not return here.
                finish();

                if (admobApp.isAdLoaded()) {

                    admobApp.displayLoadedAd();
                    // In this branch secandPage starts only from onAdClosed, after the user
                    // dismisses the ad.
                    admobApp.mInterstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            // Code to be executed when the interstitial ad is closed.

                            Intent mainIntent = new Intent(splach_secreen.this, secandPage.class);
                            splach_secreen.this.startActivity(mainIntent);
                        }
                    });

                } else

                {

                    Intent mainIntent = new Intent(splach_secreen.this, secandPage.class);
                    splach_secreen.this.startActivity(mainIntent);

                }

            }
        }, SPLASH_DISPLAY_LENGTH);
    }
}

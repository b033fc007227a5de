/*
 * Shows a menu screen with a banner ad and four styled buttons: open MainMusic, open this app's
 * store page, open MoreApp, and share a text about the app. One interstitial is kept in a static
 * field, so the static showAd methods reach it without an instance. onCreate creates that
 * interstitial and loads it, and the close listener loads the next one after each display. The
 * static methods therefore depend on onCreate having run first, or the field is still null.
 */
package com.selnezo.free.btair;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class secandPage extends AppCompatActivity {


    /**
     * The b fields are looked up by the same ids as the first four, so each pair refers to the
     * same Button.
     */
    Button button1,button2,button3,button4,button1b,button2b,button3b,button4b;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secand_page);

        //add baner
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner starts loading as soon as the screen is created, in parallel with the
        // interstitial.
        mAdView.loadAd(adRequest);

        button1 = (Button)findViewById(R.id.button1);
        button2 = (Button)findViewById(R.id.button2);
        button3 = (Button)findViewById(R.id.button3);
        button4 = (Button)findViewById(R.id.button4);

        // One font loaded from assets is applied to all four buttons.
        Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/GESSTwoBold-Bold.ttf");

        button1.setTypeface(fontBold);
        button2.setTypeface(fontBold);
        button3.setTypeface(fontBold);
        button4.setTypeface(fontBold);

        button1b = (Button)findViewById(R.id.button1);
        button2b = (Button)findViewById(R.id.button2);
        button3b = (Button)findViewById(R.id.button3);
        button4b = (Button)findViewById(R.id.button4);

        button1b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getBaseContext(), MainMusic.class);
                startActivity(i);

                showAd();
            }
        });

        button2b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The store page opens through ACTION_VIEW, so whichever app handles that link, a
                // store app or a browser, displays it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.selnezo.free.btair")));

                showAd2();
            }
        });

        button3b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getBaseContext(), MoreApp.class);
                startActivity(i);

                showAd3();
            }
        });

        button4b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shared text is built from the app_name resource plus a fixed store link.
                String NameApp = getResources().getString(R.string.app_name);
                Intent intent =new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "يمكنك الان تحميل تطبيق\t" + NameApp+
                                "\n"+"فقط على قوقل بلاي" +"\n" +
                                "https://play.google.com/store/apps/details?id=com.selnezo.free.btair");
                // The chooser lets the user pick which app receives the text each time.
                startActivity(Intent.createChooser(intent, "Share via"));

                showAd4();

            }
        });

        // Prepare the Interstitial Ad Listener
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // Once a shown ad is closed, a new one is requested, so a later tap can find a loaded ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
            }

        });
        // Load the first interstitial.
        requestNewInterstitial();
    }

    /**
     * Each call builds a new AdRequest and starts loading into the shared interstitial.
     */
    private void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Static, so one interstitial is shared by every instance of this screen; each onCreate
     * replaces it with a new one.
     */
    private static InterstitialAd mInterstitialAd;
    public static void showAd() {
        if (mInterstitialAd.isLoaded()) {
        }

    }

    /**
     * Shows the ad only if it has finished loading; if it is not ready nothing happens, and the ad
     * is not shown later.
     */
    public static void showAd2() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    public static void showAd3() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    public static void showAd4() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }
}

/*
 * Launches the app the way the launcher does, through the package's launch intent. It checks the
 * splash, the interstitial ad that AdmobApplication sets up, and the home screen the splash hands
 * over to. collectButtons walks the view tree depth first and collects each button's text, which
 * the test then counts.
 */
package com.selnezo.free.btair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app from its launcher, as a device would, and prints the screen it lands on. */
public class StartTest extends AppHost {

    @Test
    public void launcherTurnsTheLogoThenOpensTheHomeMenu() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch activity's class is taken from the intent, so the test does not depend on the
        // splash class's name.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        assertNotNull(splash.findViewById(R.id.imageViewbg).getAnimation());
        assertNotNull(((AdmobApplication) app).mInterstitialAd);

        // Four seconds of looper time must run the splash's wait to its end, which finishes the
        // splash and starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();

        List<String> buttons = new ArrayList<>();
        collectButtons(home.getWindow().getDecorView(), buttons);
        System.out.println(splash.getLocalClassName() + " -> " + home.getLocalClassName() + " " + buttons);
        assertEquals(secandPage.class, home.getClass());
        assertEquals(4, buttons.size());
    }

    /**
     * Buttons are collected without looking inside them; other view groups are searched child by
     * child, in order.
     */
    private static void collectButtons(View view, List<String> texts) {
        if (view instanceof Button) {
            texts.add(((Button) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

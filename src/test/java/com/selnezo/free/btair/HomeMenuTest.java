/*
 * Checks the home menu's four buttons by clicking each in turn and popping the next started
 * activity from the shadow. The checks must therefore follow the click order: the song list, the
 * store page, more apps, then a share offered through the system chooser.
 */
package com.selnezo.free.btair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class HomeMenuTest extends AppHost {

    @Test
    public void buttonsOpenSongsStorePageMoreAppsAndShare() {
        secandPage home = Robolectric.setupActivity(secandPage.class);
        ShadowActivity shadow = shadowOf(home);

        home.findViewById(R.id.button1).performClick();
        assertEquals(MainMusic.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.button2).performClick();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.selnezo.free.btair", store.getDataString());
        home.findViewById(R.id.button3).performClick();
        assertEquals(MoreApp.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.button4).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        // The chooser wraps the real share intent in its EXTRA_INTENT extra, so the send action
        // and the text are read from that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(home.getString(R.string.app_name)));
    }
}

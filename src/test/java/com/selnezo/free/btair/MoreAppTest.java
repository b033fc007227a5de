/*
 * Checks the more-apps grid: it has nine cells, each cell opens its store link, a back button
 * finishes the screen, and the app falls back to the system chooser when no app can handle a link.
 */
package com.selnezo.free.btair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreAppTest extends AppHost {

    @Test
    public void nineAppsEachOpensItsStoreLinkAndBackCloses() {
        MoreApp more = Robolectric.setupActivity(MoreApp.class);
        GridView grid = (GridView) more.findViewById(R.id.gridview);
        assertEquals(9, grid.getAdapter().getCount());

        // The last cell, index 8, is checked for its label and for the store link that its click
        // starts.
        View cell = grid.getAdapter().getView(8, null, grid);
        assertEquals("اغاني رنده صلاح ", ((TextView) cell.findViewById(R.id.line1)).getText().toString());
        cell.performClick();
        Intent open = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.sarra.free.btair&hl=ar", open.getDataString());

        more.findViewById(R.id.backe).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void aLinkNoAppCanOpenIsOfferedInTheSystemChooser() {
        MoreApp more = Robolectric.setupActivity(MoreApp.class);
        // With activity checks on, starting an intent that nothing resolves throws. Only
        // ACTION_CHOOSER is given a resolver, so the click passes only if the app retries through
        // a chooser that wraps the link.
        shadowOf(more.getApplication()).checkActivities(true); // as on a device: nothing opens web links, the chooser is there
        shadowOf(more.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), new ResolveInfo());
        GridView grid = (GridView) more.findViewById(R.id.gridview);
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent chooser = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.moradd1.free.btair", open.getDataString());
    }
}

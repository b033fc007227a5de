/*
 * Checks sharing a song and setting it as the ringtone from the player, from the song list and
 * from a row's popup menu. Setup puts AppHost's media store under the platform's media authority
 * and leaves write-settings unset. Each ringtone test therefore first expects a permission request
 * and the write-settings screen. It then grants storage and expects the raw song to be copied to
 * external storage and registered as the ringtone.
 */
package com.selnezo.free.btair;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore.MediaColumns;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareRingtoneTest extends AppHost {

    private MainMusic main;
    private MediaStore media;

    @Before
    public void openTheSongListBesideTheMediaStore() {
        // Registered under the authority media, the stub answers the app's inserts into the media
        // store and keeps each row for the checks.
        media = Robolectric.setupContentProvider(MediaStore.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode( // as on a device: no write-settings yet
                AppOpsManager.permissionToOp(Manifest.permission.WRITE_SETTINGS), Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        main = Robolectric.setupActivity(MainMusic.class);
    }

    @Test
    public void playerAndRowMenuShareNameTheSong() {
        SongActivity player = openSong(main, 3);
        player.findViewById(R.id.share).performClick();
        assertSharedSong(player, 3);

        // The row menu's playnext item shares the song of row 8.
        rowMenu(8).getMenu().performIdentifierAction(R.id.playnext, 0);
        assertSharedSong(main, 8);
    }

    @Test
    public void playerSetsItsSongAsRingtoneOnlyWithStoragePermission() throws Exception {
        SongActivity player = openSong(main, 3);
        player.findViewById(R.id.Set_Songs).performClick();
        assertAskedForPermissions(player);

        grantStorage();
        player.findViewById(R.id.Set_Songs).performClick();
        // Row 3's song is expected to be raw a4.
        assertRingtoneIs(R.raw.a4);
    }

    @Test
    public void songListSetsTheSongLastChosenAsRingtone() throws Exception {
        openSong(main, 5);
        main.findViewById(R.id.Set_Songs).performClick();
        assertAskedForPermissions(main);

        grantStorage();
        main.findViewById(R.id.Set_Songs).performClick();
        // The list's button uses the song opened last, row 5, and is expected to set raw a6; it
        // has no row of its own.
        assertRingtoneIs(R.raw.a6);
    }

    @Test
    public void rowMenuSetsThatRowsSongAsRingtone() throws Exception {
        rowMenu(8).getMenu().performIdentifierAction(R.id.addtoque, 0);
        assertAskedForPermissions(main);

        grantStorage();
        rowMenu(8).getMenu().performIdentifierAction(R.id.addtoque, 0);
        // addtoque on row 8's menu sets that row's song, raw a9.
        assertRingtoneIs(R.raw.a9);
    }

    private PopupMenu rowMenu(int pos) {
        ListView rows = (ListView) main.findViewById(R.id.listview_music1);
        rows.getAdapter().getView(pos, null, rows).findViewById(R.id.nav).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void assertSharedSong(Activity from, int pos) {
        Intent share = shadowOf(from).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(MainMusic.mProductList.get(pos).getName()));
    }

    private void assertAskedForPermissions(Activity from) {
        assertTrue(Arrays.asList(shadowOf(from).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        List<String> started = new ArrayList<>();
        // Drains every activity start still queued, whichever screen made it, so the
        // write-settings screen is found wherever it falls among them.
        for (Intent screen; (screen = shadowOf(main.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(screen.getAction());
        }
        assertTrue(started.contains(Settings.ACTION_MANAGE_WRITE_SETTINGS));
        // No ringtone may be set before storage is granted.
        assertNull(Settings.System.getString(main.getContentResolver(), Settings.System.RINGTONE));
    }

    private void grantStorage() {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void assertRingtoneIs(int song) throws Exception {
        // The copy must hold exactly the raw song's bytes.
        File copy = new File(Environment.getExternalStorageDirectory(), "PriyankaChopra/song.mp3");
        assertArrayEquals(main.getResources().openRawResource(song).readAllBytes(), Files.readAllBytes(copy.toPath()));
        Uri ringtone = Uri.parse(Settings.System.getString(main.getContentResolver(), Settings.System.RINGTONE));
        // The stub's insert returns ids counting from 1. The ringtone's id therefore equals the
        // row count when it points at the last row; after one insert, for example, both are 1.
        assertEquals(media.rows.size(), ContentUris.parseId(ringtone));
        assertEquals(copy.getAbsolutePath(), media.rows.get(media.rows.size() - 1).getAsString(MediaColumns.DATA));
    }
}

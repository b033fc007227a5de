package com.selnezo.free.btair;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The host's parts for the app under Robolectric: a fresh process's statics, the device's media and media store. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    /** Every player the app has made in this test. */
    static final List<MediaPlayer> players = new ArrayList<>();

    /**
     * Runs before every test. The app keeps its state in statics, which outlive any activity, so
     * they are reset here as a new process would start them.
     */
    @Before
    public void freshProcess() throws Exception {
        SongActivity.work = 0;
        SongActivity.random = false;
        SongActivity.restsong = false;
        SongActivity.callStop = 0;
        SongActivity.phoneStateListener = null;
        MainMusic.PostionFinal = 0;
        // A length formatted as a clock time in this zone would be off by half an hour, so "mm:ss"
        // must not depend on the zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // a device whose zone is not a whole hour from UTC
        players.clear();
        // Recording every player the app creates lets a test check later that none was left
        // unreleased.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        registerSongs();
    }

    /** Each player the app made is released, but the one playing now. */
    static void assertOnlyThePlayingPlayerLives() {
        for (MediaPlayer player : players) {
            if (player != SongActivity.mp) {
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
            }
        }
    }

    /** Tells the device's player each raw song's length, read from the song's own WAV header. */
    static void registerSongs() throws IOException, IllegalAccessException {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Field field : R.raw.class.getFields()) {
            int id = field.getInt(null);
            // A canonical WAV header is 44 bytes long. The byte rate is at offset 28 and the data
            // size at offset 40, which assumes the data chunk comes straight after a 16-byte fmt
            // chunk.
            byte[] header = new byte[44];
            try (DataInputStream in = new DataInputStream(res.openRawResource(id))) {
                // A raw file shorter than 44 bytes makes readFully throw EOFException and fails
                // the test setup.
                in.readFully(header);
            }
            ByteBuffer wav = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            // Raw files that are not WAV, such as the row pictures, get no media info.
            if (wav.getInt(0) == 0x46464952) { // "RIFF"
                // For example, 88200 data bytes at 44100 bytes per second is 2000 ms. The long
                // multiply keeps data sizes above about 2 MB from overflowing an int.
                int lengthMs = (int) (wav.getInt(40) * 1000L / wav.getInt(28));
                // The key is the android.resource URI with the numeric id. A player opened through
                // another form of the same resource finds no info.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + res.getResourcePackageName(id) + "/" + id),
                        new ShadowMediaPlayer.MediaInfo(lengthMs, 0));
            }
        }
    }

    /** Taps row {@code pos} of the song list and opens the player that the tap starts. */
    static SongActivity openSong(MainMusic list, int pos) {
        ListView rows = (ListView) list.findViewById(R.id.listview_music1);
        rows.getAdapter().getView(pos, null, rows).findViewById(R.id.rel_item).performClick();
        // The tap only queues the intent. The activity is built from that intent here, because
        // Robolectric starts no activity by itself.
        return Robolectric.buildActivity(SongActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    static int icon(View image) {
        // Returns the drawable resource id that Robolectric recorded when the image's drawable was
        // created.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** A finger put down at the top of the view and lifted at the middle of its right edge: a quarter turn. */
    static void dragQuarterTurn(View view) {
        // Coordinates are relative to the view. Going from the top middle to the right middle is a
        // clockwise quarter turn about the centre.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, view.getWidth(), 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getWidth(), view.getHeight() / 2f, 0));
    }

    /** The device's media store: keeps the inserted rows and answers each row's MIME type. */
    public static class MediaStore extends ContentProvider {
        /**
         * Rows are numbered from 1 in insertion order, so the id in each returned URI equals the
         * row count after the add.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            // Id n is row n-1. An id that was never inserted throws.
            return rows.get((int) ContentUris.parseId(uri) - 1).getAsString(android.provider.MediaStore.MediaColumns.MIME_TYPE);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query answers with no columns and no rows.
            return new MatrixCursor(new String[0]);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}

/*
 * Sends the notification's broadcast actions to a running player and checks the player, its icons
 * and the posted notifications. Each test opens the song list in setUp and opens a song from it.
 * It then sends actions through send, which idles the main looper so the registered receiver runs
 * before the checks.
 */
package com.selnezo.free.btair;

import static com.selnezo.free.btair.MainMusicTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationBroadcastTest extends AppHost {

    private MainMusic main;
    private ShadowNotificationManager notifications;

    @Before
    public void openTheSongList() {
        main = Robolectric.setupActivity(MainMusic.class);
        notifications = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private void send(String action) {
        main.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pauseTogglesThePlayerAndItsIcons() {
        // Opening a song posts one notification. Two pauses flip playback off and then on, and
        // must not post a second notification.
        SongActivity player = openSong(main, 1);
        assertEquals(1, notifications.size());
        send(NotificationBroadcast.NOTIFY_PAUSE);
        assertFalse(SongActivity.mp.isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, icon(player.findViewById(R.id.play_puse)));
        send(NotificationBroadcast.NOTIFY_PAUSE);
        assertTrue(SongActivity.mp.isPlaying());
        assertEquals(R.drawable.ic_pause_black_24dp, icon(player.findViewById(R.id.play_puse)));
        assertEquals(1, notifications.size());
    }

    @Test
    public void nextPlaysTheSongAfterTheOnePlayingAndWrapsAfterTheLast() {
        // The player's own next button moves row 4 to row 5, and the broadcast then moves it to
        // row 6.
        SongActivity player = openSong(main, 4);
        player.findViewById(R.id.next_song).performClick();
        send(NotificationBroadcast.NOTIFY_NEXT);
        assertEquals(6, SongActivity.pos);
        assertEquals(MainMusic.mProductList.get(6).getName(), text(player.getWindow().getDecorView(), R.id.titlesongsmain));
        assertTrue(SongActivity.mp.isPlaying());
        player.findViewById(R.id.play_puse).performClick(); // paused: the position stays where the seek puts it
        dragQuarterTurn(SongActivity.HoloCircleSeekBar);
        shadowOf(Looper.getMainLooper()).idle();
        // A quarter turn on row 6 is expected to seek to a quarter of 2600 ms, which is 650 ms.
        assertEquals(2600 / 4, SongActivity.mp.getCurrentPosition());

        openSong(main, 31);
        // From the last row, 31, next wraps to row 0. The notification count stays at one even
        // though two players were opened.
        send(NotificationBroadcast.NOTIFY_NEXT);
        assertEquals(0, SongActivity.pos);
        assertEquals(1, notifications.size());
    }

    @Test
    public void deletePausesAndRemovesTheNotification() {
        SongActivity player = openSong(main, 0);
        send(NotificationBroadcast.NOTIFY_DELETE);
        assertFalse(SongActivity.mp.isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, icon(player.findViewById(R.id.play_puse)));
        assertEquals(0, notifications.size());
    }

    @Test
    public void playStopsThePlayerAndRemovesTheNotification() {
        openSong(main, 0);
        MediaPlayer playing = SongActivity.mp;
        // Under ASSERT, any call on the released player fails the test. After NOTIFY_PLAY releases
        // it, the app must not touch it again, and opening row 2 must still give a playing player.
        shadowOf(playing).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT); // as on a device: a released player throws
        send(NotificationBroadcast.NOTIFY_PLAY);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertFalse(SongActivity.mp.isPlaying());
        assertEquals(0, notifications.size());

        openSong(main, 2);
        assertTrue(SongActivity.mp.isPlaying());
    }
}

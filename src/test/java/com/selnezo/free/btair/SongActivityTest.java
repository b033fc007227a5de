/*
 * Tests the player screen through SongActivity's statics: the playing player mp, the position pos,
 * the shuffle and repeat flags, the circular seek bar and its refresh thread UpdateSeekBar. Each
 * test opens the song list, opens a song from it through AppHost, then clicks the player's
 * controls and checks those statics and the icons. Playback time follows the main looper, so
 * idling the looper advances the shadow player to a given position or to the song's end.
 */
package com.selnezo.free.btair;

import static com.selnezo.free.btair.MainMusicTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class SongActivityTest extends AppHost {

    private MainMusic main;

    @Before
    public void openTheSongList() {
        main = Robolectric.setupActivity(MainMusic.class);
    }

    @Test
    public void openedSongPlaysWithItsStateNotificationAndRefreshedSeekBar() throws Exception {
        // Row 3 opens playing, with its name, a length of 00:02, the b1 picture, the unlike icon,
        // repeat off and one notification built from the custom layout.
        SongActivity player = openSong(main, 3);
        View screen = player.getWindow().getDecorView();
        assertTrue(SongActivity.mp.isPlaying());
        assertOnlyThePlayingPlayerLives();
        assertEquals(MainMusic.mProductList.get(3).getName(), text(screen, R.id.titlesongsmain));
        assertEquals("00:02", text(screen, R.id.timesongsmain));
        assertEquals(R.raw.b1, icon(screen.findViewById(R.id.profile_image)));
        assertEquals(R.drawable.unlike, icon(screen.findViewById(R.id.like)));
        assertEquals(R.drawable.ic_replay_black_24dp2, icon(screen.findViewById(R.id.resume)));
        List<Notification> posted = shadowOf((NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(R.layout.custom_notification, posted.get(0).contentView.getLayoutId());

        // A second of looper time plays the song to about 1000 ms. Pausing then holds the position
        // still, so the seek bar can be compared with it exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        player.findViewById(R.id.play_puse).performClick(); // paused: the position holds still while the refresh runs
        // The refresh runs on a real thread, so real time must pass before it posts. The idle that
        // follows then runs what it posted.
        Thread.sleep(1000); // the refresh thread posts every 200 ms
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SongActivity.mp.getCurrentPosition(), SongActivity.HoloCircleSeekBar.getValue());
        // With the position at 1000 ms or more, the current-time text reads 00:01 against the full
        // length of 00:02.
        assertTrue(SongActivity.HoloCircleSeekBar.getValue() >= 1000);
        assertEquals("00:01", text(screen, R.id.curentDuraaationtext));
        assertEquals("00:02", text(screen, R.id.allduration));
    }

    @Test
    public void onlyTheLastOpenedPlayerRefreshesAndItsRefreshEndsWithIt() throws Exception {
        openSong(main, 2);
        // The refresh thread is held in a static, so opening a second player replaces it. The
        // first thread must end within a second, and destroying the second player must end its own
        // thread.
        Thread first = SongActivity.UpdateSeekBar;
        ListView rows = (ListView) main.findViewById(R.id.listview_music1);
        rows.getAdapter().getView(3, null, rows).findViewById(R.id.rel_item).performClick();
        ActivityController<SongActivity> second = Robolectric.buildActivity(SongActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        first.join(1000);
        assertFalse(first.isAlive());
        second.destroy();
        SongActivity.UpdateSeekBar.join(1000);
        assertFalse(SongActivity.UpdateSeekBar.isAlive());
    }

    @Test
    public void playPuseFlipsThePlayerAndItsIcon() {
        SongActivity player = openSong(main, 0);
        player.findViewById(R.id.play_puse).performClick();
        assertFalse(SongActivity.mp.isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, icon(player.findViewById(R.id.play_puse)));
        player.findViewById(R.id.play_puse).performClick();
        assertTrue(SongActivity.mp.isPlaying());
        assertEquals(R.drawable.ic_pause_black_24dp, icon(player.findViewById(R.id.play_puse)));
    }

    @Test
    public void nextAndPreviousMoveOneSongAndWrapAtBothEnds() {
        SongActivity player = openSong(main, 0);
        // With 32 songs, previous from row 0 wraps to row 31, and next from row 31 wraps back to
        // row 0.
        player.findViewById(R.id.prev_song).performClick();
        assertEquals(31, SongActivity.pos);
        assertEquals(MainMusic.mProductList.get(31).getName(), text(player.getWindow().getDecorView(), R.id.titlesongsmain));
        player.findViewById(R.id.next_song).performClick();
        assertEquals(0, SongActivity.pos);
        player.findViewById(R.id.next_song).performClick();
        assertEquals(1, SongActivity.pos);
        assertTrue(SongActivity.mp.isPlaying());
        assertOnlyThePlayingPlayerLives();
    }

    @Test
    public void nextInAOneSongListSaysThereIsNoOther() {
        SongActivity player = openSong(main, 5);
        // Liking row 5 and showing the liked list leaves one song, so next has nowhere to go. The
        // test expects a toast and pos left at 0.
        player.findViewById(R.id.like).performClick();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_gallery, 0);
        player = openSong(main, 0);
        player.findViewById(R.id.next_song).performClick();
        assertEquals("لا يوجد اناشيد اضافيه", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SongActivity.pos);
    }

    @Test
    public void shuffleAndRepeatTogglesFlipTheirIcons() {
        SongActivity player = openSong(main, 0);
        // Each toggle flips its static flag and swaps between two icons; the shuffle-on icon goes
        // with random being true.
        player.findViewById(R.id.defult).performClick();
        assertTrue(SongActivity.random);
        assertEquals(R.drawable.ic_shuffle_black_24dp1, icon(player.findViewById(R.id.defult)));
        player.findViewById(R.id.defult).performClick();
        assertEquals(R.drawable.ic_shuffle_black_24dp, icon(player.findViewById(R.id.defult)));
        player.findViewById(R.id.resume).performClick();
        assertTrue(SongActivity.restsong);
        assertEquals(R.drawable.ic_replay_black_24dp, icon(player.findViewById(R.id.resume)));
        player.findViewById(R.id.resume).performClick();
        assertFalse(SongActivity.restsong);
        assertEquals(R.drawable.ic_replay_black_24dp2, icon(player.findViewById(R.id.resume)));
    }

    @Test
    public void completedSongIsFollowedByTheNextOrByItselfOnRepeat() {
        SongActivity player = openSong(main, 2);
        // The song is paused and resumed before idling. 2300 ms then carries row 2 past its end,
        // and the next row, 3, plays.
        player.findViewById(R.id.play_puse).performClick();
        player.findViewById(R.id.play_puse).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        assertEquals(3, SongActivity.pos);
        assertTrue(SongActivity.mp.isPlaying());

        // With repeat on, the next completion replays row 3 instead of moving on.
        player.findViewById(R.id.resume).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertEquals(3, SongActivity.pos);
        assertTrue(SongActivity.mp.isPlaying());
    }

    @Test
    public void completedSongInShuffleIsFollowedByAnotherOne() {
        // Liking rows 5 and 6 and showing the liked list leaves two songs. With shuffle on from
        // row 1, the only other choice is row 0.
        openSong(main, 5).findViewById(R.id.like).performClick();
        openSong(main, 6).findViewById(R.id.like).performClick();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_gallery, 0);
        SongActivity player = openSong(main, 1);
        player.findViewById(R.id.defult).performClick();
        player.findViewById(R.id.play_puse).performClick();
        player.findViewById(R.id.play_puse).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertEquals(0, SongActivity.pos);
    }

    @Test
    public void likeStoresTheSongAndASecondTapRemovesIt() {
        SongActivity player = openSong(main, 6);
        String name = MainMusic.mProductList.get(6).getName();
        // A first tap stores the song and shows the like icon, and the liked list then shows it
        // alone. A second tap removes it from the DataBase.
        player.findViewById(R.id.like).performClick();
        assertEquals(R.drawable.like, icon(player.findViewById(R.id.like)));
        NavigationView drawer = (NavigationView) main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_gallery, 0);
        ListView rows = (ListView) main.findViewById(R.id.listview_music1);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(name, text(rows.getAdapter().getView(0, null, rows), R.id.titlemusic));

        player.findViewById(R.id.like).performClick();
        assertEquals(R.drawable.unlike, icon(player.findViewById(R.id.like)));
        assertFalse(new DataBase(player).check(name));
    }

    @Test
    public void draggingTheCircleSeeksWhereItIsReleased() {
        // The song is paused so playback cannot move the seek. A quarter turn on row 9's circle is
        // then expected to seek to 2900 / 4 = 725 ms.
        openSong(main, 9).findViewById(R.id.play_puse).performClick(); // paused: the position stays where the seek puts it
        dragQuarterTurn(SongActivity.HoloCircleSeekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2900 / 4, SongActivity.mp.getCurrentPosition());
    }

    @Test
    public void ringingCallPausesTheSongAndIdleResumesIt() {
        SongActivity player = openSong(main, 0);
        player.findViewById(R.id.play_puse).performClick();
        player.findViewById(R.id.play_puse).performClick();
        TelephonyManager phone = (TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow telephony manager passes call states to the listener the app registered.
        // Ringing must pause the song and idle must resume it.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(SongActivity.mp.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(SongActivity.mp.isPlaying());
    }
}

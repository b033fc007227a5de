/*
 * Drives the song list screen: its rows, its drawer and the tap that opens the player. Each test
 * builds a fresh MainMusic and reads results through the adapter, the drawer's menu, and
 * MainMusic's static product list and position, which AppHost resets before every test. text is
 * shared with other test classes and reads the string of a TextView found under a parent view.
 */
package com.selnezo.free.btair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class MainMusicTest extends AppHost {

    @Test
    public void everyRowShowsItsSongNameOwnLengthAndPicture() {
        MainMusic main = Robolectric.setupActivity(MainMusic.class);
        ListView rows = (ListView) main.findViewById(R.id.listview_music1);
        assertEquals(32, rows.getAdapter().getCount());
        // Idling the main looper lets the list lay out its rows. Any player the list made while
        // filling them must be released by then.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows.getChildCount() > 0); // rows laid out on screen
        assertOnlyThePlayingPlayerLives();

        // Each expected length is the song's WAV length from AppHost, shown as minutes and
        // seconds. AppHost sets a zone that is half an hour off a whole hour, so a length that
        // took on the zone's offset would not match.
        String[] lengths = {"00:02", "00:03", "00:05"};
        int[] positions = {0, 10, 31};
        for (int i = 0; i < positions.length; i++) {
            View row = rows.getAdapter().getView(positions[i], null, rows);
            assertEquals(MainMusic.mProductList.get(positions[i]).getName(), text(row, R.id.titlemusic));
            assertEquals("طول الاغنية  :  " + lengths[i], text(row, R.id.timemusic));
            assertEquals(R.raw.b1, icon(row.findViewById(R.id.ImageViewList)));
        }
    }

    @Test
    public void menuButtonOpensTheDrawer() {
        MainMusic main = Robolectric.setupActivity(MainMusic.class);
        main.findViewById(R.id.menuButton).performClick();
        // The drawer opens through an animation. A second of looper time runs it, and
        // computeScroll settles the last frame because nothing draws here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.computeScroll(); // the frame that Robolectric does not draw
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerShowsLikedSongsAllSongsMoreAppsAndAbout() {
        MainMusic main = Robolectric.setupActivity(MainMusic.class);
        ListView rows = (ListView) main.findViewById(R.id.listview_music1);
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();

        // The liked list starts empty and the all-songs item brings back 32 rows. After row 7 is
        // stored through DataBase, the liked list holds just that song.
        drawer.performIdentifierAction(R.id.nav_gallery, 0);
        assertEquals(0, rows.getAdapter().getCount());
        drawer.performIdentifierAction(R.id.nav_camera, 0);
        assertEquals(32, rows.getAdapter().getCount());
        musicListModal liked = MainMusic.mProductList.get(7);
        new DataBase(main).like(liked.getId(), liked.getName(), liked.getsong(), liked.gettime(), liked.getImage());
        drawer.performIdentifierAction(R.id.nav_gallery, 0);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(liked.getName(), text(rows.getAdapter().getView(0, null, rows), R.id.titlemusic));

        drawer.performIdentifierAction(R.id.nav_slideshow, 0);
        assertEquals(MoreApp.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        drawer.performIdentifierAction(R.id.nav_manage, 0);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUs.class.getName(), about.getComponent().getClassName());
        // Building the about screen checks that its layout inflates without the activity
        // finishing.
        assertFalse(Robolectric.buildActivity(AboutUs.class, about).setup().get().isFinishing());
    }

    @Test
    public void tappingARowPlaysThatSong() {
        MainMusic main = Robolectric.setupActivity(MainMusic.class);
        SongActivity player = openSong(main, 4);
        assertEquals(4, MainMusic.PostionFinal);
        assertEquals(MainMusic.mProductList.get(4).getName(), text(player.getWindow().getDecorView(), R.id.titlesongsmain));
        assertEquals("00:02", text(player.getWindow().getDecorView(), R.id.timesongsmain));
        assertTrue(SongActivity.mp.isPlaying());

        // A second tap must leave the new song playing and every earlier player released.
        openSong(main, 9);
        assertTrue(SongActivity.mp.isPlaying());
        assertOnlyThePlayingPlayerLives();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

/*
 * Handles broadcasts from the playback notification by acting directly on the player and views
 * that SongActivity keeps in static fields, over the track list MainMusic.mProductList. onReceive
 * compares the intent action with the NOTIFY_ constants. Play resets the current track, pause
 * toggles playback, next moves to a random or the following track, and delete pauses and removes
 * the notification. A DataBase opened for each broadcast tells whether the new track is liked. Any
 * Throwable raised along the way is caught and answered by cancelling all of the app's
 * notifications.
 */
package com.selnezo.free.btair;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.Random;

public class NotificationBroadcast extends BroadcastReceiver {

    /**
     * A broadcast takes a branch only when its action equals one of these strings exactly; an
     * action matching none does nothing but close the database.
     */
    public static final String NOTIFY_PREVIOUS = "com.tutorialsface.notificationdemo.previous";
    public static final String NOTIFY_DELETE = "com.tutorialsface.notificationdemo.delete";
    public static final String NOTIFY_PAUSE = "com.tutorialsface.notificationdemo.pause";
    public static final String NOTIFY_PLAY = "com.tutorialsface.notificationdemo.play";
    public static final String NOTIFY_NEXT = "com.tutorialsface.notificationdemo.next";
    RemoteViews remoteViews;
    /**
     * Opened anew on each broadcast and closed at the end of the try block; its checksong query
     * decides the like icon.
     */
    DataBase dataBase;

    @Override
    public void onReceive(final Context context, Intent intent) {
        new RemoteViews(context.getPackageName(), R.layout.custom_notification);
        try {
            dataBase = new DataBase(context);

            // If getAction() returns null, equals throws here, and the Throwable handler below
            // cancels all notifications.
            if (intent.getAction().equals(NOTIFY_PLAY)) {
                // Only while playing is the player stopped and released, then replaced by a fresh
                // one for the track at SongActivity.pos. The new player is not started, so the
                // track waits at its beginning.
                if (SongActivity.mp.isPlaying()) {
                    SongActivity.mp.pause();
                    SongActivity.mp.stop();
                    SongActivity.mp.release();
                    SongActivity.mp = MediaPlayer.create(context, MainMusic.mProductList.get(SongActivity.pos).getsong());
                }
                // When work is 1, this button also removes the notification, whether or not the
                // player was reset.
                if (SongActivity.work == 1) {
                    SongActivity.cancelNotification();
                }
            } else if (intent.getAction().equals(NOTIFY_PAUSE)) {
                // Acts as a toggle. Pausing clears runNextThred and resuming sets it, and both
                // icon sizes and the notification are redrawn to match the new state.
                if (SongActivity.mp.isPlaying()) {
                    SongActivity.runNextThred = false;
                    SongActivity.mp.pause();
                    SongActivity.PlayButtonsmall.setImageDrawable(context.getResources().getDrawable(R.drawable.play));
                    SongActivity.PlayButtonBig.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play_arrow_black_24dp));
                    SongActivity.customSimpleNotification(context);
                } else {
                    SongActivity.runNextThred = true;
                    SongActivity.mp.start();
                    SongActivity.PlayButtonsmall.setImageDrawable(context.getResources().getDrawable(R.drawable.puse));
                    SongActivity.PlayButtonBig.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                    SongActivity.customSimpleNotification(context);
                }
            } else if (intent.getAction().equals(NOTIFY_NEXT)) {
                // With one track there is nothing to move to, so only a message appears. An empty
                // list reaches the else branch, where the lookup throws and the handler cancels
                // notifications.
                if (MainMusic.mProductList.size() == 1) {
                    Toast.makeText(context, "لا يوجد اناشيد اضافيه", Toast.LENGTH_LONG).show();
                } else {
                    SongActivity.runNextThred = true;
                    if (SongActivity.random) {
                        SongActivity.mp.stop();
                        SongActivity.mp.release();
                        Random rn = new Random();
                        // nextInt(size) returns 0 to size-1. With 5 tracks, answer is any of 0..4,
                        // which may equal the current pos and replay the same track.
                        int answer = rn.nextInt(MainMusic.mProductList.size());
                        SongActivity.mp = MediaPlayer.create(context, MainMusic.mProductList.get(answer).getsong());
                        SongActivity.mp.start();
                        SongActivity.pos = answer;
                        SongActivity.titleBig.setText(MainMusic.mProductList.get(answer).getName());
                        SongActivity.timeBig.setText(MainMusic.mProductList.get(answer).gettime());
                        // The seek bar's maximum is the new player's duration in milliseconds, so
                        // progress values share that scale.
                        SongActivity.HoloCircleSeekBar.setMax(SongActivity.mp.getDuration());
                        SongActivity.PlayButtonsmall.setImageDrawable(context.getResources().getDrawable(R.drawable.puse));
                        SongActivity.PlayButtonBig.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pause_black_24dp));

                        // checksong returns a cursor of matching rows for this title. Having no
                        // first row means the track is not liked, so the unliked icon is shown.
                        Cursor rs_like = dataBase.checksong(MainMusic.mProductList.get(answer).getName());
                        if (!rs_like.moveToFirst() || rs_like.getCount() == 0) {
                            SongActivity.LikeButoon.setImageDrawable(context.getResources().getDrawable(R.drawable.unlike));
                        } else {
                            SongActivity.LikeButoon.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                        }
                        rs_like.close();

                        // If getImage gives an id that getDrawable cannot resolve, the exception
                        // is caught here and the generic music icon is shown instead.
                        try {
                            SongActivity.ImageBig.setImageDrawable(context.getResources().getDrawable(MainMusic.mProductList.get(answer).getImage()));
                        } catch (Exception e) {
                            SongActivity.ImageBig.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_musicsvg));
                        }
                    } else {
                        SongActivity.mp.stop();
                        SongActivity.mp.release();
                        // Sequential mode wraps around. With 4 tracks and pos 3, newPost becomes
                        // 4, which exceeds size-1 = 3, so it resets to 0 and the first track
                        // plays.
                        int newPost = SongActivity.pos + 1;
                        if (newPost > MainMusic.mProductList.size() - 1) {
                            newPost = 0;
                            SongActivity.mp = MediaPlayer.create(context, MainMusic.mProductList.get(newPost).getsong());
                            SongActivity.mp.start();
                            SongActivity.pos = newPost;
                            SongActivity.titleBig.setText(MainMusic.mProductList.get(newPost).getName());
                            SongActivity.timeBig.setText(MainMusic.mProductList.get(newPost).gettime());
                            SongActivity.HoloCircleSeekBar.setMax(SongActivity.mp.getDuration());
                            SongActivity.PlayButtonsmall.setImageDrawable(context.getResources().getDrawable(R.drawable.puse));
                            SongActivity.PlayButtonBig.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                            Cursor rs_like = dataBase.checksong(MainMusic.mProductList.get(newPost).getName());
                            if (!rs_like.moveToFirst() || rs_like.getCount() == 0) {
                                SongActivity.LikeButoon.setImageDrawable(context.getResources().getDrawable(R.drawable.unlike));
                            } else {
                                SongActivity.LikeButoon.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                            }
                            rs_like.close();
                            try {
                                SongActivity.ImageBig.setImageDrawable(context.getResources().getDrawable(MainMusic.mProductList.get(newPost).getImage()));
                            } catch (Exception e) {
                                SongActivity.ImageBig.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_musicsvg));
                            }
                        } else {
                            // When no wrap is needed, newPost is played directly, with the same
                            // view, like-state and image updates as the wrap branch.
                            SongActivity.mp = MediaPlayer.create(context, MainMusic.mProductList.get(newPost).getsong());
                            SongActivity.mp.start();
                            SongActivity.pos = newPost;
                            SongActivity.titleBig.setText(MainMusic.mProductList.get(newPost).getName());
                            SongActivity.timeBig.setText(MainMusic.mProductList.get(newPost).gettime());
                            SongActivity.HoloCircleSeekBar.setMax(SongActivity.mp.getDuration());
                            SongActivity.PlayButtonsmall.setImageDrawable(context.getResources().getDrawable(R.drawable.puse));
                            SongActivity.PlayButtonBig.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                            Cursor rs_like = dataBase.checksong(MainMusic.mProductList.get(newPost).getName());
                            if (!rs_like.moveToFirst() || rs_like.getCount() == 0) {
                                SongActivity.LikeButoon.setImageDrawable(context.getResources().getDrawable(R.drawable.unlike));
                            } else {
                                SongActivity.LikeButoon.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                            }
                            rs_like.close();
                            try {
                                SongActivity.ImageBig.setImageDrawable(context.getResources().getDrawable(MainMusic.mProductList.get(newPost).getImage()));
                            } catch (Exception e) {
                                SongActivity.ImageBig.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_musicsvg));
                            }
                        }
                    }
                    // Attached to whichever player the branch above just created; when that track
                    // ends, it only shows a toast.
                    SongActivity.mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            Toast.makeText(context, "next next", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } else if (intent.getAction().equals(NOTIFY_DELETE)) {
                // Uses pause rather than stop, so the same player can still be resumed by the
                // pause button before the notification is cancelled.
                SongActivity.mp.pause();
                SongActivity.PlayButtonsmall.setImageDrawable(context.getResources().getDrawable(R.drawable.play));
                SongActivity.PlayButtonBig.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play_arrow_black_24dp));
                SongActivity.cancelNotification();
            } else if (intent.getAction().equals(NOTIFY_PREVIOUS)) {
            }
            dataBase.close();

        } catch (Throwable e) {
            // Reached on any failure above, such as a null action, an unset static player or view,
            // or a bad index. cancelAll removes every notification this app has posted.
            NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notifManager.cancelAll();
        }
    }
}

/*
 * Backs a list of songs in which each row shows a title, a duration and an icon, and wires three
 * kinds of tap. Tapping a row stores its position in the adapter's pos field and in
 * MainMusic.PostionFinal, then opens SongActivity, behind the application's interstitial ad if one
 * is loaded. The row's option button offers two actions: sharing a text about the song, or copying
 * the song's resource to a fixed file on external storage, registering it in MediaStore and making
 * it the default ringtone. Tapping the whole view commits the song's id to the "music"
 * preferences.
 */
package com.selnezo.free.btair;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class musicListAdabter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds the caller's list by reference, so addListItemToAdapter appends to the same list
     * object the caller passed in.
     */
    private List<musicListModal> mProductList;

    DataBase activityDataBase;
    /**
     * Position of the last row tapped; ads() reads it when it builds the Intent, which on the ad
     * path happens only once the ad is closed.
     */
    int pos;
    AdRequest adRequest11;
    Intent intent;
    private AdmobApplication admobApp;
    private InterstitialAd interstitial;

    public musicListAdabter(Context context, List<musicListModal> musicModal) {
        this.mContext = context;
        this.mProductList = musicModal;
    }

    /**
     * Appends in place, then notifyDataSetChanged() makes the list view ask getCount() and
     * getView() again for the new size.
     */
    public void addListItemToAdapter(List<musicListModal> list) {
        this.mProductList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mProductList.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id names a slot in the list rather than a
        // particular song.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v;
        v = View.inflate(mContext, R.layout.cared, null);

        activityDataBase = new DataBase(mContext);

        // The cast needs the application class to be AdmobApplication; any other application type
        // throws ClassCastException here.
        admobApp = (AdmobApplication) mContext.getApplicationContext();
        admobApp.createWallAd();
        admobApp.requestNewInterstitial();


        // The font is loaded again from assets on every row render.
        Typeface fontBold = Typeface.createFromAsset(mContext.getAssets(), "fonts/GESSTwoBold-Bold.ttf");

        Log.e("rmn", "1adabter pos" + pos);
        Log.e("rmn", "1adabter position" + position);

        RelativeLayout rel = (RelativeLayout) v.findViewById(R.id.rel_item);
        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = position;
                // The static field is written before ads() runs, so the position is already stored
                // by the time SongActivity is started.
                MainMusic.PostionFinal = pos;
                Log.e("rmn", "adabter pos" + pos);
                Log.e("rmn", "adabter position" + position);
                ads();
            }
        });

        TextView Name = (TextView) v.findViewById(R.id.titlemusic);
        TextView Time = (TextView) v.findViewById(R.id.timemusic);
        final ImageView Image = (ImageView) v.findViewById(R.id.ImageViewList);

        Name.setTypeface(fontBold);
        Time.setTypeface(fontBold);

        final SharedPreferences pref = mContext.getSharedPreferences("music", Context.MODE_PRIVATE);

        Name.setText(mProductList.get(position).getName());
        Time.setText("طول الاغنية  :  " + mProductList.get(position).gettime());
        // getImage() is expected to return a drawable resource id; if the lookup throws, for
        // example on an id that does not resolve, the row falls back to the default music icon.
        try {
            Image.setImageDrawable(mContext.getResources().getDrawable(mProductList.get(position).getImage()));
        } catch (Exception e) {
            Image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_musicsvg));
        }
        // The model id is kept as the view's tag, which is separate from getItemId(), which
        // returns the position.
        v.setTag(mProductList.get(position).getId());

        final ImageView optionButton =(ImageView) v.findViewById(R.id.nav);
        optionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                try {

                    // A new popup is built on each tap, and its listener is set right after
                    // show(), before the user can pick an item.
                    PopupMenu popup = new PopupMenu(mContext, v);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.list_item_option, popup.getMenu());
                    popup.show();
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {

                            switch (item.getItemId()) {

                                // Shares a plain-text message containing the song name and a store
                                // link built from this app's package name. FLAG_ACTIVITY_NEW_TASK
                                // is needed because mContext is not guaranteed to be an Activity.
                                case R.id.playnext:

                                            String packageName = mContext.getPackageName();
                                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                            shareIntent.setType("text/plain");
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, "هل سمعت اغنية " + mProductList.get(position).getName() + "-- للاستماع يمكنك تحميل التطبيق من خلال قوقل بلاي--"
                                                    + "https://play.google.com/store/apps/details?id=" + packageName);
                                            Intent new_intent = Intent.createChooser(shareIntent, "Share via");
                                            new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(new_intent);
                                    break;

                                // With permission already granted, the song is copied and then
                                // registered as the ringtone right away.
                                case R.id.addtoque:

                                    if (MainMusic.checkIfAlreadyhavePermission()) {

                                        try {
                                            String path = Environment.getExternalStorageDirectory() + "/PriyankaChopra";
                                            File f = new File(path);
                                            // mkdirs() is true only when the folder is newly
                                            // created, and isDirectory() covers a folder that
                                            // already exists. If both are false the copy is
                                            // skipped, but the MediaStore steps below still run.
                                            if (f.mkdirs()||f.isDirectory()) {

                                                // Every song is written to the same file name, so
                                                // each ringtone set replaces the one before it at
                                                // one fixed path.
                                                String str_song_name = "song.mp3";
                                                MainMusic.CopyRAWtoSDCard(
                                                        MainMusic.mProductList.get(position).getsong(),
                                                        path + File.separator + str_song_name);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            // On a failed copy a toast is shown, and break leaves
                                            // the switch so that no MediaStore entry is made.
                                            Toast.makeText(mContext, "لم يتم تعيين النغمة" + e, Toast.LENGTH_SHORT).show();
                                            break;
                                        }

                                        MainMusic.requestWriteSettings();
                                        File songFile = new File(Environment.getExternalStorageDirectory() + "/PriyankaChopra/song.mp3");

                                        if (songFile != null) {

                                            ContentValues values = new ContentValues();
                                            values.put(MediaStore.MediaColumns.DATA, songFile.getAbsolutePath());
                                            values.put(MediaStore.MediaColumns.TITLE, "ring");
                                            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                                            // File.length() returns 0 when the file does not
                                            // exist, so a skipped copy records a size of zero.
                                            values.put(MediaStore.MediaColumns.SIZE, songFile.length());
                                            values.put(MediaStore.Audio.Media.ARTIST, mContext.getString(R.string.app_name));
                                            // These flags list the file as a ringtone,
                                            // notification and alarm sound and keep it out of the
                                            // music list.
                                            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                                            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                                            values.put(MediaStore.Audio.Media.IS_ALARM, true);
                                            values.put(MediaStore.Audio.Media.IS_MUSIC, false);


                                            //insert into database
                                            Uri uri = MediaStore.Audio.Media.getContentUriForPath(songFile.getAbsolutePath());
                                            // Any existing row with the same DATA path is removed
                                            // first. Because the path is fixed, repeated use would
                                            // otherwise add another row for the same file each
                                            // time.
                                            mContext.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + songFile.getAbsolutePath() + "\"", null);
                                            // insert() returns the content Uri of the new row, and
                                            // that Uri, not the file path, is what becomes the
                                            // default ringtone.
                                            Uri newUri = mContext.getContentResolver().insert(uri, values);

                                            System.out.println(uri);

                                            try {
                                                // Writing the default ringtone changes system
                                                // settings and can throw, for example a
                                                // SecurityException when that is not allowed. The
                                                // catch turns any Throwable into a toast that
                                                // includes its text.
                                                RingtoneManager.setActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_RINGTONE, newUri);
                                                Toast.makeText(mContext, "تم تعيين النغمة", Toast.LENGTH_SHORT).show();
                                            } catch (Throwable t) {
                                                Toast.makeText(mContext, "لم يتم تعيين النغمة" + t, Toast.LENGTH_SHORT).show();
                                            }

                                        }

                                    } else {
                                        // requestPermissions() is asynchronous, so the copy and
                                        // the MediaStore steps below run before the user answers.
                                        // The request code 101 goes to the Activity's permission
                                        // result callback, and the cast needs mContext to be an
                                        // Activity.
                                        ActivityCompat.requestPermissions((Activity) mContext, new String[]
                                                {
                                                        Manifest.permission.WRITE_SETTINGS,
                                                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.READ_PHONE_STATE,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                        Manifest.permission.INTERNET,
                                                        Manifest.permission.ACCESS_NETWORK_STATE
                                                }, 101);

                                        try {
                                            String path = Environment.getExternalStorageDirectory() + "/PriyankaChopra";
                                            File f = new File(path);
                                            if (f.mkdirs()||f.isDirectory()) {

                                                String str_song_name = "song.mp3";
                                                MainMusic.CopyRAWtoSDCard(
                                                        mProductList.get(position).getsong(),
                                                        path + File.separator + str_song_name);
                                            }
                                        } catch (IOException e) {
                                            // On this path a failed copy is only logged; no toast
                                            // is shown and the flow continues.
                                            e.printStackTrace();
                                        }

                                        MainMusic.requestWriteSettings();
                                        File songFile = new File(Environment.getExternalStorageDirectory() + "/PriyankaChopra/song.mp3");

                                        if (songFile != null) {

                                            ContentValues values = new ContentValues();
                                            values.put(MediaStore.MediaColumns.DATA, songFile.getAbsolutePath());
                                            values.put(MediaStore.MediaColumns.TITLE, "ring");
                                            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                                            values.put(MediaStore.MediaColumns.SIZE, songFile.length());
                                            values.put(MediaStore.Audio.Media.ARTIST, mContext.getString(R.string.app_name));
                                            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                                            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                                            values.put(MediaStore.Audio.Media.IS_ALARM, true);
                                            values.put(MediaStore.Audio.Media.IS_MUSIC, false);


                                            try {

                                                // Permission is checked again because the dialog
                                                // above may not have been answered yet. If it is
                                                // still missing, nothing is written and no toast is
                                                // shown.
                                                if (MainMusic.checkIfAlreadyhavePermission()) {

                                                    //insert into database
                                                    Uri uri = MediaStore.Audio.Media.getContentUriForPath(songFile.getAbsolutePath());
                                                    mContext.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + songFile.getAbsolutePath() + "\"", null);
                                                    Uri newUri = mContext.getContentResolver().insert(uri, values);

                                                    RingtoneManager.setActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_RINGTONE, newUri);
                                                    Toast.makeText(mContext, "تم تعيين النغمة", Toast.LENGTH_SHORT).show();
                                                }

                                            } catch (Throwable t) {
                                                Toast.makeText(mContext, "لم يتم تعيين النغمة" + t, Toast.LENGTH_SHORT).show();
                                            }

                                        }

                                    }
                                    break;
                            }
                            // Every menu item is reported as handled, including ids that match
                            // neither case.
                            return true;
                        }
                    });
                } catch (Exception e) {

                    e.printStackTrace();

                }


            }
        });


        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.setSelected(true);

                // commit() writes synchronously; the id is stored as a string, so readers must
                // parse it back.
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("musicid", String.valueOf(mProductList.get(position).getId()));
                editor.commit();
            }
        });
        return v;
    }

    /**
     * If the shared interstitial is loaded, it is shown and SongActivity opens only when the ad is
     * closed; otherwise SongActivity opens at once. Either way the Intent carries the pos value
     * current at that moment.
     */
    public void ads() {

        if (admobApp.isAdLoaded()) {

            admobApp.displayLoadedAd();
            // setAdListener replaces whatever listener the application's interstitial had, so the
            // listener from the latest tap is the one that opens the activity.
            admobApp.mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    // Code to be executed when the interstitial ad is closed.

                    intent = new Intent(mContext,SongActivity.class);
                    intent.putExtra("pos", pos);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });

        }

        else

        {

            intent =new Intent(mContext,SongActivity.class);
            intent.putExtra("pos",pos);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);

        }
    }

}

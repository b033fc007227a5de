/*
 * Plays one song from a shared song list with a circular seek bar, next, previous, shuffle and
 * repeat controls, likes stored through DataBase, sharing, setting the song as the ringtone, and a
 * custom notification. onCreate fills in each song's mm:ss length and starts the player at the
 * index passed in the "pos" extra. It then starts a background thread that refreshes the seek bar
 * and time labels every 200 ms. The player, list, index, flags and views are static fields, so
 * each new instance overwrites them, and the completion listener, call-state listener and
 * notification code act on the newest ones. Every song change stops and releases the old
 * MediaPlayer, creates a new one, updates pos and the labels, and registers PlayNextSong as its
 * completion listener again.
 */
package com.selnezo.free.btair;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class SongActivity extends AppCompatActivity {
    /**
     * Views are kept in static fields that each onCreate overwrites, so PlayNextSong and other
     * code reached from listeners update whichever instance was created last.
     */
    public static TextView timeBig,titleBig,curentTextSeekBar,durationTextSeekBar;
    /**
     * Holds the single seek bar refresher. onCreate interrupts the previous one before replacing
     * it, so an older loop stops at its next sleep instead of running beside the new one.
     */
    static Thread UpdateSeekBar;
    static DataBase dataBase;
    public static CircleImageView ImageBig;
    public static ImageView PlayButtonBig,PlayButtonsmall,LikeButoon,randomPict;
    public static HoloCircleSeekBar HoloCircleSeekBar;
    /**
     * Holds the single active player. Every change of song releases it and assigns a fresh
     * instance, so listeners read this field at call time rather than keeping an instance of their
     * own.
     */
    static MediaPlayer mp;
    /**
     * Points at the same list object as MainMusic.mProductList, not a copy, so the durations that
     * onCreate writes are visible through both names.
     */
    static List<musicListModal>mProductListsong;
    /**
     * Index into mProductListsong of the song loaded in mp. The navigation methods assign it only
     * after the new player has started.
     */
    static int pos;
    public static Resources mResousrces;
    static Context context;
    static SlidingUpPanelLayout sliding_layout;
    static int ooooo=0;
    private List<musicListModal> AllSong,LikeSong;

    private musicListAdabter adapter,adapter1;
    /**
     * Set to true whenever playback is started from a control, and to false on pause.
     */
    public static boolean runNextThred =false;
    /**
     * Shuffle flag toggled by randomPostion. It is static, so it carries over into the next
     * instance of this screen.
     */
    static public  boolean random=false;
    /**
     * Repeat-one flag toggled by restssong. When it is set, PlayNextSong restarts the current
     * index instead of advancing.
     */
    public static boolean restsong=false;
    TextView title,titlesongsmain,timesongsmain;
    View first,secand,con;
    ImageButton closesliding,menuButton,up;
    File songFile;
    ContentValues values;
    private AdView mAdView;



    /**
     * Order matters in this method: context and mResousrces must be set before onCallStop,
     * customSimpleNotification, CopyRAWtoSDCard or the permission checks run, because all of those
     * read the static fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song);


        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/GESSTwoBold-Bold.ttf");
        mProductListsong= MainMusic.mProductList;
        // Index of the song to start with. It defaults to 0 when the extra is missing.
        pos=getIntent().getIntExtra("pos",0);
        // work is 1 once customSimpleNotification has posted a notification, which means mp still
        // holds the player from an earlier instance. That player is paused and released, and the
        // notification removed, before this instance builds its own.
        if(work==1){
            mp.pause();
            mp.release();
            cancelNotification();
            work=0;
        }
        Log.e("rmn",pos+"pos");
        Log.e("rmn",mProductListsong.size()+"mProductListsong");
        up=(ImageButton)findViewById(R.id.up);
        context=this;
        first=getLayoutInflater().inflate(R.layout.first_page,null);
        secand=getLayoutInflater().inflate(R.layout.secand_page,null);
        con=getLayoutInflater().inflate(R.layout.content_main_music,null);

        dataBase=new DataBase(this);
        mResousrces=getResources();
        titleBig=(TextView)findViewById(R.id.titlesongsmain);
        timeBig=(TextView)findViewById(R.id.timesongsmain);
        ImageBig=(CircleImageView)findViewById(R.id.profile_image);
        PlayButtonBig=(ImageView)findViewById(R.id.play_puse);
        randomPict=(ImageView)findViewById(R.id.defult);
        LikeButoon=(ImageView)findViewById(R.id.like);
        resume=(ImageView)findViewById(R.id.resume);
        HoloCircleSeekBar=(HoloCircleSeekBar) findViewById(R.id.HoloCircleSeekBarw);
        PlayButtonsmall=(ImageView)findViewById(R.id.play_puse);
        curentTextSeekBar=(TextView)findViewById(R.id.curentDuraaationtext);
        durationTextSeekBar=(TextView)findViewById(R.id.allduration);

        titleBig.setTypeface(tf);
        title=(TextView)findViewById(R.id.title);
        titlesongsmain=(TextView)findViewById(R.id.titlesongsmain);
        timesongsmain=(TextView)findViewById(R.id.timesongsmain);

        timesongsmain.setTypeface(tf);
        // Opens every song once just to read its duration and store it on the model as mm:ss. The
        // UTC zone keeps the formatter from adding a local offset, so 185000 ms gives "03:05". The
        // pattern has no hour field, so 3725000 ms (1 h 2 min 5 s) shows as "02:05". Each
        // temporary player is released before the next one is created.
        for (int i=0;i<mProductListsong.size();i++){
            mp= MediaPlayer. create(getApplicationContext(), mProductListsong.get(i).getsong());
            Date date = new Date(mp.getDuration());
            DateFormat formatter = new SimpleDateFormat("mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateFormatted = formatter.format(date);
            mProductListsong.get(i).settime(dateFormatted);
            mp.release();
        }
        // Creates the real player for the chosen index. The seek bar maximum is its duration in
        // milliseconds, so seek bar values and player positions share one unit.
        mp= MediaPlayer. create(getApplicationContext(), mProductListsong.get(pos).getsong());
        titleBig.setText(mProductListsong.get(pos).getName());
        timeBig.setText(mProductListsong.get(pos).gettime());
        HoloCircleSeekBar.setMax(mp.getDuration());
        try {
            // getDrawable throws if the model's image id does not resolve, and the generic music
            // icon is shown instead. The same fallback appears in every song change below.
            ImageBig.setImageDrawable(getApplicationContext().getResources().getDrawable(mProductListsong.get(pos).getImage()));
        }catch (Exception e){

            ImageBig.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_musicsvg));
        }
        // With looping off, the end of the song reaches the completion listener once one is
        // attached, and that listener decides between repeating and advancing.
        mp.setLooping(false);
        mp.start();




        // chececk like or unlike
        Cursor rs_like =dataBase.checksong(mProductListsong.get(pos).getName());
        // A row for the song name means the song is liked. The cursor is closed right after the
        // icon is chosen.
        if(rs_like.moveToFirst()&&rs_like.getCount()!=0){
            LikeButoon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.like));
        }else{
            LikeButoon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.unlike));
        }
        rs_like.close();
        // restsong is static, so the repeat icon is restored from the state the previous instance
        // left behind.
        if(restsong){
            resume.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_replay_black_24dp));
        }else{
            resume.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_replay_black_24dp2));
        }

        // refreshes the seek bar and time labels every 200 ms, one thread at a time
        if (UpdateSeekBar != null) {
            UpdateSeekBar.interrupt();
        }
        // Each tick sleeps 200 ms off the UI thread, then posts the view work through timeBig so
        // the labels and seek bar are updated on the main thread. An interrupt during the sleep
        // ends the loop by returning.
        UpdateSeekBar = new Thread(){
            @Override
            public void run() {

                HoloCircleSeekBar.setMax(mp.getDuration());
                mp.getDuration();
                HoloCircleSeekBar.setValue(0);
                while(true){
                    try {
                        Thread.sleep(200);

                    }catch (InterruptedException e) {return;}
                    timeBig.post(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("all time"+mp.getCurrentPosition());
                            System.out.println("now time"+mp.getDuration());
                            System.out.println("getval"+HoloCircleSeekBar.getValue());

                            // The seek bar value is the player position in ms. For example, 65000
                            // ms into a 185000 ms song fills about 35% of the circle.
                            HoloCircleSeekBar.setValue(mp.getCurrentPosition());
                            System.out.println("getvalx"+HoloCircleSeekBar.getValue());

                            int duration= mp.getDuration();
                            int position= mp.getCurrentPosition();
                            System.out.println("قيمة السيك بار"+HoloCircleSeekBar.getValue()+"    gghghghh"+mp.getCurrentPosition());
                            // Both labels use the same UTC mm:ss formatting as the duration pass
                            // in onCreate, rebuilt on every tick.
                            Date durationDate = new Date(duration);
                            DateFormat durationFormatter = new SimpleDateFormat("mm:ss");
                            durationFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                            String durationFormatted = durationFormatter.format(durationDate);

                            Date positionDate = new Date(position);
                            DateFormat positionFormatter = new SimpleDateFormat("mm:ss");
                            positionFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                            String positionFormatted = positionFormatter.format(positionDate);
                            curentTextSeekBar.setText(positionFormatted);
                            durationTextSeekBar.setText(durationFormatted);
                        }
                    });

                }

            }};
        UpdateSeekBar.start();


            // Seeks only when the finger lifts, using the seek bar value in ms. Changes during the
            // drag are ignored, and the refresher overwrites the value again on its next tick.
            HoloCircleSeekBar.setOnSeekBarChangeListener(new HoloCircleSeekBar.OnCircleSeekBarChangeListener(){
                @Override
                public void onStartTrackingTouch(HoloCircleSeekBar seekBar) {}
                @Override
                public void onProgressChanged(HoloCircleSeekBar seekBar, int progress, boolean fromUser) {
                }
                @Override
                public void onStopTrackingTouch(HoloCircleSeekBar seekBar) {
                    mp.seekTo(seekBar.getValue());
                }
            });




        // Request code 101 sends the user's answer to onRequestPermissionsResult.
        if (checkIfAlreadyhaveInternetPermission()) {
            ActivityCompat.requestPermissions(SongActivity.this,
                    new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE},
                    101);
        }

        // Posts notification id 1 and sets work to 1, which makes the next onCreate release this
        // player first.
        customSimpleNotification(getApplicationContext());

    }





    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * context holds the most recently created instance, so when an older instance is destroyed
     * after a newer one was created, the newer instance's refresher keeps running. Only the loop
     * is stopped here; the player is not released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (context == this) {
            UpdateSeekBar.interrupt();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_music, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    //paly big play smal
    public   void play_puse(View view){
        // Toggles based on the player's current state. Starting playback also registers the call
        // listener if needed and sets PlayNextSong as the completion listener; the player made in
        // onCreate has none until this runs or a song change replaces it.
        if (mp.isPlaying()) {
            runNextThred =false;
            mp.pause();
            // PlayButtonsmall and PlayButtonBig were looked up by the same id, so both refer to
            // one view and the second drawable set in each pair is the one shown.
            PlayButtonsmall.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.play));
            PlayButtonBig.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_play_arrow_black_24dp));
        } else {
            runNextThred =true;
            mp.start();
            onCallStop();
            PlayButtonsmall.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.puse));
            PlayButtonBig.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_pause_black_24dp));
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    PlayNextSong();
                }});
        }
    }
    //share song
    public   void share(View view){
        // Shares a plain-text message built from the current song's name through the system
        // chooser.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "اهديك اغنية \t"+mProductListsong.get(pos).getName()+"\tللاستماع يمكنك تنزيل التطبيق من المتجر على\nhttps://play.google.com/store/apps/details?id=com.selnezo.free.btair");
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
    //set song
    public   void Set_Songs(View view){
        // Write access to external storage decides the path. If it is granted, the raw song is
        // copied and set as the ringtone at once. Otherwise permissions are requested and the same
        // steps are tried without waiting for the answer.
        if (checkIfAlreadyhavePermission()) {
            try {
                // Copies the current song's raw resource to a fixed song.mp3 in a folder on
                // external storage, overwriting the previous copy. mkdirs returns false when the
                // folder already exists, so isDirectory lets that case through.
                String outpath = Environment.getExternalStorageDirectory() + "/PriyankaChopra";
                File outDir= new File(outpath);
                if(outDir.mkdirs()||outDir.isDirectory()){
                    String str_song_name="song.mp3";
                    CopyRAWtoSDCard(mProductListsong.get(pos).getsong(),
                            outpath +File.separator + str_song_name);
                }
            } catch (IOException e) {
                // On IOException a toast shows the exception and the method returns before any
                // MediaStore change is made.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "لم يتم تعيين النغمة"+e,Toast.LENGTH_SHORT).show();
                return;
            }
            // Rebuilds the file object from the same fixed path the copy wrote to.
            File songFile = new File(Environment.getExternalStorageDirectory() + "/PriyankaChopra/song.mp3");

            if(songFile!=null)
            {
                // The row marks the file as a ringtone, notification and alarm sound but not as
                // music, with the app name as artist.
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, songFile.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE, "ring");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                values.put(MediaStore.MediaColumns.SIZE, songFile.length());
                values.put(MediaStore.Audio.AudioColumns.ARTIST, getString(R.string.app_name));
                values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
                values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
                values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
                values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(songFile.getAbsolutePath());
                // Removes any earlier MediaStore row for the same path before inserting, so
                // repeated use keeps one row for the file.
                getApplicationContext().getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + songFile.getAbsolutePath() + "\"", null);
                Uri newUri = getContentResolver().insert(uri, values);
                // On Android 6.0 and later this opens the system write-settings screen if the app
                // may not yet change system settings. setActualDefaultRingtoneUri needs that
                // access, and a failure there ends in the catch below as a toast.
                requestWriteSettings();
                try
                {
                    RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE , newUri);

                    Toast.makeText(getApplicationContext(), "تم تعيين النغمة بنجاح",Toast.LENGTH_SHORT).show();

                }

                catch (Throwable t)

                {

                    Toast.makeText(getApplicationContext(), "لم يتم تعيين النغمة"+t,Toast.LENGTH_SHORT).show();

                }
            }
        }else {
            //When Not Grant permission
            ActivityCompat.requestPermissions(SongActivity.this,
                    new String[]{ Manifest.permission.WRITE_SETTINGS,Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Settings.ACTION_MANAGE_WRITE_SETTINGS, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE},
                    101);


            // requestPermissions returns before the user answers, so this copy runs with whatever
            // access already exists. An IOException here is only printed.
            try {
                String outpath = Environment.getExternalStorageDirectory() + "/PriyankaChopra";
                File outDir= new File(outpath);
                if(outDir.mkdirs()||outDir.isDirectory()){
                    String str_song_name="song.mp3";
                    CopyRAWtoSDCard(mProductListsong.get(pos).getsong(),
                            outpath +File.separator + str_song_name);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            requestWriteSettings();
            songFile = new File(Environment.getExternalStorageDirectory() + "/PriyankaChopra/song.mp3");

            if (songFile != null) {


                values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, songFile.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE, "ring");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                // File.length gives 0 when nothing exists at the path, so the size stored then is
                // 0.
                values.put(MediaStore.MediaColumns.SIZE, songFile.length());
                values.put(MediaStore.Audio.AudioColumns.ARTIST, getString(R.string.app_name));
                values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
                values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
                values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
                values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
                //set ringtone

                try {
                    // The ringtone is set only if storage write access is granted at this moment.
                    if (checkIfAlreadyhavePermission()) {
                        Uri uri = MediaStore.Audio.Media.getContentUriForPath(songFile.getAbsolutePath());
                        getApplicationContext().getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + songFile.getAbsolutePath() + "\"", null);
                        Uri newUri = getContentResolver().insert(uri, values);
                        RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);
                        Toast.makeText(getApplicationContext(), "تم تعيين النغمة", Toast.LENGTH_SHORT).show();
                    }
                } catch (Throwable t) {
                    Toast.makeText(getApplicationContext(), "لم يتم تعيين النغمة"+t,Toast.LENGTH_SHORT).show();
                }

            }
        }}
    /**
     * Flips shuffle mode and swaps the icon. The flag is read by next_song, prev_song and
     * PlayNextSong.
     */
    public  void randomPostion(View view){
        if(!random){
            random=true;
            randomPict.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_shuffle_black_24dp1));
        }else {
            random=false;
            randomPict.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_shuffle_black_24dp));
        }

    }
    /**
     * A one-song list only shows a toast. Otherwise the call listener is registered if needed, the
     * old player is stopped and released, and the new index is chosen.
     */
    public void next_song(View view){
        if(mProductListsong.size()==1) {
            Toast.makeText(getApplicationContext(), "لا يوجد اناشيد اضافيه", Toast.LENGTH_LONG).show();
        }else {
            runNextThred =true;
            onCallStop();
            if (random) {
                mp.stop();
                mp.release();
                Random rn = new Random();
                // In shuffle mode any index may come back, including the current one: with 5
                // songs, nextInt(5) yields 0 to 4.
                int answer = rn.nextInt(mProductListsong.size());

                mp = MediaPlayer.create(getApplicationContext(), mProductListsong.get(answer).getsong());
                mp.start();
                pos = answer;
                titleBig.setText(mProductListsong.get(answer).getName());
                timeBig.setText(mProductListsong.get(answer).gettime());
                // The maximum is reset for each new player so the seek bar scale matches the new
                // duration.
                HoloCircleSeekBar.setMax(mp.getDuration());
                PlayButtonsmall.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.puse));
                PlayButtonBig.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                Cursor rs_like = dataBase.checksong(mProductListsong.get(answer).getName());
                if (rs_like.moveToFirst() && rs_like.getCount() != 0) {
                    LikeButoon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.like));
                } else {
                    LikeButoon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.unlike));
                }
                rs_like.close();
                try {
                    ImageBig.setImageDrawable(getApplicationContext().getResources().getDrawable(mProductListsong.get(answer).getImage()));
                } catch (Exception e) {
                    ImageBig.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_musicsvg));
                }
            } else {
                mp.stop();
                mp.release();
                // Sequential mode wraps past the end. With 5 songs, pos 4 gives newPost 5, which
                // exceeds 4 and becomes 0.
                int newPost = pos + 1;
                if (newPost > mProductListsong.size() - 1) {
                    newPost = 0;
                    mp = MediaPlayer.create(getApplicationContext(), mProductListsong.get(newPost).getsong());
                    mp.start();
                    pos = newPost;
                    titleBig.setText(mProductListsong.get(newPost).getName());
                    timeBig.setText(mProductListsong.get(newPost).gettime());
                    HoloCircleSeekBar.setMax(mp.getDuration());
                    PlayButtonsmall.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.puse));
                    PlayButtonBig.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                    Cursor rs_like = dataBase.checksong(mProductListsong.get(newPost).getName());
                    if (rs_like.moveToFirst() && rs_like.getCount() != 0) {
                        LikeButoon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.like));
                    } else {
                        LikeButoon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.unlike));
                    }
                    rs_like.close();
                    try {
                        ImageBig.setImageDrawable(getApplicationContext().getResources().getDrawable(mProductListsong.get(newPost).getImage()));
                    } catch (Exception e) {
                        ImageBig.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_musicsvg));
                    }
                } else {
                    mp = MediaPlayer.create(getApplicationContext(), mProductListsong.get(newPost).getsong());
                    mp.start();
                    pos = newPost;
                    titleBig.setText(mProductListsong.get(newPost).getName());
                    timeBig.setText(mProductListsong.get(newPost).gettime());
                    HoloCircleSeekBar.setMax(mp.getDuration());
                    PlayButtonsmall.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.puse));
                    PlayButtonBig.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                    Cursor rs_like = dataBase.checksong(mProductListsong.get(newPost).getName());
                    if (rs_like.moveToFirst() && rs_like.getCount() != 0) {
                        LikeButoon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.like));
                    } else {
                        LikeButoon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.unlike));
                    }
                    rs_like.close();
                    try {
                        ImageBig.setImageDrawable(getApplicationContext().getResources().getDrawable(mProductListsong.get(newPost).getImage()));
                    } catch (Exception e) {
                        ImageBig.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_musicsvg));
                    }
                }
            }
            // Each new player starts with no listener, so PlayNextSong is attached again. Inside
            // the callback, the parameter mp shadows the static field.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    PlayNextSong();
                }
            });
        }
    }
    /**
     * Mirrors next_song but steps backwards. Shuffle mode picks any index, as it does there.
     */
    public void prev_song(View view){
        if(mProductListsong.size()==1) {
            Toast.makeText(getApplicationContext(), "لا يوجد اناشيد اضافيه", Toast.LENGTH_LONG).show();
        }else {
            runNextThred =true;
            onCallStop();
            if (random) {
                mp.stop();
                mp.release();
                Random rn = new Random();
                int answer = rn.nextInt(mProductListsong.size());
                mp = MediaPlayer.create(getApplicationContext(), mProductListsong.get(answer).getsong());
                mp.start();
                pos = answer;
                titleBig.setText(mProductListsong.get(answer).getName());
                timeBig.setText(mProductListsong.get(answer).gettime());
                HoloCircleSeekBar.setMax(mp.getDuration());
                PlayButtonsmall.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.puse));
                PlayButtonBig.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                Cursor rs_like = dataBase.checksong(mProductListsong.get(answer).getName());
                if (rs_like.moveToFirst() && rs_like.getCount() != 0) {
                    LikeButoon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.like));
                } else {
                    LikeButoon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.unlike));
                }
                rs_like.close();
                try {
                    ImageBig.setImageDrawable(getApplicationContext().getResources().getDrawable(mProductListsong.get(answer).getImage()));
                } catch (Exception e) {
                    ImageBig.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_musicsvg));
                }
            } else {
                mp.stop();
                mp.release();
                // Wraps before the start. Position 0 in a 5-song list gives -1, which becomes 4.
                int newPost = pos - 1;
                if (newPost < 0) {
                    newPost = mProductListsong.size() - 1;
                    mp = MediaPlayer.create(getApplicationContext(), mProductListsong.get(newPost).getsong());
                    mp.start();
                    pos = newPost;
                    titleBig.setText(mProductListsong.get(newPost).getName());
                    timeBig.setText(mProductListsong.get(newPost).gettime());
                    HoloCircleSeekBar.setMax(mp.getDuration());
                    PlayButtonsmall.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.puse));
                    PlayButtonBig.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                    Cursor rs_like = dataBase.checksong(mProductListsong.get(newPost).getName());
                    if (rs_like.moveToFirst() && rs_like.getCount() != 0) {
                        LikeButoon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.like));
                    } else {
                        LikeButoon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.unlike));
                    }
                    rs_like.close();
                    try {
                        ImageBig.setImageDrawable(getApplicationContext().getResources().getDrawable(mProductListsong.get(newPost).getImage()));
                    } catch (Exception e) {
                        ImageBig.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_musicsvg));
                    }
                } else {
                    mp = MediaPlayer.create(getApplicationContext(), mProductListsong.get(newPost).getsong());
                    mp.start();
                    pos = newPost;
                    titleBig.setText(mProductListsong.get(newPost).getName());
                    timeBig.setText(mProductListsong.get(newPost).gettime());
                    HoloCircleSeekBar.setMax(mp.getDuration());
                    PlayButtonsmall.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.puse));
                    PlayButtonBig.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                    Cursor rs_like = dataBase.checksong(mProductListsong.get(newPost).getName());
                    if (rs_like.moveToFirst() && rs_like.getCount() != 0) {
                        LikeButoon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.like));
                    } else {
                        LikeButoon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.unlike));
                    }
                    rs_like.close();
                    try {
                        ImageBig.setImageDrawable(getApplicationContext().getResources().getDrawable(mProductListsong.get(newPost).getImage()));
                    } catch (Exception e) {
                        ImageBig.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_musicsvg));
                    }
                }
            }
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    PlayNextSong();
                }
            });
        }
    }
    /**
     * The title label's text is the key passed to DataBase. A liked song is unliked. Otherwise
     * every list entry whose name equals the title is passed to like with its id, raw id, time and
     * image, so two entries sharing a name are both stored.
     */
    public void like_Unlike(View view){

        String nameSong=titleBig.getText().toString();
        Cursor rs_like =dataBase.checksong(nameSong);
        if(rs_like.moveToFirst()&&rs_like.getCount()!=0){
            dataBase.unlike(nameSong);
            LikeButoon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.unlike));
        }else{
            for (int i=0;i<mProductListsong.size();i++){
                if(mProductListsong.get(i).getName().equals(nameSong))
                {

                    dataBase.like(
                            mProductListsong.get(i).getId(),
                            mProductListsong.get(i).getName(),
                            mProductListsong.get(i).getsong(),
                            mProductListsong.get(i).gettime(),
                            mProductListsong.get(i).getImage()

                    );

                }
            }
            LikeButoon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.like));
        }
        rs_like.close();

    }
    /**
     * Repeat icon view, set in onCreate alongside the other static views.
     */
    public static ImageView resume;
    /**
     * Flips repeat mode. PlayNextSong reads the flag at the next completion.
     */
    public void restssong(View view){
        if(restsong){
            restsong=false;
            resume.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_replay_black_24dp2));
        }else{
            restsong=true;
            resume.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_replay_black_24dp));

        }
    }


    static RemoteViews simpleView;
    /**
     * Holds the same RemoteViews object as simpleView; setListeners stores it here.
     */
    public static RemoteViews notificationView;
    /**
     * Set to 1 by customSimpleNotification, and back to 0 by onCreate once the older player has
     * been released.
     */
    static int work=0;
    /**
     * Fixed text for the notification's song line. Nothing in this class changes it to match the
     * current song.
     */
    static String songName =  "اناشيد قناة بيبي ";
    static String albumName = "";
    static DrawerLayout drawer;

    /**
     * Action strings for the broadcasts that the notification buttons send.
     */
    public static final String NOTIFY_PREVIOUS = "com.tutorialsface.notificationdemo.previous";
    public static final String NOTIFY_DELETE = "com.tutorialsface.notificationdemo.delete";
    public static final String NOTIFY_PAUSE = "com.tutorialsface.notificationdemo.pause";
    public static final String NOTIFY_NEXT = "com.tutorialsface.notificationdemo.next";
    public static final String NOTIFY_PLAY = "com.tutorialsface.notificationdemo.play";
    static NotificationManager nm;
    static Notification notification;
    /**
     * Builds notification id 1 from the custom_notification layout; posting again with the same id
     * replaces the earlier one. Tapping the body reopens this activity with CLEAR_TOP and
     * SINGLE_TOP. mp must not be null, because its state picks the pause button image, and that
     * image is set only when this method runs.
     */
    public static void customSimpleNotification(Context context) {

        simpleView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
        work=1;
        Intent notificationIntent = new Intent(context, SongActivity.class);
        notificationIntent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent =
                PendingIntent.getActivity(context, 0, notificationIntent, 0);
        notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle("Custom Big View")
                .setContentIntent(intent)
                .build();
        // FLAG_AUTO_CANCEL removes the notification when its body is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.contentView = simpleView;
        notification.contentView.setTextViewText(R.id.textSongName, songName);
        notification.contentView.setTextViewText(R.id.textAlbumName, albumName);
        if (mp.isPlaying()) {
            //Change pause button image
            notification.contentView.setImageViewResource(R.id.btnPause,R.drawable.puse);
        }else{
            notification.contentView.setImageViewResource(R.id.btnPause,R.drawable.play);

            //change pause button image
        }
        //register listeners for the notification buttons
        setListeners(simpleView,context);
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        nm.notify(1, notification);

    }
    /**
     * Each control gets a broadcast PendingIntent with request code 0. The actions differ, so the
     * system keeps the five apart, and FLAG_UPDATE_CURRENT updates an existing one instead of
     * making another. The previous action is attached to the song-name text rather than to a
     * button.
     */
    private static void setListeners(RemoteViews view, Context context) {

        Intent previous = new Intent(NOTIFY_PREVIOUS);
        Intent delete = new Intent(NOTIFY_DELETE);
        Intent pause = new Intent(NOTIFY_PAUSE);
        Intent next = new Intent(NOTIFY_NEXT);
        Intent play = new Intent(NOTIFY_PLAY);

        PendingIntent pPrevious = PendingIntent.getBroadcast(context, 0, previous, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.textSongName, pPrevious);
        PendingIntent pDelete = PendingIntent.getBroadcast(context, 0, delete, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnDelete, pDelete);
        PendingIntent pPause = PendingIntent.getBroadcast(context, 0, pause, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnPause, pPause);
        notificationView=view;
        PendingIntent pNext = PendingIntent.getBroadcast(context, 0, next, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnNext, pNext);

        PendingIntent pPlay = PendingIntent.getBroadcast(context, 0, play, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnPlay, pPlay);
    }
    private static final int REQUEST_WRITE_STORAGE = 112;


    /**
     * Streams a raw resource into path in 1 KB chunks. read returns -1 at the end, which ends the
     * loop, and finally closes both streams on success or failure. mResousrces must already be set
     * by onCreate, and any existing file at path is overwritten.
     */
    static void CopyRAWtoSDCard(int id, String path) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        InputStream in = mResousrces.openRawResource(id);
        byte[] buff = new byte[1024];
        int read = 0;
        try {
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }
    /**
     * cancelAll removes every notification this app has posted, not only id 1. It uses the static
     * context.
     */
    public static void cancelNotification() {

        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifManager.cancelAll();
    }


    /**
     * Runs as the completion callback. In repeat mode the same index is recreated and started.
     * Otherwise it behaves like next_song, except that a one-song list only resets the play icons
     * and shuffle never picks the current song again. It uses the static context, so it still
     * works when reached from a listener.
     */
    public  void PlayNextSong() {
        if(restsong){
            Toast.makeText(context,"rest song",Toast.LENGTH_LONG).show();
            mp.release();
            mp = MediaPlayer.create(context, mProductListsong.get(pos).getsong());
            mp.start();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    PlayNextSong();
                }
            });
        }else{

            // With one song, the player stays in its completed state and only the icons change
            // back to play.
            if(mProductListsong.size()==1) {
                Toast.makeText(context, "لا يوجد اناشيد اضافيه", Toast.LENGTH_LONG).show();
                PlayButtonsmall.setImageDrawable(context.getResources().getDrawable(R.drawable.play));
                PlayButtonBig.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play_arrow_black_24dp));
            }else {
                if (random) {
                    mp.stop();
                    mp.release();
                    Random rn = new Random();
                    int answer;
                    // Draws again until the index differs from pos. With 3 songs and pos 1, draws
                    // of 1 are rejected until 0 or 2 comes up. The one-song branch above ensures
                    // another index always exists.
                    do {
                        answer = rn.nextInt(mProductListsong.size());
                    } while (answer == pos);

                    mp = MediaPlayer.create(context, mProductListsong.get(answer).getsong());
                    mp.start();
                    pos = answer;
                    titleBig.setText(mProductListsong.get(answer).getName());
                    timeBig.setText(mProductListsong.get(answer).gettime());
                    HoloCircleSeekBar.setMax(mp.getDuration());
                    PlayButtonsmall.setImageDrawable(context.getResources().getDrawable(R.drawable.puse));
                    PlayButtonBig.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                    Cursor rs_like = dataBase.checksong(mProductListsong.get(answer).getName());
                    if (rs_like.moveToFirst() && rs_like.getCount() != 0) {
                        LikeButoon.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                    } else {
                        LikeButoon.setImageDrawable(context.getResources().getDrawable(R.drawable.unlike));
                    }
                    rs_like.close();
                    try {
                        ImageBig.setImageDrawable(context.getResources().getDrawable(mProductListsong.get(answer).getImage()));
                    } catch (Exception e) {
                        ImageBig.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_musicsvg));
                    }
                } else {
                    mp.stop();
                    mp.release();
                    // Uses the same wrap as next_song: the last index goes to 0.
                    int newPost = pos + 1;
                    if (newPost > mProductListsong.size() - 1) {
                        newPost = 0;
                        mp = MediaPlayer.create(context, mProductListsong.get(newPost).getsong());
                        mp.start();
                        pos = newPost;
                        titleBig.setText(mProductListsong.get(newPost).getName());
                        timeBig.setText(mProductListsong.get(newPost).gettime());
                        HoloCircleSeekBar.setMax(mp.getDuration());
                        PlayButtonsmall.setImageDrawable(context.getResources().getDrawable(R.drawable.puse));
                        PlayButtonBig.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                        Cursor rs_like = dataBase.checksong(mProductListsong.get(newPost).getName());
                        if (rs_like.moveToFirst() && rs_like.getCount() != 0) {
                            LikeButoon.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                        } else {
                            LikeButoon.setImageDrawable(context.getResources().getDrawable(R.drawable.unlike));
                        }
                        rs_like.close();
                        try {
                            ImageBig.setImageDrawable(context.getResources().getDrawable(mProductListsong.get(newPost).getImage()));
                        } catch (Exception e) {
                            ImageBig.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_musicsvg));
                        }
                    } else {
                        mp = MediaPlayer.create(context, mProductListsong.get(newPost).getsong());
                        mp.start();
                        pos = newPost;
                        titleBig.setText(mProductListsong.get(newPost).getName());
                        timeBig.setText(mProductListsong.get(newPost).gettime());
                        HoloCircleSeekBar.setMax(mp.getDuration());
                        PlayButtonsmall.setImageDrawable(context.getResources().getDrawable(R.drawable.puse));
                        PlayButtonBig.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                        Cursor rs_like = dataBase.checksong(mProductListsong.get(newPost).getName());
                        if (rs_like.moveToFirst() && rs_like.getCount() != 0) {
                            LikeButoon.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                        } else {
                            LikeButoon.setImageDrawable(context.getResources().getDrawable(R.drawable.unlike));
                        }
                        rs_like.close();
                        try {
                            ImageBig.setImageDrawable(context.getResources().getDrawable(mProductListsong.get(newPost).getImage()));
                        } catch (Exception e) {
                            ImageBig.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_musicsvg));
                        }
                    }
                }
                // Attached to each new player so automatic advancing continues from song to song.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        PlayNextSong();
                    }
                });
            }}
    }
    // Checks whether the permission has been granted

    static  boolean checkIfAlreadyhavePermission() {
        // Checks only WRITE_EXTERNAL_STORAGE. The result gates the ringtone path in Set_Songs and
        // the settings prompt in onRequestPermissionsResult.
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
    static  boolean checkIfAlreadyhaveInternetPermission() {
        // INTERNET is a normal permission granted at install, so this returns true wherever the
        // manifest declares it.
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull String[] permissions,  @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 101 is handled, and only grantResults[0] is checked, which answers the
        // first permission in the requested array. If that one is denied while storage write
        // access is granted on Android 6.0 or later, and system settings still cannot be written,
        // the write-settings screen for this package is opened with request code 200.
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("TAG", "@@@ PERMISSIONS grant");
                } else {
                    Log.d("TAG", "@@@ PERMISSIONS Denied");
                    if (checkIfAlreadyhavePermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.System.canWrite(getApplicationContext())) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 200);
                        }

                    }
                }
                break;
        }
    }
    /**
     * On Android 6.0 and later, opens the write-settings screen for this package through the
     * static context when canWrite is false. On earlier versions it does nothing.
     */
    public static void requestWriteSettings(){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            }



        }
    }
    /**
     * Set to 1 while music is paused because of a ringing call, so only music that this listener
     * paused is resumed.
     */
    public static   int  callStop=0;
    static PhoneStateListener phoneStateListener;
    /**
     * Registers one call-state listener for the whole process, and later calls return early. The
     * listener reads SongActivity.mp at each event, so it acts on whichever player is current.
     */
    public static void onCallStop(){
        if (phoneStateListener != null) {
            return; // one listener, registered once, serves every song
        }
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // A ringing call pauses playback only if music is playing, and going idle resumes
                // only if this listener did the pausing. The off-hook state matches neither
                // branch, so answering a call keeps the music paused until the call ends.
                if (state == TelephonyManager.CALL_STATE_RINGING) {

                    if ( SongActivity.mp.isPlaying()) {
                        mp.pause();
                        callStop=1;

                    }
                    //Incoming call: Pause music
                } else if(state == TelephonyManager.CALL_STATE_IDLE&&callStop==1) {
                    mp.start();
                    callStop=0;
                    //Not in call: Play music
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        // Without a TelephonyManager the listener is created but not registered, and the null
        // check at the top still stops later attempts.
        TelephonyManager mgr = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
        if(mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}

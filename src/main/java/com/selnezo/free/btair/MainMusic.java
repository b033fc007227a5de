/*
 * Shows a fixed list of bundled audio tracks. The navigation drawer switches that list between the
 * full set and the liked tracks read from DataBase. The selected track can be shared as text, or
 * copied to external storage and set as the default ringtone. Static fields hold the player, the
 * shown list, the selected index, the activity context and its resources. The static helpers read
 * these fields, so onCreate must run before any of them is called. onCallStop hooks the telephony
 * call state to pause the shared player and resume it later.
 */
package com.selnezo.free.btair;

import android.app.Notification;
import android.app.NotificationManager;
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
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MainMusic extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener  {


    ListView lvProduct;
    /**
     * Shared player. onCreate reassigns it for each track while measuring durations, and the
     * call-state listener in onCallStop pauses and restarts whatever it refers to.
     */
    static MediaPlayer mp;
    /**
     * The list currently shown. The drawer clears and refills this same object, and PostionFinal
     * indexes into it for share and Set_Songs.
     */
    static List<musicListModal> mProductList;
    private musicListAdabter adapter;
    private musicListAdabter adapter1;
    /**
     * Set to this activity in onCreate. The static permission, settings and telephony helpers
     * depend on it, so they cannot run before onCreate.
     */
    static Context context;
    static DataBase dataBase;
    /**
     * Full catalogue built once in onCreate. The "all songs" drawer item copies it back into
     * mProductList.
     */
    private  List<musicListModal>  AllSong  ;
    private  List<musicListModal>  LikeSong  ;
    TextView title,titlesongsmain,timesongsmain;
    static Thread UpdateSeekBar;
    View first,con,secand;
    /**
     * Assigned in onCreate so that the static CopyRAWtoSDCard can open raw resources without an
     * activity reference.
     */
    public static Resources mResousrces;
    static RemoteViews simpleView;
    static Notification notification;
    static DrawerLayout drawer;
    private static final int REQUEST_WRITE_STORAGE = 112;
    public static boolean runNextThred =false;
    public static boolean random = false;
    public static boolean restsong =false;
    /**
     * Index of the selected track in mProductList. If it is outside 0..size-1 when share or
     * Set_Songs runs, get throws IndexOutOfBoundsException.
     */
    public static int PostionFinal = 0;
    static NotificationManager nm;
    /**
     * Set to 1 only when an incoming call paused playback, so the idle state resumes only playback
     * that the call stopped.
     */
    static   int callStop =0;
    int min,sec;
    public static RemoteViews notificationView;
    /**
     * Ringtone metadata filled by the no-permission branch of Set_Songs, then passed to the later
     * insert.
     */
    ContentValues values;


    private AdView mAdView;
    ImageButton menuButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_music);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Must be assigned before anything calls CopyRAWtoSDCard, which reads raw resources
        // through this static field.
        mResousrces = getResources();

        menuButton = (ImageButton) findViewById(R.id.menuButton);

        context = this;

        // Both layouts are inflated without a parent, so they are not attached to the activity's
        // view tree.
        first = getLayoutInflater().inflate(R.layout.first_page,null);
        con = getLayoutInflater().inflate(R.layout.content_main_music,null);


        dataBase= new DataBase(this);
        Typeface.createFromAsset(getAssets(), "fonts/GESSTwoBold-Bold.ttf");
        title=(TextView)findViewById(R.id.title);

        titlesongsmain=(TextView)findViewById(R.id.titlesongsmain);
        AllSong = new ArrayList<>();
        LikeSong = new ArrayList<>();
        lvProduct = (ListView) findViewById(R.id.listview_music1);
        // Every entry is built the same way: id 1, image R.raw.b1, an empty time string filled in
        // below, and its own raw audio resource as the last argument.
        AllSong.add(new musicListModal(1,"بسم الله بدينا " , R.raw.b1,"",R.raw.a1));
        AllSong.add(new musicListModal(1,"الكذاب" , R.raw.b1,"",R.raw.a2));
        AllSong.add(new musicListModal(1,"دخلك بالله" , R.raw.b1,"",R.raw.a3));
        AllSong.add(new musicListModal(1,"بعتك" , R.raw.b1,"",R.raw.a4));
        AllSong.add(new musicListModal(1,"كل الجاي احلى" , R.raw.b1,"",R.raw.a5));
        AllSong.add(new musicListModal(1,"أنا جاد أنا اياد" , R.raw.b1,"",R.raw.a6));
        AllSong.add(new musicListModal(1,"ثياب المدرسة" , R.raw.b1,"",R.raw.a7));
        AllSong.add(new musicListModal(1,"نني نني  " , R.raw.b1,"",R.raw.a8));
        AllSong.add(new musicListModal(1,"الحلو سار يحبي" , R.raw.b1,"",R.raw.a9));
        AllSong.add(new musicListModal(1,"البنت الشطورة" , R.raw.b1,"",R.raw.a10));
        AllSong.add(new musicListModal(1,"داده الله الله" , R.raw.b1,"",R.raw.a11));
        AllSong.add(new musicListModal(1,"حميدووو" , R.raw.b1,"",R.raw.a12));
        AllSong.add(new musicListModal(1,"تعرفو خالته ام جميل" , R.raw.b1,"",R.raw.a13));
        AllSong.add(new musicListModal(1," في راعي اسمه شهاب" , R.raw.b1,"",R.raw.a14));
        AllSong.add(new musicListModal(1,"عائلة القانافذ " , R.raw.b1,"",R.raw.a15));
        AllSong.add(new musicListModal(1,"ع الروضة بنروح " , R.raw.b1,"",R.raw.a16));
        AllSong.add(new musicListModal(1,"خالي عنده سبع اولاد" , R.raw.b1,"",R.raw.a17));
        AllSong.add(new musicListModal(1,"جه جه جه" , R.raw.b1,"",R.raw.a18));
        AllSong.add(new musicListModal(1,"في دوده في البستان" , R.raw.b1,"",R.raw.a19));
        AllSong.add(new musicListModal(1,"ارنب ارنب مغرور" , R.raw.b1,"",R.raw.a20));
        AllSong.add(new musicListModal(1,"شموسة" , R.raw.b1,"",R.raw.a21));
        AllSong.add(new musicListModal(1,"ببغاء ببغاء" , R.raw.b1,"",R.raw.a22));
        AllSong.add(new musicListModal(1,"سنجوبه" , R.raw.b1,"",R.raw.a23));
        AllSong.add(new musicListModal(1,"برتقالة وليمونة" , R.raw.b1,"",R.raw.a24));
        AllSong.add(new musicListModal(1,"الثعلب الثعلب " , R.raw.b1,"",R.raw.a25));
        AllSong.add(new musicListModal(1,"طيارة طارت طارت " , R.raw.b1,"",R.raw.a26));
        AllSong.add(new musicListModal(1,"انا انا انااناالثاء" , R.raw.b1,"",R.raw.a27));
        AllSong.add(new musicListModal(1,"انا النحلة زنانة" , R.raw.b1,"",R.raw.a28));
        AllSong.add(new musicListModal(1,"اذا افطرت وأنا صائم" , R.raw.b1,"",R.raw.a29));
        AllSong.add(new musicListModal(1,"با بو بي با بو بي" , R.raw.b1,"",R.raw.a30));
        AllSong.add(new musicListModal(1,"الديك بيصحة بكير" , R.raw.b1,"",R.raw.a31));
        AllSong.add(new musicListModal(1,"فرفشي يا فراشة" , R.raw.b1,"",R.raw.a32));




        // The ArrayList copy is shallow. Clearing mProductList later does not empty AllSong, but
        // both lists hold the same model objects, so times set below are seen through AllSong too.
        mProductList = new ArrayList<>(AllSong);




        // Builds the time label for each track. It opens the raw resource with MediaPlayer.create,
        // reads the duration in milliseconds, formats it as mm:ss and releases the player at once.
        // For example, 154000 ms gives 02:34. Only the minutes field of the hour is shown, so
        // 3700000 ms gives 01:40.
        for(int i = 0; i<mProductList.size();i++){
            mp = MediaPlayer.create(this.getApplicationContext(), mProductList.get(i).getsong());
            Date d=new Date(mp.getDuration());
            DateFormat formatter=new SimpleDateFormat("mm:ss");
            // The duration is treated as a time since the epoch, so it is formatted in UTC. A
            // device zone such as UTC+05:30 would otherwise shift the minutes by 30.
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateFormatted=formatter.format(d);
            mProductList.get(i).settime(dateFormatted);
            mp.release();
        }

       drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registers the toggle so the toolbar icon follows the drawer state. syncState then sets
        // the icon to match the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);



// A separate toolbar button that opens the same drawer from the start edge.
menuButton.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        drawer.openDrawer(GravityCompat.START);
    }
});


        // The adapter wraps mProductList itself, so the drawer handler rebuilds the adapter after
        // refilling that list.
        adapter = new musicListAdabter(MainMusic.this,mProductList);
        lvProduct.setAdapter(adapter);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        // Any item other than settings falls through to the default handling. The settings item is
        // consumed with no action.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_camera) {

            // Refills the list in place instead of assigning a new one, so the static mProductList
            // reference stays the same object.
            mProductList.clear();
            for (int i =0;i<AllSong.size();i++) {
                mProductList.add(AllSong.get(i));
            }
            // A new adapter is set rather than notifying the old one. Either way the ListView
            // redraws from the refilled list.
            adapter = new musicListAdabter(MainMusic.this,mProductList);
            lvProduct.setAdapter(adapter);
        } else if (id == R.id.nav_gallery) {

            mProductList.clear();
            // Each row is read as five string columns: id, name, song resource, time and image
            // resource. The numeric columns go through parseInt, which throws
            // NumberFormatException on non-numeric text.
            Cursor rs_like = dataBase.allDataLike();
            while (rs_like.moveToNext()) {
                int id1 = Integer.parseInt(rs_like.getString(0));
                String Name = rs_like.getString(1);
                int song = Integer.parseInt(rs_like.getString(2));
                String time = rs_like.getString(3);
                int image = Integer.parseInt(rs_like.getString(4));
                // The constructor takes the image before the time and the song last, the same
                // order as the AllSong entries, so the column values are rearranged here.
                mProductList.add(new musicListModal(id1, Name, image, time, song));
            }
            // The cursor is closed only after all rows are copied into the list, so the models do
            // not depend on it afterwards.
            rs_like.close();
            adapter = new musicListAdabter(MainMusic.this, mProductList);
            lvProduct.setAdapter(adapter);

        } else if (id == R.id.nav_slideshow) {
            Intent i = new Intent(getBaseContext(), MoreApp.class);
            startActivity(i);
        } else if (id == R.id.nav_manage) {
            Intent i = new Intent(getBaseContext(), AboutUs.class);
            startActivity(i);
        }

      // Runs after every item, including the ones that start another activity. Returning true
      // marks the item as selected.
      DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Sends a plain-text message containing the selected track's name through the system chooser.
     * It reads mProductList at PostionFinal, so that index must be valid.
     */
    public void share(View v)
    {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "اهديك اغنية \t"+mProductList.get(PostionFinal).getName()+"\tللاستماع يمكنك تنزيل التطبيق من المتجر على\nhttps://play.google.com/store/apps/details?id=com.selnezo.free.btair");
        startActivity(Intent.createChooser(sendIntent,"Share via"));
    }


 File songFile;

    /**
     * With storage permission, the track is copied, registered in MediaStore and set as ringtone
     * in one pass. Without it, permissions are requested and the same steps are tried at once, but
     * registration happens only if the later check passes.
     */
    public  void Set_Songs(View view)
    {



        if (checkIfAlreadyhavePermission() ){
            try {

                String str_path = Environment.getExternalStorageDirectory() + "/PriyankaChopra";

                File direct = new File(str_path);

                // mkdirs returns false when the folder already exists, so isDirectory covers that
                // case.
                if (direct.mkdirs() || direct.isDirectory()) {
                    // The file name is fixed, so each call overwrites the previous copy.
                    CopyRAWtoSDCard(mProductList.get(PostionFinal).getsong(), str_path + File.separator + "song" + ".mp3");

                }

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "error : "+ e , Toast.LENGTH_SHORT).show();
                // A failed copy in this branch stops the method after the toast, so no ringtone is
                // registered.
                return;
            }


        Uri newUri = null;
        File songFile = new File(Environment.getExternalStorageDirectory() + "/PriyankaChopra/song.mp3");
        if (songFile != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, songFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, "ring");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.MediaColumns.SIZE, songFile.length());
            values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);

            //Insert it into the database
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(songFile.getAbsolutePath());
            // Deletes any existing MediaStore row with the same file path first, so the insert
            // does not add a second entry for the same file.
            this.getApplicationContext().getContentResolver().delete(uri,
                    MediaStore.MediaColumns.DATA + "=\"" + songFile.getAbsolutePath() + "\"", null);
            // Returns the content Uri of the new row, which is the value passed to the ringtone
            // setting.
            newUri = MainMusic.this.getContentResolver().insert(uri, values);
            // May open the system screen for write-settings access. On API 23 and up, setting the
            // ringtone without that access throws, which the Throwable catch turns into a toast.
            MainMusic.requestWriteSettings();

            try {
                RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),
                        RingtoneManager.TYPE_RINGTONE,
                        newUri);
                Toast.makeText(getApplicationContext(), "sucss", Toast.LENGTH_SHORT).show();
            } catch (Throwable t) {
                Toast.makeText(getApplicationContext(), "error : "+ t , Toast.LENGTH_SHORT).show();
            }
        }
        } else {
            // Request code 101 is matched in onRequestPermissionsResult. The call returns before
            // the user answers, so the steps below run with the permissions held at this moment.
            ActivityCompat.requestPermissions(MainMusic.this,
                    new String[]{android.Manifest.permission.WRITE_SETTINGS,android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.READ_PHONE_STATE,
                            Settings.ACTION_MANAGE_WRITE_SETTINGS, android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE}
                    ,101);


            try {

                String str_path = Environment.getExternalStorageDirectory() + "/PriyankaChopra";

                File direct = new File(str_path);

                if (direct.mkdirs() || direct.isDirectory()) {
                    CopyRAWtoSDCard(mProductList.get(PostionFinal).getsong(), str_path + File.separator + "song" + ".mp3");

                }

            } catch (IOException e) {
                // In this branch a copy failure is only logged, and the code continues with
                // whatever file is at that path.
                e.printStackTrace();
            }

            requestWriteSettings();
            songFile = new File(Environment.getExternalStorageDirectory() + "/PriyankaChopra/song.mp3");

            if (songFile != null) {
                values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, songFile.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE, "ring");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                values.put(MediaStore.MediaColumns.SIZE, songFile.length());
                values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                values.put(MediaStore.Audio.Media.IS_ALARM, true);
                values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            }

try {//Insert it into the database
    // Checked again here, so the MediaStore and ringtone steps run only if storage permission is
    // already held at this moment.
    if (checkIfAlreadyhavePermission()) {

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(songFile.getAbsolutePath());
        this.getApplicationContext().getContentResolver().delete(uri,
                MediaStore.MediaColumns.DATA + "=\"" + songFile.getAbsolutePath() + "\"", null);
        Uri newUri = MainMusic.this.getContentResolver().insert(uri, values);

        RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),
                RingtoneManager.TYPE_RINGTONE,
                newUri);
        Toast.makeText(getApplicationContext(), "تم تعيين النغمة", Toast.LENGTH_SHORT).show();
    }

} catch (Throwable t){
    Toast.makeText(getApplicationContext(), "error : "+ t , Toast.LENGTH_SHORT).show();
}

        }

    }


    /**
     * Streams the raw resource to path in 1024-byte chunks until read returns -1 at end of stream.
     * FileOutputStream truncates an existing file, and the finally block closes both streams
     * whether or not a write fails.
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
    //----------------------------------------------
    static boolean checkIfAlreadyhavePermission(){
        // Reads the static context, so it needs onCreate to have run. It reports only the
        // external-storage write permission.
        int result = ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(result== PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    static boolean checkIfAlreadyhaveInternetPermission(){
        // Same pattern as the storage check, applied to the internet permission.
        int result = ContextCompat.checkSelfPermission(context, android.Manifest.permission.INTERNET);
        if(result== PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                // Only the first entry of grantResults is checked. For the request in Set_Songs,
                // that entry belongs to the first permission in its array.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("TAG","@@@ PERMISSIONS grant");
                } else {
                    Log.d("TAG","@@@ PERMISSIONS Denied");
                    // If the first result was denied but storage access is held, on API 23 and up
                    // the system write-settings screen opens with request code 200 when that
                    // access is missing.
                    if (checkIfAlreadyhavePermission()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.System.canWrite(getApplicationContext())) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, 200);
                            }
                        }
                    }

                }
        }
    }

    // Opens the system screen for granting write-settings access when it is missing
    public static void requestWriteSettings() {
        // Settings.System.canWrite exists only from API 23. Below that the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                // Started through the static context, which is the activity, so no new-task flag
                // is needed.
                context.startActivity(intent);
            }
        }
    }

    /**
     * Each call registers a new listener. The listener pauses mp while a call rings if it was
     * playing, and resumes it when the line goes idle only if that pause set callStop.
     */
    public static void  onCallStop()
    {
        PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    //Incoming call: Pause music
                    if(MainMusic.mp.isPlaying()) {
                        MainMusic.mp.pause();
                        MainMusic.callStop =1;
                    }
                } else if(state == TelephonyManager.CALL_STATE_IDLE) {
                    //Not in call: Play music
                    if(MainMusic.callStop ==1)
                    {
                        mp.start();
                        MainMusic.callStop = 0;
                    }
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService can return null when no telephony service exists, and then no listener
        // is registered.
        if(mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }



}

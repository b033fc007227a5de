/*
 * Shows a fixed grid of other apps. onCreate builds nine newapp entries, each with a title, a raw
 * resource id and a store page address, and adds them to newapps. listview_cont then binds the
 * grid to that list through CustomAdapter_newapp.
 */
package com.selnezo.free.btair;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

public class MoreApp extends AppCompatActivity {
    GridView gridView;
    /**
     * Created empty with each activity instance and filled once in onCreate, so the grid always
     * shows the nine entries below.
     */
    ArrayList<newapp> newapps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        setTitle("تطبيقات اخرى");

        // Must be assigned before listview_cont runs, since that method sets the adapter on it.
        gridView = (GridView) findViewById(R.id.gridview);
        newapp app1 = new newapp("جديد شيلات", R.raw.abb,
                "https://play.google.com/store/apps/details?id=com.moradd1.free.btair");

        newapp app = new newapp("شيلات منوعة  ", R.raw.aff,
                "https://play.google.com/store/apps/details?id=com.selnezo.free.btair");
        newapp app2 = new newapp("اغاني شيلات 2018", R.raw.as,
                "https://play.google.com/store/apps/details?id=com.selnezo.free.btair");
        newapp app3 = new newapp("طيورالجنة بيبي", R.raw.aa,
                "https://play.google.com/store/apps/details?id=com.selnezo.free.btair");
        newapp app4 = new newapp("أغاني أمجد الخولاني ", R.raw.ab,
                "https://play.google.com/store/apps/details?id=com.selnezo.free.btair");
        newapp app6 = new newapp("اغاني امينة كرم وليان سميح", R.raw.ad,
                "https://play.google.com/store/apps/details?id=com.amina.karam.free.btair");

        newapp app7 = new newapp("اناشيد مراد شريف ", R.raw.ae,
                "https://play.google.com/store/apps/details?id=com.selnezo.free.btair&hl=ar");

        newapp app8 = new newapp("اغاني رنده صلاح ", R.raw.af,
                "https://play.google.com/store/apps/details?id=com.randa.free.btair&hl=ar");

        newapp app9 = new newapp("اغاني رنده صلاح ", R.raw.ag,
                "https://play.google.com/store/apps/details?id=com.sarra.free.btair&hl=ar");
        // The grid shows entries in the order they are added here.
        newapps.add(app1);
        newapps.add(app);
        newapps.add(app2);
        newapps.add(app3);
        newapps.add(app4);
        newapps.add(app6);
        newapps.add(app7);
        newapps.add(app8);
        newapps.add(app9);

        listview_cont();
    }

    public void listview_cont() {
        // Setting null first detaches any earlier adapter, so a repeated call rebuilds the grid
        // from the current contents of newapps.
        gridView.setAdapter(null);
        gridView.setAdapter(new CustomAdapter_newapp(MoreApp.this, newapps));
    }
    /**
     * Takes a View only to fit a click-handler signature; the argument is ignored and the screen
     * simply closes.
     */
    public void backe(View view) {
        finish();
    }
}

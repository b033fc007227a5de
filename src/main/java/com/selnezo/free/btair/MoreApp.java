package com.selnezo.free.btair;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

public class MoreApp extends AppCompatActivity {
    GridView gridView;
    ArrayList<newapp> newapp = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        setTitle("تطبيقات اخرى");

        gridView = (GridView) findViewById(R.id.gridview);
        newapp kick1 = new newapp("جديد شيلات", R.raw.abb,
                "https://play.google.com/store/apps/details?id=com.moradd1.free.btair");

        newapp kick = new newapp("شيلات منوعة  ", R.raw.aff,
                "https://play.google.com/store/apps/details?id=com.selnezo.free.btair");
        newapp kick2 = new newapp("اغاني شيلات 2018", R.raw.as,
                "https://play.google.com/store/apps/details?id=com.selnezo.free.btair");
        newapp kick3 = new newapp("طيورالجنة بيبي", R.raw.aa,
                "https://play.google.com/store/apps/details?id=com.selnezo.free.btair");
        newapp kick4 = new newapp("أغاني أمجد الخولاني ", R.raw.ab,
                "https://play.google.com/store/apps/details?id=com.selnezo.free.btair");
        newapp kick6 = new newapp("اغاني امينة كرم وليان سميح", R.raw.ad,
                "https://play.google.com/store/apps/details?id=com.amina.karam.free.btair");

        newapp kick7 = new newapp("اناشيد مراد شريف ", R.raw.ae,
                "https://play.google.com/store/apps/details?id=com.selnezo.free.btair&hl=ar");

        newapp kick8 = new newapp("اغاني رنده صلاح ", R.raw.af,
                "https://play.google.com/store/apps/details?id=com.randa.free.btair&hl=ar");

        newapp kick9 = new newapp("اغاني رنده صلاح ", R.raw.ag,
                "https://play.google.com/store/apps/details?id=com.sarra.free.btair&hl=ar");
        newapp.add(kick1);
        newapp.add(kick);
        newapp.add(kick2);
        newapp.add(kick3);
        newapp.add(kick4);
        newapp.add(kick6);
        newapp.add(kick7);
        newapp.add(kick8);
        newapp.add(kick9);

        listview_cont();
    }

    public void listview_cont() {
        gridView.setAdapter(null);
        gridView.setAdapter(new CustomAdapter_newapp(MoreApp.this, newapp));
    }
    public void backe(View view) {
        finish();
    }
}

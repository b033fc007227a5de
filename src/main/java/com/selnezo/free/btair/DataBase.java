/*
 * Stores liked songs in the LikeSong table of a SQLite database, schema version 1. Every lookup
 * and delete matches rows by Name. like inserts a row, unlike removes rows, and check reports
 * whether any row exists. The other query methods return open cursors that the caller must close.
 */
package com.selnezo.free.btair;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper {
	
	public static final String DATABASE_NAME = "MusicApp.db";
	public static final String TABLE_NAME = "LikeSong";
	public static final String COL1 = "id";
	public static final String COL2 = "Name";
	public static final String COL3 = "Song";
	public static final String COL4 = "time";
	public static final String COL5 = "image";

    public DataBase(Context context) {
        super(context, DATABASE_NAME,null, 1);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
    	// The table has no key or unique constraint, so liking the same name twice stores two
    	// rows.
    	db.execSQL("create table " + TABLE_NAME +" (id INTEGER ,Name TEXT,Song INTEGER,time TEXT,image INTEGER)");
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// An upgrade drops the table and builds it again, so every stored like is lost.
    	db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    	onCreate(db);
    	
    }
    
    public boolean check(String Name) {
    	SQLiteDatabase db = this.getWritableDatabase(); 
    	Cursor res = db.rawQuery("SELECT * from "+TABLE_NAME +" WHERE Name = ?", new String[]{String.valueOf(Name)});

    	// moveToFirst returns true only when there is at least one row, so a true here means the
    	// name is liked.
    	if(res.moveToFirst()==true&&res.getCount()!=0){
    		res.close();
    		return true;
    		}

        else
            {
    	res.close();
    	return false;
     }
    }
    
    /**
     * Returns the open cursor without reading it, so the caller must close it.
     */
    public Cursor checksong(String Name){
    	SQLiteDatabase db = this.getWritableDatabase(); 
    	Cursor res = db.rawQuery("SELECT * from "+TABLE_NAME+" WHERE Name = ?" , new String[]{String.valueOf(Name)});
    	return res;
            }
    
    public void unlike(String Name){
    	SQLiteDatabase db = this.getWritableDatabase(); 
    	// Removes every row with this name, including duplicates. It does nothing if none match.
    	db.execSQL("delete from "+ TABLE_NAME +" WHERE Name = ?", new Object[]{String.valueOf(Name)});
 
    }

public Cursor allDataLike() {
	SQLiteDatabase db = this.getWritableDatabase();
	// Returns all rows with columns in creation order: id, Name, Song, time, image.
	Cursor res = db.rawQuery(" SELECT * from LikeSong" , null);
	return res;
}

   
    
    public boolean like( int id, String name,int song,String time, int image) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL1,id);
        contentValues.put(COL2,name);
        contentValues.put(COL3,song);
        contentValues.put(COL4,time);
        contentValues.put(COL5,image);

        // insert returns -1 on failure and the new row id otherwise, which becomes false or true.
        long bol = db.insert(TABLE_NAME,null ,contentValues);
        if (bol == -1)

            return false;
        else
        {

        return true;

        }
    }
    
public Cursor getoneSongLike(String Name) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Runs the same query as checksong and also leaves the cursor for the caller to close.
        Cursor res = db.rawQuery(" SELECT * from LikeSong WHERE Name=?" , new String[]{String.valueOf(Name)});
        return res;
    }

    	}

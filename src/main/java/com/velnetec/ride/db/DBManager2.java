/*
 * Provides place-name lookups from a bundled SQLite file. openDatabase copies the raw resource
 * pca2 to DB_PATH/DB_NAME, then opens that file, and findProById, findCityById and findAreaById
 * read the name column of the province, city and area tables by _id. openDatabase must run before
 * any lookup, since the database field stays null until then, and closeDatabase releases it. The
 * constructor separately opens a writable database through DBHelper into cardb.
 */
package com.velnetec.ride.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.velnetec.ride.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBManager2 {
    public DBManager2(Context context) {
        this.context = context;
        helper = new DBHelper(context);
        cardb = helper.getWritableDatabase();
    }

    private final int BUFFER_SIZE = 1024;
    public static final String DB_NAME = "pca2.db"; //保存的数据库文件名
    public static final String PACKAGE_NAME = "com.velnetec.ride";
    public static final String DB_PATH = "/data"
            + Environment.getDataDirectory().getAbsolutePath() + "/"
            + PACKAGE_NAME;  //在手机里存放数据库的位置

    private SQLiteDatabase database;
    private Context context;
    private DBHelper helper;
    private SQLiteDatabase cardb;


    public void openDatabase(){
        this.database = this.openDatabase(DB_PATH + "/" +DB_NAME);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Returns null if the copy or the open throws, since every exception is caught here.
     */
    private SQLiteDatabase openDatabase(String dbfile){
        SQLiteDatabase database = null;
        try{
            file = new File(dbfile);
            // Copies only when the file is missing, so an existing copy is kept as is even if the
            // bundled resource changes.
            if(!(file.exists())) {
                //欲导入的数据库
                InputStream is = this.context.getResources().openRawResource(
                        R.raw.pca2);   //欲导入的数据库
                FileOutputStream fos = new FileOutputStream(dbfile);
                byte[] buffer = new byte[BUFFER_SIZE];
                int count = 0;
                // Each read fills up to 1024 bytes and only the count actually read is written;
                // the loop stops at end of stream, when read returns -1.
                while( (count = is.read(buffer)) > 0){
                    fos.write(buffer,0,count);
                    fos.flush();
                }
                fos.close();
                is.close();
            }

            database = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
            return database;
        }catch(FileNotFoundException e){

            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }catch(Exception e){
        }
        return database;
    }

    public void closeDatabase(){
        if(database != null){
            database.close();
        }
    }

    /**
     * 定位省名称
     */
    public String findProById(int id){
        Cursor cursor = database.rawQuery("select * from province "
                + "where _id=" + id, null);
        // Expects a row with this id to exist, as the name is read straight from the first result
        // row.
        cursor.moveToFirst();
        String pro = cursor.getString(cursor.getColumnIndex("name"));
        cursor.close();
        return pro;
    }

    /**
     * 定位市名称
     */
    public String findCityById(int id){
        Cursor cursor = database.rawQuery("select * from city "
                + "where _id=" + id, null);
        cursor.moveToFirst();
        String city = cursor.getString(cursor.getColumnIndex("name"));
        cursor.close();
        return city;
    }

    private File file = null;
    /**
     * 定位区县名称
     */
    public String findAreaById(int id){
        Cursor cursor = database.rawQuery("select * from area "
                + "where _id=" + id, null);
        cursor.moveToFirst();
        String area = cursor.getString(cursor.getColumnIndex("name"));
        cursor.close();
        return area;
    }

}

/*
 * Wraps one SQLite table of names. The constructor opens a writable database through DBHelper, and
 * insertData, deleteData and queryData add, remove and list rows by their name column in the table
 * named by helper.ADDRESS.
 */
package com.velnetec.ride.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
    private DBHelper helper;
    private SQLiteDatabase database;
    private Context context;


    public DBManager(Context con){
        context = con;
        helper = new DBHelper(con);

        //这里的getWritableDatabase 创建或打开数据库
        database = helper.getWritableDatabase();
    }

    public void insertData (String s){
        ContentValues values = new ContentValues();
        values.put("name",s);

        int id = (int) database.insert(helper.ADDRESS,null,values);
    }

    public void deleteData (String s){
        String sql = "name = ? ";
        String[] selectArgs = {s};

        // Removes every row whose name equals s, so duplicates go together; a name with no match
        // deletes nothing.
        int succ = database.delete(helper.ADDRESS,sql,selectArgs);
    }

    public List<String> queryData (){
        String sql = "select * from "+helper.ADDRESS+" where 1=1";
        Cursor cursor = database.rawQuery(sql,null);

        // The loop runs getCount times starting from the first row; on an empty table the count is
        // 0 and an empty list comes back.
        cursor.moveToFirst();

        List<String> list = new ArrayList<String>();

        int length = cursor.getCount();

        for(int i=0;i<length;i++){
            String name = cursor.getString(cursor.getColumnIndex("name"));
            list.add(name);

            cursor.moveToNext();
        }

        cursor.close();
        return list;
    }


}

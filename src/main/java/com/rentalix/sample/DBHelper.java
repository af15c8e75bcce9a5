/*
 * Opens the bundled SQLite file named by DB_NAME and turns rows of chtable into CharacterData
 * lists. MainActivity copies that file from the app assets into DB_PATH before it builds this
 * helper, so both callbacks leave the schema alone. Each lookup opens a readable database, walks
 * the cursor row by row, and closes the cursor and the database before returning.
 */
package com.rentalix.sample;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "chDB_20120126.db";
    public static final String DB_PATH = "/data/data/com.rentalix.sample/databases/";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Creates nothing; chtable comes from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The second argument is matched against the tag column. A null tag makes the
     * query look for tag "null", and unboxing it below throws if any row matches.
     */
    public ArrayList<CharacterData> getCharacterItemList(int level, Integer tag) {
        ArrayList<CharacterData> list = new ArrayList<CharacterData>();
        SQLiteDatabase db = getReadableDatabase();

        // Both values are bound as strings, so level 8 and tag 101 become the arguments "8" and
        // "101".
        String[] sArgs = {"" + level, "" + tag};
        Cursor cursor = db.rawQuery("select level, theme, chinese, mean, tone, word, img, sound, points, tag from chtable where level = ? AND tag = ?", sArgs);

        // A query with no matching rows returns an empty list, never null.
        while(cursor.moveToNext()) {
            CharacterData data = new CharacterData();
            data.setLevel(cursor.getInt(0));
            data.setTheme(cursor.getString(1));
            data.setChinese(cursor.getString(2));
            data.setMean(cursor.getString(3));
            data.setTone(cursor.getString(4));

            String tempStr = cursor.getString(5);

            // The comparison with 101 unboxes tag. With tag 101, as MainActivity passes, word
            // stays null on every row, just as it does when the column is null.
            if (tempStr != null && tag != 101)
                data.setWord(tempStr.split(","));

            data.setImg(cursor.getString(6));
            data.setSound(cursor.getString(7));
            data.setPoints(cursor.getString(8));
            data.setTag(cursor.getInt(9));

            list.add(data);
        }

        // Because the database is closed here, each call opens it again through
        // getReadableDatabase.
        cursor.close();
        db.close();

        return list;
    }

    /**
     * Reads the same columns for every tag at one level. The word column is kept whole through
     * setWordAll, and word is left null.
     */
    public ArrayList<CharacterData> getCharacterItemList(int level) {
        ArrayList<CharacterData> list = new ArrayList<CharacterData>();
        SQLiteDatabase db = getReadableDatabase();

        String[] sArgs = {"" + level};
        Cursor cursor = db.rawQuery("select level, theme, chinese, mean, tone, word, img, sound, points, tag from chtable where level = ?", sArgs);

        while(cursor.moveToNext()) {
            CharacterData data = new CharacterData();
            data.setLevel(cursor.getInt(0));
            data.setTheme(cursor.getString(1));
            data.setChinese(cursor.getString(2));
            data.setMean(cursor.getString(3));
            data.setTone(cursor.getString(4));

            String tempStr = cursor.getString(5);
            data.setWordAll(tempStr);

            data.setImg(cursor.getString(6));
            data.setSound(cursor.getString(7));
            data.setPoints(cursor.getString(8));
            data.setTag(cursor.getInt(9));

            list.add(data);
        }

        cursor.close();
        db.close();

        return list;
    }
}

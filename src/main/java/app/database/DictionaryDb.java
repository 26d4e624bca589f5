package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.Html;
import android.util.Log;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.config.WordItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Database Helper
 */
public class DictionaryDb extends SQLiteOpenHelper {

    /**
     * Name of both the asset and the on-disk database file; copyFromAssets opens the asset under
     * this same name.
     */
    public static final String DEFAULT_DB_NAME = "eng_dic";
    public static final int DB_VERSION = 1;
    public static  String dbName = DEFAULT_DB_NAME;

    /**
     * Set by every constructor call, so it reflects the package of the last context passed in.
     */
    public static String dbPath;
    public SQLiteDatabase database;
    public final Context context;
    public Cursor cursor;


    public DictionaryDb(Context context) {
        super(context, dbName, null, DB_VERSION);
        this.context = context;
        // The folder where SQLiteOpenHelper looks for dbName, so the copy lands there.
        dbPath = context.getDatabasePath(dbName).getParent() + "/";
    }
    /**
     * Checks whether the database file can be opened.
     */
    public boolean databaseExists() {
        boolean status = false;
        SQLiteDatabase d = null;
        try {
            d = SQLiteDatabase.openDatabase(dbPath + dbName, null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
        }
        if (d != null) {
            d.close();
        }
        // d stays null when openDatabase threw, so the check still works after d has been closed.
        status = d != null;
        return status;
    }
    /**
     * Copies the bundled database from the assets.
     */
    public void copyFromAssets() throws IOException {
        String outFileName = dbPath + dbName;
        InputStream e = context.getAssets().open(dbName);
        OutputStream o = new FileOutputStream(outFileName);

        byte buffer[] = new byte[1048];
        int length;

        // read returns -1 at end of stream; a zero-length read would also stop the loop.
        while ((length = e.read(buffer)) > 0) {
            o.write(buffer, 0, length);
        }
        o.flush();
        o.close();
        e.close();
    }
    /**
     * Copies the database from the assets if it is not there yet.
     */
    public void prepareDatabase() {
        boolean exists = databaseExists();
        if (!exists) {
            // Opening through the helper first creates the databases directory and an empty file,
            // which the copy then replaces.
            this.getReadableDatabase();

            try {
                copyFromAssets();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Word suggestions; appName is inserted as the second entry
     */
    public ArrayList<String> getSuggestions(String srcString, String appName) {

        ArrayList<String> imageArr = new ArrayList<String>();

        try {
            queryMatches(srcString);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    String sent = cursor.getString(1);
                    imageArr.add(String.valueOf(Html.fromHtml(String.valueOf(sent))));
                } while (cursor.moveToNext());


                // The bound is re-read after the insert, but only index 1 inserts, so appName is
                // added once. With 1 row the list is [row0, appName]; with 0 rows this block is
                // not reached.
                for(int ic=0;ic<imageArr.size()+1;ic++)
                {
                   if(ic==1)
                   {
                        imageArr.add(ic,appName);
                   }


                }

                Log.d("CheckAddArr","" + imageArr.toString());
            }
            cursor.close();
            // need to close database also
            database.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("DB ERROR", ex.toString());

        }
        return imageArr;
    }

    /**
     * Most copied words
     */
    public ArrayList<WordItem> getTopCopyWords() {

        ArrayList<WordItem> imageArr = new ArrayList<WordItem>();

        try {
            queryTopCopyWords();
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    WordItem wordItem=new WordItem();
                    wordItem.setId(String.valueOf(Html.fromHtml(String.valueOf(cursor.getString(0)))));
                    wordItem.setWord(String.valueOf(Html.fromHtml(String.valueOf(cursor.getString(1)))));
                    wordItem.setIsPin(String.valueOf(Html.fromHtml(String.valueOf(cursor.getString(2)))));
                    wordItem.setCount(cursor.getInt(3));
                    imageArr.add(wordItem);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // need to close database also
            database.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("DB ERROR", ex.toString());

        }
        return imageArr;
    }

    /**
     * Plan for copy words
     */
    public String findClipText(String wordEn) {

        String matchWord  = "";

        try {
            queryCopyWord(wordEn);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    String sent = cursor.getString(1);
                    matchWord  = String.valueOf(Html.fromHtml(String.valueOf(sent)));
                } while (cursor.moveToNext());
            }
            cursor.close();
            // need to close database also
            database.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("DB ERROR", ex.toString());

        }
        return matchWord ;
    }


    /**
     * Selected word for an English word
     */
    public String findWord(String wordEn) {

        String matchWord  = "";

        try {
            queryWordMatch(wordEn);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    String sent = cursor.getString(1);
                    matchWord  = String.valueOf(Html.fromHtml(String.valueOf(sent)));
                } while (cursor.moveToNext());
            }
            cursor.close();
            // need to close database also
            database.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("DB ERROR", ex.toString());

        }
        return matchWord ;
    }

    /**
     * Words starting with the given prefix
     */
    public ArrayList<String> getPrefixWords(String queryStr, String lang) {

        ArrayList<String> prefix_words = new ArrayList<String>();

        try {
            queryByPrefix(queryStr, lang);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    String sent = cursor.getString(0);
                    prefix_words.add(String.valueOf(Html.fromHtml(String.valueOf(sent))));
                } while (cursor.moveToNext());
            }
            cursor.close();
            // need to close database also
            database.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("DB ERROR", ex.toString());

        }
        return prefix_words;
    }


    /**
     * Despite its name, isPinnedValue is stored into count; is_pin is always set to "true". Every
     * row whose word equals value is changed.
     */
    public boolean pinCopyWord(String value, String isPinnedValue) {
        database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("is_pin", "true");
        cv.put("count", isPinnedValue);
        database.update("copy_word", cv, "word=?", new String[]{String.valueOf(value)});
        return true;
    }



    public boolean unpinCopyWord(String value) {
        database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("is_pin", "false");
        database.update("copy_word", cv, "word=?", new String[]{String.valueOf(value)});
        return true;
    }

    public boolean deleteCopyWord(String value) {
        database = this.getWritableDatabase();
        database.delete("copy_word", "word=?", new String[]{String.valueOf(value)});
        return true;
    }



    /**
     * No uniqueness check, so repeated calls add duplicate word_en rows; findWord then
     * returns the last one.
     */
    public boolean insertWord(String word_en, String word_sel, String count) {

        database = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("word_en", word_en);
        contentValues.put("word_sel", word_sel);
        contentValues.put("count", count);
        database.insert("word_match", null, contentValues);
        return true;
    }

    public boolean insertClipText(String word, String count) {

        database = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("word", word);
        contentValues.put("is_pin", "false");
        contentValues.put("count", count);
        database.insert("copy_word", null, contentValues);
        return true;
    }

    /**
     * count is ignored; only word_sel is changed, for every row with this word_en.
     */
    public boolean updateWord(String word_en, String word_sel, String count) {

        database = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("word_sel", word_sel);
        database.update("word_match", contentValues, "word_en=?", new String[]{String.valueOf(word_en)});

        return true;
    }


    /**
     * rawQuery compiles the statement but runs it only when the cursor is stepped.
     */
    private Cursor queryUpdateWordMatch(String wordEn, String wordSel) {
        String matchQuery;
        database = getWritableDatabase();

        matchQuery = "update word_match SET word_sel=? WHERE word_en=?";
        Log.d("CheckQuery", "" + matchQuery);
        cursor = database.rawQuery(matchQuery, new String[]{String.valueOf(wordSel), String.valueOf(wordEn)});
        return cursor;

    }

    private Cursor queryMatches(String queryStr) {
        String matchQuery;
        database = getReadableDatabase();

        // The constant count ranks user matches above phone-map rows when sorted descending. The
        // first term is bound without "%", so it matches only the exact word or a pattern the
        // caller supplies.
        matchQuery = "SELECT word_en,word_sel,'10000000000000' as count FROM word_match WHERE word_en LIKE ? UNION ALL " +
                "SELECT word_en,word_ml,count FROM word_map_phone WHERE word_en LIKE ? " +
                "ORDER BY count desc LIMIT 10";
        Log.d("CheckQuery", "" + matchQuery);

        cursor = database.rawQuery(matchQuery, new String[]{String.valueOf(queryStr), queryStr + "%"});
        return cursor;

    }

    private Cursor queryTopCopyWords() {

        String matchQuery;
        database = getReadableDatabase();
        matchQuery = "select * from copy_word ORDER BY count desc LIMIT 15";
        Log.d("CheckQuery", "" + matchQuery);

        cursor = database.rawQuery(matchQuery, null);
        return cursor;

    }

    private Cursor queryCopyWord(String queryStr) {
        String matchQuery;
        database = getReadableDatabase();

        matchQuery = "SELECT * from copy_word WHERE word = ?";
        Log.d("CheckQuery", "" + matchQuery);
        cursor = database.rawQuery(matchQuery, new String[]{String.valueOf(queryStr)});
        return cursor;

    }

    private Cursor queryWordMatch(String queryStr) {
        String matchQuery;
        database = getReadableDatabase();

        matchQuery = "SELECT * from word_match WHERE word_en = ?";
        Log.d("CheckQuery", "" + matchQuery);
        cursor = database.rawQuery(matchQuery, new String[]{String.valueOf(queryStr)});
        return cursor;

    }

    /**
     * Table and column names come from string resources and are concatenated into the SQL; only
     * the prefix is bound.
     */
    private Cursor queryByPrefix(String queryStr, String lang) {
        String query;
        switch (lang) {
            case "english":
                database = getReadableDatabase();
                String ch = getWordColumn();
                String table = getEnTableName();
                String condition = getWordColumn();
                String likeStr = getFreqColumn();
                query = "SELECT " + ch + " FROM " + table +
                        " WHERE " + condition + " LIKE ?" +
                        " ORDER BY " + likeStr + " DESC LIMIT 10";
                cursor = database.rawQuery(query, new String[]{queryStr + "%"});
                break;

        }
        return cursor;
    }

    private String getFreqColumn() {
        return context.getResources().getString(R.string.freq_column);
    }

    private String getWordColumn() {
        return context.getResources().getString(R.string.word_column);
    }

    private String getEnTableName() {
        String enTableName = context.getResources().getString(R.string.en_table_name);
        return enTableName;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {

            File f = new File("/data/data/"
                    + this.context.getPackageName()
                    + "/databases/" + dbName);

            if (f.exists()) {
                f.delete();
            }
            try {
                copyFromAssets();
            } catch (Exception ex) {

            }
        }
    }


}

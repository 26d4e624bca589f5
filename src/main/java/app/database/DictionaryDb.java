/*
 * Opens a prebuilt SQLite dictionary copied from the app's assets and serves typing suggestions,
 * prefix word lists, saved word choices and a list of copied clipboard texts from it.
 * prepareDatabase has to run before the first query so that the file exists at dbPath, because
 * onCreate builds no tables. Each public reader calls a private query method, which stores the
 * open handle in database and the result rows in cursor. The reader then walks the rows, decodes
 * each value with Html.fromHtml, and closes both. Write methods open the writable database and
 * leave it open, and every call replaces whatever the previous call left in the shared fields.
 */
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

    public static final String DEFAULT_DB_NAME = "eng_dic";
    public static final int DB_VERSION = 1;
    /**
     * Static and mutable, so the constructor uses whatever value it holds at that moment.
     * copyFromAssets uses the same name both for the asset it reads and for the file it writes.
     */
    public static  String dbName = DEFAULT_DB_NAME;

    /**
     * Static, so every instance shares the path set by the most recently built helper.
     */
    public static String dbPath;
    /**
     * Assigned by every query and write method; only the public read methods close it after use.
     */
    public SQLiteDatabase database;
    public final Context context;
    /**
     * Holds the result of the latest private query method until the public reader that called it
     * closes it.
     */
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
        // When the file is missing or cannot be opened, openDatabase throws, the empty catch
        // swallows it, and db stays null.
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(dbPath + dbName, null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
        }
        if (db != null) {
            db.close();
        }
        // db stays null when openDatabase threw, so the check still works after db has been closed.
        return db != null;
    }
    /**
     * Copies the bundled database from the assets.
     */
    public void copyFromAssets() throws IOException {
        // Writes to the same path SQLiteOpenHelper opens, so the helper later reads the copied
        // file; the asset must be named exactly dbName.
        String outFileName = dbPath + dbName;
        InputStream in = context.getAssets().open(dbName);
        OutputStream out = new FileOutputStream(outFileName);

        byte buffer[] = new byte[1048];
        int length;

        // read returns -1 at end of stream, which ends the loop, and only the bytes actually read
        // in each pass are written.
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        out.flush();
        out.close();
        in.close();
    }
    /**
     * Copies the database from the assets if it is not there yet.
     */
    public void prepareDatabase() {
        if (!databaseExists()) {
            // Opening through the helper first creates the databases folder and an empty file at
            // dbPath, so FileOutputStream has a place to write; the copy then overwrites that
            // file.
            this.getReadableDatabase();

            try {
                copyFromAssets();
            } catch (Exception e) {
                // A failed copy is only logged, and later queries run against whatever file is
                // left at dbPath, returning empty results from their own catch blocks.
                e.printStackTrace();
            }
        }
    }
    /**
     * Word suggestions; secondWord is inserted as the second entry
     */
    public ArrayList<String> getSuggestions(String typedWord, String secondWord) {

        ArrayList<String> suggestions = new ArrayList<String>();

        try {
            // queryMatches leaves up to 10 rows in cursor, and column 1 is word_sel or word_ml.
            // For example, rows a, b and c give [a, b, c], which the insert below turns into [a,
            // secondWord, b, c].
            queryMatches(typedWord);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    String word = cursor.getString(1);
                    // Html.fromHtml decodes entities and drops tags in the stored text before it
                    // reaches the list.
                    suggestions.add(String.valueOf(Html.fromHtml(String.valueOf(word))));
                } while (cursor.moveToNext());


                // The bound is re-read after the insert, but only index 1 inserts, so secondWord is
                // added once. With 1 row the list is [row0, secondWord]; with 0 rows this block is
                // not reached.
                for(int i=0;i<suggestions.size()+1;i++)
                {
                   if(i==1)
                   {
                        suggestions.add(i,secondWord);
                   }


                }

                Log.d("CheckAddArr","" + suggestions.toString());
            }
            // Closing the helper's database here means the next query method reopens it through
            // getReadableDatabase.
            cursor.close();
            // need to close database also
            database.close();
        } catch (Exception ex) {
            // On any failure the words gathered before it are returned, and an error before the
            // first row gives an empty list.
            ex.printStackTrace();
            Log.e("DB ERROR", ex.toString());

        }
        return suggestions;
    }

    /**
     * Most copied words
     */
    public ArrayList<WordItem> getTopCopyWords() {

        ArrayList<WordItem> words = new ArrayList<WordItem>();

        try {
            // Leaves at most 15 copy_word rows in cursor, ordered by count from highest to lowest.
            queryTopCopyWords();
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    WordItem wordItem=new WordItem();
                    // The query uses select *, so these indices follow copy_word's column order:
                    // id, word, is_pin (stored as "true" or "false" text) and count.
                    wordItem.setId(String.valueOf(Html.fromHtml(String.valueOf(cursor.getString(0)))));
                    wordItem.setWord(String.valueOf(Html.fromHtml(String.valueOf(cursor.getString(1)))));
                    wordItem.setPinned(String.valueOf(Html.fromHtml(String.valueOf(cursor.getString(2)))));
                    wordItem.setCount(cursor.getInt(3));
                    words.add(wordItem);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // need to close database also
            database.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("DB ERROR", ex.toString());

        }
        return words;
    }

    /**
     * Stored copy of a clipboard text, or "" when the text is not stored
     */
    public String findClipText(String clipText) {

        String matchWord  = "";

        try {
            // Matches word exactly against the clipboard text.
            queryCopyWord(clipText);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                // Each matching row overwrites matchWord, so the last row returned wins; with no
                // match or on an error the result stays "".
                do {
                    String word = cursor.getString(1);
                    matchWord  = String.valueOf(Html.fromHtml(String.valueOf(word)));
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
            // Exact match on word_en; as in findClipText, the last matching row decides the
            // result.
            queryWordMatch(wordEn);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    // Reads column 1 of the select * row from word_match.
                    String word = cursor.getString(1);
                    matchWord  = String.valueOf(Html.fromHtml(String.valueOf(word)));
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

        ArrayList<String> prefixWords = new ArrayList<String>();

        try {
            // Only the "english" language runs a query.
            queryByPrefix(queryStr, lang);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    // The query selects just the configured word column, so it is column 0.
                    String word = cursor.getString(0);
                    prefixWords.add(String.valueOf(Html.fromHtml(String.valueOf(word))));
                } while (cursor.moveToNext());
            }
            cursor.close();
            // need to close database also
            database.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("DB ERROR", ex.toString());

        }
        return prefixWords;
    }


    /**
     * Sets is_pin to "true" and stores count, so the word sorts to the top. Every row whose word
     * equals word is changed.
     */
    public boolean pinCopyWord(String word, String count) {
        database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("is_pin", "true");
        cv.put("count", count);
        database.update("copy_word", cv, "word=?", new String[]{String.valueOf(word)});
        // Returns true however many rows the update changed, zero included.
        return true;
    }



    /**
     * Sets is_pin back to "false" on every row with that word and keeps count, so the word's place
     * in getTopCopyWords still follows its count.
     */
    public boolean unpinCopyWord(String word) {
        database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("is_pin", "false");
        database.update("copy_word", cv, "word=?", new String[]{String.valueOf(word)});
        return true;
    }

    /**
     * Removes every copy_word row whose word matches and returns true even when none existed.
     */
    public boolean deleteCopyWord(String word) {
        database = this.getWritableDatabase();
        database.delete("copy_word", "word=?", new String[]{String.valueOf(word)});
        return true;
    }



    /**
     * No uniqueness check, so repeated calls add duplicate word_en rows; findWord then
     * returns the last one.
     */
    public boolean insertWord(String wordEn, String wordSel, String count) {

        // The writable handle stays open in database until a later read method closes it.
        database = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("word_en", wordEn);
        contentValues.put("word_sel", wordSel);
        contentValues.put("count", count);
        database.insert("word_match", null, contentValues);
        return true;
    }

    /**
     * New rows start unpinned with the given count. There is no check for an existing word, so
     * findClipText returns the last of any duplicates.
     */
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
     * Changes only word_sel, on every word_match row with that word_en; when no row matches,
     * nothing is inserted.
     */
    public boolean updateWord(String wordEn, String wordSel, String count) {

        database = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("word_sel", wordSel);
        database.update("word_match", contentValues, "word_en=?", new String[]{String.valueOf(wordEn)});

        return true;
    }


    /**
     * Bound values follow the placeholder order: word_sel first, then word_en.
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

        // The first LIKE gets queryStr with no wildcard, so it matches word_en equal to it,
        // ignoring ASCII case; the second gets queryStr + "%", a prefix match. For "ka", that is
        // word_match rows whose word_en is "ka" plus word_map_phone rows starting with "ka".
        // word_match rows carry a fixed text count, and SQLite orders text above numbers, so DESC
        // lists them before numeric counts. LIMIT 10 caps the combined result, and % or _ typed in
        // queryStr act as wildcards.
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
        // Returns the 15 highest counts; pinCopyWord raises a word's count to move it up.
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

    private Cursor queryByPrefix(String queryStr, String lang) {
        String query;
        switch (lang) {
            case "english":
                database = getReadableDatabase();
                String wordColumn = getWordColumn();
                String table = getEnTableName();
                String freqColumn = getFreqColumn();
                // SQL cannot bind table or column names as ? parameters, so the names from
                // resources are joined into the text and only the prefix is bound.
                query = "SELECT " + wordColumn + " FROM " + table +
                        " WHERE " + wordColumn + " LIKE ?" +
                        " ORDER BY " + freqColumn + " DESC LIMIT 10";
                cursor = database.rawQuery(query, new String[]{queryStr + "%"});
                break;

        }
        return cursor;
    }

    /**
     * Table and column names are read from string resources on every call, so a resource change
     * alters the query without touching the code.
     */
    private String getFreqColumn() {
        return context.getResources().getString(R.string.freq_column);
    }

    private String getWordColumn() {
        return context.getResources().getString(R.string.word_column);
    }

    private String getEnTableName() {
        return context.getResources().getString(R.string.en_table_name);
    }

    /**
     * The schema comes from the file copied out of assets, so nothing is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // When the version rises, the old file is deleted and the asset is copied again; copy
        // errors are ignored.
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

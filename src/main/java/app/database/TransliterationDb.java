/*
 * Stores keyword-to-transliteration pairs in TRANS_TABLE, which onCreate creates and onUpgrade
 * drops and recreates. open() must be called first, because transliterate and addTransliteration
 * both use the database field, and it is null until open() assigns the writable database.
 * transliterate returns the stored text for the first row whose KEYWORD equals the input, or
 * returns the input unchanged when there is none.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class TransliterationDb extends SQLiteOpenHelper {

    public static final String DB_NAME = "MDVFOODS.db";

    public static final String TABLE_CART = "cart";
    /**
     * Static, so one cached helper is shared across the process once getInstance has created it.
     */
    public static TransliterationDb instance;
    public static final String TABLE_PRODUCT_IMAGES = "productimages";
    public SQLiteDatabase database = null;
    public Context context;

    public static final int DB_VERSION = 1;

    public TransliterationDb(Context context) {


        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;



    }
    /**
     * Builds the helper with the application context on the first call; later calls return the
     * same object whatever context is passed in.
     */
    public TransliterationDb getInstance(Context context) {
        if (instance == null) {
            instance = new TransliterationDb(context.getApplicationContext());
        }
        return instance;
    }

    public String transliterate(String text)
    {

        Cursor cur = this.database.query("TRANS_TABLE", null," KEYWORD=?", new String[]{text},
                null, null, null);
        // With no matching row the text is returned unchanged, so for example "abc" gives back
        // "abc".
        if(cur.getCount()<1){
            cur.close();
            return text;
        }else {
            cur.moveToFirst();
            String ret = cur.getString(cur.getColumnIndex("TRANSLITERATION"));
            cur.close();
            return ret;
        }
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

       String CREATE_PRODUCT_TABLE = "create table TRANS_TABLE( ID integer primary key autoincrement unique not null," +
               "KEYWORD  text , TRANSLITERATION  text); ";


        db.execSQL(CREATE_PRODUCT_TABLE);

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldversion, int newVersion) {
        // Dropping the table removes every stored pair, and onCreate then rebuilds it empty.
        Log.w("TaskDBAdapter",
                "Upgrading from version " + oldversion + " to "
                        + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS TRANS_TABLE");
        onCreate(db);
    }


    //---opens the database---
    public TransliterationDb open()
    {
        database = this.getWritableDatabase();
        return this;
    }

    //---insert a transliteration---
    public void addTransliteration( String KEYWORD,
                                       String TRANSLITERATION) {

        ContentValues values = new ContentValues();

        values.put("KEYWORD", KEYWORD);
        values.put("TRANSLITERATION", TRANSLITERATION);
        // Inserting Row
        database.insert("TRANS_TABLE", null, values);

    }


}

/*
 * Stores autocomplete words in an SQLite table of id, integer type and non-null text, behind one
 * shared helper. init must run before loadWords, insertWord or deleteWord, because those methods
 * use the static instance; FWAutoCompleteTextView's constructor calls it. Each static call opens
 * the database, runs one query or change, and closes it again.
 */
package jp.ne.dorratix.freewing;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class AutoCompleteDb extends SQLiteOpenHelper {

	private static AutoCompleteDb instance = null;
	
	private AutoCompleteDb(Context context) {
		super(context, "table_ac.db", null, 1);
	}
	
	/**
	 * Returns the word of every row, whatever its type; column 2 is word in the create statement's
	 * column order.
	 */
	public static ArrayList loadWords() {
		SQLiteDatabase db = instance.getWritableDatabase();
		ArrayList words = new ArrayList();
		Cursor cursor = db.query("table_ac", null, null, null, null, null, null);
		for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor.moveToNext()) {
			words.add(cursor.getString(2));
		}
		cursor.close();
		db.close();
		return words;
	}
	
	public static void insertWord(int type, String word) {
        SQLiteDatabase db = instance.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("word", word);
        db.insert("table_ac", "", values);
        db.close(); 
	}
	
	/**
	 * Only the first context is kept; later calls do nothing.
	 */
	public static void init(Context context) {
		if (instance == null) 
			instance = new AutoCompleteDb(context);
	}
	
	public static void deleteWord(String word) {
        SQLiteDatabase db = instance.getWritableDatabase();
        // Removes every row holding this exact word, whatever its type.
        db.delete("table_ac", "word = ?", new String [] { word });
        db.close(); 
	}
	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table table_ac ( _id integer primary key autoincrement, type integer, word text not null );");
	}

	 @Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops the table, so any version change discards all stored words.
		db.execSQL("drop table table_ac");
		db.execSQL("create table table_ac ( _id integer primary key autoincrement, type integer, word text not null );");
	}
}

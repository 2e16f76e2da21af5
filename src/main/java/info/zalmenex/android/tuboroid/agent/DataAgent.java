/*
 * Keeps the board list in an SQLite table. loadBoards reads it in id order, replaceBoards swaps in
 * the downloaded boards in one transaction, and updateBoard writes one row on a private single
 * thread. The table is made on first open and is dropped and remade on any version change.
 */
package info.zalmenex.android.tuboroid.agent;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import info.zalmenex.android.tuboroid.data.ThreadRecord;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stored boards, table boards(_id, is_favorite, is_external, name, server, tag), and a single
 * thread for work off the UI thread.
 */
public final class DataAgent extends SQLiteOpenHelper {
	/**
	 * Both flags default to 0, so a row inserted without them counts as neither favourite nor
	 * external.
	 */
	private static final String CREATE = "create table boards ( _id integer primary key autoincrement, is_favorite integer default 0, is_external integer default 0, name text, server text, tag text );";
	
	/**
	 * With a single thread, board updates run one at a time in the order they were called.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	
	public DataAgent(final Context context) {
		super(context, "boards.db", null, 1);
	}
	
	public final ArrayList loadBoards() {
		final ArrayList boards = new ArrayList();
		// Ordering by _id keeps the order of insertion, which after a replace is the menu's order.
		final Cursor cursor = getWritableDatabase().query("boards", null, null, null, null, null, "_id");
		for (boolean isEof = cursor.moveToFirst(); isEof; isEof = cursor.moveToNext()) {
			boards.add(ThreadRecord.fromCursor(cursor));
		}
		cursor.close();
		return boards;
	}
	
	/**
	 * Replaces every board that is not external with the given ones.
	 */
	public final void replaceBoards(final ArrayList boards) {
		final SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// Rows whose is_external is not 0 survive a replace. If anything in the block throws,
			// endTransaction rolls back and the old rows stay.
			db.delete("boards", "is_external = ?", new String[] { "0" });
			for (final Object board : boards) {
				db.insert("boards", null, ((ThreadRecord) board).toContentValues());
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Saves the board on the agent's thread, then runs the callback there.
	 */
	public final void updateBoard(final ThreadRecord board, final Runnable callback) {
		executor.execute(() -> {
			getWritableDatabase().update("boards", board.toContentValues(), "_id = ?", new String[] { String.valueOf(board.id) });
			// The callback runs on the agent's thread, not on the UI thread.
			callback.run();
		});
	}
	
	@Override
	public final void onCreate(final SQLiteDatabase db) {
		db.execSQL(CREATE);
	}
	
	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		// Any version change drops every stored board.
		db.execSQL("drop table boards");
		db.execSQL(CREATE);
	}
}

/*
 * Opens the SQLite database named filehider at version 1 and, when it is first created, builds a
 * foldermaster table of paths with status, name and folder flag, and a securitymaster table of
 * question and answer pairs.
 */
package com.elberia.filehiderplus.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBConnection extends SQLiteOpenHelper {
	  public DBConnection(Context ctx)
	  {
		super(ctx, "filehider", null, 1);
	  }
	
	   @Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table foldermaster(_pathid integer primary key autoincrement," +
						 "path text," +
						 "status int," +
						 				"name text," +
						 				" isFolder text)");
		
		db.execSQL("create table securitymaster(securityquestion text,securityanswer text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {

	}

}

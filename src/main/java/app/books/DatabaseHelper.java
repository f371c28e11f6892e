/*
 * Opens the app's SQLite database under a table-provided name at schema version 1. onCreate runs
 * two setup statements. onUpgrade runs two other statements and then onCreate. SQL failures are
 * reported through ErrorDialogs with the stored context instead of being thrown, so callers see no
 * error.
 */
package app.books;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.ErrorDialogs;

import app.errors.CryptoException;

import app.proxy.StringTable;

import app.push.AppContext;

public final class DatabaseHelper extends SQLiteOpenHelper
{
	public final Context context;
	public static final int flags;

	static
	{
		flags = 0;
	}

	public DatabaseHelper( AppContext context1 )
	{
		// onUpgrade runs only when this version number is raised above the stored one.
		super( context1, StringTable.get( 9844 ), ( SQLiteDatabase.CursorFactory ) null, 1 );
		context = context1;
	}

	@Override
	public final void onCreate( SQLiteDatabase sqlitedatabase )
	{
		try
		{
			sqlitedatabase.execSQL( StringTable.get( 9845 ) );
			sqlitedatabase.execSQL( StringTable.get( 9846 ) );
		}
		catch ( SQLException sqlexception )
		{
			// After this dialog onCreate returns normally, so the helper treats creation as
			// finished even when a statement failed.
			CryptoException blacklistexception =
			new CryptoException( StringTable.get( 9847 ), 0 );
			ErrorDialogs.showException( context, blacklistexception );
		}
	}

	@Override
	public final void onUpgrade( SQLiteDatabase sqlitedatabase, int i, int j )
	{
		try
		{
			sqlitedatabase.execSQL( StringTable.get( 9848 ) );
			sqlitedatabase.execSQL( StringTable.get( 9849 ) );
		}
		catch ( SQLException sqlexception )
		{
			CryptoException blacklistexception =
			new CryptoException( StringTable.get( 9850 ), 0 );
			ErrorDialogs.showException( context, blacklistexception );
		}
		// onCreate runs after the upgrade statements even when they failed.
		onCreate( sqlitedatabase );
	}
}

/*
 * Keeps a static in-memory list of Book objects that mirrors a SQLite database reached through the
 * static connection. reload rebuilds the list and decrypts each book's per-language page and image
 * fields with the connection's KeystoreCipher. updateStatus, replaceEntries and removeBooks change
 * tables only while connection.running, then call reload, so the list follows the database after
 * each change. connection must be assigned, and a BookStore constructed, before any static method
 * runs. The constructor assigns the shared static list, so each new instance replaces it with an
 * empty one.
 */
package app.books;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.core2.TaskDatabase;

import app.data.TaskUtil;

import app.errors.AlgorithmException;
import app.errors.AuthException;
import app.errors.CryptoException;

import app.proxy.StringTable;

import app.push.DeviceSession;

import app.secure.KeystoreCipher;

import app.config.xml.ResourceInfo;

import messages.FlagUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public final class BookStore
{
	public static TaskDatabase connection;
	public static ArrayList books;
	public boolean loaded;

	public BookStore()
	{
		// books is static, so this resets the list seen by every caller.
		books = new ArrayList();
		loaded = false;
	}

	public static void reload()
	throws AuthException
	{
		// Remember the selected titles so the selection survives the reload
		ArrayList old = new ArrayList();
		for ( int i = 0; i < books.size(); i++ )
			if ( ( ( Book ) books.get( i ) ).selected )
				old.add( ( ( Book ) books.get( i ) ).title );

		String lang = TaskUtil.getStoredLanguage( DeviceSession.current.appContext );
		ArrayList list = books;
		if ( list == null )
			throw new AuthException( StringTable.get( 9893 ) );
		// The list is cleared in place, so references held elsewhere see it empty and then
		// refilled. While the connection is not running it stays empty.
		list.clear();
		if ( connection.running )
		{
			SQLiteDatabase database = connection.getDatabase();
			int flags = DatabaseHelper.flags;
			// In each outer row, column 0 is the title, 1 the date text, 2 the summary, 3 the
			// starred marker and 5 the notes.
			Cursor cursor = database.rawQuery( StringTable.get( 9883 ), null );
			try
			{
			if ( cursor.moveToFirst() )
			{
				do
				{
					Book book = new Book();
					book.title = cursor.getString( 0 );
					// The title is bound to a single appended "?" placeholder rather than spliced
					// into the SQL text.
					String query = new StringBuffer( StringTable.get( 9884 ) ).append( "?" ).toString();
					Cursor pageCursor = connection.getDatabase().rawQuery( query, new String[] { book.title } );
					try
					{
					if ( pageCursor.moveToFirst() )
					{
						HashMap pages = new HashMap();
						HashMap images = new HashMap();
						do
						{
							// Column 3 is the language key, so a later row with the same language
							// overwrites an earlier one in both maps.
							String language = pageCursor.getString( 3 );
							pages.put( language,
							           ( ( KeystoreCipher ) connection.databaseRef )
							           .decryptField( pageCursor.getString( pageCursor.getColumnIndex( StringTable.get( 9885 ) ) ),
							                     pageCursor.getString( pageCursor.getColumnIndex( StringTable.get( 9886 ) ) ),
							                     pageCursor.getString( pageCursor.getColumnIndex( StringTable.get( 9887 ) ) ) ) );
							images.put( language,
							            ( ( KeystoreCipher ) connection.databaseRef )
							            .decryptField( pageCursor.getString( pageCursor.getColumnIndex( StringTable.get( 9888 ) ) ),
							                      pageCursor.getString( pageCursor.getColumnIndex( StringTable.get( 9889 ) ) ),
							                      pageCursor.getString( pageCursor.getColumnIndex( StringTable.get( 9890 ) ) ) ) );
						}
						while ( pageCursor.moveToNext() );
						// The maps are replaced only when at least one page row exists. Otherwise
						// the book keeps the empty maps from its constructor.
						book.pages = pages;
						book.images = images;
					}
					}
					finally
					{
						// Closing in finally keeps a decryption failure from leaving the page
						// cursor open. The outer cursor is handled the same way.
						pageCursor.close();
					}
					String dateText = cursor.getString( 1 );
					String pattern = StringTable.get( 9891 );
					Date date = null;
					try
					{
						// When parsing fails the date stays null, which describe and toString
						// render as an empty string.
						date = new SimpleDateFormat( pattern ).parse( dateText );
					}
					catch ( ParseException e )
					{
						// an unparsable date leaves the date unset
					}
					book.date = date;
					book.summary = cursor.getString( 2 );
					// Calling equals on the table string makes a null column give false rather
					// than throw.
					book.starred = StringTable.get( 9892 ).equals( cursor.getString( 3 ) );
					cursor.getString( 4 );
					book.notes = cursor.getString( 5 );
					if ( book.selected )
						book.selected = false;
					list.add( book );
				}
				while ( cursor.moveToNext() );
			}
			}
			finally
			{
				cursor.close();
			}
		}
		books = list;

		// Selection is restored by title equality. If "A" was selected before, every reloaded book
		// titled "A" is selected again.
		if ( old.size() != 0 )
		{
			for ( int j = 0; j < books.size(); j++ )
			{
				Book book = ( Book ) books.get( j );
				if ( old.contains( book.title ) && !book.selected )
					book.selected = true;
			}
		}
	}

	/**
	 * One column is set to a fixed table value for rows matching the where clause bound to this
	 * title. reload runs even when the connection is not running.
	 */
	public static void updateStatus(String title)
	throws AuthException
	{
		if ( connection.running )
		{
			ContentValues values = new ContentValues();
			values.put( StringTable.get( 9894 ), StringTable.get( 9895 ) );
			SQLiteDatabase database = connection.getDatabase();
			String[] args = { title };
			database.update( StringTable.get( 9896 ), values, StringTable.get( 9897 ), args );
		}
		reload();
	}

	/**
	 * Both deletes use one fixed where value inside a single transaction, so a failure in either
	 * rolls both back. The inserts that follow run even when the connection is not running.
	 */
	public static void replaceEntries(Iterator iterator, String txt)
	throws CryptoException
	{
		String whereValue = StringTable.get( 9879 );
		String whereClause = StringTable.get( 9880 );
		if ( connection.running )
		{
			SQLiteDatabase database = connection.getDatabase();
			database.beginTransaction();
			try
			{
				database.delete( StringTable.get( 9881 ), whereClause, new String[] { whereValue } );
				database.delete( StringTable.get( 9882 ), whereClause, new String[] { whereValue } );
				database.setTransactionSuccessful();
			}
			finally
			{
				database.endTransaction();
			}
		}
		ResourceInfo ei;

		// The loop's update clause inserts each element right after next() fetches it, so every
		// ResourceInfo is inserted once, in iterator order, with txt as the shared third argument.
		for ( ; iterator.hasNext(); connection.insertEntry(ei.label, ei.description, txt, ei.value, ei.attributes) )
			ei = ( ResourceInfo ) iterator.next();
		reload();
	}
	/**
	 * Deletes from two tables in one transaction, matching every title in the list.
	 */
	public static void removeBooks(ArrayList label)
	throws AuthException
	{
		String separator = StringTable.get( 9875 );
		if ( connection.running )
		{
			SQLiteDatabase database = connection.getDatabase();
			database.beginTransaction();
			try
			{
				// For three titles this yields three "?" marks joined by the table separator,
				// formatted into both statements. Both statements bind the same argument array.
				String marks = TextUtils.join( separator, Collections.nCopies( label.size(), "?" ) );
				Object[] bindArgs = label.toArray();
				database.execSQL( String.format( StringTable.get( 9876 ), marks ), bindArgs );
				database.execSQL( String.format( StringTable.get( 9877 ), marks ), bindArgs );
				database.setTransactionSuccessful();
			}
			finally
			{
				database.endTransaction();
			}
		}
		reload();
	}

	/**
	 * Linear scan that returns the first book whose title equals the argument. A missing title
	 * raises AlgorithmException with the title appended to the message.
	 */
	public static Book findBook(String title)
	throws AlgorithmException
	{
		for ( int i = 0; i < books.size(); i++ )
		{
			Book book = ( Book ) books.get( i );
			if ( book.title.equals( title ) )
			return book;

		}

		throw new AlgorithmException( FlagUtil.concat( StringTable.get( 9878 ), title ) );
	}
}

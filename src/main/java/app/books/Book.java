/*
 * Holds one book's title, summary, notes, date, starred and selected flags, plus two maps of
 * per-language text that BookStore.reload fills from decrypted page and image columns. describe
 * and toString build display text by alternating table-looked-up labels with field values. Both
 * format the date in short date-time style for the stored app language. pickCover picks one map
 * value by language, with fallbacks. equals compares only title and starred.
 */
package app.books;

import app.data.TaskUtil;

import app.proxy.StringTable;

import app.push.DeviceSession;

import text.Formatter;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Book
{
	public Date date;
	public String title;
	public String summary;
	public boolean starred;
	public boolean selected;
	public String notes;
	public Map pages;
	public Map images;

	/**
	 * All three text fields start as the same table string. The maps start empty, so pickCover has
	 * a map to read even when the book has no page rows.
	 */
	public Book()
	{
		String text = StringTable.get( 9594 );
		title = text;
		summary = text;
		starred = false;
		selected = false;
		notes = text;
		pages = new HashMap();
		images = new HashMap();
	}

	/**
	 * The pages and images entries come from pickCover, so their language follows the same
	 * fallback order. A null date prints as an empty string.
	 */
	public final String describe()
	{
		StringBuilder buf = new StringBuilder();
		buf.append( StringTable.get( 9598 ) ).append( title );
		buf.append( StringTable.get( 9599 ) ).append( pickCover( pages ) );
		buf.append( StringTable.get( 9600 ) ).append( summary );
		buf.append( StringTable.get( 9601 ) ).append( pickCover( images ) );
		// The locale is rebuilt from the stored language on each call, so a language change shows
		// on the next call.
		DateFormat dtf = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.SHORT,
		                                                 new Locale( TaskUtil.getStoredLanguage( DeviceSession.current.appContext ) ) );
		buf.append( StringTable.get( 9602 ) ).append( date != null ? dtf.format( date ) : "" );
		buf.append( StringTable.get( 9603 ) ).append( starred );
		buf.append( StringTable.get( 9604 ) );
		return buf.toString();
	}

	@Override
	public final boolean equals( Object o )
	{
		boolean ok = false;
		if ( o instanceof Book )
		{
			Book abk = ( Book ) o;
			// Two books with the same title and starred flag are equal even when their date,
			// summary, notes or maps differ.
			if ( abk != null && title.equals( abk.title ) && starred == abk.starred )
				ok = true;
		}
		return ok;
	}

	@Override
	public final String toString()
	{
		StringBuilder b = new StringBuilder();
		b.append( StringTable.get( 9605 ) ).append( title );
		DateFormat dateFormat = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.SHORT,
		                                                        new Locale( TaskUtil.getStoredLanguage( DeviceSession.current.appContext ) ) );
		b.append( StringTable.get( 9606 ) ).append( date != null ? dateFormat.format( date ) : "" );
		b.append( StringTable.get( 9607 ) ).append( starred );
		b.append( StringTable.get( 9608 ) );
		// The last part, built from the notes and a further table string, is left to
		// Formatter.appendAndBuild, which also produces the returned string.
		return Formatter.appendAndBuild( b, notes, StringTable.get( 9609 ) );
	}

	// Prefers the entry for the stored language, then two fallback keys, then any entry.
	public static String pickCover( Map map )
	{
		Object key;
		if ( map.containsKey( key = TaskUtil.getStoredLanguage( DeviceSession.current.appContext ) ) )
			return ( String ) map.get( key );
		if ( ( map.containsKey( key = StringTable.get( 9595 ) ) ) )
			return ( String ) map.get( key );
		// When this second fallback key exists, control skips the block and the final get uses it.
		// Otherwise an empty map returns a table default, and a non-empty map uses the first key
		// its key set yields.
		if ( !map.containsKey( key = StringTable.get( 9596 ) ) )
		{
			if ( map.keySet().isEmpty() )return StringTable.get( 9597 );

			// For a HashMap this first key has no defined order, so the chosen entry can differ
			// between maps holding the same keys.
			key = map.keySet().iterator().next();
		}
		return ( String ) map.get( key );
	}

}

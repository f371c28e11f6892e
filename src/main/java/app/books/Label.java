/*
 * Pairs a fixed name with a mutable value initialised from a table string.
 */
package app.books;

import app.proxy.StringTable;

public final class Label
{
	public final String name;
	public String value;

	public Label( String s )
	{
		name = s;
		value = StringTable.get( 9584 );
	}

}

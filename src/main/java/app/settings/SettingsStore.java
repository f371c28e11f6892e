/*
 * Holds user settings as public fields, filled from one SharedPreferences file by load and
 * rendered by toString as one string with a labelled segment for each field. The field
 * initialisers supply table defaults until load runs. After load, each string field except
 * language and the two font fields falls back to entry 5878 when its key is missing. An unset
 * language is instead derived from the device's default locale.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.proxy.StringTable;

import java.util.Locale;

public final class SettingsStore
{

	public String language = StringTable.get( 5874 );
	public boolean showFlag = false;
	public String fontFallback;

	/**
	 * Most value fields start at entry 5875, and the constructor gives secondaryValue the same
	 * default; fontName, fontFallback and region stay null until load.
	 */
	public String primaryValue = StringTable.get( 5875 );
	public String secondaryValue;
	public String tertiaryValue = StringTable.get( 5875 );
	public String quaternaryValue = StringTable.get( 5875 );
	public String quinaryValue = StringTable.get( 5875 );
	public String senaryValue = StringTable.get( 5875 );
	public String septenaryValue = StringTable.get( 5875 );
	public String octonaryValue = StringTable.get( 5875 );
	public String nonaryValue = StringTable.get( 5875 );
	public String denaryValue = StringTable.get( 5875 );
	public String fontName;
	public String region;

	public SettingsStore()
	{
		this.secondaryValue = StringTable.get( 5875 );
	}

	public final void load( Context context )
	{
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences sp = context.getSharedPreferences( StringTable.get( 5876 ), 0 );
		this.language = sp.getString( StringTable.get( 5877 ), StringTable.get( 5878 ) );
		// A stored value equal to the default 5878 means no explicit choice. Each table code is
		// passed through new Locale(...).getLanguage() so it is normalised the same way as the
		// device code.
		if ( StringTable.get( 5878 ).equals( this.language ) )
		{
			this.language = Locale.getDefault().getLanguage();
			if ( this.language.equals( new Locale( StringTable.get( 5879 ) ).getLanguage() ) )
			{
				this.language = StringTable.get( 5879 );
			}
			else if ( this.language.equals( new Locale( StringTable.get( 5880 ) ).getLanguage() ) || !this.language.equals( new Locale( StringTable.get( 5881 ) ).getLanguage() ) )
			{
				this.language = StringTable.get( 5880 );
			}
			else
			{
				this.language = StringTable.get( 5881 );
			}
		}
		this.showFlag = sp.getBoolean( StringTable.get( 5882 ), false );
		this.primaryValue = sp.getString( StringTable.get( 5883 ), StringTable.get( 5878 ) );
		this.secondaryValue = sp.getString( StringTable.get( 5884 ), StringTable.get( 5878 ) );
		this.tertiaryValue = sp.getString( StringTable.get( 5885 ), StringTable.get( 5878 ) );
		this.fontName = sp.getString( StringTable.get( 5886 ), StringTable.get( 5887 ) );
		this.fontFallback = sp.getString( StringTable.get( 5888 ), StringTable.get( 5887 ) );
		this.quaternaryValue = sp.getString( StringTable.get( 5889 ), StringTable.get( 5878 ) );
		this.quinaryValue = sp.getString( StringTable.get( 5890 ), StringTable.get( 5878 ) );
		this.senaryValue = sp.getString( StringTable.get( 5891 ), StringTable.get( 5878 ) );
		this.septenaryValue = sp.getString( StringTable.get( 5892 ), StringTable.get( 5878 ) );
		this.octonaryValue = sp.getString( StringTable.get( 5893 ), StringTable.get( 5878 ) );
		this.nonaryValue = sp.getString( StringTable.get( 5894 ), StringTable.get( 5878 ) );
		this.denaryValue = sp.getString( StringTable.get( 5895 ), StringTable.get( 5878 ) );
		this.region = sp.getString( StringTable.get( 5896 ), StringTable.get( 5878 ) );
	}


	@Override
	public final String toString()
	{
		// Segments follow the order in which load reads the fields, each value after its own table
		// label, with a closing entry at the end; null fields print as "null".
		StringBuffer sb = new StringBuffer( StringTable.get( 5897 ) );
		sb.append( this.language );
		sb.append( StringTable.get( 5898 ) );
		sb.append( this.showFlag );
		sb.append( StringTable.get( 5899 ) );
		sb.append( this.primaryValue );
		sb.append( StringTable.get( 5900 ) );
		sb.append( this.secondaryValue );
		sb.append( StringTable.get( 5901 ) );
		sb.append( this.tertiaryValue );
		sb.append( StringTable.get( 5902 ) );
		sb.append( this.fontName );
		sb.append( StringTable.get( 5903 ) );
		sb.append( this.fontFallback );
		sb.append( StringTable.get( 5904 ) );
		sb.append( this.quaternaryValue );
		sb.append( StringTable.get( 5905 ) );
		sb.append( this.quinaryValue );
		sb.append( StringTable.get( 5906 ) );
		sb.append( this.senaryValue );
		sb.append( StringTable.get( 5907 ) );
		sb.append( this.septenaryValue );
		sb.append( StringTable.get( 5908 ) );
		sb.append( this.octonaryValue );
		sb.append( StringTable.get( 5909 ) );
		sb.append( this.nonaryValue );
		sb.append( StringTable.get( 5910 ) );
		sb.append( this.denaryValue );
		sb.append( StringTable.get( 5911 ) );
		sb.append( this.region );
		sb.append( StringTable.get( 5912 ) );
		return sb.toString();
	}

}

/*
 * A singleton that holds the settings, application context and an XML-loaded host table. It uses
 * them to apply a language to Contexts, check connectivity, read the app version, load font assets
 * and match hosts against the table. settings, appContext and hostTable are null after
 * construction, so they must be assigned before any method that reads them. setLocale normalises
 * and stores the language, persists it through TaskUtil, then applies it with withLocale.
 * matchHost tries the host, its resolved address, a four-number form of that address, then domain
 * suffixes.
 */
package app.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import app.data.TaskUtil;

import app.proxy.StringTable;

import surface.DeviceQuirksMap;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.camera2.XmlConfigLoader;

public final class LocaleManager
{
	public static int majorVersion;
	public static int minorVersion;
	public static boolean isSuppressed;
	public static final DeviceQuirksMap hostCache;
	public static LocaleManager instance;
	public SettingsStore settings;
	public Context appContext;
	public HashMap localeCache;
	public XmlConfigLoader hostTable;

	static
	{
		hostCache = new DeviceQuirksMap( 1 );
		instance = null;
	}


	public LocaleManager()
	{
		this.settings = null;
		this.appContext = null;
		this.localeCache = null;
		this.hostTable = null;
	}

	public static LocaleManager getInstance()
	{
		if ( instance == null )
		{
			synchronized ( LocaleManager.class )
			{
				if ( instance == null )
				{
					instance = new LocaleManager();
				}
			}
		}
		return instance;
	}

	/**
	 * A null language returns the context unchanged. Otherwise Locale.setDefault changes the
	 * default locale for the whole process, not only the returned context.
	 */
	public static Context withLocale( Context context, String str )
	{
		if ( str != null )
		{
			Configuration configuration = context.getResources().getConfiguration();
			Locale locale = new Locale( str );
			Locale.setDefault( locale );
			configuration.setLocale( locale );
			configuration.setLayoutDirection( locale );
			context = context.createConfigurationContext( configuration );
		}
		return context;
	}

	public final boolean isNetworkConnected()
	{
		// A null active network is treated as disconnected.
		NetworkInfo activeNetworkInfo = ( (ConnectivityManager) this.appContext.getSystemService( StringTable.get( 6010 ) ) ).getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	public final Context setLocale( Context context, String str )
	{
		if ( str != null )
		{
			SettingsStore settingsStore = this.settings;
			String language = str;
			// The stored language keeps str only when it equals entry 6011, 6012 or 6013; any
			// other value is stored as entry 6012. The unchanged str is still persisted and
			// applied.
			if ( !StringTable.get( 6011 ).equals( str ) )
			{
				language = StringTable.get( 6012 );
				if ( language.equals( str ) || StringTable.get( 6013 ).equals( str ) )
				{
					language = str;
				}
			}
			settingsStore.language = language;
			TaskUtil.storeLanguage( context, str );
			context = LocaleManager.withLocale( context, str );
		}
		return context;
	}

	public final Context getLocalizedContext( Context context )
	{
		// Needs settings loaded first; a null language leaves the context as it is.
		return LocaleManager.withLocale( context, this.settings.language );
	}

	public final String getAppVersionName()
	{
		StringBuilder builder = new StringBuilder( StringTable.get( 6014 ) );
		String versionName;
		try
		{
			// Any failure, including a missing package, falls back to entry 6015 after the fixed
			// prefix.
			versionName = this.appContext.getPackageManager().getPackageInfo( this.appContext.getPackageName(), 0 ).versionName;
		}

		catch ( Exception e )
		{
			versionName = StringTable.get( 6015 );
		}
		return builder.append( versionName ).toString();
	}

	public final Typeface loadTypeface( int i )
	{
		// Only i equal to 2 picks the second asset path; every other value uses the first.
		return Typeface.createFromAsset( this.appContext.getAssets(), i != 2 ? StringTable.get( 6016 ) : StringTable.get( 6017 ) );
	}

	public final String getLanguage()
	{
		String str = this.settings.region;
		// A region equal to entry 6018 is replaced by the loader's altValue, which must hold a
		// String for this cast.
		return StringTable.get( 6018 ).equals( str ) ? (String) this.hostTable.altValue : str;
	}

	// Returns 0 when the host, its resolved address or a listed domain suffix matches an entry for the given value,
	// 1 when nothing matches and 2 when the host cannot be resolved.
	public final int matchHost( int n, String str )
	{
		XmlConfigLoader xmlConfigLoader = this.hostTable;
		String str2 = StringTable.get( 6019 );
		String str3 = StringTable.get( 6020 );
		Object firstPairs = xmlConfigLoader.primary;
		// primary holds pairs of an address string and an Integer or null; a null second matches
		// any n. For example, a pair of "h" and null matches str "h" for every n, but a pair of
		// "h" and 3 matches only when n is 3.
		Iterator iterate = ( (List) firstPairs ).iterator();
		while ( iterate.hasNext() )
		{
			Pair pair = (Pair) iterate.next();
			if ( ( (String) pair.first ).equals( str ) && ( pair.second == null || n == ( (Integer) pair.second ).intValue() ) )
			{
				return 0;
			}
		}
		try
		{
			// Any UnknownHostException from the lookups below ends the search with 2.
			String hostAddress = InetAddress.getByName( str ).getHostAddress();

			for ( Pair pair2 : (List<Pair>) firstPairs )
			{
				if ( ( (String) pair2.first ).equals( hostAddress ) && ( pair2.second == null || n == ( (Integer) pair2.second ).intValue() ) )
				{
					return 0;
				}
			}

			String resolvedAddress = InetAddress.getByName( str ).getHostAddress();
			// If the address has no str3 separator, the mapped and suffix checks are skipped and 1
			// is returned.
			if ( !resolvedAddress.contains( str3 ) )
			{
				return 1;
			}
			String[] split = resolvedAddress.split( str3 );
			String str4 = split[ split.length - 2 ];
			String str5 = split[ split.length - 1 ];
			// Each group is left-padded with entry 6021 until it is at least four characters long,
			// so that substring(0, 2) and substring(2) are never out of range.
			while ( str4.length() < 4 )
			{
				str4 = StringTable.get( 6021 ).concat( str4 );
			}
			while ( str5.length() < 4 )
			{
				str5 = StringTable.get( 6021 ).concat( str5 );
			}
			// the last two groups of the address, split into pairs of hexadecimal digits
			StringBuilder stringBuilder = new StringBuilder().append( Integer.parseInt( str4.substring( 0, 2 ), 16 ) );
			stringBuilder = stringBuilder.append( str2 ).append( Integer.parseInt( str4.substring( 2 ), 16 ) ).append( str2 ).append( Integer.parseInt( str5.substring( 0, 2 ), 16 ) ).append( str2 ).append( Integer.parseInt( str5.substring( 2 ), 16 ) );
			// Example: groups c0a8 and 0101 need no padding and give 192, 168, 1 and 1, joined by
			// str2.
			String mappedAddress = stringBuilder.toString();
			for ( Pair pair3 : (List<Pair>) firstPairs )
			{
				if ( ( (String) pair3.first ).equals( mappedAddress ) && ( pair3.second == null || n == ( (Integer) pair3.second ).intValue() ) )
				{
					return 0;
				}
			}
			// secondary entries are suffixes, compared part by part from the right against the
			// split resolved address; a suffix with more parts than the address is skipped.
			// Example: suffix parts b and c match address parts a, b and c.
			for ( Object entry : (List) this.hostTable.secondary )
			{
				Pair pair4 = (Pair) entry;
				if ( pair4.first != null && ( pair4.second == null || n == ( (Integer) pair4.second ).intValue() ) )
				{
					String[] suffixParts = ( (String) pair4.first ).split( str3 );
					int suffixLength = suffixParts.length;
					if ( suffixLength <= split.length )
					{
						boolean suffixMatches = true;
						for ( int i = 0; i < suffixLength; i++ )
						{
							if ( !suffixParts[ ( suffixLength - 1 ) - i ].equals( split[ ( split.length - 1 ) - i ] ) )
							{
								suffixMatches = false;
								break;
							}
						}
						if ( suffixMatches )
						{
							return 0;
						}
					}
				}
			}
			return 1;
		}

		catch ( UnknownHostException unused )
		{
			return 2;
		}

	}

	public final boolean isInHostList( String s )
	{
		// An exact, case-sensitive lookup in the list of default items.
		return ( (List) hostTable.defaultItems ).contains( s );
	}
}

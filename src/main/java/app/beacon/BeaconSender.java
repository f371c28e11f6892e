/*
 * Background thread that sends a one-shot HTTP request. It appends every map entry as a query
 * parameter to a fixed base URI and reads the response code. A 2xx response ends the thread
 * silently; any other code, and any I/O or runtime failure, is only logged as a warning with the
 * full URI. Nothing is reported back to the caller.
 */
package app.beacon;

import android.net.Uri;
import android.util.Log;

import app.proxy.StringTable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class BeaconSender extends Thread {
	public final Map params;

	/**
	 * The map is stored as passed, so changes made to it before run() reads it still affect the
	 * request.
	 */
	public BeaconSender(HashMap map) {
		super();
		this.params = map;
	}

	@Override

	public final void run() {
		final String separator = StringTable.get(11345);
		final String tag = StringTable.get(11346);
		final Uri.Builder builder = Uri
				.parse(StringTable.get(11347)).buildUpon();
		// Keys and values are cast to String, so a non-String value throws ClassCastException,
		// which the RuntimeException handler logs.
		for (final String key : (Set<String>) this.params.keySet()) {
			builder.appendQueryParameter(key, (String) this.params.get(key));
		}
		String uri = builder.build().toString();
		try {
			HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(
					uri).openConnection();
			try {
				// Reading the response code is what actually sends the request.
				int responseCode = httpURLConnection.getResponseCode();
				// Only codes 200 to 299 count as success; a 3xx is logged like a failure. The
				// finally block still disconnects on this return.
				if (responseCode >= 200 && responseCode < 300) {
					return;
				}
				Log.w(tag,
						new StringBuilder(uri.length() + 65).append(
								StringTable.get(11348)).append(responseCode)
								.append(StringTable.get(11349)).append(uri)
								.toString());
			} finally {
				httpURLConnection.disconnect();
			}
		} catch (IOException ex) {
			// The size passed to StringBuilder is only a capacity hint derived from the message
			// and URI lengths; it does not affect the text.
			Log.w(tag, new StringBuilder(android.support.v4.media.b_2.g(ex.getMessage(),
					android.support.v4.media.b_2.g(uri, 27)))
					.append(StringTable.get(11350)).append(uri).append(separator)
					.append(ex.getMessage()).toString(), ex);
		} catch (IndexOutOfBoundsException ex2) {
			Log.w(tag, new StringBuilder(android.support.v4.media.b_2.g(ex2.getMessage(),
					android.support.v4.media.b_2.g(uri, 32)))
					.append(StringTable.get(11351)).append(uri).append(separator)
					.append(ex2.getMessage()).toString(), ex2);
		} catch (RuntimeException ex3) {
			Log.w(tag, new StringBuilder(android.support.v4.media.b_2.g(ex3.getMessage(),
					android.support.v4.media.b_2.g(uri, 27)))
					.append(StringTable.get(11350)).append(uri)
					.append(separator).append(ex3.getMessage())
					.toString(), ex3);
		}
	}
}

/*
 * Builds one shared default settings client (argument 2) once, in static initialization, when the
 * class is first used.
 */
package app.auth;

import com.google.android.gms.common.api.Scope;

import app.proxy.StringTable;

import n2.SettingsClient;

public abstract class ScopeConstants {

	public static final SettingsClient DEFAULT_CLIENT;

	static {
		DEFAULT_CLIENT = new SettingsClient(2);
		new SettingsClient(3);
		new Scope(1, StringTable.get(9833));
		new Scope(1, StringTable.get(9834));
	}
}

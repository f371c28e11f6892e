package hu.elvilix.erste.mobilapp;

import android.content.res.Resources;
import android.webkit.WebView;

import app.data.ErrorDialogs;

import platform.AppInitializer;

import app.proxy.NativeBootstrap;
import app.proxy.StringTable;

import java.util.HashMap;

import app.settings.SettingsStore;

import app.push.AppContext;

import app.camera2.XmlConfigLoader;

import app.account.SessionManager;

import app.errors.CryptoException;

import app.errors.AuthException;

import app.push.DeviceSession;

import app.push.SyncTask;

import app.settings.LocaleManager;

public class AppApplication extends AppContext {

    public static AppApplication instance;

	public String cachedToken;

	public final String getCachedToken() {
		// Filled on first call; on AuthException the field stays null and the next call tries
		// again.
		if ( cachedToken == null ) try {
			cachedToken = ((SessionManager) DeviceSession.current.getStore().entries().next()).userName;
		} catch (AuthException e) {};
		return cachedToken;
	}

	@Override
	public final void onCreate() {

		super.onCreate();

		LocaleManager localeManager = LocaleManager.getInstance();
		localeManager.appContext = this;
		localeManager.hostTable = new XmlConfigLoader(this);
		(localeManager.settings = new SettingsStore()).load(localeManager.appContext);
		localeManager.setLocale(this, localeManager.settings.language);
		(localeManager.localeCache = new HashMap<>()).put(StringTable.get(5566), localeManager.getLanguage());

		Resources sys= Resources.getSystem();
		int ww= sys.getDisplayMetrics().widthPixels;
		int hh= sys.getDisplayMetrics().heightPixels;

		new WebView(this);

		AppInitializer.initialize(this);

		// Set after initialize(), so code run there still sees the older value.
		AppApplication.instance = this;
		if (DeviceSession.current == null) {
			synchronized (DeviceSession.class) {
				if (DeviceSession.current == null) {
					DeviceSession session = new DeviceSession();
					// Published before reset(), so if reset fails the session stays current and
					// the error dialog can use its context.
					DeviceSession.current = session;
					try {
						session.appContext = this;
						session.reset();
					} catch (CryptoException e) {
						ErrorDialogs.showException(DeviceSession.current.appContext, e);
					}
				}
			}
		}

		//request sync
		DeviceSession s= DeviceSession.current;
		new SyncTask(s, this, null, this, 0).execute();

	}

    static {
        // Runs once at class load, before onCreate, so native setup precedes everything there.
        NativeBootstrap.init();
    }  
     
}

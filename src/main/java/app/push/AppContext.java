package app.push;

import android.app.Application;

/**
 * The application context the stores and the session work with (AppApplication extends it); its
 * users call only the Context methods.
 */
public class AppContext extends Application {
}

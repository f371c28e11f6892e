/*
 * Class loader that answers one fixed class name with MessengerParcelable, logging the
 * substitution at debug level. Every other name goes to the normal ClassLoader lookup.
 */
package app.dispatch;

import android.util.Log;

import app.proxy.StringTable;

public final class StubClassLoader extends ClassLoader {
    @Override
    public final Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (StringTable.get(7055).equals(name)) {
            String tag = StringTable.get(7056);
            boolean verbose = Log.isLoggable(tag, Log.DEBUG);
            if (verbose) {
                Log.d(tag, StringTable.get(7057));
            }
            return MessengerParcelable.class;
        }
        return super.loadClass(name, resolve);
    }
}

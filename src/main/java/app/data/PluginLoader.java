/*
 * Creates a Plugin from a class name by reflection, through the class's no-argument constructor. A
 * class that cannot be found yields null after a warning log; a class that is not a Plugin raises
 * PluginException, and reflection failures are wrapped in PluginException with the original as
 * cause.
 */
package app.data;

import android.util.Log;
import app.plugin.Plugin;
import app.plugin.PluginException;
import app.proxy.StringTable;

import java.lang.reflect.InvocationTargetException;

public abstract class PluginLoader {

    public static Plugin instantiate(String className) {
        String constructorErrorFormat = StringTable.get(15264);
        String accessErrorFormat = StringTable.get(15265);
        try {
            Class pluginClass = Class.forName(className);
            // The type check comes before construction, so no instance of a non-Plugin class is
            // made.
            if (Plugin.class.isAssignableFrom(pluginClass)) {
                return (Plugin) pluginClass.getDeclaredConstructor().newInstance();
            } else {
                throw new PluginException(
                        String.format(StringTable.get(15266), className, StringTable.get(15267)));
            }
        } catch (ClassNotFoundException ex) {
            // A missing class is logged and treated as absent, not as an error, so callers must
            // handle a null result.
            Log.w(
                    StringTable.get(15269),
                    String.format(StringTable.get(15268), className));
            return null;
        } catch (IllegalAccessException ex) {
            // Access and instantiation failures share one message format, constructor lookup and
            // constructor exceptions share the other; both are filled with the class name.
            throw new PluginException(String.format(accessErrorFormat, className), ex);
        } catch (InstantiationException ex) {
            throw new PluginException(String.format(accessErrorFormat, className), ex);
        } catch (NoSuchMethodException ex) {
            throw new PluginException(String.format(constructorErrorFormat, className), ex);
        } catch (InvocationTargetException ex) {
            throw new PluginException(String.format(constructorErrorFormat, className), ex);
        }
    }
}

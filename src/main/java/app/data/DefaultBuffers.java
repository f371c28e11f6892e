/*
 * Holds one shared Analytics instance, built with 10 at class load.
 */
package app.data;

import checks.Analytics;

public abstract class DefaultBuffers {
    public static final Analytics DEFAULT_BUFFER = new Analytics(10);
}

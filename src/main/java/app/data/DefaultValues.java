/*
 * Exposes one shared Analytics instance, created once when the class loads.
 */
package app.data;

import checks.Analytics;

public abstract class DefaultValues {
  public static final Analytics DEFAULT_CONFIG = new Analytics(9);
}

/*
 * At class load, sets DEFAULT_LEVEL to 0 and requests a Logger named after the class.
 */
package app.data;

import java.util.logging.Logger;

public abstract class LogConfig {
  public static final int DEFAULT_LEVEL;

  static {
    DEFAULT_LEVEL = 0;
    Logger.getLogger(LogConfig.class.getName());
  }
}

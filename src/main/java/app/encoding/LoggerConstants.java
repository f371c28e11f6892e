package app.encoding;

import java.util.logging.Logger;

public abstract class LoggerConstants {
   public static final int DEFAULT_FLAGS;

   static {
      // Set here rather than inline, so reads trigger class initialization.
      DEFAULT_FLAGS = 0;
      // Creates the class logger when the class is loaded.
      Logger.getLogger(LoggerConstants.class.getName());
   }
}

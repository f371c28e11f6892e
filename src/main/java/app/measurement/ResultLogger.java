/*
 * A callback that receives a name, an int code, a Throwable, a body and headers.
 */
package app.measurement;

import java.util.Map;

public interface ResultLogger {
  public abstract void log(String name, int code, Throwable error, byte[] body, Map headers);
}

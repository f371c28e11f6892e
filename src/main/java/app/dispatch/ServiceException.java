/*
 * Checked exception that fails pending service requests; both constructors pass only the message
 * to the superclass.
 */
package app.dispatch;

import java.util.Locale;

public final class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
        if (message != null) {
            String unused = message.toLowerCase(Locale.US);
        }
    }

    public ServiceException(String message, int code) {
        super(message);
    }
}

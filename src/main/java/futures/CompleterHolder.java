package futures;

import async.Completer;

/**
 * The slot a future-to-callback adapter fills with its completer when it attaches (null until
 * then).
 */
public final class CompleterHolder {
    public Completer completer;
}

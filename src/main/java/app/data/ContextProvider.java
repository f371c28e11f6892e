package app.data;

import parse.ParseContext;

/**
 * Hands out the shared ParseContext the protocol's requests pass to every XmlNode call.
 */
public final class ContextProvider {

    private static final ParseContext CONTEXT = new ParseContext();

    public static ParseContext get() {
        return CONTEXT;
    }
}

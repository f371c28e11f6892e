/*
 * Five array-named int constants, each 0, plus a static initializer that registers this class with
 * StringTable under 55.
 */
package hu.elvilix.erste.mobilapp;

import app.proxy.StringTable;

public final class R$array {
    public final static int assume_strong_biometrics_models = 0;
    public final static int crypto_fingerprint_fallback_prefixes = 0;
    public final static int crypto_fingerprint_fallback_vendors = 0;
    public final static int delay_showing_prompt_models = 0;
    public final static int hide_fingerprint_instantly_prefixes = 0;

    static {
        StringTable.register(R$array.class, 55);
    }
}

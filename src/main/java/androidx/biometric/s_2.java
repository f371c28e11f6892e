package androidx.biometric;

/**
 * What a biometric prompt shows (PromptInfo): a title, b subtitle, c description, d the negative
 * button's text; f whether the device credential is allowed, g the allowed authenticators.
 */
public final class s_2 {
    public final CharSequence a;
    public final CharSequence b;
    public final CharSequence c;
    public final CharSequence d;
    public final boolean f;
    public final int g;

    public s_2(CharSequence a, CharSequence b, CharSequence c, CharSequence d, boolean e, boolean f, int g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.f = f;
        this.g = g;
    }
}

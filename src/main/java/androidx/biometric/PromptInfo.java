package androidx.biometric;

/**
 * What a biometric prompt shows: title, subtitle, description and the negative button's text;
 * whether the device credential is allowed, and the allowed authenticators.
 */
public final class PromptInfo {
    public final CharSequence title;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final CharSequence negativeButtonText;
    public final boolean deviceCredentialAllowed;
    public final int allowedAuthenticators;

    public PromptInfo(CharSequence title, CharSequence subtitle, CharSequence description,
            CharSequence negativeButtonText, boolean confirmationRequired, boolean deviceCredentialAllowed,
            int allowedAuthenticators) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.negativeButtonText = negativeButtonText;
        this.deviceCredentialAllowed = deviceCredentialAllowed;
        this.allowedAuthenticators = allowedAuthenticators;
    }
}

package app.secure;

/** What a PIN registration form holds: its context, the password and its confirmation. */
public final class SecureForm {
    public Object context;
    public Object password;
    public Object confirmation;
}

package app.secure;

import androidx.appcompat.widget.b0_2;

/**
 * What a PIN registration form holds: its context, the password and its confirmation, and the
 * screen holder it reports to.
 */
public final class SecureForm {
    public b0_2 holder;
    public Object context;
    public Object password;
    public Object confirmation;
}

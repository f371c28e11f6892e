package n2;

/**
 * A key that names one client of the bundled sign-in API (an Api.ClientKey); kind tells the keys
 * apart.
 */
public final class SettingsClient {
    public final int kind;

    public SettingsClient(int kind) {
        this.kind = kind;
    }
}

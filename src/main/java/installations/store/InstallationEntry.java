/*
 * Immutable value holding one installation's id, registration status, auth and refresh tokens,
 * token creation and expiration times in seconds, and an error message. equals and hashCode both
 * cover all seven fields. Both treat null strings alike: equals counts two nulls as a match, and
 * hashCode hashes a null as 0, so equal entries get the same hash. toString joins StringTable
 * labels with each field value in a fixed order.
 */
package installations.store;

import androidx.appcompat.widget.EntryBuilder;

import app.proxy.StringTable;

import text.Formatter;

public final class InstallationEntry {
    /**
     * Always 0, assigned in the static block below.
     */
    public static final int UNSET_TIME;
    public final String authToken;
    public final String fid;
    public final String fisErrorMessage;
    public final String refreshToken;
    /**
     * Neither equals nor hashCode checks this for null, so a null status makes both throw
     * NullPointerException.
     */
    public final DataFormat registrationStatus;
    /**
     * Plain long seconds; equals compares them exactly and hashCode folds each into 32 bits.
     */
    public final long tokenCreationTimeSecs;
    public final long tokenExpirationTimeSecs;

    static {
        UNSET_TIME = 0;
        EntryBuilder builder = new EntryBuilder(0);
        builder.tokenExpirationTimeSecs = 0L;
        builder.setRegistrationStatus(DataFormat.ATTEMPT_MIGRATION);
        builder.tokenCreationTimeSecs = 0L;
        builder.build();
    }

    /**
     * Stores every argument as given, with no validation; any of the four strings may be null.
     */
    public InstallationEntry(String fid, DataFormat registrationStatus, String authToken, String refreshToken, long tokenCreationTimeSecs, long tokenExpirationTimeSecs, String fisErrorMessage) {
        this.fid = fid;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.tokenCreationTimeSecs = tokenCreationTimeSecs;
        this.tokenExpirationTimeSecs = tokenExpirationTimeSecs;
        this.fisErrorMessage = fisErrorMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InstallationEntry)) {
            return false;
        }
        InstallationEntry installationEntry = (InstallationEntry) obj;
        String fid = this.fid;
        // Null-safe comparison: two null ids match, while a null and a non-null id do not. The
        // same pattern is repeated below for each string field.
        if (fid == null ? installationEntry.fid == null : fid.equals(installationEntry.fid)) {
            if (this.registrationStatus.equals(installationEntry.registrationStatus)) {
                String authToken = this.authToken;
                if (authToken == null ? installationEntry.authToken == null : authToken.equals(installationEntry.authToken)) {
                    String refreshToken = this.refreshToken;
                    String otherRefreshToken = installationEntry.refreshToken;
                    // Times must be equal as exact long values, so entries that differ by a single
                    // second are unequal.
                    if ((refreshToken == null ? otherRefreshToken == null : refreshToken.equals(otherRefreshToken)) && this.tokenCreationTimeSecs == installationEntry.tokenCreationTimeSecs && this.tokenExpirationTimeSecs == installationEntry.tokenExpirationTimeSecs) {
                        String errorMessage = this.fisErrorMessage;
                        String otherErrorMessage = installationEntry.fisErrorMessage;
                        // This is reached only when all earlier fields match. True is returned
                        // only if both error messages are null or they are equal; every other path
                        // falls through to the final false.
                        if (errorMessage == null) {
                            if (otherErrorMessage == null) {
                                return true;
                            }
                        } else if (errorMessage.equals(otherErrorMessage)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String fid = this.fid;
        int errorMessageHash = 0;
        // Each field is folded in as (hash ^ fieldHash) * 1000003, starting from 1000003, with a
        // null string counting as 0. For example, a null fid gives (0 ^ 1000003) * 1000003, which
        // overflows and wraps in int arithmetic.
        int statusHash = ((((fid == null ? 0 : fid.hashCode()) ^ 1000003) * 1000003) ^ this.registrationStatus.hashCode()) * 1000003;
        String authToken = this.authToken;
        int authTokenHash = (statusHash ^ (authToken == null ? 0 : authToken.hashCode())) * 1000003;
        String refreshToken = this.refreshToken;
        int refreshTokenHash = refreshToken == null ? 0 : refreshToken.hashCode();
        long creationTime = this.tokenCreationTimeSecs;
        long expirationTime = this.tokenExpirationTimeSecs;
        int i = (authTokenHash ^ refreshTokenHash) * 1000003;
        String errorMessage = this.fisErrorMessage;
        if (errorMessage != null) {
            errorMessageHash = errorMessage.hashCode();
        }
        // Each long time is reduced to an int by XORing its high and low 32 bits, as Long.hashCode
        // does. For 0x100000002 this gives 1 ^ 2 = 3.
        return ((((i ^ ((int) (creationTime ^ (creationTime >>> 32)))) * 1000003) ^ ((int) (expirationTime ^ (expirationTime >>> 32)))) * 1000003) ^ errorMessageHash;
    }

    @Override
    public final String toString() {
        // Null fields are printed as the text null, because StringBuilder.append writes that for a
        // null String or Object.
        StringBuilder string = new StringBuilder(StringTable.get(9403)).append(this.fid).append(StringTable.get(9404));
        string.append(this.registrationStatus);
        string.append(StringTable.get(9405));
        string.append(this.authToken);
        string.append(StringTable.get(9406));
        string.append(this.refreshToken);
        string.append(StringTable.get(9407));
        string.append(this.tokenCreationTimeSecs);
        string.append(StringTable.get(9408));
        string.append(this.tokenExpirationTimeSecs);
        string.append(StringTable.get(9409));
        // The error message and a closing StringTable string go to Formatter.appendAndBuild, whose
        // result is the returned text.
        return Formatter.appendAndBuild(string, this.fisErrorMessage, StringTable.get(9410));
    }
}

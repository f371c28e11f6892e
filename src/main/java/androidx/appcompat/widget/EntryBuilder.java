package androidx.appcompat.widget;

import installations.store.DataFormat;
import installations.store.InstallationEntry;

/**
 * Builder of an InstallationEntry: fields set one by one, then build().
 */
public final class EntryBuilder {

    public String fid;
    public DataFormat registrationStatus;
    public String authToken;
    public String refreshToken;
    public long tokenCreationTimeSecs;
    public long tokenExpirationTimeSecs;
    public String fisErrorMessage;

    public EntryBuilder(int unused) {
    }

    public void setRegistrationStatus(DataFormat registrationStatus) {
        if (registrationStatus == null) {
            throw new NullPointerException();
        }
        this.registrationStatus = registrationStatus;
    }

    public InstallationEntry build() {
        return new InstallationEntry(fid, registrationStatus, authToken, refreshToken, tokenCreationTimeSecs,
                tokenExpirationTimeSecs, fisErrorMessage);
    }
}

package com.google.android.gms.internal.measurement;

/** An audience result in a bundle: the audience id, whether it is new, current and previous data. */
public final class AudienceResultProto extends GeneratedMessageLite {
    private static final int AUDIENCE_ID = 1, NEW_STATE = 2, CURRENT = 3, PREVIOUS = 4;

    public AudienceResultProto() {
        declare(CURRENT, FilterResultsProto::new, false);
        declare(PREVIOUS, FilterResultsProto::new, false);
    }

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new AudienceResultProto());
    }

    public boolean r() { return has(AUDIENCE_ID); }
    public int s() { return (int) longField(AUDIENCE_ID); }
    public boolean x() { return has(NEW_STATE); }
    public boolean y() { return longField(NEW_STATE) != 0; }
    public FilterResultsProto u() { return has(CURRENT) ? (FilterResultsProto) messageField(CURRENT) : new FilterResultsProto(); }
    public boolean v() { return has(PREVIOUS); }
    public FilterResultsProto w() { return has(PREVIOUS) ? (FilterResultsProto) messageField(PREVIOUS) : new FilterResultsProto(); }

    public static void setAudienceId(AudienceResultProto result, int value) { result.setField(AUDIENCE_ID, value); }
    public static void setNewAudience(AudienceResultProto result, boolean value) { result.setField(NEW_STATE, value); }
    public static void setCurrentData(AudienceResultProto result, FilterResultsProto value) { result.setField(CURRENT, value); }
    public static void setPreviousData(AudienceResultProto result, FilterResultsProto value) { result.setField(PREVIOUS, value); }
}

package app.data;

/** Details of a logged event that EncodedLogTransport sets before encoding it. */
public final class EventDetails {
    public boolean usesText;
    public Boolean flagged;
}

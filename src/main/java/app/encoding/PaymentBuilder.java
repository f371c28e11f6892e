package app.encoding;

/** What a Payment is built from: its header, set by EncodedLogTransport. */
public final class PaymentBuilder {
    public PaymentHeader header;
}

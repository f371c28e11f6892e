package app.encoding;

/** The log payload EncodedLogTransport encodes, built from a PaymentBuilder. */
public final class Payment {
    public final PaymentHeader header;

    public Payment(PaymentBuilder builder) {
        this.header = builder.header;
    }
}

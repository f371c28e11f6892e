package app.encoding;

/** The log payload EncodedLogTransport encodes, built from a PaymentBuilder. */
public final class Payment {

    public Payment(PaymentBuilder builder) {
    }
}

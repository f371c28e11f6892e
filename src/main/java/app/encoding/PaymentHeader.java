package app.encoding;

import app.data.EventDetails;

public final class PaymentHeader {
    public final EventDetails details;

    public PaymentHeader(EventDetails details) {
        this.details = details;
    }
}

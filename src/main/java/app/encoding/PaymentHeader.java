package app.encoding;

import app.data.EventDetails;

public final class PaymentHeader {

    public PaymentHeader(EventDetails details) {
    }
}

package reporting;

import encoding.EncoderRegistry;

/**
 * Configures the encoders of EncodedLogTransport's log payload (Payment and its parts). It
 * registers none, so encoding a payload reaches the fallback.
 */
public final class ReportEncoding {
    public static final ReportEncoding INSTANCE = new ReportEncoding();

    public void configure(EncoderRegistry registry) {
    }
}

package reporting;

import encoding.EncoderRegistry;

/**
 * Configures the encoders of EncodedLogTransport's log payload (Payment and its parts). Those
 * encoders are not in the tree, so none is registered and encoding a payload reaches the fallback.
 */
public final class ReportEncoding {
    public static final ReportEncoding INSTANCE = new ReportEncoding();

    public void configure(EncoderRegistry registry) {
    }
}

package checks;

import runtime.SinkFactory;

/**
 * Provides the event sink of a factory, made when first asked; kinds 2 and 3 (RecordEncoder) and
 * 4 and 5 (EncodedLogTransport) are its primary and fallback sinks.
 */
public final class ProviderModule {
    public final SinkFactory factory;

    public ProviderModule(SinkFactory factory, int kind) {
        this.factory = factory;
    }

    public Object get() {
        return factory.getSink();
    }
}

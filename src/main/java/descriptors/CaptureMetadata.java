package descriptors;

/**
 * The 3A states of one camera capture result.
 */
public interface CaptureMetadata {

    AfState getAfState();

    AeState getAeState();

    AwbState getAwbState();
}

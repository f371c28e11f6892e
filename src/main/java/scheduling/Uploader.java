package scheduling;

import transport.TransportContext;

/**
 * Schedules the upload of a transport context's stored events (attempt number, and whether to
 * schedule even when an upload is already pending).
 */
public interface Uploader {
    void upload(TransportContext context, int attempt, boolean force);
}

/*
 * Delayed task that, when it fires, has the scheduler cancel the upload alarm, the job and this
 * task, then logs a verbose line and asks the event handler to upload events.
 */
package app.measurement;

import app.proxy.StringTable;

public final class FallbackUploadTask extends DelayedTask {
    public final UploadScheduler owner;
    public final AppEventHandler listener;

    public FallbackUploadTask(UploadScheduler uploadScheduler, AppContext appContext, AppEventHandler eventHandler) {
        super(appContext);
        this.owner = uploadScheduler;
        this.listener = eventHandler;
    }

    @Override
    public final void runTask() {
        UploadScheduler uploadScheduler = this.owner;
        uploadScheduler.cancelUpload();
        Logger2 logger = uploadScheduler.getLogger();
        String message = StringTable.get(13593);
        logger.verbose.log(message);
        this.listener.uploadEvents();
    }
}

/*
 * Cancels scheduled uploads through both AlarmManager and JobScheduler. doInitialize cancels the
 * alarm broadcast and the job, then returns false. cancelUpload requires prior initialization,
 * does the same and also cancels the in-process fallback task. The job id comes from the package
 * name and is cached in jobId after the first call.
 */
package app.measurement;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import app.proxy.StringTable;

public final class UploadScheduler extends AbstractDbHelper {
    public Integer jobId;
    /**
     * Field initializers run after super(eventHandler), so getContext must already work when this
     * line runs.
     */
    public final AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(StringTable.get(12429));
    public final FallbackUploadTask fallbackTask;

    public UploadScheduler(AppEventHandler eventHandler) {
        super(eventHandler);
        this.fallbackTask = new FallbackUploadTask(this, eventHandler.app, eventHandler);
    }

    @Override
    public final boolean doInitialize() {
        Context context = getContext();
        // An alarm is cancelled by matching its PendingIntent on Intent equality, such as action
        // and component. The class name and action here must therefore equal those used when the
        // alarm was scheduled.
        PendingIntent broadcast = PendingIntent.getBroadcast(context,
                0, new Intent().setClassName(context, StringTable.get(12430)).setAction(StringTable.get(12431)), 0);
        this.alarmManager.cancel(broadcast);
        ((JobScheduler) getContext().getSystemService(StringTable.get(12432))).cancel(getJobId());
        return false;
    }

    public final void cancelUpload() {
        requireInitialized();
        Logger2 logger = getLogger();
        String message = StringTable.get(12433);
        logger.verbose.log(message);
        Context context = getContext();
        PendingIntent broadcast = PendingIntent.getBroadcast(context,
                0, new Intent().setClassName(context, StringTable.get(12434)).setAction(StringTable.get(12435)), 0);
        this.alarmManager.cancel(broadcast);
        this.fallbackTask.cancel();
        ((JobScheduler) getContext().getSystemService(StringTable.get(12436))).cancel(getJobId());
    }

    public final int getJobId() {
        // Computed once: the hashCode of the prefix joined to the package name. String.hashCode is
        // specified, so the same package gives the same id on every run. An empty name hashes the
        // prefix alone, and a null name becomes the text null.
        if (this.jobId == null) {
            String packageName = String.valueOf(getContext().getPackageName());
            int length = packageName.length();
            String prefix = StringTable.get(12437);
            this.jobId = (length != 0 ? prefix.concat(packageName) : new String(prefix)).hashCode();
        }
        return this.jobId;
    }
}

/*
 * Callbacks for starting a job, stopping one by start id, and service rebinds.
 */
package app.measurement;

import android.app.job.JobParameters;
import android.content.Intent;

public abstract interface JobHandler {

   void onStartJob(JobParameters params);

   boolean onStopJob(int startId);

   void onRebind(Intent intent);
}

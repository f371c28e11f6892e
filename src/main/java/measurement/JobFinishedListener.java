package measurement;

import android.app.job.JobParameters;

/** The job service that ran a measurement job: told when the job's work is finished. */
public interface JobFinishedListener {
    void jobFinished(JobParameters params);
}

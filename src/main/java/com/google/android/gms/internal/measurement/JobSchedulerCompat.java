package com.google.android.gms.internal.measurement;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.UserHandle;

import java.lang.reflect.Method;

/**
 * Schedules jobs on behalf of a package: SCHEDULE_AS_PACKAGE is
 * JobScheduler.scheduleAsPackage(JobInfo, String, int, String) and MY_USER_ID is
 * UserHandle.myUserId(), each null where the platform lacks it.
 */
public final class JobSchedulerCompat {
    public static final Method SCHEDULE_AS_PACKAGE = find(JobScheduler.class, "scheduleAsPackage",
            JobInfo.class, String.class, int.class, String.class);
    public static final Method MY_USER_ID = find(UserHandle.class, "myUserId");
    public final JobScheduler a;

    public JobSchedulerCompat(JobScheduler scheduler) {
        this.a = scheduler;
    }

    private static Method find(Class<?> owner, String name, Class<?>... parameterTypes) {
        try {
            return owner.getDeclaredMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}

package com.google.android.gms.internal.measurement;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.UserHandle;

import java.lang.reflect.Method;

/**
 * Schedules jobs on behalf of a package: b is JobScheduler.scheduleAsPackage(JobInfo, String, int,
 * String) and c is UserHandle.myUserId(), each null where the platform lacks it.
 */
public final class i4 {
    public static final Method b = find(JobScheduler.class, "scheduleAsPackage", JobInfo.class, String.class, int.class, String.class);
    public static final Method c = find(UserHandle.class, "myUserId");
    public final JobScheduler a;

    public i4(JobScheduler scheduler) {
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

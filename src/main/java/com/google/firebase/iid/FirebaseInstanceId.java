package com.google.firebase.iid;

import app.camera.AnalyticsEnabledChecker;
import app.proxy.StringTable;
import app.token.TokenRecord;
import app.token.TokenRefreshTask;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import ids.SenderIds;

import messaging.Sender;

import platform.AppInitializer;

/**
 * The instance-id service of one app instance (b): tokens are read from the store (j) and, when
 * missing or older than TokenRecord.MAX_AGE, asked of Play services (c); g is set while a token
 * sync is scheduled or running. With data collection on (its auto-init, AnalyticsEnabledChecker), a
 * new instance (getInstance) whose token is missing or old starts a sync (TokenRefreshTask).
 */
public final class FirebaseInstanceId {
    public static e.TokenStore j;
    private static final Map instances = new HashMap();
    private static final ScheduledExecutorService retries = Executors.newSingleThreadScheduledExecutor();
    private static final long MAX_RETRY_SECONDS = 8 * 60 * 60;

    public final AppInitializer b;
    public final Metadata c = new Metadata();
    public boolean g;

    public FirebaseInstanceId(AppInitializer b) {
        this.b = b;
        synchronized (FirebaseInstanceId.class) {
            if (j == null) {
                j = new e.TokenStore();
            }
        }
    }

    /** Starts a token sync unless one is scheduled or running. */
    public synchronized void startSync() {
        if (!g) {
            i(0);
        }
    }

    public static synchronized FirebaseInstanceId getInstance(AppInitializer app) {
        FirebaseInstanceId instanceId = (FirebaseInstanceId) instances.get(app);
        if (instanceId == null) {
            instanceId = new FirebaseInstanceId(app);
            instances.put(app, instanceId);
            if (new AnalyticsEnabledChecker(instanceId, new Sender(retries)).isEnabled()
                    && instanceId.j(instanceId.g(SenderIds.get(app), StringTable.get(20969)))) {
                instanceId.startSync();
            }
        }
        return instanceId;
    }

    /** The stored token, or a new one when it needs a refresh. */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        TokenRecord record = g(authorizedEntity, scope);
        return j(record) ? f(authorizedEntity, scope) : record.token;
    }

    /** The stored record, or null. */
    public TokenRecord g(String authorizedEntity, String scope) {
        return j.get(authorizedEntity, scope);
    }

    /** True when there is no record or it is older than TokenRecord.MAX_AGE. */
    public boolean j(TokenRecord record) {
        return record == null || System.currentTimeMillis() > record.createdAt + TokenRecord.MAX_AGE;
    }

    /** Asks Play services for a token and stores it. */
    public String f(String authorizedEntity, String scope) throws IOException {
        String token = c.getToken(authorizedEntity, scope);
        j.put(authorizedEntity, scope, token, b.options.applicationId);
        return token;
    }

    /**
     * A failed sync tries again later: after twice the last delay in seconds, at least 30 and at
     * most MAX_RETRY_SECONDS. g stays set until then.
     */
    public synchronized void i(long delaySeconds) {
        long next = Math.min(Math.max(30L, delaySeconds * 2), MAX_RETRY_SECONDS);
        retries.schedule(new TokenRefreshTask(this, next), next, TimeUnit.SECONDS);
        this.g = true;
    }
}

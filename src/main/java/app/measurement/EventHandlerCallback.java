package app.measurement;

import config.AppConfig;

/**
 * What AppEventHandler hands to the callbacks it builds with itself (the event limiter's
 * TaskExecutor(20, handler)): besides context, clock and logger, the scheduler and the app config.
 */
public interface EventHandlerCallback extends AppContextHolder {
    TaskScheduler getScheduler();

    AppConfig getAppConfig();
}

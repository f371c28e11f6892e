package app.measurement;

/**
 * What AppEventHandler hands to the callbacks it builds with itself (the event limiter's
 * ExternalHandle(20, handler)): besides context, clock and logger, the scheduler and the app config.
 */
public interface EventHandlerCallback extends AppContextHolder {
    TaskScheduler getScheduler();

    AppSettings getAppConfig();
}

package app.measurement;

import android.util.Log;

import java.util.ArrayDeque;

/**
 * The measurement logger. Its channels write at one Android log level each, when the tag is
 * loggable at that level; each channel goes by the several names below: error (ERROR), warning
 * (WARN), info (INFO), debug (DEBUG) and verbose (VERBOSE). The last lines written are kept for
 * getRecentLogs().
 */
public final class Logger2 {
    private static final int RECENT_LINES = 10;

    private final String tag;
    private final ArrayDeque<String> recent = new ArrayDeque<>();
    /** The logger is usable from its creation (callers that may run earlier test this). */
    public final boolean initialized = true;

    public final ErrorLogger error = new ErrorLogger(this, Log.ERROR);
    public final ErrorLogger errors = error, errorLog = error, errorLogger = error, internalErrorLog = error,
            errorCounter = error, severeLog = error, serviceError = error, exceptionLog = error,
            minorError = error, connectionErrorLogger = error;
    public final ErrorLogger warning = new ErrorLogger(this, Log.WARN);
    public final ErrorLogger warn = warning, warnLog = warning, warningLog = warning, warningLogger = warning,
            warnLogger = warning, warningChannel = warning, noticeChannel = warning, noticeLog = warning,
            permissionLog = warning, otherWarning = warning, minorWarning = warning, validationLog = warning,
            droppedDataLog = warning;
    public final ErrorLogger info = new ErrorLogger(this, Log.INFO);
    public final ErrorLogger infoLog = info, infoLogger = info, infoChannel = info, appLog = info, startLog = info,
            measureLog = info, eventLog = info;
    public final ErrorLogger debug = new ErrorLogger(this, Log.DEBUG);
    public final ErrorLogger debugLog = debug, debugLogger = debug, debugChannel = debug;
    public final ErrorLogger verbose = new ErrorLogger(this, Log.VERBOSE);
    public final ErrorLogger verboseLog = verbose, timeLog = verbose, timingLog = verbose, valueLog = verbose;

    public Logger2(String tag) {
        this.tag = tag;
    }

    public ErrorLogger error() { return error; }
    public ErrorLogger errorChannel() { return error; }
    public ErrorLogger warn() { return warning; }
    public ErrorLogger warnChannel() { return warning; }
    public ErrorLogger alertChannel() { return warning; }
    public ErrorLogger info() { return info; }
    public ErrorLogger infoChannel() { return info; }
    public ErrorLogger debugChannel() { return debug; }
    public ErrorLogger verbose() { return verbose; }

    public boolean isLoggable(int level) {
        return Log.isLoggable(tag, level);
    }

    /** Writes the parts, joined by ", ", at the level when the tag is loggable there. */
    void write(int level, Object[] parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            if (line.length() > 0) {
                line.append(", ");
            }
            line.append(part);
        }
        synchronized (recent) {
            if (recent.size() == RECENT_LINES) {
                recent.removeFirst();
            }
            recent.addLast(line.toString());
        }
        if (isLoggable(level)) {
            Log.println(level, tag, line.toString());
        }
    }

    /** The last lines written, oldest first, one a line. */
    public String getRecentLogs() {
        synchronized (recent) {
            return String.join("\n", recent);
        }
    }

    /** An id or value as it goes into a log line; the methods below are further names of wrapId. */
    public static ErrorCode wrapId(Object value) { return new ErrorCode(value); }
    public static ErrorCode idOf(Object value) { return wrapId(value); }
    public static ErrorCode wrapAppId(Object value) { return wrapId(value); }
    public static ErrorCode forLogging(Object value) { return wrapId(value); }
    public static ErrorCode wrapValue(Object value) { return wrapId(value); }
    public static ErrorCode formatId(Object value) { return wrapId(value); }
    public static ErrorCode sanitizeName(Object value) { return wrapId(value); }
    public static ErrorCode hashName(Object value) { return wrapId(value); }
    public static ErrorCode errorCode(Object value) { return wrapId(value); }
    public static ErrorCode errorCodeOf(Object value) { return wrapId(value); }
}

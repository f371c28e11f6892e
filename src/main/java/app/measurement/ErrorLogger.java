package app.measurement;

/**
 * One level of Logger2. Its one write goes by the many names below; each takes the message and
 * the values in any order and writes them as one line.
 */
public final class ErrorLogger {
    private final Logger2 logger;
    private final int level;

    ErrorLogger(Logger2 logger, int level) {
        this.logger = logger;
        this.level = level;
    }

    public void log(Object... parts) { logger.write(level, parts); }
    public void logValue(Object... parts) { log(parts); }
    public void logPair(Object... parts) { log(parts); }
    public void logWith(Object... parts) { log(parts); }
    public void logWith2(Object... parts) { log(parts); }
    public void logWith3(Object... parts) { log(parts); }
    public void logMessage(Object... parts) { log(parts); }
    public void logTriple(Object... parts) { log(parts); }
    public void logThree(Object... parts) { log(parts); }
    public void logTwo(Object... parts) { log(parts); }
    public void logWithContext(Object... parts) { log(parts); }
    public void logArg(Object... parts) { log(parts); }
    public void logArgs(Object... parts) { log(parts); }
    public void logWithTwoValues(Object... parts) { log(parts); }
    public void logWithThreeValues(Object... parts) { log(parts); }
    public void logWithValue(Object... parts) { log(parts); }
    public void logWithValues(Object... parts) { log(parts); }
    public void logValues(Object... parts) { log(parts); }
    public void logWithArg(Object... parts) { log(parts); }
    public void logWithArgs(Object... parts) { log(parts); }
    public void logWithError(Object... parts) { log(parts); }
    public void logFields(Object... parts) { log(parts); }
}

package app.core2;

/**
 * The object a CleanupReference watches: when it is collected, the reference's cleanup runs. Its
 * users touch no member of it.
 */
public class FilterConfig {
}

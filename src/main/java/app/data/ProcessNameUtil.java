package app.data;

public final class ProcessNameUtil {
}

package app.util;

/**
 * Package names that are left out of wake lock attribution: none given, or only blanks.
 */
public final class PackageExemptions {
    private PackageExemptions() {
    }

    public static boolean isExempt(String packageName) {
        return packageName == null || packageName.trim().isEmpty();
    }
}

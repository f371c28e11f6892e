package viewsupport;

/** Window insets of a view, read through impl. */
public final class WindowInsetsCompat {
    public final InsetsImpl impl;

    public WindowInsetsCompat(InsetsImpl impl) {
        this.impl = impl;
    }
}

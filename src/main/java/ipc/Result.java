package ipc;

/** What a ProviderFactory picked: the two versions it was given and its choice (state). */
public final class Result {
    public int permission;
    public int value;
    public int state;
}

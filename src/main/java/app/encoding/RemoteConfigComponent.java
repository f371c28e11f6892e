package app.encoding;

/**
 * The three fields of a config component that FragmentEncoder writes (tags 1, 2 and 50).
 */
public final class RemoteConfigComponent {
    public Object job;
    public Object schedulingConfigModule;
    public Object configFetchClientV2;
}

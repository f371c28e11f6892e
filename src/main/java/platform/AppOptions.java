package platform;

/**
 * The identifiers an AppInitializer is set up with.
 */
public final class AppOptions {

    public final String applicationId;
    public final String projectId;

    public AppOptions(String applicationId, String projectId) {
        this.applicationId = applicationId;
        this.projectId = projectId;
    }
}

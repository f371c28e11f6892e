package shared;

/** The instance set up for sharing; InputCallbacks hands it out. */
public final class SharedInstance {
    public static SharedInstance current;
}

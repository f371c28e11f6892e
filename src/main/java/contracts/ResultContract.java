package contracts;

/**
 * An activity-result contract: how a request is turned into an intent and the answer read back.
 */
public abstract class ResultContract {
}

package callbacks;

/** A request callback told when its request has finished. */
public interface Callback {
    void onComplete();
}

package androidx.lifecycle;

/** A view model: state kept for a screen. */
public abstract class ViewModel {
}

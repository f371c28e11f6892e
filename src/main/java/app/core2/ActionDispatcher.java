package app.core2;

import accessibility.BiometricCallbackWrapper;
import app.login.ResultListener;
import app.webview.OnCompleteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of quirk objects looked up by type (the camera quirk container). The quirk lists are
 * built once, for example by app.device.quirks.DeviceQuirks from Build fields. As a toolbar's
 * menu item click listener, toolbar is the toolbar whose menu providers hear of the click.
 * ActionDispatcher(kind, owner) is a callback: 27 the switch-screen listener of a DialogRetryTask
 * (no code constructs that task or reads its fields, and DialogRetryTaskAlt's handle
 * does nothing either, so nothing is done once the screen is switched), 28 the result listener of
 * BindingHandler's login flow, which ends as the verify flow that BindingHandler starts beside it
 * ends for the same BindingHandler (BiometricCallbackWrapper; JsonResponseTask likewise gives its
 * request and verify flows one RequestCallback).
 */
public final class ActionDispatcher implements OnCompleteListener, ResultListener {
    public final List quirks;
    public Object toolbar;
    public Object owner;

    public ActionDispatcher(int kind, Object owner) {
        this.quirks = new ArrayList();
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
    }

    /** 28: the flow went through (LoginFlow reports success as onCancelled). */
    @Override
    public final void onCancelled() {
        new BiometricCallbackWrapper(this.owner).onFailed();
    }

    /** 28: the flow failed; its message shows in the screen's dialog. */
    @Override
    public final void onFailure(int code, String message) {
        new BiometricCallbackWrapper(this.owner).onFailure(code, message);
    }

    public ActionDispatcher(List list) {
        this.quirks = new ArrayList(list);
    }

    /**
     * The first quirk that is an instance of cls, or null.
     */
    public final Object findPlugin(Class cls) {
        for (Object quirk : this.quirks) {
            if (cls.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }

    public final Object get(Class cls) {
        return findPlugin(cls);
    }

    public final boolean hasPlugin(Class cls) {
        return findPlugin(cls) != null;
    }
}

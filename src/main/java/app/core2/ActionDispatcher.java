package app.core2;

import app.login.ResultListener;
import app.webview.OnCompleteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of quirk objects looked up by type (the camera quirk container). The quirk lists are
 * built once, for example by app.device.quirks.DeviceQuirks from Build fields. As a toolbar's
 * menu item click listener, toolbar is the toolbar whose menu providers hear of the click.
 * ActionDispatcher(kind, owner) is a callback: 27 the switch-screen listener of a DialogRetryTask
 * (nothing is left to do once the screen is switched, as for DialogRetryTaskAlt's handle), 28 the
 * result listener of BindingHandler's login flow.
 */
public final class ActionDispatcher implements OnCompleteListener, ResultListener {
    public final List quirks;
    public Object toolbar;
    public int kind;
    public Object owner;

    public ActionDispatcher(int kind, Object owner) {
        this.quirks = new ArrayList();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onFailure(int code, String message) {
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

package messages;

import async.Completer;
import async.Resolver;

import surface.SurfaceOutputImpl;

/**
 * Future resolver hub. Case 12 (SurfaceOutputImpl): keeps the completer of the output's close
 * future, which close() completes.
 */
public final class ModuleGroup implements Resolver {
    public final Object b;

    public ModuleGroup(int a, Object b) {
        this.b = b;
    }

    @Override
    public final Object attach(Completer completer) {
        ((SurfaceOutputImpl) this.b).mSurfaceProvider = completer;
        return toString();
    }
}

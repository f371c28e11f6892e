package messages;

import analysis.CameraConfigFactory;

import async.Completer;
import async.Resolver;

/**
 * Future resolver hub. Case 7 (camera provider, CameraConfigFactory): initializes the process
 * camera provider with the configuration and completes its future with it.
 */
public final class TaggedCallback implements Resolver {
    public final Object b;
    public final Object c;

    public TaggedCallback(int a, Object b, Object c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final Object attach(Completer completer) {
        androidx.camera.lifecycle.ProcessCameraProvider provider = (androidx.camera.lifecycle.ProcessCameraProvider) this.b;
        provider.config = (CameraConfigFactory) this.c;
        completer.set(provider.config);
        return toString();
    }
}

package messages;

import analysis.Analyzer;
import analysis.Frame;

import android.content.Context;

import java.util.function.Function;

/**
 * Function and analyzer hub. Case 15 (Context): maps the initialized configuration to the process
 * camera provider, which keeps the application context. Case 7 (frame holder): the analyzer that
 * hands each frame to the holder.
 */
public final class TaggedFunction implements Function, Analyzer {
    public final Object b;

    public TaggedFunction(int a, Object b) {
        this.b = b;
    }

    @Override
    public final Object apply(Object value) {
        androidx.camera.lifecycle.ProcessCameraProvider provider = androidx.camera.lifecycle.ProcessCameraProvider.instance;
        provider.context = ((Context) this.b).getApplicationContext();
        return provider;
    }

    @Override
    public final void analyze(Frame frame) {
        ((Analyzer) this.b).analyze(frame);
    }
}

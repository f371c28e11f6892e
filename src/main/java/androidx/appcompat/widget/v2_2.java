package androidx.appcompat.widget;

import app.token.MultiTypeHolder;

import java.util.Iterator;
import java.util.Map;

import output.SurfaceOutput;

import surface.CaptureOutput;

/**
 * Runnable hub; kind picks the job, target is what it acts on.
 */
public final class v2_2 implements Runnable {
    public final int kind;
    public final Object target;

    public v2_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 12:
                // A frame that could not be handed to the processor is closed.
                ((SurfaceOutput) target).close();
                return;
            case 13:
                // The closed processor drops its output surfaces.
                ((CaptureOutput) target).outputs.clear();
                return;
            case 15: {
                // The node's output surfaces (third, set once outputs are made) are closed.
                Map outputs = (Map) ((MultiTypeHolder) target).third;
                if (outputs != null) {
                    Iterator iter = outputs.values().iterator();
                    while (iter.hasNext()) {
                        ((SurfaceOutput) iter.next()).close();
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}

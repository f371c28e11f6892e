package app.shadow;

import java.util.BitSet;

/**
 * The shadow state of a shaped surface: one shadow per corner and per edge, and which of them are
 * still to be drawn (bits 0-3 corners, 4-7 edges).
 */
public final class ViewState {
    public final ShadowOperation[] cornerShadows = new ShadowOperation[4];
    public final ShadowOperation[] edgeShadows = new ShadowOperation[4];
    public final BitSet shadowFlags = new BitSet(8);
}

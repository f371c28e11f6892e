/*
 * Holds one shared StateHolder, created with 8 at class load.
 */
package app.data;

import app.shadow.StateHolder;

public abstract class PoolHolder {
    public static final StateHolder POOL = new StateHolder(8);
}

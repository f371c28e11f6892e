/*
 * Holds one shared StateHolder, built with 9 when the class loads.
 */
package app.data;

import app.shadow.StateHolder;

public abstract class Constants {
    public static final StateHolder POOL = new StateHolder(9);
}

/*
 * Binder interface type carrying one constant: a StringTable name with each '$' replaced by '.'.
 */
package app.task;

import android.os.IInterface;

import app.proxy.StringTable;

public interface Tagged extends IInterface {

    static final String lookupName =
            StringTable.get(2037).replace('$', '.');
}

/*
 * When dec_refs is 0, toString gives the name followed by the values of a linked chain in braces.
 * The chain uses ContextStore objects as nodes, with store as the value and nextId as the link to
 * the next node. Other dec_refs values fall back to Object.toString.
 */
package app.data;

import app.proxy.StringTable;

import java.util.Arrays;

public final class ListDescriptor {
    public final int dec_refs;
    public Object entries;
    public Object tag;
    public Object name;

    @Override
    public final String toString() {
        switch (this.dec_refs) {
            case 0: {
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.name);

                sb.append('{');
                // The entries object is only the head; the values start at its next node.
                ContextStore cur = (ContextStore) ((ContextStore) this.entries).nextId;
                // The first value is preceded by one StringTable entry and each later one by
                // another, so the first separator can differ from the rest.
                String separator = StringTable.get(7103);

                while (cur != null) {
                    Object obj = cur.store;

                    sb.append(separator);
                    // An array is wrapped in a one-element Object array so that deepToString
                    // handles primitive and nested arrays alike; the outer brackets are then cut
                    // off. Example: int[]{1, 2} gives "[[1, 2]]", and "[1, 2]" is appended.
                    if (obj != null && obj.getClass().isArray()) {
                        String objString = Arrays.deepToString(new Object[]{obj});
                        sb.append(objString, 1, objString.length() - 1);
                    } else {
                        sb.append(obj);
                    }

                    cur = (ContextStore) cur.nextId;
                    separator = StringTable.get(7104);
                }
                return sb.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    public ListDescriptor() {
        // dec_refs is final, so an instance made by this constructor always takes the default
        // toString branch.
        dec_refs = 2;
    }
}

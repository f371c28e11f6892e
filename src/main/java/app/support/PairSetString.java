/*
 * Builds text keys from sets of NamePair. The constructor fixes a key from the pairs it is given,
 * and describe appends whatever pairs the shared holder set contains at call time.
 */
package app.support;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class PairSetString {

    public final BindingHandler holder;
    public final String key;

    public PairSetString(Set pairs, BindingHandler holder) {
        this.key = joinPairs(pairs);
        this.holder = holder;
    }

    /**
     * Produces name/value entries joined by single spaces in the set's iteration order: {a=1, b=2}
     * gives a/1 b/2. An empty set gives an empty string, and any element that is not a NamePair
     * throws ClassCastException.
     */
    public static String joinPairs(Set pairs) {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = pairs.iterator();

        while (iterator.hasNext()) {
            NamePair pair = (NamePair) iterator.next();

            sb.append(pair.name);
            sb.append('/');
            sb.append(pair.value);

            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        BindingHandler holder = this.holder;
        Set<NamePair> namePairSet = null;

        // holder.owner must be a Set of NamePair; the set itself is the lock while it is wrapped
        // in an unmodifiable view.
        synchronized ((Set<NamePair>) holder.owner) {
            namePairSet = Collections.unmodifiableSet((Set<NamePair>) holder.owner);
        }

        // An empty holder set returns the key alone. Otherwise the result is the key, a space and
        // the joined pairs, so key a/1 with holder set {c/3} gives a/1 c/3.
        if (!namePairSet.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.key);
            sb.append(' ');

            synchronized ((Set<NamePair>) holder.owner) {
                namePairSet = Collections.unmodifiableSet((Set<NamePair>) holder.owner);
            }

            sb.append(joinPairs(namePairSet));
            return sb.toString();
        } else {
            return this.key;
        }
    }
}

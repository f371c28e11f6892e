package app.data;

import java.util.AbstractSet;

/** Base of the multimap's key set view. */
public abstract class AbstractSetView extends AbstractSet {
}

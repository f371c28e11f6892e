package checks;

/** Type of ParcelUtil.cache, a slot nothing in the tree fills. */
public final class Cache {
}

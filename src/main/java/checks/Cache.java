package checks;

/** Type of ParcelUtil.cache, a slot nothing fills. */
public final class Cache {
}

/*
 * Immutable left, top, right, bottom insets with value equality, convertible to and from platform
 * Insets; the factories hand back the shared EMPTY instance for all-zero values instead of
 * allocating.
 */
package app.graphics;

import android.graphics.Insets;

import app.proxy.StringTable;

public final class ComponentInsets {
	public static final ComponentInsets EMPTY;
	public final int bottom;
	public final int left;
	public final int right;
	public final int top;

	static {
		EMPTY = new ComponentInsets(0, 0, 0, 0);
	}

	public ComponentInsets(int l, int t, int r, int b) {
		this.left = l;
		this.top = t;
		this.right = r;
		this.bottom = b;
	}

	/**
	 * All four zeros return EMPTY, but the public constructor can still build other zero
	 * instances, so callers must compare with equals rather than by identity.
	 */
	public static ComponentInsets of(int l, int t, int r, int b) {
		if (l == 0 && t == 0 && r == 0 && b == 0)
			return EMPTY;
		return new ComponentInsets(l, t, r, b);
	}

	public static ComponentInsets fromInsets(Insets insets) {
		return of(insets.left, insets.top, insets.right, insets.bottom);
	}

	public final Insets toInsets() {
		return PlatformInsets.of(this.left, this.top, this.right, this.bottom);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || ComponentInsets.class != obj.getClass())
			return false;
		ComponentInsets insets = (ComponentInsets) obj;
		if (this.bottom != insets.bottom)
			return false;
		if (this.left != insets.left)
			return false;
		if (this.right != insets.right)
			return false;
		return this.top == insets.top;
	}

	@Override
	public final int hashCode() {
		// Base-31 polynomial over left, top, right, bottom in that order; for example (1,2,3,4)
		// gives 31810.
		return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
	}

	@Override
	public final String toString() {
		return StringTable.get(6268) + this.left + StringTable.get(6269) + this.top + StringTable.get(6270) + this.right
				+ StringTable.get(6271) + this.bottom + '}';
	}
}

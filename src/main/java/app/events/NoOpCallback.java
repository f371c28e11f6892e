/*
 * Shared singleton callback whose onUnavailable always throws a NullPointerException, because it
 * throws null.
 */
package app.events;

import n4.Callback;

public final class NoOpCallback implements Callback {
	public static final NoOpCallback INSTANCE;

	@Override
	public final void onUnavailable() {
		throw null;
	}

	static {
		INSTANCE = new NoOpCallback();
	}
}

/*
 * Immutable outcome of a task: a status code (0 means success), a message and an optional payload.
 * It can be built from a code, from a success payload, or from a CryptoException that supplies the
 * code and message and becomes the payload.
 */
package app.dialog;

import app.proxy.StringTable;

import app.errors.CryptoException;

public final class TaskResult {
	public final int code;
	public final Object payload;
	public final String message;

	public TaskResult(final int code, final Object payload, final String message) {
		super();
		this.code = code;
		if (message == null) {
			// A null message is replaced with a fixed table string, so message is never null here.
			this.message = StringTable.get(16042);
		} else {
			this.message = message;
		}
		this.payload = payload;
	}

	public TaskResult(final Object payload) {
		super();
		this.code = 0;
		this.message = StringTable.get(16043);
		this.payload = payload;
	}

	/**
	 * The exception itself becomes the payload, so listeners can read it back.
	 */
	public TaskResult(final CryptoException ex) {
		super();
		this.code = ex.code;
		this.message = ex.getMessage();
		this.payload = (Object) ex;
	}

	/**
	 * Any nonzero code, negative ones included, counts as an error.
	 */
	public final boolean isError() {
		return this.code != 0;
	}

	@Override
	public final String toString() {
		String s = "";
		if (this.code != 0) {
			s = new StringBuilder(s).append(StringTable.get(16044)).append(this.message)
					.toString();
		} else {
			s = new StringBuilder(s).append(StringTable.get(16045)).toString();
		}
		// A null payload gets a fixed suffix; otherwise the payload's toString() is appended.
		if (this.payload == null) {
			return android.support.v4.media.b_2.k(s, StringTable.get(16046));
		}
		return android.support.v4.media.b_2.m(s, StringTable.get(16047))
				.append(this.payload.toString()).toString();
	}
}

/*
 * Singleton result value with no settings, so every instance compares equal and hashes to the same
 * fixed value.
 */
package app.auth;

import java.util.Arrays;

import api.ResultApi;

import app.util.Validator;

public final class NoOptions implements ResultApi {
	public static final NoOptions INSTANCE;

	@Override
	public final boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof NoOptions)) {
			return false;
		}
		// Each comparison is between two nulls, so any NoOptions compares equal to this one.
		return Validator.equal(null, null)
				&& Validator.equal(null, null)
				&& Validator.equal(null, null)
				&& Validator.equal(null, null)
				&& Validator.equal(null, null);
	}

	@Override
	public final int hashCode() {
		// The array is fixed, so every instance gets the same hash, which keeps it consistent with
		// equals.
		return Arrays.hashCode(new Object[] { Boolean.FALSE,
				Boolean.FALSE, null, Boolean.FALSE,
				Boolean.FALSE, null, null, null,
				null });
	}

	static {
		INSTANCE = new NoOptions();
	}
}

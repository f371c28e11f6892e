/*
 * Serves as a value key built from a data format, an API and a description. Two keys are equal
 * when all three fields match under Validator.equal. The hash is computed from the same three
 * fields, so hashed lookups such as the client map in ClientApiManager stay consistent with
 * equals.
 */
package api.internal;

import java.util.Arrays;

import api.ResultApi;
import data.DataFormat;
import app.util.Validator;

/**
 * Identifies a client by its format, its API and a description.
 * The hash code is computed once from all three.
 */
public final class ApiKey {
    public final DataFormat clientKey;
    public final ResultApi api;
    public final String description;
    public final int hash;

    public ApiKey(DataFormat clientKey, ResultApi api, String description) {
        this.clientKey = clientKey;
        this.api = api;
        this.description = description;
        // Computed once here; every field is final, so the cached hash can never disagree with
        // equals.
        this.hash = Arrays.hashCode(new Object[]{clientKey, api, description});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey other = (ApiKey) obj;
        return Validator.equal(this.clientKey, other.clientKey)
            && Validator.equal(this.api, other.api)
            && Validator.equal(this.description, other.description);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}

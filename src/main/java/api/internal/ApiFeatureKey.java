/*
 * A value key that pairs an ApiKey with a Feature and compares the two fields one by one.
 * ClientManager finds an entry that is already waiting by calling equals on a fresh key.
 */
package api.internal;

import com.google.android.gms.internal.measurement.v1_2;

import java.util.Arrays;

import app.proxy.StringTable;
import common.Feature;
import app.util.Validator;

public final class ApiFeatureKey {

    public final ApiKey apiKey;
    public final Feature feature;

    public ApiFeatureKey(ApiKey apiKey, Feature feature) {
        this.apiKey = apiKey;
        this.feature = feature;
    }

    public final boolean equals(Object o) {
        if (o != null && o instanceof ApiFeatureKey) {
            final ApiFeatureKey apiFeatureKey = (ApiFeatureKey) o;
            if (Validator.equal(apiKey, apiFeatureKey.apiKey) && Validator.equal(feature, apiFeatureKey.feature)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hashes the same two fields that equals compares, so equal keys produce equal hashes.
     */
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.apiKey, this.feature});
    }

    /**
     * Builds the text through the v1_2 helper, with one labelled entry per field.
     */
    public final String toString() {
        v1_2 v1_2 = new v1_2(this);

        String s = StringTable.lookup(9076);
        v1_2.d(apiKey, s);

        s = StringTable.lookup(9077);
        v1_2.d(feature, s);

        return v1_2.toString();
    }
}

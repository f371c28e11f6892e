package e;

import app.token.TokenRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * The instance-id token store: one token record (JSON, as TokenRecord writes it) per authorized
 * entity and scope. The records are kept in memory, for the life of the process.
 */
public final class TokenStore {
    private final Map records = new HashMap();

    public synchronized TokenRecord get(String authorizedEntity, String scope) {
        return TokenRecord.fromJson((String) records.get(authorizedEntity + "|" + scope));
    }

    public synchronized void put(String authorizedEntity, String scope, String token, String appId) {
        records.put(authorizedEntity + "|" + scope, TokenRecord.toJson(token, appId, System.currentTimeMillis()));
    }
}

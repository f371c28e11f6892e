package app.account;

import android.content.Context;

import app.config.xml.ListConfig;
import config.ListUpdateRequest;
import app.crypto.CryptoUtils;
import app.dialog.LoadingDialogTask;
import app.dialog.TaskListener;
import app.dialog.TaskResult;
import app.errors.CryptoException;
import messages.KeyDerivationParams;
import app.net.ServerResponse;
import app.proxy.StringTable;
import app.push.DeviceSession;

import java.util.Arrays;
import java.util.List;

public final class RefreshTask extends LoadingDialogTask {
    public final SessionManager session;
    public final boolean withCache;
    public final KeyDerivationParams firstKey;
    public final KeyDerivationParams secondKey;

    public RefreshTask(SessionManager session, Context ctx, TaskListener listener, boolean withCache, KeyDerivationParams firstKey, KeyDerivationParams secondKey) {
        super(ctx, listener, true);
        this.session = session;
        this.withCache = withCache;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        SessionManager session = this.session;
        Context context = this.context;
        try {
            List updates = (List) params[0];
            int requestId = (Integer) params[1];
            String selectedName = (String) params[2];
            char[] password = (char[]) params[3];
            boolean connected = false;
            try {
                session.ensureStored();
                if (!session.isConnected()) {
                    session.connect(context);
                }
                session.ensureLoggedIn();
                session.ensureKeyLoaded();
                connected = true;
            } catch (CryptoException e) {
                // ignore, handled below
            }
            if (!connected) {
                return new TaskResult(12, null, StringTable.get(13231));
            }

            char[] key = session.secretKey;
            String userName = session.userName;
            char[] ownKey = DeviceSession.current.decryptKey();
            byte[] privateBytes = CryptoUtils.readEncrypted(context, key, userName, ownKey);
            for (Object item : updates) {
                ListConfig cfg = (ListConfig) item;
                String groupName = cfg.group;
                byte[] secret = privateBytes;
                String signature = CryptoUtils.encryptWithPrivateKey(groupName, secret);
                cfg.title = signature;
            }
            Arrays.fill(privateBytes, (byte) 0);

            String cacheKeyB64 = null;
            if (withCache && password != null) {
                cacheKeyB64 = CryptoUtils.deriveKeyBase64(CryptoUtils.deriveKeyFromParams(password, firstKey), secondKey);
            }
            if (password != null) {
                Arrays.fill(password, ' ');
            }
            ListUpdateRequest updateReq = new ListUpdateRequest(updates, selectedName, requestId, cacheKeyB64);
            ServerResponse sent = session.sendRequest(context, updateReq, true, false, false);
            return new TaskResult(0, sent, null);
        } catch (CryptoException e) {
            return new TaskResult(e);
        } catch (Exception e) {
            return new TaskResult(new CryptoException(e));
        }
    }
}

package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.config.xml.DeviceReport;
import app.config.xml.MaskedText;
import app.crypto.CryptoUtils;
import app.data.CompatUtils2;
import app.data.TaskUtil;
import app.dialog.LoadingDialogTask;
import app.dialog.TaskListener;
import app.dialog.TaskResult;
import app.errors.AuthException;
import app.errors.CryptoException;
import app.proxy.StringTable;
import app.push.DeviceSession;

import java.security.Key;
import java.security.KeyPair;
import java.util.Arrays;

public final class LoginTask extends LoadingDialogTask {
    public final SessionManager session;
    public final Context appContext;
    public DeviceReport request;

    public LoginTask(SessionManager session, Context ctx, TaskListener listener, String model, String permissions, Context appContext) {
        super(ctx, listener, true);
        this.session = session;
        this.appContext = appContext;
        String userName = session.userName;
        boolean rooted = CompatUtils2.isRooted(appContext);
        String alias = session.endpoint;
        this.request = new DeviceReport(alias, model, permissions, rooted);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String section = StringTable.get(13073);
        String defValue = StringTable.get(13074);
        SessionManager session = this.session;
        Context context = this.context;
        Context appContext = this.appContext;
        KeyPair keyPair;
        MaskedText actToMail;
        char[] maskChars;
        try {
            String stubSection = StringTable.get(13075);
            SharedPreferences pref = appContext.getSharedPreferences(section, Context.MODE_PRIVATE);
            if (stubSection.equals(pref.getString(StringTable.get(13076), defValue))) {
                DeviceSession.fetchToken(appContext);
            }

            DeviceReport request = this.request;
            SharedPreferences pref2 = appContext.getSharedPreferences(section, Context.MODE_PRIVATE);
            String locale2 = pref2.getString(StringTable.get(13077), defValue);
            String prevLocale = locale2 != null && !locale2.equals(defValue) ? locale2 : null;
            request.locale = prevLocale;
            request = (DeviceReport) session.sendRequest(context, this.request, false, true, false);
            this.request = request;
            if (request.failed) {
                session.disconnect();
                return new TaskResult(-1, request, null);
            }
            String userName = session.userName;
            String secret = session.secret;
            keyPair = CryptoUtils.generateKeyPair();
            DeviceReport req = this.request;
            String csr = CryptoUtils.createCsr(secret, req.model, req.properties, keyPair);
            char[] deviceKey = DeviceSession.current.decryptKey();
            req = this.request;
            byte[] masterKey = CryptoUtils.deriveKey(deviceKey, req.manufacturer, Integer.valueOf(req.brand).intValue(), req.product);
            String keyStr = Base64.encodeToString(masterKey, Base64.NO_WRAP);
            String iccName = this.request.locale;
            actToMail = (MaskedText) session.sendRequest(context, new MaskedText(csr, keyStr, iccName), false, false, false);
            if (actToMail.failed) {
                session.disconnect();
                return new TaskResult(-1, actToMail, null);
            }
            maskChars = actToMail.maskChars;
            if (maskChars != null) {
                maskChars = maskChars.clone();
            } else {
                maskChars = null;
            }
            session.secretKey = maskChars;
        } catch (CryptoException e) {
            session.disconnect();
            return new TaskResult(e);
        } catch (Exception e) {
            session.disconnect();
            return new TaskResult(new CryptoException(e));
        }

        String userName2 = session.userName;
        try {
            Key key = keyPair.getPrivate();
            char[] deviceKey2 = DeviceSession.current.decryptKey();
            if (key == null) {
                throw new AuthException(StringTable.get(13078));
            }
            byte[] keyBytes = key.getEncoded();
            CryptoUtils.writeEncrypted(context, maskChars, userName2, keyBytes, deviceKey2);
            char[] maskChars2 = actToMail.maskChars;
            if (maskChars2 != null) {
                Arrays.fill(maskChars2, ' ');
            }
            String certStr = actToMail.mask;
            CryptoUtils.writeFile(context, certStr, userName2);
            session.token = certStr;
            String label = actToMail.pattern;
            if (label != null) {
                TaskUtil.storeString(context, userName2, label);
            }
            DeviceReport report = this.request;
            session.tags = report.permissions;
            session.label = report.model;
            session.pending = report.sections;
            session.fileExists = true;
            session.loggedIn = true;
            Arrays.fill(keyBytes, (byte) 0);
            return new TaskResult(0, actToMail, null);
        } catch (CryptoException e) {
            session.disconnect();
            return new TaskResult(e);
        } catch (Exception e) {
            session.disconnect();
            return new TaskResult(new CryptoException(e));
        }
    }
}

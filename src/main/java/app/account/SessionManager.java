package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.widget.w_2;

import app.config.xml.DefaultServiceException;
import app.config.xml.DeviceInfoRequest;
import app.config.xml.EmbeddedConfigParser;
import app.config.xml.MediaSource;
import app.config.xml.SecureSocketClient;
import app.config.xml.StubRequest;
import app.config.xml.XmlQueryRequest;
import app.crypto.CryptoUtils;
import app.data.CompatUtils2;
import app.data.ContextProvider;
import app.data.TaskUtil;
import app.dialog.TaskListener;
import app.errors.AuthException;
import app.errors.NetworkException;
import app.errors.CryptoException;
import hu.elvilix.erste.mobilapp.R;
import messages.KeyDerivationParams;
import app.net.ServerResponse;
import parse.ParseContext;
import app.proxy.StringTable;
import app.push.AppContext;
import app.push.DeviceSession;
import dom.XmlNode;
import xml.XmlRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.security.Key;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class SessionManager {
    public final String userName;
    public final String endpoint;
    public KeyDerivationParams primaryKeys;
    public KeyDerivationParams secondaryKeys;
    public KeyDerivationParams tertiaryKeys;
    public boolean hasCache = false;
    public boolean fileExists = false;
    public final String secret;
    public final w_2 store;
    public boolean loggedIn = false;
    public ArrayList pending = null;
    public String label;
    public String token = null;
    public char[] secretKey = new char[512];
    public SecureSocketClient client = null;
    public HashSet tags;
    public final boolean useSecure;
    public boolean closed = false;

    public SessionManager(AppContext context, ClientConfig config) throws CryptoException {
        String missing;
        if (context == null || config.profileName == null || config.nonce == null || config.alias == null || config.seed == null || config.serial == null || config.timeout == null || config.maxAttempts == null || config.fallbackIcon == null || config.verbose == null || config.connectTimeout == null || config.readTimeout == null || config.label == null) {
            throw new AuthException(StringTable.get(13196));
        }
        this.userName = config.profileName;
        this.secret = config.nonce;
        int maxAttempts = config.maxAttempts.intValue();
        String smallKey = StringTable.get(13188);
        int iconSmallId = config.getPrimaryDrawableId(smallKey);
        String mediumKey = StringTable.get(13189);
        int iconMediumId = config.getPrimaryDrawableId(mediumKey);
        String largeKey = StringTable.get(13190);
        int iconLargeId = config.getPrimaryDrawableId(largeKey);
        String fallbackKey = StringTable.get(13191);
        int fallbackIconId = config.getPrimaryDrawableId(fallbackKey);
        int styleSmallId = config.getSecondaryDrawableId(smallKey);
        int styleMediumId = config.getSecondaryDrawableId(mediumKey);
        int styleLargeId = config.getSecondaryDrawableId(largeKey);
        int styleFallbackId = config.getSecondaryDrawableId(fallbackKey);
        boolean verbose = config.verbose.booleanValue();
        Boolean secureFlag = config.secureFlag;
        boolean secure = secureFlag != null ? secureFlag.booleanValue() : false;
        Boolean autoRetryFlag = config.autoRetry;
        boolean autoRetry = autoRetryFlag != null ? autoRetryFlag.booleanValue() : true;
        this.pending = new ArrayList();
        this.label = StringTable.get(13192);
        this.client = null;

        missing = StringTable.get(13193);
        String serialText = config.serial;
        String message = new StringBuilder(missing).append(serialText).toString();
        String tag = StringTable.get(13194);
        Log.d(tag, message);
        int timeout = config.timeout.intValue();
        missing = StringTable.get(13195);
        message = new StringBuilder(missing).append(timeout).toString();
        Log.d(tag, message);
        this.store = new w_2(context, config.serial, Integer.valueOf(config.timeout.intValue()), config.connectTimeout, config.readTimeout, config.host);
        getClient();
        String fileNameWithSuffix = CryptoUtils.toFileName(this.userName);
        File profileFile = context.getFileStreamPath(fileNameWithSuffix);
        this.fileExists = profileFile.exists();

        Integer retries = config.retries;
        if (retries != null) {
            int retryCount = retries.intValue();
        }

        this.useSecure = config.enabled;
        this.hasCache = config.cached;
        this.endpoint = config.region;
        this.tags = new HashSet();
        this.clearKey();
    }

    public final void ensureLoggedIn() throws CryptoException {
        if (!this.isConnected()) {
            throw new CryptoException(StringTable.get(13197));
        }
    }

    public final void ensureKeyLoaded() throws CryptoException {
        boolean hasKey = this.secretKey != null;
        if (!hasKey) {
            throw new CryptoException(StringTable.get(13198));
        }
    }

    public final void ensureStored() throws CryptoException {
        if (!this.fileExists) {
            throw new CryptoException(StringTable.get(13199));
        }
    }

    public final void clearKey() {
        if (this.secretKey != null) {
            Arrays.fill(this.secretKey, ' ');
            this.secretKey = null;
        }
    }

    public final void removeStored(Context context) {
        if (this.fileExists) {
            String userName = this.userName;
            String fileName = CryptoUtils.toFileName(userName);
            File profileFile = context.getFileStreamPath(fileName);
            boolean deleted = false;
            if (profileFile.exists()) {
                deleted = context.deleteFile(fileName);
            }

            if (deleted) {
                TaskUtil.storeString(context, userName, null);
                this.fileExists = false;
                this.pending.clear();
            }
        }
    }

    public final synchronized void disconnect() {
        Socket socket;
        try {
            socket = this.getClient().socket;
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        } catch (CryptoException e) {
            // ignore
        }
        this.loggedIn = false;
        try {
            socket = this.getClient().socket;
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        } catch (CryptoException e) {
            // ignore
        }
        this.loggedIn = false;
        this.clearKey();
    }

    public final synchronized DeviceInfoRequest authenticate(Context context) throws CryptoException {
        this.ensureStored();
        if (this.token == null) {
            String fileName = this.userName;
            String tokenStr = CryptoUtils.readFile(context, fileName);
            this.token = tokenStr;
        }

        this.loggedIn = false;
        this.getClient().allowConnect = true;
        SecureSocketClient client2 = this.getClient();
        String hashed = CryptoUtils.sha256Base64(this.token);
        boolean rooted = CompatUtils2.isRooted(context);
        DeviceInfoRequest request = new DeviceInfoRequest(this.endpoint, hashed, rooted);
        client2.sendRequest(context, request);
        if (!request.failed) {
            this.loggedIn = true;
            primaryKeys = new KeyDerivationParams(request.secondaryName, Integer.valueOf(request.secondaryEmail).intValue(), request.secondaryPhone);
            String tertiaryName = request.tertiaryName;
            boolean hasTertiary = !tertiaryName.isEmpty();
            if (hasTertiary) {
                secondaryKeys = new KeyDerivationParams(request.tertiaryName, Integer.valueOf(request.tertiaryEmail).intValue(), request.tertiaryPhone);
            } else {
                secondaryKeys = null;
            }
            tertiaryKeys = new KeyDerivationParams(request.primaryName, Integer.valueOf(request.primaryEmail).intValue(), request.primaryPhone);
        } else {
            Socket socket;
            try {
                socket = this.getClient().socket;
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            } catch (CryptoException e) {
                // ignore
            }
            this.loggedIn = false;
        }

        return request;
    }

    public final synchronized EmbeddedConfigParser loadConfig(Context context) throws CryptoException {
        this.ensureStored();
        this.ensureLoggedIn();
        this.clearKey();
        char[] decryptedKey = DeviceSession.current.decryptKey();
        String primaryKeyB64 = CryptoUtils.deriveKeyBase64(CryptoUtils.deriveKeyFromParams(decryptedKey, primaryKeys), tertiaryKeys);
        String secondaryKeyB64 = null;
        boolean hasSecondary = secondaryKeys != null && !((String) secondaryKeys.salt).isEmpty();
        if (hasSecondary) {
            char[] decryptedKey2 = DeviceSession.current.decryptKey();
            secondaryKeyB64 = CryptoUtils.deriveKeyBase64(CryptoUtils.deriveKeyFromParams(decryptedKey2, secondaryKeys), tertiaryKeys);
        }
        this.getClient().allowConnect = true;
        SecureSocketClient client2 = this.getClient();
        EmbeddedConfigParser parser = new EmbeddedConfigParser(primaryKeyB64, secondaryKeyB64);
        client2.sendRequest(context, parser);
        if (!parser.failed) {
            char[] extractedData = parser.extractedData;
            if (extractedData != null) {
                extractedData = extractedData.clone();
                this.secretKey = extractedData;
            } else {
                extractedData = null;
                this.secretKey = null;
            }

            char[] data = parser.extractedData;
            if (data != null) {
                Arrays.fill(data, ' ');
            }

            this.tags = parser.seenNames;
            this.label = parser.title;
            this.pending = parser.pairs;
            Map attrs = parser.attributes;
            Set keys = attrs.keySet();
            java.util.Iterator it = keys.iterator();
            while (true) {
                boolean hasMore = it.hasNext();
                if (!hasMore) {
                    break;
                }
                String key = (String) it.next();
                String value = parser.attributes.get(key);
                this.storeXmlSetting(context, key, value);
            }
        } else {
            Socket socket;
            try {
                socket = this.getClient().socket;
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            } catch (CryptoException e) {
                // ignore
            }
            this.loggedIn = false;
        }

        return parser;
    }

    public final SecureSocketClient getClient() throws CryptoException {
        if (this.client == null) {
            SecureSocketClient secureSocketClient = new SecureSocketClient(this.store);
            this.client = secureSocketClient;
            return secureSocketClient;
        }
        return this.client;
    }

    public final boolean isConnected() {
        boolean clientOk;
        try {
            SecureSocketClient client = this.getClient();
            boolean hasClient = client != null;
            boolean connected = this.loggedIn;
            clientOk = hasClient && connected;
        } catch (CryptoException e) {
            clientOk = false;
        }

        return clientOk;
    }

    public final ServerResponse connect(Context context) throws CryptoException {
        ServerResponse response;
        this.ensureStored();
        this.clearKey();
        if (!this.isConnected()) {
            response = this.authenticate(context);
            if (response.failed) {
                return response;
            }
        }

        response = this.loadConfig(context);
        if (response.failed) {
            return response;
        }
        String needBootstrap = StringTable.get(13200);
        SharedPreferences pref = context.getSharedPreferences(StringTable.get(13201), Context.MODE_PRIVATE);
        String missing = StringTable.get(13202);
        String stubValue = StringTable.get(13203);
        String tokenPref = pref.getString(missing, stubValue);
        if (needBootstrap.equals(tokenPref)) {
            DeviceSession.fetchToken(context);
        }

        String stubMissing = StringTable.get(13204);
        SharedPreferences stubPrefs = context.getSharedPreferences(stubMissing, Context.MODE_PRIVATE);
        missing = StringTable.get(13205);
        String defaultStub = StringTable.get(13206);
        String stubId = stubPrefs.getString(missing, defaultStub);
        synchronized (this) {
            StubRequest stubRequest = new StubRequest(stubId);
            String submitted = StringTable.get(13207);
            boolean isSubmitted = submitted.equals(stubId);
            if (!isSubmitted) {
                String stubPrefName = StringTable.get(13208);
                SharedPreferences stubSeen = context.getSharedPreferences(stubPrefName, Context.MODE_PRIVATE);
                String key = this.userName;
                String fieldName = StringTable.get(13209);
                String fullKey = new StringBuilder(key).append(fieldName).toString();
                String seenId = stubSeen.getString(fullKey, null);
                boolean alreadySeen = seenId != null && seenId.equals(stubId);
                if (!alreadySeen) {
                    ServerResponse reply = this.sendRequest(context, stubRequest, true, false, true);
                    if (!reply.failed) {
                        String k = this.userName;
                        TaskUtil.storeString(context, k, stubId);
                    }
                }
            }
        }
        return null;
    }

    public final void storeXmlSetting(Context context, String siteName, String profileId) throws CryptoException {
        String likesName = StringTable.get(13210);
        if (siteName.equals(likesName)) {
            XmlRequest likesXml;
            try {
                String encoding = StringTable.get(13211);
                byte[] bytes = profileId.getBytes(encoding);
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setIgnoringElementContentWhitespace(true);
                factory.setNamespaceAware(true);
                DocumentBuilder builder = factory.newDocumentBuilder();
                XmlRequest xmlRequest = new XmlRequest();
                Document document = builder.parse(bais);
                xmlRequest.document = document;
                Element root = document.getDocumentElement();
                xmlRequest.rootElement = root;
                likesXml = xmlRequest;
            } catch (ParserConfigurationException | SAXException | IOException e) {
                likesXml = null;
            }

            boolean validLikes;
            if (likesXml != null) {
                boolean valid = likesXml.isValid();
                validLikes = valid;
            } else {
                validLikes = false;
            }

            if (validLikes) {
                HashMap<String, String> likeMap = new HashMap<>();
                ParseContext pc = ContextProvider.get();
                String selector = StringTable.get(13212);
                XmlNode likeNode = likesXml.build().getChild(selector, pc);
                while (true) {
                    boolean isEnd = likeNode.atEnd();
                    if (isEnd) {
                        break;
                    }

                    String k = likeNode.getName();
                    String v = likeNode.getValue();
                    likeMap.put(k, v);
                    likeNode.advance();
                }

                synchronized (this) {
                    KeyPair keyPair = CryptoUtils.generateKeyPair();
                    String csr = CryptoUtils.createCsr(this.secret, this.label, likeMap, keyPair);
                    XmlQueryRequest request = new XmlQueryRequest(csr);
                    XmlQueryRequest sent = (XmlQueryRequest) this.sendRequest(context, request, true, false, true);
                    if (!sent.failed) {
                        char[] keyChars = this.secretKey;
                        String key = this.userName;
                        Key priv = keyPair.getPrivate();
                        char[] devKey = DeviceSession.current.decryptKey();
                        if (priv != null) {
                            byte[] keyBytes = priv.getEncoded();
                            CryptoUtils.writeEncrypted(context, keyChars, key, keyBytes, devKey);
                            String tokenStr = sent.result;
                            String k2 = this.userName;
                            CryptoUtils.writeFile(context, tokenStr, k2);
                            this.token = tokenStr;
                            Arrays.fill(keyBytes, (byte) 0);
                        } else {
                            String m = StringTable.get(13213);
                            throw new AuthException(m);
                        }
                    }
                }
            }
        }
    }

    public final int startLoginTask(Context context, TaskListener listener, String model, String permissions) throws NetworkException {
        if (!DeviceSession.isConnected(context)) {
            String msg = context.getString(R.string.no_network);
            throw new NetworkException(msg);
        }
        LoginTask login = new LoginTask(this, context, listener, model, permissions, context);
        login.execute();
        return login.taskId;
    }

    public final ServerResponse sendRequest(Context context, ServerResponse request, boolean initialize, boolean force, boolean retry) throws CryptoException {
        try {
            if (initialize) {
                this.ensureStored();
                boolean connected = this.isConnected();
                if (!connected) {
                    this.connect(context);
                }

                this.ensureLoggedIn();
                this.ensureKeyLoaded();
            }

            this.getClient().allowConnect = force;

            this.getClient().sendRequest(context, request);
            return request;
        } catch (CryptoException e) {
            int code = e.code;
            // codes 102 and 103 drop the connection; with retry the request is sent once more
            if (code == 102 || code == 103) {
                this.disconnect();
                if (retry) {
                    try {
                        if (initialize) {
                            this.ensureStored();
                            boolean connected2 = this.isConnected();
                            if (!connected2) {
                                this.connect(context);
                            }

                            this.ensureLoggedIn();
                            this.ensureKeyLoaded();
                        }

                        this.getClient().allowConnect = force;

                        this.getClient().sendRequest(context, request);
                        return request;
                    } catch (CryptoException reEx) {
                        if (code == 102 || code == 103) {
                            this.disconnect();
                        }
                        throw reEx;
                    }
                }
            }

            throw e;
        }
    }

    public final int startRefreshTask(Context context, TaskListener listener, ArrayList updates, String selectedName, int requestId, char[] password, MediaSource prevSource) throws NetworkException {
        DeviceSession ds = DeviceSession.current;
        if (!DeviceSession.isConnected(context)) {
            String msg = context.getString(R.string.no_network);
            throw new NetworkException(msg);
        }

        MediaSource source = prevSource != null ? prevSource : ds.lastResult;
        int stateType = source.state;
        String msg = StringTable.get(13214);
        try {
            if (stateType != 2) {
                String stateMsg = new StringBuilder(msg).append(source.state).toString();
                throw new DefaultServiceException(stateMsg);
            }

            boolean withCache = source.emojiSource.withCache;

            MediaSource first = prevSource != null ? prevSource : ds.lastResult;
            if (first.state != 2) {
                String stateMsg = new StringBuilder(msg).append(first.state).toString();
                throw new DefaultServiceException(stateMsg);
            }

            KeyDerivationParams firstKey = first.emojiSource.firstKey;

            MediaSource second = prevSource != null ? prevSource : ds.lastResult;
            if (second.state != 2) {
                String stateMsg = new StringBuilder(msg).append(second.state).toString();
                throw new DefaultServiceException(stateMsg);
            }

            KeyDerivationParams secondKey = second.emojiSource.secondKey;
            RefreshTask refresh = new RefreshTask(this, context, listener, withCache, firstKey, secondKey);
            refresh.execute(updates, Integer.valueOf(requestId), selectedName, password);
            return refresh.taskId;
        } catch (DefaultServiceException e) {
            return -1;
        }
    }
}

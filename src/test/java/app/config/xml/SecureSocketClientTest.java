package app.config.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import androidx.appcompat.widget.w_2;

import app.R;
import app.account.LoginTask;
import app.account.ModuleRegistry;
import app.account.SessionManager;
import app.dialog.TaskResult;
import app.errors.AlgorithmException;
import app.errors.CryptoException;
import app.net.ServerResponse;
import app.push.DeviceSession;
import app.push.SyncTask;

import hu.elvilix.erste.mobilapp.ProgramStart;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;
import javax.security.auth.x500.X500Principal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import stubserver.XmlProtocolServer;

/**
 * SecureSocketClient against the stand-in XML server (stubs/stubserver) over TLS with client
 * certificates generated here, in the started application. The client's constructor stops at its
 * hidden keystore type (the string stand-in names no platform keystore), so the exchange tests hand
 * the client a socket the test connected with the generated key material, and drive the client's
 * own sendRequest(); a session (whose constructor makes that client) is given that client too.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureSocketClientTest {

    private static final char[] PASSWORD = "test-only".toCharArray();

    private final Context context = RuntimeEnvironment.getApplication();
    private XmlProtocolServer server;
    private SSLContext clientTls;

    private static KeyStore keyStore(String name, KeyPair pair) throws Exception {
        X500Principal subject = new X500Principal("CN=" + name);
        X509Certificate cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                subject, BigInteger.ONE, new Date(System.currentTimeMillis() - 60000L),
                new Date(System.currentTimeMillis() + 3600000L), subject, pair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withECDSA").build(pair.getPrivate())));
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry(name, pair.getPrivate(), PASSWORD, new X509Certificate[] {cert});
        return store;
    }

    private static SSLContext tls(KeyStore own, KeyStore peer) throws Exception {
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("peer", peer.getCertificate(peer.aliases().nextElement()));
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(own, PASSWORD);
        TrustManagerFactory trusts = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trusts.init(trust);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), TrustManagerWrapper.wrap(trusts.getTrustManagers()), null);
        return context;
    }

    @Before
    public void startServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        KeyStore serverKeys = keyStore("server", generator.generateKeyPair());
        KeyStore clientKeys = keyStore("client", generator.generateKeyPair());
        server = new XmlProtocolServer(tls(serverKeys, clientKeys), 0);
        clientTls = tls(clientKeys, serverKeys);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
        ProgramStart.forget();
    }

    /** An instance made without its constructor. */
    private static <T> T allocate(Class<T> type) throws Exception {
        Object unsafe = ReflectionHelpers.getStaticField(Class.forName("sun.misc.Unsafe"), "theUnsafe");
        return type.cast(ReflectionHelpers.callInstanceMethod(unsafe, "allocateInstance", ClassParameter.from(Class.class, type)));
    }

    /** A stored, logged-in session of userName on the connected client. */
    private SessionManager session(String userName) throws Exception {
        SessionManager session = allocate(SessionManager.class);
        ReflectionHelpers.setField(session, "userName", userName);
        ReflectionHelpers.setField(session, "useSecure", true);
        session.client = connectedClient();
        session.pending = new ArrayList();
        session.tags = new HashSet();
        session.fileExists = true;
        session.loggedIn = true;
        session.secretKey = "data-key".toCharArray();
        return session;
    }

    private SecureSocketClient connectedClient() throws Exception {
        SecureSocketClient client = allocate(SecureSocketClient.class);
        client.socket = (SSLSocket) clientTls.getSocketFactory().createSocket("127.0.0.1", server.getPort());
        client.socket.setSoTimeout(25000);
        client.allowConnect = false;
        return client;
    }

    private static String hash(String text) throws Exception {
        return Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private int failingCode(SecureSocketClient client, ServerResponse request, String message) {
        try {
            client.sendRequest(context, request);
            fail("no error");
            return 0;
        } catch (CryptoException e) {
            assertEquals(message, e.getMessage());
            return e.code;
        }
    }

    @Test
    public void constructionStopsAtTheHiddenKeystoreType() {
        try {
            new SecureSocketClient(new w_2(context, "127.0.0.1", server.getPort(), 0, 0, null));
            fail("constructed");
        } catch (CryptoException e) {
            assertTrue(e.getCause() instanceof KeyStoreException);
        }
    }

    /** The secure XML exchange: two requests on one connection get the server's answers. */
    @Test
    public void requestsOnOneConnectionGetTheirComputedAnswers() throws Exception {
        SecureSocketClient client = connectedClient();
        XmlQueryRequest query = new XmlQueryRequest("CSR-BASE64");
        client.sendRequest(context, query);
        assertFalse(query.failed);
        assertEquals(hash("CSR-BASE64"), query.result);
        MaskedText masked = new MaskedText("csr", "key1", null);
        client.sendRequest(context, masked);
        assertEquals("####", masked.mask);
        assertEquals(hash("key1"), new String(masked.maskChars));
        // The session's sign-in: three key derivation sets, each with a numeric iteration count.
        DeviceInfoRequest info = new DeviceInfoRequest(null, "session-1", false);
        client.sendRequest(context, info);
        assertFalse(info.failed);
        for (String iterations : new String[] {info.primaryEmail, info.secondaryEmail, info.tertiaryEmail}) {
            assertTrue(Integer.parseInt(iterations) > 0);
        }
        // The configuration: the data key between the two markers is lifted out before parsing.
        EmbeddedConfigParser config = new EmbeddedConfigParser("key-1", null);
        client.sendRequest(context, config);
        assertFalse(config.failed);
        assertEquals(hash("key-1"), new String(config.extractedData));
    }

    /** The server login task: its device report is answered, then it stops at its key pair. */
    @Test
    public void loginTaskGetsItsDeviceReportAnsweredThenStopsAtItsKeyPair() throws Exception {
        // The saved device id (the session's reset stops before it loads one).
        DeviceSession.current.deviceId = "device-1";
        LoginTask task = new LoginTask(session("user1"), context, null, "1.0", "34", context);
        TaskResult result = (TaskResult) task.doInBackground(new Object[0]);
        assertFalse(task.request.failed);
        assertEquals("device-1", task.request.model);
        // CryptoUtils.generateKeyPair asks for a hidden algorithm name.
        assertTrue(result.payload instanceof AlgorithmException);
        assertEquals("generateKeyPair", ((Throwable) result.payload).getStackTrace()[0].getMethodName());
    }

    /** The data fetch's sync: the first enabled session's media request is answered with the items it named. */
    @Test
    public void syncTaskGetsTheItemsItsSessionAskedFor() throws Exception {
        ModuleRegistry registry = new ModuleRegistry();
        registry.entries.put("user1", session("user1"));
        SyncTask task = new SyncTask(registry, context, null, Arrays.asList("a", "b"), 1);
        MediaSource source = (MediaSource) ((TaskResult) task.doInBackground(new Object[0])).payload;
        assertEquals(4, source.state);
        assertEquals(2, source.getItems().size());
        assertEquals("a", ((ResourceInfo) source.getItems().get(0)).label);
        assertEquals("b", ((ResourceInfo) source.getItems().get(1)).label);
    }

    @Test
    public void replyFramingAndItsErrors() throws Exception {
        SecureSocketClient client = connectedClient();
        // bytes before the first 0x00 and after the 0x01 are dropped
        byte[] xml = "<r><st17460><a><st8018>t1</st8018></a></st17460></r>".getBytes(StandardCharsets.UTF_8);
        byte[] framed = new byte[xml.length + 5];
        framed[0] = 7;
        framed[1] = 0;
        framed[2] = 0;
        System.arraycopy(xml, 0, framed, 3, xml.length);
        framed[xml.length + 3] = 1;
        framed[xml.length + 4] = 9;
        server.rawReply = framed;
        XmlQueryRequest query = new XmlQueryRequest("q");
        client.sendRequest(context, query);
        assertEquals("t1", query.result);
        // an empty body is a timeout
        server.rawReply = new byte[] {0, 1};
        assertEquals(102, failingCode(client, new XmlQueryRequest("q"), context.getString(R.string.e_timeout)));
    }

    /** A reply element with nothing inside is a failed query, so no token is taken from it. */
    @Test
    public void aQueryReplyWithoutAnElementFails() throws Exception {
        SecureSocketClient client = connectedClient();
        server.rawReply = "\u0000<r><st17460></st17460></r>\u0001".getBytes(StandardCharsets.UTF_8);
        XmlQueryRequest query = new XmlQueryRequest("q");
        client.sendRequest(context, query);
        assertTrue(query.failed);
    }

    @Test
    public void aDeadConnectionWithoutLeaveToReconnectIsCode103() throws Exception {
        SecureSocketClient client = connectedClient();
        client.socket.close();
        assertEquals(103, failingCode(client, new StubRequest("q"), context.getString(R.string.e_data_connection)));
    }
}

/*
 * Opens and reuses one TLS connection to a fixed host and port, sends a ServerResponse's encoded
 * request over it and hands the framed reply back to that object's receive method. The constructor
 * builds an SSLContext from a truststore and a keystore read from raw resources. The keystore's
 * KeyManagerFactory and the enabled protocol list are static, shared by every instance after their
 * first build. sendRequest first probes any existing socket, opens a new one through createSocket
 * only when the old one is unusable, then writes one message and reads one reply. Failures surface
 * as CryptoException.
 */
package app.config.xml;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.widget.w_2;

import app.R;

import app.errors.CryptoException;

import app.net.ServerResponse;

import app.proxy.StringTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Client TLS che invia le richieste al server
 */
public final class SecureSocketClient {

    /**
     * Built once by loadKeyManagers and then returned to every later caller, whatever keystore or
     * password they pass.
     */
    public static KeyManagerFactory keyManagerFactory;
    /**
     * Filled on the first getEnabledProtocols call and kept for the life of the process; the
     * constructor's binarySearch relies on its entries being in sorted order.
     */
    public static ArrayList enabledProtocols;

    public final String host;
    public final int port;
    public final String serverName;
    public SSLSocket socket;
    public SSLContext sslContext;
    /**
     * When false, sendRequest still uses a socket that passes its liveness probe, but throws code
     * 103 instead of opening a new connection.
     */
    public boolean allowConnect = true;

    /**
     * Crea un nuovo client e prepara il contesto TLS
     *
     * @param params
     *      contesto, host, porta, risorse dei keystore e nome del server
     *
     * @throws CryptoException non è stato possibile preparare il contesto TLS
     */
    public SecureSocketClient(w_2 params)
            throws CryptoException {

        // The constructor's inputs arrive in params and are cast here; a wrong type fails with
        // ClassCastException before any TLS work starts.
        Context context = (Context) params.a;
        String host = (String) params.b;
        int port = (Integer) params.c;
        String serverName = (String) params.f;
        Integer keystore = (Integer) params.d;
        Integer truststore = (Integer) params.e;

        // sslContext stays null unless initialization gets past SSLContext.getInstance;
        // createSocket checks it before use.
        this.sslContext = null;
        this.host = host;
        this.port = port;
        this.serverName = serverName;

        socket = null;

        try {
            /*
             * carica le risorse TLS
             */
            // password dei keystore
            char[] password = new char[] {
                    'c', 'h', 'a', 'n', 'g', 'e', 'm', 'e'
            };

            Resources resources = context.getResources();

            // The truststore uses the BouncyCastle provider; its type name comes from the string
            // table.
            KeyStore trust = KeyStore.getInstance(
                    StringTable.get(8217),
                    new BouncyCastleProvider()
            );
            InputStream trustIs = resources.openRawResource(truststore);
            // The finally block closes the resource stream whether or not load throws.
            try {
                trust.load(
                        trustIs,
                        password
                );
            } finally {
                trustIs.close();
            }

            TrustManagerFactory trustManager = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm()
            );
            trustManager.init(trust);

            /*
             * inizializza il contesto con le risorse e le impostazioni
             * di sicurezza
             */
            sslContext = SSLContext.getInstance(StringTable.get(8218));

            // The trust managers are wrapped by TrustManagerWrapper, and the wrapped array is what
            // the context checks server certificates with.
            TrustManagerWrapper[] trustManagers = TrustManagerWrapper
                    .wrap(trustManager.getTrustManagers());

            // Passing null as the last argument makes the context use the default SecureRandom;
            // the key managers come from the shared cached factory.
            sslContext.init(
                    loadKeyManagers(resources, keystore, password)
                            .getKeyManagers(),
                    trustManagers,

                    null);

            /*
             * verifica che il contesto supporti almeno uno dei protocolli
             * abilitati
             */
            boolean supported = false;
            // Arrays.binarySearch gives a correct answer only when getEnabledProtocols returns its
            // entries in natural String order; otherwise a supported protocol can be missed and
            // the constructor throws.
            for (String protocol : sslContext.getSupportedSSLParameters().getProtocols()) {
                if (Arrays.binarySearch(getEnabledProtocols(), protocol) >= 0) {
                    supported = true; break;
                }
            }
            if(!supported) {

                // Code 102 when the context supports none of the enabled protocols.
                throw new CryptoException(
                        StringTable.get(8219),
                        102,
                        0
                );
            }

        } catch (KeyStoreException e) {
            // Each checked keystore, certificate, I/O or key-management failure is wrapped in
            // CryptoException so callers handle a single type.
            throw new CryptoException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(e);
        } catch (CertificateException e) {
            throw new CryptoException(e);
        } catch (IOException e) {
            throw new CryptoException(e);
        } catch (UnrecoverableKeyException e) {
            throw new CryptoException(e);
        } catch (KeyManagementException e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Only the first call reads the keystore; later calls return the cached factory and ignore
     * resources, keystore and password.
     */
    public static KeyManagerFactory loadKeyManagers(Resources resources, Integer keystore, char[] password) throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        // this depends on the current (fixed) password.
        if(keyManagerFactory == null) {
            Provider provider = new BouncyCastleProvider();
            // The keystore type name comes from the string table, and the same password opens both
            // the store and its keys.
            KeyStore key = KeyStore.getInstance(
                    StringTable.get(8220),
                    provider
            );
            InputStream keyIs = resources.openRawResource(keystore);
            try {
                key.load(
                        keyIs,
                        password
                );
            } finally {
                keyIs.close();
            }
            keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(key, password);
        }
        return keyManagerFactory;
    }


    /**
     * Each call returns a new array, so a caller can change it without touching the shared list.
     */
    public static String[] getEnabledProtocols() {

        String[] supportedParameters = null;

        if(enabledProtocols != null) {
            supportedParameters = new String[enabledProtocols.size()];
            enabledProtocols.toArray(supportedParameters);
        } else {
            /*
             * l'elenco deve essere ordinato: viene usato con binarySearch
             */
            enabledProtocols = new ArrayList();
            enabledProtocols.add(StringTable.get(8221));
            enabledProtocols.add(StringTable.get(8222));
            enabledProtocols.add(StringTable.get(8223));
            enabledProtocols.add(StringTable.get(8224));

            supportedParameters = new String[enabledProtocols.size()];
            enabledProtocols.toArray(supportedParameters);
        }

        return supportedParameters;
    }


    /**
     * Returns an unconnected socket limited to the enabled protocols; the caller sets timeouts and
     * connects.
     */
    public final SSLSocket createSocket()
            throws CryptoException {

        if(sslContext != null) {
            SocketFactory factory = sslContext
                    .getSocketFactory();

            try {
                SSLSocket socket = (SSLSocket) factory
                        .createSocket();
                socket.setEnabledProtocols(
                        getEnabledProtocols()
                );

                // SNI is set only when serverName is non-null and differs from one string-table
                // value, so that value turns SNI off.
                if(serverName != null) {
                    if(!serverName.equals(StringTable.get(8226))) {
                        /*
                         * SNI extension method. This method is supported only by Java 1.8
                         * and higher
                         */
                        SSLParameters sslParameters = socket.getSSLParameters();
                        List serverNames = Collections.singletonList(
                                new SNIHostName(serverName)
                        );
                        sslParameters.setServerNames(serverNames);
                        socket.setSSLParameters(sslParameters);
                    }
                }

                return socket;
            } catch (IOException e) {
                // A socket creation failure gives code 0; a null context below gives a
                // CryptoException with only a message.
                throw new CryptoException(
                        StringTable.get(8225), 0);
            }
        }

        throw new CryptoException(
                StringTable.get(8225));
    }


    /**
     * Invia una richiesta al server e riceve in risposta un oggetto XML
     *
     * @param request informazioni da inviare al server
     *
     * @throws CryptoException la richiesta non ha avuto esito positivo
     */
    public final void sendRequest(Context context, ServerResponse request)
            throws CryptoException {

        // A null request fails before any socket work.
        if(request == null) {
            throw new CryptoException(
                    StringTable.get(8228)
            );
        }

        /* lascia aperto il socket finché risulta ancora utilizzabile */
        boolean alive = false;
        // An existing socket is reused only when every state flag says it is connected and open in
        // both directions; a one-byte read probe then checks the peer.
        if(socket != null &&
                socket.isConnected() &&
                !socket.isClosed() &&
                socket.isBound() &&
                !socket.isOutputShutdown() &&
                !socket.isInputShutdown()) {
            try {
                InputStream probe = socket.getInputStream();
                // A stream without mark support cannot be peeked, so the socket is assumed alive
                // without a test.
                if(probe.markSupported()) {
                    /* prova a leggere un byte: -1 indica che il server ha chiuso */
                    probe.mark(2);
                    // The 1 ms timeout keeps the probe from blocking. On an idle socket the read
                    // times out with SocketTimeoutException, and the socket is treated as alive.
                    socket.setSoTimeout(1);
                    // A result of -1 means the server closed the connection: alive stays false and
                    // a new socket is opened below. The timeout is restored in both branches.
                    if(probe.read() == -1) {
                        socket.setSoTimeout(25000);
                    } else {
                        socket.setSoTimeout(25000);
                        // reset returns the peeked byte to the stream, so the next read of the
                        // reply still sees it.
                        probe.reset();
                        alive = true;
                    }
                } else {
                    alive = true;
                }
            } catch (SocketTimeoutException idleEx) {
                // nessun dato in attesa: la connessione è inattiva ma ancora aperta
                try {
                    socket.setSoTimeout(25000);
                    alive = true;
                } catch (IOException timeoutEx) {
                    alive = false;
                }
            } catch (IOException probeEx) {
                alive = false;
            }
        }

        // A dead socket is closed before it is replaced; close errors are ignored because the
        // socket is being discarded.
        if(!alive) {

            if(socket != null) {
                try {
                    socket.close();
                } catch (IOException closeEx) {}
            }
            if(!allowConnect) {
                throw new CryptoException(
                        context.getString(R.string.e_data_connection)
                        , 103, 0
                );
            }
            try {

                // The new socket gets a 25 s read timeout, client mode and TCP_NODELAY before it
                // connects with a 25 s connect timeout.
                socket = createSocket();
                InetSocketAddress addr = new InetSocketAddress(
                        host,
                        port
                );
                socket.setSoTimeout(25000);
                socket.setUseClientMode(true);
                socket.setTcpNoDelay(true);
                try {
                    socket.connect(
                            addr,
                            25000
                    );
                } catch (ConnectException e) {
                    // A refused connection and any other I/O failure while opening both give code
                    // 102. The field may then hold an unconnected socket, which the state check on
                    // the next call rejects.
                    throw new CryptoException(context.getString(R.string.e_invalid_response)
                            , 102, 0
                    );
                }
            } catch(IOException bindEx) {
                throw new CryptoException(
                        context.getString(R.string.e_invalid_response)
                        , 102, 0
                );
            }
        }

        try {
            // The request is framed as byte 0, the encoded request, then byte 1; the reply is read
            // with the same framing.
            OutputStream out = socket.getOutputStream();

            /* invia la richiesta al server */
            out.write(0); // codice del protocollo
            out.write(request.encodeRequest()); // richiesta
            out.write(1); // fine richiesta
            /* manda via */
            out.flush();

            InputStream in = socket.getInputStream();

            /* costruisce la risposta ricevuta: i byte tra 0 e 1 */
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            // Bytes before the first 0 are dropped, 0 bytes themselves are never stored, and the
            // first 1 ends reading and discards anything after it. Example: incoming 7,0,65,66,1,9
            // yields payload 65,66. So 0 and 1 bytes cannot be carried inside a payload.
            int b;
            boolean read = false;
            boolean eot = false;
            byte[] buffer = new byte[2048];
            read:
            while ((b = in.read(buffer)) != -1 && !eot) {
                for (int i = 0; i < b; i++) {
                    switch (buffer[i]) {
                        case 0:
                            read = true;
                            break;
                        case 1:
                            eot = true;
                            break read;
                        default:
                            if(read) {
                                response.write(buffer[i]);
                            }
                    }
                }
            }
            // Clears the read buffer so reply bytes do not stay in it.
            Arrays.fill(buffer, (byte) 0);

            int size = response.size();
            // No payload bytes, for example a reply holding only the 0 and 1 markers, counts as a
            // timeout with code 102.
            if(size == 0) {
                throw new CryptoException(
                        context.getString(R.string.e_timeout)
                        , 102, 0
                );
            }
            /* richiama il metodo che elabora la risposta facendolo diventare oggetto */
            byte[] payload = response.toByteArray();
            // receive gets the payload array itself and, as EmbeddedConfigParser does, may
            // overwrite it.
            request.receive(context, payload);

            /* azzera le copie della risposta */
            response.reset();
            for(int i = 0; i < size; i++) {
                response.write(0);
            }
            Arrays.fill(payload, (byte) 0);
        } catch(SSLHandshakeException connEx) {
            throw new CryptoException(
                    StringTable.get(8227) +
                            Arrays.toString(socket.getEnabledProtocols()), 102, 0
            );
        } catch(IOException connEx) {
            // Any other I/O failure gives code 102. The socket is closed, so the next call opens
            // a new connection.
            try {
                // Clearing the field makes the next sendRequest skip the probe and connect afresh.
                socket.close();
            } catch (IOException closeEx) {}
            socket = null;
            throw new CryptoException(
                    context.getString(R.string.e_data_connection)
                    , 102, 0
            );
        }
    }
}

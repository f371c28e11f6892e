/*
 * Stand-in for the bank's TLS XML server (the app's secure protocol, app/config/xml), which can't
 * be had. A small working server on 127.0.0.1: TLS with a required client certificate, requests
 * framed as 0x00 + envelope + 0x01, the envelope being one element named by the request type
 * (ServerResponse.getHeader()) around the request body. Each reply is framed the same way:
 * <r><REPLY>answer</REPLY></r>, where REPLY and every element name come from the same hidden-string
 * stand-in the client reads (app.proxy.StringTable), so both sides name the same tokens. The answer
 * is computed from the request; a request type it does not know gets the error block the client
 * checks, and a request that is not XML gets an empty reply. The key material is handed in by
 * whoever starts it (the tests generate it).
 */
package stubserver;

import app.proxy.StringTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class XmlProtocolServer implements AutoCloseable {

    private final SSLServerSocket serverSocket;
    /** When set, written as is instead of the computed reply (to give the client a broken reply). */
    public volatile byte[] rawReply;

    /** Listens on 127.0.0.1 at port (0: any free port), requiring a client certificate. */
    public XmlProtocolServer(SSLContext context, int port) throws IOException {
        serverSocket = (SSLServerSocket) context.getServerSocketFactory()
                .createServerSocket(port, 10, InetAddress.getLoopbackAddress());
        serverSocket.setNeedClientAuth(true);
        Thread thread = new Thread(this::acceptLoop, "xml-protocol-server");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread thread = new Thread(() -> serve(socket), "xml-protocol-connection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            while (true) {
                byte[] request = readFrame(in);
                if (request == null) {
                    return;
                }
                byte[] raw = rawReply;
                if (raw != null) {
                    out.write(raw);
                } else {
                    out.write(0);
                    out.write(answer(request).getBytes(StandardCharsets.UTF_8));
                    out.write(1);
                }
                out.flush();
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** The bytes between a 0x00 and the next 0x01; null at the end of the stream. */
    private static byte[] readFrame(InputStream in) throws IOException {
        int b;
        while ((b = in.read()) != 0) {
            if (b == -1) {
                return null;
            }
        }
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        while ((b = in.read()) != 1) {
            if (b == -1) {
                return null;
            }
            frame.write(b);
        }
        return frame.toByteArray();
    }

    private static String t(int index) {
        return StringTable.get(index);
    }

    private static String el(String name, String text) {
        return "<" + name + ">" + text + "</" + name + ">";
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The framed reply body for one request envelope; empty when the request is not XML. */
    static String answer(byte[] request) {
        Element envelope;
        try {
            envelope = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(request)).getDocumentElement();
        } catch (Exception e) {
            return "";
        }
        String type = envelope.getTagName();
        Element body = firstElement(envelope);
        String result;
        if (type.equals(t(8017))) { // XmlQueryRequest: a token made from the query (a CSR)
            result = el("a", el(t(8018), hash(text(body, t(8020)))));
        } else if (type.equals(t(7928))) { // StubRequest: nothing to answer
            result = "<a/>";
        } else if (type.equals(t(8058))) { // IntParamRequest: the count back
            result = el("a", el(t(8059), text(body, t(8062))));
        } else if (type.equals(t(8537))) { // MaskedText: a mask as long as the key, and its characters
            String key = text(body, t(8542));
            result = el("a", el(t(8538), key.replaceAll(".", "#")) + el(t(8539), hash(key)));
        } else if (type.equals(t(7972))) { // DeviceInfoRequest: three key sets for the session
            String seed = attribute(body, t(7982), t(7983)) + text(child(child(body, t(7993)), t(7994)), t(7995));
            result = el("a", keySet(t(7975), t(7976), t(7977), t(7978), seed + 0)
                    + keySet(t(7979), t(7976), t(7977), t(7978), seed + 1)
                    + keySet(t(7980), t(7976), t(7977), t(7978), seed + 2));
        } else if (type.equals(t(8695))) { // DeviceReport: the device id as label, a key set
            String deviceId = attribute(body, t(8732), t(8733));
            result = el("a", el(t(8699), deviceId) + keySet(t(8704), t(8701), t(8702), t(8703), deviceId));
        } else if (type.equals(t(8235))) { // EmbeddedConfigParser: the data key between the markers
            result = el("a", t(8249) + hash(text(body, t(8247))) + t(8250));
        } else if (type.equals(t(8358))) { // MediaSource: one item for each name asked for
            StringBuilder items = new StringBuilder();
            Element list = child(body, t(8371));
            for (Node n = list == null ? null : list.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    String name = n.getTextContent();
                    items.append(el(t(8372), el(t(8392), name) + el(t(8394), hash(name))));
                }
            }
            result = el("a", el(t(8362), items.toString()));
        } else { // an unknown request: the error block
            result = el(t(8364), el(t(8365), "404") + el(t(8367), type));
        }
        return "<r>" + el(t(17460), result) + "</r>";
    }

    /** A PBKDF2 parameter set named block: salt, iteration count and digest name. */
    private static String keySet(String block, String salt, String iterations, String digest, String seed) {
        return el(block, el(salt, hash(seed)) + el(iterations, "1000") + el(digest, t(4939)));
    }

    private static Element firstElement(Element parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Element child(Element parent, String name) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(name)) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String attribute(Element parent, String name, String key) {
        Element child = child(parent, name);
        return child == null ? "" : child.getAttribute(key);
    }

    private static String text(Element parent, String name) {
        Element child = child(parent, name);
        return child == null ? "" : child.getTextContent();
    }
}

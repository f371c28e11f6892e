/*
 * Stand-in for the analytics upload and config servers (app.measurement: the batch upload to
 * FeatureFlags.uploadUrl and the config fetch from configUrlScheme://configUrlAuthority/...), which
 * can't be had. A small working HTTP server on 127.0.0.1, started by the test or run that needs it:
 * - a POST is a batch upload: its body, gunzipped when sent with Content-Encoding gzip, is kept in
 *   received (in arrival order) and answered 204;
 * - a GET is a config request for the app id that ends its path (its path and query are kept in
 *   requested, in arrival order): the config put for that app is
 *   answered 200 with its tag in the response header the engine reads (hidden name 14955), or 304
 *   when the request carries that tag already (hidden request header 14922); an app without a
 *   config is answered 404.
 * Header names come from the same hidden-string stand-in the client reads (app.proxy.StringTable).
 */
package stubserver;

import app.proxy.StringTable;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

public final class MeasurementServer implements AutoCloseable {

    private final HttpServer server;
    /** The bodies of the uploads received, unpacked. */
    public final List<byte[]> received = new CopyOnWriteArrayList<>();
    /** The path and query of each config request received. */
    public final List<String> requested = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> configs = new ConcurrentHashMap<>();

    /** Listens on 127.0.0.1 at port (0: any free port). */
    public MeasurementServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The config answered to requests for appId. */
    public void putConfig(String appId, byte[] config) {
        configs.put(appId, config);
    }

    /** The tag sent with a config: it changes whenever the config does. */
    public static String tagOf(byte[] config) {
        return Integer.toHexString(Arrays.hashCode(config));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            if ("POST".equals(exchange.getRequestMethod())) {
                if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                    body = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
                }
                received.add(body);
                exchange.sendResponseHeaders(204, -1);
                return;
            }
            requested.add(exchange.getRequestURI().toString());
            String path = exchange.getRequestURI().getPath();
            String appId = path.substring(path.lastIndexOf('/') + 1);
            byte[] config = configs.get(appId);
            if (config == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String tag = tagOf(config);
            if (tag.equals(exchange.getRequestHeaders().getFirst(StringTable.get(14922)))) {
                exchange.sendResponseHeaders(304, -1);
                return;
            }
            exchange.getResponseHeaders().add(StringTable.lookup(14955), tag);
            exchange.sendResponseHeaders(200, config.length == 0 ? -1 : config.length);
            OutputStream out = exchange.getResponseBody();
            out.write(config);
            out.close();
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

package app.measurement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.proxy.StringTable;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import stubserver.MeasurementServer;

/** UploadTask against the stand-in analytics server (stubs/stubserver/MeasurementServer). */
public class UploadTaskTest {

    /** What the callback was given. */
    static final class Result implements ResultLogger {
        String appId;
        int code;
        Throwable error;
        byte[] body;
        Map headers;

        @Override
        public void log(String name, int code, Throwable error, byte[] body, Map headers) {
            this.appId = name;
            this.code = code;
            this.error = error;
            this.body = body;
            this.headers = headers;
        }
    }

    @Test
    public void batchIsPostedGzippedAndArrivesWhole() throws Exception {
        try (MeasurementServer server = new MeasurementServer(0)) {
            byte[] batch = {8, 1, 18, 3, 'a', 'p', 'p', 26, 0};
            Result result = new Result();
            new UploadTask(null, "app1", new URL("http://127.0.0.1:" + server.getPort() + "/upload"), batch, null, result).run();

            assertEquals("app1", result.appId);
            assertEquals(204, result.code);
            assertNull(result.error);
            assertEquals(1, server.received.size());
            assertArrayEquals(batch, server.received.get(0));
        }
    }

    @Test
    public void configIsFetchedWithItsTagAndTheTagSentBackGivesNotModified() throws Exception {
        try (MeasurementServer server = new MeasurementServer(0)) {
            byte[] config = {8, 42};
            server.putConfig("app1", config);
            URL url = new URL("http://127.0.0.1:" + server.getPort() + "/config/app1");

            Result first = new Result();
            new UploadTask(null, "app1", url, first).run();
            assertEquals(200, first.code);
            assertArrayEquals(config, first.body);
            // Read the way AppEventHandler.onConfigFetched reads it.
            String tag = (String) ((List) first.headers.get(StringTable.lookup(14955))).get(0);
            assertEquals(MeasurementServer.tagOf(config), tag);

            Map headers = new HashMap();
            headers.put(StringTable.get(14922), tag);
            Result second = new Result();
            new UploadTask(null, "app1", url, null, headers, second).run();
            assertEquals(304, second.code);

        }
    }

    @Test
    public void unreachableServerReportsTheErrorWithNoCode() throws Exception {
        int port;
        try (MeasurementServer server = new MeasurementServer(0)) {
            port = server.getPort();
        }
        Result result = new Result();
        new UploadTask(null, "app1", new URL("http://127.0.0.1:" + port + "/upload"), new byte[] {1}, null, result).run();
        assertNotNull(result.error);
        assertEquals(0, result.code);
        assertEquals("app1", result.appId);
    }
}

package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.measurement.Logger2;
import app.proxy.StringTable;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskAndXmlHelpersTest {

    @Test
    public void awaitTaskBlocksUntilTheAsyncCallableHasRun() throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        ExecutorService waiter = Executors.newSingleThreadExecutor();
        Object result = waiter.submit(() -> TaskUtil.awaitTask(TaskUtil.callAsync(worker, () -> {
            Thread.sleep(50);
            return "done";
        }))).get();
        assertEquals("done", result);
        // A finished task gives its result without waiting.
        assertEquals(7, waiter.submit(() -> TaskUtil.awaitTask(TaskUtil.forResult(7))).get());
        worker.shutdown();
        waiter.shutdown();
    }

    @Test
    public void anUnknownDeviceLanguageIsStoredAsTheFallback() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(StringTable.get(19056), TaskUtil.getStoredLanguage(context));
    }

    @Test
    public void elementLookupsSearchTheWholeSubtree() throws Exception {
        Element root = XmlDbUtils.parseXml(new ByteArrayInputStream(
                "<a><b><c>x<d/></c></b></a>".getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        assertEquals("x", XmlDbUtils.getElementText(XmlDbUtils.getChildElement(root, "c")));
        assertNull(XmlDbUtils.getChildElement(root, "z"));
        assertEquals(StringTable.get(799), XmlDbUtils.getElementText(XmlDbUtils.getChildElement(root, "d")));
    }

    @Test
    public void verifySchemaCreatesAMissingTableBeforeCheckingColumns() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        Logger2 logger = new Logger2("test");
        try {
            XmlDbUtils.verifySchema(logger, db, "events", "CREATE TABLE events (id INTEGER)", "id", null);
            fail();
        } catch (SQLiteException expected) {
            // The column query is a hidden string here, so the check itself fails, is logged with
            // the table's name and rethrown.
            assertTrue(logger.getRecentLogs().endsWith(StringTable.get(815) + ", events"));
        }
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[] {"events"});
        assertTrue(cursor.moveToFirst());
        cursor.close();
    }
}

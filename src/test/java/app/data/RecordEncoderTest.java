package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import events.EncodedEvent;
import events.EventPriority;
import messages.QueuedEvent;
import runtime.EventRuntime;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordEncoderTest {

    private static RecordC record() {
        RecordC record = new RecordC();
        record.second = 3;
        return record;
    }

    @Test
    public void queuedRecordIsSentEncodedByItsRegisteredEncoder() {
        RecordEncoder encoder = new RecordEncoder(RuntimeEnvironment.getApplication(), new ConfigKey("k", true, 1));
        List<EncodedEvent> sent = EventRuntime.getInstance().sent;
        int before = sent.size();
        encoder.enqueue(new QueuedEvent(record(), 1));
        // Level 1 goes to the fallback sink as protobuf, written by RecordEncoder2 (CodecRegistry's
        // encoder for RecordC): field 2 = 3. Nonzero flags: DEFAULT priority.
        assertArrayEquals(new byte[] {0x10, 3}, sent.get(before).payload);
        assertEquals(EventPriority.DEFAULT, sent.get(before).priority);
    }

    @Test
    public void levelAndFlagsChooseEncodingSinkAndPriority() {
        EncodedEvent event = RecordEncoder.buildEvent(new ConfigKey("k", true, 0), new QueuedEvent(record(), 0));
        // Level 0 is JSON text (field names are hidden strings, null fields left out); zero flags
        // give VERY_LOW.
        assertEquals("{\"st9455\":3}", new String(event.payload, StandardCharsets.UTF_8));
        assertEquals(EventPriority.VERY_LOW, event.priority);
        // Level 0 needs the primary sink, which the backend's encodings don't offer: dropped.
        RecordEncoder encoder = new RecordEncoder(RuntimeEnvironment.getApplication(), new ConfigKey("k", true, 0));
        List<EncodedEvent> sent = EventRuntime.getInstance().sent;
        int before = sent.size();
        encoder.enqueue(new QueuedEvent(record(), 1));
        assertEquals(before, sent.size());
    }
}

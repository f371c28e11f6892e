package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Point;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.ParcelWriter;
import app.encoding.ParcelUtil;
import app.proxy.StringTable;
import callback.ServiceCallback;
import serialization.ParcelReadException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParcelRoundTripTest {

    private static Object roundTrip(Parcelable value, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void parcelablesComeBackWithTheirFields() {
        VersionInfo version = (VersionInfo) roundTrip(new VersionInfo(1, 2, 3, 4, 5L), VersionInfo.CREATOR);
        assertEquals(3, version.versionPatch);
        assertEquals(5L, version.timestampMillis);
        SessionInfo session = (SessionInfo) roundTrip(new SessionInfo(7, 640, 480, 2, 99L), SessionInfo.CREATOR);
        assertEquals(480, session.height);
        assertEquals(2, session.level);
        assertEquals(99L, session.timestamp);
        NamedValue named = (NamedValue) roundTrip(new NamedValue("k", 4, null), NamedValue.CREATOR);
        assertEquals("k", named.key);
        assertEquals(4, named.size);
        assertNull(named.value);
        StringArrayParcel2 names = (StringArrayParcel2) roundTrip(new StringArrayParcel2(9, new String[] {"a", "b"}), StringArrayParcel2.CREATOR);
        assertArrayEquals(new String[] {"a", "b"}, names.names);
        assertEquals(new ParcelableValueFlag(3, true), roundTrip(new ParcelableValueFlag(3, true), ParcelableValueFlag.CREATOR));
        StatusFlag flag = (StatusFlag) roundTrip(new StatusFlag(5, true), StatusFlag.CREATOR);
        assertTrue(flag.active);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putLong("n", 6L);
        app.measurement.EventParams params = (app.measurement.EventParams) roundTrip(
                new app.measurement.EventParams(bundle), app.measurement.EventParams.CREATOR);
        assertEquals(6L, params.bundle.getLong("n"));
        assertEquals("n", params.iterator().next());
        app.measurement.EventParcel event = (app.measurement.EventParcel) roundTrip(
                new app.measurement.EventParcel("open", params, "app", 42L), app.measurement.EventParcel.CREATOR);
        assertEquals("open", event.name);
        assertEquals("app", event.origin);
        assertEquals(42L, event.timestamp);
        assertEquals(6L, event.params.bundle.getLong("n"));
        // Nested by class name, as the conditional event parcels its events.
        app.measurement.ConditionalEvent conditional = (app.measurement.ConditionalEvent) roundTrip(new app.measurement.ConditionalEvent(
                "id", "app", null, 1L, true, "t", null, 2L, event, 3L, null), app.measurement.ConditionalEvent.CREATOR);
        assertEquals(42L, conditional.triggeredEvent.timestamp);
        assertNull(conditional.expiredEvent);
    }

    @Test
    public void detectionResultComesBackWithItsParts() {
        ParcelData contact = new ParcelData(new HeaderInfo(), "label", null, new IntStringParcel[] {new IntStringParcel(1, "123"), null},
                new EntryInfo[0], new String[] {"k"}, new StringArrayParcel[] {new StringArrayParcel(2, new String[] {"line"})});
        DetectionResult result = new DetectionResult(256, "raw", "shown", new byte[] {1, 2}, new Point[] {new Point(3, 4)}, 7, null,
                null, new TokenPair("t", "l"), null, new NamePair(), null, null, contact, null);
        DetectionResult back = (DetectionResult) roundTrip(result, DetectionResult.CREATOR);
        assertEquals("shown", back.displayValue);
        assertArrayEquals(new byte[] {1, 2}, back.rawBytes);
        assertEquals(new Point(3, 4), back.cornerPoints[0]);
        assertEquals("l", back.email.label);
        assertTrue(back.sms instanceof NamePair);
        assertNull(back.wifi);
        assertEquals("123", back.calendarEvent.items[0].message);
        assertNull(back.calendarEvent.items[1]);
        assertEquals("line", back.calendarEvent.extras[0].values[0]);
        assertEquals(0, back.calendarEvent.entries.length);
    }

    @Test
    public void readerSkipsUnknownFieldsAndRejectsAForeignHeader() {
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 9, "later field");
        ParcelWriter.writeInt(parcel, 1, 6);
        ParcelWriter.finishHeader(parcel, start);
        parcel.setDataPosition(0);
        assertEquals(6, ((IntStringParcel) IntStringParcel.CREATOR.createFromParcel(parcel)).code);
        parcel.setDataPosition(0);
        parcel.writeInt(0xFFFF0001);
        parcel.setDataPosition(0);
        try {
            ParcelUtil.readHeader(parcel);
            fail();
        } catch (ParcelReadException expected) {
        }
        parcel.recycle();
    }

    @Test
    public void remoteServiceProxySendsItsCallAndWrapsTheReply() throws Exception {
        final IBinder module = new Binder();
        final Object[] received = new Object[2];
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(StringTable.get(7462));
                received[0] = data.readStrongBinder();
                data.readInt();
                received[1] = ParcelableValueFlag.CREATOR.createFromParcel(data);
                reply.writeNoException();
                reply.writeStrongBinder(module);
                return code == 1;
            }
        };
        ServiceCallback callback = new ServiceCallback() {
        };
        ModuleService result = new RemoteServiceProxy(service).transactBinder(callback, new ParcelableValueFlag(4, true));
        assertTrue(received[0] == callback);
        assertEquals(new ParcelableValueFlag(4, true), received[1]);
        assertTrue(result.asBinder() == module);
    }
}

package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessengerParcelableTest {

    @Test
    public void parcelsBackToAnEqualMessengerAndItsClassIsResolvedByTheStubLoader() throws Exception {
        MessengerParcelable original = new MessengerParcelable(new Binder());
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MessengerParcelable copy = MessengerParcelable.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(original, copy);
        assertEquals(original.hashCode(), copy.hashCode());
        assertSame(MessengerParcelable.class, new StubClassLoader().loadClass("st7055", false));
    }
}

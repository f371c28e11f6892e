package app.encoding;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appcompat.widget.UsageRecordBuilder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;

import m4.e_2;
import m4.f_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonEncodingTest {

    @Test
    public void registeredEncoderWritesItsFieldsAsJson() throws IOException {
        e_2 builder = new e_2();
        builder.registerEncoder(UsageRecord.class, UsageRecordEncoder.INSTANCE);
        builder.registerEncoder(RemoteConfigComponent.class, FragmentEncoder.INSTANCE);
        builder.d = true;
        UsageRecordBuilder values = new UsageRecordBuilder();
        values.time = 300L;
        values.width = 2;
        RemoteConfigComponent component = new RemoteConfigComponent();
        component.job = new UsageRecord(values);
        component.schedulingConfigModule = Arrays.asList("a", true);
        StringWriter writer = new StringWriter();
        f_2 context = new f_2(writer, builder.a, builder.b, builder.c, builder.d);
        context.f(component);
        context.h();
        // Field names come from the hidden string table (st + index); null fields are left out.
        assertEquals("{\"st16500\":{\"st10741\":300,\"st10744\":2},\"st16501\":[\"a\",true]}", writer.toString());
    }
}

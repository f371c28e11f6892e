package app.webview;

import static org.junit.Assert.assertEquals;

import checks.Analytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class JsBridgeTest {
    @Test
    public void scriptCallsReachTheBridgeMembersTheyStandFor() {
        List<String> calls = new ArrayList<>();
        JsBridge js = new JsBridge();
        js.bridge = new Analytics(16) {
            @Override
            public void setSecret(String value) {
                calls.add("setSecret " + value);
            }

            @Override
            public void onPinChanged(char[] a, char[] b) {
                calls.add("onPinChanged " + new String(a) + " " + new String(b));
            }

            @Override
            public void onBioRegistration(String a, char[] password, String c, String email) {
                calls.add("onBioRegistration " + a + " " + new String(password) + " " + c + " " + email);
            }

            @Override
            public void handlePermissions(String a, String b, String[] c, String[] d) {
                calls.add("handlePermissions " + a + " " + b + " " + c[0] + " " + d[0]);
            }

            @Override
            public void resetDevice() {
                calls.add("resetDevice");
            }
        };
        js.saveUserToken("t");
        js.changePin("1", "2");
        js.bioReg("u", "pw", "hu", "e@x");
        js.getContactResult("ok", "Ann", new String[]{"+36"}, new String[]{"a@x"});
        js.clearRegistered();
        assertEquals(Arrays.asList("setSecret t", "onPinChanged 1 2", "onBioRegistration u pw hu e@x",
                "handlePermissions ok Ann +36 a@x", "resetDevice"), calls);
    }
}

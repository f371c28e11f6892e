package hu.elvilix.erste.mobilapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.push.DeviceSession;
import app.settings.LocaleManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: `mvn -q test -Dtest=StartTest` prints what the screen holds. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void forgetTheProgram() {
        ProgramStart.forget();
    }

    @Test
    public void theProgramStartsFromItsManifest() {
        ProgramStart program = ProgramStart.start();
        System.out.println(program.screen());
        assertSame(program.application, LocaleManager.getInstance().appContext);
        assertSame(program.application, DeviceSession.current.appContext);
        assertNotNull(program.main.browserController);
        assertTrue(program.splash.isFinishing());
        // The host's getSystemService knows no hidden service name: onStart stops there.
        assertEquals("onStart", program.stops.get(0).getStackTrace()[0].getMethodName());
    }
}

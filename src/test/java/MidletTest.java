/*
 * Starts the Midlet class in a headless emulator before each test, collects emulator message
 * texts, and drives the MIDlet by firing commands by label; tests check the first form, a tel URL
 * message after dialing, and that after exit the current MIDlet is no longer a Midlet.
 */
import static org.junit.Assert.*;

import java.util.concurrent.Callable;
import javax.microedition.lcdui.*;
import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

public class MidletTest {

    /**
     * Filled by the listener registered in start and polled by tests through await.
     */
    StringBuffer messages = new StringBuffer();
    DisplayAccess display;

    @Before
    public void start() throws Exception {
        Message.addListener((level, title, text, e) -> messages.append(text));
        Headless.main(new String[] {"--appclassloader", "system", "Midlet"});
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // Tests read the current screen, so wait until the MIDlet has set one.
        await(() -> display.getCurrent() != null);
    }

    static void await(Callable<Boolean> condition) throws Exception {
        // Polls up to 100 times, 50 ms apart (about five seconds), then asserts once more so a
        // timeout fails the test.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    void press(String label) {
        // Every command with a matching label fires; an unknown label fires nothing, so the later
        // await fails.
        for (Object ui : display.getCurrentUI().getCommandsUI()) {
            Command command = ((CommandUI) ui).getCommand();
            if (command.getLabel().equals(label)) {
                display.commandAction(command, display.getCurrent());
            }
        }
    }

    @Test
    public void showsForm() {
        Form form = (Form) display.getCurrent();
        assertEquals("打电话", form.getTitle());
        assertEquals("左软键打电话", ((StringItem) form.get(0)).getText());
    }

    @Test
    public void dials10086() throws Exception {
        press("拨打");
        await(() -> messages.toString().contains("URL: tel:10086"));
    }

    @Test
    public void exits() throws Exception {
        press("退出");
        await(() -> !(MIDletBridge.getCurrentMIDlet() instanceof Midlet));
    }
}

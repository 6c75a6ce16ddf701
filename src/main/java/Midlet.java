/*
 * Shows one form whose OK command asks the platform to dial a fixed tel: number and whose EXIT
 * command ends the MIDlet; the constructor fills the form before startApp shows it.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet implements CommandListener {

    Form form = new Form("打电话");
    Display display = Display.getDisplay(this);
    Command send = new Command("拨打", Command.OK, 2);
    Command exit = new Command("退出", Command.EXIT, 2);

    public void startApp() {
        display.setCurrent(form);
        form.setCommandListener(this);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void commandAction(Command command, Displayable displayable) {
        // Commands are matched by identity against the two fields added to the form.
        if (command == send) {
            send();
        } else if (command == exit) {
            notifyDestroyed();
        }
    }

    public void send() {
        try {
            // True means the MIDlet must exit before the call can proceed, so only then is it
            // destroyed.
            if (platformRequest("tel:10086")) {
                notifyDestroyed();
            }

        } catch (Exception e) {
            // A request the platform cannot handle throws, and its text appears in an alert over
            // the form.
            display.setCurrent(new Alert("拨打", e.toString(), null, null));
        }

    }
    public Midlet() {
        form.append("左软键打电话");
        form.addCommand(send);
        form.addCommand(exit);
    }
}

/*
 * Starts the Santa MIDlet in MicroEmulator's headless host, inside this JVM, and drives it through
 * the current display: waiting for a screen type, choosing a command by its label and pressing
 * keys. Every helper acts on whatever screen is showing at the moment.
 */
import static org.junit.Assert.fail;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/** Runs Santa in MicroEmulator's Headless host, in this JVM, and drives it as a user would. */
class Host {

	static void start() {
		// Returns only once the menu is up, or fails the test after five seconds.
		Headless.main(new String[] {"--usesystemclassloader", "Santa"});
		await(MenuScreen.class);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	// Waits, at most five seconds, for a screen of the type.
	static Displayable await(Class type) {
		for (int i = 0; i < 100; i++) {
			Displayable current = display().getCurrent();
			if (type.isInstance(current)) return current;
			sleep(50);
		}
		fail("no " + type.getSimpleName() + " shown, but " + display().getCurrent());
		// fail throws, so this return is never reached and only satisfies the compiler.
		return null;
	}

	static Vector labels() {
		Vector labels = new Vector();
		for (Object ui : display().getCurrentUI().getCommandsUI()) {
			labels.addElement(((CommandUI) ui).getCommand().getLabel());
		}
		return labels;
	}

	static void command(String label) {
		for (Object ui : display().getCurrentUI().getCommandsUI()) {
			if (((CommandUI) ui).getCommand().getLabel().equals(label)) {
				// The command is dispatched against the current screen, as if the user had chosen
				// it there.
				display().commandAction(((CommandUI) ui).getCommand(), display().getCurrent());
				return;
			}
		}
		fail("no command " + label + " in " + labels());
	}

	static void key(int code) {
		// Press and release follow with no pause, so a held key has to be sent as separate calls.
		display().keyPressed(code);
		display().keyReleased(code);
	}

	static void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}

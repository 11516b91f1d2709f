/*
 * Checks that the menu's Exit command ends the MIDlet, polling up to five seconds before asserting
 * it is gone.
 */
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitEndsTheMidlet() {
		Host.start();
		Host.command("Exit");
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() instanceof Santa; i++) Host.sleep(50);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Santa);
	}
}

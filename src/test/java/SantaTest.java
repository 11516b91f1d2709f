/*
 * Checks Santa's menu screens in the headless host: the menu's title, items and commands, the
 * alerts it opens, and the result form at the end of a game. Static TopScore fields are set
 * directly before each check so the expected text is known.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class SantaTest {

	@BeforeClass
	public static void start() {
		Host.start();
	}

	@Test
	public void startShowsTheMenu() {
		MenuScreen menu = (MenuScreen) Host.await(MenuScreen.class);
		assertEquals("Santa", menu.getTitle());
		// The menu's logo must be the very image object held in slot 9.
		assertSame(GameScreen.images[9], ((ImageItem) menu.get(0)).getImage());
		assertEquals("powered by Brightline", ((StringItem) menu.get(1)).getText());
		assertEquals("(c)2001 Pinewood Games", ((StringItem) menu.get(2)).getText());
		assertEquals(Arrays.asList("Play", "Top score", "Help", "About", "Exit"), Host.labels());
	}

	// Opens the menu's alert, reads it and dismisses it back to the menu.
	private String alert(String command) {
		Host.command(command);
		Alert alert = (Alert) Host.await(Alert.class);
		assertEquals(command, alert.getTitle());
		Host.command(Host.labels().get(0).toString());
		Host.await(MenuScreen.class);
		return alert.getString();
	}

	@Test
	public void topScoreShowsNameAndScore() {
		// The alert shows the name, " : " and the score.
		TopScore.topName = "Ann";
		TopScore.topScore = 70;
		assertEquals("Ann : 70", alert("Top score"));
	}

	@Test
	public void helpShowsTheKeys() {
		String help = alert("Help");
		assertTrue(help, help.contains("Use navi key left/right or 4/6 to move.\n"));
		assertTrue(help, help.contains("Use * key to pause.\n"));
	}

	@Test
	public void aboutShowsVersionAndMaker() {
		assertTrue(alert("About").startsWith("Santa v1.001\n(c)2001 Pinewood Games\n"));
	}

	// Plays a game that ends with the score given.
	private ResultForm endGame(int score) {
		Host.await(MenuScreen.class);
		Host.command("Play");
		GameScreen game = (GameScreen) Host.await(GameScreen.class);
		Host.key(Canvas.KEY_STAR);
		TopScore.score = score;
		game.lives = 0;
		Host.key(Canvas.KEY_STAR);
		return (ResultForm) Host.await(ResultForm.class);
	}

	@Test
	public void gameOverBelowTheTopScore() {
		TopScore.topScore = 70;
		// A score equal to the top score is not a new top, so the plain game-over form appears.
		ResultForm result = endGame(70);
		assertEquals("Game over", result.getTitle());
		assertTrue(((StringItem) result.get(0)).getText().endsWith("Your score: 70"));
		Host.command("continue");
		Host.await(MenuScreen.class);
	}

	@Test
	public void newTopScoreIsWrittenOnSaveOnly() {
		// Stores 70 persistently first, so the reload after cancel shows whether anything was
		// written.
		TopScore.save(70, "Ann");
		TopScore.topScore = 70;
		ResultForm result = endGame(80);
		assertEquals("Top score", result.getTitle());
		assertTrue(((StringItem) result.get(0)).getText().startsWith("Congratulations!"));
		Host.command("cancel");
		TopScore.load();
		assertEquals(70, TopScore.topScore);

		result = endGame(90);
		((TextField) result.get(1)).setString("Bob");
		Host.command("save");
		Host.await(MenuScreen.class);
		assertEquals("Bob : 90", alert("Top score"));
		// Clearing the fields before load makes the checked values come from storage alone.
		TopScore.topScore = 0;
		TopScore.topName = "";
		TopScore.load();
		assertEquals(90, TopScore.topScore);
		assertEquals("Bob", TopScore.topName);
	}
}

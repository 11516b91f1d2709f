/*
 * Drives a single GameScreen in the headless host, started once through the menu's Play command
 * and shared by every test. Each test begins paused with three lives, no gifts and an empty load,
 * then either sends keys through the display and waits for the game loop, or calls tick and move
 * directly so the outcome is exact.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameScreenTest {

	/**
	 * The 52 and 54 codes equal Canvas.KEY_NUM4 and KEY_NUM6.
	 */
	private static final int RIGHT = -4, LEFT = -3, KEY_4 = 52, KEY_6 = 54;
	private static GameScreen game;

	@BeforeClass
	public static void play() {
		Host.start();
		Host.command("Play");
		game = (GameScreen) Host.await(GameScreen.class);
	}

	// Each test starts from a paused game with all lives and empty hands.
	@Before
	public void pause() {
		// The star key toggles, so it is pressed only when the game runs; pressing it on a paused
		// game would resume it.
		if (!game.loop.paused) {
			Host.key(Canvas.KEY_STAR);
			Host.sleep(100);
		}
		game.lives = 3;
		game.gifts.removeAllElements();
		game.stats.caught = 0;
		game.pending = false;
	}

	// How far the player walks while the key is held.
	private int walk(int key) {
		int from = game.x;
		// Holding the key for 200 ms lets the loop move the player; the sign of the result gives
		// the direction, and a paused game gives zero.
		Host.display().keyPressed(key);
		Host.sleep(200);
		Host.display().keyReleased(key);
		Host.sleep(50);
		return game.x - from;
	}

	private int[] drop(int x, int bottom) {
		// Places the gift so that its bottom lies exactly at the y given.
		int[] gift = {x, bottom - GameScreen.images[5].getHeight(), 5};
		game.gifts.addElement(gift);
		return gift;
	}

	@Test
	public void playDropsGiftsAndWalksThePlayer() {
		Host.key(Canvas.KEY_STAR);
		// Waits up to 20 seconds for Santa's first random drop.
		for (int i = 0; i < 400 && game.gifts.isEmpty(); i++) Host.sleep(50);
		assertFalse("Santa drops gifts", game.gifts.isEmpty());
		assertTrue(walk(RIGHT) > 0);
		assertTrue(walk(LEFT) < 0);
		assertTrue(walk(KEY_6) > 0);
		assertTrue(walk(KEY_4) < 0);
	}

	@Test
	public void starPausesAndResumes() {
		assertEquals(0, walk(RIGHT));
		Host.key(Canvas.KEY_STAR);
		assertTrue(walk(RIGHT) > 0);
	}

	@Test
	public void giftIsCaughtOnlyUnderTheLimit() {
		int player = Santa.height - GameScreen.images[1].getHeight();
		// The fifth catch is expected to fill the load and set pending, while the sixth gift is
		// left falling.
		game.stats.caught = 4;
		int[] fifth = drop(game.x, player);
		game.tick();
		assertFalse(game.gifts.contains(fifth));
		assertEquals(5, GameScreen.carried(game));
		assertTrue(game.pending);

		int[] sixth = drop(game.x, player);
		game.tick();
		assertTrue(game.gifts.contains(sixth));
		assertEquals(5, GameScreen.carried(game));
	}

	@Test
	public void missedGiftCostsALife() {
		int dropped = game.stats.dropped;
		// The gift lies away from the player and one pixel above the ground, so the next tick
		// drops it.
		int[] gift = drop(game.x < 80 ? 150 : 0, Santa.height - 1);
		game.tick();
		assertFalse(game.gifts.contains(gift));
		assertEquals(2, game.lives);
		assertEquals(dropped + 1, game.stats.dropped);
	}

	@Test
	public void fullLoadIsStoredOnlyAtTheSack() {
		TopScore.score = 0;
		game.stats.caught = 5;
		game.pending = true;
		// Standing at 80 keeps the player off the sack, so resuming must not score until the
		// player walks left onto it.
		game.x = 80;
		Host.key(Canvas.KEY_STAR);
		Host.sleep(150);
		assertEquals(0, TopScore.score);

		Host.display().keyPressed(LEFT);
		for (int i = 0; i < 100 && TopScore.score == 0; i++) Host.sleep(50);
		Host.display().keyReleased(LEFT);
		assertEquals(50, TopScore.score);
		assertTrue(GameScreen.canStore(game));
		assertEquals(0, GameScreen.carried(game));
		assertFalse(game.pending);
	}

	@Test
	public void playerStopsAtTheScreenEdges() {
		game.x = 1;
		game.way = -1;
		GameScreen.move(game, 2);
		assertEquals(0, game.x);

		int right = Santa.width - GameScreen.images[1].getWidth();
		game.x = right - 1;
		game.way = 1;
		GameScreen.move(game, 2);
		assertEquals(right, game.x);
		game.way = 0;
	}
}

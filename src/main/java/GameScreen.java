/*
 * Runs the play field of a catch game: Santa flies to and fro under the score panel dropping
 * gifts, and the player walks along the ground to catch them. The constructor stores the screen
 * size and font height in Santa's static fields, resets the score and lives, centres the player
 * and starts a GameLoop on this screen. Each tick moves Santa and every gift, while key presses
 * only set the walking direction in way, which move applies. Both tick and paint lock gifts, so a
 * sweep over the gifts never interleaves with a draw. The static helpers expose the load, the
 * scoring and the sack test to code that holds the game.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends Canvas {

	/**
	 * Pictures are held by fixed slot, and the table must be filled before a GameScreen is built,
	 * because the constructor already measures images[1].
	 */
	static Image[] images = new Image[20];

	// Walking frames of the player, empty-handed and carrying.
	private static final int[] plr = {14, 1, 12, 2, 13};
	/**
	 * paint uses this table whenever stats.caught is above zero; both tables have five entries to
	 * match the frame / 4 % 5 index.
	 */
	private static final int[] plrp = {17, 3, 16, 4, 15};
	private static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;

	private Santa midlet;
	private MenuScreen menu;
	GameLoop loop;
	GameStats stats = new GameStats();
	private Random random = new Random();

	// Falling gifts, each {x, y, image}.
	Vector gifts = new Vector();
	/**
	 * tick takes one life for each gift that reaches the ground, and paint draws one icon per
	 * life.
	 */
	int lives;
	/**
	 * tick reassigns this on every catch, so it is true only while the last catch brought the load
	 * to stats.maxCarry.
	 */
	boolean pending;
	/**
	 * A countdown in ticks: setScored puts 30 here, tick lowers it to zero, and paint shows the
	 * stored-load picture while it is above zero.
	 */
	private int scored;
	// The player: where he stands, and the way held (-1 left, 1 right, 0 none).
	int x;
	int way;
	/**
	 * Advanced once per move; paint shows frame / 4 % 5, so each walking picture lasts four steps.
	 */
	private int frame;
	/**
	 * Counts every tick; paint alternates Santa's two pictures every four ticks.
	 */
	private int ticks;
	private int santaX;
	/**
	 * The sign gives Santa's direction and is flipped at either edge.
	 */
	private int santaStep = 2;

	public GameScreen(Santa midlet, MenuScreen menu) {
		this.midlet = midlet;
		this.menu = menu;
		Santa.width = getWidth();
		Santa.height = getHeight();
		Santa.fontHeight = Font.getDefaultFont().getHeight();
		TopScore.score = 0;
		lives = 3;
		// Centres the player: a 176-pixel screen and a 20-pixel picture give x = 78.
		x = (Santa.width - images[1].getWidth()) / 2;
		loop = new GameLoop(this);
		loop.start();
	}

	public void tick() {
		ticks++;
		if (scored > 0) scored--;

		// Santa flies to and fro and now and then drops a gift.
		santaX += santaStep;
		// Reversing at each edge keeps Santa between 0 and the width less his picture,
		// overshooting by less than one step.
		if (santaX <= 0 || santaX >= Santa.width - images[10].getWidth()) {
			santaStep = -santaStep;
		}
		// New gifts appear just below Santa's picture, which hangs under the score panel.
		int top = images[0].getHeight() + images[10].getHeight();
		// On average one gift per 60 ticks, centred under Santa and drawn with a random picture
		// from slots 5 to 7.
		if (random.nextInt(60) == 0) {
			gifts.addElement(new int[] {santaX + images[10].getWidth() / 2, top, 5 + random.nextInt(3)});
		}

		// Gifts fall; the player catches them or they reach the ground.
		int player = Santa.height - images[1].getHeight();
		synchronized (gifts) {
			// Walking backwards keeps removeElementAt from shifting an unvisited gift into the
			// slot just checked.
			for (int i = gifts.size() - 1; i >= 0; i--) {
				int[] gift = (int[]) gifts.elementAt(i);
				gift[1]++;
				int bottom = gift[1] + images[gift[2]].getHeight();
				// A catch needs the gift level with the player, room left in the load and
				// horizontal overlap: a player at 78 and 20 wide overlaps a 20-wide gift at 60,
				// since 80 > 78 and 60 < 98.
				if (bottom >= player && stats.caught < stats.maxCarry
						&& gift[0] + images[gift[2]].getWidth() > x && gift[0] < x + images[1].getWidth()) {
					gifts.removeElementAt(i);
					stats.caught++;
					pending = stats.caught == stats.maxCarry;
				} else if (bottom >= Santa.height) {
					gifts.removeElementAt(i);
					stats.dropped++;
					lives--;
				}
			}
		}
	}

	/**
	 * Does nothing while no direction is held; otherwise clamps to the screen, so x = 1 with way
	 * -1 and step 2 gives -1, clamped to 0.
	 */
	static void move(GameScreen game, int step) {
		if (game.way == 0) return;
		game.frame++;
		game.x = Math.max(0, Math.min(Santa.width - images[1].getWidth(), game.x + game.way * step));
	}

	static int carried(GameScreen game) {
		return game.stats.caught;
	}

	static void setCarried(GameScreen game, int carried) {
		game.stats.caught = carried;
	}

	// The sack stands at the left edge of the ground.
	static boolean canStore(GameScreen game) {
		// True while the player's left edge lies within the width of the sack picture.
		return game.x < images[18].getWidth();
	}

	static int scoreFor(GameScreen game) {
		// Ten points per gift carried, so a full load of five scores 50.
		return game.stats.caught * 10;
	}

	static void setScored(GameScreen game, boolean scored) {
		// Holds the stored-load picture on screen for 30 ticks.
		game.scored = scored ? 30 : 0;
	}

	static int frameDelay(GameScreen game) {
		return 30;
	}

	static Santa getMidlet(GameScreen game) {
		return game.midlet;
	}

	static MenuScreen getMenu(GameScreen game) {
		return game.menu;
	}

	/**
	 * The star key toggles the pause and repaints so the Paused text appears or goes; a walking
	 * key sets the direction, and any other key leaves it as it was.
	 */
	protected void keyPressed(int keyCode) {
		if (keyCode == KEY_STAR) {
			if (loop.paused) {
				loop.wake();
			} else {
				loop.pause();
			}
			repaint();
		} else if (way(keyCode) != 0) {
			way = way(keyCode);
		}
	}

	protected void keyReleased(int keyCode) {
		// Only the key of the current direction stops the walk, so releasing left after pressing
		// right keeps the player walking right.
		if (way(keyCode) == way) way = 0;
	}

	// The way a key walks: -1 left, 1 right, 0 none.
	private int way(int keyCode) {
		// The navigation action and the 4 and 6 number keys both count.
		int action = getGameAction(keyCode);
		if (action == LEFT || keyCode == KEY_NUM4) return -1;
		if (action == RIGHT || keyCode == KEY_NUM6) return 1;
		return 0;
	}

	/**
	 * Draws background, panel with score and lives, Santa, gifts, sack, player, and the Paused
	 * text last so it lies on top.
	 */
	protected void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, Santa.width, Santa.height);

		// Score panel and lives.
		int panel = images[0].getHeight();
		g.drawImage(images[0], 0, 0, TOP_LEFT);
		g.drawString(String.valueOf(TopScore.score), 2, (panel - Santa.fontHeight) / 2, TOP_LEFT);
		for (int i = 1; i <= lives; i++) {
			// Lives are drawn leftwards from the right edge, 10 pixels apart: the first at width -
			// 10, the third at width - 30.
			g.drawImage(images[8], Santa.width - 10 * i, (panel - images[8].getHeight()) / 2, TOP_LEFT);
		}

		g.drawImage(images[10 + ticks / 4 % 2], santaX, panel, TOP_LEFT);
		synchronized (gifts) {
			for (int i = 0; i < gifts.size(); i++) {
				int[] gift = (int[]) gifts.elementAt(i);
				g.drawImage(images[gift[2]], gift[0], gift[1], TOP_LEFT);
			}
		}

		// The sack, with the load just stored.
		g.drawImage(images[18], 0, Santa.height, Graphics.BOTTOM | Graphics.LEFT);
		if (scored > 0) {
			// The stored-load picture sits just above the sack, centred on it.
			g.drawImage(images[19], images[18].getWidth() / 2, Santa.height - images[18].getHeight(),
					Graphics.BOTTOM | Graphics.HCENTER);
		}

		int[] frames = stats.caught > 0 ? plrp : plr;
		g.drawImage(images[frames[frame / 4 % 5]], x, Santa.height, Graphics.BOTTOM | Graphics.LEFT);

		if (loop.paused) {
			g.setColor(0x000000);
			g.drawString("Paused", Santa.width / 2, (Santa.height - Santa.fontHeight) / 2, Graphics.TOP | Graphics.HCENTER);
		}
	}
}

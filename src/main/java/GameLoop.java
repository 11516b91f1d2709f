/**
 * Runs the game on its own thread. Each frame waits while paused, advances the screen's state and
 * the player, banks carried gifts into the score, repaints, then sleeps out the rest of the frame
 * delay. When lives run out, it shows a result form that asks for a name if the score beats the
 * stored top score.
 */
public class GameLoop extends Thread {

	private final GameScreen game;
	boolean paused;

	public GameLoop(GameScreen game) {
		this.game = game;
	}

	/**
	 * This must hold the monitor, because notify can only wake the wait in run from inside a
	 * synchronized block.
	 */
	public synchronized void wake() {
		paused = false;
		notify();
	}

	public void pause() {
		paused = true;
	}

	public void run() {

		// No in game actions if the game is over.
		if ( game.lives <= 0) {
			if(TopScore.score > TopScore.topScore){    
				ResultForm result = new ResultForm(GameScreen.getMidlet(game), GameScreen.getMenu(game), "Top score", 0);
				GameScreen.getMidlet(game).display.setCurrent(result);
				return;
			}
		} else {
			do {

				// Wait here while the game is paused.
				synchronized (this) {
					// The loop checks the flag again after every wake-up, so a stray notify does
					// not resume play.
					while(paused) {
						try {
							wait();
						} catch ( InterruptedException ie ) {}
					}
				}
				if(TopScore.score < 0){
					TopScore.score = 0;
				}  

				// Advance the game state.
				game.tick();

				// Advance the player.
				long start = System.currentTimeMillis();
				GameScreen.move(game, 2);

				// Gifts are banked only when carried equals maxCarry exactly, for example 5 of 5,
				// and only while pending is set.
				if((GameScreen.carried(game) == game.stats.maxCarry) && game.pending && GameScreen.canStore(game)){
					game.pending = false;
					TopScore.score += GameScreen.scoreFor(game);
					GameScreen.setCarried(game, 0);
					GameScreen.setScored(game, true);
				}

				// Update display.
				game.repaint();
				game.serviceRepaints();

				// Pause when device is too fast.
				long elapsed = System.currentTimeMillis() - start;
				try {
					if (elapsed < GameScreen.frameDelay(game)) {
						Thread.sleep(GameScreen.frameDelay(game) - elapsed);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			} while (game.lives > 0);
			if(TopScore.score > TopScore.topScore){    
				ResultForm result = new ResultForm(GameScreen.getMidlet(game), GameScreen.getMenu(game), "Top score", 0);
				GameScreen.getMidlet(game).display.setCurrent(result);
				return;
			}
		}
		ResultForm result = new ResultForm(GameScreen.getMidlet(game), GameScreen.getMenu(game), "Game over", 1);
		GameScreen.getMidlet(game).display.setCurrent(result);


	}
}

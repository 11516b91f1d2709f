/*
 * Entry point of the MIDlet. On start it fills the image array shared with the game screen, loads
 * the stored top score, then shows the menu. It holds the display handle that the other screens
 * use to switch views.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class Santa extends MIDlet {
    public Display display;
    public static int width;
    public static int height;
    public static int fontHeight;

    public void destroyApp(boolean unconditional) {
    }

    public void exit() {
        // exit calls destroyApp itself because notifyDestroyed does not invoke it.
        destroyApp(false);
        notifyDestroyed();
    }

    private void loadImages() {
        // A single try covers every load, so the first resource that fails to load skips all later
        // slots and leaves them unset.
        try {
            // Load images.
            GameScreen.images[0] = Image.createImage("/score.png");
            GameScreen.images[1] = Image.createImage("/plr2.png");
            GameScreen.images[2] = Image.createImage("/plr3.png");
            GameScreen.images[3] = Image.createImage("/plrp2.png");
            GameScreen.images[4] = Image.createImage("/plrp3.png");
            GameScreen.images[5] = Image.createImage("/pkg3.png");
            GameScreen.images[6] = Image.createImage("/pkg2.png");
            GameScreen.images[7] = Image.createImage("/pkg1.png");
            GameScreen.images[8] = Image.createImage("/life.png");
            GameScreen.images[9] = Image.createImage("/intro.png");
            GameScreen.images[10] = Image.createImage("/santa1.png");
            GameScreen.images[11] = Image.createImage("/santa2.png");

            GameScreen.images[12] = Image.createImage("/plr25.png");
            GameScreen.images[13] = Image.createImage("/plr35.png");
            GameScreen.images[14] = Image.createImage("/plr1.png");
            GameScreen.images[15] = Image.createImage("/plrp35.png");
            GameScreen.images[16] = Image.createImage("/plrp25.png");
            GameScreen.images[17] = Image.createImage("/plrp1.png");
            GameScreen.images[18] = Image.createImage("/sack.png");
            GameScreen.images[19] = Image.createImage("/pack.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseApp() {
    }

    public void startApp() {
        // The order matters: images load before the menu, whose constructor reads slot 9, and the
        // score loads before any result form compares against it.
        loadImages();
        TopScore.load();
        MenuScreen menu = new MenuScreen(this);
        display = Display.getDisplay(this);
        display.setCurrent(menu);
    }
}

/*
 * Builds the start menu form: a logo taken from the shared image array, two credit lines and five
 * commands. The form is its own command listener. Each command either swaps in a new game screen,
 * shows an alert that returns to this menu when dismissed, or ends the MIDlet.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

public class MenuScreen extends Form implements CommandListener {

    private Santa midlet;

    private Command playCommand;
    private Command topScoreCommand;
    private Command helpCommand;
    private Command aboutCommand;
    private Command exitCommand;

    public MenuScreen(Santa midlet) {
        super("Santa");
        this.midlet = midlet;

        // Add an image and two strings.
        append(new ImageItem(null, GameScreen.images[9],
                ImageItem.LAYOUT_CENTER, null));
        append(new StringItem(null, "powered by Brightline"));
        append(new StringItem(null, "(c)2001 Pinewood Games"));
        
        // Create commands.
        playCommand = new Command("Play", Command.SCREEN, 1);
        topScoreCommand = new Command("Top score", Command.SCREEN, 2);
        helpCommand = new Command("Help", Command.SCREEN, 3);
        aboutCommand = new Command("About", Command.SCREEN, 4);
        exitCommand = new Command("Exit", Command.BACK, 5);

        // Add menu
        addCommand(playCommand);
        addCommand(topScoreCommand);
        addCommand(helpCommand);
        addCommand(aboutCommand);
        addCommand(exitCommand);
        setCommandListener(this);

    }

    public void commandAction(Command c, Displayable d) {
        // Play the game.
        if (c.equals(playCommand)) {

            // Every Play builds a fresh game screen and passes this menu, so the result form can
            // return here.
            GameScreen game = new GameScreen(midlet, this);
            midlet.display.setCurrent(game);

        }
        // Top score.
        else if (c.equals(topScoreCommand)) {

            String data = TopScore.topName + " : " + TopScore.topScore;
            Alert alert = new Alert("Top score", data, null, null);
            // FOREVER keeps each alert up until the user dismisses it. Passing this form as the
            // next displayable returns to the menu afterward.
            alert.setTimeout(Alert.FOREVER);
            midlet.display.setCurrent(alert, this);

        }
        // Help.
        else if (c.equals(helpCommand)) {

            StringBuffer help = new StringBuffer();
            help.append("Use navi key left/right or 4/6 to move.\n");
            help.append("Catch Santa's falling gifts.\n");
            // This line states the limit as fixed text; it is not read from GameStats.maxCarry.
            help.append("You can carry 5 gifts maximum.\n");
            help.append("Put gifts into the sack.\n");
            help.append("Use * key to pause.\n");
            Alert alert = new Alert("Help", help.toString(), null, null);
            alert.setTimeout(Alert.FOREVER);
            midlet.display.setCurrent(alert, this);
        }
        // About.
        else if (c.equals(aboutCommand)) {

            StringBuffer about = new StringBuffer();
            about.append("Santa v1.001\n");
            about.append("(c)2001 Pinewood Games\n");
            about.append("www.\n");
            about.append("pinewoodgames.example\n");
            Alert alert = new Alert("About", about.toString(), null, null);
            alert.setTimeout(Alert.FOREVER);
            midlet.display.setCurrent(alert, this);
        }
        // Exit
        else if (c.equals(exitCommand)) {
            midlet.exit();
        }
    }
}

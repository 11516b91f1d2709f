/*
 * Shows the end-of-game result, with the layout chosen by type. Type 0 congratulates a new top
 * score and asks for a name. Type 1 shows the stored top score beside the player's score. Every
 * command returns to the menu, and only save writes the new record.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public class ResultForm extends Form implements CommandListener {

    private Santa midlet;
    private MenuScreen menu;
    private Command saveCommand = new Command("save", Command.SCREEN, 1);
    private Command cancelCommand = new Command("cancel", Command.SCREEN, 1);
    private Command continueCommand = new Command("continue", Command.SCREEN, 1);
    private TextField nameField;

    public ResultForm(Santa midlet, MenuScreen menu, String title, int type) {
        super(title);
        this.midlet = midlet;
        this.menu = menu;

        String data = "";

        
        // Any type other than 0 or 1 leaves the text empty and adds no commands, so the form
        // offers no way out.
        if (type == 1){
            data = "Top score:\n" + TopScore.topName + " ... " + TopScore.topScore + "\n\n" +
                "Your score: " + TopScore.score;
        }
         if (type == 0){
            data = "Congratulations!" + "\n" + "Score: " + TopScore.score;
        }
        append(new StringItem(null, data));
        
        if (type == 0){
            // The field starts with a single space and holds at most 10 characters.
            nameField = new TextField("Name:", " ", 10, TextField.ANY);
            append(nameField);
            addCommand(saveCommand);
            addCommand(cancelCommand);
        }
        if (type == 1){
            addCommand(continueCommand);
        }
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
        if ( c == saveCommand ) {
            // The static fields are updated before saving, so the menu's top score alert shows the
            // new entry at once.
            TopScore.topName = nameField.getString();
            TopScore.topScore = TopScore.score;
            TopScore.save(TopScore.score, TopScore.topName);
            midlet.display.setCurrent(menu);
        }
        if ( c == cancelCommand ) {
            midlet.display.setCurrent(menu);
        }
        if ( c == continueCommand ) {
            midlet.display.setCurrent(menu);
        }
    }
}

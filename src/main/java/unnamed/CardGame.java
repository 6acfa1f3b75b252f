package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts. It shows the one TileType canvas, takes the name typed on
 * screen 888 into the ranking and opens the links of the More screen.
 */
public final class CardGame extends MIDlet implements CommandListener {
  Display display;
  TextBox nameBox;
  Command okCommand = new Command("OK", Command.OK, 1);
  TileType canvas;

  protected void startApp() {
    // startApp runs again after every pause, so the canvas and its game state are built only on
    // the first call.
    if (canvas == null) {
      display = Display.getDisplay(this);
      canvas = new TileType(this);
      display.setCurrent(canvas);
    }
  }

  protected void pauseApp() {
  }

  /** Called from paint on the exit screen, so it throws no checked exception. */
  public void destroyApp(boolean unconditional) {
    notifyDestroyed();
  }

  /** OK on the name box puts the typed name into the ranking and goes back to the main menu. */
  public void commandAction(Command c, Displayable d) {
    if (c == okCommand) {
      canvas.addRankEntry(nameBox.getString());
      // 113 is the main menu, so the ranking entry never leads back into the game-over screens.
      canvas.state = 113;
      display.setCurrent(canvas);
    }
  }

  void openGameLink() {
    openLink("Link-Games");
  }

  void openTopList() {
    openLink("Link-TopList");
  }

  void openNewsLink() {
    openLink("Link-News");
  }

  /** Opens the address that the MIDlet's attribute of that name holds. */
  private void openLink(String attribute) {
    // Any failure of the request is dropped, so pressing a link never ends the MIDlet; the More
    // screen just stays shown.
    try {
      platformRequest(getAppProperty(attribute));
    } catch (Exception e) {
    }
  }
}

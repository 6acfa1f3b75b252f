package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game once per test JVM as the phone starts it (MicroEmulator headless, records in
 * memory) and drives it as the host does: key events through the display, frames by repaint.
 */
final class Phone {
  static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;
  static CardGame game;
  static TileType canvas;

  static synchronized TileType start() {
    if (game == null) {
      Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", "src/main/jad/CardGame.jad", "unnamed.CardGame"});
      game = (CardGame) MIDletBridge.getCurrentMIDlet();
      // Waits at most 100 × 50 ms = 5 s for startApp to build the canvas and make it current.
      for (int i = 0; i < 100 && (game.canvas == null || display().getCurrent() != game.canvas); i++) {
        sleep(50);
      }
      canvas = game.canvas;
    }
    return canvas;
  }

  /** Reads a field of the canvas (or a static of TileType) by name. */
  static Object get(String name) {
    try {
      Field f = TileType.class.getDeclaredField(name);
      f.setAccessible(true);
      // For a static field the canvas argument is ignored, so statics of TileType are read through
      // here too.
      return f.get(canvas);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  static void set(String name, Object value) {
    try {
      Field f = TileType.class.getDeclaredField(name);
      f.setAccessible(true);
      f.set(canvas, value);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  static int num(String name) {
    Object v = get(name);
    // Booleans read as 1 or 0 so flags compare like counters; any other type throws
    // ClassCastException.
    return v instanceof Boolean ? (((Boolean) v).booleanValue() ? 1 : 0) : ((Integer) v).intValue();
  }

  static Vector seat(String field, int seat) {
    return ((Vector[]) get(field))[seat];
  }

  /** Moves the cursor over each card of the user's hand in turn and marks it with 2. */
  static void mark(Vector cards) {
    for (int i = 0; i < cards.size(); i++) {
      // Each card must be in the user's hand: otherwise indexOf gives -1 and the loop below never
      // ends.
      int index = seat("hands", 0).indexOf(cards.elementAt(i));
      while (num("cardCursor") != index) {
        keys(Canvas.KEY_NUM6);
      }
      keys(Canvas.KEY_NUM2);
    }
  }

  /** The cards the computer seats would play in the user's seat: a lead, or a follow to the others. */
  static Vector choice() {
    if (num("leadSeat") == 0) {
      return HandAnalyzer.selectLeadCards(seat("hands", 0), seat("hands", 1), seat("hands", 2), seat("hands", 3));
    }
    return HandAnalyzer.selectFollowCards(seat("hands", 0), seat("playedCards", 1), seat("playedCards", 2),
        seat("playedCards", 3), seat("hands", 1), seat("hands", 2), seat("hands", 3));
  }

  /** From the menu: Start, the avatar one to the right, the bet, and F1 to pay and deal. */
  static void newGame(int bet) {
    keys(LEFT_SOFT, RIGHT, LEFT_SOFT);
    // The bet starts at 1, so a bet of 3 takes two presses of 6.
    for (int i = 1; i < bet; i++) {
      keys(Canvas.KEY_NUM6);
    }
    keys(LEFT_SOFT);
  }

  /** Plays the round on to the given screen, the user's turns as the computer seats would play them. */
  static int playTo(int state) {
    // 3000 steps bound a round that never reaches the state; callers check the returned state.
    for (int i = 0; i < 3000 && canvas.state != state; i++) {
      step();
    }
    return canvas.state;
  }

  /** One step of play: the user's turn or bottom cards when they are due, else one frame. */
  static void step() {
    if (canvas.state == 114 && num("currentPlayer") == 0) {
      mark(choice());
      keys(LEFT_SOFT);
    } else if (canvas.state == 201 && num("banker") == 0 && num("bottomBuried") == 0) {
      Vector bury = new Vector();
      // Buries the first eight cards in hand order, and only while the user is banker and has not
      // buried yet.
      for (int k = 0; k < 8; k++) {
        bury.addElement(seat("hands", 0).elementAt(k));
      }
      mark(bury);
      keys(LEFT_SOFT);
    } else {
      frame();
    }
  }

  /** Reads a record of the game's store as SaveStore wrote it. */
  static String record(int id) throws Exception {
    // Left open: on the phone the game shares this store, and a close would close it for the game.
    RecordStore store = RecordStore.openRecordStore("Big2RMS2", false);
    // readUTF reads the length-prefixed form that writeUTF stores in the record.
    return new DataInputStream(new ByteArrayInputStream(store.getRecord(id))).readUTF();
  }

  static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  /** Starts the game and passes the splash and the intro to the main menu. */
  static TileType toMenu() {
    start();
    // Up to 500 frames for the splash and the intro to reach 150; LEFT_SOFT then goes on to the
    // menu.
    until(150, 500);
    keys(LEFT_SOFT);
    return canvas;
  }

  /** Waits until the phone shows the displayable; returns what it shows. */
  static Displayable showing(Displayable d) {
    for (int i = 0; i < 100 && display().getCurrent() != d; i++) {
      sleep(20);
    }
    return display().getCurrent();
  }

  static DisplayAccess display() {
    return MIDletBridge.getMIDletAccess(game).getDisplayAccess();
  }

  /** Presses and releases keys, each followed by one frame. */
  static void keys(int... codes) {
    for (int code : codes) {
      display().keyPressed(code);
      display().keyReleased(code);
      // Key events are queued; settling first makes the next frame paint the state after the key,
      // not before it.
      settle();
      frame();
    }
  }

  /** Waits until the host has handled every event posted so far. */
  static void settle() {
    final CountDownLatch done = new CountDownLatch(1);
    // The runnable is queued behind the events already posted, so its countdown marks that they
    // were handled.
    game.display.callSerially(new Runnable() {
      public void run() {
        done.countDown();
      }
    });
    try {
      // A timeout returns without failing, and the next assertion then shows the stuck host.
      done.await(5, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  static void frame() {
    canvas.repaint();
    // serviceRepaints blocks until paint has run, and the game advances in paint, so each call is
    // one frame of play.
    canvas.serviceRepaints();
  }

  /** Runs frames until the canvas shows the state, at most max frames; returns the state reached. */
  static int until(int state, int max) {
    for (int i = 0; i < max && canvas.state != state; i++) {
      frame();
    }
    return canvas.state;
  }
}

package unnamed;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
    return v instanceof Boolean ? (((Boolean) v).booleanValue() ? 1 : 0) : ((Integer) v).intValue();
  }

  static Vector seat(String field, int seat) {
    return ((Vector[]) get(field))[seat];
  }

  static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  static DisplayAccess display() {
    return MIDletBridge.getMIDletAccess(game).getDisplayAccess();
  }

  /** Presses and releases keys, each followed by one frame. */
  static void keys(int... codes) {
    for (int code : codes) {
      display().keyPressed(code);
      display().keyReleased(code);
      settle();
      frame();
    }
  }

  /** Waits until the host has handled every event posted so far. */
  static void settle() {
    final CountDownLatch done = new CountDownLatch(1);
    game.display.callSerially(new Runnable() {
      public void run() {
        done.countDown();
      }
    });
    try {
      done.await(5, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  static void frame() {
    canvas.repaint();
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

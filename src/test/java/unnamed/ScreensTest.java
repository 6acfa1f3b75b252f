/*
 * Drives the screens around a round on the one running game: pause, sound, props, coin payment,
 * More, help and exit. Methods run in name order, each starting where the previous one left the
 * canvas, and the exit check comes last because it ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import com.mobilehotdog.hotdogbundled.core.BundledMIDlet;

/** The screens around a game: pause, sound, more and help, props, buying coins and exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScreensTest {
  static TileType t;
  static final Vector links = new Vector();

  @BeforeClass
  public static void game() {
    t = toMenu();
    // Every message the emulator shows is kept, so the link requests of the More screen can be
    // counted.
    Message.addListener(new MessageListener() {
      public void showMessage(int level, String title, String text, Throwable throwable) {
        links.addElement(text);
      }
    });
  }

  @Test
  public void a_pauseResumesTheScreenLeft() {
    newGame(1);
    assertEquals(128, t.state);
    keys(RIGHT_SOFT);
    assertEquals(132, t.state);
    int dealt = num("dealFrame");
    // The three keys run three frames, but only the one after LEFT_SOFT runs on 128, so a deal
    // that stood still during the pause moves by exactly one.
    keys(DOWN, UP, LEFT_SOFT);
    assertEquals(128, t.state);
    assertEquals(dealt + 1, num("dealFrame"));
    // A play screen that the phone hides is paused the same way.
    assertEquals(114, playTo(114));
    game.display.setCurrent(new Form("call"));
    // Showing a Form hides the canvas, and the pause then comes from the host rather than from a
    // frame, so the state is polled with sleeps.
    for (int i = 0; i < 100 && t.state != 132; i++) {
      sleep(20);
    }
    assertEquals(132, t.state);
    game.display.setCurrent(t);
    showing(t);
    keys(LEFT_SOFT);
    assertEquals(114, t.state);
  }

  @Test
  public void b_soundIsChosenFromThePauseMenu() {
    keys(RIGHT_SOFT, DOWN, DOWN, LEFT_SOFT);
    assertEquals(133, t.state);
    keys(LEFT, LEFT_SOFT);
    assertEquals(132, t.state);
    assertTrue(SoundPlayer.soundEnabled);
    // RIGHT_SOFT leaves the sound screen without applying the choice; only LEFT_SOFT after RIGHT
    // turns sound off.
    keys(LEFT_SOFT, RIGHT, RIGHT_SOFT);
    assertEquals(132, t.state);
    assertTrue(SoundPlayer.soundEnabled);
    keys(LEFT_SOFT, RIGHT, LEFT_SOFT);
    assertFalse(SoundPlayer.soundEnabled);
    keys(UP, UP, LEFT_SOFT);
    assertEquals(114, t.state);
  }

  @Test
  public void c_propsLookAtTheHandsAndSwapACard() throws Exception {
    int coins = num("coins");
    keys(Canvas.KEY_STAR);
    assertEquals(152, t.state);
    keys(LEFT_SOFT);
    assertEquals(144, t.state);
    // Looking at the hands costs 10 coins, and the new count is already in record 13.
    assertEquals(coins - 10, num("coins"));
    assertEquals(String.valueOf(coins - 10), record(13));
    keys(DOWN, RIGHT);
    assertEquals(2, num("laneIndex"));
    assertEquals(1, num("cardCursor"));
    keys(RIGHT_SOFT);
    assertEquals(114, t.state);

    // Marks set before the swap stay on their cards; the card given away takes its mark along.
    Vector marked = new Vector();
    for (int i = 0; i < 3; i++) {
      marked.addElement(seat("hands", 0).elementAt(i));
    }
    mark(marked);
    keys(Canvas.KEY_POUND);
    assertEquals(153, t.state);
    keys(LEFT_SOFT);
    assertEquals(149, t.state);
    // The swap costs 20 more, 30 in all since the look.
    assertEquals(coins - 30, num("coins"));
    keys(RIGHT);
    Card mine = (Card) seat("hands", 0).elementAt(1);
    keys(LEFT_SOFT);
    assertEquals(143, t.state);
    keys(DOWN, RIGHT, RIGHT);
    Card theirs = (Card) seat("hands", 2).elementAt(2);
    int size = seat("hands", 0).size();
    keys(LEFT_SOFT);
    assertEquals(114, t.state);
    assertTrue(seat("hands", 2).contains(mine) && seat("hands", 0).contains(theirs));
    assertFalse(seat("hands", 0).contains(mine) || seat("hands", 2).contains(theirs));
    assertEquals(size, seat("hands", 0).size());
    Vector labels = (Vector) get("cardMarks");
    for (int i = 0; i < size; i++) {
      assertEquals("mark " + i, marked.contains(seat("hands", 0).elementAt(i)), "77".equals(labels.elementAt(i)));
    }
  }

  @Test
  public void d_tooFewCoinsOffersThePaymentWhichAnswersUnpaid() throws Exception {
    set("coins", new Integer(5));
    // Five coins are fewer than the 10 a look costs, so the payment offer (151) appears.
    keys(Canvas.KEY_STAR, LEFT_SOFT);
    assertEquals(156, t.state);
    assertEquals(151, until(151, 20));
    keys(RIGHT_SOFT);
    assertEquals(114, t.state);
    keys(Canvas.KEY_STAR, LEFT_SOFT);
    assertEquals(151, until(151, 20));
    keys(LEFT_SOFT);
    assertEquals(157, t.state);
    // Accepting while the answer is unpaid returns to play with the coins still at 5.
    assertEquals(114, until(114, 20));
    assertEquals(5, num("coins"));
    // Only a test's own call makes the payment answer paid: 100 coins, less the 10 that were due.
    keys(Canvas.KEY_STAR, LEFT_SOFT);
    until(151, 20);
    keys(LEFT_SOFT);
    BundledMIDlet.status = BundledMIDlet.d;
    assertEquals(144, until(144, 20));
    // 5 + 100 − 10 = 95, kept in record 13 as in c.
    assertEquals(95, num("coins"));
    assertEquals("95", record(13));
  }

  @Test
  public void e_moreOpensTheLinksAndHelp() {
    keys(RIGHT_SOFT, RIGHT_SOFT, DOWN, DOWN, DOWN, LEFT_SOFT);
    assertEquals(113, t.state);
    keys(DOWN, DOWN, LEFT_SOFT);
    assertEquals(134, t.state);
    keys(LEFT_SOFT, DOWN, LEFT_SOFT, DOWN, LEFT_SOFT);
    // The messages are polled with sleeps; one must arrive for each of the three link items opened
    // above.
    for (int i = 0; i < 100 && links.size() < 3; i++) {
      sleep(20);
    }
    assertEquals(3, links.size());
    String shown = links.toString();
    assertTrue(shown, shown.indexOf("http://localhost:8080/games") > 0 && shown.indexOf("/toplist") > 0 && shown.indexOf("/news") > 0);
    keys(DOWN, LEFT_SOFT);
    assertEquals(150, t.state);
    keys(Canvas.KEY_NUM8);
    // Scrolling down must stop at maxScroll.
    assertTrue(num("dialogScroll") <= num("maxScroll"));
    keys(RIGHT_SOFT);
    assertEquals(134, t.state);
    keys(RIGHT_SOFT);
    assertEquals(113, t.state);
  }

  @Test
  public void f_exitSavesTheRecords() throws Exception {
    int score = ((int[]) get("playerScores"))[0];
    keys(DOWN);
    assertEquals(3, num("menuSelection"));
    keys(LEFT_SOFT);
    // keys already ran one frame; this second one lets the exit screen paint, where destroyApp
    // ends the MIDlet and its context goes.
    frame();
    assertTrue(MIDletBridge.getMIDletContext(game) == null);
    assertEquals("0", record(11));
    assertEquals("95", record(13));
    // Record 14 must hold the user's total as read before the exit.
    assertEquals(String.valueOf(score), record(14));
    assertEquals("1", record(15));
  }
}

package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static unnamed.Phone.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The calls made from outside the screens: the name box's ranking entry and the activation offer. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RankingTest {
  static TileType t;

  @BeforeClass
  public static void menu() {
    t = toMenu();
  }

  /** Shows the name box as screen 888 does, types the name and presses OK as the phone would. */
  static void enterName(String name) {
    // Painting one frame in state 888 is what shows the name box; settle lets that setCurrent take
    // effect.
    t.state = 888;
    frame();
    settle();
    assertSame(game.nameBox, showing(game.nameBox));
    game.nameBox.setString(name);
    // Sends OK through the display, the path a press of the phone's OK command takes.
    display().commandAction(game.okCommand, game.nameBox);
    assertSame(t, showing(t));
    assertEquals(113, t.state);
  }

  @Test
  public void b_aNewScoreTakesItsPlaceInTheTableAndIsSaved() throws Exception {
    String[] names = (String[]) get("rankNames");
    int[] scores = (int[]) get("rankScores");
    names[0] = "A";
    names[1] = "B";
    names[2] = "C";
    System.arraycopy(new int[] {500, 300, 100}, 0, scores, 0, 3);
    int[] totals = (int[]) get("playerScores");
    totals[0] = 400;
    enterName("Ann");
    // 400 goes between 500 and 300, pushing 100 out of the three places; the names move with their
    // scores.
    assertArrayEquals(new int[] {500, 400, 300}, scores);
    assertArrayEquals(new String[] {"A", "Ann", "B"}, names);

    // A tie places nothing, and the game-over screen then goes straight back to the menu.
    totals[0] = 300;
    // 117 is the game-over screen.
    t.state = 117;
    keys(FIRE);
    assertEquals(113, t.state);
    enterName("Tie");
    assertArrayEquals(new int[] {500, 400, 300}, scores);

    // These keys leave through the menu's exit, which saves the ranking read below as records 2, 5
    // and 6.
    keys(DOWN, DOWN, DOWN, LEFT_SOFT);
    frame();
    assertEquals("Ann", record(2));
    assertEquals("400", record(5));
    assertEquals("300", record(6));
  }

  @Test
  public void a_theActivationOfferReturnsToTheScreenThatOpenedIt() {
    // Named a_, so it runs before b_ while the canvas is still on the menu.
    t.openActivation(113, 142, 0);
    assertEquals(997, t.state);
    keys(RIGHT_SOFT);
    assertEquals(113, t.state);
  }
}

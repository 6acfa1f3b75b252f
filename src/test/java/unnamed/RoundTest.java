/*
 * Plays one round and the start of the next through the emulated phone, with the user's turns
 * taken from the choices HandAnalyzer makes for computer seats. The methods run in name order on
 * the single canvas that toMenu starts, and each begins on the screen the previous one left, so
 * reordering them changes what each finds. Private fields are read and written through Phone, and
 * the game's results are checked against HandAnalyzer's rule methods.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A whole round and the next one, played with the keys through the game as the phone runs it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RoundTest {
  static TileType t;

  @BeforeClass
  public static void menu() {
    t = toMenu();
  }

  /**
   * A copy, so that totals taken before a round can still be compared after the game has written
   * into the array.
   */
  static int[] totals() {
    return ((int[]) get("playerScores")).clone();
  }

  @Test
  public void a_newGameGoesThroughAvatarAndBet() {
    keys(LEFT_SOFT);
    assertEquals(131, t.state);
    keys(RIGHT_SOFT);
    assertEquals(113, t.state);
    keys(LEFT_SOFT, RIGHT, LEFT_SOFT);
    assertEquals(136, t.state);
    keys(RIGHT_SOFT);
    assertEquals(131, t.state);
    keys(LEFT_SOFT, Canvas.KEY_NUM6, RIGHT, RIGHT, Canvas.KEY_NUM4);
    assertEquals(3, num("betMultiplier"));
    keys(LEFT_SOFT);
    assertEquals(128, t.state);
    assertEquals(70, num("coins"));
    // The table is dealt after the avatar is chosen: the user's seat shows avatar 2.
    assertEquals(2, num("bottomAvatar"));
    // Four piles of 25 leave 8 of the 108 cards (ids 0 to 107, jokers 104 to 107) for the bottom,
    // which is why the banker later holds 33 before burying.
    assertEquals(25, seat("dealPiles", 3).size());
  }

  @Test
  public void b_computerSeatsDeclareAndOutbidThenTheDeclarerBuries() {
    // Four frames into the deal each seat holds exactly one card, so bids can be watched card by
    // card while the state stays 128.
    for (int i = 0; i < 4; i++) {
      frame();
    }
    for (int s = 0; s < 4; s++) {
      assertEquals(1, seat("hands", s).size());
    }
    int count = 0;
    while (t.state == 128) {
      frame();
      if (num("declaredCount") != count) {
        // A seat declares only with more trump-rank cards of one suit than the last declaration.
        int bidder = num("declarer");
        assertTrue("bidder " + bidder + " count " + num("declaredCount") + " after " + count, bidder > 0 && num("declaredCount") > count);
        // The banker follows the latest declarer while the deal still runs.
        assertEquals(bidder, num("banker"));
        // The cards shown for the declaration are the bidder's own, of the declared suit and the
        // trump rank, or a pair of jokers.
        Vector shown = (Vector) get("shownCards");
        assertTrue("shown", shown.size() > 0);
        for (int i = 0; i < shown.size(); i++) {
          Card c = (Card) shown.elementAt(i);
          boolean held = false;
          for (int j = 0; j < seat("hands", bidder).size(); j++) {
            // Compared by value, so a shown card counts as held even when it is a different Card
            // object.
            held |= ((Card) seat("hands", bidder).elementAt(j)).value == c.value;
          }
          assertTrue("held", held);
          // A trump suit of 5 or more marks a joker declaration, which is checked by rank 18 or
          // above.
          assertTrue("suit", TileType.trumpSuit >= 5 ? c.getRank() >= 18 : c.getSuit() == TileType.trumpSuit && c.getRank() == TileType.trumpRank);
        }
        count = num("declaredCount");
      }
    }
    int banker = num("banker");
    // The deal ends with the banker's 25 cards plus the 8 of the bottom; within five frames a
    // computer banker must be back to 25 with eight buried.
    assertEquals(33, seat("hands", banker).size());
    until(119, 5);
    assertEquals(25, seat("hands", banker).size());
    assertEquals(8, ((Vector) get("buriedCards")).size());
  }

  @Test
  public void c_aFollowThatLeavesTheLedSuitIsRefused() {
    boolean refused = false;
    // Plays rounds until a one-card lead by another seat finds the user holding cards both of its
    // set type and of another type; 20000 steps bound the search.
    for (int step = 0; step < 20000 && !refused; step++) {
      if (t.state == 114 && num("currentPlayer") == 0) {
        Vector lead = seat("playedCards", num("leadSeat"));
        if (num("leadSeat") != 0 && lead.size() == 1) {
          Vector own = HandAnalyzer.sortAndGroup(seat("hands", 0));
          Vector same = new Vector(), other = new Vector();
          for (int i = 0; i < own.size(); i++) {
            Vector one = new Vector();
            one.addElement(own.elementAt(i));
            (HandAnalyzer.findSetType(one) == HandAnalyzer.findSetType(lead) ? same : other).addElement(own.elementAt(i));
          }
          // Both kinds must be in hand, or else playing the other kind would not break the follow
          // rule.
          if (same.size() > 0 && other.size() > 0) {
            int size = own.size();
            other.setSize(1);
            mark(other);
            keys(LEFT_SOFT);
            assertEquals(1, num("playRejected"));
            assertEquals(size, seat("hands", 0).size());
            // FIRE dismisses the refusal, and the same turn then plays HandAnalyzer's choice,
            // which must be accepted.
            keys(FIRE);
            refused = true;
          }
        }
        mark(choice());
        keys(LEFT_SOFT);
        assertEquals(0, num("playRejected"));
      } else if (t.state == 116 || t.state == 136 || t.state == 154 || t.state == 155) {
        keys(LEFT_SOFT); // no such follow came up this round: on to the next
      } else {
        step();
      }
    }
    assertTrue(refused);
  }

  @Test
  public void d_userDeclaresAndTakesTheBottomCards() throws Exception {
    assertEquals(114, playTo(114));
    keys(RIGHT_SOFT, DOWN, LEFT_SOFT, LEFT_SOFT, LEFT_SOFT); // pause, New game, avatar, bet
    assertEquals(128, t.state);
    // Stack the deal: every trump-rank card and joker goes to the user's pile.
    Vector mine = seat("dealPiles", 0);
    // Swaps each trump-rank card or joker of seats 1 to 3 with the user's next card that is
    // neither; k only moves forward, past such cards. There are 8 trump-rank cards and 4 jokers,
    // so k stops within the user's 25.
    int k = 0;
    for (int s = 1; s < 4; s++) {
      Vector pile = seat("dealPiles", s);
      for (int i = 0; i < pile.size(); i++) {
        Card c = (Card) pile.elementAt(i);
        if (c.getRank() == TileType.trumpRank || c.getRank() >= 18) {
          while (((Card) mine.elementAt(k)).getRank() == TileType.trumpRank || ((Card) mine.elementAt(k)).getRank() >= 18) {
            k++;
          }
          pile.setElementAt(mine.elementAt(k), i);
          mine.setElementAt(c, k);
        }
      }
    }
    // No state -1 is expected, so this runs a fixed 110 frames before the declaration is made.
    until(-1, 110);
    boolean[] allowed = (boolean[]) get("declarableSuits");
    int cell = 0;
    while (!allowed[cell]) {
      cell++;
    }
    keys(Canvas.KEY_NUM6, Canvas.KEY_NUM4);
    while (num("suitCursor") != cell) {
      keys(Canvas.KEY_NUM6);
    }
    keys(LEFT_SOFT);
    until(-1, 5);
    assertEquals(0, num("banker"));
    // Suit cells count from 0 and suits from 1, so cell c declares suit c + 1.
    assertEquals(cell + 1, TileType.trumpSuit);
    // As declarer and banker the user gets the bottom, 25 + 8 = 33 cards, while seat 1 keeps 25.
    assertEquals(201, until(201, 30));
    assertEquals(33, seat("hands", 0).size());
    assertEquals(25, seat("hands", 1).size());
    // The declared suit and rank are what Card and HandAnalyzer read as trump.
    Card trump = new Card((TileType.trumpSuit - 1) * 26 + (TileType.trumpRank - 2) * 2);
    assertEquals(16, trump.getPriority());
    Vector one = new Vector();
    one.addElement(trump);
    assertEquals(5, HandAnalyzer.findSetType(one));
    // Declared with the jokers, both pairs that the user holds are shown.
    Method show = TileType.class.getDeclaredMethod("collectShownCards", Vector.class, int.class);
    show.setAccessible(true);
    show.invoke(t, seat("hands", 0), 4);
    assertEquals(4, ((Vector) get("shownCards")).size());
  }

  @Test
  public void e_userBuriesExactlyEightCards() {
    // A single marked card is refused, since a bury takes eight, and the hand keeps all 33.
    keys(RIGHT, Canvas.KEY_NUM2, LEFT_SOFT);
    assertTrue(num("playRejected") == 1);
    assertEquals(33, seat("hands", 0).size());
    keys(LEFT);
    assertEquals("82", ((Vector) get("cardMarks")).elementAt(1));
    keys(Canvas.KEY_NUM5, Canvas.KEY_NUM5, Canvas.KEY_NUM2, Canvas.KEY_NUM8);
    assertEquals("82", ((Vector) get("cardMarks")).elementAt(0));
    // Buries eight cards but keeps one of each plain suit in the hand.
    Vector bury = new Vector();
    boolean[] kept = new boolean[7];
    // One card of each plain suit stays in hand, which lets the next test build a lead of two
    // plain cards of different suits.
    for (int k = 0; bury.size() < 8; k++) {
      Card c = (Card) seat("hands", 0).elementAt(k);
      boolean plain = c.getSuit() != TileType.trumpSuit && c.getSuit() < 5 && c.getRank() != TileType.trumpRank;
      if (plain && !kept[c.getSuit()]) {
        kept[c.getSuit()] = true;
      } else {
        bury.addElement(c);
      }
    }
    mark(bury);
    keys(LEFT_SOFT);
    assertEquals(25, seat("hands", 0).size());
    assertEquals(bury, get("buriedCards"));
    assertEquals(114, until(114, 5));
  }

  @Test
  public void f_tricksFollowTheRulesAndTheWinnerLeads() {
    // A lead of two cards of different suits is refused and the hand stays as it was.
    Vector hand = seat("hands", 0);
    Vector mixed = new Vector();
    for (int i = 0; i < hand.size() && mixed.size() < 2; i++) {
      Card c = (Card) hand.elementAt(i);
      if (c.getSuit() != TileType.trumpSuit && c.getRank() != TileType.trumpRank && c.getSuit() < 5
          && (mixed.isEmpty() || ((Card) mixed.elementAt(0)).getSuit() != c.getSuit())) {
        mixed.addElement(c);
      }
    }
    assertEquals(2, mixed.size());
    mark(mixed);
    keys(LEFT_SOFT);
    assertEquals(114, t.state);
    assertEquals(1, num("playRejected"));
    assertEquals(25, seat("hands", 0).size());
    keys(FIRE);
    assertFalse(((Vector) get("cardMarks")).contains("77"));

    int tricks = 0;
    while (seat("hands", 0).size() > 0) {
      if (t.state == 114 && num("currentPlayer") == 0) {
        mark(choice());
        keys(LEFT_SOFT);
        assertEquals(0, num("playRejected"));
      } else if (t.state == 119 && seat("hands", 0).size() > 0 && seat("playedCards", 0).size() > 0
          && seat("playedCards", 1).size() > 0 && seat("playedCards", 2).size() > 0
          && seat("playedCards", 3).size() > 0) {
        // The trick is complete here; copies keep it as it stood, for comparing after the frame
        // that settles it.
        Vector[] court = new Vector[4];
        for (int s = 0; s < 4; s++) {
          court[s] = (Vector) seat("playedCards", s).clone();
        }
        int winner = HandAnalyzer.findTrickWinner(court[0], court[1], court[2], court[3], num("leadSeat"));
        int points = HandAnalyzer.countPoints(court[0], court[1], court[2], court[3]);
        int before = num("capturedPoints");
        frame();
        assertEquals(winner, num("leadSeat"));
        // Points go to capturedPoints only when the winner sits on the side other than the
        // banker's, told by seat parity. With banker 0, a win by seat 3 (3 % 2 = 1) adds them.
        assertEquals(winner % 2 != num("banker") % 2 ? before + points : before, num("capturedPoints"));
        tricks++;
      } else {
        frame();
      }
    }
    assertTrue(tricks > 0);
  }

  @Test
  public void g_scoringScalesTheUsersChangeByTheBet() {
    int[] before = totals();
    assertEquals(116, playTo(116));
    int progress = num("capturedPoints");
    // Example: 100 captured points give stake 2 and, being over 80, sign −1. With bet 3 the user's
    // change is −1 × 2 × 3 × 10 = −60, seats 1 and 3 get +2 and seat 2 gets −2.
    int stake = progress < 30 ? 3 : progress < 120 ? 2 : progress < 160 ? 3 : 4;
    int sign = (progress > 80 ? 1 : 0) % 2 == 0 ? 1 : -1; // the user's side is the declarer's
    int[] after = totals();
    int[] change = (int[]) get("roundPoints");
    assertEquals(sign * stake * num("betMultiplier") * 10, change[0]);
    for (int s = 1; s < 4; s++) {
      assertEquals((s % 2 == 0 ? sign : -sign) * stake, change[s]);
    }
    for (int s = 0; s < 4; s++) {
      assertEquals(before[s] + change[s], after[s]);
    }
  }

  @Test
  public void h_nextRoundAndLevelScreens() {
    // A win adds betMultiplier × 10 to the coins, and a loss leaves them as they were.
    int coins = num("coins") + num("betMultiplier") * 10;
    boolean won = num("nextBanker") % 2 == 0;
    // The winning side's level moves on by the points and becomes the trump rank.
    int progress = num("capturedPoints");
    // Example: level 13 and 30 points (under 40) give 13 + 2 = 15, past 14, so the trump rank
    // wraps to 2; 100 points give (100 − 80) / 40 = 0, so the level does not move.
    int side = (won ? num("teamLevel") : num("rivalLevel")) + (progress > 80 ? (progress - 80) / 40 : progress < 40 ? 2 : 1);
    // A total past the first bound (100) raises the level: screen 154 first, then the bet screen.
    ((int[]) get("playerScores"))[0] = 150;
    keys(LEFT_SOFT);
    assertEquals(154, t.state);
    assertEquals(2, num("currentLevel"));
    assertEquals(won ? coins : coins - num("betMultiplier") * 10, num("coins"));
    assertEquals(side > 14 ? 2 : side, TileType.trumpRank);
    keys(LEFT_SOFT);
    assertEquals(136, until(136, 5));
    keys(LEFT_SOFT);
    assertEquals(128, t.state);
    assertEquals(116, playTo(116));
    ((int[]) get("playerScores"))[0] = 50;
    keys(LEFT_SOFT);
    assertEquals(155, t.state);
    assertEquals(1, num("currentLevel"));
    keys(LEFT_SOFT);
    assertEquals(136, until(136, 5));
  }
}

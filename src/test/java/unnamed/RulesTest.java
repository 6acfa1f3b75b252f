package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** The card rules the tricks rest on, with the trump that the declaration sets in TileType. */
public class RulesTest {
  @Before
  public void declare() {
    // These statics are shared with TileType and changed by tests, so each test sets them again.
    TileType.trumpSuit = 1;
    TileType.trumpRank = 2;
  }

  /** A card by suit and rank; copy 1 is the second deck's card. Jokers are 104 to 107. */
  static Card card(int suit, int rank, int copy) {
    // Suits 1 to 4 and ranks 2 to 14 give 0 to 103: suit 3, rank 5, copy 0 is 52 + 6 = 58.
    return new Card((suit - 1) * 26 + (rank - 2) * 2 + copy);
  }

  static Vector cards(Card... cs) {
    Vector v = new Vector();
    for (Card c : cs) {
      v.addElement(c);
    }
    return v;
  }

  @Test
  public void setTypeIsThePlainSuitOrFiveForTrumps() {
    assertEquals(3, HandAnalyzer.findSetType(cards(card(3, 5, 0), card(3, 9, 0))));
    assertEquals(5, HandAnalyzer.findSetType(cards(card(1, 7, 0), card(4, 2, 0), new Card(104))));
    // Two plain suits mixed are type 0.
    assertEquals(0, HandAnalyzer.findSetType(cards(card(3, 5, 0), card(4, 5, 0))));
    // With trump rank 2, the 2 of suit 3 is a trump, so it mixes trump and plain.
    assertEquals(0, HandAnalyzer.findSetType(cards(card(3, 5, 0), card(3, 2, 0))));
    assertEquals(0, HandAnalyzer.findSetType(new Vector()));
    // Declaring another rank makes the fives trumps.
    TileType.trumpRank = 5;
    assertEquals(5, HandAnalyzer.findSetType(cards(card(3, 5, 0))));
  }

  @Test
  public void onlyCardsThatAreNoSinglePairOrRunAreAMixedPlay() {
    assertFalse(HandAnalyzer.isMixedShape(cards(card(3, 5, 0))));
    assertFalse(HandAnalyzer.isMixedShape(cards(card(3, 5, 0), card(3, 5, 1))));
    assertFalse(HandAnalyzer.isMixedShape(cards(card(3, 5, 0), card(3, 5, 1), card(3, 6, 0), card(3, 6, 1))));
    // Pairs of 5 and 8 are not next to each other, so they form no run.
    assertTrue(HandAnalyzer.isMixedShape(cards(card(3, 5, 0), card(3, 5, 1), card(3, 8, 0), card(3, 8, 1))));
    assertTrue(HandAnalyzer.isMixedShape(cards(card(3, 5, 0), card(3, 6, 0), card(3, 9, 0))));
    assertFalse(HandAnalyzer.isMixedShape(cards(card(3, 5, 0), card(4, 6, 0))));
    // Trump pairs run by priority: the trump rank in a plain suit (15) and in the trump suit (16).
    assertFalse(HandAnalyzer.isMixedShape(cards(card(4, 2, 0), card(4, 2, 1), card(1, 2, 0), card(1, 2, 1))));
  }

  @Test
  public void theHighestCardOfTheLedSuitOrTheHighestTrumpWinsTheTrick() {
    Vector nine = cards(card(3, 9, 0));
    // Seat 0 leads a 9 and seat 2's ace is the highest of the led suit.
    assertEquals(2, HandAnalyzer.findTrickWinner(nine, cards(card(3, 5, 0)), cards(card(3, 14, 0)), cards(card(3, 10, 0)), 0));
    // Seat 2's 3 of suit 1 is a trump and beats seat 1's ace of the led suit.
    assertEquals(2, HandAnalyzer.findTrickWinner(cards(card(3, 5, 0)), cards(card(3, 14, 0)), cards(card(1, 3, 0)), cards(card(3, 13, 0)), 1));
    // A higher card of another plain suit does not beat the lead.
    assertEquals(3, HandAnalyzer.findTrickWinner(cards(card(4, 14, 0)), cards(card(3, 3, 0)), cards(card(3, 4, 0)), cards(card(3, 6, 0)), 3));
    // An equal card played later does not take the trick.
    assertEquals(2, HandAnalyzer.findTrickWinner(cards(card(3, 3, 0)), cards(card(3, 4, 0)), nine, cards(card(3, 9, 1)), 2));
    // A lead seat outside 0 to 3 gives -1.
    assertEquals(-1, HandAnalyzer.findTrickWinner(nine, nine, nine, nine, 4));
  }

  @Test
  public void pointsAndTheBottomMultiplier() {
    // 5 + 10 + 10 for the king; the ace counts nothing.
    assertEquals(25, HandAnalyzer.countPoints(cards(card(3, 5, 0)), cards(card(1, 10, 0)), cards(card(4, 13, 0)), cards(card(2, 14, 0))));
    // Mixed suits give 0, singles of one suit 2 and a pair 4.
    assertEquals(0, HandAnalyzer.bottomMultiplier(cards(card(3, 5, 0), card(4, 6, 0))));
    assertEquals(2, HandAnalyzer.bottomMultiplier(cards(card(3, 5, 0), card(3, 9, 0))));
    assertEquals(4, HandAnalyzer.bottomMultiplier(cards(card(3, 5, 0), card(3, 5, 1))));
  }

  @Test
  public void aSeatWithoutTheLedSuitAnswersARunOnPointsWithAHigherTrumpRun() {
    Vector none = new Vector();
    Vector led = cards(card(3, 4, 0), card(3, 4, 1), card(3, 5, 0), card(3, 5, 1));
    Vector follow = cards(card(3, 6, 0), card(3, 8, 0), card(3, 9, 0), card(3, 11, 0));
    Vector run = cards(card(1, 7, 0), card(1, 7, 1), card(1, 8, 0), card(1, 8, 1));
    Vector hand = cards(card(4, 3, 0), card(4, 6, 0), card(4, 9, 0), card(4, 11, 0));
    for (int i = 0; i < run.size(); i++) {
      hand.addElement(run.elementAt(i));
    }
    // The plain run leads and wins, so it is cut with trumps.
    assertEquals(run, HandAnalyzer.sortAndGroup(HandAnalyzer.selectFollowCards(hand, led, follow, none, none, none, none)));
    // A lower trump run has cut it, so it is beaten with a higher one.
    Vector cut = cards(card(1, 3, 0), card(1, 3, 1), card(1, 4, 0), card(1, 4, 1));
    assertEquals(run, HandAnalyzer.sortAndGroup(HandAnalyzer.selectFollowCards(hand, led, follow, cut, none, none, none)));
  }

  @Test
  public void aLeadIsNeverEmptyWhenItsSinglesAlsoFormARun() {
    // The highest singles (13, 14) also form a run of pairs that nobody can beat.
    TileType.trumpSuit = 5;
    TileType.trumpRank = 10;
    Vector hand = cards(card(3, 13, 0), card(3, 13, 1), card(3, 14, 0), card(3, 14, 1), card(4, 3, 0));
    Vector others = cards(card(3, 12, 0), card(4, 4, 0));
    Vector lead = HandAnalyzer.selectLeadCards(hand, others, others, others);
    assertEquals(4, lead.size());
  }
}

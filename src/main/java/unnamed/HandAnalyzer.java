/*
 * Chooses and compares card plays for a trick-taking game, working only on Vectors of Card and
 * reading the static TileType.trumpSuit and TileType.trumpRank on every call to decide what counts
 * as trump. Nearly every query starts from sortAndGroup, which orders cards by value and moves
 * trumps to the end. findSetType, extractPairs, getSuitCards and getTrumps build on it, and the
 * pair, run and beating-card finders build on those. selectLeadCards and selectFollowCards sit on
 * top: they combine these finders with rateLead's check of two other hands and with randomBelow to
 * pick cards, while isBeatenBy and findTrickWinner judge finished plays. Methods build new Vectors
 * for their results; the one that reorders an argument is findHigherRun, which sorts its first
 * argument in place.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

/**
 * Static helpers that group, compare and choose cards held in Vectors of {@link Card}.
 */
public final class HandAnalyzer {

    public static boolean verbose = false;

    // ──────────────────────────────────────────────
    // Set-type detection
    // ──────────────────────────────────────────────

    /**
     * Determines which group the cards belong to.
     *
     * Returns the suit when all cards are plain cards of one suit, 5 when all
     * cards are trumps, or 0 if the vector is empty or mixes groups.
     */
    public static int findSetType(Vector hand) {
        Vector sorted;
        boolean mixed;
        int setType = 0;

        // The first card after sortAndGroup picks which test is run over all the cards. An empty
        // vector skips both tests and leaves 0.
        if ((sorted = sortAndGroup(hand)).size() > 0) {
            int suit = ((Card) sorted.elementAt(0)).getSuit();
            int rank = ((Card) sorted.elementAt(0)).getRank();

            // A card counts as trump here when it is of the trump suit, of suit 5 or 6, or of the
            // trump rank. The loop below stops at the first card that passes none of these tests,
            // and one such card makes the result 0.
            if (suit == TileType.trumpSuit || suit == 5 || suit == 6 || rank == TileType.trumpRank) {
                mixed = false;
                for (int i = 0; i < sorted.size() && !mixed; i++)
                    if (((Card) sorted.elementAt(i)).getSuit() != 5 &&
                        ((Card) sorted.elementAt(i)).getSuit() != 6 &&
                        ((Card) sorted.elementAt(i)).getSuit() != TileType.trumpSuit &&
                        ((Card) sorted.elementAt(i)).getRank() != TileType.trumpRank)
                        mixed = true;

                if (!mixed)
                    setType = 5;
            } else {
                // Plain branch: every card must share the first card's suit and none may carry the
                // trump rank, since a trump-rank card of the same suit belongs with the trumps.
                // Example: with trump rank 2, cards 7 and 2 of suit 3 give 0, not 3.
                mixed = false;
                for (int i = 0; i < sorted.size() && !mixed; i++)
                    if (((Card) sorted.elementAt(i)).getSuit() != suit ||
                        ((Card) sorted.elementAt(i)).getRank() == TileType.trumpRank)
                        mixed = true;

                if (!mixed)
                    setType = suit;
            }
        }

        return setType;
    }

    /**
     * Returns true when the cards of one group are neither a single card, a pair
     * nor a run of consecutive pairs. Mixed groups give false.
     */
    public static boolean isMixedShape(Vector hand) {
        int i;
        boolean mixed;

        // The shape is read from sortAndGroup order, so equal cards sit next to each other and
        // pairs can be checked in the fixed slots 0-1, 2-3 and so on.
        Vector sorted = sortAndGroup(hand);
        int    typeCode;

        // Mixed groups return false here, so a true result means one group with an irregular
        // shape.
        if ((typeCode = findSetType(hand)) == 0)
            return false;

        if (sorted.size() == 1)
            return false;

        // Any odd count above one cannot be made of whole pairs, so it is irregular at once: three
        // cards 4, 4, 7 give true without any rank being checked.
        if (sorted.size() % 2 == 1)
            return true;

        // Check whether the cards are all pairs
        mixed = false;
        // The index moves by two and compares each slot with its neighbour. The first couple that
        // differs in rank or suit ends the loop with mixed true; cards 4, 4, 5, 6 fail at the
        // couple 5, 6.
        for (i = 0; i < sorted.size() - 1 && !mixed; i++, i++)
            if (((Card) sorted.elementAt(i)).getRank() ==
                ((Card) sorted.elementAt(i + 1)).getRank() &&
                ((Card) sorted.elementAt(i)).getSuit() ==
                ((Card) sorted.elementAt(i + 1)).getSuit())
                mixed = false;
            else
                mixed = true;

        if (!mixed && sorted.size() > 3) {    // several pairs: they must follow each other
            if (typeCode == 5) {                // trumps compare by priority
                // Index i is compared with i+2, the first card of the next pair. The bound size-3
                // stops at the last pair. Example: ranks 4,4,5,5 pass, and 4,4,6,6 set mixed.
                for (i = 0; i < sorted.size() - 3 && !mixed; i++, i++)
                    if (((Card) sorted.elementAt(i)).getPriority() ==
                        ((Card) sorted.elementAt(i + 2)).getPriority() - 1)
                        mixed = false;
                    else
                        mixed = true;
            } else {
                // Plain groups compare rank with no gap allowed: ranks 9, 9, 11, 11 set mixed
                // because 9 is not 11 - 1. No trump-rank skip is needed, because findSetType
                // already refuses a plain group holding a trump-rank card.
                for (i = 0; i < sorted.size() - 3 && !mixed; i++, i++)
                    if (((Card) sorted.elementAt(i)).getRank() ==
                        ((Card) sorted.elementAt(i + 2)).getRank() - 1)
                        mixed = false;
                    else
                        mixed = true;
            }
        }

        return mixed;
    }

    // ──────────────────────────────────────────────
    // Utility helpers
    // ──────────────────────────────────────────────

    private static int randomBelow(int limit) {
        Random rng = new Random();
        // nextInt() % limit lies strictly between -limit and limit, so Math.abs gives 0 to limit -
        // 1 without overflow; nextInt() = -7 with limit 4 gives -3 and then 3. Callers here pass
        // 2, 3 or 4; a limit of 0 would throw ArithmeticException.
        return Math.abs(rng.nextInt() % limit);
    }

    /**
     * Returns the arranged cards without the point cards (ranks 5, 10 and 13).
     */
    private static Vector buildCandidates(Vector hand) {
        // The result keeps arrangeGroups order, shortest plain suit first and trumps last, so
        // callers that take cards from the front give away short-suit non-point cards first. Point
        // cards are removed by value through subtractCards.
        Vector arranged = arrangeGroups(hand);
        Vector pointCards = getPointCards(arranged);
        return subtractCards(pointCards, arranged);
    }

    /**
     * Returns the point cards (ranks 5, 10 and 13) of the arranged cards.
     */
    private static Vector getPointCards(Vector hand) {
        Vector result       = new Vector();

        // The input is arranged again, so the point cards come out in arrangeGroups order whatever
        // order the caller passed, and a caller walking the result front to back offers short-suit
        // point cards first.
        Vector pairs = arrangeGroups(hand);

        for (int n = 0; n < pairs.size(); n++) {
            if (((Card) pairs.elementAt(n)).getRank() == 5  ||
                ((Card) pairs.elementAt(n)).getRank() == 10 ||
                ((Card) pairs.elementAt(n)).getRank() == 13) {
                result.addElement(pairs.elementAt(n));
            }
        }

        return result;
    }

    /**
     * Arranges the plain suits by the number of cards held (smallest first),
     * followed by the trump cards.
     */
    private static Vector arrangeGroups(Vector hand) {
        Vector result     = new Vector();
        Vector suit1Cards = new Vector();
        Vector suit2Cards = new Vector();
        Vector suit3Cards = new Vector();
        Vector suit4Cards = new Vector();
        int    item;
        int    order[] = new int[4];
        int    suit1Key, suit2Key, suit3Key, suit4Key;

        order[0] = order[1] = order[2] = order[3] = 0;

        Vector sorted    = sortAndGroup(hand);
        Vector trumps;

        // The trump suit's list is never filled and stays empty, so its key has a count of 0 and
        // it is skipped below; those cards arrive only through getTrumps. getSuitCards also leaves
        // out trump-rank cards, so no trump lands in a suit list.
        if (TileType.trumpSuit != 1)
            suit1Cards = getSuitCards(sorted, 1);

        if (TileType.trumpSuit != 2)
            suit2Cards = getSuitCards(sorted, 2);

        if (TileType.trumpSuit != 3)
            suit3Cards = getSuitCards(sorted, 3);

        if (TileType.trumpSuit != 4)
            suit4Cards = getSuitCards(sorted, 4);

        trumps = getTrumps(sorted);

        // The hundreds tell the suits apart, the rest is the card count
        suit1Key = suit1Cards.size() + 100;
        suit2Key = suit2Cards.size() + 200;
        suit3Key = suit3Cards.size() + 300;
        suit4Key = suit4Cards.size() + 400;

        // The copy step below matches each sorted key against these four variables, which works
        // because the hundreds digit makes every key unique even when counts are equal.
        order[0] = suit1Key;
        order[1] = suit2Key;
        order[2] = suit3Key;
        order[3] = suit4Key;

        // Exchange sort on the count alone. Example: counts 3, 1, 0, 2 for suits 1 to 4 give keys
        // 103, 201, 300, 402 and end as 300, 201, 402, 103, so suit 3 (empty, skipped), then suits
        // 2, 4 and 1.
        for (int pass = 0; pass < 3; pass++)
            for (int inner = pass + 1; inner < 4; inner++)
                if (order[pass] % 100 > order[inner] % 100) {
                    item = order[pass];
                    order[pass] = order[inner];
                    order[inner] = item;
                }

        if (result.size() > 0)
            result.removeAllElements();

        for (int n = 0; n < 4; n++) {
            // Keys with a count of 0 are skipped, which covers both empty suits and the trump
            // suit; every other key copies its whole list in the sorted order.
            if ((item = order[n]) % 100 != 0) {
                if (item == suit1Key)
                    for (int n2 = 0; n2 < suit1Cards.size();       n2++) result.addElement(suit1Cards.elementAt(n2));
                else if (item == suit2Key)
                    for (int n2 = 0; n2 < suit2Cards.size(); n2++) result.addElement(suit2Cards.elementAt(n2));
                else if (item == suit3Key)
                    for (int n2 = 0; n2 < suit3Cards.size();    n2++) result.addElement(suit3Cards.elementAt(n2));
                else if (item == suit4Key)
                    for (int n2 = 0; n2 < suit4Cards.size();      n2++) result.addElement(suit4Cards.elementAt(n2));
            }
        }

        // Trumps are appended last, in getTrumps order, after all plain cards.
        for (int n = 0; n < trumps.size(); n++)
            result.addElement(trumps.elementAt(n));

        return result;
    }

    /**
     * Sorts the cards by value, lowest first, and moves the trumps to the end:
     * trump-suit cards, then trump-rank cards, then ranks 18 and 19.
     */
    public static Vector sortAndGroup(Vector hand) {
        Vector sorted         = new Vector();
        Vector highTrumps     = new Vector();
        Vector trumpSuitCards = new Vector();

        boolean swapped;
        Card element;
        Card temp;
        int  runs;

        // The input is copied first, so the caller's Vector keeps its order.
        for (int i1 = 0; i1 < hand.size(); i1++)
            sorted.addElement(hand.elementAt(i1));

        runs = 0;
        // Bubble sort ascending on the value field. After each pass the largest remaining value
        // has reached the end, so runs shortens the inner range by one; the loop ends after the
        // first pass with no swap, and an empty or one-card vector ends at once.
        do {
            swapped = false;
            for (int i2 = 0; i2 < sorted.size() - runs - 1; i2++)
                if ((element = (Card) sorted.elementAt(i2)).value >
                    (temp    = (Card) sorted.elementAt(i2 + 1)).value) {
                    sorted.setElementAt(temp,    i2);
                    sorted.setElementAt(element, i2 + 1);
                    swapped = true;
                }
            runs++;
        } while (swapped);

        // Trump-rank cards are gathered in two passes, off-suit ones first and trump-suit ones
        // second, so the trump-suit copies end up above the others in the final order; each pass
        // keeps ascending value.
        for (int i2 = 0; i2 < sorted.size(); i2++) {
            if (((Card) sorted.elementAt(i2)).getRank() == TileType.trumpRank &&
                ((Card) sorted.elementAt(i2)).getSuit() != TileType.trumpSuit)
                highTrumps.addElement(sorted.elementAt(i2));
        }

        for (int i2 = 0; i2 < sorted.size(); i2++) {
            if (((Card) sorted.elementAt(i2)).getRank() == TileType.trumpRank &&
                ((Card) sorted.elementAt(i2)).getSuit() == TileType.trumpSuit)
                highTrumps.addElement(sorted.elementAt(i2));
        }

        // Removal is by value, so every card sharing a value with a gathered trump-rank card
        // leaves remaining, not just the first one.
        Vector remaining = subtractCards(highTrumps, sorted);

        // Rank 18 cards are added after the trump-rank cards and rank 19 cards after those, fixing
        // the top of the order as off-suit trump rank, trump-suit trump rank, 18, 19.
        for (int i2 = 0; i2 < remaining.size(); i2++) {
            if (((Card) remaining.elementAt(i2)).getRank() == 18)
                highTrumps.addElement(remaining.elementAt(i2));
        }

        for (int i2 = 0; i2 < remaining.size(); i2++) {
            if (((Card) remaining.elementAt(i2)).getRank() == 19)
                highTrumps.addElement(remaining.elementAt(i2));
        }

        // Everything already gathered into highTrumps is dropped. What remains is the plain
        // cards and the trump-suit cards of ordinary rank.
        remaining = subtractCards(highTrumps, remaining);

        // Trump-suit cards of ordinary rank are pulled out so they can be placed after the plain
        // cards but below the high trumps.
        for (int i2 = 0; i2 < remaining.size(); i2++) {
            if (((Card) remaining.elementAt(i2)).getSuit() == TileType.trumpSuit)
                trumpSuitCards.addElement(remaining.elementAt(i2));
        }

        // Final layout: plain cards ascending, then trump-suit cards ascending, then highTrumps.
        // Example with trump suit 2 and trump rank 5: a 3 of suit 3, a 9 of suit 2, a 5 of suit 1,
        // a 5 of suit 2 and a rank-19 card come out in exactly that order.
        Vector result = subtractCards(trumpSuitCards, remaining);

        for (int i2 = 0; i2 < trumpSuitCards.size(); i2++)
            result.addElement(trumpSuitCards.elementAt(i2));

        for (int i2 = 0; i2 < highTrumps.size(); i2++)
            result.addElement(highTrumps.elementAt(i2));

        return result;
    }

    /**
     * Same grouping as sortAndGroup, but the cards are sorted by value from
     * highest to lowest.
     */
    private static Vector sortDescending(Vector hand) {
        Vector highTrumps     = new Vector();
        Vector result         = new Vector();
        Vector trumpSuitCards = new Vector();

        boolean swapped;
        Card element;
        Card temp;
        int  runs;

        // Same steps as sortAndGroup with the comparison reversed. Only the order inside the plain
        // group and inside the trump-suit group flips; the groups keep their places and the high
        // trumps keep the fixed order off-suit trump rank, trump-suit trump rank, 18, 19, so
        // trumps still sit at the end.
        for (int i1 = 0; i1 < hand.size(); i1++)
            result.addElement(hand.elementAt(i1));

        runs = 0;
        do {
            swapped = false;
            // The comparison is <, so larger values move towards the front.
            for (int i2 = 0; i2 < result.size() - runs - 1; i2++)
                if ((element = (Card) result.elementAt(i2)).value <
                    (temp    = (Card) result.elementAt(i2 + 1)).value) {
                    result.setElementAt(temp,    i2);
                    result.setElementAt(element, i2 + 1);
                    swapped = true;
                }
            runs++;
        } while (swapped);

        // Within each trump-rank pass the cards keep the descending order just produced.
        for (int i2 = 0; i2 < result.size(); i2++) {
            if (((Card) result.elementAt(i2)).getRank() == TileType.trumpRank &&
                ((Card) result.elementAt(i2)).getSuit() != TileType.trumpSuit)
                highTrumps.addElement(result.elementAt(i2));
        }

        for (int i2 = 0; i2 < result.size(); i2++) {
            if (((Card) result.elementAt(i2)).getRank() == TileType.trumpRank &&
                ((Card) result.elementAt(i2)).getSuit() == TileType.trumpSuit)
                highTrumps.addElement(result.elementAt(i2));
        }

        Vector remaining = subtractCards(highTrumps, result);

        for (int i2 = 0; i2 < remaining.size(); i2++) {
            if (((Card) remaining.elementAt(i2)).getRank() == 18)
                highTrumps.addElement(remaining.elementAt(i2));
        }

        for (int i2 = 0; i2 < remaining.size(); i2++) {
            if (((Card) remaining.elementAt(i2)).getRank() == 19)
                highTrumps.addElement(remaining.elementAt(i2));
        }

        remaining = subtractCards(highTrumps, remaining);

        for (int i2 = 0; i2 < remaining.size(); i2++) {
            if (((Card) remaining.elementAt(i2)).getSuit() == TileType.trumpSuit)
                trumpSuitCards.addElement(remaining.elementAt(i2));
        }

        Vector sorted = subtractCards(trumpSuitCards, remaining);

        for (int i2 = 0; i2 < trumpSuitCards.size(); i2++)
            sorted.addElement(trumpSuitCards.elementAt(i2));

        for (int i2 = 0; i2 < highTrumps.size(); i2++)
            sorted.addElement(highTrumps.elementAt(i2));

        return sorted;
    }

    /**
     * Returns true when the cards of challenger beat the cards of winner.
     */
    private static boolean isBeatenBy(Vector winner, Vector challenger) {
        // Both plays are regrouped so that the last card is the top card of its group; the
        // same-group comparison below reads that card's priority.
        Vector winnerSorted = sortAndGroup(winner);
        Vector challengerSorted = sortAndGroup(challenger);
        int  winnerType = findSetType(winnerSorted);
        int  challengerType;

        // A challenger mixing groups never wins. An empty challenger also gets 0 from findSetType,
        // so an empty play passed by selectFollowCards never replaces the winner.
        if ((challengerType = findSetType(challengerSorted)) == 0) return false;

        boolean winnerMixed = isMixedShape(winnerSorted);
        boolean challengerMixed = isMixedShape(challengerSorted);

        boolean beaten = false;

        // Plays of different card counts never beat each other, and beaten stays false.
        if (winnerSorted.size() == challengerSorted.size()) {
            // An irregular winner can only be beaten by trumps answering a plain group, with at
            // least as many paired cards and at least as many run cards. Example: winner 7, 7, 9
            // of one suit against a trump pair plus a trump single: pairs 2 ≤ 2, runs 0 ≤ 0, so
            // beaten.
            if (winnerMixed) {
                if (winnerType != challengerType) {
                    if (winnerType != 5 && challengerType == 5) {
                        Vector winnerPairs = extractPairs(winnerSorted);
                        Vector challengerPairs = extractPairs(challengerSorted);

                        if (winnerPairs.size() <= challengerPairs.size()) {
                            Vector winnerRuns = extractSequences(winnerSorted);
                            Vector challengerRuns = extractSequences(challengerSorted);
                            beaten = winnerRuns.size() <= challengerRuns.size();
                        }
                    }
                }
            } else if (!challengerMixed) {
                // Both plays regular: within the same group the higher priority of the top card
                // wins, and a tie keeps the winner. Example: a pair of 8s against a pair of 10s of
                // that suit compares the priority of the last card of each.
                if (winnerType == challengerType) {
                    if (((Card) winnerSorted.elementAt(winnerSorted.size() - 1)).getPriority() <
                        ((Card) challengerSorted.elementAt(challengerSorted.size() - 1)).getPriority())
                        beaten = true;
                } else if (challengerType == 5) {
                    // A regular trump play beats a regular plain play of the same size unless the
                    // plain play has a run and the trump play's run, as extractSequences finds it,
                    // is shorter. A plain single or pair has no run, so any regular trump play of
                    // its size wins; a plain play of another suit never wins.
                    Vector winnerRuns = extractSequences(winnerSorted);
                    Vector challengerRuns = extractSequences(challengerSorted);
                    beaten = !(winnerRuns.size() > 0 && challengerRuns.size() < winnerRuns.size());
                }
            }
        }

        return beaten;
    }

    // ──────────────────────────────────────────────
    // Suit analysis
    // ──────────────────────────────────────────────

    /**
     * Returns the highest rank held in the given suit, ignoring trump-rank
     * cards, or 0 if there is none.
     */
    public static int highestRankInSuit(Vector hand, int suit) {
        int value = 0;
        Vector temp = sortDescending(hand);

        // A card belongs to the suit when its value lies in (suit - 1) * 26 to suit * 26 - 1, for
        // suit 3 the values 52 to 77. Trump-rank cards are skipped and the largest rank is kept,
        // so the walk order does not matter; with no match the result stays 0.
        for (int i = 0; i < temp.size(); i++) {
            if (((Card) temp.elementAt(i)).value > (suit - 1) * 26 - 1 &&
                ((Card) temp.elementAt(i)).value < suit * 26 &&
                ((Card) temp.elementAt(i)).getRank() != TileType.trumpRank &&
                value < ((Card) temp.elementAt(i)).getRank())
                value = ((Card) temp.elementAt(i)).getRank();
        }
        return value;
    }

    /**
     * Returns the rank of the highest pair held in the given suit, ignoring
     * trump-rank cards, or 0 if there is none.
     */
    public static int highestPairRankInSuit(Vector hand, int suit) {
        int item = 0;
        boolean found = false;
        Vector temp = sortDescending(hand);

        // The walk runs over sortDescending order and stops at the first two neighbours with equal
        // rank and suit whose first card is in the suit window and not of the trump rank, so the
        // pair met at the highest value is returned. i2 stops one short of the end because i2 + 1
        // is read.
        for (int i2 = 0; i2 < temp.size() - 1 && !found; i2++)
            if (((Card) temp.elementAt(i2)).value > (suit - 1) * 26 - 1 &&
                ((Card) temp.elementAt(i2)).value < suit * 26 &&
                ((Card) temp.elementAt(i2)).getRank() != TileType.trumpRank &&
                ((Card) temp.elementAt(i2)).getRank() == ((Card) temp.elementAt(i2 + 1)).getRank() &&
                ((Card) temp.elementAt(i2)).getSuit() == ((Card) temp.elementAt(i2 + 1)).getSuit()) {
                item  = ((Card) temp.elementAt(i2)).getRank();
                found = true;
            }

        return item;
    }

    /**
     * Returns the highest run of at least two consecutive pairs in the given
     * suit, or an empty vector.
     */
    private static Vector findRunInSuit(Vector hand, int suit) {
        Vector result     = new Vector();
        int    value;
        int    pairCount  = 0;
        Vector temp       = sortDescending(hand);
        boolean done      = false;
        boolean found;

        // Ranks are tried from 14 down to 2, skipping the trump rank so a run may bridge it. Each
        // rank either extends the current run with a pair of that rank in the suit or ends it: a
        // run of two or more pairs stops the search, a lone pair is dropped. Example: pairs of 12,
        // 11, 9, 8, 7 with trump rank 5 return only 12 and 11, the highest run, although the lower
        // run is longer.
        for (value = 14; value > 1 && !done; value--) {
            if (value != TileType.trumpRank) {
                found = false;
                // Both the value window and getSuit() must match the suit, and the first pair of
                // exactly this rank is taken.
                for (int i = 0; i < temp.size() - 1 && !found; i++)
                    if (((Card) temp.elementAt(i)).value > (suit - 1) * 26 - 1 &&
                        ((Card) temp.elementAt(i)).value < suit * 26 &&
                        ((Card) temp.elementAt(i)).getRank() ==
                        ((Card) temp.elementAt(i + 1)).getRank() &&
                        ((Card) temp.elementAt(i)).getSuit() ==
                        ((Card) temp.elementAt(i + 1)).getSuit() &&
                        ((Card) temp.elementAt(i)).getSuit() == suit &&
                        ((Card) temp.elementAt(i)).getRank() == value) {
                        result.addElement(temp.elementAt(i));
                        result.addElement(temp.elementAt(i + 1));
                        pairCount++;
                        found = true;
                    }

                if (!found) {
                    if (pairCount > 1)
                        done = true;
                    else {
                        if (result.size() > 0) result.removeAllElements();
                        pairCount = 0;
                    }
                }
            }
        }

        // A run needs at least four cards; this also clears a lone pair still held when the loop
        // runs out at rank 1 with pairCount at 1.
        if (result.size() < 4)
            result.removeAllElements();

        return result;
    }

    // ──────────────────────────────────────────────
    // Pair / sequence extraction
    // ──────────────────────────────────────────────

    /**
     * Walks the paired cards pair by pair and collects them up to and including
     * the first pair that breaks the run. The trump rank is stepped over.
     */
    public static Vector extractSequences(Vector hand) {
        Vector result  = new Vector();
        int    setType;
        boolean broken   = false;
        int    stepForward;
        int    stepBack;
        Vector sorted  = extractSequencePairs(hand);

        // Works only on pairs that touch another pair, as extractSequencePairs returns them, needs
        // one group and at least two pairs, and walks them two cards at a time from the low end.
        if ((setType = findSetType(sorted)) != 0 && sorted.size() > 3)
            for (int i = 0; i < sorted.size() - 1 && !broken; i++, i++) {
                // When the current pair's priority is one below the trump rank, the next pair may
                // be two higher, because the trump rank is stepped over; stepBack does the same
                // looking back from one above it. Example with trump rank 8: pairs 7, 7, 9, 9 pass
                // as a run since 7 == 9 - 2.
                if (((Card) sorted.elementAt(i)).getPriority() == TileType.trumpRank - 1) stepForward = 2;
                else stepForward = 1;

                if (((Card) sorted.elementAt(i)).getPriority() == TileType.trumpRank + 1) stepBack = 2;
                else stepBack = 1;

                // The pair that breaks the chain is still added before the loop stops, and only
                // the first chain from the low end is returned. Example: pairs 3, 4, 6, 7 (all
                // kept by extractSequencePairs) give 3, 3, 4, 4: 3 leads on to 4, 4 does not lead
                // to 6, so 4, 4 is added with broken set.
                if (i == 0) {
                    if (((Card) sorted.elementAt(i)).getPriority() ==
                        ((Card) sorted.elementAt(i + 2)).getPriority() - stepForward) {
                        result.addElement(sorted.elementAt(i));
                        result.addElement(sorted.elementAt(i + 1));
                    } else {
                        result.addElement(sorted.elementAt(i));
                        result.addElement(sorted.elementAt(i + 1));
                        broken = true;
                    }
                } else if (i == sorted.size() - 2) {
                    if (((Card) sorted.elementAt(i)).getPriority() ==
                        ((Card) sorted.elementAt(i - 2)).getPriority() + stepBack) {
                        result.addElement(sorted.elementAt(i));
                        result.addElement(sorted.elementAt(i + 1));
                    } else {
                        result.addElement(sorted.elementAt(i));
                        result.addElement(sorted.elementAt(i + 1));
                        broken = true;
                    }
                } else if (((Card) sorted.elementAt(i)).getPriority() ==
                           ((Card) sorted.elementAt(i + 2)).getPriority() - stepForward) {
                    result.addElement(sorted.elementAt(i));
                    result.addElement(sorted.elementAt(i + 1));
                } else {
                    result.addElement(sorted.elementAt(i));
                    result.addElement(sorted.elementAt(i + 1));
                    broken = true;
                }
            }

        return result;
    }

    /**
     * Returns the pairs that sit next to another pair of the same group.
     */
    private static Vector extractSequencePairs(Vector hand) {
        int    stepForward;
        int    stepBack;

        Vector sorted    = sortAndGroup(hand);
        Vector pairs;
        // Pairs are taken from the sorted hand and the group test runs on those pairs alone, so
        // unpaired cards of other groups do not block it.
        int    setType   = findSetType(pairs = extractPairs(sorted));

        // sorted is reused as the output once cleared; pairs now holds everything still needed.
        if (sorted.size() > 0) sorted.removeAllElements();

        // Fewer than two pairs, or pairs from several groups, give an empty result.
        if (setType != 0 && pairs.size() > 3)
            for (int i = 0; i < pairs.size() - 1; i++, i++) {
                if (((Card) pairs.elementAt(i)).getPriority() == TileType.trumpRank - 1) stepForward = 2;
                else stepForward = 1;

                if (((Card) pairs.elementAt(i)).getPriority() == TileType.trumpRank + 1) stepBack = 2;
                else stepBack = 1;

                // A pair is kept when it links to a neighbouring pair: the first looks forward,
                // the last looks back, a middle one either way, with the same trump-rank step as
                // extractSequences. Each kept pair prints a line to standard output. Pairs 3, 4, 9
                // keep 3 and 4 and drop 9.
                if (i == 0) {
                    if (((Card) pairs.elementAt(i)).getPriority() ==
                        ((Card) pairs.elementAt(i + 2)).getPriority() - stepForward) {
                        sorted.addElement(pairs.elementAt(i));
                        sorted.addElement(pairs.elementAt(i + 1));
                        System.out.println("getPairs OK tempNum = " + stepForward + " i = " + i);
                    }
                } else if (i == pairs.size() - 2) {
                    if (((Card) pairs.elementAt(i)).getPriority() ==
                        ((Card) pairs.elementAt(i - 2)).getPriority() + stepBack) {
                        sorted.addElement(pairs.elementAt(i));
                        sorted.addElement(pairs.elementAt(i + 1));
                        System.out.println("getPairs OK tempNum = " + stepForward + " i = " + i);
                    }
                } else if (
                    ((Card) pairs.elementAt(i)).getPriority() ==
                    ((Card) pairs.elementAt(i + 2)).getPriority() - stepForward ||
                    ((Card) pairs.elementAt(i)).getPriority() ==
                    ((Card) pairs.elementAt(i - 2)).getPriority() + stepBack) {
                    sorted.addElement(pairs.elementAt(i));
                    sorted.addElement(pairs.elementAt(i + 1));
                    System.out.println("getPairs OK tempNum = " + stepForward + " i = " + i);
                }
            }

        return sorted;
    }

    /**
     * Returns every pair (same rank and suit) found in the sorted cards.
     */
    public static Vector extractPairs(Vector hand) {
        Vector pairs = new Vector();

        Vector sorted = sortAndGroup(hand);

        // Adjacent cards in sortAndGroup order with equal rank and suit form a pair and both go
        // in. The index moves by one, so three equal cards in a row yield two overlapping pairs,
        // four entries with the middle card twice.
        for (int i = 0; i < sorted.size() - 1; i++)
            if (((Card) sorted.elementAt(i)).getRank() ==
                ((Card) sorted.elementAt(i + 1)).getRank() &&
                ((Card) sorted.elementAt(i)).getSuit() ==
                ((Card) sorted.elementAt(i + 1)).getSuit()) {
                pairs.addElement(sorted.elementAt(i));
                pairs.addElement(sorted.elementAt(i + 1));
            }

        return pairs;
    }

    /**
     * Returns the sorted cards that are not part of a pair.
     */
    public static Vector getSingles(Vector hand) {
        Vector sorted    = sortAndGroup(hand);
        Vector pairs = extractPairs(sorted);
        // Pairs are removed by value, so any card sharing a value with a paired card is dropped
        // too.
        return subtractCards(pairs, sorted);
    }

    /**
     * Returns the first trump card whose priority is above minValue; the last
     * card is not examined.
     */
    public static Vector findSingleAbove(Vector hand, int minValue) {
        Vector  result = new Vector();
        boolean found  = false;

        // The trumps are reordered ascending, so the first card above minValue is the lowest such
        // trump; the result holds one card or none.
        Vector temp = sortAndGroup(getTrumps(hand));

        for (int i2 = 0; i2 < temp.size() - 1 && !found; i2++)
            if (((Card) temp.elementAt(i2)).getPriority() > minValue) {
                result.addElement(temp.elementAt(i2));
                found = true;
            }

        return result;
    }

    /**
     * Returns one trump pair with a priority of at least minValue + 1 (2 at
     * least), preferring the lowest pair that is not part of a run of pairs.
     * Empty if there is none.
     */
    public static Vector findTrumpPair(Vector hand, int minValue) {
        Vector pairs  = new Vector();
        Vector chosen = new Vector();
        Vector runPairs;
        boolean updated;
        int     threshold;

        Vector trumps = getTrumps(hand);

        // threshold is the lowest priority a pair may have: minValue 0 or 1 gives 2, minValue 5
        // gives 6.
        if (minValue < 2)
            threshold = 2;
        else
            threshold = minValue + 1;

        // trumps is in getTrumps order; equal neighbours of the same rank and suit at or above
        // threshold are kept as pairs.
        for (int i = 0; i < trumps.size() - 1; i++) {
            if (((Card) trumps.elementAt(i)).getRank() ==
                ((Card) trumps.elementAt(i + 1)).getRank() &&
                ((Card) trumps.elementAt(i)).getSuit() ==
                ((Card) trumps.elementAt(i + 1)).getSuit() &&
                ((Card) trumps.elementAt(i)).getPriority() >= threshold) {
                pairs.addElement(trumps.elementAt(i));
                pairs.addElement(trumps.elementAt(i + 1));
            }
        }

        // With at least one pair, the lowest pair in sortAndGroup order is kept in chosen as the
        // fallback answer before runs are removed.
        if ((runPairs = sortAndGroup(pairs)).size() > 1) {
            if (trumps.size() > 0) trumps.removeAllElements();
            if (chosen.size() > 0) chosen.removeAllElements();
            chosen.addElement(runPairs.elementAt(0));
            chosen.addElement(runPairs.elementAt(1));

            // Drop every run of pairs from the candidates
            do {
                updated = false;
                if (trumps.size() > 0) trumps.removeAllElements();
                // findTrumpRun with count 3 returns a whole run of two or more consecutive pairs,
                // the lowest run first. Each run found is removed by value and the search repeats
                // until none is left or fewer than four cards remain.
                if (runPairs.size() > 3)
                    trumps = findTrumpRun(runPairs, 0, 3);
                if (trumps.size() > 0) {
                    updated  = true;
                    runPairs = subtractCards(trumps, runPairs);
                }
            } while (updated);

            // If pairs outside every run are left, the lowest of them replaces the fallback;
            // otherwise the lowest pair overall is kept even though it belongs to a run.
            if (runPairs.size() > 1) {
                runPairs = sortAndGroup(runPairs);
                if (chosen.size() > 0)
                    chosen.removeAllElements();
                chosen.addElement(runPairs.elementAt(0));
                chosen.addElement(runPairs.elementAt(1));
            }

            if (runPairs.size() > 0)
                runPairs.removeAllElements();

            runPairs.addElement(chosen.elementAt(0));
            runPairs.addElement(chosen.elementAt(1));
        }

        // Covers the no-pair case, where runPairs came back empty from sortAndGroup.
        if (runPairs.size() != 2) {
            runPairs.removeAllElements();
        }

        return runPairs;
    }

    /**
     * Collects consecutive trump pairs, starting above minValue, until 'count'
     * cards are gathered. Returns an empty vector for an odd count other than 3,
     * a count below 2, or when too few cards are found.
     */
    public static Vector findTrumpRun(Vector hand, int minValue, int count) {
        Vector runPairs  = new Vector();
        Vector trumps;
        int    firstSlot;
        int    wanted;
        boolean done = false;
        boolean found;

        trumps = getTrumps(hand);

        if (minValue < 2)
            firstSlot = 2;
        else
            firstSlot = minValue + 1;

        // Accepted counts are the even ones from 2 up, and 3; && binds first, so count 5 returns
        // empty. Pairs add two cards at a time, so an even count stops exactly at that size, while
        // 3 is never hit exactly and the whole run up to the first gap is returned once it has
        // four or more cards.
        if (count >= 2 && count % 2 != 1 || count == 3) {
            wanted = count;

            // Slots 2 to 14 match trump pairs whose rank equals the slot, slots 15 to 18 the four
            // high trump pairs in rising order, and a slot equal to the trump rank counts as found
            // without adding cards, so a run carries on across it. Slots start above minValue.
            for (int slot = firstSlot; slot < 19 && !done; slot++) {
                found = false;
                for (int i = 0; i < trumps.size() - 1 && !found; i++) {
                    if (slot == 15) {         // trump-rank pair outside the trump suit
                        if (((Card) trumps.elementAt(i)).getRank() == ((Card) trumps.elementAt(i + 1)).getRank() &&
                            ((Card) trumps.elementAt(i)).getSuit() == ((Card) trumps.elementAt(i + 1)).getSuit() &&
                            ((Card) trumps.elementAt(i)).getRank() == TileType.trumpRank &&
                            ((Card) trumps.elementAt(i)).getSuit() != TileType.trumpSuit) {
                            runPairs.addElement(trumps.elementAt(i));
                            runPairs.addElement(trumps.elementAt(i + 1));
                            found = true;
                        }
                    } else if (slot == 16) {  // trump-rank pair in the trump suit
                        if (((Card) trumps.elementAt(i)).getRank() == ((Card) trumps.elementAt(i + 1)).getRank() &&
                            ((Card) trumps.elementAt(i)).getSuit() == ((Card) trumps.elementAt(i + 1)).getSuit() &&
                            ((Card) trumps.elementAt(i)).getRank() == TileType.trumpRank &&
                            ((Card) trumps.elementAt(i)).getSuit() == TileType.trumpSuit) {
                            runPairs.addElement(trumps.elementAt(i));
                            runPairs.addElement(trumps.elementAt(i + 1));
                            found = true;
                        }
                    } else if (slot == 17) {  // rank 18 pair
                        if (((Card) trumps.elementAt(i)).getRank() == ((Card) trumps.elementAt(i + 1)).getRank() &&
                            ((Card) trumps.elementAt(i)).getSuit() == ((Card) trumps.elementAt(i + 1)).getSuit() &&
                            ((Card) trumps.elementAt(i)).getRank() == 18) {
                            runPairs.addElement(trumps.elementAt(i));
                            runPairs.addElement(trumps.elementAt(i + 1));
                            found = true;
                        }
                    } else if (slot == 18) {  // rank 19 pair
                        if (((Card) trumps.elementAt(i)).getRank() == ((Card) trumps.elementAt(i + 1)).getRank() &&
                            ((Card) trumps.elementAt(i)).getSuit() == ((Card) trumps.elementAt(i + 1)).getSuit() &&
                            ((Card) trumps.elementAt(i)).getRank() == 19) {
                            runPairs.addElement(trumps.elementAt(i));
                            runPairs.addElement(trumps.elementAt(i + 1));
                            found = true;
                        }
                    } else if (slot == TileType.trumpRank) {
                        // the trump rank is stepped over, so a run may continue past it
                        found = true;
                    } else if (((Card) trumps.elementAt(i)).getRank() == ((Card) trumps.elementAt(i + 1)).getRank() &&
                               ((Card) trumps.elementAt(i)).getSuit() == ((Card) trumps.elementAt(i + 1)).getSuit() &&
                               ((Card) trumps.elementAt(i)).getRank() == slot) {
                        runPairs.addElement(trumps.elementAt(i));
                        runPairs.addElement(trumps.elementAt(i + 1));
                        found = true;
                    }
                }

                // A slot without a pair ends the current run: too short and it is thrown away,
                // long enough and the search stops. Example: count 4 with trump-suit pairs of 6
                // and 7 collects 6 at slot 6 and 7 at slot 7, reaching four cards, so done.
                if (!found) {
                    if (runPairs.size() < wanted) {
                        runPairs.removeAllElements();
                    } else {
                        done = true;
                    }
                } else if (runPairs.size() == wanted) {
                    done = true;
                }
            }

            // A run still short when slot 18 has passed is discarded.
            if (runPairs.size() < wanted) {
                runPairs.removeAllElements();
            }
        }

        return runPairs;
    }

    /**
     * Sorts hand by value (highest first, in place) and looks in held for
     * a run of the same number of pairs in the same suit that starts higher.
     * Returns an empty vector if there is none.
     */
    public static Vector findHigherRun(Vector hand, Vector held) {
        boolean swapped;
        boolean found;
        boolean done   = false;
        Vector  result = new Vector();
        Vector  sortedHeld;
        int     pairCount;
        int     pairsFound       = 0;
        int     setType;
        int     topRank;
        int     runs      = 0;

        // Sorts the caller's hand in place, highest value first; the callers in this class pass
        // Vectors of their own.
        do {
            swapped = false;
            for (int i = 0; i < hand.size() - runs - 1; i++) {
                Card element = (Card) hand.elementAt(i);
                Card temp    = (Card) hand.elementAt(i + 1);
                if (temp.value > element.value) {
                    hand.setElementAt(temp,    i);
                    hand.setElementAt(element, i + 1);
                    swapped = true;
                }
            }
            runs++;
        } while (swapped);

        // The first card after the sort gives the suit and the top rank, so hand must not be
        // empty.
        setType = ((Card) hand.elementAt(0)).getSuit();
        topRank = ((Card) hand.elementAt(0)).getRank();
        // pairCount is the number of pairs to match. pairCount << 1 below converts it back to a card
        // count; 3 pairs give 6 cards.
        pairCount = hand.size() / 2;

        // For a top rank of 13 or more no search is made and the result is empty.
        if (topRank < 13) {
            sortedHeld = sortDescending(held);

            // Only ranks above topRank are tried, from 14 down, skipping the trump rank so a run
            // may bridge it, so every pair found lies strictly above the hand's top pair. Example:
            // hand pairs 6 and 7, held pairs 9 and 10 of that suit: 14 to 11 find nothing, 10 and
            // 9 are found, pairsFound reaches 2 and four cards come back. Held pairs 7 and 8 fail,
            // since rank 7 is never tried.
            for (int value = 14; value > topRank && !done; value--) {
                if (value != TileType.trumpRank) {
                    found = false;

                    for (int i = 0; i < sortedHeld.size() - 1 && !found; i++)
                        if (((Card) sortedHeld.elementAt(i)).value > (setType - 1) * 26 - 1 &&
                            ((Card) sortedHeld.elementAt(i)).value < setType * 26 &&
                            ((Card) sortedHeld.elementAt(i)).getRank() ==
                            ((Card) sortedHeld.elementAt(i + 1)).getRank() &&
                            ((Card) sortedHeld.elementAt(i)).getSuit() ==
                            ((Card) sortedHeld.elementAt(i + 1)).getSuit() &&
                            ((Card) sortedHeld.elementAt(i)).getSuit() == setType &&
                            ((Card) sortedHeld.elementAt(i)).getRank() == value) {
                            result.addElement(sortedHeld.elementAt(i));
                            result.addElement(sortedHeld.elementAt(i + 1));
                            pairsFound++;
                            found = true;
                        }

                    // The check runs after every rank, not only on a gap. The search stops as soon
                    // as pairCount pairs are gathered.
                    if (pairsFound == pairCount)
                        done = true;
                    // A gap before pairCount pairs are gathered drops what was collected, so only
                    // unbroken runs count.
                    if (!found) {
                        if (pairsFound == pairCount)
                            done = true;
                        else {
                            if (result.size() > 0)
                                result.removeAllElements();
                            pairsFound = 0;
                        }
                    }
                }
            }

            // pairCount << 1 is the card count wanted; anything else, such as a partial run when
            // the loop ends, gives empty.
            if (result.size() != pairCount << 1) {
                result.removeAllElements();
            }
        }

        return result;
    }

    /**
     * Chooses the cards to play when following. hand holds the player's cards,
     * firstOtherPlay, secondOtherPlay and thirdOtherPlay the cards the next three seats
     * have played this trick; firstOther, secondOther and thirdOther are their hands, as
     * selectLeadCards takes them, of which firstOther and thirdOther are checked by rateLead.
     */
    public static Vector selectFollowCards(Vector hand, Vector firstOtherPlay,
                                         Vector secondOtherPlay, Vector thirdOtherPlay,
                                         Vector firstOther, Vector secondOther,
                                         Vector thirdOther) {
        // Many buffers are cleared and reused across the branches; result is the only one
        // returned.
        Vector result          = new Vector();
        Vector winningPlay     = new Vector();
        Vector followCards     = new Vector();
        Vector scratch         = new Vector();
        Vector singles         = new Vector();
        Vector pairsBuf        = new Vector();
        Vector probe           = new Vector();
        Vector nonPoint        = new Vector();
        // winnerIndex keeps 1 only when all three plays are empty, and leadType then stays 0 as
        // well.
        int    winnerIndex     = 1;
        int    leadType        = 0;
        int    winnerType      = 0;
        Vector arranged        = new Vector();
        Vector firstPlay       = new Vector();
        Vector secondPlay      = new Vector();
        Vector thirdPlay       = new Vector();
        Vector firstOtherCopy  = new Vector();
        Vector secondOtherCopy = new Vector();
        Vector thirdOtherCopy  = new Vector();

        // The later steps work only on these copies of firstOther, secondOther and thirdOther.
        for (int i6 = 0; i6 < firstOther.size(); i6++)
            firstOtherCopy.addElement(firstOther.elementAt(i6));
        for (int i6 = 0; i6 < secondOther.size(); i6++)
            secondOtherCopy.addElement(secondOther.elementAt(i6));
        for (int i6 = 0; i6 < thirdOther.size(); i6++)
            thirdOtherCopy.addElement(thirdOther.elementAt(i6));

        // arranged orders the hand shortest plain suit first and trumps last. Every branch draws
        // from it or from lists built on it, so cards from short suits are offered first.
        if (hand.size()       > 0) arranged   = arrangeGroups(hand);
        // Each non-empty play is regrouped; an empty one stays an empty Vector, which findSetType
        // rates 0 and isBeatenBy never lets win.
        if (firstOtherPlay.size()    > 0) firstPlay  = sortAndGroup(firstOtherPlay);
        if (secondOtherPlay.size()  > 0) secondPlay = sortAndGroup(secondOtherPlay);
        if (thirdOtherPlay.size() > 0) thirdPlay  = sortAndGroup(thirdOtherPlay);

        // Find the play that currently wins the trick
        if (firstPlay.size() > 0) {
            if (winningPlay.size() > 0) winningPlay.removeAllElements();
            // winnerIndex 2, 3 and 4 stand for firstOtherPlay, secondOtherPlay and thirdOtherPlay. The first
            // non-empty play leads, and each later play replaces the winner only when isBeatenBy
            // says it beats the current one.
            leadType    = findSetType(firstPlay);
            winnerIndex = 2;
            winnerType  = leadType;
            if (isBeatenBy(winningPlay = sortAndGroup(firstPlay), secondPlay)) {
                if (winningPlay.size() > 0) winningPlay.removeAllElements();
                winnerIndex = 3;
                winnerType  = findSetType(secondPlay);
                winningPlay = sortAndGroup(secondPlay);
            }
            if (isBeatenBy(winningPlay, thirdPlay)) {
                if (winningPlay.size() > 0) winningPlay.removeAllElements();
                winnerIndex = 4;
                winnerType  = findSetType(thirdPlay);
                winningPlay = sortAndGroup(thirdPlay);
            }
        } else if (secondPlay.size() > 0) {
            if (winningPlay.size() > 0) winningPlay.removeAllElements();
            leadType    = findSetType(secondPlay);
            winnerIndex = 3;
            winnerType  = leadType;
            if (isBeatenBy(winningPlay = sortAndGroup(secondPlay), thirdPlay)) {
                if (winningPlay.size() > 0) winningPlay.removeAllElements();
                winnerIndex = 4;
                winnerType  = findSetType(thirdPlay);
                winningPlay = sortAndGroup(thirdPlay);
            }
        } else if (thirdPlay.size() > 0) {
            if (winningPlay.size() > 0) winningPlay.removeAllElements();
            leadType    = findSetType(thirdPlay);
            winnerIndex = 4;
            winnerType  = leadType;
            winningPlay = sortAndGroup(thirdPlay);
        }

        // followCards are the hand's cards of the led group: trumps for group 5, otherwise that
        // suit's non-trump-rank cards, singles first and then pairs.
        if (leadType != 5)
            followCards = getSuitCards(arranged, leadType);
        else if (leadType == 5)
            followCards = getTrumps(arranged);

        // Four cases follow, chosen by how many cards of the led group the hand holds against the
        // winning play's size: equal plays them all, none lets the hand discard or trump, fewer
        // plays them all plus fillers, more picks among them.
        if (followCards.size() == winningPlay.size()) {
            for (int i6 = 0; i6 < followCards.size(); i6++)
                result.addElement(followCards.elementAt(i6));

        } else if (followCards.size() == 0) {
            // arranged is rebuilt from hand with the same content, and result is empty at this
            // point.
            if (arranged.size() > 0) arranged.removeAllElements();
            if (result.size()   > 0) result.removeAllElements();
            if (hand.size()     > 0) arranged = arrangeGroups(hand);

            // size counts the cards still owed; each accepted card lowers it, and the final block
            // of the method makes up any shortfall.
            int size = winningPlay.size();

            // When secondOtherPlay is winning, point cards are given first. Single point cards
            // come first, then point pairs, each only when rateLead rates it 0 or below. Any
            // shortfall is filled with non-point cards.
            if (winnerIndex == 3) {
                if (scratch.size()  > 0) scratch.removeAllElements();
                if (nonPoint.size() > 0) nonPoint.removeAllElements();
                Vector points = getPointCards(arranged);
                nonPoint = buildCandidates(arranged);
                singles = getSingles(points);
                Vector pointPairs = extractPairs(points);

                if (size > 0 && singles.size() > 0) {
                    for (int i6 = 0; i6 < singles.size() && size > 0; i6++) {
                        if (probe.size() > 0) probe.removeAllElements();
                        probe.addElement(singles.elementAt(i6));
                        // rateLead is at most 0 when firstOther or thirdOther holds a higher card
                        // or pair of that group, or, for a plain card, when either of them holds
                        // none of it; ratings 5 and 10 are refused.
                        if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                            result.addElement(singles.elementAt(i6));
                            size--;
                        }
                    }
                }
                if (size > 0 && pointPairs.size() > 0) {
                    // Pairs are offered two cards at a time; when only one slot is left, just the
                    // first card of the pair is taken.
                    for (int i6 = 0; i6 < pointPairs.size() - 1 && size > 0; i6++, i6++) {
                        if (probe.size() > 0) probe.removeAllElements();
                        probe.addElement(pointPairs.elementAt(i6));
                        probe.addElement(pointPairs.elementAt(i6 + 1));
                        if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                            if (size > 0) { result.addElement(pointPairs.elementAt(i6));     size--; }
                            if (size > 0) { result.addElement(pointPairs.elementAt(i6 + 1)); size--; }
                        }
                    }
                }
                if (size > 0) {
                    // Non-point cards fill the rest without a rateLead check, in buildCandidates
                    // order.
                    for (int i6 = 0; i6 < nonPoint.size() && size > 0; size--, i6++)
                        result.addElement(nonPoint.elementAt(i6));
                }
            } else if (secondPlay.size() == 0) {
                int size1 = winningPlay.size();
                // Outcomes 1 and 2 try to win the trick, 3 gives point cards, and 0 adds nothing
                // here, leaving the whole play to the filler below.
                switch (randomBelow(4)) {
                    case 1:
                    case 2: {
                        if (scratch.size() > 0) scratch.removeAllElements();
                        if (singles.size() > 0) singles.removeAllElements();
                        Vector beat;
                        // Against trumps, findBeatingCards lists beating cards lowest first; only
                        // the first winningPlay.size() of them are taken, and only if there are
                        // enough.
                        if (winnerType == 5) {
                            if ((beat = findBeatingCards(winningPlay, arranged)).size() >= winningPlay.size()) {
                                for (int i6 = 0; i6 < winningPlay.size(); i6++) {
                                    result.addElement(beat.elementAt(i6));
                                    size1--;
                                }
                            }
                            break;
                        }
                        // Against a plain play, selectTrumpCut's answer is used only when it
                        // matches the play's size exactly.
                        if ((beat = selectTrumpCut(winningPlay, arranged)).size() == winningPlay.size()) {
                            for (int i6 = 0; i6 < beat.size(); i6++) {
                                result.addElement(beat.elementAt(i6));
                                size1--;
                            }
                        }
                        break;
                    }
                    // Point cards are given: single point cards first, then point pairs, each only
                    // when rateLead allows it.
                    case 3: {
                        if (scratch.size()  > 0) scratch.removeAllElements();
                        if (singles.size()  > 0) singles.removeAllElements();
                        if (pairsBuf.size() > 0) pairsBuf.removeAllElements();
                        if (probe.size()    > 0) probe.removeAllElements();
                        Vector points;
                        if ((points = getPointCards(arranged)).size() > 0) {
                            singles = getSingles(points);
                            pairsBuf = extractPairs(points);
                            if (singles.size() > 0) {
                                for (int i6 = 0; i6 < singles.size() && size1 > 0; i6++) {
                                    if (probe.size() > 0) probe.removeAllElements();
                                    probe.addElement(singles.elementAt(i6));
                                    if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                        result.addElement(singles.elementAt(i6));
                                        size1--;
                                    }
                                }
                            }
                            if (size1 > 0 && pairsBuf.size() > 0) {
                                for (int i6 = 0; i6 < pairsBuf.size() - 1 && size1 > 0; i6++, i6++) {
                                    if (probe.size() > 0) probe.removeAllElements();
                                    probe.addElement(pairsBuf.elementAt(i6));
                                    probe.addElement(pairsBuf.elementAt(i6 + 1));
                                    if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                        if (size1 > 0) { result.addElement(pairsBuf.elementAt(i6));     size1--; }
                                        if (size1 > 0) { result.addElement(pairsBuf.elementAt(i6 + 1)); size1--; }
                                    }
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }

                // Filling order: plain singles, plain pairs, lone trumps, then trump pairs, taken
                // from non-point cards. Each is accepted only if rateLead rates it 0 or below.
                if (size1 > 0 || result.size() < winningPlay.size()) {
                    // remaining is taken from result, so the cards already added by the random
                    // branch count.
                    int remaining = winningPlay.size() - result.size();
                    if (nonPoint.size() > 0) nonPoint.removeAllElements();
                    if (singles.size()  > 0) singles.removeAllElements();
                    if (pairsBuf.size() > 0) pairsBuf.removeAllElements();
                    if (probe.size()    > 0) probe.removeAllElements();

                    if ((nonPoint = buildCandidates(arranged)).size() > 0) {
                        Vector looseCards;
                        Vector looseTrumps;
                        // looseCards are the unpaired non-point cards; removing their trumps
                        // leaves the plain singles in singles, and the same split of pairedCards
                        // gives plainPairs and pairedTrumps.
                        singles = subtractCards(looseTrumps = getTrumps(looseCards = getSingles(nonPoint)), looseCards);
                        Vector pairedCards;
                        Vector pairedTrumps;
                        Vector plainPairs = subtractCards(pairedTrumps = getTrumps(pairedCards = extractPairs(nonPoint)), pairedCards);

                        if (singles.size() > 0) {
                            for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(singles.elementAt(i7));
                                if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                    result.addElement(singles.elementAt(i7));
                                    remaining--;
                                }
                            }
                        }
                        if (remaining > 0 && plainPairs.size() > 0) {
                            for (int i7 = 0; i7 < plainPairs.size() - 1 && remaining > 0; i7++, i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(plainPairs.elementAt(i7));
                                probe.addElement(plainPairs.elementAt(i7 + 1));
                                if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                    if (remaining > 0) { result.addElement(plainPairs.elementAt(i7));     remaining--; }
                                    if (remaining > 0) { result.addElement(plainPairs.elementAt(i7 + 1)); remaining--; }
                                }
                            }
                        }
                        if (remaining > 0 && looseTrumps.size() > 0) {
                            for (int i7 = 0; i7 < looseTrumps.size() && remaining > 0; i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(looseTrumps.elementAt(i7));
                                if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0 && remaining > 0) {
                                    result.addElement(looseTrumps.elementAt(i7));
                                    remaining--;
                                }
                            }
                        }
                        if (remaining > 0 && pairedTrumps.size() > 0) {
                            for (int i7 = 0; i7 < pairedTrumps.size() - 1 && remaining > 0; i7++, i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(pairedTrumps.elementAt(i7));
                                probe.addElement(pairedTrumps.elementAt(i7 + 1));
                                if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                    if (remaining > 0) { result.addElement(pairedTrumps.elementAt(i7));     remaining--; }
                                    if (remaining > 0) { result.addElement(pairedTrumps.elementAt(i7 + 1)); remaining--; }
                                }
                            }
                        }
                    }
                }
            } else {
                // Here secondOtherPlay is on the table but not winning.
                int size1  = winningPlay.size();
                // result is still empty, so this counts only the points already in the three
                // plays; with any points, or on a coin of 0, the hand tries to win.
                int points = countPoints(result, firstPlay, secondPlay, thirdPlay);
                int coin   = randomBelow(2);

                if (points > 0 || coin == 0) {
                    if (scratch.size() > 0) scratch.removeAllElements();
                    if (singles.size() > 0) singles.removeAllElements();
                    Vector beat;
                    if (winnerType == 5) {
                        if ((beat = findBeatingCards(winningPlay, arranged)).size() >= winningPlay.size()) {
                            for (int i6 = 0; i6 < winningPlay.size(); i6++) {
                                result.addElement(beat.elementAt(i6));
                                size1--;
                            }
                        }
                    } else {
                        if ((beat = selectTrumpCut(winningPlay, arranged)).size() == winningPlay.size()) {
                            for (int i6 = 0; i6 < beat.size(); i6++) {
                                result.addElement(beat.elementAt(i6));
                                size1--;
                            }
                        }
                    }
                }

                // Whatever the attempt to win left uncovered is filled from non-point cards as in
                // the branch above, each card passing rateLead.
                if (size1 > 0 || result.size() < winningPlay.size()) {
                    int remaining = winningPlay.size() - result.size();
                    if (nonPoint.size() > 0) nonPoint.removeAllElements();
                    if (singles.size()  > 0) singles.removeAllElements();
                    if (pairsBuf.size() > 0) pairsBuf.removeAllElements();
                    if (probe.size()    > 0) probe.removeAllElements();

                    if ((nonPoint = buildCandidates(arranged)).size() > 0) {
                        Vector looseCards;
                        Vector looseTrumps;
                        singles = subtractCards(looseTrumps = getTrumps(looseCards = getSingles(nonPoint)), looseCards);
                        Vector pairedCards;
                        Vector pairedTrumps;
                        Vector plainPairs = subtractCards(pairedTrumps = getTrumps(pairedCards = extractPairs(nonPoint)), pairedCards);

                        if (singles.size() > 0) {
                            for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(singles.elementAt(i7));
                                if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                    result.addElement(singles.elementAt(i7));
                                    remaining--;
                                }
                            }
                        }
                        if (remaining > 0 && plainPairs.size() > 0) {
                            for (int i7 = 0; i7 < plainPairs.size() - 1 && remaining > 0; i7++, i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(plainPairs.elementAt(i7));
                                probe.addElement(plainPairs.elementAt(i7 + 1));
                                if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                    if (remaining > 0) { result.addElement(plainPairs.elementAt(i7));     remaining--; }
                                    if (remaining > 0) { result.addElement(plainPairs.elementAt(i7 + 1)); remaining--; }
                                }
                            }
                        }
                        if (remaining > 0 && looseTrumps.size() > 0) {
                            for (int i7 = 0; i7 < looseTrumps.size() && remaining > 0; i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(looseTrumps.elementAt(i7));
                                if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0 && remaining > 0) {
                                    result.addElement(looseTrumps.elementAt(i7));
                                    remaining--;
                                }
                            }
                        }
                        if (remaining > 0 && pairedTrumps.size() > 0) {
                            for (int i7 = 0; i7 < pairedTrumps.size() - 1 && remaining > 0; i7++, i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(pairedTrumps.elementAt(i7));
                                probe.addElement(pairedTrumps.elementAt(i7 + 1));
                                if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                    if (remaining > 0) { result.addElement(pairedTrumps.elementAt(i7));     remaining--; }
                                    if (remaining > 0) { result.addElement(pairedTrumps.elementAt(i7 + 1)); remaining--; }
                                }
                            }
                        }
                    }
                }
            }

        } else if (followCards.size() < winningPlay.size()) {
            // All cards of the led group go first, and remaining is the shortfall to fill from
            // other cards.
            if (result.size() > 0) result.removeAllElements();
            for (int i6 = 0; i6 < followCards.size(); i6++)
                result.addElement(followCards.elementAt(i6));

            int remaining = winningPlay.size() - followCards.size();

            if (winnerIndex == 3) {
                if (scratch.size()  > 0) scratch.removeAllElements();
                if (singles.size()  > 0) singles.removeAllElements();
                if (pairsBuf.size() > 0) pairsBuf.removeAllElements();
                if (probe.size()    > 0) probe.removeAllElements();
                Vector points;
                // The hand's point cards minus the followCards already in result; subtractCards
                // takes the Vector to remove as its first argument.
                if ((points = subtractCards(followCards, getPointCards(arranged))).size() > 0) {
                    singles = getSingles(points);
                    pairsBuf = extractPairs(points);
                    if (singles.size() > 0) {
                        for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++) {
                            if (probe.size() > 0) probe.removeAllElements();
                            probe.addElement(singles.elementAt(i7));
                            if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                result.addElement(singles.elementAt(i7));
                                remaining--;
                            }
                        }
                    }
                    if (remaining > 0 && pairsBuf.size() > 0) {
                        for (int i7 = 0; i7 < pairsBuf.size() - 1 && remaining > 0; i7++, i7++) {
                            if (probe.size() > 0) probe.removeAllElements();
                            probe.addElement(pairsBuf.elementAt(i7));
                            probe.addElement(pairsBuf.elementAt(i7 + 1));
                            if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                if (remaining > 0) { result.addElement(pairsBuf.elementAt(i7));     remaining--; }
                                if (remaining > 0) { result.addElement(pairsBuf.elementAt(i7 + 1)); remaining--; }
                            }
                        }
                    }
                }

                if (remaining > 0) {
                    if (nonPoint.size() > 0) nonPoint.removeAllElements();
                    if (singles.size()  > 0) singles.removeAllElements();
                    if (pairsBuf.size() > 0) pairsBuf.removeAllElements();
                    if (probe.size()    > 0) probe.removeAllElements();

                    // Same four-way split of non-point cards as above, again without the
                    // followCards already in result.
                    if ((nonPoint = subtractCards(followCards, buildCandidates(arranged))).size() > 0) {
                        Vector looseCards;
                        Vector looseTrumps;
                        singles = subtractCards(looseTrumps = getTrumps(looseCards = getSingles(nonPoint)), looseCards);
                        Vector pairedCards;
                        Vector pairedTrumps;
                        Vector plainPairs = subtractCards(pairedTrumps = getTrumps(pairedCards = extractPairs(nonPoint)), pairedCards);

                        if (singles.size() > 0) {
                            for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(singles.elementAt(i7));
                                if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                    result.addElement(singles.elementAt(i7));
                                    remaining--;
                                }
                            }
                        }
                        if (remaining > 0 && plainPairs.size() > 0) {
                            for (int i7 = 0; i7 < plainPairs.size() - 1 && remaining > 0; i7++, i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(plainPairs.elementAt(i7));
                                probe.addElement(plainPairs.elementAt(i7 + 1));
                                if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                    if (remaining > 0) { result.addElement(plainPairs.elementAt(i7));     remaining--; }
                                    if (remaining > 0) { result.addElement(plainPairs.elementAt(i7 + 1)); remaining--; }
                                }
                            }
                        }
                        if (remaining > 0 && looseTrumps.size() > 0) {
                            for (int i7 = 0; i7 < looseTrumps.size() && remaining > 0; i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(looseTrumps.elementAt(i7));
                                if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0 && remaining > 0) {
                                    result.addElement(looseTrumps.elementAt(i7));
                                    remaining--;
                                }
                            }
                        }
                        if (remaining > 0 && pairedTrumps.size() > 0) {
                            for (int i7 = 0; i7 < pairedTrumps.size() - 1 && remaining > 0; i7++, i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(pairedTrumps.elementAt(i7));
                                probe.addElement(pairedTrumps.elementAt(i7 + 1));
                                if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                    if (remaining > 0) { result.addElement(pairedTrumps.elementAt(i7));     remaining--; }
                                    if (remaining > 0) { result.addElement(pairedTrumps.elementAt(i7 + 1)); remaining--; }
                                }
                            }
                        }
                    }
                }
            } else if (secondPlay.size() == 0) {
                // Outcome 0 offers point cards; outcome 1 offers non-point plain singles, plain
                // pairs and lone trumps, but not trump pairs. The fill after the switch covers any
                // gap.
                switch (randomBelow(2)) {
                    case 0: {
                        if (scratch.size()  > 0) scratch.removeAllElements();
                        if (singles.size()  > 0) singles.removeAllElements();
                        if (pairsBuf.size() > 0) pairsBuf.removeAllElements();
                        if (probe.size()    > 0) probe.removeAllElements();
                        Vector points;
                        if ((points = subtractCards(followCards, getPointCards(arranged))).size() > 0) {
                            singles = getSingles(points);
                            Vector pointPairs = extractPairs(points);
                            if (singles.size() > 0) {
                                for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++) {
                                    if (probe.size() > 0) probe.removeAllElements();
                                    probe.addElement(singles.elementAt(i7));
                                    if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                        result.addElement(singles.elementAt(i7));
                                        remaining--;
                                    }
                                }
                            }
                            if (remaining > 0 && pointPairs.size() > 0) {
                                for (int i7 = 0; i7 < pointPairs.size() - 1 && remaining > 0; i7++, i7++) {
                                    if (probe.size() > 0) probe.removeAllElements();
                                    probe.addElement(pointPairs.elementAt(i7));
                                    probe.addElement(pointPairs.elementAt(i7 + 1));
                                    if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                        if (remaining > 0) { result.addElement(pointPairs.elementAt(i7));     remaining--; }
                                        if (remaining > 0) { result.addElement(pointPairs.elementAt(i7 + 1)); remaining--; }
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 1:
                        if (remaining > 0) {
                            if (nonPoint.size() > 0) nonPoint.removeAllElements();
                            if (singles.size()  > 0) singles.removeAllElements();
                            if (pairsBuf.size() > 0) pairsBuf.removeAllElements();
                            if (probe.size()    > 0) probe.removeAllElements();

                            if ((nonPoint = subtractCards(followCards, buildCandidates(arranged))).size() > 0) {
                                Vector looseCards;
                                Vector looseTrumps;
                                singles = subtractCards(looseTrumps = getTrumps(looseCards = getSingles(nonPoint)), looseCards);
                                Vector pairedCards;
                                Vector pairedTrumps;
                                Vector plainPairs = subtractCards(pairedTrumps = getTrumps(pairedCards = extractPairs(nonPoint)), pairedCards);

                                if (singles.size() > 0) {
                                    for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++) {
                                        if (probe.size() > 0) probe.removeAllElements();
                                        probe.addElement(singles.elementAt(i7));
                                        if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                            result.addElement(singles.elementAt(i7));
                                            remaining--;
                                        }
                                    }
                                }
                                if (remaining > 0 && plainPairs.size() > 0) {
                                    for (int i7 = 0; i7 < plainPairs.size() - 1 && remaining > 0; i7++, i7++) {
                                        if (probe.size() > 0) probe.removeAllElements();
                                        probe.addElement(plainPairs.elementAt(i7));
                                        probe.addElement(plainPairs.elementAt(i7 + 1));
                                        if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                            if (remaining > 0) { result.addElement(plainPairs.elementAt(i7));     remaining--; }
                                            if (remaining > 0) { result.addElement(plainPairs.elementAt(i7 + 1)); remaining--; }
                                        }
                                    }
                                }
                                if (remaining > 0 && looseTrumps.size() > 0) {
                                    for (int i7 = 0; i7 < looseTrumps.size() && remaining > 0; i7++) {
                                        if (probe.size() > 0) probe.removeAllElements();
                                        probe.addElement(looseTrumps.elementAt(i7));
                                        if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0 && remaining > 0) {
                                            result.addElement(looseTrumps.elementAt(i7));
                                            remaining--;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }

                if (remaining > 0) {
                    if (nonPoint.size() > 0) nonPoint.removeAllElements();
                    if (singles.size()  > 0) singles.removeAllElements();
                    // Cards not yet chosen, in sortAndGroup order, so low plain cards go before
                    // trumps, with no rateLead check.
                    singles = sortAndGroup(nonPoint = subtractCards(result, arranged));
                    for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++, remaining--)
                        result.addElement(singles.elementAt(i7));
                }
            } else {
                // With secondOtherPlay on the table but not winning, non-point cards are tried
                // before point cards.
                if (nonPoint.size() > 0) nonPoint.removeAllElements();
                if (singles.size()  > 0) singles.removeAllElements();
                if (pairsBuf.size() > 0) pairsBuf.removeAllElements();
                if (probe.size()    > 0) probe.removeAllElements();

                if ((nonPoint = subtractCards(followCards, buildCandidates(arranged))).size() > 0) {
                    Vector looseCards;
                    Vector looseTrumps;
                    singles = subtractCards(looseTrumps = getTrumps(looseCards = getSingles(nonPoint)), looseCards);
                    Vector pairedCards;
                    Vector pairedTrumps;
                    pairsBuf = subtractCards(pairedTrumps = getTrumps(pairedCards = extractPairs(nonPoint)), pairedCards);

                    if (singles.size() > 0) {
                        for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++) {
                            if (probe.size() > 0) probe.removeAllElements();
                            probe.addElement(singles.elementAt(i7));
                            if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                result.addElement(singles.elementAt(i7));
                                remaining--;
                            }
                        }
                    }
                    if (remaining > 0 && pairsBuf.size() > 0) {
                        for (int i7 = 0; i7 < pairsBuf.size() - 1 && remaining > 0; i7++, i7++) {
                            if (probe.size() > 0) probe.removeAllElements();
                            probe.addElement(pairsBuf.elementAt(i7));
                            probe.addElement(pairsBuf.elementAt(i7 + 1));
                            if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                if (remaining > 0) { result.addElement(pairsBuf.elementAt(i7));     remaining--; }
                                if (remaining > 0) { result.addElement(pairsBuf.elementAt(i7 + 1)); remaining--; }
                            }
                        }
                    }
                    if (remaining > 0 && looseTrumps.size() > 0) {
                        for (int i7 = 0; i7 < looseTrumps.size() && remaining > 0; i7++) {
                            if (probe.size() > 0) probe.removeAllElements();
                            probe.addElement(looseTrumps.elementAt(i7));
                            if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0 && remaining > 0) {
                                result.addElement(looseTrumps.elementAt(i7));
                                remaining--;
                            }
                        }
                    }
                    if (remaining > 0 && pairedTrumps.size() > 0) {
                        for (int i7 = 0; i7 < pairedTrumps.size() - 1 && remaining > 0; i7++, i7++) {
                            if (probe.size() > 0) probe.removeAllElements();
                            probe.addElement(pairedTrumps.elementAt(i7));
                            probe.addElement(pairedTrumps.elementAt(i7 + 1));
                            if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                if (remaining > 0) { result.addElement(pairedTrumps.elementAt(i7));     remaining--; }
                                if (remaining > 0) { result.addElement(pairedTrumps.elementAt(i7 + 1)); remaining--; }
                            }
                        }
                    }
                }

                if (remaining > 0) {
                    if (scratch.size()  > 0) scratch.removeAllElements();
                    if (singles.size()  > 0) singles.removeAllElements();
                    if (pairsBuf.size() > 0) pairsBuf.removeAllElements();
                    if (probe.size()    > 0) probe.removeAllElements();
                    Vector points;
                    if ((points = subtractCards(followCards, getPointCards(arranged))).size() > 0) {
                        singles = getSingles(points);
                        Vector pointPairs = extractPairs(points);
                        if (singles.size() > 0) {
                            for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(singles.elementAt(i7));
                                if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                    result.addElement(singles.elementAt(i7));
                                    remaining--;
                                }
                            }
                        }
                        if (remaining > 0 && pointPairs.size() > 0) {
                            for (int i7 = 0; i7 < pointPairs.size() - 1 && remaining > 0; i7++, i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(pointPairs.elementAt(i7));
                                probe.addElement(pointPairs.elementAt(i7 + 1));
                                if (rateLead(probe, firstOtherCopy, thirdOtherCopy) <= 0) {
                                    if (remaining > 0) { result.addElement(pointPairs.elementAt(i7));     remaining--; }
                                    if (remaining > 0) { result.addElement(pointPairs.elementAt(i7 + 1)); remaining--; }
                                }
                            }
                        }
                    }
                }
            }

        } else if (followCards.size() > winningPlay.size()) {
            if (probe.size()   > 0) probe.removeAllElements();
            if (scratch.size() > 0) scratch.removeAllElements();
            if (singles.size() > 0) singles.removeAllElements();
            if (result.size()  > 0) result.removeAllElements();

            // Both pair lists follow sortAndGroup order; the branches below match the winner's
            // paired cards with the hand's own pairs before using singles.
            Vector winPairs = extractPairs(winningPlay);
            Vector myPairs  = extractPairs(followCards);

            if (winnerIndex == 3) {
                // When secondOtherPlay wins, point cards are fed first. Pairs go against the winner's
                // pairs, up to their card count, then singles fill the rest.
                if (winPairs.size() > 0) {
                    // size is the winner's paired card count; that many of the hand's paired cards
                    // are given, point ones first.
                    int size = winPairs.size();
                    if (myPairs.size() > 0) {
                        scratch = getPointCards(myPairs);
                        for (int i6 = 0; i6 < scratch.size() && size > 0; size--, i6++)
                            result.addElement(scratch.elementAt(i6));
                        if (scratch.size() > 0)
                            myPairs = subtractCards(scratch, myPairs);
                        for (int i7 = 0; i7 < myPairs.size() && size > 0; size--, i7++)
                            result.addElement(myPairs.elementAt(i7));
                    }
                }
                int left;
                if ((left = winningPlay.size() - result.size()) > 0) {
                    if (myPairs.size() > 0) myPairs.removeAllElements();
                    if (scratch.size() > 0) scratch.removeAllElements();
                    // myPairs now holds the hand's unpaired followCards; point singles among them
                    // go first, then the rest.
                    Vector pointSingles = getPointCards(myPairs = getSingles(followCards));
                    for (int i7 = 0; i7 < pointSingles.size() && left > 0; left--, i7++)
                        result.addElement(pointSingles.elementAt(i7));
                    if (pointSingles.size() > 0)
                        myPairs = subtractCards(pointSingles, myPairs);
                    for (int i8 = 0; i8 < myPairs.size() && left > 0; left--, i8++)
                        result.addElement(myPairs.elementAt(i8));
                }
            } else if (secondPlay.size() == 0) {
                if (result.size()   > 0) result.removeAllElements();
                if (winPairs.size() > 0) winPairs.removeAllElements();
                if (myPairs.size()  > 0) myPairs.removeAllElements();
                if (scratch.size()  > 0) scratch.removeAllElements();
                if (singles.size()  > 0) singles.removeAllElements();
                winPairs = extractPairs(winningPlay);
                myPairs  = extractPairs(followCards);

                // If no cards of the led group beat the winner, the hand follows low: non-point
                // pairs against the winner's pairs, non-point singles after, then any leftovers.
                if ((singles = findBeatingCards(winningPlay, followCards)).size() == 0) {
                    if (winPairs.size() > 0) {
                        int size = winPairs.size();
                        if (myPairs.size() > 0) {
                            scratch = buildCandidates(myPairs);
                            for (int i6 = 0; i6 < scratch.size() && size > 0; size--, i6++)
                                result.addElement(scratch.elementAt(i6));
                            if (scratch.size() > 0)
                                myPairs = subtractCards(scratch, myPairs);
                            for (int i7 = 0; i7 < myPairs.size() && size > 0; size--, i7++)
                                result.addElement(myPairs.elementAt(i7));
                        }
                    }
                    int left;
                    if ((left = winningPlay.size() - result.size()) > 0) {
                        if (myPairs.size() > 0) myPairs.removeAllElements();
                        if (scratch.size() > 0) scratch.removeAllElements();
                        Vector spare = buildCandidates(myPairs = getSingles(followCards));
                        for (int i7 = 0; i7 < spare.size() && left > 0; left--, i7++)
                            result.addElement(spare.elementAt(i7));
                        if (spare.size() > 0)
                            myPairs = subtractCards(spare, myPairs);
                        for (int i8 = 0; i8 < myPairs.size() && left > 0; left--, i8++)
                            result.addElement(myPairs.elementAt(i8));
                    }
                } else {
                    // All beating cards are taken, possibly more than needed; the trim at the end
                    // keeps the first winningPlay.size() of them in sortAndGroup order.
                    if (result.size() > 0) result.removeAllElements();
                    for (int i6 = 0; i6 < singles.size(); i6++)
                        result.addElement(singles.elementAt(i6));
                }
            } else {
                if (result.size()   > 0) result.removeAllElements();
                if (winPairs.size() > 0) winPairs.removeAllElements();
                if (myPairs.size()  > 0) myPairs.removeAllElements();
                if (scratch.size()  > 0) scratch.removeAllElements();
                if (singles.size()  > 0) singles.removeAllElements();
                singles  = findBeatingCards(winningPlay, followCards);
                winPairs = extractPairs(winningPlay);
                myPairs  = extractPairs(followCards);
                // result was just cleared, so this is the point total of the three plays.
                int points = countPoints(result, firstPlay, secondPlay, thirdPlay);

                // The hand beats the winner only with points on the table, taking the first
                // winningPlay.size() beating cards.
                if (singles.size() != 0 && points != 0) {
                    if (result.size() > 0) result.removeAllElements();
                    for (int i6 = 0; i6 < winningPlay.size(); i6++)
                        result.addElement(singles.elementAt(i6));
                } else {
                    if (winPairs.size() > 0) {
                        int size = winPairs.size();
                        if (myPairs.size() > 0) {
                            if (scratch.size() > 0) scratch.removeAllElements();
                            scratch = buildCandidates(myPairs);
                            for (int i6 = 0; i6 < scratch.size() && size > 0; size--, i6++)
                                result.addElement(scratch.elementAt(i6));
                            if (scratch.size() > 0)
                                myPairs = subtractCards(scratch, myPairs);
                            for (int i7 = 0; i7 < myPairs.size() && size > 0; size--, i7++)
                                result.addElement(myPairs.elementAt(i7));
                        }
                    }
                    int left;
                    if ((left = winningPlay.size() - result.size()) > 0) {
                        if (myPairs.size() > 0) myPairs.removeAllElements();
                        if (scratch.size() > 0) scratch.removeAllElements();
                        Vector spare = buildCandidates(myPairs = getSingles(followCards));
                        for (int i7 = 0; i7 < spare.size() && left > 0; left--, i7++)
                            result.addElement(spare.elementAt(i7));
                        if (spare.size() > 0)
                            myPairs = subtractCards(spare, myPairs);
                        for (int i8 = 0; i8 < myPairs.size() && left > 0; left--, i8++)
                            result.addElement(myPairs.elementAt(i8));
                    }
                }
            }

            int left;
            // Any gap left is filled with followCards not yet chosen, in followCards order.
            if ((left = winningPlay.size() - result.size()) > 0) {
                if (myPairs.size() > 0) myPairs.removeAllElements();
                Vector rest = subtractCards(result, followCards);
                for (int i7 = 0; i7 < rest.size() && left > 0; left--, i7++)
                    result.addElement(rest.elementAt(i7));
            }
        }

        // Make the answer exactly as long as the winning play
        int left;
        // The shortfall is taken from cards not yet chosen, lowest plain cards first and trumps
        // last, as sortAndGroup orders them.
        if ((left = winningPlay.size() - result.size()) > 0) {
            if (nonPoint.size() > 0) nonPoint.removeAllElements();
            if (singles.size()  > 0) singles.removeAllElements();
            Vector restSorted = sortAndGroup(subtractCards(result, arranged));
            for (int i7 = 0; i7 < restSorted.size() && left > 0; i7++, left--)
                result.addElement(restSorted.elementAt(i7));
        } else if (left < 0) {
            if (nonPoint.size() > 0) nonPoint.removeAllElements();
            // A result that came out too long is regrouped and cut to its first winningPlay.size()
            // cards, so its trumps and highest cards are dropped first.
            Vector sortedResult = sortAndGroup(result);
            if (result.size() > 0) result.removeAllElements();
            for (int i7 = 0; i7 < winningPlay.size(); i7++)
                result.addElement(sortedResult.elementAt(i7));
        }

        return result;
    }

    /**
     * Picks trumps from held to play on a plain-suit play.
     * Returns an empty vector when play is mixed or already trumps, or when
     * there are not enough trumps.
     */
    private static Vector selectTrumpCut(Vector play, Vector held) {
        Vector answer = new Vector();
        Vector points = new Vector();
        Vector sortedPlay;
        int    setType;

        // Only a single plain suit is answered; mixed plays and trump plays go straight to the
        // empty result.
        if ((setType = findSetType(sortedPlay = sortAndGroup(play))) != 0 && setType != 5) {
            Vector trumps = getTrumps(held);

            // The trumps must cover both the card count and the paired card count of the play, or
            // nothing is offered.
            if (sortedPlay.size() > trumps.size())
                return answer;

            Vector playPairs  = extractPairs(sortedPlay);
            Vector trumpPairs = extractPairs(trumps);

            if (playPairs.size() > trumpPairs.size())
                return answer;

            Vector runs;
            // Runs in the play must be answered with a trump run of the same length. If there is
            // none, the method returns empty. The run's pairs are then removed from playPairs.
            if ((runs = extractSequences(sortedPlay)).size() > 0) {
                playPairs = subtractCards(runs, playPairs);

                Vector trumpRuns;
                // findTrumpRun looks for the lowest trump run with the same card count, starting
                // at slot 2. Its cards leave trumpPairs so they are not used again for the plain
                // pairs.
                if ((trumpRuns = findTrumpRun(trumps, 0, runs.size())).size() == 0)
                    return answer;

                trumpPairs = subtractCards(trumpRuns, trumpPairs);

                for (int n = 0; n < trumpRuns.size(); n++)
                    answer.addElement(trumpRuns.elementAt(n));
            }

            // needed is a card count; the play's remaining paired cards are answered with trump
            // pair cards, point ones first, taken one card at a time in list order.
            if (playPairs.size() > 0) {
                int needed = playPairs.size();
                if (points.size() > 0) points.removeAllElements();
                points = getPointCards(trumpPairs);
                for (int pass = 0; pass < points.size() && needed > 0; needed--, pass++)
                    answer.addElement(points.elementAt(pass));
                if (needed > 0) {
                    Vector rest = subtractCards(points, trumpPairs);
                    for (int pass2 = 0; pass2 < rest.size() && needed > 0; needed--, pass2++)
                        answer.addElement(rest.elementAt(pass2));
                }
            }

            // Singles of the play are answered with trump singles, point ones first, and then with
            // any trump not yet in answer, which may split a trump pair.
            Vector playSingles  = getSingles(sortedPlay);
            Vector trumpSingles = getSingles(trumps);

            if (playSingles.size() > 0) {
                int needed = playSingles.size();
                if (points.size() > 0) points.removeAllElements();
                points = getPointCards(trumpSingles);
                for (int pass = 0; pass < points.size() && needed > 0; needed--, pass++)
                    answer.addElement(points.elementAt(pass));
                if (needed > 0) {
                    Vector rest = subtractCards(points, trumpSingles);
                    for (int pass2 = 0; pass2 < rest.size() && needed > 0; needed--, pass2++)
                        answer.addElement(rest.elementAt(pass2));
                }
                if (needed > 0) {
                    Vector rest = subtractCards(answer, trumps);
                    for (int pass2 = 0; pass2 < rest.size() && needed > 0; needed--, pass2++)
                        answer.addElement(rest.elementAt(pass2));
                }
            }

            // answer is padded with unused trumps or cut to the play's size. Example: a plain 7,
            // 7, 9 takes two trump pair cards for the pair and one trump single for the 9, giving
            // three cards.
            if (answer.size() < sortedPlay.size()) {
                if (points.size() > 0) points.removeAllElements();
                Vector rest = subtractCards(answer, trumps);
                int tempNum = sortedPlay.size() - answer.size();
                for (int pass2 = 0; pass2 < rest.size() && tempNum > 0; tempNum--, pass2++)
                    answer.addElement(rest.elementAt(pass2));
            } else if (answer.size() > sortedPlay.size()) {
                if (points.size() > 0) points.removeAllElements();
                for (int i = 0; i < sortedPlay.size(); i++)
                    points.addElement(answer.elementAt(i));
                if (answer.size() > 0) answer.removeAllElements();
                answer = points;
            }

            return answer;
        }

        return answer;
    }

    /**
     * Chooses the cards to lead, given the player's hand and the other three hands.
     */
    public static Vector selectLeadCards(Vector hand, Vector firstOther, Vector secondOther, Vector thirdOther) {
        Vector result     = new Vector();
        Vector runCards   = new Vector();
        Vector beatFirst  = new Vector();
        Vector beatSecond = new Vector();
        Vector beatThird  = new Vector();
        boolean found     = false;
        // All four hands are ordered highest value first. mine loses cards as they are chosen, and
        // after a suit finds nothing it is rebuilt in ascending order for the next suit.
        Vector mine   = sortDescending(hand);
        Vector first  = sortDescending(firstOther);
        Vector second = sortDescending(secondOther);
        Vector third  = sortDescending(thirdOther);

        if (result.size() > 0) result.removeAllElements();

        // Plain suits are tried in order 1 to 4, skipping the trump suit; the first suit that
        // yields any card ends the loop.
        for (int suit = 1; suit < 5 && !found; suit++) {
            if (suit != TileType.trumpSuit) {
                if (result.size() > 0) result.removeAllElements();

                // Singles nobody else can beat in this suit
                int max = Math.max(Math.max(highestRankInSuit(first, suit), highestRankInSuit(second, suit)),
                                   highestRankInSuit(third, suit));
                // Every card of this suit at least as high as the best card any other hand holds
                // in it is kept, ties included. When no other hand holds the suit, max is 0 and
                // every card held in it qualifies.
                for (int i9 = 0; i9 < mine.size(); i9++) {
                    if (((Card) mine.elementAt(i9)).value > (suit - 1) * 26 - 1 &&
                        ((Card) mine.elementAt(i9)).value < suit * 26 &&
                        ((Card) mine.elementAt(i9)).getRank() != TileType.trumpRank &&
                        ((Card) mine.elementAt(i9)).getRank() >= max)
                        result.addElement(mine.elementAt(i9));
                }

                if (result.size() > 0)
                    runCards = subtractCards(result, runCards);

                if (runCards.size()   > 0) runCards.removeAllElements();
                if (beatFirst.size()  > 0) beatFirst.removeAllElements();
                if (beatSecond.size() > 0) beatSecond.removeAllElements();
                if (beatThird.size()  > 0) beatThird.removeAllElements();

                // A run of pairs nobody else can beat
                if ((runCards = findRunInSuit(mine, suit)).size() > 3) {
                    beatFirst  = findHigherRun(runCards, first);
                    beatSecond = findHigherRun(runCards, second);
                    beatThird  = findHigherRun(runCards, third);
                    if (beatFirst.size() <= 0 && beatSecond.size() <= 0 && beatThird.size() <= 0) {
                        for (int i9 = 0; i9 < runCards.size(); i9++)
                            result.addElement(runCards.elementAt(i9));
                    } else {
                        runCards.removeAllElements();
                    }
                }

                // Chosen cards leave mine, so the pair search below cannot pick them again.
                if (result.size() > 0)
                    mine = subtractCards(result, mine);

                // Pairs higher than any pair held by the others
                int maxPair = Math.max(Math.max(highestPairRankInSuit(first, suit), highestPairRankInSuit(second, suit)),
                                       highestPairRankInSuit(third, suit));
                // The comparison is strict, so a pair equal to another hand's best pair is not
                // led; only cards of this suit outside the trump rank count, and neighbours must
                // match in rank and suit.
                for (int i9 = 0; i9 < mine.size() - 1; i9++) {
                    if (((Card) mine.elementAt(i9)).value > (suit - 1) * 26 - 1 &&
                        ((Card) mine.elementAt(i9)).value < suit * 26 &&
                        ((Card) mine.elementAt(i9)).getRank() > maxPair &&
                        ((Card) mine.elementAt(i9)).getRank() == ((Card) mine.elementAt(i9 + 1)).getRank() &&
                        ((Card) mine.elementAt(i9)).getSuit() == ((Card) mine.elementAt(i9 + 1)).getSuit() &&
                        ((Card) mine.elementAt(i9)).getSuit() == suit &&
                        ((Card) mine.elementAt(i9)).getRank() != TileType.trumpRank) {
                        result.addElement(mine.elementAt(i9));
                        result.addElement(mine.elementAt(i9 + 1));
                    }
                }

                if (result.size() > 0)
                    found = true;

                // Nothing strong in this suit: mine is rebuilt from the whole hand in ascending
                // order, so earlier removals are undone and the first match below is the lowest
                // card of the suit.
                if (!found) {
                    if (result.size() > 0) result.removeAllElements();
                    if (mine.size()   > 0) mine.removeAllElements();
                    mine = sortAndGroup(hand);

                    // When secondOther holds nothing of this suit, lead its lowest card
                    boolean secondHasSuit = false;
                    for (int i10 = 0; !secondHasSuit && i10 < second.size(); i10++) {
                        if (((Card) second.elementAt(i10)).value > (suit - 1) * 26 - 1 &&
                            ((Card) second.elementAt(i10)).value < suit * 26 &&
                            ((Card) second.elementAt(i10)).getRank() != TileType.trumpRank)
                            secondHasSuit = true;
                    }
                    if (!secondHasSuit) {
                        for (int i10 = 0; i10 < mine.size() && !found; i10++) {
                            if (((Card) mine.elementAt(i10)).value > (suit - 1) * 26 - 1 &&
                                ((Card) mine.elementAt(i10)).value < suit * 26 &&
                                ((Card) mine.elementAt(i10)).getRank() != TileType.trumpRank) {
                                result.addElement(mine.elementAt(i10));
                                found = true;
                            }
                        }
                    }
                }
            }

            // found is recomputed from result after each suit, so a suit that added nothing keeps
            // the loop going.
            if (result.size() > 0)
                found = true;
            else
                found = false;
        }

        // No plain lead: a trump run is tried first. findTrumpRun with count 3 returns a whole run
        // of two or more trump pairs, so a result under three cards means none.
        if (!found) {
            if (result.size()     > 0) result.removeAllElements();
            if (mine.size()       > 0) mine.removeAllElements();
            if (runCards.size()   > 0) runCards.removeAllElements();
            if (beatFirst.size()  > 0) beatFirst.removeAllElements();
            if (beatSecond.size() > 0) beatSecond.removeAllElements();
            if (beatThird.size()  > 0) beatThird.removeAllElements();

            if ((result = findTrumpRun(mine = sortAndGroup(hand), 0, 3)).size() < 3) {
                if (result.size() > 0) result.removeAllElements();

                Vector trumps;
                int trumpCount = (trumps = getTrumps(mine)).size();
                int handCount  = mine.size();

                // trumpCount * 100 / handCount is the whole-number share of trumps; 5 trumps in 8
                // cards give 62, inside the limit. A hand with at most 80 percent and at most 8
                // trumps takes this branch, and handCount must not be 0.
                if (trumpCount * 100 / handCount <= 80 && trumpCount <= 8) {
                    int pick;
                    // Outcome 1 tries the lowest trump pair outside any run, dropped when the hand
                    // has more than 6 cards and its priority exceeds 16; outcome 0 takes the
                    // lowest unpaired trump; outcome 2 adds nothing and falls through to the
                    // short-suit lead.
                    if ((pick = randomBelow(3)) == 1) {
                        result = findTrumpPair(trumps, 0);
                        if (handCount > 6 && result.size() > 0 && ((Card) result.elementAt(0)).getPriority() > 16)
                            result.removeAllElements();
                    } else if (pick == 0) {
                        beatFirst = sortAndGroup(trumps);
                        boolean picked = false;
                        // The extra i9++ jumps over the second card of a pair, so only unpaired
                        // trumps are taken, and the last card is taken if reached. Trump
                        // priorities 3, 3, 6, 9 give the 6.
                        for (int i9 = 0; i9 < beatFirst.size() && !picked; i9++) {
                            if (i9 < beatFirst.size() - 1) {
                                if (((Card) beatFirst.elementAt(i9)).getRank() == ((Card) beatFirst.elementAt(i9 + 1)).getRank() &&
                                    ((Card) beatFirst.elementAt(i9)).getSuit() == ((Card) beatFirst.elementAt(i9 + 1)).getSuit()) {
                                    i9++;
                                } else {
                                    result.addElement(beatFirst.elementAt(i9));
                                    picked = true;
                                }
                            } else {
                                result.addElement(beatFirst.elementAt(i9));
                                picked = true;
                            }
                        }
                    }

                    // The first card in getSuitCards order of the shortest non-empty plain suit is
                    // led, a single before any pair. On equal counts the lower suit number stays,
                    // because only a strictly smaller count replaces it.
                    if (result.size() == 0) {
                        // Lead from the plain suit with the fewest cards
                        if (mine.size() > 0) mine.removeAllElements();
                        mine = sortAndGroup(hand);
                        if (trumps.size() > 0) trumps.removeAllElements();
                        int fewest = 0;
                        for (int suit = 1; suit < 5; suit++) {
                            if (suit != TileType.trumpSuit) {
                                if (beatFirst.size() > 0) beatFirst.removeAllElements();
                                beatFirst = getSuitCards(mine, suit);
                                if (fewest <= 0) {
                                    if (beatFirst.size() != 0) {
                                        fewest = beatFirst.size();
                                        if (beatSecond.size() > 0) beatSecond.removeAllElements();
                                        for (int i10 = 0; i10 < beatFirst.size(); i10++)
                                            beatSecond.addElement(beatFirst.elementAt(i10));
                                    }
                                } else if (fewest > beatFirst.size() && beatFirst.size() != 0) {
                                    fewest = beatFirst.size();
                                    if (beatSecond.size() > 0) beatSecond.removeAllElements();
                                    for (int i10 = 0; i10 < beatFirst.size(); i10++)
                                        beatSecond.addElement(beatFirst.elementAt(i10));
                                }
                            }
                        }
                        if (beatSecond.size() > 0)
                            result.addElement(beatSecond.elementAt(0));
                    }
                } else {
                    // Trump-heavy hand: on outcome 1 the lowest trump pair outside a run is tried
                    // with the same size limit; otherwise, or when that fails, the lowest unpaired
                    // trump is led.
                    int pick;
                    if ((pick = randomBelow(2)) == 1) {
                        result = findTrumpPair(trumps, 0);
                        if (handCount > 6 && result.size() > 0 && ((Card) result.elementAt(0)).getPriority() > 16)
                            result.removeAllElements();
                    }
                    if (result.size() == 0) {
                        Vector sortedTrumps = sortAndGroup(trumps);
                        boolean picked = false;
                        for (int i9 = 0; i9 < sortedTrumps.size() && !picked; i9++) {
                            if (i9 < sortedTrumps.size() - 1) {
                                if (((Card) sortedTrumps.elementAt(i9)).getRank() == ((Card) sortedTrumps.elementAt(i9 + 1)).getRank() &&
                                    ((Card) sortedTrumps.elementAt(i9)).getSuit() == ((Card) sortedTrumps.elementAt(i9 + 1)).getSuit()) {
                                    i9++;
                                } else {
                                    result.addElement(sortedTrumps.elementAt(i9));
                                    picked = true;
                                }
                            } else {
                                result.addElement(sortedTrumps.elementAt(i9));
                                picked = true;
                            }
                        }
                    }
                }
            }
        }

        // Last resort: the lowest card of the hand in sortAndGroup order, so hand must not be
        // empty.
        if (result.size() == 0) {
            if (mine.size() > 0) mine.removeAllElements();
            mine = sortAndGroup(hand);
            result.addElement(mine.elementAt(0));
        }

        if (mine.size() > 0) mine.removeAllElements();

        // mine is reused to collect each later card whose value repeats an earlier one;
        // removeElement then drops one equal entry per collected card.
        for (int i8 = 0; i8 < result.size() - 1; i8++) {
            for (int i9 = i8 + 1; i9 < result.size(); i9++) {
                if (((Card) result.elementAt(i8)).value == ((Card) result.elementAt(i9)).value)
                    mine.addElement(result.elementAt(i9));
            }
        }

        // A card taken twice (as a single and again in a run) is dropped once, so one copy stays
        // and a non-empty choice never comes back empty.
        if (mine.size() > 0)
            for (int i8 = 0; i8 < mine.size(); i8++)
                result.removeElement(mine.elementAt(i8));

        return result;
    }

    // ──────────────────────────────────────────────
    // Lead rating
    // ──────────────────────────────────────────────

    /**
     * Rates a lead of a single card or a pair against the cards of hand1 and hand2.
     * Returns 5 for anything else, a negative value when either holds a higher
     * card (or pair) of the same group or when one of them lacks the suit,
     * and 10 for trumps neither of them can answer.
     */
    private static int rateLead(Vector lead, Vector hand1, Vector hand2) {
        boolean simple = false;

        // Only a single card or two cards of the same rank and suit are rated; anything else keeps
        // the rating 5.
        if (lead.size() == 1)
            simple = true;

        if (lead.size() == 2 &&
            ((Card) lead.elementAt(0)).getSuit() == ((Card) lead.elementAt(1)).getSuit() &&
            ((Card) lead.elementAt(0)).getRank() == ((Card) lead.elementAt(1)).getRank())
            simple = true;

        Vector sorted = sortAndGroup(lead);
        int group = findSetType(lead);
        int rating = 5;

        if (group != 0 && simple) {
            boolean searching = true;
            Vector enemyCards1;
            Vector enemyCards2;

            // Plain lead: each hand's cards of that suit, reduced to its pairs when the lead is a
            // pair.
            if (group != 5) {
                enemyCards1 = getSuitCards(hand1, group);
                enemyCards2 = getSuitCards(hand2, group);
                if (sorted.size() == 2) {
                    enemyCards1 = extractPairs(enemyCards1);
                    enemyCards2 = extractPairs(enemyCards2);
                }
                // With both hands holding some, the rating becomes -15 at the first higher
                // priority found in either; otherwise it stays 5. Example: a pair of 9s against a
                // firstOther holding 10, 10 of that suit gives -15.
                if (enemyCards1.size() != 0 && enemyCards2.size() != 0) {
                    for (int i = 0; i < enemyCards1.size() && searching; i++)
                        if (((Card) sorted.elementAt(0)).getPriority() < ((Card) enemyCards1.elementAt(i)).getPriority()) {
                            rating    = -15;
                            searching = false;
                        }
                    for (int i = 0; i < enemyCards2.size() && searching; i++)
                        if (((Card) sorted.elementAt(0)).getPriority() < ((Card) enemyCards2.elementAt(i)).getPriority()) {
                            rating    = -15;
                            searching = false;
                        }
                } else {
                    // One of the two hands has nothing in the suit (or no pair for a pair lead),
                    // which rates -20.
                    rating = -20;
                }
            } else {
                // Trump lead: the same lists come from getTrumps. Neither hand holding any gives
                // 10, a higher card or pair in either gives -5, otherwise 5; a hand without trumps
                // does not lower the rating.
                enemyCards1 = getTrumps(hand1);
                enemyCards2 = getTrumps(hand2);
                if (sorted.size() == 2) {
                    enemyCards1 = extractPairs(enemyCards1);
                    enemyCards2 = extractPairs(enemyCards2);
                }
                if (enemyCards1.size() == 0 && enemyCards2.size() == 0) {
                    rating = 10;
                } else {
                    for (int i = 0; i < enemyCards1.size() && searching; i++)
                        if (((Card) sorted.elementAt(0)).getPriority() < ((Card) enemyCards1.elementAt(i)).getPriority()) {
                            rating    = -5;
                            searching = false;
                        }
                    for (int i = 0; i < enemyCards2.size() && searching; i++)
                        if (((Card) sorted.elementAt(0)).getPriority() < ((Card) enemyCards2.elementAt(i)).getPriority()) {
                            rating    = -5;
                            searching = false;
                        }
                }
            }
        }

        return rating;
    }

    /**
     * Sums the point cards in the four vectors: rank 5 counts 5, ranks 10 and 13 count 10.
     */
    public static int countPoints(Vector left, Vector right,
                                 Vector up, Vector down) {
        int score = 0;
        // Each vector is scanned with the same table; cards of rank 5, 10 and 13 in one play give
        // 25, and empty vectors add nothing.
        for (int i1 = 0; i1 < left.size(); i1++) {
            if (((Card) left.elementAt(i1)).getRank() == 5)  score += 5;
            if (((Card) left.elementAt(i1)).getRank() == 10) score += 10;
            if (((Card) left.elementAt(i1)).getRank() == 13) score += 10;
        }
        for (int i1 = 0; i1 < right.size(); i1++) {
            if (((Card) right.elementAt(i1)).getRank() == 5)  score += 5;
            if (((Card) right.elementAt(i1)).getRank() == 10) score += 10;
            if (((Card) right.elementAt(i1)).getRank() == 13) score += 10;
        }
        for (int i1 = 0; i1 < up.size(); i1++) {
            if (((Card) up.elementAt(i1)).getRank() == 5)  score += 5;
            if (((Card) up.elementAt(i1)).getRank() == 10) score += 10;
            if (((Card) up.elementAt(i1)).getRank() == 13) score += 10;
        }
        for (int i1 = 0; i1 < down.size(); i1++) {
            if (((Card) down.elementAt(i1)).getRank() == 5)  score += 5;
            if (((Card) down.elementAt(i1)).getRank() == 10) score += 10;
            if (((Card) down.elementAt(i1)).getRank() == 13) score += 10;
        }
        return score;
    }

    /**
     * Returns 0 when the cards mix groups, 4 when they contain a pair and 2
     * otherwise; never more than 64.
     */
    public static int bottomMultiplier(Vector lastPlay) {
        int    multiplier;
        Vector sorted;

        // Mixed groups, an empty play included, give 0.
        if (findSetType(sorted = sortAndGroup(lastPlay)) != 0) {
            Vector pairs;
            Vector runs;

            if ((pairs = extractPairs(sorted)).size() > 3 &&
                (runs = extractSequences(pairs)).size() > 3) {
                for (int i3 = 0; i3 < runs.size(); i3++) {
                }
            }

            // pairs.size() > 1 means at least one pair of two cards, which gives 4.
            multiplier = (pairs.size() > 1) ? 4 : 2;
        } else {
            multiplier = 0;
        }

        if (multiplier >= 64)
            multiplier = 64;
        return multiplier;
    }

    /**
     * Returns the index (0-3) of the play that wins the trick, given the index
     * of the play that was led, or -1 for an unknown leader.
     */
    public static int findTrickWinner(Vector play0, Vector play1, Vector play2, Vector play3, int leader) {
        int winner = -1;
        // Starting from the leader, each later play in seat order is compared with the best so far
        // through isBeatenBy: leader 0 checks seats 1, 2, 3, leader 1 checks 2, 3, 0, and so on.
        switch (leader) {
            case 0:
                // Each break in this case follows a comparison in which play3 beat the best so
                // far, so the shared fallthrough returns 3. Example: play1 beats play0, play2 does
                // not beat play1, play3 does not beat play1, giving 1.
                if (isBeatenBy(play0, play1)) {
                    if (isBeatenBy(play1, play2)) {
                        if (!isBeatenBy(play2, play3)) {
                            return 2;
                        }
                        break;
                    }
                    if (!isBeatenBy(play1, play3)) {
                        return 1;
                    }
                    break;
                }
                if (isBeatenBy(play0, play2)) {
                    if (!isBeatenBy(play2, play3)) {
                        return 2;
                    }
                    break;
                }
                if (!isBeatenBy(play0, play3)) {
                    return 0;
                }
                break;
            case 1:
                if (isBeatenBy(play1, play2)) {
                    if (isBeatenBy(play2, play3)) {
                        if (isBeatenBy(play3, play0)) {
                            return 0;
                        }
                        return 3;
                    }
                    if (isBeatenBy(play2, play0)) {
                        return 0;
                    }
                    return 2;
                }
                if (isBeatenBy(play1, play3)) {
                    if (isBeatenBy(play3, play0)) {
                        return 0;
                    }
                    return 3;
                }
                if (isBeatenBy(play1, play0)) {
                    return 0;
                }
                return 1;
            case 2:
                if (isBeatenBy(play2, play3)) {
                    if (isBeatenBy(play3, play0)) {
                        if (isBeatenBy(play0, play1)) {
                            return 1;
                        }
                        return 0;
                    }
                    if (isBeatenBy(play3, play1)) {
                        return 1;
                    }
                    return 3;
                }
                if (isBeatenBy(play2, play0)) {
                    if (isBeatenBy(play0, play1)) {
                        return 1;
                    }
                    return 0;
                }
                if (isBeatenBy(play2, play1)) {
                    return 1;
                }
                return 2;
            case 3:
                // Here the break means no play beat play3, so the shared fallthrough returns the
                // leader, 3.
                if (isBeatenBy(play3, play0)) {
                    if (isBeatenBy(play0, play1)) {
                        if (isBeatenBy(play1, play2)) {
                            return 2;
                        }
                        return 1;
                    }
                    if (isBeatenBy(play0, play2)) {
                        return 2;
                    }
                    return 0;
                }
                if (isBeatenBy(play3, play1)) {
                    if (isBeatenBy(play1, play2)) {
                        return 2;
                    }
                    return 1;
                }
                if (isBeatenBy(play3, play2)) {
                    return 2;
                }
                break;
            default:
                return winner;
        }
        winner = 3;
        return winner;
    }

    // ──────────────────────────────────────────────
    // Suit extraction
    // ──────────────────────────────────────────────

    /**
     * Returns the cards of the given suit that are not of the trump rank:
     * the single cards first, then the pairs.
     */
    public static Vector getSuitCards(Vector hand, int suit) {
        Vector temp     = new Vector();

        if (temp.size() > 0) temp.removeAllElements();

        // Both passes read sortAndGroup order, so singles come out ascending and then pairs
        // ascending.
        Vector tempHand = sortAndGroup(hand);

        for (int i1 = 0; i1 < tempHand.size(); i1++) {
            // A pair is stepped over whole by the extra i1++. Other cards are kept when their
            // value lies in the suit window, for suit 2 the values 26 to 51, and their rank is not
            // the trump rank; the last card is tested on its own because it has no neighbour.
            if (i1 < tempHand.size() - 1) {
                if (((Card) tempHand.elementAt(i1)).getRank() ==
                    ((Card) tempHand.elementAt(i1 + 1)).getRank() &&
                    ((Card) tempHand.elementAt(i1)).getSuit() ==
                    ((Card) tempHand.elementAt(i1 + 1)).getSuit())
                    i1++;
                else if (((Card) tempHand.elementAt(i1)).value > (suit - 1) * 26 - 1 &&
                         ((Card) tempHand.elementAt(i1)).value < suit * 26 &&
                         ((Card) tempHand.elementAt(i1)).getRank() != TileType.trumpRank)
                    temp.addElement(tempHand.elementAt(i1));
            } else if (((Card) tempHand.elementAt(i1)).value > (suit - 1) * 26 - 1 &&
                       ((Card) tempHand.elementAt(i1)).value < suit * 26 &&
                       ((Card) tempHand.elementAt(i1)).getRank() != TileType.trumpRank) {
                temp.addElement(tempHand.elementAt(i1));
            }
        }

        // The second pass appends both cards of each pair in the suit window.
        for (int i1 = 0; i1 < tempHand.size() - 1; i1++) {
            if (((Card) tempHand.elementAt(i1)).getRank() ==
                ((Card) tempHand.elementAt(i1 + 1)).getRank() &&
                ((Card) tempHand.elementAt(i1)).getSuit() ==
                ((Card) tempHand.elementAt(i1 + 1)).getSuit() &&
                ((Card) tempHand.elementAt(i1)).value > (suit - 1) * 26 - 1 &&
                ((Card) tempHand.elementAt(i1)).value < suit * 26 &&
                ((Card) tempHand.elementAt(i1)).getRank() != TileType.trumpRank) {
                temp.addElement(tempHand.elementAt(i1));
                temp.addElement(tempHand.elementAt(i1 + 1));
            }
        }

        return temp;
    }

    /**
     * Returns the trump cards: trump rank, trump suit and ranks 18 and 19.
     */
    public static Vector getTrumps(Vector hand) {
        Vector trumps = new Vector();
        Vector temp   = sortDescending(hand);

        // A card is trump by trump rank, trump suit or rank 18 or 19. The result keeps
        // sortDescending order: trump-suit cards highest first, then the high trumps in their
        // fixed order.
        for (int i1 = 0; i1 < temp.size(); i1++)
            if (((Card) temp.elementAt(i1)).getRank() == TileType.trumpRank ||
                ((Card) temp.elementAt(i1)).getSuit() == TileType.trumpSuit ||
                ((Card) temp.elementAt(i1)).getRank() == 18 ||
                ((Card) temp.elementAt(i1)).getRank() == 19)
                trumps.addElement(temp.elementAt(i1));

        return trumps;
    }

    /**
     * Looks in held for cards of the same group that beat play; returns an
     * empty vector if there are none.
     */
    private static Vector findBeatingCards(Vector play, Vector held) {
        Vector  result  = new Vector();
        Vector  playPairs;
        Vector  candidatePairs;
        Vector  candidates;

        Vector sortedPlay = sortAndGroup(play);
        int    setType;

        if ((setType = findSetType(sortedPlay)) == 0)
            return result;

        // Candidates are the held cards of the play's group: its trumps, or the suit's
        // non-trump-rank cards.
        if (setType == 5)
            candidates = getTrumps(held);
        else
            candidates = getSuitCards(held, setType);

        // Fewer candidate cards, or fewer candidate paired cards, than the play has means no
        // answer.
        if (sortedPlay.size() > candidates.size())
            return result;

        playPairs      = extractPairs(sortedPlay);
        candidatePairs = extractPairs(candidates);

        if (playPairs.size() > candidatePairs.size())
            return result;

        // Irregular shapes are never answered.
        if (isMixedShape(sortedPlay))
            return result;

        if (playPairs.size() > 0) {
            // Two or more pairs form a run by this point. A plain run is answered by
            // findHigherRun, which sorts sortedPlay in place; a trump run by findTrumpRun,
            // starting above the top card's priority with the same card count.
            if (playPairs.size() > 3) {
                if (setType != 5) {
                    result = findHigherRun(sortedPlay, candidates);
                } else {
                    result = findTrumpRun(candidates,
                            ((Card) sortedPlay.elementAt(sortedPlay.size() - 1)).getPriority(), sortedPlay.size());
                }
            } else {
                // Exactly one pair: every candidate pair card of higher priority is collected,
                // lowest pair first, so a caller taking two cards gets the lowest pair that beats
                // it.
                boolean found = false;
                for (int i3 = 0; i3 < candidatePairs.size(); i3++) {
                    if (((Card) playPairs.elementAt(0)).getPriority() < ((Card) candidatePairs.elementAt(i3)).getPriority()) {
                        result.addElement(candidatePairs.elementAt(i3));
                        found = true;
                    }
                }
                if (!found && result.size() > 0)
                    result.removeAllElements();
            }
        } else {
            // A single: every higher candidate single is collected, lowest first. Only if there is
            // none are higher cards from candidate pairs used, which breaks a pair.
            Vector playSingles = getSingles(sortedPlay);
            Vector candidateSingles = getSingles(candidates);
            boolean found = false;

            for (int i3 = 0; i3 < candidateSingles.size(); i3++) {
                if (((Card) playSingles.elementAt(0)).getPriority() < ((Card) candidateSingles.elementAt(i3)).getPriority()) {
                    result.addElement(candidateSingles.elementAt(i3));
                    found = true;
                }
            }
            if (!found) {
                for (int i3 = 0; i3 < candidatePairs.size(); i3++) {
                    if (((Card) playSingles.elementAt(0)).getPriority() < ((Card) candidatePairs.elementAt(i3)).getPriority()) {
                        result.addElement(candidatePairs.elementAt(i3));
                        found = true;
                    }
                }
            }
            if (!found && result.size() > 0)
                result.removeAllElements();
        }

        return result;
    }

    /**
     * Returns the cards of source whose value matches no card in removed.
     */
    public static Vector subtractCards(Vector removed, Vector source) {
        Vector result = new Vector();
        // Argument order matters: the first Vector lists what to drop and the second is kept in
        // its own order. Matching is by value, so every card in source sharing a value with any
        // removed card goes, however many copies there are.
        for (int i = 0; i < source.size(); i++) {
            boolean found = false;
            for (int i2 = 0; i2 < removed.size() && !found; i2++) {
                if (((Card) source.elementAt(i)).value == ((Card) removed.elementAt(i2)).value)
                    found = true;
            }
            if (!found)
                result.addElement(source.elementAt(i));
        }
        return result;
    }
}

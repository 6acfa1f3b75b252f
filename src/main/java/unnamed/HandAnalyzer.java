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
        Vector tempHand;
        boolean multipleSets;
        int setType = 0;

        if ((tempHand = sortAndGroup(hand)).size() > 0) {
            int suit = ((Card) tempHand.elementAt(0)).getSuit();
            int rank = ((Card) tempHand.elementAt(0)).getRank();

            // Suits 5 and 6, the trump suit and the trump rank all count as trump here. A
            // trump-rank card of a plain suit is therefore a trump, not part of its printed suit.
            if (suit == TileType.trumpSuit || suit == 5 || suit == 6 || rank == TileType.trumpRank) {
                multipleSets = false;
                for (int phase3 = 0; phase3 < tempHand.size() && !multipleSets; phase3++)
                    if (((Card) tempHand.elementAt(phase3)).getSuit() != 5 &&
                        ((Card) tempHand.elementAt(phase3)).getSuit() != 6 &&
                        ((Card) tempHand.elementAt(phase3)).getSuit() != TileType.trumpSuit &&
                        ((Card) tempHand.elementAt(phase3)).getRank() != TileType.trumpRank)
                        multipleSets = true;

                if (!multipleSets)
                    setType = 5;
            } else {
                multipleSets = false;
                // A plain group needs every card in the same suit and none of the trump rank. One
                // trump-rank card makes the result 0.
                for (int phase3 = 0; phase3 < tempHand.size() && !multipleSets; phase3++)
                    if (((Card) tempHand.elementAt(phase3)).getSuit() != suit ||
                        ((Card) tempHand.elementAt(phase3)).getRank() == TileType.trumpRank)
                        multipleSets = true;

                if (!multipleSets)
                    setType = suit;
            }
        }

        return setType;
    }

    /**
     * Returns true when the cards of one group are neither a single card, a pair
     * nor a run of consecutive pairs. Mixed groups give false.
     */
    public static boolean isWinningShape(Vector hand) {
        int dorm1;
        boolean bocci;

        Vector tempHand = sortAndGroup(hand);
        int    typeCode;

        if ((typeCode = findSetType(hand)) == 0)
            return false;

        if (tempHand.size() == 1)
            return false;

        if (tempHand.size() % 2 == 1)
            return true;

        // Check whether the cards are all pairs
        bocci = false;
        // Cards are compared two at a time (0-1, 2-3, ...). This works because sortAndGroup places
        // equal cards side by side. Any unequal neighbour marks the hand as not all pairs.
        for (dorm1 = 0; dorm1 < tempHand.size() - 1 && !bocci; dorm1++, dorm1++)
            if (((Card) tempHand.elementAt(dorm1)).getRank() ==
                ((Card) tempHand.elementAt(dorm1 + 1)).getRank() &&
                ((Card) tempHand.elementAt(dorm1)).getSuit() ==
                ((Card) tempHand.elementAt(dorm1 + 1)).getSuit())
                bocci = false;
            else
                bocci = true;

        // With two or more pairs, each pair must be exactly one step above the previous one.
        // Trumps use getPriority so the trump-block order counts; plain suits use rank.
        if (!bocci && tempHand.size() > 3) {    // several pairs: they must follow each other
            if (typeCode == 5) {                // trumps compare by priority
                // Index i is compared with i+2, the first card of the next pair. The bound size-3
                // stops at the last pair. Example: ranks 4,4,5,5 pass, and 4,4,6,6 set bocci.
                for (dorm1 = 0; dorm1 < tempHand.size() - 3 && !bocci; dorm1++, dorm1++)
                    if (((Card) tempHand.elementAt(dorm1)).getPriority() ==
                        ((Card) tempHand.elementAt(dorm1 + 2)).getPriority() - 1)
                        bocci = false;
                    else
                        bocci = true;
            } else {
                for (dorm1 = 0; dorm1 < tempHand.size() - 3 && !bocci; dorm1++, dorm1++)
                    if (((Card) tempHand.elementAt(dorm1)).getRank() ==
                        ((Card) tempHand.elementAt(dorm1 + 2)).getRank() - 1)
                        bocci = false;
                    else
                        bocci = true;
            }
        }

        return bocci;
    }

    // ──────────────────────────────────────────────
    // Utility helpers
    // ──────────────────────────────────────────────

    private static int randomBelow(int limit) {
        Random rng = new Random();
        return Math.abs(rng.nextInt() % limit);
    }

    /**
     * Returns the arranged cards without the point cards (ranks 5, 10 and 13).
     */
    private static Vector buildCandidates(Vector hand) {
        Vector arranged = arrangeGroups(hand);
        Vector pointCards = filterSpecialTiles(arranged);
        return subtractTiles(pointCards, arranged);
    }

    /**
     * Returns the point cards (ranks 5, 10 and 13) of the arranged cards.
     */
    private static Vector filterSpecialTiles(Vector hand) {
        Vector specialTiles = new Vector();
        Vector result       = new Vector();

        if (specialTiles.size() > 0) specialTiles.removeAllElements();
        if (result.size()       > 0) result.removeAllElements();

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
        Vector result         = new Vector();
        Vector bamTiles       = new Vector();
        Vector characterTiles = new Vector();
        Vector dragonTiles    = new Vector();
        Vector windTiles      = new Vector();
        int    item;
        int    order[] = new int[4];
        int    bamHeight, charHeight, dragonHeight, windHeight;

        order[0] = order[1] = order[2] = order[3] = 0;

        if (result.size()   > 0) result.removeAllElements();
        if (bamTiles.size() > 0) bamTiles.removeAllElements();
        if (characterTiles.size() > 0) characterTiles.removeAllElements();
        if (dragonTiles.size()    > 0) dragonTiles.removeAllElements();
        if (windTiles.size()      > 0) windTiles.removeAllElements();

        Vector sorted    = sortAndGroup(hand);
        Vector honorTiles;

        if (TileType.trumpSuit != 1)
            bamTiles = extractPairsInSuit(sorted, 1);

        if (TileType.trumpSuit != 2)
            characterTiles = extractPairsInSuit(sorted, 2);

        if (TileType.trumpSuit != 3)
            dragonTiles = extractPairsInSuit(sorted, 3);

        if (TileType.trumpSuit != 4)
            windTiles = extractPairsInSuit(sorted, 4);

        honorTiles = getHonorTiles(sorted);

        // The hundreds tell the suits apart, the rest is the card count
        bamHeight     = bamTiles.size()       + 100;
        // The hundreds digit keeps the four heights distinct even when two suits hold the same
        // number of cards. The later item == xxxHeight tests rely on that, and on each suit
        // holding fewer than 100 cards.
        charHeight    = characterTiles.size() + 200;
        dragonHeight  = dragonTiles.size()    + 300;
        windHeight    = windTiles.size()      + 400;

        // Example: 3 cards of suit 1, 0 of suit 2, 5 of suit 3 and 1 of suit 4 give 103, 200, 305
        // and 401.
        order[0] = bamHeight;
        order[1] = charHeight;
        order[2] = dragonHeight;
        order[3] = windHeight;

        // This is a selection sort on the card count only (height % 100). Ties keep suit order
        // only as far as the swaps leave them. The trump suit's height is always x00, because its
        // vector is never filled.
        for (int pass = 0; pass < 3; pass++)
            for (int inner = pass + 1; inner < 4; inner++)
                if (order[pass] % 100 > order[inner] % 100) {
                    item = order[pass];
                    order[pass] = order[inner];
                    order[inner] = item;
                }

        if (result.size() > 0)
            result.removeAllElements();

        // A height ending in 00 means that suit is empty or is the trump suit, and it is skipped.
        // The trump cards are appended once, after the loop.
        for (int n = 0; n < 4; n++) {
            if ((item = order[n]) % 100 != 0) {
                if (item == bamHeight)
                    for (int n2 = 0; n2 < bamTiles.size();       n2++) result.addElement(bamTiles.elementAt(n2));
                else if (item == charHeight)
                    for (int n2 = 0; n2 < characterTiles.size(); n2++) result.addElement(characterTiles.elementAt(n2));
                else if (item == dragonHeight)
                    for (int n2 = 0; n2 < dragonTiles.size();    n2++) result.addElement(dragonTiles.elementAt(n2));
                else if (item == windHeight)
                    for (int n2 = 0; n2 < windTiles.size();      n2++) result.addElement(windTiles.elementAt(n2));
            }
        }

        for (int n = 0; n < honorTiles.size(); n++)
            result.addElement(honorTiles.elementAt(n));

        return result;
    }

    /**
     * Sorts the cards by value, lowest first, and moves the trumps to the end:
     * trump-suit cards, then trump-rank cards, then ranks 18 and 19.
     */
    public static Vector sortAndGroup(Vector handTiles) {
        Vector tmpSorted       = new Vector();
        Vector tmpDragonWind   = new Vector();
        Vector tmpBonus        = new Vector();

        if (tmpDragonWind.size() > 0) tmpDragonWind.removeAllElements();
        if (tmpSorted.size()     > 0) tmpSorted.removeAllElements();
        if (tmpBonus.size()      > 0) tmpBonus.removeAllElements();

        boolean swapped;
        Card element;
        Card temp;
        int  runs;

        for (int i1 = 0; i1 < handTiles.size(); i1++)
            tmpSorted.addElement(handTiles.elementAt(i1));

        // This is a bubble sort. runs shrinks the scan because each pass settles the largest
        // remaining value at the end. It stops after the first pass with no swap, so an empty or
        // one-card input costs one pass.
        runs = 0;
        do {
            swapped = false;
            for (int i2 = 0; i2 < tmpSorted.size() - runs - 1; i2++)
                if ((element = (Card) tmpSorted.elementAt(i2)).value >
                    (temp    = (Card) tmpSorted.elementAt(i2 + 1)).value) {
                    tmpSorted.setElementAt(temp,    i2);
                    tmpSorted.setElementAt(element, i2 + 1);
                    swapped = true;
                }
            runs++;
        } while (swapped);

        // Off-suit trump-rank cards are collected before the trump-suit one, so they sort lower
        // within the trump block.
        for (int i2 = 0; i2 < tmpSorted.size(); i2++) {
            if (((Card) tmpSorted.elementAt(i2)).getRank() == TileType.trumpRank &&
                ((Card) tmpSorted.elementAt(i2)).getSuit() != TileType.trumpSuit)
                tmpDragonWind.addElement((Card) tmpSorted.elementAt(i2));
        }

        for (int i2 = 0; i2 < tmpSorted.size(); i2++) {
            if (((Card) tmpSorted.elementAt(i2)).getRank() == TileType.trumpRank &&
                ((Card) tmpSorted.elementAt(i2)).getSuit() == TileType.trumpSuit)
                tmpDragonWind.addElement((Card) tmpSorted.elementAt(i2));
        }

        // The trump-rank cards must be taken out before ranks 18 and 19 are searched, so no card
        // is appended twice.
        Vector remaining = subtractTiles(tmpDragonWind, tmpSorted);

        for (int i2 = 0; i2 < remaining.size(); i2++) {
            if (((Card) remaining.elementAt(i2)).getRank() == 18)
                tmpDragonWind.addElement((Card) remaining.elementAt(i2));
        }

        for (int i2 = 0; i2 < remaining.size(); i2++) {
            if (((Card) remaining.elementAt(i2)).getRank() == 19)
                tmpDragonWind.addElement((Card) remaining.elementAt(i2));
        }

        // Everything already gathered into tmpDragonWind is dropped. What remains is the plain
        // cards and the trump-suit cards of ordinary rank.
        remaining = subtractTiles(tmpDragonWind, remaining);

        for (int i2 = 0; i2 < remaining.size(); i2++) {
            if (((Card) remaining.elementAt(i2)).getSuit() == TileType.trumpSuit)
                tmpBonus.addElement((Card) remaining.elementAt(i2));
        }

        // The trump-suit cards go between the plain cards and the higher trumps, still in
        // ascending value.
        Vector result = subtractTiles(tmpBonus, remaining);

        for (int i2 = 0; i2 < tmpBonus.size(); i2++)
            result.addElement(tmpBonus.elementAt(i2));

        for (int i2 = 0; i2 < tmpDragonWind.size(); i2++)
            result.addElement(tmpDragonWind.elementAt(i2));

        return result;
    }

    /**
     * Same grouping as sortAndGroup, but the cards are sorted by value from
     * highest to lowest.
     */
    private static Vector sortAscending(Vector hand) {
        Vector phase1     = new Vector();
        Vector result     = new Vector();
        Vector honorTiles = new Vector();

        if (phase1.size()     > 0) phase1.removeAllElements();
        // result is always new and empty here, so this line never runs.
        if (result.size()     > 0) phase1.removeAllElements();
        if (honorTiles.size() > 0) honorTiles.removeAllElements();

        boolean swapped;
        Card element;
        Card temp;
        int  runs;

        for (int i1 = 0; i1 < hand.size(); i1++)
            result.addElement(hand.elementAt(i1));

        runs = 0;
        do {
            swapped = false;
            for (int i2 = 0; i2 < result.size() - runs - 1; i2++)
                if ((element = (Card) result.elementAt(i2)).value <
                    (temp    = (Card) result.elementAt(i2 + 1)).value) {
                    result.setElementAt(temp,    i2);
                    result.setElementAt(element, i2 + 1);
                    swapped = true;
                }
            runs++;
        } while (swapped);

        for (int i2 = 0; i2 < result.size(); i2++) {
            if (((Card) result.elementAt(i2)).getRank() == TileType.trumpRank &&
                ((Card) result.elementAt(i2)).getSuit() != TileType.trumpSuit)
                phase1.addElement((Card) result.elementAt(i2));
        }

        for (int i2 = 0; i2 < result.size(); i2++) {
            if (((Card) result.elementAt(i2)).getRank() == TileType.trumpRank &&
                ((Card) result.elementAt(i2)).getSuit() == TileType.trumpSuit)
                phase1.addElement((Card) result.elementAt(i2));
        }

        Vector remaining = subtractTiles(phase1, result);

        for (int i2 = 0; i2 < remaining.size(); i2++) {
            if (((Card) remaining.elementAt(i2)).getRank() == 18)
                phase1.addElement((Card) remaining.elementAt(i2));
        }

        for (int i2 = 0; i2 < remaining.size(); i2++) {
            if (((Card) remaining.elementAt(i2)).getRank() == 19)
                phase1.addElement((Card) remaining.elementAt(i2));
        }

        remaining = subtractTiles(phase1, remaining);

        for (int i2 = 0; i2 < remaining.size(); i2++) {
            if (((Card) remaining.elementAt(i2)).getSuit() == TileType.trumpSuit)
                honorTiles.addElement((Card) remaining.elementAt(i2));
        }

        Vector sorted = subtractTiles(honorTiles, remaining);

        for (int i2 = 0; i2 < honorTiles.size(); i2++)
            sorted.addElement(honorTiles.elementAt(i2));

        for (int i2 = 0; i2 < phase1.size(); i2++)
            sorted.addElement(phase1.elementAt(i2));

        return sorted;
    }

    /**
     * Returns true when the cards of oldHand beat the cards of newHand.
     */
    private static boolean isBetterHand(Vector newHand, Vector oldHand) {
        Vector newSorted = sortAndGroup(newHand);
        Vector oldSorted = sortAndGroup(oldHand);
        int  newFactor = findSetType(newSorted);
        int  oldFactor;

        if ((oldFactor = findSetType(oldSorted)) == 0) return false;

        boolean newDone = isWinningShape(newSorted);
        boolean oldDone = isWinningShape(oldSorted);

        boolean bocci = false;

        // Plays of different sizes never beat each other, so the method returns false.
        if (newSorted.size() == oldSorted.size()) {
            if (newDone) {
                if (newFactor != oldFactor) {
                    // When the winner is a completed shape, only a trump challenger against a
                    // plain-suit winner can take it. The challenger must also have at least as
                    // many pairs and at least as long a run.
                    if (newFactor != 5 && oldFactor == 5) {
                        Vector hArr1 = extractPairs(newSorted);
                        Vector hArr2 = extractPairs(oldSorted);

                        if (hArr1.size() <= hArr2.size()) {
                            Vector s1 = extractSequences(newSorted);
                            Vector s2 = extractSequences(oldSorted);
                            bocci = s1.size() <= s2.size();
                        }
                    }
                }
            } else if (!oldDone) {
                // Within the same group, the highest card decides. Cards are sorted ascending, so
                // the last card is compared by priority.
                if (newFactor == oldFactor) {
                    if (((Card) newSorted.elementAt(newSorted.size() - 1)).getPriority() <
                        ((Card) oldSorted.elementAt(oldSorted.size() - 1)).getPriority())
                        bocci = true;
                } else if (oldFactor == 5) {
                    Vector s1 = extractSequences(newSorted);
                    Vector s2 = extractSequences(oldSorted);
                    bocci = !(s1.size() > 0 && s2.size() < s1.size());
                }
            }
        }

        return bocci;
    }

    // ──────────────────────────────────────────────
    // Suit analysis
    // ──────────────────────────────────────────────

    /**
     * Returns the highest rank held in the given suit, ignoring trump-rank
     * cards, or 0 if there is none.
     */
    public static int maxKindInRange(Vector hand, int suit) {
        int value = 0;
        Vector temp = sortAscending(hand);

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
    public static int findPairKind(Vector hand, int suit) {
        int item = 0;
        boolean found = false;
        Vector temp = sortAscending(hand);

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
    private static Vector collectPairsInSuit(Vector hand, int suit) {
        Vector result    = new Vector();
        int    value;
        int    counter   = 0;
        Vector temp      = sortAscending(hand);
        boolean fuse     = false;
        boolean found;

        if (result.size() > 0) result.removeAllElements();

        // Ranks are scanned from 14 down to 2. A missing pair resets the collection unless two or
        // more pairs are already gathered; in that case the scan stops and keeps them.
        for (value = 14; value > 1 && !fuse; value--) {
            // The trump rank is skipped without counting as a gap. A run can therefore step across
            // it, e.g. pairs of 8 and 6 when the trump rank is 7.
            if (value != TileType.trumpRank) {
                found = false;
                for (int running = 0; running < temp.size() - 1 && !found; running++)
                    if (((Card) temp.elementAt(running)).value > (suit - 1) * 26 - 1 &&
                        ((Card) temp.elementAt(running)).value < suit * 26 &&
                        ((Card) temp.elementAt(running)).getRank() ==
                        ((Card) temp.elementAt(running + 1)).getRank() &&
                        ((Card) temp.elementAt(running)).getSuit() ==
                        ((Card) temp.elementAt(running + 1)).getSuit() &&
                        ((Card) temp.elementAt(running)).getSuit() == suit &&
                        ((Card) temp.elementAt(running)).getRank() == value) {
                        result.addElement((Card) temp.elementAt(running));
                        result.addElement((Card) temp.elementAt(running + 1));
                        counter++;
                        found = true;
                    }

                if (!found) {
                    if (counter > 1)
                        fuse = true;
                    else {
                        if (result.size() > 0) result.removeAllElements();
                        counter = 0;
                    }
                }
            }
        }

        // Fewer than 4 cards means fewer than two pairs. A single pair is not a run, so the result
        // is cleared.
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
        boolean bust   = false;
        int    tempNum;
        int    stepBack;
        Vector sorted  = extractSequencePairs(hand);

        if ((setType = findSetType(sorted)) != 0 && sorted.size() > 3)
            for (int i = 0; i < sorted.size() - 1 && !bust; i++, i++) {
                // A pair one below the trump rank expects its successor two steps up, because the
                // trump rank is not part of a plain run. With trump rank 7, a pair of 6 is
                // followed by a pair of 8.
                if (((Card) sorted.elementAt(i)).getPriority() == TileType.trumpRank - 1) tempNum = 2;
                else tempNum = 1;

                // The same adjustment looking back: a pair just above the trump rank expects its
                // predecessor two steps down.
                if (((Card) sorted.elementAt(i)).getPriority() == TileType.trumpRank + 1) stepBack = 2;
                else stepBack = 1;

                // The first pair looks forward, the last pair looks back, and middle pairs look
                // forward. The pair that breaks the run is still added before the scan stops.
                if (i == 0) {
                    if (((Card) sorted.elementAt(i)).getPriority() ==
                        ((Card) sorted.elementAt(i + 2)).getPriority() - tempNum) {
                        result.addElement((Card) sorted.elementAt(i));
                        result.addElement((Card) sorted.elementAt(i + 1));
                    } else {
                        result.addElement((Card) sorted.elementAt(i));
                        result.addElement((Card) sorted.elementAt(i + 1));
                        bust = true;
                    }
                } else if (i == sorted.size() - 2) {
                    if (((Card) sorted.elementAt(i)).getPriority() ==
                        ((Card) sorted.elementAt(i - 2)).getPriority() + stepBack) {
                        result.addElement((Card) sorted.elementAt(i));
                        result.addElement((Card) sorted.elementAt(i + 1));
                    } else {
                        result.addElement((Card) sorted.elementAt(i));
                        result.addElement((Card) sorted.elementAt(i + 1));
                        bust = true;
                    }
                } else if (((Card) sorted.elementAt(i)).getPriority() ==
                           ((Card) sorted.elementAt(i + 2)).getPriority() - tempNum) {
                    result.addElement((Card) sorted.elementAt(i));
                    result.addElement((Card) sorted.elementAt(i + 1));
                } else {
                    result.addElement((Card) sorted.elementAt(i));
                    result.addElement((Card) sorted.elementAt(i + 1));
                    bust = true;
                }
            }

        return result;
    }

    /**
     * Returns the pairs that sit next to another pair of the same group.
     */
    private static Vector extractSequencePairs(Vector hand) {
        int    tempNum;
        int    stepBack;

        Vector sorted    = sortAndGroup(hand);
        Vector pairs;
        int    setType   = findSetType(pairs = extractPairs(sorted));

        // sorted is cleared and reused as the output. Its contents are no longer needed once the
        // pairs have been extracted.
        if (sorted.size() > 0) sorted.removeAllElements();

        if (setType != 0 && pairs.size() > 3)
            for (int i = 0; i < pairs.size() - 1; i++, i++) {
                if (((Card) pairs.elementAt(i)).getPriority() == TileType.trumpRank - 1) tempNum = 2;
                else tempNum = 1;

                if (((Card) pairs.elementAt(i)).getPriority() == TileType.trumpRank + 1) stepBack = 2;
                else stepBack = 1;

                if (i == 0) {
                    if (((Card) pairs.elementAt(i)).getPriority() ==
                        ((Card) pairs.elementAt(i + 2)).getPriority() - tempNum) {
                        sorted.addElement((Card) pairs.elementAt(i));
                        sorted.addElement((Card) pairs.elementAt(i + 1));
                        System.out.println("getPairs OK tempNum = " + tempNum + " i = " + i);
                    }
                } else if (i == pairs.size() - 2) {
                    if (((Card) pairs.elementAt(i)).getPriority() ==
                        ((Card) pairs.elementAt(i - 2)).getPriority() + stepBack) {
                        sorted.addElement((Card) pairs.elementAt(i));
                        sorted.addElement((Card) pairs.elementAt(i + 1));
                        System.out.println("getPairs OK tempNum = " + tempNum + " i = " + i);
                    }
                } else if (
                    ((Card) pairs.elementAt(i)).getPriority() ==
                    ((Card) pairs.elementAt(i + 2)).getPriority() - tempNum ||
                    ((Card) pairs.elementAt(i)).getPriority() ==
                    ((Card) pairs.elementAt(i - 2)).getPriority() + stepBack) {
                    sorted.addElement((Card) pairs.elementAt(i));
                    sorted.addElement((Card) pairs.elementAt(i + 1));
                    System.out.println("getPairs OK tempNum = " + tempNum + " i = " + i);
                }
            }

        return sorted;
    }

    /**
     * Returns every pair (same rank and suit) found in the sorted cards.
     */
    public static Vector extractPairs(Vector hand) {
        Vector temp = new Vector();

        if (temp.size() > 0) temp.removeAllElements();
        if (temp.size() > 0) temp.removeAllElements();

        Vector phase3 = sortAndGroup(hand);

        // Three equal cards in a row yield two overlapping pairs, which adds the middle card
        // twice. Callers that walk pairs two at a time assume the output has even length.
        for (int i = 0; i < phase3.size() - 1; i++)
            if (((Card) phase3.elementAt(i)).getRank() ==
                ((Card) phase3.elementAt(i + 1)).getRank() &&
                ((Card) phase3.elementAt(i)).getSuit() ==
                ((Card) phase3.elementAt(i + 1)).getSuit()) {
                temp.addElement((Card) phase3.elementAt(i));
                temp.addElement((Card) phase3.elementAt(i + 1));
            }

        return temp;
    }

    /**
     * Returns the sorted cards that are not part of a pair.
     */
    public static Vector getNonPairTiles(Vector hand) {
        Vector groups    = sortAndGroup(hand);
        Vector pairTiles = extractPairs(groups);
        return subtractTiles(pairTiles, groups);
    }

    /**
     * Returns the first trump card whose priority is above minValue; the last
     * card is not examined.
     */
    public static Vector findSingleAbove(Vector hand, int minValue) {
        Vector result    = new Vector();
        boolean kismet   = false;

        Vector temp = sortAndGroup(getHonorTiles(hand));

        for (int i2 = 0; i2 < temp.size() - 1 && !kismet; i2++)
            if (((Card) temp.elementAt(i2)).getPriority() > minValue) {
                result.addElement((Card) temp.elementAt(i2));
                kismet = true;
            }

        return result;
    }

    /**
     * Returns one trump pair with a priority of at least minValue + 1 (2 at
     * least), preferring the lowest pair that is not part of a run of pairs.
     * Empty if there is none.
     */
    public static Vector findRunPairs(Vector hand, int minValue) {
        Vector bikeBase  = new Vector();
        Vector chosen    = new Vector();
        Vector runPairs;
        boolean updated;
        int     threshold;

        Vector myLand = getHonorTiles(hand);

        if (minValue < 2)
            threshold = 2;
        else
            threshold = minValue + 1;

        for (int i4 = 0; i4 < myLand.size() - 1; i4++) {
            if (((Card) myLand.elementAt(i4)).getRank() ==
                ((Card) myLand.elementAt(i4 + 1)).getRank() &&
                ((Card) myLand.elementAt(i4)).getSuit() ==
                ((Card) myLand.elementAt(i4 + 1)).getSuit() &&
                ((Card) myLand.elementAt(i4)).getPriority() >= threshold) {
                bikeBase.addElement((Card) myLand.elementAt(i4));
                bikeBase.addElement((Card) myLand.elementAt(i4 + 1));
            }
        }

        // Before any runs are removed, the lowest qualifying pair is kept as the fallback choice.
        if ((runPairs = sortAndGroup(bikeBase)).size() > 1) {
            if (myLand.size() > 0) myLand.removeAllElements();
            if (chosen.size() > 0) chosen.removeAllElements();
            chosen.addElement((Card) runPairs.elementAt(0));
            chosen.addElement((Card) runPairs.elementAt(1));

            // Drop every run of pairs from the candidates
            do {
                updated = false;
                if (myLand.size() > 0) myLand.removeAllElements();
                if (runPairs.size() > 3)
                    myLand = extractGroupsInRange(runPairs, 0, 3);
                if (myLand.size() > 0) {
                    updated  = true;
                    runPairs = subtractTiles(myLand, runPairs);
                }
            } while (updated);

            // If loose pairs remain after the runs are removed, the lowest of them replaces the
            // fallback.
            if (runPairs.size() > 1) {
                runPairs = sortAndGroup(runPairs);
                if (chosen.size() > 0)
                    chosen.removeAllElements();
                chosen.addElement((Card) runPairs.elementAt(0));
                chosen.addElement((Card) runPairs.elementAt(1));
            }

            if (runPairs.size() > 0)
                runPairs.removeAllElements();

            runPairs.addElement((Card) chosen.elementAt(0));
            runPairs.addElement((Card) chosen.elementAt(1));
        }

        // Only a single pair is a valid answer. Any other size, such as one card or none, is
        // cleared.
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
    public static Vector extractGroupsInRange(Vector hand, int minValue, int count) {
        Vector runPairs  = new Vector();
        Vector temp;
        int    phase1;
        int    phase2;
        boolean football = false;
        boolean flag;

        temp = getHonorTiles(hand);

        if (minValue < 2)
            phase1 = 2;
        else
            phase1 = minValue + 1;

        // && binds tighter than ||, so the test is (count >= 2 and even) or count == 3.
        if (count >= 2 && count % 2 != 1 || count == 3) {
            phase2 = count;

            // Slots 2..14 are plain ranks. 15 is a trump-rank pair outside the trump suit, 16 is
            // the trump-rank pair in the trump suit, 17 is a pair of rank 18 and 18 is a pair of
            // rank 19. This matches the order sortAndGroup gives the trump block.
            for (int i9 = phase1; i9 < 19 && !football; i9++) {
                flag = false;
                for (int i11 = 0; i11 < temp.size() - 1 && !flag; i11++) {
                    if (i9 == 15) {         // trump-rank pair outside the trump suit
                        if (((Card) temp.elementAt(i11)).getRank() == ((Card) temp.elementAt(i11 + 1)).getRank() &&
                            ((Card) temp.elementAt(i11)).getSuit() == ((Card) temp.elementAt(i11 + 1)).getSuit() &&
                            ((Card) temp.elementAt(i11)).getRank() == TileType.trumpRank &&
                            ((Card) temp.elementAt(i11)).getSuit() != TileType.trumpSuit) {
                            runPairs.addElement((Card) temp.elementAt(i11));
                            runPairs.addElement((Card) temp.elementAt(i11 + 1));
                            flag = true;
                        }
                    } else if (i9 == 16) {  // trump-rank pair in the trump suit
                        if (((Card) temp.elementAt(i11)).getRank() == ((Card) temp.elementAt(i11 + 1)).getRank() &&
                            ((Card) temp.elementAt(i11)).getSuit() == ((Card) temp.elementAt(i11 + 1)).getSuit() &&
                            ((Card) temp.elementAt(i11)).getRank() == TileType.trumpRank &&
                            ((Card) temp.elementAt(i11)).getSuit() == TileType.trumpSuit) {
                            runPairs.addElement((Card) temp.elementAt(i11));
                            runPairs.addElement((Card) temp.elementAt(i11 + 1));
                            flag = true;
                        }
                    } else if (i9 == 17) {  // rank 18 pair
                        if (((Card) temp.elementAt(i11)).getRank() == ((Card) temp.elementAt(i11 + 1)).getRank() &&
                            ((Card) temp.elementAt(i11)).getSuit() == ((Card) temp.elementAt(i11 + 1)).getSuit() &&
                            ((Card) temp.elementAt(i11)).getRank() == 18) {
                            runPairs.addElement((Card) temp.elementAt(i11));
                            runPairs.addElement((Card) temp.elementAt(i11 + 1));
                            flag = true;
                        }
                    } else if (i9 == 18) {  // rank 19 pair
                        if (((Card) temp.elementAt(i11)).getRank() == ((Card) temp.elementAt(i11 + 1)).getRank() &&
                            ((Card) temp.elementAt(i11)).getSuit() == ((Card) temp.elementAt(i11 + 1)).getSuit() &&
                            ((Card) temp.elementAt(i11)).getRank() == 19) {
                            runPairs.addElement((Card) temp.elementAt(i11));
                            runPairs.addElement((Card) temp.elementAt(i11 + 1));
                            flag = true;
                        }
                    } else if (i9 == TileType.trumpRank) {
                        // the trump rank is stepped over, so a run may continue past it
                        flag = true;
                    } else if (((Card) temp.elementAt(i11)).getRank() == ((Card) temp.elementAt(i11 + 1)).getRank() &&
                               ((Card) temp.elementAt(i11)).getSuit() == ((Card) temp.elementAt(i11 + 1)).getSuit() &&
                               ((Card) temp.elementAt(i11)).getRank() == i9) {
                        runPairs.addElement((Card) temp.elementAt(i11));
                        runPairs.addElement((Card) temp.elementAt(i11 + 1));
                        flag = true;
                    }
                }

                // A gap resets the run unless enough cards are already gathered. Reaching exactly
                // count cards ends the search early.
                if (!flag) {
                    if (runPairs.size() < phase2) {
                        runPairs.removeAllElements();
                    } else {
                        football = true;
                    }
                } else if (runPairs.size() == phase2) {
                    football = true;
                }
            }

            // If the scan ends short of count, for example when the run hits the top slot, the
            // partial run is discarded.
            if (runPairs.size() < phase2) {
                runPairs.removeAllElements();
            }
        }

        return runPairs;
    }

    /**
     * Sorts hand by value (highest first, in place) and looks in honorTiles for
     * a run of the same number of pairs in the same suit that starts higher.
     * Returns an empty vector if there is none.
     */
    public static Vector selectTilesForMeld(Vector hand, Vector honorTiles) {
        boolean confidence;
        boolean cutter;
        boolean stepOne   = false;
        Vector  butterfly = new Vector();
        Vector  beaver;
        int     counter;
        int     num       = 0;
        int     setType;
        int     c;
        int     runs      = 0;

        do {
            confidence = false;
            for (int i = 0; i < hand.size() - runs - 1; i++) {
                Card element = (Card) hand.elementAt(i);
                Card temp    = (Card) hand.elementAt(i + 1);
                if (temp.value > element.value) {
                    hand.setElementAt(temp,    i);
                    hand.setElementAt(element, i + 1);
                    confidence = true;
                }
            }
            runs++;
        } while (confidence);

        setType = ((Card) hand.elementAt(0)).getSuit();
        c       = ((Card) hand.elementAt(0)).getRank();
        // counter is the number of pairs to match. counter << 1 below converts it back to a card
        // count; 3 pairs give 6 cards.
        counter = hand.size() / 2;

        // A run whose top rank is 13 or more is not searched and returns empty.
        if (c < 13) {
            if (butterfly.size() > 0) butterfly.removeAllElements();
            beaver = sortAscending(honorTiles);

            // The scan starts from rank 14 and moves downward, only over ranks above the run's
            // top. The trump rank is skipped without breaking a run.
            for (int value = 14; value > c && !stepOne; value--) {
                if (value != TileType.trumpRank) {
                    cutter = false;

                    for (int i = 0; i < beaver.size() - 1 && !cutter; i++)
                        if (((Card) beaver.elementAt(i)).value > (setType - 1) * 26 - 1 &&
                            ((Card) beaver.elementAt(i)).value < setType * 26 &&
                            ((Card) beaver.elementAt(i)).getRank() ==
                            ((Card) beaver.elementAt(i + 1)).getRank() &&
                            ((Card) beaver.elementAt(i)).getSuit() ==
                            ((Card) beaver.elementAt(i + 1)).getSuit() &&
                            ((Card) beaver.elementAt(i)).getSuit() == setType &&
                            ((Card) beaver.elementAt(i)).getRank() == value) {
                            butterfly.addElement((Card) beaver.elementAt(i));
                            butterfly.addElement((Card) beaver.elementAt(i + 1));
                            num++;
                            cutter = true;
                        }

                    // The check runs after every rank, not only on a gap. The search stops as soon
                    // as counter pairs are gathered.
                    if (num == counter)
                        stepOne = true;
                    if (!cutter) {
                        if (num == counter)
                            stepOne = true;
                        else {
                            if (butterfly.size() > 0)
                                butterfly.removeAllElements();
                            num = 0;
                        }
                    }
                }
            }

            if (butterfly.size() != counter << 1) {
                butterfly.removeAllElements();
            }
        }

        return butterfly;
    }

    /**
     * Chooses the cards to play when following. hand holds the player's cards,
     * topHand, rightHand and bottomHand the cards already played this trick;
     * leftHand and unusedTiles are the cards checked by evaluateWait.
     */
    public static Vector findBestDiscard(Vector hand, Vector topHand,
                                         Vector rightHand, Vector bottomHand,
                                         Vector leftHand, Vector candidateTiles,
                                         Vector unusedTiles) {
        Vector result        = new Vector();
        Vector winningPlay   = new Vector();
        Vector followCards   = new Vector();
        Vector scratch       = new Vector();
        Vector singles       = new Vector();
        Vector pairsBuf      = new Vector();
        Vector probe         = new Vector();
        Vector nonPoint      = new Vector();
        int    winnerIndex   = 1;
        int    leadType      = 0;
        int    winnerType    = 0;
        Vector arranged      = new Vector();
        Vector firstPlay     = new Vector();
        Vector secondPlay    = new Vector();
        Vector thirdPlay     = new Vector();
        Vector leftCopy      = new Vector();
        Vector candidateCopy = new Vector();
        Vector unusedCopy    = new Vector();

        if (leftCopy.size()      > 0) leftCopy.removeAllElements();
        if (candidateCopy.size() > 0) candidateCopy.removeAllElements();
        if (unusedCopy.size()    > 0) unusedCopy.removeAllElements();

        // The later steps work only on these copies of leftHand, candidateTiles and unusedTiles.
        for (int i6 = 0; i6 < leftHand.size(); i6++)
            leftCopy.addElement(leftHand.elementAt(i6));
        for (int i6 = 0; i6 < candidateTiles.size(); i6++)
            candidateCopy.addElement(candidateTiles.elementAt(i6));
        for (int i6 = 0; i6 < unusedTiles.size(); i6++)
            unusedCopy.addElement(unusedTiles.elementAt(i6));

        if (winningPlay.size() > 0) winningPlay.removeAllElements();
        if (followCards.size() > 0) followCards.removeAllElements();
        if (scratch.size()     > 0) scratch.removeAllElements();
        if (nonPoint.size()    > 0) nonPoint.removeAllElements();
        if (result.size()      > 0) result.removeAllElements();
        if (arranged.size()    > 0) arranged.removeAllElements();
        if (firstPlay.size()   > 0) firstPlay.removeAllElements();
        if (secondPlay.size()  > 0) secondPlay.removeAllElements();
        if (thirdPlay.size()   > 0) thirdPlay.removeAllElements();

        if (hand.size()       > 0) arranged   = arrangeGroups(hand);
        if (topHand.size()    > 0) firstPlay  = sortAndGroup(topHand);
        if (rightHand.size()  > 0) secondPlay = sortAndGroup(rightHand);
        if (bottomHand.size() > 0) thirdPlay  = sortAndGroup(bottomHand);

        // Find the play that currently wins the trick
        if (firstPlay.size() > 0) {
            if (winningPlay.size() > 0) winningPlay.removeAllElements();
            // winnerIndex 2, 3 and 4 stand for topHand, rightHand and bottomHand. The first
            // non-empty play leads, and each later play replaces the winner only when isBetterHand
            // says it beats the current one.
            leadType    = findSetType(firstPlay);
            winnerIndex = 2;
            winnerType  = leadType;
            if (isBetterHand(winningPlay = sortAndGroup(firstPlay), secondPlay)) {
                if (winningPlay.size() > 0) winningPlay.removeAllElements();
                winnerIndex = 3;
                winnerType  = findSetType(secondPlay);
                winningPlay = sortAndGroup(secondPlay);
            }
            if (isBetterHand(winningPlay, thirdPlay)) {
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
            if (isBetterHand(winningPlay = sortAndGroup(secondPlay), thirdPlay)) {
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

        // The led group decides which cards can follow: the led suit's cards without the trump
        // rank, or all trumps when trumps were led.
        if (leadType != 5)
            followCards = extractPairsInSuit(arranged, leadType);
        else if (leadType == 5)
            followCards = getHonorTiles(arranged);

        // If the cards held in the led group exactly fill the required count, all of them are
        // played.
        if (followCards.size() == winningPlay.size()) {
            for (int i6 = 0; i6 < followCards.size(); i6++)
                result.addElement(followCards.elementAt(i6));

        } else if (followCards.size() == 0) {
            if (arranged.size() > 0) arranged.removeAllElements();
            if (result.size()   > 0) result.removeAllElements();
            if (hand.size()     > 0) arranged = arrangeGroups(hand);

            int size = winningPlay.size();

            // When rightHand's play is winning, point cards are given first. Single point cards
            // come first, then point pairs, each only when evaluateWait rates it 0 or below. Any
            // shortfall is filled with non-point cards.
            if (winnerIndex == 3) {
                if (scratch.size()  > 0) scratch.removeAllElements();
                if (nonPoint.size() > 0) nonPoint.removeAllElements();
                Vector points = filterSpecialTiles(arranged);
                nonPoint = buildCandidates(arranged);
                singles = getNonPairTiles(points);
                Vector pointPairs = extractPairs(points);

                if (size > 0 && singles.size() > 0) {
                    for (int i6 = 0; i6 < singles.size() && size > 0; i6++) {
                        if (probe.size() > 0) probe.removeAllElements();
                        probe.addElement(singles.elementAt(i6));
                        if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
                            result.addElement(singles.elementAt(i6));
                            size--;
                        }
                    }
                }
                if (size > 0 && pointPairs.size() > 0) {
                    for (int i6 = 0; i6 < pointPairs.size() - 1 && size > 0; i6++, i6++) {
                        if (probe.size() > 0) probe.removeAllElements();
                        probe.addElement(pointPairs.elementAt(i6));
                        probe.addElement(pointPairs.elementAt(i6 + 1));
                        if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
                            if (size > 0) { result.addElement(pointPairs.elementAt(i6));     size--; }
                            if (size > 0) { result.addElement(pointPairs.elementAt(i6 + 1)); size--; }
                        }
                    }
                }
                if (size > 0) {
                    for (int i6 = 0; i6 < nonPoint.size() && size > 0; size--, i6++)
                        result.addElement(nonPoint.elementAt(i6));
                }
            } else if (secondPlay.size() == 0) {
                int size1 = winningPlay.size();
                switch (randomBelow(4)) {
                    case 1:
                    case 2: {
                        if (scratch.size() > 0) scratch.removeAllElements();
                        if (singles.size() > 0) singles.removeAllElements();
                        Vector beat;
                        if (winnerType == 5) {
                            if ((beat = selectBestMeld(winningPlay, arranged)).size() >= winningPlay.size()) {
                                for (int i6 = 0; i6 < winningPlay.size(); i6++) {
                                    result.addElement(beat.elementAt(i6));
                                    size1--;
                                }
                            }
                            break;
                        }
                        if ((beat = selectCompletion(winningPlay, arranged)).size() == winningPlay.size()) {
                            for (int i6 = 0; i6 < beat.size(); i6++) {
                                result.addElement(beat.elementAt(i6));
                                size1--;
                            }
                        }
                        break;
                    }
                    case 3: {
                        if (scratch.size()  > 0) scratch.removeAllElements();
                        if (singles.size()  > 0) singles.removeAllElements();
                        if (pairsBuf.size() > 0) pairsBuf.removeAllElements();
                        if (probe.size()    > 0) probe.removeAllElements();
                        Vector points;
                        if ((points = filterSpecialTiles(arranged)).size() > 0) {
                            singles = getNonPairTiles(points);
                            pairsBuf = extractPairs(points);
                            if (singles.size() > 0) {
                                for (int i6 = 0; i6 < singles.size() && size1 > 0; i6++) {
                                    if (probe.size() > 0) probe.removeAllElements();
                                    probe.addElement(singles.elementAt(i6));
                                    if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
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
                                    if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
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
                // from non-point cards. Each is accepted only if evaluateWait rates it 0 or below.
                if (size1 > 0 || result.size() < winningPlay.size()) {
                    int remaining = winningPlay.size() - result.size();
                    if (nonPoint.size() > 0) nonPoint.removeAllElements();
                    if (singles.size()  > 0) singles.removeAllElements();
                    if (pairsBuf.size() > 0) pairsBuf.removeAllElements();
                    if (probe.size()    > 0) probe.removeAllElements();

                    if ((nonPoint = buildCandidates(arranged)).size() > 0) {
                        Vector looseCards;
                        Vector looseTrumps;
                        singles = subtractTiles(looseTrumps = getHonorTiles(looseCards = getNonPairTiles(nonPoint)), looseCards);
                        Vector pairedCards;
                        Vector pairedTrumps;
                        Vector plainPairs = subtractTiles(pairedTrumps = getHonorTiles(pairedCards = extractPairs(nonPoint)), pairedCards);

                        if (singles.size() > 0) {
                            for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(singles.elementAt(i7));
                                if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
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
                                if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
                                    if (remaining > 0) { result.addElement(plainPairs.elementAt(i7));     remaining--; }
                                    if (remaining > 0) { result.addElement(plainPairs.elementAt(i7 + 1)); remaining--; }
                                }
                            }
                        }
                        if (remaining > 0 && looseTrumps.size() > 0) {
                            for (int i7 = 0; i7 < looseTrumps.size() && remaining > 0; i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(looseTrumps.elementAt(i7));
                                if (evaluateWait(probe, leftCopy, unusedCopy) <= 0 && remaining > 0) {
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
                                if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
                                    if (remaining > 0) { result.addElement(pairedTrumps.elementAt(i7));     remaining--; }
                                    if (remaining > 0) { result.addElement(pairedTrumps.elementAt(i7 + 1)); remaining--; }
                                }
                            }
                        }
                    }
                }
            } else {
                int size1  = winningPlay.size();
                // result is still empty here, so points counts only the cards already played in
                // the three plays. Any points on the table, or a coin toss of 0, lead to an
                // attempt to beat the winner.
                int points = scoreTiles(result, firstPlay, secondPlay, thirdPlay);
                int coin   = randomBelow(2);

                if (points > 0 || coin == 0) {
                    if (scratch.size() > 0) scratch.removeAllElements();
                    if (singles.size() > 0) singles.removeAllElements();
                    Vector beat;
                    if (winnerType == 5) {
                        if ((beat = selectBestMeld(winningPlay, arranged)).size() >= winningPlay.size()) {
                            for (int i6 = 0; i6 < winningPlay.size(); i6++) {
                                result.addElement(beat.elementAt(i6));
                                size1--;
                            }
                        }
                    } else {
                        if ((beat = selectCompletion(winningPlay, arranged)).size() == winningPlay.size()) {
                            for (int i6 = 0; i6 < beat.size(); i6++) {
                                result.addElement(beat.elementAt(i6));
                                size1--;
                            }
                        }
                    }
                }

                if (size1 > 0 || result.size() < winningPlay.size()) {
                    int remaining = winningPlay.size() - result.size();
                    if (nonPoint.size() > 0) nonPoint.removeAllElements();
                    if (singles.size()  > 0) singles.removeAllElements();
                    if (pairsBuf.size() > 0) pairsBuf.removeAllElements();
                    if (probe.size()    > 0) probe.removeAllElements();

                    if ((nonPoint = buildCandidates(arranged)).size() > 0) {
                        Vector looseCards;
                        Vector looseTrumps;
                        singles = subtractTiles(looseTrumps = getHonorTiles(looseCards = getNonPairTiles(nonPoint)), looseCards);
                        Vector pairedCards;
                        Vector pairedTrumps;
                        Vector plainPairs = subtractTiles(pairedTrumps = getHonorTiles(pairedCards = extractPairs(nonPoint)), pairedCards);

                        if (singles.size() > 0) {
                            for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(singles.elementAt(i7));
                                if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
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
                                if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
                                    if (remaining > 0) { result.addElement(plainPairs.elementAt(i7));     remaining--; }
                                    if (remaining > 0) { result.addElement(plainPairs.elementAt(i7 + 1)); remaining--; }
                                }
                            }
                        }
                        if (remaining > 0 && looseTrumps.size() > 0) {
                            for (int i7 = 0; i7 < looseTrumps.size() && remaining > 0; i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(looseTrumps.elementAt(i7));
                                if (evaluateWait(probe, leftCopy, unusedCopy) <= 0 && remaining > 0) {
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
                                if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
                                    if (remaining > 0) { result.addElement(pairedTrumps.elementAt(i7));     remaining--; }
                                    if (remaining > 0) { result.addElement(pairedTrumps.elementAt(i7 + 1)); remaining--; }
                                }
                            }
                        }
                    }
                }
            }

        } else if (followCards.size() < winningPlay.size()) {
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
                // Cards already placed from followCards are excluded by value before point cards
                // are chosen.
                if ((points = subtractTiles(followCards, filterSpecialTiles(arranged))).size() > 0) {
                    singles = getNonPairTiles(points);
                    pairsBuf = extractPairs(points);
                    if (singles.size() > 0) {
                        for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++) {
                            if (probe.size() > 0) probe.removeAllElements();
                            probe.addElement(singles.elementAt(i7));
                            if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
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
                            if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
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

                    if ((nonPoint = subtractTiles(followCards, buildCandidates(arranged))).size() > 0) {
                        Vector looseCards;
                        Vector looseTrumps;
                        singles = subtractTiles(looseTrumps = getHonorTiles(looseCards = getNonPairTiles(nonPoint)), looseCards);
                        Vector pairedCards;
                        Vector pairedTrumps;
                        Vector plainPairs = subtractTiles(pairedTrumps = getHonorTiles(pairedCards = extractPairs(nonPoint)), pairedCards);

                        if (singles.size() > 0) {
                            for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(singles.elementAt(i7));
                                if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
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
                                if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
                                    if (remaining > 0) { result.addElement(plainPairs.elementAt(i7));     remaining--; }
                                    if (remaining > 0) { result.addElement(plainPairs.elementAt(i7 + 1)); remaining--; }
                                }
                            }
                        }
                        if (remaining > 0 && looseTrumps.size() > 0) {
                            for (int i7 = 0; i7 < looseTrumps.size() && remaining > 0; i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(looseTrumps.elementAt(i7));
                                if (evaluateWait(probe, leftCopy, unusedCopy) <= 0 && remaining > 0) {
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
                                if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
                                    if (remaining > 0) { result.addElement(pairedTrumps.elementAt(i7));     remaining--; }
                                    if (remaining > 0) { result.addElement(pairedTrumps.elementAt(i7 + 1)); remaining--; }
                                }
                            }
                        }
                    }
                }
            } else if (secondPlay.size() == 0) {
                switch (randomBelow(2)) {
                    case 0: {
                        if (scratch.size()  > 0) scratch.removeAllElements();
                        if (singles.size()  > 0) singles.removeAllElements();
                        if (pairsBuf.size() > 0) pairsBuf.removeAllElements();
                        if (probe.size()    > 0) probe.removeAllElements();
                        Vector points;
                        if ((points = subtractTiles(followCards, filterSpecialTiles(arranged))).size() > 0) {
                            singles = getNonPairTiles(points);
                            Vector pointPairs = extractPairs(points);
                            if (singles.size() > 0) {
                                for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++) {
                                    if (probe.size() > 0) probe.removeAllElements();
                                    probe.addElement(singles.elementAt(i7));
                                    if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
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
                                    if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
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

                            if ((nonPoint = subtractTiles(followCards, buildCandidates(arranged))).size() > 0) {
                                Vector looseCards;
                                Vector looseTrumps;
                                singles = subtractTiles(looseTrumps = getHonorTiles(looseCards = getNonPairTiles(nonPoint)), looseCards);
                                Vector pairedCards;
                                Vector pairedTrumps;
                                Vector plainPairs = subtractTiles(pairedTrumps = getHonorTiles(pairedCards = extractPairs(nonPoint)), pairedCards);

                                if (singles.size() > 0) {
                                    for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++) {
                                        if (probe.size() > 0) probe.removeAllElements();
                                        probe.addElement(singles.elementAt(i7));
                                        if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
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
                                        if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
                                            if (remaining > 0) { result.addElement(plainPairs.elementAt(i7));     remaining--; }
                                            if (remaining > 0) { result.addElement(plainPairs.elementAt(i7 + 1)); remaining--; }
                                        }
                                    }
                                }
                                if (remaining > 0 && looseTrumps.size() > 0) {
                                    for (int i7 = 0; i7 < looseTrumps.size() && remaining > 0; i7++) {
                                        if (probe.size() > 0) probe.removeAllElements();
                                        probe.addElement(looseTrumps.elementAt(i7));
                                        if (evaluateWait(probe, leftCopy, unusedCopy) <= 0 && remaining > 0) {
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

                // After the random choice, any shortfall is filled with the lowest cards of
                // arranged that are not already in result.
                if (remaining > 0) {
                    if (nonPoint.size() > 0) nonPoint.removeAllElements();
                    if (singles.size()  > 0) singles.removeAllElements();
                    singles = sortAndGroup(nonPoint = subtractTiles(result, arranged));
                    for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++, remaining--)
                        result.addElement(singles.elementAt(i7));
                }
            } else {
                if (nonPoint.size() > 0) nonPoint.removeAllElements();
                if (singles.size()  > 0) singles.removeAllElements();
                if (pairsBuf.size() > 0) pairsBuf.removeAllElements();
                if (probe.size()    > 0) probe.removeAllElements();

                if ((nonPoint = subtractTiles(followCards, buildCandidates(arranged))).size() > 0) {
                    Vector looseCards;
                    Vector looseTrumps;
                    singles = subtractTiles(looseTrumps = getHonorTiles(looseCards = getNonPairTiles(nonPoint)), looseCards);
                    Vector pairedCards;
                    Vector pairedTrumps;
                    pairsBuf = subtractTiles(pairedTrumps = getHonorTiles(pairedCards = extractPairs(nonPoint)), pairedCards);

                    if (singles.size() > 0) {
                        for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++) {
                            if (probe.size() > 0) probe.removeAllElements();
                            probe.addElement(singles.elementAt(i7));
                            if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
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
                            if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
                                if (remaining > 0) { result.addElement(pairsBuf.elementAt(i7));     remaining--; }
                                if (remaining > 0) { result.addElement(pairsBuf.elementAt(i7 + 1)); remaining--; }
                            }
                        }
                    }
                    if (remaining > 0 && looseTrumps.size() > 0) {
                        for (int i7 = 0; i7 < looseTrumps.size() && remaining > 0; i7++) {
                            if (probe.size() > 0) probe.removeAllElements();
                            probe.addElement(looseTrumps.elementAt(i7));
                            if (evaluateWait(probe, leftCopy, unusedCopy) <= 0 && remaining > 0) {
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
                            if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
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
                    if ((points = subtractTiles(followCards, filterSpecialTiles(arranged))).size() > 0) {
                        singles = getNonPairTiles(points);
                        Vector pointPairs = extractPairs(points);
                        if (singles.size() > 0) {
                            for (int i7 = 0; i7 < singles.size() && remaining > 0; i7++) {
                                if (probe.size() > 0) probe.removeAllElements();
                                probe.addElement(singles.elementAt(i7));
                                if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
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
                                if (evaluateWait(probe, leftCopy, unusedCopy) <= 0) {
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

            Vector winPairs = extractPairs(winningPlay);
            Vector myPairs  = extractPairs(followCards);

            if (winnerIndex == 3) {
                // When rightHand wins, point cards are fed first. Pairs go against the winner's
                // pairs, up to their card count, then singles fill the rest.
                if (winPairs.size() > 0) {
                    int size = winPairs.size();
                    if (myPairs.size() > 0) {
                        scratch = filterSpecialTiles(myPairs);
                        for (int i6 = 0; i6 < scratch.size() && size > 0; size--, i6++)
                            result.addElement(scratch.elementAt(i6));
                        if (scratch.size() > 0)
                            myPairs = subtractTiles(scratch, myPairs);
                        for (int i7 = 0; i7 < myPairs.size() && size > 0; size--, i7++)
                            result.addElement(myPairs.elementAt(i7));
                    }
                }
                int left;
                if ((left = winningPlay.size() - result.size()) > 0) {
                    if (myPairs.size() > 0) myPairs.removeAllElements();
                    if (scratch.size() > 0) scratch.removeAllElements();
                    Vector pointSingles = filterSpecialTiles(myPairs = getNonPairTiles(followCards));
                    for (int i7 = 0; i7 < pointSingles.size() && left > 0; left--, i7++)
                        result.addElement(pointSingles.elementAt(i7));
                    if (pointSingles.size() > 0)
                        myPairs = subtractTiles(pointSingles, myPairs);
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

                // Otherwise, try to beat the winner inside the led group. If that fails, give
                // non-point pairs and singles before point cards.
                if ((singles = selectBestMeld(winningPlay, followCards)).size() == 0) {
                    if (winPairs.size() > 0) {
                        int size = winPairs.size();
                        if (myPairs.size() > 0) {
                            scratch = buildCandidates(myPairs);
                            for (int i6 = 0; i6 < scratch.size() && size > 0; size--, i6++)
                                result.addElement(scratch.elementAt(i6));
                            if (scratch.size() > 0)
                                myPairs = subtractTiles(scratch, myPairs);
                            for (int i7 = 0; i7 < myPairs.size() && size > 0; size--, i7++)
                                result.addElement(myPairs.elementAt(i7));
                        }
                    }
                    int left;
                    if ((left = winningPlay.size() - result.size()) > 0) {
                        if (myPairs.size() > 0) myPairs.removeAllElements();
                        if (scratch.size() > 0) scratch.removeAllElements();
                        Vector spare = buildCandidates(myPairs = getNonPairTiles(followCards));
                        for (int i7 = 0; i7 < spare.size() && left > 0; left--, i7++)
                            result.addElement(spare.elementAt(i7));
                        if (spare.size() > 0)
                            myPairs = subtractTiles(spare, myPairs);
                        for (int i8 = 0; i8 < myPairs.size() && left > 0; left--, i8++)
                            result.addElement(myPairs.elementAt(i8));
                    }
                } else {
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
                singles  = selectBestMeld(winningPlay, followCards);
                winPairs = extractPairs(winningPlay);
                myPairs  = extractPairs(followCards);
                int points = scoreTiles(result, firstPlay, secondPlay, thirdPlay);

                // With another player holding the trick and points on the table, a meld that beats
                // it is played. It is cut to the winning play's length.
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
                                myPairs = subtractTiles(scratch, myPairs);
                            for (int i7 = 0; i7 < myPairs.size() && size > 0; size--, i7++)
                                result.addElement(myPairs.elementAt(i7));
                        }
                    }
                    int left;
                    if ((left = winningPlay.size() - result.size()) > 0) {
                        if (myPairs.size() > 0) myPairs.removeAllElements();
                        if (scratch.size() > 0) scratch.removeAllElements();
                        Vector spare = buildCandidates(myPairs = getNonPairTiles(followCards));
                        for (int i7 = 0; i7 < spare.size() && left > 0; left--, i7++)
                            result.addElement(spare.elementAt(i7));
                        if (spare.size() > 0)
                            myPairs = subtractTiles(spare, myPairs);
                        for (int i8 = 0; i8 < myPairs.size() && left > 0; left--, i8++)
                            result.addElement(myPairs.elementAt(i8));
                    }
                }
            }

            // Any gap left is filled from the remaining followCards, so the answer still follows
            // the led group.
            int left;
            if ((left = winningPlay.size() - result.size()) > 0) {
                if (myPairs.size() > 0) myPairs.removeAllElements();
                Vector rest = subtractTiles(result, followCards);
                for (int i7 = 0; i7 < rest.size() && left > 0; left--, i7++)
                    result.addElement(rest.elementAt(i7));
            }
        }

        // Make the answer exactly as long as the winning play
        int left;
        if ((left = winningPlay.size() - result.size()) > 0) {
            if (nonPoint.size() > 0) nonPoint.removeAllElements();
            if (singles.size()  > 0) singles.removeAllElements();
            Vector restSorted = sortAndGroup(subtractTiles(result, arranged));
            for (int i7 = 0; i7 < restSorted.size() && left > 0; i7++, left--)
                result.addElement(restSorted.elementAt(i7));
        } else if (left < 0) {
            if (nonPoint.size() > 0) nonPoint.removeAllElements();
            Vector sortedResult = sortAndGroup(result);
            if (result.size() > 0) result.removeAllElements();
            for (int i7 = 0; i7 < winningPlay.size(); i7++)
                result.addElement(sortedResult.elementAt(i7));
        }

        return result;
    }

    /**
     * Picks trumps from shieldPairs to play on a plain-suit play in hand.
     * Returns an empty vector when hand is mixed or already trumps, or when
     * there are not enough trumps.
     */
    private static Vector selectCompletion(Vector hand, Vector shieldPairs) {
        Vector temp   = new Vector();
        Vector points = new Vector();
        Vector sortedHand;
        int    setType;

        if ((setType = findSetType(sortedHand = sortAndGroup(hand))) != 0 && setType != 5) {
            Vector trumps = getHonorTiles(shieldPairs);

            if (sortedHand.size() > trumps.size())
                return temp;

            Vector handPairs  = extractPairs(sortedHand);
            Vector trumpPairs = extractPairs(trumps);

            if (handPairs.size() > trumpPairs.size())
                return temp;

            Vector runs;
            // Runs in the play must be answered with a trump run of the same length. If there is
            // none, the method returns empty. The run's pairs are then removed from handPairs.
            if ((runs = extractSequences(sortedHand)).size() > 0) {
                handPairs = subtractTiles(runs, handPairs);

                Vector trumpRuns;
                if ((trumpRuns = extractGroupsInRange(trumps, 0, runs.size())).size() == 0)
                    return temp;

                trumpPairs = subtractTiles(trumpRuns, trumpPairs);

                for (int n = 0; n < trumpRuns.size(); n++)
                    temp.addElement(trumpRuns.elementAt(n));
            }

            // Each remaining pair in the play is answered with trump cards, preferring point
            // trumps. Point cards are taken card by card from the trump pairs.
            if (handPairs.size() > 0) {
                int kids = handPairs.size();
                if (points.size() > 0) points.removeAllElements();
                points = filterSpecialTiles(trumpPairs);
                for (int pass = 0; pass < points.size() && kids > 0; kids--, pass++)
                    temp.addElement(points.elementAt(pass));
                if (kids > 0) {
                    Vector rest = subtractTiles(points, trumpPairs);
                    for (int pass2 = 0; pass2 < rest.size() && kids > 0; kids--, pass2++)
                        temp.addElement(rest.elementAt(pass2));
                }
            }

            Vector handSingles  = getNonPairTiles(sortedHand);
            Vector trumpSingles = getNonPairTiles(trumps);

            // Single cards in the play are answered with single trumps: point trumps first, then
            // any other trump not yet used.
            if (handSingles.size() > 0) {
                int kids = handSingles.size();
                if (points.size() > 0) points.removeAllElements();
                points = filterSpecialTiles(trumpSingles);
                for (int pass = 0; pass < points.size() && kids > 0; kids--, pass++)
                    temp.addElement(points.elementAt(pass));
                if (kids > 0) {
                    Vector rest = subtractTiles(points, trumpSingles);
                    for (int pass2 = 0; pass2 < rest.size() && kids > 0; kids--, pass2++)
                        temp.addElement(rest.elementAt(pass2));
                }
                if (kids > 0) {
                    Vector rest = subtractTiles(temp, trumps);
                    for (int pass2 = 0; pass2 < rest.size() && kids > 0; kids--, pass2++)
                        temp.addElement(rest.elementAt(pass2));
                }
            }

            // The result is padded with unused trumps, or cut down, to match the play's size.
            if (temp.size() < sortedHand.size()) {
                if (points.size() > 0) points.removeAllElements();
                Vector rest = subtractTiles(temp, trumps);
                int tempNum = sortedHand.size() - temp.size();
                for (int pass2 = 0; pass2 < rest.size() && tempNum > 0; tempNum--, pass2++)
                    temp.addElement(rest.elementAt(pass2));
            } else if (temp.size() > sortedHand.size()) {
                if (points.size() > 0) points.removeAllElements();
                for (int i = 0; i < sortedHand.size(); i++)
                    points.addElement(temp.elementAt(i));
                if (temp.size() > 0) temp.removeAllElements();
                temp = points;
            }

            return temp;
        }

        return temp;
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
        Vector mine   = sortAscending(hand);
        Vector first  = sortAscending(firstOther);
        Vector second = sortAscending(secondOther);
        Vector third  = sortAscending(thirdOther);

        if (result.size() > 0) result.removeAllElements();

        for (int suit = 1; suit < 5 && !found; suit++) {
            if (suit != TileType.trumpSuit) {
                if (result.size() > 0) result.removeAllElements();

                // Singles nobody else can beat in this suit
                int max = Math.max(Math.max(maxKindInRange(first, suit), maxKindInRange(second, suit)),
                                   maxKindInRange(third, suit));
                for (int i9 = 0; i9 < mine.size(); i9++) {
                    if (((Card) mine.elementAt(i9)).value > (suit - 1) * 26 - 1 &&
                        ((Card) mine.elementAt(i9)).value < suit * 26 &&
                        ((Card) mine.elementAt(i9)).getRank() != TileType.trumpRank &&
                        ((Card) mine.elementAt(i9)).getRank() >= max)
                        result.addElement((Card) mine.elementAt(i9));
                }

                if (result.size() > 0)
                    runCards = subtractTiles(result, runCards);

                if (runCards.size()   > 0) runCards.removeAllElements();
                if (beatFirst.size()  > 0) beatFirst.removeAllElements();
                if (beatSecond.size() > 0) beatSecond.removeAllElements();
                if (beatThird.size()  > 0) beatThird.removeAllElements();

                // A run of pairs nobody else can beat
                if ((runCards = collectPairsInSuit(mine, suit)).size() > 3) {
                    beatFirst  = selectTilesForMeld(runCards, first);
                    beatSecond = selectTilesForMeld(runCards, second);
                    beatThird  = selectTilesForMeld(runCards, third);
                    if (beatFirst.size() <= 0 && beatSecond.size() <= 0 && beatThird.size() <= 0) {
                        for (int i9 = 0; i9 < runCards.size(); i9++)
                            result.addElement((Card) runCards.elementAt(i9));
                    } else {
                        runCards.removeAllElements();
                    }
                }

                // Cards already chosen are removed by value, so the pair scan below cannot pick
                // them again.
                if (result.size() > 0)
                    mine = subtractTiles(result, mine);

                // Pairs higher than any pair held by the others
                int maxPair = Math.max(Math.max(findPairKind(first, suit), findPairKind(second, suit)),
                                       findPairKind(third, suit));
                for (int i9 = 0; i9 < mine.size() - 1; i9++) {
                    if (((Card) mine.elementAt(i9)).value > (suit - 1) * 26 - 1 &&
                        ((Card) mine.elementAt(i9)).value < suit * 26 &&
                        ((Card) mine.elementAt(i9)).getRank() > maxPair &&
                        ((Card) mine.elementAt(i9)).getRank() == ((Card) mine.elementAt(i9 + 1)).getRank() &&
                        ((Card) mine.elementAt(i9)).getSuit() == ((Card) mine.elementAt(i9 + 1)).getSuit() &&
                        ((Card) mine.elementAt(i9)).getSuit() == suit &&
                        ((Card) mine.elementAt(i9)).getRank() != TileType.trumpRank) {
                        result.addElement((Card) mine.elementAt(i9));
                        result.addElement((Card) mine.elementAt(i9 + 1));
                    }
                }

                if (result.size() > 0)
                    found = true;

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
                                result.addElement((Card) mine.elementAt(i10));
                                found = true;
                            }
                        }
                    }
                }
            }

            if (result.size() > 0)
                found = true;
            else
                found = false;
        }

        if (!found) {
            if (result.size()     > 0) result.removeAllElements();
            if (mine.size()       > 0) mine.removeAllElements();
            if (runCards.size()   > 0) runCards.removeAllElements();
            if (beatFirst.size()  > 0) beatFirst.removeAllElements();
            if (beatSecond.size() > 0) beatSecond.removeAllElements();
            if (beatThird.size()  > 0) beatThird.removeAllElements();

            // The trump leads start with a three-pair trump run (at least 4 cards). A shorter run
            // falls through to the single or pair choices.
            if ((result = extractGroupsInRange(mine = sortAndGroup(hand), 0, 3)).size() < 3) {
                if (result.size() > 0) result.removeAllElements();

                Vector trumps;
                int trumpCount = (trumps = getHonorTiles(mine)).size();
                int handCount  = mine.size();

                // Example: 6 trumps out of 10 cards is 60%. At most 80% and at most 8 trumps pick
                // among a pair, a single, or a short plain suit. Otherwise trumps are led more
                // directly.
                if (trumpCount * 100 / handCount <= 80 && trumpCount <= 8) {
                    int pick;
                    if ((pick = randomBelow(3)) == 1) {
                        result = findRunPairs(trumps, 0);
                        // With more than 6 cards, a pair whose priority is above 16 (a rank-18 or
                        // rank-19 pair) is kept back.
                        if (handCount > 6 && result.size() > 0 && ((Card) result.elementAt(0)).getPriority() > 16)
                            result.removeAllElements();
                    } else if (pick == 0) {
                        beatFirst = sortAndGroup(trumps);
                        boolean picked = false;
                        // This walks the trumps and skips whole pairs, taking the first lone
                        // trump. The last card is always taken if it is reached.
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

                    if (result.size() == 0) {
                        // Lead from the plain suit with the fewest cards
                        if (mine.size() > 0) mine.removeAllElements();
                        mine = sortAndGroup(hand);
                        if (trumps.size() > 0) trumps.removeAllElements();
                        int fewest = 0;
                        // Among the plain suits, the one with the fewest non-trump-rank cards
                        // (above zero) supplies its first card.
                        for (int suit = 1; suit < 5; suit++) {
                            if (suit != TileType.trumpSuit) {
                                if (beatFirst.size() > 0) beatFirst.removeAllElements();
                                beatFirst = extractPairsInSuit(mine, suit);
                                if (fewest <= 0) {
                                    if (beatFirst.size() != 0) {
                                        fewest = beatFirst.size();
                                        if (beatSecond.size() > 0) beatSecond.removeAllElements();
                                        for (int i10 = 0; i10 < beatFirst.size(); i10++)
                                            beatSecond.addElement((Card) beatFirst.elementAt(i10));
                                    }
                                } else if (fewest > beatFirst.size() && beatFirst.size() != 0) {
                                    fewest = beatFirst.size();
                                    if (beatSecond.size() > 0) beatSecond.removeAllElements();
                                    for (int i10 = 0; i10 < beatFirst.size(); i10++)
                                        beatSecond.addElement((Card) beatFirst.elementAt(i10));
                                }
                            }
                        }
                        if (beatSecond.size() > 0)
                            result.addElement((Card) beatSecond.elementAt(0));
                    }
                } else {
                    int pick;
                    if ((pick = randomBelow(2)) == 1) {
                        result = findRunPairs(trumps, 0);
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

        // If nothing was chosen, the lowest card of the sorted hand is led, so the result is never
        // empty for a non-empty hand.
        if (result.size() == 0) {
            if (mine.size() > 0) mine.removeAllElements();
            mine = sortAndGroup(hand);
            result.addElement((Card) mine.elementAt(0));
        }

        if (mine.size() > 0) mine.removeAllElements();

        for (int i8 = 0; i8 < result.size() - 1; i8++) {
            for (int i9 = i8 + 1; i9 < result.size(); i9++) {
                if (((Card) result.elementAt(i8)).value == ((Card) result.elementAt(i9)).value)
                    mine.addElement((Card) result.elementAt(i9));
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
    // Wait evaluation
    // ──────────────────────────────────────────────

    /**
     * Rates a single card or a pair against the cards of hand1 and hand2.
     * Returns 5 for anything else, a negative value when either holds a higher
     * card (or pair) of the same group or when one of them lacks the suit,
     * and 10 for trumps neither of them can answer.
     */
    private static int evaluateWait(Vector wait, Vector hand1, Vector hand2) {
        boolean pair = false;

        if (wait.size() == 1)
            pair = true;

        if (wait.size() == 2 &&
            ((Card) wait.elementAt(0)).getSuit() == ((Card) wait.elementAt(1)).getSuit() &&
            ((Card) wait.elementAt(0)).getRank() == ((Card) wait.elementAt(1)).getRank())
            pair = true;

        Vector hand = sortAndGroup(wait);
        int bytes = findSetType(wait);
        int endWait = 5;

        if (bytes != 0 && pair) {
            boolean searching = true;
            Vector badWaitsEnemy1;
            Vector badWaitsEnemy2;

            // For a plain suit, -20 means one of the two hands has none of that suit (or no pairs
            // of it, when rating a pair). -15 means one of them holds something higher. The two
            // enemy hands are checked in order.
            if (bytes != 5) {
                badWaitsEnemy1 = extractPairsInSuit(hand1, bytes);
                badWaitsEnemy2 = extractPairsInSuit(hand2, bytes);
                // A pair is compared only against the enemies' pairs, not their singles.
                if (hand.size() == 2) {
                    badWaitsEnemy1 = extractPairs(badWaitsEnemy1);
                    badWaitsEnemy2 = extractPairs(badWaitsEnemy2);
                }
                if (badWaitsEnemy1.size() != 0 && badWaitsEnemy2.size() != 0) {
                    for (int i = 0; i < badWaitsEnemy1.size() && searching; i++)
                        if (((Card) hand.elementAt(0)).getPriority() < ((Card) badWaitsEnemy1.elementAt(i)).getPriority()) {
                            endWait   = -15;
                            searching = false;
                        }
                    for (int i = 0; i < badWaitsEnemy2.size() && searching; i++)
                        if (((Card) hand.elementAt(0)).getPriority() < ((Card) badWaitsEnemy2.elementAt(i)).getPriority()) {
                            endWait   = -15;
                            searching = false;
                        }
                } else {
                    endWait = -20;
                }
            } else {
                // For trumps, 10 means neither hand holds a trump (or trump pair) to answer, and
                // -5 means one of them holds a higher one.
                badWaitsEnemy1 = getHonorTiles(hand1);
                badWaitsEnemy2 = getHonorTiles(hand2);
                if (hand.size() == 2) {
                    badWaitsEnemy1 = extractPairs(badWaitsEnemy1);
                    badWaitsEnemy2 = extractPairs(badWaitsEnemy2);
                }
                if (badWaitsEnemy1.size() == 0 && badWaitsEnemy2.size() == 0) {
                    endWait = 10;
                } else {
                    for (int i = 0; i < badWaitsEnemy1.size() && searching; i++)
                        if (((Card) hand.elementAt(0)).getPriority() < ((Card) badWaitsEnemy1.elementAt(i)).getPriority()) {
                            endWait   = -5;
                            searching = false;
                        }
                    for (int i = 0; i < badWaitsEnemy2.size() && searching; i++)
                        if (((Card) hand.elementAt(0)).getPriority() < ((Card) badWaitsEnemy2.elementAt(i)).getPriority()) {
                            endWait   = -5;
                            searching = false;
                        }
                }
            }
        }

        return endWait;
    }

    /**
     * Sums the point cards in the four vectors: rank 5 counts 5, ranks 10 and 13 count 10.
     */
    public static int scoreTiles(Vector left, Vector right,
                                 Vector up, Vector down) {
        int score = 0;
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
    public static int calculateScore(Vector finalHand) {
        int    finalScore;
        Vector sorted;

        if (findSetType(sorted = sortAndGroup(finalHand)) != 0) {
            Vector scoreByte;
            Vector badHand;

            if ((scoreByte = extractPairs(sorted)).size() > 3 &&
                (badHand = extractSequences(scoreByte)).size() > 3) {
                for (int i3 = 0; i3 < badHand.size(); i3++) {
                }
            }

            finalScore = (scoreByte.size() > 1) ? 4 : 2;
        } else {
            finalScore = 0;
        }

        if (finalScore >= 64)
            finalScore = 64;
        return finalScore;
    }

    /**
     * Returns the index (0-3) of the play that wins the trick, given the index
     * of the play that was led, or -1 for an unknown leader.
     */
    public static int findTrickWinner(Vector play0, Vector play1, Vector play2, Vector play3, int leader) {
        int winner = -1;
        switch (leader) {
            case 0:
                if (isBetterHand(play0, play1)) {
                    if (isBetterHand(play1, play2)) {
                        if (!isBetterHand(play2, play3)) {
                            // If play2 holds over play3, it wins. Otherwise the break falls
                            // through to return 3, because play3 beat it.
                            return 2;
                        }
                        break;
                    }
                    if (!isBetterHand(play1, play3)) {
                        return 1;
                    }
                    break;
                }
                if (isBetterHand(play0, play2)) {
                    if (!isBetterHand(play2, play3)) {
                        return 2;
                    }
                    break;
                }
                if (!isBetterHand(play0, play3)) {
                    return 0;
                }
                break;
            case 1:
                if (isBetterHand(play1, play2)) {
                    if (isBetterHand(play2, play3)) {
                        if (isBetterHand(play3, play0)) {
                            return 0;
                        }
                        return 3;
                    }
                    if (isBetterHand(play2, play0)) {
                        return 0;
                    }
                    return 2;
                }
                if (isBetterHand(play1, play3)) {
                    if (isBetterHand(play3, play0)) {
                        return 0;
                    }
                    return 3;
                }
                if (isBetterHand(play1, play0)) {
                    return 0;
                }
                return 1;
            case 2:
                if (isBetterHand(play2, play3)) {
                    if (isBetterHand(play3, play0)) {
                        if (isBetterHand(play0, play1)) {
                            return 1;
                        }
                        return 0;
                    }
                    if (isBetterHand(play3, play1)) {
                        return 1;
                    }
                    return 3;
                }
                if (isBetterHand(play2, play0)) {
                    if (isBetterHand(play0, play1)) {
                        return 1;
                    }
                    return 0;
                }
                if (isBetterHand(play2, play1)) {
                    return 1;
                }
                return 2;
            case 3:
                if (isBetterHand(play3, play0)) {
                    if (isBetterHand(play0, play1)) {
                        if (isBetterHand(play1, play2)) {
                            return 2;
                        }
                        return 1;
                    }
                    if (isBetterHand(play0, play2)) {
                        return 2;
                    }
                    return 0;
                }
                if (isBetterHand(play3, play1)) {
                    if (isBetterHand(play1, play2)) {
                        return 2;
                    }
                    return 1;
                }
                if (isBetterHand(play3, play2)) {
                    return 2;
                }
                break;
            default:
                return winner;
        }
        // Every case that breaks instead of returning means play3 won the last comparison.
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
    public static Vector extractPairsInSuit(Vector hand, int suit) {
        Vector temp     = new Vector();

        if (temp.size() > 0) temp.removeAllElements();

        Vector tempHand = sortAndGroup(hand);

        for (int i1 = 0; i1 < tempHand.size(); i1++) {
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
    public static Vector getHonorTiles(Vector hand) {
        Vector honorTiles = new Vector();
        Vector temp       = sortAscending(hand);

        for (int i1 = 0; i1 < temp.size(); i1++)
            if (((Card) temp.elementAt(i1)).getRank() == TileType.trumpRank ||
                ((Card) temp.elementAt(i1)).getSuit() == TileType.trumpSuit ||
                ((Card) temp.elementAt(i1)).getRank() == 18 ||
                ((Card) temp.elementAt(i1)).getRank() == 19)
                honorTiles.addElement(temp.elementAt(i1));

        return honorTiles;
    }

    /**
     * Looks in honorTiles for cards of the same group that beat the play in
     * hand; returns an empty vector if there are none.
     */
    private static Vector selectBestMeld(Vector hand, Vector honorTiles) {
        Vector  result  = new Vector();
        Vector  stepOne;
        Vector  taker;
        Vector  tempTiles;

        Vector sortHand = sortAndGroup(hand);
        int    setType;

        if ((setType = findSetType(sortHand)) == 0)
            return result;

        if (setType == 5)
            tempTiles = getHonorTiles(honorTiles);
        else
            tempTiles = extractPairsInSuit(honorTiles, setType);

        if (sortHand.size() > tempTiles.size())
            return result;

        stepOne = extractPairs(sortHand);
        taker   = extractPairs(tempTiles);

        if (stepOne.size() > taker.size())
            return result;

        if (isWinningShape(sortHand))
            return result;

        if (stepOne.size() > 0) {
            if (stepOne.size() > 3) {
                if (setType != 5) {
                    result = selectTilesForMeld(sortHand, tempTiles);
                } else {
                    // Trump runs are answered with a trump run that starts above the play's top
                    // priority and has the same card count.
                    result = extractGroupsInRange(tempTiles,
                            ((Card) sortHand.elementAt(sortHand.size() - 1)).getPriority(), sortHand.size());
                }
            } else {
                boolean dolla = false;
                for (int i3 = 0; i3 < taker.size(); i3++) {
                    // For a single pair, every held pair whose priority is above the play's pair
                    // is added. The result can therefore be longer than the play, and the caller
                    // trims it.
                    if (((Card) stepOne.elementAt(0)).getPriority() < ((Card) taker.elementAt(i3)).getPriority()) {
                        result.addElement(taker.elementAt(i3));
                        dolla = true;
                    }
                }
                if (!dolla && result.size() > 0)
                    result.removeAllElements();
            }
        } else {
            Vector singles1 = getNonPairTiles(sortHand);
            Vector singles2 = getNonPairTiles(tempTiles);
            boolean dolla = false;

            // For single cards, higher singles are preferred. Paired cards are used only when no
            // single is higher.
            for (int i3 = 0; i3 < singles2.size(); i3++) {
                if (((Card) singles1.elementAt(0)).getPriority() < ((Card) singles2.elementAt(i3)).getPriority()) {
                    result.addElement(singles2.elementAt(i3));
                    dolla = true;
                }
            }
            if (!dolla) {
                for (int i3 = 0; i3 < taker.size(); i3++) {
                    if (((Card) singles1.elementAt(0)).getPriority() < ((Card) taker.elementAt(i3)).getPriority()) {
                        result.addElement(taker.elementAt(i3));
                        dolla = true;
                    }
                }
            }
            if (!dolla && result.size() > 0)
                result.removeAllElements();
        }

        return result;
    }

    /**
     * Returns the cards of source whose value matches no card in removed.
     */
    public static Vector subtractTiles(Vector removed, Vector source) {
        Vector result = new Vector();
        for (int i = 0; i < source.size(); i++) {
            boolean found = false;
            for (int i2 = 0; i2 < removed.size() && !found; i2++) {
                if (((Card) source.elementAt(i)).value == ((Card) removed.elementAt(i2)).value)
                    found = true;
            }
            if (!found)
                result.addElement((Card) source.elementAt(i));
        }
        return result;
    }
}

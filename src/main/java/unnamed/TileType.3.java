package unnamed;

import com.mobilehotdog.hotdogbundled.core.BundledMIDlet;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/**
 * Canvas that runs every screen of the game. The field state picks the screen, and keyPressed
 * moves between screens by assigning it. Most fields are static, so their values carry over from
 * one round to the next.
 */
public final class TileType extends Canvas
{
    private static int currentLevel2 = 0;
    
    private static int currentLevel = 0;
    
    private static boolean licensed = true;
    
    private static int freeTries = 0;
    
    private static int tickCount = 0;
    
    private static int returnState = 0;
    
    private static int laneIndex = 0;
    
    /**
     * Holds the one tile of hands[0] picked on screen 149. Screen 143 swaps it with an opponent's
     * tile and then empties it.
     */
    private Vector listItems = new Vector<>();
    
    /**
     * Scratch holder for the opponent tile in the swap on screen 143. It is emptied before and
     * after each use.
     */
    private Vector eventQueue = new Vector<>();
    
    private static int frameCounter = 0;
    
    private static int coins = 100;
    
    private static int progress = 0;
    
    private static boolean firstVisit = true;
    
    private int maxIndex = 0;
    
    private int dialogScroll = 0;
    
    private int comboCount = 0;
    
    private int lives = 0;
    
    private int animFrame = 0;
    
    private int multiplier = 1;
    
    private int introFrame = 0;
    
    private MIDlet midlet;
    
    /**
     * Despite its name, this holds the screen that the pause screen (132) goes back to. Every path
     * into 132 from a game screen sets it to the state being left first.
     */
    public int frameDelay = 113;
    
    /**
     * Starting screen. Screens are plain int codes, and the same codes are used as return targets
     * in frameDelay, returnState, frameCounter and currentLevel2.
     */
    int state = 110;
    
    boolean fromGame = false;
    
    private String[] answerFlags = {"Y", "N", "N", "N"};
    
    private int cardFrame = 0;
    
    private Vector bankQueue = new Vector<>();
    
    /**
     * hands[0] is the player's hand. Indexes 1 to 3 are the three opponent hands that the lead is
     * tested against and that screens 143 and 144 step through.
     */
    private Vector[] hands = new Vector[4];
    
    private int currentPlayer2 = -1;
    
    private int previousSlot = 0;
    
    private int dragStartX = 0;
    
    private int bonusCounter = 0;
    
    private int cycleCount = 0;
    
    private int delayFrames = 0;
    
    private int[] counters;
    
    private static int betMultiplier = 1;
    
    private static int modeB = 1;
    
    private static int autoPlay = 0;
    
    private static int menuSelection = 0;
    
    private static int optionSelection = 1;
    
    private static int optionSelectionB = 0;
    
    private static int pauseSelection = 0;
    
    private static int pauseState = 0;
    
    private static int gameMenuSelection = 0;
    
    private int cardCursor;
    
    /**
     * One entry per tile in hands[0], at the same index. "77" marks a tile as chosen and "82" as
     * not chosen. Whenever a tile leaves hands[0], its entry must be removed too, or the marks
     * drift onto the wrong tiles.
     */
    private Vector cardLabels;
    
    private String[] initialMarks;
    
    private Vector discardPile;
    
    /**
     * Tiles put out by each seat, with the same index as hands. courtQueues[0] collects the
     * player's marked tiles when the play is confirmed.
     */
    private Vector[] courtQueues;
    
    private Vector historyList;
    
    private boolean gameOver;
    
    public static int difficulty2 = 2;
    
    public static int buildFlag = 0;
    
    String[] labels;
    
    int[] slotValues;
    
    private int evenLevel;
    
    private int columnCount;
    
    private int currentPlayer;
    
    private int comboCount2;
    
    private int gridSize;
    
    private int cellState;
    
    private boolean activeFlag;
    
    private boolean checkCard;
    
    private boolean[] usedFlags;
    
    private boolean allPlayed;
    
    private Vector effectList;
    
    private Vector discardPile2;
    
    private Vector[] deckPiles;
    
    private Vector animList;
    
    SoundPlayer loop;
    
    private boolean loadedFlag;
    
    // soft key codes (left and right soft key)
    private static int menuKeyCode = -6;
    
    private static int backKey = -7;
    
    /**
     * Routes one key press to the handler of the current screen. A second switch then looks at the
     * screen again, so screen 151 also reacts when it was reached in the first switch.
     */
    public final void keyPressed(final int n) {
        // Stays -99 for soft keys and digit keys, so a digit is never also read as a game action.
        // For example, '2' is not also taken as UP, and each press moves only one step.
        int gameAction = -99;
        // Soft keys are also compared in negated form because devices differ in the sign they
        // report. Codes 48 to 57 are the '0' to '9' keys.
        if (n != TileType.backKey && n != -TileType.backKey && n != TileType.menuKeyCode && n != -TileType.menuKeyCode && n != 48 && n != 49 && n != 50 && n != 51 && n != 52 && n != 53 && n != 54 && n != 55 && n != 56 && n != 57) {
            gameAction = this.getGameAction(n);
        }
        // Canvas game actions used below: 1 is UP, 6 is DOWN, 2 is LEFT, 5 is RIGHT and 8 is FIRE.
        // Key codes 42 and 35 are '*' and '#'.
        switch (this.state) {
            case 113: {
                if (gameAction == 1) {
                    // Adding 3 and taking the result mod 4 steps back one place with wrap-around,
                    // so 0 becomes 3. Adding 1 steps forward, so 3 becomes 0.
                    TileType.menuSelection = (TileType.menuSelection + 3) % 4;
                    break;
                }
                if (gameAction == 6) {
                    TileType.menuSelection = (TileType.menuSelection + 1) % 4;
                    break;
                }
                if (n != TileType.menuKeyCode && n != -TileType.menuKeyCode) {
                    break;
                }
                if (TileType.menuSelection == 0) {
                    this.loop.release();
                    // The result of BundledMIDlet.a(0) is stored in licensed and also tested here.
                    // The assignment inside the if is part of the logic.
                    if (TileType.licensed = BundledMIDlet.a(0)) {
                        // freeTries counts up to 3 and then stops. So only the first three starts
                        // down this path go straight to the table at screen 128. Every later start
                        // goes through setLevelState(113, 142, 0).
                        if (TileType.freeTries < 3) {
                            this.prepareGame();
                            this.prepareScores();
                            this.currentPlayer2 = -1;
                            this.resetTable();
                            this.activeFlag = true;
                            this.state = 128;
                        }
                        else {
                            this.setLevelState(113, 142, 0);
                        }
                        if (TileType.freeTries < 3) {
                            ++TileType.freeTries;
                        }
                        break;
                    }
                    // When BundledMIDlet.a(0) is false, play goes to the bet screen 131. All menu
                    // cursors are reset, so optionSelection and optionSelectionB start one apart
                    // again.
                    this.resetTable();
                    this.state = 131;
                    TileType.menuSelection = 0;
                    TileType.optionSelection = 1;
                    TileType.optionSelectionB = 0;
                    TileType.pauseSelection = 0;
                    TileType.gameMenuSelection = 0;
                    this.activeFlag = true;
                    break;
                }
                if (TileType.menuSelection == 1) {
                    this.state = 133;
                    break;
                }
                if (TileType.menuSelection == 2) {
                    this.state = 134;
                    break;
                }
                if (TileType.menuSelection == 3) {
                    this.state = 122;
                }
                break;
            }
            case 114: {
                // After a rejected play, the next key only clears every mark and does nothing
                // else. The key press itself is ignored.
                if (this.gameOver) {
                    this.gameOver = false;
                    for (int i = 0; i < this.hands[0].size(); ++i) {
                        this.cardLabels.setElementAt(Integer.toString(82), i);
                    }
                    break;
                }
                // Input is taken only while currentPlayer2 is 0. Every other value means the
                // player has no turn, and the key is dropped.
                if (this.currentPlayer2 != 0) {
                    break;
                }
                if (n == TileType.backKey || n == -TileType.backKey) {
                    this.frameDelay = this.state;
                    this.state = 132;
                    this.fromGame = true;
                    break;
                }
                if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    if (this.courtQueues[0].size() > 0) {
                        this.courtQueues[0].removeAllElements();
                    }
                    if (this.historyList.size() > 0) {
                        this.historyList.removeAllElements();
                    }
                    // The marks in cardLabels are collected into courtQueues[0], in hand order.
                    for (int index = 0; index < this.hands[0].size(); ++index) {
                        if (Integer.parseInt((String)this.cardLabels.elementAt(index)) == 77) {
                            this.courtQueues[0].addElement((Tile)this.hands[0].elementAt(index));
                        }
                    }
                    // previousSlot 0 means the player is leading. Any other value is the seat
                    // whose courtQueues entry the player must follow.
                    if (this.previousSlot == 0) {
                        // Leading: if an opponent could beat the whole selection, lead only the part
                        // that holds the lowest tile.
                        Vector selected = this.courtQueues[0];
                        Vector opponent1 = this.hands[1];
                        Vector opponent2 = this.hands[2];
                        Vector opponent3 = this.hands[3];
                        Vector answer1 = new Vector<>();
                        Vector answer2 = new Vector<>();
                        Vector answer3 = new Vector<>();
                        Vector lowest = new Vector<>();
                        Vector chosen = new Vector<>();
                        Vector groups = HandAnalyzer.sortAndGroup(selected);
                        if (chosen.size() > 0) {
                            chosen.removeAllElements();
                        }
                        Vector result;
                        // A selection that forms at most one group is led as it is, without
                        // testing the opponents.
                        if (groups.size() <= 1) {
                            if (chosen.size() > 0) {
                                chosen.removeAllElements();
                            }
                            chosen = groups;
                            result = chosen;
                        }
                        else {
                            int setType;
                            // Set type 0 leaves the result empty, and an empty result is rejected
                            // further down.
                            if ((setType = HandAnalyzer.findSetType(groups)) == 0) {
                                if (chosen.size() > 0) {
                                    chosen.removeAllElements();
                                }
                                result = chosen;
                            }
                            else {
                                if (HandAnalyzer.isMixedPlay(groups)) {
                                    if (answer1.size() > 0) {
                                        answer1.removeAllElements();
                                    }
                                    if (answer2.size() > 0) {
                                        answer2.removeAllElements();
                                    }
                                    if (answer3.size() > 0) {
                                        answer3.removeAllElements();
                                    }
                                    Vector runs;
                                    // The groups are split in a fixed order: first the run, then
                                    // pairs from what is left, then singles from the rest. Each
                                    // tile ends up in only one of the three parts.
                                    if ((runs = HandAnalyzer.extractRun(groups)).size() > 0) {
                                        groups = HandAnalyzer.subtractTiles(runs, groups);
                                    }
                                    Vector pairs;
                                    if ((pairs = HandAnalyzer.extractPairs(groups)).size() > 0) {
                                        groups = HandAnalyzer.subtractTiles(pairs, groups);
                                    }
                                    Vector singles = HandAnalyzer.extractSingles(groups);
                                    if (setType != 5) {
                                        int beatable = 0;
                                        // Runs are tested only when they hold more than three
                                        // tiles, and pairs only when there is more than one pair
                                        // tile. Each later test runs only while beatable is still
                                        // 0.
                                        if (runs.size() > 3) {
                                            answer1 = HandAnalyzer.findHigherRun(runs, opponent1);
                                            answer2 = HandAnalyzer.findHigherRun(runs, opponent2);
                                            answer3 = HandAnalyzer.findHigherRun(runs, opponent3);
                                            if (answer1.size() > 0 || answer2.size() > 0 || answer3.size() > 0) {
                                                beatable = 1;
                                            }
                                        }
                                        if (pairs.size() > 1 && beatable == 0) {
                                            int best1 = HandAnalyzer.highestPairRank(opponent1, setType);
                                            int best2 = HandAnalyzer.highestPairRank(opponent2, setType);
                                            int best3 = HandAnalyzer.highestPairRank(opponent3, setType);
                                            int max = Math.max(Math.max(best1, best2), best3);
                                            // Outside set type 5, only the first tile of the part
                                            // is compared by getRank with the best rank any
                                            // opponent holds for that set type. If any opponent
                                            // holds a higher rank, the part counts as beatable.
                                            if (((Tile)pairs.elementAt(0)).getRank() < max) {
                                                beatable = 1;
                                            }
                                        }
                                        if (singles.size() > 0 && beatable == 0) {
                                            int best1 = HandAnalyzer.highestSingleRank(opponent1, setType);
                                            int best2 = HandAnalyzer.highestSingleRank(opponent2, setType);
                                            int best3 = HandAnalyzer.highestSingleRank(opponent3, setType);
                                            int max = Math.max(Math.max(best1, best2), best3);
                                            if (((Tile)singles.elementAt(0)).getRank() < max) {
                                                beatable = 1;
                                            }
                                        }
                                        if (beatable == 0) {
                                            if (chosen.size() > 0) {
                                                chosen.removeAllElements();
                                            }
                                            chosen = selected;
                                        }
                                        else {
                                            if (lowest.size() > 0) {
                                                lowest.removeAllElements();
                                            }
                                            // The lowest tile is the first element of the sorted
                                            // selection. subtractTiles(x, y) returns y without the
                                            // tiles of x, so a "left" vector is empty exactly when
                                            // the lowest tile belongs to that part.
                                            lowest.addElement((Tile)HandAnalyzer.sortAndGroup(selected).elementAt(0));
                                            if (answer1.size() > 0) {
                                                answer1.removeAllElements();
                                            }
                                            if (answer2.size() > 0) {
                                                answer2.removeAllElements();
                                            }
                                            if (answer3.size() > 0) {
                                                answer3.removeAllElements();
                                            }
                                            Vector runsLeft = HandAnalyzer.subtractTiles(runs, lowest);
                                            Vector pairsLeft = HandAnalyzer.subtractTiles(pairs, lowest);
                                            Vector singlesLeft = HandAnalyzer.subtractTiles(singles, lowest);
                                            if (chosen.size() > 0) {
                                                chosen.removeAllElements();
                                            }
                                            // The parts are checked in the order run, pairs,
                                            // singles, and only the first part that holds the
                                            // lowest tile is led. In the pairs case only the first
                                            // two pair tiles are led. If no part holds the tile,
                                            // chosen stays empty and the play is rejected.
                                            if (runsLeft.size() == 0) {
                                                chosen = runs;
                                            }
                                            else if (pairsLeft.size() == 0) {
                                                chosen.addElement(pairs.elementAt(0));
                                                chosen.addElement(pairs.elementAt(1));
                                            }
                                            else if (singlesLeft.size() == 0) {
                                                chosen.addElement(singles.elementAt(0));
                                            }
                                        }
                                    }
                                    else if (setType == 5) {
                                        int beatable = 0;
                                        // Set type 5 compares by getOrder instead of getRank. It
                                        // asks each opponent for a run of the same length above
                                        // the run's last tile, or a pair or single above the first
                                        // tile.
                                        if (runs.size() > 3) {
                                            if (answer1.size() > 0) {
                                                answer1.removeAllElements();
                                            }
                                            if (answer2.size() > 0) {
                                                answer2.removeAllElements();
                                            }
                                            if (answer3.size() > 0) {
                                                answer3.removeAllElements();
                                            }
                                            int length = runs.size();
                                            int top = ((Tile)runs.elementAt(runs.size() - 1)).getOrder();
                                            answer1 = HandAnalyzer.findRunAbove(opponent1, top, length);
                                            answer2 = HandAnalyzer.findRunAbove(opponent2, top, length);
                                            answer3 = HandAnalyzer.findRunAbove(opponent3, top, length);
                                            if (answer1.size() > 0 || answer2.size() > 0 || answer3.size() > 0) {
                                                beatable = 1;
                                            }
                                        }
                                        if (pairs.size() > 1 && beatable == 0) {
                                            if (answer1.size() > 0) {
                                                answer1.removeAllElements();
                                            }
                                            if (answer2.size() > 0) {
                                                answer2.removeAllElements();
                                            }
                                            if (answer3.size() > 0) {
                                                answer3.removeAllElements();
                                            }
                                            int top = ((Tile)pairs.elementAt(0)).getOrder();
                                            answer1 = HandAnalyzer.findPairAbove(opponent1, top);
                                            answer2 = HandAnalyzer.findPairAbove(opponent2, top);
                                            answer3 = HandAnalyzer.findPairAbove(opponent3, top);
                                            if (answer1.size() > 0 || answer2.size() > 0 || answer3.size() > 0) {
                                                beatable = 1;
                                            }
                                        }
                                        if (singles.size() > 0 && beatable == 0) {
                                            if (answer1.size() > 0) {
                                                answer1.removeAllElements();
                                            }
                                            if (answer2.size() > 0) {
                                                answer2.removeAllElements();
                                            }
                                            if (answer3.size() > 0) {
                                                answer3.removeAllElements();
                                            }
                                            int top = ((Tile)singles.elementAt(0)).getOrder();
                                            answer1 = HandAnalyzer.findSingleAbove(opponent1, top);
                                            answer2 = HandAnalyzer.findSingleAbove(opponent2, top);
                                            answer3 = HandAnalyzer.findSingleAbove(opponent3, top);
                                            if (answer1.size() > 0 || answer2.size() > 0 || answer3.size() > 0) {
                                                beatable = 1;
                                            }
                                        }
                                        if (beatable == 0) {
                                            if (chosen.size() > 0) {
                                                chosen.removeAllElements();
                                            }
                                            chosen = selected;
                                        }
                                        else {
                                            if (lowest.size() > 0) {
                                                lowest.removeAllElements();
                                            }
                                            lowest.addElement((Tile)HandAnalyzer.sortAndGroup(selected).elementAt(0));
                                            if (answer1.size() > 0) {
                                                answer1.removeAllElements();
                                            }
                                            if (answer2.size() > 0) {
                                                answer2.removeAllElements();
                                            }
                                            if (answer3.size() > 0) {
                                                answer3.removeAllElements();
                                            }
                                            Vector runsLeft = HandAnalyzer.subtractTiles(runs, lowest);
                                            Vector pairsLeft = HandAnalyzer.subtractTiles(pairs, lowest);
                                            Vector singlesLeft = HandAnalyzer.subtractTiles(singles, lowest);
                                            if (chosen.size() > 0) {
                                                chosen.removeAllElements();
                                            }
                                            if (runsLeft.size() == 0) {
                                                chosen = runs;
                                            }
                                            else if (pairsLeft.size() == 0) {
                                                chosen.addElement(pairs.elementAt(0));
                                                chosen.addElement(pairs.elementAt(1));
                                            }
                                            else if (singlesLeft.size() == 0) {
                                                chosen.addElement(singles.elementAt(0));
                                            }
                                        }
                                    }
                                }
                                else {
                                    // A selection that is not mixed is led whole.
                                    if (chosen.size() > 0) {
                                        chosen.removeAllElements();
                                    }
                                    chosen = selected;
                                }
                                result = chosen;
                            }
                        }
                        // From here on historyList is the same Vector as the result, and on
                        // success also the same Vector as courtQueues[0]. Clearing one of them
                        // clears the others.
                        this.historyList = result;
                        if (this.historyList.size() == 0) {
                            this.courtQueues[0].removeAllElements();
                            this.state = 114;
                            this.gameOver = true;
                            this.cardFrame = 0;
                        }
                        else {
                            this.courtQueues[0] = this.historyList;
                            for (int index2 = 0; index2 < this.historyList.size(); ++index2) {
                                // The label must be removed before the tile, because indexOf has
                                // to find the tile while it is still in hands[0].
                                this.cardLabels.removeElementAt(this.hands[0].indexOf((Tile)this.historyList.elementAt(index2)));
                                this.hands[0].removeElement((Tile)this.historyList.elementAt(index2));
                            }
                            this.state = 119;
                        }
                    }
                    else {
                        // Following: the selection must match the lead's group count and use the
                        // required tiles from the hand.
                        Vector lead = this.courtQueues[this.previousSlot];
                        Vector selected = this.courtQueues[0];
                        Vector hand = this.hands[0];
                        int valid = 1;
                        Vector leadGroups = HandAnalyzer.sortAndGroup(lead);
                        Vector playGroups = HandAnalyzer.sortAndGroup(selected);
                        Vector handGroups = HandAnalyzer.sortAndGroup(hand);
                        int accepted;
                        // A follow must have the same number of groups as the lead, or it is
                        // refused at once.
                        if (leadGroups.size() != playGroups.size()) {
                            accepted = 0;
                        }
                        else {
                            int setType;
                            Vector required;
                            if ((setType = HandAnalyzer.findSetType(leadGroups)) != 5) {
                                // required holds the hand's tiles that can answer the lead: the
                                // pairs in the lead's set type, or the honor tiles when the set
                                // type is 5.
                                required = HandAnalyzer.extractPairsInSuit(handGroups, setType);
                            }
                            else {
                                required = HandAnalyzer.getHonorTiles(handGroups);
                            }
                            // With no such tiles in the hand, any follow with the right group
                            // count is accepted.
                            if (required.size() == 0) {
                                accepted = 1;
                            }
                            else if (required.size() <= playGroups.size()) {
                                // When the required tiles fit inside the play, every one of them
                                // has to be in it. A non-empty "required minus played" means one
                                // was held back.
                                if (HandAnalyzer.subtractTiles(playGroups, required).size() != 0) {
                                    accepted = 0;
                                }
                                else {
                                    accepted = valid;
                                }
                            }
                            else {
                                Vector leadPairs = HandAnalyzer.extractPairs(leadGroups);
                                Vector playPairs;
                                // A play with fewer pairs than the lead is refused while the
                                // required tiles that were not played still contain a pair.
                                if ((playPairs = HandAnalyzer.extractPairs(playGroups)).size() < leadPairs.size()
                                        && HandAnalyzer.extractPairs(HandAnalyzer.subtractTiles(playPairs, required)).size() > 0) {
                                    valid = 0;
                                }
                                else {
                                    valid = 1;
                                }
                                if (valid == 1) {
                                    Vector followTiles;
                                    if (setType != 5) {
                                        followTiles = HandAnalyzer.extractPairsInSuit(handGroups, setType);
                                    }
                                    else {
                                        followTiles = HandAnalyzer.getHonorTiles(handGroups);
                                    }
                                    // Otherwise the play may hold nothing except required tiles.
                                    // For example, if a play is one tile longer than the required
                                    // tiles it contains, the extra tile makes it fail.
                                    if (HandAnalyzer.subtractTiles(followTiles, playGroups).size() != 0) {
                                        accepted = 0;
                                    }
                                    else {
                                        accepted = valid;
                                    }
                                }
                                else {
                                    accepted = valid;
                                }
                            }
                        }
                        if (accepted != 0) {
                            // Labels are removed before the tiles for the same indexOf reason as
                            // above.
                            for (int index3 = 0; index3 < this.courtQueues[0].size(); ++index3) {
                                this.cardLabels.removeElementAt(this.hands[0].indexOf((Tile)this.courtQueues[0].elementAt(index3)));
                                this.hands[0].removeElement((Tile)this.courtQueues[0].elementAt(index3));
                            }
                            this.state = 119;
                        }
                        else {
                            // A refused follow clears the selection. The next key press then only
                            // resets the marks.
                            this.historyList.removeAllElements();
                            this.courtQueues[0].removeAllElements();
                            this.state = 114;
                            this.gameOver = true;
                            this.cardFrame = 0;
                        }
                    }
                    // The effect plays on every confirm, whether the play was accepted or refused.
                    this.loop.playEffect(1);
                    break;
                }
                // The cursor wraps across the whole hand. Left from 0 jumps to the last tile.
                if (n == 52 || gameAction == 2) {
                    --this.cardCursor;
                    if (this.cardCursor < 0) {
                        this.cardCursor = this.hands[0].size() - 1;
                    }
                }
                else if (n == 54 || gameAction == 5) {
                    ++this.cardCursor;
                    if (this.cardCursor > this.hands[0].size() - 1) {
                        this.cardCursor = 0;
                    }
                }
                else if (n == 50 || gameAction == 1) {
                    this.cardLabels.setElementAt(Integer.toString(77), this.cardCursor);
                }
                else if (n == 56 || gameAction == 6) {
                    this.cardLabels.setElementAt(Integer.toString(82), this.cardCursor);
                }
                else if (n == 53 || gameAction == 8) {
                    if (Integer.parseInt((String)this.cardLabels.elementAt(this.cardCursor)) == 77) {
                        this.cardLabels.setElementAt(Integer.toString(82), this.cardCursor);
                    }
                    else {
                        this.cardLabels.setElementAt(Integer.toString(77), this.cardCursor);
                    }
                }
                else if (n == 48) {
                    // Key 0 toggles autoPlay between 0 and 1.
                    if (TileType.autoPlay == 0) {
                        TileType.autoPlay = 1;
                    }
                    else {
                        TileType.autoPlay = 0;
                    }
                }
                else if (n == 42) {
                    // '*' opens screen 152 and '#' opens screen 153. Both come back to screen 114
                    // through returnState.
                    TileType.returnState = 114;
                    this.state = 152;
                }
                else if (n == 35) {
                    TileType.returnState = 114;
                    this.state = 153;
                }
                break;
            }
            case 116: {
                if (n != TileType.menuKeyCode && n != -TileType.menuKeyCode) {
                    if (n == TileType.backKey || n == -TileType.backKey) {
                        this.frameDelay = this.state;
                        this.state = 132;
                        this.fromGame = true;
                        // Before going to the pause screen, the level change is computed and the
                        // records are saved. activeFlag is then cleared.
                        this.computeLevelChange();
                        this.saveRecords();
                        this.activeFlag = false;
                    }
                    break;
                }
                // BundledMIDlet.a(0) is called again here so that licensed is current before the
                // check below.
                TileType.licensed = BundledMIDlet.a(0);
                if (TileType.licensed && TileType.freeTries > 2) {
                    this.setLevelState(116, 142, 0);
                }
                else {
                    // Even and odd values of dragStartX decide who won. Even values move
                    // evenLevel, and odd values move columnCount.
                    this.currentPlayer = this.dragStartX;
                    if (this.currentPlayer % 2 == 0 && !TileType.licensed) {
                        // On an even result without the a(0) flag, the bet is paid back times ten.
                        // For example, betMultiplier 3 adds 30 coins.
                        TileType.coins += TileType.betMultiplier * 10;
                    }
                    if (TileType.progress > 80) {
                        // Above 80, the step is (progress - 80) / 40, using integer division. For
                        // example, progress 170 gives 2 and progress 100 gives 0.
                        final int n2 = (TileType.progress - 80) / 40;
                        if (this.currentPlayer % 2 == 0) {
                            this.evenLevel += n2;
                            // A level above 14 wraps to 2 and does not carry the rest over. For
                            // example, 13 plus 2 gives 2.
                            if (this.evenLevel > 14) {
                                this.evenLevel = 2;
                            }
                            TileType.difficulty2 = this.evenLevel;
                        }
                        else {
                            this.columnCount += n2;
                            if (this.columnCount > 14) {
                                this.columnCount = 2;
                            }
                            TileType.difficulty2 = this.columnCount;
                        }
                    }
                    else {
                        int n3;
                        // At 80 or below, the step is 2 below 40 and 1 from 40 to 80.
                        if (TileType.progress < 40) {
                            n3 = 2;
                        }
                        else {
                            n3 = 1;
                        }
                        if (this.currentPlayer % 2 == 0) {
                            this.evenLevel += n3;
                            if (this.evenLevel > 14) {
                                this.evenLevel = 2;
                            }
                            TileType.difficulty2 = this.evenLevel;
                        }
                        else {
                            this.columnCount += n3;
                            if (this.columnCount > 14) {
                                this.columnCount = 2;
                            }
                            TileType.difficulty2 = this.columnCount;
                        }
                    }
                    this.courtQueues[0].removeAllElements();
                    this.courtQueues[1].removeAllElements();
                    this.courtQueues[2].removeAllElements();
                    this.courtQueues[3].removeAllElements();
                    this.historyList.removeAllElements();
                    this.bankQueue.removeAllElements();
                    this.hands[0].removeAllElements();
                    this.hands[1].removeAllElements();
                    this.hands[2].removeAllElements();
                    this.hands[3].removeAllElements();
                    this.discardPile.removeAllElements();
                    this.cardLabels.removeAllElements();
                    // cardLabels is refilled with the first 33 entries of initialMarks, so
                    // initialMarks must hold at least 33.
                    for (int j = 0; j < 33; ++j) {
                        this.cardLabels.addElement(this.initialMarks[j]);
                    }
                    this.cardFrame = 0;
                    this.currentPlayer2 = -1;
                    this.cardCursor = 0;
                    this.gameOver = false;
                    this.activeFlag = false;
                    // The round starts over with seat 0 flagged "Y" and the other three flagged
                    // "N", bets back at 1, and every counter and pile emptied.
                    this.answerFlags[0] = "Y";
                    this.answerFlags[1] = "N";
                    this.answerFlags[2] = "N";
                    this.answerFlags[3] = "N";
                    TileType.betMultiplier = 1;
                    TileType.modeB = 1;
                    this.counters[0] = 0;
                    this.counters[1] = 0;
                    this.counters[2] = 0;
                    this.counters[3] = 0;
                    this.cycleCount = 0;
                    this.bonusCounter = 0;
                    TileType.progress = 0;
                    TileType.buildFlag = 0;
                    this.comboCount2 = 0;
                    this.gridSize = 4;
                    this.cellState = 0;
                    this.checkCard = false;
                    for (int k = 0; k < this.usedFlags.length; ++k) {
                        this.usedFlags[k] = false;
                    }
                    this.allPlayed = false;
                    if (this.effectList.size() > 0) {
                        this.effectList.removeAllElements();
                    }
                    if (this.discardPile2.size() > 0) {
                        this.discardPile2.removeAllElements();
                    }
                    if (this.deckPiles[0].size() > 0) {
                        this.deckPiles[0].removeAllElements();
                    }
                    if (this.deckPiles[1].size() > 0) {
                        this.deckPiles[1].removeAllElements();
                    }
                    if (this.deckPiles[2].size() > 0) {
                        this.deckPiles[2].removeAllElements();
                    }
                    if (this.deckPiles[3].size() > 0) {
                        this.deckPiles[3].removeAllElements();
                    }
                    if (this.animList.size() > 0) {
                        this.animList.removeAllElements();
                    }
                    // Records are saved both before and after computeLevelChange, so the saved
                    // data matches the value it returns.
                    this.saveRecords();
                    final int k2 = this.computeLevelChange();
                    this.saveRecords();
                    // Result 0 goes to screen 121, 1 to screen 154 and -1 to screen 155. Any other
                    // value stays on screen 116.
                    if (k2 == 0) {
                        this.state = 121;
                        this.introFrame = 0;
                    }
                    else if (k2 == 1) {
                        this.state = 154;
                        this.loop.playEffect(5);
                    }
                    else if (k2 == -1) {
                        this.state = 155;
                        this.loop.playEffect(6);
                    }
                }
                // This runs after either branch. It calls a(0) again without using the value
                // stored in licensed, and it caps the count at 3.
                if (BundledMIDlet.a(0) && TileType.freeTries < 3) {
                    ++TileType.freeTries;
                }
                break;
            }
            case 117: {
                this.bonusCounter = 0;
                this.fromGame = false;
                // Any key leaves screen 117. If needsExitScreen is true, it goes to screen 888;
                // otherwise it goes back to the main menu.
                if (this.needsExitScreen()) {
                    this.state = 888;
                    break;
                }
                this.state = 113;
                break;
            }
            case 120: {
                if (n != TileType.backKey) {
                    if (n == -TileType.backKey) {
                    }
                }
                break;
            }
            case 128: {
                if (n == TileType.backKey || n == -TileType.backKey) {
                    this.frameDelay = this.state;
                    this.state = 132;
                    this.fromGame = true;
                    break;
                }
                if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    this.checkCard = true;
                    break;
                }
                if (n == 52 || gameAction == 2) {
                    // cellState cycles through 0 to 4. Moving left from 0 gives 4, and moving
                    // right from 4 gives 0.
                    --this.cellState;
                    if (this.cellState < 0) {
                        this.cellState = 4;
                    }
                }
                else if (n == 54 || gameAction == 5) {
                    ++this.cellState;
                    if (this.cellState > 4) {
                        this.cellState = 0;
                    }
                }
                break;
            }
            case 130: {
                if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    this.delayFrames = 10;
                    break;
                }
                if (n == TileType.backKey || n == -TileType.backKey) {
                    this.frameDelay = this.state;
                    this.state = 132;
                    break;
                }
                break;
            }
            case 131: {
                if (gameAction == 2) {
                    // Both option cursors always move by the same step mod 6. Since they are reset
                    // to 1 and 0, optionSelection stays one ahead of optionSelectionB, wrapping
                    // from 5 to 0.
                    TileType.optionSelectionB = (TileType.optionSelectionB + 5) % 6;
                    TileType.optionSelection = (TileType.optionSelection + 5) % 6;
                    break;
                }
                if (gameAction == 5) {
                    TileType.optionSelectionB = (TileType.optionSelectionB + 1) % 6;
                    TileType.optionSelection = (TileType.optionSelection + 1) % 6;
                    break;
                }
                if (n == TileType.backKey || n == -TileType.backKey) {
                    this.state = 113;
                    this.loop.playEffect(0);
                    this.fromGame = false;
                    break;
                }
                if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    TileType.licensed = BundledMIDlet.a(0);
                    this.prepareGame();
                    this.prepareScores();
                    TileType.betMultiplier = 1;
                    // autoPlay is 1 on the bet screen and is set back to 0 when a bet is placed.
                    TileType.autoPlay = 1;
                    this.state = 136;
                    break;
                }
                break;
            }
            case 132: {
                if (gameAction == 1) {
                    TileType.pauseSelection = (TileType.pauseSelection + 3) % 4;
                    break;
                }
                if (gameAction == 6) {
                    TileType.pauseSelection = (TileType.pauseSelection + 1) % 4;
                    break;
                }
                if (n != TileType.menuKeyCode && n != -TileType.menuKeyCode) {
                    break;
                }
                if (TileType.pauseSelection == 0) {
                    // Resume goes back to the screen saved in frameDelay.
                    this.state = this.frameDelay;
                    break;
                }
                if (TileType.pauseSelection == 1) {
                    // This behaves the same as "start" on the main menu, including the limit of
                    // three freeTries.
                    if (TileType.licensed = BundledMIDlet.a(0)) {
                        if (TileType.freeTries < 3) {
                            this.prepareGame();
                            this.prepareScores();
                            this.currentPlayer2 = -1;
                            this.activeFlag = true;
                            this.resetTable();
                            this.state = 128;
                        }
                        else {
                            this.setLevelState(132, 142, 0);
                        }
                        if (TileType.freeTries < 3) {
                            ++TileType.freeTries;
                        }
                        break;
                    }
                    this.resetTable();
                    this.state = 131;
                    TileType.menuSelection = 0;
                    TileType.optionSelection = 1;
                    TileType.optionSelectionB = 0;
                    TileType.pauseSelection = 0;
                    this.activeFlag = true;
                    TileType.gameMenuSelection = 0;
                    break;
                }
                if (TileType.pauseSelection == 2) {
                    this.state = 133;
                    break;
                }
                if (TileType.pauseSelection == 3) {
                    this.state = 113;
                    this.fromGame = false;
                    this.loop.playEffect(0);
                }
                break;
            }
            case 133: {
                if (gameAction == 2) {
                    // pauseState is 0 or 1. Left picks 0 and right picks 1. Confirming 0 turns
                    // sound on, and confirming 1 calls resetSound.
                    if (TileType.pauseState == 1) {
                        TileType.pauseState = 0;
                    }
                    break;
                }
                if (gameAction == 5) {
                    if (TileType.pauseState == 0) {
                        TileType.pauseState = 1;
                    }
                    break;
                }
                if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    if (TileType.pauseState == 0) {
                        SoundPlayer.soundEnabled = true;
                    }
                    else if (TileType.pauseState == 1) {
                        this.resetSound();
                    }
                    // The sound screen goes back to the pause screen when it was opened from a
                    // game, and to the main menu otherwise.
                    if (this.fromGame) {
                        this.state = 132;
                        break;
                    }
                    this.state = 113;
                    this.loop.playEffect(0);
                    break;
                }
                if (n == TileType.backKey || n == -TileType.backKey) {
                    if (this.fromGame) {
                        this.state = 132;
                        break;
                    }
                    this.state = 113;
                    this.loop.playEffect(0);
                    break;
                }
                break;
            }
            case 134: {
                if (gameAction == 1) {
                    TileType.gameMenuSelection = (TileType.gameMenuSelection + 3) % 4;
                    break;
                }
                if (gameAction == 6) {
                    TileType.gameMenuSelection = (TileType.gameMenuSelection + 1) % 4;
                    break;
                }
                if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    if (TileType.gameMenuSelection == 0) {
                        // loadedFlag records whether pauseState was 0 at the moment a link was
                        // opened. The midlet must be a CardGame for these calls.
                        if (TileType.pauseState == 0) {
                            this.loadedFlag = true;
                        }
                        else {
                            this.loadedFlag = false;
                        }
                        ((CardGame)this.midlet).openGameLink();
                        break;
                    }
                    if (TileType.gameMenuSelection == 1) {
                        if (TileType.pauseState == 0) {
                            this.loadedFlag = true;
                        }
                        else {
                            this.loadedFlag = false;
                        }
                        ((CardGame)this.midlet).openTopList();
                        break;
                    }
                    if (TileType.gameMenuSelection == 2) {
                        if (TileType.pauseState == 0) {
                            this.loadedFlag = true;
                        }
                        else {
                            this.loadedFlag = false;
                        }
                        ((CardGame)this.midlet).openNewsLink();
                        break;
                    }
                    if (TileType.gameMenuSelection == 3) {
                        // firstVisit is cleared here, so screen 150 now reacts only to back, which
                        // leads to screen 134.
                        this.state = 150;
                        TileType.firstVisit = false;
                        this.dialogScroll = 0;
                    }
                    break;
                }
                if (n == TileType.backKey || n == -TileType.backKey) {
                    this.state = 113;
                }
                break;
            }
            case 136: {
                if (n == TileType.backKey || n == -TileType.backKey) {
                    this.state = 131;
                    break;
                }
                if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    // The bet costs betMultiplier × 10 coins. For example, betMultiplier 3 with 25
                    // coins fails and goes to screen 156, with frameCounter set to 136 to record
                    // where it came from.
                    if (TileType.coins - TileType.betMultiplier * 10 < 0) {
                        this.state = 156;
                        TileType.frameCounter = 136;
                        break;
                    }
                    TileType.coins -= TileType.betMultiplier * 10;
                    TileType.autoPlay = 0;
                    this.currentPlayer2 = -1;
                    this.startBettingRound();
                    this.state = 128;
                    break;
                }
                if (n == 52 || gameAction == 2) {
                    // betMultiplier cycles through 1 to 3 in both directions.
                    --TileType.betMultiplier;
                    if (TileType.betMultiplier < 1) {
                        TileType.betMultiplier = 3;
                    }
                    System.out.println(new StringBuffer().append("cent = ").append(TileType.betMultiplier).toString());
                }
                else if (n == 54 || gameAction == 5) {
                    ++TileType.betMultiplier;
                    if (TileType.betMultiplier > 3) {
                        TileType.betMultiplier = 1;
                    }
                    System.out.println(new StringBuffer().append("cent = ").append(TileType.betMultiplier).toString());
                }
                else if (n == 48) {
                    if (TileType.autoPlay == 1) {
                        TileType.autoPlay = 0;
                    }
                    else {
                        TileType.autoPlay = 1;
                    }
                }
                break;
            }
            case 140: {
                if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    this.state = 141;
                }
                break;
            }
            case 141: {
                if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    this.setLevelState(141, 142, 0);
                    break;
                }
                if (n == TileType.backKey || n == -TileType.backKey) {
                    this.state = 113;
                    this.loop.playEffect(0);
                    this.fromGame = false;
                }
                break;
            }
            case 143: {
                if (n == 52 || gameAction == 2) {
                    --this.cardCursor;
                    if (this.cardCursor < 0) {
                        // laneIndex stays within 1 to 3, so the player's own hand is never the
                        // target. Changing the lane puts the cursor back at 0.
                        this.cardCursor = this.hands[TileType.laneIndex].size() - 1;
                    }
                }
                else if (n == 54 || gameAction == 5) {
                    ++this.cardCursor;
                    if (this.cardCursor > this.hands[TileType.laneIndex].size() - 1) {
                        this.cardCursor = 0;
                    }
                }
                else if (n == 50 || gameAction == 1) {
                    --TileType.laneIndex;
                    this.cardCursor = 0;
                    if (TileType.laneIndex < 1) {
                        TileType.laneIndex = 3;
                    }
                }
                else if (n == 56 || gameAction == 6) {
                    ++TileType.laneIndex;
                    this.cardCursor = 0;
                    if (TileType.laneIndex > 3) {
                        TileType.laneIndex = 1;
                    }
                }
                else if (n == TileType.backKey || n == -TileType.backKey) {
                    // Back returns to picking one's own tile on screen 149.
                    this.frameDelay = this.state;
                    this.state = 149;
                    this.cardCursor = 0;
                }
                else if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    // swap the chosen own tile with the chosen tile of the selected opponent
                    if (this.eventQueue.size() > 0) {
                        this.eventQueue.removeAllElements();
                    }
                    // Order matters. First the opponent tile is stored, then each hand loses its
                    // own tile, then each hand gains the other's tile.
                    this.eventQueue.addElement(this.hands[TileType.laneIndex].elementAt(this.cardCursor));
                    this.hands[TileType.laneIndex] = HandAnalyzer.subtractTiles(this.eventQueue, this.hands[TileType.laneIndex]);
                    this.hands[0] = HandAnalyzer.subtractTiles(this.listItems, this.hands[0]);
                    this.hands[TileType.laneIndex].addElement(this.listItems.elementAt(0));
                    this.hands[0].addElement(this.eventQueue.elementAt(0));
                    if (this.listItems.size() > 0) {
                        this.listItems.removeAllElements();
                    }
                    if (this.eventQueue.size() > 0) {
                        this.eventQueue.removeAllElements();
                    }
                    // Both holders are emptied and play returns to the screen that opened this
                    // one.
                    this.state = TileType.returnState;
                    this.cardCursor = 0;
                }
                break;
            }
            case 144: {
                if (n == TileType.backKey || n == -TileType.backKey) {
                    // Screen 144 only lets the player browse the opponents' hands. It changes no
                    // tiles.
                    this.state = TileType.returnState;
                    this.cardCursor = 0;
                }
                else if (n == 52 || gameAction == 2) {
                    --this.cardCursor;
                    if (this.cardCursor < 0) {
                        this.cardCursor = this.hands[TileType.laneIndex].size() - 1;
                    }
                }
                else if (n == 54 || gameAction == 5) {
                    ++this.cardCursor;
                    if (this.cardCursor > this.hands[TileType.laneIndex].size() - 1) {
                        this.cardCursor = 0;
                    }
                }
                else if (n == 50 || gameAction == 1) {
                    --TileType.laneIndex;
                    this.cardCursor = 0;
                    if (TileType.laneIndex < 1) {
                        TileType.laneIndex = 3;
                    }
                }
                else if (n == 56 || gameAction == 6) {
                    ++TileType.laneIndex;
                    this.cardCursor = 0;
                    if (TileType.laneIndex > 3) {
                        TileType.laneIndex = 1;
                    }
                }
                break;
            }
            case 149: {
                if (n == 52 || gameAction == 2) {
                    --this.cardCursor;
                    if (this.cardCursor < 0) {
                        this.cardCursor = this.hands[0].size() - 1;
                    }
                }
                else if (n == 54 || gameAction == 5) {
                    ++this.cardCursor;
                    if (this.cardCursor > this.hands[0].size() - 1) {
                        this.cardCursor = 0;
                    }
                }
                else if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    if (this.listItems.size() > 0) {
                        this.listItems.removeAllElements();
                    }
                    // The tile under the cursor becomes the player's side of the swap. The swap
                    // then starts on the first opponent.
                    this.listItems.addElement((Tile)this.hands[0].elementAt(this.cardCursor));
                    this.state = 143;
                    this.cardCursor = 0;
                    TileType.laneIndex = 1;
                }
                else if (n == TileType.backKey || n == -TileType.backKey) {
                    this.state = TileType.returnState;
                    this.cardCursor = 0;
                }
                break;
            }
            case 150: {
                if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    // While firstVisit is true, only the menu key leaves screen 150, and it goes
                    // to the main menu. After that, only back leaves, and it goes to screen 134.
                    if (TileType.firstVisit) {
                        this.state = 113;
                    }
                }
                else if (n == TileType.backKey || n == -TileType.backKey) {
                    if (!TileType.firstVisit) {
                        this.state = 134;
                    }
                }
                else if (n == 50 || gameAction == 1) {
                    --this.dialogScroll;
                    if (this.dialogScroll < 0) {
                        this.dialogScroll = 0;
                    }
                }
                else if (n == 56 || gameAction == 6) {
                    ++this.dialogScroll;
                    // The scroll position is kept within 0 to maxIndex.
                    if (this.dialogScroll > this.maxIndex) {
                        this.dialogScroll = this.maxIndex;
                    }
                }
                break;
            }
            case 152: {
                if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    // With the a(0) flag this screen is free. Otherwise it costs 10 coins, and the
                    // records are saved right after the payment.
                    if (TileType.licensed = BundledMIDlet.a(0)) {
                        this.state = 144;
                        TileType.laneIndex = 1;
                        this.cardCursor = 0;
                    }
                    else if (TileType.coins >= 10) {
                        TileType.coins -= 10;
                        this.saveRecords();
                        this.state = 144;
                        TileType.laneIndex = 1;
                        this.cardCursor = 0;
                    }
                    else {
                        // frameCounter records which screen ran out of coins.
                        this.state = 156;
                        TileType.frameCounter = 152;
                    }
                }
                else if (n == TileType.backKey || n == -TileType.backKey) {
                    this.state = TileType.returnState;
                }
                // tickCount is reset on every key press on this screen, including keys that do
                // nothing.
                TileType.tickCount = 0;
                break;
            }
            case 153: {
                if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    // This works like screen 152 but costs 20 coins and leads to the tile pick on
                    // screen 149.
                    if (TileType.licensed = BundledMIDlet.a(0)) {
                        this.state = 149;
                        this.cardCursor = 0;
                    }
                    else if (TileType.coins >= 20) {
                        TileType.coins -= 20;
                        this.saveRecords();
                        this.state = 149;
                        this.cardCursor = 0;
                    }
                    else {
                        this.state = 156;
                        TileType.frameCounter = 153;
                    }
                }
                else if (n == TileType.backKey || n == -TileType.backKey) {
                    this.state = TileType.returnState;
                    this.cardCursor = 0;
                }
                TileType.tickCount = 0;
                break;
            }
            case 154: {
                if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    // Confirming goes on to screen 121. Back goes to the pause screen. Both reset
                    // the scroll.
                    this.state = 121;
                    this.introFrame = 0;
                    this.animFrame = 0;
                    this.comboCount = 0;
                    break;
                }
                if (n == TileType.backKey || n == -TileType.backKey) {
                    this.frameDelay = this.state;
                    this.state = 132;
                    this.fromGame = true;
                    this.comboCount = 0;
                    break;
                }
                if (n == 50 || gameAction == 1) {
                    --this.comboCount;
                    if (this.comboCount < 0) {
                        this.comboCount = 0;
                    }
                }
                else if (n == 56 || gameAction == 6) {
                    ++this.comboCount;
                    // comboCount is used here as a scroll position and is kept within 0 to
                    // maxIndex.
                    if (this.comboCount > this.maxIndex) {
                        this.comboCount = this.maxIndex;
                    }
                }
                break;
            }
            case 155: {
                if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    this.state = 121;
                    this.introFrame = 0;
                    this.animFrame = 0;
                    this.lives = 0;
                    break;
                }
                if (n == TileType.backKey || n == -TileType.backKey) {
                    this.frameDelay = this.state;
                    this.state = 132;
                    this.fromGame = true;
                    this.lives = 0;
                    break;
                }
                if (n == 50 || gameAction == 1) {
                    --this.lives;
                    if (this.lives < 0) {
                        this.lives = 0;
                    }
                }
                else if (n == 56 || gameAction == 6) {
                    ++this.lives;
                    // lives is used here as a scroll position and is kept within 0 to maxIndex.
                    if (this.lives > this.maxIndex) {
                        this.lives = this.maxIndex;
                    }
                }
                break;
            }
            case 201: {
                // Keys are taken only when currentPlayer is 0 and the pass has not been made yet.
                if (this.currentPlayer == 0 && !this.allPlayed) {
                    // The marked tiles are gathered again on every key press, so a refused pass
                    // leaves nothing behind.
                    this.discardPile2.removeAllElements();
                    if (this.gameOver) {
                        this.gameOver = false;
                        for (int i = 0; i < this.hands[0].size(); ++i) {
                            this.cardLabels.setElementAt(Integer.toString(82), i);
                        }
                        break;
                    }
                    if (n == TileType.backKey || n == -TileType.backKey) {
                        this.frameDelay = this.state;
                        this.state = 132;
                        this.fromGame = true;
                        break;
                    }
                    if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                        // exactly eight tiles have to be marked
                        for (int j = 0; j < this.hands[0].size(); ++j) {
                            if (Integer.parseInt((String)this.cardLabels.elementAt(j)) == 77) {
                                this.discardPile2.addElement((Tile)this.hands[0].elementAt(j));
                            }
                        }
                        // Exactly eight tiles must be marked. Any other count sets gameOver, so
                        // the next key only clears the marks.
                        if (this.discardPile2.size() == 8) {
                            this.allPlayed = true;
                            this.gameOver = false;
                            // The eight tiles leave hands[0], and every remaining position is
                            // reset to "82".
                            for (int k = 0; k < this.discardPile2.size(); ++k) {
                                this.hands[0].removeElement(this.discardPile2.elementAt(k));
                            }
                            for (int l = 0; l < this.hands[0].size(); ++l) {
                                this.cardLabels.setElementAt(Integer.toString(82), l);
                            }
                            this.state = 119;
                            this.cardCursor = 0;
                            break;
                        }
                        this.allPlayed = false;
                        this.gameOver = true;
                        break;
                    }
                    if (n == 52 || gameAction == 2) {
                        --this.cardCursor;
                        if (this.cardCursor < 0) {
                            this.cardCursor = this.hands[0].size() - 1;
                        }
                    }
                    else if (n == 54 || gameAction == 5) {
                        ++this.cardCursor;
                        if (this.cardCursor > this.hands[0].size() - 1) {
                            this.cardCursor = 0;
                        }
                    }
                    else if (n == 50 || gameAction == 1) {
                        this.cardLabels.setElementAt(Integer.toString(77), this.cardCursor);
                    }
                    else if (n == 56 || gameAction == 6) {
                        this.cardLabels.setElementAt(Integer.toString(82), this.cardCursor);
                    }
                    else if (n == 53 || gameAction == 8) {
                        if (Integer.parseInt((String)this.cardLabels.elementAt(this.cardCursor)) == 77) {
                            this.cardLabels.setElementAt(Integer.toString(82), this.cardCursor);
                        }
                        else {
                            this.cardLabels.setElementAt(Integer.toString(77), this.cardCursor);
                        }
                    }
                    else if (n == 48) {
                        if (TileType.autoPlay == 0) {
                            TileType.autoPlay = 1;
                        }
                        else {
                            TileType.autoPlay = 0;
                        }
                    }
                }
                break;
            }
            case 997: {
                if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    try {
                        // An exception is only printed. Screen 998 follows either way.
                        BundledMIDlet.b((byte)7, new Object[] { new Integer(1) });
                    }
                    catch (Exception ex) {
                        System.out.println(new StringBuffer().append("smsPayment Exception:").append(ex.getMessage()).toString());
                    }
                    this.state = 998;
                    break;
                }
                if (n == TileType.backKey || n == -TileType.backKey) {
                    // Back returns to the screen stored in currentLevel2.
                    this.state = TileType.currentLevel2;
                    break;
                }
                if (n == 50 || gameAction == 1) {
                    --this.dialogScroll;
                    if (this.dialogScroll < 0) {
                        this.dialogScroll = 0;
                    }
                }
                else if (n == 56 || gameAction == 6) {
                    ++this.dialogScroll;
                    if (this.dialogScroll > this.maxIndex) {
                        this.dialogScroll = this.maxIndex;
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
        switch (this.state) {
            case 151: {
                if (n == TileType.menuKeyCode || n == -TileType.menuKeyCode) {
                    // BundledMIDlet.b is called only when multiplier is 1, and any exception is
                    // ignored. Screen 157 follows in every case.
                    if (this.multiplier == 1) {
                        try {
                            BundledMIDlet.b((byte)7, new Object[] { new Integer(1) });
                        }
                        catch (Exception ex2) {}
                    }
                    this.state = 157;
                    return;
                }
                if (n == TileType.backKey || n == -TileType.backKey) {
                    // When frameCounter is 136, the shortage came from the bet screen, so back
                    // goes to the main menu. Any other value goes back to returnState.
                    if (TileType.frameCounter == 136) {
                        this.state = 113;
                        this.loop.playEffect(0);
                        this.fromGame = false;
                        return;
                    }
                    this.state = TileType.returnState;
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}

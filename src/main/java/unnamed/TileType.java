/*
 * Runs a four-seat card game with trumps and a buried bottom on one full-screen canvas. The
 * constructor starts a RepaintThread on this canvas, and each paint call draws the screen named by
 * state and may move state on. keyPressed acts on the same state, so the two share the hands,
 * piles, marks, scores and cursors through fields. A round runs from dealing and bidding (128)
 * through burying the bottom (201), then cycles 119, 114 and 115 for each trick, and ends with
 * scoring on 130 and the result table on 116. loadSettings reads the top three scores, sound,
 * coins, level and counters from a SaveStore, and saveRecords writes them back.
 */
package unnamed;

import com.mobilehotdog.hotdogbundled.core.BundledMIDlet;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.TextBox;

/**
 * The game canvas. paint is a state machine on state: each call draws one frame of the current
 * screen into backBuffer and then copies it to the screen. Layout is fixed at 240 pixels wide and
 * 300 tall, except the splash, which uses canvasHeight. Anchor 20 is Graphics.TOP | Graphics.LEFT.
 * Static fields keep their values across instances.
 *
 * Canvas that runs every screen of the game. The field state picks the screen, and keyPressed
 * moves between screens by assigning it. Most fields are static, so their values carry over from
 * one round to the next.
 *
 * A Canvas that holds the state of a four-seat game dealt from 108 cards and draws it into a
 * 240x300 area. Every draw helper resets the clip to that full area afterwards.
 *
 * Canvas that draws a fixed 240x300 layout. Most sprites are strips of equal cells: a helper clips
 * to one cell and draws the whole strip shifted left by the cell index times the cell width. Each
 * helper resets the clip to the full screen afterwards, because the clip stays on the Graphics for
 * the next call.
 */
public final class TileType extends Canvas {

	/**
	 * Screen that the right soft key on 997 goes back to. openActivation stores its fromState
	 * argument here, so each caller decides where cancelling the activation offer lands.
	 */
	private static int activationReturnState = 0;
	/**
	 * Number of passes through 998 that completes activation. It is also written into the offer
	 * text twice and compared with activatedCount on 998.
	 */
	private static int requiredActivations = 2;
	/**
	 * Offscreen image that every game screen draws into. paint takes a new Graphics from it on
	 * each call and drawBackBuffer copies it to the screen.
	 */
	private Image backBuffer;
	/**
	 * Seat 0's total as last saved. saveRecords copies playerScores[0] into it before writing it
	 * to record 14, and computeLevelChange reads the player level from it.
	 */
	private static int savedScore = 0;
	/**
	 * Line offset of the text on screen 154. Up and down keys move it, it is kept between 0 and
	 * maxScroll, and both soft keys set it back to 0.
	 */
	private int levelUpScroll = 0;
	/**
	 * Text of the help popup on screen 150. drawWrappedText splits it at spaces and wraps it to
	 * the popup, and the returned line count feeds maxScroll.
	 */
	private String introText = "\u7403\u573a\u4e0a\u6240\u5411\u62ab\u9761\u7684\u4f60,\u60f3\u9047\u5230\u771f\u6b63\u7684\u5bf9\u624b\u5427!\u7403\u573a\u5916\u7684\u4f60,\u662f\u62d6\u62c9\u673a\u6e38\u620f\u7684\u597d\u624b\u5417,\u4e0d\u8981\u770b\u5b83\u73a9\u6cd5\u7b80\u5355,\u9ad8\u624b\u8fc7\u62db\u65f6\u53ef\u6bd4\u7403\u8d5b\u8fd8\u8981\u7cbe\u5f69\u5462!\u5feb\u548c\u961f\u53cb\u8f83\u91cf\u4e00\u4e0b\u5427!\u53bb\u51fb\u8d25\u4f60\u7684\u5bf9\u624b,\u63d0\u5347\u6280\u672f\u5230\u9876\u7ea7\u6c34\u51c6\u5427!";
	/**
	 * Runnable that receives this canvas. It runs on the Thread started in the constructor.
	 */
	private RepaintThread paintThread;
	private Thread thread;
	/**
	 * Running total per seat, indexed by seat. prepareGame starts seat 0 from savedScore and the
	 * others at 100, and screen 130 adds roundPoints to all four.
	 */
	private int[] playerScores;
	/**
	 * Thirty-six copies of the unmarked code "82". cardMarks is filled from its first 33 entries
	 * at startup and after each reset.
	 */
	private String[] defaultCardCodes;
	private Vector trickCards;
	private boolean trumpDeclared;
	/**
	 * Storage behind loadSettings and saveRecords. It is also written directly on 998 for record
	 * 16, and it is closed on screen 123 before the midlet ends.
	 */
	private SaveStore recordStore;
	/**
	 * Names of the three best scores, best first. addRankEntry keeps this array in step with
	 * rankScores, and the names are saved as records 1 to 3.
	 */
	String[] rankNames;
	/**
	 * Scores of the three best entries, kept in descending order by addRankEntry and saved as
	 * records 4 to 6.
	 */
	int[] rankScores;
	
	/**
	 * Turns sound off for every instance, since soundEnabled is static, and releases the player.
	 * The sound screen calls it when option 1 is confirmed.
	 */
	public final void resetSound() {
		SoundPlayer.soundEnabled = false;
		soundPlayer.release();
	}
	
	/**
	 * Tests seat 0's total against every entry and returns true on the first entry it strictly
	 * beats. With the table in descending order this is the same as beating the third entry. A tie
	 * with every entry gives false.
	 */
	private boolean isNewTopScore()
	 {
	 	for (int i = 0; i < 3; i++)
	 		if (playerScores[0] > rankScores[i]) return true;
	 	return false;
	 }
	
	/**
	 * Indexes 0-2 hold names, 3-5 scores, 10 the sound flag, 11-15 freeTries, coins,
	 * savedScore, currentLevel and activatedCount. A missing entry is appended as "null", so
	 * parseInt throws NumberFormatException.
	 */
	private void loadSettings()
	 {
		 // Every index from 0 to 15 is read below, so readRecords must return at least 16 entries
		 // or an ArrayIndexOutOfBoundsException ends the load.
		 String[] s= recordStore.readRecords();
		 
	 	for (int i = 0; i < 3; i++) {
	 		rankNames[i] = s[i];
	 		// Each name at index i has its score three places later, at index i + 3.
	 		rankScores[i] = Integer.parseInt(s[i + 3] + "");
	 	}
	 	// Each value is parsed as a decimal int. A non-numeric entry throws out of loadSettings,
	 	// and the fields after it keep their previous values.
	 	freeTries	 	            = Integer.parseInt(s[11] + "") ;
		coins          		= Integer.parseInt(s[12] + "");
		savedScore          		= Integer.parseInt(s[13] + "");
		// Seat 0's total holds the saved score from the start, so a save before any game keeps it.
		playerScores[0] = savedScore;
		currentLevel         			= Integer.parseInt(s[14] + "");
		// Index 10 is the sound flag. Only the value 1 turns sound on, and any other number turns
		// it off.
		int i = Integer.parseInt(s[10] + "");;
		if (i == 1) {
			SoundPlayer.soundEnabled = true;
		} else {
			SoundPlayer.soundEnabled = false;
		}
		// activatedCount is read last, so a bad entry anywhere above leaves it unchanged.
		activatedCount = Integer.parseInt(s[15] + "");
	 }

/**
 * The message embeds requiredActivations and activatedCount as they are at call time, so it must
 * be rebuilt after either changes.
 */
public void openActivation(int fromState, int targetState, int mode) {
	 activationReturnState = fromState;
	 // activatedState names the screen that 998 enters once activatedCount reaches
	 // requiredActivations. This call always sets it to 142.
	 activatedState = 142;
	 activationMode = 0;
	 switch(0) {
		case 0:
			infoText = "\u662f\u5426\u6c38\u4e45\u6fc0\u6d3b\u6b63\u5f0f\u7248,\u5373\u53ef\u7ec8\u8eab\u514d\u8d39\u65e0\u9650\u6b21\u8fce\u63a5\u6311\u6218,\u53ea\u9700\u6fc0\u6d3b"
					+ requiredActivations + "\u6b21,\u6fc0\u6d3b" + requiredActivations + " \u6b21(\u5df2\u6fc0\u6d3b"
					+ activatedCount + "\u6b21),";
		break;
		default:
		   	break;
	}
     // dialogScroll restarts at 0, so the new offer on 997 is shown from its first line.
     dialogScroll = 0;
	// Screen 997 shows infoText. Its left soft key sends the request and moves to 998, and its
	// right soft key returns to activationReturnState.
	state = 997;
}

// record numbers start at 1, so they are one above the indexes read back in loadSettings
private void saveRecords() {
	// Seat 0's current total becomes savedScore before anything is written. The value in record 14
	// then matches what computeLevelChange reads afterwards.
	savedScore = playerScores[0];
	for (int i = 0; i < 3; i++) {
		// Names go to records 1 to 3 and scores to records 4 to 6, one above the indexes that
		// loadSettings reads.
		recordStore.writeRecord(rankNames[i], (1 + i));
		recordStore.writeRecord((rankScores[i]) + "", 4 + i);
	}
	if (SoundPlayer.soundEnabled) {
		// Record 11 holds the sound flag as "1" or "0", and loadSettings reads it back from index
		// 10.
		recordStore.writeRecord("1", 11);
	} else {
		recordStore.writeRecord("0", 11);
	}
	// Records 12 to 15 hold freeTries, coins, savedScore and currentLevel, in the same order as
	// indexes 11 to 14 in loadSettings. Record 16 is written only on screen 998.
	recordStore.writeRecord(freeTries + "", 12);
	recordStore.writeRecord(coins + "", 13);
	recordStore.writeRecord(savedScore + "", 14);
	recordStore.writeRecord(currentLevel + "", 15);
}

/**
 * Inserts the score in slot 0 of playerScores into the three-entry table, which is
 * kept in descending order. The first slot it strictly beats takes it, lower entries shift down
 * one, and the old third entry drops off. For example, {500, 300, 100} with 400 becomes {500, 400,
 * 300}. A tie does not displace an entry.
 */
public final void addRankEntry(String heroName) { //名次排序
	 for (int pos = 0; pos < 3; pos++)
	 	if (playerScores[0] > rankScores[pos]) {
	 		// Lower entries are shifted from the bottom up, so each move reads a slot that has not
	 		// yet been overwritten. For pos 0 this copies slot 1 to slot 2, then slot 0 to slot 1.
	 		for (int i = 2; i > pos; i--) {
	 			rankNames[i] = rankNames[i - 1];
	 			rankScores[i] = rankScores[i - 1];
	 	}
	 		rankNames[pos] = heroName;
	 		rankScores[pos] = playerScores[0];
	 		// Setting pos past 3 ends the outer loop, so the score goes into at most one slot.
	 		pos = 1000;
	 	}
	}

 /**
  * Creates every container and scalar the game uses, builds the SoundPlayer, starts the repaint
  * thread and allocates the back buffer. Images are not loaded here. Screen 110 loads the splash
  * images, and the last splash frame loads the rest.
  */
 public TileType(MIDlet mid) {
	// All four seats start at 100 here. loadSettings, called on screen 110, then puts savedScore
	// into seat 0.
	playerScores = new int[]{100, 100, 100, 100};
	roundPoints = new int[]{0, 0, 0, 0};
	cardCursor = 0;
	cardMarks = new Vector();
	defaultCardCodes = new String[]{"82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82",
			"82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82",
			"82", "82", "82", "82"};
	trickCards = new Vector(4);
	// Only the array is created here. The loop below gives each seat its own played pile.
	playedCards = new Vector[4];
	userPlay = new Vector();
	playRejected = false;
	trumpDeclared = false;
	hasMarkedCard = 0;
	recordStore = new SaveStore();
	rankNames = new String[3];
	rankScores = new int[]{0, 0, 0};
	teamLevel = 2;
	rivalLevel = 2;
	banker = -1;
	declaredCount = 0;
	declarer = 4;
	suitCursor = 0;
	suitCounts = new int[6];
	firstDeal = true;
	declareRequested = false;
	declarableSuits = new boolean[]{false, false, false, false, false, false};
	bottomBuried = false;
	bottomCards = new Vector();
	buriedCards = new Vector();
	dealPiles = new Vector[4];
	shownCards = new Vector();
	cardNumberImages = new Image[2];
	soundBeforeLink = false;
 	// licensed caches BundledMIDlet.isLicensed(0). The menu, pause, result and tool screens
 	// refresh it from BundledMIDlet.a(0) before they branch on it.
 	licensed = BundledMIDlet.isLicensed(0);
 	this.setFullScreenMode(true);
	midlet = mid;
	random = new Random();
	soundPlayer = new SoundPlayer();
	soundBeforeLink = false;
	paintThread = new RepaintThread(this);
	thread = new Thread(paintThread);
	thread.start();
	// Each seat gets its own hand, played pile and deal pile. prepareGame and dealCards later only
	// empty these Vectors, so they must exist before either runs.
	for (int i = 0; i < 4; i++) {
		hands[i] = new Vector();
		playedCards[i] = new Vector();
		dealPiles[i] = new Vector();
	}
	// 33 entries cover the largest hand seat 0 can hold: 25 dealt cards plus the 8 bottom cards.
	for (int i = 0; i < 33; i++) {
		cardMarks.addElement(defaultCardCodes[i]);
	}
	// canvasHeight is set to 320 here rather than taken from getHeight. drawBackBuffer and the
	// splash both rely on this value.
	canvasHeight = 320;
	// Game graphics are drawn into this 240x300 buffer. It is then shown centred vertically in the
	// canvasHeight-high screen.
	backBuffer = Image.createImage(240, 300);
	// currentPlayer -1 tells resolveTrick that its next call starts a round from banker. leadSeat
	// and banker are reset here for the same reason.
	currentPlayer = -1;
	leadSeat = -1;
	banker = -1;
	 }

/**
 * Copies the 240x300 back buffer onto the screen. The full 240 by canvasHeight area is cleared to
 * black first, so the bands above and below the buffer stay black. The clip is left at 240x300 for
 * the drawing calls that follow.
 */
private void drawBackBuffer(Graphics g) {
	g.setClip(0, 0, 240, this.canvasHeight);
	g.setColor(0, 0, 0);
	g.fillRect(0, 0, 240, canvasHeight);
     int xDiff = 0;
     // With canvasHeight at 320 this gives (320 - 300) / 2 = 10, leaving a 10-pixel band at top and
     // bottom.
     int yDiff = (canvasHeight - 300) / 2;
     // g.TOP | g.LEFT is the same anchor value 20 that every other drawImage call here uses.
     g.drawImage(backBuffer, xDiff, yDiff, g.TOP | g.LEFT);
     g.setClip(0, 0, 240, 300);
}

    /**
     * Message on screen 997. openActivation builds it, and 998 rebuilds it after each successful
     * pass with the new activatedCount.
     */
    private static String infoText;
    /**
     * Target screen once activation completes on 998. openActivation sets it to 142, where the
     * outcome overlay is shown before the main menu.
     */
    private static int activatedState = 0;
    /**
     * Selects the branch on 998. Only 0 has a branch there, and openActivation sets 0.
     */
    private static int activationMode = 0;
    /**
     * The number of passes through state 998 needed before activatedCount resets and activatedState
     * opens.
     */
    private static int activatedCount = 0;
    /**
     * Graphics of backBuffer, fetched again at the start of every paint call so that no clip,
     * colour or font carries over from the previous frame.
     */
    private Graphics backGraphics;
    /**
     * Height of the drawing area used by drawBackBuffer and the splash. The constructor sets it to
     * 320.
     */
    private static int canvasHeight;
    /**
     * Frame counter shared by the timed overlays on screens 142, 152, 153, 156, 157 and 998. Each
     * of these screens resets it to 0 when its sequence ends.
     */
    private static int tickCount = 0;
    /**
     * Y of each seat's card row on screens 143, 144 and 149, indexed by seat: seat 0 at 197, seat
     * 1 at 140, seat 2 at 30 and seat 3 at 90. The cursor is drawn 21 pixels below the row.
     */
    private static int[] laneY = {
        197, 140, 30, 90
    };
    /**
     * Screen that ran out of coins: 136, 152 or 153. It is set before moving to 156, and screens
     * 151 and 157 use it to pick the charge and the screen to return to.
     */
    private static int paymentFromState = 0;
    /**
     * Scratch value reused in turn for a trick's points, the bottom bonus and, on screen 130, the
     * level step of the round result.
     */
    private static int trickPoints = 0;
    /**
     * Points taken during the round by the side whose parity differs from banker. Tricks on 119
     * and in resolveTrick add to it, and prepareGame and the result screen 116 reset it.
     */
    private static int capturedPoints = 0;
    /**
     * Player level from 1 to 10, set by computeLevelChange and saved in record 15. It picks cells
     * in the level images and indexes levelNames.
     */
    private static int currentLevel = 1;
    /**
     * Line count that drawWrappedText returned for the last dialog drawn.
     */
    private int lineCount = 0;
    /**
     * Highest scroll line for the current dialog. It is recomputed while each dialog is drawn, and
     * keyPressed keeps dialogScroll, levelUpScroll and levelDownScroll at or below it.
     */
    private int maxScroll = 0;
    private int visibleLines = 0;
    /**
     * Slide offset of the banner on screens 154 and 155. It rises by 10 each frame and is set back
     * to 0 once it passes 260 or when the screen is left.
     */
    private int bannerX = 0;
    /**
     * When 1, the left key on 151 sends the payment request and a successful outcome on 157 adds
     * 100 coins. Screen 157 sets it back to 1 after each outcome.
     */
    private int multiplier = 1;
    /**
     * Ten level names indexed from 0. Screen 154 reads levelNames[currentLevel], which is the name
     * of the level after the current one. At level 10 the other text is shown instead, so index 10
     * is never read.
     */
    private String[] levelNames = {
        "一级", "二级", "三级", "四级", "五级", "六级", "七级", "八级", "九级", "顶级"
    };
    private String levelUpText = "";
    private String failText = "就只有这些把戏吗?比预期中还要逊色呢...";
    private String maxLevelText = "你已升到最高级数,现在已成为很多人的目标了,可要不断进步啊.";
    /**
     * Frame counter of the splash on 111, from 0 to 49. Screen 121 and the level screens also
     * reset it to 0.
     */
    private int introFrame = 0;
    /**
     * The frame of the bottom hint cycle on the play screen, 0 to 22.
     */
    private int hintFrame = 0;
    /**
     * Seat 0 is the human hand, drawn at y 197. The seat after i is (i + 1) % 4, and seats of
     * equal parity share a side in scoring.
     * hands[0] is the player's hand. Indexes 1 to 3 are the three opponent hands that the lead is
     * tested against and that screens 143 and 144 step through.
     */
    private Vector[] hands = new Vector[4];
    /**
     * Seat whose turn it is, or -1 before the first trick of a round.
     */
    private int currentPlayer = -1;
    /**
     * Seat that leads the current trick. findTrickWinner receives it, and resolveTrick replaces it
     * with each trick's winner.
     */
    private int leadSeat = 0;
    /**
     * Seat chosen on screen 130 to bank the next round. Its parity names the side that won the
     * round.
     */
    private int nextBanker = 0;
    /**
     * Frame count on screen 117, used to make the quit hint blink.
     */
    private int gameOverFrame = 0;
    /**
     * Frame count on screen 128. One card per seat is dealt every fifth frame, and the frame that
     * reaches 130 ends the deal.
     */
    private int dealFrame = 0;
    /**
     * Frame count on the scoring screen 130, where the result is applied once it passes 10.
     */
    private int delayFrames = 0;
    private int[] roundPoints;
    /**
     * Factor applied to the bottom cards' points when the non-banker side wins the last trick. It
     * is 0 when that side does not win, and 1 after any reset.
     */
    private static int bottomMultiplier = 1;
    /**
     * Cursor bounce in pixels. paint adds 5 and wraps at 10, so the value alternates between 5 and
     * 0 on successive frames.
     */
    private static int bobOffset = 0;
    /**
     * First visible avatar cell on screen 131, from 0 to 5. Three cells are visible, starting with
     * this one.
     */
    private static int avatarIndex = 0;
    /**
     * Set when a play or a bottom pass is refused. While it is set, the next key on 114 or 201
     * only clears it and every mark.
     */
    private boolean playRejected;
    /**
     * Type of the current bid, 1-based, with 0 meaning no bid. Types 5 and 6 are the two joker
     * types, which drawCard and the card rows draw with the joker images.
     */
    public static int trumpSuit = 0;
    /**
     * Seat that takes the bottom cards and leads the first trick. It is -1 until a bid makes a
     * seat banker.
     */
    private int banker;
    /**
     * Number of cards behind the current bid. A computer bid must exceed it.
     */
    private int declaredCount;
    /**
     * Seat that made the current bid, or 4 when nobody has bid yet.
     */
    private int declarer;
    /**
     * Selected cell, 0 to 4, in the bid bar on screen 128.
     */
    private int suitCursor;
    /**
     * Set by the left soft key on screen 128 and used on the next deal tick, which clears it
     * again.
     */
    private boolean declareRequested;
    /**
     * Which of the five bid cells seat 0 may take now. countSuitMatches rebuilds it on every deal
     * tick.
     */
    private boolean[] declarableSuits;
    /**
     * The eight cards left after the four piles are dealt. They are added to banker's hand when
     * the deal ends.
     */
    private Vector bottomCards;
    /**
     * The splash images are static and are set to null on the last splash frame, once the game
     * images are loaded.
     */
    private static Image frontPage;
    private static Image bounceLogo;
    private Image cursorImg;
    private Image bgImg;
    private Image sortCardImg;
    private Image yourTurnImage;
    /**
     * Strip of 48x16 soft key labels. drawButtonSprite picks one cell by its index.
     */
    private Image buttonSheet;
    private Image wrongCardImage;
    private Image gameOverImg;
    private Image cardBackImage;
    /**
     * Two bar images side by side. drawBar shows the left or the right half.
     */
    private Image barImage;
    private Image bottomImage;
    private Image bottomBgImage;
    private Image barButtonImage;
    private Image rowImage;
    /**
     * Strip of ten digit cells, each 10 pixels wide, followed by a plus cell at offset 100 and a
     * minus cell at offset 110. drawCoins treats the strip as 12 equal cells.
     */
    private Image digitFont;
    private Image timesImage;
    private Image multiplierImage;
    private Image panelImage;
    private Image quitImage;
    /**
     * Digit strip used for the seat totals on the table panels.
     */
    private Image scoreDigitImage;
    private Image selectCentImage;
    private Image menuBgImage;
    private Image brandLogoImage;
    private Image buttonImage;
    private Image labelImage;
    private Image menuSelectedImage;
    private Image settingImage;
    private Image settingSelectedImage;
    private Image playerSelectImage;
    private Image boxImage;
    private Image soundImage;
    private Image roundScoreImage;
    private Image textButtonImage;
    private Image trialOverImage;
    private static Image logo1Image;
    private static Image logo2Image;
    private static Image game1313Image;
    private Image selectImage;
    private Image requestImage;
    private Image popupImage;
    private Image popupAltImage;
    private Image propImage;
    private Image propAltImage;
    private Image manImage;
    private Image levelUpWordImage;
    private Image levelDegradeImage;
    private Image levelUpImage;
    private Image badWordImage;
    private Image doneImage;
    private Image noGoldImage;
    private Image payGoldImage;
    private Image doneOneImage;
    private Image doneTwoImage;
    private Image scoreFrameImage;
    private Image infoPanelImage;
    private Image waitPopupImage;
    private Image cardsHandImage;
    private Image barBackground;
    private Image heartImage;
    private Image arrowObjectImage;
    private Image boxSelectImage;

    /**
     * Draws one frame of the current screen and may move state on. Most cases draw into
     * backGraphics, and the last step copies the buffer to the screen. A state changed here takes
     * effect on the next frame.
     */
    public final void paint(Graphics graphics) {
        // Image.getGraphics returns a new Graphics each time, so each frame starts with the full
        // clip and default colour.
        backGraphics = backBuffer.getGraphics();
        if (bobOffset >= 0) {
            bobOffset += 5;
        }
        if (bobOffset == 10) {
            bobOffset = 0;
        }
        switch (state) {
            case 110:
                // Screen 110 runs once. It loads the settings first, so savedScore is in seat 0
                // before any screen shows it, then loads the splash images and moves to 111.
                introFrame = 0;
                loadSettings();
                try {
                    frontPage = Image.createImage("/frontpage.png");
                    bounceLogo = Image.createImage("/mbounce.png");
                    logo1Image = Image.createImage("/logo1.png");
                    logo2Image = Image.createImage("/logo2.png");
                    game1313Image = Image.createImage("/game1313.png");
                } catch (Exception exception) {
                }
                state = 111;
                break;

            case 111:
                // The splash draws onto the screen Graphics directly. Only frames 40 to 49 go
                // through the back buffer.
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, 240, canvasHeight);
                graphics.setColor(0, 0, 0);
                // Frames 0-9 show game1313Image, 10-19 bounceLogo on black, 20-29 logo1Image, 30-39
                // logo2Image, and 40-49 the front page through the back buffer. Sound 0 starts on
                // frame 40, and frame 49 swaps the splash images for the game images.
                if (introFrame == 40) {
                    soundPlayer.playEffect(0);
                }
                // Each logo is centred with (240 - width) / 2 and (canvasHeight - height) / 2. A
                // 100x80 logo at canvasHeight 320 lands at x 70, y 120.
                if (introFrame < 10) {
                    graphics.drawImage(game1313Image, (240 - game1313Image.getWidth()) / 2,
                            (canvasHeight - game1313Image.getHeight()) / 2, 20);
                } else if (introFrame < 20) {
                    graphics.setColor(0, 0, 0);
                    graphics.fillRect(0, 0, 240, canvasHeight);
                    graphics.drawImage(bounceLogo, (240 - bounceLogo.getWidth()) / 2,
                            (canvasHeight - bounceLogo.getHeight()) / 2, 20);
                } else if (introFrame < 30) {
                    graphics.setClip(0, 0, 240, canvasHeight);
                    graphics.drawImage(logo1Image, (240 - logo1Image.getWidth()) / 2,
                            (canvasHeight - logo1Image.getHeight()) / 2, 20);
                } else if (introFrame < 40) {
                    graphics.setClip(0, 0, 240, canvasHeight);
                    graphics.drawImage(logo2Image, (240 - logo2Image.getWidth()) / 2,
                            (canvasHeight - logo2Image.getHeight()) / 2, 20);
                } else if (introFrame < 50) {
                    backGraphics.drawImage(frontPage, 0, 0, 20);
                    drawBackBuffer(graphics);
                    if (introFrame == 49) {
                        // Splash is over: free the logos and load the game images.
                        frontPage = null;
                        bounceLogo = null;
                        logo1Image = null;
                        logo2Image = null;
                        game1313Image = null;
                        // All game images load in one try block. An exception at one image leaves
                        // that image and every image after it null, and the screens that draw them
                        // would then fail.
                        try {
                            bgImg = Image.createImage("/bgImg.png");
                            cursorImg = Image.createImage("/pt.png");
                            yourTurnImage = Image.createImage("/yourTurn.png");
                            gameOverImg = Image.createImage("/gameOver.png");
                            cardNumberImages[0] = Image.createImage("/cards/cardnumber2.png");
                            cardNumberImages[1] = Image.createImage("/cards/cardnumber1.png");
                            cardSuitImage = Image.createImage("/cards/cardsuit.png");
                            cardBackImage = Image.createImage("/cards/cardback.png");
                            smallJokerImage = Image.createImage("/cards/card5.png");
                            bigJokerImage = Image.createImage("/cards/card6.png");
                            buttonSheet = Image.createImage("/button.png");
                            wrongCardImage = Image.createImage("/wrongcard.png");
                            sortCardImg = Image.createImage("/sortcard.png");
                            barImage = Image.createImage("/bar01.png");
                            computerPanelImage = Image.createImage("/bg_computer.png");
                            countBoxImage = Image.createImage("/bg_bar.png");
                            bottomImage = Image.createImage("/bg_player.png");
                            bottomBgImage = Image.createImage("/bg02.png");
                            barButtonImage = Image.createImage("/bar_button.png");
                            rowImage = Image.createImage("/word01.png");
                            digitFont = Image.createImage("/number.png");
                            timesImage = Image.createImage("/xx.png");
                            multiplierImage = Image.createImage("/xmunber.png");
                            panelImage = Image.createImage("/bg03.png");
                            titleStrip = Image.createImage("/result.png");
                            quitImage = Image.createImage("/quit.png");
                            scoreDigitImage = Image.createImage("/number01.png");
                            selectCentImage = Image.createImage("/selectcent.png");
                            menuBgImage = Image.createImage("/bg_menu.png");
                            brandLogoImage = Image.createImage("/fcblogo.png");
                            buttonImage = Image.createImage("/bg04.png");
                            labelImage = Image.createImage("/menu.png");
                            menuSelectedImage = Image.createImage("/menu01.png");
                            settingImage = Image.createImage("/setting.png");
                            settingSelectedImage = Image.createImage("/setting01.png");
                            playerSelectImage = Image.createImage("/player_select.png");
                            avatarImage = Image.createImage("/player_ingame.png");
                            nameLabelImage = Image.createImage("/name_player.png");
                            boxImage = Image.createImage("/box.png");
                            arrowImage = Image.createImage("/arr01.png");
                            soundImage = Image.createImage("/sound01.png");
                            turnValueImage = Image.createImage("/TurnVal.png");
                            roundScoreImage = Image.createImage("/roundscore.png");
                            textButtonImage = Image.createImage("/tex_but02.png");
                            trialOverImage = Image.createImage("/trialover.png");
                            Image.createImage("/payprompt.png");
                            payResultImage = Image.createImage("/pay_suc_fai.png");
                            waitImage = Image.createImage("/wait.png");
                            maskImage = Image.createImage("/mask.png");
                            requestImage = Image.createImage("/req.png");
                            selectImage = Image.createImage("/select1.png");
                            popupImage = Image.createImage("/bg_up01.png");
                            popupAltImage = Image.createImage("/bg_up02.png");
                            propImage = Image.createImage("/prop01.png");
                            propAltImage = Image.createImage("/prop02.png");
                            manImage = Image.createImage("/xman.png");
                            levelWordImage = Image.createImage("/word_level.png");
                            propBarImage = Image.createImage("/bar_prop.png");
                            levelUpWordImage = Image.createImage("/word_levelup.png");
                            levelDegradeImage = Image.createImage("/level_degrade.png");
                            levelUpImage = Image.createImage("/level_up.png");
                            bigLevelImage = Image.createImage("/level.png");
                            badWordImage = Image.createImage("/word_sobad.png");
                            bannerLong = Image.createImage("/word_con.png");
                            doneImage = Image.createImage("/done.png");
                            noGoldImage = Image.createImage("/nogold.png");
                            payGoldImage = Image.createImage("/paygold01.png");
                            Image.createImage("/paygold02.png");
                            coinPanel = Image.createImage("/goldnum.png");
                            infoPanelImage = Image.createImage("/bg_up_now.png");
                            suitHighlightImage = Image.createImage("/hearts_01.png");
                            waitPopupImage = Image.createImage("/bg_up_wait.png");
                            cardsHandImage = Image.createImage("/Cards_hand.png");
                            barBackground = Image.createImage("/bg_bar_01.png");
                            heartImage = Image.createImage("/hearts.png");
                            arrowObjectImage = Image.createImage("/arr_Object.png");
                            boxSelectImage = Image.createImage("/box01.png");
                            levelFont = Image.createImage("/number02.png");
                            doneOneImage = Image.createImage("/done_01.png");
                            doneTwoImage = Image.createImage("/done_02.png");
                            scoreFrameImage = Image.createImage("/bg_up_now01.png");
                        } catch (Exception exception1) {
                        }
                        // introFrame is set to -1 so that the increment below leaves it at 0 for
                        // any later splash.
                        state = 150;
                        introFrame = -1;
                    }
                }
                introFrame++;
                break;

            case 113: {
                // Main menu: four buttons on the centre panel. The button at menuSelection uses
                // frame 2 and its label comes from menuSelectedImage.
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                backGraphics.drawImage(menuBgImage, 0, 0, 20);
                backGraphics.drawImage(brandLogoImage, 165, 0, 20);
                backGraphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 150 - panelImage.getHeight() / 2, 20);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                // This reduces to 120 - buttonImage width / 2, so the button is centred on the
                // screen whatever the panel width.
                int buttonX = 120 - panelImage.getWidth() / 2 + (panelImage.getWidth() / 2 - buttonImage.getWidth() / 2);
                // buttonImage stacks three 26-pixel frames, so height / 3 is one button. The spare
                // panel height after five button heights is split into six gaps. For a panel 200
                // high and an image 78 high, the gap is (200 - 130) / 6 = 11, buttonY is 150 - 100
                // + 11 + 15 = 76 and rowGap is 11 + 26 = 37.
                int buttonY = 150 - panelImage.getHeight() / 2
                        + (panelImage.getHeight() - 5 * buttonImage.getHeight() / 3) / 6 + 15;
                int rowGap = (panelImage.getHeight() - 5 * buttonImage.getHeight() / 3) / 6 + buttonImage.getHeight() / 3;
                drawLabel(backGraphics, 1, 0, 4, 80, 16, labelImage);
                // Each branch draws all four buttons and labels, so a menuSelection outside 0 to 3
                // leaves the panel empty. keyPressed keeps it in range with mod 4.
                if (menuSelection == 0) {
                    drawPanelButton(backGraphics, 2, buttonX, buttonY, 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + rowGap, 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + (rowGap << 1), 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + 3 * rowGap, 152, 26);
                    drawLabel(backGraphics, 2, 120 - labelImage.getWidth() / 2, buttonY + 3 + 2, 80, 16, menuSelectedImage);
                    drawLabel(backGraphics, 3, 120 - labelImage.getWidth() / 2, buttonY + rowGap + 3 + 3, 80, 16, labelImage);
                    drawLabel(backGraphics, 4, 120 - labelImage.getWidth() / 2, buttonY + 2 * (rowGap + 2) + 2, 80, 16,
                            labelImage);
                    drawLabel(backGraphics, 5, 120 - labelImage.getWidth() / 2, buttonY + 3 * (rowGap + 2) - 2 + 2, 80, 16,
                            labelImage);
                    break;
                }
                if (menuSelection == 1) {
                    drawPanelButton(backGraphics, 1, buttonX, buttonY, 152, 26);
                    drawPanelButton(backGraphics, 2, buttonX, buttonY + rowGap, 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + (rowGap << 1), 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + 3 * rowGap, 152, 26);
                    drawLabel(backGraphics, 2, 120 - labelImage.getWidth() / 2, buttonY + 3 + 2, 80, 16, labelImage);
                    drawLabel(backGraphics, 3, 120 - labelImage.getWidth() / 2, buttonY + rowGap + 3 + 2, 80, 16,
                            menuSelectedImage);
                    drawLabel(backGraphics, 4, 120 - labelImage.getWidth() / 2, buttonY + 2 * (rowGap + 2) + 2, 80, 16,
                            labelImage);
                    drawLabel(backGraphics, 5, 120 - labelImage.getWidth() / 2, buttonY + 3 * (rowGap + 2) - 2 + 2, 80, 16,
                            labelImage);
                    break;
                }
                if (menuSelection == 2) {
                    drawPanelButton(backGraphics, 1, buttonX, buttonY, 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + rowGap, 152, 26);
                    drawPanelButton(backGraphics, 2, buttonX, buttonY + (rowGap << 1), 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + 3 * rowGap, 152, 26);
                    drawLabel(backGraphics, 2, 120 - labelImage.getWidth() / 2, buttonY + 3 + 2, 80, 16, labelImage);
                    drawLabel(backGraphics, 3, 120 - labelImage.getWidth() / 2, buttonY + rowGap + 3 + 2, 80, 16, labelImage);
                    drawLabel(backGraphics, 4, 120 - labelImage.getWidth() / 2, buttonY + 2 * (rowGap + 2) + 2, 80, 16,
                            menuSelectedImage);
                    drawLabel(backGraphics, 5, 120 - labelImage.getWidth() / 2, buttonY + 3 * (rowGap + 2) - 2 + 2, 80, 16,
                            labelImage);
                    break;
                }
                if (menuSelection == 3) {
                    drawPanelButton(backGraphics, 1, buttonX, buttonY, 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + rowGap, 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + (rowGap << 1), 152, 26);
                    drawPanelButton(backGraphics, 2, buttonX, buttonY + 3 * rowGap, 152, 26);
                    drawLabel(backGraphics, 2, 120 - labelImage.getWidth() / 2, buttonY + 3 + 2, 80, 16, labelImage);
                    drawLabel(backGraphics, 3, 120 - labelImage.getWidth() / 2, buttonY + rowGap + 3 + 2, 80, 16, labelImage);
                    drawLabel(backGraphics, 4, 120 - labelImage.getWidth() / 2, buttonY + 2 * (rowGap + 2) + 2, 80, 16,
                            labelImage);
                    drawLabel(backGraphics, 5, 120 - labelImage.getWidth() / 2, buttonY + 3 * (rowGap + 2) - 2 + 2, 80, 16,
                            menuSelectedImage);
                }
                break;
            }

            case 114: {
                // Screen 114 is the player's turn: the table, seat 0's sorted hand, the bouncing
                // cursor, the scroll arrows, the soft keys and a cycling hint.
                drawTable(backGraphics);
                hands[0] = HandAnalyzer.sortAndGroup(hands[0]);
                drawCardRow(8, 197, hands[0], backGraphics);
                // Past card 25 the row slides left, as in drawCardRow, so this x reduces to 8 + 25
                // × 8 = 208 and the cursor stays at the right end.
                if (cardCursor > 25) {
                    // The cursor sits at y 218, 21 below the row at 197, and is raised by
                    // bobOffset on alternate frames.
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8 - ((cardCursor - 25) << 3), 218 - bobOffset, 20);
                } else {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8, 218 - bobOffset, 20);
                }
                // At card 0 only the right arrow is drawn (frame 1 at x 226), at the last card
                // only the left arrow (frame 0 at x 1), and both anywhere in between.
                if (cardCursor == 0) {
                    drawScroll(backGraphics, 1, 226, 212);
                } else if (cardCursor == hands[0].size() - 1) {
                    drawScroll(backGraphics, 0, 1, 212);
                } else {
                    drawScroll(backGraphics, 0, 1, 212);
                    drawScroll(backGraphics, 1, 226, 212);
                }
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(0, backGraphics);
                if (playRejected) {
                    backGraphics.drawImage(wrongCardImage, (240 - wrongCardImage.getWidth()) / 2, 170, 20);
                }
                // hasMarkedCard was set by drawTable just above. With any card marked, the left
                // soft key shows sprite 5, or sprite 3 while the rejection image is up.
                if (hasMarkedCard == 1) {
                    if (!playRejected) {
                        drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                        drawButtonSprite(5, backGraphics);
                    } else {
                        drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                        drawButtonSprite(3, backGraphics);
                    }
                }
                // Cycle the hint shown at the bottom of the screen.
                int frame = hintFrame;
                // hintIndex runs 0-4 as hintFrame counts 0-22 and wraps. Indices 0-3 each show one
                // hint for five frames. Index 4 (frames 20-22) matches no case, so nothing is
                // drawn for a short gap before the cycle repeats.
                int hintIndex = frame / 5;
                backGraphics.setClip(0, 0, 240, 300);
                // The first setClip resets the clip. The second narrows it to a 128-pixel strip at
                // x 56-183 above the soft keys, so wide hint images are cut to it. Every hint uses
                // yourTurnImage's height for its y.
                backGraphics.setClip(56, 300 - yourTurnImage.getHeight() - 2, 128, yourTurnImage.getHeight());
                switch (hintIndex) {
                    case 0:
                        backGraphics.drawImage(yourTurnImage, 120 - yourTurnImage.getWidth() / 2, 300 - yourTurnImage.getHeight() - 2, 20);
                        break;

                    case 1:
                        backGraphics.drawImage(sortCardImg, 120 - sortCardImg.getWidth() / 2, 300 - yourTurnImage.getHeight() - 2,
                                20);
                        break;

                    case 2:
                        backGraphics.drawImage(propImage, 120 - propImage.getWidth() / 2, 300 - yourTurnImage.getHeight() - 2, 20);
                        break;

                    case 3:
                        backGraphics.drawImage(propAltImage, 120 - propAltImage.getWidth() / 2,
                                300 - yourTurnImage.getHeight() - 2, 20);
                        break;

                    default:
                        break;
                }
                // frame is written back to hintFrame after drawing. keyPressed sets hintFrame to 0
                // on a rejection so that the cycle starts again from its first hint.
                if (++frame == 23) {
                    frame = 0;
                }
                backGraphics.setClip(0, 0, 240, 300);
                hintFrame = frame;
                break;
            }

            case 115:
                // Screen 115 makes one computer move per frame and then hands control to 119,
                // which resolves the trick or passes the turn.
                drawCardRow(8, 197, hands[0], backGraphics);
                // The seat equal to leadSeat leads the trick and is given the three other
                // hands in seat order after it. Any other seat follows and is also given what the
                // other seats have already placed in playedCards.
                if (currentPlayer == leadSeat) {
                    if (playedCards[currentPlayer].size() > 0) {
                        playedCards[currentPlayer].removeAllElements();
                    }
                    playedCards[currentPlayer] = HandAnalyzer.selectLeadCards(hands[currentPlayer],
                            hands[(currentPlayer + 1) % 4], hands[(currentPlayer + 2) % 4],
                            hands[(currentPlayer + 3) % 4]);
                    // subtractCards(x, y) returns y without the cards of x, so the chosen cards
                    // leave the seat's hand as they go to its pile.
                    hands[currentPlayer] = HandAnalyzer.subtractCards(playedCards[currentPlayer], hands[currentPlayer]);
                    state = 119;
                } else {
                    if (playedCards[currentPlayer].size() > 0) {
                        playedCards[currentPlayer].removeAllElements();
                    }
                    playedCards[currentPlayer] = HandAnalyzer.selectFollowCards(hands[currentPlayer],
                            playedCards[(currentPlayer + 1) % 4], playedCards[(currentPlayer + 2) % 4],
                            playedCards[(currentPlayer + 3) % 4], hands[(currentPlayer + 1) % 4],
                            hands[(currentPlayer + 2) % 4], hands[(currentPlayer + 3) % 4]);
                    hands[currentPlayer] = HandAnalyzer.subtractCards(playedCards[currentPlayer], hands[currentPlayer]);
                    state = 119;
                }
                soundPlayer.playEffect(1);
                break;

            case 116: {
                // Round result table: a header picked by the winning side, then each seat's avatar
                // name, its change for the round and its new total, plus the coin count.
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 150 - panelImage.getHeight() / 2, 20);
                backGraphics.drawImage(menuBgImage, 0, 0, 20);
                backGraphics.drawImage(brandLogoImage, 165, 0, 20);
                backGraphics.drawImage(roundScoreImage, 2, 4, 20);
                // Even nextBanker means seats 0 and 2 won and picks header cell 0. Odd means the
                // other side won and picks cell 1.
                if (nextBanker % 2 == 0) {
                    // Dividing the width by 2 twice centres one 120-pixel cell when titleStrip is
                    // 240 wide and holds two cells.
                    drawHeader(backGraphics, 0, 120 - titleStrip.getWidth() / 2 / 2, 44, 120, 56);
                } else {
                    drawHeader(backGraphics, 1, 120 - titleStrip.getWidth() / 2 / 2, 44, 120, 56);
                }
                // rowGap here is one 26-pixel button plus 2, so the four rows stack evenly from y
                // 97.
                int rowGap = buttonImage.getHeight() / 3 + 2;
                drawPanelButton(backGraphics, 0, 44, 97, 152, 26);
                drawPanelButton(backGraphics, 0, 44, 97 + rowGap, 152, 26);
                drawPanelButton(backGraphics, 0, 44, 97 + (rowGap << 1), 152, 26);
                drawPanelButton(backGraphics, 0, 44, 97 + 3 * rowGap, 152, 26);
                drawNameLabel(backGraphics, bottomAvatar, 46, 102);
                drawNameLabel(backGraphics, leftAvatar, 46, 102 + rowGap);
                drawNameLabel(backGraphics, topAvatar, 46, 102 + (rowGap << 1));
                drawNameLabel(backGraphics, rightAvatar, 46, 102 + 3 * rowGap);
                // Totals use layout 1 at x 145, so the last digit of each total starts at 145 + 39
                // = 184.
                drawNumberImage(playerScores[0], 145, 105, 10, 12, backGraphics, digitFont, 1);
                drawNumberImage(playerScores[1], 145, 102 + rowGap - 1 + 4, 10, 12, backGraphics, digitFont, 1);
                drawNumberImage(playerScores[2], 145, 102 + (rowGap << 1) - 1 + 4, 10, 12, backGraphics, digitFont, 1);
                drawNumberImage(playerScores[3], 145, 102 + 3 * rowGap - 1 + 4, 10, 12, backGraphics, digitFont, 1);
                // drawDelta places the last digit at x 130 from its own constants, so the 101
                // passed here does not move it.
                drawDelta(roundPoints[0], 101, 105, 10, 12, backGraphics);
                drawDelta(roundPoints[1], 101, 102 + rowGap - 1 + 4, 10, 12, backGraphics);
                drawDelta(roundPoints[2], 101, 102 + (rowGap << 1) - 1 + 4, 10, 12, backGraphics);
                drawDelta(roundPoints[3], 101, 102 + 3 * rowGap - 1 + 4, 10, 12, backGraphics);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(0, backGraphics);
                drawButtonSprite(2, backGraphics);
                drawCoins(backGraphics);
                break;
            }

            case 117:
                gameOverFrame++;
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                backGraphics.drawImage(gameOverImg, 120 - gameOverImg.getWidth() / 2, 140 - gameOverImg.getHeight() / 2, 20);
                // gameOverFrame % 4 < 2 shows the quit hint on two frames out of every four.
                if (gameOverFrame % 4 < 2) {
                    backGraphics.drawImage(quitImage, 120 - quitImage.getWidth() / 2, 280, 20);
                }
                break;

            case 119:
                // cardCursor goes back to 0 every time the turn passes through 119, so each new
                // turn for seat 0 starts at its first card.
                cardCursor = 0;
                drawTable(backGraphics);
                hands[0] = HandAnalyzer.sortAndGroup(hands[0]);
                drawCardRow(8, 197, hands[0], backGraphics);
                if (cardCursor > 25) {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8 - ((cardCursor - 25) << 3), 218 - bobOffset, 20);
                } else {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8, 218 - bobOffset, 20);
                }
                // The hands are empty only after the last trick. The four piles of that trick are
                // still full here, because resolveTrick has not run for it yet.
                if (hands[0].size() == 0 && hands[1].size() == 0 && hands[2].size() == 0 && hands[3].size() == 0) {
                    // Round over: score the last trick and the bottom cards.
                    trickPoints = HandAnalyzer.countPoints(playedCards[0], playedCards[1], playedCards[2], playedCards[3]);
                    currentPlayer = HandAnalyzer.findTrickWinner(playedCards[0], playedCards[1], playedCards[2],
                            playedCards[3], leadSeat);
                    // Seats 0 and 2 form one side and 1 and 3 the other, compared by parity with
                    // the declarer in banker. Only when the other side wins the last trick
                    // does capturedPoints gain that trick's points and the bottom cards scaled by bottomMultiplier.
                    // Otherwise bottomMultiplier is 0.
                    if (currentPlayer % 2 != banker % 2) {
                        capturedPoints += trickPoints;
                        // bottomMultiplier is the factor that HandAnalyzer derives from the
                        // winning seat's cards in the last trick.
                        bottomMultiplier = HandAnalyzer.bottomMultiplier(playedCards[currentPlayer]);
                    } else {
                        bottomMultiplier = 0;
                    }
                    if (currentPlayer % 2 != banker % 2) {
                        // The division runs before the multiply and truncates. A result of 50
                        // gives 50 / 4 = 12, and with a bottomMultiplier of 2 that becomes 24.
                        trickPoints = HandAnalyzer.countPoints(buriedCards, buriedCards, buriedCards, buriedCards) / 4
                                * bottomMultiplier;
                        capturedPoints += trickPoints;
                    }
                    infoPanel = 1;
                    // infoPanel stays 1 while the bottom cards are shown and is cleared when the
                    // score is applied.
                    state = 130;
                } else {
                    // resolveTrick advances currentPlayer. When all four piles are full it instead
                    // sets currentPlayer to the trick winner, who then leads.
                    resolveTrick();
                    if (currentPlayer == 0) {
                        state = 114;
                        hintFrame = 0;
                        // RepaintThread.delayMillis is set to 200 for seat 0's turn and to 400
                        // between computer moves.
                        RepaintThread.delayMillis = 200;
                    } else {
                        state = 115;
                        RepaintThread.delayMillis = 400;
                    }
                }
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(0, backGraphics);
                break;

            case 121:
                // A false answer from BundledMIDlet.a(0) sends play to the bet screen 136 with the
                // bet reset to 1 and the info panel shown.
                licensed = BundledMIDlet.a(0);
                if (!licensed) {
                    betMultiplier = 1;
                    infoPanel = 1;
                    state = 136;
                    break;
                }
                // freeTries is tested before it is incremented, so starts at 0, 1 and 2 deal and
                // the fourth goes to openActivation. The counter then stays at 3.
                if (freeTries < 3) {
                    currentPlayer = -1;
                    dealCards();
                    state = 128;
                } else {
                    openActivation(121, 142, 0);
                }
                if (freeTries < 3) {
                    freeTries++;
                }
                break;

            case 122:
                backGraphics.setColor(255, 255, 255);
                backGraphics.fillRect(0, 0, 240, 300);
                backGraphics.setColor(0, 0, 0);
                // Anchor 17 is TOP | HCENTER, so the text is centred on x 120.
                backGraphics.drawString("请稍候...", 120, 150, 17);
                state = 123;
                break;

            case 123:
                // The records are saved and the store closed before destroyApp ends the midlet.
                // The midlet must be a CardGame for this cast.
                saveRecords();
                recordStore.close();
                ((CardGame) midlet).destroyApp(true);
                break;

            case 124:
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                delayFrames = 0;
                break;

            case 125:
                // Screen 125 moves straight on to 126 with delayFrames cleared.
                state = 126;
                delayFrames = 0;
                break;

            case 128:
                // dealFrame is 1 on the first frame. Frames 1 to 129 draw the deal, and the frame
                // where it reaches 130 ends it.
                dealFrame++;
                if (dealFrame < 130) {
                    backGraphics.drawImage(bgImg, 0, 0, 20);
                    backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                    drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                    drawButtonSprite(0, backGraphics);
                    drawPanels(backGraphics);
                    drawLevel(backGraphics, currentLevel, 8, 236);
                    // barBackground sits against the right edge at y 174 and carries the five bid
                    // cells that drawSuitIndicators lights.
                    backGraphics.drawImage(barBackground, 240 - barBackground.getWidth(), 174, 20);
                    backGraphics.setClip(0, 0, 240, 300);
                    // Every 5th frame each player gets one card from dealPiles[player] at index
                    // dealFrame / 5 - 1. Frame 5 deals index 0 and frame 125 deals index 24, so
                    // each pile needs at least 25 cards and each hand ends with 25.
                    if (dealFrame % 5 == 0) {
                        // Deal one card to each player; the computer players may bid.
                        for (int player = 0; player < 4; player++) {
                            hands[player].addElement(dealPiles[player].elementAt(dealFrame / 5 - 1));
                            // Seat 0 bids through the keys, so only seats 1 to 3 bid automatically
                            // here.
                            if (player != 0) {
                                if (player != declarer) {
                                    // findBestSuit packs two digits. The tens digit is the 1-based
                                    // suit kept in trumpSuit, and the units digit is the count
                                    // compared with declaredCount, so 23 means suit 2, count 3. A
                                    // seat other than the current bidder in declarer may overbid
                                    // in any suit. The current bidder may only raise in the suit
                                    // already bid.
                                    if (declaredCount < findBestSuit(hands[player]) % 10) {
                                        // Each call recomputes suitCounts from the same hand, so
                                        // the three calls agree on the count and the suit.
                                        declaredCount = findBestSuit(hands[player]) % 10;
                                        trumpSuit = findBestSuit(hands[player]) / 10;
                                        declarer = player;
                                        // With firstDeal set, the newest bidder also becomes
                                        // banker, the seat that takes the bottom cards once
                                        // dealing ends.
                                        if (firstDeal) {
                                            banker = declarer;
                                        }
                                        // collectShownCards takes a zero-based suit, hence
                                        // trumpSuit - 1.
                                        collectShownCards(hands[declarer], trumpSuit - 1);
                                    }
                                } else if (declaredCount < findBestSuit(hands[player]) % 10
                                        && trumpSuit == findBestSuit(hands[player]) / 10) {
                                    declaredCount = findBestSuit(hands[player]) % 10;
                                    trumpSuit = findBestSuit(hands[player]) / 10;
                                    declarer = player;
                                    if (firstDeal) {
                                        banker = declarer;
                                    }
                                    collectShownCards(hands[declarer], trumpSuit - 1);
                                }
                            }
                        }

                        // The human bid is only looked at on a deal tick. declareRequested is cleared
                        // here whether or not it was honoured. The chosen cell must be set in
                        // declarableSuits, which is rebuilt from hands[0] and the current count on every
                        // tick.
                        declarableSuits = countSuitMatches(hands[0], declaredCount);
                        if (declareRequested && declarableSuits[suitCursor]) {
                            System.out.println("check this");
                            declarer = 0;
                            if (firstDeal) {
                                banker = declarer;
                            }
                            // suitCursor 4 passes 4 to collectShownCards, which then looks for
                            // joker pairs instead of trump-rank cards.
                            collectShownCards(hands[declarer], suitCursor);
                            // declaredCount is taken from shownCards, so it counts only the cards
                            // actually shown for this bid.
                            declaredCount = findBestSuit(shownCards) % 10;
                            // A count of 3 or 4 maps to suit 5 or 6 instead of the selected cell.
                            // Any other count keeps suitCursor + 1.
                            if (declaredCount != 4 && declaredCount != 3) {
                                trumpSuit = suitCursor + 1;
                                System.out.println(new StringBuffer().append("nowSuit=").append(trumpSuit).toString());
                            } else {
                                trumpSuit = declaredCount + 2;
                                System.out.println(new StringBuffer().append("nowSuit=").append(trumpSuit).toString());
                            }
                            declareRequested = false;
                            // Clearing the cell keeps it from being bid again until declarableSuits is
                            // rebuilt on the next tick.
                            declarableSuits[suitCursor] = false;
                        } else {
                            declareRequested = false;
                        }
                    }
                    // The hand is sorted again each frame as cards arrive.
                    hands[0] = HandAnalyzer.sortAndGroup(hands[0]);
                    drawCardRow(8, 197, hands[0], backGraphics);
                    drawSuitIndicators(backGraphics, declarableSuits);
                    int arrowY = 0;
                    int arrowX = 0;
                    // The arrow marks the banker's seat. banker -1 matches no branch and the arrow
                    // is skipped.
                    if (banker == 0) {
                        arrowX = 197;
                        arrowY = 238;
                    }
                    if (banker == 1) {
                        arrowX = 21;
                        arrowY = 63;
                    }
                    if (banker == 2) {
                        arrowX = 160;
                        arrowY = 34;
                    }
                    if (banker == 3) {
                        arrowX = 189;
                        arrowY = 63;
                    }
                    if (banker >= 0 && banker <= 3) {
                        backGraphics.drawImage(arrowObjectImage, arrowX, arrowY, 20);
                    }
                    // declarer 4 draws no bid cards. Seats 0-3 place them near that player.
                    if (declarer != 4) {
                        int cardsX = 0;
                        int cardsY = 0;
                        switch (declarer) {
                            case 0:
                                cardsX = 97;
                                cardsY = 170;
                                break;

                            case 1:
                                cardsX = 73;
                                cardsY = 109;
                                break;

                            case 2:
                                cardsX = 160;
                                cardsY = 5;
                                break;

                            case 3:
                                cardsX = 142;
                                cardsY = 109;
                                break;

                            default:
                                break;
                        }
                        drawCards(cardsX, cardsY, shownCards, backGraphics);
                    }
                    // All three bases start from the heart image's left x, as in
                    // drawSuitIndicators, shifted left by half the selection box. They differ only
                    // by the +7, +8 and +10 nudges.
                    int boxXLow = 240 - barBackground.getWidth() / 2 - heartImage.getWidth() / 2
                            - boxSelectImage.getWidth() / 2 + 7;
                    int boxXMid = 240 - barBackground.getWidth() / 2 - heartImage.getWidth() / 2
                            - boxSelectImage.getWidth() / 2 + 8;
                    int boxXHigh = 240 - barBackground.getWidth() / 2 - heartImage.getWidth() / 2
                            - boxSelectImage.getWidth() / 2 + 10;
                    // The heart image terms cancel, so boxY is 172 + bar height / 2 - box height /
                    // 2, which centres the box on the bar.
                    int boxY = 172 + barBackground.getHeight() / 2 - heartImage.getHeight() / 2
                            - boxSelectImage.getHeight() / 2 + heartImage.getHeight() / 2;
                    // Each cell is heartImage width / 5 wide, evaluated as (suitCursor × width) /
                    // 5. With a width of 100, cell 2 starts 40 pixels in. Cells below 4 use the +7
                    // offset; cell 4 and above use +10 when declarableSuits allows it and +8 otherwise.
                    // From 4 up, suitCursor must be a valid declarableSuits index.
                    if (suitCursor < 4) {
                        backGraphics.setClip(boxXLow + suitCursor * heartImage.getWidth() / 5, boxY,
                                boxSelectImage.getWidth(), boxSelectImage.getHeight());
                        backGraphics.drawImage(boxSelectImage, boxXLow + suitCursor * heartImage.getWidth() / 5, boxY, 20);
                        backGraphics.setClip(0, 0, 240, 300);
                        // Every drawing branch leaves the case here, so the code after this block
                        // runs only once dealFrame reaches 130.
                        break;
                    }
                    if (declarableSuits[suitCursor]) {
                        backGraphics.setClip(boxXHigh + suitCursor * heartImage.getWidth() / 5, boxY,
                                boxSelectImage.getWidth(), boxSelectImage.getHeight());
                        backGraphics.drawImage(boxSelectImage, boxXHigh + suitCursor * heartImage.getWidth() / 5, boxY, 20);
                        backGraphics.setClip(0, 0, 240, 300);
                        break;
                    }
                    backGraphics.setClip(boxXMid + suitCursor * heartImage.getWidth() / 5, boxY,
                            boxSelectImage.getWidth(), boxSelectImage.getHeight());
                    backGraphics.drawImage(boxSelectImage, boxXMid + suitCursor * heartImage.getWidth() / 5, boxY, 20);
                    backGraphics.setClip(0, 0, 240, 300);
                    break;
                }

                // Dealing is over: the declarer takes the bottom cards.
                for (int i = 0; i < bottomCards.size(); i++) {
                    // This needs a seat to have become banker during the deal, because banker
                    // indexes hands here.
                    hands[banker].addElement(bottomCards.elementAt(i));
                }

                drawCardRow(8, 197, hands[0], backGraphics);
                // Screen 201 handles burying eight cards, by keys when banker is 0 and by
                // buryBottomCards otherwise.
                state = 201;
                break;

            case 130: {
                // The left soft key on 130 sets delayFrames to 10, so the next frame raises it to
                // 11 and applies the result at once.
                delayFrames++;
                drawTable(backGraphics);
                // The buried cards are shown face up at x 74, y 118 above the multiplier.
                drawCards(74, 118, buriedCards, backGraphics);
                backGraphics.drawImage(cardsHandImage, 120 - cardsHandImage.getWidth() / 2, 100, 20);
                backGraphics.setClip(0, 0, 240, 300);
                // multiplierImage stacks five rows vertically. The clip shows one row and the image is
                // shifted up by row × height / 5. bottomMultiplier 0 selects row 0, 2 row 1, 4 row 2, 16 row
                // 3, and 64 or any other value row 4.
                backGraphics.setClip(92, 148, 100, multiplierImage.getHeight() / 5);
                backGraphics.drawImage(timesImage, 92, 158, 20);
                switch (bottomMultiplier) {
                    case 0:
                        backGraphics.drawImage(multiplierImage, 92 + timesImage.getWidth() + 5, 148, 20);
                        break;

                    case 2:
                        backGraphics.drawImage(multiplierImage, 92 + timesImage.getWidth() + 5, 148 - multiplierImage.getHeight() / 5, 20);
                        break;

                    case 4:
                        backGraphics.drawImage(multiplierImage, 92 + timesImage.getWidth() + 5,
                                148 - (multiplierImage.getHeight() / 5 << 1), 20);
                        break;

                    case 16:
                        backGraphics.drawImage(multiplierImage, 92 + timesImage.getWidth() + 5,
                                148 - multiplierImage.getHeight() / 5 * 3, 20);
                        break;

                    case 64:
                        backGraphics.drawImage(multiplierImage, 92 + timesImage.getWidth() + 5,
                                148 - (multiplierImage.getHeight() / 5 << 2), 20);
                        break;

                    default:
                        backGraphics.drawImage(multiplierImage, 92 + timesImage.getWidth() + 5,
                                148 - (multiplierImage.getHeight() / 5 << 2), 20);
                        break;
                }
                backGraphics.setClip(0, 0, 240, 300);
                // The result is applied once this screen has run more than 10 frames. With
                // capturedPoints above 80, the seat after the declarer wins, which is the other side.
                // Otherwise the declarer's partner wins. For example, capturedPoints 100 gives
                // nextBanker = banker + 1 and trickPoints 2.
                if (delayFrames > 10) {
                    if (capturedPoints > 80) {
                        nextBanker = (banker + 1) % 4;
                    } else {
                        nextBanker = (banker + 2) % 4;
                    }
                    // From here trickPoints holds the level step: below 30 it is 3, from 30 to 119
                    // it is 2, from 120 to 159 it is 3, and from 160 up it is 4.
                    if (capturedPoints < 30) {
                        trickPoints = 3;
                    } else if (capturedPoints < 80) {
                        trickPoints = 2;
                    } else if (capturedPoints < 120) {
                        trickPoints = 2;
                    } else if (capturedPoints < 160) {
                        trickPoints = 3;
                    } else {
                        trickPoints = 4;
                    }
                    // Seats of equal parity always get the same sign. When BundledMIDlet.a(0) is
                    // false, only seat 0's change is scaled by betMultiplier × 10, so trickPoints 2
                    // with betMultiplier 3 gives ±60.
                    switch (nextBanker) {
                        case 0:
                        case 2:
                            if (!BundledMIDlet.a(0)) {
                                roundPoints[0] = trickPoints * betMultiplier * 10;
                            } else {
                                roundPoints[0] = trickPoints;
                            }
                            roundPoints[1] = -trickPoints;
                            roundPoints[2] = trickPoints;
                            roundPoints[3] = -trickPoints;
                            break;

                        case 1:
                        case 3:
                            if (!BundledMIDlet.a(0)) {
                                roundPoints[0] = -trickPoints * betMultiplier * 10;
                            } else {
                                roundPoints[0] = -trickPoints;
                            }
                            roundPoints[1] = trickPoints;
                            roundPoints[2] = -trickPoints;
                            roundPoints[3] = trickPoints;
                            break;

                        default:
                            break;
                    }
                    // playerScores keeps the running totals shown on screen 116; roundPoints holds this
                    // round's change.
                    for (int i = 0; i < 4; i++) {
                        playerScores[i] += roundPoints[i];
                    }

                    infoPanel = 0;
                    if (nextBanker % 2 == 0) {
                        // Effect 2 plays when seats 0 and 2 take the next bank and effect 3 when
                        // the other side does.
                        soundPlayer.playEffect(2);
                    } else {
                        soundPlayer.playEffect(3);
                    }
                    delayFrames = 0;
                    state = 116;
                }
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(0, backGraphics);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                break;
            }

            case 131: {
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                backGraphics.drawImage(menuBgImage, 0, 0, 20);
                backGraphics.drawImage(brandLogoImage, 165, 0, 20);
                backGraphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 150 - panelImage.getHeight() / 2, 20);
                drawStrip(backGraphics, 0, 3, 5, 64, 16, settingImage);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                drawButtonSprite(4, backGraphics);
                // selectX is the left edge of a 147-pixel window that shows three 49-pixel cells.
                // For a strip 294 wide it is 120 - 73 = 47, which centres the window.
                int selectX = 120 - playerSelectImage.getWidth() / 4;
                int selectY = 140 - playerSelectImage.getHeight() / 2;
                // Three avatars are visible; near the end of the strip it wraps to the start.
                if (avatarIndex == 4) {
                    // At index 4 the window shows cells 4 and 5, and a second clip shows cell 0
                    // again 98 pixels in.
                    backGraphics.setClip(selectX, selectY, 98, 52);
                    backGraphics.drawImage(playerSelectImage, selectX - avatarIndex * 49, selectY, 20);
                    backGraphics.setClip(selectX + 98, selectY, 49, 52);
                    backGraphics.drawImage(playerSelectImage, selectX + 98, selectY, 20);
                } else if (avatarIndex == 5) {
                    // At index 5 the window shows cell 5, then cells 0 and 1 from the start of the
                    // strip.
                    backGraphics.setClip(selectX, selectY, 49, 52);
                    backGraphics.drawImage(playerSelectImage, selectX - avatarIndex * 49, selectY, 20);
                    backGraphics.setClip(selectX + 49, selectY, 98, 52);
                    backGraphics.drawImage(playerSelectImage, selectX + 49, selectY, 20);
                } else {
                    backGraphics.setClip(selectX, selectY, 147, 52);
                    backGraphics.drawImage(playerSelectImage, selectX - avatarIndex * 49, selectY, 20);
                }
                backGraphics.setClip(0, 0, 240, 300);
                // The selection box frames the middle visible cell, which holds optionSelection
                // because that value stays one ahead of avatarIndex.
                backGraphics.drawImage(boxImage, 46 + 1 * (playerSelectImage.getWidth() / 6), 114, 20);
                drawPanelButton(backGraphics, 1, selectX - 5, selectY + 33 + 15 + 18, 152, 26);
                // The name under the window is optionSelection's. resetTable later gives that
                // avatar to seat 0.
                drawNameLabel(backGraphics, optionSelection, 120 - nameLabelImage.getWidth() / 2, selectY + 33 + 15 + 4 + 19);
                drawScroll(backGraphics, 0, 37, 132);
                drawScroll(backGraphics, 1, 197, 132);
                break;
            }

            case 132:
                drawPauseMenu(backGraphics);
                break;

            case 133: {
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                backGraphics.drawImage(menuBgImage, 0, 0, 20);
                backGraphics.drawImage(brandLogoImage, 165, 0, 20);
                backGraphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 150 - panelImage.getHeight() / 2, 20);
                int buttonX = 120 - buttonImage.getWidth() / 2;
                drawPanelButton(backGraphics, 2, buttonX, 150 - buttonImage.getHeight() / 6, 152, 26);
                drawLabel(backGraphics, 3, 0, 5, 64, 16, labelImage);
                int soundY = 150 - soundImage.getHeight() / 2 + 9;
                int soundX = buttonX + 10;
                backGraphics.setClip(0, 0, 240, 300);
                // soundImage stacks two frames, and the clip shows only the top half.
                backGraphics.setClip(soundX, soundY, soundImage.getWidth(), soundImage.getHeight() / 2);
                backGraphics.drawImage(soundImage, soundX, soundY, 20);
                backGraphics.setClip(0, 0, 240, 300);
                drawMarker(backGraphics, 0, buttonX + 30 + soundImage.getWidth(), 150 - soundImage.getHeight() / 2 + 8);
                drawMarker(backGraphics, 1, buttonX + 60 + 30 + soundImage.getWidth(), 150 - soundImage.getHeight() / 2 + 9);
                // soundSelection 0 or 1 puts the arrow by one of the two markers; other values draw no
                // arrow.
                if (soundSelection == 0) {
                    drawScroll(backGraphics, 1, buttonX + 20 + soundImage.getWidth(), 150 - soundImage.getHeight() / 2 + 10);
                } else if (soundSelection == 1) {
                    drawScroll(backGraphics, 1, buttonX + 50 + 30 + soundImage.getWidth(),
                            150 - soundImage.getHeight() / 2 + 10);
                }
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(4, backGraphics);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                break;
            }

            case 134: {
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                backGraphics.drawImage(menuBgImage, 0, 0, 20);
                backGraphics.drawImage(brandLogoImage, 165, 0, 20);
                backGraphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 150 - panelImage.getHeight() / 2, 20);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                drawButtonSprite(4, backGraphics);
                int buttonX = 120 - panelImage.getWidth() / 2 + (panelImage.getWidth() / 2 - buttonImage.getWidth() / 2);
                int buttonY = 150 - panelImage.getHeight() / 2
                        + (panelImage.getHeight() - 4 * buttonImage.getHeight() / 3) / 5;
                int rowGap = (panelImage.getHeight() - 4 * buttonImage.getHeight() / 3) / 5 + buttonImage.getHeight() / 3;
                drawLabel(backGraphics, 4, 2, 5, 74, 16, labelImage);
                if (gameMenuSelection == 0) {
                    drawPanelButton(backGraphics, 2, buttonX, buttonY, 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + rowGap, 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + (rowGap << 1), 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + 3 * rowGap, 152, 26);
                    drawStrip(backGraphics, 1, 120 - settingImage.getWidth() / 2, buttonY + 3 + 2, 64, 16,
                            settingSelectedImage);
                    drawStrip(backGraphics, 2, 120 - settingImage.getWidth() / 2, buttonY + rowGap + 3 + 2, 64, 16,
                            settingImage);
                    drawStrip(backGraphics, 3, 120 - settingImage.getWidth() / 2, buttonY + 2 * (rowGap + 2) + 2, 64, 16,
                            settingImage);
                    drawStrip(backGraphics, 4, 120 - settingImage.getWidth() / 2, buttonY + 3 * (rowGap + 2) - 2 + 2, 64,
                            16, settingImage);
                    break;
                }
                if (gameMenuSelection == 1) {
                    drawPanelButton(backGraphics, 1, buttonX, buttonY, 152, 26);
                    drawPanelButton(backGraphics, 2, buttonX, buttonY + rowGap, 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + (rowGap << 1), 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + 3 * rowGap, 152, 26);
                    drawStrip(backGraphics, 1, 120 - settingImage.getWidth() / 2, buttonY + 3 + 2, 64, 16, settingImage);
                    drawStrip(backGraphics, 2, 120 - settingImage.getWidth() / 2, buttonY + rowGap + 3 + 2, 64, 16,
                            settingSelectedImage);
                    drawStrip(backGraphics, 3, 120 - settingImage.getWidth() / 2, buttonY + 2 * (rowGap + 2) + 2, 64, 16,
                            settingImage);
                    drawStrip(backGraphics, 4, 120 - settingImage.getWidth() / 2, buttonY + 3 * (rowGap + 2) - 2 + 2, 64,
                            16, settingImage);
                    break;
                }
                if (gameMenuSelection == 2) {
                    drawPanelButton(backGraphics, 1, buttonX, buttonY, 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + rowGap, 152, 26);
                    drawPanelButton(backGraphics, 2, buttonX, buttonY + (rowGap << 1), 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + 3 * rowGap, 152, 26);
                    drawStrip(backGraphics, 1, 120 - settingImage.getWidth() / 2, buttonY + 3 + 2, 64, 16, settingImage);
                    drawStrip(backGraphics, 2, 120 - settingImage.getWidth() / 2, buttonY + rowGap + 3 + 2, 64, 16,
                            settingImage);
                    drawStrip(backGraphics, 3, 120 - settingImage.getWidth() / 2, buttonY + 2 * (rowGap + 2) + 2, 64, 16,
                            settingSelectedImage);
                    drawStrip(backGraphics, 4, 120 - settingImage.getWidth() / 2, buttonY + 3 * (rowGap + 2) - 2 + 2, 64,
                            16, settingImage);
                    break;
                }
                if (gameMenuSelection == 3) {
                    drawPanelButton(backGraphics, 1, buttonX, buttonY, 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + rowGap, 152, 26);
                    drawPanelButton(backGraphics, 1, buttonX, buttonY + (rowGap << 1), 152, 26);
                    drawPanelButton(backGraphics, 2, buttonX, buttonY + 3 * rowGap, 152, 26);
                    drawStrip(backGraphics, 1, 120 - settingImage.getWidth() / 2, buttonY + 3 + 2, 64, 16, settingImage);
                    drawStrip(backGraphics, 2, 120 - settingImage.getWidth() / 2, buttonY + rowGap + 3 + 2, 64, 16,
                            settingImage);
                    drawStrip(backGraphics, 3, 120 - settingImage.getWidth() / 2, buttonY + 2 * (rowGap + 2) + 2, 64, 16,
                            settingImage);
                    drawStrip(backGraphics, 4, 120 - settingImage.getWidth() / 2, buttonY + 3 * (rowGap + 2) - 2 + 2, 64,
                            16, settingSelectedImage);
                }
                break;
            }

            case 136:
                drawTable(backGraphics);
                // Three bet bars sit at the left, the centre and the right. The one matching
                // betMultiplier 1 to 3 is drawn again with its other half.
                drawBar(backGraphics, 0, 10, 185);
                drawBar(backGraphics, 0, (240 - barImage.getWidth() / 2) / 2, 185);
                drawBar(backGraphics, 0, 230 - barImage.getWidth() / 2, 185);
                switch (betMultiplier) {
                    case 1:
                        drawBar(backGraphics, 1, 10, 185);
                        break;

                    case 2:
                        drawBar(backGraphics, 1, (240 - barImage.getWidth() / 2) / 2, 185);
                        break;

                    case 3:
                        drawBar(backGraphics, 1, 230 - barImage.getWidth() / 2, 185);
                        break;

                    default:
                        break;
                }
                // rowImage holds three labels side by side, so w is a third of its width and frame
                // picks one label.
                drawRow(backGraphics, 0, 13, 188, rowImage.getWidth() / 3, rowImage.getHeight());
                drawRow(backGraphics, 1, (240 - barImage.getWidth() / 2) / 2 + 3, 188, rowImage.getWidth() / 3,
                        rowImage.getHeight());
                drawRow(backGraphics, 2, 230 - barImage.getWidth() / 2 + 3, 188, rowImage.getWidth() / 3,
                        rowImage.getHeight());
                backGraphics.drawImage(selectCentImage, 120 - selectCentImage.getWidth() / 2, 168, 20);
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(4, backGraphics);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                drawCoins(backGraphics);
                break;

            case 140:
                drawCentered(backGraphics, trialOverImage);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                break;

            case 141:
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                backGraphics.drawImage(menuBgImage, 0, 0, 20);
                backGraphics.drawImage(brandLogoImage, 165, 0, 20);
                backGraphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 150 - panelImage.getHeight() / 2, 20);
                backGraphics.drawImage(popupImage, 120 - popupImage.getWidth() / 2, 150 - popupImage.getHeight() / 2, 20);
                // The text is clipped to the popup, inset 3 pixels on the left and 5 at the top,
                // with 8 pixels taken off the height.
                backGraphics.setClip(120 - popupImage.getWidth() / 2 + 3, 150 - popupImage.getHeight() / 2 + 5,
                        popupImage.getWidth(), popupImage.getHeight() - 8);
                drawWrappedText(backGraphics,
                        new StringBuffer().append("激活").append(requiredActivations).append("次可购买完整版").toString(), 47,
                        94 - dialogScroll * Font.getFont(64, 0, 8).getHeight() + 10, 144);
                backGraphics.setClip(0, 0, 240, 300);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(4, backGraphics);
                break;

            case 142:
                // Until BundledMIDlet.d() equals BundledMIDlet.d or BundledMIDlet.c_2, drawWait
                // runs each frame. Either match shows its overlay for nine frames and then opens
                // the main menu. Only the first also calls BundledMIDlet.b(true).
                if (BundledMIDlet.d() == BundledMIDlet.d) {
                    tickCount++;
                    drawPayResult(backGraphics, true);
                    if (tickCount > 8) {
                        BundledMIDlet.b(true);
                        state = 113;
                        soundPlayer.playEffect(0);
                        tickCount = 0;
                        fromGame = false;
                    }
                    break;
                }
                if (BundledMIDlet.d() == BundledMIDlet.c_2) {
                    tickCount++;
                    drawPayResult(backGraphics, false);
                    if (tickCount > 8) {
                        state = 113;
                        soundPlayer.playEffect(0);
                        tickCount = 0;
                        fromGame = false;
                    }
                    break;
                }
                drawWait(backGraphics, 3L);
                break;

            case 143:
                // Screen 143 shows all four hands face up. The player picks the opponent card to
                // swap with the card chosen on 149.
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                drawPanels(backGraphics);
                drawPropBar(backGraphics, 1, 0, 170);
                drawPropBar(backGraphics, 2, 240 - propBarImage.getWidth() / 2, 170);
                hands[0] = HandAnalyzer.sortAndGroup(hands[0]);
                drawCardRow(8, 197, hands[0], backGraphics);
                hands[1] = HandAnalyzer.sortAndGroup(hands[1]);
                drawCardRow(8, 140, hands[1], backGraphics);
                hands[2] = HandAnalyzer.sortAndGroup(hands[2]);
                drawCardRow(8, 30, hands[2], backGraphics);
                hands[3] = HandAnalyzer.sortAndGroup(hands[3]);
                // Each seat's row y matches laneY for that seat, which the cursor and arrows below
                // use.
                drawCardRow(8, 90, hands[3], backGraphics);
                // The cursor row follows the selected seat through laneY.
                if (cardCursor > 25) {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8 - ((cardCursor - 25) << 3),
                            laneY[laneIndex] + 21 - bobOffset, 20);
                } else {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8, laneY[laneIndex] + 21 - bobOffset, 20);
                }
                if (cardCursor == 0) {
                    drawScroll(backGraphics, 1, 226, laneY[laneIndex] + 15);
                } else if (cardCursor == hands[laneIndex].size() - 1) {
                    drawScroll(backGraphics, 0, 1, laneY[laneIndex] + 15);
                } else {
                    drawScroll(backGraphics, 0, 1, laneY[laneIndex] + 15);
                    drawScroll(backGraphics, 1, 226, laneY[laneIndex] + 15);
                }
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(4, backGraphics);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                backGraphics.drawImage(requestImage, 120 - requestImage.getWidth() / 2,
                        300 - requestImage.getHeight() - 2, 20);
                break;

            case 144:
                // Screen 144 shows the same four open hands as 143, but read-only. It is reached
                // after paying on 152.
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawPanels(backGraphics);
                drawPropBar(backGraphics, 0, 0, 170);
                drawPropBar(backGraphics, 3, 240 - propBarImage.getWidth() / 6, 170);
                hands[0] = HandAnalyzer.sortAndGroup(hands[0]);
                drawCardRow(8, 197, hands[0], backGraphics);
                hands[1] = HandAnalyzer.sortAndGroup(hands[1]);
                drawCardRow(8, 140, hands[1], backGraphics);
                hands[2] = HandAnalyzer.sortAndGroup(hands[2]);
                drawCardRow(8, 30, hands[2], backGraphics);
                hands[3] = HandAnalyzer.sortAndGroup(hands[3]);
                drawCardRow(8, 90, hands[3], backGraphics);
                if (cardCursor > 25) {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8 - ((cardCursor - 25) << 3),
                            laneY[laneIndex] + 21 - bobOffset, 20);
                } else {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8, laneY[laneIndex] + 21 - bobOffset, 20);
                }
                if (cardCursor == 0) {
                    drawScroll(backGraphics, 1, 226, laneY[laneIndex] + 15);
                } else if (cardCursor == hands[laneIndex].size() - 1) {
                    drawScroll(backGraphics, 0, 1, laneY[laneIndex] + 15);
                } else {
                    drawScroll(backGraphics, 0, 1, laneY[laneIndex] + 15);
                    drawScroll(backGraphics, 1, 226, laneY[laneIndex] + 15);
                }
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(4, backGraphics);
                break;

            case 149:
                // Screen 149 lets seat 0 pick its own card for the swap. The cursor stays on seat
                // 0's row at laneY[0].
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                drawPanels(backGraphics);
                drawPropBar(backGraphics, 1, 0, 170);
                drawPropBar(backGraphics, 2, 240 - propBarImage.getWidth() / 2, 170);
                hands[0] = HandAnalyzer.sortAndGroup(hands[0]);
                drawCardRow(8, 197, hands[0], backGraphics);
                hands[1] = HandAnalyzer.sortAndGroup(hands[1]);
                drawCardRow(8, 140, hands[1], backGraphics);
                hands[2] = HandAnalyzer.sortAndGroup(hands[2]);
                drawCardRow(8, 30, hands[2], backGraphics);
                hands[3] = HandAnalyzer.sortAndGroup(hands[3]);
                drawCardRow(8, 90, hands[3], backGraphics);
                if (cardCursor > 25) {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8 - ((cardCursor - 25) << 3),
                            laneY[0] + 21 - bobOffset, 20);
                } else {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8, laneY[0] + 21 - bobOffset, 20);
                }
                if (cardCursor == 0) {
                    drawScroll(backGraphics, 1, 226, laneY[0] + 15);
                } else if (cardCursor == hands[0].size() - 1) {
                    drawScroll(backGraphics, 0, 1, laneY[0] + 15);
                } else {
                    drawScroll(backGraphics, 0, 1, laneY[0] + 15);
                    drawScroll(backGraphics, 1, 226, laneY[0] + 15);
                }
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawButtonSprite(4, backGraphics);
                drawButtonSprite(3, backGraphics);
                backGraphics.drawImage(selectImage, 120 - selectImage.getWidth() / 2, 300 - selectImage.getHeight() - 2, 20);
                break;

            case 150:
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                backGraphics.drawImage(menuBgImage, 0, 0, 20);
                backGraphics.drawImage(brandLogoImage, 165, 0, 20);
                backGraphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 150 - panelImage.getHeight() / 2, 20);
                backGraphics.drawImage(popupImage, 120 - popupImage.getWidth() / 2, 150 - popupImage.getHeight() / 2, 20);
                // The figure at x 178, y 187 overlaps the lower right of the popup.
                backGraphics.drawImage(manImage, 178, 187, 20);
                backGraphics.setClip(120 - popupImage.getWidth() / 2 + 3, 150 - popupImage.getHeight() / 2 + 5,
                        popupImage.getWidth(), popupImage.getHeight() - 8);
                // maxScroll is computed from the lineCount and visibleLines left by the previous
                // frame, before drawWrappedText refreshes them. On the first frame of this screen
                // it still holds the values of whatever dialog was shown last.
                if (lineCount > visibleLines) {
                    maxScroll = lineCount - visibleLines;
                } else {
                    maxScroll = 0;
                }
                lineCount = drawWrappedText(backGraphics, introText, 47,
                        94 - dialogScroll * Font.getFont(64, 0, 8).getHeight() + 10, 144);
                // visibleLines is how many lines fit: popupImage height divided by the line height of
                // Font.getFont(64, 0, 8), which is FACE_PROPORTIONAL, STYLE_PLAIN, SIZE_SMALL. The
                // text starts at 104 - dialogScroll × line height, so 12-pixel lines scrolled by 2
                // start at y 80.
                visibleLines = popupImage.getHeight() / Font.getFont(64, 0, 8).getHeight();
                backGraphics.setClip(0, 0, 240, 300);
                // At the top of the text only the lower arrow is drawn, at maxScroll only the upper
                // one, and both in between.
                if (dialogScroll == 0) {
                    drawScroll(backGraphics, 2, 116, 207);
                } else if (dialogScroll == maxScroll) {
                    drawScroll(backGraphics, 3, 116, 78);
                } else {
                    drawScroll(backGraphics, 3, 116, 78);
                    drawScroll(backGraphics, 2, 116, 207);
                }
                drawStrip(backGraphics, 4, 3, 3, 68, 16, settingImage);
                // On the first visit only the left soft key is offered, and it leads back to the
                // main menu. Opened from the game menu, only the right key is offered, and it
                // leads back to 134.
                if (firstVisit) {
                    drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                    drawButtonSprite(3, backGraphics);
                    break;
                }
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(4, backGraphics);
                break;

            case 151: {
                Image payImage = payGoldImage;
                backGraphics.drawImage(bgImg, 0, 0, 20);
                // boxHeight adds 5 pixels above and below the image, and origin[1] centres that
                // band in the 300-pixel height. An image 60 high gives a band from y 115 to 185.
                int boxHeight = payImage.getHeight() + 10;
                int[] origin = {
                    0, (300 - boxHeight) / 2
                };
                backGraphics.setColor(0);
                backGraphics.fillRect(origin[0], origin[1], 240, boxHeight);
                origin[1] += 5;
                backGraphics.setClip(origin[0], origin[1], payImage.getWidth(), payImage.getHeight());
                // Inside case 151 state is not 141, so the clip is cut to the top 45 rows of the
                // image.
                if (state != 141) {
                    backGraphics.setClip(origin[0], origin[1], payImage.getWidth(), 45);
                }
                backGraphics.drawImage(payImage, origin[0], origin[1], 20);
                // The two clips place the left half of textButtonImage at the bottom-left and its right
                // half at the bottom-right.
                backGraphics.setClip(0, 300 - textButtonImage.getHeight(), textButtonImage.getWidth() / 2, textButtonImage.getHeight());
                backGraphics.drawImage(textButtonImage, 0, 300 - textButtonImage.getHeight(), 20);
                backGraphics.setClip(240 - textButtonImage.getWidth() / 2, 300 - textButtonImage.getHeight(), textButtonImage.getWidth() / 2,
                        textButtonImage.getHeight());
                backGraphics.drawImage(textButtonImage, 240 - textButtonImage.getWidth(), 300 - textButtonImage.getHeight(), 20);
                backGraphics.setClip(0, 0, 240, 300);
                break;
            }

            case 152:
                drawTable(backGraphics);
                hands[0] = HandAnalyzer.sortAndGroup(hands[0]);
                drawCardRow(8, 197, hands[0], backGraphics);
                if (cardCursor > 25) {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8 - ((cardCursor - 25) << 3), 218 - bobOffset, 20);
                } else {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8, 218 - bobOffset, 20);
                }
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(7, backGraphics);
                drawButtonSprite(4, backGraphics);
                // tickCount drives the bottom strip: frames 0 to 4 show doneOneImage, 5 to 9
                // doneImage and 10 to 14 the coin count, then it resets to 0 and the cycle
                // repeats.
                if (tickCount < 5 && tickCount > -1) {
                    backGraphics.drawImage(doneOneImage, (240 - doneOneImage.getWidth()) / 2,
                            300 - doneOneImage.getHeight() - 2, 20);
                    tickCount++;
                    break;
                }
                if (tickCount < 10 && tickCount > -1) {
                    backGraphics.drawImage(doneImage, (240 - doneImage.getWidth()) / 2, 300 - doneImage.getHeight() - 2, 20);
                    tickCount++;
                    break;
                }
                if (tickCount < 15 && tickCount > -1) {
                    drawCoins(backGraphics);
                    tickCount++;
                    break;
                }
                tickCount = 0;
                break;

            case 153:
                drawTable(backGraphics);
                hands[0] = HandAnalyzer.sortAndGroup(hands[0]);
                drawCardRow(8, 197, hands[0], backGraphics);
                if (cardCursor > 25) {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8 - ((cardCursor - 25) << 3), 218 - bobOffset, 20);
                } else {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8, 218 - bobOffset, 20);
                }
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(7, backGraphics);
                drawButtonSprite(4, backGraphics);
                // Same timing as 152, with doneTwoImage shown first.
                if (tickCount < 5 && tickCount > -1) {
                    backGraphics.drawImage(doneTwoImage, (240 - doneTwoImage.getWidth()) / 2,
                            300 - doneTwoImage.getHeight() - 2, 20);
                    tickCount++;
                    break;
                }
                if (tickCount < 10 && tickCount > -1) {
                    backGraphics.drawImage(doneImage, (240 - doneImage.getWidth()) / 2, 300 - doneImage.getHeight() - 2, 20);
                    tickCount++;
                    break;
                }
                if (tickCount < 15 && tickCount > -1) {
                    drawCoins(backGraphics);
                    tickCount++;
                    break;
                }
                tickCount = 0;
                break;

            case 154:
                bannerX += 10;
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                backGraphics.drawImage(menuBgImage, 0, 0, 20);
                backGraphics.drawImage(brandLogoImage, 165, 0, 20);
                backGraphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 150 - panelImage.getHeight() / 2, 20);
                backGraphics.drawImage(popupImage, 120 - popupImage.getWidth() / 2, 150 - popupImage.getHeight() / 2, 20);
                backGraphics.drawImage(manImage, 178, 187, 20);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                drawButtonSprite(0, backGraphics);
                drawLevelBanner(backGraphics, 0, 3, 3);
                drawImageAt(backGraphics, 0, 22, levelUpImage);
                drawBigLevel(backGraphics, currentLevel, 2, 43);
                backGraphics.setClip(120 - popupImage.getWidth() / 2 + 3, 150 - popupImage.getHeight() / 2 + 5,
                        popupImage.getWidth(), popupImage.getHeight() - 8);
                // At level 10 maxLevelText is shown. Below that, the text names the next level
                // through levelNames[currentLevel].
                if (currentLevel == 10) {
                    lineCount = drawWrappedText(backGraphics, maxLevelText, 47,
                            94 - levelUpScroll * Font.getFont(64, 0, 8).getHeight() + 10, 144);
                    visibleLines = popupImage.getHeight() / Font.getFont(64, 0, 8).getHeight();
                    if (lineCount > visibleLines) {
                        maxScroll = lineCount - visibleLines;
                    } else {
                        maxScroll = 0;
                    }
                } else {
                    levelUpText = new StringBuffer()
                            .append("到这地步已经算得不错了,下一步就是要提升技术到")
                            .append(levelNames[currentLevel])
                            .append("的级数,接着的对手可不是闹着玩的!")
                            .toString();
                    lineCount = drawWrappedText(backGraphics, levelUpText, 47,
                            94 - levelUpScroll * Font.getFont(64, 0, 8).getHeight() + 10, 144);
                    visibleLines = popupImage.getHeight() / Font.getFont(64, 0, 8).getHeight();
                    if (lineCount > visibleLines) {
                        maxScroll = lineCount - visibleLines;
                    } else {
                        maxScroll = 0;
                    }
                }
                backGraphics.setClip(0, 0, 240, 300);
                // bannerX rises by 10 per frame, so the word slides from x 174 to -76 over 26
                // frames. Then bannerX resets and the slide repeats.
                if (bannerX <= 260) {
                    // drawSlide receives bannerX as its clip width. While x is above 60 the
                    // visible part grows as the banner slides in.
                    drawSlide(backGraphics, currentLevel, 139 - bannerX + 45, 280, bannerX, bannerLong);
                    break;
                }
                bannerX = 0;
                break;

            case 155:
                bannerX += 10;
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                backGraphics.drawImage(menuBgImage, 0, 0, 20);
                backGraphics.drawImage(brandLogoImage, 165, 0, 20);
                backGraphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 150 - panelImage.getHeight() / 2, 20);
                // popupAltImage is placed using popupImage's size, so the two popups must have the
                // same size to sit in the same place.
                backGraphics.drawImage(popupAltImage, 120 - popupImage.getWidth() / 2, 150 - popupImage.getHeight() / 2, 20);
                backGraphics.drawImage(manImage, 178, 187, 20);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                drawButtonSprite(0, backGraphics);
                drawLevelBanner(backGraphics, 1, 3, 3);
                drawImageAt(backGraphics, 0, 17, levelDegradeImage);
                drawBigLevel(backGraphics, currentLevel, 2, 43);
                backGraphics.setClip(120 - popupImage.getWidth() / 2 + 3, 150 - popupImage.getHeight() / 2 + 5,
                        popupImage.getWidth(), popupImage.getHeight() - 8);
                // levelDownScroll shifts failText by whole lines, in the same way as the other
                // dialogs.
                lineCount = drawWrappedText(backGraphics, failText, 47,
                        94 - levelDownScroll * Font.getFont(64, 0, 8).getHeight() + 10, 144);
                visibleLines = popupImage.getHeight() / Font.getFont(64, 0, 8).getHeight();
                if (lineCount > visibleLines) {
                    maxScroll = lineCount - visibleLines;
                } else {
                    maxScroll = 0;
                }
                backGraphics.setClip(0, 0, 240, 300);
                if (bannerX <= 260) {
                    drawSlide(backGraphics, currentLevel, 139 - bannerX + 45, 280, bannerX, badWordImage);
                    break;
                }
                bannerX = 0;
                break;

            case 156:
                // noGoldImage stays up for 11 frames, then the coin purchase screen 151 follows.
                tickCount++;
                drawCentered(backGraphics, noGoldImage);
                if (tickCount > 10) {
                    state = 151;
                    tickCount = 0;
                }
                break;

            case 157:
                if (BundledMIDlet.d() == BundledMIDlet.d) {
                    tickCount++;
                    drawPayResult(backGraphics, true);
                    if (tickCount > 8) {
                        // The credit is added before the cost is taken. With multiplier 1,
                        // paymentFromState 127 and betMultiplier 3, coins rise by 100 - 30 = 70.
                        // paymentFromState holds the state that asked for payment and picks both the
                        // charge and the screen to return to.
                        if (multiplier == 1) {
                            coins += 100;
                        }
                        if (paymentFromState == 127) {
                            coins -= betMultiplier * 10;
                        }
                        // The swap on 153 costs 20, the look on 152 10.
                        if (paymentFromState == 152 || paymentFromState == 153) {
                            coins -= paymentFromState == 153 ? 20 : 10;
                        }
                        multiplier = 1;
                        saveRecords();
                        tickCount = 0;
                        if (paymentFromState == 152) {
                            state = 144;
                        } else if (paymentFromState == 153) {
                            state = 149;
                        } else if (paymentFromState == 136) {
                            state = 136;
                        }
                        cardCursor = 0;
                    }
                    break;
                }
                if (BundledMIDlet.d() == BundledMIDlet.c_2) {
                    tickCount++;
                    drawPayResult(backGraphics, false);
                    if (tickCount > 8) {
                        // After a failed payment, a shortage from the bet screen goes back to the
                        // main menu. Any other shortage goes back to returnState.
                        if (paymentFromState == 136) {
                            state = 113;
                            soundPlayer.playEffect(0);
                            fromGame = false;
                        } else {
                            state = returnState;
                        }
                        tickCount = 0;
                        multiplier = 1;
                    }
                    break;
                }
                drawWait(backGraphics, 3L);
                break;

            case 201:
                if (banker != 0) {
                    // A computer declarer has buryBottomCards called every frame until bottomBuried
                    // is set; play then starts from state 119.
                    if (!bottomBuried) {
                        backGraphics.drawImage(waitPopupImage, 80, 104, 20);
                        buryBottomCards(hands[banker]);
                        break;
                    }
                    for (int i = 0; i < buriedCards.size(); i++) {
                    }
                    state = 119;
                    break;
                }
                if (banker == 0) {
                    if (playRejected) {
                        backGraphics.drawImage(wrongCardImage, (240 - wrongCardImage.getWidth()) / 2, 170, 20);
                    }
                    // With seat 0 as banker, the player marks eight cards to bury, and keyPressed
                    // checks the count.
                    drawTable(backGraphics);
                    hands[0] = HandAnalyzer.sortAndGroup(hands[0]);
                    drawCardRow(8, 197, hands[0], backGraphics);
                    if (cardCursor > 25) {
                        backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8 - ((cardCursor - 25) << 3),
                                218 - bobOffset, 20);
                    } else {
                        backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8, 218 - bobOffset, 20);
                    }
                    if (cardCursor == 0) {
                        drawScroll(backGraphics, 1, 226, 212);
                    } else if (cardCursor == hands[0].size() - 1) {
                        drawScroll(backGraphics, 0, 1, 212);
                    } else {
                        drawScroll(backGraphics, 0, 1, 212);
                        drawScroll(backGraphics, 1, 226, 212);
                    }
                    backGraphics.drawImage(waitPopupImage, 80, 104, 20);
                    drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                    drawButtonSprite(4, backGraphics);
                    drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                    drawButtonSprite(3, backGraphics);
                }
                break;

            case 888: {
                backGraphics.setColor(255, 255, 255);
                backGraphics.fillRect(0, 0, 240, 300);
                CardGame game = (CardGame) midlet;
                // The TextBox takes a name of up to 6 characters with constraint 0, any text. It
                // replaces the canvas on the display, and CardGame, set as its listener, handles
                // okCommand.
                game.nameBox = new TextBox("请输入名字", "", 6, 0);
                game.nameBox.addCommand(game.okCommand);
                game.nameBox.setCommandListener(game);
                game.display.setCurrent(game.nameBox);
                break;
            }

            case 997:
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                backGraphics.drawImage(menuBgImage, 0, 0, 20);
                backGraphics.drawImage(brandLogoImage, 165, 0, 20);
                backGraphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 150 - panelImage.getHeight() / 2, 20);
                backGraphics.drawImage(popupImage, 120 - popupImage.getWidth() / 2, 150 - popupImage.getHeight() / 2, 20);
                backGraphics.setClip(120 - popupImage.getWidth() / 2 + 3, 150 - popupImage.getHeight() / 2 + 5,
                        popupImage.getWidth(), popupImage.getHeight() - 8);
                lineCount = drawWrappedText(backGraphics, infoText, 47,
                        94 - dialogScroll * Font.getFont(64, 0, 8).getHeight() + 10, 144);
                visibleLines = popupImage.getHeight() / Font.getFont(64, 0, 8).getHeight();
                // The scroll arrows are drawn only when the text has more lines than the popup
                // shows.
                if (lineCount > visibleLines) {
                    maxScroll = lineCount - visibleLines;
                    if (dialogScroll == 0) {
                        drawScroll(backGraphics, 2, 116, 207);
                    } else if (dialogScroll == maxScroll) {
                        drawScroll(backGraphics, 3, 116, 78);
                    } else {
                        drawScroll(backGraphics, 3, 116, 78);
                        drawScroll(backGraphics, 2, 116, 207);
                    }
                } else {
                    maxScroll = 0;
                }
                backGraphics.setClip(0, 0, 240, 300);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(4, backGraphics);
                break;

            case 998:
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                backGraphics.drawImage(menuBgImage, 0, 0, 20);
                backGraphics.drawImage(brandLogoImage, 165, 0, 20);
                backGraphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 150 - panelImage.getHeight() / 2, 20);
                backGraphics.drawImage(popupImage, 120 - popupImage.getWidth() / 2, 150 - popupImage.getHeight() / 2, 20);
                backGraphics.setClip(120 - popupImage.getWidth() / 2 + 3, 150 - popupImage.getHeight() / 2 + 5,
                        popupImage.getWidth(), popupImage.getHeight() - 8);
                // White text drawn with anchor 65, which is BASELINE | HCENTER, centred on x 120
                // at y 150.
                backGraphics.setColor(0xffffff);
                // Each frame reads the outcome from BundledMIDlet.d(): a match with d is success,
                // a match with c_2 is failure, and anything else is still waiting.
                if (BundledMIDlet.d() == BundledMIDlet.d) {
                    tickCount++;
                    backGraphics.drawString("[由zq激活分享]", 120, 150, 65);
                    if (tickCount > 8) {
                        tickCount = 0;
                        switch (activationMode) {
                            case 0:
                                activatedCount++;
                                infoText = new StringBuffer()
                                        .append("是否永久激活正式版,即可终身免费无限次迎接挑战,只需激活")
                                        .append(requiredActivations).append("次,激活").append(requiredActivations)
                                        .append(" 次(已激活").append(activatedCount).append("次),").toString();
                                // Below requiredActivations the screen goes back to 997 and the left
                                // soft key press is replayed through keyPressed. Reaching the
                                // count resets activatedCount and returns to activatedState.
                                if (activatedCount < requiredActivations) {
                                    dialogScroll = 0;
                                    state = 997;
                                    keyPressed(leftSoftKey);
                                    break;
                                }
                                if (activatedCount == requiredActivations) {
                                    activatedCount = 0;
                                    state = activatedState;
                                }
                                break;

                            default:
                                break;
                        }
                        // Record 16 stores activatedCount, and loadSettings reads it back from
                        // index 15.
                        recordStore.writeRecord(new StringBuffer().append(activatedCount).append("").toString(), 16);
                    }
                } else if (BundledMIDlet.d() == BundledMIDlet.c_2) {
                    tickCount++;
                    backGraphics.drawString("激活失败", 120, 150, 65);
                    drawPayResult(backGraphics, false);
                    if (tickCount > 8) {
                        tickCount = 0;
                        // After a failure the offer on 997 is shown again so it can be retried.
                        state = 997;
                    }
                } else {
                    backGraphics.drawString("请等待...", 120, 150, 65);
                }
                backGraphics.setClip(0, 0, 240, 300);
                break;

            default:
                break;
        }
        // Screen 111 paints the screen directly. Skipping the copy while state is still 111 keeps
        // the buffer from covering the logos.
        if (state != 111 && state != 122) {
            drawBackBuffer(graphics);
        }
    }

    /**
     * Draws cell index of the 48x16 soft key strip at y 282. Indexes 0 and 4 sit over the right
     * soft key at x 192 and the rest over the left at x 0. The strip is shifted left by index ×
     * 48, so only that cell falls inside the clip.
     */
    private void drawButtonSprite(int index, Graphics graphics) {
        switch (index) {
            case 0:
                graphics.setClip(192, 282, 48, 16);
                graphics.drawImage(buttonSheet, 192 - index * 48, 282, 20);
                break;

            case 1:
                graphics.setClip(0, 282, 48, 16);
                graphics.drawImage(buttonSheet, 0 - index * 48, 282, 20);
                break;

            case 2:
                graphics.setClip(0, 282, 48, 16);
                graphics.drawImage(buttonSheet, 0 - index * 48, 282, 20);
                break;

            case 3:
                graphics.setClip(0, 282, 48, 16);
                graphics.drawImage(buttonSheet, 0 - index * 48, 282, 20);
                break;

            case 4:
                graphics.setClip(192, 282, 48, 16);
                graphics.drawImage(buttonSheet, 192 - index * 48, 282, 20);
                break;

            case 5:
                graphics.setClip(0, 282, 48, 16);
                graphics.drawImage(buttonSheet, 0 - index * 48, 282, 20);
                break;

            case 6:
                graphics.setClip(0, 282, 48, 16);
                graphics.drawImage(buttonSheet, 0 - index * 48, 282, 20);
                break;

            case 7:
                graphics.setClip(0, 282, 48, 16);
                graphics.drawImage(buttonSheet, 0 - index * 48, 282, 20);
                break;

            default:
                break;
        }
        graphics.setClip(0, 0, 240, 300);
    }

    public final void keyReleased(int keyCode) {
    }

    /**
     * Last answer from BundledMIDlet. True sends starts through the free-try count and activation.
     * False sends play through the bet and coin screens.
     */
    private static boolean licensed = true;
    
    /**
     * Game starts counted on the licensed path, capped at 3 and saved in record 12.
     */
    private static int freeTries = 0;

    /**
     * Screen saved before opening 152 or 153, so the card tools can go back to it. Only 114 is
     * stored in the shown code.
     */
    private static int returnState = 0;
    
    /**
     * Opponent seat, 1 to 3, browsed on screens 143 and 144. Up and down wrap it within that
     * range.
     */
    private static int laneIndex = 0;
    
    /**
     * Holds the one card of hands[0] picked on screen 149. Screen 143 swaps it with an opponent's
     * card and then empties it.
     */
    private Vector swapOwnCard = new Vector();
    
    /**
     * Scratch holder for the opponent card in the swap on screen 143. It is emptied before and
     * after each use.
     */
    private Vector swapOtherCard = new Vector();

    /**
     * Coin balance, starting at 100 and saved in record 13. The bet screen and the look and swap
     * tools spend it.
     */
    private static int coins = 100;

    /**
     * True until the help screen is opened from the game menu. It decides which soft key screen
     * 150 shows and acts on.
     */
    private static boolean firstVisit = true;

    /**
     * Scroll line of the text on screens 150 and 997, kept between 0 and maxScroll.
     */
    private int dialogScroll = 0;

    /**
     * Scroll line of failText on screen 155, kept between 0 and maxScroll and reset when the
     * screen is left.
     */
    private int levelDownScroll = 0;

    /**
     * The hosting midlet. It is cast to CardGame to exit, open links and take the player's name.
     */
    private MIDlet midlet;
    
    /**
     * The screen that the pause screen (132) goes back to. Every path
     * into 132 from a game screen sets it to the state being left first.
     */
    public int pauseReturnState = 113;
    
    /**
     * Starting screen. Screens are plain int codes, and the same codes are used as return targets
     * in pauseReturnState, returnState, paymentFromState and activationReturnState.
     */
    int state = 110;
    
    /**
     * True while a game is running. Screen 133 goes back to the pause screen 132 when it is set,
     * and to the main menu otherwise.
     */
    boolean fromGame = false;
    
    private String[] humanFlags = {"Y", "N", "N", "N"};

    /**
     * Bet level 1 to 3 from screen 136. A bet costs 10 coins per level, and the level scales seat
     * 0's result when BundledMIDlet.a(0) is false.
     */
    private static int betMultiplier = 1;

    /**
     * 1 shows the info panel at the top of the table. Key 0 toggles it on 114, 136 and 201.
     */
    private static int infoPanel = 0;
    
    /**
     * Main menu cursor, 0 to 3, moved mod 4.
     */
    private static int menuSelection = 0;
    
    /**
     * Avatar picked on 131, 0 to 5. It moves in step with avatarIndex and becomes bottomAvatar in
     * resetTable.
     */
    private static int optionSelection = 1;

    /**
     * Pause menu cursor, 0 to 3, moved mod 4.
     */
    private static int pauseSelection = 0;
    
    /**
     * 0 means sound on and 1 means off. hideNotify sets it to 1 when the canvas is hidden.
     */
    private static int soundSelection = 0;
    
    /**
     * Game menu cursor on 134, 0 to 3, moved mod 4.
     */
    private static int gameMenuSelection = 0;
    
    /**
     * Index of the highlighted card in the row being browsed. It goes back to 0 whenever the row
     * or the screen changes.
     */
    private int cardCursor;
    
    /**
     * One entry per card in hands[0], at the same index. "77" marks a card as chosen and "82" as
     * not chosen. Whenever a card leaves hands[0], its entry must be removed too, or the marks
     * drift onto the wrong cards.
     */
    private Vector cardMarks;

    /**
     * Cards put out by each seat, with the same index as hands. playedCards[0] collects the
     * player's marked cards when the play is confirmed.
     */
    private Vector[] playedCards;
    
    private Vector userPlay;

    /**
     * Rank that counts as trump for bids and for burying, from 2 to 14. The result screen sets it
     * from the winning side's level.
     */
    public static int trumpRank = 2;

    /**
     * Level of seats 0 and 2, from 2 to 14, wrapping back to 2 past 14.
     */
    private int teamLevel;
    
    /**
     * Level of seats 1 and 3, with the same range and wrap as teamLevel.
     */
    private int rivalLevel;

    /**
     * True for the first round of a game. Only then does each new bidder also become banker.
     */
    private boolean firstDeal;

    /**
     * Set once eight cards have been buried, either by keys on 201 or by buryBottomCards.
     */
    private boolean bottomBuried;

    /**
     * The eight cards banker set aside. They are scored on 119 when the other side wins the last
     * trick and shown on 130.
     */
    private Vector buriedCards;
    
    /**
     * Four piles of 25 cards made by dealCards and handed out one card at a time on 128.
     */
    private Vector[] dealPiles;

    /**
     * Plays the numbered effects. Its release is called whenever sound is turned off or the canvas
     * is hidden.
     */
    SoundPlayer soundPlayer;
    
    private boolean soundBeforeLink;
    
    // soft key codes (left and right soft key)
    private static int leftSoftKey = -6;
    
    /**
     * Code of the right soft key. Like the left one, it is also accepted with the opposite sign.
     */
    private static int rightSoftKey = -7;
    
    /**
     * Handles one key for the current screen. The first switch acts on the state found at entry.
     * Screen 151 has no case there and is handled by the second switch, which runs after it.
     */
    public final void keyPressed(final int keyCode) {
        // gameAction stays -99 for soft keys and digit keys, so those keys never match UP, DOWN,
        // LEFT, RIGHT or FIRE.
        int gameAction = -99;
        // Soft keys are also compared in negated form because devices differ in the sign they
        // report.
        if (keyCode != TileType.rightSoftKey && keyCode != -TileType.rightSoftKey && keyCode != TileType.leftSoftKey && keyCode != -TileType.leftSoftKey && keyCode != KEY_NUM0 && keyCode != KEY_NUM1 && keyCode != KEY_NUM2 && keyCode != KEY_NUM3 && keyCode != KEY_NUM4 && keyCode != KEY_NUM5 && keyCode != KEY_NUM6 && keyCode != KEY_NUM7 && keyCode != KEY_NUM8 && keyCode != KEY_NUM9) {
            gameAction = this.getGameAction(keyCode);
        }
        switch (this.state) {
            case 113: {
                if (gameAction == UP) {
                    // (x + 3) % 4 steps up with wrap, so 0 goes to 3. Down uses (x + 1) % 4.
                    TileType.menuSelection = (TileType.menuSelection + 3) % 4;
                    break;
                }
                if (gameAction == DOWN) {
                    TileType.menuSelection = (TileType.menuSelection + 1) % 4;
                    break;
                }
                if (keyCode != TileType.leftSoftKey && keyCode != -TileType.leftSoftKey) {
                    break;
                }
                if (TileType.menuSelection == 0) {
                    this.soundPlayer.release();
                    // The assignment stores the fresh answer in licensed and tests it in the same
                    // step.
                    if (TileType.licensed = BundledMIDlet.a(0)) {
                        // freeTries counts up to 3 and then stops. So only the first three starts
                        // down this path go straight to the table at screen 128. Every later start
                        // goes through openActivation(113, 142, 0).
                        if (TileType.freeTries < 3) {
                            this.prepareGame();
                            this.prepareScores();
                            this.currentPlayer = -1;
                            this.resetTable();
                            this.firstDeal = true;
                            this.state = 128;
                        }
                        else {
                            this.openActivation(113, 142, 0);
                        }
                        if (TileType.freeTries < 3) {
                            ++TileType.freeTries;
                        }
                        break;
                    }
                    // When BundledMIDlet.a(0) is false, play goes to the bet screen 131. All menu
                    // cursors are reset, so optionSelection and avatarIndex start one apart
                    // again.
                    this.resetTable();
                    this.state = 131;
                    TileType.menuSelection = 0;
                    TileType.optionSelection = 1;
                    TileType.avatarIndex = 0;
                    TileType.pauseSelection = 0;
                    TileType.gameMenuSelection = 0;
                    this.firstDeal = true;
                    break;
                }
                // Item 1 opens sound settings, item 2 the game menu and item 3 the exit screen
                // 122.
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
                // After a rejection any key only clears the flag and every mark, so the player
                // selects again from scratch.
                if (this.playRejected) {
                    this.playRejected = false;
                    for (int i = 0; i < this.hands[0].size(); ++i) {
                        this.cardMarks.setElementAt(Integer.toString(82), i);
                    }
                    break;
                }
                // Input is taken only while currentPlayer is 0. Every other value means the
                // player has no turn, and the key is dropped.
                if (this.currentPlayer != 0) {
                    break;
                }
                // The right soft key pauses and remembers 114 as the screen to resume.
                if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    this.pauseReturnState = this.state;
                    this.state = 132;
                    this.fromGame = true;
                    break;
                }
                if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    // Both are emptied before collecting, because after an earlier lead they can
                    // be the same Vector.
                    if (this.playedCards[0].size() > 0) {
                        this.playedCards[0].removeAllElements();
                    }
                    if (this.userPlay.size() > 0) {
                        this.userPlay.removeAllElements();
                    }
                    // The marks in cardMarks are collected into playedCards[0], in hand order.
                    for (int index = 0; index < this.hands[0].size(); ++index) {
                        if (Integer.parseInt((String)this.cardMarks.elementAt(index)) == 77) {
                            this.playedCards[0].addElement(this.hands[0].elementAt(index));
                        }
                    }
                    // leadSeat 0 means the player is leading. Any other value is the seat
                    // whose playedCards entry the player must follow.
                    if (this.leadSeat == 0) {
                        // Leading: if an opponent could beat the whole selection, lead only the part
                        // that holds the lowest card.
                        Vector selected = this.playedCards[0];
                        Vector opponent1 = this.hands[1];
                        Vector opponent2 = this.hands[2];
                        Vector opponent3 = this.hands[3];
                        Vector answer1 = new Vector();
                        Vector answer2 = new Vector();
                        Vector answer3 = new Vector();
                        Vector lowest = new Vector();
                        Vector chosen = new Vector();
                        // groups is the selection sorted and grouped by HandAnalyzer. The split
                        // and the checks below work on it.
                        Vector groups = HandAnalyzer.sortAndGroup(selected);
                        if (chosen.size() > 0) {
                            chosen.removeAllElements();
                        }
                        Vector result;
                        // A selection with one group or none is led as it is. An empty selection
                        // gives an empty result and is rejected below.
                        if (groups.size() <= 1) {
                            if (chosen.size() > 0) {
                                chosen.removeAllElements();
                            }
                            chosen = groups;
                            result = chosen;
                        }
                        else {
                            int setType;
                            // Set type 0 leads nothing, so the result is empty and the play is
                            // rejected.
                            if ((setType = HandAnalyzer.findSetType(groups)) == 0) {
                                if (chosen.size() > 0) {
                                    chosen.removeAllElements();
                                }
                                result = chosen;
                            }
                            else {
                                // Only a selection that isMixedShape accepts is split into run,
                                // pairs and singles and tested. Any other selection is led whole.
                                if (HandAnalyzer.isMixedShape(groups)) {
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
                                    // card ends up in only one of the three parts.
                                    if ((runs = HandAnalyzer.extractSequences(groups)).size() > 0) {
                                        groups = HandAnalyzer.subtractCards(runs, groups);
                                    }
                                    Vector pairs;
                                    if ((pairs = HandAnalyzer.extractPairs(groups)).size() > 0) {
                                        groups = HandAnalyzer.subtractCards(pairs, groups);
                                    }
                                    Vector singles = HandAnalyzer.getSingles(groups);
                                    // Set types other than 5 compare getRank against each
                                    // opponent's best rank. Set type 5 uses getPriority in the
                                    // branch below.
                                    if (setType != 5) {
                                        int beatable = 0;
                                        // Runs are tested only when they hold more than three
                                        // cards, and pairs only when there is more than one pair
                                        // card. Each later test runs only while beatable is still
                                        // 0.
                                        if (runs.size() > 3) {
                                            // A non-empty answer from any of the three opponents
                                            // marks the run as beatable.
                                            answer1 = HandAnalyzer.findHigherRun(runs, opponent1);
                                            answer2 = HandAnalyzer.findHigherRun(runs, opponent2);
                                            answer3 = HandAnalyzer.findHigherRun(runs, opponent3);
                                            if (answer1.size() > 0 || answer2.size() > 0 || answer3.size() > 0) {
                                                beatable = 1;
                                            }
                                        }
                                        if (pairs.size() > 1 && beatable == 0) {
                                            int best1 = HandAnalyzer.highestPairRankInSuit(opponent1, setType);
                                            int best2 = HandAnalyzer.highestPairRankInSuit(opponent2, setType);
                                            int best3 = HandAnalyzer.highestPairRankInSuit(opponent3, setType);
                                            int max = Math.max(Math.max(best1, best2), best3);
                                            // Outside set type 5, only the first card of the part
                                            // is compared by getRank with the best rank any
                                            // opponent holds for that set type. If any opponent
                                            // holds a higher rank, the part counts as beatable.
                                            if (((Card)pairs.elementAt(0)).getRank() < max) {
                                                beatable = 1;
                                            }
                                        }
                                        if (singles.size() > 0 && beatable == 0) {
                                            int best1 = HandAnalyzer.highestRankInSuit(opponent1, setType);
                                            int best2 = HandAnalyzer.highestRankInSuit(opponent2, setType);
                                            int best3 = HandAnalyzer.highestRankInSuit(opponent3, setType);
                                            int max = Math.max(Math.max(best1, best2), best3);
                                            if (((Card)singles.elementAt(0)).getRank() < max) {
                                                beatable = 1;
                                            }
                                        }
                                        if (beatable == 0) {
                                            if (chosen.size() > 0) {
                                                chosen.removeAllElements();
                                            }
                                            // No part can be beaten, so the whole selection is
                                            // led.
                                            chosen = selected;
                                        }
                                        else {
                                            if (lowest.size() > 0) {
                                                lowest.removeAllElements();
                                            }
                                            // The lowest card is the first element of the sorted
                                            // selection. subtractCards(x, y) returns y without the
                                            // cards of x, so a "left" vector is empty exactly when
                                            // the lowest card belongs to that part.
                                            lowest.addElement(HandAnalyzer.sortAndGroup(selected).elementAt(0));
                                            if (answer1.size() > 0) {
                                                answer1.removeAllElements();
                                            }
                                            if (answer2.size() > 0) {
                                                answer2.removeAllElements();
                                            }
                                            if (answer3.size() > 0) {
                                                answer3.removeAllElements();
                                            }
                                            Vector runsLeft = HandAnalyzer.subtractCards(runs, lowest);
                                            Vector pairsLeft = HandAnalyzer.subtractCards(pairs, lowest);
                                            Vector singlesLeft = HandAnalyzer.subtractCards(singles, lowest);
                                            if (chosen.size() > 0) {
                                                chosen.removeAllElements();
                                            }
                                            // The parts are checked in the order run, pairs,
                                            // singles, and only the first part that holds the
                                            // lowest card is led. In the pairs case only the first
                                            // two pair cards are led. If no part holds the card,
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
                                        // the run's last card, or a pair or single above the first
                                        // card.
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
                                            // Each opponent must match the run's length above top,
                                            // the priority of the run's last card.
                                            int length = runs.size();
                                            int top = ((Card)runs.elementAt(runs.size() - 1)).getPriority();
                                            answer1 = HandAnalyzer.findTrumpRun(opponent1, top, length);
                                            answer2 = HandAnalyzer.findTrumpRun(opponent2, top, length);
                                            answer3 = HandAnalyzer.findTrumpRun(opponent3, top, length);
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
                                            int top = ((Card)pairs.elementAt(0)).getPriority();
                                            answer1 = HandAnalyzer.findTrumpPair(opponent1, top);
                                            answer2 = HandAnalyzer.findTrumpPair(opponent2, top);
                                            answer3 = HandAnalyzer.findTrumpPair(opponent3, top);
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
                                            int top = ((Card)singles.elementAt(0)).getPriority();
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
                                            lowest.addElement(HandAnalyzer.sortAndGroup(selected).elementAt(0));
                                            if (answer1.size() > 0) {
                                                answer1.removeAllElements();
                                            }
                                            if (answer2.size() > 0) {
                                                answer2.removeAllElements();
                                            }
                                            if (answer3.size() > 0) {
                                                answer3.removeAllElements();
                                            }
                                            Vector runsLeft = HandAnalyzer.subtractCards(runs, lowest);
                                            Vector pairsLeft = HandAnalyzer.subtractCards(pairs, lowest);
                                            Vector singlesLeft = HandAnalyzer.subtractCards(singles, lowest);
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
                                    if (chosen.size() > 0) {
                                        chosen.removeAllElements();
                                    }
                                    chosen = selected;
                                }
                                result = chosen;
                            }
                        }
                        // From here on userPlay is the same Vector as the result, and on
                        // success also the same Vector as playedCards[0]. Clearing one of them
                        // clears the others.
                        this.userPlay = result;
                        // An empty result is refused: the pile is emptied and playRejected is set,
                        // so the next key clears the marks.
                        if (this.userPlay.size() == 0) {
                            this.playedCards[0].removeAllElements();
                            this.state = 114;
                            this.playRejected = true;
                            this.hintFrame = 0;
                        }
                        else {
                            this.playedCards[0] = this.userPlay;
                            for (int index2 = 0; index2 < this.userPlay.size(); ++index2) {
                                // The mark must be removed before the card, because indexOf has
                                // to find the card while it is still in hands[0].
                                this.cardMarks.removeElementAt(this.hands[0].indexOf(this.userPlay.elementAt(index2)));
                                this.hands[0].removeElement(this.userPlay.elementAt(index2));
                            }
                            // Control passes to 119, which resolves the trick or passes the turn.
                            this.state = 119;
                        }
                    }
                    else {
                        // Following: the selection must match the lead's group count and use the
                        // required cards from the hand.
                        Vector lead = this.playedCards[this.leadSeat];
                        Vector selected = this.playedCards[0];
                        Vector hand = this.hands[0];
                        int valid = 1;
                        Vector leadGroups = HandAnalyzer.sortAndGroup(lead);
                        Vector playGroups = HandAnalyzer.sortAndGroup(selected);
                        Vector handGroups = HandAnalyzer.sortAndGroup(hand);
                        int accepted;
                        // A play whose group count differs from the lead's is refused at once.
                        if (leadGroups.size() != playGroups.size()) {
                            accepted = 0;
                        }
                        else {
                            int setType;
                            Vector required;
                            if ((setType = HandAnalyzer.findSetType(leadGroups)) != 5) {
                                // required holds the hand's cards that can answer the lead: the
                                // pairs in the lead's set type, or the trumps when the set
                                // type is 5.
                                required = HandAnalyzer.getSuitCards(handGroups, setType);
                            }
                            else {
                                required = HandAnalyzer.getTrumps(handGroups);
                            }
                            // With no such cards in the hand, any follow with the right group
                            // count is accepted.
                            if (required.size() == 0) {
                                accepted = 1;
                            }
                            else if (required.size() <= playGroups.size()) {
                                // When the required cards fit inside the play, every one of them
                                // has to be in it. A non-empty "required minus played" means one
                                // was held back.
                                if (HandAnalyzer.subtractCards(playGroups, required).size() != 0) {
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
                                // required cards that were not played still contain a pair.
                                if ((playPairs = HandAnalyzer.extractPairs(playGroups)).size() < leadPairs.size()
                                        && HandAnalyzer.extractPairs(HandAnalyzer.subtractCards(playPairs, required)).size() > 0) {
                                    valid = 0;
                                }
                                else {
                                    valid = 1;
                                }
                                if (valid == 1) {
                                    Vector followTiles;
                                    if (setType != 5) {
                                        followTiles = HandAnalyzer.getSuitCards(handGroups, setType);
                                    }
                                    else {
                                        followTiles = HandAnalyzer.getTrumps(handGroups);
                                    }
                                    // Otherwise the play may hold nothing except required cards.
                                    // For example, if a play is one card longer than the required
                                    // cards it contains, the extra card makes it fail.
                                    if (HandAnalyzer.subtractCards(followTiles, playGroups).size() != 0) {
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
                            // Marks are removed before the cards for the same indexOf reason as
                            // above.
                            for (int index3 = 0; index3 < this.playedCards[0].size(); ++index3) {
                                this.cardMarks.removeElementAt(this.hands[0].indexOf(this.playedCards[0].elementAt(index3)));
                                this.hands[0].removeElement(this.playedCards[0].elementAt(index3));
                            }
                            this.state = 119;
                        }
                        else {
                            // Both are cleared because userPlay may still be the same Vector as
                            // playedCards[0] from an earlier lead.
                            this.userPlay.removeAllElements();
                            this.playedCards[0].removeAllElements();
                            this.state = 114;
                            this.playRejected = true;
                            this.hintFrame = 0;
                        }
                    }
                    // Effect 1 plays on every confirm, whether the play was accepted or refused.
                    this.soundPlayer.playEffect(1);
                    break;
                }
                // The cursor wraps across the whole hand. Left from 0 jumps to the last card.
                if (keyCode == KEY_NUM4 || gameAction == LEFT) {
                    --this.cardCursor;
                    if (this.cardCursor < 0) {
                        this.cardCursor = this.hands[0].size() - 1;
                    }
                }
                else if (keyCode == KEY_NUM6 || gameAction == RIGHT) {
                    ++this.cardCursor;
                    if (this.cardCursor > this.hands[0].size() - 1) {
                        this.cardCursor = 0;
                    }
                }
                else if (keyCode == KEY_NUM2 || gameAction == UP) {
                    // Up marks the card with "77", which drawCardRow draws 5 pixels higher than an
                    // "82" card. Down puts "82" back.
                    this.cardMarks.setElementAt(Integer.toString(77), this.cardCursor);
                }
                else if (keyCode == KEY_NUM8 || gameAction == DOWN) {
                    this.cardMarks.setElementAt(Integer.toString(82), this.cardCursor);
                }
                else if (keyCode == KEY_NUM5 || gameAction == FIRE) {
                    // Fire toggles the mark under the cursor.
                    if (Integer.parseInt((String)this.cardMarks.elementAt(this.cardCursor)) == 77) {
                        this.cardMarks.setElementAt(Integer.toString(82), this.cardCursor);
                    }
                    else {
                        this.cardMarks.setElementAt(Integer.toString(77), this.cardCursor);
                    }
                }
                else if (keyCode == KEY_NUM0) {
                    // Key 0 toggles infoPanel between 0 and 1.
                    if (TileType.infoPanel == 0) {
                        TileType.infoPanel = 1;
                    }
                    else {
                        TileType.infoPanel = 0;
                    }
                }
                else if (keyCode == KEY_STAR) {
                    // Star opens the look tool 152 and pound the swap tool 153. Both come back to
                    // 114 through returnState.
                    TileType.returnState = 114;
                    this.state = 152;
                }
                else if (keyCode == KEY_POUND) {
                    TileType.returnState = 114;
                    this.state = 153;
                }
                break;
            }
            case 116: {
                if (keyCode != TileType.leftSoftKey && keyCode != -TileType.leftSoftKey) {
                    if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                        this.pauseReturnState = this.state;
                        this.state = 132;
                        this.fromGame = true;
                        // Before going to the pause screen, the level change is computed and the
                        // records are saved. firstDeal is then cleared.
                        this.computeLevelChange();
                        this.saveRecords();
                        this.firstDeal = false;
                    }
                    break;
                }
                // Licensed play that has used its three free starts must go through activation
                // before the next round.
                TileType.licensed = BundledMIDlet.a(0);
                if (TileType.licensed && TileType.freeTries > 2) {
                    this.openActivation(116, 142, 0);
                }
                else {
                    // Even and odd values of nextBanker decide who won. Even values move
                    // teamLevel, and odd values move rivalLevel.
                    this.banker = this.nextBanker;
                    // When licensed is false, a win by seats 0 and 2 pays back 10 coins per bet
                    // level.
                    if (this.banker % 2 == 0 && !TileType.licensed) {
                        TileType.coins += TileType.betMultiplier * 10;
                    }
                    if (TileType.capturedPoints > 80) {
                        // Above 80, the step is (capturedPoints - 80) / 40, using integer division. For
                        // example, capturedPoints 170 gives 2 and capturedPoints 100 gives 0.
                        final int levelStep = (TileType.capturedPoints - 80) / 40;
                        if (this.banker % 2 == 0) {
                            this.teamLevel += levelStep;
                            // A level past 14 wraps to 2, and the winning side's level becomes the
                            // trump rank for the next round.
                            if (this.teamLevel > 14) {
                                this.teamLevel = 2;
                            }
                            TileType.trumpRank = this.teamLevel;
                        }
                        else {
                            this.rivalLevel += levelStep;
                            if (this.rivalLevel > 14) {
                                this.rivalLevel = 2;
                            }
                            TileType.trumpRank = this.rivalLevel;
                        }
                    }
                    else {
                        int levelStep;
                        // At 80 or below the banker's side steps 2 levels when capturedPoints is
                        // under 40, and 1 level otherwise.
                        if (TileType.capturedPoints < 40) {
                            levelStep = 2;
                        }
                        else {
                            levelStep = 1;
                        }
                        if (this.banker % 2 == 0) {
                            this.teamLevel += levelStep;
                            if (this.teamLevel > 14) {
                                this.teamLevel = 2;
                            }
                            TileType.trumpRank = this.teamLevel;
                        }
                        else {
                            this.rivalLevel += levelStep;
                            if (this.rivalLevel > 14) {
                                this.rivalLevel = 2;
                            }
                            TileType.trumpRank = this.rivalLevel;
                        }
                    }
                    // Everything per round is cleared for the next deal. Totals, levels and coins
                    // stay.
                    this.playedCards[0].removeAllElements();
                    this.playedCards[1].removeAllElements();
                    this.playedCards[2].removeAllElements();
                    this.playedCards[3].removeAllElements();
                    this.userPlay.removeAllElements();
                    this.deck.removeAllElements();
                    this.hands[0].removeAllElements();
                    this.hands[1].removeAllElements();
                    this.hands[2].removeAllElements();
                    this.hands[3].removeAllElements();
                    this.trickCards.removeAllElements();
                    this.cardMarks.removeAllElements();
                    // cardMarks is refilled with the first 33 entries of defaultCardCodes, so
                    // defaultCardCodes must hold at least 33.
                    for (int j = 0; j < 33; ++j) {
                        this.cardMarks.addElement(this.defaultCardCodes[j]);
                    }
                    this.hintFrame = 0;
                    this.currentPlayer = -1;
                    this.cardCursor = 0;
                    this.playRejected = false;
                    this.firstDeal = false;
                    this.humanFlags[0] = "Y";
                    this.humanFlags[1] = "N";
                    this.humanFlags[2] = "N";
                    this.humanFlags[3] = "N";
                    TileType.betMultiplier = 1;
                    TileType.bottomMultiplier = 1;
                    this.roundPoints[0] = 0;
                    this.roundPoints[1] = 0;
                    this.roundPoints[2] = 0;
                    this.roundPoints[3] = 0;
                    this.dealFrame = 0;
                    this.gameOverFrame = 0;
                    TileType.capturedPoints = 0;
                    TileType.trumpSuit = 0;
                    this.declaredCount = 0;
                    this.declarer = 4;
                    this.suitCursor = 0;
                    this.declareRequested = false;
                    for (int k = 0; k < this.declarableSuits.length; ++k) {
                        this.declarableSuits[k] = false;
                    }
                    this.bottomBuried = false;
                    if (this.bottomCards.size() > 0) {
                        this.bottomCards.removeAllElements();
                    }
                    if (this.buriedCards.size() > 0) {
                        this.buriedCards.removeAllElements();
                    }
                    if (this.dealPiles[0].size() > 0) {
                        this.dealPiles[0].removeAllElements();
                    }
                    if (this.dealPiles[1].size() > 0) {
                        this.dealPiles[1].removeAllElements();
                    }
                    if (this.dealPiles[2].size() > 0) {
                        this.dealPiles[2].removeAllElements();
                    }
                    if (this.dealPiles[3].size() > 0) {
                        this.dealPiles[3].removeAllElements();
                    }
                    if (this.shownCards.size() > 0) {
                        this.shownCards.removeAllElements();
                    }
                    // savedScore is updated by the first save, computeLevelChange reads it, and
                    // the second save stores the new currentLevel.
                    this.saveRecords();
                    final int levelChange = this.computeLevelChange();
                    this.saveRecords();
                    // An unchanged level deals the next round through 121. A rise shows 154 with
                    // effect 5 and a drop shows 155 with effect 6.
                    if (levelChange == 0) {
                        this.state = 121;
                        this.introFrame = 0;
                    }
                    else if (levelChange == 1) {
                        this.state = 154;
                        this.soundPlayer.playEffect(5);
                    }
                    else if (levelChange == -1) {
                        this.state = 155;
                        this.soundPlayer.playEffect(6);
                    }
                }
                // This runs after either branch above, so a confirm that opened the activation
                // offer also counts, up to the cap of 3.
                if (BundledMIDlet.a(0) && TileType.freeTries < 3) {
                    ++TileType.freeTries;
                }
                break;
            }
            case 117: {
                this.gameOverFrame = 0;
                this.fromGame = false;
                // Any key leaves screen 117. If isNewTopScore is true, it goes to screen 888;
                // otherwise it goes back to the main menu.
                if (this.isNewTopScore()) {
                    this.state = 888;
                    break;
                }
                this.state = 113;
                break;
            }
            case 120: {
                if (keyCode != TileType.rightSoftKey) {
                    if (keyCode == -TileType.rightSoftKey) {
                    }
                }
                break;
            }
            case 128: {
                if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    this.pauseReturnState = this.state;
                    this.state = 132;
                    this.fromGame = true;
                    break;
                }
                if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    // The bid is only checked on the next deal tick in paint, so a press after
                    // dealing ends has no effect.
                    this.declareRequested = true;
                    break;
                }
                if (keyCode == KEY_NUM4 || gameAction == LEFT) {
                    // suitCursor cycles through 0 to 4. Moving left from 0 gives 4, and moving
                    // right from 4 gives 0.
                    --this.suitCursor;
                    if (this.suitCursor < 0) {
                        this.suitCursor = 4;
                    }
                }
                else if (keyCode == KEY_NUM6 || gameAction == RIGHT) {
                    ++this.suitCursor;
                    if (this.suitCursor > 4) {
                        this.suitCursor = 0;
                    }
                }
                break;
            }
            case 130: {
                if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    // Skips the wait: the next frame raises delayFrames to 11 and applies the
                    // round result.
                    this.delayFrames = 10;
                    break;
                }
                if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    this.pauseReturnState = this.state;
                    this.state = 132;
                    this.fromGame = true;
                    break;
                }
                break;
            }
            case 131: {
                if (gameAction == LEFT) {
                    // Both option cursors always move by the same step mod 6. Since they are reset
                    // to 1 and 0, optionSelection stays one ahead of avatarIndex, wrapping
                    // from 5 to 0.
                    TileType.avatarIndex = (TileType.avatarIndex + 5) % 6;
                    TileType.optionSelection = (TileType.optionSelection + 5) % 6;
                    break;
                }
                if (gameAction == RIGHT) {
                    TileType.avatarIndex = (TileType.avatarIndex + 1) % 6;
                    TileType.optionSelection = (TileType.optionSelection + 1) % 6;
                    break;
                }
                if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    this.state = 113;
                    this.soundPlayer.playEffect(0);
                    this.fromGame = false;
                    break;
                }
                // The left soft key prepares a new game and shows the bet screen 136.
                if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    TileType.licensed = BundledMIDlet.a(0);
                    this.prepareGame();
                    this.prepareScores();
                    TileType.betMultiplier = 1;
                    // infoPanel is 1 on the bet screen and is set back to 0 when a bet is placed.
                    TileType.infoPanel = 1;
                    this.state = 136;
                    break;
                }
                break;
            }
            case 132: {
                if (gameAction == UP) {
                    TileType.pauseSelection = (TileType.pauseSelection + 3) % 4;
                    break;
                }
                if (gameAction == DOWN) {
                    TileType.pauseSelection = (TileType.pauseSelection + 1) % 4;
                    break;
                }
                if (keyCode != TileType.leftSoftKey && keyCode != -TileType.leftSoftKey) {
                    break;
                }
                if (TileType.pauseSelection == 0) {
                    // Resume goes back to the screen saved in pauseReturnState.
                    this.state = this.pauseReturnState;
                    break;
                }
                if (TileType.pauseSelection == 1) {
                    // Item 1 starts a new game along the same paths as item 0 of the main menu.
                    if (TileType.licensed = BundledMIDlet.a(0)) {
                        if (TileType.freeTries < 3) {
                            this.prepareGame();
                            this.prepareScores();
                            this.currentPlayer = -1;
                            this.firstDeal = true;
                            this.resetTable();
                            this.state = 128;
                        }
                        else {
                            this.openActivation(132, 142, 0);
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
                    TileType.avatarIndex = 0;
                    TileType.pauseSelection = 0;
                    this.firstDeal = true;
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
                    this.soundPlayer.playEffect(0);
                }
                break;
            }
            case 133: {
                if (gameAction == LEFT) {
                    // soundSelection is 0 or 1. Left picks 0 and right picks 1. Confirming 0 turns
                    // sound on, and confirming 1 calls resetSound.
                    if (TileType.soundSelection == 1) {
                        TileType.soundSelection = 0;
                    }
                    break;
                }
                if (gameAction == RIGHT) {
                    if (TileType.soundSelection == 0) {
                        TileType.soundSelection = 1;
                    }
                    break;
                }
                if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    if (TileType.soundSelection == 0) {
                        SoundPlayer.soundEnabled = true;
                    }
                    else if (TileType.soundSelection == 1) {
                        this.resetSound();
                    }
                    // fromGame decides whether confirming returns to the pause screen or to the
                    // main menu.
                    if (this.fromGame) {
                        this.state = 132;
                        break;
                    }
                    this.state = 113;
                    this.soundPlayer.playEffect(0);
                    break;
                }
                if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    if (this.fromGame) {
                        this.state = 132;
                        break;
                    }
                    this.state = 113;
                    this.soundPlayer.playEffect(0);
                    break;
                }
                break;
            }
            case 134: {
                if (gameAction == UP) {
                    TileType.gameMenuSelection = (TileType.gameMenuSelection + 3) % 4;
                    break;
                }
                if (gameAction == DOWN) {
                    TileType.gameMenuSelection = (TileType.gameMenuSelection + 1) % 4;
                    break;
                }
                if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    if (TileType.gameMenuSelection == 0) {
                        // soundBeforeLink records whether soundSelection was 0 at the moment a link was
                        // opened. The midlet must be a CardGame for these calls.
                        if (TileType.soundSelection == 0) {
                            this.soundBeforeLink = true;
                        }
                        else {
                            this.soundBeforeLink = false;
                        }
                        ((CardGame)this.midlet).openGameLink();
                        break;
                    }
                    if (TileType.gameMenuSelection == 1) {
                        if (TileType.soundSelection == 0) {
                            this.soundBeforeLink = true;
                        }
                        else {
                            this.soundBeforeLink = false;
                        }
                        ((CardGame)this.midlet).openTopList();
                        break;
                    }
                    if (TileType.gameMenuSelection == 2) {
                        if (TileType.soundSelection == 0) {
                            this.soundBeforeLink = true;
                        }
                        else {
                            this.soundBeforeLink = false;
                        }
                        ((CardGame)this.midlet).openNewsLink();
                        break;
                    }
                    // Item 3 opens the help text on 150 with firstVisit cleared, so its right soft
                    // key leads back to 134.
                    if (TileType.gameMenuSelection == 3) {
                        this.state = 150;
                        TileType.firstVisit = false;
                        this.dialogScroll = 0;
                    }
                    break;
                }
                if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    this.state = 113;
                }
                break;
            }
            case 136: {
                if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    this.state = 131;
                    break;
                }
                if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    // The bet costs betMultiplier × 10 coins. For example, betMultiplier 3 with 25
                    // coins fails and goes to screen 156, with paymentFromState set to 136 to record
                    // where it came from.
                    if (TileType.coins - TileType.betMultiplier * 10 < 0) {
                        this.state = 156;
                        TileType.paymentFromState = 136;
                        break;
                    }
                    // The bet is paid before the deal, and the table is reset with new piles and
                    // avatars.
                    TileType.coins -= TileType.betMultiplier * 10;
                    TileType.infoPanel = 0;
                    this.currentPlayer = -1;
                    this.resetTable();
                    this.state = 128;
                    break;
                }
                if (keyCode == KEY_NUM4 || gameAction == LEFT) {
                    // betMultiplier cycles through 1 to 3, with 1 going left to 3.
                    --TileType.betMultiplier;
                    if (TileType.betMultiplier < 1) {
                        TileType.betMultiplier = 3;
                    }
                    System.out.println(new StringBuffer().append("cent = ").append(TileType.betMultiplier).toString());
                }
                else if (keyCode == KEY_NUM6 || gameAction == RIGHT) {
                    ++TileType.betMultiplier;
                    if (TileType.betMultiplier > 3) {
                        TileType.betMultiplier = 1;
                    }
                    System.out.println(new StringBuffer().append("cent = ").append(TileType.betMultiplier).toString());
                }
                else if (keyCode == KEY_NUM0) {
                    if (TileType.infoPanel == 1) {
                        TileType.infoPanel = 0;
                    }
                    else {
                        TileType.infoPanel = 1;
                    }
                }
                break;
            }
            case 140: {
                if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    // The left soft key moves from the trial-over notice to the activation offer
                    // on 141.
                    this.state = 141;
                }
                break;
            }
            case 141: {
                if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    // openActivation is given 141 as the screen its back key returns to.
                    this.openActivation(141, 142, 0);
                    break;
                }
                if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    this.state = 113;
                    this.soundPlayer.playEffect(0);
                    this.fromGame = false;
                }
                break;
            }
            case 143: {
                if (keyCode == KEY_NUM4 || gameAction == LEFT) {
                    --this.cardCursor;
                    if (this.cardCursor < 0) {
                        this.cardCursor = this.hands[TileType.laneIndex].size() - 1;
                    }
                }
                else if (keyCode == KEY_NUM6 || gameAction == RIGHT) {
                    ++this.cardCursor;
                    if (this.cardCursor > this.hands[TileType.laneIndex].size() - 1) {
                        this.cardCursor = 0;
                    }
                }
                else if (keyCode == KEY_NUM2 || gameAction == UP) {
                    // Up and down cycle the opponent seat between 1 and 3 and move the cursor back
                    // to that seat's first card.
                    --TileType.laneIndex;
                    this.cardCursor = 0;
                    if (TileType.laneIndex < 1) {
                        TileType.laneIndex = 3;
                    }
                }
                else if (keyCode == KEY_NUM8 || gameAction == DOWN) {
                    ++TileType.laneIndex;
                    this.cardCursor = 0;
                    if (TileType.laneIndex > 3) {
                        TileType.laneIndex = 1;
                    }
                }
                else if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    // Back returns to picking one's own card on screen 149.
                    this.pauseReturnState = this.state;
                    this.state = 149;
                    this.cardCursor = 0;
                }
                else if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    // swap the chosen own card with the chosen card of the selected opponent
                    if (this.swapOtherCard.size() > 0) {
                        this.swapOtherCard.removeAllElements();
                    }
                    // Order matters. First the opponent card is stored, then each hand loses its
                    // own card, then each hand gains the other's card.
                    this.swapOtherCard.addElement(this.hands[TileType.laneIndex].elementAt(this.cardCursor));
                    this.hands[TileType.laneIndex] = HandAnalyzer.subtractCards(this.swapOtherCard, this.hands[TileType.laneIndex]);
                    // The own card's mark leaves with it, and the card gained comes in unmarked at
                    // its place in the sorted hand.
                    this.cardMarks.removeElementAt(this.hands[0].indexOf(this.swapOwnCard.elementAt(0)));
                    this.hands[0] = HandAnalyzer.subtractCards(this.swapOwnCard, this.hands[0]);
                    this.hands[TileType.laneIndex].addElement(this.swapOwnCard.elementAt(0));
                    this.hands[0].addElement(this.swapOtherCard.elementAt(0));
                    this.hands[0] = HandAnalyzer.sortAndGroup(this.hands[0]);
                    this.cardMarks.insertElementAt(Integer.toString(82), this.hands[0].indexOf(this.swapOtherCard.elementAt(0)));
                    if (this.swapOwnCard.size() > 0) {
                        this.swapOwnCard.removeAllElements();
                    }
                    if (this.swapOtherCard.size() > 0) {
                        this.swapOtherCard.removeAllElements();
                    }
                    // The swap ends on returnState with the cursor at the first card.
                    this.state = TileType.returnState;
                    this.cardCursor = 0;
                }
                break;
            }
            case 144: {
                if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    // Screen 144 only lets the player browse the opponents' hands. It changes no
                    // cards.
                    this.state = TileType.returnState;
                    this.cardCursor = 0;
                }
                else if (keyCode == KEY_NUM4 || gameAction == LEFT) {
                    --this.cardCursor;
                    if (this.cardCursor < 0) {
                        this.cardCursor = this.hands[TileType.laneIndex].size() - 1;
                    }
                }
                else if (keyCode == KEY_NUM6 || gameAction == RIGHT) {
                    ++this.cardCursor;
                    if (this.cardCursor > this.hands[TileType.laneIndex].size() - 1) {
                        this.cardCursor = 0;
                    }
                }
                else if (keyCode == KEY_NUM2 || gameAction == UP) {
                    --TileType.laneIndex;
                    this.cardCursor = 0;
                    if (TileType.laneIndex < 1) {
                        TileType.laneIndex = 3;
                    }
                }
                else if (keyCode == KEY_NUM8 || gameAction == DOWN) {
                    ++TileType.laneIndex;
                    this.cardCursor = 0;
                    if (TileType.laneIndex > 3) {
                        TileType.laneIndex = 1;
                    }
                }
                break;
            }
            case 149: {
                if (keyCode == KEY_NUM4 || gameAction == LEFT) {
                    --this.cardCursor;
                    if (this.cardCursor < 0) {
                        this.cardCursor = this.hands[0].size() - 1;
                    }
                }
                else if (keyCode == KEY_NUM6 || gameAction == RIGHT) {
                    ++this.cardCursor;
                    if (this.cardCursor > this.hands[0].size() - 1) {
                        this.cardCursor = 0;
                    }
                }
                else if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    if (this.swapOwnCard.size() > 0) {
                        this.swapOwnCard.removeAllElements();
                    }
                    // The card under the cursor becomes the player's side of the swap. The swap
                    // then starts on the first opponent.
                    this.swapOwnCard.addElement(this.hands[0].elementAt(this.cardCursor));
                    this.state = 143;
                    this.cardCursor = 0;
                    TileType.laneIndex = 1;
                }
                else if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    this.state = TileType.returnState;
                    this.cardCursor = 0;
                }
                break;
            }
            case 150: {
                if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    if (TileType.firstVisit) {
                        this.state = 113;
                    }
                }
                else if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    if (!TileType.firstVisit) {
                        this.state = 134;
                    }
                }
                else if (keyCode == KEY_NUM2 || gameAction == UP) {
                    --this.dialogScroll;
                    if (this.dialogScroll < 0) {
                        this.dialogScroll = 0;
                    }
                }
                else if (keyCode == KEY_NUM8 || gameAction == DOWN) {
                    ++this.dialogScroll;
                    // The scroll position is kept within 0 to maxScroll.
                    if (this.dialogScroll > this.maxScroll) {
                        this.dialogScroll = this.maxScroll;
                    }
                }
                break;
            }
            case 152: {
                if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    // When licensed, the look is free. Otherwise it costs 10 coins, which are
                    // saved at once, and a shortage goes to 156.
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
                        // paymentFromState records which screen ran out of coins.
                        this.state = 156;
                        TileType.paymentFromState = 152;
                    }
                }
                else if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    this.state = TileType.returnState;
                }
                // Any key on 152 restarts the bottom strip cycle from doneOneImage.
                TileType.tickCount = 0;
                break;
            }
            case 153: {
                if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    // This works like screen 152 but costs 20 coins and leads to the card pick on
                    // screen 149.
                    if (TileType.licensed = BundledMIDlet.a(0)) {
                        // Swap path: licensed play goes to the card pick for free, and unlicensed
                        // play pays 20 coins first.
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
                        TileType.paymentFromState = 153;
                    }
                }
                else if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    this.state = TileType.returnState;
                    this.cardCursor = 0;
                }
                TileType.tickCount = 0;
                break;
            }
            case 154: {
                if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    // The left soft key starts the next round through 121 and clears the banner
                    // and scroll.
                    this.state = 121;
                    this.introFrame = 0;
                    this.bannerX = 0;
                    this.levelUpScroll = 0;
                    break;
                }
                if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    this.pauseReturnState = this.state;
                    this.state = 132;
                    this.fromGame = true;
                    this.levelUpScroll = 0;
                    break;
                }
                if (keyCode == KEY_NUM2 || gameAction == UP) {
                    --this.levelUpScroll;
                    if (this.levelUpScroll < 0) {
                        this.levelUpScroll = 0;
                    }
                }
                else if (keyCode == KEY_NUM8 || gameAction == DOWN) {
                    ++this.levelUpScroll;
                    // levelUpScroll is used here as a scroll position and is kept within 0 to
                    // maxScroll.
                    if (this.levelUpScroll > this.maxScroll) {
                        this.levelUpScroll = this.maxScroll;
                    }
                }
                break;
            }
            case 155: {
                if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    this.state = 121;
                    this.introFrame = 0;
                    this.bannerX = 0;
                    this.levelDownScroll = 0;
                    break;
                }
                if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    this.pauseReturnState = this.state;
                    this.state = 132;
                    this.fromGame = true;
                    this.levelDownScroll = 0;
                    break;
                }
                if (keyCode == KEY_NUM2 || gameAction == UP) {
                    --this.levelDownScroll;
                    if (this.levelDownScroll < 0) {
                        this.levelDownScroll = 0;
                    }
                }
                else if (keyCode == KEY_NUM8 || gameAction == DOWN) {
                    ++this.levelDownScroll;
                    // levelDownScroll is used here as a scroll position and is kept within 0 to maxScroll.
                    if (this.levelDownScroll > this.maxScroll) {
                        this.levelDownScroll = this.maxScroll;
                    }
                }
                break;
            }
            case 201: {
                // Keys are taken only when banker is 0 and the pass has not been made yet.
                if (this.banker == 0 && !this.bottomBuried) {
                    // The marked cards are gathered again on every key press, so a refused pass
                    // leaves nothing behind.
                    this.buriedCards.removeAllElements();
                    if (this.playRejected) {
                        this.playRejected = false;
                        for (int i = 0; i < this.hands[0].size(); ++i) {
                            this.cardMarks.setElementAt(Integer.toString(82), i);
                        }
                        break;
                    }
                    if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                        this.pauseReturnState = this.state;
                        this.state = 132;
                        this.fromGame = true;
                        break;
                    }
                    if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                        // exactly eight cards have to be marked
                        for (int j = 0; j < this.hands[0].size(); ++j) {
                            if (Integer.parseInt((String)this.cardMarks.elementAt(j)) == 77) {
                                this.buriedCards.addElement(this.hands[0].elementAt(j));
                            }
                        }
                        // Exactly eight cards must be marked. Any other count sets playRejected, so
                        // the next key only clears the marks.
                        if (this.buriedCards.size() == 8) {
                            this.bottomBuried = true;
                            this.playRejected = false;
                            // The eight cards leave hands[0], and every remaining position is
                            // reset to "82".
                            for (int k = 0; k < this.buriedCards.size(); ++k) {
                                // removeElement drops the first matching card. cardMarks keeps its
                                // length, and only its first hands[0].size() entries are read.
                                this.hands[0].removeElement(this.buriedCards.elementAt(k));
                            }
                            for (int l = 0; l < this.hands[0].size(); ++l) {
                                this.cardMarks.setElementAt(Integer.toString(82), l);
                            }
                            this.state = 119;
                            this.cardCursor = 0;
                            break;
                        }
                        this.bottomBuried = false;
                        this.playRejected = true;
                        break;
                    }
                    if (keyCode == KEY_NUM4 || gameAction == LEFT) {
                        --this.cardCursor;
                        if (this.cardCursor < 0) {
                            this.cardCursor = this.hands[0].size() - 1;
                        }
                    }
                    else if (keyCode == KEY_NUM6 || gameAction == RIGHT) {
                        ++this.cardCursor;
                        if (this.cardCursor > this.hands[0].size() - 1) {
                            this.cardCursor = 0;
                        }
                    }
                    else if (keyCode == KEY_NUM2 || gameAction == UP) {
                        this.cardMarks.setElementAt(Integer.toString(77), this.cardCursor);
                    }
                    else if (keyCode == KEY_NUM8 || gameAction == DOWN) {
                        this.cardMarks.setElementAt(Integer.toString(82), this.cardCursor);
                    }
                    else if (keyCode == KEY_NUM5 || gameAction == FIRE) {
                        if (Integer.parseInt((String)this.cardMarks.elementAt(this.cardCursor)) == 77) {
                            this.cardMarks.setElementAt(Integer.toString(82), this.cardCursor);
                        }
                        else {
                            this.cardMarks.setElementAt(Integer.toString(77), this.cardCursor);
                        }
                    }
                    else if (keyCode == KEY_NUM0) {
                        if (TileType.infoPanel == 0) {
                            TileType.infoPanel = 1;
                        }
                        else {
                            TileType.infoPanel = 0;
                        }
                    }
                }
                break;
            }
            case 997: {
                if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    try {
                        // BundledMIDlet.b with code 7 starts the request whose outcome 998 polls
                        // through BundledMIDlet.d(). An exception is only printed, and 998 is
                        // entered either way.
                        BundledMIDlet.b((byte)7, new Object[] { new Integer(1) });
                    }
                    catch (Exception ex) {
                        System.out.println(new StringBuffer().append("smsPayment Exception:").append(ex.getMessage()).toString());
                    }
                    this.state = 998;
                    break;
                }
                if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    // Back returns to the screen stored in activationReturnState.
                    this.state = TileType.activationReturnState;
                    break;
                }
                if (keyCode == KEY_NUM2 || gameAction == UP) {
                    --this.dialogScroll;
                    if (this.dialogScroll < 0) {
                        this.dialogScroll = 0;
                    }
                }
                else if (keyCode == KEY_NUM8 || gameAction == DOWN) {
                    ++this.dialogScroll;
                    if (this.dialogScroll > this.maxScroll) {
                        this.dialogScroll = this.maxScroll;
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
                if (keyCode == TileType.leftSoftKey || keyCode == -TileType.leftSoftKey) {
                    // With multiplier 1 the request is sent through BundledMIDlet.b, and 157 then
                    // waits for its outcome.
                    if (this.multiplier == 1) {
                        try {
                            BundledMIDlet.b((byte)7, new Object[] { new Integer(1) });
                        }
                        catch (Exception ex2) {}
                    }
                    this.state = 157;
                    return;
                }
                if (keyCode == TileType.rightSoftKey || keyCode == -TileType.rightSoftKey) {
                    // When paymentFromState is 136, the shortage came from the bet screen, so back
                    // goes to the main menu. Any other value goes back to returnState.
                    if (TileType.paymentFromState == 136) {
                        this.state = 113;
                        this.soundPlayer.playEffect(0);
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

    /**
     * Picks the computer seats' avatars in resetTable. createShuffledDeck uses a Random of its
     * own.
     */
    private Random random;
    /**
     * Card objects with ids 0 to 107, created again on every shuffle.
     */
    private Card[] allCards = new Card[108];
    /**
     * After dealCards only the last 8 cards of the shuffle remain here.
     */
    private Vector deck = new Vector();
    /**
     * Avatar cell per seat, 0 to 5. resetTable makes the four values all different.
     */
    private static int bottomAvatar = 0;
    private static int leftAvatar = 2;
    private static int topAvatar = 3;
    private static int rightAvatar = 4;
    private int hasMarkedCard;
    /**
     * Scratch counts per card type 1 to 6, stored at index type - 1. findBestSuit and
     * countSuitMatches both overwrite it.
     */
    private int[] suitCounts;
    private Image nameLabelImage;
    private Image arrowImage;
    private Image turnValueImage;
    private Image maskImage;
    private Image suitHighlightImage;
    private Image levelFont;

    /**
     * Restores the per-game state. The Vectors, arrays and images must already exist. Seat 0
     * starts from savedScore and the other seats from 100.
     */
    final void prepareGame() {
        fromGame = true;

        playedCards[0].removeAllElements();
        playedCards[1].removeAllElements();
        playedCards[2].removeAllElements();
        playedCards[3].removeAllElements();
        userPlay.removeAllElements();
        deck.removeAllElements();
        hands[0].removeAllElements();
        hands[1].removeAllElements();
        hands[2].removeAllElements();
        hands[3].removeAllElements();
        trickCards.removeAllElements();
        cardMarks.removeAllElements();

        // Refills the marks from the first 33 entries of defaultCardCodes, so defaultCardCodes must hold at
        // least 33 strings.
        for (int i = 0; i < 33; i++) {
            cardMarks.addElement(defaultCardCodes[i]);
        }

        fromGame = false;
        trumpDeclared = false;
        hintFrame = 0;

        currentPlayer = -1;

        // nextBanker stays -1 until screen 130 picks it.
        nextBanker = -1;
        playerScores[0] = savedScore;
        playerScores[1] = 100;
        playerScores[2] = 100;
        playerScores[3] = 100;
        cardCursor = 0;
        playRejected = false;
        humanFlags[0] = "Y";
        humanFlags[1] = "N";
        humanFlags[2] = "N";
        humanFlags[3] = "N";
        betMultiplier = 1;
        bottomMultiplier = 1;
        roundPoints[0] = 0;
        roundPoints[1] = 0;
        roundPoints[2] = 0;
        roundPoints[3] = 0;
        dealFrame = 0;
        gameOverFrame = 0;
        bottomAvatar = 0;
        leftAvatar = 2;
        topAvatar = 3;
        rightAvatar = 4;
        capturedPoints = 0;
        trickPoints = 0;
        bottomMultiplier = 1;
        trumpSuit = 0;
        declaredCount = 0;
        declarer = 4;
        suitCursor = 0;
        declareRequested = false;
        for (int i = 0; i < declarableSuits.length; i++) {
            declarableSuits[i] = false;
        }
        bottomBuried = false;
        bottomCards.removeAllElements();

        buriedCards.removeAllElements();
        dealPiles[0].removeAllElements();
        dealPiles[1].removeAllElements();
        dealPiles[2].removeAllElements();
        dealPiles[3].removeAllElements();
        shownCards.removeAllElements();

    }

    /**
     * Draws |value|, capped at 99999, right to left in 10x12 cells taken from a strip where digit
     * d sits at x offset 10*d and the minus sign at offset 110. With layout 0 the rightmost digit
     * starts at x + 47, and with layout 1 at x + 39. For example, 305 at x = 21 with layout 1 draws at
     * 60, 50 and 40.
     */
    private static void drawNumberImage(int value, int x, int y, int w, int h, Graphics g, Image image,int layout) {
        int i = Math.abs(value);
        if (i > 99999) {
            i = 99999;
        }
        String str = "" + i;
        int j = str.length();
        int k = j - 1;
    if(layout==0){
          for (int l = j - 1; l >= 0; l--) {
            // (k - l) counts places from the right, so each earlier digit is drawn 10 pixels
            // further left. The image offset 10 × digit brings that digit's cell under the clip.
            g.setClip(x + 50 - 3 - (k - l) * 10, y, 10, 12);
            g.drawImage(image, x + 50 - 3 - (k - l) * 10 - 10 * Integer.parseInt(str.charAt(l) + ""), y, 20);
        }
          if (value < 0) {
            // The minus sign takes the slot just left of the leading digit.
            g.setClip(x + 50 - 3 - j * 10, y, 10, 12);
            g.drawImage(image, x + 50 - 3 - j * 10 - 110, y, 20);

        }
    }

        else  if(layout==1){
     for (int l = j - 1; l >= 0; l--) {
            g.setClip(x + 40-1 - (k - l) * 10, y, 10, 12);
            g.drawImage(image, x + 40-1 - (k - l) * 10 - 10 * Integer.parseInt(str.charAt(l) + ""), y, 20);
        }
               if (value < 0) {
            g.setClip(x + 40-1 - j * 10, y, 10, 12);
            g.drawImage(image, x + 40-1 - j * 10 - 110, y, 20);

        }
        }

        g.setClip(0, 0, 240, 300);

    }

    /**
     * Draws a signed change with its last digit at x 130, then a plus (offset 100) or minus
     * (offset 110) cell left of the digits. Zero gets no sign. For -25 the 5 is drawn at 130, the
     * 2 at 120 and the minus at 110.
     */
    private void drawDelta(int value, int x, int y, int w, int h, Graphics g) 
    {
    	int delta = Math.abs(value);
    	String temp = "" + delta;
    	int length = temp.length();
    	int end = length-1;
    	
    	//draw delta
    	for(int i = length-1; i >= 0; --i)
    	{
    		g.setClip(130 - (end-i) * 10, y, 10, 12);
    		g.drawImage(digitFont, 130 - (end-i) * 10 - 10 * Integer.parseInt(temp.charAt(i) + ""), y, 20);
    	}
    	
    	//draw sign
    	if(value < 0)
    	{
    		g.setClip(130 - length * 10, y, 10, 12);
    		g.drawImage(digitFont, 130 - length * 10 - 110, y, 20);
    	}
    	else if(value > 0)
    	{
    		g.setClip(130 - length*10, y, 10, 12);
    		g.drawImage(digitFont, 130 - length * 10 - 100, y, 20);
    	}
    	g.setClip(0, 0, 240, 300);
    }

    /**
     * Creates 108 new Card objects in id order, then mixes them with two passes. Each pass swaps
     * position i with a random position from 1 to 107.
     */
    private Vector createShuffledDeck() {
        Random randomNumber = new Random();
        Vector cards = new Vector();
        for (int i = 0; i < 108; i++) {
            allCards[i] = new Card(i);
            cards.addElement(allCards[i]);
        }
        for (int i = 0; i < 108; i++) {
            int first;
            // nextInt() % 107 lies between -106 and 106, so its absolute value plus 1 lies between
            // 1 and 107.
            first = Math.abs(randomNumber.nextInt() % 107) + 1;
            Card temp = (Card) cards.elementAt(i);
            cards.setElementAt(cards.elementAt(first), i);
            cards.setElementAt(temp, first);
        }
        for (int i = 0; i < 108; i++) {
            int last;
   
            last = Math.abs(randomNumber.nextInt() % 107) + 1;
            Card temp = (Card) cards.elementAt(i);
            cards.setElementAt(cards.elementAt(last), i);
            cards.setElementAt(temp, last);
        }
        return cards;
    }

    /**
     * Empties the deck, the bottom cards, the hands and the played piles, shuffles a new deck,
     * keeps its last eight cards as bottomCards and splits the first 100 into four piles of 25.
     * paint on 128 then moves the piles into the hands.
     */
    private void dealCards() {
        if (deck.size() > 0) {
            deck.removeAllElements();
        }
        if (bottomCards.size() > 0) {
            bottomCards.removeAllElements();
        }
        Vector cards = new Vector();
        for (int i = 0; i < 4; i++) {
            if (hands[i].size() > 0) {
                hands[i].removeAllElements();
            }
            if (playedCards[i].size() > 0) {
                playedCards[i].removeAllElements();
            }
        }
        deck = createShuffledDeck();
        // This runs before any dealing so that bottomCards holds references to the last 8 cards of the
        // shuffled deck, positions 100..107. Those same 8 cards stay in deck, because 4 piles of
        // 25 take only the first 100.
        for (int b = 100; b <= 107; b++) {
            bottomCards.addElement(deck.elementAt(b));
        }
        for (int j = 0; j < 4; j++) {
            if (cards.size() > 0) {
                cards.removeAllElements();
            }
            if (dealPiles[j].size() > 0) {
                dealPiles[j].removeAllElements();
            }
            // Each pile takes the next 25 cards from the front of the deck, so pile j holds
            // shuffled positions 25j to 25j + 24.
            for (int k = 0; k < 25; k++) {
                cards.addElement(deck.elementAt(0));
                deck.removeElementAt(0);
            }
            for (int i = 0; i < 25; i++) {
                dealPiles[j].addElement(cards.elementAt(i));
                dealPiles[j].elementAt(i);
            }
        }
    }

    /**
     * Returns type × 10 + count for the strongest bid the hand can back, or 0 if there is none.
     * Types 1 to 4 need at least one counted card, and the largest count wins, the earliest type
     * on a tie. A pair of type 5 or 6 overrides this and gives 53 or 64. For example, one counted
     * card of type 1 and two of type 2 give 22.
     */
    private int findBestSuit(Vector vector) {
        int strong = 0;
        int temp = 0;
        for (int i = 0; i < suitCounts.length; i++) {
            suitCounts[i] = 0;
        }
        for (int i = 0; i < vector.size(); i++) {
            Card card = (Card) vector.elementAt(i);
            // Only cards of rank trumpRank, 18 or 19 are counted, per suit, at suitCounts[suit -
            // 1]. suitCounts must have at least 6 entries.
            if (card.getRank() == trumpRank || card.getRank() == 18 || card.getRank() == 19) {
                suitCounts[card.getSuit() - 1]++;
            }
        }
        for (int i = 0; i < 6; i++) {
            if (i < 4 && suitCounts[i] >= 1) {
                if (suitCounts[i] > temp) {
                    strong = (i + 1) * 10 + suitCounts[i];
                    temp = suitCounts[i];
                }
            } else if (i >= 4 && suitCounts[i] == 2) {
                strong = (i + 1) * 10 + i - 1;
            }
        }
        return strong;
    }

    /**
     * Picks eight cards for a computer banker to bury. It scans in hand order and stops at the
     * eighth. Cards are read through hands[banker] but removed through vector, and paint passes
     * hands[banker], so both refer to the same Vector.
     */
    private void buryBottomCards(Vector vector) {
        // keep starts false, so a card of rank 15 to 17 at the front of the hand is collected.
        boolean keep = false;
        buriedCards.removeAllElements();

        for (int i = 0; i < vector.size(); ++i) {
            Card card = (Card) hands[banker].elementAt(i);
            // A card is collected unless it is of rank trumpRank, rank 18 or 19, or suit
            // trumpSuit. A card of rank 15..17 that is not trumpRank keeps the previous card's
            // decision.
            if (card.getRank() != trumpRank && card.getRank() <= 14) {
                if (card.getSuit() != trumpSuit) {
                    keep = false;
                } else {
                    keep = true;
                }
            } else if (card.getRank() == trumpRank || card.getRank() == 18 || card.getRank() == 19) {
                keep = true;
            }
            if (!keep) {
                buriedCards.addElement(card);
            }
            // Cards leave the vector only once 8 have been collected, and bottomBuried is then set. With
            // fewer than 8, the vector and bottomBuried are left unchanged.
            if (buriedCards.size() == 8) {
                for (int b = 0; b < buriedCards.size(); b++) {
                    vector.removeElement(buriedCards.elementAt(b));
                }
                bottomBuried = true;
                return;
            }
        }

    }

    /**
     * Maps seats 0 to 3 to their avatar cells. Any other value, such as banker -1 or declarer 4,
     * gives -99.
     */
    private static int avatarOf(int n) {
        int x = -99;
        if (n == 0) {
            x = bottomAvatar;
        }
        if (n == 1) {
            x = leftAvatar;
        }
        if (n == 2) {
            x = topAvatar;
        }
        if (n == 3) {
            x = rightAvatar;
        }
        return x;
    }

    /**
     * Moves the turn on and, once all four piles hold cards, scores the trick: its points go to
     * capturedPoints when the non-banker side wins, the winner leads next, and the piles are
     * emptied.
     */
    private void resolveTrick() {
        // A currentPlayer of -1 marks the first call after a reset. It seeds the turn from banker.
        // Later calls advance the turn as (currentPlayer + 1) % 4.
        if (currentPlayer == -1) {
            currentPlayer = banker;
            leadSeat = currentPlayer;
        } else {
            currentPlayer++;
            currentPlayer %= 4;

            // Seat 0's marks are cleared each time the turn moves on.
            for (int i = 0; i < hands[0].size(); i++) {
                cardMarks.setElementAt("82", i);
            }
        }

        if (playedCards[0].size() > 0 && playedCards[1].size() > 0 && playedCards[2].size() > 0 && playedCards[3].size() > 0) {
            trickPoints = HandAnalyzer.countPoints(playedCards[0], playedCards[1], playedCards[2], playedCards[3]);
            currentPlayer = HandAnalyzer.findTrickWinner(playedCards[0], playedCards[1], playedCards[2], playedCards[3], leadSeat);

            // Seats 0/2 and 1/3 share parity. Points go to capturedPoints only when the trick winner has
            // a different parity from banker.
            if (currentPlayer % 2 != banker % 2) {
                capturedPoints += trickPoints;
            }
            // The winner keeps currentPlayer and becomes leadSeat, so 119 sends the turn to 114
            // when seat 0 wins and to 115 otherwise.
            leadSeat = currentPlayer;
            playedCards[0].removeAllElements();
            playedCards[1].removeAllElements();
            playedCards[2].removeAllElements();
            playedCards[3].removeAllElements();
        }

    }

    /**
     * Resets banker and both side levels to 2, and trumpRank with them, for a new game.
     */
    private void prepareScores() {
        banker = -1;
        teamLevel = 2;
        rivalLevel = 2;
        trumpRank = 2;
    }

    /**
     * Deals new piles and gives seats 1 to 3 random avatars that differ from seat 0's and from
     * each other. Each loop draws again until it finds a free value. With six cells and four seats
     * a free value always exists.
     */
    final void resetTable() {
        dealCards();
        bottomAvatar = optionSelection;
        // abs(nextInt() % 6) lies between 0 and 5, so every value is a valid avatar cell.
        leftAvatar = Math.abs(random.nextInt() % 6);
        while (leftAvatar == bottomAvatar) {
            leftAvatar = Math.abs(random.nextInt() % 6);
        }
        topAvatar = Math.abs(random.nextInt() % 6);
        while (topAvatar == leftAvatar || topAvatar == bottomAvatar) {
            topAvatar = Math.abs(random.nextInt() % 6);
        }
        rightAvatar = Math.abs(random.nextInt() % 6);
        while (rightAvatar == topAvatar || rightAvatar == leftAvatar
                || rightAvatar == bottomAvatar) {
            rightAvatar = Math.abs(random.nextInt() % 6);
        }
    }

    private void drawPauseMenu(Graphics g) {
        // Cards step by width - 1 and height - 1, so neighbours overlap by one pixel. The extra 5
        // rows and columns make sure the 240x300 area is covered.
        for (int i = 0; i < 240 / maskImage.getWidth() + 5; i++) {
            for (int j = 0; j < 300 / maskImage.getHeight() + 5; j++) {
                g.drawImage(maskImage, i * (maskImage.getWidth() - 1), j * (maskImage.getHeight() - 1), 20);
            }
        }

        g.drawImage(bottomBgImage, 0, 274, 20);
        g.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 150 - panelImage.getHeight() / 2, 20);
        // As on the main menu, this reduces to 120 - button width / 2. The four rows use five
        // gaps, as on the game menu.
        int startX = 120 - panelImage.getWidth() / 2 + (panelImage.getWidth() / 2 - buttonImage.getWidth() / 2);
        int startY = 150 - panelImage.getHeight() / 2 + (panelImage.getHeight() - 4 * buttonImage.getHeight() / 3) / 5;
        int inc = (panelImage.getHeight() - 4 * buttonImage.getHeight() / 3) / 5 + (buttonImage.getHeight() / 3);
        // The button at pauseSelection uses sheet frame 2, while the others use frame 1. Its label
        // comes from menuSelectedImage instead of labelImage.
        if (pauseSelection == 0) {
            drawPanelButton(g, 2, startX, startY, 152, 26);
            drawPanelButton(g, 1, startX, startY + inc, 152, 26);

            drawPanelButton(g, 1, startX, startY + 2 * inc, 152, 26);

            drawPanelButton(g, 1, startX, startY + 3 * inc, 152, 26);

            // Label cells 0, 2, 3 and 5 of labelImage are drawn for the four pause items.
            drawLabel(g, 0, 120 - labelImage.getWidth() / 2, startY + 3 + 2, 64, 16, menuSelectedImage);

            drawLabel(g, 2, 120 - labelImage.getWidth() / 2, startY + inc + 3 + 2, 64, 16, labelImage);

            drawLabel(g, 3, 120 - labelImage.getWidth() / 2, startY + 2 * (inc + 2) + 2, 64, 16, labelImage);

            drawLabel(g, 5, 120 - labelImage.getWidth() / 2, startY + 3 * (inc + 2) - 2 + 2, 64, 16, labelImage);

        }
        else if (pauseSelection == 1) {
                    drawPanelButton(g, 1, startX, startY, 152, 26);

          drawPanelButton(g, 2, startX, startY + inc, 152, 26);

          drawPanelButton(g, 1, startX, startY + 2 * inc, 152, 26);
          
          drawPanelButton(g, 1, startX, startY + 3 * inc, 152, 26);

          drawLabel(g, 0, 120 - labelImage.getWidth() / 2, startY + 3 + 2, 64, 16, labelImage);
 
          drawLabel(g,2,120 - labelImage.getWidth() / 2,startY + inc + 3 + 2, 64, 16, menuSelectedImage);

          drawLabel(g, 3, 120 - labelImage.getWidth() / 2, startY + 2 * (inc + 2) + 2, 64, 16, labelImage);

          drawLabel(g, 5, 120 - labelImage.getWidth() / 2, startY + 3 * (inc + 2) - 2 + 2, 64, 16, labelImage);

        }
       else if (pauseSelection == 2) {
         drawPanelButton(g, 1, startX, startY, 152, 26);

          drawPanelButton(g, 1, startX, startY + inc, 152, 26);

          drawPanelButton(g, 2, startX, startY + 2 * inc, 152, 26);
          drawPanelButton(g, 1, startX, startY + 3 * inc, 152, 26);

          drawLabel(g, 0, 120 - labelImage.getWidth() / 2, startY + 3 + 2, 64, 16, labelImage);

          drawLabel(g, 2, 120 - labelImage.getWidth() / 2, startY + inc + 3 + 2, 64, 16, labelImage);

          drawLabel(g,3,120 - labelImage.getWidth() / 2,startY + 2 * (inc + 2) + 2, 64, 16, menuSelectedImage);

           drawLabel(g, 5, 120 - labelImage.getWidth() / 2, startY + 3 * (inc + 2) - 2 + 2, 64, 16, labelImage);
        }
        else if (pauseSelection == 3) {

         drawPanelButton(g, 1, startX, startY, 152, 26);

          drawPanelButton(g, 1, startX, startY + inc, 152, 26);

          drawPanelButton(g, 1, startX, startY + 2 * inc, 152, 26);
          drawPanelButton(g, 2, startX, startY + 3 * inc, 152, 26);
          drawLabel(g, 0, 120 - labelImage.getWidth() / 2, startY + 3 + 2, 64, 16, labelImage);

          drawLabel(g, 2, 120 - labelImage.getWidth() / 2, startY + inc + 3 + 2, 64, 16, labelImage);

          drawLabel(g, 3, 120 - labelImage.getWidth() / 2, startY + 2 * (inc + 2) + 2, 64, 16, labelImage);

           drawLabel(g,5,120 - labelImage.getWidth() / 2,startY + 3 * (inc + 2) - 2 + 2, 64, 16, menuSelectedImage);
        }
        drawSoftKey(g, 0, 0, 275, 56, 25);
        drawButtonSprite(3, g);
    }

    /**
     * turnValueImage holds 2 frames side by side.
     */
    private void drawMarker(Graphics g, int frame, int x, int y) {
        g.setClip(0, 0, 240, 300);

        int width = turnValueImage.getWidth() / 2;
        g.setClip(x, y, width, turnValueImage.getHeight());
        g.drawImage(turnValueImage, x - frame * width, y, 20);
        g.setClip(0, 0, 240, 300);
    }

    /**
     * arrowImage holds 4 frames side by side.
     */
    private void drawScroll(Graphics g, int frame, int x, int y) {
        g.setClip(x, y, arrowImage.getWidth() / 4, arrowImage.getHeight());
        g.drawImage(arrowImage, x - frame * (arrowImage.getWidth() / 4), y, 20);
        g.setClip(0, 0, 240, 300);
    }

    /**
     * nameLabelImage holds 6 frames stacked vertically. A frame index of -99 from avatarOf shifts
     * the image out of the clip, so nothing shows.
     */
    private void drawNameLabel(Graphics g, int frame, int x, int y) {

        g.setClip(x, y, nameLabelImage.getWidth(), nameLabelImage.getHeight() / 6);
        g.drawImage(nameLabelImage, x, y - frame
                * (nameLabelImage.getHeight() / 6), 20);
         g.setClip(0, 0, 240, 300);
    }

    /**
     * Frames in buttonImage are 26 pixels apart vertically.
     */
    private void drawPanelButton(Graphics g, int frame, int x, int y, int w, int h) {
        g.setClip(x, y, 152, 26);
        g.drawImage(buttonImage, x, y - frame * 26, 20);
        g.setClip(0, 0, 240, 300);
    }

    /**
     * Shows one 16-pixel row of a vertically stacked image. The clip height is 16 whatever h is.
     */
    private static void drawLabel(Graphics g, int frame, int x, int y, int w, int h, Image image) {
        g.setClip(x, y, w, 16);
        g.drawImage(image, x, y - frame * 16, 20);
        g.setClip(0, 0, 240, 300);
    }

    /**
     * Same drawing as drawLabel: one 16-pixel row of image, selected by frame.
     */
    private static void drawStrip(Graphics g, int frame, int x, int y, int w, int h, Image image) {
        g.setClip(x, y, w, 16);
        g.drawImage(image, x, y - frame * 16, 20);
        g.setClip(0, 0, 240, 300);
    }

    /**
     * Draws the play table: background, seat panels, level, prop bars chosen by state, the
     * captured-points box, the four seats' played cards and, when infoPanel is 1, the info panel.
     * It also refreshes hasMarkedCard, which screen 114 reads right after.
     */
    private void drawTable(Graphics g) {
        g.drawImage(bgImg, 0, 0, 20);
        g.drawImage(bottomBgImage, 0, 274, 20);
        drawPanels(g);
        drawLevel(g, currentLevel, 8, 236);

        // The card tool screens 152, 153 and 149 pick other prop bar cells below. The bet screen
        // 136 gets none.
        if (state != 152 && state != 153 && state != 149 && state != 136) {
            drawPropBar(g, 1, 0, 170);
            drawPropBar(g, 3, 240 - propBarImage.getWidth() / 6, 170);
        }
        if (state == 152) {
            drawPropBar(g, 0, 0, 170);
            drawPropBar(g, 3, 240 - propBarImage.getWidth() / 6, 170);
        }
        if (state == 153 || state == 149) {
            drawPropBar(g, 1, 0, 170);
            drawPropBar(g, 2, 240 - propBarImage.getWidth() / 2, 170);
        }

        hasMarkedCard = 0;
        // hasMarkedCard is 1 when any mark for the bottom row's cards parses to 77. Every mark must be
        // a numeric string.
        for (int i = 0; i < hands[0].size(); i++) {
            String suit = (String) cardMarks.elementAt(i);
            if (Integer.parseInt(suit) == 77) {
                hasMarkedCard = 1;
                break;
            }
        }

        g.drawImage(scoreFrameImage, 5, 8, 20);
        // Layout 1 at x 21 puts the last digit of capturedPoints at 60.
        drawNumberImage(capturedPoints, 21, 9, 10, 12, g, digitFont,1);
        drawCards(53, 169, playedCards[0], g);
        drawCards(20, 80, playedCards[1], g);
        drawCards(96, 13, playedCards[2], g);

        // right seat: cards overlap leftwards, ending near x = 226
        Vector rightCourt = playedCards[3];
        g.setClip(0, 0, 240, 300);
        // The right seat's cards end near x 226. With 3 cards courtX is 226 - 30 - 7 = 189, and
        // the last card spans 209 to 226.
        int courtX = 226 - rightCourt.size() * 10 - 7;
        for (int i = 0; i < rightCourt.size(); i++) {
            g.setClip(courtX + 10 * i, 133, 17, 27);
            int suit = ((Card) rightCourt.elementAt(i)).getSuit();
            int rank = ((Card) rightCourt.elementAt(i)).getRank();
            if (suit == 5) {
                g.drawImage(smallJokerImage, courtX + 10 * i, 133, 20);
            } else if (suit == 6) {
                g.drawImage(bigJokerImage, courtX + 10 * i, 133, 20);
            } else {
                drawCard(courtX + 10 * i, 133, suit, rank, g);
            }
        }
        g.setClip(0, 0, 240, 300);

        if (infoPanel == 1) {

            g.drawImage(infoPanelImage, 0, 0, 20);

            int rightIconX = 170 + (78 - nameLabelImage.getWidth()) / 2;

            // rivalX works out to 53 + one cell width, just right of the separator cell drawn at
            // 52.
            int rivalX = 50 + (levelFont.getWidth() / 14) + 6;

            rivalX = rivalX - 3;

            // levelFont has 14 cells. Level L uses cell L - 2, so levels 2 to 14 use cells 0 to
            // 12, and cell 13 is drawn between the two levels.
            drawFrame(g, levelFont, 49, 6, levelFont.getWidth() / 14, levelFont.getHeight(), teamLevel - 2);
            drawFrame(g, levelFont, 52, 6, levelFont.getWidth() / 14, levelFont.getHeight(), 13);
            drawFrame(g, levelFont, rivalX, 6, levelFont.getWidth() / 14, levelFont.getHeight(), rivalLevel - 2);

              // With trumpSuit 1..4, declaredCount copies of frame trumpSuit - 1 are drawn,
              // overlapping by one pixel. At 5 and above, frame 4 is drawn twice.
              if (trumpSuit >=1 && trumpSuit<5)
            {
                for (int i = 0; i < declaredCount; i++){
                    drawFrame(g, suitHighlightImage, 78 + (i * (suitHighlightImage.getWidth() / 5 - 1)), 4, suitHighlightImage.getWidth() / 5 - 1,
                            suitHighlightImage.getHeight(), trumpSuit - 1);
                }
            }else if (trumpSuit  >=5)
            {

                    g.setClip(78, 4, suitHighlightImage.getWidth() / 5+5, suitHighlightImage.getHeight());
                     g.drawImage(suitHighlightImage, 78 - (4 * (suitHighlightImage.getWidth() / 5 - 1)), 4, 20);
                    g.setClip(0, 0, 240, 300);
                    g.setClip(78+suitHighlightImage.getWidth() / 5+5, 4, suitHighlightImage.getWidth() / 5+5, suitHighlightImage.getHeight());
                     g.drawImage(suitHighlightImage, 78+ suitHighlightImage.getWidth() / 5+5 - (4 * (suitHighlightImage.getWidth() / 5 - 1)), 4, 20);
                    g.setClip(0, 0, 240, 300);

            }

            g.setClip(0, 0, 240, 300);

            // avatarOf gives -99 for banker -1 or declarer 4, which drawNameLabel shifts out of
            // view.
            drawNameLabel(g, avatarOf(banker),
                    47 + (78 - nameLabelImage.getWidth()) / 2, 20);

            g.setClip(0, 0, 240, 300);

            drawNameLabel(g, avatarOf(declarer),
                    rightIconX, 3);

            g.setClip(0, 0, 240, 300);

            drawNumberImage(capturedPoints, 176, 21, 10, 12, g, digitFont,1);

            g.setClip(0, 0, 240, 300);

        }
    }

    /**
     * Nine ascending score bounds that give levels 1 to 10; computeLevelChange relies on the ascending
     * order.
     */
    private int levelScores[] = {100, 1000, 3000, 8000, 16000, 35000,
                                      45000, 60000, 90000};
    /**
     * Level last computed by computeLevelChange. It is kept between calls.
     */
    private int newLevel = 1;

    /**
     * Cards shown for the current bid. collectShownCards builds them, and paint draws them near
     * the declarer on 128.
     */
    private Vector shownCards;
    private Image cardNumberImages[];
    private Image cardSuitImage;
    private Image smallJokerImage;
    private Image bigJokerImage;
    private Image computerPanelImage;
    private Image countBoxImage;
    private Image titleStrip;
    /**
     * Seat numbers are cell indexes into the six-cell avatarImage strip and are passed to
     * drawNameLabel.
     */
    private Image avatarImage;
    private Image payResultImage;
    private Image waitImage;
    private Image levelWordImage;
    private Image propBarImage;
    private Image bigLevelImage;
    private Image bannerLong;
    private Image coinPanel;

    /**
     * Draws the four seat panels: the player panel at the bottom and the computer panels at the
     * left, top and right, each with its count box, avatar, name and total. The left and right
     * panels are centred in 70-pixel side bands.
     */
    private void drawPanels(Graphics g) {
        g.drawImage(bottomImage, (240 - bottomImage.getWidth()) / 2, 237, 20);

        g.drawImage(computerPanelImage, (70 - computerPanelImage.getWidth()) / 2, 96, 20);

        g.drawImage(computerPanelImage, (240 - computerPanelImage.getWidth()) / 2, 23, 20);

        g.drawImage(computerPanelImage,
                    240 - computerPanelImage.getWidth() - (70 - computerPanelImage.getWidth()) / 2,
                    96, 20);

        g.drawImage(countBoxImage, 120, 248, 20);

        g.drawImage(countBoxImage, 7, 125, 20);

        g.drawImage(countBoxImage, (240 - countBoxImage.getWidth()) / 2, 51, 20);

        g.drawImage(countBoxImage, 175, 125, 20);

        drawAvatar(g, bottomAvatar, 65, 244, 25, 25, avatarImage);

        drawAvatar(g, leftAvatar, (70 - avatarImage.getWidth() / 6) / 2, 98, 25, 25,
                 avatarImage);

        drawAvatar(g, topAvatar, (240 - avatarImage.getWidth() / 6) / 2, 25, 25, 25,
                 avatarImage);

        drawAvatar(g, rightAvatar,
                 240 - computerPanelImage.getWidth() - (70 - computerPanelImage.getWidth()) / 2 +
                 (computerPanelImage.getWidth() - avatarImage.getWidth() / 6) / 2, 98,
                 25, 25, avatarImage);

        drawNameLabel(g, bottomAvatar, 8, (274 - nameLabelImage.getHeight() / 6) - 4);

        drawNameLabel(g, leftAvatar, (70 - nameLabelImage.getWidth()) / 2,
                      96 + computerPanelImage.getHeight() + 3);

        drawNameLabel(g, topAvatar, (240 - nameLabelImage.getWidth()) / 2,
                      2 + computerPanelImage.getHeight() + 3 + 22);

        drawNameLabel(g, rightAvatar,
                      240 - computerPanelImage.getWidth() - (70 - computerPanelImage.getWidth()) / 2 +
                      (computerPanelImage.getWidth() - nameLabelImage.getWidth()) / 2,
                      96 + computerPanelImage.getHeight() + 3);

        // Totals use layout 0, so seat 0's last digit starts at 118 + 47 = 165.
        drawNumberImage(playerScores[0], 118, 253, 10, 12, g, scoreDigitImage, 0);

        drawNumberImage(playerScores[1], 5, 129, 10, 12, g, scoreDigitImage, 0);

        drawNumberImage(playerScores[2], 89, 55, 10, 12, g, scoreDigitImage, 0);

        drawNumberImage(playerScores[3], 173, 129, 10, 12, g, scoreDigitImage, 0);

    }

    private void drawBar(Graphics g, int pos, int x, int y) {
        // barImage holds two halves. pos 0 draws the left half at x, and any other value draws the
        // right half.
        g.setClip(x, 185, barImage.getWidth() / 2, barImage.getHeight());
        if (pos == 0) {
            g.drawImage(barImage, x, 185, 20);
            g.setClip(0, 0, 240, 300);
        } else {
            g.drawImage(barImage, (x - barImage.getWidth() / 2), 185, 20);
            g.setClip(0, 0, 240, 300);
        }
    }

    /**
     * Avatar cells are 25x25 side by side, and i picks one.
     */
    private static void drawAvatar(Graphics g, int i, int x, int y, int w, int h,
                                 Image image) {
        g.setClip(x, y, 25, 25);
        g.drawImage(image, x - 25 * i, y, 20);
        g.setClip(0, 0, 240, 300);
    }

    /**
     * barButtonImage holds 56x25 frames side by side. frame picks one, drawn at x and y 275.
     */
    private void drawSoftKey(Graphics g, int frame, int x, int y, int w,
                           int h) {

        g.setClip(x, 275, 56, 25);
        g.drawImage(barButtonImage, x - 56 * frame, 275, 20);
        g.setClip(0, 0, 240, 300);

    }

    /**
     * Shows cell frame of rowImage at x and y 188, with the clip w by h.
     */
    private void drawRow(Graphics g, int frame, int x, int y, int w,
                           int h) {

        g.setClip(x, 188, w, h);
        g.drawImage(rowImage, x - w * frame, 188, 20);
        g.setClip(0, 0, 240, 300);

    }

    /**
     * titleStrip holds 120x56 cells side by side. frame picks one, drawn at x and y 44.
     */
    private void drawHeader(Graphics g, int frame, int x, int y, int w,
                           int h) {

        g.setClip(x, 44, 120, 56);
        g.drawImage(titleStrip, x - 120 * frame, 44, 20);
        g.setClip(0, 0, 240, 300);

    }

    private void drawCoins(Graphics g) {
        g.setClip(0, 0, 240, 300);
        g.drawImage(coinPanel, (240 - coinPanel.getWidth()) / 2, 280, 20);

        int number = coins;
        // The last digit starts 90 pixels right of the coin panel's left edge, and the other two
        // digits step left from it.
        int x = (240 - coinPanel.getWidth()) / 2 + 90;
        // digitFont is taken as 12 equal cells here.
        int digitWidth = digitFont.getWidth() / 12;
        int height = digitFont.getHeight();
        String digits = "" + Math.abs(number);
        // Pads to three digits, so 7 becomes "007". The digit value is the cell index into the
        // 12-cell digitFont strip. A negative count is drawn by its magnitude.
        int length = digits.length();
        // pad to three digits
        if (length == 1) {
            digits = "00" + digits;
        } else if (length == 2) {
            digits = "0" + digits;
        }
        // the last digit is drawn at x, the others to its left
        for (int i = 2; i >= 0; i--) {
            g.setClip(x - (2 - i) * digitWidth, 282, digitWidth, height);
            g.drawImage(digitFont,
                        x - (2 - i) * digitWidth -
                        digitWidth * Integer.parseInt("" + digits.charAt(i)), 282, 20);
        }
        g.setClip(0, 0, 240, 300);
        g.setClip(0, 0, 240, 300);

   }

    /**
     * Draws a face card of type 1 to 4 and rank 2 to 14 as a 17x27 tile: the background, the suit
     * symbol centred, the rank at the top left and again at the bottom right.
     */
    private void drawCard(int startX, int startY, int type, int number, Graphics g) {

        g.setClip(0, 0, 240, 300);

        g.setClip(startX, startY, 17, 27);

        // cardBackImage holds two faces side by side. Ranks 11 to 13 take the right half, all other
        // ranks the left.
        if (number != 11 && number != 12 && number != 13) {
            g.drawImage(cardBackImage, startX, startY, 20);
        } else {
            g.drawImage(cardBackImage, startX - cardBackImage.getWidth() / 2,
                        startY, 20);
        }

        g.setClip(0, 0, 240, 300);
        g.setClip(startX + (17 - cardSuitImage.getWidth() / 4) / 2, startY +
                  (27 - cardSuitImage.getHeight()) / 2,
                  cardSuitImage.getWidth() / 4, cardSuitImage.getHeight());
        // cardSuitImage has four cells, and type 1 maps to cell 0, so type must be 1 to 4 here.
        g.drawImage(cardSuitImage, startX + (17 - cardSuitImage.getWidth() / 4) / 2 -
                    (type - 1) * cardSuitImage.getWidth() / 4, startY + (27 - cardSuitImage.getHeight()) / 2, 20);
        g.setClip(0, 0, 240, 300);
        g.setClip(startX + 2, startY + 2, cardNumberImages[type % 2].getWidth() / 13,
                  cardNumberImages[type % 2].getHeight());
        // cardNumberImages is picked by type parity and has 13 cells starting at rank 2. Rank 14 is
        // therefore cell 12.
        g.drawImage(cardNumberImages[type % 2], startX + 2 - (number - 2) *
                    (cardNumberImages[type % 2].getWidth() / 13), startY + 2, 20);
        g.setClip(0, 0, 240, 300);

        // Rank 10 sits one pixel further left in the bottom corner than the other ranks.
        if (number == 10) {
            g.setClip(startX - 1 + 17 - cardNumberImages[type % 2].getWidth() /
                      13,
                      startY - 2 + 27 - cardNumberImages[type % 2].getHeight(),
                      cardNumberImages[type % 2].getWidth() / 13,
                      cardNumberImages[type % 2].getHeight());
            g.drawImage(cardNumberImages[type % 2],
                        (startX - 1 + 17 - (number - 2) * (cardNumberImages[type % 2].getWidth() / 13) -
                         cardNumberImages[type % 2].getWidth() / 13),
                        startY - 2 + 27 - cardNumberImages[type % 2].getHeight(), 20);

        } else {
            g.setClip(startX + 17 - cardNumberImages[type % 2].getWidth() / 13,
                      startY - 2 + 27 - cardNumberImages[type % 2].getHeight(),
                      cardNumberImages[type % 2].getWidth() / 13,
                      cardNumberImages[type % 2].getHeight());
            g.drawImage(cardNumberImages[type % 2],
                        (startX + 17 - (number - 2) * (cardNumberImages[type % 2].getWidth() / 13) -
                         cardNumberImages[type % 2].getWidth() / 13),
                        startY - 2 + 27 - cardNumberImages[type % 2].getHeight(), 20);
        }

        g.setClip(0, 0, 240, 300);

    }

    /**
     * Draws a hand as cards overlapping every 8 pixels, each shifted by its mark minus 77. Cards
     * whose x falls outside 8 to 212 are skipped. With the cursor at 30, x starts at -32, so cards
     * 0 to 4 are skipped and card 5 is drawn at x 8.
     */
    private void drawCardRow(int x, int y, Vector cards, Graphics g) {

        g.setClip(0, 0, 240, 300);
        // past 25 steps the hand slides to the left
        if (cardCursor > 25) {
            x = 8 - 8 * (cardCursor - 25);
        }
        for (int i = 0; i < cards.size(); i++) {
            if (x + i * 8 >= 8 && x + i * 8 <= 212) {
                // cardMarks must hold a numeric string for every card index. Otherwise parseInt
                // or elementAt throws while painting.
                g.setClip(x + i * 8,
                          y +
                          Integer.parseInt((String) this.cardMarks.
                        elementAt(i)) - 77, 17, 27);
                int type = ((Card) cards.elementAt(i)).getSuit();
                int rank = ((Card) cards.elementAt(i)).getRank();
                if (type == 5) {
                    g.drawImage(smallJokerImage, x + i * 8,
                                y +
                                Integer.parseInt((String) this.
                            cardMarks.elementAt(i)) - 77, 20);
                } else if (type == 6) {
                    g.drawImage(bigJokerImage, x + i * 8,
                                y +
                                Integer.parseInt((String) this.
                            cardMarks.elementAt(i)) - 77, 20);
                } else {
                    drawCard(x + i * 8,
                             y +
                             Integer.parseInt((String) this.
                            cardMarks.elementAt(i)) - 77, type, rank,
                             g);
                }
            }
        }
        g.setClip(0, 0, 240, 300);

    }

    /**
     * Draws a pile from left to right, 10 pixels apart. Types 5 and 6 use the joker images.
     */
    private void drawCards(int startX, int y, Vector pattern, Graphics g) {

        g.setClip(0, 0, 240, 300);
        for (int i = 0; i < pattern.size(); i++) {
            g.setClip(startX + i * 10, y, 17, 27);

            int type = ((Card) pattern.
                        elementAt(i)).getSuit();
            int number = ( (Card) pattern.
                          elementAt(i)).getRank();
            if (type == 5) {
                g.drawImage(smallJokerImage, startX + i * 10, y, 20);
            } else if (type == 6) {
                g.drawImage(bigJokerImage, startX + i * 10, y, 20);
            } else {
                drawCard(startX + i * 10, y, type, number, g);
            }

        }
        g.setClip(0, 0, 240, 300);

    }

    /**
     * When the canvas is hidden outside the payment and activation screens, sound is turned off
     * and soundSelection is set to 1.
     */
    public final void hideNotify() {

        if (state != 142 && state != 157 && state != 141 && state != 140 &&
            state != 151 &&
            state != 156) {
            // These states are saved in pauseReturnState and replaced by 132, so play does not go on
            // while the canvas is hidden.
            if (state == 114 || state == 115 || state == 116 ||
                state == 120 ||
                state == 121) {
                fromGame = true;
                pauseReturnState = state;
                state = 132;
            }
            soundPlayer.release();
            SoundPlayer.soundEnabled = false;
            soundSelection = 1;
        }

    }

    /**
     * Turns sound back on only when the canvas returns to the game menu 134 after a link was
     * opened with sound on.
     */
    public final void showNotify() {

        if (soundBeforeLink) {
            if (state == 134) {
                SoundPlayer.soundEnabled = true;
                soundPlayer.playEffect(0);
                soundSelection = 0;
            }
        }
    }

    /**
     * Draws image at the left edge inside a black band 10 pixels taller than it, centred in the
     * 300-pixel height. An image 80 high gives a band from y 105 and places the image at y 110.
     */
    private static void drawCentered(Graphics g, Image image) {
        int x = 0;
        int height = image.getHeight();
        int top = (300 - (height + 10)) / 2;

        g.setColor(0);
        g.fillRect(x, top, 240, height + 10);
        top += 5;

        g.setColor(0xffffff);
        g.setClip(x, top, image.getWidth(), image.getHeight());
        g.drawImage(image, x, top, 20);
        g.setClip(0, 0, 240, 300);
    }

    private void drawPayResult(Graphics g, boolean success) {

         g.drawImage(bgImg, 0, 0, 20);
         // payResultImage stacks two frames vertically. The clip shows half its height around y 150: true
         // shows the upper frame, false the lower one.
         if (success) {
             g.setClip( (240 - payResultImage.getWidth()) / 2, 150 -
                       payResultImage.getHeight() / 4, payResultImage.getWidth(),
                       payResultImage.getHeight() / 2);
             g.drawImage(payResultImage, (240 - payResultImage.getWidth()) / 2,
                         150 - payResultImage.getHeight() / 4, 20);
             g.setClip(0, 0, 240, 300);
         } else {
             g.setClip( (240 - payResultImage.getWidth()) / 2, 150 -
                       payResultImage.getHeight() / 4, payResultImage.getWidth(),
                       payResultImage.getHeight() / 2);
             g.drawImage(payResultImage, (240 - payResultImage.getWidth()) / 2,
                         150 -3 * payResultImage.getHeight() / 4, 20);
             g.setClip(0, 0, 240, 300);
         }

     }

     /**
      * Draws the wait image centred on 120, 150 over the background.
      */
     private void drawWait(Graphics g, long time) {
          g.drawImage(bgImg, 0, 0, 20);
          g.setClip( (240 - waitImage.getWidth()) / 2, 150 - waitImage.getHeight() / 2,
                    waitImage.getWidth(), waitImage.getHeight());
          g.drawImage(waitImage, (240 - waitImage.getWidth()) / 2,
                      150 - waitImage.getHeight() / 2, 20);
          g.setClip(0, 0, 240, 300);
      }

    /**
     * Directions 0 and 2 show the left and right halves of propBarImage. Directions 1 and 3 show
     * its sixths 2 and 3. Every bar is drawn at y 170.
     */
    private void drawPropBar(Graphics g, int direction, int x, int y) {

        if (direction == 0) {
            g.setClip(x, 170, propBarImage.getWidth() / 2,
                      propBarImage.getHeight());
            g.drawImage(propBarImage,
                        x - direction * propBarImage.getWidth() / 2, 170, 20);
        } else if (direction == 1) {
            g.setClip(x, 170, propBarImage.getWidth() / 6,
                      propBarImage.getHeight());
            g.drawImage(propBarImage,
                        x - (direction + 1) * propBarImage.getWidth() / 6, 170,
                        20);
        } else if (direction == 2) {
            g.setClip(x, 170, propBarImage.getWidth() / 2,
                      propBarImage.getHeight());
            g.drawImage(propBarImage,
                        x - (direction - 1) * propBarImage.getWidth() / 2, 170,
                        20);
        } else if (direction == 3) {
            g.setClip(x, 170, propBarImage.getWidth() / 6,
                      propBarImage.getHeight());
            g.drawImage(propBarImage, x - direction * propBarImage.getWidth() / 6, 170,
                        20);
        }
        g.setClip(0, 0, 240, 300);
    }

    // returns 1 when the level went up, -1 when it went down, 0 otherwise
    private int computeLevelChange() {
        // A bound must be passed strictly: a savedScore of 1500 passes 100 and 1000 but not 3000,
        // so it gives level 3. A score of exactly 100 stays at level 1, and anything above 90000
        // gives level 10.
        int result = 0;
        newLevel = 1;
        for (int i = 0; i < 9 && savedScore > levelScores[i]; i++) {
            newLevel = i + 2;
        }
        if (newLevel == currentLevel) {
            result = 0;
        } else if (newLevel > currentLevel) {
            result = 1;
        } else if (newLevel < currentLevel) {
            result = -1;
        }
        currentLevel = newLevel;
        return result;
    }

    /**
     * Draws text at x 47 in the small white font, wrapping within 144 pixels, and returns the
     * number of lines used, or 0 for empty text. Words are split at single spaces. A word that
     * does not fit starts a new line, and a word longer than limit + 1 characters also breaks.
     * With a 12-pixel character, limit is 10 and a break comes every 12 characters, which is 144
     * pixels.
     */
    private static int drawWrappedText(Graphics g, String text,
                                       int x, int y, int w) {
        int lineX = 0;
        int limit = 0;
        if (text.length() == 0) {
            return 0;
        }
        Font font = Font.getFont(64, 0, 8);
        limit = 144 / Font.getFont(64, 0, 8).
                stringWidth("请");
        limit -= 2;
        g.setFont(font);
        g.setColor(255, 255, 255);
        // words has one slot per character, which covers any number of spaces.
        String words[] = new String[text.length()];
        int i;
        int count = 0;
        int lineIndex = 0;
        for (i = 0; i < text.length(); i++) {
            words[i] = "";
        }
        for (i = 0; i < text.length(); i++) {
            if (text.charAt(i) == ' ') {
                count++;
            } else {
                words[count] += text.charAt(i);
            }
        }
        int j = 0;

        int lineHeight = Font.getFont(64, 0, 8).getHeight();
        for (i = 0; i < count + 1; i++) {

            int wordWidth = 0;
            for (j = 0; j < words[i].length(); j++) {
                wordWidth += font.charWidth(
                        words[i].charAt(j));
            }

            // The 2-pixel gap after each word counts toward the 144-pixel width.
            if (lineX + wordWidth + 2 > 144 && lineX != 0) {
                lineX = 0;
                lineIndex++;
            }
            int runLength = 0;
            for (j = 0; j < words[i].length(); j++) {
                g.drawString("" + words[i].charAt(j),
                             47 + lineX,
                             y + lineIndex * lineHeight, 20);
                lineX += font.charWidth(
                        words[i].charAt(
                        j));
                if (runLength > limit) {

                    runLength = 0;
                    lineX = 0;
                    lineIndex++;

                } else {
                    runLength++;
                }
            }
            lineX += 2;
        }

        // lineIndex counts breaks, so the number of lines is one more.
        return 1 + lineIndex;

    }

    private void drawLevel(Graphics g, int number, int x, int y) {
        // levelWordImage has 11 cells. The first cell drawn is number-1, and the second is always cell
        // 10.
        g.setClip(8, 236, levelWordImage.getWidth() / 11,
                  levelWordImage.getHeight());
        g.drawImage(levelWordImage, 8 - (number - 1) * (levelWordImage.getWidth() / 11), 236,
                                  20);
        g.setClip(8 + levelWordImage.getWidth() / 11, 236,
                  levelWordImage.getWidth() / 11, levelWordImage.getHeight());
         g.drawImage(levelWordImage, 8 + levelWordImage.getWidth() / 11 -
                                   10 * (levelWordImage.getWidth() / 11),
                                   236, 20);
        g.setClip(0, 0, 240, 300);

    }

    /**
     * levelUpWordImage stacks two rows. number 0 shows the rising banner on 154 and 1 the falling
     * one on 155.
     */
    private void drawLevelBanner(Graphics g, int number, int x, int y) {
        g.setClip(3, 3, levelUpWordImage.getWidth(),
                      levelUpWordImage.getHeight() / 2);
        g.drawImage(levelUpWordImage, 3,
                    3 - number *
                          levelUpWordImage.getHeight() / 2, 20);
        g.setClip(0, 0, 240, 300);
    }

    /**
     * Draws image at x 0 and the given y.
     */
    private static void drawImageAt(Graphics g, int x, int y, Image image) {

        g.drawImage(image, 0, y, 20);

    }

    private void drawBigLevel(Graphics g, int number, int x, int y) {
        // Three cells of bigLevelImage (cells number-1, 10 and 11), each drawn 4 px higher than
        // the one before.
        g.setClip(2, 43, bigLevelImage.getWidth() / 12,
                  bigLevelImage.getHeight());
        g.drawImage(bigLevelImage, 2 - (number - 1) * (bigLevelImage.getWidth() / 12), 43,
                    20);
        g.setClip(2 + bigLevelImage.getWidth() / 12, 39,
                  bigLevelImage.getWidth() / 12, bigLevelImage.getHeight());
        g.drawImage(bigLevelImage, 2 + bigLevelImage.getWidth() / 12 -
                    10 * (bigLevelImage.getWidth() / 12), 39, 20);
        g.setClip(2 + bigLevelImage.getWidth() / 6, 35,
                  bigLevelImage.getWidth() / 12, bigLevelImage.getHeight());
        g.drawImage(bigLevelImage, 2 + bigLevelImage.getWidth() / 6 -
                    11 * (bigLevelImage.getWidth() / 12), 35, 20);
        g.setClip(0, 0, 240, 300);
    }

    /**
     * While x is above 60 the clip starts at x and is w wide. From 60 down it is fixed from 60 to
     * 182. The level cells follow the word at +126 for bannerLong or +108 for badWordImage, each
     * shown only inside its x range.
     */
    private void drawSlide(Graphics g, int number, int x, int y, int w,
                             Image image) {
        if (x > 60) {
            g.setClip(x, 280, w, bannerLong.getHeight());
        } else {
            g.setClip(60, 280, 126 - 4, bannerLong.getHeight());
        }
        g.drawImage(image, x, 280, 20);
        if (image == bannerLong) {
            if (x < 60 && x > -67 - 6) {
                g.setClip(x + 126, 280, levelWordImage.getWidth() / 11, levelWordImage.getHeight());
                g.drawImage(levelWordImage, x + 126 - (number - 1) * (levelWordImage.getWidth() / 11), 280, 20);
            }
            if (x < 43 && x > -83) {
                g.setClip(x + 126 + levelWordImage.getWidth() / 11, 280, levelWordImage.getWidth() / 11, levelWordImage.getHeight());
                g.drawImage(levelWordImage, x + 126 + levelWordImage.getWidth() / 11 - 10 * (levelWordImage.getWidth() / 11), 280, 20);
            }
        } else if (image == badWordImage) {
            if (x < 60 && x > -50) {
                g.setClip(x + 108, 280, levelWordImage.getWidth() / 11, levelWordImage.getHeight());
                g.drawImage(levelWordImage, x + 108 - (number - 1) * (levelWordImage.getWidth() / 11), 280, 20);
            }
            if (x < 50 && x > -60) {
                g.setClip(x + 108 + levelWordImage.getWidth() / 11, 280, levelWordImage.getWidth() / 11, levelWordImage.getHeight());
                g.drawImage(levelWordImage, x + 108 + levelWordImage.getWidth() / 11 - 10 * (levelWordImage.getWidth() / 11), 280, 20);
            }
        }
        g.setClip(0, 0, 240, 300);
    }

    /**
     * Shows cell frame of a strip of w-wide cells at x, y with the clip w by h.
     */
    private static void drawFrame(Graphics g, Image image, int x, int y, int w,
                                   int h, int frame) {
        g.setClip(x, y, w, h);
        g.drawImage(image, x - frame * w, y, 20);
        g.setClip(0, 0, 240, 300);
    }

    /**
     * Fills shownCards with the cards behind a bid. For number 0 to 3 these are the trump-rank
     * cards of type number + 1. For 4 or more, new cards 104 and 105 are added when the hand holds
     * two rank 18 cards, and 106 and 107 when it holds two rank 19 cards.
     */
    private void collectShownCards(Vector pattern, int number) {

        int i = 0;
        shownCards.removeAllElements();
        // Below 4, number selects card type number+1, and only cards of the trump rank count.
        if (number < 4) {
            for (i = 0; i < pattern.size(); i++) {
                if (((Card) pattern.elementAt(i)).getSuit() ==
                    number + 1 &&
                    ((Card) pattern.elementAt(i)).getRank() == trumpRank) {
                    shownCards.addElement(pattern.elementAt(i));

                }
            }

        } else {
            int smallJokers = 0;
            int bigJokers = 0;
            for (i = 0; i < pattern.size(); i++) {
                if (((Card) pattern.elementAt(i)).getRank() == 18) {
                    smallJokers++;
                }
                if (((Card) pattern.elementAt(i)).getRank() == 19) {
                    bigJokers++;
                }
            }

            if (smallJokers == 2) {

                shownCards.addElement(new Card(104));
                shownCards.addElement(new Card(105));
            }
            if (bigJokers == 2 && (smallJokers <= 2)) {
                shownCards.addElement(new Card(106));
                shownCards.addElement(new Card(107));
            }

        }

    }

    /**
     * Draws the five-cell heart bar and lights the cell for each true flag. Cells step by a fifth
     * of suitHighlightImage's width less 1, and the last cell's clip is 7 pixels wider.
     */
    private void drawSuitIndicators(Graphics g, boolean flags[]) {

        int i = 0;
        int imageX = 240 - barBackground.getWidth() / 2 - heartImage.getWidth() / 2;
        int imageY = 172 + barBackground.getHeight() / 2 - heartImage.getHeight() / 2;
        g.drawImage(heartImage, imageX, imageY, 20);
        for (i = 0; i < 5; i++) {
            if (flags[i]) {
                if (i == 4) {
                    g.setClip(imageX + i * (suitHighlightImage.getWidth() / 5 - 1), imageY,
                              suitHighlightImage.getWidth() / 5 + 6, suitHighlightImage.getHeight());
                } else {
                    g.setClip(imageX + i * (suitHighlightImage.getWidth() / 5 - 1), imageY,
                              suitHighlightImage.getWidth() / 5 - 1, suitHighlightImage.getHeight());
                }
                g.drawImage(suitHighlightImage, imageX, imageY, 20);
                g.setClip(0, 0, 240, 300);
            }

        }

    }

    /**
     * Returns five flags for the bid cells the hand may take over a bid of number cards. Cells 0
     * to 3 need more than number counted cards of that type. Cell 4 needs a pair of type 5 or 6
     * while number is under 3, or a pair of type 6 when number is 3. At 4 or more no cell is
     * allowed. For example, number 1 with two counted cards of type 2 lights cell 1.
     */
    private boolean[] countSuitMatches(Vector pattern, int number) {

        int i = 0;
        boolean[] flags = new boolean[5];
        for (i = 0; i < 5; i++) {
            flags[i] = false;
        }
        for (i = 0; i < suitCounts.length; i++) {
            suitCounts[i] = 0;
        }

        // count trump-rank cards and the two wild ranks per type
        for (i = 0; i < pattern.size(); i++) {
            Card temp;
            temp = (Card) pattern.elementAt(i);
            // Ranks 18 and 19 count toward their own type, just like trump-rank cards.
            if (temp.getRank() == trumpRank || temp.getRank() == 18 ||
                temp.getRank() == 19) {
                suitCounts[temp.getSuit() - 1]++;
            }
        }
        for (i = 0; i < 6; i++) {
            if (number < 3) {
                if (i < 4 && suitCounts[i] > number) {
                    flags[i] = true;
                } else if (i >= 4) {
                    if (suitCounts[i] == 2) {
                        flags[4] = true;
                    }
                }
            } else if (number == 3) {
                if (i == 5) {
                    if (suitCounts[i] == 2) {
                        flags[4] = true;
                    }
                }
            }
        }
        return flags;

    }

}

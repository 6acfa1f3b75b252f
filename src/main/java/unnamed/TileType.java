package unnamed;

import com.mobilehotdog.hotdogbundled.core.BundledMIDlet;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class TileType extends Canvas {
	private static String infoText;
	private static int jbKey = 0;
	private static int jbType = 0;
	private static int jbMode = 0;
	private static int requiredActivations = 2;
	private static int activationCount = 0;
	private Image backBuffer;
	private Graphics backGraphics;
	private static int ScrH;
	private static boolean licensed = true;
	private static int freeTimes = 0;
	private static int tickCount = 0;
	private static int animFrame = 0;
	private static int animStep = 0;
	private static int[] buttonRect = {197, 140, 30, 90};
	private Vector playedCards = new Vector();
	private Vector selectedCards = new Vector();
	private static int roundCount = 0;
	private static int startScore = 100;
	private static int savedScore = 0;
	private static int stageIndex = 0;
	private static int stageTimer = 0;
	private static int savedLevel = 1;
	private static boolean firstRun = true;
	// score needed for each level
	private int[] levelScores = {100, 1000, 3000, 8000, 16000, 35000, 45000, 60000, 90000};
	private int currentLevel = 1;
	private int menuIndex = 0;
	private int helpPage = 0;
	private int scrollOffset = 0;
	private int backIndex = 0;
	private int dialogIndex = 0;
	private int cursorIndex = 0;
	private int frameCounter = 0;
	private int speed = 1;
	private String[] levelNames = {"\u4e00\u7ea7", "\u4e8c\u7ea7", "\u4e09\u7ea7", "\u56db\u7ea7", "\u4e94\u7ea7",
			"\u516d\u7ea7", "\u4e03\u7ea7", "\u516b\u7ea7", "\u4e5d\u7ea7", "\u9876\u7ea7"};
	private String introText = new String("\u7403\u573a\u4e0a\u6240\u5411\u62ab\u9761\u7684\u4f60,\u60f3\u9047\u5230\u771f\u6b63\u7684\u5bf9\u624b\u5427!\u7403\u573a\u5916\u7684\u4f60,\u662f\u62d6\u62c9\u673a\u6e38\u620f\u7684\u597d\u624b\u5417,\u4e0d\u8981\u770b\u5b83\u73a9\u6cd5\u7b80\u5355,\u9ad8\u624b\u8fc7\u62db\u65f6\u53ef\u6bd4\u7403\u8d5b\u8fd8\u8981\u7cbe\u5f69\u5462!\u5feb\u548c\u961f\u53cb\u8f83\u91cf\u4e00\u4e0b\u5427!\u53bb\u51fb\u8d25\u4f60\u7684\u5bf9\u624b,\u63d0\u5347\u6280\u672f\u5230\u9876\u7ea7\u6c34\u51c6\u5427!");
	private String playerName = new String();
	private String tauntText = new String("\u5c31\u53ea\u6709\u8fd9\u4e9b\u628a\u620f\u5417?\u6bd4\u9884\u671f\u4e2d\u8fd8\u8981\u900a\u8272\u5462...");
	private String topLevelText = new String("\u4f60\u5df2\u5347\u5230\u6700\u9ad8\u7ea7\u6570,\u73b0\u5728\u5df2\u6210\u4e3a\u5f88\u591a\u4eba\u7684\u76ee\u6807\u4e86,\u53ef\u8981\u4e0d\u65ad\u8fdb\u6b65\u554a.");
	private int messageTimer = 0;
	private MIDlet midlet;
	public int nextState = 113;
	private RepaintThread paintThread;
	private Thread thread;
	private Random random;
	int jbTime = 110;
	boolean paused = false;
	private String[] humanFlags = {"Y", "N", "N", "N"};
	private int dealIndex = 0;
	private Card[] cards = new Card[108];
	private Vector deck = new Vector();
	private Vector[] hands = new Vector[4];
	private int selectedCard = -1;
	private int lastPlayed = 0;
	private int dealer = 0;
	private int trumpSuit = 0;
	private int trumpRank = 0;
	private int currentPlayer = 0;
	private int[] Infinitie_Height_walls_Score;
	private int[] roundPoints;
	private static int ourLevel = 1;
	private static int theirLevel = 1;
	private static int trickWinner = 0;
	private static int trickLeader = 0;
	private static int trickCount = 0;
	private static int turnStep = 1;
	private static int bottomScore = 0;
	private static int bottomMultiplier = 0;
	private static int dealDelay = 2;
	private static int playDelay = 3;
	private static int aiDelay = 4;
	private static int animX = 0;
	private static int animY = 0;
	private static int animTimer = 0;
	private int cardCount;
	private Vector cardCodes;
	private String[] defaultCardCodes;
	private Vector trickCards;
	private Vector[] sortedHands;
	private Vector bottomCards;
	private boolean showBottom;
	private boolean trumpDeclared;
	private int declarer;
	public static int menuMode = 2;
	public static int stateFlag = 0;
	private RecordManager recordStore;
	String[] pnlname;
	int[] scoreList;
	private int rowCount;
	private int columnCount;
	private int hoverIndex;
	private int menuOffset;
	private int menuItemCount;
	private int menuSelection;
	private int[] menuValues;
	private boolean needsRedraw;
	private boolean loading;
	private boolean[] menuFlags;
	private boolean gameOver;
	private Vector historyCards;
	private Vector hintCards;
	private Vector[] playedByPlayer;
	private Vector pendingCards;
	private static Image logoImage;
	private static Image splashImage;
	private Image backgroundImage;
	private Image tableImage;
	private Image cardBackImage;
	private Image cardFrontImage;
	private Image suitImage;
	private Image smallSuitImage;
	private Image rankImage;
	private Image[] arrowImages;
	private Image numberImage;
	private Image smallNumberImage;
	private Image scoreDigitsImage;
	private Image levelDigitsImage;
	private Image redSuitImage;
	private Image blackSuitImage;
	private Image jokerImage;
	private Image bigJokerImage;
	private Image smallJokerImage;
	private Image trumpIconImage;
	private Image dealerIconImage;
	private Image playerNorthImage;
	private Image playerSouthImage;
	private Image playerEastImage;
	private Image playerWestImage;
	private Image nameBarImage;
	private Image scoreBarImage;
	private Image levelBarImage;
	private Image dialogImage;
	private Image dialogCornerImage;
	private Image buttonImage;
	private Image buttonPressedImage;
	private Image confirmImage;
	private Image cancelImage;
	private Image cursorImage;
	private Image handCursorImage;
	private Image tipImage;
	private Image clockImage;
	private Image winImage;
	private Image loseImage;
	private Image passImage;
	private Image bottomCardsImage;
	private Image declareImage;
	private Image selectFrameImage;
	private Image highlightImage;
	private Image shadowImage;
	private Image titleImage;
	private Image helpImage;
	private Image aboutImage;
	private static Image menuBackgroundImage;
	private static Image menuTitleImage;
	private static Image menuCursorImage;
	private Image rankingImage;
	private Image rankFrameImage;
	private Image medalGoldImage;
	private Image medalSilverImage;
	private Image medalBronzeImage;
	private Image levelUpImage;
	private Image levelDownImage;
	private Image menuStartImage;
	private Image menuContinueImage;
	private Image menuRankImage;
	private Image menuHelpImage;
	private Image menuAboutImage;
	private Image menuExitImage;
	private Image menuSoundImage;
	private Image soundOnImage;
	private Image soundOffImage;
	private Image loadingImage;
	private Image loadingBarImage;
	private Image activateImage;
	private Image freeTrialImage;
	private Image upArrowImage;
	private Image downArrowImage;
	SoundPlayer loop;
	private boolean imagesLoaded;
	private Image effectStarImage;
	private Image effectFlashImage;
	private Image effectBombImage;
	private Image tractorImage;
	private Image pairImage;
	private Image singleImage;
	private Image throwImage;
	private Image killImage;
	private Image bonusImage;
	// soft key codes
	private static int leftSoftKey = -6;
	private static int rightSoftKey = -7;
	
	/**
	 * The flag is cleared before the player is closed.
	 */
	public final void resetSound() {
		SoundPlayer.soundEnabled = false;
		loop.close();
	}
	
	/**
	 * Because the table stays sorted in descending order, this returns true exactly when slot 0
	 * strictly beats the lowest entry, matching the slot addRankEntry would pick.
	 */
	private boolean isNewTopScore()
	 {
	 	for (int i = 0; i < 3; i++)
	 		if (Infinitie_Height_walls_Score[0] > scoreList[i]) return true;
	 	return false;
	 }
	
	/**
	 * Indexes 0-2 hold names, 3-5 scores, 10 the sound flag, 11-15 freeTimes, startScore,
	 * savedScore, savedLevel and activationCount. A missing entry is appended as "null", so
	 * parseInt throws NumberFormatException.
	 */
	private void loadSettings()
	 {
		 String[] s= recordStore.readRecords();
		 
	 	for (int i = 0; i < 3; i++) {
	 		pnlname[i] = s[i];
	 		scoreList[i] = Integer.parseInt(s[i + 3] + "");
	 	}
	 	freeTimes	 	            = Integer.parseInt(s[11] + "") ;
		startScore          		= Integer.parseInt(s[12] + "");
		savedScore          		= Integer.parseInt(s[13] + "");
		savedLevel         			= Integer.parseInt(s[14] + "");
		int i = Integer.parseInt(s[10] + "");;
		// Only the stored value 1 turns sound on; any other number leaves it off.
		if (i == 1) {
			SoundPlayer.soundEnabled = true;
		} else {
			SoundPlayer.soundEnabled = false;
		}
		activationCount = Integer.parseInt(s[15] + "");
	 }
	
	
/**
 * The message embeds requiredActivations and activationCount as they are at call time, so it must
 * be rebuilt after either changes.
 */
public void setLevelState(int i, int jb_Flag, int jbCount) {
	 jbKey = i;
	 jbType = 142;
	 jbMode = 0;
	 // The switch is on the constant 0, so only the first branch ever runs.
	 switch(0) {
		case 0:
			infoText = "\u662f\u5426\u6c38\u4e45\u6fc0\u6d3b\u6b63\u5f0f\u7248,\u5373\u53ef\u7ec8\u8eab\u514d\u8d39\u65e0\u9650\u6b21\u8fce\u63a5\u6311\u6218,\u53ea\u9700\u6fc0\u6d3b"
					+ requiredActivations + "\u6b21,\u6fc0\u6d3b" + requiredActivations + " \u6b21(\u5df2\u6fc0\u6d3b"
					+ activationCount + "\u6b21),";
		break;
		default:
		   	break;
	}
     backIndex = 0;
	jbTime = 997;
}

// record numbers start at 1, so they are one above the indexes read back in loadSettings
private void saveSettings() {
	// The saved score is always taken from slot 0, the same slot that ranking uses.
	savedScore = Infinitie_Height_walls_Score[0];
	for (int i = 0; i < 3; i++) {
		recordStore.writeRecord(pnlname[i], (1 + i));
		recordStore.writeRecord((scoreList[i]) + "", 4 + i);
	}
	// Written as "1" or "0", so loadSettings reading index 10 maps it back to the same flag.
	if (SoundPlayer.soundEnabled) {
		recordStore.writeRecord("1", 11);
	} else {
		recordStore.writeRecord("0", 11);
	}
	recordStore.writeRecord(freeTimes + "", 12);
	recordStore.writeRecord(startScore + "", 13);
	recordStore.writeRecord(savedScore + "", 14);
	recordStore.writeRecord(savedLevel + "", 15);
}


/**
 * Inserts the score in slot 0 of Infinitie_Height_walls_Score into the three-entry table, which is
 * kept in descending order. The first slot it strictly beats takes it, lower entries shift down
 * one, and the old third entry drops off. For example, {500, 300, 100} with 400 becomes {500, 400,
 * 300}. A tie does not displace an entry.
 */
public final void addRankEntry(String heroName) { //名次排序
	 for (int pos = 0; pos < 3; pos++)
	 	if (Infinitie_Height_walls_Score[0] > scoreList[pos]) {
	 		int sco = Infinitie_Height_walls_Score[0];
	 		int nf = pos;
	 		String nn = heroName;
	 		int ns = sco;
	 		// Shifts from the bottom up so each entry is copied before it is overwritten.
	 		for (int i = 2; i > nf; i--) {
	 			pnlname[i] = pnlname[i - 1];
	 			scoreList[i] = scoreList[i - 1];
	 	}
	 		pnlname[nf] = nn;
	 		scoreList[nf] = ns;
	 		// Setting pos past 3 ends the outer loop, so the score is placed only once.
	 		pos = 1000;
	 	}
	}


 /**
  * The repaint thread is started inside the constructor, so it can run before the lines after
  * start() have finished setting up hands and the back buffer.
  */
 public TileType(MIDlet mid) {
	int[] seats = {1, 2, 3, 4};
	Infinitie_Height_walls_Score = new int[]{100, 100, 100, 100};
	roundPoints = new int[]{0, 0, 0, 0};
	cardCount = 0;
	cardCodes = new Vector();
	defaultCardCodes = new String[]{"82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82",
			"82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82", "82",
			"82", "82", "82", "82"};
	trickCards = new Vector(4);
	sortedHands = new Vector[4];
	bottomCards = new Vector();
	showBottom = false;
	trumpDeclared = false;
	declarer = 0;
	recordStore = new RecordManager();
	pnlname = new String[3];
	scoreList = new int[]{0, 0, 0};
	rowCount = 2;
	columnCount = 2;
	hoverIndex = -1;
	menuOffset = 0;
	menuItemCount = 4;
	menuSelection = 0;
	menuValues = new int[6];
	needsRedraw = true;
	loading = false;
	menuFlags = new boolean[]{false, false, false, false, false, false};
	gameOver = false;
	historyCards = new Vector();
	hintCards = new Vector();
	playedByPlayer = new Vector[4];
	pendingCards = new Vector();
	arrowImages = new Image[2];
	imagesLoaded = false;
 	licensed = BundledMIDlet.isLicensed(0);
 	this.setFullScreenMode(true);
	midlet = mid;
	random = new Random();
	loop = new SoundPlayer();
	imagesLoaded = false;
	paintThread = new RepaintThread(this);
	thread = new Thread(paintThread);
	thread.start();
	for (int i = 0; i < 4; i++) {
		hands[i] = new Vector();
		sortedHands[i] = new Vector();
		playedByPlayer[i] = new Vector();
	}
	// Only the first 33 of the 36 default codes are copied in.
	for (int i = 0; i < 33; i++) {
		cardCodes.addElement(defaultCardCodes[i]);
	}
	ScrH = 320;
	// Game graphics are drawn into this 240x300 buffer. It is then shown centred vertically in the
	// ScrH-high screen.
	backBuffer = Image.createImage(240, 300);
	selectedCard = -1;
	lastPlayed = -1;
	hoverIndex = -1;
	 }

/**
 * Clears the whole screen to black first, so the bands above and below the buffer stay black.
 */
private void paintBackBuffer(Graphics g) {
	g.setClip(0, 0, 240, this.ScrH);
	g.setColor(0, 0, 0);
	g.fillRect(0, 0, 240, ScrH);
     int xDiff = 0;
     // With ScrH at 320 this gives (320 - 300) / 2 = 10, leaving a 10-pixel band at top and
     // bottom.
     int yDiff = (ScrH - 300) / 2;
     g.drawImage(backBuffer, xDiff, yDiff, g.TOP | g.LEFT);
     // Leaves the clip at the buffer's size for drawing that follows.
     g.setClip(0, 0, 240, 300);
}

}

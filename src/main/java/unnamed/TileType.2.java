package unnamed;

import com.mobilehotdog.hotdogbundled.core.BundledMIDlet;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * The game canvas. paint is a state machine on state: each call draws one frame of the current
 * screen into backBuffer and then copies it to the screen. Layout is fixed at 240 pixels wide and
 * 300 tall, except the splash, which uses canvasHeight. Anchor 20 is Graphics.TOP | Graphics.LEFT.
 * Static fields keep their values across instances.
 */
public final class TileType extends Canvas {

    private static String infoText;
    private static int homeState = 0;
    private static int activationMode = 0;
    /**
     * The number of passes through state 998 needed before activatedCount resets and homeState
     * opens.
     */
    private static int activationCount = 2;
    private static int activatedCount = 0;
    private Image backBuffer;
    private Graphics backGraphics;
    private static int canvasHeight;
    private static boolean licensed = true;
    private static int freeTries = 0;
    private static int tickCount = 0;
    private static int returnState = 0;
    private static int laneIndex = 0;
    /**
     * Indexed by seat, this holds the y of that seat's hand row, matching the drawCardRow y
     * values. Cursors sit 21 pixels below it and scroll arrows 15 below.
     */
    private static int[] laneX = {
        197, 140, 30, 90
    };
    private static int frameCounter = 0;
    private static int coins = 100;
    private static int difficulty = 0;
    private static int progress = 0;
    private static int currentLevel = 1;
    private static boolean firstVisit = true;
    private int hitCount = 0;
    private int maxIndex = 0;
    private int scoreCount = 0;
    private int dialogScroll = 0;
    private int comboCount = 0;
    private int lives = 0;
    private int animFrame = 0;
    private int multiplier = 1;
    /**
     * Ten entries indexed by currentLevel in the level-up text, so currentLevel must be at most 9
     * there.
     */
    private String[] levelNames = {
        "一级", "二级", "三级", "四级", "五级", "六级", "七级", "八级", "九级", "顶级"
    };
    private String levelUpText = new String();
    private String failText = new String("就只有这些把戏吗?比预期中还要逊色呢...");
    private String maxLevelText = new String("你已升到最高级数,现在已成为很多人的目标了,可要不断进步啊.");
    private int introFrame = 0;
    private MIDlet midlet;
    /**
     * The first paint in state 110 loads the splash images.
     */
    int state = 110;
    boolean fromGame = false;
    private int cardFrame = 0;
    /**
     * Seat 0 is the human hand, drawn at y 197. The seat after i is (i + 1) % 4, and seats of
     * equal parity share a side in scoring.
     */
    private Vector[] hands = new Vector[4];
    private int currentPlayer2 = -1;
    private int previousSlot = 0;
    private int dragStartX = 0;
    private int gameOverFrame = 0;
    private int cycleCount = 0;
    private int delayFrames = 0;
    private int[] cardSlots;
    private int[] counters;
    private static int betMultiplier = 1;
    private static int modeB = 1;
    private static int autoPlay = 0;
    private static int bobOffset = 0;
    private static int menuSelection = 0;
    private static int optionSelection = 1;
    private static int avatarIndex = 0;
    private static int dirBottom = 0;
    private static int dirLeft = 2;
    private static int dirTop = 3;
    private static int dirRight = 4;
    private static int pauseState = 0;
    private static int gameMenuSelection = 0;
    private int cardCursor;
    private Vector[] courtQueues;
    private boolean isGameOver;
    private int hasSpecialCard;
    public static int buildFlag = 0;
    private SaveStore recordStore;
    String[] labels;
    int[] values;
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
    private static Image frontPage;
    private static Image bounceLogo;
    private Image cursorImg;
    private Image bgImg;
    private Image sortCardImg;
    private Image sprite04;
    private Image buttonSheet;
    private Image sprite06;
    private Image gameOverImg;
    private Image[] cardNumberImages;
    private Image cardSuitImage;
    private Image cardFiveImage;
    private Image cardSixImage;
    private Image cardBackImage;
    private Image barImage;
    private Image computerBgImage;
    private Image barBgImage;
    private Image bottomImage;
    private Image bottomBgImage;
    private Image barButtonImage;
    private Image rowImage;
    private Image digitFont;
    private Image sprite21;
    private Image sprite22;
    private Image panelImage;
    private Image headerImage;
    private Image quitImage;
    private Image markerImage;
    private Image selectCentImage;
    private Image menuBgImage;
    private Image brandLogoImage;
    private Image buttonImage;
    private Image labelImage;
    private Image menuSelectedImage;
    private Image settingImage;
    private Image settingSelectedImage;
    private Image playerSelectImage;
    private Image arrowImage;
    private Image labelImage2;
    private Image boxImage;
    private Image arrowImage2;
    private Image soundImage;
    private Image sprite41;
    private Image roundScoreImage;
    private Image sprite43;
    private Image sprite44;
    private Image overlayImage;
    private Image flashImage;
    private Image maskImage;
    private static Image ballImage;
    private static Image goalImage;
    private static Image fieldImage;
    private Image selectImage;
    private Image requestImage;
    private Image sprite50;
    private Image sprite51;
    private Image propImage;
    private Image propAltImage;
    private Image manImage;
    private Image counterImage;
    private Image counterImage2;
    private Image levelUpWordImage;
    private Image levelDegradeImage;
    private Image levelUpImage;
    private Image bigCounterImage;
    private Image badWordImage;
    private Image conWordImage;
    private Image doneImage;
    private Image noGoldImage;
    private Image payGoldImage;
    private Image goldNumberImage;
    private Image doneOneImage;
    private Image doneTwoImage;
    private Image sprite69;
    SoundPlayer loop;
    private Image chipImage;
    private Image overlayImage2;
    private Image sprite72;
    private Image cardsHandImage;
    private Image barBackground;
    private Image heartImage;
    private Image arrowObjectImage;
    private Image boxSelectImage;
    private Image markerImage2;
    /**
     * Key code replayed through keyPressed when state 998 sends the user back to 997.
     */
    private static int leftSoftKey = -6;

    public final void paint(Graphics graphics) {
        // Image.getGraphics returns a new Graphics each call, so a clip left on the buffer by the
        // previous frame does not carry into this one.
        backGraphics = backBuffer.getGraphics();
        // bobOffset steps 5, 10 → 0, so it alternates 0 and 5 each frame and the cursors drawn at
        // 218 - bobOffset bounce. A negative value is never incremented, which freezes the bounce.
        if (bobOffset >= 0) {
            bobOffset += 5;
        }
        if (bobOffset == 10) {
            bobOffset = 0;
        }
        switch (state) {
            case 110:
                introFrame = 0;
                loadSettings();
                try {
                    frontPage = Image.createImage("/frontpage.png");
                    bounceLogo = Image.createImage("/mbounce.png");
                    ballImage = Image.createImage("/logo1.png");
                    goalImage = Image.createImage("/logo2.png");
                    fieldImage = Image.createImage("/game1313.png");
                } catch (Exception exception) {
                }
                state = 111;
                break;

            case 111:
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, 240, canvasHeight);
                graphics.setColor(0, 0, 0);
                // Frames 0-9 show fieldImage, 10-19 bounceLogo on black, 20-29 ballImage, 30-39
                // goalImage, and 40-49 the front page through the back buffer. Sound 0 starts on
                // frame 40, and frame 49 swaps the splash images for the game images.
                if (introFrame == 40) {
                    loop.play(0);
                }
                if (introFrame < 10) {
                    graphics.drawImage(fieldImage, (240 - fieldImage.getWidth()) / 2,
                            (canvasHeight - fieldImage.getHeight()) / 2, 20);
                } else if (introFrame < 20) {
                    graphics.setColor(0, 0, 0);
                    graphics.fillRect(0, 0, 240, canvasHeight);
                    graphics.drawImage(bounceLogo, (240 - bounceLogo.getWidth()) / 2,
                            (canvasHeight - bounceLogo.getHeight()) / 2, 20);
                } else if (introFrame < 30) {
                    graphics.setClip(0, 0, 240, canvasHeight);
                    graphics.drawImage(ballImage, (240 - ballImage.getWidth()) / 2,
                            (canvasHeight - ballImage.getHeight()) / 2, 20);
                } else if (introFrame < 40) {
                    graphics.setClip(0, 0, 240, canvasHeight);
                    graphics.drawImage(goalImage, (240 - goalImage.getWidth()) / 2,
                            (canvasHeight - goalImage.getHeight()) / 2, 20);
                } else if (introFrame < 50) {
                    backGraphics.drawImage(frontPage, 0, 0, 20);
                    drawBackBuffer(graphics);
                    if (introFrame == 49) {
                        // Splash is over: free the logos and load the game images.
                        frontPage = null;
                        bounceLogo = null;
                        ballImage = null;
                        goalImage = null;
                        fieldImage = null;
                        // The catch is empty, so one failing load skips the rest of the try block
                        // and leaves every image after it null. cardNumberImages must already hold
                        // an array with at least two slots, or the first store into it throws and
                        // nothing after it loads.
                        try {
                            bgImg = Image.createImage("/bgImg.png");
                            cursorImg = Image.createImage("/pt.png");
                            sprite04 = Image.createImage("/yourTurn.png");
                            gameOverImg = Image.createImage("/gameOver.png");
                            cardNumberImages[0] = Image.createImage("/cards/cardnumber2.png");
                            cardNumberImages[1] = Image.createImage("/cards/cardnumber1.png");
                            cardSuitImage = Image.createImage("/cards/cardsuit.png");
                            cardBackImage = Image.createImage("/cards/cardback.png");
                            cardFiveImage = Image.createImage("/cards/card5.png");
                            cardSixImage = Image.createImage("/cards/card6.png");
                            buttonSheet = Image.createImage("/button.png");
                            sprite06 = Image.createImage("/wrongcard.png");
                            sortCardImg = Image.createImage("/sortcard.png");
                            barImage = Image.createImage("/bar01.png");
                            computerBgImage = Image.createImage("/bg_computer.png");
                            barBgImage = Image.createImage("/bg_bar.png");
                            bottomImage = Image.createImage("/bg_player.png");
                            bottomBgImage = Image.createImage("/bg02.png");
                            barButtonImage = Image.createImage("/bar_button.png");
                            rowImage = Image.createImage("/word01.png");
                            digitFont = Image.createImage("/number.png");
                            sprite21 = Image.createImage("/xx.png");
                            sprite22 = Image.createImage("/xmunber.png");
                            panelImage = Image.createImage("/bg03.png");
                            headerImage = Image.createImage("/result.png");
                            quitImage = Image.createImage("/quit.png");
                            markerImage = Image.createImage("/number01.png");
                            selectCentImage = Image.createImage("/selectcent.png");
                            menuBgImage = Image.createImage("/bg_menu.png");
                            brandLogoImage = Image.createImage("/fcblogo.png");
                            buttonImage = Image.createImage("/bg04.png");
                            labelImage = Image.createImage("/menu.png");
                            menuSelectedImage = Image.createImage("/menu01.png");
                            settingImage = Image.createImage("/setting.png");
                            settingSelectedImage = Image.createImage("/setting01.png");
                            playerSelectImage = Image.createImage("/player_select.png");
                            arrowImage = Image.createImage("/player_ingame.png");
                            labelImage2 = Image.createImage("/name_player.png");
                            boxImage = Image.createImage("/box.png");
                            arrowImage2 = Image.createImage("/arr01.png");
                            soundImage = Image.createImage("/sound01.png");
                            sprite41 = Image.createImage("/TurnVal.png");
                            roundScoreImage = Image.createImage("/roundscore.png");
                            sprite43 = Image.createImage("/tex_but02.png");
                            sprite44 = Image.createImage("/trialover.png");
                            Image.createImage("/payprompt.png");
                            overlayImage = Image.createImage("/pay_suc_fai.png");
                            flashImage = Image.createImage("/wait.png");
                            maskImage = Image.createImage("/mask.png");
                            requestImage = Image.createImage("/req.png");
                            selectImage = Image.createImage("/select1.png");
                            sprite50 = Image.createImage("/bg_up01.png");
                            sprite51 = Image.createImage("/bg_up02.png");
                            propImage = Image.createImage("/prop01.png");
                            propAltImage = Image.createImage("/prop02.png");
                            manImage = Image.createImage("/xman.png");
                            counterImage = Image.createImage("/word_level.png");
                            counterImage2 = Image.createImage("/bar_prop.png");
                            levelUpWordImage = Image.createImage("/word_levelup.png");
                            levelDegradeImage = Image.createImage("/level_degrade.png");
                            levelUpImage = Image.createImage("/level_up.png");
                            bigCounterImage = Image.createImage("/level.png");
                            badWordImage = Image.createImage("/word_sobad.png");
                            conWordImage = Image.createImage("/word_con.png");
                            doneImage = Image.createImage("/done.png");
                            noGoldImage = Image.createImage("/nogold.png");
                            payGoldImage = Image.createImage("/paygold01.png");
                            Image.createImage("/paygold02.png");
                            goldNumberImage = Image.createImage("/goldnum.png");
                            overlayImage2 = Image.createImage("/bg_up_now.png");
                            chipImage = Image.createImage("/hearts_01.png");
                            sprite72 = Image.createImage("/bg_up_wait.png");
                            cardsHandImage = Image.createImage("/Cards_hand.png");
                            barBackground = Image.createImage("/bg_bar_01.png");
                            heartImage = Image.createImage("/hearts.png");
                            arrowObjectImage = Image.createImage("/arr_Object.png");
                            boxSelectImage = Image.createImage("/box01.png");
                            markerImage2 = Image.createImage("/number02.png");
                            doneOneImage = Image.createImage("/done_01.png");
                            doneTwoImage = Image.createImage("/done_02.png");
                            sprite69 = Image.createImage("/bg_up_now01.png");
                        } catch (Exception exception1) {
                        }
                        state = 150;
                        // Set to -1 so the increment below leaves introFrame at 0 for the next
                        // time the splash runs.
                        introFrame = -1;
                    }
                }
                introFrame++;
                break;

            case 113: {
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                backGraphics.drawImage(menuBgImage, 0, 0, 20);
                backGraphics.drawImage(brandLogoImage, 165, 0, 20);
                backGraphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 150 - panelImage.getHeight() / 2, 20);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                // This reduces to 120 - buttonImage width / 2, since the panel terms cancel
                // exactly.
                int buttonX = 120 - panelImage.getWidth() / 2 + (panelImage.getWidth() / 2 - buttonImage.getWidth() / 2);
                int buttonY = 150 - panelImage.getHeight() / 2
                        + (panelImage.getHeight() - 5 * buttonImage.getHeight() / 3) / 6 + 15;
                // buttonImage stacks three 26-pixel states, drawn by drawPanelButton with index 2
                // for the selected row. With a panel height of 200 and a button image height of
                // 78, (200 - 130) / 6 = 11, so rowGap is 11 + 26 = 37 and buttonY is 50 + 11 + 15
                // = 76.
                int rowGap = (panelImage.getHeight() - 5 * buttonImage.getHeight() / 3) / 6 + buttonImage.getHeight() / 3;
                drawLabel(backGraphics, 1, 0, 4, 80, 16, labelImage);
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
                drawTable(backGraphics);
                hands[0] = HandAnalyzer.sortHand(hands[0]);
                drawCardRow(8, 197, hands[0], backGraphics);
                // Past card 25 the cursor x stops moving: (c << 3) + 8 - ((c - 25) << 3) is always
                // 208. For example, card 30 gives 248 - 40 = 208. For cards 0-25, x is 8 + 8 × c.
                if (cardCursor > 25) {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8 - ((cardCursor - 25) << 3), 218 - bobOffset, 20);
                } else {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8, 218 - bobOffset, 20);
                }
                // On the first card only the right-hand arrow at x 226 is drawn, on the last card
                // only the left-hand one at x 1, and both otherwise.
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
                if (isGameOver) {
                    backGraphics.drawImage(sprite06, (240 - sprite06.getWidth()) / 2, 170, 20);
                }
                if (hasSpecialCard == 1) {
                    if (!isGameOver) {
                        drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                        drawButtonSprite(5, backGraphics);
                    } else {
                        drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                        drawButtonSprite(3, backGraphics);
                    }
                }
                // Cycle the hint shown at the bottom of the screen.
                int frame = cardFrame;
                // hintIndex runs 0-4 as cardFrame counts 0-22 and wraps. Indices 0-3 each show one
                // hint for five frames. Index 4 (frames 20-22) matches no case, so nothing is
                // drawn for a short gap before the cycle repeats.
                int hintIndex = frame / 5;
                backGraphics.setClip(0, 0, 240, 300);
                // The first setClip resets the clip. The second narrows it to a 128-pixel strip at
                // x 56-183 above the soft keys, so wide hint images are cut to it. Every hint uses
                // sprite04's height for its y.
                backGraphics.setClip(56, 300 - sprite04.getHeight() - 2, 128, sprite04.getHeight());
                switch (hintIndex) {
                    case 0:
                        backGraphics.drawImage(sprite04, 120 - sprite04.getWidth() / 2, 300 - sprite04.getHeight() - 2, 20);
                        break;

                    case 1:
                        backGraphics.drawImage(sortCardImg, 120 - sortCardImg.getWidth() / 2, 300 - sprite04.getHeight() - 2,
                                20);
                        break;

                    case 2:
                        backGraphics.drawImage(propImage, 120 - propImage.getWidth() / 2, 300 - sprite04.getHeight() - 2, 20);
                        break;

                    case 3:
                        backGraphics.drawImage(propAltImage, 120 - propAltImage.getWidth() / 2,
                                300 - sprite04.getHeight() - 2, 20);
                        break;

                    default:
                        break;
                }
                if (++frame == 23) {
                    frame = 0;
                }
                backGraphics.setClip(0, 0, 240, 300);
                cardFrame = frame;
                break;
            }

            case 115:
                drawCardRow(8, 197, hands[0], backGraphics);
                // The seat equal to previousSlot leads the trick and is given the three other
                // hands in seat order after it. Any other seat follows and is also given what the
                // other seats have already placed in courtQueues.
                if (currentPlayer2 == previousSlot) {
                    if (courtQueues[currentPlayer2].size() > 0) {
                        // The old trick Vector is emptied before a new one is assigned, so any
                        // other reference to that same Vector also sees it empty.
                        courtQueues[currentPlayer2].removeAllElements();
                    }
                    courtQueues[currentPlayer2] = HandAnalyzer.chooseLead(hands[currentPlayer2],
                            hands[(currentPlayer2 + 1) % 4], hands[(currentPlayer2 + 2) % 4],
                            hands[(currentPlayer2 + 3) % 4]);
                    hands[currentPlayer2] = HandAnalyzer.removePlayed(courtQueues[currentPlayer2], hands[currentPlayer2]);
                    // The chosen cards leave the hand before state 119 draws and resolves the
                    // trick.
                    state = 119;
                } else {
                    if (courtQueues[currentPlayer2].size() > 0) {
                        courtQueues[currentPlayer2].removeAllElements();
                    }
                    courtQueues[currentPlayer2] = HandAnalyzer.chooseFollow(hands[currentPlayer2],
                            courtQueues[(currentPlayer2 + 1) % 4], courtQueues[(currentPlayer2 + 2) % 4],
                            courtQueues[(currentPlayer2 + 3) % 4], hands[(currentPlayer2 + 1) % 4],
                            hands[(currentPlayer2 + 2) % 4], hands[(currentPlayer2 + 3) % 4]);
                    hands[currentPlayer2] = HandAnalyzer.removePlayed(courtQueues[currentPlayer2], hands[currentPlayer2]);
                    state = 119;
                }
                loop.play(1);
                break;

            case 116: {
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 150 - panelImage.getHeight() / 2, 20);
                backGraphics.drawImage(menuBgImage, 0, 0, 20);
                backGraphics.drawImage(brandLogoImage, 165, 0, 20);
                backGraphics.drawImage(roundScoreImage, 2, 4, 20);
                if (dragStartX % 2 == 0) {
                    drawHeader(backGraphics, 0, 120 - headerImage.getWidth() / 2 / 2, 44, 120, 56);
                } else {
                    drawHeader(backGraphics, 1, 120 - headerImage.getWidth() / 2 / 2, 44, 120, 56);
                }
                // One button state plus 2 pixels.
                int rowGap = buttonImage.getHeight() / 3 + 2;
                drawPanelButton(backGraphics, 0, 44, 97, 152, 26);
                drawPanelButton(backGraphics, 0, 44, 97 + rowGap, 152, 26);
                drawPanelButton(backGraphics, 0, 44, 97 + (rowGap << 1), 152, 26);
                drawPanelButton(backGraphics, 0, 44, 97 + 3 * rowGap, 152, 26);
                drawSuitSprite(backGraphics, dirBottom, 46, 102);
                drawSuitSprite(backGraphics, dirLeft, 46, 102 + rowGap);
                drawSuitSprite(backGraphics, dirTop, 46, 102 + (rowGap << 1));
                drawSuitSprite(backGraphics, dirRight, 46, 102 + 3 * rowGap);
                drawNumberImage(cardSlots[0], 145, 105, 10, 12, backGraphics, digitFont, 1);
                drawNumberImage(cardSlots[1], 145, 102 + rowGap - 1 + 4, 10, 12, backGraphics, digitFont, 1);
                drawNumberImage(cardSlots[2], 145, 102 + (rowGap << 1) - 1 + 4, 10, 12, backGraphics, digitFont, 1);
                drawNumberImage(cardSlots[3], 145, 102 + 3 * rowGap - 1 + 4, 10, 12, backGraphics, digitFont, 1);
                drawDelta(counters[0], 101, 105, 10, 12, backGraphics);
                drawDelta(counters[1], 101, 102 + rowGap - 1 + 4, 10, 12, backGraphics);
                drawDelta(counters[2], 101, 102 + (rowGap << 1) - 1 + 4, 10, 12, backGraphics);
                drawDelta(counters[3], 101, 102 + 3 * rowGap - 1 + 4, 10, 12, backGraphics);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(0, backGraphics);
                drawButtonSprite(2, backGraphics);
                drawScore(backGraphics);
                break;
            }

            case 117:
                gameOverFrame++;
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                backGraphics.drawImage(gameOverImg, 120 - gameOverImg.getWidth() / 2, 140 - gameOverImg.getHeight() / 2, 20);
                // quitImage blinks: shown for two frames, hidden for two.
                if (gameOverFrame % 4 < 2) {
                    backGraphics.drawImage(quitImage, 120 - quitImage.getWidth() / 2, 280, 20);
                }
                break;

            case 119:
                cardCursor = 0;
                drawTable(backGraphics);
                hands[0] = HandAnalyzer.sortHand(hands[0]);
                drawCardRow(8, 197, hands[0], backGraphics);
                if (cardCursor > 25) {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8 - ((cardCursor - 25) << 3), 218 - bobOffset, 20);
                } else {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8, 218 - bobOffset, 20);
                }
                if (hands[0].size() == 0 && hands[1].size() == 0 && hands[2].size() == 0 && hands[3].size() == 0) {
                    // Round over: score the last trick and the bottom cards.
                    difficulty = HandAnalyzer.countPoints(courtQueues[0], courtQueues[1], courtQueues[2], courtQueues[3]);
                    currentPlayer2 = HandAnalyzer.trickWinner(courtQueues[0], courtQueues[1], courtQueues[2],
                            courtQueues[3], previousSlot);
                    // Seats 0 and 2 form one side and 1 and 3 the other, compared by parity with
                    // the declarer in currentPlayer. Only when the other side wins the last trick
                    // does progress gain that trick's points and the bottom cards scaled by modeB.
                    // Otherwise modeB is 0.
                    if (currentPlayer2 % 2 != currentPlayer % 2) {
                        progress += difficulty;
                        modeB = HandAnalyzer.bottomMultiplier(courtQueues[currentPlayer2]);
                    } else {
                        modeB = 0;
                    }
                    if (currentPlayer2 % 2 != currentPlayer % 2) {
                        // The division runs before the multiply and truncates. A result of 50
                        // gives 50 / 4 = 12, and with a modeB of 2 that becomes 24.
                        difficulty = HandAnalyzer.countPoints(discardPile2, discardPile2, discardPile2, discardPile2) / 4
                                * modeB;
                        progress += difficulty;
                    }
                    autoPlay = 1;
                    // autoPlay stays 1 while the bottom cards are shown and is cleared when the
                    // score is applied.
                    state = 130;
                } else {
                    resolveTrick();
                    if (currentPlayer2 == 0) {
                        state = 114;
                        cardFrame = 0;
                        // RepaintThread.delayMillis paces the following frames: 200 ms while the
                        // human chooses, 400 ms between computer plays.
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
                // When BundledMIDlet.a(0) returns false there is no deal. The bet screen 136 opens
                // with betMultiplier reset to 1.
                licensed = BundledMIDlet.a(0);
                if (!licensed) {
                    betMultiplier = 1;
                    autoPlay = 1;
                    state = 136;
                    break;
                }
                // freeTries is tested before it is incremented, so starts at 0, 1 and 2 deal and
                // the fourth goes to setLevelState. The counter then stays at 3.
                if (freeTries < 3) {
                    currentPlayer2 = -1;
                    dealCards();
                    state = 128;
                } else {
                    setLevelState(121, 142, 0);
                }
                if (freeTries < 3) {
                    freeTries++;
                }
                break;

            case 122:
                backGraphics.setColor(255, 255, 255);
                backGraphics.fillRect(0, 0, 240, 300);
                backGraphics.setColor(0, 0, 0);
                backGraphics.drawString("请稍候...", 120, 150, 17);
                // Saving, closing and exiting are left to the next paint so this wait message is
                // flushed first. The flush at the end of paint sees state 123 and copies it out.
                state = 123;
                break;

            case 123:
                saveSettings();
                recordStore.close();
                ((CardGame) midlet).destroyApp(true);
                break;

            case 124:
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                delayFrames = 0;
                break;

            case 125:
                state = 126;
                delayFrames = 0;
                break;

            case 128:
                cycleCount++;
                if (cycleCount < 130) {
                    backGraphics.drawImage(bgImg, 0, 0, 20);
                    backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                    drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                    drawButtonSprite(0, backGraphics);
                    drawPanels(backGraphics);
                    drawCounter(backGraphics, currentLevel, 8, 236);
                    backGraphics.drawImage(barBackground, 240 - barBackground.getWidth(), 174, 20);
                    backGraphics.setClip(0, 0, 240, 300);
                    // Every 5th frame each player gets one card from deckPiles[player] at index
                    // cycleCount / 5 - 1. Frame 5 deals index 0 and frame 125 deals index 24, so
                    // each pile needs at least 25 cards and each hand ends with 25.
                    if (cycleCount % 5 == 0) {
                        // Deal one card to each player; the computer players may bid.
                        for (int player = 0; player < 4; player++) {
                            hands[player].addElement(deckPiles[player].elementAt(cycleCount / 5 - 1));
                            if (player != 0) {
                                if (player != gridSize) {
                                    // findBestSuit packs two digits. The tens digit is the 1-based
                                    // suit kept in buildFlag, and the units digit is the count
                                    // compared with comboCount2, so 23 means suit 2, count 3. A
                                    // seat other than the current bidder in gridSize may overbid
                                    // in any suit. The current bidder may only raise in the suit
                                    // already bid.
                                    if (comboCount2 < findBestSuit(hands[player]) % 10) {
                                        comboCount2 = findBestSuit(hands[player]) % 10;
                                        buildFlag = findBestSuit(hands[player]) / 10;
                                        gridSize = player;
                                        // With activeFlag set, the newest bidder also becomes
                                        // currentPlayer, the seat that takes the bottom cards once
                                        // dealing ends.
                                        if (activeFlag) {
                                            currentPlayer = gridSize;
                                        }
                                        // removeTrickCards takes a zero-based suit, hence
                                        // buildFlag - 1.
                                        removeTrickCards(hands[gridSize], buildFlag - 1);
                                    }
                                } else if (comboCount2 < findBestSuit(hands[player]) % 10
                                        && buildFlag == findBestSuit(hands[player]) / 10) {
                                    comboCount2 = findBestSuit(hands[player]) % 10;
                                    buildFlag = findBestSuit(hands[player]) / 10;
                                    gridSize = player;
                                    if (activeFlag) {
                                        currentPlayer = gridSize;
                                    }
                                    removeTrickCards(hands[gridSize], buildFlag - 1);
                                }
                            }
                        }

                        // The human bid is only looked at on a deal tick. checkCard is cleared
                        // here whether or not it was honoured. The chosen cell must be set in
                        // usedFlags, which is rebuilt from hands[0] and the current count on every
                        // tick.
                        usedFlags = availableSuits(hands[0], comboCount2);
                        if (checkCard && usedFlags[cellState]) {
                            System.out.println("check this");
                            gridSize = 0;
                            if (activeFlag) {
                                currentPlayer = gridSize;
                            }
                            removeTrickCards(hands[gridSize], cellState);
                            comboCount2 = findBestSuit(animList) % 10;
                            // A count of 3 or 4 maps to suit 5 or 6 instead of the selected cell.
                            // Any other count keeps cellState + 1.
                            if (comboCount2 != 4 && comboCount2 != 3) {
                                buildFlag = cellState + 1;
                                System.out.println(new StringBuffer().append("nowSuit=").append(buildFlag).toString());
                            } else {
                                buildFlag = comboCount2 + 2;
                                System.out.println(new StringBuffer().append("nowSuit=").append(buildFlag).toString());
                            }
                            checkCard = false;
                            // Clearing the cell keeps it from being bid again until usedFlags is
                            // rebuilt on the next tick.
                            usedFlags[cellState] = false;
                        } else {
                            checkCard = false;
                        }
                    }
                    hands[0] = HandAnalyzer.sortHand(hands[0]);
                    drawCardRow(8, 197, hands[0], backGraphics);
                    drawSlots(backGraphics, usedFlags);
                    int arrowY = 0;
                    int arrowX = 0;
                    if (currentPlayer == 0) {
                        arrowX = 197;
                        arrowY = 238;
                    }
                    if (currentPlayer == 1) {
                        arrowX = 21;
                        arrowY = 63;
                    }
                    if (currentPlayer == 2) {
                        arrowX = 160;
                        arrowY = 34;
                    }
                    if (currentPlayer == 3) {
                        arrowX = 189;
                        arrowY = 63;
                    }
                    if (currentPlayer >= 0 && currentPlayer <= 3) {
                        backGraphics.drawImage(arrowObjectImage, arrowX, arrowY, 20);
                    }
                    // gridSize 4 draws no bid cards. Seats 0-3 place them near that player.
                    if (gridSize != 4) {
                        int cardsX = 0;
                        int cardsY = 0;
                        switch (gridSize) {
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
                        drawCards(cardsX, cardsY, animList, backGraphics);
                    }
                    int boxXLow = 240 - barBackground.getWidth() / 2 - heartImage.getWidth() / 2
                            - boxSelectImage.getWidth() / 2 + 7;
                    int boxXMid = 240 - barBackground.getWidth() / 2 - heartImage.getWidth() / 2
                            - boxSelectImage.getWidth() / 2 + 8;
                    int boxXHigh = 240 - barBackground.getWidth() / 2 - heartImage.getWidth() / 2
                            - boxSelectImage.getWidth() / 2 + 10;
                    int boxY = 172 + barBackground.getHeight() / 2 - heartImage.getHeight() / 2
                            - boxSelectImage.getHeight() / 2 + heartImage.getHeight() / 2;
                    // Each cell is heartImage width / 5 wide, evaluated as (cellState × width) /
                    // 5. With a width of 100, cell 2 starts 40 pixels in. Cells below 4 use the +7
                    // offset; cell 4 and above use +10 when usedFlags allows it and +8 otherwise.
                    // From 4 up, cellState must be a valid usedFlags index.
                    if (cellState < 4) {
                        backGraphics.setClip(boxXLow + cellState * heartImage.getWidth() / 5, boxY,
                                boxSelectImage.getWidth(), boxSelectImage.getHeight());
                        backGraphics.drawImage(boxSelectImage, boxXLow + cellState * heartImage.getWidth() / 5, boxY, 20);
                        backGraphics.setClip(0, 0, 240, 300);
                        // Every drawing branch leaves the case here, so the code after this block
                        // runs only once cycleCount reaches 130.
                        break;
                    }
                    if (usedFlags[cellState]) {
                        backGraphics.setClip(boxXHigh + cellState * heartImage.getWidth() / 5, boxY,
                                boxSelectImage.getWidth(), boxSelectImage.getHeight());
                        backGraphics.drawImage(boxSelectImage, boxXHigh + cellState * heartImage.getWidth() / 5, boxY, 20);
                        backGraphics.setClip(0, 0, 240, 300);
                        break;
                    }
                    backGraphics.setClip(boxXMid + cellState * heartImage.getWidth() / 5, boxY,
                            boxSelectImage.getWidth(), boxSelectImage.getHeight());
                    backGraphics.drawImage(boxSelectImage, boxXMid + cellState * heartImage.getWidth() / 5, boxY, 20);
                    backGraphics.setClip(0, 0, 240, 300);
                    break;
                }

                // Dealing is over: the declarer takes the bottom cards.
                for (int i = 0; i < effectList.size(); i++) {
                    hands[currentPlayer].addElement(effectList.elementAt(i));
                }

                drawCardRow(8, 197, hands[0], backGraphics);
                state = 201;
                break;

            case 130: {
                delayFrames++;
                drawTable(backGraphics);
                drawCards(74, 118, discardPile2, backGraphics);
                backGraphics.drawImage(cardsHandImage, 120 - cardsHandImage.getWidth() / 2, 100, 20);
                int bottomFactor = modeB;
                backGraphics.setClip(0, 0, 240, 300);
                // sprite22 stacks five rows vertically. The clip shows one row and the image is
                // shifted up by row × height / 5. modeB 0 selects row 0, 2 row 1, 4 row 2, 16 row
                // 3, and 64 or any other value row 4.
                backGraphics.setClip(92, 148, 100, sprite22.getHeight() / 5);
                backGraphics.drawImage(sprite21, 92, 158, 20);
                switch (bottomFactor) {
                    case 0:
                        backGraphics.drawImage(sprite22, 92 + sprite21.getWidth() + 5, 148, 20);
                        break;

                    case 2:
                        backGraphics.drawImage(sprite22, 92 + sprite21.getWidth() + 5, 148 - sprite22.getHeight() / 5, 20);
                        break;

                    case 4:
                        backGraphics.drawImage(sprite22, 92 + sprite21.getWidth() + 5,
                                148 - (sprite22.getHeight() / 5 << 1), 20);
                        break;

                    case 16:
                        backGraphics.drawImage(sprite22, 92 + sprite21.getWidth() + 5,
                                148 - sprite22.getHeight() / 5 * 3, 20);
                        break;

                    case 64:
                        backGraphics.drawImage(sprite22, 92 + sprite21.getWidth() + 5,
                                148 - (sprite22.getHeight() / 5 << 2), 20);
                        break;

                    default:
                        backGraphics.drawImage(sprite22, 92 + sprite21.getWidth() + 5,
                                148 - (sprite22.getHeight() / 5 << 2), 20);
                        break;
                }
                backGraphics.setClip(0, 0, 240, 300);
                // The result is applied once this screen has run more than 10 frames. With
                // progress above 80, the seat after the declarer wins, which is the other side.
                // Otherwise the declarer's partner wins. For example, progress 100 gives
                // dragStartX = currentPlayer + 1 and difficulty 2.
                if (delayFrames > 10) {
                    if (progress > 80) {
                        dragStartX = (currentPlayer + 1) % 4;
                    } else {
                        dragStartX = (currentPlayer + 2) % 4;
                    }
                    // The stake is 3 below 30, 2 from 30 to 119, 3 from 120 to 159 and 4 from 160
                    // up.
                    if (progress < 30) {
                        difficulty = 3;
                    } else if (progress < 80) {
                        difficulty = 2;
                    } else if (progress < 120) {
                        difficulty = 2;
                    } else if (progress < 160) {
                        difficulty = 3;
                    } else {
                        difficulty = 4;
                    }
                    // Seats of equal parity always get the same sign. When BundledMIDlet.a(0) is
                    // false, only seat 0's change is scaled by betMultiplier × 10, so difficulty 2
                    // with betMultiplier 3 gives ±60.
                    switch (dragStartX) {
                        case 0:
                        case 2:
                            if (!BundledMIDlet.a(0)) {
                                counters[0] = difficulty * betMultiplier * 10;
                            } else {
                                counters[0] = difficulty;
                            }
                            counters[1] = -difficulty;
                            counters[2] = difficulty;
                            counters[3] = -difficulty;
                            break;

                        case 1:
                        case 3:
                            if (!BundledMIDlet.a(0)) {
                                counters[0] = -difficulty * betMultiplier * 10;
                            } else {
                                counters[0] = -difficulty;
                            }
                            counters[1] = difficulty;
                            counters[2] = -difficulty;
                            counters[3] = difficulty;
                            break;

                        default:
                            break;
                    }
                    // cardSlots keeps the running totals shown on screen 116; counters holds this
                    // round's change.
                    for (int i = 0; i < 4; i++) {
                        cardSlots[i] += counters[i];
                    }

                    // Sound 2 plays when the side of seats 0 and 2 wins, sound 3 otherwise. The
                    // same parity picks the header frame on screen 116.
                    autoPlay = 0;
                    if (dragStartX % 2 == 0) {
                        loop.play(2);
                    } else {
                        loop.play(3);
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
                int selectX = 120 - playerSelectImage.getWidth() / 4;
                int selectY = 140 - playerSelectImage.getHeight() / 2;
                // Three avatars are visible; near the end of the strip it wraps to the start.
                if (avatarIndex == 4) {
                    backGraphics.setClip(selectX, selectY, 98, 52);
                    backGraphics.drawImage(playerSelectImage, selectX - avatarIndex * 49, selectY, 20);
                    backGraphics.setClip(selectX + 98, selectY, 49, 52);
                    backGraphics.drawImage(playerSelectImage, selectX + 98, selectY, 20);
                } else if (avatarIndex == 5) {
                    backGraphics.setClip(selectX, selectY, 49, 52);
                    backGraphics.drawImage(playerSelectImage, selectX - avatarIndex * 49, selectY, 20);
                    backGraphics.setClip(selectX + 49, selectY, 98, 52);
                    backGraphics.drawImage(playerSelectImage, selectX + 49, selectY, 20);
                } else {
                    backGraphics.setClip(selectX, selectY, 147, 52);
                    backGraphics.drawImage(playerSelectImage, selectX - avatarIndex * 49, selectY, 20);
                }
                backGraphics.setClip(0, 0, 240, 300);
                backGraphics.drawImage(boxImage, 46 + 1 * (playerSelectImage.getWidth() / 6), 114, 20);
                drawPanelButton(backGraphics, 1, selectX - 5, selectY + 33 + 15 + 18, 152, 26);
                drawSuitSprite(backGraphics, optionSelection, 120 - labelImage2.getWidth() / 2, selectY + 33 + 15 + 4 + 19);
                drawScroll(backGraphics, 0, 37, 132);
                drawScroll(backGraphics, 1, 197, 132);
                break;
            }

            case 132:
                paintTable(backGraphics);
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
                backGraphics.setClip(soundX, soundY, soundImage.getWidth(), soundImage.getHeight() / 2);
                backGraphics.drawImage(soundImage, soundX, soundY, 20);
                backGraphics.setClip(0, 0, 240, 300);
                drawMarker(backGraphics, 0, buttonX + 30 + soundImage.getWidth(), 150 - soundImage.getHeight() / 2 + 8);
                drawMarker(backGraphics, 1, buttonX + 60 + 30 + soundImage.getWidth(), 150 - soundImage.getHeight() / 2 + 9);
                // pauseState 0 or 1 puts the arrow by one of the two markers; other values draw no
                // arrow.
                if (pauseState == 0) {
                    drawScroll(backGraphics, 1, buttonX + 20 + soundImage.getWidth(), 150 - soundImage.getHeight() / 2 + 10);
                } else if (pauseState == 1) {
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
                // Same layout as the main menu, but with four rows over five gaps and no extra
                // 15-pixel drop.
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
                drawBar(backGraphics, 0, 10, 185);
                drawBar(backGraphics, 0, (240 - barImage.getWidth() / 2) / 2, 185);
                drawBar(backGraphics, 0, 230 - barImage.getWidth() / 2, 185);
                // betMultiplier 1-3 highlights one of the three bars; any other value highlights
                // none.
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
                drawScore(backGraphics);
                break;

            case 140:
                drawCentered(backGraphics, sprite44);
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
                backGraphics.drawImage(sprite50, 120 - sprite50.getWidth() / 2, 150 - sprite50.getHeight() / 2, 20);
                backGraphics.setClip(120 - sprite50.getWidth() / 2 + 3, 150 - sprite50.getHeight() / 2 + 5,
                        sprite50.getWidth(), sprite50.getHeight() - 8);
                drawWrappedText(backGraphics,
                        new StringBuffer().append("激活").append(activationCount).append("次可购买完整版").toString(), 47,
                        94 - dialogScroll * Font.getFont(64, 0, 8).getHeight() + 10, 144);
                backGraphics.setClip(0, 0, 240, 300);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(4, backGraphics);
                break;

            case 142:
                // Until BundledMIDlet.d() equals BundledMIDlet.d or BundledMIDlet.c_2, drawFlash
                // runs each frame. Either match shows its overlay for nine frames and then opens
                // the main menu. Only the first also calls BundledMIDlet.b(true).
                if (BundledMIDlet.d() == BundledMIDlet.d) {
                    tickCount++;
                    drawOverlay(backGraphics, true);
                    if (tickCount > 8) {
                        BundledMIDlet.b(true);
                        state = 113;
                        loop.play(0);
                        tickCount = 0;
                        fromGame = false;
                    }
                    break;
                }
                if (BundledMIDlet.d() == BundledMIDlet.c_2) {
                    tickCount++;
                    drawOverlay(backGraphics, false);
                    if (tickCount > 8) {
                        state = 113;
                        loop.play(0);
                        tickCount = 0;
                        fromGame = false;
                    }
                    break;
                }
                drawFlash(backGraphics, 3L);
                break;

            case 143:
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                drawPanels(backGraphics);
                drawSide(backGraphics, 1, 0, 170);
                drawSide(backGraphics, 2, 240 - counterImage2.getWidth() / 2, 170);
                hands[0] = HandAnalyzer.sortHand(hands[0]);
                drawCardRow(8, 197, hands[0], backGraphics);
                hands[1] = HandAnalyzer.sortHand(hands[1]);
                drawCardRow(8, 140, hands[1], backGraphics);
                hands[2] = HandAnalyzer.sortHand(hands[2]);
                drawCardRow(8, 30, hands[2], backGraphics);
                hands[3] = HandAnalyzer.sortHand(hands[3]);
                drawCardRow(8, 90, hands[3], backGraphics);
                // The cursor row follows the selected seat through laneX.
                if (cardCursor > 25) {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8 - ((cardCursor - 25) << 3),
                            laneX[laneIndex] + 21 - bobOffset, 20);
                } else {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8, laneX[laneIndex] + 21 - bobOffset, 20);
                }
                if (cardCursor == 0) {
                    drawScroll(backGraphics, 1, 226, laneX[laneIndex] + 15);
                } else if (cardCursor == hands[laneIndex].size() - 1) {
                    drawScroll(backGraphics, 0, 1, laneX[laneIndex] + 15);
                } else {
                    drawScroll(backGraphics, 0, 1, laneX[laneIndex] + 15);
                    drawScroll(backGraphics, 1, 226, laneX[laneIndex] + 15);
                }
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(4, backGraphics);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                backGraphics.drawImage(requestImage, 120 - requestImage.getWidth() / 2,
                        300 - requestImage.getHeight() - 2, 20);
                break;

            case 144:
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawPanels(backGraphics);
                drawSide(backGraphics, 0, 0, 170);
                drawSide(backGraphics, 3, 240 - counterImage2.getWidth() / 6, 170);
                hands[0] = HandAnalyzer.sortHand(hands[0]);
                drawCardRow(8, 197, hands[0], backGraphics);
                hands[1] = HandAnalyzer.sortHand(hands[1]);
                drawCardRow(8, 140, hands[1], backGraphics);
                hands[2] = HandAnalyzer.sortHand(hands[2]);
                drawCardRow(8, 30, hands[2], backGraphics);
                hands[3] = HandAnalyzer.sortHand(hands[3]);
                drawCardRow(8, 90, hands[3], backGraphics);
                if (cardCursor > 25) {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8 - ((cardCursor - 25) << 3),
                            laneX[laneIndex] + 21 - bobOffset, 20);
                } else {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8, laneX[laneIndex] + 21 - bobOffset, 20);
                }
                if (cardCursor == 0) {
                    drawScroll(backGraphics, 1, 226, laneX[laneIndex] + 15);
                } else if (cardCursor == hands[laneIndex].size() - 1) {
                    drawScroll(backGraphics, 0, 1, laneX[laneIndex] + 15);
                } else {
                    drawScroll(backGraphics, 0, 1, laneX[laneIndex] + 15);
                    drawScroll(backGraphics, 1, 226, laneX[laneIndex] + 15);
                }
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(4, backGraphics);
                break;

            case 149:
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                drawPanels(backGraphics);
                drawSide(backGraphics, 1, 0, 170);
                drawSide(backGraphics, 2, 240 - counterImage2.getWidth() / 2, 170);
                hands[0] = HandAnalyzer.sortHand(hands[0]);
                drawCardRow(8, 197, hands[0], backGraphics);
                hands[1] = HandAnalyzer.sortHand(hands[1]);
                drawCardRow(8, 140, hands[1], backGraphics);
                hands[2] = HandAnalyzer.sortHand(hands[2]);
                drawCardRow(8, 30, hands[2], backGraphics);
                hands[3] = HandAnalyzer.sortHand(hands[3]);
                drawCardRow(8, 90, hands[3], backGraphics);
                if (cardCursor > 25) {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8 - ((cardCursor - 25) << 3),
                            laneX[0] + 21 - bobOffset, 20);
                } else {
                    backGraphics.drawImage(cursorImg, (cardCursor << 3) + 8, laneX[0] + 21 - bobOffset, 20);
                }
                if (cardCursor == 0) {
                    drawScroll(backGraphics, 1, 226, laneX[0] + 15);
                } else if (cardCursor == hands[0].size() - 1) {
                    drawScroll(backGraphics, 0, 1, laneX[0] + 15);
                } else {
                    drawScroll(backGraphics, 0, 1, laneX[0] + 15);
                    drawScroll(backGraphics, 1, 226, laneX[0] + 15);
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
                backGraphics.drawImage(sprite50, 120 - sprite50.getWidth() / 2, 150 - sprite50.getHeight() / 2, 20);
                backGraphics.drawImage(manImage, 178, 187, 20);
                backGraphics.setClip(120 - sprite50.getWidth() / 2 + 3, 150 - sprite50.getHeight() / 2 + 5,
                        sprite50.getWidth(), sprite50.getHeight() - 8);
                // maxIndex is computed from the hitCount and scoreCount left by the previous
                // frame, before drawWrappedText refreshes them. On the first frame of this screen
                // it still holds the values of whatever dialog was shown last.
                if (hitCount > scoreCount) {
                    maxIndex = hitCount - scoreCount;
                } else {
                    maxIndex = 0;
                }
                hitCount = drawWrappedText(backGraphics, helpText, 47,
                        94 - dialogScroll * Font.getFont(64, 0, 8).getHeight() + 10, 144);
                // scoreCount is how many lines fit: sprite50 height divided by the line height of
                // Font.getFont(64, 0, 8), which is FACE_PROPORTIONAL, STYLE_PLAIN, SIZE_SMALL. The
                // text starts at 104 - dialogScroll × line height, so 12-pixel lines scrolled by 2
                // start at y 80.
                scoreCount = sprite50.getHeight() / Font.getFont(64, 0, 8).getHeight();
                backGraphics.setClip(0, 0, 240, 300);
                // At the top of the text only the lower arrow is drawn, at maxIndex only the upper
                // one, and both in between.
                if (dialogScroll == 0) {
                    drawScroll(backGraphics, 2, 116, 207);
                } else if (dialogScroll == maxIndex) {
                    drawScroll(backGraphics, 3, 116, 78);
                } else {
                    drawScroll(backGraphics, 3, 116, 78);
                    drawScroll(backGraphics, 2, 116, 207);
                }
                drawStrip(backGraphics, 4, 3, 3, 68, 16, settingImage);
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
                int boxHeight = payImage.getHeight() + 10;
                int[] origin = {
                    0, (300 - boxHeight) / 2
                };
                backGraphics.setColor(0);
                backGraphics.fillRect(origin[0], origin[1], 240, boxHeight);
                origin[1] += 5;
                backGraphics.setClip(origin[0], origin[1], payImage.getWidth(), payImage.getHeight());
                // Inside this case state is 151, so the image is clipped to its top 45 rows.
                if (state != 141) {
                    backGraphics.setClip(origin[0], origin[1], payImage.getWidth(), 45);
                }
                backGraphics.drawImage(payImage, origin[0], origin[1], 20);
                // The two clips place the left half of sprite43 at the bottom-left and its right
                // half at the bottom-right.
                backGraphics.setClip(0, 300 - sprite43.getHeight(), sprite43.getWidth() / 2, sprite43.getHeight());
                backGraphics.drawImage(sprite43, 0, 300 - sprite43.getHeight(), 20);
                backGraphics.setClip(240 - sprite43.getWidth() / 2, 300 - sprite43.getHeight(), sprite43.getWidth() / 2,
                        sprite43.getHeight());
                backGraphics.drawImage(sprite43, 240 - sprite43.getWidth(), 300 - sprite43.getHeight(), 20);
                backGraphics.setClip(0, 0, 240, 300);
                break;
            }

            case 152:
                drawTable(backGraphics);
                hands[0] = HandAnalyzer.sortHand(hands[0]);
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
                // tickCount 0-4 shows doneOneImage, 5-9 doneImage, 10-14 the score, and at 15 it
                // resets to 0 without drawing, so one cycle is 16 frames. A negative tickCount
                // skips all three and is reset to 0.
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
                    drawScore(backGraphics);
                    tickCount++;
                    break;
                }
                tickCount = 0;
                break;

            case 153:
                drawTable(backGraphics);
                hands[0] = HandAnalyzer.sortHand(hands[0]);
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
                    drawScore(backGraphics);
                    tickCount++;
                    break;
                }
                tickCount = 0;
                break;

            case 154:
                animFrame += 10;
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                backGraphics.drawImage(menuBgImage, 0, 0, 20);
                backGraphics.drawImage(brandLogoImage, 165, 0, 20);
                backGraphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 150 - panelImage.getHeight() / 2, 20);
                backGraphics.drawImage(sprite50, 120 - sprite50.getWidth() / 2, 150 - sprite50.getHeight() / 2, 20);
                backGraphics.drawImage(manImage, 178, 187, 20);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                drawButtonSprite(0, backGraphics);
                drawLevelBanner(backGraphics, 0, 3, 3);
                drawImageAt(backGraphics, 0, 22, levelUpImage);
                drawBigCounter(backGraphics, currentLevel, 2, 43);
                backGraphics.setClip(120 - sprite50.getWidth() / 2 + 3, 150 - sprite50.getHeight() / 2 + 5,
                        sprite50.getWidth(), sprite50.getHeight() - 8);
                // At level 10 the fixed text is used. Below it, levelNames[currentLevel] names the
                // next level, because the ten-entry array is zero-based. On that path currentLevel
                // must stay within 0-9 or the lookup throws.
                if (currentLevel == 10) {
                    hitCount = drawWrappedText(backGraphics, maxLevelText, 47,
                            94 - comboCount * Font.getFont(64, 0, 8).getHeight() + 10, 144);
                    scoreCount = sprite50.getHeight() / Font.getFont(64, 0, 8).getHeight();
                    if (hitCount > scoreCount) {
                        maxIndex = hitCount - scoreCount;
                    } else {
                        maxIndex = 0;
                    }
                } else {
                    levelUpText = new StringBuffer()
                            .append("到这地步已经算得不错了,下一步就是要提升技术到")
                            .append(levelNames[currentLevel])
                            .append("的级数,接着的对手可不是闹着玩的!")
                            .toString();
                    hitCount = drawWrappedText(backGraphics, levelUpText, 47,
                            94 - comboCount * Font.getFont(64, 0, 8).getHeight() + 10, 144);
                    scoreCount = sprite50.getHeight() / Font.getFont(64, 0, 8).getHeight();
                    if (hitCount > scoreCount) {
                        maxIndex = hitCount - scoreCount;
                    } else {
                        maxIndex = 0;
                    }
                }
                backGraphics.setClip(0, 0, 240, 300);
                // animFrame rises by 10 per frame, so the word slides from x 174 to -76 over 26
                // frames. Then animFrame resets and the slide repeats.
                if (animFrame <= 260) {
                    drawSlide(backGraphics, currentLevel, 139 - animFrame + 45, 280, animFrame, conWordImage);
                    break;
                }
                animFrame = 0;
                break;

            case 155:
                animFrame += 10;
                backGraphics.drawImage(bgImg, 0, 0, 20);
                backGraphics.drawImage(bottomBgImage, 0, 274, 20);
                backGraphics.drawImage(menuBgImage, 0, 0, 20);
                backGraphics.drawImage(brandLogoImage, 165, 0, 20);
                backGraphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 150 - panelImage.getHeight() / 2, 20);
                backGraphics.drawImage(sprite51, 120 - sprite50.getWidth() / 2, 150 - sprite50.getHeight() / 2, 20);
                backGraphics.drawImage(manImage, 178, 187, 20);
                drawSoftKey(backGraphics, 0, 0, 275, 56, 25);
                drawSoftKey(backGraphics, 1, 184, 275, 56, 25);
                drawButtonSprite(3, backGraphics);
                drawButtonSprite(0, backGraphics);
                drawLevelBanner(backGraphics, 1, 3, 3);
                drawImageAt(backGraphics, 0, 17, levelDegradeImage);
                drawBigCounter(backGraphics, currentLevel, 2, 43);
                backGraphics.setClip(120 - sprite50.getWidth() / 2 + 3, 150 - sprite50.getHeight() / 2 + 5,
                        sprite50.getWidth(), sprite50.getHeight() - 8);
                hitCount = drawWrappedText(backGraphics, failText, 47,
                        94 - lives * Font.getFont(64, 0, 8).getHeight() + 10, 144);
                scoreCount = sprite50.getHeight() / Font.getFont(64, 0, 8).getHeight();
                if (hitCount > scoreCount) {
                    maxIndex = hitCount - scoreCount;
                } else {
                    maxIndex = 0;
                }
                backGraphics.setClip(0, 0, 240, 300);
                if (animFrame <= 260) {
                    drawSlide(backGraphics, currentLevel, 139 - animFrame + 45, 280, animFrame, badWordImage);
                    break;
                }
                animFrame = 0;
                break;

            case 156:
                tickCount++;
                drawCentered(backGraphics, noGoldImage);
                // After eleven frames of the message the pay box returns.
                if (tickCount > 10) {
                    state = 151;
                    tickCount = 0;
                }
                break;

            case 157:
                if (BundledMIDlet.d() == BundledMIDlet.d) {
                    tickCount++;
                    drawOverlay(backGraphics, true);
                    // tickCount > 8 first holds after nine frames of the overlay.
                    if (tickCount > 8) {
                        // The credit is added before the cost is taken. With multiplier 1,
                        // frameCounter 127 and betMultiplier 3, coins rise by 100 - 30 = 70.
                        // frameCounter holds the state that asked for payment and picks both the
                        // charge and the screen to return to.
                        if (multiplier == 1) {
                            coins += 100;
                        }
                        if (frameCounter == 127) {
                            coins -= betMultiplier * 10;
                        }
                        if (frameCounter == 152 || frameCounter == 153) {
                            coins -= 10;
                        }
                        multiplier = 1;
                        saveSettings();
                        tickCount = 0;
                        if (frameCounter == 152) {
                            state = 144;
                        } else if (frameCounter == 153) {
                            state = 149;
                        } else if (frameCounter == 136) {
                            state = 136;
                        }
                        cardCursor = 0;
                    }
                    break;
                }
                // On this result coins are untouched. An origin of 136 goes back to the main menu;
                // any other origin goes to returnState.
                if (BundledMIDlet.d() == BundledMIDlet.c_2) {
                    tickCount++;
                    drawOverlay(backGraphics, false);
                    if (tickCount > 8) {
                        if (frameCounter == 136) {
                            state = 113;
                            loop.play(0);
                            fromGame = false;
                        } else {
                            state = returnState;
                        }
                        tickCount = 0;
                        multiplier = 1;
                    }
                    break;
                }
                drawFlash(backGraphics, 3L);
                break;

            case 201:
                if (currentPlayer != 0) {
                    // A computer declarer has buryBottomCards called every frame until allPlayed
                    // is set; play then starts from state 119.
                    if (!allPlayed) {
                        backGraphics.drawImage(sprite72, 80, 104, 20);
                        buryBottomCards(hands[currentPlayer]);
                        break;
                    }
                    for (int i = 0; i < discardPile2.size(); i++) {
                    }
                    state = 119;
                    break;
                }
                if (currentPlayer == 0) {
                    if (isGameOver) {
                        backGraphics.drawImage(sprite06, (240 - sprite06.getWidth()) / 2, 170, 20);
                    }
                    drawTable(backGraphics);
                    hands[0] = HandAnalyzer.sortHand(hands[0]);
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
                    backGraphics.drawImage(sprite72, 80, 104, 20);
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
                // The box takes up to six characters, and constraint 0 is TextField.ANY. Making it
                // current replaces this canvas on the display, so paint is not called again until
                // the canvas is shown.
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
                backGraphics.drawImage(sprite50, 120 - sprite50.getWidth() / 2, 150 - sprite50.getHeight() / 2, 20);
                backGraphics.setClip(120 - sprite50.getWidth() / 2 + 3, 150 - sprite50.getHeight() / 2 + 5,
                        sprite50.getWidth(), sprite50.getHeight() - 8);
                hitCount = drawWrappedText(backGraphics, infoText, 47,
                        94 - dialogScroll * Font.getFont(64, 0, 8).getHeight() + 10, 144);
                scoreCount = sprite50.getHeight() / Font.getFont(64, 0, 8).getHeight();
                if (hitCount > scoreCount) {
                    maxIndex = hitCount - scoreCount;
                    if (dialogScroll == 0) {
                        drawScroll(backGraphics, 2, 116, 207);
                    } else if (dialogScroll == maxIndex) {
                        drawScroll(backGraphics, 3, 116, 78);
                    } else {
                        drawScroll(backGraphics, 3, 116, 78);
                        drawScroll(backGraphics, 2, 116, 207);
                    }
                } else {
                    maxIndex = 0;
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
                backGraphics.drawImage(sprite50, 120 - sprite50.getWidth() / 2, 150 - sprite50.getHeight() / 2, 20);
                backGraphics.setClip(120 - sprite50.getWidth() / 2 + 3, 150 - sprite50.getHeight() / 2 + 5,
                        sprite50.getWidth(), sprite50.getHeight() - 8);
                backGraphics.setColor(0xffffff);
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
                                        .append(activationCount).append("次,激活").append(activationCount)
                                        .append(" 次(已激活").append(activatedCount).append("次),").toString();
                                // Below activationCount the screen goes back to 997 and the left
                                // soft key press is replayed through keyPressed. Reaching the
                                // count resets activatedCount and returns to homeState.
                                if (activatedCount < activationCount) {
                                    dialogScroll = 0;
                                    state = 997;
                                    keyPressed(leftSoftKey);
                                    break;
                                }
                                if (activatedCount == activationCount) {
                                    activatedCount = 0;
                                    state = homeState;
                                }
                                break;

                            default:
                                break;
                        }
                        // The count is written to record 16 as text on both paths, so a reset to 0
                        // is stored too.
                        recordStore.writeRecord(new StringBuffer().append(activatedCount).append("").toString(), 16);
                    }
                } else if (BundledMIDlet.d() == BundledMIDlet.c_2) {
                    tickCount++;
                    backGraphics.drawString("激活失败", 120, 150, 65);
                    drawOverlay(backGraphics, false);
                    if (tickCount > 8) {
                        // After nine frames the dialog returns to 997 and activatedCount is left
                        // as it was.
                        tickCount = 0;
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
        // This check reads state after the case above may have changed it. Coming from 110 the
        // state is already 111, so the empty buffer is not copied out. Coming from 122 it is
        // already 123, so the wait message does reach the screen before the next paint saves and
        // exits. State 111 draws straight to the screen and copies the buffer itself only while
        // the front page shows.
        if (state != 111 && state != 122) {
            drawBackBuffer(graphics);
        }
    }

    /**
     * buttonSheet is a row of 48×16 frames. Frames 0 and 4 go in the right soft-key slot at x 192
     * and all others at x 0. Drawing the sheet at slotX - index × 48 lines the chosen frame up
     * with the clip: frame 3 is drawn at -144, so sheet pixels 144-191 land at 0-47. The clip is
     * reset to the full 240×300 screen afterwards so the next draw is not cut.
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

    /**
     * Releases are ignored; all input goes through presses.
     */
    public final void keyReleased(int keyCode) {
    }
}

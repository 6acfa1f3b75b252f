package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A Canvas that holds the state of a four-seat game dealt from 108 cards and draws it into a
 * 240x300 area. Every draw helper resets the clip to that full area afterwards.
 */
public final class TileType extends Canvas {

    private static String infoText;
    private static int flag = 0;
    private static int bestScore = 0;
    private static int difficulty = 0;
    private static int progress = 0;
    private static int currentLevel = 1;
    private Random rand3;
    int state = 110;
    boolean fromGame = false;
    private String[] storeKind = {"Y", "N", "N", "N"};
    private int phase = 0;
    private Card[] allCards2 = new Card[108];
    private Vector stock = new Vector();
    private Vector[] rowCards = new Vector[4];
    private int manLevel = -1;
    private int currentPlayer = 0;
    private int touchIndex = 0;
    private int moveCount = 0;
    private int cycleCount = 0;
    private int[] playerScores;
    private int[] playerTotals;
    private static int betMultiplier = 1;
    private static int modeB = 1;
    private static int autoPlay = 0;
    private static int optionSelection = 1;
    private static int dirBottom = 0;
    private static int dirLeft = 2;
    private static int dirTop = 3;
    private static int dirRight = 4;
    private static int pauseSelection = 0;
    private int lineFrame;
    private Vector cardMarks;
    private String[] cardChars;
    private Vector suits;
    private Vector[] allCourt;
    private Vector hisAllCourt;
    private boolean theEnd;
    private boolean checkPress;
    private int haveStrip;
    public static int difficulty2 = 2;
    public static int buildFlag = 0;
    String[] labels;
    int[] values;
    private int teamLevel;
    private int rivalLevel;
    private int manLevel2;
    private int comboCount;
    private int col;
    private int count2;
    private int[] theHand;
    private boolean lastCounting;
    private boolean[] count3;
    private boolean remain;
    private Vector effect;
    private Vector piles2;
    private Vector[] piles;
    private Vector removedCards;
    private Image backImg;
    private Image jokerSmallImg;
    private Image jokerBigImg;
    private Image bottomBarImg;
    private Image digitFont;
    private Image boardImg;
    private Image buttonPlayImg;
    private Image labelImg;
    private Image menuSelected;
    private Image suitIcons;
    private Image smallNum;
    private Image logoWords;
    private Image breakImg;
    private Image iconsImg;
    private Image frame3Num;
    Controller controller;
    private Image chainImg;
    private Image cornerImg;
    private Image levelFont;

    /**
     * Restores the per-game state. The Vectors, arrays and images must already exist. Seat 0
     * starts from bestScore and the other seats from 100.
     */
    final void reset() {
        fromGame = true;

        allCourt[0].removeAllElements();
        allCourt[1].removeAllElements();
        allCourt[2].removeAllElements();
        allCourt[3].removeAllElements();
        hisAllCourt.removeAllElements();
        stock.removeAllElements();
        rowCards[0].removeAllElements();
        rowCards[1].removeAllElements();
        rowCards[2].removeAllElements();
        rowCards[3].removeAllElements();
        suits.removeAllElements();
        cardMarks.removeAllElements();


        // Refills the marks from the first 33 entries of cardChars, so cardChars must hold at
        // least 33 strings.
        for (int i = 0; i < 33; i++) {
            cardMarks.addElement(cardChars[i]);
        }

        fromGame = false;
        checkPress = false;
        phase = 0;

        manLevel = -1;

        touchIndex = -1;
        playerScores[0] = bestScore;
        playerScores[1] = 100;
        playerScores[2] = 100;
        playerScores[3] = 100;
        lineFrame = 0;
        theEnd = false;
        storeKind[0] = "Y";
        storeKind[1] = "N";
        storeKind[2] = "N";
        storeKind[3] = "N";
        betMultiplier = 1;
        modeB = 1;
        playerTotals[0] = 0;
        playerTotals[1] = 0;
        playerTotals[2] = 0;
        playerTotals[3] = 0;
        cycleCount = 0;
        moveCount = 0;
        dirBottom = 0;
        dirLeft = 2;
        dirTop = 3;
        dirRight = 4;
        progress = 0;
        difficulty = 0;
        modeB = 1;
        buildFlag = 0;
        comboCount = 0;
        col = 4;
        count2 = 0;
        lastCounting = false;
        for (int i = 0; i < count3.length; i++) {
            count3[i] = false;
        }
        remain = false;
        effect.removeAllElements();

        piles2.removeAllElements();
        piles[0].removeAllElements();
        piles[1].removeAllElements();
        piles[2].removeAllElements();
        piles[3].removeAllElements();
        removedCards.removeAllElements();


    }

    /**
     * Draws |value|, capped at 99999, right to left in 10x12 cells taken from a strip where digit
     * d sits at x offset 10*d and the minus sign at offset 110. With m == 0 the rightmost digit
     * starts at x + 47, and with m == 1 at x + 39. For example, 305 at x = 21 with m = 1 draws at
     * 60, 50 and 40.
     */
    private static void drawNumberImage(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, Graphics paramGraphics, Image paramImage,int m) {
        int i = Math.abs(paramInt1);
        if (i > 99999) {
            i = 99999;
        }
        String str = "" + i;
        int j = str.length();
        int k = j - 1;
    if(m==0){
          for (int l = j - 1; l >= 0; l--) {
            paramGraphics.setClip(paramInt2 + 50 - 3 - (k - l) * 10, paramInt3, 10, 12);
            paramGraphics.drawImage(paramImage, paramInt2 + 50 - 3 - (k - l) * 10 - 10 * Integer.parseInt(str.charAt(l) + ""), paramInt3, 20);
        }
          // The sign goes one cell left of the leading digit.
          if (paramInt1 < 0) {
            paramGraphics.setClip(paramInt2 + 50 - 3 - j * 10, paramInt3, 10, 12);
            paramGraphics.drawImage(paramImage, paramInt2 + 50 - 3 - j * 10 - 110, paramInt3, 20);

        }
    }

        else  if(m==1){
     for (int l = j - 1; l >= 0; l--) {
            paramGraphics.setClip(paramInt2 + 40-1 - (k - l) * 10, paramInt3, 10, 12);
            paramGraphics.drawImage(paramImage, paramInt2 + 40-1 - (k - l) * 10 - 10 * Integer.parseInt(str.charAt(l) + ""), paramInt3, 20);
        }
               if (paramInt1 < 0) {
            paramGraphics.setClip(paramInt2 + 40-1 - j * 10, paramInt3, 10, 12);
            paramGraphics.drawImage(paramImage, paramInt2 + 40-1 - j * 10 - 110, paramInt3, 20);

        }
        }



        paramGraphics.setClip(0, 0, 240, 300);

    }

    /**
     * The rightmost digit starts at x = 130, and the sign glyph sits one cell left of the leading
     * digit. A minus uses strip offset 110 and a plus uses offset 100. Zero gets no sign.
     */
    private void drawDelta(int cur, int preA, int preL, int preB, int preR, Graphics g) 
    {
    	int delta = Math.abs(cur);
    	String temp = "" + delta;
    	int length = temp.length();
    	int end = length-1;
    	
    	//draw delta
    	for(int i = length-1; i >= 0; --i)
    	{
    		g.setClip(130 - (end-i) * 10, preL, 10, 12);
    		g.drawImage(digitFont, 130 - (end-i) * 10 - 10 * Integer.parseInt(temp.charAt(i) + ""), preL, 20);
    	}
    	
    	//draw sign
    	if(cur < 0)
    	{
    		g.setClip(130 - length * 10, preL, 10, 12);
    		g.drawImage(digitFont, 130 - length * 10 - 110, preL, 20);
    	}
    	else if(cur > 0)
    	{
    		g.setClip(130 - length*10, preL, 10, 12);
    		g.drawImage(digitFont, 130 - length * 10 - 100, preL, 20);
    	}
    	g.setClip(0, 0, 240, 300);
    }

    private Vector createShuffledDeck() {
        Random randomNumber = new Random();
        Vector cards = new Vector();
        for (int i = 0; i < 108; i++) {
            allCards2[i] = new Card(i);
            cards.addElement(allCards2[i]);
        }
        for (int i = 0; i < 108; i++) {
            int first;
            // Each pass swaps position i with a random position in 1..107, because
            // Math.abs(nextInt() % 107) gives 0..106 and the +1 shifts it. Two passes are made
            // over all 108 positions.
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

    private void dealCards() {
        if (stock.size() > 0) {
            stock.removeAllElements();
        }
        if (effect.size() > 0) {
            effect.removeAllElements();
        }
        Vector cards = new Vector();
        for (int i = 0; i < 4; i++) {
            if (rowCards[i].size() > 0) {
                rowCards[i].removeAllElements();
            }
            if (allCourt[i].size() > 0) {
                allCourt[i].removeAllElements();
            }
        }
        stock = createShuffledDeck();
        // This runs before any dealing so that effect holds references to the last 8 cards of the
        // shuffled deck, positions 100..107. Those same 8 cards stay in stock, because 4 piles of
        // 25 take only the first 100.
        for (int b = 100; b <= 107; b++) {
            effect.addElement(stock.elementAt(b));
        }
        for (int j = 0; j < 4; j++) {
            if (cards.size() > 0) {
                cards.removeAllElements();
            }
            if (piles[j].size() > 0) {
                piles[j].removeAllElements();
            }
            for (int k = 0; k < 25; k++) {
                // Always takes the front card. Removing it shifts the rest down, so index 0 is the
                // next card each time.
                cards.addElement(stock.elementAt(0));
                stock.removeElementAt(0);
            }
            for (int i = 0; i < 25; i++) {
                piles[j].addElement(cards.elementAt(i));
                piles[j].elementAt(i);
            }
        }
    }

    private int findBestSuit(Vector vector) {
        int strong = 0;
        int temp = 0;
        for (int i = 0; i < theHand.length; i++) {
            theHand[i] = 0;
        }
        for (int i = 0; i < vector.size(); i++) {
            Card card = (Card) vector.elementAt(i);
            // Only cards of rank difficulty2, 18 or 19 are counted, per suit, at theHand[suit -
            // 1]. theHand must have at least 6 entries.
            if (card.getRank() == difficulty2 || card.getRank() == 18 || card.getRank() == 19) {
                theHand[card.getSuit() - 1]++;
            }
        }
        // Suits 1..4 keep the highest count, and ties go to the lower suit; for example, 3 cards
        // of suit 2 give 23. Suits 5 and 6 count only as an exact pair and then override, giving
        // 53 or 64. With nothing counted the result is 0.
        for (int i = 0; i < 6; i++) {
            if (i < 4 && theHand[i] >= 1) {
                if (theHand[i] > temp) {
                    strong = (i + 1) * 10 + theHand[i];
                    temp = theHand[i];
                }
            } else if (i >= 4 && theHand[i] == 2) {
                strong = (i + 1) * 10 + i - 1;
            }
        }
        return strong;
    }

    private void removeTrickCards(Vector vector) {
        boolean flag = false;
        piles2.removeAllElements();

        for (int i = 0; i < vector.size(); ++i) {
            Card card = (Card) rowCards[manLevel2].elementAt(i);
            // A card is collected unless it is of rank difficulty2, rank 18 or 19, or suit
            // buildFlag. A card of rank 15..17 that is not difficulty2 keeps the previous card's
            // decision.
            if (card.getRank() != difficulty2 && card.getRank() <= 14) {
                if (card.getSuit() != buildFlag) {
                    flag = false;
                } else {
                    flag = true;
                }
            } else if (card.getRank() == difficulty2 || card.getRank() == 18 || card.getRank() == 19) {
                flag = true;
            }
            if (!flag) {
                piles2.addElement(card);
            }
            // Cards leave the vector only once 8 have been collected, and remain is then set. With
            // fewer than 8, the vector and remain are left unchanged.
            if (piles2.size() == 8) {
                for (int b = 0; b < piles2.size(); b++) {
                    vector.removeElement(piles2.elementAt(b));
                }
                remain = true;
                return;
            }
        }

    }

    /**
     * Maps seats 0..3 to their assigned values. Any other seat, including -1, gives -99.
     */
    private static int directionOf(int n) {
        int x = -99;
        if (n == 0) {
            x = dirBottom;
        }
        if (n == 1) {
            x = dirLeft;
        }
        if (n == 2) {
            x = dirTop;
        }
        if (n == 3) {
            x = dirRight;
        }
        return x;
    }

    private void resolveTrick() {
        // A manLevel of -1 marks the first call after a reset. It seeds the turn from manLevel2.
        // Later calls advance the turn as (manLevel + 1) % 4.
        if (manLevel == -1) {
            manLevel = manLevel2;
            currentPlayer = manLevel;
        } else {
            manLevel++;
            manLevel %= 4;

            for (int i = 0; i < rowCards[0].size(); i++) {
                cardMarks.setElementAt("82", i);
            }
        }

        // A trick resolves only once all four seats have at least one card in play. The courts are
        // then emptied for the next trick.
        if (allCourt[0].size() > 0 && allCourt[1].size() > 0 && allCourt[2].size() > 0 && allCourt[3].size() > 0) {
            difficulty = HandAnalyzer.scoreTiles(allCourt[0], allCourt[1], allCourt[2], allCourt[3]);
            manLevel = HandAnalyzer.classifyWait(allCourt[0], allCourt[1], allCourt[2], allCourt[3], currentPlayer);

            // Seats 0/2 and 1/3 share parity. Points go to progress only when the trick winner has
            // a different parity from manLevel2.
            if (manLevel % 2 != manLevel2 % 2) {
                progress += difficulty;
            }
            currentPlayer = manLevel;
            allCourt[0].removeAllElements();
            allCourt[1].removeAllElements();
            allCourt[2].removeAllElements();
            allCourt[3].removeAllElements();
        }


    }

    private void resetPlayers() {
        manLevel2 = -1;
        teamLevel = 2;
        rivalLevel = 2;
        difficulty2 = 2;
    }

    final void chooseSuits() {
        dealCards();
        dirBottom = optionSelection;
        // Each seat gets a value in 0..5 that differs from the seats already chosen. Six values
        // for four seats means each retry loop has a free value to find.
        dirLeft = Math.abs(rand3.nextInt() % 6);
        while (dirLeft == dirBottom) {
            dirLeft = Math.abs(rand3.nextInt() % 6);
        }
        dirTop = Math.abs(rand3.nextInt() % 6);
        while (dirTop == dirLeft || dirTop == dirBottom) {
            dirTop = Math.abs(rand3.nextInt() % 6);
        }
        dirRight = Math.abs(rand3.nextInt() % 6);
        while (dirRight == dirTop || dirRight == dirLeft
                || dirRight == dirBottom) {
            dirRight = Math.abs(rand3.nextInt() % 6);
        }
    }

    private void paintTable(Graphics g) {
        // Tiles step by width - 1 and height - 1, so neighbours overlap by one pixel. The extra 5
        // rows and columns make sure the 240x300 area is covered.
        for (int i = 0; i < 240 / breakImg.getWidth() + 5; i++) {
            for (int j = 0; j < 300 / breakImg.getHeight() + 5; j++) {
                g.drawImage(breakImg, i * (breakImg.getWidth() - 1), j * (breakImg.getHeight() - 1), 20);
            }
        }

        g.drawImage(bottomBarImg, 0, 274, 20);
        g.drawImage(boardImg, 120 - boardImg.getWidth() / 2, 150 - boardImg.getHeight() / 2, 20);
        int startX = 120 - boardImg.getWidth() / 2 + (boardImg.getWidth() / 2 - buttonPlayImg.getWidth() / 2);
        // The board height, less four button frames of a 3-frame sheet, is split into 5 equal
        // gaps. For example, a 200-pixel board and a 78-pixel sheet give a gap of (200 - 104) / 5
        // = 19 and inc = 45.
        int startY = 150 - boardImg.getHeight() / 2 + (boardImg.getHeight() - 4 * buttonPlayImg.getHeight() / 3) / 5;
        int inc = (boardImg.getHeight() - 4 * buttonPlayImg.getHeight() / 3) / 5 + (buttonPlayImg.getHeight() / 3);
        // The button at pauseSelection uses sheet frame 2, while the others use frame 1. Its label
        // comes from menuSelected instead of labelImg.
        if (pauseSelection == 0) {
            drawPanelButton(g, 2, startX, startY, 152, 26);
            drawPanelButton(g, 1, startX, startY + inc, 152, 26);

            drawPanelButton(g, 1, startX, startY + 2 * inc, 152, 26);

            drawPanelButton(g, 1, startX, startY + 3 * inc, 152, 26);

            drawLabel(g, 0, 120 - labelImg.getWidth() / 2, startY + 3 + 2, 64, 16, menuSelected);

            drawLabel(g, 2, 120 - labelImg.getWidth() / 2, startY + inc + 3 + 2, 64, 16, labelImg);

            drawLabel(g, 3, 120 - labelImg.getWidth() / 2, startY + 2 * (inc + 2) + 2, 64, 16, labelImg);

            drawLabel(g, 5, 120 - labelImg.getWidth() / 2, startY + 3 * (inc + 2) - 2 + 2, 64, 16, labelImg);

        }
        else if (pauseSelection == 1) {
                    drawPanelButton(g, 1, startX, startY, 152, 26);

          drawPanelButton(g, 2, startX, startY + inc, 152, 26);

          drawPanelButton(g, 1, startX, startY + 2 * inc, 152, 26);
          
          drawPanelButton(g, 1, startX, startY + 3 * inc, 152, 26);

          drawLabel(g, 0, 120 - labelImg.getWidth() / 2, startY + 3 + 2, 64, 16, labelImg);
 
          drawLabel(g,2,120 - labelImg.getWidth() / 2,startY + inc + 3 + 2, 64, 16, menuSelected);

          drawLabel(g, 3, 120 - labelImg.getWidth() / 2, startY + 2 * (inc + 2) + 2, 64, 16, labelImg);

          drawLabel(g, 5, 120 - labelImg.getWidth() / 2, startY + 3 * (inc + 2) - 2 + 2, 64, 16, labelImg);

        }
       else if (pauseSelection == 2) {
         drawPanelButton(g, 1, startX, startY, 152, 26);

          drawPanelButton(g, 1, startX, startY + inc, 152, 26);

          drawPanelButton(g, 2, startX, startY + 2 * inc, 152, 26);
          drawPanelButton(g, 1, startX, startY + 3 * inc, 152, 26);

          drawLabel(g, 0, 120 - labelImg.getWidth() / 2, startY + 3 + 2, 64, 16, labelImg);

          drawLabel(g, 2, 120 - labelImg.getWidth() / 2, startY + inc + 3 + 2, 64, 16, labelImg);

          drawLabel(g,3,120 - labelImg.getWidth() / 2,startY + 2 * (inc + 2) + 2, 64, 16, menuSelected);

           drawLabel(g, 5, 120 - labelImg.getWidth() / 2, startY + 3 * (inc + 2) - 2 + 2, 64, 16, labelImg);
        }
        else if (pauseSelection == 3) {

         drawPanelButton(g, 1, startX, startY, 152, 26);

          drawPanelButton(g, 1, startX, startY + inc, 152, 26);

          drawPanelButton(g, 1, startX, startY + 2 * inc, 152, 26);
          drawPanelButton(g, 2, startX, startY + 3 * inc, 152, 26);
          drawLabel(g, 0, 120 - labelImg.getWidth() / 2, startY + 3 + 2, 64, 16, labelImg);

          drawLabel(g, 2, 120 - labelImg.getWidth() / 2, startY + inc + 3 + 2, 64, 16, labelImg);

          drawLabel(g, 3, 120 - labelImg.getWidth() / 2, startY + 2 * (inc + 2) + 2, 64, 16, labelImg);

           drawLabel(g,5,120 - labelImg.getWidth() / 2,startY + 3 * (inc + 2) - 2 + 2, 64, 16, menuSelected);
        }
        drawStrip(g, 0, 0, 275, 56, 25);
        drawButtonSprite(3, g);
    }

    /**
     * logoWords holds 2 frames side by side.
     */
    private void drawMarker(Graphics g, int flag, int x, int y) {
        g.setClip(0, 0, 240, 300);

        int width = logoWords.getWidth() / 2;
        g.setClip(x, y, width, logoWords.getHeight());
        g.drawImage(logoWords, x - flag * width, y, 20);
        g.setClip(0, 0, 240, 300);
    }

    /**
     * smallNum holds 4 frames side by side.
     */
    private void drawRankIcon(Graphics g, int flag, int x, int y) {
        g.setClip(x, y, smallNum.getWidth() / 4, smallNum.getHeight());
        g.drawImage(smallNum, x - flag * (smallNum.getWidth() / 4), y, 20);
        g.setClip(0, 0, 240, 300);
    }

    /**
     * suitIcons holds 6 frames stacked vertically. A frame index of -99 from directionOf shifts
     * the image out of the clip, so nothing shows.
     */
    private void drawSuitSprite(Graphics g, int tColor, int x, int y) {

        g.setClip(x, y, suitIcons.getWidth(), suitIcons.getHeight() / 6);
        g.drawImage(suitIcons, x, y - tColor
                * (suitIcons.getHeight() / 6), 20);
         g.setClip(0, 0, 240, 300);
    }

    /**
     * Frames in buttonPlayImg are 26 pixels apart vertically.
     */
    private void drawPanelButton(Graphics g, int flag, int x, int y, int w, int h) {
        g.setClip(x, y, 152, 26);
        g.drawImage(buttonPlayImg, x, y - flag * 26, 20);
        g.setClip(0, 0, 240, 300);
    }

    /**
     * Label frames are 16 pixels apart vertically.
     */
    private static void drawLabel(Graphics g, int flag, int x, int y, int w, int h, Image image) {
        g.setClip(x, y, w, 16);
        g.drawImage(image, x, y - flag * 16, 20);
        g.setClip(0, 0, 240, 300);
    }

    private static void drawBadge(Graphics g, int flag, int x, int y, int w, int h, Image image) {
        g.setClip(x, y, w, 16);
        g.drawImage(image, x, y - flag * 16, 20);
        g.setClip(0, 0, 240, 300);
    }

    private void paintGame(Graphics g) {
        g.drawImage(backImg, 0, 0, 20);
        g.drawImage(bottomBarImg, 0, 274, 20);
        drawPanels(g);
        drawCounter(g, currentLevel, 8, 236);

        
        if (state != 152 && state != 153 && state != 149 && state != 136) {
            drawSide(g, 1, 0, 170);
            drawSide(g, 3, 240 - iconsImg.getWidth() / 6, 170);
        }
        if (state == 152) {
            drawSide(g, 0, 0, 170);
            drawSide(g, 3, 240 - iconsImg.getWidth() / 6, 170);
        }
        if (state == 153 || state == 149) {
            drawSide(g, 1, 0, 170);
            drawSide(g, 2, 240 - iconsImg.getWidth() / 2, 170);
        }


        haveStrip = 0;
        // haveStrip is 1 when any mark for the bottom row's cards parses to 77. Every mark must be
        // a numeric string.
        for (int i = 0; i < rowCards[0].size(); i++) {
            String suit = (String) cardMarks.elementAt(i);
            if (Integer.parseInt(suit) == 77) {
                haveStrip = 1;
                break;
            }
        }

        g.drawImage(frame3Num, 5, 8, 20);
        drawNumberImage(progress, 21, 9, 10, 12, g, digitFont,1);
        drawCards(53, 169, allCourt[0], g);
        drawCards(20, 80, allCourt[1], g);
        drawCards(96, 13, allCourt[2], g);

        // right seat: cards overlap leftwards, ending near x = 226
        Vector rightCourt = allCourt[3];
        g.setClip(0, 0, 240, 300);
        // Cards overlap by 10 pixels in 17-pixel slots, so the last one always ends at x = 226.
        // For example, 3 cards give courtX = 189 and slots at 189, 199 and 209.
        int courtX = 226 - rightCourt.size() * 10 - 7;
        for (int i = 0; i < rightCourt.size(); i++) {
            g.setClip(courtX + 10 * i, 133, 17, 27);
            int suit = ((Card) rightCourt.elementAt(i)).getSuit();
            int rank = ((Card) rightCourt.elementAt(i)).getRank();
            if (suit == 5) {
                g.drawImage(jokerSmallImg, courtX + 10 * i, 133, 20);
            } else if (suit == 6) {
                g.drawImage(jokerBigImg, courtX + 10 * i, 133, 20);
            } else {
                drawCard(courtX + 10 * i, 133, suit, rank, g);
            }
        }
        g.setClip(0, 0, 240, 300);

        if (autoPlay == 1) {


            g.drawImage(cornerImg, 0, 0, 20);

            int rightIconX = 170 + (78 - suitIcons.getWidth()) / 2;

            int rivalX = 50 + (levelFont.getWidth() / 14) + 6;

            rivalX = rivalX - 3;

            // levelFont has 14 frames. A level starts at 2, so level - 2 picks the frame, and
            // frame 13 is drawn between the two levels.
            drawFrame(g, levelFont, 49, 6, levelFont.getWidth() / 14, levelFont.getHeight(), teamLevel - 2);
            drawFrame(g, levelFont, 52, 6, levelFont.getWidth() / 14, levelFont.getHeight(), 13);
            drawFrame(g, levelFont, rivalX, 6, levelFont.getWidth() / 14, levelFont.getHeight(), rivalLevel - 2);

              // With buildFlag 1..4, comboCount copies of frame buildFlag - 1 are drawn,
              // overlapping by one pixel. At 5 and above, frame 4 is drawn twice.
              if (buildFlag >=1 && buildFlag<5)
            {
                for (int i = 0; i < comboCount; i++){
                    drawFrame(g, chainImg, 78 + (i * (chainImg.getWidth() / 5 - 1)), 4, chainImg.getWidth() / 5 - 1,
                            chainImg.getHeight(), buildFlag - 1);
                }
            }else if (buildFlag  >=5)
            {

                    g.setClip(78, 4, chainImg.getWidth() / 5+5, chainImg.getHeight());
                     g.drawImage(chainImg, 78 - (4 * (chainImg.getWidth() / 5 - 1)), 4, 20);
                    g.setClip(0, 0, 240, 300);
                    g.setClip(78+chainImg.getWidth() / 5+5, 4, chainImg.getWidth() / 5+5, chainImg.getHeight());
                     g.drawImage(chainImg, 78+ chainImg.getWidth() / 5+5 - (4 * (chainImg.getWidth() / 5 - 1)), 4, 20);
                    g.setClip(0, 0, 240, 300);

            }

            g.setClip(0, 0, 240, 300);

            drawSuitSprite(g, directionOf(manLevel2),
                    47 + (78 - suitIcons.getWidth()) / 2, 20);

            g.setClip(0, 0, 240, 300);

            drawSuitSprite(g, directionOf(col),
                    rightIconX, 3);

            g.setClip(0, 0, 240, 300);

            drawNumberImage(progress, 176, 21, 10, 12, g, digitFont,1);

            g.setClip(0, 0, 240, 300);

            

        }
    }

}

package unnamed;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that draws a fixed 240x300 layout. Most sprites are strips of equal cells: a helper clips
 * to one cell and draws the whole strip shifted left by the cell index times the cell width. Each
 * helper resets the clip to the full screen afterwards, because the clip stays on the Graphics for
 * the next call.
 */
public final class TileType extends Canvas {

    private static int home_state = 0;
    private static int coins = 100;

    private static int best_score = 0;
    private static int level = 1;
    /**
     * Nine ascending score bounds that give levels 1 to 10; updateLevel relies on the ascending
     * order.
     */
    private int level_thresholds[] = {100, 1000, 3000, 8000, 16000, 35000,
                                      45000, 60000, 90000};
    private int newLevel = 1;

    public int stopstate = 113;
    int state = 110;
    boolean cancel = false;
    private int cardCounts[];

    /**
     * Seat numbers are cell indexes into the six-cell seatIcons strip and are passed to
     * drawSeatLabel.
     */
    private static int bottom = 0;
    private static int left = 2;
    private static int top = 3;
    private static int right = 4;

    private static int pause_bar = 0;
    private int cur;
    private Vector cardOffsets;

    public static int goal = 2;
    public static int filter = 0;

    String labels[];
    int players[];
    private int suitCounts[];
    private Vector shownCards;
    private Image background;
    private Image cardnumber[];
    private Image cardcolor;
    private Image card1;
    private Image card2;
    private Image card_back;
    private Image bar;
    private Image playerPanel;
    private Image countBox;
    private Image bottomPanel;
    private Image buttonStrip;
    private Image choiceStrip;
    private Image coinDigits;
    private Image titleStrip;
    private Image numbers;
    private Image seatIcons;
    private Image seatLabels;
    private Image overlay;
    private Image noticeImage;
    private Image numbers2;
    private Image directionImage;
    private Image headerImage;
    private Image stackedDigits;
    private Image bannerShort;
    private Image bannerLong;
    private Image coinPanel;
    SoundPlayer loop;
    private boolean initialLoadComplete;
    private Image suitHighlight;
    private Image sidePanel;
    private Image suitPanel;

    private void drawPlayerPanels(Graphics g) {
        g.drawImage(bottomPanel, (240 - bottomPanel.getWidth()) / 2, 237, 20);

        g.drawImage(playerPanel, (70 - playerPanel.getWidth()) / 2, 96, 20);

        g.drawImage(playerPanel, (240 - playerPanel.getWidth()) / 2, 23, 20);

        g.drawImage(playerPanel,
                    240 - playerPanel.getWidth() - (70 - playerPanel.getWidth()) / 2,
                    96, 20);

        g.drawImage(countBox, 120, 248, 20);

        g.drawImage(countBox, 7, 125, 20);

        g.drawImage(countBox, (240 - countBox.getWidth()) / 2, 51, 20);

        g.drawImage(countBox, 175, 125, 20);

        drawLogo(g, bottom, 65, 244, 25, 25, seatIcons);

        drawLogo(g, left, (70 - seatIcons.getWidth() / 6) / 2, 98, 25, 25,
                 seatIcons);

        drawLogo(g, top, (240 - seatIcons.getWidth() / 6) / 2, 25, 25, 25,
                 seatIcons);

        drawLogo(g, right,
                 240 - playerPanel.getWidth() - (70 - playerPanel.getWidth()) / 2 +
                 (playerPanel.getWidth() - seatIcons.getWidth() / 6) / 2, 98,
                 25, 25, seatIcons);

        drawSeatLabel(g, bottom, 8, (274 - seatLabels.getHeight() / 6) - 4);

        drawSeatLabel(g, left, (70 - seatLabels.getWidth()) / 2,
                      96 + playerPanel.getHeight() + 3);

        drawSeatLabel(g, top, (240 - seatLabels.getWidth()) / 2,
                      2 + playerPanel.getHeight() + 3 + 22);

        drawSeatLabel(g, right,
                      240 - playerPanel.getWidth() - (70 - playerPanel.getWidth()) / 2 +
                      (playerPanel.getWidth() - seatLabels.getWidth()) / 2,
                      96 + playerPanel.getHeight() + 3);

        // Counts are drawn in seat order: bottom, left, top, right.
        drawNumber2(cardCounts[0], 118, 253, 10, 12, g, numbers, 0);

        drawNumber2(cardCounts[1], 5, 129, 10, 12, g, numbers, 0);

        drawNumber2(cardCounts[2], 89, 55, 10, 12, g, numbers, 0);

        drawNumber2(cardCounts[3], 173, 129, 10, 12, g, numbers, 0);

    }

    private void drawBar(Graphics g, int pos, int x, int y) {
        // bar holds two halves. pos 0 draws the left half at x, and any other value draws the
        // right half.
        g.setClip(x, 185, bar.getWidth() / 2, bar.getHeight());
        if (pos == 0) {
            g.drawImage(bar, x, 185, 20);
            g.setClip(0, 0, 240, 300);
        } else {
            g.drawImage(bar, (x - bar.getWidth() / 2), 185, 20);
            g.setClip(0, 0, 240, 300);
        }
    }

    private static void drawLogo(Graphics g, int i, int x, int y, int w, int h,
                                 Image image) {
        g.setClip(x, y, 25, 25);
        // 25x25 cells indexed by i, the seat number for seat icons.
        g.drawImage(image, x - 25 * i, y, 20);
        g.setClip(0, 0, 240, 300);
    }

    private void drawLogo1(Graphics g, int logo_numbers, int x, int y, int w,
                           int h) {

        g.setClip(x, 275, 56, 25);
        g.drawImage(buttonStrip, x - 56 * logo_numbers, 275, 20);
        g.setClip(0, 0, 240, 300);

    }

    private void drawLogo2(Graphics g, int logo_numbers, int x, int y, int w,
                           int h) {

        g.setClip(x, 188, w, h);
        g.drawImage(choiceStrip, x - w * logo_numbers, 188, 20);
        g.setClip(0, 0, 240, 300);

    }

    private void drawLogo3(Graphics g, int logo_numbers, int x, int y, int w,
                           int h) {

        g.setClip(x, 44, 120, 56);
        g.drawImage(titleStrip, x - 120 * logo_numbers, 44, 20);
        g.setClip(0, 0, 240, 300);

    }

    private void drawNumber(Graphics g) {
        g.setClip(0, 0, 240, 300);
        g.drawImage(coinPanel, (240 - coinPanel.getWidth()) / 2, 280, 20);

        int number = coins;
        int x = (240 - coinPanel.getWidth()) / 2 + 90;
        int digitWidth = coinDigits.getWidth() / 12;
        int height = coinDigits.getHeight();
        String digits = "" + Math.abs(number);
        // Pads to three digits, so 7 becomes "007". The digit value is the cell index into the
        // 12-cell coinDigits strip. A negative count is drawn by its magnitude.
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
            g.drawImage(coinDigits,
                        x - (2 - i) * digitWidth -
                        digitWidth * Integer.parseInt("" + digits.charAt(i)), 282, 20);
        }
        g.setClip(0, 0, 240, 300);
        g.setClip(0, 0, 240, 300);

   }

    private void drawCard(int startX, int startY, int type, int number, Graphics g) {

        g.setClip(0, 0, 240, 300);

        g.setClip(startX, startY, 17, 27);

        // card_back holds two faces side by side. Ranks 11 to 13 take the right half, all other
        // ranks the left.
        if (number != 11 && number != 12 && number != 13) {
            g.drawImage(card_back, startX, startY, 20);
        } else {
            g.drawImage(card_back, startX - card_back.getWidth() / 2,
                        startY, 20);
        }

        g.setClip(0, 0, 240, 300);
        g.setClip(startX + (17 - cardcolor.getWidth() / 4) / 2, startY +
                  (27 - cardcolor.getHeight()) / 2,
                  cardcolor.getWidth() / 4, cardcolor.getHeight());
        // cardcolor has four cells, and type 1 maps to cell 0, so type must be 1 to 4 here.
        g.drawImage(cardcolor, startX + (17 - cardcolor.getWidth() / 4) / 2 -
                    (type - 1) * cardcolor.getWidth() / 4, startY + (27 - cardcolor.getHeight()) / 2, 20);
        g.setClip(0, 0, 240, 300);
        g.setClip(startX + 2, startY + 2, cardnumber[type % 2].getWidth() / 13,
                  cardnumber[type % 2].getHeight());
        // cardnumber is picked by type parity and has 13 cells starting at rank 2. Rank 14 is
        // therefore cell 12.
        g.drawImage(cardnumber[type % 2], startX + 2 - (number - 2) *
                    (cardnumber[type % 2].getWidth() / 13), startY + 2, 20);
        g.setClip(0, 0, 240, 300);

        // The corner glyph for rank 10 sits 1 px further left than the others.
        if (number == 10) {
            g.setClip(startX - 1 + 17 - cardnumber[type % 2].getWidth() /
                      13,
                      startY - 2 + 27 - cardnumber[type % 2].getHeight(),
                      cardnumber[type % 2].getWidth() / 13,
                      cardnumber[type % 2].getHeight());
            g.drawImage(cardnumber[type % 2],
                        (startX - 1 + 17 - (number - 2) * (cardnumber[type % 2].getWidth() / 13) -
                         cardnumber[type % 2].getWidth() / 13),
                        startY - 2 + 27 - cardnumber[type % 2].getHeight(), 20);

        } else {
            g.setClip(startX + 17 - cardnumber[type % 2].getWidth() / 13,
                      startY - 2 + 27 - cardnumber[type % 2].getHeight(),
                      cardnumber[type % 2].getWidth() / 13,
                      cardnumber[type % 2].getHeight());
            g.drawImage(cardnumber[type % 2],
                        (startX + 17 - (number - 2) * (cardnumber[type % 2].getWidth() / 13) -
                         cardnumber[type % 2].getWidth() / 13),
                        startY - 2 + 27 - cardnumber[type % 2].getHeight(), 20);
        }

        g.setClip(0, 0, 240, 300);

    }

    private void drawPlayerHand(int x, int y, Vector cards, Graphics g) {

        g.setClip(0, 0, 240, 300);
        // past 25 steps the hand slides to the left
        if (cur > 25) {
            x = 8 - 8 * (cur - 25);
        }
        for (int i = 0; i < cards.size(); i++) {
            if (x + i * 8 >= 8 && x + i * 8 <= 212) {
                // cardOffsets must hold a numeric string for every card index. Otherwise parseInt
                // or elementAt throws while painting.
                g.setClip(x + i * 8,
                          y +
                          Integer.parseInt((String) this.cardOffsets.
                        elementAt(i)) - 77, 17, 27);
                int type = ((Card) cards.elementAt(i)).getType();
                int rank = ((Card) cards.elementAt(i)).getRank();
                // Types 5 and 6 have their own full card images. Types 1 to 4 are assembled by
                // drawCard.
                if (type == 5) {
                    g.drawImage(card1, x + i * 8,
                                y +
                                Integer.parseInt((String) this.
                            cardOffsets.elementAt(i)) - 77, 20);
                } else if (type == 6) {
                    g.drawImage(card2, x + i * 8,
                                y +
                                Integer.parseInt((String) this.
                            cardOffsets.elementAt(i)) - 77, 20);
                } else {
                    drawCard(x + i * 8,
                             y +
                             Integer.parseInt((String) this.
                            cardOffsets.elementAt(i)) - 77, type, rank,
                             g);
                }
            }
        }
        g.setClip(0, 0, 240, 300);

    }

    private void drawCardRow(int startX, int y, Vector pattern, Graphics g) {

        g.setClip(0, 0, 240, 300);
        for (int i = 0; i < pattern.size(); i++) {
            g.setClip(startX + i * 10, y, 17, 27);

            int type = ((Card) pattern.
                        elementAt(i)).getType();
            int number = ( (Card) pattern.
                          elementAt(i)).getRank();
            if (type == 5) {
                g.drawImage(card1, startX + i * 10, y, 20);
            } else if (type == 6) {
                g.drawImage(card2, startX + i * 10, y, 20);
            } else {
                drawCard(startX + i * 10, y, type, number, g);
            }

        }
        g.setClip(0, 0, 240, 300);

    }

    public final void hideNotify() {

        // In these states hiding changes nothing. In the others the looping sound is released and
        // sound is switched off.
        if (state != 142 && state != 157 && state != 141 && state != 140 &&
            state != 151 &&
            state != 156) {
            // These states are saved in stopstate and replaced by 132, so play does not go on
            // while the canvas is hidden.
            if (state == 114 || state == 115 || state == 116 ||
                state == 120 ||
                state == 121) {
                cancel = true;
                stopstate = state;
                state = 132;
            }
            loop.release();
            SoundPlayer.soundOn = false;
            pause_bar = 1;
        }

    }

    public final void showNotify() {

        // Sound comes back only after the first load and only in state 134. Other states stay
        // silent until they turn sound on themselves.
        if (initialLoadComplete) {
            if (state == 134) {
                SoundPlayer.soundOn = true;
                loop.playEffect(0);
                pause_bar = 0;
            }
        }
    }

    private static void drawCenteredBanner(Graphics g, Image image) {
        int x = 0;
        int w = image.getHeight();
        // The black band is the image height plus 10, centred in 300 px. An image 40 px high gets
        // a band from y 125 to 175 and is drawn at y 130.
        int tempTop = (300 - (w + 10)) / 2;

        g.setColor(0);
        g.fillRect(x, tempTop, 240, w + 10);
        tempTop += 5;

        g.setColor(0xffffff);
        g.setClip(x, tempTop, image.getWidth(), image.getHeight());
        g.drawImage(image, x, tempTop, 20);
        g.setClip(0, 0, 240, 300);
    }

    private void drawLogo5(Graphics g, boolean state) {

         g.drawImage(background, 0, 0, 20);
         // overlay stacks two frames vertically. The clip shows half its height around y 150: true
         // shows the upper frame, false the lower one.
         if (state) {
             g.setClip( (240 - overlay.getWidth()) / 2, 150 -
                       overlay.getHeight() / 4, overlay.getWidth(),
                       overlay.getHeight() / 2);
             g.drawImage(overlay, (240 - overlay.getWidth()) / 2,
                         150 - overlay.getHeight() / 4, 20);
             g.setClip(0, 0, 240, 300);
         } else {
             g.setClip( (240 - overlay.getWidth()) / 2, 150 -
                       overlay.getHeight() / 4, overlay.getWidth(),
                       overlay.getHeight() / 2);
             g.drawImage(overlay, (240 - overlay.getWidth()) / 2,
                         150 -3 * overlay.getHeight() / 4, 20);
             g.setClip(0, 0, 240, 300);
         }

     }

     private void drawLogo6(Graphics g, long time) {
          g.drawImage(background, 0, 0, 20);
          g.setClip( (240 - noticeImage.getWidth()) / 2, 150 - noticeImage.getHeight() / 2,
                    noticeImage.getWidth(), noticeImage.getHeight());
          g.drawImage(noticeImage, (240 - noticeImage.getWidth()) / 2,
                      150 - noticeImage.getHeight() / 2, 20);
          g.setClip(0, 0, 240, 300);
      }

    private void drawLogo4(Graphics g, int direction, int x, int y) {

        // Directions 0 and 2 use half-width cells (left and right half). 1 and 3 use sixth-width
        // cells 2 and 3. Any other value draws nothing.
        if (direction == 0) {
            g.setClip(x, 170, directionImage.getWidth() / 2,
                      directionImage.getHeight());
            g.drawImage(directionImage,
                        x - direction * directionImage.getWidth() / 2, 170, 20);
        } else if (direction == 1) {
            g.setClip(x, 170, directionImage.getWidth() / 6,
                      directionImage.getHeight());
            g.drawImage(directionImage,
                        x - (direction + 1) * directionImage.getWidth() / 6, 170,
                        20);
        } else if (direction == 2) {
            g.setClip(x, 170, directionImage.getWidth() / 2,
                      directionImage.getHeight());
            g.drawImage(directionImage,
                        x - (direction - 1) * directionImage.getWidth() / 2, 170,
                        20);
        } else if (direction == 3) {
            g.setClip(x, 170, directionImage.getWidth() / 6,
                      directionImage.getHeight());
            g.drawImage(directionImage, x - direction * directionImage.getWidth() / 6, 170,
                        20);
        }
        g.setClip(0, 0, 240, 300);
    }

    // returns 1 when the level went up, -1 when it went down, 0 otherwise
    private int updateLevel() {
        // A bound must be passed strictly: a best_score of 1500 passes 100 and 1000 but not 3000,
        // so it gives level 3. A score of exactly 100 stays at level 1, and anything above 90000
        // gives level 10.
        int result = 0;
        newLevel = 1;
        for (int i = 0; i < 9 && best_score > level_thresholds[i]; i++) {
            newLevel = i + 2;
        }
        if (newLevel == level) {
            result = 0;
        } else if (newLevel > level) {
            result = 1;
        } else if (newLevel < level) {
            result = -1;
        }
        // level is stored even when unchanged, so the next call compares against this result.
        level = newLevel;
        return result;
    }

    private static int drawWrappedText(Graphics g, String word,
                                       int x, int y, int w) {
        int move_num = 0;
        int limit = 0;
        if (word.length() == 0) {
            return 0;
        }
        // Proportional, plain, small system font. limit is the number of CJK-width glyphs across
        // 144 px, less 2.
        Font my_font = Font.getFont(64, 0, 8);
        limit = 144 / Font.getFont(64, 0, 8).
                stringWidth("请");
        limit -= 2;
        g.setFont(my_font);
        g.setColor(255, 255, 255);
        String str[] = new String[word.length()];
        int i;
        int count = 0;
        int m_count = 0;
        for (i = 0; i < word.length(); i++) {
            str[i] = "";
        }
        // Single spaces separate words, so two spaces in a row produce an empty word. str has one
        // slot per character, which is enough whenever at least one character is not a space.
        for (i = 0; i < word.length(); i++) {
            if (word.charAt(i) == ' ') {
                count++;
            } else {
                str[count] += word.charAt(i);
            }
        }
        int j = 0;

        int m = Font.getFont(64, 0, 8).getHeight();
        for (i = 0; i < count + 1; i++) {

            int m_width = 0;
            for (j = 0; j < str[i].length(); j++) {
                m_width += my_font.charWidth(
                        str[i].charAt(j));
            }

            // A word that would run past 144 px starts a new line, unless it is already at the
            // start of a line.
            if (move_num + m_width + 2 > 144 && move_num != 0) {
                move_num = 0;
                m_count++;
            }
            int temp_count = 0;
            for (j = 0; j < str[i].length(); j++) {
                g.drawString("" + str[i].charAt(j),
                             47 + move_num,
                             y + m_count * m, 20);
                move_num += my_font.charWidth(
                        str[i].charAt(
                        j));
                // Long runs are broken inside a word. With a glyph width of 12, limit is 10, and
                // the line breaks after the 12th character.
                if (temp_count > limit) {

                    temp_count = 0;
                    move_num = 0;
                    m_count++;

                } else {
                    temp_count++;
                }
            }
            move_num += 2;
        }

        // Returns the number of lines used, counting the first line.
        return 1 + m_count;

    }

    private void drawNumber6(Graphics g, int number, int x, int y) {
        // numbers2 has 11 cells. The first cell drawn is number-1, and the second is always cell
        // 10.
        g.setClip(8, 236, numbers2.getWidth() / 11,
                  numbers2.getHeight());
        g.drawImage(numbers2, 8 - (number - 1) * (numbers2.getWidth() / 11), 236,
                                  20);
        g.setClip(8 + numbers2.getWidth() / 11, 236,
                  numbers2.getWidth() / 11, numbers2.getHeight());
         g.drawImage(numbers2, 8 + numbers2.getWidth() / 11 -
                                   10 * (numbers2.getWidth() / 11),
                                   236, 20);
        g.setClip(0, 0, 240, 300);

    }

    private void drawLogo9(Graphics g, int number, int x, int y) {
        g.setClip(3, 3, headerImage.getWidth(),
                      headerImage.getHeight() / 2);
        g.drawImage(headerImage, 3,
                    3 - number *
                          headerImage.getHeight() / 2, 20);
        g.setClip(0, 0, 240, 300);
    }

    private static void drawNumber7(Graphics g, int x, int y, Image image) {

        g.drawImage(image, 0, y, 20);

    }

    private void drawNumber8(Graphics g, int number, int x, int y) {
        // Three cells of stackedDigits (cells number-1, 10 and 11), each drawn 4 px higher than
        // the one before.
        g.setClip(2, 43, stackedDigits.getWidth() / 12,
                  stackedDigits.getHeight());
        g.drawImage(stackedDigits, 2 - (number - 1) * (stackedDigits.getWidth() / 12), 43,
                    20);
        g.setClip(2 + stackedDigits.getWidth() / 12, 39,
                  stackedDigits.getWidth() / 12, stackedDigits.getHeight());
        g.drawImage(stackedDigits, 2 + stackedDigits.getWidth() / 12 -
                    10 * (stackedDigits.getWidth() / 12), 39, 20);
        g.setClip(2 + stackedDigits.getWidth() / 6, 35,
                  stackedDigits.getWidth() / 12, stackedDigits.getHeight());
        g.drawImage(stackedDigits, 2 + stackedDigits.getWidth() / 6 -
                    11 * (stackedDigits.getWidth() / 12), 35, 20);
        g.setClip(0, 0, 240, 300);
    }

    private void drawNumber9(Graphics g, int number, int x, int y, int w,
                             Image image) {
        // While the banner is left of x 60, the clip is held to the strip from 60 to 182, so the
        // scrolling banner shows only inside it.
        if (x > 60) {
            g.setClip(x, 280, w, bannerLong.getHeight());
        } else {
            g.setClip(60, 280, 126 - 4, bannerLong.getHeight());
        }
        g.drawImage(image, x, 280, 20);
        // The digits follow the banner text, at +126 for the long banner and +108 for the short
        // one. They are drawn only while x is inside the given ranges.
        if (image == bannerLong) {
            if (x < 60 && x > -67 - 6) {
                g.setClip(x + 126, 280, numbers2.getWidth() / 11, numbers2.getHeight());
                g.drawImage(numbers2, x + 126 - (number - 1) * (numbers2.getWidth() / 11), 280, 20);
            }
            if (x < 43 && x > -83) {
                g.setClip(x + 126 + numbers2.getWidth() / 11, 280, numbers2.getWidth() / 11, numbers2.getHeight());
                g.drawImage(numbers2, x + 126 + numbers2.getWidth() / 11 - 10 * (numbers2.getWidth() / 11), 280, 20);
            }
        } else if (image == bannerShort) {
            if (x < 60 && x > -50) {
                g.setClip(x + 108, 280, numbers2.getWidth() / 11, numbers2.getHeight());
                g.drawImage(numbers2, x + 108 - (number - 1) * (numbers2.getWidth() / 11), 280, 20);
            }
            if (x < 50 && x > -60) {
                g.setClip(x + 108 + numbers2.getWidth() / 11, 280, numbers2.getWidth() / 11, numbers2.getHeight());
                g.drawImage(numbers2, x + 108 + numbers2.getWidth() / 11 - 10 * (numbers2.getWidth() / 11), 280, 20);
            }
        }
        g.setClip(0, 0, 240, 300);
    }

    private static void drawLogo10(Graphics g, Image image, int x, int y, int w,
                                   int h, int vertical_h) {
        g.setClip(x, y, w, h);
        g.drawImage(image, x - vertical_h * w, y, 20);
        g.setClip(0, 0, 240, 300);
    }

    private void showup_check(Vector pattern, int number) {

        int i = 0;
        // Cleared first, so shownCards holds only the result of this call.
        shownCards.removeAllElements();
        // Below 4, number selects card type number+1, and only cards of the goal rank count.
        if (number < 4) {
            for (i = 0; i < pattern.size(); i++) {
                if (((Card) pattern.elementAt(i)).getType() ==
                    number + 1 &&
                    ((Card) pattern.elementAt(i)).getRank() == goal) {
                    shownCards.addElement( (Card) pattern.elementAt(i));

                }
            }

        } else {
            int wangnum = 0;
            int magicnum = 0;
            for (i = 0; i < pattern.size(); i++) {
                if (((Card) pattern.elementAt(i)).getRank() == 18) {
                    wangnum++;
                }
                if (((Card) pattern.elementAt(i)).getRank() == 19) {
                    magicnum++;
                }
            }

            // A pair of rank-18 cards adds cards 104 and 105. A pair of rank-19 cards adds 106 and
            // 107, so both pairs can be added together.
            if (wangnum == 2 && (magicnum < 2)) {

                shownCards.addElement(new Card(104));
                shownCards.addElement(new Card(105));
            }
            if (magicnum == 2 && (wangnum <= 2)) {
                shownCards.addElement(new Card(106));
                shownCards.addElement(new Card(107));
            }

        }

    }

    private void drawSuitIndicators(Graphics g, boolean cards_judge[]) {

        int i = 0;
        int image_x = 240 - sidePanel.getWidth() / 2 - suitPanel.getWidth() / 2;
        int image_y = 172 + sidePanel.getHeight() / 2 - suitPanel.getHeight() / 2;
        g.drawImage(suitPanel, image_x, image_y, 20);
        // Five highlight cells, each one pixel narrower than a fifth of the strip. The last cell
        // is widened to a fifth plus 6 px.
        for (i = 0; i < 5; i++) {
            if (cards_judge[i]) {
                if (i == 4) {
                    g.setClip(image_x + i * (suitHighlight.getWidth() / 5 - 1), image_y,
                              suitHighlight.getWidth() / 5 + 6, suitHighlight.getHeight());
                } else {
                    g.setClip(image_x + i * (suitHighlight.getWidth() / 5 - 1), image_y,
                              suitHighlight.getWidth() / 5 - 1, suitHighlight.getHeight());
                }
                g.drawImage(suitHighlight, image_x, image_y, 20);
                g.setClip(0, 0, 240, 300);
            }

        }

    }

    private boolean[] countSuitMatches(Vector pattern, int number) {

        int i = 0;
        boolean[] cards_judge = new boolean[5];
        for (i = 0; i < 5; i++) {
            cards_judge[i] = false;
        }
        // suitCounts is indexed by type-1. Types 5 and 6 make it need at least six entries, and
        // the loop below reads indexes 0 to 5.
        for (i = 0; i < suitCounts.length; i++) {
            suitCounts[i] = 0;
        }

        // count goal-rank cards and the two wild ranks per type
        for (i = 0; i < pattern.size(); i++) {
            Card temp;
            temp = (Card) pattern.elementAt(i);
            // Ranks 18 and 19 count toward their own type, just like goal-rank cards.
            if (temp.getRank() == goal || temp.getRank() == 18 ||
                temp.getRank() == 19) {
                suitCounts[temp.getType() - 1]++;
            }
        }
        for (i = 0; i < 6; i++) {
            // Below 3, types 1 to 4 are flagged when their count exceeds number. Slot 4 is flagged
            // by exactly two cards of type 5 or of type 6. At 3, only a pair of type 6 flags slot
            // 4. Above 3, nothing is flagged.
            if (number < 3) {
                if (i < 4 && suitCounts[i] > number) {
                    cards_judge[i] = true;
                } else if (i >= 4) {
                    if (suitCounts[i] == 2) {
                        cards_judge[4] = true;
                    }
                }
            } else if (number == 3) {
                if (i == 5) {
                    if (suitCounts[i] == 2) {
                        cards_judge[4] = true;
                    }
                }
            }
        }
        return cards_judge;

    }
}

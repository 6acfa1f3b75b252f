/*
 * Repaints a 240 by 320 region of the canvas, sleeping delayMillis between repaints, until the
 * sleep throws.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public final class RepaintThread implements Runnable {
  private Canvas canvas;
  private int elapsed = 0;
  static int delayMillis = 200;

  public RepaintThread(Canvas canvas) {
    this.canvas = canvas;
  }

  public final void run() {
    while(true) {
      try {
        Thread.sleep(delayMillis);
      } catch (Exception e) {
        break;
      }

      this.canvas.repaint(0, 0, 240, 320);
    }

  }
}

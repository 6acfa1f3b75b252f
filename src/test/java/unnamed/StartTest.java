package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The start job: the phone starts CardGame, the splash and intro pass, and F1 opens the menu. */
public class StartTest {
  @Test
  public void startsThroughSplashAndIntroToMenuThenExitSaves() throws Exception {
    TileType t = start();
    assertEquals(150, until(150, 500));
    // With false, openRecordStore throws rather than create the store, so the store must already
    // exist here.
    assertEquals(17, RecordStore.openRecordStore("Big2RMS2", false).getNumRecords());
    // loadSettings read the seeded records: names, coins (13), trial count (12), level (15), sound (11).
    assertEquals("mBounce", ((String[]) get("rankNames"))[0]);
    assertEquals(100, num("coins"));
    assertEquals(2, num("freeTries"));
    assertEquals(1, num("currentLevel"));
    assertTrue(SoundPlayer.soundEnabled);
    keys(LEFT_SOFT);
    // The left soft key opens the menu, state 113.
    assertEquals(113, t.state);

    // Exit: the wait screen (122) draws and hands over to 123, which saves and ends the MIDlet.
    keys(DOWN, DOWN, DOWN, LEFT_SOFT);
    assertEquals(123, t.state);
    // One more frame runs state 123, which saves and ends the MIDlet; the checks below depend on
    // it.
    frame();
    assertTrue(MIDletBridge.getMIDletContext(game) == null);
    // The exit saved the records without putting seat 0's starting total over the saved score.
    assertEquals("0", record(14));
    assertEquals("1", record(11));
    assertEquals("100", record(13));
  }
}

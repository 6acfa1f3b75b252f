/*
 * Plays one MIDI resource at a time through a single Player, chosen by effect number. A request
 * for the track that is already loaded rewinds it, while any other track closes the old player and
 * builds a new one; track 0 loops without end. The static soundEnabled flag turns every request
 * into a no-op.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

final class SoundPlayer {
  private Player player;
  static boolean soundEnabled = true;
  private int currentTrack = -1;

  public SoundPlayer() {
  }

  private void playTrack(String path, String contentType, int track) {
    try {
      if (!soundEnabled) {
        return;
      }

      // Restart the current track instead of loading it again
      if (track == this.currentTrack && this.player.getState() != 0) {
        this.player.stop();
        this.player.setMediaTime(0);
        this.player.start();
        return;
      }

      this.release();

      try {
        this.player = Manager.createPlayer(this.getClass().getResourceAsStream(path), contentType);
        this.player.realize();
        this.player.prefetch();
        if (track == 0) {
          this.player.setLoopCount(-1);
        }
      } catch (Exception e) {
        System.out.println(e);
      }

      this.player.start();
      // currentTrack changes only after start returns, so a failed load is not treated as loaded.
      this.currentTrack = track;
    } catch (Exception e) {
    }

  }

  public final void release() {
    try {
      if (this.player != null) {
        this.player.close();
      }
    } catch (Exception e) {
    }

  }

  /**
   * Numbers outside 0..6 play nothing.
   */
  public final void playEffect(int effect) {
    switch(effect) {
    case 0:
      this.playTrack("/sound/fp.mid", "audio/midi", 0);
      return;
    case 1:
      this.playTrack("/sound/hit.mid", "audio/midi", 1);
      return;
    case 2:
      this.playTrack("/sound/win.mid", "audio/midi", 2);
      return;
    case 3:
      this.playTrack("/sound/lose.mid", "audio/midi", 3);
      return;
    case 4:
      this.playTrack("/sound/boom.mid", "audio/midi", 4);
      return;
    case 5:
      this.playTrack("/sound/level_up.mid", "audio/midi", 5);
      return;
    case 6:
      this.playTrack("/sound/level_de.mid", "audio/midi", 6);
    default:
    }
  }
}

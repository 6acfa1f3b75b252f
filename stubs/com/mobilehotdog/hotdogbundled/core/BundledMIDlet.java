package com.mobilehotdog.hotdogbundled.core;

/**
 * Stand-in for the maker's SDK class, which can't be had. It holds only the members the game
 * calls. The licence check always refuses, and the SMS payment answers unpaid: after a request,
 * d() reports c_2 (failed). Only a test's own call, setting status to d, makes it answer paid.
 */
public class BundledMIDlet {
  /** Payment state: paid. */
  public static final int d = 1;
  /** Payment state: failed. Any other value means still waiting. */
  public static final int c_2 = 2;
  /** The state that d() reports; 0 until a request is sent. */
  public static int status = 0;

  /** The licence check; there is no licence here, so it refuses. */
  public static boolean isLicensed(int feature) {
    return false;
  }

  /** The same licence check as isLicensed. */
  public static boolean a(int feature) {
    return isLicensed(feature);
  }

  /** Sends the SMS payment request; no message can be sent here, so it fails. */
  public static void b(byte kind, Object[] args) throws Exception {
    status = c_2;
  }

  /** Reports the state of the last payment request. */
  public static int d() {
    return status;
  }

  /** Told of a completed activation; it passes no check. */
  public static void b(boolean activated) {
  }
}

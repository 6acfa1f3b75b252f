/*
 * Turns at least 15 characters, read as decimal digits, into a ten-digit numeric code, and
 * separately packs digits and three numbers into an 18-letter string. computeCode weights the
 * digits into a sum and mixes each digit with that sum through a chain of mixStep calls, giving 32
 * alphanumeric characters. It folds those characters with a running weight into the code array,
 * then walks that array ten times, taking one output digit per walk. The callCount field is shared
 * by every mixStep and is reset before each chain, because it caps how deep a chain may go.
 */
package unnamed;

import com.mobilehotdog.hotdogbundled.core.BaseKeyGenerator;

public final class KeyGenerator extends BaseKeyGenerator {
  /**
   * Holds the 32 folded characters that the final walk reads; each computeCode call overwrites
   * them.
   */
  private char[] code = new char[33];
  /**
   * Depth counter shared by all mixStep methods; each check adds one, and once it passes 77 the
   * step returns a reduced value instead of calling on.
   */
  private int callCount;
  /**
   * Ten-digit string from the most recent computeCode call.
   */
  private String result;

  // Maps a value to one of 0-9, A-Z, a-z
  private static char toAlphaNum(int value) {
    // A negative input keeps its sign after %, matches no branch below and falls back to '0'; 75
    // becomes 13, which gives 'D'.
    value %= 62;
    byte ch = 48;
    if (value >= 0 && value <= 9) {
      ch = (byte)(value + 48);
    } else if (value >= 10 && value <= 35) {
      ch = (byte)(value + 65 - 10);
    } else if (value >= 36 && value <= 61) {
      ch = (byte)(value + 97 - 36);
    }

    return (char)ch;
  }

  /**
   * Each mixStep either applies its operation twice and reduces into 0..61 once callCount passes
   * 77, or applies it once and hands the value to the next step. The ((x % 62) + 62) % 62 form
   * keeps the result non-negative even after int overflow wraps x below zero. Example: mixStep21
   * finishing with value 1 gives 1 * 178 + 7 = 185, then 185 * 178 = 32930, and 32930 % 62 = 8.
   */
  private int mixStep1(int value) {
    // From here the chain runs through mixStep9, 15, 21 and 5 and ends at mixStep22.
    return ++this.callCount > 77 ? ((value = value * 7057 + 7) * 7057 % 62 + 62) % 62 : this.mixStep9(value * 7057 + 7);
  }

  private int mixStep2(int value) {
    return ++this.callCount > 77 ? ((value = value * 8322 + 7) * 8322 % 62 + 62) % 62 : this.mixStep21(value * 8322 + 7);
  }

  private int mixStep3(int value) {
    return ++this.callCount > 77 ? (((value = value + 7 + -4954) + -4954) % 62 + 62) % 62 : this.mixStep20(value + 7 + -4954);
  }

  private int mixStep4(int value) {
    // Two add steps run inline here, each with its own depth check, so callCount rises by two
    // before mixStep11 is called.
    int next = value + 7 + -1536;
    if (++this.callCount > 77) {
      return ((next + -1536) % 62 + 62) % 62;
    }
    next = next + 7 + -7743;
    return ++this.callCount > 77 ? ((next + -7743) % 62 + 62) % 62 : this.mixStep11(next);
  }

  private int mixStep5(int value) {
    return ++this.callCount > 77 ? (((value = value + 7 + 4382) + 4382) % 62 + 62) % 62 : this.mixStep22(value + 7 + 4382);
  }

  private int mixStep6(int value) {
    return ++this.callCount > 77 ? (((value = value + 7 + 8482) + 8482) % 62 + 62) % 62 : this.mixStep13(value + 7 + 8482);
  }

  private int mixStep7(int value) {
    return ++this.callCount > 77 ? (((value = value + 7 + 3274) + 3274) % 62 + 62) % 62 : this.mixStep14(value + 7 + 3274);
  }

  private int mixStep8(int value) {
    return ++this.callCount > 77 ? ((value = value * 5429 + 7) * 5429 % 62 + 62) % 62 : this.mixStep12(value * 5429 + 7);
  }

  private int mixStep9(int value) {
    return ++this.callCount > 77 ? ((value = value * 5829 + 7) * 5829 % 62 + 62) % 62 : this.mixStep15(value * 5829 + 7);
  }

  private int mixStep10(int value) {
    return ++this.callCount > 77 ? (((value = value + 7 + 5695) + 5695) % 62 + 62) % 62 : this.mixStep7(value + 7 + 5695);
  }

  private int mixStep11(int value) {
    return ++this.callCount > 77 ? ((value = value * 7228 + 7) * 7228 % 62 + 62) % 62 : this.mixStep9(value * 7228 + 7);
  }

  private int mixStep12(int value) {
    int next = value + 7 + -8949;
    if (++this.callCount > 77) {
      return ((next + -8949) % 62 + 62) % 62;
    }
    next = next * 7066 + 7;
    return ++this.callCount > 77 ? (next * 7066 % 62 + 62) % 62 : this.mixStep19(next);
  }

  private int mixStep13(int value) {
    return ++this.callCount > 77 ? ((value = value * 2100 + 7) * 2100 % 62 + 62) % 62 : this.mixStep17(value * 2100 + 7);
  }

  private int mixStep14(int value) {
    return ++this.callCount > 77 ? (((value = value + 7 + 2162) + 2162) % 62 + 62) % 62 : this.mixStep21(value + 7 + 2162);
  }

  private int mixStep15(int value) {
    return ++this.callCount > 77 ? ((value = value * 2750 + 7) * 2750 % 62 + 62) % 62 : this.mixStep21(value * 2750 + 7);
  }

  /**
   * mixStep16 calls itself, so only the 77 limit ends it; it raises callCount by two per call, so
   * from a fresh counter the 39th call returns.
   */
  private int mixStep16(int value) {
    int next = value + 7 + 3113;
    if (++this.callCount > 77) {
      return ((next + 3113) % 62 + 62) % 62;
    }
    next = next + 7 + -1497;
    return ++this.callCount > 77 ? ((next + -1497) % 62 + 62) % 62 : this.mixStep16(next);
  }

  private int mixStep17(int value) {
    return ++this.callCount > 77 ? ((value = value * 4811 + 7) * 4811 % 62 + 62) % 62 : this.mixStep1(value * 4811 + 7);
  }

  /**
   * Works like mixStep16, with its own offsets, and also stops only at the depth limit.
   */
  private int mixStep18(int value) {
    int next = value + 7 + -3180;
    if (++this.callCount > 77) {
      return ((next + -3180) % 62 + 62) % 62;
    }
    next = next + 7 + 4069;
    return ++this.callCount > 77 ? ((next + 4069) % 62 + 62) % 62 : this.mixStep18(next);
  }

  private int mixStep19(int value) {
    // Both branches compute the same value, so any chain that reaches mixStep19 stops here.
    return ++this.callCount > 77 ? (((value = value + 7 + 6941) + 6941) % 62 + 62) % 62 : (((value = value + 7 + 6941) + 6941) % 62 + 62) % 62;
  }

  private int mixStep20(int value) {
    return ++this.callCount > 77 ? ((value = value * 1747 + 7) * 1747 % 62 + 62) % 62 : this.mixStep21(value * 1747 + 7);
  }

  private int mixStep21(int value) {
    return ++this.callCount > 77 ? ((value = value * 178 + 7) * 178 % 62 + 62) % 62 : this.mixStep5(value * 178 + 7);
  }

  private int mixStep22(int value) {
    // As in mixStep19, both branches agree, so chains through mixStep22 end here.
    return ++this.callCount > 77 ? ((value = value * 7544 + 7) * 7544 % 62 + 62) % 62 : ((value = value * 7544 + 7) * 7544 % 62 + 62) % 62;
  }

  // Derives a ten digit code from the first 15 digits of the input
  public final void computeCode(char[] digits) {
    this.callCount = 0;
    char[] mixed = new char[33];
    int sum = 0;

    // Weighted digit sum; for "123456789012345" it is 1*1 + 2*2 + ... + 4*14 + 5*15 = 490.
    for(int index = 0; index < 15; ++index) {
      sum += (digits[index] - 48) * (index + 1);
    }

    int seed;
    int nested;
    // Every slot resets callCount first so that its chain starts with the full depth; without the
    // reset a later chain would stop early and yield a different character.
    this.callCount = 0;
    // Each slot seeds with ((d + 1) * sum) % 137 for one digit d, so with sum 490 and d = 1 the
    // seed is 980 % 137 = 21. Some slots apply the first step of a chain inline before calling the
    // rest.
    seed = ((digits[0] - 48) * sum + sum) % 137 * 3945 + 7;
    mixed[0] = toAlphaNum(++this.callCount > 77 ? (seed * 3945 % 62 + 62) % 62 : this.mixStep3(seed));
    this.callCount = 0;
    seed = ((digits[1] - 48) * sum + sum) % 137 * 6122 + 7;
    mixed[1] = toAlphaNum(++this.callCount > 77 ? (seed * 6122 % 62 + 62) % 62 : this.mixStep10(seed));
    this.callCount = 0;
    mixed[2] = toAlphaNum(this.mixStep1(((digits[2] - 48) * sum + sum) % 137));
    this.callCount = 0;
    seed = ((digits[3] - 48) * sum + sum) % 137 + 7 + -2814;
    mixed[3] = toAlphaNum(++this.callCount > 77 ? ((seed + -2814) % 62 + 62) % 62 : this.mixStep2(seed));
    this.callCount = 0;
    mixed[4] = toAlphaNum(this.mixStep2(((digits[4] - 48) * sum + sum) % 137));
    this.callCount = 0;
    seed = ((digits[5] - 48) * sum + sum) % 137 + 7 + -5720;
    mixed[5] = toAlphaNum(++this.callCount > 77 ? ((seed + -5720) % 62 + 62) % 62 : this.mixStep10(seed));
    this.callCount = 0;
    seed = ((digits[6] - 48) * sum + sum) % 137 * 7747 + 7;
    nested = seed * 2767 + 7;
    // Two steps are inlined here, multiplying by 7747 and then by 2767, before mixStep4 takes
    // over.
    mixed[6] = toAlphaNum(++this.callCount > 77 ? (seed * 7747 % 62 + 62) % 62 : (++this.callCount > 77 ? (nested * 2767 % 62 + 62) % 62 : this.mixStep4(nested)));
    this.callCount = 0;
    mixed[7] = toAlphaNum(this.mixStep3(((digits[7] - 48) * sum + sum) % 137));
    this.callCount = 0;
    mixed[8] = toAlphaNum(this.mixStep4(((digits[8] - 48) * sum + sum) % 137));
    this.callCount = 0;
    seed = ((digits[9] - 48) * sum + sum) % 137 + 7 + 8816;
    mixed[9] = toAlphaNum(++this.callCount > 77 ? ((seed + 8816) % 62 + 62) % 62 : this.mixStep10(seed));
    this.callCount = 0;
    mixed[10] = toAlphaNum(this.mixStep5(((digits[10] - 48) * sum + sum) % 137));
    this.callCount = 0;
    mixed[11] = toAlphaNum(this.mixStep6(((digits[11] - 48) * sum + sum) % 137));
    this.callCount = 0;
    seed = ((digits[12] - 48) * sum + sum) % 137 + 7 + -3574;
    mixed[12] = toAlphaNum(++this.callCount > 77 ? ((seed + -3574) % 62 + 62) % 62 : this.mixStep22(seed));
    this.callCount = 0;
    mixed[13] = toAlphaNum(this.mixStep7(((digits[13] - 48) * sum + sum) % 137));
    this.callCount = 0;
    mixed[14] = toAlphaNum(this.mixStep8(((digits[14] - 48) * sum + sum) % 137));
    this.callCount = 0;
    // Slots 15 to 29 reuse digits 0 to 14 with other chains, and slots 30 and 31 reuse digits 0
    // and 1.
    mixed[15] = toAlphaNum(this.mixStep9(((digits[0] - 48) * sum + sum) % 137));
    this.callCount = 0;
    mixed[16] = toAlphaNum(this.mixStep10(((digits[1] - 48) * sum + sum) % 137));
    this.callCount = 0;
    seed = ((digits[2] - 48) * sum + sum) % 137 + 7 + 594;
    mixed[17] = toAlphaNum(++this.callCount > 77 ? ((seed + 594) % 62 + 62) % 62 : this.mixStep8(seed));
    this.callCount = 0;
    mixed[18] = toAlphaNum(this.mixStep11(((digits[3] - 48) * sum + sum) % 137));
    this.callCount = 0;
    mixed[19] = toAlphaNum(this.mixStep12(((digits[4] - 48) * sum + sum) % 137));
    this.callCount = 0;
    mixed[20] = toAlphaNum(this.mixStep13(((digits[5] - 48) * sum + sum) % 137));
    this.callCount = 0;
    seed = ((digits[6] - 48) * sum + sum) % 137 + 7 + 4052;
    nested = seed * 1310 + 7;
    mixed[21] = toAlphaNum(++this.callCount > 77 ? ((seed + 4052) % 62 + 62) % 62 : (++this.callCount > 77 ? (nested * 1310 % 62 + 62) % 62 : this.mixStep6(nested)));
    this.callCount = 0;
    mixed[22] = toAlphaNum(this.mixStep14(((digits[7] - 48) * sum + sum) % 137));
    this.callCount = 0;
    seed = ((digits[8] - 48) * sum + sum) % 137 * 9287 + 7;
    mixed[23] = toAlphaNum(++this.callCount > 77 ? (seed * 9287 % 62 + 62) % 62 : this.mixStep4(seed));
    this.callCount = 0;
    mixed[24] = toAlphaNum(this.mixStep15(((digits[9] - 48) * sum + sum) % 137));
    this.callCount = 0;
    seed = ((digits[10] - 48) * sum + sum) % 137 + 7 + 7470;
    mixed[25] = toAlphaNum(++this.callCount > 77 ? ((seed + 7470) % 62 + 62) % 62 : this.mixStep20(seed));
    this.callCount = 0;
    seed = ((digits[11] - 48) * sum + sum) % 137 * 1689 + 7;
    mixed[26] = toAlphaNum(++this.callCount > 77 ? (seed * 1689 % 62 + 62) % 62 : this.mixStep3(seed));
    this.callCount = 0;
    seed = ((digits[12] - 48) * sum + sum) % 137 + 7 + 1357;
    mixed[27] = toAlphaNum(++this.callCount > 77 ? ((seed + 1357) % 62 + 62) % 62 : this.mixStep4(seed));
    this.callCount = 0;
    mixed[28] = toAlphaNum(this.mixStep16(((digits[13] - 48) * sum + sum) % 137));
    this.callCount = 0;
    mixed[29] = toAlphaNum(this.mixStep17(((digits[14] - 48) * sum + sum) % 137));
    this.callCount = 0;
    mixed[30] = toAlphaNum(this.mixStep18(((digits[0] - 48) * sum + sum) % 137));
    this.callCount = 0;
    mixed[31] = toAlphaNum(this.mixStep19(((digits[1] - 48) * sum + sum) % 137));

    // Each character adds (char - '0') times its position to weighted, and its slot becomes
    // toAlphaNum(char + weighted). If slot 0 holds '8', weighted is 8 and code[0] = toAlphaNum(56
    // + 8) = '2'.
    int weighted = 0;
    for(int index = 0; index < 32; ++index) {
      weighted += (mixed[index] - 48) * (index + 1);
      this.code[index] = toAlphaNum(mixed[index] + weighted);
    }

    String output = "";
    int position = 0;
    int trail = 0;
    int total = 0;

    // total, the sum of the 32 character codes, chooses each round's starting character and is
    // added into every output digit.
    for(int index = 0; index < 32; ++index) {
      total += this.code[index];
    }

    // position and trail carry over between rounds, so each digit depends on every earlier walk.
    for(int round = 0; round < 10; ++round) {
      char current = this.code[total % 32];

      // The loop bound uses current, which changes on every step
      for(int step = 0; step < round + current; ++step) {
        // Every code character lies between '0' and 'z', so each walk takes from 48 + round to 122
        // + round steps.
        current = this.code[position];
        // Both terms are non-negative, so position stays within 0..31 and can index code directly.
        position = (position * 7 + current) % 32;
        trail += position;
      }

      char other = this.code[(position + trail) % 32];
      char last = this.code[position];
      // The digit combines the final slot, a slot offset by trail, and total; the sign flip keeps
      // it within 0..9 if the sum were negative.
      int digit = (last + other + total) % 10;
      if (digit < 0) {
        digit = -digit;
      }

      // Each of the ten rounds appends one character, so the result is always ten characters long.
      output = (output + digit);
    }

    this.result = output;
  }

  // Encodes the digits and the numbers as base-26 letters
  public final String formatCode(String digits, int number, int letter, int suffix) {
    // Every group below is prepended, so the final order is the number's letters, then digits 8 to
    // 14, then digits 0 to 7, then the letter, then two suffix letters: 18 letters in all.
    String text = "";
    char[] chars = new char[1];
    int value = 0;

    int index;
    // Reads the first eight characters as one decimal number; the largest, 99,999,999, fits in an
    // int.
    for(index = 0; index < 8; ++index) {
      value = value * 10 + (digits.charAt(index) - 48);
    }

    for(index = 0; index < 6; ++index) {
      // value - value / 26 * 26 is value % 26, and prepending puts the most significant letter
      // first; 26^6 = 308,915,776 exceeds 99,999,999, so six letters lose nothing.
      chars[0] = (char)(65 + value - value / 26 * 26);
      text = (new String(chars) + text);
      value /= 26;
    }

    value = 0;

    // The next seven digits, at most 9,999,999, also fit in six letters; this group lands before
    // the first one.
    for(index = 8; index < 15; ++index) {
      value = value * 10 + (digits.charAt(index) - 48);
    }

    for(index = 0; index < 6; ++index) {
      chars[0] = (char)(65 + value - value / 26 * 26);
      text = (new String(chars) + text);
      value /= 26;
    }

    // Only three base-26 places of number are kept, so a non-negative number is taken modulo
    // 17,576; 28 gives "ABC".
    value = number;

    for(index = 0; index < 3; ++index) {
      chars[0] = (char)(65 + value - value / 26 * 26);
      text = (new String(chars) + text);
      value /= 26;
    }

    // The letter is clamped to 0..25, so it always maps to one of 'A' to 'Z'.
    if (letter < 0) {
      letter = 0;
    } else if (letter > 25) {
      letter = 25;
    }

    chars[0] = (char)(65 + letter);
    text = (text + new String(chars));
    String tail = "";
    // The suffix keeps two places; 27 gives "BB".
    value = suffix;

    for(index = 0; index < 2; ++index) {
      chars[0] = (char)(65 + value - value / 26 * 26);
      tail = (new String(chars) + tail);
      value /= 26;
    }

    text = (text + tail);
    return text;
  }

  public final String getCode() {
    return this.result;
  }
}

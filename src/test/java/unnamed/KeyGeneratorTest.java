/*
 * Checks KeyGenerator on fixed inputs. computeCode must yield ten decimal digits that are set by
 * the first fifteen input characters, and formatCode must turn a digit string and three numbers
 * into the expected letters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KeyGeneratorTest {
  static String code(String digits) {
    KeyGenerator keys = new KeyGenerator();
    keys.computeCode(digits.toCharArray());
    return keys.getCode();
  }

  @Test
  public void computeCodeGivesTenDigitsFromTheFirstFifteen() {
    String code = code("356938035643809");
    assertTrue(code.matches("[0-9]{10}"));
    assertEquals(code, code("356938035643809"));
    assertEquals(code, code("3569380356438094"));
    assertFalse(code.equals(code("356938035643808")));
    KeyGenerator keys = new KeyGenerator();
    keys.computeCode("356938035643809".toCharArray());
    // Two calls on one generator must give the same code as one call on a fresh one, so
    // computeCode carries nothing over between calls.
    keys.computeCode("356938035643809".toCharArray());
    assertEquals(code, keys.getCode());
  }

  @Test
  public void formatCodeWritesBase26Letters() {
    // 00000001 -> AAAAAB, 0000002 -> AAAAAC (in front), 27 -> ABB (in front), 30 -> Z, 27 -> BB.
    assertEquals("ABBAAAAACAAAAABZBB", new KeyGenerator().formatCode("000000010000002", 27, 30, 27));
    assertEquals("AAAAAAAAAAAAAAAAAA", new KeyGenerator().formatCode("000000000000000", 0, -3, 0));
  }
}

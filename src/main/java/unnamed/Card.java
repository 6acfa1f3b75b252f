package unnamed;

/**
 * Values 0..103 are two copies of each rank in four suits: suit = value/26+1 (1..4) and rank =
 * value%26/2+2 (2..14). For example, 27 gives suit 2, rank 2. 104/105 and 106/107 are two special
 * pairs with suit 5 and 6 and rank 18 and 19.
 */
public final class Card {
  int value;

  public Card(int value) {
    this.value = value;
  }

  public final int getSuit() {
    if (this.value != 104 && this.value != 105) {
      return this.value != 106 && this.value != 107 ? this.value / 26 + 1 : 6;
    } else {
      return 5;
    }
  }

  public final int getRank() {
    if (this.value != 104 && this.value != 105) {
      return this.value != 106 && this.value != 107 ? this.value % 26 / 2 + 2 : 19;
    } else {
      return 18;
    }
  }

  /**
   * The trump rank is lifted above the others: 16 in the trump suit, 15 in any other. The
   * special cards sit above all of these, 17 for 104/105 and 18 for 106/107.
   */
  public final int getPriority() {
    int priority = 0;
    if (this.value != 104 && this.value != 105) {
      if (this.value != 106 && this.value != 107) {
        priority = this.value % 26 / 2 + 2;
        int suit = this.value / 26 + 1;
        if (priority == TileType.trumpRank) {
          if (suit == TileType.trumpSuit) {
            priority = 16;
          } else {
            priority = 15;
          }
        }
      } else {
        priority = 18;
      }
    } else {
      priority = 17;
    }

    return priority;
  }
}

/*
 * Checks the strict ordering rule and the two sorts of SortableVector: sortWith repeats each move
 * made in names on sizes, while sortAll sorts names alone.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import org.junit.Test;

public class SortTest {

  @Test
  public void sortOrdersByTheRuleAndMovesOnlyTheGivenCompanion() {
    SignatureComparator byText = new SignatureComparator(13);
    assertTrue(byText.isGreater("b", "a"));
    assertFalse(byText.isGreater("a", "b"));
    assertFalse(byText.isGreater("a", "a"));

    SortableVector names = new SortableVector(byText);
    Vector sizes = new Vector();
    for (String s : new String[] { "c", "a", "d", "b" }) {
      names.addElement(s);
      sizes.addElement(s + "1");
    }
    names.sortWith(sizes);
    assertEquals(Arrays.asList("a", "b", "c", "d"), names);
    assertEquals(Arrays.asList("a1", "b1", "c1", "d1"), sizes);

    Collections.reverse(names);
    // Reversed to d c b a, names needs a full reversal to sort, so sizes staying a1 to d1 shows
    // that sortAll did not move it.
    names.sortAll();
    assertEquals(Arrays.asList("a", "b", "c", "d"), names);
    assertEquals(Arrays.asList("a1", "b1", "c1", "d1"), sizes);
  }
}

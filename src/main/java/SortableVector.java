import java.util.Vector;

/**
 * Order comes from the comparator. Companion vectors must cover every sorted index, because each
 * swap is repeated on them at the same positions.
 */
public class SortableVector extends Vector {
  //  QuickSort of this vector that reorders up to two companion vectors alongside

  private Comparison comparator;
  private Vector companionA,companionB;

  public SortableVector(Comparison comparison) {
    super();
    comparator=comparison;
    }

  /**
   * Sorts only indexes low through high inclusive. The partner is reordered with the same swaps.
   */
  public void sortRangeWith(int low, int high, Vector partner) {
    try {
      companionA=partner;
      companionB=null;
      quickSort(low, high);
      }
    catch(Exception e) { }
    }

  public void sortAll() {
    try {
      companionA=null;
      companionB=null;
      // An empty vector gives high -1, so nothing happens.
      quickSort(0,size()-1);
      }
    catch(Exception e) { }
    }

  public void sortWith(Vector partnerVector) {
    try {
      companionA=partnerVector; // companion is reordered alongside this vector
      companionB=null;
      quickSort(0,size()-1);
      }
    catch(Exception e) { }
    }

  public void sortWithPair(Vector vectorA, Vector vectorB) {
    try {
      companionA=vectorA; // companions are reordered alongside this vector
      companionB=vectorB;
      quickSort(0,size()-1);
      }
    catch(Exception e) { }
    }

  private void quickSort(int low, int high) {
    try {
      if (high>low) {
        // Hoare-style partition using the last element as the pivot.
        Object pivot=elementAt(high); // select last element as the pivot
        int wallIndex=low-1,index=high;
        while (true) {
          while (comparator.isLess(elementAt(++wallIndex),pivot)); // start from left and find first element greater than or equal to pivot
          while (index>0 && comparator.isGreater(elementAt(--index), pivot)); // start from right and find first element less than or equal to pivot
          // The left scan always stops by high, because the pivot is not less than itself. The
          // right scan is bounded by index 0, not by low.
          if (wallIndex>=index) break;
          else swap(wallIndex,index);
          }
        // Everything left of wallIndex is not greater than the pivot, and everything right of it
        // is not less.
        swap(wallIndex,high); // put the pivot in its final place
        quickSort(low, wallIndex-1); // divide and conquer
        quickSort(wallIndex+1, high);
        }
      }
    catch(Exception e) { }
    }
 
  /**
   * If a companion is too short, the exception is swallowed after this vector has already been
   * swapped, leaving them out of step.
   */
  private void swap(int index1, int index2) {
    try {
      Object temporary=elementAt(index1);
      setElementAt(elementAt(index2),index1);
      setElementAt(temporary,index2);
      if (companionA!=null) {
        temporary=companionA.elementAt(index1);
        companionA.setElementAt(companionA.elementAt(index2),index1);
        companionA.setElementAt(temporary,index2);
        } 
      if (companionB!=null) {
        temporary=companionB.elementAt(index1);
        companionB.setElementAt(companionB.elementAt(index2),index1);
        companionB.setElementAt(temporary,index2);
        }
      }
    catch(Exception e) { }
    } 
  }

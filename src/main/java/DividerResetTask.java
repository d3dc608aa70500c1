/*
 * Runnable that moves the given split pane's divider to half the pane's size, ignoring any
 * exception.
 */
import javax.swing.JSplitPane;

class DividerResetTask implements Runnable {
   private final JSplitPane splitPane;
   private final GuiDesigner2 owner;

   DividerResetTask(GuiDesigner2 designer,JSplitPane pane) {
      owner=designer;
      splitPane=pane;
      }

   public void run() {
      try {
         splitPane.setDividerLocation(0.5);
         }
      catch (Exception e) { }
      }
   }

/*
 * Runnable that gives keyboard focus to one button, printing any exception to standard output.
 */
import javax.swing.JButton;

class FocusButtonTask implements Runnable {
   private final JButton button;
   private final GDR owner;

   FocusButtonTask(GDR designer,JButton buttonObject) {
      owner=designer;
      button=buttonObject;
      }

   public void run() {
      try {
         button.grabFocus();
         }
      catch (Exception e) { System.out.println(e); }
      }
   }

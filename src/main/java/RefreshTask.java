/**
 * Runnable that calls its designer's refreshDesign, ignoring any exception.
 */
class RefreshTask implements Runnable {
   private final GuiDesigner2 owner;

   RefreshTask(GuiDesigner2 designer) {
      owner=designer;
      }

   public void run() {
      try {
         owner.refreshDesign();
         }
      catch (Exception e) { ; }
      }
   }

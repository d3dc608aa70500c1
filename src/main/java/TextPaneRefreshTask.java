/*
 * Runnable that fills a JTextPane with fixed HTML text and moves the caret back to the start. It
 * then revalidates the pane and the designer's canvas before redrawing the design.
 */
import javax.swing.JTextPane;

class TextPaneRefreshTask implements Runnable {
   private final JTextPane textPane;
   private final GuiDesigner2 owner;

   TextPaneRefreshTask(GuiDesigner2 designer, JTextPane pane) {
      owner=designer;
      textPane=pane;
      }

   public void run() {
      try {
         textPane.setText("<html><body><p><br><b> JText</b><i>Pane");
         textPane.setCaretPosition(0);
         textPane.revalidate();
         owner.designCanvas.revalidate();
         owner.refreshDesign();
         }
      catch (Exception e) { }
      }
   }

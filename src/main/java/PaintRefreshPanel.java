/*
 * Panel that paints normally, then asks its GuiDesigner2 to schedule a repaint, ignoring errors.
 */
import java.awt.Graphics;

import javax.swing.JPanel;

class PaintRefreshPanel extends JPanel {
 private final GuiDesigner2 owner;

 PaintRefreshPanel(GuiDesigner2 designer) {
    super();
    owner=designer;
    }

 public void paint(Graphics graphics) {
    try {
        super.paint(graphics);
        owner.scheduleRepaint();
        }
     catch (Exception e) { }
  }
}

/*
 * Mouse adapter that gives a BackgroundMenu a hover effect: entering sets its highlighted flag and
 * dark-blue text, exiting clears the flag and restores black text, and each is followed by a
 * repaint.
 */
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverColorListener extends MouseAdapter
{
  private final BackgroundMenu label;
  HoverColorListener(BackgroundMenu label0)
  {
    label = label0;
  }
  public void mouseEntered(MouseEvent e)
  {
    try
    {
    label.highlighted = true;
    label.setForeground(Color.blue.darker());
    label.repaint();
    }
    catch (Exception err) {}
  }
  public void mouseExited(MouseEvent e)
  {
    try
    {
    label.highlighted = false;
    label.setForeground(Color.black);
    label.repaint();
    }
    catch (Exception err) {}
  }
}

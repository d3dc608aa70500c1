/*
 * Drives a dialog's buttons from the keyboard by simulating clicks, so each button's own action
 * listeners run and no logic is duplicated here; exceptions they throw are swallowed.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;

/*
Key adapter that clicks OK on Enter and Cancel on Escape.
*/
class DialogKeyListener extends KeyAdapter
{
JDialog dialog;
JButton okButton;
JButton cancelButton;
private final GuiDesigner2 owner;
public DialogKeyListener(GuiDesigner2 owner0, JDialog dialog0, JButton okButton0, JButton cancelButton0)
{
  owner = owner0;
  dialog = dialog0;
  okButton = okButton0;
  cancelButton = cancelButton0;
}
public void keyPressed(KeyEvent e)
{
  try
  {
  // doClick runs the button's action listeners on the calling thread before returning.
  if (e.getKeyCode() == KeyEvent.VK_ENTER) { okButton.doClick(); }
  if (e.getKeyCode() == KeyEvent.VK_ESCAPE) { cancelButton.doClick(); }
  }
  catch (Exception err) { }
}

}

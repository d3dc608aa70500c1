import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

/*
Key adapter that clicks the owner's cancel button when Escape is pressed.
*/
class EscapeKeyListener extends KeyAdapter
{
JDialog dialog;
private final YesNoCancelDialog owner;
public EscapeKeyListener(YesNoCancelDialog owner0, JDialog dialog0)
{
  owner = owner0;
  dialog = dialog0;
}
public void keyPressed(KeyEvent e)
{
  try
  {
  // The owner's button is read at key time; if it is missing, the catch swallows the error.
  if (e.getKeyCode() == KeyEvent.VK_ESCAPE) { owner.cancelButton.doClick(); }
  if (e.getKeyCode() == KeyEvent.VK_ENTER) { }
  }
  catch (Exception err) { }
}

}

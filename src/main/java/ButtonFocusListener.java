/*
 * Action listener that moves keyboard focus to its given button when its source fires, ignoring
 * any exception from the focus request.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class ButtonFocusListener implements ActionListener
  {
  private final JButton button;
  private final GDR owner;
  ButtonFocusListener(GDR owner0, JButton button0)
	{
	owner = owner0;
	button = button0;
	}
  public void actionPerformed(ActionEvent e)
	{
	try
	{
	button.requestFocus();
	}
	catch (Exception err) { }
	}
  }

/*
 * Key adapter for a dialog that clicks the supplied button on Enter and hides the dialog on
 * Escape, checking Escape in the pressed, typed and released events.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;

class CloseKeyListener extends KeyAdapter
  {
  JDialog dialog;
  private final JButton button;
  private final GDR owner;

  public CloseKeyListener(GDR owner, JButton button, JDialog dialog)
	{
	this.owner = owner;
	this.button = button;
	this.dialog = dialog;
	}
  public void keyPressed(KeyEvent e)
	{
	try
	{
	if (e.getKeyCode() == KeyEvent.VK_ENTER) { button.doClick(); }
	if (e.getKeyCode() == KeyEvent.VK_ESCAPE) { dialog.hide(); }
	}
	catch (Exception err) { }
	}

  public void keyTyped(KeyEvent e)
	{
	// Typed events carry a key char rather than a key code, and the Escape char equals VK_ESCAPE
	// (27), so typing Escape clicks the button.
	if (e.getKeyChar() == KeyEvent.VK_ESCAPE) button.doClick();
	if (e.getKeyCode() == KeyEvent.VK_ESCAPE) dialog.hide();
	}

  public void keyReleased(KeyEvent e)
	{
	if (e.getKeyChar() == KeyEvent.VK_ESCAPE) dialog.hide();
	}

  }

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;

// ENTER clicks the button, ESCAPE hides the dialog
class ButtonKeyListener extends KeyAdapter
{
	// the button for action
	private final JButton butt;

	// the dialog window
	JDialog dialog;
        
    private final GDR owner;

	/**
	 * owner is kept but not used by these handlers. Only the button and the dialog are acted on.
	 */
	public ButtonKeyListener(GDR owner,JButton button,JDialog dialog)
	{
        this.owner = owner;
		butt=button;
		this.dialog=dialog;
    }

    // key press handler	 
    public void keyPressed(KeyEvent e)
    {	
		try
		{
			// enter key
			int code = e.getKeyCode();
			// ENTER and ESCAPE are checked independently. Errors from the click or the hide are
			// swallowed so they never leave the handler.
			if (code == KeyEvent.VK_ENTER) 
			{
				butt.doClick();
			}

			// escape key
			if (code == KeyEvent.VK_ESCAPE) dialog.hide(); 
        }catch(Exception rs){}
    }

	// respond to key typed
	public void keyTyped(KeyEvent e)
	{
		if (e.getKeyChar() == KeyEvent.VK_ESCAPE) 
		{
			butt.doClick();
		}

		int code = e.getKeyCode();
		if (code == KeyEvent.VK_ESCAPE) dialog.hide();
	}
	
	// respond to key released	
	public void keyReleased(KeyEvent e)
	{
		// hide dialog on release of escape key	
		if (e.getKeyChar() == KeyEvent.VK_ESCAPE) 
		{
			// Escape is also acted on when the key is released, so the dialog hides even if this
			// listener saw no press.
			dialog.hide();
		}			 
	}	
}

/*
 * Key listener for a dialog: ENTER clicks the owner's okButton, so its action listeners run as for
 * a mouse click, and ESCAPE hides the dialog; exceptions are ignored.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

class EnterEscapeKeyListener extends KeyAdapter
{
     // the dialog window
     JDialog dialog;
	  
    private final GDR owner;

	public EnterEscapeKeyListener(GDR owner, JDialog dialog)
	{
        this.owner = owner;
		this.dialog=dialog;
    }
     
    // key press handler	 
    public void keyPressed(KeyEvent e)
    {	
		try
		{
			// enter key
			int code = e.getKeyCode();
			if (code == KeyEvent.VK_ENTER) 
			{
                owner.okButton.doClick();
			}

			// escape key
			if (code == KeyEvent.VK_ESCAPE) 
			{
				dialog.hide(); 
			}
        } catch (Exception ex) {}
    }
}

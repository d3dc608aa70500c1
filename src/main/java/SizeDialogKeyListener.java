/*
 * Key listener for the panel size dialog: ESCAPE hides the dialog without applying anything, and
 * ENTER clicks the dialog's okButton so its Ok handler parses and applies the size.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

class SizeDialogKeyListener extends KeyAdapter
{
     // the dialog window
     JDialog dialog;

    private final PanelSizeDialog owner;

    /**
     * PanelSizeDialog passes itself as both arguments, so dialog and owner are the same window.
     */
    public  SizeDialogKeyListener(PanelSizeDialog owner,JDialog dial)
     {
        this.owner = owner;
        this.dialog=dial;
    }

    // key press handler	 
    public void keyPressed(KeyEvent e)
    {	
        try
        {
            // escape key pressed
            int code = e.getKeyCode();            
            if (code == KeyEvent.VK_ESCAPE)
            {
                dialog.hide();
            }

            // enter key pressed
            if (code == KeyEvent.VK_ENTER)
            {
                owner.okButton.doClick();
            }
        }catch(Exception ee){}
    }
}

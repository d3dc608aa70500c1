import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class OkActionListener  implements ActionListener
{
	// the dialog window
	JDialog dialog;
    
    private final GDR owner;

    public  OkActionListener(GDR owner,JDialog dial)
    {
        this.owner = owner;
	   this.dialog=dial; 
    }	
    
	// action on button click	
    public void actionPerformed(ActionEvent avt)
   {
   	    try
   	    {
   	        // set Input result
			owner.inputResult = "***";

			String command = avt.getActionCommand();			
			if (command.equals("Ok2"))
			{				
                // Ok2 forwards to the owner's okButton and then hides. The marker stays unless
                // that button's own handling replaces it.
                owner.okButton.doClick();
				dialog.hide();
				return;
			}

			// set Yes result
			if (command.equals("Ok")) owner.inputResult = owner.inputField.getText().trim(); 

			// close the dialog
            dialog.hide();

	    } catch (Exception ex) {}
    }
}

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class HideDialogListener2 implements ActionListener
{
    JDialog dialog;

    private final GDR owner;

    public HideDialogListener2(GDR owner,JDialog dialog)
    {
        this.owner = owner;
        this.dialog=dialog;
    }

    // action on button click
    public void actionPerformed(ActionEvent avt)
    {
        try{
            dialog.hide();
        }catch(Exception er){}
    }
}

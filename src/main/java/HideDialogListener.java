/*
 * Action listener that hides its dialog through the deprecated hide method whenever it fires,
 * ignoring any exception.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class HideDialogListener implements ActionListener {
     // hides a dialog window
  JDialog dialog;
  private final GDR owner;

  public HideDialogListener(GDR designer,JDialog frame) {
    owner = designer;
    dialog = frame;
    }

  public void actionPerformed(ActionEvent event) {
    try{
        dialog.hide();
    }catch(Exception e) { }
    }  
}

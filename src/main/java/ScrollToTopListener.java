import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JScrollPane;

// scroll the text to the top on button action
class ScrollToTopListener  implements ActionListener
{
	// the text button
	private final JButton b;
	
	// the text scroll pane
	private final JScrollPane scroll;

    private final GDR owner;

	ScrollToTopListener(GDR owner,JButton button, JScrollPane scrollPane)
	{
        this.owner = owner;
		this.b=button; 
		this.scroll=scrollPane;  
	}	
	
	public void actionPerformed(ActionEvent avt)
   	{
		try {
			// Focus goes to the button, then the view scrolls to the top, then the owner's
			// inputField caret resets. A failure at any step skips the remaining steps.
			b.requestFocus();
			scroll.getViewport().setViewPosition(new Point(0,0));
			owner.inputField.setCaretPosition(0);													
		} catch (Exception ex) {}
	}
}

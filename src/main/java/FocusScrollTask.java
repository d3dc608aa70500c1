/*
 * Runnable that moves focus to a button, scrolls the scroll pane's viewport to its top-left corner
 * and puts the caret of the owner's inputField at the start; exceptions are swallowed.
 */
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JScrollPane;

class FocusScrollTask implements Runnable
{
	private final JButton b;
	private final JScrollPane scroll;
        
    private final GDR owner;

	FocusScrollTask(GDR owner,JButton but, JScrollPane scr)
	{
        this.owner = owner;
		this.b=but;
        this.scroll=scr;
	}
    
    public void run()
    {
	    try{
            // button focus
			b.grabFocus();			
			
            scroll.getViewport().setViewPosition(new Point(0,0));
            try{owner.inputField.setCaretPosition(0);}catch(Exception re){}
        } catch(Exception ee){}
    }
}

/*
 * Runnable that scrolls a scroll pane's viewport back to its top-left corner and puts the text
 * pane's caret at the start.
 */
import java.awt.Point;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;

class ScrollResetTask implements Runnable
{
	private final JScrollPane scroll;
	private final JTextPane text;
        
    private final GDR owner;

	ScrollResetTask(GDR owner,JScrollPane scroll, JTextPane text)
	{
        this.owner = owner;
        this.scroll=scroll;
        this.text=text;
	}

    // live queue
    public void run()
    {
        try{
            scroll.getViewport().setViewPosition(new Point(0,0));
            // A caret failure is swallowed on its own; only scroll failures are printed to
            // standard output.
            try{text.setCaretPosition(0);}catch(Exception te){}
        }catch(Exception exc)
		{
			System.out.println(exc);
		}
	}
}

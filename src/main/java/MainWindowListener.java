/*
 * Window listener for the main frame: activation queues a NoOpTask on the event thread, and
 * closing asks the designer to quit before ending the JVM.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class  MainWindowListener  extends WindowAdapter
{
    private JFrame frame;
    private boolean reopenFrame;
    private final GDR owner;

    public MainWindowListener(GDR owner,JFrame frame) 
	{
        this.owner = owner;
		reopenFrame=false;

        this.frame=frame;
    }

    public void windowActivated(WindowEvent e)
    {
        try{
            SwingUtilities.invokeLater(new NoOpTask(this));
        }catch(Exception te){}
    }

    public void windowClosed(WindowEvent e) 
	{
        if(reopenFrame) frame.setVisible(true);
    }
	
    public void windowClosing(WindowEvent e) 
    {
		try{owner.designer.quit(false);} catch(Exception tr){}
		// Exit runs even when quit throws, since that exception is caught just above.
		System.exit(0);
    }
    
 }

/*
 * Change listener for a tabbed pane: on each tab switch it sets the designer's tabChanged flag and
 * queues a TabSelectTask on the event thread, which reads the new selection later. getOwner gives
 * that task access to the private owner.
 */
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// user selects page in tabbedPane
public class TabChangeListener implements ChangeListener  
{
    JTabbedPane tabbedPane;

    private final GuiDesigner2 owner;

    public TabChangeListener(GuiDesigner2 owner,JTabbedPane tabbedPane)
	{ 
        this.owner = owner;
		this.tabbedPane=tabbedPane;
	}
				
	public void stateChanged(ChangeEvent cev)
	{
        try{
            owner.tabChanged=true;
            SwingUtilities.invokeLater(new TabSelectTask(this, tabbedPane));
        }catch(Exception er){}
	}

	// access to the owning designer
	static GuiDesigner2 getOwner(TabChangeListener listener)
	{
		return listener.owner;
	}
}

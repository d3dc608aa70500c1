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
            owner.unusedFlag3=true;
            JTabbedPane pane = tabbedPane;
            SwingUtilities.invokeLater(new TabSelectTask(this, pane));
        }catch(Exception er){}
	}

	// access to the owning designer
	static GuiDesigner2 getOwner(TabChangeListener listener)
	{
		return listener.owner;
	}
}

/*
 * Runnable queued by TabChangeListener that syncs the designer with the selected tab: it marks the
 * radio button matching the tab's layout, shows the tab title in the value field, makes the tab
 * component the selection and current container, then refreshes.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.JTabbedPane;

class TabSelectTask implements Runnable
{
    private final JTabbedPane pane;
    private final TabChangeListener listener;

    TabSelectTask(TabChangeListener listener,JTabbedPane pane)
    {
        this.listener = listener;
        this.pane=pane;
    }

    // live queue
    public void run()
    {
        try
        {
            // getSelectedIndex is -1 with no tab selected; getComponentAt then throws and the
            // outer catch skips every update.
            int index = pane.getSelectedIndex();
            Component comp = listener.tabbedPane.getComponentAt(index);
			try
			{
				// A non-Container tab throws ClassCastException, caught here so the button, title
				// and selectedComponent still update before the later cast fails; other layouts
				// select no radio button.
				LayoutManager l = ((Container)comp).getLayout();

				// flow layout
				if (l instanceof FlowLayout) 
					TabChangeListener.getOwner(listener).horizontalRadio.setSelected(true);
				// box layout
				if (l instanceof BoxLayout) 
					TabChangeListener.getOwner(listener).verticalRadio.setSelected(true);
				// grid layout
				if (l instanceof GridLayout) 
					TabChangeListener.getOwner(listener).gridRadio.setSelected(true);
			}
			catch (Exception ex) {}
			
			TabChangeListener.getOwner(listener).setValueButton.setEnabled(true);
			String name = pane.getTitleAt(index);
            TabChangeListener.getOwner(listener).valueField.setText(name);
            TabChangeListener.getOwner(listener).selectedComponent=comp;
            TabChangeListener.getOwner(listener).currentContainer = (Container)comp;
            TabChangeListener.getOwner(listener).refreshDesign(); 
            TabChangeListener.getOwner(listener).selectValueField();
        }catch(Exception er){}
    }
}

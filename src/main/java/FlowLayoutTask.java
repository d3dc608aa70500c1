/*
 * Runnable that gives the designer's current container a FlowLayout with the stored alignment and
 * 5-pixel gaps, then revalidates the canvas and refreshes the design.
 */
import java.awt.FlowLayout;

class FlowLayoutTask implements Runnable
{
    private final int param;
    private final GuiDesigner2 owner;

    FlowLayoutTask(GuiDesigner2 owner,int param)
    {
        this.owner = owner;
        this.param=param;
    }

    public void run()
    {
        try
		{ 
			owner.currentContainer.setLayout(new FlowLayout(param,5,5)); 
            owner.designCanvas.revalidate(); owner.refreshDesign();			
        }catch(Exception er){}
    }
}

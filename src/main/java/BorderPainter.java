/*
 * Runnable that paints a two-pixel blue outline just inside the designer's selected component
 * through its own Graphics, swallowing any exception.
 */
import java.awt.Color;
import java.awt.Graphics;

class BorderPainter implements Runnable
{
    private final GuiDesigner2 owner;

    BorderPainter(GuiDesigner2 owner)
    {
        this.owner = owner;
    }

    // live queue
    public void run()
    {
        try
		{
            Graphics g = owner.selectedComponent.getGraphics();
            g.setColor(Color.blue);
            // drawRect spans width+1 pixels, so width-1 keeps the outer line inside; the inner one
            // is inset by 1 with width-3.
            g.drawRect(0,0,owner.selectedComponent.getWidth()-1,
                           owner.selectedComponent.getHeight()-1);
            g.drawRect(1,1,owner.selectedComponent.getWidth()-3,
                           owner.selectedComponent.getHeight()-3);
            g.dispose();
        }catch(Exception er){}
	}
}

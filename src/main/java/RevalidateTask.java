/**
 * Runnable that calls the designer's applyBorders on its design canvas, ignoring any exception.
 */
class RevalidateTask implements Runnable
{
	private final GuiDesigner2 owner;

    RevalidateTask(GuiDesigner2 owner)
    {
        this.owner = owner;
    }

	// live queue
	public void run()
	{
		try{ 
			owner.applyBorders(owner.designCanvas);
		} catch(Exception dre){}
	}
}

/**
 * Runnable that calls the designer's saveAs, ignoring any exception.
 */
class SaveAsTask implements Runnable
{	
    private final GuiDesigner2 owner;

	SaveAsTask(GuiDesigner2 owner)
	{
        this.owner = owner;
	}
     
	// live queue
	public void run()
    {
		try {owner.saveAs();} catch(Exception e){}
	}
}

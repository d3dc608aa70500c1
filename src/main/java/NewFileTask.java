/**
 * Runnable that calls the designer's newFile, ignoring any exception it throws.
 */
class NewFileTask implements Runnable
{		
    private final GuiDesigner2 owner;

	NewFileTask(GuiDesigner2 owner)
	{
        this.owner = owner;
	}
    
	// live queue
	public void run()
    {
       try{ owner.newFile();}
       catch(Exception e)
       {}
	}
}

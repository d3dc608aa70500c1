/**
 * Runnable that calls the designer's showGuide, ignoring any exception it throws.
 */
class ShowGuideTask implements Runnable
{
    private final GuiDesigner2 owner;

	ShowGuideTask(GuiDesigner2 owner)
	{
        this.owner = owner;
	}
         
    // live queue
    public void run()
    {
	    try {  
	        owner.showGuide();
        } catch (Exception ex) {}
    }
}

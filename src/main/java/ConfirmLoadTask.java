/**
 * Runnable that calls the designer's confirmLoad, discarding any exception it throws.
 */
class ConfirmLoadTask implements Runnable
{
    private final GuiDesigner2 owner;

    ConfirmLoadTask(GuiDesigner2 owner)
    {
        this.owner = owner;
    }
         
    // live queue
    public void run()
    {
        try{ owner.confirmLoad();}
		catch(Exception e){}	
    }
}

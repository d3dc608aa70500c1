/**
 * Runnable that calls toFront on the owner, ignoring any exception it throws.
 */
class ToFrontTask implements Runnable
{
    private final GDR owner;

	ToFrontTask(GDR owner)
	{
        this.owner = owner;
	}

    // live queue
    public void run()
    {
	    try {  
            owner.toFront();
        } catch (Exception ex) {}
    }
}

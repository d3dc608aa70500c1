/**
 * Calls initialize on the given GDR when run by whatever thread executes it, discarding any
 * exception it throws.
 */
class CheckTask implements Runnable {
    private final GDR worker;

    CheckTask(GDR that) {
        worker = that;
    }

    public void run() {
        try {
            worker.initialize();
        }
        catch (Exception nn) {
        }
    }
}

/**
 * Runnable whose run method does nothing, holding a MainWindowListener reference.
 */
class NoOpTask implements Runnable {
   private final MainWindowListener target;

   NoOpTask(MainWindowListener listener) {
      target=listener;
      }

   public void run() {
      }
   }

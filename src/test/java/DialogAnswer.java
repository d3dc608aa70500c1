/*
 * Runs as a daemon thread that its constructor starts, so a caller creates it just before the
 * click that opens the dialog and calls await afterwards. Every 50 ms, for at most 400 tries
 * (about 20 seconds), it scans the open windows on the event thread. The first showing dialog with
 * a matching button is read, filled in and answered, and setting text ends the polling.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

/*
Waits for a modal dialog holding the named button, keeps the text it shows, types the
given texts into its fields in turn, and clicks the button as the user would.
 */
class DialogAnswer extends Thread {
  private final String button;
  private final String[] typed;
  /**
   * Written on the event thread and read by this thread and by await's caller, hence volatile. It
   * stays null if no dialog is found or the thread is interrupted.
   */
  private volatile String text;

  DialogAnswer(String button, String... typed) {
    this.button = button;
    this.typed = typed;
    setDaemon(true);
    start();
  }

  public void run() {
    try {
      for (int i = 0; i < 400 && text == null; i++) {
        Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> {
          for (Window w : Window.getWindows()) {
            if (text == null && w instanceof Dialog && w.isShowing()) {
              AbstractButton b = find(w);
              if (b != null) {
                StringBuilder sb = new StringBuilder();
                collect(w, sb);
                text = sb.toString();
                type(w, 0);
                // The click is queued rather than run here, so this scan and the invokeAndWait
                // holding this thread finish before the dialog closes or anything the click opens
                // starts.
                SwingUtilities.invokeLater(b::doClick);
              }
            }
          }
        });
      }
    } catch (InterruptedException e) {
    } catch (Exception e) { e.printStackTrace(); }
  }

  private AbstractButton find(Container c) {
    for (Component k : c.getComponents()) {
      // String.valueOf lets a button with no text be compared without a NullPointerException, and
      // spaces around the label are ignored.
      if (k instanceof AbstractButton && button.equals(String.valueOf(((AbstractButton) k).getText()).trim()))
        return (AbstractButton) k;
      if (k instanceof Container) {
        AbstractButton b = find((Container) k);
        if (b != null) return b;
      }
    }
    return null;
  }

  private int type(Container c, int n) {
    for (Component k : c.getComponents()) {
      // Fields are filled depth first in component order, each taking the next typed text. n is
      // passed on so the count runs across nested containers, and fields beyond the typed texts
      // are left as they are.
      if (k instanceof JTextField && n < typed.length) ((JTextField) k).setText(typed[n++]);
      else if (k instanceof Container) n = type((Container) k, n);
    }
    return n;
  }

  private void collect(Container c, StringBuilder sb) {
    for (Component k : c.getComponents()) {
      try {
        // A text pane's document is read whole; a failure while reading one component is ignored
        // and the walk goes on.
        if (k instanceof JLabel && ((JLabel) k).getText() != null) sb.append(((JLabel) k).getText()).append('\n');
        if (k instanceof JTextPane)
          sb.append(((JTextPane) k).getDocument().getText(0, ((JTextPane) k).getDocument().getLength()));
      } catch (Exception e) { }
      if (k instanceof Container) collect((Container) k, sb);
    }
  }

  // the text the dialog showed, or null when none came, once the click has been handled
  String await() throws Exception {
    // Waits longer than the 20 seconds of polling, then runs an empty task on the event thread so
    // that the queued click, and what it queued, are handled before text is returned.
    join(25000);
    DesignerApp.edt(() -> { });
    return text;
  }
}

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/*
The program as GDR.initialize() starts it once the trial check has passed, standing in
for the user only where the file dialog asks which file to take.
 */
public class DesignerApp extends GDR {

  // what the user picks in the file dialog: "directory#file", or "" for Cancel
  String chosen = "";

  public void initialize() {
    designer = new GuiDesigner2(this);
    setContentPane(designer);
    layoutWindow();
    setBounds(0, 0, screenWidth, screenHeight);
    setVisible(true);
  }

  public String describe(boolean save) {
    return describeWith(save, "");
  }

  /**
   * Answers the file dialog from chosen. A non-empty choice must contain '#', and the part before
   * it becomes the last directory.
   */
  public String describeWith(boolean save, String name) {
    if (chosen.length() > 0)
      lastDirectory = chosen.substring(0, chosen.indexOf("#"));
    return chosen;
  }

  /**
   * Built on the event thread, with the array carrying the instance out of the lambda. The empty
   * call lets work queued during construction finish first.
   */
  static DesignerApp launch() throws Exception {
    final DesignerApp[] app = new DesignerApp[1];
    SwingUtilities.invokeAndWait(() -> app[0] = new DesignerApp());
    SwingUtilities.invokeAndWait(() -> { });
    return app[0];
  }

  // runs Swing work on the event thread, and what it queues after it
  static void edt(Runnable work) throws Exception {
    try {
      SwingUtilities.invokeAndWait(work);
    } catch (InvocationTargetException e) {
      // Assertion failures inside the work come out as themselves rather than wrapped.
      if (e.getCause() instanceof Error) throw (Error) e.getCause();
      throw e;
    }
    SwingUtilities.invokeAndWait(() -> { });
  }

  // clicks the designer's button or menu item of that text, as the user does
  void click(String text) throws Exception {
    edt(() -> find(designer, text).doClick());
  }

  // releases the mouse on a component of the design, as the user does; a click that the
  // designer skips after a tab change is given again
  void select(Component c) throws Exception {
    edt(() -> {
      for (int i = designer.tabChanged ? 0 : 1; i < 2; i++)
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
    });
  }

  /**
   * Searches depth first, and the first match wins. Menu items are reached through their menu, and
   * menus themselves never match. Returns null when nothing has the text, which makes click fail.
   */
  private static AbstractButton find(Container c, String text) {
    Component[] parts = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
    for (Component k : parts) {
      if (k instanceof AbstractButton && !(k instanceof JMenu) && text.equals(((AbstractButton) k).getText()))
        return (AbstractButton) k;
      if (k instanceof Container) {
        AbstractButton b = find((Container) k, text);
        if (b != null) return b;
      }
    }
    return null;
  }

  // File > Save, answering the message it shows; returns that message
  String save() throws Exception {
    DialogAnswer ok = new DialogAnswer("Ok");
    click("Save");
    return ok.await();
  }

  void close() throws Exception {
    SwingUtilities.invokeAndWait(this::dispose);
  }
}

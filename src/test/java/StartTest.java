/*
 * Checks the start: the licence check refuses a folder that holds no key, and a launched app shows
 * the designer with its five menus, an unnamed class and an empty canvas.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class StartTest {

  @Test
  public void trialCheckRefusesWithoutKey() throws Exception {
    File dir = new File("target/nokey");
    dir.mkdirs();
    String path = dir.getAbsolutePath();
    DesignerApp app = DesignerApp.launch();
    try {
      assertTrue(new RegistrationDialog(app, 99).checkLicense(path, path) > 0);
    } finally {
      app.close();
    }
  }

  @Test
  public void startBehindCheckShowsDesigner() throws Exception {
    DesignerApp app = DesignerApp.launch();
    try {
      SwingUtilities.invokeAndWait(() -> {
        assertTrue(app.isShowing());
        assertTrue(app.getContentPane() == app.designer);
        // The menu bar is the first child of the designer's first child.
        JMenuBar bar = (JMenuBar) ((java.awt.Container) app.designer.getComponent(0)).getComponent(0);
        String menus = "";
        for (int i = 0; i < bar.getMenuCount(); i++) menus += bar.getMenu(i).getText() + "/";
        assertEquals("File/Options/Guide/About/Quit/", menus);
        assertEquals("<unnamed>", app.designer.classNameField.getText());
        assertEquals(0, app.designer.designCanvas.getComponentCount());
      });
      // The loader made with empty arguments returns the same GuiDesigner2 class the test already
      // runs against.
      assertEquals(GuiDesigner2.class, app.createLoader("", "").loadClass("GuiDesigner2"));
    } finally {
      app.close();
    }
  }
}

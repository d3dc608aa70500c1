/*
 * Opens the Guide and About menu items and checks the text their dialogs show. It then checks that
 * Quit with unsaved changes asks first, and that Cancel keeps the window open and writes no
 * settings.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MenuTest {
  DesignerApp app;

  @Before
  public void launch() throws Exception {
    app = DesignerApp.launch();
  }

  @After
  public void close() throws Exception {
    app.close();
  }

  @Test
  public void guideShowsTheGuide() throws Exception {
    DialogAnswer ok = new DialogAnswer("Ok");
    app.click("Guide to GUI Designer");
    String text = ok.await();
    assertTrue(text, text.contains("Guide to GUI Designer") && text.contains("Save As"));
  }

  @Test
  public void aboutShowsTheAboutText() throws Exception {
    DialogAnswer ok = new DialogAnswer("Ok");
    app.click("About GUI Designer");
    String text = ok.await();
    assertTrue(text, text.contains("GUI Designer") && text.contains("(c) Example Labs 2005"));
  }

  @Test
  public void quitAsksToSaveFirstAndCancelKeepsRunning() throws Exception {
    File settings = new File(System.getProperty("user.home"), "gd.cfg");
    // The settings file in the home folder is deleted, so its absence after Cancel shows Quit
    // wrote nothing; app.clear() is then seen to write it.
    settings.delete();
    app.click("JButton");
    DialogAnswer cancel = new DialogAnswer("Cancel");
    app.click("Quit");
    assertTrue(cancel.await().contains("first ?"));
    DesignerApp.edt(() -> assertTrue(app.isShowing() && app.designer.modified));
    assertFalse(settings.exists());
    app.clear();
    assertTrue(settings.exists());
  }
}

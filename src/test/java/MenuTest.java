import static org.junit.Assert.assertTrue;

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
}

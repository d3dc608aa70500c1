/*
 * Drives Save, Save As and New through the menu, with DesignerApp.chosen answering the file
 * dialog, and checks what reaches the disk under target. The generated Java source must compile,
 * and the .gui text must name each palette component by its cn id. Each test clears its own folder
 * first so that no other run's files count. Dialogs these commands open are answered by a
 * DialogAnswer started before the click.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FileTest {
  /**
   * Index 5 is JRadioButton, so subList(5, size) adds the remaining non-container components in
   * this order.
   */
  static final List<String> PALETTE = Arrays.asList("JPanel", "JTabbedPane", "JSplitPane", "JLabel",
      "JButton", "JRadioButton", "JCheckBox", "JComboBox", "JTextField", "JTextArea", "JTextPane",
      "JTree", "JTable", "JList");

  DesignerApp app;
  File dir;

  @Before
  public void launch() throws Exception {
    app = DesignerApp.launch();
  }

  @After
  public void close() throws Exception {
    app.close();
  }

  File folder(String name) {
    dir = new File("target/" + name).getAbsoluteFile();
    // listFiles gives null when the folder does not exist yet, so an empty array is used instead;
    // files directly inside are deleted before the folder is made.
    for (File f : dir.listFiles() == null ? new File[0] : dir.listFiles()) f.delete();
    dir.mkdirs();
    return dir;
  }

  String read(String name) {
    return GDR.readFile(new File(dir, name).getPath());
  }

  // the identifiers of the palette's components in the design, tabs and split halves aside
  void identifiers(Component c, String gui) {
    Container parent = c.getParent();
    String kind = c.getClass().getSimpleName();
    if (PALETTE.contains(kind) && !(parent instanceof JTabbedPane) && !(parent instanceof JSplitPane))
      assertTrue(kind, gui.contains("<" + kind + " id=" + ((JComponent) c).getClientProperty("cn")));
    // A scroll pane is skipped over to its view, which is the design component. A JComboBox's
    // children are the ones Swing builds for it, so they are not walked.
    if (c instanceof JScrollPane) identifiers(((JScrollPane) c).getViewport().getView(), gui);
    else if (c instanceof Container && !(c instanceof javax.swing.JComboBox))
      for (Component k : ((Container) c).getComponents()) identifiers(k, gui);
  }

  @Test
  public void saveWritesSourceThatCompilesAndTheDesign() throws Exception {
    folder("save");
    // Each container added here takes the next component, and the canvas is then selected again,
    // so the JLabel, JButton and JCheckBox land in the panel, the tab and the split half.
    app.click("JPanel");
    app.click("JLabel");
    app.select(app.designer.designCanvas);
    app.click("JTabbedPane");
    app.click("JButton");
    app.select(app.designer.designCanvas);
    app.click("JSplitPane");
    app.click("JCheckBox");
    app.select(app.designer.designCanvas);
    for (String name : PALETTE.subList(5, PALETTE.size())) app.click(name);
    // A second JTree and a second JTable put two components of the same kind in the design, and
    // both of their ids must appear.
    app.click("JTree");
    app.click("JTable");

    // The name is given in lower case, but the class, the files and the message use Every.
    app.chosen = dir + "#every";
    assertTrue(app.save().contains("Every saved ok."));
    assertTrue(new File(dir, "Every.gui").exists());
    compiles(new File(dir, "Every.java"));
    String gui = read("Every.gui");
    DesignerApp.edt(() -> identifiers(app.designer.designCanvas, gui));
  }

  static void compiles(File source) {
    ByteArrayOutputStream errors = new ByteArrayOutputStream();
    // Needs a JDK's system compiler. run returns 0 only when the file compiled, and the collected
    // error output becomes the failure message.
    int result = ToolProvider.getSystemJavaCompiler().run(null, null, errors, source.getPath());
    assertEquals(errors.toString(), 0, result);
  }

  @Test
  public void saveThatCannotWriteIsNotReportedSaved() throws Exception {
    // A plain file is used as the folder, so nothing can be written beneath it.
    File notFolder = new File(folder("unwritable"), "file");
    notFolder.createNewFile();
    app.click("JButton");
    app.chosen = notFolder + "#lost";
    DialogAnswer ok = new DialogAnswer("Ok");
    app.click("Save");
    // Save has returned by now. A dialog with an Ok button shown during it would have been
    // answered and left its text, so getting null after the interrupt shows none was shown.
    ok.interrupt();
    assertEquals(null, ok.await());
    DesignerApp.edt(() -> assertTrue(app.designer.modified));
    try {
      // TextUtils.writeFile must report such a path with an IOException.
      TextUtils.writeFile(notFolder + "/Lost.gui", "<class>");
      fail();
    } catch (IOException e) { }
  }

  @Test
  public void saveAsWritesUnderTheNewNameAndAsksBeforeOverwriting() throws Exception {
    folder("saveas");
    app.click("JButton");
    app.chosen = dir + "#first";
    // Save As writes First.gui and First.java and renames the class, and it shows no message that
    // needs answering.
    app.click("Save As ...");
    DesignerApp.edt(() -> assertEquals("First", app.designer.classNameField.getText()));
    String written = read("First.gui");
    assertTrue(written.contains("<JButton id="));
    assertTrue(new File(dir, "First.java").exists());

    app.click("JLabel");
    File other = new File(dir, "Other.java");
    other.createNewFile();
    app.chosen = dir + "#other";
    DialogAnswer no = new DialogAnswer("No");
    app.click("Save As ...");
    // Other.java already exists, so Save As asks first. No keeps the class named First, so the
    // next Save writes First again and Other.java stays empty.
    assertTrue(no.await().contains("Overwrite it ?"));
    app.save();
    assertEquals(0, other.length());
    assertTrue(read("First.gui").contains("<JLabel id="));
  }

  @Test
  public void newAsksToSaveFirstThenClears() throws Exception {
    folder("new");
    app.click("JButton");
    app.chosen = dir + "#fresh";
    DialogAnswer cancel = new DialogAnswer("Cancel");
    app.click("New");
    // With unsaved changes, New asks to save first; Cancel keeps both the design and its name.
    assertTrue(cancel.await().contains("first ?"));
    DesignerApp.edt(() -> {
      assertEquals(1, app.designer.designCanvas.getComponentCount());
      assertEquals("<unnamed>", app.designer.classNameField.getText());
    });

    DialogAnswer no = new DialogAnswer("No");
    app.click("New");
    no.await();
    DesignerApp.edt(() -> {
      assertEquals(0, app.designer.designCanvas.getComponentCount());
      // No discards the design without writing anything, and the new class name comes from the
      // file dialog's answer.
      assertEquals("Fresh", app.designer.classNameField.getText());
    });
    assertFalse(new File(dir, "Fresh.java").exists());
  }
}

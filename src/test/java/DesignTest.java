/*
 * Drives the designer through its buttons and mouse releases, then checks the Swing tree it builds
 * and, once, the source it saves. Each test gets a fresh DesignerApp from launch and disposes of
 * it in close, so no design carries over between tests. Every read of Swing state runs inside
 * DesignerApp.edt, which also waits for whatever that work queued, so each assertion sees the
 * result of the click before it. A DialogAnswer is started before any click that opens a modal
 * dialog, because the click waits on the event thread until that dialog closes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DesignTest {
  DesignerApp app;
  GuiDesigner2 d;

  @Before
  public void launch() throws Exception {
    app = DesignerApp.launch();
    d = app.designer;
  }

  @After
  public void close() throws Exception {
    app.close();
  }

  /**
   * Index i counts only the canvas's direct children, so a component placed inside a panel is
   * reached through that panel, as with panel.getComponent(0).
   */
  Component part(int i) {
    return d.designCanvas.getComponent(i);
  }

  /**
   * Gives the simple class names of c's direct children in order, separated by spaces; for
   * example, cutting a label from between a button and a checkbox gives "JButton JCheckBox".
   */
  String kinds(Container c) {
    String s = "";
    for (Component k : c.getComponents()) s += k.getClass().getSimpleName() + " ";
    return s.trim();
  }

  /**
   * Sets the text without firing the field's action, so nothing is applied until press or enter is
   * called.
   */
  void type(JTextField field, String text) throws Exception {
    DesignerApp.edt(() -> field.setText(text));
  }

  void press(JButton button) throws Exception {
    DesignerApp.edt(button::doClick);
  }

  /**
   * Fires the field's action listeners as the Enter key would; this is the second way these tests
   * apply a field.
   */
  void enter(JTextField field) throws Exception {
    DesignerApp.edt(field::postActionEvent);
  }

  @Test
  public void paletteAddsContainers() throws Exception {
    app.click("JPanel");
    // A newly added panel becomes the current container, so the next palette click would land
    // inside it.
    DesignerApp.edt(() -> assertSame(part(0), d.currentContainer));
    // Selecting the canvas makes it current again, so the tabbed pane becomes the canvas's second
    // child, part(1), and not a child of the panel.
    app.select(d.designCanvas);
    app.click("JTabbedPane");
    JTabbedPane tabs = (JTabbedPane) part(1);
    DesignerApp.edt(() -> {
      assertEquals(1, tabs.getTabCount());
      assertTrue(d.addTabButton.isEnabled());
    });
    app.click("Add Tab");
    DesignerApp.edt(() -> assertEquals(2, tabs.getTabCount()));
    app.select(d.designCanvas);
    app.click("JSplitPane");
    DesignerApp.edt(() -> {
      // The split pane is not a direct child: part(2) is a container holding it as its first
      // child, and the split's left half becomes the current container.
      JSplitPane split = (JSplitPane) ((Container) part(2)).getComponent(0);
      assertSame(split.getLeftComponent(), d.currentContainer);
    });
  }

  @Test
  public void paletteAddsScrolledComponentsInPanels() throws Exception {
    String[] names = { "JTextArea", "JTextPane", "JTree", "JTable", "JList" };
    // None of these is a container, so each lands on the canvas in click order and part(i) matches
    // names[i].
    for (String name : names) app.click(name);
    DesignerApp.edt(() -> {
      for (int i = 0; i < names.length; i++) {
        // Each component is wrapped twice: a JPanel holds a JScrollPane whose viewport view is the
        // component itself.
        JScrollPane scroll = (JScrollPane) ((JPanel) part(i)).getComponent(0);
        assertEquals(names[i], scroll.getViewport().getView().getClass().getSimpleName());
      }
    });
  }

  @Test
  public void beforeAndAfterInsertBesideTheSelected() throws Exception {
    app.click("JButton");
    app.click("JCheckBox");
    Component button = part(0);
    app.select(button);
    // Before and After decide where the next add goes relative to the selected component. The
    // button is selected again so that After is measured from the button, not from the label just
    // added.
    app.click("Before");
    app.click("JLabel");
    app.select(button);
    app.click("After");
    app.click("JRadioButton");
    DesignerApp.edt(() -> assertEquals("JLabel JButton JRadioButton JCheckBox", kinds(d.designCanvas)));
  }

  @Test
  public void mouseSelectionFillsFieldsAndRadios() throws Exception {
    app.click("JPanel");
    app.click("Right");
    app.click("Vertical");
    app.click("JButton");
    JPanel panel = (JPanel) part(0);
    Component button = panel.getComponent(0);
    app.select(d.designCanvas);
    // With the canvas selected, the radios show the canvas's horizontal, centred settings, not the
    // panel's Right and Vertical.
    DesignerApp.edt(() -> assertTrue(d.horizontalRadio.isSelected() && d.centerRadio.isSelected()));
    // The typed 0 is never applied; selecting the button overwrites it with the button's margin,
    // shown as 2.
    type(d.marginField, "0");
    app.select(button);
    DesignerApp.edt(() -> {
      assertSame(button, d.selectedComponent);
      assertEquals("JButton", d.valueField.getText());
      assertEquals(((JComponent) button).getClientProperty("cn"), d.idField.getText());
      assertEquals("2", d.marginField.getText());
      // The layout radios follow the panel that holds the button, which was set to Right and
      // Vertical before the button was added.
      assertTrue(d.verticalRadio.isSelected() && d.rightRadio.isSelected());
    });

    app.select(d.designCanvas);
    app.click("JTabbedPane");
    type(d.valueField, "Second");
    app.click("Add Tab");
    JTabbedPane tabs = (JTabbedPane) part(1);
    // Text was typed before Add Tab; switching back to tab 0 must replace it with that tab's
    // title, the default Tab.
    DesignerApp.edt(() -> tabs.setSelectedIndex(0));
    DesignerApp.edt(() -> assertEquals("Tab", d.valueField.getText()));
  }

  @Test
  public void layoutAndAlignmentOfTheCurrentContainer() throws Exception {
    app.click("JPanel");
    JPanel panel = (JPanel) part(0);
    app.click("Vertical");
    DesignerApp.edt(() -> assertTrue(panel.getLayout() instanceof BoxLayout));
    app.click("Grid");
    DesignerApp.edt(() -> assertTrue(panel.getLayout() instanceof GridLayout));
    app.click("Horizontal");
    DesignerApp.edt(() -> assertTrue(panel.getLayout() instanceof FlowLayout));
    String[] sides = { "Left", "Right", "Center" };
    int[] aligns = { FlowLayout.LEFT, FlowLayout.RIGHT, FlowLayout.CENTER };
    for (int i = 0; i < sides.length; i++) {
      app.click(sides[i]);
      // The loop index cannot be captured by the lambda, so the expected alignment and the
      // lower-case client property value are first copied into effectively final locals.
      int align = aligns[i];
      String side = sides[i].toLowerCase();
      DesignerApp.edt(() -> {
        assertEquals(align, ((FlowLayout) panel.getLayout()).getAlignment());
        assertEquals(side, panel.getClientProperty("align"));
      });
    }
  }

  @Test
  public void propertyFieldsSetTheSelectedComponent() throws Exception {
    app.click("JButton");
    JButton button = (JButton) part(0);
    type(d.valueField, "Go");
    press(d.setValueButton);
    type(d.marginField, "7");
    press(d.setMarginButton);
    DesignerApp.edt(() -> {
      assertEquals("Go", button.getText());
      // With 7 in the margin field, the button's margin becomes 3 at the top and 21 at the left.
      assertEquals(3, button.getMargin().top);
      assertEquals(21, button.getMargin().left);
    });
    // A negative margin applied with Enter leaves a top margin of 0; setting the id in between
    // does not change the margin.
    type(d.marginField, "-1");
    enter(d.marginField);
    type(d.idField, "okButton");
    press(d.setIdButton);
    DesignerApp.edt(() -> assertEquals(0, button.getMargin().top));

    // Each component added here becomes the selected one, so the value typed next sets its text;
    // for the combo box, the value becomes the first item.
    app.click("JLabel");
    type(d.valueField, "Name");
    enter(d.valueField);
    app.click("JCheckBox");
    type(d.valueField, "Box");
    press(d.setValueButton);
    app.click("JRadioButton");
    type(d.valueField, "Radio");
    press(d.setValueButton);
    app.click("JComboBox");
    type(d.valueField, "First");
    press(d.setValueButton);
    DesignerApp.edt(() -> {
      assertEquals("Name", ((JLabel) part(1)).getText());
      assertEquals("Box", ((JCheckBox) part(2)).getText());
      assertEquals("Radio", ((JRadioButton) part(3)).getText());
      assertEquals("First", ((JComboBox) part(4)).getItemAt(0));
    });

    app.click("JTextField");
    JTextField field = (JTextField) part(5);
    // The size is kept in range: 99 gives 50 columns, and 0 gives 1.
    type(d.sizeField, "99");
    press(d.setSizeButton);
    DesignerApp.edt(() -> assertEquals(50, field.getColumns()));
    type(d.sizeField, "0");
    enter(d.sizeField);
    type(d.idField, "nameField");
    enter(d.idField);
    DesignerApp.edt(() -> assertEquals(1, field.getColumns()));

    app.click("JTabbedPane");
    JTabbedPane tabs = (JTabbedPane) part(6);
    type(d.valueField, "Main");
    press(d.setValueButton);
    DesignerApp.edt(() -> assertEquals("Main", tabs.getTitleAt(0)));
    // An empty title is not kept, and the tab falls back to Tab.
    type(d.valueField, "");
    press(d.setValueButton);
    DesignerApp.edt(() -> assertEquals("Tab", tabs.getTitleAt(0)));

    File dir = new File("target/props");
    dir.mkdirs();
    // The old Props.java is deleted so the read below cannot pass on a file left by an earlier
    // run.
    new File(dir, "Props.java").delete();
    // The file dialog is answered as directory#name, and the source is then read back from
    // Props.java in that directory.
    app.chosen = dir.getAbsolutePath() + "#Props";
    app.save();
    String source = GDR.readFile(new File(dir, "Props.java").getPath());
    // The ids set above name the generated fields, and the value Go and the column count 1 appear
    // as constructor arguments.
    assertTrue(source, source.contains("JButton okButton;") && source.contains("okButton=new JButton(\"Go\");"));
    assertTrue(source, source.contains("JTextField nameField;") && source.contains("nameField=new JTextField(1);"));
  }

  @Test
  public void coloursForTheSelectedAndTheNext() throws Exception {
    app.click("JButton");
    // A colour applies to the selected button and to the label added after it. Picking Black then
    // recolours the label, which is now selected, and the checkbox added next.
    app.click("Blue");
    app.click("JLabel");
    DesignerApp.edt(() -> {
      assertEquals(Color.blue.darker(), part(0).getForeground());
      assertEquals(Color.blue.darker(), part(1).getForeground());
    });
    app.click("Black");
    app.click("JCheckBox");
    DesignerApp.edt(() -> {
      assertEquals(Color.black, part(1).getForeground());
      assertEquals(Color.black, part(2).getForeground());
    });
    DialogAnswer ok = new DialogAnswer("Ok");
    app.click("Color");
    ok.await();
    DesignerApp.edt(() -> {
      assertNotEquals(Color.black, part(2).getForeground());
      // Ok keeps whatever colour the chooser holds; the test only checks that it differs from
      // black and matches the chooser.
      assertEquals(d.colorDialog.colorChooser.getColor(), part(2).getForeground());
    });
    app.select(part(0));
    DialogAnswer cancel = new DialogAnswer("Cancel");
    app.click("Color");
    // Cancel leaves the re-selected button's blue unchanged.
    cancel.await();
    DesignerApp.edt(() -> assertEquals(Color.blue.darker(), part(0).getForeground()));
  }

  @Test
  public void cutAndPaste() throws Exception {
    app.click("JButton");
    app.click("JLabel");
    app.click("JCheckBox");
    Component label = part(1);
    app.select(label);
    app.click("Cut");
    DesignerApp.edt(() -> {
      assertEquals("JButton JCheckBox", kinds(d.designCanvas));
      assertTrue(d.pasteButton.isEnabled());
    });
    app.select(part(1));
    // The checkbox, now at index 1, is selected with Before, so Paste puts the cut label back at
    // index 1 as the same object, not a copy.
    app.click("Before");
    app.click("Paste");
    DesignerApp.edt(() -> assertSame(label, part(1)));

    // At End makes the next add go last, so the new panel becomes part(3), after the three
    // top-level components.
    app.click("At End");
    app.select(d.designCanvas);
    app.click("JPanel");
    app.click("JButton");
    JPanel panel = (JPanel) part(3);
    app.select(panel.getComponent(0));
    app.click("Cut");
    // Cutting a panel's only child leaves a JLabel reading <Empty> in its place.
    DesignerApp.edt(() -> assertEquals("<Empty>", ((JLabel) panel.getComponent(0)).getText()));

    app.select(d.designCanvas);
    app.click("JTabbedPane");
    DesignerApp.edt(() -> assertTrue(part(4) instanceof JTabbedPane));
    // The tabbed pane just added is the selected component, so Cut removes it and the canvas is
    // back to four children.
    app.click("Cut");
    DesignerApp.edt(() -> assertEquals(4, d.designCanvas.getComponentCount()));
  }

  @Test
  public void bordersBoxSwitchesPanelBorders() throws Exception {
    app.click("JPanel");
    // The first click leaves the new panel with an EmptyBorder. The second click, after the split
    // pane is added, gives that panel and both split halves a CompoundBorder with a LineBorder
    // inside.
    app.click("Borders");
    DesignerApp.edt(() -> assertTrue(((JPanel) part(0)).getBorder() instanceof EmptyBorder));
    app.select(d.designCanvas);
    app.click("JSplitPane");
    app.click("Borders");
    DesignerApp.edt(() -> {
      JSplitPane split = (JSplitPane) ((Container) part(1)).getComponent(0);
      for (Component c : new Component[] { part(0), split.getLeftComponent(), split.getRightComponent() }) {
        CompoundBorder border = (CompoundBorder) ((JPanel) c).getBorder();
        assertTrue(border.getInsideBorder() instanceof LineBorder);
      }
    });
  }

  @Test
  public void panelSizes() throws Exception {
    app.click("JPanel");
    JPanel panel = (JPanel) part(0);
    // A Dimension serves as a holder because the lambda cannot assign a local; the panel's
    // laid-out size is the base that the size buttons change.
    Dimension size = new Dimension();
    DesignerApp.edt(() -> size.setSize(panel.getSize()));
    assertTrue(size.width > 0);
    app.click("width >");
    DesignerApp.edt(() -> assertEquals(new Dimension(size.width + 20, size.height), panel.getPreferredSize()));
    app.click("height >");
    app.click("height >");
    // Each arrow changes the preferred size by 20. From the base, two clicks of height > and one
    // of < width give width +0 and height +40.
    app.click("< width");
    DesignerApp.edt(() -> assertEquals(new Dimension(size.width, size.height + 40), panel.getPreferredSize()));
    app.click("< height");
    DesignerApp.edt(() -> assertEquals(new Dimension(size.width, size.height + 20), panel.getPreferredSize()));
    app.click("< clear >");
    DesignerApp.edt(() -> assertFalse(panel.isPreferredSizeSet()));

    // The typed texts go into the dialog's text fields in order, width first and then height.
    DialogAnswer ok = new DialogAnswer("Ok", "300", "120");
    app.click("Set Preferred Panel Size");
    ok.await();
    DesignerApp.edt(() -> assertEquals(new Dimension(300, 120), panel.getPreferredSize()));
    // A width that is not a number leaves the earlier 300 by 120 in place.
    DialogAnswer wrong = new DialogAnswer("Ok", "wide", "90");
    app.click("Set Preferred Panel Size");
    wrong.await();
    DesignerApp.edt(() -> assertEquals(new Dimension(300, 120), panel.getPreferredSize()));
    // Setting a maximum size also sets the preferred size to the same value.
    DialogAnswer max = new DialogAnswer("Ok", "200", "100");
    app.click("Set Maximum Panel Size");
    max.await();
    DesignerApp.edt(() -> {
      assertEquals(new Dimension(200, 100), panel.getMaximumSize());
      assertEquals(new Dimension(200, 100), panel.getPreferredSize());
    });
    app.click("Show Current Preferred Panel Size");
    // The scroll pane around the canvas gets the panel's 200 by 100 plus 20 each way, which is 220
    // by 120.
    DesignerApp.edt(() -> assertEquals(new Dimension(220, 120), d.designScroll.getPreferredSize()));

    app.click("Clear Sizes");
    DesignerApp.edt(() -> {
      assertFalse(panel.isPreferredSizeSet());
      // Clear Sizes unsets the panel's preferred size, removes the canvas's ps client property and
      // leaves the canvas with a FlowLayout.
      assertEquals(null, d.designCanvas.getClientProperty("ps"));
      assertTrue(d.designCanvas.getLayout() instanceof FlowLayout);
    });
  }
}

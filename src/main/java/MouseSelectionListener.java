/*
 * On a mouse release in the designer, works out which component the user meant and records it,
 * together with the container it belongs to, on the owning GuiDesigner2. It then brings the editor
 * controls in line with that choice: the margin field, ID field, alignment and layout radio
 * buttons and a tab title. Finally it refreshes the design and starts the owner's focus timer.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.JViewport;

class MouseSelectionListener extends MouseAdapter {
    // manages selection of GUI component with mouse

  private final GuiDesigner2 owner;

  MouseSelectionListener(GuiDesigner2 designer) {
    owner=designer;
    }

  public void mouseReleased(MouseEvent event) {
    try {
      String tab="";
      Component component2=null;
      // When the owner's tabChanged flag is set, this release is consumed: the flag is cleared and
      // nothing is selected, so only one release is skipped.
      if (owner.tabChanged==true) {
        owner.tabChanged=false;
        return; // skip this selection once
        }
      boolean list=false,tabFlag=false;
      int x=event.getX();
      int y=event.getY();
      Component parent,component=(Component)event.getSource();
      if (component!=null) {
        // A click on a tree, table or list lands on the inner view. Climbing to its parent, then
        // past the viewport and the scroll pane, selects the enclosing component, and list records
        // this so the result is not treated as a panel.
        if (component instanceof JTree) {
          list=true;
          component=component.getParent();
          }
        if (component instanceof JTable) {
          list=true;
          component=component.getParent();
          }
        if (component instanceof JList) {
          list=true;
          component=component.getParent();
          }
        if (component instanceof JViewport) component=component.getParent();
        if (component instanceof JScrollPane) component=component.getParent();
        // parent is read before the ComboBoxEditor step, so a click on a direct child of a combo
        // box ends with the combo box itself selected.
        parent=component.getParent();
        if (component instanceof ComboBoxEditor) component=component.getParent();

        if (parent instanceof JComboBox) {
          component=component.getParent();
          }
        owner.selectedComponent=component;
        component2=component;
        try {
          try {
            if (component2 instanceof JButton) {
              // The button's top margin inset goes to the margin field as text; an inset of 2
              // shows as "2".
              int gap=((AbstractButton)component2).getMargin().top;
              String gapText=(new Integer(gap)).toString();
              owner.marginField.setText(gapText);
              }
            // A panel not reached from a list view becomes the current container, and any other
            // selection uses its parent. If the cast or tab lookup throws, the parent is used as
            // well. When the panel sits in a tabbed pane, the selected tab's title is kept for the
            // value field.
            if ((component2 instanceof JPanel)&&(list==false)) {
              owner.currentContainer=(Container)component2;
              JComponent current=(JComponent)owner.currentContainer.getParent();
              if (current instanceof JTabbedPane) {
                JTabbedPane tabComponent=((JTabbedPane)current);
                int index=tabComponent.getSelectedIndex();
                tabFlag=true;
                tab=tabComponent.getTitleAt(index);
                }
              }
            else owner.currentContainer=component2.getParent(); // parent used as current container
            }
          catch(Exception e) { owner.currentContainer=component2.getParent(); } // parent used as current container
          }
        catch(Exception e) { }
        owner.updateButtonStates();
        try  { // fill ID field with component name
          // The ID field shows the "cn" client property; a missing name, or one containing "$"
          // after its first character, is shown as empty.
          Object clientId=((JComponent)owner.selectedComponent).getClientProperty("cn");
          String name="";
          if (clientId!=null) name=clientId.toString();
          if (name.indexOf("$")>0) name="";
          owner.idField.setText(name);
          }
        catch(Exception e){ }
        try  { // control container justification radio buttons
          // Center is selected first, so a container without an "align" property, whose null
          // toString throws, still shows center.
          owner.centerRadio.setSelected(true); // default
          String alignment2=((JComponent)owner.currentContainer).getClientProperty("align").toString();
          if (alignment2.equals("left")) owner.leftRadio.setSelected(true);
          if (alignment2.equals("center")) owner.centerRadio.setSelected(true);
          if (alignment2.equals("right")) owner.rightRadio.setSelected(true);
          }
        catch(Exception e) { }
        try  { // control layout management buttons selection
          // The radio matching the container's layout is selected, and the alignment radios are
          // enabled for every layout except GridLayout, which leaves them as they were.
          LayoutManager manager=owner.currentContainer.getLayout();
          if (manager instanceof FlowLayout) owner.horizontalRadio.setSelected(true);
          if (manager instanceof BoxLayout) owner.verticalRadio.setSelected(true);
          if (manager instanceof GridLayout) owner.gridRadio.setSelected(true);
          if (!(manager instanceof GridLayout)) {
            owner.leftRadio.setEnabled(true);
            owner.centerRadio.setEnabled(true);
            owner.rightRadio.setEnabled(true);
            }
          }
        catch(Exception e) { }
        if (tabFlag==true) {  // show the selected tab title in the value field
          owner.setValueButton.setEnabled(true);
          owner.valueField.setText(tab);
          }
        owner.refreshDesign();
        }
      }
    catch(Exception e) { ; }
    // Runs after any caught error as well, but not after a skipped release, whose return leaves
    // the method first.
    owner.focusTimer.start();
    }

    public void mouseExited(MouseEvent event) {
        try{
        int x=event.getX();
        int y=event.getY();
        Component component=(Component)event.getSource();
        if (component!=null) {
          if (owner.selectedComponent.equals(component))  {
             }
           }
        }
        catch(Exception e) { ; }
    }

    public void mouseEntered(MouseEvent event) {
        try{
        int x=event.getX();
        int y=event.getY();
        Component component=(Component)event.getSource();
        if (component!=null) {
          if (owner.selectedComponent.equals(component)) {
              }
           }
        }
        catch(Exception e) { ; }
    }
}

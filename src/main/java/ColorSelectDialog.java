/*
 * Modal dialog that wraps a JColorChooser with Ok and Cancel buttons and places itself near the
 * screen center. Ok stores the chooser's color and marks the owning GuiDesigner2 as modified,
 * Cancel clears the stored color, and either one hides the dialog. Because the dialog is modal, a
 * caller that shows it blocks until it is hidden, then reads the result through getColor, which is
 * null after Cancel.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

class ColorSelectDialog extends JDialog implements ActionListener {
    JColorChooser colorChooser;
    Color selectedColor;
    private final GuiDesigner2 owner;

    public ColorSelectDialog(GuiDesigner2 designer,JFrame frame) {
        super(frame," TJI : Color Select",true);
        owner=designer;
        try {
          Container pane=getContentPane();
          pane.setLayout(new BorderLayout());
          colorChooser=new JColorChooser();
          pane.add("Center",colorChooser);
          Container buttonPanel=new TexturedPanel();
          JButton okButton=new JButton("  Ok  ");
          okButton.addActionListener(this);
          JButton cancelButton=new JButton("Cancel");
          cancelButton.addActionListener(this);
          addKeyListener(new DialogKeyListener(designer,this,okButton,cancelButton));
          buttonPanel.add(okButton);
          buttonPanel.add(new JLabel("   "));
          buttonPanel.add(cancelButton);
          pane.add("South",buttonPanel);
          pack();
          int width=getSize().width;
          int height=getSize().height;
          Toolkit tool=Toolkit.getDefaultToolkit();
          Dimension size=tool.getScreenSize();
          int width2=size.width;
          int height2=size.height;
          if (width2<800) width2=800;
          if (height2<600) height2=600;
          // Centers the packed dialog on a screen taken as at least 800x600, then lifts it by a
          // fourteenth of the screen height; a 400x300 dialog on 1024x768 lands at (312, 180).
          setLocation(width2/2-width/2,height2/2-height/2-height2/14);
          }
       catch (Exception e) { }
       }

    public void actionPerformed(ActionEvent event) {
        try {
          // The action command defaults to the button text, so the padded label must match
          // exactly.
          if (event.getActionCommand().equals("  Ok  ")) {
             selectedColor=colorChooser.getColor();
             owner.modified=true;
             }
          else {
             selectedColor=null;
             }
          setVisible(false);
          }
       catch (Exception e) { }
       }

    public Color getColor() {
        return selectedColor;
       }

    }

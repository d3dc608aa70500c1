/*
 * Modal dialog for editing the width and height of the designer's current container, as its
 * preferred size (mode 0) or maximum size (mode 1). The constructor builds the title, a grid of
 * labels and fields and the Ok/Cancel buttons, fills the fields from the container's current size,
 * centres itself and shows; being modal, it returns only after the dialog is hidden. Ok parses
 * both fields and hands a Dimension to applyPreferredSize or applyMaximumSize, while Cancel,
 * ESCAPE or bad input just close it.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

class PanelSizeDialog extends JDialog implements ActionListener {

JLabel titleLabel;

JPanel fieldsPanel, buttonPanel;

JLabel widthLabel;
JLabel heightLabel;

JButton okButton, cancelButton;
JLabel spacerLabel;

JTextField widthField, heightField;
JFrame parentFrame;
GuiDesigner2 designer;

// dialog begins on preferred (0) or maximum (1)
int mode=0;

public PanelSizeDialog(JFrame parent, GuiDesigner2 designer, int mode) 
{
	super(parent, " GUI Designer", true);
	
    this.parentFrame=parent;
    this.designer=designer;
    this.mode=mode;
    
	JPanel p = (JPanel)getContentPane();
	p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));

	String modeName="Set Preferred Panel Size";
	if (mode==1) modeName="Set Maximum Panel Size";
	titleLabel = new JLabel(modeName);
	titleLabel.setForeground(new Color(0,0,0)); 
	titleLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
	p.add(titleLabel);
	p.add(new JLabel(" "));
	
	fieldsPanel = new JPanel();
	// Two rows are fixed, so four children make two columns, (4+2-1)/2 = 2, putting Width beside
	// its field and Height beside its field.
	fieldsPanel.setLayout(new GridLayout(2,1));
	p.add(fieldsPanel);
	
		widthLabel = new JLabel("Width");
		widthLabel.setForeground(Color.black);
		widthLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		fieldsPanel.add(widthLabel);

		Font newFont = new Font("Dialog", Font.BOLD, 13);
		widthField = new JTextField(4);
		widthField.setForeground(new Color(0,0,150));
		widthField.setAlignmentX(JTextField.CENTER_ALIGNMENT);
		widthField.setFont(newFont);
		fieldsPanel.add(widthField);

		heightLabel = new JLabel("Height");
		heightLabel.setForeground(Color.black);
		heightLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		fieldsPanel.add(heightLabel);
		
		heightField = new JTextField(4);
		heightField.setForeground(new Color(0,0,150));
		heightField.setAlignmentX(JTextField.CENTER_ALIGNMENT);
		heightField.setFont(newFont);
		fieldsPanel.add(heightField);
		
	buttonPanel = new JPanel();
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));


    // set the default height and width values
	try
	{
		// With no current container the exception is swallowed and both fields stay empty.
		Dimension dim=null;
		if (this.mode==0) 
		{dim = designer.currentContainer.getPreferredSize();}
		else {dim = designer.currentContainer.getMaximumSize();}
		if (dim!=null)
		{
			int wid=dim.width;  int hei=dim.height;
			// Each side is capped at 5000, so a maximum width of 32767 is shown as 5000.
			if (wid>5000) wid=5000;
			if (hei>5000) hei=5000;
			String swid=(new Integer(wid)).toString();
			String shei=(new Integer(hei)).toString();
			
			widthField.setText(swid);
			heightField.setText(shei);

			widthField.selectAll();	heightField.selectAll();
		}
	}
	catch (Exception ex) {}			
	
	p.add(new JLabel(" "));
	p.add(buttonPanel);
	
	// add key listener to all components
	SizeDialogKeyListener keyListener = new SizeDialogKeyListener(this,this);
	// One listener serves both fields and both buttons, so ENTER anywhere, even on Cancel, clicks
	// Ok, and ESCAPE hides the dialog.
	heightField.addKeyListener(keyListener);
	widthField.addKeyListener(keyListener);
	
		okButton = new JButton("Ok");
    	// The dialog handles both buttons itself, telling them apart by action command, which
    	// defaults to the button text.
    	okButton.addActionListener(this);
        okButton.addKeyListener(keyListener);		
		okButton.setForeground(new Color(0,0,0)); 
		okButton.setMargin(new Insets(2,14,2,14));
		okButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
		buttonPanel.add(okButton);
		
		spacerLabel = new JLabel("        ");
		spacerLabel.setForeground(new Color(102,102,153));
		spacerLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		buttonPanel.add(spacerLabel);
	
		cancelButton = new JButton("Cancel");
    	cancelButton.addActionListener(this);
        cancelButton.addKeyListener(keyListener);
		cancelButton.setForeground(new Color(0,0,0)); 
		cancelButton.setMargin(new Insets(2,14,2,14));
		cancelButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
		buttonPanel.add(cancelButton);

		okButton.setPreferredSize(cancelButton.getPreferredSize());
		
	CompoundBorder etchedBorder = new CompoundBorder(new EmptyBorder(5,5,5,5), new EtchedBorder());
	p.setBorder(new CompoundBorder(etchedBorder, new EmptyBorder(5,5,5,5)));

	pack();
	// width, height of dialog box
	int dlen = getSize().width;
	int dheight = this.getSize().height;
	// size and location of viewing screen
        Toolkit kit = Toolkit.getDefaultToolkit();
        Dimension dims = kit.getScreenSize();
        int len = dims.width;
        int height = dims.height;
        // Screens smaller than 800x600 count as 800x600. With 1920x1080 and a 240x160 dialog the
        // dialog lands at x 960-120=840, y 540-80-43=417, raised by height/25.
        if (len < 800) len=800;
        if (height < 600) height=600;	
      // display slightly above the screen center
      this.setLocation(len/2-dlen/2,height/2-dheight/2-height/25);
      // setVisible blocks here until actionPerformed or the key listener hides the dialog.
      this.setVisible(true);
}

// action handler for the Ok and Cancel buttons
public void actionPerformed(ActionEvent avt)
{
	try
	{
		String command = avt.getActionCommand();

		// OK button clicked in dialog
		if (command.equals("Ok")) 
		{    	
			String wid = widthField.getText().trim();
			String hei = heightField.getText().trim();	
			// new Integer throws NumberFormatException on blank or non-numeric text such as 12a;
			// the catch skips the apply step, and the dialog is still hidden below.
			int twid=new Integer(wid).intValue();
			int thei=new Integer(hei).intValue();
			Dimension dim = new Dimension(twid, thei);
			if (mode==0) designer.applyPreferredSize(dim);
			else designer.applyMaximumSize(dim);
		}
	}
	catch(Exception tr){}
	
	// close window
	this.hide();
}

}

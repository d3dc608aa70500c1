import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

// Yes-No-Cancel dialog, need it for Swing
class YesNoCancelDialog implements ActionListener
{
	// the dialog window
	JDialog dialog;
	   // result of selection
	private int result=2;	
	   // 2=Cancel, 1=No, 0=Yes
	   
	// buttons
    JButton noButton, yesButton, cancelButton;
	
	// header font and background color
	static Font dialogFont =  new Font("Dialog", Font.BOLD, 13);
	static Color backgroundColor = new Color(202,198,220);
	
	// constructor: show a modal YesNoCancel dialog with a Cancel button
	public YesNoCancelDialog(JFrame parent, String title, String message)
	{
		// The dialog is modal, so construction returns only after it hides. getResult is ready
		// right afterwards.
		showDialog(parent, title, message, true);
	}	

	// constructor: show a modal YesNoCancel dialog - Cancel button only if cancel is true
	public YesNoCancelDialog(JFrame parent, String title, String message, 
            				 boolean cancel)
	{
		showDialog(parent, title, message, cancel);
	}	
	
   // show the dialog	
   // assume line-feeds are BETWEEN groups of words
   private void showDialog(JFrame parent,String title,String message, 
                           boolean cancel)
	{
	    // If any step throws, the dialog is not shown and result keeps its value of 2, meaning
	    // Cancel.
	    try
	    {	      
            // load the icon
            ImageIcon icon = null;
            try
            {icon = loadIcon("question-icon.gif");} catch (Exception mc) {}
	
			// create the dialog
			dialog = new JDialog(parent, title, true);
    		// HIDE_ON_CLOSE together with the preset result of 2 makes closing the window report
    		// Cancel.
    		dialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
			dialog.addKeyListener(new EscapeKeyListener(this, dialog));	
    		JPanel p = (JPanel)dialog.getContentPane();
    		p.setLayout(new BorderLayout());
            
            p.setBorder(new CompoundBorder(new EmptyBorder(5,5,5,5), 
                                           new EtchedBorder()));  		
            p.setBackground(backgroundColor);
    		p.setLayout(new BorderLayout());
    		
    		// create the message panel
    		JPanel inner = new JPanel();
    		inner.setBackground(backgroundColor);
    		inner.add(new JLabel(icon));	
    		
	        JPanel innerMessagePanel = new JPanel();
	        innerMessagePanel.setBackground(backgroundColor);
	        
    		Vector words = new Vector();		
            // StringTokenizer merges consecutive line feeds, so empty lines vanish. a\n\nb gives
            // two labels.
            StringTokenizer tokenizer = new StringTokenizer(message,"\n",false);
			// add the lines to the words vector in order
            while (tokenizer.hasMoreTokens()) words.addElement(tokenizer.nextToken()); 	
						
			// add one label per line
			innerMessagePanel.setLayout(new BoxLayout(innerMessagePanel,BoxLayout.Y_AXIS));		
			for (int j=0; j<words.size(); j++)
			{
			    String line = words.elementAt(j).toString().trim();
			    line = line + " ";
			    // line starts with $ sign: show in dark blue
			    boolean flag=false;
			    // A leading $ is dropped and the line is shown in dark blue. Because of the trim,
			    // $ after leading spaces also counts.
			    if (line.startsWith("$")) 
                    {line = line.substring(1,line.length()); flag=true;}
                // add a new  label
			    JLabel lab = new JLabel(line); 
				lab.setForeground(Color.black); lab.setFont(dialogFont);
       			if (flag) lab.setForeground(Color.blue.darker()); 
			    innerMessagePanel.add(lab);    				
			}

	        inner.add(innerMessagePanel);  
    		p.add("Center",inner);
    		
    		// create the button panel
    		JPanel buttons = new JPanel();
    		buttons.setBackground(backgroundColor);			
			   yesButton = new JButton("Yes");
    	    yesButton.setBackground(new Color(211,197,211));
    	    yesButton.setMargin(new Insets(2,5,2,5));
			yesButton.addActionListener(this);
            yesButton.addKeyListener(new EscapeKeyListener(this, dialog));
				
			   noButton = new JButton("No");
			   // This size copy is replaced below. All three buttons end at Cancel's preferred
			   // size, even when Cancel is not shown.
			   noButton.setPreferredSize(yesButton.getPreferredSize());
    	    noButton.setBackground(new Color(211,197,211));
    	    noButton.setMargin(new Insets(2,5,2,5));
			noButton.addActionListener(this);
            noButton.addKeyListener(new EscapeKeyListener(this, dialog));  		
        	    
               cancelButton = new JButton("Cancel");
    	    cancelButton.setBackground(new Color(211,197,211));
    	    cancelButton.setMargin(new Insets(2,5,2,5));
			cancelButton.addActionListener(this);
            cancelButton.addKeyListener(new EscapeKeyListener(this, dialog));
			  
			noButton.setPreferredSize(cancelButton.getPreferredSize());
			yesButton.setPreferredSize(cancelButton.getPreferredSize());

			buttons.add(yesButton);
			buttons.add(new JLabel("   "));
			buttons.add(noButton);
			if(cancel==true)
			{
				buttons.add(new JLabel("   "));
				buttons.add(cancelButton);
			}
				
			p.add("South",buttons);
	  		        	        	  
    		// size and show the dialog
    		dialog.pack(); 
			// length, height of dialog - enforce a minimum size
			int dlen = dialog.getSize().width;
			int dheight = dialog.getSize().height;
			// Enforces a minimum of 200x140, so a packed 180x160 dialog becomes 200x160.
			if (dlen < 200 || dheight < 140) 
			{
			    if (dlen < 200) dlen=200;
			    if (dheight < 140) dheight=140; 
			    dialog.setSize(dlen,dheight);
    		    dialog.validate();
			}    		
	  		
	  		// show the dialog in the center of the screen    		
	    	Toolkit kit = Toolkit.getDefaultToolkit();
	    	Dimension dims = kit.getScreenSize();
	    	int len = dims.width;
	    	int height = dims.height;
	    	// Screens below 800x600 are treated as that size. On a 1920x1080 screen a 200x140
	    	// dialog goes to (860, 393): 540-70, minus 1080/14=77.
	    	if (len < 800) len=800;
	    	if (height < 600) height=600;
	      	// display slightly above the screen center
	    	dialog.setLocation(len/2-dlen/2,height/2-dheight/2-height/14);	    		
			dialog.setVisible(true);				
	    } catch (Exception exx) {}
	}
		
	// action on button click
	public void actionPerformed(ActionEvent avt)
	{
		try
		{
			String comm = avt.getActionCommand();
			// Any command other than Yes or No gives 2, which includes Cancel.
			result=2;
			if (comm.equals("Yes")) result=0;
			if (comm.equals("No")) result=1;
			// Hiding the modal dialog lets showDialog, and so the constructor, return.
			dialog.setVisible(false);
		} catch (Exception ex) {}
	}

    // load the icon or return null
    private ImageIcon loadIcon(String fileName)
    {
        ImageIcon ci = null;
        try
        {
            // try to load from the class path
            java.net.URL url = this.getClass().getResource(fileName);
            // The class path is tried first, relative to this class's package, then the same name
            // as a file path. ImageIcon for a missing file is still not null, so the caller gets
            // an empty icon.
            if (url!=null) ci = new ImageIcon(url);
            // try to load from local file
            if (ci==null) ci = new ImageIcon(fileName);
        } catch (Exception em) 
        {ci=null;}
        return ci;
    }   

	// return integer result with current object
	public int getResult()
	{	return result;}
}

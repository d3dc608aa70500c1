/*
 * Builds Swing forms on a design canvas from palette buttons and saves each design twice: as Java
 * source for a JPanel subclass and as a tag-based .gui file that loadGuiFile parses into
 * components. Every button, menu item and timer reports to actionPerformed, which dispatches on
 * the action command, so captions are command names. New components go into currentContainer; Set,
 * Cut, color and sizing act on selectedComponent. Client properties carry design data: "cn" the
 * identifier, "align" the alignment, "ps" and "ps2" a saved preferred or maximum size. writeFiles
 * runs the Java pass first since it names the canvas and fills missing identifiers.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Listens to its own controls in three roles: ActionListener for palette buttons, menu items,
 * Enter in the entry fields and both timers; FocusListener for the text, tree, table and list
 * views added from the palette; ListSelectionListener for the file list in the open dialog.
 */
public class GuiDesigner2 extends TexturedPanel
    implements ActionListener, FocusListener, ListSelectionListener {

    String version="1.0";

    /**
     * Foreground for the palette's container buttons (JPanel, JTabbedPane, JSplitPane, Add Tab)
     * and for the Class and Identifier labels, which sets them apart from the leaf component
     * buttons.
     */
    Color accentColor=new Color(155,0,155);
    /**
     * Width in pixels of the empty border around the whole designer panel.
     */
    int padding=5;

    /**
     * Last preferred size applied through the sizing actions, -1 until one is set; generateSource
     * overwrites both from the canvas's preferred size when the canvas carries a saved size.
     */
    int prefWidth= -1,prefHeight= -1;

    /**
     * One shared listener attached to placed and loaded components, placeholder labels, split
     * halves and combo box editors, so a click on any of them reaches the same selection logic.
     */
    MouseSelectionListener mouseHandler;

    TexturedPanel paletteHolder;

    /**
     * Root of the design. It is the one panel applyBorders never gives a line border, it is reused
     * for the first panel tag when loading, and it stands for this in generated Java, where it
     * carries the class name as its identifier.
     */
    PaintRefreshPanel designCanvas;
    /**
     * Target of Set, Cut, paste position, color, size and identifier actions; starts as the
     * canvas, and the add methods point it at whatever they just placed.
     */
    Component selectedComponent=null;
    /**
     * Panel that receives new components and whose layout the Left, Center, Right, Vertical,
     * Horizontal and Grid actions change. Code that needs another target swaps it temporarily and
     * puts the old value back.
     */
    Container currentContainer=null;

    JSplitPane mainSplitPane;
    boolean inDrag=false;
    boolean dividerToggle=false;
    /**
     * Last chosen horizontal alignment: 0 left, 1 center, 2 right. The Horizontal action hands it
     * straight to FlowLayout, whose LEFT, CENTER and RIGHT constants have these same values.
     */
    int alignMode=1;

    /**
     * Entry fields of the palette; pressing Enter in any of them forwards to its matching Set
     * button.
     */
    JTextField valueField,marginField;
    JTextField idField,sizeField;

    Insets zeroInsets;

    /**
     * Radio buttons for three palette rows: left/center/right alignment, at-end/before/after
     * insertion, and horizontal/vertical/grid layout, each row in its own ButtonGroup.
     */
    JRadioButton gridRadio,verticalRadio,horizontalRadio,leftRadio,centerRadio,rightRadio,
                             atEndRadio,beforeRadio,afterRadio;

    /**
     * Component most recently cut; Paste adds this same instance rather than a copy, and the field
     * keeps pointing at it after pasting.
     */
    Component clipboardComponent=null;
    /**
     * Where new components, tabs and pastes go: 0 appends, 1 inserts before the selected component
     * or tab, 2 inserts after it.
     */
    int insertMode=0;

    /**
     * When checked, panels get a one-pixel black line inside a 4-pixel gap; otherwise a plain
     * 5-pixel gap, so their content sits at the same 5-pixel offset either way.
     */
    JCheckBox bordersBox;
    /**
     * Paste, Add Tab and the four Set buttons start disabled; updateButtonStates, Cut and the tab
     * actions enable them as the selection allows.
     */
    JButton pasteButton,setSizeButton, setMarginButton, setIdButton,setValueButton,addTabButton;

    /**
     * repaintTimer fires 800 ms after being started and focusTimer after 600 ms; both report to
     * actionPerformed, whose tail tells them apart by event source.
     */
    Timer repaintTimer,focusTimer;


    boolean unusedFlag1;

    /**
     * Variable name that generated add(...) calls are addressed to; starts as this, is switched to
     * a panel's name while that panel's children are written, then switched back.
     */
    String currentVarName;
    /**
     * Numeric suffix for generated identifiers and for the spN scroll pane locals in generated
     * Java. Loading raises it to the largest trailing number among the loaded ids, so new names do
     * not repeat loaded ones.
     */
    int nameCounter=0;
    boolean unusedFlag2=false;
    /**
     * Text being built by the generators; each generateSource call starts it over, and writeFiles
     * writes it out after each pass.
     */
    String sourceBuffer="";
    boolean tabChanged=false;
    /**
     * Host application supplying colors, fonts, the frame, file names, the package key, messages
     * and cursor changes.
     */
    AppContext app;
    /**
     * Set by design actions; New, Open and Quit ask to save first while it is true, and a
     * successful save clears it.
     */
    boolean modified=false;
    JMenuItem saveItem,saveAsItem;
    /**
     * Package for the generated package line and, with dots turned into slashes, the directory
     * under sourceDir; taken from app.getKey().
     */
    String packageName="";
    /**
     * Simple name of the class being designed; it is also the base name of both the .java and the
     * .gui file.
     */
    String className="";
    /**
     * Directory the generated files go under; backslashes become slashes and a trailing slash is
     * dropped before paths are built from it.
     */
    String sourceDir="";
    /**
     * List and modal dialog of the open-file chooser, both rebuilt on each Open.
     */
    JList guiList;
    JDialog fileDialog;
    /**
     * Read-only display of the current class name at the top right of the designer.
     */
    JTextField classNameField;
    /**
     * While loading, true until the first panel tag is read; that tag configures the canvas itself
     * instead of creating a panel, and only it updates the palette's radio buttons.
     */
    boolean firstPanel=true;
    /**
     * Scroll pane around the canvas; when the canvas has a saved size the pane takes that size
     * plus 20 in each dimension, capped at canvasMaxWidth and canvasMaxHeight.
     */
    JScrollPane designScroll;
    /**
     * Caps on the scroll pane size, computed once in the constructor from the screen width.
     */
    int canvasMaxWidth;
    int canvasMaxHeight;
    /**
     * Numbers the vN vectors generated for lists; reset at the start of each generation so the
     * first list in a file always gets v1.
     */
    int listCounter=0;

    /**
     * Filler below the scroll pane whose height is canvasMaxHeight minus the scroll pane's height,
     * floored at zero, so it takes up whatever height the scroll pane leaves.
     */
    TexturedPanel sizePanel;

    /**
     * Created on the first use of the Color button and reused afterwards.
     */
    ColorSelectDialog colorDialog;
    /**
     * Foreground given to each component placed through placeNewComponent and set on the selection
     * by the Black, Blue and Color buttons.
     */
    Color currentColor=Color.black;

    /**
     * Sets the current container's preferred size, gives each scroll pane directly inside it the
     * same size, and marks it "ps" so both generators save the size. For the canvas the scroll
     * pane becomes the size plus 20 each way, capped, and the filler takes the rest: D of 600x400
     * with caps of 955x955 gives a 620x420 scroll pane and a filler 535 high. Failures, such as a
     * container that is not a JComponent, are ignored.
     */
    public void applyPreferredSize(Dimension D) {
        try {
            ((JComponent) currentContainer).setPreferredSize(D);
            applyScrollSize(D);
            if ( currentContainer.equals(designCanvas)) {
                int w=D.width+20; if (w>canvasMaxWidth) { w=canvasMaxWidth; }
                int h=D.height+20; if (h>canvasMaxHeight) { h=canvasMaxHeight; }
                Dimension D2=new Dimension(w,h);
                designScroll.setPreferredSize(D2);
                designScroll.setSize(D2);

                int remainingHeight=canvasMaxHeight - h;
                if (remainingHeight<0) { remainingHeight=0; }
                sizePanel.setPreferredSize( new Dimension(100,remainingHeight) );
            }

            ((JComponent) currentContainer).putClientProperty("ps","true");
            // Recorded for any container here, not only the canvas.
            prefWidth=D.width; prefHeight=D.height;
            validate();
            refreshDesign();
        }
        catch (Exception E) { }
    }

    /**
     * Sets the current container's maximum size and, when its preferred size (or its on-screen
     * size if it has no "ps") exceeds that maximum in either dimension, clamps the preferred size
     * to it per axis: preferred 800x300 with maximum 600x500 becomes 600x300. A clamped size is
     * then handled like applyPreferredSize handles a new one, including the canvas's scroll pane
     * and filler.
     */
    public void applyMaximumSize(Dimension D) {
        try {
            ((JComponent) currentContainer).setMaximumSize(D);
            int w,h; w= -1; h= -1;

            // A saved preferred size takes priority over the current on-screen size, which can
            // differ from it until the next layout pass.
            if (((JComponent) currentContainer).getClientProperty("ps")!=null) {
                Dimension D2=((JComponent) currentContainer).getPreferredSize();
                w=D2.width; h=D2.height;
            }
            else {
                w=currentContainer.getWidth(); h=currentContainer.getHeight();
            }

            // This only ever shrinks; a maximum larger than the current size leaves the preferred
            // size alone.
            if (w>D.width || h>D.height) {
                if (D.width<w) { w=D.width; }
                if (D.height<h) { h=D.height; }

                Dimension D2=new Dimension(w,h);
                prefWidth=w; prefHeight=h;

                ((JComponent) currentContainer).setPreferredSize(D2);

                if ( currentContainer.equals(designCanvas)) {
                    int w0=D2.width+20; if (w0>canvasMaxWidth) { w0=canvasMaxWidth; }
                    int h0=D2.height+20; if (h0>canvasMaxHeight) { h0=canvasMaxHeight; }
                    Dimension D3=new Dimension(w0,h0);
                    designScroll.setPreferredSize(D3);
                    designScroll.setSize(D3);

                    int remainingHeight=canvasMaxHeight - h0;
                    if (remainingHeight<0) { remainingHeight=0; }
                    sizePanel.setPreferredSize( new Dimension(100,remainingHeight) );
                }

                ((JComponent) currentContainer).putClientProperty("ps","true");
            }
            ((JComponent) currentContainer).putClientProperty("ps2","true");
            // The "ps2" mark set just above is applied whether or not anything was clamped, so the
            // maximum is always saved; validation then runs from the container outward to the
            // whole designer before the repaint.
            currentContainer.validate();
            designCanvas.validate();
            designScroll.validate();
            validate();

            designCanvas.repaint();
            refreshDesign();
        }
        catch (Exception E) { }
    }

    /**
     * Builds the menus, the class name display, the canvas inside its scroll pane and the palette,
     * wiring each control to this object. Menu and button captions double as the commands
     * actionPerformed tests for, so renaming one changes which branch it triggers.
     */
    public GuiDesigner2(AppContext app0) {
        app=app0;

        // Timers are created stopped; the tail of actionPerformed starts repaintTimer on each
        // action, and focusGained starts focusTimer.
        repaintTimer=new Timer(800,this);
        focusTimer=new Timer(600,this);

        zeroInsets=new Insets(0,0,0,0);
        setBorder( new EmptyBorder(padding,padding,padding,padding) );
        setBackground(app.backgroundColor);
        setLayout( new BorderLayout() );

        // File menu with New, Open, Save and Save As, then Options with the panel size actions,
        // then Guide, About and Quit menus; each item reports to actionPerformed under its
        // caption.
        BackgroundMenu fileMenu=new BackgroundMenu("File");
        fileMenu.setBackground(app.backgroundColor);
        ActionMenuItem aMenuItem=new ActionMenuItem("New");
        aMenuItem.addActionListener(this);
        fileMenu.add(aMenuItem);
        fileMenu.addSeparator();

        ActionMenuItem aMenuItem2=new ActionMenuItem("Open");
        aMenuItem2.addActionListener(this);
        fileMenu.add(aMenuItem2);
        fileMenu.addSeparator();

        // Save and Save As stay disabled until a design action, a New or a load enables them.
        saveItem=new ActionMenuItem("Save");
        saveItem.addActionListener(this);
        saveItem.setEnabled(false);
        fileMenu.add(saveItem);

        saveAsItem=new ActionMenuItem("Save As ...");
        saveAsItem.addActionListener(this);
        saveAsItem.setEnabled(false);
        fileMenu.add(saveAsItem);

        JMenuBar aMenuBar=new JMenuBar();
        aMenuBar.setBackground(app.backgroundColor);
        aMenuBar.add(fileMenu);

        BackgroundMenu optionsMenu=new BackgroundMenu("Options");
        optionsMenu.setBackground(app.backgroundColor);

        ActionMenuItem sizeMenuItem=new ActionMenuItem("Show Current Preferred Panel Size");
        sizeMenuItem.addActionListener(this);
        optionsMenu.add(sizeMenuItem);

        optionsMenu.addSeparator();
        ActionMenuItem resetButton=new ActionMenuItem("Clear Sizes");
        resetButton.addActionListener(this);
        optionsMenu.add(resetButton);

        optionsMenu.addSeparator();
        ActionMenuItem psMenuItem=new ActionMenuItem("Set Preferred Panel Size");
        psMenuItem.addActionListener(this);
        optionsMenu.add(psMenuItem);

        ActionMenuItem psMenuItem2=new ActionMenuItem("Set Maximum Panel Size");
        psMenuItem2.addActionListener(this);
        optionsMenu.add(psMenuItem2);

        aMenuBar.add(optionsMenu);

        BackgroundMenu guideMenu=new BackgroundMenu("Guide");
        guideMenu.setBackground(app.backgroundColor);
        ActionMenuItem aMenuItem3=new ActionMenuItem("Guide to GUI Designer");
        aMenuItem3.addActionListener(this);
        guideMenu.add(aMenuItem3);
        aMenuBar.add(guideMenu);

        BackgroundMenu aboutMenu=new BackgroundMenu("About");
        aboutMenu.setBackground(app.backgroundColor);
        ActionMenuItem aMenuItem4=new ActionMenuItem("About GUI Designer");
        aMenuItem4.addActionListener(this);
        aboutMenu.add(aMenuItem4);
        aMenuBar.add(aboutMenu);

        BackgroundMenu quitMenu=new BackgroundMenu("Quit");
        quitMenu.setBackground(app.backgroundColor);
        ActionMenuItem aMenuItem5=new ActionMenuItem("Quit");
        aMenuItem5.addActionListener(this);
        quitMenu.add(aMenuItem5);
        aMenuBar.add(quitMenu);

        // Menu bar on the left, current class name on the right.
        TexturedPanel northPanel=new TexturedPanel();
        northPanel.setBackground(app.backgroundColor);
        northPanel.setLayout( new BorderLayout() );
        northPanel.add("West",aMenuBar);

        // Read-only field showing the class being designed, <unnamed> until a name is chosen.
        javax.swing.JComponent l3=new JLabel("Class : ");
        l3.setForeground(accentColor);
        l3.setFont(app.defaultFont);
        classNameField=new JTextField(15);
        classNameField.setFont(app.defaultFont);
        classNameField.setEditable(false);
        classNameField.setText("<unnamed>");
        classNameField.setForeground(Color.black);
        classNameField.setBackground(Color.white);

        Container classTextPanel=new TexturedPanel();
        classTextPanel.add(l3);
        classTextPanel.add(classNameField);
        classTextPanel.add( new JLabel("  ") );
        northPanel.add("East",classTextPanel);

        add("North",northPanel);

        // The canvas starts with a centered FlowLayout and an "align" of center, matching
        // alignMode 1 and the Horizontal default, and begins as both current container and
        // selection.
        designCanvas=new PaintRefreshPanel(this);
        designCanvas.setBorder( new EmptyBorder(5,5,5,5) );
        designCanvas.setLayout( new FlowLayout(FlowLayout.CENTER,5,5) );
        currentContainer=designCanvas;
        ((JComponent) currentContainer).putClientProperty("align","center");
        selectedComponent=designCanvas;

        // Only the canvas gets the mouse handler here; components added later get it as they are
        // placed or loaded.
        mouseHandler=new MouseSelectionListener(this);

        designCanvas.addMouseListener(mouseHandler);

        paletteHolder=new TexturedPanel();
        paletteHolder.setBackground(app.backgroundColor);

        // Stacks the palette's children vertically; it ends up holding the single button panel.
        BoxLayout bl=new BoxLayout(paletteHolder, javax.swing.BoxLayout.Y_AXIS);
        paletteHolder.setLayout(bl);

        designScroll=new JScrollPane(designCanvas);

        // The east panel holds the canvas scroll pane in its center, an empty side holder to its
        // right and the size filler below it.
        TexturedPanel eastPanel=new TexturedPanel();
        eastPanel.setBackground(app.backgroundColor);
        eastPanel.setLayout( new BorderLayout() );
        eastPanel.add("Center",designScroll);

        TexturedPanel sideHolder=new TexturedPanel();
        sideHolder.setBackground(app.backgroundColor);

        sizePanel=new TexturedPanel();
        sizePanel.setBackground(app.backgroundColor);
        eastPanel.add("East",sideHolder);
        eastPanel.add("South",sizePanel);

        TexturedPanel centerPanel=new TexturedPanel();
        centerPanel.setBackground(app.backgroundColor);
        centerPanel.setLayout( new BorderLayout() );
        centerPanel.add("Center", paletteHolder);
        centerPanel.add("East",eastPanel);
        add("Center",centerPanel);

        // The canvas may take the screen width less 325 pixels, and its height cap is raised to at
        // least that width; on a 1280-wide screen both caps come out at 955 or more.
        canvasMaxWidth=Toolkit.getDefaultToolkit().getScreenSize().width - 325;
        canvasMaxHeight=paletteHolder.getPreferredSize().height;
        if (canvasMaxHeight<canvasMaxWidth) {
            canvasMaxHeight=canvasMaxWidth;
        }
        designScroll.setPreferredSize(new Dimension(canvasMaxWidth,canvasMaxHeight));
        designScroll.setMaximumSize(new Dimension(canvasMaxWidth,canvasMaxHeight));

        // Null layout: each palette control is placed by hand with setSize and setLocation.
        TexturedPanel buttonPanel=new TexturedPanel();
        buttonPanel.setLayout(null);
        buttonPanel.setBackground(app.backgroundColor);

        // Palette grid cell: buttons are 85x19 (cell minus pdx), labels and fields 21 high, at x =
        // 5 + column*88 and y = 5 + row*22, with 5 more pixels of gap before each later group of
        // rows. JComboBox, at column 2 row 1, sits at (181, 27).
        int x0=88;
        int y0=22;
        int pdx=3;

        javax.swing.JButton b11=new JButton("JPanel");
        b11.setForeground(accentColor);
        b11.setMargin( new Insets(0,0,0,0) );
        b11.setSize(x0-pdx,y0-pdx);
        b11.setLocation(5+0*x0,5+0*y0);
        b11.addActionListener(this);
        b11.setAlignmentX(0.5f);
        buttonPanel.add(b11);

        javax.swing.JButton b11b=new JButton("JTabbedPane");
        b11b.setForeground(accentColor);
        b11b.setMargin( new Insets(0,0,0,0) );
        b11b.setSize(x0-pdx,y0-pdx);
        b11b.setLocation(5+1*x0,5+0*y0);
        b11b.addActionListener(this);
        b11b.setAlignmentX(0.5f);
        buttonPanel.add(b11b);

        javax.swing.JButton b13=new JButton("JComboBox");
        b13.setMargin( new Insets(0,0,0,0) );
        b13.setSize(x0-pdx,y0-pdx);
        b13.setLocation(5+2*x0,5+1*y0);
        b13.addActionListener(this);
        b13.setAlignmentX(0.5f);
        buttonPanel.add(b13);

        javax.swing.JButton b12=new JButton("JSplitPane");
        b12.setForeground(accentColor);
        b12.setMargin( new Insets(0,0,0,0) );
        b12.setSize(x0-pdx,y0-pdx);
        b12.setLocation(5+0*x0,5+1*y0);
        b12.addActionListener(this);
        b12.setAlignmentX(0.5f);
        buttonPanel.add(b12);

        javax.swing.JButton b14=new JButton("JLabel");
        b14.setMargin( new Insets(0,0,0,0) );
        b14.setSize(x0-pdx,y0-pdx);
        b14.setLocation(5+1*x0,5+1*y0);
        b14.addActionListener(this);
        b14.setAlignmentX(0.5f);
        buttonPanel.add(b14);

        // Stays disabled until updateButtonStates finds a tabbed pane enclosing the selection.
        addTabButton=new JButton("Add Tab");
        addTabButton.setForeground(accentColor);
        addTabButton.setMargin( new Insets(0,0,0,0) );
        addTabButton.setSize(x0-pdx,y0-pdx);
        addTabButton.setLocation(5+2*x0,5+0*y0);
        addTabButton.addActionListener(this);
        addTabButton.setAlignmentX(0.5f);
        buttonPanel.add(addTabButton);
        addTabButton.setEnabled(false);

        javax.swing.JButton b15=new JButton("JButton");
        b15.setMargin( new Insets(0,0,0,0) );
        b15.setSize(x0-pdx,y0-pdx);
        b15.setLocation(5+0*x0,5+2*y0);
        b15.addActionListener(this);
        b15.setAlignmentX(0.5f);
        buttonPanel.add(b15);

        javax.swing.JButton b16=new JButton("JRadioButton");
        b16.setMargin( new Insets(0,0,0,0) );
        b16.setSize(x0-pdx,y0-pdx);
        b16.setLocation(5+1*x0,5+2*y0);
        b16.addActionListener(this);
        b16.setAlignmentX(0.5f);
        buttonPanel.add(b16);

        javax.swing.JButton b17=new JButton("JCheckBox");
        b17.setMargin( new Insets(0,0,0,0) );
        b17.setSize(x0-pdx,y0-pdx);
        b17.setLocation(5+2*x0,5+2*y0);
        b17.addActionListener(this);
        b17.setAlignmentX(0.5f);
        buttonPanel.add(b17);

        javax.swing.JButton b18=new JButton("JTextField");
        b18.setMargin( new Insets(0,0,0,0) );
        b18.setSize(x0-pdx,y0-pdx);
        b18.setLocation(5+0*x0,5+3*y0);
        b18.addActionListener(this);
        b18.setAlignmentX(0.5f);
        buttonPanel.add(b18);

        javax.swing.JButton b18b=new JButton("JTextArea");
        b18b.setMargin( new Insets(0,0,0,0) );
        b18b.setSize(x0-pdx,y0-pdx);
        b18b.setLocation(5+1*x0,5+3*y0);
        b18b.addActionListener(this);
        b18b.setAlignmentX(0.5f);
        buttonPanel.add(b18b);

        javax.swing.JButton b18c=new JButton("JTextPane");
        b18c.setMargin( new Insets(0,0,0,0) );
        b18c.setSize(x0-pdx,y0-pdx);
        b18c.setLocation(5+2*x0,5+3*y0);
        b18c.addActionListener(this);
        b18c.setAlignmentX(0.5f);
        buttonPanel.add(b18c);

        javax.swing.JButton b19=new JButton("JTree");
        b19.setMargin( new Insets(0,0,0,0) );
        b19.setSize(x0-pdx,y0-pdx);
        b19.setLocation(5+0*x0,5+4*y0);
        b19.addActionListener(this);
        b19.setAlignmentX(0.5f);
        buttonPanel.add(b19);

        javax.swing.JButton b19b=new JButton("JTable");
        b19b.setMargin( new Insets(0,0,0,0) );
        b19b.setSize(x0-pdx,y0-pdx);
        b19b.setLocation(5+1*x0,5+4*y0);
        b19b.addActionListener(this);
        b19b.setAlignmentX(0.5f);
        buttonPanel.add(b19b);

        javax.swing.JButton b19c=new JButton("JList");
        b19c.setMargin( new Insets(0,0,0,0) );
        b19c.setSize(x0-pdx,y0-pdx);
        b19c.setLocation(5+2*x0,5+4*y0);
        b19c.addActionListener(this);
        b19c.setAlignmentX(0.5f);
        buttonPanel.add(b19c);

        paletteHolder.add(buttonPanel);

        // Insertion row; the captions At End, Before and After map to insertMode 0, 1 and 2 in
        // actionPerformed.
        atEndRadio=new JRadioButton("At End");
        atEndRadio.setOpaque(false);
        atEndRadio.addActionListener(this);
        atEndRadio.setAlignmentX(0.5f);
        atEndRadio.setSize(x0-pdx,y0-pdx);
        atEndRadio.setLocation(5+0*x0,10+5*y0);
        buttonPanel.add(atEndRadio);

        beforeRadio=new JRadioButton("Before");
        beforeRadio.setOpaque(false);
        beforeRadio.addActionListener(this);
        beforeRadio.setAlignmentX(0.5f);
        beforeRadio.setSize(x0-pdx,y0-pdx);
        beforeRadio.setLocation(5+1*x0,10+5*y0);
        buttonPanel.add(beforeRadio);

        afterRadio=new JRadioButton("After");
        afterRadio.setOpaque(false);
        afterRadio.addActionListener(this);
        afterRadio.setAlignmentX(0.5f);
        afterRadio.setSize(x0-pdx,y0-pdx);
        afterRadio.setLocation(5+2*x0,10+5*y0);
        buttonPanel.add(afterRadio);

        // Alignment row; Left, Center and Right call alignLeft, alignCenter and alignRight on the
        // current container.
        leftRadio=new JRadioButton("Left");
        leftRadio.setOpaque(false);
        leftRadio.addActionListener(this);
        leftRadio.setAlignmentX(0.5f);
        leftRadio.setSize(x0-pdx,y0-pdx);
        leftRadio.setLocation(5+0*x0,15+6*y0);
        buttonPanel.add(leftRadio);

        centerRadio=new JRadioButton("Center");
        centerRadio.setOpaque(false);
        centerRadio.addActionListener(this);
        centerRadio.setAlignmentX(0.5f);
        centerRadio.setSize(x0-pdx,y0-pdx);
        centerRadio.setLocation(5+1*x0,15+6*y0);
        buttonPanel.add(centerRadio);

        rightRadio=new JRadioButton("Right");
        rightRadio.setOpaque(false);
        rightRadio.addActionListener(this);
        rightRadio.setAlignmentX(0.5f);
        rightRadio.setSize(x0-pdx,y0-pdx);
        rightRadio.setLocation(5+2*x0,15+6*y0);
        buttonPanel.add(rightRadio);

        // Layout row for the current container: FlowLayout, vertical BoxLayout, or a 2x1
        // GridLayout.
        horizontalRadio=new JRadioButton("Horizontal");
        horizontalRadio.setOpaque(false);
        horizontalRadio.setMargin( new Insets(0,0,0,0) );
        horizontalRadio.addActionListener(this);
        horizontalRadio.setAlignmentX(0.5f);
        horizontalRadio.setSize(x0-pdx,y0-pdx);
        horizontalRadio.setLocation(5+0*x0,20+7*y0);
        buttonPanel.add(horizontalRadio);

        verticalRadio=new JRadioButton("Vertical");
        verticalRadio.setOpaque(false);
        verticalRadio.setMargin( new Insets(0,0,0,0) );
        verticalRadio.addActionListener(this);
        verticalRadio.setAlignmentX(0.5f);
        verticalRadio.setSize(x0-pdx,y0-pdx);
        verticalRadio.setLocation(5+1*x0,20+7*y0);
        buttonPanel.add(verticalRadio);

        gridRadio=new JRadioButton("Grid");
        gridRadio.setOpaque(false);
        gridRadio.addActionListener(this);
        gridRadio.setAlignmentX(0.5f);
        gridRadio.setSize(x0-pdx,y0-pdx);
        gridRadio.setLocation(5+2*x0,20+7*y0);
        buttonPanel.add(gridRadio);

        // Groups make each row exclusive; the layout row's group is built further down, after the
        // Borders box.
        ButtonGroup alignGroup=new ButtonGroup();
        alignGroup.add(leftRadio);
        alignGroup.add(centerRadio);
        alignGroup.add(rightRadio);

        ButtonGroup insertGroup=new ButtonGroup();
        insertGroup.add(atEndRadio);
        insertGroup.add(beforeRadio);
        insertGroup.add(afterRadio);
        // Matches the starting insertMode of 0.
        atEndRadio.setSelected(true);

        JButton b23=new JButton("Cut");
        b23.setMargin( new Insets(0,0,0,0) );
        b23.addActionListener(this);
        b23.setAlignmentX(0.5f);
        b23.setSize(x0-pdx,y0-pdx);
        b23.setLocation(5+0*x0,25+8*y0);
        buttonPanel.add(b23);

        pasteButton=new JButton("Paste");
        pasteButton.setMargin( new Insets(0,0,0,0) );
        pasteButton.addActionListener(this);
        pasteButton.setAlignmentX(0.5f);
        pasteButton.setSize(x0-pdx,y0-pdx);
        pasteButton.setLocation(5+1*x0,25+8*y0);
        pasteButton.setEnabled(false);
        buttonPanel.add(pasteButton);

        // Toggling it reapplies borders across the whole canvas through applyBorders.
        bordersBox=new JCheckBox("Borders");
        bordersBox.setToolTipText(" Show outline borders on panels ");
        bordersBox.setOpaque(false);
        bordersBox.setMargin( new Insets(0,0,0,0) );
        bordersBox.addActionListener(this);
        bordersBox.setAlignmentX(0.5f);
        bordersBox.setSize(x0-pdx,y0-pdx);
        bordersBox.setLocation(5+2*x0,25+8*y0);
        bordersBox.setSelected(true);
        buttonPanel.add(bordersBox);

        ButtonGroup panelGroup=new ButtonGroup();
        panelGroup.add(gridRadio);
        panelGroup.add(verticalRadio);
        panelGroup.add(horizontalRadio);
        // Matches the canvas's starting FlowLayout.
        horizontalRadio.setSelected(true);

        // Color row: Black and Blue apply a fixed foreground, Color opens a chooser; each also
        // sets currentColor for components placed afterwards.
        JButton b23b=new JButton("Black");
        b23b.setForeground(Color.black);
        b23b.setMargin( new Insets(0,0,0,0) );
        b23b.addActionListener(this);
        b23b.setAlignmentX(0.5f);
        b23b.setSize(x0-pdx,y0-pdx);
        b23b.setLocation(5+0*x0,30+9*y0);
        buttonPanel.add(b23b);

        JButton b23c=new JButton("Blue");
        b23c.setForeground(Color.blue.darker());
        b23c.setMargin( new Insets(0,0,0,0) );
        b23c.addActionListener(this);
        b23c.setAlignmentX(0.5f);
        b23c.setSize(x0-pdx,y0-pdx);
        b23c.setLocation(5+1*x0,30+9*y0);
        buttonPanel.add(b23c);

        JButton b23d=new JButton("Color");
        b23d.setForeground(Color.red.darker());
        b23d.addActionListener(this);
        b23d.setAlignmentX(0.5f);
        b23d.setSize(x0-pdx,y0-pdx);
        b23d.setLocation(5+2*x0,30+9*y0);
        buttonPanel.add(b23d);

        // Columns for new or selected text fields; the value is clamped to 1 through 50 wherever
        // it is read.
        JLabel lv4=new JLabel("Size (1:50)");
        lv4.setForeground(Color.black);
        lv4.setSize(x0-pdx,y0-1);
        lv4.setLocation(5+0*x0,35+10*y0);
        buttonPanel.add(lv4);

        sizeField=new JTextField(12);
        sizeField.setForeground(Color.blue.darker());
        sizeField.setFont(new Font("Dialog",Font.BOLD,13));
        sizeField.setSize(x0-pdx,y0-1);
        sizeField.setLocation(5+1*x0,35+10*y0);
        sizeField.setText("10");
        buttonPanel.add(sizeField);
        // A distinct command so Enter in the field is told apart from the button and forwarded to
        // it with doClick.
        sizeField.setActionCommand("_SetSize");
        sizeField.addActionListener(this);

        setSizeButton=new JButton("Set");
        setSizeButton.setActionCommand("SetSize");
        setSizeButton.addActionListener(this);
        setSizeButton.setSize(x0-pdx,y0-1);
        setSizeButton.setLocation(5+2*x0,35+10*y0);
        buttonPanel.add(setSizeButton);

        JLabel lv=new JLabel("Text");
        lv.setForeground(Color.black);
        lv.setSize(x0-pdx,y0-1);
        lv.setLocation(5+0*x0,40+11*y0);
        buttonPanel.add(lv);

        valueField=new JTextField(12);
        valueField.setForeground(Color.blue.darker());
        valueField.setFont(new Font("Dialog",Font.BOLD,13));
        valueField.setSize(x0-pdx,y0-1);
        valueField.setLocation(5+1*x0,40+11*y0);
        buttonPanel.add(valueField);
        valueField.setActionCommand("_Set");
        valueField.addActionListener(this);

        // No explicit command, so this button sends its caption Set, which actionPerformed treats
        // as setting the selection's text.
        setValueButton=new JButton("Set");
        setValueButton.addActionListener(this);
        setValueButton.setSize(x0-pdx,y0-1);
        setValueButton.setLocation(5+2*x0,40+11*y0);
        buttonPanel.add(setValueButton);

        // Button margin from 0 to 3; the Set handler turns n into insets of n top and bottom and
        // 7n left and right.
        JLabel lv1=new JLabel("Margin (0:3)");
        lv1.setForeground(Color.black);
        lv1.setSize(x0-pdx,y0-1);
        lv1.setLocation(5+0*x0,45+12*y0);
        buttonPanel.add(lv1);

        marginField=new JTextField(12);
        marginField.setText("2");
        marginField.setForeground(Color.blue.darker());
        marginField.setFont(new Font("Dialog",Font.BOLD,13));
        marginField.setSize(x0-pdx,y0-1);
        marginField.setLocation(5+1*x0,45+12*y0);
        buttonPanel.add(marginField);
        marginField.setActionCommand("_SetM");
        marginField.addActionListener(this);

        setMarginButton=new JButton("Set");
        setMarginButton.setActionCommand("SetM");
        setMarginButton.addActionListener(this);
        setMarginButton.setSize(x0-pdx,y0-1);
        setMarginButton.setLocation(5+2*x0,45+12*y0);
        buttonPanel.add(setMarginButton);

        // Identifier stored as the selected component's "cn" property and used as its variable
        // name and its id in the .gui file.
        JLabel lv2=new JLabel("Identifier");
        lv2.setForeground(accentColor);
        lv2.setSize(x0-pdx,y0-1);
        lv2.setLocation(5+0*x0,50+13*y0);
        buttonPanel.add(lv2);

        idField=new JTextField(12);
        idField.setText("");
        idField.setForeground(Color.blue.darker());
        idField.setFont(new Font("Dialog",Font.BOLD,13));
        idField.setSize(x0-pdx,y0-1);
        idField.setLocation(5+1*x0,50+13*y0);
        buttonPanel.add(idField);
        idField.setActionCommand("_SetC");
        idField.addActionListener(this);

        setIdButton=new JButton("Set");
        setIdButton.setActionCommand("SetC");
        setIdButton.addActionListener(this);
        setIdButton.setSize(x0-pdx,y0-1);
        setIdButton.setLocation(5+2*x0,50+13*y0);
        buttonPanel.add(setIdButton);

        // Disabled until updateButtonStates sees a selection they apply to.
        setSizeButton.setEnabled(false);
        setValueButton.setEnabled(false);
        setMarginButton.setEnabled(false);
        setIdButton.setEnabled(false);

        // Sizing buttons step the selected panel, or the current container when no panel is
        // selected, by 20 pixels; the clear button drops the current container's preferred size.
        JButton shrinkWidthButton=new JButton("< width");
        shrinkWidthButton.setToolTipText("Shrink preferred width of current container");
        shrinkWidthButton.setMargin( new Insets(0,0,0,0) );
        shrinkWidthButton.setSize(x0-pdx,y0-pdx);
        shrinkWidthButton.setLocation(5+0*x0,55+14*y0);
        shrinkWidthButton.addActionListener(this);
        shrinkWidthButton.setAlignmentX(0.5f);
        buttonPanel.add(shrinkWidthButton);

        JButton shrinkHeightButton=new JButton("< height");
        shrinkHeightButton.setToolTipText("Shrink preferred height of current container");
        shrinkHeightButton.setMargin( new Insets(0,0,0,0) );
        shrinkHeightButton.setSize(x0-pdx,y0-pdx);
        shrinkHeightButton.setLocation(5+1*x0,55+14*y0);
        shrinkHeightButton.addActionListener(this);
        shrinkHeightButton.setAlignmentX(0.5f);
        buttonPanel.add(shrinkHeightButton);

        JButton maxWidthButton=new JButton("width >");
        maxWidthButton.setToolTipText("Expand preferred width of current container");
        maxWidthButton.setMargin( new Insets(0,0,0,0) );
        maxWidthButton.setSize(x0-pdx,y0-pdx);
        maxWidthButton.setLocation(5+0*x0,60+15*y0);
        maxWidthButton.addActionListener(this);
        maxWidthButton.setAlignmentX(0.5f);
        buttonPanel.add(maxWidthButton);

        JButton maxHeightButton=new JButton("height >");
        maxHeightButton.setToolTipText("Expand preferred height of current container");
        maxHeightButton.setMargin( new Insets(0,0,0,0) );
        maxHeightButton.setSize(x0-pdx,y0-pdx);
        maxHeightButton.setLocation(5+1*x0,60+15*y0);
        maxHeightButton.addActionListener(this);
        maxHeightButton.setAlignmentX(0.5f);
        buttonPanel.add(maxHeightButton);

        JButton clearSizeButton=new JButton("< clear >");
        clearSizeButton.setToolTipText("Clear preferred size of current container");
        clearSizeButton.setMargin( new Insets(0,0,0,0) );
        clearSizeButton.setSize(x0-pdx,y0-pdx);
        clearSizeButton.setLocation(5+2*x0,60+15*y0);
        clearSizeButton.addActionListener(this);
        clearSizeButton.setAlignmentX(0.5f);
        buttonPanel.add(clearSizeButton);

        app.setCursorType(Cursor.DEFAULT_CURSOR);

        // Size the palette to its preferred size now that all controls are in.
        paletteHolder.setSize( paletteHolder.getPreferredSize() );
    }

    /**
     * Builds the demo tree shown for JTree: a root with five nodes of three leaves each. The
     * expand loop re-reads getRowCount on every pass, so rows revealed by earlier expansions are
     * visited too and every node ends up expanded.
     */
    public JTree createSampleTree() {
        String node,leaf;
        DefaultMutableTreeNode root= new DefaultMutableTreeNode("JTree");
        for (int i = 1; i <= 5; i++) {
            node=new Integer(i).toString();
            DefaultMutableTreeNode aNode=new DefaultMutableTreeNode("Node "+node);
            for (int j = 1; j <= 3; j++) {
                leaf=new Integer(j).toString();
                aNode.add(new DefaultMutableTreeNode("Leaf "+leaf));
            }
            root.add(aNode);
        }
        JTree aTree= new JTree(root);
        for (int i=0; i<aTree.getRowCount(); i++) {
            aTree.expandRow(i);
        }
        return aTree;
    }

    /**
     * Demo data for JTable: columns Col. 1 to Col. 4 and ten rows where the cell at row i and
     * zero-based column j holds j*10+i, so row 3 reads 3, 13, 23, 33.
     */
    public JTable createSampleTable() {
        Vector colNames=new Vector();
        String num1,row1Value;
        for (int i =1; i<= 4; i++) {
            num1=String.valueOf(i);
            colNames.add("Col. "+num1);
        }
        Vector tableData=new Vector();
        for (int i =1; i<= 10; i++) {
            Vector row1=new Vector();
            for (int j = 0; j < 4; j++) {
                row1Value=String.valueOf(j*10+i);
                row1.add( row1Value );
            }
            tableData.add( row1 );
        }
        JTable aTable=new JTable(tableData, colNames);
        aTable.sizeColumnsToFit(false);
        return aTable;
    }

    /**
     * Right-aligns the current container: sets alignmentX 1.0 on each JComponent child (any other
     * child is skipped by the catch), swaps a FlowLayout for a right-aligned one and rebuilds a
     * BoxLayout as a fresh vertical one. The "align" property it records is what later placements,
     * layout changes and the Java generator read.
     */
    public void alignRight() {
        alignMode=2;
        Component[] components=currentContainer.getComponents();
        for (int i = 0; i < components.length; i++) {
            try  { ((JComponent) components[i]).setAlignmentX(1.0f); }
            catch (Exception E) { }
        }
        if ( currentContainer.getLayout() instanceof FlowLayout) {
            currentContainer.setLayout( new FlowLayout(FlowLayout.RIGHT,5,5) );
        }
        if ( currentContainer.getLayout() instanceof BoxLayout) {
            currentContainer.setLayout(new BoxLayout(currentContainer, javax.swing.BoxLayout.Y_AXIS));
        }
        ((JComponent) currentContainer).putClientProperty("align","right");
    }

    /**
     * Same steps as alignRight with alignmentX 0.0, FlowLayout.LEFT and an "align" of left;
     * alignMode becomes 0.
     */
    public void alignLeft() {
        alignMode=0;
        Component[] components=currentContainer.getComponents();
        for (int i = 0; i < components.length; i++) {
            try {  ((JComponent) components[i]).setAlignmentX(0.0f); }
            catch (Exception E) { }
        }
        if ( currentContainer.getLayout() instanceof FlowLayout) {
            currentContainer.setLayout( new FlowLayout(FlowLayout.LEFT,5,5) );
        }
        if ( currentContainer.getLayout() instanceof BoxLayout) {
            currentContainer.setLayout(new BoxLayout(currentContainer, javax.swing.BoxLayout.Y_AXIS));
        }
        ((JComponent) currentContainer).putClientProperty("align","left");
    }

    /**
     * Same steps as alignRight with alignmentX 0.5, FlowLayout.CENTER and an "align" of center;
     * alignMode becomes 1.
     */
    public void alignCenter() {
        alignMode=1;
        Component[] components= currentContainer.getComponents();
        for (int i = 0; i < components.length; i++) {
            try  {  ((JComponent) components[i]).setAlignmentX(0.5f); }
            catch (Exception E) { }
        }
        if ( currentContainer.getLayout() instanceof FlowLayout) {
            currentContainer.setLayout( new FlowLayout(FlowLayout.CENTER,5,5) );
        }
        if ( currentContainer.getLayout() instanceof BoxLayout) {
            currentContainer.setLayout(new BoxLayout(currentContainer, javax.swing.BoxLayout.Y_AXIS));
        }
        ((JComponent) currentContainer).putClientProperty("align","center");
    }

    /**
     * Appends the Java statements that create and configure one component and add it to the
     * container named by currentVarName, using its "cn" as variable name or x if it has none. The
     * type tests are independent ifs, but each designer component matches only one. Panels inside
     * tabbed and split panes are written here; children of a plain JPanel are left to
     * generateComponentBody, which recurses after this returns.
     */
    private void generateComponentCode(Component c) {
        try {
            String compName="";
            String varName="x";

            Object prop=((JComponent) c).getClientProperty("cn");
            if (prop!=null) { varName=prop.toString(); }

            if (c instanceof JTabbedPane) {

                // The tabbed pane is created and added first; each tab panel is then written with
                // currentVarName switched to it, and the addTab calls follow only after every tab
                // is built.
                JTabbedPane tbd=(JTabbedPane) c;
                String newText= varName+"=new JTabbedPane();\n";
                sourceBuffer= sourceBuffer + newText;
                String addText= currentVarName + ".add(" + varName + ");\n";
                sourceBuffer= sourceBuffer + addText;

                for (int i=0;i<tbd.getTabCount();i++) {
                    // Only JPanel tabs produce code; the cast expects each tab to be a JComponent.
                    JComponent comp=(JComponent) tbd.getComponentAt(i);

                    String tabN="";
                    Object prop2=comp.getClientProperty("cn");
                    if (prop2!=null) { tabN=prop2.toString(); }

                    // Switched back after each tab so the next tab's statements, and the addTab
                    // lines, address the right parent.
                    String oldVarName2= currentVarName;

                    if (comp instanceof JPanel) {
                        String newText2= tabN+"=new JPanel();\n";
                        sourceBuffer= sourceBuffer + newText2;
                        appendLayoutCode(comp, tabN);
                        currentVarName= tabN;
                        Component[] components=((JPanel) comp).getComponents();
                        for (int j = 0; j < components.length; j++) {
                            generateComponentBody(components[j]);
                        }
                    }
                    currentVarName= oldVarName2;
                }

                for (int i=0;i<tbd.getTabCount();i++) {
                    JComponent comp=(JComponent) tbd.getComponentAt(i);
                    String tabN="";
                    String tabText="Tab";

                    Object prop2=comp.getClientProperty("cn");
                    if (prop2!=null) { tabN=prop2.toString(); }

                    tabText=tbd.getTitleAt(i);

                    // The title goes in as a string literal: title My tab on tabbedPane2 with
                    // panel panel4 gives tabbedPane2.addTab("My tab", panel4);.
                    String attText=varName+".addTab(\""+tabText+"\", "+tabN+");\n";

                    sourceBuffer= sourceBuffer + attText;
                }
            }

            // A split pane's constructor takes its halves as arguments, so both halves and their
            // children are written first, then the JSplitPane line and the add.
            if (c instanceof JSplitPane) {
                JSplitPane tbd=(JSplitPane) c;
                JComponent leftComponent=(JComponent) tbd.getLeftComponent();

                String leftName="";
                Object prop2=leftComponent.getClientProperty("cn");
                if (prop2!=null) { leftName=prop2.toString(); }

                String oldVarName3= currentVarName;

                if (leftComponent instanceof JPanel) {
                    String newText2= leftName+"=new JPanel();\n";
                    sourceBuffer= sourceBuffer + newText2;
                    appendLayoutCode(leftComponent, leftName);
                    currentVarName= leftName;
                    Component[] components=((JPanel) leftComponent).getComponents();
                    for (int j = 0; j < components.length; j++) {
                        generateComponentBody(components[j]);
                    }
                }
                currentVarName= oldVarName3;

                JComponent rightComponent=(JComponent) tbd.getRightComponent();
                String rightName="";
                Object prop3=rightComponent.getClientProperty("cn");
                if (prop3!=null) { rightName=prop3.toString(); }

                String oldVarName2= currentVarName;

                if (rightComponent instanceof JPanel) {
                    String newText3= rightName+"=new JPanel();\n";
                    sourceBuffer= sourceBuffer + newText3;
                    appendLayoutCode(rightComponent, rightName);
                    currentVarName= rightName;
                    Component[] components2=((JPanel) rightComponent).getComponents();
                    for (int j = 0; j < components2.length; j++) {
                        generateComponentBody(components2[j]);
                    }
                }
                currentVarName= oldVarName2;

                // Always a horizontal split with continuous layout off, as the designer creates
                // them; the divider position is not carried into the Java code.
                String newText= varName+"=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false, "+
                                       leftName+", "+rightName+");\n";
                sourceBuffer= sourceBuffer + newText;

                String addText= currentVarName + ".add(" + varName + ");\n";
                sourceBuffer= sourceBuffer + addText;
            }

            // A plain panel is created, given its layout and added; its children follow from
            // generateComponentBody.
            if (c instanceof JPanel) {
                String newText= varName + "=new JPanel();\n";
                sourceBuffer= sourceBuffer + newText;
                appendLayoutCode(c, varName);

                String addText= currentVarName + ".add(" + varName + ");\n";
                sourceBuffer= sourceBuffer + addText;
            }

            // Buttons, radio buttons and check boxes share appendButtonProperties, which also
            // writes their add call.
            if (c instanceof JButton) {
                String butLabel=((JButton) c).getText();
                String newText= varName+"=new JButton(\""+butLabel+"\");\n";
                sourceBuffer= sourceBuffer + newText;
                appendButtonProperties(varName, c);
            }

            if (c instanceof JRadioButton) {
                String butLabel=((JRadioButton) c).getText();
                String newText= varName+"=new JRadioButton(\""+butLabel+"\");\n";
                sourceBuffer= sourceBuffer + newText;
                appendButtonProperties(varName, c);

                // Selection state is carried over for radio buttons and check boxes only.
                if ( ((JRadioButton) c).isSelected()) {
                    String sel= varName+".setSelected(true);\n";
                    sourceBuffer= sourceBuffer + sel;
                }
            }

            if (c instanceof JCheckBox) {
                String butLabel=((JCheckBox) c).getText();
                String newText= varName+"=new JCheckBox(\""+butLabel+"\");\n";
                sourceBuffer= sourceBuffer + newText;
                appendButtonProperties(varName, c);

                if ( ((JCheckBox) c).isSelected()) {
                    String sel= varName+".setSelected(true);\n";
                    sourceBuffer= sourceBuffer + sel;
                }
            }

            if (c instanceof JLabel) {
                String labText=((JLabel) c).getText();
                // Placeholder labels are skipped, so an empty panel produces no label in the
                // generated class.
                if ( !(labText.equals("<Empty>")) ) {
                    String newText= varName+"=new JLabel(\""+labText+"\");\n";
                    sourceBuffer= sourceBuffer + newText;
                    appendForegroundCode(c, varName);
                    appendAlignmentCode(c, varName);
                    String addText= currentVarName + ".add(" + varName + ");\n";
                    sourceBuffer= sourceBuffer + addText;
                }
            }

            // Only the column count is carried over; the listener line is emitted commented out as
            // a hint for the enter key.
            if (c instanceof JTextField) {
                String labText=((JTextField) c).getText();
                int cols=((JTextField) c).getColumns();
                String sCols=(new Integer(cols)).toString();
                String newText= varName+"=new JTextField("+sCols+");\n";
                sourceBuffer= sourceBuffer + newText;
                String act="// "+varName+".addActionListener(?); //for enter key\n";
                sourceBuffer= sourceBuffer + act;
                appendForegroundCode(c, varName);
                appendAlignmentCode(c, varName);
                String addText= currentVarName + ".add(" + varName + ");\n";
                sourceBuffer= sourceBuffer + addText;
            }

            // Generated as an empty combo box; the design-time items and width are not written.
            if (c instanceof JComboBox ) {
                String cb=varName+"=new JComboBox();\n";
                sourceBuffer= sourceBuffer + cb;
                String cbrc=varName+".setMaximumRowCount(10);\n";
                sourceBuffer= sourceBuffer + cbrc;
                String editable="// "+varName+".setEditable(true);\n";
                sourceBuffer= sourceBuffer + editable;
                appendForegroundCode(c, varName);
                appendAlignmentCode(c, varName);
                String addText= currentVarName + ".add(" + varName + ");\n";
                sourceBuffer= sourceBuffer + addText;
            }

            // A scroll pane takes its variable name from its view and is written as a local
            // JScrollPane spN wrapped around it; the view's type picks the setup code. It is added
            // with "Center" because the wrapper panel around it has a BorderLayout.
            if (c instanceof JScrollPane) {
                Component view=((JScrollPane) c).getViewport().getView();

                Object prop2=((JComponent) view).getClientProperty("cn");
                if (prop2!=null) { varName=prop2.toString(); }

                // A list gets a vector vN of ten items Item 1 to Item 10, numbered from
                // listCounter, matching createSampleList.
                if (view instanceof JList ) {
                    listCounter++;
                    String jnumText=(new Integer(listCounter)).toString();
                    String vector1="Vector v"+ jnumText+ "=new Vector();\n";
                    sourceBuffer= sourceBuffer + vector1;
                    String loopText="for (int i=1; i<=10; i++) {\n";
                    sourceBuffer= sourceBuffer + loopText;
                    String vec="v"+ jnumText +".addElement(\"  Item \"+(new Integer(i)).toString());\n";
                    sourceBuffer= sourceBuffer + vec;
                    String loopText2="}\n";
                    sourceBuffer= sourceBuffer + loopText2;
                    String newText= varName+"=new JList(v"+ jnumText +");\n";
                    sourceBuffer= sourceBuffer + newText;

                    // nameCounter is shared with identifier generation, so the spN numbers
                    // continue the same sequence, e.g. sp8 right after button7.
                    nameCounter++;
                    String spNum=(new Integer(nameCounter)).toString();
                    String scrollList="JScrollPane sp"+spNum;
                    String newText2= scrollList+"=new JScrollPane("+varName+");\n";
                    sourceBuffer= sourceBuffer + newText2;
                    String addText= currentVarName + ".add(\"Center\",sp"+spNum+");\n";
                    sourceBuffer= sourceBuffer + addText;
                }
                else if (view instanceof JTable ) {
                    // The table setup is wrapped in a block so its local data, row1, row2 and cols
                    // variables do not collide when one constructor holds two tables; the tree
                    // branch does the same for its locals.
                    String newText= varName+"=new JTable();\n";
                    sourceBuffer= sourceBuffer + newText;
                    sourceBuffer= sourceBuffer + "{\n";
                    sourceBuffer= sourceBuffer + "Vector data=new Vector();\n";
                    sourceBuffer= sourceBuffer + "Vector row1=new Vector();\n";
                    sourceBuffer= sourceBuffer + "row1.addElement(\"123\");\n";
                    sourceBuffer= sourceBuffer + "row1.addElement(\"456\");\n";
                    sourceBuffer= sourceBuffer + "row1.addElement(\"789\");\n";
                    sourceBuffer= sourceBuffer + "data.add(row1);\n";
                    sourceBuffer= sourceBuffer + "Vector row2=new Vector();\n";
                    sourceBuffer= sourceBuffer + "row2.addElement(\"abc\");\n";
                    sourceBuffer= sourceBuffer + "row2.addElement(\"def\");\n";
                    sourceBuffer= sourceBuffer + "row2.addElement(\"ghi\");\n";
                    sourceBuffer= sourceBuffer + "data.add(row2);\n";
                    sourceBuffer= sourceBuffer + "Vector cols=new Vector();\n";
                    sourceBuffer= sourceBuffer + "cols.addElement(\"One\");\n";
                    sourceBuffer= sourceBuffer + "cols.addElement(\"Two\");\n";
                    sourceBuffer= sourceBuffer + "cols.addElement(\"Three\");\n";
                    sourceBuffer= sourceBuffer + "TableModel tableModel=new DefaultTableModel(data, cols);\n";
                    String tableModel= varName+".setModel(tableModel);\n";
                    sourceBuffer= sourceBuffer + tableModel;
                    sourceBuffer= sourceBuffer + "}\n";

                    nameCounter++;
                    String spNum=(new Integer(nameCounter)).toString();
                    String scrollTable="JScrollPane sp"+spNum;
                    String newText2= scrollTable+"=new JScrollPane("+varName+");\n";
                    sourceBuffer= sourceBuffer + newText2;
                    String addText= currentVarName + ".add(\"Center\",sp"+spNum+");\n";
                    sourceBuffer= sourceBuffer + addText;
                }
                else if (view instanceof JTree ) {
                    String newText= varName+"=new JTree();\n";
                    sourceBuffer= sourceBuffer + newText;
                    sourceBuffer= sourceBuffer + "{\n";
                    sourceBuffer= sourceBuffer +
                        "DefaultMutableTreeNode root=new DefaultMutableTreeNode(\"JTree\");\n";
                    sourceBuffer= sourceBuffer +
                        "DefaultMutableTreeNode node=new DefaultMutableTreeNode(\"node\");\n";
                    sourceBuffer= sourceBuffer + "root.add(node);\n";
                    sourceBuffer= sourceBuffer +
                            "DefaultMutableTreeNode leaf=new DefaultMutableTreeNode(\"leaf\");\n";
                    sourceBuffer= sourceBuffer + "node.add(leaf);\n";
                    sourceBuffer= sourceBuffer + "TreeModel treeModel=new DefaultTreeModel(root);\n";
                    String treeModel= varName+".setModel(treeModel);\n";
                    sourceBuffer= sourceBuffer + treeModel;
                    sourceBuffer= sourceBuffer + "}\n";

                    nameCounter++;
                    String spNum=(new Integer(nameCounter)).toString();
                    String scrollTree="JScrollPane sp"+spNum;
                    String newText2= scrollTree+"=new JScrollPane("+varName+");\n";
                    sourceBuffer= sourceBuffer + newText2;
                    String addText= currentVarName + ".add(\"Center\",sp"+spNum+");\n";
                    sourceBuffer= sourceBuffer + addText;
                }
                else if (view instanceof JTextPane ) {
                    // Text panes get only a commented hint for switching to HTML content.
                    String newText= varName+"=new JTextPane();\n";
                    sourceBuffer= sourceBuffer + newText;
                    String act1="// "+varName+".setContentType(\"text/html\");  // for HTML\n";
                    sourceBuffer= sourceBuffer + act1;

                    nameCounter++;
                    String spNum=(new Integer(nameCounter)).toString();
                    String scrollPane="JScrollPane sp"+spNum;
                    String newText3= scrollPane+"=new JScrollPane("+varName+");\n";
                    sourceBuffer= sourceBuffer + newText3;
                    String addText= currentVarName + ".add(\"Center\",sp"+spNum+");\n";
                    sourceBuffer= sourceBuffer + addText;
                }
                else {
                    // Any other view is written as a JTextArea of 10 rows by 20 columns with word
                    // wrap, matching addJTextArea.
                    String newText= varName+"=new JTextArea(10,20);\n";
                    sourceBuffer= sourceBuffer + newText;
                    String act1=varName+".setLineWrap(true);\n";
                    sourceBuffer= sourceBuffer + act1;
                    String act2=varName+".setWrapStyleWord(true);\n";
                    sourceBuffer= sourceBuffer + act2;

                    nameCounter++;
                    String spNum=(new Integer(nameCounter)).toString();
                    String scrollPane="JScrollPane sp"+spNum;
                    String newText2= scrollPane+"=new JScrollPane("+varName+");\n";
                    sourceBuffer= sourceBuffer + newText2;
                    String addText= currentVarName + ".add(\"Center\",sp"+spNum+");\n";
                    sourceBuffer= sourceBuffer + addText;
                }
            }

        } catch (Exception E) { }
    }

    /**
     * Writes the common tail for a button-like component: a commented listener hint, foreground,
     * margin and alignment, and finally the add call into currentVarName.
     */
    private void appendButtonProperties(String varName, Component c) {
        String act="// "+varName+".addActionListener(?);\n";
        sourceBuffer= sourceBuffer + act;
        appendForegroundCode(c, varName);
        appendMarginCode(c, varName);
        appendAlignmentCode(c, varName);
        String addText= currentVarName + ".add(" + varName + ");\n";
        sourceBuffer= sourceBuffer + addText;
    }

    /**
     * Derives the margin from the button's top inset less 3, floored at 0, with seven times that
     * on the left and right: a top inset of 5 gives setMargin(new Insets(2, 14, 2, 14)). The cast
     * limits it to AbstractButton subclasses.
     */
    private void appendMarginCode(Component c, String varName) {
        AbstractButton ab=(AbstractButton) c;
        int hm=ab.getInsets().top;
        hm=hm - 3;
        if (hm<0) { hm=0; }
        int wm=7*hm;
        String hMargin=(new Integer(hm)).toString();
        String wMargin=(new Integer(wm)).toString();

        String mar= varName+".setMargin(new Insets("+hMargin+", "+wMargin+", "+hMargin+", "+wMargin+"));\n";
        sourceBuffer= sourceBuffer + mar;
    }

    /**
     * Writes alignmentX as a float literal, e.g. 0.5 becomes setAlignmentX(0.5f);.
     */
    private void appendAlignmentCode(Component c, String varName) {
        float jx=c.getAlignmentX();
        String jxAlign=(new Float(jx)).toString();
        String myHorizontalAlignment=varName+".setAlignmentX("+jxAlign+"f);\n";
        sourceBuffer= sourceBuffer + myHorizontalAlignment;
    }

    /**
     * Writes the foreground as an RGB constructor, e.g. button3.setForeground(new
     * Color(0,0,178));.
     */
    private void appendForegroundCode(Component c, String varName) {
        String setColor=varName+".setForeground(new Color(";
        String colorText=colorToCode( c.getForeground() );
        setColor=setColor + colorText + "));\n";
        sourceBuffer= sourceBuffer + setColor;
    }

    /**
     * Formats a color as red,green,blue with no spaces and no alpha; Color.blue.darker() gives
     * 0,0,178. The .gui loader splits this on commas into exactly three numbers, so both output
     * formats depend on this shape.
     */
    private String colorToCode(Color c) {
        String ret="";
        int ired=c.getRed();
        String red=(new Integer(ired)).toString();
        int igreen=c.getGreen();
        String green=(new Integer(igreen)).toString();
        int iblue=c.getBlue();
        String blue=(new Integer(iblue)).toString();
        ret=ret+red+","+green+","+blue;
        return ret;
    }

    /**
     * Writes a setLayout call from the panel's layout manager type. BorderLayout, BoxLayout and
     * GridLayout are matched directly, box always vertical and grid always 2x1 as the designer
     * creates them; anything else becomes a FlowLayout using "align" in upper case, so left gives
     * FlowLayout.LEFT and a missing value CENTER. A component that is not a panel throws on the
     * cast and nothing is written.
     */
    private void appendLayoutCode(Component c, String varName) {
        try {
            String align="CENTER";
            Object prop=((JComponent) c).getClientProperty("align");
            if (prop!=null) { align=prop.toString().toUpperCase(); }

            JPanel p=(JPanel) c;
            LayoutManager lm=p.getLayout();
            String flowAlignStr="";
            if ( lm instanceof java.awt.BorderLayout) {
                String setFlowLayout=varName+".setLayout(new BorderLayout());\n";
                sourceBuffer= sourceBuffer + setFlowLayout;
            } else
            if ( lm instanceof javax.swing.BoxLayout) {
                String setBoxLayout=varName+".setLayout(new BoxLayout("+
                            varName+", BoxLayout.Y_AXIS));\n";
                sourceBuffer= sourceBuffer + setBoxLayout;
            } else
            if ( lm instanceof java.awt.GridLayout) {
                String setGridLayout=varName+".setLayout(new GridLayout(2,1));\n";
                sourceBuffer= sourceBuffer + setGridLayout;
            }
            else {
                String setFlowLayout=varName+".setLayout(new FlowLayout(FlowLayout."+
                            align+",5,5));\n";
                sourceBuffer= sourceBuffer + setFlowLayout;
            }
        }
        catch (Exception E) { }
    }

    /**
     * Starts the Java file with an empty block comment, a package line when packageName is set,
     * and wildcard imports that cover the Swing, tree, table, border and collection types the
     * generated code uses.
     */
    private void appendSourceHeader() {
        String fileHeader="/*\n\n*/\n\n";
        sourceBuffer= sourceBuffer + fileHeader;
        if (packageName.length()>0) {
            String packageText="package "+packageName+";\n\n";
            sourceBuffer= sourceBuffer + packageText;
        }
        String header="import java.awt.*;\n";
        sourceBuffer= sourceBuffer + header;
        header="import java.awt.event.*;\n";
        sourceBuffer= sourceBuffer + header;
        header="import javax.swing.*;\n";
        sourceBuffer= sourceBuffer + header;
        header="import javax.swing.tree.*;\n";
        sourceBuffer= sourceBuffer + header;
        header="import javax.swing.table.*;\n";
        sourceBuffer= sourceBuffer + header;
        header="import javax.swing.event.*;\n";
        sourceBuffer= sourceBuffer + header;
        header="import javax.swing.border.*;\n";
        sourceBuffer= sourceBuffer + header;
        header="import java.util.*;\n\n";
        sourceBuffer= sourceBuffer + header;
    }

    /**
     * Makes a fresh identifier from the class name: Class.toString gives class
     * javax.swing.JButton, the text after the last dot is JButton, lower-cased jbutton, the
     * leading j dropped and the incremented counter appended, giving button7. Each call advances
     * nameCounter even when the caller does not keep the name.
     */
    private String generateVariableName(Component c) {
        String varName0=c.getClass().toString();
        int dp=varName0.lastIndexOf(".");
        if (dp>0) { varName0=varName0.substring(dp+1,varName0.length()); }
        varName0=varName0.toLowerCase();
        if (varName0.startsWith("j")) { varName0=varName0.substring(1,varName0.length()); }
        nameCounter++;
        String varName="";
        varName=varName0+(new Integer(nameCounter)).toString();
        return varName;
    }

    /**
     * Returns the text after the last dot of Class.toString, e.g. JTextArea; a null argument
     * throws inside and yields an empty string.
     */
    private String simpleClassName(Object obj) {
        String ret="";
        try {
            ret=obj.getClass().toString();
            int dp=ret.lastIndexOf(".");
            if (dp>0) { ret=ret.substring(dp+1,ret.length()); }
        } catch (Exception E) { }
        return ret;
    }

    /**
     * Writes a field declaration Type name; for a component and everything nested in it,
     * generating and storing a "cn" wherever it is blank. generateComponentBody reads the same
     * properties, so this pass must run first. Scroll panes also declare their view, tabbed panes
     * each tab panel, split panes both halves, and panels recurse into their children.
     */
    private void declareVariables(Component c) {
        String varName="";
        String varName0="";

        try {
            Object prop=((JComponent) c).getClientProperty("cn");
            if (prop!=null) { varName0=prop.toString().trim(); }
            if (varName0.length()==0) {
                varName0=generateVariableName(c);
                ((JComponent) c).putClientProperty("cn",varName0);
            }
        } catch (Exception e) { }

        // The declared type is the runtime simple class name, so a scroll pane gets a JScrollPane
        // field of its own as well.
        String classText=simpleClassName(c);
        String classSpace= classText + " " + varName0 + ";\n";
        sourceBuffer= sourceBuffer + classSpace;

        if (c instanceof JScrollPane) {
            Component customView=((JScrollPane) c).getViewport().getView();
            classText=simpleClassName(customView);

            String varName2="";
            try {
                Object prop=((JComponent) customView).getClientProperty("cn");
                if (prop!=null) { varName2=prop.toString().trim(); }
                if (varName2.length()==0) {
                    varName2=generateVariableName(customView);
                    ((JComponent) customView).putClientProperty("cn",varName2);
                }
            } catch (Exception e) { }
            classSpace= classText + " " + varName2 + ";\n";
            sourceBuffer= sourceBuffer + classSpace;
        }

        if (c instanceof JTabbedPane) {
            JTabbedPane tbd=(JTabbedPane) c;
            for (int i=0;i<tbd.getTabCount();i++) {
                Component comp=tbd.getComponentAt(i);
                classText=simpleClassName(comp);

                String tabN="";
                try {
                    Object prop=((JComponent) comp).getClientProperty("cn");
                    if (prop!=null) { tabN=prop.toString().trim(); }
                    if (tabN.length()==0) {
                        tabN=generateVariableName(comp);
                        ((JComponent) comp).putClientProperty("cn",tabN);
                    }
                } catch (Exception e) { }
                classSpace= classText + " " + tabN + ";\n";
                sourceBuffer= sourceBuffer + classSpace;

                if (comp instanceof JPanel) {
                    Component[] components=((JPanel) comp).getComponents();
                    for (int j=0; j<components.length; j++) {
                        declareVariables( components[j] );
                    }
                }
            }
        }

        if (c instanceof JSplitPane) {
            JSplitPane tbd=(JSplitPane) c;
            Component leftComponent=tbd.getLeftComponent();
            String leftName="";
            classText=simpleClassName(leftComponent);

            try {
                Object prop=((JComponent) leftComponent).getClientProperty("cn");
                if (prop!=null) { leftName=prop.toString().trim(); }
                if (leftName.length()==0) {
                    leftName=generateVariableName(leftComponent);
                    ((JComponent) leftComponent).putClientProperty("cn",leftName);
                }
            } catch (Exception e) { }
            classSpace= classText + " " + leftName + ";\n";
            sourceBuffer= sourceBuffer + classSpace;
            // Expects both halves to be JPanels, as addJSplitPane and the loader create them.
            Component[] components=((JPanel) leftComponent).getComponents();
            for (int i=0; i<components.length; i++) {
                declareVariables( components[i] );
            }

            Component rightComponent=tbd.getRightComponent();
            String rightName="";
            classText=simpleClassName(rightComponent);

            try {
                Object prop=((JComponent) rightComponent).getClientProperty("cn");
                if (prop!=null) { rightName=prop.toString().trim(); }
                if (rightName.length()==0) {
                    rightName=generateVariableName(rightComponent);
                    ((JComponent) rightComponent).putClientProperty("cn",rightName);
                }
            } catch (Exception e) { }
            classSpace= classText + " " + rightName + ";\n";
            sourceBuffer= sourceBuffer + classSpace;
            Component[] components2=((JPanel) rightComponent).getComponents();
            for (int i=0; i<components2.length; i++) {
                declareVariables( components2[i] );
            }
        }

        // Split and tabbed panes are not JPanels, so their contents are reached only through the
        // branches above.
        if (c instanceof JPanel) {
            Component[] components=((JPanel) c).getComponents();
            for (int i = 0; i < components.length; i++) {
                declareVariables(components[i]);
            }
        }
    }

    /**
     * Writes one component through generateComponentCode and, for a panel, its children with
     * currentVarName set to the panel so their add calls target it; the previous name comes back
     * afterwards so siblings still go to the outer container. A wrapper panel's scroll pane is
     * reached this way.
     */
    private void generateComponentBody(Component c) {
        String varName="id";
        try {
            Object prop=((JComponent) c).getClientProperty("cn");
            if (prop!=null) { varName=prop.toString().trim(); }
        } catch (Exception e) { }

        generateComponentCode(c);

        if (c instanceof JPanel) {
            String oldVarName= currentVarName;
            currentVarName= varName;
            Component[] components=((JPanel) c).getComponents();
            for (int i = 0; i < components.length; i++) {
                generateComponentBody(components[i]);
            }
            currentVarName= oldVarName;
        }
    }

    // Writes one component (and its children) as a tag of the .gui description
    private void writeComponentXml(Component c) {
        // Emits an opening tag such as <JButton id=button3 text='Save~all' align=center
        // color=0,0,0 margin=2, then /> for leaf components, or > with nested tags and an end tag
        // for panels, split panes, tabbed panes and scroll panes. Other attributes appear only
        // when they apply; align and color are always present.
        String varName0="";
        String varName1="";
        String varName2="";
        String varName3="";
        String varName4="";
        String varName5="";

        String pFlag="";
        Component leftComponent=null; Component rightComponent=null;

        try {
            Object prop= ( (JComponent) c).getClientProperty("cn");
            if (prop!=null) { varName0=prop.toString().trim(); }

        } catch (Exception E) { }

        // The divider position is saved so the loader can restore it with setDividerLocation.
        if (c instanceof JSplitPane) {
            try {
                JSplitPane sp=(JSplitPane) c;
                int divider=sp.getDividerLocation();
                pFlag=pFlag + " divpos=" + (new Integer(divider)).toString();
            } catch (Exception E) { }
        }

        // A component without an identifier gets a generated one here, but it is not stored back
        // on the component.
        if (varName0.length()==0) {
            varName0=generateVariableName(c);
        }
        // The tag name is the runtime simple class name, the same name the loader compares
        // against.
        String componentType=c.getClass().toString();
        int dp=componentType.lastIndexOf(".");
        componentType=componentType.substring(dp+1,componentType.length());

        String layout=""; String align=""; String margin="";
        String width=""; String layout2="center"; String text="";

        Color color=Color.black;
        // align is written as left, center or right from alignmentX 0, 0.5 or 1; for a FlowLayout
        // panel the layout's own alignment below replaces it.
        float horizontalAlign=((JComponent) c).getAlignmentX();
        if (horizontalAlign==0.0f) { layout2="left"; }
        if (horizontalAlign==1.0f) { layout2="right"; }

        if (c instanceof JLabel) {
            text=((JLabel) c).getText();
            color=((JLabel) c).getForeground();
        }

        if (c instanceof AbstractButton) {
            text=((AbstractButton) c).getText();
            color=((AbstractButton) c).getForeground();
            // Only the top margin is saved; the loader rebuilds left and right as seven times it.
            margin=new Integer(((AbstractButton) c).getMargin().top).toString();
        }

        if (c instanceof JList) {
            text=((JList) c).getPrototypeCellValue().toString();
            color=((JList) c).getForeground();
        }

        if (c instanceof JComboBox) {
            text="";
            try {
                // The first item stands for the combo box's text; an empty or missing item falls
                // back to JComboBox.
                text=((JComboBox) c).getItemAt(0).toString();
            } catch (Exception e) { }
            if (text.length()==0) { text="JComboBox"; }
            color=((JComboBox) c).getForeground();
        }

        if (c instanceof JTextField) {
            width=(new Integer(((JTextField) c).getColumns())).toString();
            color=((JTextField) c).getForeground();
        }

        if (c instanceof JPanel) {
            LayoutManager lm=((JPanel) c).getLayout();
            layout=lm.getClass().toString();
            dp=layout.lastIndexOf(".");
            if (dp>0) { layout=layout.substring(dp+1,layout.length()); }
            if (lm instanceof FlowLayout) {
                int align0=((FlowLayout) lm).getAlignment();
                if (align0==FlowLayout.LEFT) { layout2="left"; }
                if (align0==FlowLayout.CENTER) { layout2="center"; }
                if (align0==FlowLayout.RIGHT) { layout2="right"; }
            }
        }

        String colorCode=colorToCode(color);
        if (layout.length()>0) { layout=" layout="+layout; }
        if (text.length()>0) {
            // Spaces become ~ because the loader splits a tag on spaces, and it turns ~ back into
            // spaces; the caption Save all is written as text='Save~all'.
            String text2=text.replace(' ','~');
            text=" text='"+text2+"'";
        }
        if (width.length()>0) { width=" size="+width; }
        if (layout2.length()>0) { layout2=" align="+layout2; }
        if (colorCode.length()>0) { colorCode=" color="+colorCode; }
        if (margin.length()>0) { margin=" margin="+margin; }

        String psText=""; String msText="";

        // Sizes are written only for panels marked "ps" or "ps2", as pWidth and pHeight or mWidth
        // and mHeight.
        if ( c instanceof JPanel) {
            JPanel panel1=(JPanel) c;
            Dimension D=panel1.getPreferredSize();
            if ( (D!=null) && panel1.getClientProperty("ps")!=null) {
                String ps=String.valueOf(D.width);
                String pe=String.valueOf(D.height);
                if (ps.length()>0) {
                    psText=" pWidth="+ps+" pHeight="+pe;
                }
            }
            if ( (panel1.getClientProperty("ps2")!=null) ) {
                Dimension D2=panel1.getMaximumSize();
                String ps=String.valueOf(D2.width);
                String pe=String.valueOf(D2.height);
                if (ps.length()>0) {
                    msText=" mWidth="+ps+" mHeight="+pe;
                }
            }
        }

        String tagContents="<"+componentType+" id="+varName0+text+width+layout+layout2+colorCode+
                           margin+psText+msText+pFlag;

        // The tag is left open here; one of the branches below closes it.
        sourceBuffer= sourceBuffer + tagContents;

        // Flags for what the tag encloses; jtext is set for a tree view.
        boolean jtext=false; boolean jtable=false; boolean jlist=false; boolean jtextArea=false;
        boolean jsplit=false; boolean jtabbed=false; boolean jtextPane=false;

        if (c instanceof JSplitPane) {
            JSplitPane sp= (JSplitPane) c;
            leftComponent=sp.getLeftComponent();
            rightComponent=sp.getRightComponent();
            jsplit=true;
        }

        if (c instanceof JScrollPane) {
            JScrollPane sp= (JScrollPane) c;
            Component customView=sp.getViewport().getView();
            if (customView instanceof JTree) {
                jtext=true; varName3="";
                try {
                    Object prop=((JComponent) customView).getClientProperty("cn");
                    if (prop!=null) { varName3=prop.toString().trim(); }
                } catch (Exception e) { }
            }
            if (customView instanceof JTable) {
                jtable=true; varName4="";
                try {
                    Object prop=((JComponent) customView).getClientProperty("cn");
                    if (prop!=null) { varName4=prop.toString().trim(); }
                } catch (Exception e) { }
            }
            if (customView instanceof JList) {
                jlist=true; varName5="";
                try {
                    Object prop=((JComponent) customView).getClientProperty("cn");
                    if (prop!=null) { varName5=prop.toString().trim(); }
                } catch (Exception e) { }
            }
            if (customView instanceof JTextArea) {
                jtextArea=true; varName1="";
                try {
                    Object prop=((JComponent) customView).getClientProperty("cn");
                    if (prop!=null) { varName1=prop.toString().trim(); }
                } catch (Exception e) { }
            }
            if (customView instanceof JTextPane) {
                jtextPane=true; varName2="";
                try {
                    Object prop=((JComponent) customView).getClientProperty("cn");
                    if (prop!=null) { varName2=prop.toString().trim(); }
                } catch (Exception e) { }
            }
        }

        if (c instanceof JTabbedPane) {
            jtabbed=true;
        }

        if (c instanceof JSplitPane) {
        }

        // A panel's children are written recursively between its tags.
        if ( (c instanceof JPanel) ) {
            tagContents=">\n";
            sourceBuffer= sourceBuffer + tagContents;
            currentVarName= varName0;
            Component[] components=((JPanel) c).getComponents();
            for (int i = 0; i < components.length; i++) {
                writeComponentXml(components[i]);
            }
            String endTag="</"+componentType+">\n";
            sourceBuffer= sourceBuffer + endTag;
        }
        else if (jsplit) {
            // Split halves are written as JPanel tags with the fixed ids left and right, which the
            // loader uses to attach them to the split pane; their own identifiers are not saved.
            tagContents=">\n";
            sourceBuffer= sourceBuffer + tagContents;
            // Both halves are expected to be JPanels, as the designer and loader create them.
            Container cp=(JPanel) leftComponent;
            String layout3=cp.getLayout().getClass().toString();
            int dp3=layout3.lastIndexOf(".");
            if (dp3>0) { layout3=layout3.substring(dp3+1,layout3.length()); }

            String sStart="<JPanel id=left layout="+layout3+">\n";
            sourceBuffer= sourceBuffer + sStart;
            Component[] components=cp.getComponents();
            for (int i = 0; i < components.length; i++) {
                writeComponentXml(components[i]);
            }
            sStart="</JPanel>\n";
            sourceBuffer= sourceBuffer + sStart;

            Container cp2=(JPanel) rightComponent;
            String layout4=cp2.getLayout().getClass().toString();
            int dp4=layout4.lastIndexOf(".");
            if (dp4>0) { layout4=layout4.substring(dp4+1,layout4.length()); }

            sStart="<JPanel id=right layout="+layout4+">\n";
            sourceBuffer= sourceBuffer + sStart;
            Component[] components2=cp2.getComponents();
            for (int i = 0; i < components2.length; i++) {
                writeComponentXml(components2[i]);
            }
            sStart="</JPanel>\n";
            sourceBuffer= sourceBuffer + sStart;

            String endTag="</JSplitPane>\n";
            sourceBuffer= sourceBuffer + endTag;
        }
        else if (jtabbed) {
            // Each tab becomes a Tab tag whose id is the tab title with spaces as ~, plus the tab
            // panel's layout and, for FlowLayout, its alignment; the loader uses the id as the
            // title.
            tagContents=">\n";
            sourceBuffer= sourceBuffer + tagContents;
            JTabbedPane tbd=(JTabbedPane) c;
            int sc=tbd.getTabCount(); String alignText=""; String layoutText="";
            for (int i=0; i<sc; i++) {
                String tabtext=tbd.getTitleAt(i);
                // Each tab's content is expected to be a JPanel, as addTabPanel and the loader
                // create it.
                Container tbp=(JPanel) tbd.getComponentAt(i);
                alignText="";
                LayoutManager lm=tbp.getLayout();
                if (lm instanceof FlowLayout) {
                    String alignText0="center";
                    int align0=((FlowLayout) lm).getAlignment();
                    if (align0==FlowLayout.LEFT) { alignText0="left"; }
                    if (align0==FlowLayout.CENTER) { alignText0="center"; }
                    if (align0==FlowLayout.RIGHT) { alignText0="right"; }
                    alignText=" align="+alignText0;
                }
                layoutText=lm.getClass().toString();
                dp=layoutText.lastIndexOf(".");
                if (dp>0) { layoutText=layoutText.substring(dp+1,layoutText.length()); }

                String tabStart="<Tab id="+tabtext.replace(' ','~')+" layout="+ layoutText+alignText+">\n";
                sourceBuffer= sourceBuffer + tabStart;
                Component[] components=tbp.getComponents();
                for (int j = 0; j < components.length; j++) {
                    writeComponentXml(components[j]);
                }
                String sStart="</Tab>\n";
                sourceBuffer= sourceBuffer + sStart;
            }
            String endTag="</JTabbedPane>\n";
            sourceBuffer= sourceBuffer + endTag;
        }
        else {
            // A scroll pane encloses a self-closing tag for its view, named by the view's
            // identifier or a fixed default such as jtextarea.
            if (jtextArea) {
                tagContents=">\n";
                sourceBuffer= sourceBuffer + tagContents;

                if (varName1.equals("")) { varName1="jtextarea"; }
                String sStart="<JTextArea id="+varName1+"/>\n";
                sourceBuffer= sourceBuffer + sStart;

                String endTag="</JScrollPane>\n";
                sourceBuffer= sourceBuffer + endTag;
            }
            else
            if (jtextPane) {
                tagContents=">\n";
                sourceBuffer= sourceBuffer + tagContents;

                if (varName2.equals("")) { varName2="jtextpane"; }
                String sStart="<JTextPane id="+varName2+"/>\n";
                sourceBuffer= sourceBuffer + sStart;

                String endTag="</JScrollPane>\n";
                sourceBuffer= sourceBuffer + endTag;
            }
            else
            if (jtext) {
                tagContents=">\n";
                sourceBuffer= sourceBuffer + tagContents;

                if (varName3.equals("")) { varName3="jtree"; }
                String sStart="<JTree id="+varName3+"/>\n";
                sourceBuffer= sourceBuffer + sStart;

                String endTag="</JScrollPane>\n";
                sourceBuffer= sourceBuffer + endTag;
            }
            else
            if (jtable) {
                tagContents=">\n";
                sourceBuffer= sourceBuffer + tagContents;

                if (varName4.equals("")) { varName4="jtable"; }
                String sStart="<JTable id="+varName4+"/>\n";
                sourceBuffer= sourceBuffer + sStart;

                String endTag="</JScrollPane>\n";
                sourceBuffer= sourceBuffer + endTag;
            }
            else
            if (jlist) {
                tagContents=">\n";
                sourceBuffer= sourceBuffer + tagContents;

                if (varName5.equals("")) { varName5="jlist"; }
                String sStart="<JList id="+varName5+"/>\n";
                sourceBuffer= sourceBuffer + sStart;

                String endTag="</JScrollPane>\n";
                sourceBuffer= sourceBuffer + endTag;
            }
            else {
                // Leaf components close their own tag.
                tagContents="/>\n";
                sourceBuffer= sourceBuffer + tagContents;
            }
        }
    }

    // true builds the Java source of the design, false its .gui description
    private void generateSource(boolean javaSource) {
        // Resets the list counter and buffer, then either writes the .gui tag tree from the canvas
        // down or builds the Java class. For Java, the canvas takes the class name as identifier
        // and currentVarName becomes this, so top-level adds come out as this.add(...); field
        // declarations come first, then the constructor with any saved sizes, the canvas layout
        // and each component's code, closed by two braces.
        try {
            listCounter=0;
            sourceBuffer="";
            if (!javaSource) {
                writeComponentXml(designCanvas);
                return;
            }
            sourceBuffer="";
            appendSourceHeader();
            String classSpace= "class "+className+" extends JPanel {\n";
            sourceBuffer= sourceBuffer + classSpace;

            // This identifier stays on the canvas, so a later .gui pass writes the class name as
            // the root id.
            designCanvas.putClientProperty("cn",className);
            currentVarName="this";
            Component[] components=designCanvas.getComponents();
            for (int i = 0; i < components.length; i++) {
                declareVariables(components[i]);
            }

            String classSpace2="\npublic "+className+"() {\n";
            sourceBuffer= sourceBuffer + classSpace2;

            // Sizes are written only when the canvas is marked; otherwise the generated panel
            // sizes itself.
            if ( designCanvas.getClientProperty("ps") != null) {
                Dimension D=designCanvas.getPreferredSize();
                prefWidth=D.width; prefHeight=D.height;

                String pws=String.valueOf(prefWidth);
                String phs=String.valueOf(prefHeight);
                String prefSizeText="this.setPreferredSize(new Dimension("+pws+", "+phs+"));\n\n";
                sourceBuffer= sourceBuffer + prefSizeText;
            }

            // The value written is the canvas's current maximum size.
            if ( designCanvas.getClientProperty("ps2") != null) {
                Dimension D=designCanvas.getPreferredSize();
                prefWidth=D.width; prefHeight=D.height;

                Dimension M=designCanvas.getMaximumSize();
                String pws=String.valueOf(M.width);
                String phs=String.valueOf(M.height);
                String prefSizeText="this.setMaximumSize(new Dimension("+pws+", "+phs+"));\n\n";
                sourceBuffer= sourceBuffer + prefSizeText;
            }

            // Uses the name this, giving e.g. this.setLayout(new
            // FlowLayout(FlowLayout.CENTER,5,5));.
            appendLayoutCode(designCanvas, currentVarName);

            for (int i = 0; i < components.length; i++) {
                generateComponentBody(components[i]);
            }
            String seq="}\n}";
            sourceBuffer= sourceBuffer + seq;
        } catch (Exception E) { }
    }

    /**
     * Walks the container tree and re-borders each JPanel: with Borders checked, a black line
     * inside a 4-pixel gap on every panel but the canvas; otherwise a 5-pixel empty border.
     * Wrapper panels and split halves are included. A default LineBorder is one pixel wide, so
     * content keeps the same 5-pixel offset in both modes.
     */
    void applyBorders(Container cc) {
        try {
            if (cc instanceof JPanel) {
                JPanel cp=(JPanel) cc;
                EmptyBorder eb1=new EmptyBorder(5,5,5,5);
                if ( bordersBox.isSelected() && !cp.equals(designCanvas)) {
                    EmptyBorder eb2=new EmptyBorder(4,4,4,4);
                    LineBorder lb=new LineBorder(Color.black);
                    CompoundBorder cb=new CompoundBorder(eb2,lb);
                    cp.setBorder(cb);
                }
                else {
                    cp.setBorder(eb1);
                }
            }

            Component[] components=cc.getComponents();
            for (int i = 0; i < components.length; i++) {
                try {
                    if (components[i] instanceof Container) {
                        applyBorders((Container) components[i]);
                    }
                }
                catch (Exception E) { }
            }
        }
        catch (Exception E) { }
    }

    /**
     * Returns a new instance of the same class made through its no-argument constructor; none of
     * the original's text, color or children are carried over. A class without an accessible
     * no-argument constructor gives null.
     */
    private Component cloneComponent(Component c0) {
        try {
            Class ac=c0.getClass();
            Object newComp=ac.newInstance();
            Component c= (Component) newComp;
            return c;
        }
        catch (Exception E) { }
        return null;
    }

    /**
     * Removes <Empty> placeholder labels, but only from containers with more than one child, so a
     * lone placeholder stays as something to click. Descent into child containers happens in the
     * same branch, so the children of a single-child container are not visited. The loop runs over
     * a copy of the child array, so removing during it does not disturb the iteration.
     */
    private void removeEmptyLabels(Container cc) {
        try {
            Component[] components=cc.getComponents();
            if (components.length>1) {
                for (int i = 0; i < components.length; i++) {
                    Component c=components[i];
                    if (c instanceof JLabel) {
                        if ( ((JLabel) c).getText().equals("<Empty>") ) {
                            cc.remove(c);
                        }
                    }
                    if (c instanceof Container) {
                        removeEmptyLabels( (Container) c );
                    }
                }
            }
        }
        catch (Exception E) { }
    }

    /**
     * Puts an <Empty> label carrying the mouse handler into a container left with no children, so
     * an emptied panel still shows something to click.
     */
    private void addPlaceholderLabel(Container cp) {
        try {
            if ( cp.getComponents().length==0) {
                Component c=new JLabel("<Empty>");
                c.addMouseListener(mouseHandler);
                cp.add(c);
            }
        } catch (Exception E) { }
    }

    /**
     * Adds a component according to insertMode. scrollThere is 1 when the selection is a wrapper
     * panel holding just a scroll pane.
     */
    private void addComponentToCanvas(Component c) {
        Container cc0=currentContainer;
        int scrollThere=0;

        try {
            if (selectedComponent instanceof JPanel) {
                Component[] comps=((JComponent) selectedComponent).getComponents();
                if ( comps.length==1 && comps[0] instanceof JScrollPane ) {
                    scrollThere=1;
                }
            }
        } catch (Exception E) { }

        // For Before or After with a panel selected, the new component goes beside the current
        // container: the target, and currentContainer, move up to its parent. This is skipped for
        // the canvas, for a selected wrapper holding only a scroll pane, and for panels sitting
        // directly in a tabbed or split pane.
        if ((insertMode!=0) && !currentContainer.equals(designCanvas) && (scrollThere==0) &&
             (selectedComponent instanceof JPanel) &&
             !(currentContainer.getParent() instanceof JTabbedPane) &&
             !(currentContainer.getParent() instanceof JSplitPane) ) {
            cc0=currentContainer.getParent();
            currentContainer= cc0;
        }

        // The index is the selected component's position in the target, or 0 if it is not a child
        // there. With children a, b, c and b selected, Before inserts at 1, between a and b, and
        // After at 2, between b and c; with c selected, After computes 3, past the end, so -1
        // appends.
        if (insertMode!=0) {
            Component[] local=cc0.getComponents();
            int index=0;
            for (int i = 0; i < local.length; i++) {
                if (local[i].equals(selectedComponent)) {
                    index=i;
                }
            }

            if (insertMode==1) {
                cc0.add(c,index);
            }
            else {
                index++;
                if (index>=local.length) { index= -1; }
                cc0.add(c,index);
            }
        } else {
            cc0.add(c);
        }
        // Placeholders go once the target has real content.
        removeEmptyLabels(cc0);
    }

    /**
     * Common tail for palette additions: adds through addComponentToCanvas, attaches the mouse
     * handler, selects the new component and gives it currentColor. It then reapplies the target's
     * recorded alignment, so the newcomer gets the same alignmentX as its siblings, refreshes the
     * button states and queues a RefreshTask on the event thread.
     */
    private void placeNewComponent(Component aButton) {
        addComponentToCanvas(aButton);
        aButton.addMouseListener(mouseHandler);
        selectedComponent=aButton;

        aButton.setForeground(currentColor);

        String currentAlign="center";
        // Read after the add, because addComponentToCanvas may have moved currentContainer up a
        // level.
        Object prop=((JComponent) currentContainer).getClientProperty("align");
        if (prop!=null) { currentAlign=prop.toString(); }

        if (currentAlign.equals("left")) alignLeft();
        if (currentAlign.equals("right")) alignRight();
        if (currentAlign.equals("center")) alignCenter();

        updateButtonStates();

        SwingUtilities.invokeLater( new RefreshTask(this) );
    }

    /**
     * Takes the caption from the Text field unless it is empty or one of the reserved default
     * names.
     */
    private void addJButton() {
        String label=valueField.getText();
        if (label.length()==0 || isReservedName() ) { label="JButton"; }
        JButton aButton=new JButton(label);

        placeNewComponent(aButton);
    }

    /**
     * Adds a text area in the shape every scroll-based view uses: view inside a JScrollPane inside
     * a BorderLayout wrapper panel, which is what both generators and the loader expect. The
     * current container switches to a vertical BoxLayout and the Vertical radio is set to match.
     * The focus listener lets a click into the area select its wrapper through focusGained.
     */
    private void addJTextArea() {
        JTextArea area=new JTextArea(10,20);
        area.addFocusListener(this);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        // Blank lines give the area visible height on the canvas.
        area.setText("JTextArea\n\n\n\n\n\n\n\n\n\n\n");
        JScrollPane scrollArea=new JScrollPane(area);
        JPanel cp=new JPanel();
        EmptyBorder eb1=new EmptyBorder(5,5,5,5);
        cp.setBorder(eb1);
        cp.setLayout(new BorderLayout());

        cp.add("Center",scrollArea);
        currentContainer.setLayout(
        new BoxLayout(currentContainer, javax.swing.BoxLayout.Y_AXIS));

        String currentAlign="center";
        Object prop=((JComponent) currentContainer).getClientProperty("align");
        if (prop!=null) { currentAlign=prop.toString(); }

        if (currentAlign.equals("left")) alignLeft();
        if (currentAlign.equals("right")) alignRight();
        if (currentAlign.equals("center")) alignCenter();
        verticalRadio.setSelected(true);

        placeNewComponent(cp);
    }

    /**
     * Same wrapper shape as addJTextArea around the sample tree; the current container's layout is
     * left as it is.
     */
    private void addJTree() {
        Component aTree=createSampleTree();
        aTree.addFocusListener(this);
        JScrollPane scrollTree=new JScrollPane(aTree);
        JPanel cp=new JPanel();
        EmptyBorder eb1=new EmptyBorder(5,5,5,5);
        cp.setBorder(eb1);
        cp.setLayout(new BorderLayout());
        cp.add("Center",scrollTree);

        String currentAlign="center";
        Object prop=((JComponent) currentContainer).getClientProperty("align");
        if (prop!=null) { currentAlign=prop.toString(); }
        if (currentAlign.equals("left")) alignLeft();
        if (currentAlign.equals("right")) alignRight();
        if (currentAlign.equals("center")) alignCenter();

        placeNewComponent(cp);
    }

    private void addJTable() {
        Component aTable=createSampleTable();
        aTable.addFocusListener(this);
        JScrollPane scrollTable=new JScrollPane(aTable);
        JPanel cp=new JPanel();
        EmptyBorder eb1=new EmptyBorder(5,5,5,5);
        cp.setBorder(eb1);
        cp.setLayout(new BorderLayout());
        cp.add("Center",scrollTable);
        // A fixed preferred size, marked "ps" so it is saved as pWidth=420 pHeight=173.
        cp.setPreferredSize(new Dimension(420,173));
        cp.putClientProperty("ps","true");

        currentContainer.setLayout(new BoxLayout(currentContainer,
                           javax.swing.BoxLayout.Y_AXIS));

        String currentAlign="center";
        Object prop=((JComponent) currentContainer).getClientProperty("align");
        if (prop!=null) { currentAlign=prop.toString(); }
        if (currentAlign.equals("left")) alignLeft();
        if (currentAlign.equals("right")) alignRight();
        if (currentAlign.equals("center")) alignCenter();

        verticalRadio.setSelected(true);
        placeNewComponent(cp);
    }

    public JList createSampleList() {
        Vector data=new Vector();
        String cc;
        for (int i=1; i<=10; i++) {
            cc=new Integer(i).toString();
            data.addElement("  Item "+cc);
        }
        JList aList=new JList(data);
        return aList;
    }

    /**
     * Same wrapper shape around the sample list; the current container's layout is left as it is.
     */
    private void addJList() {
        Component aList=createSampleList();
        aList.addFocusListener(this);
        JScrollPane scrollList=new JScrollPane(aList);
        JPanel cp=new JPanel();
        EmptyBorder eb1=new EmptyBorder(5,5,5,5);
        cp.setBorder(eb1);
        cp.setLayout(new BorderLayout());
        cp.add("Center",scrollList);

        String currentAlign="center";
        Object prop=((JComponent) currentContainer).getClientProperty("align");
        if (prop!=null) { currentAlign=prop.toString(); }
        if (currentAlign.equals("left")) alignLeft();
        if (currentAlign.equals("right")) alignRight();
        if (currentAlign.equals("center")) alignCenter();

        placeNewComponent(cp);
    }

    /**
     * Adds a horizontal split pane inside a BorderLayout wrapper, with two vertical BoxLayout
     * halves that each hold a clickable placeholder. Once placed, the left half becomes both
     * current container and selection, so the next palette click fills it.
     */
    private void addJSplitPane() {
        JPanel cp1=new JPanel();
        cp1.addMouseListener(mouseHandler);
        JPanel cp2=new JPanel();
        cp2.addMouseListener(mouseHandler);

        EmptyBorder eb1=new EmptyBorder(5,5,5,5);
        cp1.setBorder(eb1);
        cp2.setBorder(eb1);

        cp1.setLayout(
        new BoxLayout(cp1, javax.swing.BoxLayout.Y_AXIS));

        cp2.setLayout(
        new BoxLayout(cp2, javax.swing.BoxLayout.Y_AXIS));

        JLabel l1a=new JLabel("<Empty>");
        l1a.addMouseListener(mouseHandler);
        cp1.add(l1a);

        JLabel l1b=new JLabel("<Empty>");
        l1b.addMouseListener(mouseHandler);
        cp2.add(l1b);

        l1a.setAlignmentX(0.5f);
        l1b.setAlignmentX(0.5f);

        JSplitPane sp=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, cp1, cp2);
        // DividerResetTask is queued on the event thread and runs after this handler returns.
        SwingUtilities.invokeLater( new DividerResetTask(this,sp) );
        sp.setDividerLocation(0.5);
        JPanel cp=new JPanel();
        EmptyBorder eb1b=new EmptyBorder(5,5,5,5);
        cp.setBorder(eb1b);
        cp.setLayout(new BorderLayout());

        currentContainer.setLayout(
        new BoxLayout(currentContainer, javax.swing.BoxLayout.Y_AXIS));

        horizontalRadio.setSelected(true);

        cp.add("Center",sp);

        placeNewComponent(cp);
        currentContainer=cp1; selectedComponent=cp1;
    }

    /**
     * Adds an HTML text pane inside the usual scroll pane and wrapper, switches the current
     * container to a vertical BoxLayout, and after placement queues a TextPaneRefreshTask for the
     * new pane.
     */
    private void addJTextPane() {
        JTextPane area=new JTextPane();
        area.setMinimumSize(new Dimension(100,100));
        area.addFocusListener(this);
        area.setContentType("text/html");
        area.setFont(new Font("Dialog",Font.BOLD,13));
        area.setForeground(Color.blue.darker());
        JScrollPane scrollArea=new JScrollPane(area);
        JPanel cp=new JPanel();
        EmptyBorder eb1=new EmptyBorder(5,5,5,5);
        cp.setBorder(eb1);
        cp.setLayout(new BorderLayout());

        verticalRadio.setSelected(true);

        cp.add("Center",scrollArea);
        currentContainer.setLayout(
        new BoxLayout(currentContainer, javax.swing.BoxLayout.Y_AXIS));

        String currentAlign="center";
        Object prop=((JComponent) currentContainer).getClientProperty("align");
        if (prop!=null) { currentAlign=prop.toString(); }

        if (currentAlign.equals("left")) alignLeft();
        if (currentAlign.equals("right")) alignRight();
        if (currentAlign.equals("center")) alignCenter();

        placeNewComponent(cp);

        // Queued after placeNewComponent, so it runs once the pane is part of the design.
        SwingUtilities.invokeLater( new TextPaneRefreshTask(this,area) );
    }

    /**
     * Registered on text areas and panes and on trees, tables and lists added from the palette. It
     * walks up from the source to the nearest JPanel, normally the wrapper around the scroll pane,
     * selects it and makes its parent the current container. The wrapper gets an identifier if it
     * lacks one, and focusTimer is started so the Text field is selected shortly afterwards.
     */
    public void focusGained(FocusEvent FE) {
        try {
            JComponent source=(JComponent) FE.getSource();

            // Each parent is cast to JComponent; a non-Swing ancestor throws and the walk ends in
            // the catch.
            while (source!=null && !(source instanceof JPanel)) {
                source=(JComponent) source.getParent();
            }
            if (source instanceof JPanel) {
                selectedComponent=source;
                currentContainer=selectedComponent.getParent();

                // The buttons and Text field are updated for the new selection before the repaint.
                updateButtonStates();

                refreshDesign();

                try {
                    String varName0="";
                    Object prop=((JComponent) selectedComponent).getClientProperty("cn");
                    if (prop!=null) { varName0=prop.toString(); }

                    if (prop==null || (varName0.trim().length()==0) ) {
                        varName0=generateVariableName(selectedComponent);
                        ((JComponent) selectedComponent).putClientProperty("cn",varName0);
                    }
                    // Names containing $ after the first character are shown as empty.
                    if (varName0.indexOf("$")>0) { varName0=""; }
                    idField.setText(varName0);
                } catch (Exception e) { }

            }
           } catch (Exception E)   { }
           focusTimer.start();
           scheduleRepaint();
    }

    /**
     * Nothing happens when focus leaves.
     */
    public void focusLost(FocusEvent FE) { }

    /**
     * Selects all of the Text field and focuses it so typing replaces the value, but only while
     * Set applies to the selection.
     */
    public void selectValueField() {
        try {
            if (setValueButton.isEnabled()) {
                valueField.setSelectionStart(0);
                valueField.setSelectionEnd(valueField.getText().length());
                valueField.requestFocus();
            }
        } catch (Exception E) { }
    }

    /**
     * True when the trimmed Text field holds one of the palette's default captions, Tab or the
     * placeholder <Empty>. Add methods then use their own default instead, so after a label is
     * selected its leftover text JLabel does not become a new button's caption; the button is
     * labelled JButton.
     */
    public boolean isReservedName() {
        boolean ret=false;
        String text0=valueField.getText().trim();

        if ( text0.equals("JLabel")) { ret=true; }
        if ( text0.equals("JComboBox")) { ret=true; }
        if ( text0.equals("JRadioButton")) { ret=true; }
        if ( text0.equals("JCheckBox")) { ret=true; }
        if ( text0.equals("JButton")) { ret=true; }
        if ( text0.equals("Tab")) { ret=true; }
        if ( text0.equals("<Empty>")) { ret=true; }
        return ret;
    }

    /**
     * A trailing space is added to the caption, so Name becomes "Name ".
     */
    private void addJLabel() {
        String label=valueField.getText();
        if (label.length()==0 || isReservedName() ) { label="JLabel"; }
        JLabel aLabel=new JLabel(label+" ");
        placeNewComponent(aLabel);
    }

    private void addJRadioButton() {
        String label=valueField.getText();
        if (label.length()==0 || isReservedName() ) { label="JRadioButton"; }
        JRadioButton aCheckbox=new JRadioButton(label);
        placeNewComponent(aCheckbox);
    }

    private void addJCheckBox() {
        String label=valueField.getText();
        if (label.length()==0 || isReservedName() ) { label="JCheckBox"; }
        JCheckBox aCheckbox=new JCheckBox(label);
        placeNewComponent(aCheckbox);
    }

    /**
     * The column count comes from the Size field, clamped to 1 through 50: 0 becomes 1 and 80
     * becomes 50. Text that is not a number throws, and actionPerformed's catch ends the action
     * with nothing added. The maximum size keeps the field from stretching in a BoxLayout.
     */
    private void addJTextField() {
        String fieldText=valueField.getText();
        if (fieldText.length()==0) { fieldText="JTextField"; }
        int size=(new Integer(sizeField.getText())).intValue();
        if (size<1) { size=1; }
        if (size>50) { size=50; }
        JTextField aField=new JTextField(size);
        aField.setMaximumSize(new Dimension(400,22));
        placeNewComponent(aField);
    }

    /**
     * Editable combo box whose first item is the caption and whose other items are 2 and 3.
     * Captions shorter than five characters get an explicit width of 8 per character plus 30, so
     * abc gives 54 pixels; longer captions keep the computed width.
     */
    private void addJComboBox() {
        String label=valueField.getText();
        if (label.length()==0 || isReservedName() ) { label="JComboBox"; }
        int i1; int i2;
        Vector v=new Vector();
        v.addElement(label);
        v.addElement("2");
        v.addElement("3");
        JComboBox aList=new JComboBox(v);

        if (label.length()<5) {
            i1=(int) aList.getPreferredSize().getHeight();
            i2=label.length()*8+30;
            aList.setPreferredSize( new Dimension(i2,i1) );
        }
        aList.setEditable(true);

        placeNewComponent(aList);
        // Clicks on an editable combo box land on its editor, so the editor gets the mouse handler
        // as well.
        aList.getEditor().getEditorComponent().addMouseListener(mouseHandler);
    }

    /**
     * Adds a nested panel with a centered FlowLayout, a placeholder label and a border that
     * follows the Borders box, then makes it the current container so later additions go inside
     * it.
     */
    private void addJPanel() {
        JPanel cp=new JPanel();
        Component c=new JLabel("<Empty>");
        c.addMouseListener(mouseHandler);
        cp.add(c);
        cp.setMinimumSize(new Dimension(26,26));
        FlowLayout fl=new FlowLayout(FlowLayout.CENTER,5,5);
        cp.putClientProperty("align","center");
        cp.setLayout(fl);

        EmptyBorder eb1=new EmptyBorder(4,4,4,4);
        LineBorder lb=new LineBorder(Color.black);
        if ( bordersBox.isSelected() ) {
            CompoundBorder cb=new CompoundBorder(eb1,lb);
            cp.setBorder(cb);
        }
        else {
            EmptyBorder eb2=new EmptyBorder(5,5,5,5);
            cp.setBorder(eb2);
        }

        horizontalRadio.setSelected(true);

        placeNewComponent(cp);
        currentContainer=cp;
    }

    /**
     * Adds a tab holding a centered FlowLayout panel with a placeholder, titled from the Text
     * field or Tab. insertMode picks the position relative to the selected tab: 0 appends, 1
     * inserts at its index, 2 inserts after it or appends when it is last. With three tabs and the
     * third selected, After computes 3, equal to the count, so the tab is appended. The new tab is
     * selected and becomes current container and selection.
     */
    private void addTabPanel(JTabbedPane tpane) {
        try {
            JPanel cp=new JPanel();
            cp.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
            cp.putClientProperty("align","center");
            Component c=new JLabel("<Empty>");
            c.addMouseListener(mouseHandler);
            cp.add(c);
            String label=valueField.getText().trim();
            if (label.length()==0 || isReservedName() ) { label="Tab"; }
            int curIndex=0;
            if (tpane.getTabCount()>0) {
                curIndex=tpane.getSelectedIndex();
            }

            if (insertMode==0) {
                tpane.add(label,cp);
                tpane.setSelectedIndex(tpane.getTabCount() -1);
            }
            else if (insertMode==1) {
                tpane.insertTab(label, null, cp, "", curIndex);
                tpane.setSelectedIndex(curIndex);
            }
            else {
                curIndex++;
                if (curIndex>=tpane.getTabCount()) {
                    tpane.add(label,cp);
                    tpane.setSelectedIndex(tpane.getTabCount()-1);
                }
                else {
                    tpane.insertTab(label, null, cp, "", curIndex);
                    tpane.setSelectedIndex(curIndex);
                }
            }

            cp.addMouseListener(mouseHandler);
            currentContainer=cp;
            selectedComponent=cp;
            setValueButton.setEnabled(true);
            horizontalRadio.setSelected(true);
        }
        catch (Exception E) { }
    }

    /**
     * Builds, but does not show, a modal dialog listing the .gui names from app.getItems() in
     * sorted order; picking one calls valueChanged. The 120x200 dialog is centered on the screen,
     * treated as at least 800x600, and raised by a 25th of the height: on 1920x1080 it lands at
     * (900, 397).
     */
    public void showFileChooser() {
        try {
            Vector files=app.getItems();
            SortableVector clone=new SortableVector( new SignatureComparator(0) );

            String fileText="";
            for (int i = 0; i < files.size(); i++) {
                fileText=((String) files.elementAt(i)).trim();
                // Only names ending in .gui are kept, each once.
                if (fileText.endsWith(".gui") && (!clone.contains( fileText ) )) {
                    clone.addElement(fileText);
                }
            }
            clone.sortAll();

            guiList=new JList(clone);
            guiList.addListSelectionListener(this);
            guiList.setCellRenderer(new FileNameRenderer(this));
            fileDialog=new JDialog(app.getFrame(), true);
            fileDialog.setTitle(" GUI Files");
            JPanel content=(JPanel) fileDialog.getContentPane();
            JScrollPane scrollFiles=new JScrollPane(guiList);
            content.add(scrollFiles);

            int width=120;
            fileDialog.setSize(width,200);
            int windowMinWidth=width;
            int windowMinHeight=200;
            Dimension D=Toolkit.getDefaultToolkit().getScreenSize();
            int screenWidth=D.width;
            int screenHeight=D.height;
            if (screenWidth<800) { screenWidth=800; }
            if (screenHeight<600) { screenHeight=600; }
            fileDialog.setLocation(screenWidth/2 - windowMinWidth/2,
                                   screenHeight/2 - windowMinHeight/2 - screenHeight/25);
        }
        catch (Exception E) { app.reportError("Gui2 : initPanels()",E); }
    }

    /**
     * Reacts to a finished pick in the file list: hides the dialog, strips the extension and any
     * directory part, using the last slash or, if there is none, the last backslash, and loads the
     * design. src/forms/Login.gui becomes Login.
     */
    public void valueChanged(ListSelectionEvent LSE) {
        try {
            if (LSE.getValueIsAdjusting()) { return; }
            String guiSelected=(String) guiList.getSelectedValue();
            if (guiSelected.length()>0) {
                fileDialog.hide();

                int si=guiSelected.lastIndexOf(".");
                if (si>=0) {
                    guiSelected=guiSelected.substring(0,si);
                }

                si=guiSelected.lastIndexOf("/");
                if (si<0) {
                    si=guiSelected.lastIndexOf("\\");
                }
                if (si>=0) {
                    guiSelected=guiSelected.substring(si+1,guiSelected.length());
                }
                className=guiSelected;
                classNameField.setText(className);
                loadGuiFile();
            }
        }
        catch (Exception E) {
            app.reportError("Gui : valueChanged()",E);
        }
    }

    /**
     * Asks the application for a target and splits the answer at # into source directory and class
     * name, so src#myForm.java gives src and MyForm. The name is capitalized and stripped of
     * extension and of any path before the last slash. If a .java file of that name exists the
     * user must confirm; any answer other than 0 restores the previous directory and name. Returns
     * false for a cancelled, empty or *-prefixed answer.
     */
    private boolean askClassName(boolean showCurrent) {
        String directoryPath="";
        String oldSourceDir=sourceDir, oldClassName=className;
        boolean ret=true;
        String newPackage=app.describe(showCurrent);
        if (newPackage==null || newPackage.trim().equals("")) { return false; }

        int sp=newPackage.indexOf("#");
        sourceDir=newPackage.substring(0,sp).trim();
        className=newPackage.substring(sp+1,newPackage.length()).trim();
        // The package comes from app.getKey() each time a name is chosen.
        packageName=app.getKey();
        if (className==null) { className=""; }
        String className2=className.substring(0,1).toUpperCase();
        className=className2+className.substring(1,className.length());
        directoryPath=className;
        if (directoryPath!=null && directoryPath.length()>0 && !directoryPath.startsWith("*")) {
            int dp=directoryPath.lastIndexOf(".");
            if (dp>0) { directoryPath=directoryPath.substring(0,dp); }
            int mp=directoryPath.lastIndexOf("/");
            if (mp>0) { directoryPath=directoryPath.substring(mp+1,directoryPath.length()); }
            mp=directoryPath.lastIndexOf("/");
            if (mp>0) { directoryPath=directoryPath.substring(mp+1,directoryPath.length()); }
            String newDirLetter=directoryPath.substring(0,1).toUpperCase();
            String newDirRemain="";
            if (directoryPath.length()>1) { newDirRemain=directoryPath.substring(1,directoryPath.length()); }
            directoryPath=newDirLetter+newDirRemain;
            boolean valid=app.fileExists( (directoryPath+".java") );
            if (valid) {
                int optionResult=new YesNoCancelDialog(app.getFrame()," GUI Designer",
                "File already exists:\n$"+directoryPath+".java\nOverwrite it ?" ).getResult();
                if (optionResult>0) {
                    sourceDir=oldSourceDir; className=oldClassName;
                    return false;
                }
            }
            className=directoryPath;
            classNameField.setText(className);
        }
        else return false;
        return ret;
    }

    /**
     * Disposes any earlier dialog and builds a fresh one, so files saved since then appear, then
     * shows it; being modal, show returns only once the dialog closes. Always returns an empty
     * string.
     */
    private String openFileDialog() {
        try {
            if (fileDialog!=null) {
                fileDialog.hide();
                fileDialog.dispose();
            }
            showFileChooser();
            fileDialog.show();
        } catch (Exception e) { app.reportError("Gui : selectPanel()",e); }
        return "";
    }

    /**
     * Asks for a class name first when none is set; returns whether both files were written.
     */
    public boolean saveCurrent() {
        if (className.equals("")) {
            if ( askClassName(true) == false) { return false; }
        }
        boolean res=writeFiles();
        if (res) { modified=false; }

        if (res) {
            app.showMessage( className + " saved ok." );
        }
        return res;
    }

    public void refreshView() {
        refreshScroll();
        refreshDesign();
    }

    /**
     * Moves a split pane's divider by one pixel, alternating direction on each call, which makes
     * the pane lay out again without drifting: 200 goes to 201, the next call back to 200. The
     * toggle is shared by all split panes, so with two panes in one pass one moves right and the
     * other left.
     */
    public void toggleDivider(JSplitPane comp) {
        try {
            dividerToggle= !dividerToggle;
            int pos=comp.getDividerLocation();
            if (dividerToggle) { pos++; }
            else               { pos--; }
            comp.setDividerLocation(pos);
        } catch (Exception E) { }
    }

    /**
     * Recursively nudges each split pane, validates each nested container and repaints each
     * component under cc; Throwable is caught per child so one failure does not stop the others.
     */
    public void refreshLayout(Container cc) {
        Component[] components=cc.getComponents();
        for (int i = 0; i < components.length; i++) {
            try {
                if (components[i] instanceof JSplitPane) {
                    toggleDivider( (JSplitPane) components[i] );
                }
                if (components[i] instanceof Container) {
                    refreshLayout( (Container) components[i] );
                    ((Container) components[i]).validate();
                }
                components[i].repaint();
            }
            catch (Throwable E) { }
        }
    }

    /**
     * Refreshes everything under the canvas's scroll pane.
     */
    public void refreshScroll() {
        refreshLayout(designScroll);
    }

    /**
     * Reads the GDguide.html resource found next to this class line by line and shows it through
     * app.showMessage under a wait cursor. A missing or unreadable resource is swallowed and an
     * empty text is shown.
     */
    public void showGuide() {
        try {
            String doc="";
            try {
                app.setCursorType(Cursor.WAIT_CURSOR);
                InputStream is =
                    (InputStream) (getClass().getResource("GDguide.html").getContent());

                BufferedReader R = new BufferedReader(new InputStreamReader(is));
                String line = "!!!";

                while (line != null) {
                    line = R.readLine();
                    if (line != null) { doc = doc + line + "\n"; }
                }

                R.close(); is.close();
            }
            catch (Exception e) { }

            app.showMessage(doc);
        }
        catch (Exception E) { }
        app.setCursorType(Cursor.DEFAULT_CURSOR);
    }

    /**
     * Offers to save unsaved changes before loading: answer 0 saves, 2 cancels the load, any other
     * answer discards. The flag is cleared whether or not the save succeeded.
     */
    public void confirmLoad() {
        if (modified) {
            int optionResult=0;
            optionResult=new YesNoCancelDialog(app.getFrame()," GUI Designer",
              "Save " + className + " first ?").getResult();
            if (optionResult==2) { return; }
            if (optionResult==0) { saveCurrent(); }
            modified=false;
        }
        loadGuiFile();
    }

    /**
     * Like askClassName but seeded with the current name through app.describeWith, and it writes
     * the files at once. The dir#name answer is split at #, capitalized and stripped of extension
     * and path; an existing .java needs confirmation, and any answer above 0 restores the previous
     * directory and name. An empty directory aborts without writing.
     */
    public void saveAs() {
        try {
            String directoryPath="";
            String oldSourceDir=sourceDir, oldClassName=className;
            String newPackage=app.describeWith(true,className);

            if (newPackage==null || newPackage.trim().equals("")) { return; }

            int sp=newPackage.indexOf("#");
            sourceDir=newPackage.substring(0,sp).trim();
            className=newPackage.substring(sp+1,newPackage.length()).trim();
            String className2=className.substring(0,1).toUpperCase();
            className=className2+className.substring(1,className.length());
            directoryPath=className;
            if (directoryPath.length()>0) {
                int dp=directoryPath.lastIndexOf(".");
                if (dp>0) { directoryPath=directoryPath.substring(0,dp); }
                int mp=directoryPath.lastIndexOf("/");
                if (mp>0) { directoryPath=directoryPath.substring(mp+1,directoryPath.length()); }
                mp=directoryPath.lastIndexOf("/");
                if (mp>0) { directoryPath=directoryPath.substring(mp+1,directoryPath.length()); }
                boolean valid=app.fileExists(directoryPath+".java");
                if (valid) {
                    int optionResult=new YesNoCancelDialog(app.getFrame()," GUI Designer",
                    "File already exists:\n$"+directoryPath+".java\nOverwrite it ?",false).getResult();
                    if (optionResult>0) {
                        sourceDir=oldSourceDir; className=oldClassName;
                        return;
                    }
                }
                if (sourceDir.length()==0) { return; }
                className=directoryPath;
                String className3=className.substring(0,1).toUpperCase();
                className=className3+className.substring(1,className.length());
                classNameField.setText(className);
                boolean res=writeFiles();
                if (res) { modified=false; }
            }
        } catch (Exception E) { }
    }

    /**
     * Same save prompt as confirmLoad, then asks for the new class name and clears the canvas only
     * if one is accepted.
     */
    public void newFile() {
        if (modified) {
            int optionResult=0;
            optionResult=new YesNoCancelDialog(app.getFrame()," GUI Designer",
                "Save " + className + " first ?").getResult();
            if (optionResult==2) { return; }
            if (optionResult==0) { saveCurrent(); }
            modified=false;
        }
        if (askClassName(false)) {
            classNameField.setText(className);
            clearDocument();
        }
    }

    /**
     * Same save prompt; unless cancelled, calls app.clear() and ends the JVM with System.exit(0).
     * modal is passed on to the prompt dialog.
     */
    public void quit(boolean modal) {
        try {
            if (modified) {
                int optionResult=0;
                optionResult=new YesNoCancelDialog(app.getFrame()," GUI Designer",
                  "Save " + className + " first ?", modal).getResult();
                if (optionResult==2) { return; }
                if (optionResult==0) { saveCurrent(); }
                modified=false;
            }
            app.clear(); System.exit(0);
        }
        catch (Exception E)   { }
    }

    /**
     * Undoes all saved sizing: the scroll pane returns to its caps, the filler to zero height, the
     * canvas loses its "ps" and "ps2" marks and every nested component its preferred size, and the
     * canvas gets back its default border and centered FlowLayout. The Horizontal radio is
     * reselected to match.
     */
    public void resetCanvas() {
        try {
            Dimension D2=new Dimension(canvasMaxWidth,canvasMaxHeight);
            designScroll.setPreferredSize(D2);
            designScroll.setMaximumSize(D2);

            sizePanel.setPreferredSize( new Dimension(100,0) );

            // putClientProperty with a null value removes the property.
            Object myNull=null;
            designCanvas.putClientProperty("ps",myNull);
            designCanvas.putClientProperty("ps2",myNull);
            clearPreferredSizes(designCanvas);
            EmptyBorder eb1=new EmptyBorder(5,5,5,5);
            designCanvas.setBorder(eb1);
            designCanvas.setLayout( new FlowLayout(FlowLayout.CENTER,5,5) );

            horizontalRadio.setSelected(true);

        } catch (Exception E) { }
    }

    /**
     * Central handler for buttons, menu items, Enter keys and timer ticks. Sizing commands run
     * first and return. Other commands that do not return early mark the design modified, run
     * their branch and fall through to a common tail that rebuilds the current container's layout
     * from its "align" property, restarts repaintTimer, refreshes the Identifier field and
     * reselects the Text field. Failures end in the catch, which stops repaintTimer.
     */
    public void actionPerformed(ActionEvent AE) {
        try {
          String buttonText=AE.getActionCommand();

          // Shrinks width by 20 only above 50 pixels: a 300x200 panel becomes 280x200, one 50 wide
          // stays. The selected panel, if any, is swapped in as currentContainer so
          // applyScrollSize and the canvas check act on it, and the previous container is restored
          // afterwards.
          if (buttonText.equals("< width")) {
              app.setCursorType(Cursor.WAIT_CURSOR);
              Container tempContainer= currentContainer;
              if (selectedComponent instanceof JPanel) {
                  currentContainer= (JPanel) selectedComponent;
              }
              Dimension D=((JComponent) currentContainer).getSize();

              int w0=D.width; int h0=D.height;

              if (w0>50) { w0=w0 - 20; }
              Dimension D2=new Dimension(w0, h0);

              ((JComponent) currentContainer).setPreferredSize(D2);
              ((JComponent) currentContainer).setSize(D2);
              applyScrollSize(D2);

              if ( currentContainer.equals(designCanvas)) {
                  int w=w0+20; if (w>canvasMaxWidth) { w=canvasMaxWidth; }
                  int h=h0+20; if (h>canvasMaxHeight) { h=canvasMaxHeight; }
                  Dimension D3=new Dimension(w,h);
                  designScroll.setPreferredSize(D3);
                  designScroll.setSize(D3);

                  int remainingHeight=canvasMaxHeight - h;
                  if (remainingHeight<0) { remainingHeight=0; }
                  sizePanel.setPreferredSize( new Dimension(100,remainingHeight) );
                  validate();

                  prefWidth=w0; prefHeight=h0;
              }

              ((JComponent) currentContainer).putClientProperty("ps","true");
              currentContainer= tempContainer;

              refreshDesign();
              modified=true;
              app.setCursorType(Cursor.DEFAULT_CURSOR);
              return;
          } else if (buttonText.equals("< height")) {
              // Same as the width shrink, applied to the height.
              app.setCursorType(Cursor.WAIT_CURSOR);
              Container tempContainer= currentContainer;
              if (selectedComponent instanceof JPanel) {
                  currentContainer= (JPanel) selectedComponent;
              }
              JComponent panel1=(JComponent) currentContainer;
              Dimension D=((JComponent) currentContainer).getSize();

              int w0=D.width; int h0=D.height;

              if (h0>50) { h0=h0 - 20; }
              Dimension D2=new Dimension(w0, h0);

              ((JComponent) currentContainer).setPreferredSize(D2);
              ((JComponent) currentContainer).setSize(D2);
              applyScrollSize(D2);

              if ( currentContainer.equals(designCanvas)) {
                  int w=w0+20; if (w>canvasMaxWidth) { w=canvasMaxWidth; }
                  int h=h0+20; if (h>canvasMaxHeight) { h=canvasMaxHeight; }
                  Dimension D3=new Dimension(w,h);
                  designScroll.setPreferredSize(D3);
                  designScroll.setSize(D3);

                  int remainingHeight=canvasMaxHeight - h;
                  if (remainingHeight<0) { remainingHeight=0; }
                  sizePanel.setPreferredSize( new Dimension(100,remainingHeight) );
                  validate();

                  prefWidth=w0; prefHeight=h0;
              }

              ((JComponent) currentContainer).putClientProperty("ps","true");

              currentContainer= tempContainer;

              refreshDesign();
              modified=true;
              app.setCursorType(Cursor.DEFAULT_CURSOR);
              return;
          } else if (buttonText.equals("width >")) {
              // Grows width by 20 while it is below 5000.
              app.setCursorType(Cursor.WAIT_CURSOR);
              Container tempContainer= currentContainer;
              if (selectedComponent instanceof JPanel) {
                  currentContainer= (JPanel) selectedComponent;
              }
              Dimension D=((JComponent) currentContainer).getSize();

              int w0=D.width; int h0=D.height;

              if (w0<5000) { w0=w0+20; }
              Dimension D2=new Dimension(w0, h0);

              ((JComponent) currentContainer).setPreferredSize(D2);
              ((JComponent) currentContainer).setSize(D2);
              applyScrollSize(D2);

              if ( currentContainer.equals(designCanvas)) {
                  int w=w0+20; if (w>canvasMaxWidth) { w=canvasMaxWidth; }
                  int h=h0+20; if (h>canvasMaxHeight) { h=canvasMaxHeight; }
                  Dimension D3=new Dimension(w,h);
                  designScroll.setPreferredSize(D3);
                  designScroll.setSize(D3);

                  int remainingHeight=canvasMaxHeight - h;
                  if (remainingHeight<0) { remainingHeight=0; }
                  sizePanel.setPreferredSize( new Dimension(100,remainingHeight) );
                  validate();

                  prefWidth=w0; prefHeight=h0;
              }

              ((JComponent) currentContainer).putClientProperty("ps","true");
              currentContainer= tempContainer;

              refreshDesign();
              modified=true;
              app.setCursorType(Cursor.DEFAULT_CURSOR);
              return;
          } else if (buttonText.equals("< clear >")) {

              // Clears the preferred size of currentContainer, not of the selected panel, and of
              // the scroll panes directly inside it, so their layouts size them again.
              Dimension D2=null;
              ((JComponent) currentContainer).setPreferredSize(D2);
              applyScrollSize(D2);
              refreshDesign();
              modified=true;
              return;

          } else if (buttonText.equals("height >")) {
              // Grows height by 20 while it is below 5000.
              app.setCursorType(Cursor.WAIT_CURSOR);
              Container tempContainer= currentContainer;
              if (selectedComponent instanceof JPanel) {
                  currentContainer= (JPanel) selectedComponent;
              }
              Dimension D=((JComponent) currentContainer).getSize();

              int w0=D.width; int h0=D.height;

              if (h0<5000) { h0=h0+20; }
              Dimension D2=new Dimension(w0, h0);

              ((JComponent) currentContainer).setPreferredSize(D2);
              ((JComponent) currentContainer).setSize(D2);
              applyScrollSize(D2);

              if ( currentContainer.equals(designCanvas)) {
                  int w=w0+20; if (w>canvasMaxWidth) { w=canvasMaxWidth; }
                  int h=h0+20; if (h>canvasMaxHeight) { h=canvasMaxHeight; }
                  Dimension D3=new Dimension(w,h);
                  designScroll.setPreferredSize(D3);
                  designScroll.setSize(D3);

                  int remainingHeight=canvasMaxHeight - h;
                  if (remainingHeight<0) { remainingHeight=0; }
                  sizePanel.setPreferredSize( new Dimension(100,remainingHeight) );
                  validate();

                  prefWidth=w0; prefHeight=h0;
              }

              ((JComponent) currentContainer).putClientProperty("ps","true");
              currentContainer= tempContainer;

              refreshDesign();
              modified=true;
              app.setCursorType(Cursor.DEFAULT_CURSOR);
              return;
          } else if (buttonText.equals("_SetSize")) {
              // Enter in an entry field clicks the matching Set button, which re-enters this
              // method with that button's command.
              setSizeButton.doClick();
              return;
          } else if (buttonText.equals("_Set")) {
              setValueButton.doClick();
              return;
          } else if (buttonText.equals("_SetM")) {
              setMarginButton.doClick();
              return;
          } else if (buttonText.equals("_SetC")) {
              setIdButton.doClick();
              return;
          }

          // Commands that change the design mark it modified and enable saving; file, help,
          // Borders and insertion-mode commands do not.
          if (! buttonText.startsWith("Guide") && ! buttonText.startsWith("About") &&
              ! buttonText.equals("Quit") &&
              ! buttonText.equals("New") &&
              ! buttonText.equals("Open") &&
              ! buttonText.equals("Save") &&
              ! buttonText.equals("Save As ...") &&
              ! buttonText.equals("Borders") &&
              ! buttonText.equals("At End") &&
              ! buttonText.equals("Before") &&
              ! buttonText.equals("After") ) {
              modified=true;
              saveItem.setEnabled(true);
              saveAsItem.setEnabled(true);
          }

          if (buttonText.equals("Quit")) {
              quit(true);
              return;
          } else if ( buttonText.startsWith("Guide")) {
              // Guide, New, Open and Save As run later on the event thread through small task
              // objects, after this handler returns.
              SwingUtilities.invokeLater( new ShowGuideTask(this) );
              return;
          } else if ( buttonText.startsWith("About")) {
              // The About box is an HTML string shown through app.showMessage.
              app.showMessage(
               "<p>&nbsp;</p>"+
               "<p align='center'><font size='6'><b>GUI Designer</b></font></p>"+
               "<br><p align='center'><font size='4'><b>(c) Example Labs 2005</b></font></p>"+
               "<p align='center'><font size='3' color='#1000e0'><b>www.vendor.example</b></font></p>");
              return;
          } else if (buttonText.equals("New")) {
              // New does not return here, so the common tail still runs for this event.
              repaint();
              SwingUtilities.invokeLater( new NewFileTask(this) );
          }

          if (buttonText.equals("Open")) {
              repaint();
              SwingUtilities.invokeLater( new ConfirmLoadTask(this) );
              return;
          }

          if (buttonText.equals("Save")) {
              // Save runs at once and clears the modified flag on success.
              if ( saveCurrent() ) { modified=false; }
          }

          if (buttonText.equals("Save As ...")) {
              repaint();
              SwingUtilities.invokeLater( new SaveAsTask(this) );
          }

          // Resizes the canvas's scroll pane to the current container's preferred size plus 20 in
          // each dimension, capped, without marking anything to be saved.
          if (buttonText.equals("Show Current Preferred Panel Size")) {
              Dimension D=currentContainer.getPreferredSize();
              int width=D.width; int height=D.height;
              int w=width+20; if (w>canvasMaxWidth) { w=canvasMaxWidth; }
              int h=height+20; if (h>canvasMaxHeight) { h=canvasMaxHeight; }
              Dimension D3=new Dimension(w,h);
              designScroll.setPreferredSize(D3);
              designScroll.setSize(D3);

              int remainingHeight=canvasMaxHeight - h;
              if (remainingHeight<0) { remainingHeight=0; }
              sizePanel.setPreferredSize( new Dimension(100,remainingHeight) );
          }

          if (buttonText.equals("Clear Sizes")) {
              // Removes all saved sizes through resetCanvas.
              resetCanvas();
          }

          if (buttonText.equals("Set Preferred Panel Size")) {
              // The size dialog is opened in mode 0 with the selected panel as currentContainer;
              // afterwards the original container's layout manager is removed and set again, which
              // invalidates it so it is laid out anew.
              Container tempContainer= currentContainer;
              if (selectedComponent instanceof JPanel) {
                  currentContainer= (JPanel) selectedComponent;
              }
              new PanelSizeDialog(app.getFrame(),this,0);
              currentContainer= tempContainer;
              if ( currentContainer instanceof JPanel) {
                  LayoutManager lm=((JPanel) currentContainer).getLayout();
                  currentContainer.setLayout(null);
                  currentContainer.setLayout(lm);
              }
              return;
          }

          if (buttonText.equals("Set Maximum Panel Size")) {
              // Mode 1 opens the size dialog for the current container as it stands.
              new PanelSizeDialog(app.getFrame(),this,1);
              return;
          }

          if (buttonText.equals("Borders")) {
              // Re-borders every panel on the canvas to match the checkbox.
              applyBorders(designCanvas);
          }

          if (buttonText.equals("SetSize")) {
              // Column count for the selected text field, clamped to 1 through 50; a non-number or
              // a selection that is not a text field is ignored.
              try {
                  int size=(new Integer(sizeField.getText())).intValue();
                  if (size<1) { size=1; }
                  if (size>50) { size=50; }
                  ((JTextField) selectedComponent).setColumns(size);
                  }
              catch (Exception E) { }
          }

          // Stores the trimmed identifier as the selection's "cn"; an empty value makes
          // declareVariables generate a fresh name at the next save.
          if (buttonText.equals("SetC")) {
              String varName="";
              varName=idField.getText().trim();
              ((JComponent) selectedComponent).putClientProperty("cn",varName);
          }

          // Margin for a selected JButton: the value is clamped to 0 through 3, falls back to 2
          // when it is not a number, and becomes insets of n and 7n, so 3 gives Insets(3, 21, 3,
          // 21).
          if (buttonText.equals("SetM")) {
              if (selectedComponent instanceof JButton) {
                  JComponent panel1=(JComponent) selectedComponent;
                  Insets m=null;
                  String mstring=marginField.getText().trim();
                  int hm=2;
                  try { hm=(new Integer(mstring)).intValue(); }
                  catch (Exception E) { }
                  if (hm<0) { hm=0; }
                  if (hm>3) { hm=3; }
                  int wm=7*hm;
                  m=new Insets(hm,wm,hm,wm);
                  ((AbstractButton) selectedComponent).setMargin(m);
              }
          }

          // Applies the Text field to the selection in the way its type allows.
          if (buttonText.equals("Set")) {
              if (selectedComponent instanceof JButton) {
                  ((JButton) selectedComponent).setText( valueField.getText() );
              }
            if (selectedComponent instanceof JList) {
                String protoVal=valueField.getText().trim();
                if ( protoVal.length()==0) {
                    protoVal="Prototype Value";
                }
                ((JList) selectedComponent).setPrototypeCellValue(protoVal);
            }
            // For a combo box the first item is replaced by the text and the width set to 8 per
            // character plus 30 whatever the length: Choose one, 10 characters, gives 110 pixels.
            // The cast relies on the DefaultComboBoxModel that the Vector constructor creates.
            if (selectedComponent instanceof JComboBox) {
                String protoVal=valueField.getText().trim();
                if ( protoVal.length()==0) {
                    protoVal="JComboBox";
                }
                int i1=(int) ((JComboBox) selectedComponent).getPreferredSize().getHeight();
                int i0=(int) ((JComboBox) selectedComponent).getPreferredSize().getWidth();
                int i2=protoVal.length()*8+30;
                ((JComboBox) selectedComponent).
                    setPreferredSize( new Dimension(i2,i1) );
                ((DefaultComboBoxModel) ((JComboBox) selectedComponent).getModel()).
                    removeElementAt(0);
                ((DefaultComboBoxModel) ((JComboBox) selectedComponent).getModel()).
                    insertElementAt(protoVal,0);
                ((JComboBox) selectedComponent).setSelectedIndex(0);
            }
            if (selectedComponent instanceof JLabel) {
                ((JLabel) selectedComponent).setText( valueField.getText() );
            }
            if (selectedComponent instanceof JRadioButton) {
                ((JRadioButton) selectedComponent).setText( valueField.getText() );
            }
            if (selectedComponent instanceof JCheckBox) {
                ((JCheckBox) selectedComponent).setText( valueField.getText() );
            }
            // A panel inside a tabbed pane renames the tabbed pane's selected tab; an empty text
            // gives Tab.
            if (selectedComponent instanceof JPanel) {
                JComponent pan2= (JComponent) selectedComponent.getParent();
                if (pan2 instanceof JTabbedPane) {
                    JTabbedPane tabbedPane=(JTabbedPane) pan2;
                    int index=tabbedPane.getSelectedIndex();
                    String label=valueField.getText();
                    if (label.trim().length()==0) {
                        label="Tab";
                    }
                    tabbedPane.setTitleAt(index,label);
                }
            }
          }

          if (buttonText.equals("Left")) {
              alignLeft();
          }

          if (buttonText.equals("Center")) {
              alignCenter();
          }

          if (buttonText.equals("Right")) {
              alignRight();
          }

          // Insertion mode for later additions, tabs and pastes.
          if (buttonText.equals("At End")) { insertMode=0; }
          if (buttonText.equals("Before")) { insertMode=1; }
          if (buttonText.equals("After")) { insertMode=2; }

          // Vertical layout, then the stored alignment is reapplied to the children.
          if (buttonText.equals("Vertical")) {
              currentContainer.setLayout(new BoxLayout(currentContainer,javax.swing.BoxLayout.Y_AXIS));
              if (alignMode==0) { alignLeft(); }
              if (alignMode==2) { alignRight(); }
              if (alignMode==1) { alignCenter(); }
          }

          if (buttonText.equals("Horizontal")) {
              // alignMode 0, 1 and 2 equal FlowLayout.LEFT, CENTER and RIGHT, so the mapping
              // passes the same value to FlowLayout.
              int alignpos=0;
              if (alignMode==1) { alignpos=1; }
              if (alignMode==2) { alignpos=2; }
              currentContainer.setLayout(new FlowLayout(alignpos,5,5));

              if (alignMode==0) { alignLeft(); }
              if (alignMode==2) { alignRight(); }
              if  (alignMode==1) { alignCenter(); }
          }

          if (buttonText.equals("Grid")) {
              // Two rows and one column, the only grid the generators write.
              currentContainer.setLayout(new GridLayout(2,1));
          }

          if (buttonText.equals("JButton")) {
              addJButton();
          }

          if (buttonText.equals("JComboBox")) {
              addJComboBox();
          }

          if (buttonText.equals("JSplitPane")) {
              addJSplitPane();
          }

          if (buttonText.equals("JTextField")) {
              addJTextField();
          }

          if (buttonText.equals("JRadioButton")) {
              addJRadioButton();
          }

          if (buttonText.equals("JCheckBox")) {
              addJCheckBox();
          }

          if (buttonText.equals("JLabel")) {
              addJLabel();
          }

          if (buttonText.equals("JTextArea")) {
              addJTextArea();
          }

          if (buttonText.equals("JTextPane")) {
              addJTextPane();
          }

          if (buttonText.equals("JTree")) {
              addJTree();
          }

          if (buttonText.equals("JTable")) {
              addJTable();
          }

          if (buttonText.equals("JList")) {
              addJList();
          }

          if (buttonText.equals("JPanel")) {
              addJPanel();
          }

          if (buttonText.equals("JTabbedPane")) {
              // A new tabbed pane: the current container switches to vertical layout, placeholders
              // are removed and the pane is inserted by insertMode; addTabPanel then adds its
              // first tab, which becomes the current container. Unlike palette components it gets
              // no currentColor or realignment.
              JTabbedPane tabPanel=new JTabbedPane();
              tabPanel.addChangeListener(new TabChangeListener(this,tabPanel));
              tabPanel.setMinimumSize(new Dimension(26,26));
              tabPanel.setBorder(new LineBorder(Color.black));

              currentContainer.setLayout(new BoxLayout(currentContainer,
                                      javax.swing.BoxLayout.Y_AXIS));

              verticalRadio.setSelected(true);
              removeEmptyLabels(currentContainer);

              addComponentToCanvas(tabPanel);
              tabPanel.addMouseListener(mouseHandler);
              selectedComponent=tabPanel;

              addTabPanel(tabPanel);
              updateButtonStates();
              setValueButton.setEnabled(true);

              horizontalRadio.setSelected(true);
          }

          if (buttonText.equals("Add Tab")) {
              // Walks up at most five parents from the selection looking for the tabbed pane; if
              // none is found the cast throws and the action ends in the catch.
              Component myComp=selectedComponent;
              if ( !(myComp instanceof JTabbedPane) ) {
                  myComp=myComp.getParent();
              }
              if ( !(myComp instanceof JTabbedPane) ) {
                  myComp=myComp.getParent();
              }
              if ( !(myComp instanceof JTabbedPane) ) {
                  myComp=myComp.getParent();
              }
              if ( !(myComp instanceof JTabbedPane) ) {
                  myComp=myComp.getParent();
              }
              if ( !(myComp instanceof JTabbedPane) ) {
                  myComp=myComp.getParent();
              }
              addTabPanel( (JTabbedPane) myComp );
              updateButtonStates();
              setValueButton.setEnabled(true);
          }

          // Cut removes the selection and keeps it in clipboardComponent; the canvas itself cannot
          // be cut.
          if (buttonText.startsWith("Cut")) {
              try {
                  if ( selectedComponent.equals(designCanvas) ) {
                      return;
                  }

                  // For a tab panel the tab's content is swapped for a blank panel before the tab
                  // is removed, and the original panel goes to the clipboard. A tabbed pane left
                  // with no tabs is removed from its parent.
                  if ( selectedComponent.getParent() instanceof JTabbedPane) {
                      JTabbedPane tpane=(JTabbedPane) selectedComponent.getParent();

                      currentContainer=tpane.getParent();
                      int currentTabIndex=tpane.getSelectedIndex();
                      selectedComponent=tpane.getComponentAt(currentTabIndex);
                      clipboardComponent=selectedComponent;
                      tpane.setComponentAt(currentTabIndex, new JPanel() );
                      tpane.removeTabAt(currentTabIndex);

                      if (tpane.getTabCount()==0) {
                          tpane.getParent().remove(tpane);
                          designCanvas.revalidate();
                          designCanvas.repaint();
                      }

                      pasteButton.setEnabled(true);
                      valueField.setText("");
                      selectedComponent= currentContainer;
                      return;
                  }

                  // A split half stands for the whole split: the selection moves to the wrapper
                  // panel around the split pane.
                  if ( selectedComponent.getParent() instanceof JSplitPane) {
                      selectedComponent=selectedComponent.getParent().getParent();
                      currentContainer=(Container) selectedComponent;
                  }

                  clipboardComponent=selectedComponent;
                  // When the selection is the current container itself it is removed from its own
                  // parent, which becomes current; otherwise it is removed from the current
                  // container.
                  if ( selectedComponent.equals(currentContainer) ) {
                      Container supercontainer=selectedComponent.getParent();
                      supercontainer.remove(currentContainer);
                      currentContainer=supercontainer;
                      selectedComponent=supercontainer;
                  }
                  else {
                      currentContainer.remove(selectedComponent);
                      selectedComponent=currentContainer;
                  }
                  // An emptied panel other than the canvas gets a placeholder back.
                  if (! (currentContainer.equals(designCanvas)) ) {
                      addPlaceholderLabel(currentContainer);
                  }
                  pasteButton.setEnabled(true);
                  valueField.setText("");
                  refreshDesign();
              } catch (Exception E) { }
          }

          // Black and Blue set both the remembered color and the selection's foreground.
          if (buttonText.startsWith("Black")) {
              try {
                  currentColor=Color.black;
                  selectedComponent.setForeground(Color.black);
              } catch (Exception E) { }
          }

          if (buttonText.startsWith("Blue")) {
              try {
                  currentColor=Color.blue.darker();
                  selectedComponent.setForeground(Color.blue.darker());
              } catch (Exception E) { }
          }

          // The chooser is shown and then read; a null color leaves everything as it was.
          if (buttonText.startsWith("Color")) {
              try {
                  if (colorDialog==null) {
                      colorDialog=new ColorSelectDialog(this,app.getFrame());
                  }

                  colorDialog.setVisible(true);
                  Color c=colorDialog.getColor();
                  if (c!=null) {
                      currentColor=c;
                      selectedComponent.setForeground(c);
                  }
                  refreshDesign();
              } catch (Exception E) { }
          }

          // Copy keeps a fresh default instance of the selection's class.
          if (buttonText.startsWith("Copy")) {
              try {
                  clipboardComponent=cloneComponent(selectedComponent);
              } catch (Exception E) { }
          }

          // Paste puts the clipboard component into the current container at the insertMode
          // position, with the same index rules as addComponentToCanvas. When the selection is the
          // container itself, insertMode is set to 0, which stays in effect for later insertions
          // until a mode radio is clicked.
          if (buttonText.startsWith("Paste")) {
              try {
                  if (clipboardComponent!=null) {
                      clipboardComponent.setVisible(true);
                      clipboardComponent.validate();

                      if ( selectedComponent.equals(currentContainer) ) {
                          insertMode=0;
                      }

                      Component[] local=currentContainer.getComponents();
                      int index=0;
                      try {
                        for (int i = 0; i < local.length; i++) {
                            if (local[i].equals(selectedComponent)) {
                                index=i;
                            }
                        }
                      } catch (Exception E)  { }

                      if (insertMode==0) {
                          currentContainer.add(clipboardComponent);
                      }
                      else if (insertMode==1) {
                          currentContainer.add(clipboardComponent,index);
                      }
                      else {
                          index++;
                          if (index>=local.length) { index= -1; }
                          currentContainer.add(clipboardComponent,index);
                      }

                      clipboardComponent.setVisible(true);
                      clipboardComponent.validate();
                      selectedComponent=clipboardComponent;

                      removeEmptyLabels(currentContainer);
                  }
              } catch (Exception E) { }
              refreshDesign();
          }

          if (buttonText.startsWith("J")) {
              ( (JComponent) selectedComponent).putClientProperty("",idField.getText().trim());
          }

          // Common tail: a BoxLayout is rebuilt, and a FlowLayout replaced by one whose alignment
          // comes from the container's "align" (left 0, center 1, right 2), with a FlowLayoutTask
          // queued for the same alignment. A container without "align" throws here and lands in
          // the catch.
          LayoutManager lm=currentContainer.getLayout();
          if (lm instanceof BoxLayout) {
              currentContainer.setLayout(new BoxLayout(currentContainer,
                                  javax.swing.BoxLayout.Y_AXIS));
          }
          if (lm instanceof FlowLayout) {
              int alignText=0;
              String currentAlign=((JComponent) currentContainer).getClientProperty("align").toString();
              if (currentAlign.equals("center")) { alignText=1; }
              if (currentAlign.equals("right")) { alignText=2; }

              SwingUtilities.invokeLater( new FlowLayoutTask(this,alignText) );
              currentContainer.setLayout( new FlowLayout(alignText,5,5) );
          }

          // The radio matching the container's alignment is selected and that alignment reapplied
          // to its children.
          try {
              String currentAlign=((JComponent) currentContainer).getClientProperty("align").toString();
              if (currentAlign.equals("left")) {
                  leftRadio.setSelected(true);
                  alignLeft();
              }
              if (currentAlign.equals("center")) {
                  centerRadio.setSelected(true);
                  alignCenter();
              }
              if (currentAlign.equals("right")) {
                  rightRadio.setSelected(true);
                  alignRight();
              }
          } catch (Exception E) { }

          designCanvas.revalidate();
          this.revalidate();
          designCanvas.repaint();

          refreshDesign();

        } catch (Exception E) { repaintTimer.stop(); }

        // repaintTimer is restarted on every event, its own tick included, so each action leads to
        // one scheduleRepaint 800 ms later, at which tick the timer is stopped. A focusTimer tick
        // stops that timer and selects the Text field.
        try {
            repaintTimer.start();
            if (AE.getSource().equals(repaintTimer)) {
                repaintTimer.stop();
                scheduleRepaint();
            }
            if (AE.getSource().equals(focusTimer)) {
                focusTimer.stop();
                selectValueField();
            }
        } catch (Exception E) { }

        // Shows the selection's identifier, generating and storing one if it has none; names with
        // $ after the first character show as empty.
        try {
            String varName="";
            Object prop=((JComponent) selectedComponent).getClientProperty("cn");
            if (prop!=null) { varName=prop.toString(); }
            if (prop==null || (varName.trim().length()==0) ) {
                varName=generateVariableName(selectedComponent);
                ((JComponent) selectedComponent).putClientProperty("cn",varName);
            }
            if (varName.indexOf("$")>0) { varName=""; }
            idField.setText(varName);
        } catch (Exception E) { }

        // As in selectValueField: while Set applies, the Text field is selected for overwriting.
        try {
            if (setValueButton.isEnabled()) {
                valueField.setSelectionStart(0);
                valueField.setSelectionEnd(valueField.getText().length());
                valueField.requestFocus();
            }
        } catch (Exception E) { }
    }

    /**
     * Gives each scroll pane directly inside currentContainer the preferred size D2; null returns
     * them to their computed size. Scroll panes nested deeper are not reached.
     */
    public void applyScrollSize(Dimension D2) {
        try {
            Component comp;
            Component[] components=currentContainer.getComponents();
            for (int i = 0; i < components.length; i++) {
                comp=components[i];
                if (comp instanceof JScrollPane)  {
                  ((JScrollPane) comp).setPreferredSize(D2);
                }
            }
        }
        catch (Exception E) { }
    }

    /**
     * Depth first: each child container has its own descendants cleared and is validated before
     * its preferred size is set back to null, then it is repainted. This also drops fixed sizes
     * such as the table wrapper's 420x173.
     */
    public void clearPreferredSizes(Container cc) {
        Component[] components=cc.getComponents();
        for (int i = 0; i < components.length; i++) {
            try {
                if (components[i] instanceof Container) {
                    clearPreferredSizes( (Container) components[i] );
                    ((Container) components[i]).validate();

                    if (components[i] instanceof JComponent) {
                        ((JComponent) components[i]).setPreferredSize(null);
                    }
                }
                components[i].repaint();
            }
            catch (Exception E) { }
        }
    }

    /**
     * Standard refresh after a change: nudges split panes and re-validates everything under the
     * scroll pane, repaints the canvas and queues a BorderPainter, under a wait cursor.
     */
    public void refreshDesign() {
        try {
            app.setCursorType(Cursor.WAIT_CURSOR);
            refreshScroll();
            designCanvas.repaint();
            scheduleRepaint();
        }
        catch (Exception E) { }
        app.setCursorType(Cursor.DEFAULT_CURSOR);
    }

    /**
     * Queues a BorderPainter for this designer on the event thread.
     */
    public void scheduleRepaint() {
        try {
            SwingUtilities.invokeLater( new BorderPainter(this) );
        } catch (Exception E) { }
    }

    /**
     * Enables the Set buttons that apply to the selection and loads its text into the Text field:
     * a button's caption, a label's, radio button's or check box's text, a combo box's first item,
     * or empty otherwise. Identifier is disabled for the canvas or no selection, Size applies only
     * to text fields, Margin only to JButtons. Add Tab is enabled only when a tabbed pane encloses
     * the selection.
     */
    void updateButtonStates() {
        try {

            try {
                if ( (selectedComponent == null) || (selectedComponent == designCanvas) ) {
                    setIdButton.setEnabled(false);
                }
                else {
                    setIdButton.setEnabled(true);
                }

                if (selectedComponent instanceof JTextField) {
                    setSizeButton.setEnabled(true);
                } else {
                    setSizeButton.setEnabled(false);
                }

                if (selectedComponent instanceof JButton) {
                    String txt=((AbstractButton) selectedComponent).getText();
                    valueField.setText(txt);
                    setMarginButton.setEnabled(true);
                    setValueButton.setEnabled(true);
                }
                else {
                    valueField.setText("");
                    setMarginButton.setEnabled(false);
                    if (selectedComponent instanceof JLabel ||
                        selectedComponent instanceof JComboBox ||
                        selectedComponent instanceof JRadioButton ||
                        selectedComponent instanceof JCheckBox) {
                        setValueButton.setEnabled(true);
                        String txt="*";
                        if  (selectedComponent instanceof JLabel) {
                            txt= ((JLabel) selectedComponent).getText();
                        }
                        if  (selectedComponent instanceof JComboBox) {
                            txt= ((JComboBox) selectedComponent).getItemAt(0).toString();
                        }
                        if  (selectedComponent instanceof JRadioButton) {
                            txt= ((JRadioButton) selectedComponent).getText();
                        }
                        if  (selectedComponent instanceof JCheckBox) {
                            txt= ((JCheckBox) selectedComponent).getText();
                        }
                        valueField.setText(txt);
                    }
                    else {
                        setValueButton.setEnabled(false);
                    }
                }

            } catch (Exception E) { }

            Component comp=selectedComponent;

            // walks up to five levels looking for an enclosing tabbed pane below the canvas
            int flag=0;
            if (comp.equals(designCanvas)) { flag=1; }
            if (comp.equals(designScroll)) { flag=1; }
            if (! (comp instanceof JTabbedPane) ) {
                comp=comp.getParent();
            }
            if (comp.equals(designCanvas)) { flag=1; }
            if (comp.equals(designScroll)) { flag=1; }
            if (! (comp instanceof JTabbedPane) ) {
                comp=comp.getParent();
            }
            if (comp.equals(designCanvas)) { flag=1; }
            if (comp.equals(designScroll)) { flag=1; }
            if (! (comp instanceof JTabbedPane) ) {
                comp=comp.getParent();
            }
            if (comp.equals(designCanvas)) { flag=1; }
            if (comp.equals(designScroll)) { flag=1; }
            if (! (comp instanceof JTabbedPane) ) {
                comp=comp.getParent();
            }
            if (comp.equals(designCanvas)) { flag=1; }
            if (comp.equals(designScroll)) { flag=1; }
            if (! (comp instanceof JTabbedPane) ) {
                comp=comp.getParent();
            }
            if (comp.equals(designCanvas)) { flag=1; }
            if (comp.equals(designScroll)) { flag=1; }

            // A label inside a tab panel walks to the panel and then to the tabbed pane, where the
            // walk stops without meeting the canvas, so Add Tab is enabled; a label placed
            // straight on the canvas reaches the canvas first and leaves it disabled. The host's
            // own component is excluded too.
            if ( flag==0 && (comp instanceof JTabbedPane) &&
                 !(comp.equals(app.getComponent()))
            ) {
                addTabButton.setEnabled(true);
            }
            else {
                addTabButton.setEnabled(false);
            }

        }
        catch (Exception E) { }
    }

    /**
     * Empties the canvas, drops all saved sizes through resetCanvas, enables the save items and
     * makes the canvas both current container and selection.
     */
    public void clearDocument() {
        designCanvas.setPreferredSize(null);
        saveItem.setEnabled(true);
        saveAsItem.setEnabled(true);
        designCanvas.removeAll();
        resetCanvas();
        revalidate();
        currentContainer=designCanvas;
        selectedComponent=designCanvas;
        refreshDesign();
    }

    /**
     * Opens a design by path after the usual save prompt: the name is capitalized and a .gui
     * suffix dropped, so login.gui shows as Login, then loadGuiFile takes over.
     */
    public void openFile(String filePath) {
        if (modified) {
            int optionResult=0;
            optionResult=new YesNoCancelDialog(app.getFrame()," GUI Designer",
                "Save " + className + " first ?").getResult();
            if (optionResult==2) { return; }
            if (optionResult==0) { saveCurrent(); }
            modified=false;
        }
        className=filePath;
        String className3=className.substring(0,1).toUpperCase();
        className=className3+className.substring(1,className.length());
        if (className.endsWith(".gui"))
            className=className.substring(0,className.length()-4);
        classNameField.setText(className);
        loadGuiFile();
    }

    // Rebuilds the design canvas from the saved .gui description
    public void loadGuiFile() {
        // Asks the application again for dir#name, builds sourceDir/package/name.gui and, if that
        // file exists and has text, clears the canvas and rebuilds it tag by tag. With source
        // directory C:\work\, package ui.forms and name Login.java the file read is
        // C:/work/ui/forms/Login.gui. parentContainer tracks where components go; start tags of
        // panels, tabs and split halves descend into them and end tags climb back out through
        // getParent.
        try {
            packageName=app.getKey();
            String newPackage=app.describe(false);
            if (newPackage==null || newPackage.trim().equals("")) { return; }
            int sp=newPackage.indexOf("#");
            sourceDir=newPackage.substring(0,sp).trim();
            className=newPackage.substring(sp+1,newPackage.length()).trim();
            int dp=className.lastIndexOf(".");
            if (dp>0) { className=className.substring(0,dp); }
            String packagePath= packageName.trim().replace('.','/');
            if (packagePath.length()>0) { packagePath=packagePath + "/"; }
            sourceDir=sourceDir.replace('\\','/');
            if (sourceDir.endsWith("/")) {
                sourceDir=sourceDir.substring(0,sourceDir.length()-1);
            }
            String dataFilePath=sourceDir+"/"+packagePath+className+".gui";
            boolean valid=new File(dataFilePath).exists();
            if (!valid) { return; }
            String docText=readFileText(dataFilePath).trim();
            docText=docText +"\n";
            classNameField.setText(className);
            if ( docText.trim().length()==0) { return; }

            Dimension D2=new Dimension(canvasMaxWidth,canvasMaxHeight);
            designCanvas.setSize(D2);
            designScroll.setPreferredSize(D2);

            designCanvas.removeAll();
            resetCanvas();
            revalidate();
            currentContainer=designCanvas;
            selectedComponent=designCanvas;

            saveItem.setEnabled(true);
            saveAsItem.setEnabled(true);

            // Splitting on newlines and > yields one token per tag without its closing >, e.g.
            // <JButton id=button3 text='Save~all' align=center color=0,0,0 margin=2/.
            StringTokenizer lines=new StringTokenizer(docText,"\n>",false);
            Component component=null;
            JTabbedPane currentTab=null;
            JSplitPane currentSplit=null;
            String tagName;

            Container parentContainer=designCanvas;
            firstPanel=true;
            JScrollPane myscrollPane=null;

            while (lines.hasMoreTokens()) {
              String line=lines.nextToken();
              // These locals hide the fields of the same names; loading leaves the fields
              // untouched.
              int prefWidth=-1;
              int prefHeight=-1;
              int maxWidth=-1;
              int maxHeight=-1;

              // Attributes and the per-tag defaults below start fresh for every tag, so nothing
              // carries over from one tag to the next.
              Hashtable attributes=new Hashtable();
              // Within a tag, words are split on spaces, angle brackets, slashes and backslashes;
              // each key=value word goes into attributes with surrounding single quotes removed.
              StringTokenizer words=new StringTokenizer(line,"\n>< \\/",false);

              while (words.hasMoreTokens()) {
                  String word=words.nextToken();
                  int si=word.indexOf("=");
                  if (si>0) {
                      String varName=word.substring(0,si).trim();
                      String val=word.substring(si+1,word.length()).trim();
                      if (val.endsWith("'")) {
                          val=val.substring(0,val.length()-1);
                      }
                      if (val.startsWith("'")) {
                          val=val.substring(1,val.length());
                      }
                      attributes.put(varName,val);
                  }
              }

              // The tag name runs from after the < to the first space; a leading / marks an end
              // tag, and the trailing / of a bare self-closing tag is dropped.
              int spacePos=line.indexOf(" ");
              if (spacePos<0) { spacePos=line.length(); }
              tagName=line.substring(1,spacePos);

              String componentType=tagName;
              boolean isEnding=false;
              if (componentType.startsWith("/")) {
                  componentType=componentType.substring(1,componentType.length());
                  isEnding=true;
              }
              if (componentType.endsWith("/")) {
                  componentType=componentType.substring(0,componentType.length()-1);
              }
              componentType=componentType.trim();

              String varName="";
              String layout="FlowLayout";
              String text="*";
              String alignment="center";
              String marginText="";
              String sizeH="";
              String sizeW="";
              String sizePrefW="";
              String sizePrefH="";
              String sizeMaxW="";
              String sizeMaxH="";
              String panelPash="";
              Color labelColor=Color.black;
              int columns=10;
              float alignX=.5f;
              int margin=2;

              Object myAtt;
              myAtt=attributes.get("id");
              if (myAtt!=null) { varName=myAtt.toString(); }
              try {
                  // Trailing digits of each id raise nameCounter so later generated names stay
                  // unique: button12 lifts it to at least 12, while left has no digits and is
                  // skipped.
                  String idNumber=varName.replaceFirst("^.*?([0-9]*)$","$1");
                  if (idNumber.length()>0) { nameCounter=Math.max(nameCounter,(new Integer(idNumber)).intValue()); }
              } catch (Exception E) { }

              myAtt=attributes.get("layout");
              if (myAtt!=null) { layout=myAtt.toString(); }

              // Text defaults to *; the ~ written for spaces is turned back into spaces.
              myAtt=attributes.get("text");
              if (myAtt!=null) { text=myAtt.toString(); }
              String text2=text.replace('~',' ');

              myAtt=attributes.get("align");
              if (myAtt!=null) { alignment=myAtt.toString(); }

              myAtt=attributes.get("divpos");
              if (myAtt!=null) { panelPash=myAtt.toString(); }

              // The color attribute is kept in sizeH and parsed below into three RGB values.
              myAtt=attributes.get("color");
              if (myAtt!=null) { sizeH=myAtt.toString(); }

              myAtt=attributes.get("size");
              if (myAtt!=null) { sizeW=myAtt.toString(); }
              // A size value sets the text field's column count; a non-number throws and ends the
              // load in the outer catch.
              if (sizeW.length()>0) { columns=(new Integer(sizeW)).intValue(); }

              myAtt=attributes.get("margin");
              if (myAtt!=null) { marginText=myAtt.toString(); }
              if (marginText.length()>0) {
                  margin=(new Integer(marginText)).intValue();
              }

              // Saved sizes are optional; a malformed value leaves the default -1, which means
              // unset.
              try {
                  myAtt=attributes.get("pWidth");
                  if (myAtt!=null) { sizePrefW=myAtt.toString(); }
                  if (sizePrefW.length()>0) {
                      prefWidth=(new Integer(sizePrefW)).intValue();
                  }
                  myAtt=attributes.get("pHeight");
                  if (myAtt!=null) { sizePrefH=myAtt.toString(); }
                  if (sizePrefH.length()>0) {
                      prefHeight=(new Integer(sizePrefH)).intValue();
                  }
              } catch (Exception E) { }

              try {
                  myAtt=attributes.get("mWidth");
                  if (myAtt!=null) { sizeMaxW=myAtt.toString(); }
                  if (sizeMaxW.length()>0) {
                      maxWidth=(new Integer(sizeMaxW)).intValue();
                  }
                  myAtt=attributes.get("mHeight");
                  if (myAtt!=null) { sizeMaxH=myAtt.toString(); }
                  if (sizeMaxH.length()>0) {
                      maxHeight=(new Integer(sizeMaxH)).intValue();
                  }
              } catch (Exception E) { }

              // Exactly three comma-separated numbers are expected, e.g. 0,0,178 gives new
              // Color(0,0,178).
              if (sizeH.length()>0) {
                 int[] rgb=new int[3];
                 int index=0;
                 StringTokenizer t=new StringTokenizer(sizeH,",",false);
                 while (t.hasMoreTokens()) {
                     String token=t.nextToken().trim();
                     rgb[index]=(new Integer(token)).intValue();
                     index++;
                 }
                 labelColor=new Color(rgb[0],rgb[1],rgb[2]);
              }

              // Ending a Tab, JTabbedPane or JSplitPane moves up one level. Trace for a split: the
              // wrapper JPanel becomes parent and the JSplitPane goes into it; the left and right
              // JPanels each become parent for their children and their end tags climb to the
              // split pane; </JSplitPane> climbs to the wrapper and its </JPanel> back out.
              if (isEnding && (componentType.equals("Tab") || componentType.equals("JTabbedPane") ||
                               componentType.equals("JSplitPane"))) {
                  parentContainer=parentContainer.getParent();
              }

              // Tags other than JPanel and class only work out alignX here; JPanel and class tags
              // either end a panel or start one.
              if (! componentType.equals("JPanel") && ! componentType.equals("class")) {
                  if (alignment.equals("left")) { alignX=0.0f; }
                  if (alignment.equals("right")) { alignX=1.0f; }
                  if (alignment.equals("center")) { alignX=0.5f; }
              }
              else if (isEnding) {
                  parentContainer=parentContainer.getParent();
              }
              else {
                  // The first panel tag configures the canvas itself; later ones create a new
                  // panel.
                  JPanel panel2=null;
                  if (firstPanel) {
                      panel2=designCanvas;
                  } else {
                      panel2=new JPanel();
                  }
                  EmptyBorder eb1=new EmptyBorder(5,5,5,5);
                  panel2.setBorder(eb1);

                  // A size is applied only when both dimensions are positive; for a class tag the
                  // scroll pane also grows to it plus 20 in each dimension, capped.
                  if (prefWidth>0 && prefHeight>0) {
                      panel2.putClientProperty("ps","true");
                      panel2.setPreferredSize( new Dimension(prefWidth,prefHeight) );

                      if (componentType.equals("class")) {
                          designCanvas.putClientProperty("ps","true");
                          int w=prefWidth+20; if (w>canvasMaxWidth) { w=canvasMaxWidth; }
                          int h=prefHeight+20; if (h>canvasMaxHeight) { h=canvasMaxHeight; }
                          Dimension D3=new Dimension(w,h);
                          designScroll.setPreferredSize(D3);
                          designScroll.setSize(D3);
                      }
                  }

                  if (maxWidth>0 && maxHeight>0) {
                      panel2.putClientProperty("ps2","true");
                      panel2.setMaximumSize( new Dimension(maxWidth,maxHeight) );
                      if (panel2.equals(designCanvas)) {
                          designCanvas.putClientProperty("ps2","true");
                      }
                  }
                  // Identifier, layout and alignment are applied before the panel is attached.
                  panel2.putClientProperty("cn",varName);
                  restorePanelLayout(panel2, layout, alignment, varName, currentSplit,
                                     prefWidth, prefHeight, maxWidth, maxHeight,
                                     parentContainer);

                  if (! firstPanel) {
                      panel2.setBorder(eb1);
                      // Split halves are attached by their fixed ids; their "cn" is cleared
                      // because left and right are not real identifiers, so declareVariables
                      // generates names for them.
                      if ( varName.equals("left") ) {
                          currentSplit.setLeftComponent(panel2);
                          panel2.putClientProperty("cn",null);
                      } else if ( varName.equals("right") ) {
                          currentSplit.setRightComponent(panel2);
                          panel2.putClientProperty("cn",null);
                      } else {
                          // Other panels get the bordered look and are added to the current
                          // parent.
                          EmptyBorder eb2=new EmptyBorder(4,4,4,4);
                          LineBorder lb=new LineBorder(Color.black);
                          CompoundBorder cb=new CompoundBorder(eb2,lb);
                          panel2.setBorder(cb);
                          parentContainer.add(panel2);
                      }
                      panel2.addMouseListener(mouseHandler);
                      // The new panel becomes the parent for the tags that follow, until its end
                      // tag.
                      parentContainer=panel2;
                  }
                  else { firstPanel=false; }
              }

              // A tabbed pane goes into the current parent, which switches to a vertical
              // BoxLayout; parentContainer stays put and currentTab receives the Tab tags that
              // follow.
              if (! isEnding && componentType.equals("JTabbedPane")) {
                  JTabbedPane tabPanel=new JTabbedPane();
                  tabPanel.addChangeListener(new TabChangeListener(this,tabPanel));
                  tabPanel.setMinimumSize(new Dimension(26,26));
                  parentContainer.setLayout(new BoxLayout(parentContainer,
                                          javax.swing.BoxLayout.Y_AXIS));
                  parentContainer.add(tabPanel);

                  tabPanel.addMouseListener(mouseHandler);

                  currentTab=tabPanel;
              }

              // Each Tab tag becomes a FlowLayout panel added as a tab titled by its id, with ~
              // turned back into spaces; the panel becomes the parent for its children.
              if ( ! isEnding && componentType.equals("Tab")) {
                  JPanel cp=new JPanel();
                  cp.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
                  cp.addMouseListener(mouseHandler);

                  restorePanelLayout(cp, layout,alignment, varName, currentSplit,
                                     prefWidth, prefHeight, maxWidth, maxHeight,
                                     parentContainer);

                  if (varName.equals("")) { varName="Tab"; }
                  currentTab.addTab(varName.replace('~',' '),cp);
                  currentTab.setSelectedIndex(currentTab.getTabCount() -1);
                  parentContainer=cp;
              }

              // A split pane starts with two empty halves that the left and right panel tags
              // replace. The divider goes to the saved position or half way; the wrapper panel
              // takes a BorderLayout and its own parent a vertical BoxLayout.
              if (! isEnding && componentType.equals("JSplitPane")) {
                  JPanel cp1=new JPanel();
                  cp1.addMouseListener(mouseHandler);
                  JPanel cp2=new JPanel();
                  cp2.addMouseListener(mouseHandler);
                  EmptyBorder eb1=new EmptyBorder(5,5,5,5);
                  cp1.setBorder(eb1);
                  cp2.setBorder(eb1);

                  JSplitPane splitPane=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, cp1, cp2);
                  if (panelPash.length()>0) {
                      try {
                          splitPane.setDividerLocation((new Integer(panelPash)).intValue());
                      }  catch (Exception E) { }
                  }
                  else {
                      splitPane.setDividerLocation(0.5);
                  }
                  currentSplit=splitPane;

                  parentContainer.getParent().setLayout(new BoxLayout(parentContainer.getParent(),
                                                         javax.swing.BoxLayout.Y_AXIS));

                  parentContainer.setLayout( new BorderLayout());

                  parentContainer.add(splitPane);
              }

              // A scroll pane fills the current wrapper panel; myscrollPane remembers it so the
              // view tag that follows is placed inside it.
              if (! isEnding && componentType.equals("JScrollPane")) {
                  JScrollPane scrollPane=new JScrollPane();
                  parentContainer.getParent().setLayout(new BoxLayout(parentContainer.getParent(),
                                                         javax.swing.BoxLayout.Y_AXIS));

                  parentContainer.setLayout( new BorderLayout());
                  parentContainer.add("Center",scrollPane);
                  myscrollPane=scrollPane;
              }

              // View tags put a fresh view into the last scroll pane and carry over the
              // identifier.
              if (componentType.equals("JTextPane")) {
                  JTextPane cc=new JTextPane();
                  cc.setContentType("text/html");
                  cc.setMinimumSize(new Dimension(200,200));
                  cc.setFont(new Font("Dialog",Font.BOLD,13));
                  cc.setForeground(Color.blue.darker());
                  cc.setText("JTextPane\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
                  myscrollPane.getViewport().setView(cc);
                  cc.putClientProperty("cn",varName);
                  cc.addFocusListener(this);
                  SwingUtilities.invokeLater( new TextPaneRefreshTask(this,cc) );
              }

              if (componentType.equals("JTextArea")) {
                  JTextArea cc=new JTextArea(10,20);
                  cc.setLineWrap(true);
                  cc.setWrapStyleWord(true);
                  cc.setText("JTextArea\n\n\n\n\n\n\n\n\n\n\n");
                  cc.setCaretPosition(0);

                  myscrollPane.getViewport().setView(cc);
                  cc.putClientProperty("cn",varName);
                  cc.addFocusListener(this);
              }

              // The margin is rebuilt as n top and bottom and 7n left and right from the saved
              // value.
              if (componentType.equals("JButton")) {
                  JButton aButton=new JButton(text2);
                  aButton.setAlignmentX(alignX);
                  aButton.setMargin( new Insets(margin,7*margin,margin,7*margin) );
                  aButton.setForeground(labelColor);

                  aButton.putClientProperty("cn",varName);
                  parentContainer.add(aButton);
                  aButton.addMouseListener(mouseHandler);
              }

              if (componentType.equals("JRadioButton")) {
                  JRadioButton aCheckbox=new JRadioButton(text2);
                  aCheckbox.setAlignmentX(alignX);
                  aCheckbox.setForeground(labelColor);
                  aCheckbox.putClientProperty("cn",varName);
                  parentContainer.add(aCheckbox);
                  aCheckbox.addMouseListener(mouseHandler);
              }

              if (componentType.equals("JCheckBox")) {
                  JCheckBox aCheckbox=new JCheckBox(text2);
                  aCheckbox.setAlignmentX(alignX);
                  aCheckbox.setForeground(labelColor);
                  aCheckbox.putClientProperty("cn",varName);
                  parentContainer.add(aCheckbox);
                  aCheckbox.addMouseListener(mouseHandler);
              }

              if (componentType.equals("JLabel")) {
                  JLabel aLabel=new JLabel(text2);
                  aLabel.setAlignmentX(alignX);
                  aLabel.setForeground(labelColor);
                  aLabel.putClientProperty("cn",varName);
                  parentContainer.add(aLabel);
                  aLabel.addMouseListener(mouseHandler);
              }

              // Combo boxes are rebuilt as addJComboBox builds them, with the saved text as first
              // item.
              if (componentType.equals("JComboBox")) {
                  int i1; int i2;

                  Vector v=new Vector();
                  if (text2.length()==0) { text2="JComboBox"; }
                  v.addElement(text2);
                  v.addElement("2");
                  v.addElement("3");
                  JComboBox aList=new JComboBox(v);

                  aList.setAlignmentX(alignX);

                  if (text2.length()<5) {
                      i1=(int) aList.getPreferredSize().getHeight();
                      i2=text2.length()*8+30;
                      aList.setPreferredSize( new Dimension(i2,i1) );
                  }

                  aList.setEditable(true);
                  aList.setForeground(labelColor);
                  aList.putClientProperty("cn",varName);
                  parentContainer.add(aList);
                  aList.addMouseListener(mouseHandler);
                  aList.getEditor().getEditorComponent().addMouseListener(mouseHandler);

              }

              if (componentType.equals("JTextField")) {
                  // A zero column count falls back to 10.
                  if (columns==0) { columns=10; }
                  JTextField aField=new JTextField(columns);
                  aField.setMaximumSize(new Dimension(400,22));
                  aField.setAlignmentX(alignX);
                  aField.setForeground(labelColor);
                  aField.putClientProperty("cn",varName);
                  parentContainer.add(aField);
                  aField.addMouseListener(mouseHandler);
              }

              // Trees, tables and lists get their sample data again; the file holds only their
              // identifiers.
              if (componentType.equals("JTree")) {
                  JTree aTree=createSampleTree();

                  aTree.setAlignmentX(alignX);
                  aTree.putClientProperty("cn",varName);

                  myscrollPane.getViewport().setView(aTree);

                  aTree.addMouseListener(mouseHandler);
              }

              if (componentType.equals("JTable")) {
                  JTable aTable=createSampleTable();

                  aTable.setAlignmentX(alignX);
                  aTable.putClientProperty("cn",varName);
                  myscrollPane.getViewport().setView(aTable);

                  aTable.addMouseListener(mouseHandler);
              }

              if (componentType.equals("JList")) {
                  JList aList=createSampleList();

                  aList.setAlignmentX(alignX);
                  aList.putClientProperty("cn",varName);
                  myscrollPane.getViewport().setView(aList);

                  aList.addMouseListener(mouseHandler);
              }

          }

          // After the last tag the canvas is current and selected again, and a RevalidateTask is
          // queued on the event thread.
          bordersBox.setSelected(true);
          currentContainer=designCanvas;
          selectedComponent=designCanvas;
          designCanvas.revalidate();
          this.revalidate();
          designCanvas.repaint();

          SwingUtilities.invokeLater( new RevalidateTask(this) );

          refreshDesign();
          updateButtonStates();
        } catch (java.lang.Exception E) {
            // Load errors are printed to standard output; components built before the error stay
            // on the canvas.
            System.out.println(E);
        }
    }

    /**
     * Sets a panel's layout from its saved name and, for FlowLayout, BoxLayout and GridLayout,
     * stores the alignment as "align". FlowLayout also takes the alignment itself, anything other
     * than left or right meaning center. Radio buttons change only while firstPanel is true, so
     * after a load they show the canvas's settings. BorderLayout panels get no "align".
     */
    private void restorePanelLayout(JPanel cp, String layout, String alignment,
                                    String varName, JSplitPane currentSplit,
                                    int prefWidth, int prefHeight,
                                    int maxWidth, int maxHeight,
                                    Container currentContainer) {
        if (layout.equals("BorderLayout")) {
            cp.setLayout( new BorderLayout() );
        }

        if (layout.equals("FlowLayout")) {
            if (firstPanel) { horizontalRadio.setSelected(true); }
            int align=FlowLayout.CENTER;
            if (firstPanel) { centerRadio.setSelected(true); }
            if (alignment.equals("left")) {
                align=FlowLayout.LEFT;
                if (firstPanel) { leftRadio.setSelected(true); }
            }
            if (alignment.equals("right")) {
                align=FlowLayout.RIGHT;
                if (firstPanel) { rightRadio.setSelected(true); }
            }

            cp.setLayout( new FlowLayout(align,5,5) );

            cp.putClientProperty("align",alignment);
        }

        if (layout.equals("BoxLayout")) {
            if (firstPanel) { centerRadio.setSelected(true); }
            if (alignment.equals("left")) {
                if (firstPanel) { leftRadio.setSelected(true); }
            }
            if (alignment.equals("right")) {
                if (firstPanel) { rightRadio.setSelected(true); }
            }
            if (firstPanel) { verticalRadio.setSelected(true); }

            cp.setLayout( new BoxLayout(cp, javax.swing.BoxLayout.Y_AXIS) );

            cp.putClientProperty("align",alignment);
        }

        if (layout.equals("GridLayout")) {
            if (firstPanel) { gridRadio.setSelected(true); }

            cp.setLayout( new GridLayout(2,1));

            cp.putClientProperty("align",alignment);
        }
    }

    /**
     * Writes sourceDir/package/name.java and then name.gui, hands both paths to app.setKey and
     * calls app.reset. The Java pass goes first because it names the canvas and stores identifiers
     * that the .gui pass then writes; Login.java as class name still yields Login.java and
     * Login.gui. An empty class name or any exception returns false.
     */
    public boolean writeFiles() {
        try {
            if (className.trim().length()==0) { return false; }

            String packagePath= packageName.trim().replace('.','/');
            if (packagePath.length()>0) { packagePath=packagePath + "/"; }

            String newClassName=className;
            int dp=newClassName.lastIndexOf(".");
            if (dp>0) { newClassName=newClassName.substring(0,dp); }

            sourceDir=sourceDir.replace('\\','/');
            if (sourceDir.endsWith("/")) {
                sourceDir=sourceDir.substring(0,sourceDir.length()-1);
            }

            generateSource(true);
            writeText(sourceDir+"/"+packagePath+newClassName+".java",sourceBuffer);

            generateSource(false);
            writeText(sourceDir+"/"+packagePath+newClassName+".gui",sourceBuffer);

            app.setKey(sourceDir+"/"+packagePath+newClassName+".gui");
            app.setKey(sourceDir+"/"+packagePath+newClassName+".java");

            app.reset();

            return true;
        } catch (Exception E) { }
        return false;
    }

    /**
     * Writes the buffer to path in the platform default encoding, closing the writer even when
     * writing fails. A blank buffer writes nothing and leaves any existing file as it was.
     */
    public void writeText(String path, String buffer) throws IOException {
          if (buffer.trim().length()==0) { return; }

          BufferedWriter writer = new BufferedWriter(
              new OutputStreamWriter(
                  new FileOutputStream(path)
              )
          );
          try {
              writer.write(buffer,0,buffer.length());
          } finally {
              writer.close();
          }
    }

    /**
     * Reads a whole file in 8 KB chunks in the platform default encoding and returns it trimmed
     * with two newlines added, so abc plus a newline comes back as abc and two newlines. A missing
     * or unreadable file gives an empty string.
     */
    public String readFileText(String path) {
        StringBuffer text= new StringBuffer(1024 *8);

        try {
            File Document=new File(path);
            if ( !Document.exists() ) { return ""; }
            int chunkSize= 1024 *8;
            char[] chunk = new char[chunkSize];
            BufferedReader R = new BufferedReader(
                               new FileReader(Document), 1024 * 8);

            if (R == null) { return ""; }

            int count=1;
            while (count>0) {
                count= R.read(chunk,0,chunkSize);
                if (count>0) {
                    text.append(chunk,0,count);
                }
            }
            R.close();
        }
        catch (Exception E) { return ""; }

        String theText="";
        try {
            theText=text.toString().trim() +"\n\n";
       } catch (Exception E) { theText=""; }

        return theText;
    }

}

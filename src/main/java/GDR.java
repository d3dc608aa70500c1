import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class GDR extends JFrame
  implements AppContext, ActionListener {
  String lastDirectory = "";
  
  boolean useWindowsPaths = true;
  
  RegistrationDialog startupChecker;
  
  GuiDesigner2 designer;
  
  static boolean testMode = false;
  
  static boolean liteMode = false;
  
  static boolean debugMode = false;
  
  static boolean largeLayoutEnabled = true;
  
  private Toolkit toolkit;
  
  private Clipboard clipboard;
  
  String pendingText = "";
  
  String installDir = "";
  
  String userHome = "";
  
  String javaVersion = "1.5";
  
  String javaHome = "";
  
  String spareDir = "";
  
  String backupHome = "";
  
  String javaBinDir = "";
  
  Image iconImage;
  
  int screenWidth = 800;
  
  int screenHeight = 600;
  
  int startupResult = 1;
  
  int windowHeight;
  
  int windowWidth;
  
  int contentHeight;
  
  int contentWidth;
  
  Dimension screenSize;
  
  JTextField inputField;
  
  String inputResult = "";
  
  JButton okButton;
  
  Font labelFont = new Font("Dialog", Font.BOLD, 13);
  
  Timer restartTimer = new Timer(1500, this);
  
  public void reportError(String paramString, Exception paramException) {}
  
  public void reset() {}
  
  public void clear() {
    saveSettings();
  }
  
  public String describe(boolean paramBoolean) {
    return showFileDialog(paramBoolean, "");
  }
  
  public String describeWith(boolean paramBoolean, String paramString) {
    return showFileDialog(paramBoolean, paramString);
  }
  
  // Returns "directory#file", or "" when no file was chosen.
  public String showFileDialog(boolean paramBoolean, String paramString) {
    int i = FileDialog.SAVE;
    if (!paramBoolean)
      i = FileDialog.LOAD; 
    FileDialog fileDialog = new FileDialog(this, "GUI Designer", i);
    if (this.lastDirectory.length() == 0)
      this.lastDirectory = detectCurrentDir(); 
    String str = this.lastDirectory;
    if (this.useWindowsPaths)
      str = this.lastDirectory.replace('/', '\\'); 
    if (this.lastDirectory.length() > 0)
      fileDialog.setDirectory(str); 
    if (!paramBoolean)
      fileDialog.setFile("*.gui"); 
    if (paramBoolean && paramString.length() > 0)
      fileDialog.setFile(paramString + ".gui"); 
    fileDialog.setLocation(20, 20);
    fileDialog.setVisible(true);
    String str1 = fileDialog.getDirectory();
    if (str1 == null)
      str1 = ""; 
    str1 = str1.replace('\\', '/');
    if (str1.endsWith("/"))
      str1 = str1.substring(0, str1.length() - 1); 
    if (str1.length() > 0)
      this.lastDirectory = str1.replace('\\', '/'); 
    String str2 = fileDialog.getFile();
    if (str2 == null)
      str2 = ""; 
    if (str2.trim().length() == 0)
      return ""; 
    return this.lastDirectory + "#" + str2;
  }
  
  public String getHelpText() {
    return "gd.jar";
  }
  
  public JFrame getFrame() {
    return this;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent) {
    this.restartTimer.stop();
    start();
  }
  
  public String getTitleSuffix() {
    return "";
  }
  
  public Component getComponent() {
    return this;
  }
  
  public String getKey() {
    return "";
  }
  
  public void setKey(String paramString) {}
  
  public boolean isValid(String paramString) {
    if (new File(this.lastDirectory + "/" + paramString).exists())
      return true; 
    return false;
  }
  
  public Vector getItems() {
    return new Vector();
  }
  
  public GDR() {
    super(" GUI Designer");
    System.out.println("");
    System.out.println("");
    System.out.println("GUI Designer  (c) Northwind Labs 1999-2005");
    System.out.println("");
    System.out.println("Initialising ...");
    System.out.println("");
    try {
      this.iconImage = loadIcon("g_run2.gif").getImage();
    } catch (Exception exception) {}
    SwingUtilities.invokeLater(new CheckTask(this));
  }
  
  public int getScreenWidth() {
    return this.screenWidth;
  }
  
  public void initialize() {
    try {
      addWindowListener(new MainWindowListener(this, this));
    } catch (Throwable throwable) {}
    detectJavaHome();
    loadSettings();
    try {
      setIconImage(this.iconImage);
    } catch (Throwable throwable) {}
    try {
      System.setProperty("sun.awt.noerasebackground", "true");
    } catch (Throwable throwable) {}
    try {
      String str2 = System.getProperty("os.name").trim().replace('\\', '/');
      if (str2.indexOf("Win") < 0 && str2.indexOf("WIN") < 0 && str2.indexOf("win") < 0 && str2.indexOf("ME") < 0 && str2.indexOf("2000") < 0 && str2.indexOf("NT") < 0)
        this.useWindowsPaths = false; 
      if (str2.indexOf("inux") >= 0 || str2.indexOf("Mac") >= 0 || str2.indexOf("OSX") >= 0 || str2.indexOf("olaris") >= 0 || str2.indexOf("nix") >= 0)
        this.useWindowsPaths = false; 
    } catch (Exception exception) {}
    if (this.useWindowsPaths) {
      try {
        MetalLookAndFeel.setCurrentTheme(new DefaultMetalTheme());
      } catch (Throwable throwable) {}
      try {
        UIManager.setLookAndFeel(new MetalLookAndFeel());
      } catch (Throwable throwable) {}
      try {
        UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
      } catch (Throwable throwable) {}
    } 
    try {
      UIManager.getDefaults().put("Button.focusInputMap", new UIDefaults.LazyInputMap(new Object[] { "ENTER", "pressed", "released ENTER", "released", "SPACE", "pressed", "released SPACE", "released" }));
    } catch (Throwable throwable) {}
    this.startupChecker = new RegistrationDialog(this, 99);
    this.startupResult = this.startupChecker.checkLicense(this.javaBinDir, this.installDir);
    this.designer = new GuiDesigner2(this);
    setContentPane(this.designer);
    setTitle(" GUI Designer    Version : " + this.designer.version);
    if (this.startupResult > 0)
      exitApp(); 
    System.out.println("");
    System.out.println("Running ...");
    System.out.println("");
    try {
      SwingUtilities.invokeLater(new ToFrontTask(this));
    } catch (Exception exception) {}
    layoutWindow();
    setBounds(0, 0, this.screenWidth, this.screenHeight);
    setVisible(true);
  }
  
  public void printLine(String paramString) {
    try {
      System.out.println(paramString);
      System.out.println("");
    } catch (Exception exception) {}
  }
  
  public String format(String paramString1, String paramString2, String paramString3) {
    return showInputDialog(" GUI Designer", paramString2, paramString3, this).trim().replace('\\', '/');
  }
  
  public int getCount() {
    int i = Toolkit.getDefaultToolkit().getScreenSize().height;
    if (i < 600)
      i = 600; 
    return i;
  }
  
  private void exitApp() {
    System.exit(0);
  }
  
  private String detectCurrentDir() {
    String str = "";
    try {
      String str1 = "";
      try {
        str1 = System.getProperty("user.dir").trim().replace('\\', '/');
      } catch (Exception exception) {}
      if (str1 == null)
        str1 = ""; 
      if (str1.length() > 0)
        return str1; 
      File file = new File(".");
      String str2 = File.separator;
      int i = file.getAbsolutePath().lastIndexOf(str2);
      try {
        str = file.getAbsolutePath().substring(0, i);
      } catch (Exception exception) {}
    } catch (Exception exception) {}
    return str;
  }
  
  public static String readFile(String paramString) {
    StringBuffer stringBuffer;
    try {
      stringBuffer = new StringBuffer(8192);
      File file = new File(paramString);
      if (!file.exists())
        return ""; 
      char[] arrayOfChar = new char[8192];
      BufferedReader bufferedReader = new BufferedReader(new FileReader(file), 8192);
      if (bufferedReader == null)
        return ""; 
      int i = 1;
      while (i > 0) {
        i = bufferedReader.read(arrayOfChar, 0, 8192);
        if (i > 0)
          stringBuffer.append(arrayOfChar, 0, i); 
      } 
      bufferedReader.close();
    } catch (Exception exception) {
      return "";
    } 
    String str;
    try {
      str = stringBuffer.toString().trim();
    } catch (Exception exception1) {
      str = "";
    } 
    return str;
  }
  
  public static void writeFile(String paramString1, String paramString2) {
    try {
      if (paramString2.trim().length() == 0)
        return; 
      String str = paramString1.replace('\\', '/');
      int i = str.lastIndexOf("/");
      if (i > 0) {
        String str1 = str.substring(0, i);
        File file = new File(str1);
        if (!file.exists())
          file.mkdirs(); 
      } 
      BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(str)));
      bufferedWriter.write(paramString2, 0, paramString2.length());
      bufferedWriter.close();
    } catch (Exception exception) {}
  }
  
  public void saveSettings() {
    try {
      String str2;
      String str1 = "";
      try {
        str1 = System.getProperty("user.home");
      } catch (Throwable throwable) {}
      String str = str1.replace('\\', '/');
      if (str == null || str.length() == 0)
        str = this.installDir; 
      if (str.length() > 1 && str.endsWith("/"))
        str = str.substring(0, str.length() - 1); 
      if (!str.equals("/")) {
        str2 = str + "/gd.cfg";
      } else {
        str2 = "/gd.cfg";
      } 
      writeFile(str2, "*");
    } catch (Exception exception) {}
  }
  
  // Looks for the settings file in the user's home directory.
  public void loadSettings() {
    try {
      String str1;
      try {
        str1 = System.getProperty("user.home");
      } catch (Throwable throwable) {
        str1 = "";
      } 
      String str = str1.replace('\\', '/');
      if (str == null || str.length() == 0)
        str = this.installDir; 
      if (str.endsWith("/"))
        str = str.substring(0, str.length() - 1); 
      String str2 = str + "/gd.cfg";
      if (str.equals("/"))
        str2 = "/gd.cfg"; 
      if (new File(str2).exists()) {}
    } catch (Throwable throwable) {}
  }
  
  public String getText() {
    return this.installDir;
  }
  
  public String getPath() {
    return this.javaVersion;
  }
  
  private void detectJavaHome() {
    try {
      try {
        this.javaVersion = System.getProperty("java.version");
      } catch (Exception exception) {
        this.javaVersion = "";
      } 
      System.out.println("java version : " + this.javaVersion);
      String str1 = "";
      try {
        str1 = System.getProperty("java.home");
      } catch (Exception exception) {
        str1 = "";
      } 
      if (str1 == null)
        str1 = ""; 
      String str2 = str1.replace('\\', '/');
      if (str2.endsWith("/"))
        str2 = str2.substring(0, str2.length() - 1); 
      System.out.println("java.home :    " + str2);
      this.installDir = detectCurrentDir();
      this.installDir = this.installDir.replace('\\', '/');
      if (this.installDir.endsWith("/") && this.installDir.length() > 1)
        this.installDir = this.installDir.substring(0, this.installDir.length() - 1); 
      try {
        System.setProperty("tji.home", this.installDir);
        System.setProperty("TJI.HOME", this.installDir);
      } catch (Throwable throwable) {}
      this.javaHome = this.installDir;
      this.backupHome = this.javaHome;
      this.javaBinDir = this.installDir;
      // Not started from a bin directory: derive the JDK bin directory from java.home.
      if (!this.installDir.endsWith("/bin") && !this.installDir.endsWith("/bin/")) {
        if (str2.length() == 0)
          printLine("The jar file must be placed in your JDK or SDK bin directory\n(not jre/bin)\nOR java.home must be set."); 
        String str3 = str2.replace('\\', '/');
        if (str3.endsWith("/"))
          str3 = str3.substring(0, str3.length() - 1); 
        String str4 = "jg.jar";
        int j = str3.toUpperCase().indexOf("JRE");
        if (j > 0) {
          int m = str3.lastIndexOf("/", j);
          if (m > 0) {
            str3 = str3.substring(0, m);
            if (new File(str3 + "/bin").exists()) {
              str3 = str3 + "/bin";
            } else {
              String[] arrayOfString = (new File(str3)).list();
              for (int b1 = 0; b1 < arrayOfString.length; b1++) {
                String str12 = arrayOfString[b1].replace('\\', '/');
                if (str12.toUpperCase().indexOf("SDK") >= 0 || str12.toUpperCase().indexOf("JDK") >= 0) {
                  if (str12.endsWith("/"))
                    str12 = str12.substring(0, str12.length() - 1); 
                  if (new File(str3 + "/" + str12 + "/bin").exists())
                    str3 = str3 + "/" + str12 + "/bin"; 
                } 
              } 
            } 
          } 
        } 
        if (str3.indexOf("/bin") < 0) {
          int m = str3.lastIndexOf("/");
          String str = str3.substring(0, m) + "/bin";
          if (!(new File(str)).exists()) {
            if (new File(str3 + "/bin").exists()) {
              str3 = str3 + "/bin";
              this.javaBinDir = str3;
            } else {
              printLine("java.home points to a JRE\nwithout an adjacent 'bin' directory\ncontaining the javac compiler\n(" + str3 + ").\n \nIf you started this program by\ndouble clicking on the jar file,\nyou should enter : java -jar " + str4 + " \nat a command/shell prompt instead;\nopen at the directory containing " + str4 + ".\n \nIf 'java' is not automatically located\nby your OS, give the full path to it; e.g.\nc:/sdk1.4/bin/java -jar " + str4);
            } 
          } 
        } 
        String str7 = str3.replace('\\', '/');
        int k = str7.lastIndexOf("/");
        if (str7.indexOf("/bin/") > 0) {
          str7 = str7.substring(0, str7.indexOf("/bin/") + 4);
        } else if (k > 0) {
          str7 = str7.substring(0, k) + "/bin";
        } 
        this.javaBinDir = str7;
      } 
      if (this.javaBinDir.endsWith("/") && this.javaBinDir.length() > 0)
        this.javaBinDir = this.javaBinDir.substring(0, this.javaBinDir.length() - 1); 
    } catch (Throwable throwable) {}
  }
  
  public void layoutWindow() {
    this.screenHeight = 600;
    this.screenWidth = 800;
    try {
      this.screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      this.screenWidth = this.screenSize.width;
      this.screenHeight = this.screenSize.height;
    } catch (Throwable throwable) {}
    try {
      if (this.screenWidth < 800)
        this.screenWidth = 800; 
      if (this.screenHeight < 600)
        this.screenHeight = 600; 
      setResizable(true);
      if (largeLayoutEnabled && this.screenWidth > 1150) {
        setBounds(0, 0, this.screenWidth, this.screenHeight);
        this.windowHeight = 825;
        this.contentWidth = 640;
        this.windowWidth = this.screenWidth;
        this.contentHeight = this.windowHeight - 10;
      } else if (largeLayoutEnabled && this.screenWidth > 1000) {
        setBounds(0, 0, this.screenWidth, this.screenHeight);
        this.windowHeight = 700;
        this.contentWidth = 540;
        this.windowWidth = this.screenWidth;
        this.contentHeight = this.windowHeight - 10;
      } else {
        setBounds(0, 0, 800, 600);
        this.windowHeight = 550;
        this.contentWidth = 380;
        this.windowWidth = 800;
        this.contentHeight = this.windowHeight - 10;
      } 
    } catch (Exception exception) {}
  }
  
  public void setMode(int paramInt) {
    setCursor(paramInt);
  }
  
  public URLClassLoader createLoader(String paramString1, String paramString2) {
    return new URLClassLoader(new URL[0], getClass().getClassLoader());
  }
  
  // Loads from the class path, falling back to a file of the same name.
  private ImageIcon loadIcon(String paramString) {
    ImageIcon imageIcon = null;
    try {
      URL url = getClass().getResource(paramString);
      if (url != null)
        imageIcon = new ImageIcon(url); 
      if (imageIcon == null)
        imageIcon = new ImageIcon(paramString); 
    } catch (Exception exception) {}
    return imageIcon;
  }
  
  public static void main(String[] paramArrayOfString) {
    try {
      try {
        System.setProperty("sun.awt.noerasebackground", "true");
      } catch (Throwable throwable) {}
      if (paramArrayOfString.length > 0) {
        String str = paramArrayOfString[0].trim();
        if (str.equals("lite") || str.equals("-lite"))
          liteMode = true; 
        if (str.equals("test") || str.equals("-test"))
          testMode = true; 
      } 
      new GDR();
    } catch (Throwable throwable) {
      System.out.println("\nJavaGuru " + throwable + "\n\n");
    } 
  }
  
  public void start() {}
  
  public void applyButtonStyle() {
    try {
      UIManager.getDefaults().put("Button.focusInputMap", new UIDefaults.LazyInputMap(new Object[] { "ENTER", "pressed", "released ENTER", "released", "SPACE", "pressed", "released SPACE", "released" }));
    } catch (Exception exception) {}
  }
  
  public String showInputDialog(String paramString1, String paramString2, String paramString3, JFrame paramJFrame) {
    this.inputResult = "***";
    try {
      applyButtonStyle();
      ImageIcon imageIcon = loadIcon("question-icon.gif");
      this.inputField = new JTextField(20);
      this.inputField.setFont(this.labelFont);
      this.inputField.setText(paramString3.trim());
      this.inputField.setEditable(true);
      this.inputField.setForeground(Color.blue);
      this.inputField.selectAll();
      this.inputField.requestFocus();
      JDialog jDialog = new JDialog(paramJFrame, paramString1, true);
      jDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
      this.inputField.addKeyListener(new EnterEscapeKeyListener(this, jDialog));
      JPanel jPanel = (JPanel)jDialog.getContentPane();
      jPanel.setBackground(backgroundColor);
      jPanel.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5), new EtchedBorder()));
      jPanel.setLayout(new BorderLayout());
      JPanel jPanel1 = new JPanel();
      jPanel1.setBackground(backgroundColor);
      JLabel jLabel1 = new JLabel(imageIcon);
      jPanel1.add(jLabel1);
      JPanel jPanel2 = new JPanel();
      jPanel2.setBackground(backgroundColor);
      Vector vector = new Vector();
      StringTokenizer stringTokenizer = new StringTokenizer(paramString2, "\n", false);
      while (stringTokenizer.hasMoreTokens())
        vector.addElement(stringTokenizer.nextToken()); 
      jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.Y_AXIS));
      for (int b1 = 0; b1 < vector.size(); b1++) {
        String str = vector.elementAt(b1).toString().trim();
        JLabel jLabel = new JLabel(str);
        jLabel.setForeground(Color.black);
        // A leading '$' marks a highlighted line.
        if (str.startsWith("$")) {
          str = str.substring(1, str.length()).trim();
          jLabel.setText(str);
          jLabel.setForeground(Color.blue.darker());
        } 
        jLabel.setFont(this.labelFont);
        jPanel2.add(jLabel);
      } 
      jPanel1.add(jPanel2);
      jPanel.add("North", jPanel1);
      JPanel jPanel3 = new JPanel();
      jPanel3.setBackground(backgroundColor);
      jPanel3.add(this.inputField);
      jPanel.add("Center", jPanel3);
      JPanel jPanel4 = new JPanel();
      jPanel4.setBackground(backgroundColor);
      this.okButton = new JButton("Ok");
      this.okButton.setBackground(new Color(211, 197, 211));
      this.okButton.setMargin(new Insets(2, 5, 2, 5));
      JButton jButton2 = new JButton("Cancel");
      jButton2.setBackground(new Color(211, 197, 211));
      jButton2.setMargin(new Insets(2, 5, 2, 5));
      this.okButton.setPreferredSize(jButton2.getPreferredSize());
      jPanel4.add(this.okButton);
      jPanel4.add(new JLabel("   "));
      jPanel4.add(jButton2);
      jPanel.add("South", jPanel4);
      this.inputField.requestFocus();
      jDialog.pack();
      ActionListener actionListener = new OkActionListener(this, jDialog);
      this.okButton.addActionListener(actionListener);
      jButton2.addActionListener(actionListener);
      this.inputField.setActionCommand("Ok2");
      this.inputField.addActionListener(actionListener);
      int i = (jDialog.getSize()).width;
      int j = (jDialog.getSize()).height;
      Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
      int k = dimension.width;
      int m = dimension.height;
      if (k < 800)
        k = 800; 
      if (m < 600)
        m = 600; 
      jDialog.setLocation(k / 2 - i / 2, m / 2 - j / 2 - m / 25);
      this.okButton.requestFocus();
      this.inputField.requestFocus();
      jDialog.setVisible(true);
      return this.inputResult.trim();
    } catch (Exception exception) {
      return paramString3;
    } 
  }
  
  public void showDialog(JFrame paramJFrame, String paramString1, String paramString2) {
    try {
      JScrollPane jScrollPane = new JScrollPane();
      JButton jButton = new JButton(" Ok ");
      Timer timer = new Timer(500, new ScrollToTopListener(this, jButton, jScrollPane));
      timer.setRepeats(false);
      applyButtonStyle();
      JDialog jDialog = new JDialog(paramJFrame, " Java Guru", true);
      jDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
      jDialog.addKeyListener(new ButtonKeyListener(this, jButton, jDialog));
      JPanel jPanel = (JPanel)jDialog.getContentPane();
      jPanel.setLayout(new BorderLayout());
      CompoundBorder compoundBorder = new CompoundBorder(new EmptyBorder(5, 5, 5, 5), new EtchedBorder());
      jPanel.setBorder(new CompoundBorder(compoundBorder, new EmptyBorder(5, 5, 5, 5)));
      jPanel.setBackground(backgroundColor);
      jPanel.setLayout(new BorderLayout());
      JPanel jPanel1 = new JPanel();
      jPanel1.setBackground(backgroundColor);
      ImageIcon imageIcon = loadIcon("info_icon.gif");
      JLabel jLabel5 = new JLabel(imageIcon);
      JPanel jPanel2 = new JPanel();
      jPanel2.setBackground(backgroundColor);
      JComponent jComponent = new JPanel();
      jComponent.setBackground(backgroundColor);
      jPanel2.setLayout(new BorderLayout());
      jPanel2.add("North", jLabel5);
      jPanel2.add("Center", jComponent);
      jPanel1.add(jPanel2);
      JPanel jPanel3 = new JPanel();
      jPanel3.setBackground(backgroundColor);
      // Short messages become labels; long ones are shown as HTML in a scroll pane.
      if (paramString1.length() < 50 && paramString1.indexOf("Run-Time") < 0) {
        Vector vector1 = new Vector();
        StringTokenizer stringTokenizer1 = new StringTokenizer(paramString1, "\n", false);
        while (stringTokenizer1.hasMoreTokens())
          vector1.addElement(stringTokenizer1.nextToken()); 
        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));
        for (int b2 = 0; b2 < vector1.size(); b2++) {
          String str1 = vector1.elementAt(b2).toString().trim() + " ";
          boolean bool = false;
          if (str1.startsWith("$")) {
            bool = true;
            str1 = str1.substring(1, str1.length());
          } 
          JLabel jLabel = new JLabel(str1);
          if (bool) {
            jLabel.setForeground(Color.blue.darker());
          } else {
            jLabel.setForeground(Color.black);
          } 
          jLabel.setFont(this.labelFont);
          jPanel3.add(jLabel);
        } 
      } else {
        String str6 = "2";
        String str5;
        try {
          str5 = System.getProperty("java.version");
        } catch (Exception exception) {
          str5 = "";
        } 
        if (!str5.startsWith("1.3"))
          str6 = "3"; 
        String str9 = "<html><body face='Verdana' size='" + str6 + "'><p align='center'>";
        String str10 = "</body></html>";
        String str11 = TextUtils.replaceAll(TextUtils.replaceAll(TextUtils.replaceAll(paramString1, "\n \n", "<br><br><font color='#000000' size='" + str6 + "'><b>"), "\n", " "), "$", "<font color='#2200cc' size='" + str6 + "'><b>");
        String str7 = str9 + str11 + str10;
        JTextPane jTextPane = new JTextPane();
        jTextPane.setEditable(false);
        jTextPane.setContentType("text/html");
        jTextPane.setBackground(Color.white);
        jTextPane.setMargin(new Insets(10, 15, 10, 15));
        jScrollPane.getViewport().add(jTextPane);
        jScrollPane.setPreferredSize(new Dimension(500, 300));
        jTextPane.setText(str7);
        jScrollPane.getViewport().setViewPosition(new Point(0, 0));
        try {
          jTextPane.setCaretPosition(0);
        } catch (Exception exception3) {}
        SwingUtilities.invokeLater(new ScrollResetTask(this, jScrollPane, jTextPane));
        jPanel3.add(jScrollPane);
      } 
      jPanel1.add(jPanel3);
      jPanel.add("Center", jPanel1);
      JPanel jPanel4 = new JPanel();
      jPanel4.setBackground(backgroundColor);
      jButton.setBackground(new Color(211, 197, 211));
      jButton.setMargin(new Insets(2, 5, 2, 5));
      jPanel4.add(jButton);
      jPanel.add("South", jPanel4);
      jDialog.pack();
      int k = (jDialog.getSize()).width;
      int m = (jDialog.getSize()).height;
      jDialog.setSize(k, m);
      jDialog.validate();
      jPanel3.revalidate();
      Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
      int i3 = dimension.width;
      int i4 = dimension.height;
      if (i3 < 800)
        i3 = 800; 
      if (i4 < 600)
        i4 = 600; 
      jDialog.setLocation(i3 / 2 - k / 2, i4 / 2 - m / 2 - i4 / 25);
      jButton.addActionListener(new HideDialogListener(this, jDialog));
      jButton.requestFocus();
      SwingUtilities.invokeLater(new FocusScrollTask(this, jButton, jScrollPane));
      timer.start();
      jDialog.setVisible(true);
    } catch (Exception exception2) {}
  }
  
  public void setTitle2(String paramString) {
    try {
      ImageIcon imageIcon = loadIcon("info_icon2.gif");
      showMessage(imageIcon, paramString, this);
    } catch (Exception exception) {}
  }
  
  // Replaces every occurrence, stopping after 10000 replacements.
  public String replaceAll(String paramString1, String paramString2, String paramString3) {
    try {
      int i = 0;
      int b2 = 0;
      while (i >= 0 && b2 < 10000) {
        b2++;
        i = paramString1.indexOf(paramString2, i);
        if (i >= 0) {
          String str1 = paramString1.substring(0, i);
          String str2 = paramString1.substring(i + paramString2.length(), paramString1.length());
          paramString1 = str1 + paramString3 + str2;
          i += paramString3.length();
        } 
      } 
    } catch (Exception exception) {}
    return paramString1;
  }
  
  private void showMessage(Icon paramIcon, String paramString, JFrame paramJFrame) {
    try {
      JScrollPane jScrollPane = null;
      JButton jButton = new JButton(" Ok ");
      Timer timer = new Timer(500, new ButtonFocusListener(this, jButton));
      applyButtonStyle();
      JDialog jDialog = new JDialog(paramJFrame, " GUI Designer", true);
      jDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
      jDialog.addKeyListener(new CloseKeyListener(this, jButton, jDialog));
      JPanel jPanel = (JPanel)jDialog.getContentPane();
      jPanel.setLayout(new BorderLayout());
      CompoundBorder compoundBorder = new CompoundBorder(new EmptyBorder(5, 5, 5, 5), new EtchedBorder());
      jPanel.setBorder(new CompoundBorder(compoundBorder, new EmptyBorder(5, 5, 5, 5)));
      jPanel.setBackground(backgroundColor);
      jPanel.setLayout(new BorderLayout());
      JPanel jPanel1 = new JPanel();
      jPanel1.setBackground(backgroundColor);
      JLabel jLabel5 = new JLabel(paramIcon);
      JPanel jPanel2 = new JPanel();
      jPanel2.setBackground(backgroundColor);
      JComponent jComponent = new JPanel();
      jComponent.setBackground(backgroundColor);
      jPanel2.setLayout(new BorderLayout());
      jPanel2.add("North", jLabel5);
      jPanel2.add("Center", jComponent);
      jPanel1.add(jPanel2);
      JPanel jPanel3 = new JPanel();
      jPanel3.setBackground(backgroundColor);
      if (paramString.length() < 50 && paramString.indexOf("Run-Time") < 0) {
        Vector vector1 = new Vector();
        StringTokenizer stringTokenizer1 = new StringTokenizer(paramString, "\n", false);
        while (stringTokenizer1.hasMoreTokens())
          vector1.addElement(stringTokenizer1.nextToken()); 
        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));
        for (int b2 = 0; b2 < vector1.size(); b2++) {
          String str1 = vector1.elementAt(b2).toString().trim() + " ";
          boolean bool = false;
          if (str1.startsWith("$")) {
            bool = true;
            str1 = str1.substring(1, str1.length());
          } 
          JLabel jLabel = new JLabel(str1);
          if (bool) {
            jLabel.setForeground(Color.blue.darker());
          } else {
            jLabel.setForeground(Color.black);
          } 
          jLabel.setFont(this.labelFont);
          jPanel3.add(jLabel);
        } 
      } else {
        String str5 = "2";
        if (!this.javaVersion.startsWith("1.3"))
          str5 = "3"; 
        String str7 = "<html><body face='Verdana' size='" + str5 + "'>";
        String str8 = "</body></html>";
        String str2 = replaceAll(replaceAll(replaceAll(paramString, "\n \n", "<br><br><font color='#000000' size='" + str5 + "'><b>"), "\n", " "), "$", "<font color='#2200cc' size='" + str5 + "'><b>");
        String str4 = str7 + str2 + str8;
        JTextPane jTextPane = new JTextPane();
        jTextPane.setEditable(false);
        jTextPane.setContentType("text/html");
        jTextPane.setBackground(Color.white);
        jTextPane.setMargin(new Insets(10, 15, 10, 15));
        jScrollPane = new JScrollPane(jTextPane);
        jScrollPane.setPreferredSize(new Dimension(500, 300));
        jTextPane.setText(str4);
        jScrollPane.getViewport().setViewPosition(new Point(0, 0));
        try {
          jTextPane.setCaretPosition(0);
        } catch (Exception exception1) {}
        SwingUtilities.invokeLater(new ScrollResetTask(this, jScrollPane, jTextPane));
        jPanel3.add(jScrollPane);
      } 
      jPanel1.add(jPanel3);
      jPanel.add("Center", jPanel1);
      JPanel jPanel4 = new JPanel();
      jPanel4.setBackground(backgroundColor);
      jButton.setBackground(new Color(211, 197, 211));
      jButton.setMargin(new Insets(2, 5, 2, 5));
      jPanel4.add(jButton);
      jPanel.add("South", jPanel4);
      jDialog.pack();
      // Pad below the icon so it lines up with the message text.
      int k = jPanel3.getPreferredSize().height - jLabel5.getPreferredSize().height;
      if (k < 0)
        k = 0; 
      jComponent.setPreferredSize(new Dimension(jLabel5.getPreferredSize().width, k));
      int m = (jDialog.getSize()).width;
      int n = (jDialog.getSize()).height;
      jDialog.setSize(m, n);
      jDialog.validate();
      jPanel3.revalidate();
      Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
      int i3 = dimension.width;
      int i4 = dimension.height;
      if (i3 < 800)
        i3 = 800; 
      if (i4 < 600)
        i4 = 600; 
      jDialog.setLocation(i3 / 2 - m / 2, i4 / 2 - n / 2 - i4 / 25);
      jButton.addActionListener(new HideDialogListener(this, jDialog));
      jButton.requestFocus();
      SwingUtilities.invokeLater(new FocusButtonTask(this, jButton));
      timer.start();
      jDialog.setVisible(true);
    } catch (Exception exception) {}
  }
}

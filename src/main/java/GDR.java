/*
 * Runs a GUI designer in a top-level Swing frame and provides the host services it calls through
 * AppContext: file choosers, a text input dialog, message dialogs, screen size and Java install
 * paths. The constructor loads the window icon and queues a CheckTask on the event thread.
 * initialize detects the Java install and JDK bin directory, picks the path style and look and
 * feel, runs a RegistrationDialog check, installs a GuiDesigner2 as the content pane, and exits
 * before showing the window if that check returns a positive value. Paths are kept with forward
 * slashes and become backslashes only when a file dialog opens on Windows. The dialog helpers
 * share inputField, okButton and inputResult with listener objects built with this frame.
 */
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
  /**
   * Directory of the last file dialog, with forward slashes and no trailing slash; stays empty
   * until the first dialog seeds it from detectCurrentDir, and fileExists resolves names against
   * it.
   */
  String lastDirectory = "";
  
  /**
   * Starts true and is cleared by initialize from os.name; while true, file dialogs start in a
   * backslash path and the Metal look and feel is installed.
   */
  boolean useWindowsPaths = true;
  
  RegistrationDialog startupChecker;
  
  GuiDesigner2 designer;
  
  /**
   * Set by main when the first argument is "test" or "-test".
   */
  static boolean testMode = false;
  
  /**
   * Set by main when the first argument is "lite" or "-lite".
   */
  static boolean liteMode = false;
  
  static boolean debugMode = false;
  
  /**
   * When false, layoutWindow always uses the 800x600 layout whatever the screen width.
   */
  static boolean largeLayoutEnabled = true;
  
  private Toolkit toolkit;
  
  private Clipboard clipboard;
  
  String pendingText = "";
  
  /**
   * Working directory at startup, forward slashes, no trailing slash; filled by detectJavaHome,
   * published as the tji.home and TJI.HOME properties, and used as the settings location when
   * user.home is empty.
   */
  String installDir = "";
  
  String userHome = "";
  
  /**
   * Replaced by the java.version property in detectJavaHome; showMessage picks a smaller HTML font
   * size when it starts with "1.3".
   */
  String javaVersion = "1.5";
  
  String javaHome = "";
  
  String spareDir = "";
  
  String backupHome = "";
  
  /**
   * JDK bin directory derived in detectJavaHome and passed to the license check together with
   * installDir.
   */
  String javaBinDir = "";
  
  Image iconImage;
  
  /**
   * Default 800x600; layoutWindow replaces both with the screen size, clamped to at least these
   * values.
   */
  int screenWidth = 800;
  
  int screenHeight = 600;
  
  /**
   * Stays 1 until the license check runs; initialize exits the program when the check returns
   * anything above 0.
   */
  int startupResult = 1;
  
  /**
   * These four sizes are set only by layoutWindow, according to the screen width tier.
   */
  int windowHeight;
  
  int windowWidth;
  
  int contentHeight;
  
  int contentWidth;
  
  Dimension screenSize;
  
  JTextField inputField;
  
  /**
   * Reset to "***" at the start of each showInputDialog call; that method returns its trimmed
   * value once the modal dialog closes.
   */
  String inputResult = "";
  
  JButton okButton;
  
  Font labelFont = new Font("Dialog", Font.BOLD, 13);
  
  /**
   * 1500 ms timer with this frame as its listener; actionPerformed stops it on its first firing,
   * so it acts once per start.
   */
  Timer restartTimer = new Timer(1500, this);
  
  public void reportError(String error, Exception e) {}
  
  public void reset() {}
  
  /**
   * Clearing only writes the settings file.
   */
  public void clear() {
    saveSettings();
  }
  
  /**
   * An empty name means a save dialog proposes no file name.
   */
  public String describe(boolean save) {
    return showFileDialog(save, "");
  }
  
  public String describeWith(boolean save, String name) {
    return showFileDialog(save, name);
  }
  
  // Returns "directory#file", or "" when no file was chosen.
  public String showFileDialog(boolean save, String name) {
    // Load mode unless saving.
    int mode = FileDialog.SAVE;
    if (!save)
      mode = FileDialog.LOAD; 
    FileDialog fileDialog = new FileDialog(this, "GUI Designer", mode);
    if (this.lastDirectory.length() == 0)
      this.lastDirectory = detectCurrentDir(); 
    String startDir = this.lastDirectory;
    if (this.useWindowsPaths)
      startDir = this.lastDirectory.replace('/', '\\'); 
    if (this.lastDirectory.length() > 0)
      fileDialog.setDirectory(startDir); 
    // For loading, "*.gui" goes in the file name box as a pattern; for saving with a name, that
    // name plus ".gui" is offered.
    if (!save)
      fileDialog.setFile("*.gui"); 
    if (save && name.length() > 0)
      fileDialog.setFile(name + ".gui"); 
    fileDialog.setLocation(20, 20);
    fileDialog.setVisible(true);
    // A cancelled dialog gives a null directory, so lastDirectory keeps its old value. Example:
    // choosing C:\work\demo.gui gives "C:\work\", which becomes "C:/work", and the result is
    // "C:/work#demo.gui".
    String dir = fileDialog.getDirectory();
    if (dir == null)
      dir = ""; 
    dir = dir.replace('\\', '/');
    if (dir.endsWith("/"))
      dir = dir.substring(0, dir.length() - 1); 
    if (dir.length() > 0)
      this.lastDirectory = dir.replace('\\', '/'); 
    String file = fileDialog.getFile();
    if (file == null)
      file = ""; 
    if (file.trim().length() == 0)
      return ""; 
    return this.lastDirectory + "#" + file;
  }
  
  public String getJarName() {
    return "gd.jar";
  }
  
  public JFrame getFrame() {
    return this;
  }
  
  /**
   * Fired by restartTimer; stopping it first keeps it from firing again every 1500 ms before start
   * runs, and start has an empty body.
   */
  public void actionPerformed(ActionEvent event) {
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
  
  public void setKey(String key) {}
  
  /**
   * Resolved against lastDirectory, so the answer depends on the last file dialog; while
   * lastDirectory is empty the path becomes "/" plus the name, at the root.
   */
  public boolean fileExists(String name) {
    if (new File(this.lastDirectory + "/" + name).exists())
      return true; 
    return false;
  }
  
  /**
   * A new empty Vector on every call.
   */
  public Vector getItems() {
    return new Vector();
  }
  
  /**
   * Prints the startup banner to the console before any window exists.
   */
  public GDR() {
    super(" GUI Designer");
    System.out.println("");
    System.out.println("");
    System.out.println("GUI Designer  (c) Northwind Labs 1999-2005");
    System.out.println("");
    System.out.println("Initialising ...");
    System.out.println("");
    try {
      // If loadIcon yields null, getImage throws, the exception is swallowed and iconImage stays
      // null.
      this.iconImage = loadIcon("g_run2.gif").getImage();
    } catch (Exception exception) {}
    // invokeLater runs the task on the event dispatch thread after the constructor has returned.
    SwingUtilities.invokeLater(new CheckTask(this));
  }
  
  public int getScreenWidth() {
    return this.screenWidth;
  }
  
  /**
   * Order matters: detectJavaHome fills installDir before loadSettings uses it as a fallback, and
   * javaBinDir and installDir are both needed by the license check. The designer is installed
   * before the exit test so the title can show its version, and the program exits before the
   * window is shown.
   */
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
      // Example: "Windows XP" contains "Win" and none of the Unix markers, so Windows paths stay
      // on; "Linux" matches none of the Windows markers and turns them off. The second test turns
      // them off for Unix names that happen to contain "ME" or "NT".
      String str2 = System.getProperty("os.name").trim().replace('\\', '/');
      if (str2.indexOf("Win") < 0 && str2.indexOf("WIN") < 0 && str2.indexOf("win") < 0 && str2.indexOf("ME") < 0 && str2.indexOf("2000") < 0 && str2.indexOf("NT") < 0)
        this.useWindowsPaths = false; 
      if (str2.indexOf("inux") >= 0 || str2.indexOf("Mac") >= 0 || str2.indexOf("OSX") >= 0 || str2.indexOf("olaris") >= 0 || str2.indexOf("nix") >= 0)
        this.useWindowsPaths = false; 
    } catch (Exception exception) {}
    if (this.useWindowsPaths) {
      try {
        // The look and feel is set twice, once from an instance and once by class name, each in
        // its own try, so one failing does not stop the other.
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
      // Binds ENTER as well as SPACE to press and release, so Enter activates the focused button;
      // applyButtonStyle installs the same map again before each dialog.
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
    // layoutWindow leaves screenWidth and screenHeight clamped to at least 800x600; the next
    // setBounds therefore sizes the frame to the whole screen, even in the small tier. Example: a
    // 1000x700 screen gives a 1000x700 frame.
    layoutWindow();
    setBounds(0, 0, this.screenWidth, this.screenHeight);
    setVisible(true);
  }
  
  public void printLine(String text) {
    try {
      System.out.println(text);
      System.out.println("");
    } catch (Exception exception) {}
  }
  
  /**
   * The title argument is replaced by a fixed title. The answer is trimmed and its backslashes
   * become forward slashes; if the dialog throws, the original text is normalised the same way.
   */
  public String askText(String title, String message, String text) {
    return showInputDialog(" GUI Designer", message, text, this).trim().replace('\\', '/');
  }
  
  /**
   * Unlike getScreenWidth, this reads the live screen size on each call and raises it to at least
   * 600.
   */
  public int getScreenHeight() {
    int height = Toolkit.getDefaultToolkit().getScreenSize().height;
    if (height < 600)
      height = 600; 
    return height;
  }
  
  private void exitApp() {
    System.exit(0);
  }
  
  /**
   * Prefers user.dir with forward slashes. If that property is null, trim throws, the exception is
   * swallowed and userDir stays empty; the fallback then takes the absolute path of "." up to its
   * last separator. Example: "/home/u/proj/." gives "/home/u/proj". Any failure gives "".
   */
  private String detectCurrentDir() {
    String dir = "";
    try {
      String userDir = "";
      try {
        userDir = System.getProperty("user.dir").trim().replace('\\', '/');
      } catch (Exception exception) {}
      if (userDir == null)
        userDir = ""; 
      if (userDir.length() > 0)
        return userDir; 
      File file = new File(".");
      String separator = File.separator;
      int index = file.getAbsolutePath().lastIndexOf(separator);
      try {
        dir = file.getAbsolutePath().substring(0, index);
      } catch (Exception exception) {}
    } catch (Exception exception) {}
    return dir;
  }
  
  /**
   * Reads the whole file with the platform default charset in 8192-character chunks until read
   * returns -1. Returns "" if the file is missing or any read fails. The result is trimmed, so
   * leading and trailing whitespace is lost.
   */
  public static String readFile(String path) {
    StringBuffer stringBuffer;
    try {
      stringBuffer = new StringBuffer(8192);
      File file = new File(path);
      if (!file.exists())
        return ""; 
      char[] buffer = new char[8192];
      BufferedReader bufferedReader = new BufferedReader(new FileReader(file), 8192);
      if (bufferedReader == null)
        return ""; 
      int count = 1;
      while (count > 0) {
        count = bufferedReader.read(buffer, 0, 8192);
        if (count > 0)
          stringBuffer.append(buffer, 0, count); 
      } 
      bufferedReader.close();
    } catch (Exception exception) {
      return "";
    } 
    String text;
    try {
      text = stringBuffer.toString().trim();
    } catch (Exception exception1) {
      text = "";
    } 
    return text;
  }
  
  /**
   * Blank text writes nothing and leaves any existing file as it is. Parent directories are
   * created first, but only when the last slash is past index 0, so "/x" skips that step. Errors
   * are swallowed.
   */
  public static void writeFile(String path, String text) {
    try {
      if (text.trim().length() == 0)
        return; 
      String fileName = path.replace('\\', '/');
      int index = fileName.lastIndexOf("/");
      if (index > 0) {
        String dir = fileName.substring(0, index);
        File file = new File(dir);
        if (!file.exists())
          file.mkdirs(); 
      } 
      BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName)));
      bufferedWriter.write(text, 0, text.length());
      bufferedWriter.close();
    } catch (Exception exception) {}
  }
  
  /**
   * Writes the settings file in the user's home directory with "*" as its only content. A trailing
   * slash is removed only when more than one character remains, so a home of "/" gives "/gd.cfg".
   * Example: "C:\Users\a\" gives "C:/Users/a/gd.cfg". If user.home is null, the replace call
   * throws, the outer try catches it and nothing is written.
   */
  public void saveSettings() {
    try {
      String settingsFile;
      String home = "";
      try {
        home = System.getProperty("user.home");
      } catch (Throwable throwable) {}
      String homeDir = home.replace('\\', '/');
      if (homeDir == null || homeDir.length() == 0)
        homeDir = this.installDir; 
      if (homeDir.length() > 1 && homeDir.endsWith("/"))
        homeDir = homeDir.substring(0, homeDir.length() - 1); 
      if (!homeDir.equals("/")) {
        settingsFile = homeDir + "/gd.cfg";
      } else {
        settingsFile = "/gd.cfg";
      } 
      writeFile(settingsFile, "*");
    } catch (Exception exception) {}
  }
  
  // Looks for the settings file in the user's home directory.
  public void loadSettings() {
    try {
      String home;
      try {
        home = System.getProperty("user.home");
      } catch (Throwable throwable) {
        home = "";
      } 
      // Builds the same path as saveSettings. Example: a home of "/" loses its slash and becomes
      // "", and "" plus "/gd.cfg" gives "/gd.cfg".
      String homeDir = home.replace('\\', '/');
      if (homeDir == null || homeDir.length() == 0)
        homeDir = this.installDir; 
      if (homeDir.endsWith("/"))
        homeDir = homeDir.substring(0, homeDir.length() - 1); 
      String settingsFile = homeDir + "/gd.cfg";
      if (homeDir.equals("/"))
        settingsFile = "/gd.cfg"; 
      if (new File(settingsFile).exists()) {}
    } catch (Throwable throwable) {}
  }
  
  public String getInstallDir() {
    return this.installDir;
  }
  
  public String getJavaVersion() {
    return this.javaVersion;
  }
  
  /**
   * Fills javaVersion, installDir, javaHome, backupHome and javaBinDir. Any Throwable, such as
   * listing a path that is not a directory, ends the method with whatever values are set at that
   * point.
   */
  private void detectJavaHome() {
    try {
      try {
        this.javaVersion = System.getProperty("java.version");
      } catch (Exception exception) {
        this.javaVersion = "";
      } 
      System.out.println("java version : " + this.javaVersion);
      String property = "";
      try {
        property = System.getProperty("java.home");
      } catch (Exception exception) {
        property = "";
      } 
      if (property == null)
        property = ""; 
      String javaHomeDir = property.replace('\\', '/');
      if (javaHomeDir.endsWith("/"))
        javaHomeDir = javaHomeDir.substring(0, javaHomeDir.length() - 1); 
      System.out.println("java.home :    " + javaHomeDir);
      // installDir is the startup directory, normalised and stripped of a trailing slash, then
      // published as two system properties.
      this.installDir = detectCurrentDir();
      this.installDir = this.installDir.replace('\\', '/');
      if (this.installDir.endsWith("/") && this.installDir.length() > 1)
        this.installDir = this.installDir.substring(0, this.installDir.length() - 1); 
      try {
        System.setProperty("tji.home", this.installDir);
        System.setProperty("TJI.HOME", this.installDir);
      } catch (Throwable throwable) {}
      // All three start as installDir, which is kept as the bin directory when the program was
      // started from a directory ending in /bin.
      this.javaHome = this.installDir;
      this.backupHome = this.javaHome;
      this.javaBinDir = this.installDir;
      // Not started from a bin directory: derive the JDK bin directory from java.home.
      if (!this.installDir.endsWith("/bin") && !this.installDir.endsWith("/bin/")) {
        if (javaHomeDir.length() == 0)
          printLine("The jar file must be placed in your JDK or SDK bin directory\n(not jre/bin)\nOR java.home must be set."); 
        String dir = javaHomeDir.replace('\\', '/');
        if (dir.endsWith("/"))
          dir = dir.substring(0, dir.length() - 1); 
        String jarName = "jg.jar";
        // When java.home contains "JRE" past index 0, it is cut back to the slash before it.
        // Example: "C:/jdk1.4/jre" finds JRE at 10 and the slash at 9, giving "C:/jdk1.4", and
        // then "C:/jdk1.4/bin" if that exists.
        int jreIndex = dir.toUpperCase().indexOf("JRE");
        if (jreIndex > 0) {
          int slash = dir.lastIndexOf("/", jreIndex);
          if (slash > 0) {
            dir = dir.substring(0, slash);
            if (new File(dir + "/bin").exists()) {
              dir = dir + "/bin";
            } else {
              // With no bin directory there, siblings whose names contain SDK or JDK and have a
              // bin directory are tried. Once a match is found, dir already ends in that bin, so
              // later names are checked beneath it.
              String[] names = new File(dir).list();
              for (int i = 0; i < names.length; i++) {
                String name = names[i].replace('\\', '/');
                if (name.toUpperCase().indexOf("SDK") >= 0 || name.toUpperCase().indexOf("JDK") >= 0) {
                  if (name.endsWith("/"))
                    name = name.substring(0, name.length() - 1); 
                  if (new File(dir + "/" + name + "/bin").exists())
                    dir = dir + "/" + name + "/bin"; 
                } 
              } 
            } 
          } 
        } 
        // Still no "/bin": if the parent has no sibling bin directory, a bin directory inside dir
        // is used; otherwise the console explains how to start the program with a full JDK.
        if (dir.indexOf("/bin") < 0) {
          int slash = dir.lastIndexOf("/");
          String siblingBin = dir.substring(0, slash) + "/bin";
          if (!new File(siblingBin).exists()) {
            if (new File(dir + "/bin").exists()) {
              dir = dir + "/bin";
              this.javaBinDir = dir;
            } else {
              printLine("java.home points to a JRE\nwithout an adjacent 'bin' directory\ncontaining the javac compiler\n(" + dir + ").\n \nIf you started this program by\ndouble clicking on the jar file,\nyou should enter : java -jar " + jarName + " \nat a command/shell prompt instead;\nopen at the directory containing " + jarName + ".\n \nIf 'java' is not automatically located\nby your OS, give the full path to it; e.g.\nc:/sdk1.4/bin/java -jar " + jarName);
            } 
          } 
        } 
        // Final derivation: a path containing "/bin/" is cut just after "/bin"; otherwise the last
        // segment is replaced by "bin". Example: "/opt/java" gives "/opt/bin", and "C:/jdk1.4/bin"
        // maps to itself.
        String binDir = dir.replace('\\', '/');
        int lastSlash = binDir.lastIndexOf("/");
        if (binDir.indexOf("/bin/") > 0) {
          binDir = binDir.substring(0, binDir.indexOf("/bin/") + 4);
        } else if (lastSlash > 0) {
          binDir = binDir.substring(0, lastSlash) + "/bin";
        } 
        this.javaBinDir = binDir;
      } 
      if (this.javaBinDir.endsWith("/") && this.javaBinDir.length() > 0)
        this.javaBinDir = this.javaBinDir.substring(0, this.javaBinDir.length() - 1); 
    } catch (Throwable throwable) {}
  }
  
  /**
   * Three tiers by screen width: above 1150 gives window height 825 and content width 640; above
   * 1000 gives 700 and 540; otherwise the frame is 800x600 with 550 and 380. contentHeight is
   * always windowHeight minus 10. Example: a 1280x1024 screen gives 825, 640, 1280 and 815.
   */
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
  
  /**
   * Passes the integer cursor type to Frame.setCursor(int).
   */
  public void setCursorType(int type) {
    setCursor(type);
  }
  
  /**
   * The loader has no URLs of its own, so every class resolves through this class's loader; path
   * and className do not affect it.
   */
  public URLClassLoader createLoader(String path, String className) {
    return new URLClassLoader(new URL[0], getClass().getClassLoader());
  }
  
  // Loads from the class path, falling back to a file of the same name.
  private ImageIcon loadIcon(String name) {
    ImageIcon imageIcon = null;
    try {
      // Class path lookup first, relative to this class.
      URL url = getClass().getResource(name);
      if (url != null)
        imageIcon = new ImageIcon(url); 
      if (imageIcon == null)
        imageIcon = new ImageIcon(name); 
    } catch (Exception exception) {}
    return imageIcon;
  }
  
  /**
   * The erase-background property is set before any AWT frame is built. Only the first argument is
   * looked at, and any Throwable from construction is printed instead of escaping.
   */
  public static void main(String[] args) {
    try {
      try {
        System.setProperty("sun.awt.noerasebackground", "true");
      } catch (Throwable throwable) {}
      if (args.length > 0) {
        String arg = args[0].trim();
        if (arg.equals("lite") || arg.equals("-lite"))
          liteMode = true; 
        if (arg.equals("test") || arg.equals("-test"))
          testMode = true; 
      } 
      new GDR();
    } catch (Throwable throwable) {
      System.out.println("\nJavaGuru " + throwable + "\n\n");
    } 
  }
  
  public void start() {}
  
  /**
   * Makes Enter press and release the focused button, like SPACE, for the dialogs that follow.
   */
  public void applyButtonStyle() {
    try {
      UIManager.getDefaults().put("Button.focusInputMap", new UIDefaults.LazyInputMap(new Object[] { "ENTER", "pressed", "released ENTER", "released", "SPACE", "pressed", "released SPACE", "released" }));
    } catch (Exception exception) {}
  }
  
  /**
   * Builds a modal dialog with a message, an editable field and Ok and Cancel buttons. setVisible
   * blocks until the dialog is hidden, then the trimmed inputResult is returned. Ok, Cancel and
   * Enter in the field share one OkActionListener; the field's action command "Ok2" tells its
   * events apart from the buttons'. If an exception occurs, the original text is returned
   * untrimmed.
   */
  public String showInputDialog(String title, String message, String text, JFrame frame) {
    this.inputResult = "***";
    try {
      applyButtonStyle();
      ImageIcon imageIcon = loadIcon("question-icon.gif");
      this.inputField = new JTextField(20);
      this.inputField.setFont(this.labelFont);
      this.inputField.setText(text.trim());
      this.inputField.setEditable(true);
      this.inputField.setForeground(Color.blue);
      this.inputField.selectAll();
      this.inputField.requestFocus();
      JDialog jDialog = new JDialog(frame, title, true);
      jDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
      this.inputField.addKeyListener(new EnterEscapeKeyListener(this, jDialog));
      JPanel jPanel = (JPanel)jDialog.getContentPane();
      jPanel.setBackground(backgroundColor);
      jPanel.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5), new EtchedBorder()));
      jPanel.setLayout(new BorderLayout());
      JPanel jPanel1 = new JPanel();
      jPanel1.setBackground(backgroundColor);
      JLabel iconLabel = new JLabel(imageIcon);
      jPanel1.add(iconLabel);
      JPanel jPanel2 = new JPanel();
      jPanel2.setBackground(backgroundColor);
      Vector lines = new Vector();
      // StringTokenizer skips empty tokens, so blank lines in the message produce no label.
      StringTokenizer tokenizer = new StringTokenizer(message, "\n", false);
      while (tokenizer.hasMoreTokens())
        lines.addElement(tokenizer.nextToken()); 
      jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.Y_AXIS));
      for (int n = 0; n < lines.size(); n++) {
        String line = lines.elementAt(n).toString().trim();
        JLabel jLabel = new JLabel(line);
        jLabel.setForeground(Color.black);
        // A leading '$' marks a highlighted line.
        if (line.startsWith("$")) {
          line = line.substring(1, line.length()).trim();
          jLabel.setText(line);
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
      JButton cancelButton = new JButton("Cancel");
      cancelButton.setBackground(new Color(211, 197, 211));
      cancelButton.setMargin(new Insets(2, 5, 2, 5));
      // Ok takes Cancel's preferred size so both buttons match.
      this.okButton.setPreferredSize(cancelButton.getPreferredSize());
      jPanel4.add(this.okButton);
      jPanel4.add(new JLabel("   "));
      jPanel4.add(cancelButton);
      jPanel.add("South", jPanel4);
      this.inputField.requestFocus();
      jDialog.pack();
      ActionListener actionListener = new OkActionListener(this, jDialog);
      this.okButton.addActionListener(actionListener);
      cancelButton.addActionListener(actionListener);
      this.inputField.setActionCommand("Ok2");
      this.inputField.addActionListener(actionListener);
      // Centres the dialog slightly above the middle of a screen at least 800x600. Example: a
      // 300x150 dialog on 1024x768 goes to x 512-150=362 and y 384-75-30=279.
      int width = jDialog.getSize().width;
      int height = jDialog.getSize().height;
      Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
      int displayWidth = dimension.width;
      int displayHeight = dimension.height;
      if (displayWidth < 800)
        displayWidth = 800; 
      if (displayHeight < 600)
        displayHeight = 600; 
      jDialog.setLocation(displayWidth / 2 - width / 2, displayHeight / 2 - height / 2 - displayHeight / 25);
      // Focus ends in the text field, the last component asked.
      this.okButton.requestFocus();
      this.inputField.requestFocus();
      jDialog.setVisible(true);
      return this.inputResult.trim();
    } catch (Exception exception) {
      return text;
    } 
  }
  
  /**
   * Modal information dialog. Messages under 50 characters without "Run-Time" become one label per
   * line; others are converted to HTML in a 500x300 scroll pane.
   */
  public void showDialog(JFrame frame, String message, String title) {
    try {
      JScrollPane jScrollPane = new JScrollPane();
      JButton jButton = new JButton(" Ok ");
      // Runs once, 500 ms after start; it is started just before the blocking setVisible so it
      // fires while the dialog is open.
      Timer timer = new Timer(500, new ScrollToTopListener(this, jButton, jScrollPane));
      timer.setRepeats(false);
      applyButtonStyle();
      JDialog jDialog = new JDialog(frame, " Java Guru", true);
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
      JLabel iconLabel = new JLabel(imageIcon);
      JPanel jPanel2 = new JPanel();
      jPanel2.setBackground(backgroundColor);
      JComponent iconPad = new JPanel();
      iconPad.setBackground(backgroundColor);
      jPanel2.setLayout(new BorderLayout());
      jPanel2.add("North", iconLabel);
      jPanel2.add("Center", iconPad);
      jPanel1.add(jPanel2);
      JPanel jPanel3 = new JPanel();
      jPanel3.setBackground(backgroundColor);
      // Short messages become labels; long ones are shown as HTML in a scroll pane.
      if (message.length() < 50 && message.indexOf("Run-Time") < 0) {
        Vector lines = new Vector();
        StringTokenizer tokenizer = new StringTokenizer(message, "\n", false);
        while (tokenizer.hasMoreTokens())
          lines.addElement(tokenizer.nextToken()); 
        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));
        for (int i = 0; i < lines.size(); i++) {
          String line = lines.elementAt(i).toString().trim() + " ";
          boolean highlighted = false;
          if (line.startsWith("$")) {
            highlighted = true;
            line = line.substring(1, line.length());
          } 
          JLabel jLabel = new JLabel(line);
          if (highlighted) {
            jLabel.setForeground(Color.blue.darker());
          } else {
            jLabel.setForeground(Color.black);
          } 
          jLabel.setFont(this.labelFont);
          jPanel3.add(jLabel);
        } 
      } else {
        String fontSize = "2";
        String version;
        try {
          version = System.getProperty("java.version");
        } catch (Exception exception) {
          version = "";
        } 
        // HTML font size 2 on Java 1.3 and 3 on other versions, read live from java.version.
        if (!version.startsWith("1.3"))
          fontSize = "3"; 
        String head = "<html><body face='Verdana' size='" + fontSize + "'><p align='center'>";
        String tail = "</body></html>";
        // Replacement order matters: a "\n \n" paragraph gap becomes line breaks plus bold black
        // text before single newlines turn into spaces, and each "$" opens bold blue text.
        // Example: "Error\n \n$Fix" gives "Error<br><br>" followed by the black and blue font tags
        // and "Fix".
        String body = TextUtils.replaceAll(TextUtils.replaceAll(TextUtils.replaceAll(message, "\n \n", "<br><br><font color='#000000' size='" + fontSize + "'><b>"), "\n", " "), "$", "<font color='#2200cc' size='" + fontSize + "'><b>");
        String html = head + body + tail;
        JTextPane jTextPane = new JTextPane();
        jTextPane.setEditable(false);
        jTextPane.setContentType("text/html");
        jTextPane.setBackground(Color.white);
        jTextPane.setMargin(new Insets(10, 15, 10, 15));
        jScrollPane.getViewport().add(jTextPane);
        jScrollPane.setPreferredSize(new Dimension(500, 300));
        jTextPane.setText(html);
        // The view and caret are set to the top now and again by ScrollResetTask after pending
        // events, so later layout still shows the start of the text.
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
      int width = jDialog.getSize().width;
      int height = jDialog.getSize().height;
      jDialog.setSize(width, height);
      jDialog.validate();
      jPanel3.revalidate();
      Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
      int displayWidth = dimension.width;
      int displayHeight = dimension.height;
      if (displayWidth < 800)
        displayWidth = 800; 
      if (displayHeight < 600)
        displayHeight = 600; 
      jDialog.setLocation(displayWidth / 2 - width / 2, displayHeight / 2 - height / 2 - displayHeight / 25);
      // Ok only hides the dialog, which releases the blocking setVisible call.
      jButton.addActionListener(new HideDialogListener(this, jDialog));
      jButton.requestFocus();
      SwingUtilities.invokeLater(new FocusScrollTask(this, jButton, jScrollPane));
      timer.start();
      jDialog.setVisible(true);
    } catch (Exception exception2) {}
  }
  
  /**
   * Uses info_icon2.gif as the icon.
   */
  public void showMessage(String message) {
    try {
      ImageIcon imageIcon = loadIcon("info_icon2.gif");
      showMessage(imageIcon, message, this);
    } catch (Exception exception) {}
  }
  
  /**
   * Works like showDialog with a given icon. The HTML is not centred, its font size comes from the
   * javaVersion field, the scroll pane exists only for long messages, and the 500 ms timer moves
   * focus to the Ok button.
   */
  private void showMessage(Icon icon, String message, JFrame frame) {
    try {
      JScrollPane jScrollPane = null;
      JButton jButton = new JButton(" Ok ");
      Timer timer = new Timer(500, new ButtonFocusListener(this, jButton));
      applyButtonStyle();
      JDialog jDialog = new JDialog(frame, " GUI Designer", true);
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
      JLabel iconLabel = new JLabel(icon);
      JPanel jPanel2 = new JPanel();
      jPanel2.setBackground(backgroundColor);
      JComponent iconPad = new JPanel();
      iconPad.setBackground(backgroundColor);
      jPanel2.setLayout(new BorderLayout());
      jPanel2.add("North", iconLabel);
      jPanel2.add("Center", iconPad);
      jPanel1.add(jPanel2);
      JPanel jPanel3 = new JPanel();
      jPanel3.setBackground(backgroundColor);
      if (message.length() < 50 && message.indexOf("Run-Time") < 0) {
        Vector lines = new Vector();
        StringTokenizer tokenizer = new StringTokenizer(message, "\n", false);
        while (tokenizer.hasMoreTokens())
          lines.addElement(tokenizer.nextToken()); 
        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));
        for (int i = 0; i < lines.size(); i++) {
          String line = lines.elementAt(i).toString().trim() + " ";
          boolean highlighted = false;
          if (line.startsWith("$")) {
            highlighted = true;
            line = line.substring(1, line.length());
          } 
          JLabel jLabel = new JLabel(line);
          if (highlighted) {
            jLabel.setForeground(Color.blue.darker());
          } else {
            jLabel.setForeground(Color.black);
          } 
          jLabel.setFont(this.labelFont);
          jPanel3.add(jLabel);
        } 
      } else {
        String fontSize = "2";
        if (!this.javaVersion.startsWith("1.3"))
          fontSize = "3"; 
        String head = "<html><body face='Verdana' size='" + fontSize + "'>";
        String tail = "</body></html>";
        String body = TextUtils.replaceAll(TextUtils.replaceAll(TextUtils.replaceAll(message, "\n \n", "<br><br><font color='#000000' size='" + fontSize + "'><b>"), "\n", " "), "$", "<font color='#2200cc' size='" + fontSize + "'><b>");
        String html = head + body + tail;
        JTextPane jTextPane = new JTextPane();
        jTextPane.setEditable(false);
        jTextPane.setContentType("text/html");
        jTextPane.setBackground(Color.white);
        jTextPane.setMargin(new Insets(10, 15, 10, 15));
        jScrollPane = new JScrollPane(jTextPane);
        jScrollPane.setPreferredSize(new Dimension(500, 300));
        jTextPane.setText(html);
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
      int pad = jPanel3.getPreferredSize().height - iconLabel.getPreferredSize().height;
      if (pad < 0)
        pad = 0; 
      // Example: a 60 px message beside a 32 px icon gives 28 px of padding. It is set after pack,
      // so the dialog keeps its packed size and validate lays out again inside it.
      iconPad.setPreferredSize(new Dimension(iconLabel.getPreferredSize().width, pad));
      int width = jDialog.getSize().width;
      int height = jDialog.getSize().height;
      jDialog.setSize(width, height);
      jDialog.validate();
      jPanel3.revalidate();
      Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
      int displayWidth = dimension.width;
      int displayHeight = dimension.height;
      if (displayWidth < 800)
        displayWidth = 800; 
      if (displayHeight < 600)
        displayHeight = 600; 
      jDialog.setLocation(displayWidth / 2 - width / 2, displayHeight / 2 - height / 2 - displayHeight / 25);
      jButton.addActionListener(new HideDialogListener(this, jDialog));
      jButton.requestFocus();
      // Asks again for focus on Ok after pending events, since the earlier request comes before
      // the dialog is visible.
      SwingUtilities.invokeLater(new FocusButtonTask(this, jButton));
      timer.start();
      jDialog.setVisible(true);
    } catch (Exception exception) {}
  }
}

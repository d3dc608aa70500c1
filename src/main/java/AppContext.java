/*
 * Declares what a host application offers its parts: the main frame and a component, shared look
 * constants, message, prompt and error reporting, screen and install details, a key value, file
 * checks, cursor changes and a class loader built for a path and class name.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.net.URLClassLoader;
import java.util.Vector;

import javax.swing.JFrame;

public interface AppContext {

  JFrame getFrame();

  Component getComponent();

  // AppConstants
  final Color backgroundColor=new Color(202,198,220);
  /**
   * Interface fields are implicitly public static final, so every implementer shares these values.
   */
  final Font defaultFont=new Font("Dialog", Font.BOLD, 13);
  final int noIndex=-1;
  final static Image iconImage=null;
  final static String blank="";


  // AppTools

  void showMessage(String message);

  String askText(String title,String message,String text);

  String getInstallDir();

  String describe(boolean flag);

  String describeWith(boolean flag,String text);

  void clear();

  int getScreenHeight();

  void reportError(String error,Exception e);

  void reset();

  Vector getItems();


  // IOTools

  String getJavaVersion();

  void showDialog(JFrame frame,String message,String title);
  String getJarName();

  String getKey();

  void setKey(String key);

  boolean fileExists(String name);

  void setCursorType(int type);

  URLClassLoader createLoader(String path,String className);

  }

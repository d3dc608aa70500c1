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
  final Font defaultFont=new Font("Dialog", Font.BOLD, 13);
  final int noIndex=-1;
  final static Image iconImage=null;
  final static String blank="";


  // AppTools

  void setTitle2(String title);

  String format(String a,String b,String c);

  String getText();

  String describe(boolean flag);

  String describeWith(boolean flag,String text);

  void clear();

  int getCount();

  void reportError(String error,Exception e);

  void reset();

  Vector getItems();


  // IOTools

  String getPath();

  void showDialog(JFrame frame,String a,String b);
  String getHelpText();

  String getKey();

  void setKey(String key);

  boolean isValid(String key);

  void setMode(int mode);

  URLClassLoader createLoader(String a,String b);

  }

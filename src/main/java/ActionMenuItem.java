/*
 * Menu item styled with a bold 13-point Dialog font and a fixed background color, labeled either
 * with a given string or with text and a small icon taken from an Action.
 */
import java.awt.Color;
import java.awt.Font;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

public class ActionMenuItem extends JMenuItem {
  String text;
  Font font=new Font("Dialog", Font.BOLD, 13);
  Color background=new Color(202,198,220);

  public ActionMenuItem(String menuName) {
    super(menuName);
    try {
      setBackground(background);
      setFont(font);
      text=menuName;
      setText(text);
      }
    catch (Exception e) { }
    }

  public ActionMenuItem(Action action) {
    super(action);
    try {
      text="";
      // The label falls back from the short description to the long one, then to the name, and
      // stays empty if all three are null.
      Object description=action.getValue("ShortDescription");
      if (description!=null) text=description.toString();
      if (description==null) {
        description=action.getValue("LongDescription");
        if (description!=null) text=description.toString();
        }
      if (description==null) {
        Object name=action.getValue("Name");
        if (name!=null) text=name.toString();
        }
      setBackground(background);
      setFont(font);
      setText(text);
      Object iconObject=action.getValue("SmallIcon");
      if (iconObject!=null) setIcon((Icon)iconObject);
      }
    catch(Exception e) { }
    }
  }

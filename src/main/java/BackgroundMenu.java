/*
 * Swing menu with a bold font and fixed background that attaches a HoverColorListener, given this
 * menu, as its mouse listener.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

import javax.swing.JMenu;

public class BackgroundMenu extends JMenu {
  String title;
  Font font=new Font("Dialog", Font.BOLD, 13);
  Image icon;
  boolean highlighted=false;
  Color background=new Color(202,198,220);

  public BackgroundMenu(String menuName) {
    super(menuName);
    setBackground(background);
    try {
      setFont(font);
      title=menuName;
      addMouseListener(new HoverColorListener(this));
      }
    catch(Exception e) { ; }
    }
}

import java.awt.Point;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;

class ScrollResetTask2 implements Runnable
{
  private final JScrollPane scrollPane;
  private final JTextPane textPane;
  private final GDR owner;

  ScrollResetTask2(GDR owner, JScrollPane scrollPane, JTextPane textPane)
	{
	this.owner = owner;
	this.scrollPane = scrollPane;
	this.textPane = textPane;
	}
  public void run()
	{
	try
	{
	scrollPane.getViewport().setViewPosition(new Point(0, 0));
	try { textPane.setCaretPosition(0); } catch (Exception ee) { }
	}
	catch (Exception e) { System.out.println(e); }
	}
  }

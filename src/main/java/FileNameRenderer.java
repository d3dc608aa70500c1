/*
 * Renders each list entry, which must be a String path, as only its last path component, blue on
 * white or white on blue when selected. A single label instance is reconfigured and returned for
 * every cell, and any failure is passed to the owning designer's error reporter.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class FileNameRenderer
	extends JLabel
	implements ListCellRenderer {

    private final GuiDesigner2 owner;

	FileNameRenderer(GuiDesigner2 that) {
		owner = that;
	}

	public Component getListCellRendererComponent (
		JList list,
		Object value,
		int index,
		boolean selected,
		boolean hasFocus
	) {
		// Cleared first, so a failed cast or lookup below still leaves an empty cell rather than
		// the previous row's text.
		setText("");
		try {
			setForeground(Color.blue);
			if (selected) {
				setForeground(Color.white);
			}

			setBackground(Color.white);
			if (selected) {
				setBackground(Color.blue);
			}

			// Backslashes become slashes so Windows and Unix paths split at one separator, e.g.
			// "C:\src\A.java" is shown as " A.java".
			String st = ((String)value).replace('\\', '/');
			int y = st.lastIndexOf("/");
			if (y >=0) {
				st = st.substring(y + 1, st.length());
			}

			setText(" " + st);

		}
		catch (Exception e) {
			owner.app.reportError("Gui : getListCellRendererC()", e);
		}

		return this;

	}


	/**
	 * A JLabel paints no background unless opaque, so without this the selection colour set above
	 * would not show.
	 */
	public boolean isOpaque () {
		return true;
	}

}

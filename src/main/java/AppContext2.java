/*
 * Declares what a host environment must supply to the application: shared panel colour, label font
 * and default constants, plus callbacks for title, base URL, locale, session, progress, class
 * loading, translation, resources, messages and browser launch.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.net.URLClassLoader;

import javax.swing.JFrame;

/*
Interface to the context within which the application exists.
 */
public interface AppContext2
{

/**
 * Fields of an interface are implicitly static and final, so every implementor shares these same
 * values.
 */
public static final Color panelColor = new Color(202, 198, 220);

public static final Font labelFont = new Font("Dialog", Font.BOLD, 13);

// constants

public static final int noIndex = -1;
/**
 * Declared null, so code that draws this icon must cope with it being absent.
 */
public static final Image iconImage = null;
public static final String defaultText = "";

// abstract methods for implementors

public String getTitle();

public String getBaseUrl();

public String getLocale();

public void setLocale(String locale);

public String getSessionId();

public void showProgress(int i);

public URLClassLoader createClassLoader(String path, String targetClass);

public String translate(String word);

public String getInstallDir();

public String getDownloadUrl();

public void refresh();

public String getResourceText(String name);

public void showMessage(JFrame frame, String title, String message);

public void launchBrowser(String url);

}

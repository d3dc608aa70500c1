/*
 * Runs a trial and registration check for the application. checkLicense normalises the install and
 * home folders, moves key and config files from the install folder into the home folder, and
 * chooses the key directory. It then copies the key file line by line into a temporary file,
 * rewriting one line from marker files in the home folder and the modification times of config
 * files, and puts the copy in place of the key. Finally it picks a return code and may show a
 * remaining-days window, prompt for an email, print an expiry message or end the process. The
 * dialog methods share the frame and flag fields with actionPerformed, which the Swing event
 * thread calls while the prompting thread polls.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

class RegistrationDialog implements ActionListener {
    /**
     * Background of the remaining-days window and its inner panel.
     */
    Color background = new Color(202, 198, 220);
    JFrame frame;
    /**
     * Written only on the two expiry paths of checkLicense.
     */
    boolean licensed = false;

    /**
     * Set by actionPerformed when either button is pressed; askEmail polls it to know when to stop
     * waiting.
     */
    boolean dialogClosed = false;
    /**
     * True only when the trimmed action command is exactly "Ok", which the padded "  Ok  " button
     * gives after trimming.
     */
    boolean okClicked = false;
    /**
     * True only for the command "OK"; the case differs from the one okClicked tests.
     */
    boolean confirmClicked = false;


    /**
     * Created by askEmail; actionPerformed reads it before the frame is disposed.
     */
    JTextField emailField;

    String email = "";

    /**
     * Starts true; checkLicense may clear it from the os.name property.
     */
    boolean isWindows = true;

    // messages
    private String expiredMessage =
       "\n\n"
      +"  Your trial period has expired.\n"
      +"  See http://www.vendor.example to extend trial period\n"
      +"and for secure purchase details.\n\n";

    private String expiredTitle =
       "Your trial period has expired.";

    private String expiredHtmlLine1 =
       "<html><FONT COLOR='#0000ff'>See <b>http://www.vendor.example</b> "
      +"to extend trial period";

    private String expiredHtmlLine2 =
       "<html><FONT COLOR='#0000ff'>and for secure purchase details.";


    /**
     * Name of the key file kept in javaDir; apwKeyFile is the temporary copy that checkLicense
     * writes and then renames over it.
     */
    private String sysKeyFile = "jvmsys.h";
    private String apwKeyFile = "jvapw.h";


    long lastCheckTime = 1;
    /**
     * Install folder without a trailing slash, set by checkLicense.
     */
    String baseDir = "";
    String userHome = "";
    // set for the Java Guru / GUI Designer editions
    String x = null;
    /**
     * Folder holding the key file, set by checkLicense to either binPath/include or
     * userHome/.java.
     */
    String javaDir;
    /**
     * The value 99, together with a non-null x, selects the third window title.
     */
    int variant = 0;

    /**
     * Leaves x null, so the dialogs use the first title and the expiry paths return a code instead
     * of ending the process.
     */
    public RegistrationDialog(AppContext2 appContext) {
        variant = 0;
    }

    /**
     * Setting x switches the window titles and makes an expired check end the JVM through
     * System.exit.
     */
    public RegistrationDialog(AppContext2 appContext, int i) {
        x = "x";
        variant = i;
    }

    public RegistrationDialog(AppContext appContext, int i) {
        x = "x";
        variant = i;
    }


    /**
     * Both buttons of the email prompt arrive here; the text is read before the frame is disposed,
     * and dialogClosed releases askEmail's polling loop.
     */
    public void actionPerformed(ActionEvent ev) {
        try {
			if (emailField != null) {
				// Trimmed so that surrounding spaces do not affect the '@' and '.' checks in
				// askEmail.
				email = emailField.getText().trim();
			}

            frame.hide();
            frame.dispose();
            dialogClosed = true;
            String command = ev.getActionCommand().trim();
            okClicked = false;
            confirmClicked = false;
            if (command.equals("Ok")) {
                okClicked = true;
            }
            if (command.equals("OK")) {
                confirmClicked = true;
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Shows the email prompt, blocks until a button is pressed, and returns 1 for Cancel or an
     * invalid address and 0 otherwise, including when building the dialog throws.
     */
    private int askEmail() {

        try {

            frame = new JFrame();
			// With DO_NOTHING_ON_CLOSE the window's close box does nothing, so only a button,
			// which sets dialogClosed, can end the wait below.
			frame.setDefaultCloseOperation(
				JFrame.DO_NOTHING_ON_CLOSE
			);
            JPanel panel = (JPanel)frame.getContentPane();
            panel.setBorder(new javax.swing.border.EmptyBorder(8,12,8,12));
            panel.setBackground(new Color(207, 207, 207));

			frame.setResizable(false);

            // The title is the first one when x is null, the second when x is set, and the third
            // when x is set and variant is 99.
            String sTitle = "TJI";
            if (x != null) {
                sTitle = "Java Guru";

                if (variant == 99) {
                    sTitle = "GUI Designer";
                }
            }

            frame.setTitle(" Register " + sTitle);
            panel.setLayout(new BorderLayout());

            // label
            JLabel la = new JLabel("Enter email address :");
			JLabel la2 = new JLabel(
			    "(The one which received the key)");
            Container p1 = new JPanel();
            p1.setLayout(new BorderLayout());

            // field
			emailField = new JTextField(20);
            emailField.setForeground(Color.blue.darker());

            p1.add("North", la);
			p1.add("Center", la2);
            p1.add("South", emailField);
            panel.add("North", p1);


            // line
            panel.add("Center", new JLabel(" "));


            // buttons

            JButton bt1 = new JButton("  Ok  ");
            bt1.addActionListener(this);
            JButton bt2 = new JButton("Cancel");
            // Gives the Ok button Cancel's preferred size so both buttons have the same width.
            bt1.setPreferredSize(
				bt2.getPreferredSize());
            bt2.addActionListener(this);
            Container bux = new JPanel();
            bux.add(bt2);
            bux.add(new JLabel("   "));
            bux.add(bt1);

            panel.add("South", bux);
            frame.pack();

            int xsize = frame.getSize().width;
            int ysize = frame.getSize().height;
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            int screenX = d.width;
            int screenY = d.height;
            // Treats the screen as at least 800x600 when centring; e.g. on 1920x1080 a 300x150
            // frame goes to x = 960 - 150 = 810 and y = 540 - 75 - 77 = 388.
            if (screenX < 800) {
                screenX = 800;
            }
            if (screenY < 600) {
                screenY = 600;
            }
            frame.setLocation((screenX / 2) - (xsize / 2),
                (screenY / 2) - (ysize / 2)-screenY/14 );
            frame.show();

            // Polls every 200 ms until actionPerformed runs, so the caller must not be the event
            // dispatch thread, or the button events could never be delivered.
            while (true) {
                if (dialogClosed) {
                    if (!okClicked) {
                        return 1;
                    }

                    break;
                } else {
                    try {
                        Thread.sleep(200);
                    } catch (Exception me) {
                    }
                }
            }

			int at = email.indexOf("@");
			int po = email.lastIndexOf(".");

			if (at < 0) {
	            System.out.println("Invalid Email.");
                return 1;
			}


			if (po < at) {
	            System.out.println("Invalid Email.");
                return 1;
			}


        } catch (Exception ee) {
        }

        return 0;

    }


    /**
     * Shows the given text in a window for three seconds, blocking the caller, then disposes it; a
     * null text is shown as empty.
     */
    private void showTrialRemaining(String days) {
		try {
			if (days == null) {
				days = "";
			}

            frame = new JFrame();
            JPanel panel = (JPanel)frame.getContentPane();

            CompoundBorder outerBorder = new CompoundBorder(
				new EmptyBorder(8, 8, 8, 8),
				new EtchedBorder()
			);

            panel.setBorder(
                new CompoundBorder(
					outerBorder,
					new EmptyBorder (8, 8, 8, 8)
				)
			);

            panel.setBackground(background);
            frame.setResizable(false);

            String sTitle1 = " TJI";
            if (x != null) {
                sTitle1 = " Java Guru";

                if (variant == 99) {
                    sTitle1 = " GUI Designer";
                }
            }
            frame.setTitle(sTitle1);
            panel.setLayout(new BorderLayout());

            JLabel la = new JLabel("Trial period remaining :");
            la.setForeground(Color.black);
            JLabel la2 = new JLabel(days);
            la2.setForeground(Color.blue.darker());

            JPanel p1 = new JPanel();
            p1.setBackground(background);
            p1.setLayout(new GridLayout(2, 1));
            p1.setBorder(
				new javax.swing.border.EmptyBorder(8, 8, 8, 8));
            p1.add(la);
            p1.add(la2);

            panel.add("Center", p1);
            frame.pack();

            int xsize = frame.getSize().width;
            int ysize = frame.getSize().height;
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            int screenX = d.width;
            int screenY = d.height;
            if (screenX < 800) {
                screenX = 800;
            }
            if (screenY < 600) {
                screenY = 600;
            }
            frame.setLocation((screenX / 2) - (xsize / 2),
                (screenY / 2) - (ysize / 2)-screenY/14);
            frame.setVisible(true);
            // Paints the panel at once, because this thread sleeps next and a later repaint could
            // come too late to be seen before the window is disposed.
            panel.paintImmediately(0,0,screenX-1,screenY-1);
            try {
                Thread.sleep(3000);
            } catch (Exception me) {
            }
            frame.hide();
            frame.dispose();

        } catch (Exception ee) {
        }
    }


    /**
     * Returns true only when both marker files exist in userHome and askEmail accepts an address;
     * if either file is missing it returns false without prompting, and userHome must already be
     * set by checkLicense.
     */
    private boolean isLicenseValid(String pathinfo) {

        try {
            File temp1 = new File(userHome + "/ide_temp.key");
            File temp2 = new File(userHome + "/tjide.key");

            if (temp1.exists() && temp2.exists()) {
                int count = askEmail();
				if (count > 0) {
                    return false;
                }

                return true;
            } else {
				return false;
            }

        } catch (Exception ex) {

        }

        return false;
    }


    /**
     * Reads the whole file in 8192-char chunks and returns it trimmed, or "" when the file is
     * missing or any read fails, so whitespace-only content also comes back as "".
     */
    public static String readFile(String path) {
        StringBuffer sb = null;
        try {
            sb = new StringBuffer(8192);
            File f = new File(path);
            if (!f.exists()) {
                return "";
            }
            char[] aa = new char[8192];
            BufferedReader inData = new BufferedReader(
               new FileReader(f), 8192);
            if (inData == null) {
                return "";
            }
            int y = 1;
            while (y > 0) {
                y = inData.read(aa, 0, 8192);
                if (y > 0) {
                    sb.append(aa, 0, y);
                }
            }
            inData.close();
            inData = null;
            String x = new String("");

        } catch (Exception xex) {
            return "";
        }
        String znn = "";
        try {
            znn = sb.toString().trim();
        } catch (Exception nmb) {
        }
        return znn;

    }


    /**
     * Overwrites the file with data and creates the parent folders first, unless data is blank; a
     * separator at index 0, as in "/x", skips mkdirs, and every error is swallowed.
     */
    public static void writeFile(String fullFilePath, String data) {
        try {
            if (data.trim().length() == 0) {
                return;
            }

            String st = fullFilePath.replace('\\', '/');
            int y = st.lastIndexOf("/");
            if (y > 0) {
                String dr = st.substring(0, y);
                File xd = new File(dr);
                if (!xd.exists()) {
                    xd.mkdirs();
                }
            }
            BufferedWriter out = new BufferedWriter(
                new OutputStreamWriter(
                    new FileOutputStream(st)));
            out.write(data, 0, data.length());
            out.close();
            out = null;
        } catch (Exception ee) {
        }
    }


    /**
     * Copies keyfile from oldfolder to newfolder and deletes the source only when the destination
     * exists afterwards; a missing or blank source leaves both folders untouched apart from
     * creating newfolder. Content is trimmed on the way, because readFile trims.
     */
    public void moveKeyFile(
        String oldfolder,
        String newfolder,
        String keyfile
    ) {
        try {
            try {
                File fff = new File(newfolder);
                fff.mkdirs();
            }
            catch (Exception nnn) {
            }
            File kf1 = new File(oldfolder + "/" + keyfile);
            if (!kf1.exists()) {
                return;
            }
            String sz = readFile(oldfolder + "/" + keyfile);
            if (sz.length() > 0) {
                writeFile(newfolder + "/" + keyfile, sz);
                File test = new File(newfolder + "/" + keyfile);
                if (test.exists()) {
                    kf1.delete();
                }
            }
        } catch (Throwable t) {
        }
    }


    /**
     * The system key goes from the install folder's include directory to newfolder/.java, the
     * place checkLicense uses for javaDir when home differs; the other files go straight into
     * newfolder.
     */
    public void copyKeyFiles(String oldfolder, String newfolder) {
        try {
            moveKeyFile(oldfolder + "/include",
				newfolder + "/.java", "jvmsys.h");

            moveKeyFile(oldfolder, newfolder, "jg.cfg");
            moveKeyFile(oldfolder, newfolder, "ide.cfg");
            moveKeyFile(oldfolder, newfolder, "ide_tmp.key");
            moveKeyFile(oldfolder, newfolder, "ide_temp.key");
            moveKeyFile(oldfolder, newfolder, "tjide.key");
        } catch (Exception e1) {
        }
    }


    public int checkLicense(String bindir, String oldpath) {

        try {
            // Drops one trailing slash so the later "/" joins do not double it; length > 1 keeps a
            // bare "/" as it is.
            if (bindir.length() > 1 && bindir.endsWith("/")) {
                bindir = bindir.substring(0, bindir.length() - 1);
            }
            if (oldpath.length() > 1 && oldpath.endsWith("/")) {
                oldpath = oldpath.substring(0, oldpath.length() - 1);
            }

            userHome = "";
            String newLocation = "";
            String z1 = "";
            String zbx = "";
            String qwe = "";

            try {
               userHome = System.getProperty("user.home");
               if (userHome == null) {
                   userHome = "";
               }
               // An empty home folder falls back to oldpath, which makes the test below skip the
               // move.
               if (userHome == null || userHome.trim().length() == 0) {
                   userHome = oldpath;
               }

               userHome = userHome.replace('\\', '/');
               if (userHome.length() > 1 && userHome.endsWith("/")) {
                   userHome = userHome.substring(0, userHome.length()-1);
               }
               newLocation = userHome;
               z1 = userHome;
               zbx = userHome;
            }
            catch (Throwable t) {
            }

            // Skipped when both folders are the same, because moveKeyFile would overwrite the file
            // with itself and then delete it.
            if (!(userHome.equals(oldpath))) {
               copyKeyFiles(oldpath, userHome);       // move key files to user home
            }

            String binPath = bindir.replace('\\', '/');
            String xfg = "";

            // check if Windows
            try {
               qwe = System.getProperty("os.name").trim();
			   qwe = qwe.replace('\\', '/');

               if (qwe.indexOf("Win")   < 0 &&
                    qwe.indexOf("WIN")   < 0 &&
                    qwe.indexOf("win")   < 0 &&
					qwe.indexOf("ME")    < 0 &&
					qwe.indexOf("2000")  < 0 &&
					qwe.indexOf("NT")    < 0 &&
					qwe.indexOf("")      < 0) {

                  isWindows = false;
               }
               // Any of these substrings in os.name clears isWindows, e.g. "Linux" matches "inux".
               if (
				   qwe.indexOf("inux")  >=0 ||
				   qwe.indexOf("Mac")   >= 0 ||
				   qwe.indexOf("OSX")   >= 0 ||
				   qwe.indexOf("olaris")>= 0 ||
                   qwe.indexOf("nix")   >= 0) {

                  isWindows = false;
               }
			}
            catch (Exception ww1) {
            }


            // If home is unusable or is the install folder, the key lives in binPath/include and
            // config files are looked up in oldpath; otherwise the key lives in home/.java,
            // created here, and newLocation stays the home folder.
            if (userHome == null || userHome.length() == 0 ||
				userHome.equals(oldpath)) {

                javaDir = binPath + "/include";
                newLocation = oldpath;

                xfg = newLocation + "/" + ".java";
            }
            else {
				if (userHome.length() > 1 && userHome.endsWith("/")) {
				userHome = userHome.substring(0, userHome.length()-1);
				}

				javaDir = userHome + "/" + ".java";
                File dir = new File(javaDir);
                dir.mkdirs();
            }


            // A root newLocation becomes "" so "/ide.cfg" is built rather than "//ide.cfg".
            if (newLocation.equals("/")) {
                newLocation = "";
            }


            String regDir = oldpath.replace('\\', '/');
            if (binPath.endsWith("/")) {
                binPath = binPath.substring(0, binPath.length()-1);

            }

            if (regDir.endsWith("/")) {
                regDir = regDir.substring(0, regDir.length()-1);
            }

            baseDir = regDir;

            // strip the trailing /bin directory
            try {
                // "/opt/app/bin" becomes "/opt/app"; without "/bin" lastIndexOf gives -1,
                // substring throws, and binPath stays unchanged.
                binPath = binPath.substring(0,binPath.lastIndexOf("/bin"));
            }
            catch (Throwable zzt) {
            }

            int flag41 = 99;
            int pflag = 0;
            File uf = new File(javaDir + "/" + sysKeyFile);
            if (uf.exists()) {
                // A key file under 10 bytes is deleted, so the copy from the classpath or bindir
                // is read below instead.
                if (uf.length() < 10) {
                    uf.delete();
                }
            }

			try {
				File jd1 = new File(javaDir);
				if (!jd1.exists()) {
					jd1.mkdirs();
				}
			}
			catch (Exception qw12) {
			}

            File sysKey = new File(javaDir + "/" + sysKeyFile);
            File apwKey = new File(javaDir + "/" + apwKeyFile);

            String wserial = "";

            try {
                String sc1 = javaDir + "/" + sysKeyFile;
                String sc2 = javaDir + "/" + apwKeyFile;

                String xt = "";
                BufferedReader inData = null;
                // The key is read from javaDir first, then as a class resource, then from bindir;
                // if none opens, the exception reaches the catch that returns 1.
                if (sysKey.exists()) {
                   inData = new BufferedReader(
                       new InputStreamReader(
                           new FileInputStream(sc1)));
                }
                else {
                 URL url = getClass().getResource(sysKeyFile);
                 if (url == null) {
                    inData = new BufferedReader(
                        new InputStreamReader(
                            new FileInputStream(
                                bindir+"/"+sysKeyFile)));
                 }
                 else {
                    InputStream istr = (InputStream)url.getContent();
                    inData = new BufferedReader(
                        new InputStreamReader(istr));
                 }
                }

                // Every line is copied to the temporary file as it is, except the one at
                // zero-based index 13, which holds fixed-column fields rebuilt below.
                BufferedWriter outData = new BufferedWriter(
                   new OutputStreamWriter(
                       new FileOutputStream(sc2)));
                int ln1 = 0;

                String pblk = "";
                String pblk1 = "";
                String pblk2 = "";
                int serial = 99;
                int i3 = 0;
                int i4 = 0;
                int s6 = 0;
                int y5 = 0;
                int y6 = 0;
                try {
                    while (xt != null) {
                        xt = inData.readLine();
                        // At end of input, continue goes back to the loop test, which sees null
                        // and stops without writing.
                        if (xt == null) {
                            continue;
                        }
                        if (ln1 == 13) {
                            pblk2 = xt.substring(0, 32);
                            pblk1 = xt.substring(34, xt.length());

                            // When ide_temp.key exists and the character at index 30 is "4", that
                            // character of the 32-char prefix becomes "5"; i4 records that it was
                            // not "4".
                            File ff1 = new File(
                               userHome + "/ide_temp.key");
                            if (ff1.exists()) {
                                y6 = 1;
                            }
                            pblk1 = xt.substring(30,31);
                            if (!pblk1.equals("4")) {
                                i4 = 1;
                            }
                            if ( y6 != 0 && pblk1.equals("4") ) {
                                pblk1 = pblk2.substring(0,30);
                                pblk = pblk2.substring(31,pblk2.length());
                                pblk2 = pblk1 + "5" + pblk;
                            }


                            // Same rule for ide_tmp.key and index 29, which turns "9" into "8"; i3
                            // records that it was not "9".
                            ff1 = new File(userHome + "/ide_tmp.key");
                            if (ff1.exists()) {
                                y5 = 1;
                            }
                            pblk1 = xt.substring(29,30);
                            if (!pblk1.equals("9")) {
                                i3 = 1;
                            }
                            if ( y5 != 0 && pblk1.equals("9") ) {
                                pblk1 = pblk2.substring(0,29);
                                pblk = pblk2.substring(30,pblk2.length());
                                pblk2 = pblk1+"8"+pblk;
                            }


                            String sz = xt.substring(31, 32);
                            if (sz.equals("6")) {
                                s6 = 1;
                            }
                            // If index 31 is not already "6", a successful email prompt sets it to
                            // "6" in the prefix and marks the check as registered.
                            if (s6 == 0) {
                                if (isLicenseValid(binPath)) { // registered
                                    sz = "6";
                                    xfg = pblk2;
                                    pblk1 = xfg.substring(0, 31);
                                    pblk = xfg.substring(32, xfg.length());
                                    pblk2 = pblk1 + sz + pblk;
                                    s6 = 1;
                                }
                            }
                            // The two digits at 32–33 are parsed and kept as text in wserial, then
                            // replaced: 30 when registered, 31 in the marker case (which wins),
                            // then incremented and capped at 98, so "41" becomes 42 and the marker
                            // case 32.
                            pblk = xt.substring(32, 34);
                            wserial = pblk;
                            serial = new Integer(pblk).intValue();
                            if (s6 != 0) {
                                serial = 30;
                                pblk = "30";
                            }

                            if (i4 == 0 && y6 != 0) {
                                serial = 31;
                                pblk = "31";
                            }
                            if (i3 == 0 && y5 != 0) {
                                serial = 31;
                                pblk = "31";
                            }
                            serial++;
                            if (serial > 98) {
                                serial = 98;
                            }
                            pblk = new Integer(serial).toString();

                            // The prefix, the new counter and the old tail from index 34 are
                            // joined, then split again so the two digits now at 34–35 become
                            // flag41.
                            pblk1 = pblk2 + pblk + xt.substring(34,
                                xt.length());

                            pblk2 = pblk1.substring(0, 34);
                            pblk = pblk1.substring(34, 36);
                            pblk1 = pblk1.substring(36, pblk1.length());
                            flag41 = new Integer(pblk).intValue();

                            // no increment if the newest config file was
                            // touched 17 hours ago or less
                            long l2 = 0;
                            // l2 ends as the newest modification hour of the three config files,
                            // each touched to now as it is read; with none present l2 stays 0 and
                            // the gap below is large.
                            File tmp = new File(newLocation + "/ide.cfg");
                            if (tmp.exists()) {
                                l2 = tmp.lastModified();
                                l2 = l2/3600000;
                                tmp.setLastModified((new java.util.Date()).getTime());
                            }
                            tmp = new File(newLocation + "/jg.cfg");
                            if (tmp.exists()) {
                                long l1 = tmp.lastModified();
                                l1 = l1/3600000;
                                tmp.setLastModified((new java.util.Date()).getTime());
                                if (l1 > l2) {
                                    l2 = l1;
                                }
                            }

                            tmp = new File(newLocation + "/gd.cfg");
                            if (tmp.exists()) {
                                long l1 = tmp.lastModified();
                                l1 = l1/3600000;
                                tmp.setLastModified((new java.util.Date()).getTime());
                                if (l1 > l2) {
                                    l2 = l1;
                                }
                            }

                            lastCheckTime =
                                 (java.lang.System.currentTimeMillis());

                            // Hours since the newest config touch, e.g. 10 hours gives no
                            // increment and 20 gives +1; a negative gap, with the clock behind the
                            // file, is treated as 99.
                            long l4 = (lastCheckTime /3600000)-l2;
                            if (l4 < 0) {
                                l4 = 99;
                            }
                            int preli = 0;
                            if (l4 > 17) {
                                preli = 1;
                            }

							// flag41 grows by at most one per check, is capped at 98, and is
							// forced to 26 when registered or in either marker case.
							flag41= flag41+ preli;
                            if (flag41 > 98) {
                                flag41 = 98;
                            }
                            if (s6 != 0) {
                                flag41 = 26;
                            }
							if (i4 == 0 && y6 != 0) {
                                flag41 = 26;
                            }
							if (i3 == 0 && y5 != 0) {
                                flag41 = 26;
                            }
                            pblk = new Integer(flag41).toString();
                            // The rebuilt line replaces xt so the write below outputs it in place
                            // of the original.
                            xt = pblk2 + pblk + pblk1;
                        }
                        ln1 = ln1 + 1;
                        pblk1 = xt;
                        // Each line is written with "\n" whatever its original ending, and flushed
                        // at once.
                        outData.write(pblk1, 0, pblk1.length());
                        outData.write("\n", 0, 1);
                        outData.flush();
                    }
                }
                catch (Exception boy) {
                }
                outData.close();
                outData = null;
                inData.close();
                inData = null;
                // The old key is deleted before the rename, since File.renameTo onto an existing
                // file can fail on some platforms.
                sysKey.delete();
                apwKey.renameTo(sysKey);

                try {
					// The new key first gets a time set back from now by a fixed amount, then
					// takes the time of whichever of .policy, java.policy and properties exists,
					// the last found in that order winning.
					sysKey.setLastModified(
                        System.currentTimeMillis()-1371098112);
					File ft = new File(javaDir+"/.policy");
					if (ft.exists()) {
					   sysKey.setLastModified(ft.lastModified());
					}
					ft = new File(javaDir+"/java.policy");
					if (ft.exists()) {
					   sysKey.setLastModified(ft.lastModified());
					}

					ft = new File(javaDir+"/properties");
					if (ft.exists()) {
					    sysKey.setLastModified(ft.lastModified());
                    }
                } catch (Throwable azc1) {
				}


                // The thresholds below use the counter as it was read from the file, not the
                // incremented value.
                serial = new Integer(wserial).intValue();
                // In either marker case flag41 is cleared, and the expiry and remaining-days steps
                // are skipped.
                if (
                    (i3 == 0 && y5 != 0) ||    // tmp
					(i4 == 0 && y6 != 0)       // temp
				)
                {
                    flag41 = 0;
                    pflag = 0;
                }
                else
                if (serial > 79) {

                   if (s6 != 0) {
                      return -1;
                   }

                   // A registered check has already returned -1 above, so only unregistered runs
                   // print this.
                   System.out.println(expiredMessage);
                   String timeText = String.valueOf(lastCheckTime);
                   // The seventh digit of the 13-digit millisecond time decides the result, e.g.
                   // 1234565000000 has '5' at index 6 and gives 0 with licensed set.
                   char limit = timeText.charAt(6);

                   // With x set the message stays visible for five seconds and the JVM then exits,
                   // so the digit test runs only when x is null.
                   if (x != null) {
                       try {
                          Thread.sleep(5000);
                       }
                       catch (Exception go1) {
                       }
                       System.exit(0);
                   }
                   if (limit == '5' || limit == '2') {
                      licensed = true;
                      return 0;
                   }
                   else {
                      licensed = false;
                      return 1;
                   }
                }
                else
                if (flag41 > 41) {

                   if (s6 != 0) {
                      return -1;
                   }

                   System.out.println(expiredMessage);
                   String timeText = String.valueOf(lastCheckTime);
                   char limit = timeText.charAt(6);

                   if (x != null) {
                       try {
                          Thread.sleep(5000);
                       }
                       catch (Exception go1) {
                       }
                       System.exit(0);
                   }

                   if (limit == '5' || limit == '2') {
                      licensed = true;
                      return 0;
                   }
                   else {
                      licensed = false;
                      return 1;
                   }
                }
                else
                if (s6 == 0) {
                    zbx = "";
                    int g3 = 42 - flag41;

                    int f5 = 80 - serial;
                    f5 = (int)(f5 / 3);
                    int g5 = 0 + f5;
                    if (g5 < 1) {
                        g5 = 1;
                    }
                    if (g5 < g3) {
                        g3 = g5;
                    }
                    if (g3 > 0) {
                        g3 = g3 - 1;
                    }

                    Integer intobj = new Integer(g3);
                    zbx = intobj.toString() + " days";

                    // The extension note is added when ide_tmp.key is absent and the character at
                    // index 29 was "9".
                    if (y5 == 0 && i3 == 0) {
                        zbx = zbx +  " (+15 days extension)";
                    }
                    showTrialRemaining(zbx + ".");
                }

                // Registration wins over a trial result, giving -1 even in the marker case.
                if (s6 != 0) {
                    return -1;
                }
                return 0;
            }
            catch (Exception e) {
               // Reached when no key source opens or when writing, renaming or parsing wserial
               // throws.
               return 1;
            }
        }
        catch (Exception e1) {
            return 1;
        }
    }

}

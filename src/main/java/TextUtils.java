import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

// text and file helpers
public class TextUtils
{
	static Color panelColor= new Color(190,170,210);
	static Font dialogFont =  new Font("Dialog", Font.BOLD, 13);

    // replace all occurrences of seg with replace in code (at most 10000 search steps)
	public static String replaceAll(String code, String seg, String replace)
	{
        try
		{
			int start = 0; int limit=0;
			// Each pass handles at most one match, and limit stops the loop after 10000 passes. An
			// empty seg matches at every pass, so only the limit ends the loop.
			while (start>=0 && limit<10000)
			{
				limit++;
                start = code.indexOf(seg,start);
				if (start >= 0)
				{
					// create new string by replacing seg with replace
			        String head = code.substring(0,start);		            
    	            String tail = code.substring(start+seg.length(),code.length());		      
        	        code = head+replace+tail;							
					// add to position
					start+=replace.length();					
				}
			}
		} catch (Exception ex) {}
		
		// On an exception the partly replaced string is returned, and a null code comes back as
		// null.
		return code;
	}
	
	static boolean flagSet=false;
	static String lastText="";
	// let focused buttons react to ENTER as well as SPACE
    public static void installFocusKeys()
    {
	    try
	    {
            // Changes the shared UI defaults, so the map applies to buttons whose UI is installed
            // afterwards.
            UIManager.getDefaults().put(
            "Button.focusInputMap",
                new UIDefaults.LazyInputMap(new Object[] {
                    "ENTER", "pressed",
                    "released ENTER", "released",
                    "SPACE", "pressed",
                    "released SPACE", "released"
                }));        	      
        } catch (Exception ex) {}
    }
	
	// read a file to a string
	public static String readFile(String path)
	{
		StringBuffer buff;
		try
		{	
			buff = new StringBuffer(8192);
			File file = new File(path);
			// A missing file and any read error both yield an empty string.
			if (!file.exists()) return "";
			
			// chars to fill
			char[] chars = new char[8192];
			
			// read to file to buffer 
			int len=1;
			
			BufferedReader inn = new BufferedReader(new FileReader(file), 8192);
			if (inn==null) return "";
			
			len=1;
			while (len>0)
			{
				len = inn.read(chars, 0, 8192);
				// add to passed text buffer
				if (len>0) buff.append(chars, 0, len);	
			}
			inn.close();			
		} catch(Exception er) {return "";}
		
		// trimmed text followed by two line-feeds
		String data = "";
		try
		{
			// The text is trimmed and then ends with two line feeds. A file of only whitespace
			// therefore returns two line feeds, unlike a missing file.
			data = buff.toString().trim();
			data = data + "\n\n";
		}
		catch (Exception exs) {data="";}
		
		return data;
	}

	// write a string to a file
	public static void writeFile(String fullName,String text) throws IOException
	{
        	// check not blank
        	if (text.trim().length()==0) return;
        	// replace back slashes with forward slashes
			fullName=fullName.replace('\\','/');
		
			// create directory for path
			int last = fullName.lastIndexOf("/");
			// Blank text returned earlier without touching the file. last>0 skips creating folders
			// when the only slash leads the path.
			if (last>0)
			{
				String dirs = fullName.substring(0,last);
				File dir = new File(dirs);
				if (!dir.exists()) dir.mkdirs();
			}
			// FileOutputStream truncates an existing file. The writer uses the platform default
			// charset.
			BufferedWriter out = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(fullName)));
			
			// write buff to file
			try
			{
				out.write(text, 0, text.length());
			}
			finally
			{
				// Closing in finally releases the file even if the write throws.
				out.close();
			}
	}		
}

/*
 * Panel that tiles its background with an image, looked up as the class resource abc.gif or else
 * as a file of that name. The texture is built once, in the constructor. When the image cannot be
 * loaded or has no size, the panel paints as a plain JPanel.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

 public class TexturedPanel extends JPanel  {
   private Paint texture=null;

   public TexturedPanel() {
      super();
      loadTexture();
      }

   public TexturedPanel(LayoutManager manager) {
      super(manager);
      loadTexture();
      }

   private void loadTexture() {
      try {
         Image image=loadIcon("abc.gif").getImage();
         int width=image.getWidth(this);
         int height=image.getHeight(this);
         // ImageIcon finishes loading before returning, but a missing image reports -1 for width
         // and height, so this guard leaves texture null.
         if (width>0 && height>0) {
            BufferedImage bufferedImage=new BufferedImage(width,height,BufferedImage.TYPE_INT_ARGB);
            Graphics2D imageGraphics=bufferedImage.createGraphics();
            imageGraphics.drawImage(image,0,0,this);
            texture=new TexturePaint(bufferedImage,new Rectangle(0,0,width,height));
            }
         }
      catch (Exception e) { }
      }

   protected void paintComponent(Graphics graphics) {
      try {
         if (texture==null) super.paintComponent(graphics);
         else {
            Dimension size=getSize();
            Graphics2D g2d=(Graphics2D)graphics;
            g2d.setPaint(texture);
            // Filling the whole panel with the TexturePaint repeats the image from the origin in
            // place of the default background painting.
            g2d.fillRect(0,0,size.width,size.height);
            }
         }
      catch (Exception e) { }
      }
 
  private ImageIcon loadIcon(String name) {
    ImageIcon icon=null;
    try {
      URL url=getClass().getResource(name);
      if (url!=null) icon=new ImageIcon(url);
      if (icon==null) icon=new ImageIcon(name);
      }
    catch (Exception e) { }
    return icon;
    }
  }

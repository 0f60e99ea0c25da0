/*
 * Holds every setting of one edge-lighting theme in public fields, filled by a single constructor
 * and then read or changed directly. The fields group into identity and animation (id, name,
 * speed, size, colors, shape), border corners, background (type, colour, link), and notch, hole
 * and infility cut-out geometry. Every field is a primitive, a String or an int array, so
 * Serializable lets an instance be serialized whole.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.model;

import java.io.Serializable;

public class WallpaperSettings implements Serializable {
   public int themeId;
   public String themeName;
   public int speed;
   public int size;
   public int cornerTop;
   public int cornerBottom;
   /**
    * Stored by reference: the constructor keeps the caller's array, so later changes to that array
    * show through this object.
    */
   public int[] colors;
   public String shape;
   public int backgroundType;
   public String colorBg;
   public String linkBg;
   public int notchTop;
   public int notchBottom;
   public int notchHeight;
   public int notchRadiusBottom;
   public int notchRadiusTop;
   public boolean notchCheck;
   public int holeX;
   public int holeY;
   public int holeRadiusX;
   public int holeRadiusY;
   public int holeCorner;
   public String holeShape;
   public int infilityWidth;
   public int infilityHeight;
   public int infilityRadiusTop;
   public int infilityRadiusBottom;
   public String infilityShape;

   /**
    * Arguments map one to one onto the fields in declaration order. There are 28 of them, and
    * swapping two adjacent ints still compiles, so match positions carefully; note that
    * notchRadiusBottom comes before notchRadiusTop.
    */
   public WallpaperSettings(int themeId,String themeName, int speed, int size, int cornerTop, int cornerBottom,
                            int[] colors, String shape, int backgroundType, String colorBg, String linkBg,
                            int notchTop, int notchBottom, int notchHeight, int notchRadiusBottom, int notchRadiusTop,
                            boolean notchCheck, int holeX, int holeY, int holeRadiusX, int holeRadiusY,
                            int holeCorner, String holeShape, int infilityWidth, int infilityHeight,
                            int infilityRadiusTop, int infilityRadiusBottom, String infilityShape) {
      this.themeId = themeId;
      this.themeName = themeName;
      this.speed = speed;
      this.size = size;
      this.cornerTop = cornerTop;
      this.cornerBottom = cornerBottom;
      this.colors = colors;
      this.shape = shape;
      this.backgroundType = backgroundType;
      this.colorBg = colorBg;
      this.linkBg = linkBg;
      this.notchTop = notchTop;
      this.notchBottom = notchBottom;
      this.notchHeight = notchHeight;
      this.notchRadiusBottom = notchRadiusBottom;
      this.notchRadiusTop = notchRadiusTop;
      this.notchCheck = notchCheck;
      this.holeX = holeX;
      this.holeY = holeY;
      this.holeRadiusX = holeRadiusX;
      this.holeRadiusY = holeRadiusY;
      this.holeCorner = holeCorner;
      this.holeShape = holeShape;
      this.infilityWidth = infilityWidth;
      this.infilityHeight = infilityHeight;
      this.infilityRadiusTop = infilityRadiusTop;
      this.infilityRadiusBottom = infilityRadiusBottom;
      this.infilityShape = infilityShape;
   }

}

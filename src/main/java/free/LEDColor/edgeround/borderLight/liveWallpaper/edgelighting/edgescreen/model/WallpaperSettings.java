package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.model;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID declared, so the JVM derives one from the class shape.
 * Adding, removing or retyping a field changes it, and instances serialized before the change then
 * fail to deserialize.
 */
public class WallpaperSettings implements Serializable {
   public int themeId;
   public String themeName;
   public int lightWidth;
   public int lightHeight;
   public int borderWidth;
   public int borderHeight;
   public int[] colors;
   public String imageUrl;
   public int shape;
   public String title;
   public String description;
   public int duration;
   public int delay;
   public int alpha;
   public int radius;
   public int thickness;
   public boolean enabled;
   public int offsetX;
   public int offsetY;
   public int padding;
   public int margin;
   public int rotation;
   public String label;
   public int repeatCount;
   public int speedLevel;
   public int brightness;
   public int saturation;
   public String author;

   /**
    * The constructor only assigns. It checks no range or null, so any int, null string or null
    * array is accepted as given.
    */
   public WallpaperSettings(int themeId,String themeName, int lightWidth, int lightHeight, int borderWidth, int borderHeight,
                            int[] colors, String imageUrl, int shape, String title, String description,
                            int duration, int delay, int alpha, int radius, int thickness,
                            boolean enabled, int offsetX, int offsetY, int padding, int margin,
                            int rotation, String label, int repeatCount, int speedLevel,
                            int brightness, int saturation, String author) {
      this.themeId = themeId;
      this.themeName = themeName;
      this.lightWidth = lightWidth;
      this.lightHeight = lightHeight;
      this.borderWidth = borderWidth;
      this.borderHeight = borderHeight;
      // The array is stored by reference, so later changes the caller makes to it show up here.
      this.colors = colors;
      this.imageUrl = imageUrl;
      this.shape = shape;
      this.title = title;
      this.description = description;
      this.duration = duration;
      this.delay = delay;
      this.alpha = alpha;
      this.radius = radius;
      this.thickness = thickness;
      this.enabled = enabled;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.padding = padding;
      this.margin = margin;
      this.rotation = rotation;
      this.label = label;
      this.repeatCount = repeatCount;
      this.speedLevel = speedLevel;
      this.brightness = brightness;
      this.saturation = saturation;
      this.author = author;
   }

}

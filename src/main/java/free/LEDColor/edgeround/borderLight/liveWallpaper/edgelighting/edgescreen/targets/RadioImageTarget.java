package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.targets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views.RadioImageView;

/**
 * Shows the delivered bitmap directly in the radio image view.
 */
public class RadioImageTarget extends c.b.a.q.k.c_2 {
   public final RadioImageView radioImage;

   public RadioImageTarget(RadioImageView radioImage) {
      this.radioImage = radioImage;
   }

   @Override
   public void b(Object resource, c.b.a.q.l.b_2 transition) {
      // Assumes a Bitmap resource. Any other type throws ClassCastException.
      Bitmap bitmap = (Bitmap) resource;
      radioImage.setImageBitmap(bitmap);
   }

   @Override
   public void g(Drawable placeholder) {

   }
}

package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.targets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views.EdgeLightView;

/**
 * Same behavior as EdgeLightBitmapTarget: stores the bitmap under imageKey.
 */
public class EdgeLightBitmapTarget2 extends c.b.a.q.k.c_2 {
   public final EdgeLightView edgeLightView;
   public final String imageKey;

   public EdgeLightBitmapTarget2(EdgeLightView edgeLightView, String imageKey){
      this.edgeLightView = edgeLightView;
      this.imageKey = imageKey;
   }

   @Override
   public void b(Object resource, c.b.a.q.l.b_2 transition) {
      // Assumes a Bitmap resource. Any other type throws ClassCastException.
      Bitmap bitmap = (Bitmap) resource;
      edgeLightView.lightEngine.setMaskBitmap(imageKey, bitmap);
   }

   @Override
   public void g(Drawable placeholder) {

   }
}

package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.targets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views.EdgeLightView;

/**
 * Stores each delivered resource in the view's light engine under imageKey.
 */
public class EdgeLightBitmapTarget extends c.b.a.q.k.c_2 {
   public final EdgeLightView edgeLightView;
   public final String imageKey;

   public EdgeLightBitmapTarget(EdgeLightView edgeLightView, String imageKey){
      this.edgeLightView = edgeLightView;
      this.imageKey = imageKey;
   }

   @Override
   public void b(Object resource, c.b.a.q.l.b_2 transition) {
      // Assumes the load produced a Bitmap. Any other type throws ClassCastException.
      Bitmap bitmap = (Bitmap) resource;
      edgeLightView.lightEngine.setMaskBitmap(imageKey, bitmap);
   }

   @Override
   public void g(Drawable placeholder) {

   }
}

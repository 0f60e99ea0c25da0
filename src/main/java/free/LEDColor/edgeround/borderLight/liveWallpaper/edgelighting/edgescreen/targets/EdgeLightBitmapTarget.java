/*
 * Glide calls onResourceReady once a requested bitmap is decoded and onLoadCleared when the
 * request is cleared; only the first does anything, passing the bitmap to the light engine of the
 * given view.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.targets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views.EdgeLightView;

/**
 * Stores each delivered resource in the view's light engine under imageKey.
 */
public class EdgeLightBitmapTarget extends CustomTarget<Bitmap> {
   public final EdgeLightView edgeLightView;
   public final String imageKey;

   public EdgeLightBitmapTarget(EdgeLightView edgeLightView, String imageKey){
      this.edgeLightView = edgeLightView;
      this.imageKey = imageKey;
   }

   @Override
   public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
      // The engine is read from the view at delivery time, not when the target is built, so
      // whichever engine the view holds then gets the mask.
      edgeLightView.lightEngine.setMaskBitmap(imageKey, resource);
   }

   /**
    * Left empty, so clearing the request does nothing to a mask already stored under imageKey.
    */
   @Override
   public void onLoadCleared(Drawable placeholder) {

   }
}

/*
 * Glide calls onResourceReady with the decoded bitmap and onLoadCleared when the request is
 * cleared; only the first does anything, putting the bitmap on the view held since construction.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.targets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views.RadioImageView;

/**
 * Shows the delivered bitmap directly in the radio image view.
 */
public class RadioImageTarget extends CustomTarget<Bitmap> {
   public final RadioImageView radioImage;

   public RadioImageTarget(RadioImageView radioImage) {
      this.radioImage = radioImage;
   }

   @Override
   public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
      radioImage.setImageBitmap(resource);
   }

   /**
    * Left empty, so this target does not reset the view's image when the request is cleared.
    */
   @Override
   public void onLoadCleared(Drawable placeholder) {

   }
}

/*
 * Static helpers that read and write single values in the private "EDGEPREFS" SharedPreferences
 * file, opening it on each call. For absent keys the readers return fixed defaults: -1 for ints,
 * null for strings and false for booleans.
 */
package free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
   private static final String FOLDER_NAME = "EDGEPREFS";

   public static int getIntPref(String name, Context context) {
      final SharedPreferences prefs = context.getSharedPreferences(FOLDER_NAME, context.MODE_PRIVATE);

      return prefs.getInt(name, -1);
   }

   public static String getStringPref(String name, Context context) {
      final SharedPreferences prefs = context.getSharedPreferences(FOLDER_NAME, context.MODE_PRIVATE);

      return prefs.getString(name, null);
   }


   public static void putIntPref(String name, int value, Context context) {
      final SharedPreferences prefs = context.getSharedPreferences(FOLDER_NAME, context.MODE_PRIVATE);
      final SharedPreferences.Editor editor = prefs.edit();

      editor.putInt(name, value);
      // commit writes synchronously on the calling thread; its boolean success result is
      // discarded.
      editor.commit();
   }

   /**
    * Takes the context first, unlike the other writers, which take it last.
    */
   public static void putStringPref(Context context, String name, String value) {
      final SharedPreferences prefs = context.getSharedPreferences(FOLDER_NAME, context.MODE_PRIVATE);
      final SharedPreferences.Editor editor = prefs.edit();

      editor.putString(name, value);
      editor.commit();
   }

   public static boolean getBooleanPref(String name, Context context) {
      final SharedPreferences prefs = context.getSharedPreferences(FOLDER_NAME, context.MODE_PRIVATE);

      return prefs.getBoolean(name, false);
   }

   public static void putBooleanPref(String name, boolean value, Context context) {
      final SharedPreferences prefs = context.getSharedPreferences(FOLDER_NAME, context.MODE_PRIVATE);
      final SharedPreferences.Editor editor = prefs.edit();

      editor.putBoolean(name, value);
      // apply updates memory at once and writes to disk in the background, unlike the int and
      // string writers, which use commit.
      editor.apply();
   }

}

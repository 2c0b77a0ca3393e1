package unnamed;

import android.graphics.Color;

/**
 * Colour arithmetic for the generated drawing code in StyleKitName.
 */
public class ColorHelper {

    /** The same colour with its alpha replaced (0..255). */
    public static int colorByChangingAlpha(int color, int newAlpha) {
        return Color.argb(newAlpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}

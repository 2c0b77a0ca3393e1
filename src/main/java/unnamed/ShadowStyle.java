package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

/**
 * A drop shadow for the generated drawing code in StyleKitName: its colour, offset and blur radius.
 */
public class ShadowStyle {
    public int color;
    public float dx;
    public float dy;
    private float radius;

    public void set(int color, float dx, float dy, float radius) {
        this.color = color;
        this.dx = dx;
        this.dy = dy;
        this.radius = radius;
    }

    /** Blurs what the paint draws by the shadow's radius (none when the radius is 0). */
    public void applyBlur(Paint paint) {
        paint.setMaskFilter(radius <= 0 ? null : new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
    }
}

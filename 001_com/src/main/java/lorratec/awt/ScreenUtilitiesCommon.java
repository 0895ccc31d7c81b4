package lorratec.awt;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Screen helpers for multi-screen placement.
 */
public final class ScreenUtilitiesCommon
{
    private ScreenUtilitiesCommon()
    {
    }

    /**
     * Bounds of the screen that holds the point; the default screen when none does.
     */
    public static Rectangle getScreenBounds(Point point)
    {
        GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        for (GraphicsDevice device : environment.getScreenDevices())
        {
            Rectangle bounds = device.getDefaultConfiguration().getBounds();
            if (point != null && bounds.contains(point))
                return bounds;
        }
        return environment.getDefaultScreenDevice().getDefaultConfiguration().getBounds();
    }
}

// Stand-in for the viewer workstation host (not rebuilt here): a decoded image (grey levels) with its display
// parameters (CLUT inversion, flips).
package lorratec.om.image;

import java.awt.image.BufferedImage;
import java.util.Collection;
import java.util.EnumSet;

public class dicomImage {

    public enum PostProcessingType {
        FLIP_HORIZONTAL, FLIP_VERTICAL
    }

    /** The display parameters of the image. */
    public static class Parameters {

        private boolean colorInverted;
        private final EnumSet<PostProcessingType> postProcessings = EnumSet.noneOf(PostProcessingType.class);

        public boolean isColorInverted() {
            return colorInverted;
        }

        public void setColorInverted(boolean colorInverted) {
            this.colorInverted = colorInverted;
        }

        public Collection<PostProcessingType> getAllPostProcessings() {
            return postProcessings;
        }

        /** Adds the post processing, or removes it when it is already applied. */
        public void togglePostProcessing(PostProcessingType type) {
            if (!postProcessings.remove(type)) {
                postProcessings.add(type);
            }
        }
    }

    private final BufferedImage pixels;
    private final Parameters parameters = new Parameters();

    public dicomImage(BufferedImage pixels) {
        this.pixels = pixels;
    }

    /** The grey level (0-255) of a pixel. */
    public int getGrey(int x, int y) {
        return pixels.getRaster().getSample(x, y, 0);
    }

    public Parameters getParameters() {
        return parameters;
    }

    public int getWidth() {
        return pixels.getWidth();
    }

    public int getHeight() {
        return pixels.getHeight();
    }

    public int getFinalWidth() {
        return pixels.getWidth();
    }

    public int getFinalHeight() {
        return pixels.getHeight();
    }
}

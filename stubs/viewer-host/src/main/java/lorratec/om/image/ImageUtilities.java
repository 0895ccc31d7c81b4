// Stand-in for the viewer workstation host (not rebuilt here): reads the images of an element (the image files at its
// URL, a file or a folder) and renders an image at a size with its display parameters.
package lorratec.om.image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import lorratec.db.basicElHeader;

public class ImageUtilities {

    /** The images of the element in file name order; an element without readable image gets one black image. */
    public static List<dicomImage> loadImages(basicElHeader element) {
        List<dicomImage> images = new ArrayList<>();
        File url = element.getUrl() == null ? null : new File(element.getUrl());
        File[] files = url == null ? new File[0] : url.isDirectory() ? url.listFiles() : new File[] { url };
        Arrays.sort(files);
        for (File file : files) {
            try {
                BufferedImage read = file.isFile() ? ImageIO.read(file) : null;
                if (read != null) {
                    BufferedImage grey = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
                    grey.getGraphics().drawImage(read, 0, 0, null);
                    images.add(new dicomImage(grey));
                }
            } catch (IOException e) {
                // not an image: skipped
            }
        }
        if (images.isEmpty()) {
            images.add(new dicomImage(new BufferedImage(64, 64, BufferedImage.TYPE_BYTE_GRAY)));
        }
        return images;
    }

    /** The image scaled to width x height, its CLUT inverted and flipped as its parameters say. */
    public static BufferedImage createSizedImage(dicomImage image, int width, int height, ImageSliceViewer viewer, boolean withOverlays) {
        BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        dicomImage.Parameters parameters = image.getParameters();
        boolean hFlip = parameters.getAllPostProcessings().contains(dicomImage.PostProcessingType.FLIP_HORIZONTAL);
        boolean vFlip = parameters.getAllPostProcessings().contains(dicomImage.PostProcessingType.FLIP_VERTICAL);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sx = x * image.getWidth() / width;
                int sy = y * image.getHeight() / height;
                int grey = image.getGrey(hFlip ? image.getWidth() - 1 - sx : sx, vFlip ? image.getHeight() - 1 - sy : sy);
                if (parameters.isColorInverted()) {
                    grey = 255 - grey;
                }
                result.setRGB(x, y, grey << 16 | grey << 8 | grey);
            }
        }
        return result;
    }
}

// Stand-in for the viewer workstation host (not rebuilt here): an image cell of a 2D image window.
package lorratec.om.image;

import java.util.List;

public class ImageWindowSlice extends ImageSlice {

    public ImageWindowSlice(List<dicomImage> images, int currentImageNumber) {
        super(images, currentImageNumber);
    }
}

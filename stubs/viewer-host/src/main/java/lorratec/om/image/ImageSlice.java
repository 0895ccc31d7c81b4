// Stand-in for the viewer workstation host (not rebuilt here): one image cell of a viewer, showing one image of a
// series at a time.
package lorratec.om.image;

import java.util.List;

public class ImageSlice {

    protected final List<dicomImage> images;
    protected int currentImageNumber;
    private final SliceParam sliceParam = new SliceParam();
    private boolean navigating;

    public ImageSlice(List<dicomImage> images, int currentImageNumber) {
        this.images = images;
        this.currentImageNumber = currentImageNumber;
    }

    public dicomImage getCurrentDisplayedImage() {
        return images.get(currentImageNumber);
    }

    public dicomImage getDicomImageForExport() {
        return getCurrentDisplayedImage();
    }

    public int getCurrentImageNumber() {
        return currentImageNumber;
    }

    public void setCurrentImageNumber(int currentImageNumber) {
        this.currentImageNumber = Math.max(0, Math.min(images.size() - 1, currentImageNumber));
    }

    public SliceParam getSliceParam() {
        return sliceParam;
    }

    /** No MPR id outside MPR viewers. */
    public String getMprId() {
        return null;
    }

    /** The cell has no size of its own until it is laid out: the image's size is used. */
    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public void setNavigating(boolean navigating) {
        this.navigating = navigating;
    }
}

// Stand-in for the viewer workstation host (not rebuilt here): the display parameters (pan and zoom) of a slice.
package lorratec.om.image;

public class SliceParam {

    private final Offset offset = new Offset();
    private Integer lastRatio;
    private Float zoomInside = 1f;

    public Offset getOffset() {
        return offset;
    }

    public void setOffset(int x, int y) {
        offset.x = x;
        offset.y = y;
    }

    public Integer getLastRatio() {
        return lastRatio;
    }

    public void setLastRatio(Integer lastRatio) {
        this.lastRatio = lastRatio;
    }

    public Float getZoomInside() {
        return zoomInside;
    }

    public void setZoomInside(Float zoomInside) {
        this.zoomInside = zoomInside;
    }
}

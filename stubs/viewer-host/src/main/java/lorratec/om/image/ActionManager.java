// Stand-in for the viewer workstation host (not rebuilt here): a mouse tool acting on image slices.
package lorratec.om.image;

import java.awt.event.MouseEvent;

public interface ActionManager {

    /** The mouse button is released on the slice: the tool does its work there. */
    void stop(ImageSlice slice, MouseEvent event);
}

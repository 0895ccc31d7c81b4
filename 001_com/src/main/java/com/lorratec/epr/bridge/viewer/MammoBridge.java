/*
 * Forwards mammography navigation commands to one viewer's image window. Each method looks the
 * window up by number through ViewerBridge.getImageWindow, which is where ViewerIndexOutOfBounds
 * comes from.
 */
package com.lorratec.epr.bridge.viewer;

import com.lorratec.epr.bridge.viewer.exception.ViewerIndexOutOfBounds;

import lorratec.om.image.mammo.helper.MammoImageSwapper;

public final class MammoBridge {

    private MammoBridge() {
    }

    /**
     * down true pages down, false pages up.
     */
    public static void navigate(Integer viewerNumber,boolean down) throws ViewerIndexOutOfBounds {
        if(down) ViewerBridge.getImageWindow(viewerNumber).navigatePageDown();
        else ViewerBridge.getImageWindow(viewerNumber).navigatePageUp();
    }
    
    /**
     * previous true shows the previous patient, false the next.
     */
    public static void navigatePatient(Integer viewerNumber,boolean previous) throws ViewerIndexOutOfBounds {
        if(previous) ViewerBridge.getImageWindow(viewerNumber).displayPreviousPatient();
        else ViewerBridge.getImageWindow(viewerNumber).displayNextPatient();
    }

    public static void swapMammo(Integer viewerNumber) throws ViewerIndexOutOfBounds {
      // The singleton swapper acts on the study currently displayed in that window.
      MammoImageSwapper.getInstance().swap(ViewerBridge.getImageWindow(viewerNumber).getCurrentDisplayedStudy());
    }

}

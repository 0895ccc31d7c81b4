// Stand-in for the viewer workstation host (not rebuilt here): the measures made in a viewer, in order.
package lorratec.measure.tmr;

import com.lorratec.core.measure.model.MeasureDataModel;

import java.util.ArrayList;
import java.util.List;

import telemisx.om.image.mpr.MprImageWindow;

public class MeasureManager {

    private final List<MeasureDataModel> measures = new ArrayList<>();

    public void add(MeasureDataModel measure) {
        measures.add(measure);
    }

    public MeasureDataModel getLastMeasure(MprImageWindow window) {
        return measures.isEmpty() ? null : measures.get(measures.size() - 1);
    }
}

// Stand-in for the TMS host (not rebuilt here): the measure service of the TMS.
package lorratec.measure.tms.service;

public class MeasureService {

    private static final MeasureService INSTANCE = new MeasureService();

    public static MeasureService getInstance() {
        return INSTANCE;
    }
}

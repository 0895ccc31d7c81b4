// Stand-in for the TMS host (not rebuilt here): the measure service of the TMS. It opens the annotation store (Jena
// TDB) in the folder named by the setting "annotation.tdb.folder" and stores there the "measure" records of the
// content (distance measures: id, name, patientId, patientName, studyInstanceUID, seriesInstanceUID, elementId,
// sopInstanceUID, distance in mm). The instance base URI is the setting "annotation.base.uri", by default
// http://<lorratecName>/.
package lorratec.measure.tms.service;

import com.lorratec.annotation.dao.jena.DaoFactory;
import com.lorratec.annotation.repository.AnnotationRepositoryApi;
import com.lorratec.annotation.repository.converter.AnnotationResourceConverter;
import com.lorratec.core.measure.model.DistanceDataModel;
import com.lorratec.core.measure.model.MeasureValueType;
import com.lorratec.core.measure.model.SerieModel;
import com.lorratec.core.measure.model.SliceModel;
import com.lorratec.core.measure.model.StudyModel;
import com.lorratec.core.measure.model.common.Line;
import com.lorratec.model.core.annotation.semantics.InstanceBaseUriSingleton;

import java.net.URI;
import java.util.Map;

import lorratec.entity.tms.tms;
import lorratec.generic.thisLorratecApplication;
import lorratec.util.geometry.ImagePoint;

public class MeasureService {

    private static final MeasureService INSTANCE = new MeasureService();

    private String openedFolder;

    public static MeasureService getInstance() {
        INSTANCE.openStore();
        return INSTANCE;
    }

    /** Opens the store of the folder the setting names, unless it is the one already open. */
    private synchronized void openStore() {
        String folder = thisLorratecApplication.getProperties("annotation.tdb.folder");
        if (folder == null || folder.isEmpty() || folder.equals(openedFolder)) {
            return;
        }
        InstanceBaseUriSingleton.getInstance().init(URI.create(
                thisLorratecApplication.getProperties("annotation.base.uri", "http://" + thisLorratecApplication.getLorratecName() + "/")));
        DaoFactory.getInstance().close();
        DaoFactory.getInstance().init(folder);
        openedFolder = folder;
        for (Map<String, String> record : tms.find("measure")) {
            AnnotationRepositoryApi.getInstance().storeResource(AnnotationResourceConverter.getInstance().convert(toMeasure(record)), null);
        }
    }

    private static DistanceDataModel toMeasure(Map<String, String> record) {
        DistanceDataModel measure = new DistanceDataModel(true);
        measure.setMeasureId(record.get("id"));
        measure.setName(record.get("name"));
        measure.setLine(new Line(new ImagePoint(0.0, 0.0), new ImagePoint(Double.parseDouble(record.get("distance")), 0.0)));
        measure.addValue(record.get("distance"), "D1", MeasureValueType.DISTANCE_D1, "distance", "mm", true);
        SerieModel serie = new SerieModel();
        serie.setSerieUID(record.get("seriesInstanceUID"));
        serie.setStudy(new StudyModel(record.get("studyInstanceUID")));
        SliceModel slice = new SliceModel();
        slice.setSOP(record.get("sopInstanceUID"));
        slice.setElId(record.get("elementId"));
        slice.setSerie(serie);
        slice.setAnnotated(true);
        measure.getSlices().add(slice);
        String[] name = record.getOrDefault("patientName", "").split("\\^", -1);
        measure.setPatient(record.get("patientId"), name[0], name.length > 1 ? name[1] : "", null, null);
        return measure;
    }
}

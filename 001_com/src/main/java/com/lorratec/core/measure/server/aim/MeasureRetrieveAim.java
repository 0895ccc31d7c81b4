/*
 * Reads a measure from an AIM XML file. loadExtension sets the AIM version through
 * performLoadingOperations; only version "3" is handled. For that version, getMeasures unmarshals
 * the file named by the XML_FILE_PATH parameter and converts the annotation into one measure data
 * model. It then attaches the file's raw text to that model and returns it in a one-item list.
 */
package com.lorratec.core.measure.server.aim;

import com.lorratec.annotation.repository.converter.aimv3.model.MeasureDataModelConverter;
import com.lorratec.core.measure.exception.MeasureException;
import com.lorratec.core.measure.exception.MeasureRetrieveException;
import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.common.ParamType;
import com.lorratec.core.measure.server.MeasureRetrieve;
import com.lorratec.core.xml.JaxbUtils;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.repository.jaxb.aimv3.ImageAnnotation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;

/*
 * TODO manage non generic measures : read eventual missing data from xml file
 */
public class MeasureRetrieveAim extends MeasureRetrieve {

    /**
     * Stays null until loadExtension runs. "3".equals then fails, so getMeasures returns an empty
     * list instead of throwing.
     */
    protected String aimVersion;

    private final static Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);

    @Override
    public List<MeasureDataModel> getMeasures(Map<ParamType, String> params) throws MeasureRetrieveException {
        List<MeasureDataModel> measures = new ArrayList<MeasureDataModel>();
        // Any other version string also returns an empty list without an error.
        if ("3".equals(aimVersion)) {
            // === Get file path
            String xmlFilePath = params.get(ParamType.XML_FILE_PATH);

            try {
                // === Unmarshall the measure repository
                ImageAnnotation imageAnnotation = JaxbUtils.unmarshall(ImageAnnotation.class, xmlFilePath);

                // === Convert
                MeasureDataModel measureDataModel = MeasureDataModelConverter.getInstance().convert(imageAnnotation);

                // The file is read a second time as plain text so the model keeps the exact XML
                // alongside the converted fields.
                String content = FileUtils.readFileToString(new File(xmlFilePath));
                measureDataModel.setAimXmlContent(content);

                measures.add(measureDataModel);
            } catch (IOException e) {
                LOGGER.error(e.getMessage(), e);
                // File read failures are reported with type UNKNOWN.
                throw new MeasureRetrieveException(e.getMessage(), MeasureException.Type.UNKNOWN);
            }catch (JAXBException e) {
                LOGGER.error(e.getMessage(), e);
                // XML that cannot be unmarshalled is reported as INVALID_FORMAT.
                throw new MeasureRetrieveException(e.getMessage(), MeasureException.Type.INVALID_FORMAT);
            }
        }
        return measures;
    }

    @Override
    protected boolean performLoadingOperations(Map<String, String> args) {
        // Defaults to "3" when args are null, empty or have no "version" key.
        aimVersion = "3";

        if (args != null && !args.isEmpty() && args.get("version") != null) {
            aimVersion = args.get("version").toString();

            LOGGER.info("EXTENSION : Measure storage aim loaded with version " + aimVersion);
        }

        return true;
    }

}

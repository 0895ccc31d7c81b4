/*
 * Writes generic, non-deleted measures to AIM XML files and can pass each written file to an
 * external program. performLoadingOperations sets the AIM version (default "3") and the optional
 * "thirdPartyApp" command from the extension arguments. Each key in the params map is checked: AIM
 * with version "3" writes the measure's stored AIM XML text to "<XML_DIR_PATH>/<short UID>.xml".
 * Any other key throws an error. Measures that are deleted or not GENERIC are only logged. The
 * list form saves each measure in turn.
 */
package com.lorratec.core.measure.server.aim;

import com.lorratec.core.measure.exception.MeasureException;
import com.lorratec.core.measure.exception.MeasureStorageException;
import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.MeasureType;
import com.lorratec.core.measure.model.common.ParamType;
import com.lorratec.core.measure.server.MeasureStorage;
import com.lorratec.core.measure.server.StorageType;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

public class MeasureStorageAim extends MeasureStorage {

	protected String externalProgram;
	protected String aimVersion;
	
	private final static Logger LOGGER = LoggerFactory
			.getInstance().getLogger(LoggerCategory.TM_MEASURE);

	@Override
	public void save(MeasureDataModel measure, Map<StorageType, Map<ParamType, String>> params) throws MeasureStorageException {
		// A measure that fails this check is logged and skipped without an exception.
		if (!measure.isDeleted() && MeasureType.GENERIC.equals(measure.getType())){
			String xmlFilePath;
			// Keys are handled in the map's iteration order. With AIM and LOG both present,
			// whether the AIM file is written before the UNSUPPORTED exception depends on that
			// order.
			for (StorageType type : params.keySet()) {
				switch (type) {
				case AIM:
					// Versions other than "3" write nothing and raise no error.
					if ("3".equals(aimVersion)){
						// 1. Build the file path
						xmlFilePath = params.get(StorageType.AIM).get(ParamType.XML_DIR_PATH) + File.separator + measure.getShortUID() + ".xml";
						
						// 2. Write the content
						PrintWriter out = null;
						try {
							out = new PrintWriter(xmlFilePath);
							//TODO: consider using marshaller
							out.println(measure.getAimXmlContent());
							// PrintWriter does not throw on write errors, so after close
							// checkError is the only way a failed write becomes an IOException. A
							// missing directory instead fails at construction with a
							// FileNotFoundException.
							out.close();
							if (out.checkError()) {
								throw new IOException("Error while writing file " + xmlFilePath);
							}

							// The command goes through Windows cmd. The whole string is wrapped in
							// one outer pair of quotes, which /s strips, leaving the file path
							// quoted so spaces in it survive. The process is started and not
							// waited for.
							if (externalProgram != null && !externalProgram.isEmpty()) {
								// 3. Launch the external program
								Runtime.getRuntime().exec(new String[] { "cmd", "/s", "/c",
										"\"" + externalProgram + " \"" + xmlFilePath + "\"\"" });
							}
						}catch (IOException e) {
							LOGGER.error(e.getMessage(), e);
							// Both write and launch failures are reported as FILE_IO.
							throw new MeasureStorageException(e.getMessage(), MeasureException.Type.FILE_IO);
						}
					}
					break;
				default:
					throw new MeasureStorageException("Unsupported storage type for AIM storage", MeasureException.Type.UNSUPPORTED);
				}
			}

		}else{
			LOGGER.info("The measure is deleted or is not from the type GENERIC (aim measure). Cannot export to aim");
		}
	}

	@Override
	public void save(List<MeasureDataModel> measures, Map<StorageType, Map<ParamType, String>> params) throws MeasureStorageException {
		for (MeasureDataModel measure : measures) {
			// Stops at the first exception; files already written for earlier measures remain.
			save(measure, params);
		}
	}	

	@Override
	protected boolean performLoadingOperations(Map<String, String> args) {
		aimVersion = "3";
		
		// When args are non-empty, a missing "thirdPartyApp" key sets the program to null. Null or
		// empty args leave the program unchanged.
		if (args != null && !args.isEmpty()){
			externalProgram = args.get("thirdPartyApp") == null ? null : args.get("thirdPartyApp").toString();
			aimVersion = args.get("version") == null ? aimVersion : args.get("version").toString();

			LOGGER.info("EXTENSION : Measure storage aim loaded with third party app " + (externalProgram == null ? "" : 
				externalProgram) + " and version " + aimVersion);
		}
		
		return true;
	}

	/**
	 * Uses the same test that decides whether save launches the program.
	 */
	public boolean hasThirdApp(){
		return externalProgram != null && !externalProgram.isEmpty();
	}
	
}

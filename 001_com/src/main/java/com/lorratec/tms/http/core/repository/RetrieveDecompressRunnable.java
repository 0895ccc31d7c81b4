/*
 * Locates a single document by element ID and, when run on a worker thread, exports it in DICOM
 * form into a target directory. The outcome is reported as a marker file named after the element
 * ID: an empty elId.done on success, or elId.error holding the messages. Callers are expected to
 * call setResourceIdAndExtractDoc and setTargetDirectory before run; if either field is left null,
 * run only reports an error. The status field is shared between the thread executing run and any
 * thread calling cancel, such as MonitoringThread's timer, and every change to it happens under
 * the object's monitor. Cancelling a running export flags the progress model and makes run delete
 * the whole target directory when it ends; cancelling after the end deletes the directory at once.
 */
package com.lorratec.tms.http.core.repository;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.tms.http.core.registry.FindTfp2TmsBridge;
import com.lorratec.tms.http.core.registry.RepoIdLocalizer;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.MDC;

import lorratec.db.DocMM;
import lorratec.db.TmRequest;
import lorratec.entity.tmr.commands.ExportInDicomCommand;
import lorratec.entity.tms.CFindTmsSearch;
import lorratec.entity.tms.GetDocOnRemoteServerUtil;
import lorratec.generic.searchperiod.SearchPeriodFactory;
import lorratec.generic.thisLorratecApplication;
import lorratec.om.dm;
import lorratec.util.DefaultProgressModel;
import lorratec.util.ProgressModel;

class RetrieveDecompressRunnable implements Runnable {

    /**
     * NOT_STARTED until run begins and RUNNING during run. CANCELLED is set only when cancel
     * arrives while running. FINISHED is set once run's finally block ends.
     */
    private enum STATUS {
        NOT_STARTED, RUNNING, CANCELLED,FINISHED
    }
    private STATUS status = STATUS.NOT_STARTED;

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);
    /**
     * Marker suffixes appended to elId: for elId "abc", run writes abc.done or abc.error in the
     * target directory.
     */
    private static final String END_FILE_TAG = ".done";
    private static final String ERROR_FILE_TAG = ".error";

    private String       elId;
    private File         targetDirectory;
    private DocMM        docHeader;
    private final ProgressModel progressModel;
    private final String sessionId;
	
    /**
     * Constructor.
     */
    RetrieveDecompressRunnable (final String sessionId) {
        this.sessionId = sessionId;
        this.progressModel = new DefaultProgressModel();
        // Cancelable so that cancel's setCanceled applies to the same model the export command
        // receives.
        this.progressModel.setCancelable(true);
    }

    /**
     * Will find in the database the header that correspond to the given element ID
     * @throws RetrieveBridgeException if the search fails or, when requested, the document is not unique
     */ 
    void setResourceIdAndExtractDoc (final String elId, final boolean throwExceptionIfNotUnique) throws RetrieveBridgeException {
        if ((elId == null) || elId.isEmpty()) {
            throw new IllegalArgumentException("The given ID must be non NULL and non empty");
        }
        
        this.elId = elId;

        // Search for the request:
        List<DocMM> docHeaders;
        try {
            TmRequest tmRequest = new TmRequest();
            tmRequest.setReportStatus(0);
            tmRequest.setSearchPeriod(SearchPeriodFactory.ALL_TIMES);

            // Criterion 57 is the ID that TmRequestQueryDictionary maps to SERIES_ID_TM, and the
            // element ID is its value.
            tmRequest.addCriteria(57, false, null, this.elId, null);

            // A non-empty remote server for the element's document ID switches the search to
            // remote mode and passes that server's properties as the remote filter.
            final String remoteServer = RepoIdLocalizer.getInstance().getRemoteServer(DocMM.getDocIdFromElementId(this.elId));
            final CFindTmsSearch search = new CFindTmsSearch(tmRequest, StringUtils.isNotEmpty(remoteServer), FindTfp2TmsBridge.momoWallet);
            search.setRemoteServersFilter(thisLorratecApplication.getProperties(remoteServer));
            search.perform();
            docHeaders = search.getSearchResults();
        } catch (final Exception e) {
            throw new RetrieveBridgeException("Fatal error: impossible to find in the DB the document to retrieve", e);
        }

        // With the flag set, a null result, an empty list and more than one hit each raise their
        // own message. Without the flag, these cases set docHeader to null, so run later writes an
        // error marker instead.
        if (throwExceptionIfNotUnique) {
            if (docHeaders == null) {
                throw new RetrieveBridgeException("The given elId [" + elId + "] in unknown in the database");
            } else if (docHeaders.isEmpty()) {
                throw new RetrieveBridgeException("The given elId [" + elId + "] is not found on the server");
            } else if (docHeaders.size() != 1) {
                throw new RetrieveBridgeException("The given elId [" + elId + "] should return only one document");
            }
        }

        if ((docHeaders != null) && (docHeaders.size() == 1)) {
            this.docHeader = docHeaders.get(0);
        } else {
            this.docHeader = null;
        }
    }

    /** The document searched in the database */
    DocMM getDocument () {
        return this.docHeader;
    }

    /** The target directory in which the document shall be stored */
    void setTargetDirectory (final File targetDirectory) throws IOException {
        if (targetDirectory == null) {
            throw new IllegalArgumentException("The given target directory must be non NULL");
        }

        // Missing parent directories are created too; a failure to create raises
        // IllegalArgumentException rather than IOException.
        if (!targetDirectory.exists()) {
            if (!targetDirectory.mkdirs()) {
                throw new IllegalArgumentException("Impossible to create the target directory ["+ targetDirectory +"]");
            }
        }

        if (!targetDirectory.isDirectory()){
            throw new IllegalArgumentException("Target directory [" + targetDirectory + "] is not a valid directory");
        }


        // Empties an existing directory so stale .done or .error markers cannot be mistaken for
        // this run's result; if this throws, the field keeps its previous value.
        FileUtils.cleanDirectory(targetDirectory);
        this.targetDirectory = targetDirectory;
    }

    @Override
    public void run() {
        // Marked under the monitor so a concurrent cancel sees RUNNING and flags the progress
        // model.
        synchronized (this) {
            status = STATUS.RUNNING;
        }

        if (this.sessionId != null) {
            MDC.put("clientId", this.sessionId);
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("====> Starting decompression for {} in directory {}", this.elId, this.targetDirectory);
        }

        try {
            // Returning here still passes through finally, so status ends as FINISHED.
            if ((this.docHeader == null) || (targetDirectory == null)) {
                handleError("RetrieveDecompressRunnable not correctly initialized: docHeader not found or targetDirectory not correctly initialized", (Exception) null);
                return;
            }

            String remoteServer = null;
            try {
                remoteServer = RepoIdLocalizer.getInstance().getRemoteServer(DocMM.getDocIdFromElementId(this.elId));
                if (StringUtils.isNotEmpty(remoteServer)) {
                    // The remote copy replaces the local header. If this fails, an error marker is
                    // written but the export below still runs, so a .done marker may follow it.
                    this.docHeader = GetDocOnRemoteServerUtil.getElementFromRemoteServer(this.docHeader.getId(), remoteServer, FindTfp2TmsBridge.momoWallet, LOGGER);
                }
            } catch (final Exception e) {
                handleError("Error during retrieval of document " + this.elId + " from remote server " + remoteServer, Collections.singletonList(e.toString()));
            }

            /// Retrieve & decompress the document in the temporary directory
            final ExportInDicomCommand command = new ExportInDicomCommand(Collections.singletonList(this.docHeader), this.targetDirectory.getAbsolutePath(), null, this.progressModel);
            // The export writes into the target directory and receives progressModel, the same
            // model that cancel flags.
            command.performCommand(null);
            if (command.isInError()) {
                handleError("Error during decompression of " + this.elId, command.getErrors());
            } else {
                writeOkFile();
            }
        } finally {
            synchronized (this) {
                // A cancel during the export removes the whole directory, markers included, so the
                // caller then finds neither marker.
                if (status == STATUS.CANCELLED) {
                    cleanDirectory();
                }

                status = STATUS.FINISHED;
            }
            // Runs outside the monitor and on every path, errors included; it uses docHeader,
            // which may be the remote copy.
            if (this.docHeader != null && (this.docHeader.isInCache())) {
                dm supprDoc = new dm(this.docHeader);
                supprDoc.deleteDocument();
            }
        }

        // Not reached when an exception escapes the export, because finally rethrows it.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("<==== End of decompression for {} in directory {}", this.elId, this.targetDirectory);
        }
    }

    /**
     * Deletes the directory itself, unlike setTargetDirectory, which only empties it; an
     * IOException here is logged, not thrown.
     */
    private void cleanDirectory() {
        if ((targetDirectory != null) && targetDirectory.exists() && targetDirectory.isDirectory()) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Cleaning target directory [" + this.targetDirectory + "] for elId = [" + this.elId + "]");
            }

            try {
                FileUtils.deleteDirectory(this.targetDirectory);
            } catch (final IOException e) {
                LOGGER.error("Impossible to remove the target directory [" + this.targetDirectory + "]:" + e);
            }
        }
    }

    /**
     * Before run starts this does nothing, so the task still runs in full; after run finishes, the
     * output is deleted at once.
     */
    synchronized void cancel (){
        if (status == STATUS.RUNNING){
            progressModel.setCanceled(true);
            status = STATUS.CANCELLED;
        } else if (status == STATUS.FINISHED){
            cleanDirectory();
        }
    }

    /**
     * The collection's toString follows a line separator, as in "[err1, err2]" for a list; with a
     * null collection only the message is written.
     */
    private void handleError (final String s, final Collection<String> errors) {
        LOGGER.error(s);
        writeErrorFile(s + (errors != null ? System.getProperty("line.separator") + errors : ""));
    }

    private void handleError (final String genericErrorMessage, final Exception exception) {
        LOGGER.error(genericErrorMessage, exception);
        writeErrorFile(genericErrorMessage + (exception != null ? System.getProperty("line.separator") + exception : ""));
    }

    /**
     * A failure to write is only logged, so the outcome then shows only in the log.
     */
    private void writeErrorFile (final CharSequence errorMessage) {
        File errorFile = new File(this.targetDirectory, this.elId + ERROR_FILE_TAG);
        try {
            FileUtils.write(errorFile, errorMessage);
        } catch (final IOException e) {
            LOGGER.error("Impossible to write the error file [{}]:{} : {}", errorFile, e, errorMessage);
        }
    }

    /**
     * The file is empty; its presence alone signals success.
     */
    private void writeOkFile () {
        File okFile = new File(this.targetDirectory, this.elId + END_FILE_TAG);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Resource retrieve: Writing 'DONE' file " + okFile);
        }
        try {
            FileUtils.write(okFile, "");
        } catch (final IOException e) {
            LOGGER.error("Impossible to write the 'done' file [" + okFile + "]: " + e);
        }
    }
}

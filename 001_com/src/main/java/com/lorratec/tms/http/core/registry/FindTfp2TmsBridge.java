/*
 * Turns RSQL query strings into TMS search requests and maps the matching document headers to REST
 * model objects such as patients, studies, series, images and report elements. Most public query
 * methods go through getDocHeaders(String, ...). It builds a TmRequest with rsqltoTmRequest and
 * runs a CFindTmsSearch, which may also search remote servers depending on application properties
 * and uses the shared static wallet. It then records documents held on other servers in
 * RepoIdLocalizer before returning them. Patient queries that contain an OR operator are split
 * into sub-queries, and their results are concatenated.
 */
package com.lorratec.tms.http.core.registry;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.Image;
import com.lorratec.model.core.Patient;
import com.lorratec.model.core.Series;
import com.lorratec.model.core.Study;
import com.lorratec.rsql.RsqlQueryUtils;
import com.lorratec.rsql.exceptions.InvalidSortedFieldException;
import com.lorratec.rsql.limitresults.LimitResults;
import com.lorratec.rsql.sort.Sorter;
import com.lorratec.rsql.sort.SortingOrder;
import com.lorratec.tms.http.core.registry.rsql.TmRequestQueryDictionary;
import com.lorratec.tms.http.core.registry.rsql.TmRequestSortDictionary;
import com.lorratec.tms.http.core.utils.TmImagesToTFP;
import com.lorratec.tms.http.core.utils.TmPatientToTFP;
import com.lorratec.tms.http.core.utils.TmSeriesToTFP;
import com.lorratec.tms.http.core.utils.TmStudyToTFP;
import com.lorratec.tms.http.rest.model.ReportElement;
import com.lorratec.tms.http.rsql.RsqlTmUtils;
import com.lorratec.tms.http.rsql.RsqlToTmsBridge;

import cz.jirutka.rsql.parser.ast.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

import lorratec.db.DBmaintenance;
import lorratec.db.DocMM;
import lorratec.db.ElMM;
import lorratec.db.NoDBconnectionException;
import lorratec.db.SearchEngineExtension;
import lorratec.db.LorratecDatabaseStoreInterface;
import lorratec.db.LorratecSQL;
import lorratec.db.LorratecSqlHelper;
import lorratec.db.TmRequest;
import lorratec.db.TmRequestCriteria;
import lorratec.db.UserIdentification;
import lorratec.db.basicElHeader;
import lorratec.entity.tms.CFindTmsSearch;
import lorratec.entity.tms.ServiceClassRspGenerator;
import lorratec.extention.ExtensionManager;
import lorratec.generic.searchperiod.SearchPeriodFactory;
import lorratec.generic.thisLorratecApplication;
import lorratec.om.image.DicomUidList;
import lorratec.service.RemoteMomoWallet;
import lorratec.util.LorratecDBException;
import lorratec.util.couple;

public final class FindTfp2TmsBridge extends RsqlToTmsBridge {
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    /**
     * Built once in the static initializer and handed to every CFindTmsSearch created by
     * getDocHeaders, so all searches share this one instance.
     */
    public static RemoteMomoWallet momoWallet;

    static {
        momoWallet = new RemoteMomoWallet("admin login");
    }

    /**
     * Private constructor: the class only exposes static methods and is never instantiated.
     */
    private FindTfp2TmsBridge() {
    }

    /**
     * Each OR branch runs as a separate search, each with the full sort and page. With two
     * branches and a page of 10, up to 20 headers can be collected. They are appended with no
     * deduplication here before conversion.
     */
    public static List<Patient> queryPatients(String query, Sorter sort, LimitResults page) throws Exception {
        List<DocMM> docHeaders;
        Node rootNode = RsqlQueryUtils.getRootNode(query);
        if (StringUtils.isNotEmpty(query) && RsqlTmUtils.containsOrOperator(rootNode)) {
            docHeaders = new ArrayList<>();
            LOGGER.info("Patient query splitted to manage OR operator.");
            List<String> subQueries = RsqlTmUtils.splitOrQuery(rootNode);
            for (String subQuery : subQueries) {
                List<DocMM> subResult = getDocHeaders(subQuery, sort, page);
                // A branch that returns null or nothing adds nothing, so the other branches'
                // results are still returned.
                if (subResult != null && !subResult.isEmpty()) {
                    docHeaders.addAll(subResult);
                }
            }
        } else {
            docHeaders = getDocHeaders(query, sort, page);
        }
        return TmPatientToTFP.docMmsToTfpPatients(docHeaders);
    }

    public static List<Study> queryStudies(String query, Sorter sort, LimitResults page) throws Exception {
        List<DocMM> docHeaders = getDocHeaders(query, sort, page);
        return TmStudyToTFP.docMmsToTfpStudies(docHeaders, true);
    }

    public static List<Series> querySeries(String query, Sorter sort, LimitResults page) throws Exception {
        List<DocMM> docHeaders = getDocHeaders(query, sort, page);
        return TmSeriesToTFP.docMmsToTfpSeries(docHeaders, true);
    }

    /**
     * Remote search is off unless the dicom.qr.remoteSearch property is true. The remote server
     * filter falls back to the generator's default value. perform() must run before
     * getSearchResults() reads the results.
     */
    static List<DocMM> getDocHeaders(String query, Sorter sort, LimitResults page) throws Exception {
        TmRequest request = rsqltoTmRequest(query, sort, page);
        CFindTmsSearch cFindTmsSearch = new CFindTmsSearch(request, thisLorratecApplication.getBooleanProperty("dicom.qr.remoteSearch", false), momoWallet);
        cFindTmsSearch.setRemoteServersFilter(thisLorratecApplication.getProperties("dicom.qr.remoteSearch.servers", ServiceClassRspGenerator.QR_REMOTE_SEARCH_FILTER_DEFAULT_VALUE));
        cFindTmsSearch.perform();
        List<DocMM> searchResults = cFindTmsSearch.getSearchResults();
        // Records which remote TMS holds each returned document. addToCache loops over the list,
        // so the search results must not be null here.
        RepoIdLocalizer.getInstance().addToCache(searchResults);
        return searchResults;
    }

    public static ReportElement findReportElement(String query) throws Exception {
        // No sort and no paging. Only the first result is mapped and returned; an empty result
        // gives null.
        List<DocMM> docHeaders = getDocHeaders(query, null, null);
        return docHeaders.stream().map(docMM -> {
            ReportElement ret = new ReportElement();
            // Assumes the first element of each document is an ElMM; any other type throws
            // ClassCastException. The report doctor must also be non-null for the next lines.
            ElMM mm = (ElMM) docMM.getFirstElement();
            ret.setStatus(mm.getReportStatus());
            ret.setComment(mm.getReportComment());
            ret.setDoctor(mm.getReportDoctor().getName());
            return ret;
        }).findFirst().orElse(null);
    }

    /**
     * Image-level DICOM data is filled in before conversion, and includedfields is passed through
     * unchanged to the image converter.
     */
    public static List<Image> queryImages(String query, Sorter sort, String includedfields, LimitResults page) throws Exception {
        List<DocMM> docHeaders = getDocHeaders(query, sort, page);
        fillDocsWithImageLevelInfo(docHeaders);
        return TmImagesToTFP.docMmsToTfpImages(docHeaders, includedfields,true);
    }

    /**
     * Only elements that already carry a non-null DicomUidList are refreshed, using the list read
     * from the database by the element's id. Any other element is left as it is.
     */
    private static void fillDocsWithImageLevelInfo(Iterable<DocMM> docHeaders) {
        if (docHeaders == null) {
            return;
        }
        LorratecSQL mLorratecSQL = DBmaintenance.getInstance().getLorratecSQL();
        try {
            for (DocMM doc : docHeaders) {
                basicElHeader bel = doc.getFirstElement();
                if (bel instanceof ElMM && ((ElMM) bel).getDicomUidList() != null){
                    DicomUidList dicomUidList = mLorratecSQL.getDicomUidList(bel.getI());
                    ((ElMM) bel).setDicomUidList(dicomUidList);
                }
            }
        } catch (LorratecDBException | NoDBconnectionException e) {
            LOGGER.error("Impossible to get the image level dicom information for documents: {}", e.toString());
        }
    }

    public static TmRequest rsqltoTmRequest(String query, Sorter sort, LimitResults page) throws Exception {
        TmRequest request = new TmRequest();
        TmRequestQueryDictionary queryDictionary = new TmRequestQueryDictionary();
        TmRequestSortDictionary sortDictionary = new TmRequestSortDictionary();
        // Both defaults are set before the query is converted, so a query with no report-status or
        // period criteria still produces a complete request.
        request.setReportStatus(0); // default value
        request.setSearchPeriod(SearchPeriodFactory.ALL_TIMES); // default value
        return rsqlToTmRequestCommon(request, query, sort, queryDictionary, sortDictionary, page);
    }

    /**
     * A null order counts as ascending: null or ASCENDING maps to 0, and DESCENDING maps to 1.
     */
    private static int convertSortTfpToTmRequest(SortingOrder tfpOrder) {
        if (tfpOrder == null || tfpOrder == SortingOrder.ASCENDING) {
            return 0;
        }
        return 1;
    }

    /**
     * Chooses between the search-engine extension and plain SQL. SQL is used when the application
     * already prefers it, when no extension is installed, or when any criterion's type is not
     * managed by the extension.
     */
    private static List<String> searchforDocIdsOnTms(TmRequest request) throws Exception {
        boolean usePureSqlSearches = thisLorratecApplication.isUsePureSqlSearch();
        List<Vector> intermRes = null;
        LorratecDatabaseStoreInterface mLorratecSQL = DBmaintenance.getInstance().getLorratecSQL();
        // Tag for this query with a random suffix from 0 to 999. For example, Math.random()
        // returning 0.4237 gives "FindTfp2TmsBridge-423".
        String queryId = "FindTfp2TmsBridge-" + (int) (Math.random() * 1_000);
        try {
            SearchEngineExtension additionalSearchEngine = ExtensionManager.getSearchEngineExtension();
            if (additionalSearchEngine != null) {
                // Fall back to plain SQL as soon as one criterion is not handled by the search engine
                for (Object criteria : request.getCriterias()) {
                    TmRequestCriteria crit = (TmRequestCriteria) criteria;
                    if (!additionalSearchEngine.isFieldManaged(crit.getType())) {
                        usePureSqlSearches = true;
                        break;
                    }
                }
            } else {
                usePureSqlSearches = true;
            }
            if (!usePureSqlSearches) {
                intermRes = additionalSearchEngine.getDocIdListAndNews(request, UserIdentification.getAdminUserIdentification(), mLorratecSQL);
            }
        } catch (Exception ex) {
            // An extension failure is only logged; intermRes stays null, so the SQL path below
            // runs instead.
            LOGGER.error("Impossible to search via the SearchEngine", ex);
        }
        // Reached when SQL was chosen, the extension threw, or the extension returned null.
        if (intermRes == null) {
            try {
                intermRes = LorratecSqlHelper.getDocIDListAndNews(mLorratecSQL, request, UserIdentification.getAdminUserIdentification(), false, queryId);
            } catch (NoDBconnectionException ndbce) {
                LOGGER.error("Server has lost connection to database", ndbce);
                throw ndbce;
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                throw e;
            }
        }
        if (intermRes == null) {
            throw new Exception("Impossible to query the TMS for " + request);
        }
        List<String> docIds = new ArrayList<>();
        // Only the first vector of the result is read. Each entry is a couple whose first member
        // is a document id, and an empty result gives an empty list.
        if (!intermRes.isEmpty() && intermRes.get(0) != null) {
            for (Object element : intermRes.get(0)) {
                couple c = (couple) element;
                docIds.add((String) c.getFirst());
            }
        }
        return docIds;
    }

    /**
     * Returns null rather than an empty list for null or empty input. Otherwise it loads the
     * headers as the admin user, and database errors are logged and rethrown.
     */
    public static List<DocMM> getDocHeaders(List<String> docIds) throws NoDBconnectionException, LorratecDBException {
        if (docIds != null && !docIds.isEmpty()) {
            LorratecSQL mLorratecSQL = DBmaintenance.getInstance().getLorratecSQL();
            try {
                return mLorratecSQL.getDocHeaders(docIds, UserIdentification.getAdminUserIdentification(), false, false);
            } catch (NoDBconnectionException e) {
                LOGGER.error("Server has lost connection to database", e);
                throw e;
            } catch (LorratecDBException e) {
                LOGGER.error(e.getMessage(), e);
                throw e;
            }
        }
        return null;
    }

    /**
     * An empty or null sort string gives a null sorter, meaning no sorting. A field unknown to the
     * sort dictionary is logged and rethrown.
     */
    public static Sorter getSorterFromString(String sort) throws InvalidSortedFieldException {
        Sorter sorter = null;
        if (StringUtils.isNotEmpty(sort)) {
            try {
                sorter = new Sorter(new TmRequestSortDictionary());
                sorter.parse(sort);
            } catch (InvalidSortedFieldException e) {
                LOGGER.error("Impossible to initialize sorting: [" + sort + "] is invalid", e);
                throw e;
            }
        }
        return sorter;
    }

}

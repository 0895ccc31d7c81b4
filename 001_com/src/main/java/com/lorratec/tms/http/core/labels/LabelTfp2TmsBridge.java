/*
 * Adds or removes one named label on a list of documents. The name is resolved through
 * ServerLabelManager, and the add and remove lists are passed to
 * ServerLabelDAO.addAndRemoveLabels. Each call builds its own DAO on the shared LorratecSQL from
 * DBmaintenance. It also passes a connection info describing the local host and a label user taken
 * from the session.
 */
package com.lorratec.tms.http.core.labels;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.list.SetUniqueList;
import org.slf4j.Logger;

import lorratec.db.DBmaintenance;
import lorratec.db.DocMM;
import lorratec.db.NoDBconnectionException;
import lorratec.db.ServerLabelDAO;
import lorratec.db.LorratecSQL;
import lorratec.db.LorratecSQLLabelIdGenerator;
import lorratec.generic.thisLorratecApplication;
import lorratec.net.ConnectionInfo;
import lorratec.om.label.Label;
import lorratec.om.label.LabelUser;
import lorratec.om.label.ServerLabelManager;
import lorratec.service.interfaces.DmIdentificationList;
import lorratec.util.LorratecDBException;

public class LabelTfp2TmsBridge
{
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    private LabelTfp2TmsBridge(){}

    /**
     * Throws LabelNotFoundException when the name resolves to no public or role label; otherwise
     * the label is added with an empty removal list.
     */
    public static void addLabels(List<String> docIds, String label) throws Exception
    {
        // SetUniqueList rejects duplicate labels, though only one is ever added here.
        List<Label> labelsToAdd =  SetUniqueList.setUniqueList(new ArrayList<>());
        Label tmLabel = ServerLabelManager.getInstance().getPublicOrRoleLabelByName(label);
        if (tmLabel != null)
        {
            labelsToAdd.add(tmLabel);
            addRemoveLabels(docIds, labelsToAdd, new ArrayList<>());
        }
        else
        {
            throw new LabelNotFoundException("Label " + label +" doesn't exist");
        }
    }

    /**
     * Same lookup and failure as addLabels, but the label goes on the removal side.
     */
    public static void removeLabels(List<String> docIds, String label) throws Exception
    {
        List<Label> labelsToRemove = SetUniqueList.setUniqueList(new ArrayList<>());
        Label tmLabel = ServerLabelManager.getInstance().getPublicOrRoleLabelByName(label);
        if (tmLabel != null)
        {
            labelsToRemove.add(tmLabel);
            addRemoveLabels(docIds, new ArrayList<>(), labelsToRemove);
        }
        else
        {
            throw new LabelNotFoundException("Label " + label +" doesn't exist");
        }
    }

    private static void addRemoveLabels(List<String> docIds,
                                        List<Label> labelsToAdd, List<Label> labelsToRemove)
            throws LorratecDBException, NoDBconnectionException, UnknownHostException
    {
        // Element ids are rewritten in place to document ids, so the caller's list is changed and
        // must support replaceAll; a null or empty list is passed on untouched.
        if (docIds != null && !docIds.isEmpty())
        {
            docIds.replaceAll(DocMM::getDocIdFromElId);
        }
        DmIdentificationList dmList = new DmIdentificationList(docIds, thisLorratecApplication.getLorratecName());

        LorratecSQL mLorratecSQL = DBmaintenance.getInstance().getLorratecSQL();
        ServerLabelDAO mServerLabelDAO = new ServerLabelDAO(mLorratecSQL, new LorratecSQLLabelIdGenerator(mLorratecSQL));

        mServerLabelDAO.addAndRemoveLabels(labelsToAdd, labelsToRemove, dmList, true,
                createConnectionInfo(), thisLorratecApplication.getApplicationProfile(), createLabelUser());
    }

    /**
     * Describes this process as the client: the local host is both address and server, the client
     * entity is the version property, and no profile or user instance is set. Fails with
     * UnknownHostException if the local host cannot be resolved.
     */
    private static ConnectionInfo createConnectionInfo() throws UnknownHostException
    {
        ConnectionInfo info = new ConnectionInfo();
        info.setAddress(InetAddress.getLocalHost());
        info.setClientEntity(thisLorratecApplication.getProperties("version"));
        info.setKeyName("Label2TmsBridge");
        info.setMyProfileName(null);
        info.setServer(InetAddress.getLocalHost());
        info.setTMHome(false);
        info.setUserInstance(null);
        return info;
    }

    /**
     * Returns the first label user of the session, or null when the session yields none.
     */
    private static LabelUser createLabelUser()
    {
        List<LabelUser> labelUserList = LabelUser.createFromSession();
        LabelUser labelUser = null;
        if (labelUserList != null && !labelUserList.isEmpty())
        {
            labelUser = LabelUser.createFromSession().get(0);
        }
        return labelUser;
    }
}

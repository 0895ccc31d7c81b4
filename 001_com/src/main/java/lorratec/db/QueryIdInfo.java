package lorratec.db;

/**
 * Additional informations about a query Id
 * <P>
 * L'objet ne change pas durant son cycle de vie.
 */

public class QueryIdInfo {

    /**
     * No setters exist, so these fields are set only by the constructors.
     */
    private String queryId = null;
    private String server = null;

    public QueryIdInfo(String queryId, String server) {
        this.queryId = queryId;
        this.server = server;
    }

    /**
     * Constructeur par recopie.
     * 
     * @param info Un {@link QueryIdInfo} déjà existant à recopier.
     */

    public QueryIdInfo(QueryIdInfo info) {
        // Copying null gives an object whose two fields are null, rather than throwing.
        if (info == null) {
            return;
        }
        queryId = info.getQueryId();
        server = info.getServer();
    }

    /**
     * recupere la référence de la sélection sur le serveur.
     * 
     * @return Tel que.
     */

    public String getQueryId() {
        return queryId;
    }

    /**
     * @return Récupère le nom du serveur ayant calculé le select.
     */

    public String getServer() {
        return server;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "QueryIdInfo(" + queryId + ", " + server + ")";
    }

}

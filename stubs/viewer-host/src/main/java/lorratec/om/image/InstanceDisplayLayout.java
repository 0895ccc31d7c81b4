// Stand-in for the viewer workstation host (not rebuilt here): the display form of an index name ("A_B" shows as "A B").
package lorratec.om.image;

public class InstanceDisplayLayout {

    public static String getDisplayIndexName(String indexName) {
        return indexName == null ? "" : indexName.replace('_', ' ').trim();
    }
}

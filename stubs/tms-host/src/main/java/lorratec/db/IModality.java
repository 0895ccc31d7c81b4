// Stand-in for the TMS host (not rebuilt here): an element that has a modality.
package lorratec.db;

public interface IModality {
    String getModality();
}

// Stand-in for the TMS host (not rebuilt here): a bundle element.
package lorratec.db;

public class ElBundle extends basicElHeader {
}

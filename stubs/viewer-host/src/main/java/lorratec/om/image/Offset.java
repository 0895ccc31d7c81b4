// Stand-in for the viewer workstation host (not rebuilt here): the pan offset of a slice.
package lorratec.om.image;

public class Offset {

    public int x;

    public int y;
}

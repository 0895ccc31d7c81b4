package lorratec.generic;

import java.util.List;

import lorratec.util.Controler;

/**
 * The {@link IControlable} class defines methods marking an object as controllable
 * <p>
 * This object is mainly used in {@link HCFrame}s to indicate some template offering user feedback and interaction (like a progress bar or a counter).
 * </p>
 */
public interface IControlable
{
    /**
     * Associates a {@link Controler} with the keyword it handles
     */
    public static class ListenerController
    {
        /**
         * Pairs one Controler with the int keyword it answers to. Both fields can be replaced
         * after construction, so anyone holding an instance returned by getAllControlers sees
         * later setController or setKeyword calls.
         */
        Controler controller;

        /**
         * Keyword matched against the keyword argument of setControlerInfoLine and
         * setControlerState.
         */
        int keyword;

        /**
         * No null check: a null controller is stored as given.
         */
        public ListenerController ( Controler controller , int keyword )
        {
            this.controller = controller;
            this.keyword = keyword;
        }

        public Controler getController ()
        {
            return controller;
        }

        public void setController ( Controler controller )
        {
            this.controller = controller;
        }

        public int getKeyword ()
        {
            return keyword;
        }

        public void setKeyword ( int keyword )
        {
            this.keyword = keyword;
        }
    }

    /**
     * this method should display the current progress rate of a process
     * 
     * @param current
     *            the current progress of the process
     * @param maximum
     *            the maximum value of the process (100% is current == maximum)
     * @return <code>true</code> if the {@link IControlable} has the key, <code>false</code> otherwise
     */
    boolean setControlerProgress ( int current , int maximum );

    /**
     * this method should display an info line for the current process
     * 
     * @param infoLine
     *            the information to display
     * @return <code>true</code> if the {@link IControlable} has the key, <code>false</code> otherwise
     */
    boolean setControlerInfoLine ( String infoLine , int keyword );

    /**
     * This method should allow different visual alert according to the process state
     * 
     * @param state
     *            the current state of the process
     * @return <code>true</code> if the {@link IControlable} has the key, <code>false</code> otherwise
     */
    boolean setControlerState ( int keyword , int state );

    /**
     * This method should return all the keyword this {@link IControlable} is able to handle
     * 
     * @return the controllers this {@link IControlable} is able to handle, with their keyword
     */
    public List<ListenerController> getAllControlers ();

    /**
     * This method indicate which {@link Controler}(s) state are necessary and thus mandatory for this {@link IControlable} to be available
     * 
     * @return the mandatory control mask
     */
    public int getControlersState ();
}

package lorratec.extension;

import java.util.Map;

/**
 * The {@link Extension} class are the wrapper handling each extension defined by the user
 * <p>
 * Each {@link Extension} of the lorratec model must have a java equivalent to allow it's execution. Each extension must be declared in the extension.cfg file inside the
 * lorratec model. The format of this interface must be respected to avoid execution errors
 * </p>
 */
public interface Extension
{
    /**
     * This methods is called by the extension handler wrapper when trying to load the java extension for the first time, this will get the value defined in the extension.cfg
     * and allow the <code>loadExtension(Map)</code> method to properly load the required extension
     * 
     * @param index
     *            the index defined in the cfg file
     * @return <code>true</code> if the index is properly set, <code>false</code> otherwise
     */
    public boolean setIndex ( String index );

    /**
     * This methods is called by the extension handler wrapper to inject the specific extension settings defined by the user in the extension.cfg file
     * 
     * @param datas
     *            the extension settings
     * @return <code>true</code> if the settings are properly loaded, <code>false</code> otherwise
     */
    public boolean loadExtension ( Map<String, String> datas );

    /**
     * This methods is called when entering a lorratec application
     * 
     * @param args
     *            the general settings defined by the lorratec application itself, this will not be used normally
     * @return <code>true</code> if the extension is properly initialized, <code>false</code> otherwise
     */
    public boolean init ( String[] args );

    /**
     * This methods is called when exiting a lorratec application
     * 
     * @return <code>true</code> if the extension is properly finishing, <code>false</code> otherwise
     */
    public boolean finish ();

    /**
     * This methods is called to execute the current extension
     * 
     * @param obj
     *            the extension variable ($) in case it's a compute extension or execution, can be <code>null</code>
     * @return the same object in any case in case of change of the data's extension definition
     */
    Object execute ( Object obj );

    /**
     * the extension's index
     * 
     * @return the extension's index
     */
    public String getIndex ();
}

package lorratec.generic;

import java.util.ArrayList;
import java.util.Collection;

/**
 * One property of a LorratecProperties table: its value, the comment and annotations read with
 * it, and its source (the file it came from, or another origin).
 */
public class LorratecProperty
{
    private final String name;
    private final String value;
    private final String comment;
    private final Object source;
    private final ArrayList<String> annotations;

    public LorratecProperty(String name, String value)
    {
        this(name, value, null, null, null);
    }

    public LorratecProperty(String name, String value, String comment, Object source, Collection<String> annotations)
    {
        this.name = name;
        this.value = value;
        this.comment = comment;
        this.source = source;
        if (annotations instanceof ArrayList)
            this.annotations = (ArrayList<String>) annotations;
        else
            this.annotations = annotations == null ? new ArrayList<String>() : new ArrayList<String>(annotations);
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    public String getComment()
    {
        return comment;
    }

    public Object getSource()
    {
        return source;
    }

    /**
     * Never null; the list itself, so a caller may change it.
     */
    public Collection<String> getAnnotations()
    {
        return annotations;
    }

    @Override
    public String toString()
    {
        return value + (source != null ? " \t(" + source + ")" : "");
    }
}

/*
 * Checked exception for a label name that matches no label; only this package can construct it.
 */
package com.lorratec.tms.http.core.labels;

public class LabelNotFoundException extends Exception
{
    LabelNotFoundException(String msg)
    {
        super(msg);
    }

    LabelNotFoundException(String msg, Exception e)
    {
        super(msg, e);
    }
}

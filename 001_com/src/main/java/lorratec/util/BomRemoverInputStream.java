package lorratec.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Reads a file and skips the UTF-8 byte order mark (EF BB BF) when the file starts with one.
 */
public class BomRemoverInputStream extends FilterInputStream
{
    public BomRemoverInputStream(File file) throws IOException
    {
        super(new BufferedInputStream(new FileInputStream(file)));
        this.in.mark(3);
        if (!(this.in.read() == 0xEF && this.in.read() == 0xBB && this.in.read() == 0xBF))
        {
            this.in.reset();
        }
    }
}

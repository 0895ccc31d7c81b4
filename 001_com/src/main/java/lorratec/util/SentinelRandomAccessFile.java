/*
 * A RandomAccessFile that records a stack trace when it is created and logs that trace as an error
 * if it is finalized without close having been called.
 */
package lorratec.util;

import com.lorratec.log.factory.LoggerFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.slf4j.Logger;

public class SentinelRandomAccessFile extends RandomAccessFile {
  private final static Logger LOGGER = LoggerFactory.getInstance()
      .getDefaultLogger();

  public SentinelRandomAccessFile(File file, String mode)
      throws FileNotFoundException {
    super(file, mode);
  }

  public SentinelRandomAccessFile(String name, String mode)
      throws FileNotFoundException {
    super(name, mode);
  }

  @Override
  public void close() throws IOException {
    // The flag is set before super.close, so a close that throws still counts as closed.
    closed = true;
    super.close();
  }

  @Override
  protected void finalize() throws Throwable {
    if (!closed && throwable != null) {
      LOGGER.error(
          "RandomAccessFile was not correctly closed. Object was created here :",
          throwable);
    }
    super.finalize();
  }

  private boolean closed = false;
  /**
   * Created along with the object, so its stack trace shows where the file was opened.
   */
  private final Throwable throwable = new Throwable();
}

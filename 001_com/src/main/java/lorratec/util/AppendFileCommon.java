/*
 * Appends text lines to a file, first rotating it into numbered backups when it is larger than a
 * size limit at opening. The limit and backup count are read once per run from the "logFileSize"
 * property and kept in static fields shared by all instances. The static addToFile opens a sized
 * instance, writes one line and closes it. Open, write and close errors are logged, while rotation
 * errors show an error dialog and opening still goes on.
 */
package lorratec.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;

@Deprecated
public class AppendFileCommon {

	private RandomAccessFile raf = null;
	/**
	 * Limit in Ko until the one-time setup multiplies it by 1000 into bytes, so 500 becomes
	 * 500000.
	 */
	private static int LOG_FILE_SIZE = 500; //in Ko
	private static int NB_LOG_BAK_FILES = 1;
	/**
	 * Set after the first sized construction, so the property is read and the Ko-to-bytes
	 * conversion is done once; without it the limit would be multiplied again on every open.
	 */
	private static boolean isInstantiated = false;
    private String fileName = null;

	/**
	  * Add some data to a text file maonaged with an AppendFile oject. 
	  */
	public static void addToFile(File currentLogFile, String toAdd)	{
		// On a read-only file system nothing is opened or written.
		if (thisLorratecApplicationCommon.isReadOnlyFileSystem())
			return;
		//Append to a given file
		AppendFileCommon logFile = null;
		try {
			logFile = new AppendFileCommon(currentLogFile.getAbsolutePath(), true);
			if (logFile == null)
				return;
			logFile.write(toAdd);
		} finally {
			logFile.close();
		}
	}

	public AppendFileCommon() {
		
	}

	/** Create or open an AppendFileCommon and move to the end.*/
	public AppendFileCommon(String filename, boolean isSized) {
        fileName = filename;

		if (isSized) {
			if (!AppendFileCommon.isInstantiated) {
				//Getting size of intermediate file
				try {
					// Expects "size" or "size,count", e.g. "200,3" gives a 200 Ko limit and three
					// backups; a parse error keeps the defaults.
					if (thisLorratecApplicationCommon.getProperties("logFileSize").compareTo("") != 0) {
						String s = thisLorratecApplicationCommon.getProperties("logFileSize");
						StringTokenizer st = new StringTokenizer(s, ",");
						AppendFileCommon.LOG_FILE_SIZE = Integer.parseInt(st.nextToken());
						if (st.hasMoreTokens())
							AppendFileCommon.NB_LOG_BAK_FILES = Integer.parseInt(st.nextToken());
					}
				} catch (Throwable t) {
					System_Out_Display_Upgrade.addSaveError("CommonAppendFile: Impossible to initialise 'logFileSize' variable. Using default value instead (" + AppendFileCommon.LOG_FILE_SIZE + ")");
				}
				AppendFileCommon.LOG_FILE_SIZE = AppendFileCommon.LOG_FILE_SIZE * 1000;
				AppendFileCommon.isInstantiated = true;
			}
			//Getting size of too long log file
			File origFile = new File(filename);
			long fileLength = origFile.length();

			// A missing file has length 0, so it is never rotated.
			if (fileLength > AppendFileCommon.LOG_FILE_SIZE) {
				// The oldest slot is deleted first so the rename into it can succeed; if deletion
				// fails, a dialog is shown and rotation continues.
				File backupFile = new File(filename + "." + AppendFileCommon.NB_LOG_BAK_FILES + ".bak");
				if (backupFile.exists())  {
                    if(!backupFile.delete()){
                        LorratecDialogCommon.dialog(LanguageCommon.translate("Error"),
                                LanguageCommon.translate("The Lorratec Medical application may become unstable if you do not resolve the following problem.")
                                + "\n\n" + LanguageCommon.translate("There was an error in the management of the logfile.")
                                + "\n" + LanguageCommon.translate("Impossible to delete the backup log file from disk")
                                + "\n(" + backupFile + ")\n" + LanguageCommon.translate("Try to delete it by yourself."),
                                LanguageCommon.translate("OK"), null, null, LorratecDialogCommon.ICON_ERROR);
                    }
				}
				//Backing up older files, creating the backup
				for (int i = AppendFileCommon.NB_LOG_BAK_FILES-1; i>=0; --i) {
					// Shifts slots from the highest down: with two backups, name.1.bak moves to
					// name.2.bak, then the live file moves to name.1.bak, freeing the name for a
					// new file.
					backupFile = new File(filename + "." + i + ".bak");
					// Falls back to the unnumbered name.bak as slot 1 when name.1.bak is absent.
					if (i == 1 && !backupFile.exists()) {
						backupFile = new File(filename + ".bak");
                    }
					if (i == 0){
						backupFile = new File(filename);
                    }
					if (backupFile.exists()) {
						try {
							// renameTo reports failure by returning false, which is turned into an
							// exception for this catch.
							if (!backupFile.renameTo(new File(filename + "." + (i+1)+ ".bak")))
								throw new IOException("renameTo returned false");
						} catch (Throwable e) {
                             LorratecDialogCommon.dialog(LanguageCommon.translate("Error"),
                                     LanguageCommon.translate("The Lorratec Medical application may become unstable if you do not resolve the following problem.")
                                     + "\n\n"
                                     + LanguageCommon.translate("There was an error in the management of the logfile.")
                                     + "\n" + LanguageCommon.translate("Impossible to move the log file from disk")
                                     + "\n(" + backupFile + ")\n"
                                     + LanguageCommon.translate("Try to delete it by yourself."),
                                     LanguageCommon.translate("OK"), null, null, LorratecDialogCommon.ICON_ERROR);
                        }
					}
				}
			}

		}
		// "rw" creates the file if absent, and seeking to its length makes each write append; if
		// opening fails raf stays null and the error is only logged.
		try
		{
			// open with read-write access
			raf = new RandomAccessFile(filename, "rw");
			
			// set write pointer to end of file 
			raf.seek(raf.length());
		}
		catch( Exception e )
		{
			System_Out_Display_Upgrade.addError( "CommonAppendFile.CommonAppendFile: cannot open file [ " + filename + "]: "+e.toString() );
		}
	}

	/** Writes one line in the FIle, sadding a "\n" character at the end of the line .  */
	public void write(String s)	{
		try	{
			// writeBytes writes only the low-order byte of each char.
			raf.writeBytes( s + "\n" );
		}
		catch( Exception e ) {
			System_Out_Display_Upgrade.addError( "CommonAppendFile.CommonAppendFile: cannot write to file [ " +fileName + "]: "+e.toString() );
		}
	}

	/** Closes this file. */
	public void close(){
		try	{
			raf.close();
		}
		catch( Exception e )
		{
			System_Out_Display_Upgrade.addError( "CommonAppendFile.CommonAppendFile: cannot close file [ " +fileName + "]: "+e.toString() );
		}
	}


}

/*
 * Reads a zip archive sequentially and, depending on the mode, either writes each entry under a
 * destination directory or only logs each entry's name and whether it is a directory. unZip
 * creates the destination, opens the archive into the zippy field, hands each entry to extractFile
 * or listFile, and closes the stream in its finally block. extractFile relies on the copy buffer b
 * and on the dirsMade table, which unZip recreates on every call. All messages and errors go to
 * System_Out_Display_Upgrade rather than being thrown.
 */
package lorratec.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * unizp a file
 * 
 */
public class Unzip {
    
    /** In extract mode files are extracted */
    public static final int EXTRACT = 1;
    
    /**
     * Stream as buffer to decompress
     */
    protected ZipInputStream zippy;
    
    /** if set to false, the extraction is not done if destination file already exist */
    protected boolean forceOverwriteIfExist = true;

    /**
     * Buffer
     */
    protected byte [] b;
    
    /**
     * Flag to know if we already warn for mkdir
     */
    protected boolean warnedMkDir = false;

    /**
     * Table to keep the list of already done directories
     */
    protected Hashtable dirsMade;

    /**
     * Default constructor 
     */
    public Unzip() {
        // The buffer is allocated once and reused for every entry copied by this instance.
        this.b = new byte[8092];
    }
    /**
     * Decompress a zip file
     */
    public boolean unZip(String zipFileName, String destinationDirectory) {
        return unZip(zipFileName, destinationDirectory, EXTRACT);
    }

    /**
     * Decompress a zip file
     */
    public boolean unZip(String zipFileName, String destinationDirectory, int mode) {
        // A fresh table per archive means directories recorded for an earlier destination cannot
        // cause directory creation to be skipped for this one.
        dirsMade = new Hashtable();
        try {

                
                File destination = new File(destinationDirectory);
                logMessage("Destination = ["+destination+"]");
                if (!destination.exists()) {
                	try {
	                    // If mkdirs fails, this only logs and extraction still goes on; writing
	                    // each file will then fail with an IOException, which ends the whole call.
	                    if (!destination.mkdirs()) {
	                    	logError("Unzip: impossible to create directory [" + (new File(destinationDirectory)).getCanonicalPath() +"]");
	                    }
                	}
                	catch (Throwable e) {
                		// do nothing
                	}
                }
                logMessage("Zip file = "+(new File(zipFileName))+ " - " + (new File(zipFileName)).getCanonicalPath()+" - exist = " + (new File(zipFileName)).exists());
            zippy = 
                new ZipInputStream(new FileInputStream(zipFileName));
            // Each getNextEntry call positions the stream at the start of that entry's data, so
            // extractFile reads only that entry's bytes.
            for (ZipEntry entry = zippy.getNextEntry() ; 
                 entry != null;
                 entry = zippy.getNextEntry()) {
                // Any mode value other than EXTRACT falls back to listing.
                if (mode == EXTRACT) {
                    extractFile(entry, zippy, destinationDirectory);
                } else {
                    listFile(entry);
                }
            }
        }
        catch(IOException err) {
        	// An IOException on any entry stops the whole archive and returns false; files already
        	// written stay on disk. Other exception types propagate after the finally block has
        	// run.
        	logError(err, "IO Error: " + err + " for zipFileName = ["+zipFileName+"] to destination directory ["+destinationDirectory+"]");
        	return false;
        }
        finally {
        	try {
                if (zippy != null) {
                    zippy.close();
                }
        	}
        	catch (Throwable t) {
        		logError(t, "Impossible to close ZipInputStream ["+ zipFileName+"]");
        	}
        }
        // Returns true even when the destination directory could not be created, as long as no
        // IOException occurred.
        return true;
    }
    
    /**
     * Extract the file
     */
    protected void extractFile(ZipEntry e, ZipInputStream stream, String destinationDirectory) 
        throws IOException {
        logMessage("Unzip.extractFile  ("+e.getName()+","+destinationDirectory+")");
     
        // Check for absolute path names.
        // Don't allow absolute paths.
        String zipName = e.getName();
        // Only one leading slash is removed, so "/etc/x" becomes "etc/x" and resolves under the
        // destination. warnedMkDir is never reset, so the message is logged at most once per
        // instance.
        if (zipName.startsWith("/")) {
            if (!warnedMkDir) {
                logMessage("Ignoring absolute paths");
            }
            warnedMkDir = true;
            zipName = zipName.substring(1);
        }

        // Skip entries that would be written outside the destination directory
        if (destinationDirectory != null) {
            String destinationPath = new File(destinationDirectory).getCanonicalPath();
            String targetPath = new File(destinationDirectory, zipName).getCanonicalPath();
            // Canonical paths resolve "..", so with destination /tmp/out the entry "../a" resolves
            // to /tmp/a and is skipped. Appending the separator stops /tmp/out2 from passing as a
            // child of /tmp/out.
            if (!targetPath.equals(destinationPath) && !targetPath.startsWith(destinationPath + File.separator)) {
                logMessage("Ignoring entry outside destination [" + zipName + "]");
                return;
            }
        }
        
        // If a directory
        if (zipName.endsWith("/")) {
            
            File d = new File(destinationDirectory,FileUtilitiesCommon.convertPathToFileSeparator(zipName));
            if (!d.exists()) {
                d.mkdirs();
            }
        
            return;
        }
        

        
        // Falls back to the platform separator for names built with it; the check ix > 0 leaves
        // top-level files without a parent directory to create.
        int ix = zipName.lastIndexOf('/');
        if(ix == -1) {
            ix = zipName.lastIndexOf(File.separator);
        }
        if (ix > 0) {
            String dirName = zipName.substring(0, ix);
            if (!dirsMade.containsKey(dirName)) {
            	dirName = FileUtilitiesCommon.convertPathToFileSeparator(dirName);
                File d = new File(destinationDirectory,dirName);
                // If it already exists as a dir, don't do anything
                if (!(d.exists() && d.isDirectory())) {
                    if (!d.mkdirs()) {
                    throw new IOException("Warning: unable to mkdir [" + dirName + "] to destination ["+destinationDirectory+"] (file = ["+d+"])");
                    } else {
                        logMessage("UNZIP has created directory [" + d + "]");
                    }             
                    // A directory is recorded only when it is created here; directories that
                    // already existed are checked again for later entries.
                    dirsMade.put(dirName, dirName);
                }
            }
        }
        
        if (destinationDirectory != null) {            
            zipName = destinationDirectory + File.separator + zipName;        
        }

        // When overwriting is disabled, the entry's data is left unread; the next getNextEntry
        // call skips past it.
        if ((new File(zipName).exists()) && !forceOverwriteIfExist) {
        	logMessage("UNZIP destination already exist for ["+zipName+"] ==> do not extract");            
        }
        else {
        	FileOutputStream os =  new FileOutputStream(zipName);
        	try {
        	int n=0;
             // read returns -1 at the end of the current entry, which ends the copy loop.
             while ( (n = stream.read(b)) > 0) {
                os.write(b, 0, n);
            }
            } finally {
                // Closing in finally releases the output file even when reading the entry fails.
                os.close();
            }
            logMessage("UNZIP extraction done for file ["+zipName+"]");
            
        }
    }
    
    /**
     * List the file
     */
    protected void listFile(ZipEntry e) 
        throws IOException {
        String zipName = e.getName();
        if (e.isDirectory()) {
            logMessage("Directory " + zipName);
        }
        else {
            logMessage("File " + zipName);
        }
    }
    
    /** log an error message  */
    private void logError(String message) {
    	System_Out_Display_Upgrade.addSaveError(message);
    }
    
    /** log an error message with an exception */
    private void logError(Throwable error,String message) {
    	if (error == null) {
    		logError(message);
    	}
    	else {
    		System_Out_Display_Upgrade.addSaveError(error,message);
    	}
    }
    
    /** log debug info in console */
    private void logMessage(String message) {
    	System_Out_Display_Upgrade.addSaveMsg(message);
    }
    /**
	 * @param forceOverwriteIfExist the forceOverwriteIfExist to set
	 */
	public void setForceOverwriteIfExist(boolean forceOverwriteIfExist) {
		this.forceOverwriteIfExist = forceOverwriteIfExist;
	}

    
}

package com.lorratec.core.files;

import com.lorratec.log.factory.LoggerFactory;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.filefilter.RegexFileFilter;
import org.slf4j.Logger;

/**
 * Simple archiving tool for managing files in a dated directory structure<br>
 * The class can be instantiated once the root directory is defined with optional auto-cleaning.<br>
 * <b>Cleaning is done once per day</b> at a given <code>LocalTime</code> (midnight by default) with a
 * <code>ScheduledExecutorService</code>.<br>
 * <br>
 * Example of the default capabilities:<br>
 * <ul>
 *    <li>{@code DailyFileArchiver archiver = new DailyFileArchiver(Paths.get("./MyArchiveDir"), 50, null)} will clean up at midnight</li>
 *    <li>{@code DailyFileArchiver archiver = new DailyFileArchiver(Paths.get("./MyArchiveDir"))} will never clean up</li>
 * </ul>
 *
 * <b>Example archived structure:</b><br>
 * <pre><code>
 *     MyArchiveDir
 *     |___ yyyy-mm-dd
 *         |___ archived file
 *         |___ archived file
 *     |___ yyyy-mm-dd
 *         |___ archived file
 * </code></pre>
 */
public class DailyFileArchiver {
	// technical members
	private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

	// constants
	protected static final int NO_RETENTION = 0;

	// archive properties
	private Path archiveBaseDir;
	/**
	 * Stays NO_RETENTION when retention is 0 or negative. In that case no cleaning task is ever
	 * scheduled.
	 */
	private int nbRetentionDays = NO_RETENTION;

	// timers and schedulers
	private ScheduledExecutorService cleanUpScheduler = Executors.newScheduledThreadPool(1, r -> {
		Thread t = Executors.defaultThreadFactory().newThread(r);
		t.setDaemon(true);
		return t;
	});

	public DailyFileArchiver(Path archiveDirectory) throws IOException {
		this(archiveDirectory, NO_RETENTION, null);
	}

	/**
	 * Builds a  daily file archiver that will automatically clean directories older than <code>retention</code> days
	 *
	 * @param archiveDirectory the directory where to archive files
	 * @param retention the number of day of retention. 0 or less will make the archive permanent and non cleanable
	 * @param cleanupTime The time of day when to do the cleanup; midnight will be used if this parameter is <code>null</code>
	 * @throws IOException When target archive directory creation failed
	 */
	public DailyFileArchiver(Path archiveDirectory, int retention, LocalTime cleanupTime) throws IOException {
		this.archiveBaseDir = archiveDirectory;

		// check and creates archive directory
		if (!Files.exists(this.archiveBaseDir)) {
			// Creates missing parent directories too. getCurrentArchiveDir relies on this base
			// directory existing.
			Files.createDirectories(this.archiveBaseDir);
		} else {
			// An existing regular file at this path is rejected rather than reused.
			if (!Files.isDirectory(this.archiveBaseDir)) {
				throw new IOException("Specified directory is a an existing file: " + archiveDirectory);
			}
		}

		/*-----------------------------------------------------------------------------------------*
		 *  Cleanup parameters and schedulers
		 * -----------------------------------------------------------------------------------------*/
		if (retention > NO_RETENTION) {
			this.nbRetentionDays = retention;

			// Convert nullable LocalTime into valid one for directory cleanup
			cleanupTime = cleanupTime == null ? LocalTime.MIDNIGHT : cleanupTime;

			// bootstrap daily cleaning at cleanupTime to cleanup everything older than "nbRetentionDays"
			Long execTime;
			// The initial delay is in whole minutes, truncated. At 22:30 with cleanup at 23:00 it
			// is 30. At 23:10 it rolls to tomorrow, 1430. A time equal to now also rolls to
			// tomorrow. MIDNIGHT is never after now, so it always waits for the next midnight.
			if (cleanupTime.isAfter(LocalTime.now())) {
				execTime = ChronoUnit.MINUTES.between(LocalDateTime.now(), LocalDate.now().atTime(cleanupTime));
			} else {
				execTime = LocalDateTime.now().until(LocalDate.now().plusDays(1).atTime(cleanupTime), ChronoUnit.MINUTES);
			}

			// Later runs come every 1440 minutes of elapsed time after the first, not at the
			// wall-clock time. The single scheduler thread means runs never overlap.
			cleanUpScheduler.scheduleAtFixedRate(getCleaningTask(), execTime, 24 * 60, TimeUnit.MINUTES);
			LOGGER.info("Archive directory {} cleaning will be done everyday at {}.  First execution in {} minutyes", this.archiveBaseDir, cleanupTime, execTime);
		} else {
			LOGGER.info("Archive directory {} will not be cleaned up.  Retention days is set to 0.", archiveDirectory);
		}
	}

	/*-----------------------------------------------------------------------------------------------------------------*
	 *                              Public functions
	 * ----------------------------------------------------------------------------------------------------------------*/

	/**
	 * Archives a single file contents to the current day directory
	 *
	 * @param fileName the archive file name
	 * @param bytes the file contents to save
	 *
	 * @return the path of the saved file
	 * @throws IOException if target archive file creation failed
	 */
	public Path archive(String fileName, byte[] bytes) throws IOException {

		// The file goes into today's dated directory. Files.write with no options creates the file
		// or truncates an existing file of the same name.
		Path archiveFile = Paths.get(getCurrentArchiveDir().toString(), fileName);
		Files.write(archiveFile, bytes);
		return archiveFile;
	}

	/**
	 * Uses {@link FileUtils#getUniqueFilename(String, String, String)} to create a non existing file while archiving
	 *
	 * @param filePrefix the prefix of the file name
	 * @param fileExtension the extension of the file name
	 * @param bytes byte array of the file contents to archive
	 *
	 * @return the path of the archived file
	 * @throws IOException Exception generated when opening the archive file
	 **/
	public Path archive(String filePrefix, String fileExtension, byte[] bytes) throws IOException {
		// Names look like prefix-yyMMdd-HHmmss-XXXX.ext. The name is not checked against existing
		// files, so a clash overwrites through archive(String, byte[]).
		return archive(FileUtils.getUniqueFilename(filePrefix, null, fileExtension), bytes);
	}

	@Override
	public String toString() {
		return "DailyFileArchiver{"
				+ "archiveBaseDir=" + archiveBaseDir
				+ '}';
	}

	/*-----------------------------------------------------------------------------------------------------------------*
	 *                              Protected functions
	 * ----------------------------------------------------------------------------------------------------------------*/

	/**
	 * Gets a List of all directories older than <code>retentionDate</code>
	 *
	 * @param rootDirectory The directory to cleanup
	 * @param retentionDate The date of the oldest directory to keep
	 *
	 * @return a non null list of the directories
	 */
	protected List<File> getDirectoriesToDelete(Path rootDirectory, LocalDate retentionDate) {
		List<File> results = new ArrayList<>();

		// builds a filter that only accepts date-named entries (yyyy-mm-dd)
		FileFilter fileFilter = new RegexFileFilter("^(\\d{4})-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01])$");

		// get a list of directories to delete
		File[] list = rootDirectory.toFile().listFiles(fileFilter);
		// listFiles returns null when the root cannot be listed. The result is then an empty list.
		if (list != null) {
			for (File dir : list) {
				// Entries whose name matches the date pattern but that are not directories are
				// ignored.
				if (dir.isDirectory()) {
					// Strictly before: the directory dated exactly retentionDate is kept, and only
					// older ones are returned.
					try {
						if (LocalDate.from(DateTimeFormatter.ISO_LOCAL_DATE.parse(dir.getName())).isBefore(retentionDate)) {
							results.add(dir);
						}
					} catch (DateTimeParseException e) {
						LOGGER.warn("Directory cleaning: Skipping directory {} with invalid date name", dir);
					}
				}
			}
		}

		return results;
	}

	/*-----------------------------------------------------------------------------------------------------------------*
	 *                              Private functions
	 * ----------------------------------------------------------------------------------------------------------------*/

	/**
	 * The directory cleaning task that will delete recursively every dated directory older than
	 * <code>nbRetentionDays</code> days.
	 *
	 * @return Runnable methods to pass to the schedulers
	 */
	private Runnable getCleaningTask() {
		/** Cleaning task **/
		Runnable task = new Runnable() {
			@Override
			public void run() {
				// Computed on each run, so the cutoff moves forward daily. With 7 retention days
				// it is today minus 7.
				LocalDate retentionDate = LocalDate.now().minusDays(nbRetentionDays);

				synchronized (this) {
					LOGGER.info("Directory cleaning started.  Removing everything older than {} in {}", retentionDate, archiveBaseDir);

					List<File> dirToDelete = getDirectoriesToDelete(archiveBaseDir, retentionDate);
					if (!dirToDelete.isEmpty()) {
						LOGGER.debug("Directory cleaning: {} directories before {} to delete", dirToDelete.size(), retentionDate.format(DateTimeFormatter.ISO_DATE));

						// A directory that fails to delete is logged and skipped, and the others
						// are still processed. Since it stays older than the cutoff, the next run
						// selects it again.
						for (File dir : dirToDelete) {
							try {
								org.apache.commons.io.FileUtils.deleteDirectory(dir);
								LOGGER.info("Directory {} has been deleted", dir);
							} catch (IOException e) {
								LOGGER.error("Directory cleaning: Failed to delete directory {}: {}", dir, e.getMessage());
							}
						}
						LOGGER.info("Directory cleaning of {} ended", archiveBaseDir);
					} else {
						LOGGER.info("Directory cleaning: Nothing before {} to delete in {}", retentionDate.format(DateTimeFormatter.ISO_DATE), archiveBaseDir);
					}
				}
			}
		};

		return task;
	}

	/**
	 * Gets the path the current archive expected path.<br>
	 * The path has the following pattern:<br>
	 * <br>
	 *     <code>ArchivePath /yyyy-mm-dd</code>
	 *
	 * @return a non null Path
	 * @throws IOException if current directory does not exist and creation failed
	 */
	private Path getCurrentArchiveDir() throws IOException {
		// append a subfolder with the date to the archive path
		Path todayPath = Paths.get(this.archiveBaseDir.toString(), LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE));
		// createDirectory does not create parents, so this fails with IOException if the base
		// directory is gone.
		if (!Files.exists(todayPath)) {
			Files.createDirectory(todayPath);
		}

		return todayPath;
	}
}

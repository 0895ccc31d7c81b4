package lorratec.runtime;

import com.lorratec.log.factory.LoggerFactory;

import java.lang.reflect.Field;

import org.slf4j.Logger;

/**
 * Each constant carries a fixed numeric status. Constants from STOP_NOW (8000) on form the stop
 * block whose start is BEGINNING_OF_STOP.
 */
public enum ExitCode {

    /** This means that no ExitCode was defined */
    UNDEFINED(11111),
    OK ( 0),

    REBOOT_DAILY_ACTION_ERROR_IN_STOPPING_ENTITY(1),
    CANNOT_RESTART_PORT(2),
    UNLOADED_IMAGE(3),	
    REFERENCE_FRAME_NOT_INSTANCEOF_BORNEGUI(4),
    MORE_THAN_NUMBEROFDMTOCOMPRESS(5),
    TRANSFER_TIMEOUT(6),	
    RESTART_NOW(7),	
    RESTART_DIALOG(8),
    ENTITY_EXIT_RESTART(9),
    RESTART_TMPTOOLCD_AFTER_LOSING_NETWORK_CONNECTION(10),
    INTERNAL_FORCE_RESTART(11),


    /** {@link TMChartingEntityCommon#ENTITY_EXIT_RESTART_BY_USER}. */
    ENTITY_EXIT_RESTARTED_BY_USER(90),




    /** == ENTITY_EXIT_STOP ExitCodes == */
    /** Check that this is the beginning of the !SubRange! defined with {@link EntityCommon#ENTITY_EXIT_STOP} */
    /** Do not exceed the ranges {@link Threads#HIGHEST_THREAD_PRIORITY} and {@link Threads#LOWEST_THREAD_PRIORITY} */
    STOP_NOW(8000),

    /** The TmaaEntity is already running. It is not allowed to launch a second one. */
    TMAA_ALREADY_RUNNING(8001),

    TMDTHREAD_ERROR_IN_STOPPING_ENTITY(8002),

    /** The VanillaSocket is already running. It's not allowed to launch a second one.*/
    VANILLASOCKET_ALREADY_RUNNING(8003),

    READING_DB_CONFIGURATION_FAILED(8004),

    DB_DRIVER_NOT_FOUND(8005),
    INITIALIZING_STORAGE_PATH_FAILED(8006),

    /** The file associated to TmCharting priority does not exist (/User/Credit/Prn/... nor /Apps/...). */
    PRIORITY_FILE_NOT_FOUND(8007),

    /** Check this is a linkoptions problem (or propeties problem) in the startup or upgrade class. */
    STARTUPCLASS_MISSING(8008),

    INSTANTIATION_ENTITY_FAILED(8009),

    UPGRADE_ERROR_IN_STOPPING_ENTITY(8010),

    /** ENTITY_EXIT_STOP * EntityCommon.ENTITY_EXIT_STOP */
    ENTITY_EXIT_STOP(8014),
    DBADMIN_ERROR_IN_STOPPING_ENTITY(8015),
    SUICIDE_AFTER_ANATOMY(8016),
    SUICIDE_AFTER_IP_CHANGED(8017),
    TM_ALWAYSON_ALREADY_RUNNING(8018),

    /** This is not an error, but you may be interested to know that
     *  the application exit because the user closed the window. */
    WINDOW_CLOSED(8019),

    /** Same as {@link EntityCommon#ENTITY_EXIT_STOP_BY_USER} */
    ENTITY_EXIT_STOPPED_BY_USER(8020),

    TMPTOOL_ERROR_IN_STOPPING_ENTITY(8021),

    /** Some privileges are needed to run the applicaion (to write in Windows Registry for example ).
     *  Look for the latest InitialRights.log file in your logs directory. This file have traces of
     *  application run after the appearance of this message. Look for the latest occurence of something
     *  like "You have admin rights". If you have it, then there's other problems. Communicate the
     *  whole file to your Lorratec account manager */
    NO_ADMINISTRATIVE_RIGHTS(8022),

    IMPOSSIBLE_TO_PROPERLY_CLOSE_APPLICATION(8023),

    MISSING_CONFIGURATION_FILES(8024),

    KEYCREATOR_NO_PASSWORD(8025),

    IMPOSSIBLE_TO_LOAD_APPLICATION_PROFILE(8026),

    PERFORMUPGRADE_ERROR_IN_STOPPING_ENTITY(8027),

    NO_CLASS_DEF_FOUND(8028),

    FORMAT_NOT_SUPPORTED(8029),

    UNABLE_TO_START_MYSQL(8030),

    WRONG_FIRST_ARGUMENT(8031),

    PARSING_FAILED(8032),

    PROCESSMONITOR_INITIALIZATION_FAILED(8033),

    TMRL_CD_EJECTED(8034),

    INITIALIZING_MEASURES_FAILED(8035),

    UPGRADE_BATCH_ERROR(8036),

	/** Nothing to do, already at last version. Not really an error, just fo the info */
	UPGRADE_BATCH_NO_UPGRADE_NEEDED(8037),

	SUICIDE_QR_INPUT_DIR_NOT_READABLE(8038),
	
	VTK_REMOTE_SERVER_NOT_REACHABLE(8039),
	
	VTK_REMOTE_SERVER_CANT_START(8040),
	
	/**
	 * An error occured while flushing the network buffer
	 * of the DicomSend() objects.
	 */
	 TMHRE_FLUSHING_DICOMSEND_WHILE_CLOSING_FAILED(8041),


    /** Do not exceed the ranges {@link Threads#HIGHEST_THREAD_PRIORITY} and {@link Threads#LOWEST_THREAD_PRIORITY} */

    /** == NOT ENTITY_EXIT_STOP ExitCodes == */

    DEFAULT(9999);

    /**
     * Enum constants are built before this static field is set, so the constructor must not use
     * LOGGER.
     */
    static private final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

    /**
     * Must stay equal to STOP_NOW's code, the first constant of the stop block.
     */
    public static final int BEGINNING_OF_STOP = 8000;

    /**
     * Nothing enforces distinct codes. Two constants with the same number would both be listed by
     * printField.
     */
    private final int exitCode;

    private ExitCode(int exitCode){
        this.exitCode=exitCode;
    }

    /**
     * Callers should use this number rather than ordinal(), which changes whenever constants are
     * reordered.
     */
    public int getExitCode(){
        return this.exitCode;
    }

    /**
     * Lists the code-to-name table, one constant per log line.
     */
    public static void main(String[] args) {
        printField();
    }

    public static void printField() {
        Class<ExitCode> aClass = ExitCode.class;
        // getFields returns only public fields, so LOGGER is skipped but BEGINNING_OF_STOP is not.
        // Reflection gives no guaranteed order.
        Field[] fields = aClass.getFields();
        for (Field field : fields) {
            // only enum constants can be resolved by valueOf
            if (!field.isEnumConstant()) {
                continue;
            }
            // valueOf cannot fail here because the name comes from a real constant. A line looks
            // like "8000\t:\tSTOP_NOW".
            LOGGER.info(valueOf(field.getName()).getExitCode() + "\t:\t" + field.getName());
        }
    }

}

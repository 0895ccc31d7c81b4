package lorratec.generic;

import java.io.IOException;

import lorratec.profile.entityProfile;
import lorratec.util.thisLorratecApplicationCommon;

/**
 * The application of the TMS host: the common configuration plus the settings its REST layer
 * reads.
 */
public class thisLorratecApplication extends thisLorratecApplicationCommon
{
  public thisLorratecApplication() throws IOException
  {
    super();
  }

  /** Searches run as plain SQL ("usePureSqlSearch", default no). */
  public static boolean isUsePureSqlSearch()
  {
    return getBooleanProperty("usePureSqlSearch", false);
  }

  /** The instance turns incoming connections away ("refuseIncomingConnections", default no). */
  public static boolean isRefuseIncomingConnections()
  {
    return getBooleanProperty("refuseIncomingConnections", false);
  }

  /** The instance runs as a client of a TMS, not as the TMS ("clientInstance", default no). */
  public static boolean isCurrentInstanceAClient()
  {
    return getBooleanProperty("clientInstance", false);
  }

  /** A duration property in milliseconds, see LorratecProperties.getDurationProperty. */
  public static long getDurationProperty(String key, String defaultDuration)
  {
    return getProperties().getDurationProperty(key, defaultDuration);
  }

  /** The profile of this instance, found by its lorratec name. */
  public static entityProfile getApplicationProfile()
  {
    return entityProfile.findProfile(getLorratecName());
  }
}

// Stand-in for the TMS host (not rebuilt here): the search periods of the TMS search.
package lorratec.generic.searchperiod;

public class SearchPeriodFactory {

    public enum SearchPeriod {
        ALL_TIMES, TODAY, LAST_WEEK, LAST_MONTH
    }

    public static final SearchPeriod ALL_TIMES = SearchPeriod.ALL_TIMES;
}

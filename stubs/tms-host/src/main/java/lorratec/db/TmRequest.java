// Stand-in for the TMS host (not rebuilt here): a TMS search request.
package lorratec.db;

import java.util.Vector;

import lorratec.generic.searchperiod.SearchPeriodFactory;

public class TmRequest {

    private final Vector<TmRequestCriteria> criterias = new Vector<>();
    private int reportStatus = -1;
    private SearchPeriodFactory.SearchPeriod searchPeriod;
    private boolean matchingAny;
    private boolean limitNumberOfAnswers;
    private int maxNumberOfAnswers;
    private int sortCriterion;
    private int sortDirection;

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public void setSearchPeriod(SearchPeriodFactory.SearchPeriod searchPeriod) {
        this.searchPeriod = searchPeriod;
    }

    public void setMatchingAny(boolean matchingAny) {
        this.matchingAny = matchingAny;
    }

    public void setLimitNumberOfAnswers(boolean limitNumberOfAnswers) {
        this.limitNumberOfAnswers = limitNumberOfAnswers;
    }

    public void setMaxNumberOfAnswers(int maxNumberOfAnswers) {
        this.maxNumberOfAnswers = maxNumberOfAnswers;
    }

    public int getMaxNumberOfAnswers() {
        return limitNumberOfAnswers ? maxNumberOfAnswers : Integer.MAX_VALUE;
    }

    public void setSortCriterion(int sortCriterion) {
        this.sortCriterion = sortCriterion;
    }

    public void setSortDirection(int sortDirection) {
        this.sortDirection = sortDirection;
    }

    public int getSortCriterion() {
        return sortCriterion;
    }

    /** @return 0 ascending, 1 descending */
    public int getSortDirection() {
        return sortDirection;
    }

    public void addCriteria(TmRequestCriteria criteria) {
        criterias.add(criteria);
    }

    public void addCriteria(int type, boolean not, String operator, String value, String value2) {
        criterias.add(new TmRequestCriteria(type, not, operator, value, value2));
    }

    /** Adds an equality criterion; an empty value adds nothing. */
    public void addCriteria(int type, String value) {
        if (value != null && !value.isEmpty()) {
            criterias.add(new TmRequestCriteria(type, false, "==", value, null));
        }
    }

    public int getNumberOfCriteria() {
        return criterias.size();
    }

    public Vector<TmRequestCriteria> getCriterias() {
        return criterias;
    }

    @Override
    public String toString() {
        return "TmRequest" + criterias + " max=" + maxNumberOfAnswers + " sort=" + sortCriterion + "/" + sortDirection
                + (matchingAny ? " any" : "") + (reportStatus >= 0 ? " report=" + reportStatus : "") + (searchPeriod == null ? "" : " " + searchPeriod);
    }
}

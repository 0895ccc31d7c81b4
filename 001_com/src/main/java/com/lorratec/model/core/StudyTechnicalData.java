/*
 * Holds three nullable study-level values: the SOP class UID list and the counts of related series
 * and instances. It also provides value equality, a field-wise hash and a shallow copy. equals and
 * hashCode cover the same three fields, so two instances that compare equal also hash alike and
 * can share hash-based collections.
 */
package com.lorratec.model.core;

import java.io.Serializable;
import java.util.List;

/**
 * A container class for study technical data.
 *
 */
public class StudyTechnicalData implements Serializable, Cloneable {

    private static final long serialVersionUID = 3131392385761261070L;

    // NONE of them is bootstrapped here because all of them are nullable in DICOM
    // semantics.

    /**
     * List of all SOP class UIDs present in this study.
     */
    private List<String> sopClassesInStudy;
    /**
     * Total number of related series in this study.
     */
    private Integer numberOfStudyRelatedSeries;
    /**
     * Total number of related DICOM instances (files) in this study.
     */
    private Integer numberOfStudyRelatedInstances;

    public List<String> getSopClassesInStudy() {
        return sopClassesInStudy;
    }

    public void setSopClassesInStudy(List<String> sopClassesInStudy) {
        this.sopClassesInStudy = sopClassesInStudy;
    }

    public Integer getNumberOfStudyRelatedSeries() {
        return numberOfStudyRelatedSeries;
    }

    public void setNumberOfStudyRelatedSeries(final Integer numberOfStudyRelatedSeries) {
        this.numberOfStudyRelatedSeries = numberOfStudyRelatedSeries;
    }

    public Integer getNumberOfStudyRelatedInstances() {
        return numberOfStudyRelatedInstances;
    }

    public void setNumberOfStudyRelatedInstances(final Integer numberOfStudyRelatedInstances) {
        this.numberOfStudyRelatedInstances = numberOfStudyRelatedInstances;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StudyTechnicalData)) return false;

        StudyTechnicalData that = (StudyTechnicalData) o;

        // Each field counts as equal when both sides are null, or when the non-null side's equals
        // accepts the other. The list comparison uses List.equals, so the same UIDs in a different
        // order make two instances unequal.
        if (sopClassesInStudy != null ? !sopClassesInStudy.equals(that.sopClassesInStudy) : that.sopClassesInStudy != null)
            return false;
        if (numberOfStudyRelatedSeries != null ? !numberOfStudyRelatedSeries.equals(that.numberOfStudyRelatedSeries) : that.numberOfStudyRelatedSeries != null)
            return false;
        return numberOfStudyRelatedInstances != null ? numberOfStudyRelatedInstances.equals(that.numberOfStudyRelatedInstances) : that.numberOfStudyRelatedInstances == null;
    }

    @Override
    public int hashCode() {
        // The hash starts from the list and folds in each Integer with the factor 31, with nulls
        // counting as 0. With only numberOfStudyRelatedInstances set to 5, result goes 0, then
        // 31*0+0 = 0, then 31*0+5 = 5.
        int result = sopClassesInStudy != null ? sopClassesInStudy.hashCode() : 0;
        result = 31 * result + (numberOfStudyRelatedSeries != null ? numberOfStudyRelatedSeries.hashCode() : 0);
        result = 31 * result + (numberOfStudyRelatedInstances != null ? numberOfStudyRelatedInstances.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TechnicalData{" +
                "sopClassesInStudy=" + sopClassesInStudy +
                ", numberOfStudyRelatedSeries=" + numberOfStudyRelatedSeries +
                ", numberOfStudyRelatedInstances=" + numberOfStudyRelatedInstances +
                '}';
    }

    @Override
    protected Object clone() {
        try {
            // Object.clone copies fields shallowly, so the copy shares the same sopClassesInStudy
            // list with the original. Object.clone throws CloneNotSupportedException only for
            // types that do not implement Cloneable, and this class implements it.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}

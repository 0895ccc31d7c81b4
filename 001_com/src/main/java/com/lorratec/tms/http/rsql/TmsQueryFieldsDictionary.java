package com.lorratec.tms.http.rsql;

import com.lorratec.rsql.dictionary.QueryFieldsDictionary;

/**
 * Dictionary mapping query fields to the TMS search criteria IDs.
 */
public class TmsQueryFieldsDictionary extends QueryFieldsDictionary<Integer> {

    public TmsQueryFieldsDictionary() {
        super();
    }

    /**
     * @return true when the values of this criterion are dates or date-times, which the TMS
     *         search takes in its own format. None by default.
     */
    public boolean isDateTimeField(final Integer field) {
        return false;
    }
}

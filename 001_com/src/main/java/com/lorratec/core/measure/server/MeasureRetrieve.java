/*
 * A no-op base retriever for measures. setIndex stores a string that getIndex returns.
 * loadExtension hands its arguments to the protected performLoadingOperations hook, which returns
 * true here. init, finish and every setIndex call report success. execute and getMeasure return
 * null. Each list query returns a new empty list, so subclasses override only the queries they
 * support.
 */
package com.lorratec.core.measure.server;

import com.lorratec.core.measure.exception.MeasureRetrieveException;
import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.common.ParamType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MeasureRetrieve implements MeasureRetrieveProvider {

    /**
     * Holds the value given to setIndex; it stays null until that is called.
     */
    protected String index;

    @Override
    public boolean setIndex(String index) {
        this.index = index;
        return true;
    }

    @Override
    public boolean loadExtension(Map<String, String> args) {
        // The hook's boolean becomes loadExtension's result, so an override can report a failed
        // load.
        return performLoadingOperations(args);
    }

    @Override
    public boolean init(String[] args) {
        return true;
    }

    @Override
    public boolean finish() {
        return true;
    }

    @Override
    public Object execute(Object command) {
        return null;
    }

    @Override
    public String getIndex() {
        return this.index;
    }

    /**
     * Hook for subclasses to read extension arguments; the base version ignores them.
     */
    protected boolean performLoadingOperations(Map<String, String> args) {
        return true;
    }

	@Override
	public MeasureDataModel getMeasure(String measureId,
			Map<ParamType, String> params) throws MeasureRetrieveException {
		return null;
	}

	@Override
	public List<MeasureDataModel> getMeasuresFromSerie(String serieUID,
			Map<ParamType, String> params) throws MeasureRetrieveException {
		return new ArrayList<MeasureDataModel>();
	}

	@Override
	public List<MeasureDataModel> getMeasuresFromElId(String elId,
			Map<ParamType, String> params) throws MeasureRetrieveException {
		return new ArrayList<MeasureDataModel>();
	}

	@Override
	public List<MeasureDataModel> getMeasures(Map<ParamType, String> params)
			throws MeasureRetrieveException{
		return new ArrayList<MeasureDataModel>();
	}
	
	@Override
	public List<MeasureDataModel> getMeasuresFromSeries(List<String> series,
			Map<ParamType, String> params) throws MeasureRetrieveException {
		return new ArrayList<MeasureDataModel>();
	}

}

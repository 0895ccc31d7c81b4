/*
 * Abstract base for storage extensions. It stores the index from setIndex, reports success for
 * init, finish and setIndex, returns null from execute, and routes loadExtension to an overridable
 * hook. Subclasses still have to supply both save methods.
 */
package com.lorratec.core.measure.server;

import java.util.Map;

public abstract class MeasureStorage implements MeasureStorageProvider {

	protected String index;

	@Override
	public boolean setIndex(String index) {
		this.index = index;
		return true;
	}
	
	@Override
	public boolean loadExtension(Map<String, String> args) {
		// Subclasses read their configuration in performLoadingOperations.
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

	
	protected boolean performLoadingOperations(Map<String, String> args) {
		return true;
	}
	


}

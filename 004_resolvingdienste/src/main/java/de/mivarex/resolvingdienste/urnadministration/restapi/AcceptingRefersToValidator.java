/*
 * Implements the RefersTo constraint by returning true for every URI, including null, so a field
 * checked by this validator never fails validation.
 */
package de.mivarex.resolvingdienste.urnadministration.restapi;

import java.net.URI;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * {@link ConstraintValidator} that accepts any {@link URI} 
 */
public class AcceptingRefersToValidator implements ConstraintValidator<RefersTo, URI> {
	
	@Override
	public void initialize(RefersTo constraintAnnotation) {
		// no-op
	}

	@Override
	public boolean isValid(URI value, ConstraintValidatorContext context) {
		return true;
	}

}

package de.mivarex.resolvingdienste.urnadministration.restapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Marks a URI that links to the resource which the given method of the given resource
 * interface answers, e.g. an owner linking to OrganisationResource#getOrganisationById.
 */
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Constraint(validatedBy = AcceptingRefersToValidator.class)
public @interface RefersTo {

	Class<?> resource();

	String method();

	String message() default "URI does not refer to the expected resource";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}

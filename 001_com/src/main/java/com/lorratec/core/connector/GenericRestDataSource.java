package com.lorratec.core.connector;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * This utility class create rest execution patterns with parameters
 * 
 */
public class GenericRestDataSource {

    // Each crud type - Create, Read, Update and Delete - are defined with
    // method and url template.
    // Each method and url must be separated by a white space.
    // Each crud type is separated by a comma (a comma inside a definition
    // is escaped with a backslash).
    // Plus a fifth is defined to execute a generate and store synchronously.
    private GenericRestDataSourceItem createRestTemplate;

    private GenericRestDataSourceItem readRestTemplate;

    private GenericRestDataSourceItem updateRestTemplate;

    private GenericRestDataSourceItem deleteRestTemplate;

    private GenericRestDataSourceItem generateAndStoreRestTemplate;

    /**
     * This method initialize the generic rest data source with a definition
     * 
     * @param parameters the rest template for a data store operation
     */
    public void init(String parameters) {
        // Splits on commas not preceded by a backslash. The -1 limit keeps trailing empty
        // sections, so "POST /c,GET /r,," yields 4 entries.
        final String[] crudDef = parameters.split("(?<!\\\\),", -1);
        // Sections after the fifth are ignored.
        if (crudDef.length < 4) {
            throw new IllegalArgumentException("The generic data source definition must contain 4 or 5 sections separated by commas");
        }

        // An empty section leaves its template as it was, which is null on first init. Its URL and
        // method getters then return null.
        if (StringUtils.isNotEmpty(crudDef[0])) {
            createRestTemplate = GenericRestDataSourceItem.from(crudDef[0]);
        }

        if (StringUtils.isNotEmpty(crudDef[1])) {
            readRestTemplate = GenericRestDataSourceItem.from(crudDef[1]);
        }

        if (StringUtils.isNotEmpty(crudDef[2])) {
            updateRestTemplate = GenericRestDataSourceItem.from(crudDef[2]);
        }

        if (StringUtils.isNotEmpty(crudDef[3])) {
            deleteRestTemplate = GenericRestDataSourceItem.from(crudDef[3]);
        }

        if (crudDef.length > 4) {
            if (StringUtils.isNotEmpty(crudDef[4])) {
                generateAndStoreRestTemplate = GenericRestDataSourceItem.from(crudDef[4]);
            }
        }
    }

    /** Generates the url for the read operation from the parameters */
    public String getReadRestUrl(final Map<String, Object> context) throws DataSourceException {
        return generateRestUrl("read", readRestTemplate, context);
    }

    /** Generates the url for the create operation from the parameters */
    public String getCreateRestUrl(final Map<String, Object> context) throws DataSourceException {
        return generateRestUrl("create", createRestTemplate, context);
    }

    /** Generates the url for the update operation from the parameters */
    public String getUpdateRestUrl(final Map<String, Object> context) throws DataSourceException {
        return generateRestUrl("update", updateRestTemplate, context);
    }

    /** Generates the url for the delete operation from the parameters */
    public String getDeleteRestUrl(final Map<String, Object> context) throws DataSourceException {
        return generateRestUrl("delete", deleteRestTemplate, context);
    }

    /** Generates the url for GenerateAndStore operation */
    public String getGenerateAndStoreRestUrl(final Map<String, Object> context) throws DataSourceException {
        // Unlike the other operations, a missing generate template raises an exception instead of
        // returning null.
        final String result = generateRestUrl("generate", generateAndStoreRestTemplate, context);
        if (result == null) {
            throw new IllegalArgumentException("No url defined for Generate and Store");
        }

        return result;
    }

    /** Get the REST method to use for reading data */
    public RestMethod getReadRestMethod() {
        return (readRestTemplate != null ? readRestTemplate.getMethod() : null);
    }

    /** Get the REST method to use for creating data */
    public RestMethod getCreateRestMethod() {
        return (createRestTemplate != null ? createRestTemplate.getMethod() : null);
    }

    /** Get the REST method to use for getting a generated and stored data on a storage */
    public RestMethod getGenerateAndStoreRestMethod() {
        // Same rule as getGenerateAndStoreRestUrl: a missing template throws instead of giving
        // null.
        final RestMethod result = (generateAndStoreRestTemplate != null ? generateAndStoreRestTemplate.getMethod() : null);
        if (result == null) {
            throw new IllegalArgumentException("No method defined for Generate and Store");
        }
        return result;
    }

    /** Get the REST method to use for updating a data on a storage */
    public RestMethod getUpdateRestMethod() {
        return (updateRestTemplate != null ? updateRestTemplate.getMethod() : null);
    }

    /** Get the REST method to use for deleting a data on a storage */
    public RestMethod getDeleteRestMethod() {
        return (deleteRestTemplate != null ? deleteRestTemplate.getMethod() : null);
    }

    // Internal method to create the url
    private String generateRestUrl(String name, final GenericRestDataSourceItem templateDefinition, final Map<String, Object> context) throws DataSourceException {
        try {
            if (templateDefinition == null) {
                return null;
            }

            // The URL is a FreeMarker template parsed on every call with version 2.3.23 settings.
            // A variable missing from the context raises TemplateException, which is wrapped
            // below.
            final Template template = new Template(name, new StringReader(templateDefinition.getUrl()), new Configuration(Configuration.VERSION_2_3_23));
            final StringWriter writer = new StringWriter();
            template.process(context, writer);
            return writer.getBuffer().toString();
        } catch (final IOException | TemplateException e) {
            throw new DataSourceException("Impossible to create the REST url for " + name + " with template definition " + templateDefinition, e);
        }
    }

    /**
     * This method generate a context that can be used for replacing variable in a template
     * 
     * @param context the context to fill
     * @param commonName the intelligible name of the value to put in the context
     * @param varName the name of the variable in the context
     * @param varValue the value of the variable
     * @param mandatory set to true to make the variable a mandatory
     * @return the updated context
     */
    public static Map<String, Object> fillContext(final Map<String, Object> context, final String commonName, final String varName, final String varValue, final boolean mandatory) {
        // Only mandatory values are checked. An optional null or empty value is still put into the
        // context.
        if (mandatory && StringUtils.isEmpty(varValue)) {
            throw new IllegalArgumentException("The " + commonName + " is mandatory and must be defined in the Http Header");
        }

        // The map passed in is modified and the same instance is returned.
        context.put(varName, varValue);

        return context;
    }

}

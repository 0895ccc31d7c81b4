package com.lorratec.semantics.jena;

import java.io.OutputStream;

import org.apache.jena.query.QueryExecution;
import org.apache.jena.query.ResultSet;
import org.apache.jena.query.ResultSetFormatter;
import org.apache.jena.sparql.resultset.ResultsFormat;

/**
 * {@link JenaQueryExecutionHandler} implementation to format the Jena {@link ResultSet} result of a select RDF query to the provided {@link ResultsFormat}.
 * Provide null {@link ResultsFormat} to default to TEXT output format.
 *
 */
public class JenaSelectFormatter implements JenaQueryExecutionHandler
{
    private final OutputStream outputStream;
    private final ResultsFormat resultsFormat;

    /**
     * @param outputStream The output stream in which to write the formatted SPARQL select result
     * @param resultsFormat The requested {@link ResultsFormat}. Pass null to use default TEXT format.
     */
    public JenaSelectFormatter(OutputStream outputStream,
            ResultsFormat resultsFormat)
    {
        this.outputStream = outputStream;
        this.resultsFormat = resultsFormat;
    }

    /**
     * Runs the select and writes every row to the stream. The stream is not closed here, so
     * closing it stays with the caller.
     */
    @Override
    public void execute(QueryExecution queryExecution)
    {
        ResultSet resultSet = queryExecution.execSelect();
        // A null format falls back to ResultSetFormatter.out, Jena's plain text table.
        if (resultsFormat == null)
        {
            ResultSetFormatter.out(outputStream, resultSet);
        }
        else
        {
            ResultSetFormatter.output(outputStream, resultSet, resultsFormat);
        }
    }
}

/*
 * Wraps a syntax key and answers whether it names an RDF language registered with Jena RIOT, or a
 * format Jena can use to write SPARQL results. Two static maps built once at class load back every
 * lookup: language name to Lang, taken from every registered language, and name to ResultsFormat
 * for a fixed list of eight formats. The static methods hand callers the Jena object for a key, or
 * sorted key lists. The instance methods only test the key's membership in one map or the other.
 */
package com.lorratec.semantics.jena;

import com.lorratec.semantics.RdfSyntax;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.jena.riot.Lang;
import org.apache.jena.riot.RDFLanguages;
import org.apache.jena.sparql.resultset.ResultsFormat;

public class JenaRdfSyntax implements RdfSyntax
{
    /**
     * distinct drops repeated Lang objects, but Collectors.toMap still throws
     * IllegalStateException at class load if two different languages report the same name.
     */
    private static final Map<String, Lang> NAME_LANG_MAP = RDFLanguages.getRegisteredLanguages()
                                                                       .stream()
                                                                       .distinct()
                                                                       .collect(Collectors.toMap(Lang::getName,
                                                                                                 lang -> lang));

    private static final Map<String, ResultsFormat> NAME_RESULTS_FORMAT_MAP;

    static
    {
        Map<String, ResultsFormat> map = new HashMap<>();
        List<ResultsFormat> resultsFormatList = Arrays.asList(ResultsFormat.FMT_RS_XML,
                ResultsFormat.FMT_RS_JSON,
                ResultsFormat.FMT_RS_CSV,
                ResultsFormat.FMT_RS_TSV,
                ResultsFormat.FMT_RS_THRIFT,
                ResultsFormat.FMT_RDF_XML,
                ResultsFormat.FMT_RDF_TTL,
                ResultsFormat.FMT_RDF_NT);
        for (ResultsFormat resultsFormat : resultsFormatList)
        {
            // When convert yields a Lang, the format is keyed by that Lang's name, so the same key
            // also resolves through getLang. Otherwise the key is the format's own symbol, and a
            // later entry with an equal key replaces an earlier one.
            Lang lang = ResultsFormat.convert(resultsFormat);
            if (lang != null)
            {
                map.put(lang.getName(), resultsFormat);
            }
            else
            {
                map.put(resultsFormat.getSymbol(), resultsFormat);
            }
        }
        // The map is frozen after this block, so both lookup tables stay fixed for the life of the
        // class.
        NAME_RESULTS_FORMAT_MAP = Collections.unmodifiableMap(map);
    }

    /**
     * Never validated: an unknown key is accepted here and is only detected by isRegistered or
     * isValidForResults returning false.
     */
    private String key;

    /**
     * @param key
     *            Registered syntax key
     */
    public JenaRdfSyntax(String key)
    {
        this.key = key;
    }

    public static List<String> getRegisteredLanguageList()
    {
        // Builds a new list on each call, in natural String order, so callers may modify it.
        return NAME_LANG_MAP.keySet().stream().sorted().collect(Collectors.toList());
    }

    public static List<String> getResultsLanguageList()
    {
        return NAME_RESULTS_FORMAT_MAP.keySet().stream().sorted().collect(Collectors.toList());
    }

    public static Lang getLang(String langKey)
    {
        // Returns null for any key that is not a registered language name.
        return NAME_LANG_MAP.get(langKey);
    }

    public static ResultsFormat getResultsFormat(String langKey)
    {
        // Returns null when the key is not one of the names built in the static block.
        return NAME_RESULTS_FORMAT_MAP.get(langKey);
    }

    @Override
    public boolean isRegistered()
    {
        return NAME_LANG_MAP.containsKey(key);
    }

    @Override
    public boolean isValidForResults()
    {
        return NAME_RESULTS_FORMAT_MAP.containsKey(key);
    }

    @Override
    public String getKey()
    {
        return key;
    }
}

package de.mivarex.resolvingdienste.urn.restapi.client.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.ws.rs.core.MultivaluedMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the rel-to-URL map parsed from a response's Link header for paging.
 */
public class LinkHeaderInformations {
  private Map<String, String> nextPrevMap;

  private static final Logger LOGGER = LoggerFactory.getLogger(LinkHeaderInformations.class);

  public LinkHeaderInformations() {
  }

  /**
   * Parses the Link header into nextPrevMap. The map stays unchanged when there is no Link header
   * (a list that fits one page) or its first value has no "next".
   */
  public void extractNextPrevInformations(MultivaluedMap<String, Object> responsesMetadata) {

    // get all entries that have the key "Link"
    Map<Object, Object> linkMap = responsesMetadata.entrySet().stream()
        .filter(e -> e.getKey().equalsIgnoreCase("Link"))
        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));

    // get the value from the map
    ArrayList<String> linkValue = linkMap.isEmpty() ? null
        : (ArrayList<String>) linkMap.values().iterator().next();

    // check if there is a "Link" header and the first of its values contains "next"
    if (linkValue != null && linkValue.get(0).contains("next")) {

      // Works on the string form of the value list, e.g. "[[<u1>; rel="next", <u2>; rel="prev"]]",
      // split at commas and then semicolons. The key is the quoted rel and the value is the URL
      // part with '[' removed. A repeated rel makes toMap throw.
      Map<String, String> nextPrevMap = Arrays.asList(linkMap.values().toString().split(",")) // split by ","
          .stream().map(str -> str.split(";")) // split by ";"
          .collect(Collectors.toMap(str -> substringBetwenQuot(str[1]), // key
              str -> str[0].replaceAll("\\[", "")));// value

      LOGGER.debug(nextPrevMap.toString());
      setNextPrevMap(nextPrevMap);

    } else {
      // The map keeps any earlier value and may stay null.
      LOGGER.debug("There's only a single resultPage available. No PREV, no NEXT.");
    }

  }

  // substring between <"..> and <..">
  private String substringBetwenQuot(String string) {
    // Gives the first double-quoted text, or "" if there is none.
    String strPattern = "\"([^\"]*)\"";
    Pattern pattern = Pattern.compile(strPattern);
    Matcher matcher = pattern.matcher(string);
    if (matcher.find()) {
      return matcher.group(1);
    }
    return "";
  }

  public Map<String, String> getNextPrevMap() {
    return nextPrevMap;
  }

  public void setNextPrevMap(Map<String, String> nextPrevMap) {
    this.nextPrevMap = nextPrevMap;
  }

}

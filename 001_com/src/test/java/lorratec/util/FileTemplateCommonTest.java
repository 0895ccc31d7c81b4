/*
 * Renders template files and strings with FileTemplateCommon over a PropertiesObjects context and
 * compares the whole output. Tags are written {$...$} and cover set, foreach/next, include,
 * if/else/endif, tohtml and evaluate.
 */
package lorratec.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lorratec.util.properties.PropertiesObjects;

class FileTemplateCommonTest {

    @TempDir
    Path dir;

    @Test
    void templateWithLoopConditionsIncludeSetAndHtml() throws Exception {
        // The included row template escapes each loop value for HTML, so & becomes &amp; and
        // <Anna> becomes &lt;Anna&gt;.
        Files.writeString(dir.resolve("row.tpl"), "<li>{$tohtml name$}</li>");
        Files.writeString(dir.resolve("main.tpl"),
            "{$set count=2$}<ul>{$foreach name in names$}{$include row.tpl$}{$next$}</ul>\n"
                + "{$if title=\"Report\"$}T={$title$}{$else$}none{$endif$};{$if count=3$}three{$else$}not three{$endif$}\n"
                + "{$tohtml$}a<b & \"c\"\nd{$endtohtml$}");
        PropertiesObjects context = new PropertiesObjects();
        context.put("names", new Vector<>(Arrays.asList("Tom & Jerry", "<Anna>")));
        context.put("title", "Report");

        String lineEnd = System.lineSeparator();
        // Each included row and each template line end with the platform line separator, while the
        // newline inside the tohtml block becomes <br> followed by a raw \n. count was set to 2,
        // so the second if takes its else branch; title equals Report, so the first gives
        // T=Report.
        assertEquals("<ul><li>Tom &amp; Jerry</li>" + lineEnd + "<li>&lt;Anna&gt;</li>" + lineEnd + "</ul>" + lineEnd
            + "T=Report;not three" + lineEnd + "a&lt;b &amp; &quot;c&quot;<br>\nd" + lineEnd,
            new FileTemplateCommon(context).generateFromFile(dir.resolve("main.tpl").toFile()));
    }

    @Test
    void loopGoesOnPastAnEmptyElement() throws Exception {
        PropertiesObjects context = new PropertiesObjects();
        context.put("names", new Vector<>(Arrays.asList("a", null, "b")));
        // The null element renders as empty brackets, and the loop still reaches b.
        assertEquals("[a][][b]", new FileTemplateCommon(context).generateFromString("{$foreach n in names$}[{$n$}]{$next$}"));
    }

    @Test
    void evaluateWritesWholeNumbersBeyondTheIntRange() throws Exception {
        // 3000000001 is above the int maximum of 2147483647, yet it is written as a whole number
        // with no decimal part.
        assertEquals("3000000001",
            new FileTemplateCommon(new PropertiesObjects()).generateFromString("{$evaluate$}3000000000+1{$endevaluate$}"));
    }
}

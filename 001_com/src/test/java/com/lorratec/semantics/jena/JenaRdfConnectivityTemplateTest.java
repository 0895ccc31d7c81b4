/*
 * Round-trips RDF through a TDB store in a temporary directory. A Turtle file is imported into a
 * named graph and queried with SELECT and ASK, both inside the graph and across the whole dataset.
 * The graph is then exported to N-Triples and the dataset to N-Quads, and the output lines are
 * checked. The template is closed in finally.
 */
package com.lorratec.semantics.jena;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JenaRdfConnectivityTemplateTest {

    private static final String GRAPH = "http://example.test/graph/findings";
    private static final String EX = "http://example.test/";

    @Test
    void importsAnRdfFileQueriesAndExportsIt(@TempDir Path dir) throws Exception {
        Path turtle = dir.resolve("findings.ttl");
        // Two lesions, each with a type and a size; only lesion1 has a label, which gives five
        // triples.
        Files.write(turtle, Arrays.asList(
                "@prefix ex: <" + EX + "> .",
                "ex:lesion1 a ex:Lesion ; ex:size 12 ; ex:label \"nodule\" .",
                "ex:lesion2 a ex:Lesion ; ex:size 7 ."), StandardCharsets.UTF_8);

        JenaRdfConnectivityTemplate template = new JenaRdfConnectivityTemplate(dir.resolve("tdb").toString());
        try {
            template.importFromFile(GRAPH, turtle.toString(), new JenaRdfSyntax("Turtle"));

            // ORDER BY ?size puts lesion2 (7) first and lesion1 (12) second.
            List<Map<String, Object>> rows = template.selectForList(GRAPH,
                    "SELECT ?s ?size { ?s a <" + EX + "Lesion> ; <" + EX + "size> ?size } ORDER BY ?size",
                    Arrays.asList("s", "size"));
            assertEquals(2, rows.size());
            assertEquals(EX + "lesion2", rows.get(0).get("s"));
            // Typed literals come back as Java numbers, so the size is read through Number.
            assertEquals(12, ((Number) rows.get(1).get("size")).intValue());
            assertTrue(template.ask(GRAPH, "ASK { <" + EX + "lesion1> <" + EX + "label> \"nodule\" }"));
            // lesion2 has no label, so the ASK is false.
            assertFalse(template.ask(GRAPH, "ASK { <" + EX + "lesion2> <" + EX + "label> ?l }"));
            // The dataset-level query sees the graph by name.
            String table = template.select("SELECT ?s { GRAPH <" + GRAPH + "> { ?s <" + EX + "size> 7 } }");
            assertTrue(table.contains("lesion2"), table);

            Path exported = dir.resolve("findings.nt");
            template.exportToFile(GRAPH, exported.toString(), new JenaRdfSyntax("N-Triples"));
            List<String> lines = Files.readAllLines(exported, StandardCharsets.UTF_8);
            // Five lines, one per triple: two types, two sizes and one label.
            assertEquals(5, lines.size());
            assertTrue(lines.contains("<" + EX + "lesion1> <" + EX + "label> \"nodule\" ."), lines.toString());

            ByteArrayOutputStream quads = new ByteArrayOutputStream();
            // N-Quads exports the whole dataset, so each line carries the graph name, and 7
            // appears as an xsd:integer literal.
            template.exportToOutputStream(quads, new JenaRdfSyntax("N-Quads"));
            assertTrue(new String(quads.toByteArray(), StandardCharsets.UTF_8)
                    .contains("<" + EX + "lesion2> <" + EX + "size> \"7\"^^<http://www.w3.org/2001/XMLSchema#integer> <" + GRAPH + "> ."));
        } finally {
            template.close();
        }
    }
}

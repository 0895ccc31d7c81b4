// Stand-in for the viewer workstation host program (not rebuilt here): opens the document browser (its reference
// frame), signs the user in, and loads the extensions of its extension file as the host does: one a line, the class
// name then its arguments key=value (e.g. "com.lorratec.epr.rest.EprHttpExtension port=2310"); # starts a comment.
package lorratec.entity.tmr;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorratec.extension.Extension;
import lorratec.generic.thisLorratecApplication;

public final class Workstation extends thisLorratecApplication {

    private Workstation() throws IOException {
    }

    /** Arguments: the extension file, then the user signed in (none if absent). */
    public static void main(String[] args) throws Exception {
        start(Files.readAllLines(Paths.get(args[0])), args.length > 1 ? args[1] : null);
    }

    /** @return the extensions loaded */
    public static synchronized List<Extension> start(List<String> extensionLines, String user) throws Exception {
        BorneGUI browser = new BorneGUI();
        refFrame = browser;
        browser.setBounds(0, 400, 600, 300);
        browser.setVisible(true);
        if (user != null) {
            DMManager.getBrowserDMManager().getMomo().login(user);
            browser.getSearchGui().showPresets(user);
        }
        List<Extension> extensions = new ArrayList<>();
        for (String line : extensionLines) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            String[] words = line.trim().split("\\s+");
            Map<String, String> args = new HashMap<>();
            for (int i = 1; i < words.length; i++) {
                int eq = words[i].indexOf('=');
                args.put(words[i].substring(0, eq), words[i].substring(eq + 1));
            }
            Extension extension = (Extension) Class.forName(words[0]).getDeclaredConstructor().newInstance();
            extension.setIndex(String.valueOf(extensions.size()));
            if (!extension.loadExtension(args) || !extension.init(new String[0])) {
                throw new IllegalStateException("Extension " + words[0] + " failed to load");
            }
            extensions.add(extension);
        }
        return extensions;
    }
}

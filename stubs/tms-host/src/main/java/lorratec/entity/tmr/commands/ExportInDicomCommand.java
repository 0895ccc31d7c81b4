// Stand-in for the TMS host (not rebuilt here): exports documents as DICOM files into a folder: each element's files
// (its storage folder, see StorageUtilities) are copied there.
package lorratec.entity.tmr.commands;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lorratec.db.DocMM;
import lorratec.util.ProgressModel;
import lorratec.util.StorageUtilities;

public class ExportInDicomCommand {

    private final List<DocMM> docs;
    private final String dir;
    private final List<String> errors = new ArrayList<>();

    public ExportInDicomCommand(List<DocMM> docs, String dir, Object unused, ProgressModel progress) {
        this.docs = docs;
        this.dir = dir;
    }

    public void performCommand(Object unused) {
        for (DocMM doc : docs) {
            String url = doc.getFirstElement() == null ? null : doc.getFirstElement().getUrl();
            File source = url == null ? null : new File(StorageUtilities.getDirectoryFromUrl(url));
            File[] files = source == null ? null : source.listFiles(File::isFile);
            if (files == null) {
                errors.add("No files for document " + doc.getId());
                continue;
            }
            for (File file : files) {
                try {
                    Files.copy(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    errors.add(file + ": " + e);
                }
            }
        }
    }

    public boolean isInError() {
        return !errors.isEmpty();
    }

    public Collection<String> getErrors() {
        return errors;
    }
}

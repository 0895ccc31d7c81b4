package com.lorratec.epr.bridge;

import java.io.File;
import java.io.FileNotFoundException;

import lorratec.dicom.DicomSender;

public final class DicomStoreScuBridge {

    private DicomStoreScuBridge() {
    }

    /**
     * Sends the DICOM files of the directory (not its sub-directories) to the DICOM node of the
     * preset.
     */
    public static void storescu(String presetName, String directory) throws Exception {
        File[] files = directory == null ? null : new File(directory).listFiles();
        if (files == null) {
            throw new FileNotFoundException("Not a directory: " + directory);
        }
        DicomSender sender = DicomSender.getInstance();
        for (File file : files) {
            if (file.isFile()) {
                sender.store(presetName, file);
            }
        }
    }
}

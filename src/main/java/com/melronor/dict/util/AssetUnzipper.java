/*
 * Extracts a zip file from the app's assets into a destination directory, entry by entry, creating
 * directories for directory entries and writing file entries with writeStream.
 */
package com.melronor.dict.util;

import android.app.Activity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AssetUnzipper {
    private void writeStream(ZipInputStream zis, String outFilename) throws IOException {
	// Reads until ZipInputStream reports -1 at the end of the current entry, so only that entry's
	// bytes are written, in 4096-byte chunks.
	BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outFilename));
	byte[] buff = new byte[4096];
	while (true) {
	    int n = zis.read(buff);
	    if (n == -1) {
		break;
	    }
	    bos.write(buff, 0, n);
	}
	bos.close();
    }

    public void unzipAsset(String zipFileName, String destDir, Activity activity) throws IOException {
	File finalDir = new File(destDir);
	// mkdir creates only the last directory level, so the parent of destDir must already exist.
	if (!finalDir.exists()) {
	    finalDir.mkdir();
	}
	ZipInputStream zipF = new ZipInputStream(activity.getAssets().open(zipFileName));
	while (true) {
	    ZipEntry zipEnt = zipF.getNextEntry();
	    if (zipEnt == null) {
		zipF.close();
		return;
	    }
	    // Plain string concatenation, so destDir must end with a path separator for entries to
	    // land inside it.
	    String curFile = destDir + zipEnt.getName();
	    if (!zipEnt.isDirectory()) {
		writeStream(zipF, curFile);
	    } else {
		new File(curFile).mkdir();
	    }
	    zipF.closeEntry();
	}
    }
}

/*
 * Reads, overwrites and deletes files by path using Commons IO with UTF-8, logging failures
 * instead of throwing.
 */
package com.galteto.util.system;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class InputOutputToFile {
	private static final Logger logger = Logger.getLogger(InputOutputToFile.class);

	public String readFile(String filePath) {
		try {
			return FileUtils.readFileToString(new File(filePath), StandardCharsets.UTF_8);
		} catch (IOException e) {
			logger.info("File not read: " + filePath);
			// On failure this fixed text is returned in place of content; a caller that must
			// detect failure has to compare against it.
			return "File does not exist";
		}
	}

	public void overWriteToFile(String content, String filePath) {
		try {
			FileUtils.writeStringToFile(new File(filePath), content, StandardCharsets.UTF_8);
		} catch (IOException e) {
			logger.error("File not written: " + filePath);
		}
	}

	public void deleteFile(String filePath) {
		// deleteQuietly reports no errors and its boolean result is dropped here, so a missing or
		// undeletable file passes silently.
		FileUtils.deleteQuietly(new File(filePath));
	}
}

/*
 * Collects stateless helpers for a Spring web application: closing JPA entity managers, validating
 * and reshaping strings, hashing, making random tokens and passwords, saving uploaded files to
 * disk, and building paging links as HTML. Every method that reads the request gets it from
 * RequestContextHolder, so it only works on a thread that Spring has bound to a servlet request.
 * None of the methods keeps state between calls, so one instance can be shared. Most methods catch
 * their own exceptions, print the stack trace and return null, an empty value or false; a caller
 * tells failure apart by those values.
 */
package com.galteto.util.system;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.persistence.EntityManager;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.util.UriUtils;

public class General {

	/** Rolls back a transaction that is still open and closes the entity manager, unless it is closed already. */
	public static void release(EntityManager entityManager) {
		if (entityManager != null && entityManager.isOpen()) {
			if (entityManager.getTransaction().isActive()) {
				entityManager.getTransaction().rollback();
			}
			entityManager.close();
		}
	}

	/** A header or form value that may stand in a file name: no path separator and no parent step. */
	public static boolean isSafeSegment(String value) {
		// A null value counts as safe. Any "..", even inside a name such as "a..b", is rejected
		// along with both slash kinds.
		return value == null || !(value.contains("/") || value.contains("\\") || value.contains(".."));
	}

	public General() {
	}

	public boolean isNumeric(String strNum) {
		// Accepts an optional leading minus, digits, then an optional dot followed by digits. So
		// "-12.5" passes, while "1.", ".5", "+1" and "1e3" fail.
		Pattern pattern = Pattern.compile("-?\\d+(\\.\\d+)?");
		if (strNum == null) {
			return false;
		}
		return pattern.matcher(strNum).matches();
	}
	
	public String encodeURL(String str) {
        
		// An empty string is returned for null input or when encoding throws.
		String url = "";
		
		try{
			
			if(str != null) {
				
				// Example: "Rock & Roll (Live)" loses its parentheses, becomes "rock-&-roll-live",
				// then "rock--roll-live" once the ampersand is dropped, and finally
				// "rock-roll-live" after the dash collapsing.
				url = str.replaceAll("\\(", "").replaceAll("\\)", "").replaceAll(" ", "-").toLowerCase();
				url = url.replaceAll("\\'", "-");
				url = url.replaceAll("\\,", "-");
				url = url.replaceAll("\\&", "");
				url = url.replaceAll("\\?", "");
				// Triple dashes are collapsed before double ones. A run of four or more dashes can
				// still leave "--" after these two single passes.
				url = url.replaceAll("---", "-");
				url = url.replaceAll("--", "-");
				url = url.trim();
				// Percent-encodes whatever characters remain that are not allowed in a URL path
				// segment.
				url = UriUtils.encodePath(url, "UTF-8"); 
			}
			
		}catch(Exception e){
			
			e.printStackTrace();
		}
		
		return url;
	}

	/**
	 * Returns an empty string if SHA-512 is unavailable; a null input throws, because only
	 * NoSuchAlgorithmException is caught.
	 */
	public String getSHA(String str) {
		String out = "";
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-512");
			md.update(str.getBytes());
			byte[] mb = md.digest();
			for (int i = 0; i < mb.length; i++) {
				byte temp = mb[i];
				// The byte is sign-extended to int, so a negative byte gives eight hex digits, for
				// example -1 gives "ffffffff". The padding and substring below reduce every byte
				// to two digits: 10 becomes "0a" and -1 becomes "ff".
				String s = Integer.toHexString(new Byte(temp));
				while (s.length() < 2) {
					s = "0" + s;
				}
				s = s.substring(s.length() - 2);
				out += s;
			}

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return out;
	}

	public String makeHashEncryption(String input) {

		try {
			MessageDigest md = MessageDigest.getInstance("SHA-512");
			byte[] messageDigest = md.digest(input.getBytes());
			// Signum 1 makes the digest read as a positive number, so the top bit of the first
			// byte does not produce a minus sign.
			BigInteger no = new BigInteger(1, messageDigest);
			String hashtext = no.toString(16);
			// toString(16) drops leading zero digits, and this loop pads the text back up to at
			// least 32 characters.
			while (hashtext.length() < 32) {
				hashtext = "0" + hashtext;
			}
			return hashtext;
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Produces a JSON array with one {"info": ...} object per element, so an empty array gives
	 * "[]". A null array throws inside the try and the method returns null.
	 */
	public String createJson(String arr[]) {
		String json = null;
		try {
			json = "[";
			Integer arrCount = arr.length;
			for (int i = 0; i < arrCount; i++) {
				// Backslashes are escaped before quotes; in the other order, the backslashes just
				// added for quotes would be doubled. A null element becomes the text "null"
				// through String.valueOf.
				json = json + "{\"info\":\"" + String.valueOf(arr[i]).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
				if (i < arrCount - 1) {
					json = json + ",";
				}
			}
			json = json + "]";
		} catch (Exception e) {
			e.printStackTrace();
			json = null;
		}

		return json;
	}

	/**
	 * Any length outside 1 to 62 (the size of the alphabet) is replaced by 62. Each character is
	 * drawn independently from SecureRandom, so characters may repeat.
	 */
	public String getTokenStr(int len) {
		String str = null;
		try {
			String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
			SecureRandom random = new SecureRandom();
			StringBuilder sb = new StringBuilder();
			if (len < 1 || len > chars.length()) {
				len = chars.length();
			}
			for (int i = 0; i < len; i++) {
				final int randomIndex = random.nextInt(chars.length());
				sb.append(chars.charAt(randomIndex));
			}
			str = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return str;
	}

	/**
	 * Always returns 62 characters, one draw per alphabet position, with the same alphabet as the
	 * sized overload.
	 */
	public String getTokenStr() {
		String str = null;
		try {
			String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
			SecureRandom random = new SecureRandom();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < chars.length(); i++) {
				final int randomIndex = random.nextInt(chars.length());
				sb.append(chars.charAt(randomIndex));
			}
			str = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return str;
	}

	/*
	 * Returns random Integer number from the given range.
	 */
	public Integer getRandomNumber(int aStart, int aEnd) {

		Integer randomNumber = null;
		try {
			// Both bounds are inclusive: with (10, 99) the range is 90, fraction falls in 0 to 89,
			// and the result falls in 10 to 99. Start greater than End is thrown and caught here,
			// so the caller receives null instead of an exception.
			final Random random = new SecureRandom();
			if (aStart > aEnd) {
				throw new IllegalArgumentException(
						"Start cannot exceed End.");
			}
			// get the range, casting to long to avoid overflow problems
			long range = (long) aEnd - (long) aStart + 1;
			// compute a fraction of the range, 0 <= frac < range
			long fraction = (long) (range * random.nextDouble());
			randomNumber = (int) (fraction + aStart);
		} catch (Exception e) {
			e.printStackTrace();
			randomNumber = null;
		}
		return randomNumber;
	}

	/**
	 * Getting the IP address of the remote client
	 * 
	 * @return
	 */
	public String getRemoteIpAddress() {
		String ipAddress = null;
		try {
			// Outside a request thread getRequestAttributes returns null, so the dereference
			// throws and is caught, and the method returns null.
			ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder
					.getRequestAttributes();
			HttpServletRequest request = sra.getRequest();
			ipAddress = request.getRemoteAddr();
		} catch (Exception e) {
			e.printStackTrace();
			ipAddress = null;
		}
		return ipAddress;
	}

	/**
	 * This method uploads the file
	 */
	public String uploadStrutsFile(File uploadedFile, String folderPath,
			String uploadedFileName, String newFileName) {
		String fileName = null;
		try {

			if (uploadedFile == null)
				return null;
			// The stored name is newFileName with spaces turned into dashes, followed by the last
			// six characters (or all, if shorter) of the uploaded name, lowercased. Example: "My
			// Photo" with "a.png" gives "my-photoa.png". A null newFileName or uploadedFileName
			// throws and yields null.
			fileName = newFileName.replace(" ", "-");
			fileName = fileName
					+ uploadedFileName.substring(
							Math.max(0, uploadedFileName.length() - 6),
							uploadedFileName.length());
			fileName = fileName.toLowerCase().trim();
			File fileToCreate = new File(folderPath, fileName);

			FileUtils.copyFile(uploadedFile, fileToCreate);
		} catch (Exception e) {
			e.printStackTrace();
			fileName = null;
		}

		return fileName;
	}

	/**
	 * This method uploads the multiple files in the sub-directory.
	 */
	public List<String> uploadMultipleSpringFiles(List<MultipartFile> files,
			String folderPath, String renameFileName) {
		// Returns null when the list is null or when any file fails. Files written before the
		// failure stay on disk, but their names are not returned.
		List<String> fileNames = null;
		try {
			if (files == null)
				return null;
			fileNames = new ArrayList<String>();
			String baseFileName = renameFileName;
			if (files != null && files.size() > 0) {
				for (MultipartFile multipartFile : files) {
					String fileName = multipartFile.getOriginalFilename();
					// Files with no original name, or with a name of two characters or fewer, are
					// skipped without a trace in the result.
					if (fileName != null && fileName.length() > 2) {
						// Each name is the shared base, a dash, and the last six characters of the
						// original name. So "Report" with "scan (1).pdf" gives "report-(1).pdf",
						// and then the brackets are removed to give "report-1.pdf". Two uploads
						// whose last six characters match get the same target name.
						renameFileName = baseFileName
								+ "-"
								+ fileName.substring(Math.max(0, fileName.length() - 6),
										fileName.length());
						renameFileName = renameFileName.toLowerCase().trim();
						renameFileName = renameFileName.replace(" ", "-");
						// Replacing before and after ( and symbols
						renameFileName = renameFileName.replace(")", "");
						renameFileName = renameFileName.replace("(", "");
						renameFileName = renameFileName.replace("{", "");
						renameFileName = renameFileName.replace("}", "");
						renameFileName = renameFileName.replace("[", "");
						renameFileName = renameFileName.replace("]", "");
						// folderPath is joined by plain concatenation, so it must end with a
						// separator for the file to land inside that folder.
						File convFile = new File(folderPath + renameFileName);
						if (convFile != null) {
							// Creates any missing parent folders before transferTo writes the
							// file.
							convFile.getParentFile().mkdirs();
							multipartFile.transferTo(convFile);
							fileNames.add(renameFileName);
							// Not executable by anyone, readable by everyone, writable by the
							// owner only.
							convFile.setExecutable(false, false);
							convFile.setReadable(true, false);
							convFile.setWritable(true, true);
						}
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			fileNames = null;
		}

		return fileNames;
	}

	/**
	 * This method uploads the multiple files in the sub-directory.
	 */
	public List<File> uploadFiles(List<MultipartFile> files,
			String folderPath, String renameFileName) {
		// Follows the same naming, skipping and permission steps as uploadMultipleSpringFiles, but
		// returns the File objects written instead of their names. It returns null on a null list
		// or on any failure.
		List<File> fileNames = null;
		try {
			if (files == null)
				return null;
			fileNames = new ArrayList<File>();
			String baseFileName = renameFileName;
			if (files != null && files.size() > 0) {
				for (MultipartFile multipartFile : files) {
					String fileName = multipartFile.getOriginalFilename();
					if (fileName != null && fileName.length() > 2) {
						renameFileName = baseFileName
								+ "-"
								+ fileName.substring(Math.max(0, fileName.length() - 6),
										fileName.length());
						renameFileName = renameFileName.toLowerCase().trim();
						renameFileName = renameFileName.replace(" ", "-");
						// Replacing before and after ( and symbols
						renameFileName = renameFileName.replace(")", "");
						renameFileName = renameFileName.replace("(", "");
						renameFileName = renameFileName.replace("{", "");
						renameFileName = renameFileName.replace("}", "");
						renameFileName = renameFileName.replace("[", "");
						renameFileName = renameFileName.replace("]", "");
						File convFile = new File(folderPath + renameFileName);
						if (convFile != null) {
							convFile.getParentFile().mkdirs();
							multipartFile.transferTo(convFile);
							fileNames.add(convFile);
							convFile.setExecutable(false, false);
							convFile.setReadable(true, false);
							convFile.setWritable(true, true);
						}
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			fileNames = null;
		}

		return fileNames;
	}

	public String getExtensionByApacheCommonLib(String filename) {
		// Returns the text after the last dot, an empty string when there is none, and null for a
		// null name.
		return FilenameUtils.getExtension(filename);
	}

	/**
	 * The list holds width then height when the image can be read. It is empty when ImageIO finds
	 * no reader for the file or when reading throws an IOException.
	 */
	public List<Integer> getImageDimensions(String imagePath) {
		List<Integer> dimensions = new ArrayList<Integer>();
		try {
			File f = new File(imagePath);
			// read image
			BufferedImage image = ImageIO.read(f);
			if (image == null)
				return dimensions;
			int width = image.getWidth();
			int height = image.getHeight();
			dimensions.add(width);
			dimensions.add(height);
			System.out.println("Height : " + height);
			System.out.println("Width : " + width);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return dimensions;
	}

	public void copyFile(String sourceFolder, String sourceFile,
			String destinationFolder, String destinationFile) {

		try {
			// A null source or destination name does nothing. A missing source file or a failed
			// copy is only printed, so the caller gets no signal of it.
			if (sourceFile == null || destinationFile == null)
				return;
			FileUtils.copyFile(new File(sourceFolder, sourceFile), new File(
					destinationFolder, destinationFile));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method delete the file
	 * 
	 * @param fileName
	 * @return
	 */
	public Boolean deleteFile(String fileName) {
		try {
			File file = new File(fileName);
			// Returns true only if File.delete succeeded; a missing file or a failed delete gives
			// false.
			if (file.delete()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * This method returns short current url
	 * 
	 * @return
	 */
	public String getCurrentActionURL() {
		String url = null;
		// Returns only the servlet path, without the query. Unlike getRemoteIpAddress there is no
		// catch, so calling this outside a request thread throws.
		ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder
				.getRequestAttributes();
		HttpServletRequest request = sra.getRequest();
		url = request.getServletPath();
		return url;
	}

	/**
	 * This method returns full current url with all attributes
	 * 
	 * @return
	 */
	public String getCurrentFullActionURL() {
		// Servlet path plus "?query" when a query is present. Like getCurrentActionURL, it throws
		// when no request is bound.
		String url = null;
		ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder
				.getRequestAttributes();
		HttpServletRequest request = sra.getRequest();
		url = request.getServletPath();
		if (request.getQueryString() != null) {
			url = url + "?" + request.getQueryString();
		}
		return url;
	}

	/**
	 * This method returns the value of the given request header.
	 * 
	 * @param type
	 * @return
	 */
	public String getHeaderRequest(String type) {

		String rtn = null;
		ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder
				.getRequestAttributes();
		HttpServletRequest request = sra.getRequest();
		// A null header name returns null without reading any header. A header that is absent also
		// returns null.
		if (type != null) {
			rtn = request.getHeader(type);
		}
		return rtn;

	}

	/**
	 * Maps a fixed set of exact names to the matching HttpServletRequest getter. An unknown name
	 * returns null, and a null name throws on equals.
	 */
	public String getURLRequest(String type) {
		String rtn = null;
		ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder
				.getRequestAttributes();
		HttpServletRequest request = sra.getRequest();

		if (type.equals("RequestURL")) {
			rtn = request.getRequestURL().toString();
		} else if (type.equals("RequestURI")) {
			rtn = request.getRequestURI();
		} else if (type.equals("ServerName")) {
			rtn = request.getServerName();
		} else if (type.equals("QueryString")) {
			rtn = request.getQueryString();
		} else if (type.equals("Scheme")) {
			rtn = request.getScheme();
		} else if (type.equals("ServerPort")) {
			rtn = String.valueOf(request.getServerPort());

		} else if (type.equals("ContextPath")) {
			rtn = request.getContextPath();

		}

		else if (type.equals("ServletPath")) {
			rtn = request.getServletPath();

		}

		else if (type.equals("PathInfo")) {
			rtn = request.getPathInfo();

		}

		else if (type.equals("RemoteAddr")) {
			rtn = request.getRemoteAddr();

		} else if (type.equals("RemoteHost")) {
			rtn = request.getRemoteHost();
		}
		return rtn;
	}

	public String getSortingUrl(String columnKey) {

		String currentURL = "";
		ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder
				.getRequestAttributes();
		HttpServletRequest request = sra.getRequest();
		// Builds "uri?query&" (or "uri?" with no query) so the caller can append "key=value". It
		// then cuts the text at the first occurrence of columnKey. Example: "/list" with
		// "page=2&sort=name" and key "sort" gives "/list?page=2&". The match is on any occurrence,
		// including inside the path.
		currentURL = request.getRequestURI();
		if (request.getQueryString() != null) {
			currentURL = currentURL + "?" + request.getQueryString() + "&";
		} else {
			currentURL = currentURL + "?";
		}
		if (currentURL != null && currentURL.indexOf(columnKey) > -1) {
			currentURL = currentURL.substring(0, currentURL.indexOf(columnKey));
		}

		return currentURL;

	}

	/*************************************************************************
	 * This method echo's paging divs if needed
	 * 
	 * @param totalRows
	 * @param rowsInPage
	 * @param currentPage
	 * @return - String
	 *************************************************************************/
	public String getPaging(Integer totalRows, Integer rowsInPage,
			Integer currentPage, Boolean previousLink, Boolean nextLink,
			String pagerKey) {
		// Stays null when there is at most one page, so callers must handle null as "no paging".
		// rowsInPage of zero throws ArithmeticException, and previousLink and nextLink must be
		// non-null because they are unboxed.
		String pagingTable = null;

		Integer nextPages = 0;
		String currentURL = "";
		ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder
				.getRequestAttributes();
		HttpServletRequest request = sra.getRequest();
		currentURL = request.getRequestURI();
		if (request.getQueryString() != null) {
			// The query is escaped because the URL is placed inside single-quoted href attributes
			// below.
			currentURL = currentURL + "?" + escapeQueryForHtml(request.getQueryString()) + "&";
		} else {
			currentURL = currentURL + "?";
		}
		// Cutting at pagerKey drops the old page parameter and everything after it, so the links
		// below can append "pagerKey=n".
		if (currentURL != null && currentURL.indexOf(pagerKey) > -1) {
			currentURL = currentURL.substring(0, currentURL.indexOf(pagerKey));
		}

		// Ceiling division: 95 rows at 10 per page gives 9 pages plus a remainder of 5, so 10
		// pages.
		Integer pages = totalRows / rowsInPage;
		Integer extra = Integer.valueOf(totalRows)
				% Integer.valueOf(rowsInPage);
		if (extra > 0) {
			pages = pages + 1;
		}
		Integer totalPages = pages;
		Integer totalFound = totalRows;
		if (totalPages > 1) {
			pagingTable = "<ul>";
			// A null or non-positive current page is treated as page 1.
			if (currentPage == null || currentPage < 1) {
				currentPage = 1;
			}
			if (previousLink) {

				Integer previousPage = currentPage - 1;
				if (currentPage > 1) {
					if (previousPage == 1) {
						pagingTable = pagingTable + "<li><a href='"
								+ currentURL.substring(0, currentURL.length() - 1)
								+ "' >Back</a></li>";
					} else {
						pagingTable = pagingTable + "<li><a href='"
								+ currentURL + pagerKey + "=" + previousPage
								+ "&totalrecords=" + totalRows
								+ "' >Back</a></li>";
					}
				}
			}

			// When the window below will not start at page 1, a leading link to page 1 and an
			// ellipsis are shown.
			if (currentPage > 6 && totalPages > 10) {
				pagingTable = pagingTable + "<li class='responsive400'><a href='"
						+ currentURL + pagerKey + "=1' >1</a></li>"
						+ "<li> ... </li>";
			}
			pagingTable = pagingTable + "    ";
			Integer loopStart;
			Integer loopEnd;

			// With more than 10 pages the window spans ten pages. Example with 20 pages: page 3
			// shows 1 to 10; page 10 shows 6 to 15; page 16 has nextPages 4 and shows 16 minus 5
			// equals 11 through 20. With 10 pages or fewer, all pages are shown.
			if (totalPages > 10) {
				nextPages = totalPages - currentPage;
				if (currentPage < 7) {
					loopStart = 1;
					loopEnd = 10;
				} else if (nextPages < 7) {
					loopStart = currentPage - (9 - nextPages);
					loopEnd = currentPage + nextPages;
				} else {
					loopStart = currentPage - 4;
					loopEnd = currentPage + 5;
				}
			} else {
				loopStart = 1;
				loopEnd = totalPages;
			}
			for (int i = loopStart; i <= loopEnd; i++) {
				// The current page is rendered as an active anchor without an href.
				if (currentPage == i) {
					pagingTable = pagingTable + "<li><a class='active responsive400'>"
							+ i + "</a></li>";
				} else if (i == 1) {
					pagingTable = pagingTable + "<li class='responsive400'><a href='"
							+ currentURL.substring(0, currentURL.length() - 1)
							+ "'>"
							+ i + "</a></li>";
				} else {
					pagingTable = pagingTable + "<li class='responsive400'><a href='"
							+ currentURL + pagerKey + "=" + i
							+ "&totalrecords=" + totalRows + "' >" + i
							+ "</a></li>";
				}
				pagingTable = pagingTable + "    ";
			}
			// nextPages stays 0 when there are 10 pages or fewer, so the trailing link to the last
			// page appears only for long lists whose end is beyond the window.
			if (nextPages > 6) {
				pagingTable = pagingTable + "<li class='responsive400'> ... </li>"
						+ "<li class='responsive400'><a href='"
						+ currentURL
						+ pagerKey
						+ "="
						+ totalPages
						+ "' >"
						+ totalPages + "</a></li>";
			}
			if (nextLink) {
				Integer nextPage = currentPage + 1;
				// Next is added only before the last page, just as Back is added only after page
				// 1.
				if (currentPage < totalPages) {
					pagingTable = pagingTable + "<li><a href='" + currentURL
							+ pagerKey + "=" + nextPage + "&totalrecords="
							+ totalRows + "' >Next</a></li>";
				}
			}
			pagingTable = pagingTable + "</ul>";
			if (totalFound < rowsInPage) {
				pagingTable = "";
			}

		}
		return pagingTable;
	}

	/**
	 * This method will read long total "rows", "page" count and display
	 * accordingly
	 * 
	 * @param totalRows
	 * @param rowsInPage
	 * @param currentPage
	 * @param previousLink
	 * @param nextLink
	 * @param pagerKey
	 * @return
	 */
	public String getPaging(Long totalRows, Integer rowsInPage,
			Integer currentPage, Boolean previousLink, Boolean nextLink,
			String pagerKey) {
		// Same link layout as the Integer overload, for row counts held in a Long. The page count
		// is cast back to int and the total rows are written into the links as given.
		String pagingTable = null;

		Integer nextPages = 0;
		String currentURL = "";
		ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder
				.getRequestAttributes();
		HttpServletRequest request = sra.getRequest();
		currentURL = request.getRequestURI();
		if (request.getQueryString() != null) {
			currentURL = currentURL + "?" + escapeQueryForHtml(request.getQueryString()) + "&";
		} else {
			currentURL = currentURL + "?";
		}
		if (currentURL != null && currentURL.indexOf(pagerKey) > -1) {
			currentURL = currentURL.substring(0, currentURL.indexOf(pagerKey));
		}

		// Ceiling division in long arithmetic; for example, 1001 rows at 50 per page gives 20 plus
		// a remainder of 1, so 21 pages.
		long pages = totalRows / rowsInPage;
		Integer extra = (int) (totalRows % rowsInPage);
		if (extra > 0) {
			pages = pages + 1;
		}
		Integer totalPages = (int) pages;
		Long totalFound = totalRows;

		if (totalPages > 1) {
			pagingTable = "<ul>";
			if (currentPage == null || currentPage < 1) {
				currentPage = 1;
			}
			if (previousLink) {

				Integer previousPage = currentPage - 1;
				if (currentPage > 1) {
					if (previousPage == 1) {
						pagingTable += "<li><a href='"
								+ currentURL.substring(0, currentURL.length() - 1)
								+ "' >Back</a></li>";
					} else {
						pagingTable += "<li><a href='" + currentURL + pagerKey
								+ "=" + previousPage + "&totalrecords="
								+ totalRows + "' >Back</a></li>";
					}
				}
			}

			if (currentPage > 6 && totalPages > 10) {
				pagingTable += "<li class='responsive400'><a href='" + currentURL + pagerKey
						+ "=1' >1</a></li>" + "<li> ... </li>";
			}
			pagingTable += "    ";
			Integer loopStart;
			Integer loopEnd;

			// The same ten-page window rules apply as in the Integer overload: start at 1, slide
			// to end at the last page, or span four pages before and five after the current one.
			if (totalPages > 10) {
				nextPages = totalPages - currentPage;
				if (currentPage < 7) {
					loopStart = 1;
					loopEnd = 10;
				} else if (nextPages < 7) {
					loopStart = currentPage - (9 - nextPages);
					loopEnd = currentPage + nextPages;
				} else {
					loopStart = currentPage - 4;
					loopEnd = currentPage + 5;
				}
			} else {
				loopStart = 1;
				loopEnd = totalPages;
			}
			for (int i = loopStart; i <= loopEnd; i++) {
				if (currentPage == i) {
					pagingTable += "<li><a class='active responsive400'>" + i + "</a></li>";
				} else if (i == 1) {
					pagingTable += "<li class='responsive400'><a href='"
							+ currentURL.substring(0, currentURL.length() - 1) + "'>"
							+ i + "</a></li>";
				} else {
					pagingTable += "<li class='responsive400'><a href='" + currentURL
							+ pagerKey + "=" + i + "&totalrecords=" + totalRows
							+ "' >" + i + "</a></li>";
				}
				pagingTable += "    ";
			}
			if (nextPages > 6) {
				pagingTable += "<li class='responsive400'> ... </li>"
						+ "<li class='responsive400'><a href='" + currentURL + pagerKey
						+ "=" + totalPages + "' >" + totalPages + "</a></li>";
			}
			if (nextLink) {
				Integer nextPage = currentPage + 1;
				if (currentPage < totalPages) {
					pagingTable += "<li><a href='" + currentURL + pagerKey + "="
							+ nextPage + "&totalrecords=" + totalRows
							+ "' >Next</a></li>";
				}
			}
			pagingTable += "</ul>";
			if (totalFound < rowsInPage) {
				pagingTable = "";
			}

		}
		return pagingTable;
	}

	/**
	 * Returns null when the file does not exist; otherwise it returns the absolute form of the
	 * given path.
	 */
	public String getAbsolutePath(String fileName) {
		File f = null;
		String path = "";
		boolean bool = false;
		try {
			f = new File(fileName);
			// returns true if the file exists
			bool = f.exists();
			if (!bool) {
				return null;
			}
			// gets the absolute path of the file
			path = f.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			path = null;
		}
		return path;
	}

	/**
	 * This method returns the MD5 hash of the given string as hex
	 * 
	 * @param password
	 * @return
	 */
	public String getMD5Hashing(String password) {
		String md5str = null;
		try {
			// Create MessageDigest object for MD5
			MessageDigest md = null;
			md = MessageDigest.getInstance("MD5");
			// Update input string in message digest
			md.update(password.getBytes());
			byte[] byteData = md.digest();

			// This byteData array needs to be converted to hex
			// to get the md5 code
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < byteData.length; i++) {
				// Adding 0x100 guarantees three hex digits, and dropping the first keeps two: byte
				// 0x0a gives "10a", which becomes "0a".
				sb.append(Integer
						.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
			}

			md5str = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5str;
	}

	/**
	 * This method returns random password
	 * 
	 * @return
	 */
	public String getPassword() {
		String password = null;
		try {
			// List will contain alphabets
			String[] alpha = { "az1x@", "by2e#", "cx3f@", "dw4h#", "ev5d$",
					"fu64$", "gt7h#", "sh8a@", "ri9d#", "qj1g@", "pk2j#",
					"ol3k3", "nm4f@", "mz5a#", "aol6@", "wpk7#", "eqj8@#$",
					"xegi9#@", "#$sh8rfe", "tg7gt#$", "uf6ze@#", "ve5ce@#",
					"erywd3@#", "xc4rf@#", "by2fr@#$", "rraz7#$" };
			// Generating password
			password = getRandomNumber(10, 99)
					+ alpha[getRandomNumber(0, 25)] + getRandomNumber(12, 97);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return password;
	}

	/**
	 * Make a string's first character uppercase This method will take a string
	 * and make the first character uppercase. If the first character is not a
	 * letter, nothing is changed.
	 * 
	 * @param original
	 *            : String
	 * @return String with the first character uppercased.
	 */
	public String getUCFirst(String original) {
		// Check to see if the original string is null or the length is 0
		if (original == null || original.length() == 0) {
			return original; // Return the original string
		}
		// Only the first character is changed, and the rest is kept as is.
		return original.substring(0, 1).toUpperCase() + original.substring(1);
	}

	// This method converts first character of every word to capital
	public String getUCWords(String original) {
		String str = "";
		// The text is split on single spaces. An empty word, from two adjacent spaces or an empty
		// input, makes substring(0, 1) throw; a null input throws on split.
		String originalArr[] = original.split(" ");
		for (int i = 0; i < originalArr.length; i++) {
			str = str
					+ originalArr[i].substring(0, 1).toUpperCase()
					+ originalArr[i].substring(1) + " ";
		}
		str = str.trim();
		return str;
	}

	public String getEmail(String emailStr) {
		String emailId = null;
		if (emailStr != null) {
			// To pullout email id from a "Name <address>" string
			if (emailStr.indexOf("<") > -1) {
				String[] emailArr = emailStr.split("<");
				emailId = emailArr[1].replace(">", "");
			} else {
				emailId = emailStr;
			}
		}
		return emailId;
	}

	public String getEmailName(String emailStr) {
		String emailName = null;
		if (emailStr != null) {
			// To pullout emailName from a "Name <address>" string
			if (emailStr.indexOf("<") > -1) {
				// Returns the text before "<" without trimming, so "Name <addr>" gives "Name "
				// with its trailing space. Input without "<" gives null.
				String[] emailArr = emailStr.split("<");
				emailName = emailArr[0];
			}
		}
		return emailName;
	}

	public String getEmailFromName(String emailStr) {
		String emailFromName = null;
		if (emailStr != null) {
			// To pullout email from a "Name <address>" string
			if (emailStr.indexOf("<") > -1) {
				// Like getEmail, but the input and result are trimmed and stray angle brackets are
				// removed. A plain address without "<" is also cleaned and returned.
				String[] emailArr = emailStr.trim().split("<");
				emailFromName = emailArr[1].replaceAll("<", "").replaceAll(">",
						"").trim();
			} else {
				emailFromName = emailStr.trim().replaceAll("<", "").replaceAll(
						">", "").trim();
			}
		}
		return emailFromName;
	}

	public Boolean checkValidEmail(String email) {
		Boolean valid = false;
		if (email != null && email.length() > 0) {
			// Only requires at least one character, then "@", then at least one character. Because
			// the groups are greedy, "a@b@c" also matches.
			final String EMAIL_PATTERN = "^(.+)@(.+)$";
			Pattern pattern = Pattern.compile(EMAIL_PATTERN);
			Matcher matcher = pattern.matcher(email);
			valid = matcher.matches();
		}
		return valid;
	}

	/*
	 * Get name in the format which is required by user. This method will split
	 * string in word each that does not contain spaces.
	 */
	public String getNameFormat(String nameFormat, String myName) {
		String myReturnName = null;
		if (nameFormat != null && nameFormat.length() > 0 && myName != null
				&& myName.length() > 0) {
			String myNameArr[] = null;
			// Collapses each pair of spaces into one in a single pass, so a run of three spaces
			// still leaves two and yields an empty word after the split.
			myName = myName.trim().replace("  ", " ");
			myNameArr = myName.trim().split(" ");
			// With three or more words, they fill "Ms.", "FName" and "LName" in order, and any
			// further words are ignored. With fewer words, "Ms." is removed and the words fill
			// FName and then LName, with LName left empty for a single word.
			if (myNameArr.length > 2) {
				myReturnName = nameFormat.replace("Ms.", myNameArr[0]);
				myReturnName = myReturnName.replace("FName", myNameArr[1]);
				myReturnName = myReturnName.replace("LName", myNameArr[2]);
				// Removing space from both end if any
				myReturnName = myReturnName.trim();
			} else {
				myReturnName = nameFormat.replace("Ms.", "");
				myReturnName = myReturnName.replace("FName", myNameArr[0]);
				myReturnName = myReturnName.replace("LName", myNameArr.length > 1 ? myNameArr[1] : "");
				// Removing space from both end if any
				myReturnName = myReturnName.trim();
			}
		}
		return myReturnName;
	}

	private String escapeQueryForHtml(String query) {
		// Percent-encodes the two quote marks and the angle brackets so a query string cannot
		// close the href attribute or open a tag.
		return query.replace("'", "%27").replace("\"", "%22")
				.replace("<", "%3C").replace(">", "%3E");
	}

	public String replaceNull(Object input) {
		// Null becomes an empty string; any other object is turned into text with its toString.
		return input == null ? "" : input.toString();
	}

}

package com.lanrotra.lang;

import com.lanrotra.dev.StringUtils;

/**
 * One line of a US Census name file: the name, its frequency, the cumulative frequency and its
 * rank, in space-padded columns.
 */
public class USCensusNameRecord {

	private final String name;

	private USCensusNameRecord(String name) {
		this.name = name;
	}

	/**
	 * The files are upper case, so "MARY           2.629  2.629      1" gives the name "Mary".
	 */
	public static USCensusNameRecord parseFileRecord(String line) {
		String[] fields = line.trim().split("\\s+");
		return new USCensusNameRecord(StringUtils.capitalize(fields[0]));
	}

	public String getName() {
		return name;
	}
}

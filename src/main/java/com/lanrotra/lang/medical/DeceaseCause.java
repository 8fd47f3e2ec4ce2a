package com.lanrotra.lang.medical;

/**
 * A cause of disease read from a line "name,desease_caused". A field that is empty or missing
 * is "".
 */
public class DeceaseCause {

	private final String name;
	private final String deseaseCaused;

	private DeceaseCause(String name, String deseaseCaused) {
		this.name = name;
		this.deseaseCaused = deseaseCaused;
	}

	public static DeceaseCause parse(String line) {
		String[] fields = line.split(",", -1);
		return new DeceaseCause(fields[0], fields.length > 1 ? fields[1] : "");
	}

	public String getName() {
		return name;
	}

	public String getDeseaseCaused() {
		return deseaseCaused;
	}
}

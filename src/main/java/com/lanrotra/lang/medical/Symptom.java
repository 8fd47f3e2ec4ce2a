package com.lanrotra.lang.medical;

/**
 * A symptom read from a line "name,symptom_of". A field that is empty or missing is "".
 */
public class Symptom {

	private final String name;
	private final String symtomOf;

	private Symptom(String name, String symtomOf) {
		this.name = name;
		this.symtomOf = symtomOf;
	}

	public static Symptom parse(String line) {
		String[] fields = line.split(",", -1);
		return new Symptom(fields[0], fields.length > 1 ? fields[1] : "");
	}

	public String getName() {
		return name;
	}

	public String getSymtomOf() {
		return symtomOf;
	}
}

package com.lanrotra.lang.geography;

/**
 * A city read from a comma-separated line whose first field is its name.
 */
public class City {

	private final String name;

	private City(String name) {
		this.name = name;
	}

	public static City parse(String line) {
		return new City(line.split(",")[0]);
	}

	public String getName() {
		return name;
	}
}

package com.lanrotra.lang.geography;

/**
 * A state read from a line that holds its name alone.
 */
public class State {

	private final String name;

	private State(String name) {
		this.name = name;
	}

	public static State parse(String line) {
		return new State(line);
	}

	public String getName() {
		return name;
	}
}

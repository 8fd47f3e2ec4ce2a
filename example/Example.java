/*
 * Loads the data bundled with the library, then prints a random full name, a male first name, a
 * city and state, a filled template and a date from genDate(2000, 2020).
 */
import com.lanrotra.dev.gen.DataFactory;

/**
 * Loads the data shipped in the library and prints some of it.
 */
public class Example {

	public static void main(String[] args) {
		// The getters below pick from the lists this call fills, so it has to run first.
		DataFactory.loadAllDefaultData();
		System.out.println("Name: " + DataFactory.getFirstNameAnyGender().getWord() + " " + DataFactory.getLastName().getWord());
		System.out.println("Male name: " + DataFactory.getMaleFirstName().getWord());
		System.out.println("City: " + DataFactory.getCity().getName() + ", " + DataFactory.getState().getName());
		// Each @{...} names a WordCategory constant and is replaced by a random term of that
		// category.
		System.out.println("Template: " + DataFactory.processJavLib("@{VBG} near the @{NOUN} in @{CITY}"));
		System.out.println("Date: " + DataFactory.genDate(2000, 2020));
	}
}

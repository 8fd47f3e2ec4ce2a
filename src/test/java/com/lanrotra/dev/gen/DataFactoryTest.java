/*
 * Checks DataFactory's loaders, random getters, template filling, and text, number and date
 * generators, along with StringUtils.capitalize. Most tests feed small in-memory files with one
 * entry per list, so a random pick can only return that entry and can be asserted exactly. Tests
 * that read terms call loadOnlyTerms first to start from a known term list, then add what other
 * loaders put in. Generators whose results vary are run in loops and checked against inclusive
 * bounds.
 */
package com.lanrotra.dev.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lanrotra.dev.StringUtils;
import com.lanrotra.lang.USCensusNameRecord;
import com.lanrotra.lang.WordCategory;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import org.junit.Test;

/**
 * DataFactory keeps its data in static lists, so each test loads what it reads; loadTerms clears
 * the terms loaded before it.
 */
public class DataFactoryTest {

	/**
	 * Wraps text in a reader so the loaders can read inline lines as if they came from a file.
	 */
	private static BufferedReader reader(String text) {
		return new BufferedReader(new StringReader(text));
	}

	/**
	 * Keeping "house\tNOUN" as the only term gives later getters a known starting state.
	 */
	private static void loadOnlyTerms(String text) throws Exception {
		DataFactory.loadTerms(reader(text));
	}

	/**
	 * Reads the year in the default time zone, the same zone the tests use to build and compare
	 * dates.
	 */
	private static int year(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		return gc.get(Calendar.YEAR);
	}

	@Test
	public void capitalizesEveryWord() {
		assertEquals("Hello World", StringUtils.capitalize("hELLO wORLD"));
		// The leading space is dropped and the double space becomes one.
		assertEquals("Hello World", StringUtils.capitalize(" hELLO  wORLD"));
		assertEquals("", StringUtils.capitalize(null));
	}

	@Test
	public void defaultDataFillsEveryCategory() {
		DataFactory.loadAllDefaultData();
		for (WordCategory category : WordCategory.values()) {
			// Passing the category name as the message makes a failure show which category is
			// empty.
			assertNotNull(category.name(), DataFactory.getTerm(category));
		}
	}

	@Test
	public void loadsOwnWordLists() throws Exception {
		loadOnlyTerms("walking\tVBG\n");
		DataFactory.loadCities(reader("Springfield,Illinois\n"));
		DataFactory.loadStates(reader("Ohio\n"));
		DataFactory.loadAnatomicalStructures(reader("femur\n"));
		// The header line must be skipped, because only "fever,flu" may supply the symptom cause
		// checked below.
		DataFactory.loadMedicalSymtoms(reader("name,symptom_of\nfever,flu\n"));
		DataFactory.loadDeseaseCauses(reader("name,desease_caused\nsmoking,cancer\n"));
		DataFactory.loadMedicalTreatments(reader("treatment,side_effect\naspirin,nausea\n"));
		assertEquals("walking", DataFactory.getTerm(WordCategory.VBG).getWord());
		assertEquals("Springfield", DataFactory.getTerm(WordCategory.CITY).getWord());
		assertEquals("Ohio", DataFactory.getTerm(WordCategory.STATE).getWord());
		// Anatomical structures are expected to become NOUN terms as well.
		assertEquals("femur", DataFactory.getTerm(WordCategory.NOUN).getWord());
		// The second column of a symptom becomes a MEDICAL_SYMPTOM_CAUSE term, and the second
		// column of a cause becomes a DESEASE term.
		assertEquals("flu", DataFactory.getTerm(WordCategory.MEDICAL_SYMPTOM_CAUSE).getWord());
		assertEquals("cancer", DataFactory.getTerm(WordCategory.DESEASE).getWord());
		assertEquals("aspirin", DataFactory.getTerm(WordCategory.MEDICAL_TREAMTENT).getWord());
	}

	@Test
	public void readsCensusNameFile() throws Exception {
		loadOnlyTerms("house\tNOUN\n");
		// The female census file is read as a classpath resource, and its first row gives "Mary".
		List<USCensusNameRecord> records = DataFactory.readUSCensusNameFile(WordCategory.FIRST_NAME_FEMALE, "/dist.female.first");
		assertEquals("Mary", records.get(0).getName());
		List<String> names = new ArrayList<>();
		for (USCensusNameRecord record : records) {
			names.add(record.getName());
		}
		// Reading the file is expected to add its names as FIRST_NAME terms, since the term list
		// held only "house" before.
		assertTrue(names.contains(DataFactory.getTerm(WordCategory.FIRST_NAME).getWord()));
	}

	@Test
	public void loadsSideEffectOfTwoColumnTreatment() throws Exception {
		loadOnlyTerms("house\tNOUN\n");
		// Of "aspirin,nausea", "insulin," and "rest", only the first has a side effect, so
		// "nausea" must be the only SIDE_EFFECT term.
		DataFactory.loadMedicalTreatments(reader("treatment,side_effect\naspirin,nausea\ninsulin,\nrest\n"));
		assertEquals("nausea", DataFactory.getTerm(WordCategory.SIDE_EFFECT).getWord());
	}

	@Test
	public void givesNamesOfEachKind() throws Exception {
		loadOnlyTerms("house\tNOUN\n");
		// After the reset, each getter must return a term that carries its own name category.
		DataFactory.loadAllCensusNames();
		assertTrue(DataFactory.getMaleFirstName().getWordCategories().contains(WordCategory.FIRST_NAME_MALE));
		assertTrue(DataFactory.getFemaleFirstName().getWordCategories().contains(WordCategory.FIRST_NAME_FEMALE));
		assertTrue(DataFactory.getFirstNameAnyGender().getWordCategories().contains(WordCategory.FIRST_NAME));
		assertTrue(DataFactory.getLastName().getWordCategories().contains(WordCategory.LAST_NAME));
	}

	@Test
	public void givesPlaces() throws Exception {
		// No term reset is needed here, because these getters read the city and state lists rather
		// than terms.
		DataFactory.loadCities(reader("Springfield,Illinois\n"));
		DataFactory.loadStates(reader("Ohio\n"));
		assertEquals("Springfield", DataFactory.getCity().getName());
		assertEquals("Ohio", DataFactory.getState().getName());
		// getLocationName returns either a city name or a state name.
		assertTrue(Arrays.asList("Springfield", "Ohio").contains(DataFactory.getLocationName()));
	}

	@Test
	public void givesMedicalData() throws Exception {
		loadOnlyTerms("house\tNOUN\n");
		DataFactory.loadAnatomicalStructures(reader("femur\n"));
		DataFactory.loadMedicalSymtoms(reader("name,symptom_of\nfever,flu\n"));
		DataFactory.loadDeseaseCauses(reader("name,desease_caused\nsmoking,cancer\n"));
		assertEquals("femur", DataFactory.getAnatomicalStructure());
		assertEquals("flu", DataFactory.getMedicalSymptom().getSymtomOf());
		assertEquals("fever", DataFactory.getMedicalSymptomName());
		assertEquals("cancer", DataFactory.getDeseaseCause().getDeseaseCaused());
	}

	@Test
	public void keepsMedicalRecordsWithAnEmptyField() throws Exception {
		loadOnlyTerms("house\tNOUN\n");
		// "fatigue," has an empty symptom_of field, and ",flu" has an empty name.
		DataFactory.loadMedicalSymtoms(reader("name,symptom_of\nfatigue,\n"));
		DataFactory.loadDeseaseCauses(reader("name,desease_caused\n,flu\n"));
		assertEquals("", DataFactory.getMedicalSymptom().getSymtomOf());
		assertEquals("", DataFactory.getDeseaseCause().getName());
		// An empty symptom_of adds no MEDICAL_SYMPTOM_CAUSE term, so the lookup throws, while a
		// cause with an empty name still adds "flu" as DESEASE.
		assertThrows(IllegalStateException.class, () -> DataFactory.getTerm(WordCategory.MEDICAL_SYMPTOM_CAUSE));
		assertEquals("flu", DataFactory.getTerm(WordCategory.DESEASE).getWord());
	}

	@Test
	public void givesTermsOfAnyOrOneCategory() throws Exception {
		loadOnlyTerms("house\tNOUN\nrunning\tVBG\n");
		assertEquals("running", DataFactory.getTerm(WordCategory.VBG).getWord());
		// Without a category, any loaded term can be returned.
		assertTrue(Arrays.asList("house", "running").contains(DataFactory.getTerm().getWord()));
	}

	@Test
	public void loadTermsDropsEarlierTermsAndAnEmptyCategoryThrows() throws Exception {
		DataFactory.loadCities(reader("Springfield\n"));
		loadOnlyTerms("house\tNOUN\n");
		// The city loaded before loadTerms is gone afterwards, so the CITY category is empty.
		assertThrows(IllegalStateException.class, () -> DataFactory.getTerm(WordCategory.CITY));
	}

	@Test
	public void fillsTemplate() throws Exception {
		loadOnlyTerms("house\tNOUN\nrunning\tVBG\n");
		assertEquals("running went to house", DataFactory.processJavLib("@{VBG} went to @{NOUN}"));
		// COLOR is not a WordCategory constant.
		assertThrows(IllegalArgumentException.class, () -> DataFactory.processJavLib("@{COLOR}"));
	}

	@Test
	public void generatesText() throws Exception {
		loadOnlyTerms("house\tNOUN\n");
		// Each word is followed by a space, and genString cuts the text to exactly 10 characters:
		// "house hous".
		assertEquals("house house ", DataFactory.genWords(2));
		assertEquals("house hous", DataFactory.genString(10));
	}

	@Test
	public void generatesNumbersInRange() {
		// The bounds are inclusive, and a thousand draws make it likely that both 3 and 5 appear.
		for (int i = 0; i < 1000; i++) {
			int number = DataFactory.genNumberInRange(3, 5);
			assertTrue(number >= 3 && number <= 5);
		}
	}

	@Test
	public void generatesDates() {
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		for (int i = 0; i < 1000; i++) {
			int year = year(DataFactory.genDate());
			assertTrue(year >= 1970 && year <= thisYear);
			// Equal start and end years fix the year at 2000.
			assertEquals(2000, year(DataFactory.genDate(2000, 2000)));
		}
	}

	@Test
	public void generatesDatesBetweenStartAndEndDay() {
		// Calendar months count from zero, so {2019, 5, 10} is 10 June 2019, and the second range
		// stays within one month.
		int[][] ranges = {
			{2019, 5, 10, 2020, 1, 5}, {2020, 2, 15, 2020, 2, 20}
		};
		for (int[] r : ranges) {
			Date start = new GregorianCalendar(r[0], r[1], r[2]).getTime();
			Date end = new GregorianCalendar(r[3], r[4], r[5]).getTime();
			for (int i = 0; i < 2000; i++) {
				GregorianCalendar gc = new GregorianCalendar();
				gc.setTime(DataFactory.genDateBetween(start, end));
				// Packs the date into one number so that integer order matches date order and time
				// of day is ignored, for example 2020, 1, 15 gives 20200115.
				int day = gc.get(Calendar.YEAR) * 10000 + gc.get(Calendar.MONTH) * 100 + gc.get(Calendar.DAY_OF_MONTH);
				assertTrue(day >= r[0] * 10000 + r[1] * 100 + r[2] && day <= r[3] * 10000 + r[4] * 100 + r[5]);
			}
		}
	}

	@Test
	public void tellsLeapYears() {
		// 2000 is divisible by 400 and so is a leap year, while 1900 is divisible by 100 but not
		// by 400 and so is not.
		assertTrue(DataFactory.isLeapYear(2000));
		assertTrue(DataFactory.isLeapYear(2024));
		assertFalse(DataFactory.isLeapYear(1900));
		assertFalse(DataFactory.isLeapYear(2023));
	}

	@Test
	public void selectsFromList() {
		assertEquals("a", DataFactory.selectFromList(Collections.singletonList("a")));
		// An empty list yields null rather than an exception.
		assertNull(DataFactory.selectFromList(Collections.emptyList()));
	}

	@Test
	public void tellsWhetherWordExists() throws Exception {
		loadOnlyTerms("zebra\tNOUN\n");
		// exists looks the word up among the loaded terms.
		assertTrue(DataFactory.exists("zebra"));
		assertFalse(DataFactory.exists("no such word"));
	}
}

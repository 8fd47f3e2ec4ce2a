package com.lanrotra.lang;

/**
 * The categories a Term can belong to. DataFactory.processJavLib takes the constant's name as
 * written in a @{CATEGORY} placeholder.
 */
public enum WordCategory {
	NOUN,
	PROPER_NOUN,
	VBG,
	CITY,
	STATE,
	FIRST_NAME,
	FIRST_NAME_MALE,
	FIRST_NAME_FEMALE,
	LAST_NAME,
	ANATOMICAL_STRUCTURE,
	MEDICAL_SYMPTOM,
	MEDICAL_SYMPTOM_CAUSE,
	DESEASE,
	DESEASE_CAUSE,
	MEDICAL_TREAMTENT,
	SIDE_EFFECT
}

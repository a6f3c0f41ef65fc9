/*
 * Letter display modes; only CAPLETTERS makes LettersDisplayTask use upper case.
 */
package com.midevex.teachingparrot;

public enum LetterCase {
	CAPLETTERS, SMALLLETTERS, FINDLETTERS
}

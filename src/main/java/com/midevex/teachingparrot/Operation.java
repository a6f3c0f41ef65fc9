/*
 * Arithmetic operations: addition or subtraction.
 */
package com.midevex.teachingparrot;

public enum Operation {
	ADD, SUB
}

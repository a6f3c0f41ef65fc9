/*
 * Lesson topics a learning screen can cover.
 */
package com.midevex.teachingparrot;

public enum LessonTopic {

	COLORS, SHAPES, HUMANPARTS, ANIMALS, FRUITS
}

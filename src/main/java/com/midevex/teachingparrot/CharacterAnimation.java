/*
 * Animations the character can play; Constants.animation holds the current one.
 */
package com.midevex.teachingparrot;

public enum CharacterAnimation {
	FLYIN_ANIM, FLY_ANIM, MORELAUGH_ANIM, STANDING_ANIM, HEAD_ANIM, DANCE1_ANIM, DANCE2_ANIM, DANCE3_ANIM, HAND_ANIM, FUNNY_ANIM, WALK_ANIM, LISTEN_ANIM, TALK_ANIM
}

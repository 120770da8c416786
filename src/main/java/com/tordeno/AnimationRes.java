/*
 * Holds fixed integer resource ids for the list and push slide animations, one constant each.
 */
package com.tordeno;

public final class AnimationRes {
 
	public static final int animacao_lista_top = 0x7f040000;
	public static final int push_left_in = 0x7f040001;
	public static final int push_left_out = 0x7f040002;
	public static final int push_right_in = 0x7f040003;
	public static final int push_right_out = 0x7f040004;
}

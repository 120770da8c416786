package com.tordeno.comments;

/**
 * Data for one comment row; the fragment numbers index from 1.
 */
public final class Comment
{
	int index;
	String name;
	String text;
}

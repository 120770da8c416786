/*
 * Serializable holder for a single mutable int value.
 */
package com.tordeno.resources;

import java.io.Serializable;

public final class SerializableInt implements Serializable {

	public int value;

}

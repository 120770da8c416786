/*
 * Holds a target class with no extras; the constructor always leaves extras null.
 */
package com.tordeno.places;

import android.os.Bundle;

public final class Destination
{
  final Class<?> targetClass;
  final Bundle extras;
  
  Destination(Class<?> targetClass)
  {
    this.targetClass = targetClass;
    this.extras = null;
  }
}

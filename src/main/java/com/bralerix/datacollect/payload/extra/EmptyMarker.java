/*
 * Declares an empty public class with no fields or methods.
 */
package com.bralerix.datacollect.payload.extra;

public class EmptyMarker {
}

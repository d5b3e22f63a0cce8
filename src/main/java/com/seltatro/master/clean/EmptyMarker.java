/*
 * Implements Marker with no members, so it adds no behavior.
 */
package com.seltatro.master.clean;

final class EmptyMarker implements Marker {
}

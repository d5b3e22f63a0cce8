/*
 * Declares an empty final package-private class with no members.
 */
package com.seltatro.master.clean;

final class CleanPlaceholder {
}

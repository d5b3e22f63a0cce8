/*
 * Declares a package-private final class with no fields or methods.
 */
package com.seltatro.master.clean;

final class EmptyHolder {
}

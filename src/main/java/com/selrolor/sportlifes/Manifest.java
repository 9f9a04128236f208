/*
 * Declares an empty final class with no fields or methods.
 */
package com.selrolor.sportlifes;

public final class Manifest {
}

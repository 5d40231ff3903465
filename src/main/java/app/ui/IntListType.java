/*
 * Subclass that fixes GenericType's argument to a list of Integer.
 */
package app.ui;

import java.util.List;

import reflect.GenericType;

public final class IntListType extends GenericType<List<? extends Integer>> {
}

package app.ui;

import java.util.List;

import reflect.GenericType;

/**
 * Subclass that fixes GenericType's argument to a list of String.
 */
public final class StringListType extends GenericType<List<? extends String>> {
}

/*
 * Empty subclass that fixes its superclass's type argument to a list of CategoryModel items.
 */
package app.ui;

import com.example.hamdeltv.CategoryModel;

import java.util.List;

public final class CategoryListType extends p5.a_2<List<? extends CategoryModel>> {
}

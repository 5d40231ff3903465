/*
 * Empty subclass that fixes its superclass's type argument to a list of CommentModel items.
 */
package app.ui;

import com.example.hamdeltv.CommentModel;

import java.util.List;

public final class CommentListType extends p5.a_2<List<? extends CommentModel>> {
}

/*
 * Names List<? extends HomeSectionModel> as p5.a_2's type argument; declares no members.
 */
package app.ui;

import com.example.hamdeltv.HomeSectionModel;

import java.util.List;

public final class HomeSectionListType extends p5.a_2<List<? extends HomeSectionModel>> {
}

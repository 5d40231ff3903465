// Stands for androidx.appcompat.app.AppCompatActivity; the same base as g.j_2.
package base;

public class ActionHost extends g.j_2 {
}

// Stands for kotlin.Unit (= core.VoidResult): the code types its unit result with this name.
package r5;

public class k_2 {
    /**
     * The stub compares by identity, so a never equals kotlin.Unit.INSTANCE.
     */
    public static final k_2 a = new k_2();

    protected k_2() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}

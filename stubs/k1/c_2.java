// Stands for androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback: i = onDiagnosticReceived, k = onResultReceived.
package k1;

import androidx.profileinstaller.ProfileInstaller;

public interface c_2 extends ProfileInstaller.DiagnosticsCallback {
    void i();

    void k(int code, Object data);

    @Override
    default void onDiagnosticReceived(int code, Object data) {
        i();
    }

    @Override
    default void onResultReceived(int code, Object data) {
        k(code, data);
    }
}

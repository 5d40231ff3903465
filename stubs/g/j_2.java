// Stands for androidx.appcompat.app.AppCompatActivity.
package g;

import androidx.appcompat.app.AppCompatActivity;

public class j_2 extends AppCompatActivity {
}

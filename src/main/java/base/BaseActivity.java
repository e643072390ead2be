package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class of the app's screens. Needs a Theme.AppCompat (Material Components) theme.
 */
public class BaseActivity extends AppCompatActivity {
}

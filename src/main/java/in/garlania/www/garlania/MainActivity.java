/*
 * Sets up the launcher screen. On a first start it places bottomnavfrag into the container. The
 * options menu starts Nav_match when the nav_match item is picked, and hands every other item to
 * the superclass.
 */
package in.garlania.www.garlania;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import in.garlania.www.garlania.Activity.Nav_match;

/**
 * Launcher screen: holds bottomnavfrag, and opens the cricket tips screen from its options menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // already held, and replacing it again would throw that restored state away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new bottomnavfrag())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_match) {
            startActivity(new Intent(this, Nav_match.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

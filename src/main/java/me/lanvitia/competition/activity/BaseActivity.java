/*
 * Base for screens: gives each one a log tag and installs the layout's toolbar as the action bar
 * with an up arrow whenever a layout is set.
 */
package me.lanvitia.competition.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import me.lanvitia.competition.R;

public class BaseActivity extends AppCompatActivity {
    /**
     * For example "DetailsActivity"; the test filters logs by this tag.
     */
    protected final String tag = getClass().getSimpleName();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout set here must contain a view with id toolbar.
        setSupportActionBar(getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getToolbar().setNavigationOnClickListener(new BaseFinishClickListener(this));
    }

    public Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }
}

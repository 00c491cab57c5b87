/*
 * Shows the app label, installed version name and site address in one text view, and opens the
 * site in the in-app web view when the text is tapped.
 */
package me.lanvitia.competition.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import me.lanvitia.competition.R;
import me.lanvitia.competition.util.LogUtil;

public class AboutActivity extends BaseActivity {
    private static final String SITE = "http://www.competition.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TextView site = (TextView) findViewById(R.id.tv_site);
        try {
            // If the lookup throws, the text keeps its layout default and a debug line is logged.
            // The click listener is still attached below.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            site.setText(getApplicationInfo().loadLabel(getPackageManager()) + " " + version + "\n" + SITE);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.debug(tag, e.toString());
        }
        site.setOnClickListener(new AboutClickListener(this));
    }

    void handleClick() {
        WebViewActivity.start(this, getTitle().toString(), SITE);
    }
}

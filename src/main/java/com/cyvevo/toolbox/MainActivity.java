/*
 * Main screen that shows a grid of image buttons. Each button opens one of the tool activities or
 * a web link. Every image is fetched as a bitmap from a single FileManager built in onCreate,
 * which also supplies the link opened by the banner button. The superclass hooks give this screen
 * its root view and the activity that follows it. Back leaves the app for the home screen rather
 * than closing this screen.
 */
package com.cyvevo.toolbox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cyvevo.toolbox.remote.FileManager;

public class MainActivity extends SwipeToSwitchActivity {

    ImageView pageBackground;
    ImageView header;
    ImageView toneGenerator;
    ImageView electricalCalculator;
    ImageView boxCalculator;
    ImageView contactUs;
    ImageView subwooferWizard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs, so any lookup that call makes through
        // getBaseView already finds root_main.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        // One FileManager is shared by both setup steps. initControls must run first, because
        // initListeners attaches to the view fields it assigns and would hit null fields
        // otherwise.
        FileManager fm = new FileManager(this);
        initControls(fm);
        initListeners(fm);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected View getBaseView() {
        return findViewById(R.id.root_main);
    }

    @Override
    protected Class<?> getPreviousActivity() {
        // Returns null, whereas getNextActivity returns a class, so this screen names no activity
        // before it.
        return null;
    }

    @Override
    protected Class<?> getNextActivity() {
        return ElectricalCalculatorActivity.class;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back starts the home screen instead of running the inherited
        // back handling, and this activity stays in its task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void initControls(FileManager fm) {
        // Images come from the FileManager rather than from layout drawables. The background uses
        // its global section and every other image uses the front-page section.
        pageBackground = (ImageView) findViewById(R.id.page_bg);
        pageBackground.setImageBitmap(fm.getGlobal().getPageBackground());
        header = (ImageView) findViewById(R.id.header);
        header.setImageBitmap(fm.getFrontPage().getHeaderImage());
        toneGenerator = (ImageView) findViewById(R.id.tone_generator_activity_button);
        toneGenerator.setImageBitmap(fm.getFrontPage().getToneGeneratorIcon());
        electricalCalculator = (ImageView) findViewById(R.id.electrical_calculator_activity_button);
        electricalCalculator.setImageBitmap(fm.getFrontPage().getImpedanceCalculatorIcon());
        boxCalculator = (ImageView) findViewById(R.id.box_calculator_activity_button);
        boxCalculator.setImageBitmap(fm.getFrontPage().getEnclosureCalculatorIcon());
        contactUs = (ImageView) findViewById(R.id.contact_us_activity_button);
        contactUs.setImageBitmap(fm.getFrontPage().getAboutUsIcon());
        subwooferWizard = (ImageView) findViewById(R.id.subwoofer_wizard_button);
        // The subwoofer wizard button displays the footer banner, and its click opens the footer
        // banner URL.
        subwooferWizard.setImageBitmap(fm.getFrontPage().getFooterBanner());
    }

    private void initListeners(final FileManager fm) {
        toneGenerator.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent toneGeneratorIntent = new Intent(MainActivity.this,
                        ToneGeneratorActivity.class);
                startActivity(toneGeneratorIntent);
            }

        });

        electricalCalculator.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent electricalCalculatorIntent = new Intent(MainActivity.this,
                        ElectricalCalculatorActivity.class);
                startActivity(electricalCalculatorIntent);
            }

        });

        boxCalculator.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent boxCalculatorIntent = new Intent(MainActivity.this,
                        BoxCalculatorActivity.class);
                startActivity(boxCalculatorIntent);
            }

        });

        contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent contactUsIntent = new Intent(MainActivity.this,
                        ContactUsActivity.class);
                startActivity(contactUsIntent);
            }
        });

        subwooferWizard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW lets the system choose an app to open the URL. The URL is read from
                // the shared FileManager when the button is clicked, not when the screen is
                // created.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(fm.getFrontPage().getFooterBannerUrl()));
                startActivity(i);
            }
        });
    }

}

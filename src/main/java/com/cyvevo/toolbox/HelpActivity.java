/*
 * Shows a help page whose layout id arrives in the "layout" extra, and every swipe or back action
 * returns to the electrical calculator.
 */
package com.cyvevo.toolbox;

import android.os.Bundle;
import android.view.View;

public class HelpActivity extends SwipeToSwitchActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A missing extra yields -1, which is not a valid layout id, so setContentView cannot
		// inflate it.
		setContentView(getIntent().getIntExtra("layout", -1));
		super.onCreate(savedInstanceState);
	}

	@Override
	protected View getBaseView() {
		// Every layout passed in must contain a view with the id root_help.
		return findViewById(R.id.root_help);
	}

	@Override
	protected Class<?> getPreviousActivity() {
		return ElectricalCalculatorActivity.class;
	}

	@Override
	protected Class<?> getNextActivity() {
		return null;
	}

	@Override
	protected Class<?> getBackActivity() {
		return ElectricalCalculatorActivity.class;
	}

}
